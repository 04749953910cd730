/*
 * Taps the minus and plus buttons of a PlusMinusView in a bare Robolectric activity. It checks the
 * shown text, the value given to the change listener and each button's selected state, at both
 * ends of the 0 to 999 range.
 */
package anda.travel.driver.widget;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlusMinusViewTest {

    @Test
    public void buttonsCountWithinZeroTo999AndTellTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlusMinusView view = new PlusMinusView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(view);
        // A one-element array lets the lambda store the last value it was given. The -1 starting
        // value shows whether the listener was ever called.
        int[] heard = {-1};
        view.setChangeListener(value -> heard[0] = value);
        TextView input = view.findViewById(R.id.tvInput);
        assertEquals("0元", input.getText().toString());

        // Minus at 0 keeps the value at 0 but still reports 0 to the listener, and the minus
        // button shows as not selected at the bottom.
        click(view, R.id.imgMinus);
        assertEquals("0元", input.getText().toString());
        assertEquals(0, heard[0]);
        assertFalse(view.findViewById(R.id.imgMinus).isSelected());
        click(view, R.id.imgPlus);
        click(view, R.id.imgPlus);
        assertEquals("2元", input.getText().toString());
        assertEquals(2, heard[0]);
        assertTrue(view.findViewById(R.id.imgMinus).isSelected());

        // Jumps straight to the top of the range. A plus there leaves 999 and shows plus as not
        // selected, and the minus after it reports 998.
        view.setCurrentValue(999);
        click(view, R.id.imgPlus);
        assertEquals("999元", input.getText().toString());
        assertFalse(view.findViewById(R.id.imgPlus).isSelected());
        click(view, R.id.imgMinus);
        assertEquals(998, heard[0]);
    }

    /** A tap, then the looper runs (the debounced buttons take the next tap after that). */
    private static void click(PlusMinusView view, int id) {
        AppHost.tap(view.findViewById(id));
    }
}
