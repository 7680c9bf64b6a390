/*
 * Launches the app against RunningApp's local server and walks the launcher list's rows. The cast
 * holds because showPins's adapter holds the answer's Pins.
 */
package zalvovik.fashion.stylefashion.view;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvovik.fashion.stylefashion.R;
import zalvovik.fashion.stylefashion.model.giphyapi.Pins;

/** The host's part, kept out of the tests: starts the app and prints the pins that its screen lists. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends RunningApp {
    @Test
    public void launch() throws Exception {
        ListView list = startLauncher().findViewById(R.id.pinsList);
        // Rows exist only once showPins has set the adapter, so this waits up to await's deadline.
        await(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getCount(); i++) {
            Pins pin = (Pins) list.getItemAtPosition(i);
            System.out.println("pin " + pin.getId() + ": " + pin.getImage().getOriginal().getUrl());
        }
    }
}
