/*
 * Opens DetailActivity with the extras MainActivity sends, against the local server. Checks that
 * it shows the image, toggles a favourite kept in shared preferences, shares the image through
 * send intents or toasts when it can't, and goes home only with a network. The interstitial stub
 * counts each shown ad as closed at once.
 */
package zalvovik.fashion.stylefashion.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zalvovik.fashion.stylefashion.R;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends RunningApp {

    private DetailActivity open(String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("original", host + "/images/" + image).putExtra("id", "1001");
        // setup() takes the activity through create, start and resume, so its views and requests
        // exist on return.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private DetailActivity openShown() throws InterruptedException {
        DetailActivity detail = open("red.png");
        // This test takes the panel going away as the sign that the image has arrived.
        await(() -> detail.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);
        return detail;
    }

    private static int icon(ImageButton button) {
        // Reads back which drawable resource the button's current icon was made from.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheImageFullSize() throws InterruptedException {
        ImageView photo = openShown().findViewById(R.id.imageView_gif_fullsize);
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void favouriteTogglesAndIsKept() {
        DetailActivity detail = open("red.png");
        ImageButton favourite = detail.findViewById(R.id.favoriteButton);
        favourite.performClick();
        assertTrue(detail.getSharedPreferences("favourite", 0).contains("1001"));
        assertEquals(R.drawable.cancel, icon(favourite));
        // A second, new activity for the same id also starts on cancel, so the state is read from
        // the favourite preferences, not held by one activity.
        assertEquals(R.drawable.cancel, icon(open("red.png").findViewById(R.id.favoriteButton)));
        favourite.performClick();
        assertFalse(detail.getSharedPreferences("favourite", 0).contains("1001"));
        assertEquals(R.drawable.heart, icon(favourite));
    }

    @Test
    public void shareWritesThePngAndSendsItToTheApp() throws InterruptedException {
        DetailActivity detail = openShown();
        detail.shareFb(null);
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals("image/*", send.getType());
        File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(detail.getExternalFilesDir(Environment.DIRECTORY_PICTURES), png.getParentFile());
        assertTrue(png.length() > 0);
        // The listener is reached by reflection to fire a failed load, which the stub never does
        // itself; no further activity may start after it.
        ReflectionHelpers.<AdListener>getField(detail.mInterstitialAd, "adListener").onAdFailedToLoad(0);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent no installed app takes. That drives the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.shareWhatsapp(null);
        assertEquals("Can't Share the image, please check if Whatsapp is installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithNoImageShownOnlyToasts() {
        // missing.png has no file on the server, so the server answers 404 and no image is ever
        // shown.
        DetailActivity detail = open("missing.png");
        detail.shareInsta(null);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("Can't Share the image, please check if Instagram is installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensMainOnlyWithANetwork() {
        DetailActivity detail = open("red.png");
        detail.homeClick(null);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // With no active network, the home menu item only toasts.
        shadowOf(detail.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(detail).clickMenuItem(R.id.action_home);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(detail.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
    }
}
