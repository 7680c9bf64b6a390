/*
 * Launches the app against the local server, then checks the board's list and a tap on its second
 * row.
 */
package zalvovik.fashion.stylefashion.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalvovik.fashion.stylefashion.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends RunningApp {
    @Test
    public void listsTheBoardAndOpensATappedPin() throws Exception {
        Activity main = startLauncher();
        ListView list = main.findViewById(R.id.pinsList);
        await(() -> list.getAdapter() != null);
        // All 3 of the board's pins fit in the first page of 25.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is pin 1002, whose image ApiServiceTest also finds at blue.png.
        assertEquals(host + "/images/blue.png", detail.getStringExtra("original"));
        assertEquals("1002", detail.getStringExtra("id"));
    }

}
