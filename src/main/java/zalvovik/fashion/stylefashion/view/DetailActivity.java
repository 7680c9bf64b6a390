/*
 * Shows one image full screen and lets the user favourite it or share it to a chosen app. onCreate
 * loads the URL from the "original" intent extra through Picasso into a zoomable PhotoView, starts
 * a banner ad, preloads an interstitial, and sets the favourite icon from whether the "id" extra
 * is a key in the "favourite" preferences. Each share button sets one of four target flags and
 * calls showInterstitial. The share then runs at once if no ad is loaded, or later from the ad
 * listener. onShareItem clears the flags, saves the displayed bitmap as a PNG and sends it to the
 * target package.
 */
package zalvovik.fashion.stylefashion.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zalvovik.fashion.stylefashion.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DetailActivity extends AppCompatActivity{

    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 1;
    public static int progressLevel = 0;
    public static boolean HIDE_TOOLBAR_OLD_DEVICES = true;
    PhotoViewAttacher mAttacher;

    ImageButton favourite;

    SimpleDraweeView gifOriginal;


    /**
     * Pending share target: each share button sets exactly one of these to true, and
     * showInterstitial and both ad callbacks read them to pick the app that receives the image.
     */
    boolean isFb=false;
    boolean isWhatsapp=false;
    boolean isHangout=false;
    boolean isInsta=false;

    String originalImage;
    String originalMp4;
    InterstitialAd mInterstitialAd;
    /**
     * Kept so the Picasso callback can pass the activity as a Context, since inside the anonymous
     * Callback this refers to the callback itself.
     */
    Context ctx = this;
    /**
     * Opened in onCreate on the private "favourite" file; a key equal to an image id means that
     * image is a favourite.
     */
    SharedPreferences sharedpreferences;


    /**
     * Progress overlay shown while the full-size image loads; both Picasso outcomes hide it.
     */
    RelativeLayout loadingLayout;
    private String[] storage_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        sharedpreferences = getSharedPreferences("favourite", Context.MODE_PRIVATE);
        // The interstitial must exist before loadInterstitial runs, because that method calls
        // loadAd on this field; its listener is attached here so a share can resume after the ad.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        // The banner loads on its own and takes no part in the share flow.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        loadingLayout = findViewById(R.id.loadingPanel);

        // URL of the full-size image; the launching intent is expected to supply it under
        // "original".
        originalImage = getIntent().getStringExtra("original");

        Uri uri = Uri.parse(originalImage);
        final PhotoView photoView = findViewById(R.id.imageView_gif_fullsize);
        // The attacher adds pinch zoom to the PhotoView and is final so the Picasso callback below
        // can reach it.
        final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
        Picasso.with(this)
                .load(uri)
                .into(photoView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Lets the attacher recompute its zoom matrix for the drawable Picasso has
                        // just set.
                        attacher.update();
                        loadingLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError() {
                        // A failed load also hides the spinner and reports a lost connection
                        // through the activity held in ctx.
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(ctx,R.string.noConnection,Toast.LENGTH_SHORT).show();
                    }
                });

        favourite = findViewById(R.id.favoriteButton);

        // The cancel icon marks an id already saved, so the button acts as remove; otherwise the
        // icon is left as the layout sets it.
        if (sharedpreferences.contains(getIntent().getStringExtra("id")))
        {
            favourite.setImageResource(R.drawable.cancel);
        }

    }




    //Home button Click
    public void homeClick(View v)
    {
        // Opens the main screen only while a network is active or connecting; otherwise the user
        // stays here and sees a toast.
        if(checkInternetConnection())
        {
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
        }
        else
        {
            Toast.makeText(this,R.string.noConnection,Toast.LENGTH_SHORT).show();
        }

    }

    public void FavouriteClick(View v)
    {
        // Toggles membership: an absent id is stored with itself as both key and value, a present
        // one is removed, and the icon flips between cancel and heart to match.
        if(!sharedpreferences.contains(getIntent().getStringExtra("id")))
        {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(getIntent().getStringExtra("id"),getIntent().getStringExtra("id"));
            // commit writes synchronously, so the stored state matches the new icon before the
            // method returns.
            editor.commit();
            favourite.setImageResource(R.drawable.cancel);
            Toast.makeText(this,"This image was added to your favourite !",Toast.LENGTH_SHORT).show();

        }
        else
        {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.remove(getIntent().getStringExtra("id"));
            editor.commit();
            favourite.setImageResource(R.drawable.heart);
            Toast.makeText(this,"This image was removed from your favourite !",Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Sends the image now shown in the PhotoView to the app with package pckage; name appears only
     * in the failure message.
     */
    public void onShareItem(String pckage, String name) {
        // The chosen target is used once, so a later ad callback shares nothing.
        isFb = isWhatsapp = isHangout = isInsta = false;
        // Get access to the URI for the bitmap
        ImageView ivImage = findViewById(R.id.imageView_gif_fullsize);
        // Null when the view holds no bitmap or the PNG could not be written; both cases end in
        // the same toast below.
        Uri bmpUri = getLocalBitmapUri(ivImage);
        if (bmpUri != null) {
            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // Naming the package skips the chooser and limits delivery to that one app, so if it
            // is not installed startActivity throws ActivityNotFoundException, caught below.
            shareIntent.setPackage(pckage);
            shareIntent.setType("image/*");
            // Launch sharing dialog for image
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this,"Can't Share the image, please check if "+name+" is installed",Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Toast.makeText(this,"Can't Share the image, please check if "+name+" is installed",Toast.LENGTH_LONG).show();
        }
    }

    private boolean systemUIVisible;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);

        // Returns the superclass result, which for an activity is true, so the inflated menu is
        // displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // Same rule as homeClick: open the main screen only when a connection exists, else
            // show a toast; true marks the item handled either way.
            case R.id.action_home:
                if(checkInternetConnection())
                {
                    Intent homeIntent = new Intent(this, MainActivity.class);
                    startActivity(homeIntent);
                }
                else
                {
                    Toast.makeText(this,R.string.noConnection,Toast.LENGTH_SHORT).show();
                }


                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection

        ConnectivityManager cm =

                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Each share button sets its own flag, clears the other three, and hands over to
     * showInterstitial, which decides whether the share waits for an ad.
     */
    public void shareWhatsapp(View v)
    {
        Log.d("CLicked","YES");
        isFb = false;
        isHangout = false;
        isWhatsapp =true;
        isInsta = false;
        showInterstitial();
    }

    public void shareFb(View v)
    {
        isFb = true;
        isWhatsapp =false;
        isHangout = false;
        isInsta= false;
        showInterstitial();

    }

    public void shareHangout(View v)
    {
        isFb = false;
        isWhatsapp =false;
        isHangout = true;
        isInsta= false;
        showInterstitial();
    }

    public void shareInsta(View v)
    {
        isFb = false;
        isWhatsapp =false;
        isHangout = false;
        isInsta= true;
        showInterstitial();
    }

    /**
     * These four wrappers each bind one target package and display name for onShareItem, and they
     * are reached only through the flag checks.
     */
    public void shareOnFb(){
        onShareItem("com.facebook.katana","Facebook");
    }
    public void shareImageWhatsApp(){
        onShareItem("com.whatsapp","Whatsapp");
    }
    public void shareOnHangout(){
        onShareItem("com.google.android.talk","Hangout");
    }
    public void shareOnInsta(){
        onShareItem("com.instagram.android","Instagram");
    }




    /**
     * If an ad is loaded it is shown and the share is deferred to onAdClosed; if not, the flagged
     * target is shared at once, and with no flag set nothing happens.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if(isFb)
            {
                shareOnFb();
            }
            else if(isWhatsapp)
            {
                shareImageWhatsApp();
            }
            else if(isHangout)
            {
                shareOnHangout();
            }
            else if(isInsta)
            {
                shareOnInsta();
            }
        }
    }

    /**
     * Builds the interstitial with its unit id from resources and a listener that completes any
     * pending share from either callback.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // After the ad closes, the flagged target is shared and a fresh ad is requested,
                // since an interstitial that has been shown cannot be shown again.
                if(isFb)
                {
                    shareOnFb();
                }
                else if(isWhatsapp)
                {
                    shareImageWhatsApp();
                }
                else if(isHangout)
                {
                    shareOnHangout();
                }
                else if(isInsta)
                {
                    shareOnInsta();
                }
                loadInterstitial();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // No new load is requested after a failure, so isLoaded stays false and every
                // later share goes straight through the else branch of showInterstitial.
                if(isFb)
                {
                    shareOnFb();
                }
                else if(isWhatsapp)
                {
                    shareImageWhatsApp();
                }
                else if(isHangout)
                {
                    shareOnHangout();
                }
                else if(isInsta)
                {
                    shareOnInsta();
                }
            }

        });

        return interstitialAd;

    }

    /**
     * Requires mInterstitialAd to be set; loading runs asynchronously, and a failure arrives
     * through onAdFailedToLoad in the listener from newInterstitialAd.
     */
    private void loadInterstitial() {
        // Request a new interstitial ad
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);

    }

    // Returns the URI path to the Bitmap displayed in specified ImageView
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        // Only a BitmapDrawable yields a bitmap; any other drawable, or none, makes the method
        // return null without writing a file.
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            // This way, you don't need to request external read/write permission.
            File file =  new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            // On a write failure the stack trace is printed and bmpUri stays null, which
            // onShareItem reports with the same toast as a missing app.
            e.printStackTrace();
        } return bmpUri;
    }
}
