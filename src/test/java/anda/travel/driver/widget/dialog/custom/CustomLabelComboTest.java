/*
 * Builds two CustomLabelCombo views from attribute sets, one list picker and one date picker, and
 * checks that each writes the chosen value into its main text. Tapping the list combo opens a
 * popup, whose RecyclerView rows are laid out by hand before a row and the confirm button are
 * clicked. Tapping the date combo opens a dialog, whose 确定 button is found by its text. The date
 * result is compared with the current time formatted by DateFormatUtils.
 */
package anda.travel.driver.widget.dialog.custom;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import anda.travel.driver.R;
import anda.travel.driver.util.DateFormatUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CustomLabelComboTest {

    @Test
    public void listAndDatePickersWriteTheChoiceIntoTheCombo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomLabelCombo list = new CustomLabelCombo(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.clcLabel, "车型").addAttribute(R.attr.clcHint, "请选择车型").build());
        CustomLabelCombo date = new CustomLabelCombo(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.clcLabel, "日期").addAttribute(R.attr.clcPickerType, "date").build());
        LinearLayout root = new LinearLayout(activity);
        root.addView(list);
        root.addView(date);
        activity.setContentView(root);
        assertEquals("车型", text(list, R.id.clc_label));
        assertEquals("请选择车型", ((TextView) list.findViewById(R.id.clc_main)).getHint().toString());

        // Display labels and values go in parallel arrays, and the third argument selects the
        // entry with value "1", so 经济型 is shown before any tap.
        list.setData(new String[]{"经济型", "舒适型"}, new String[]{"1", "2"}, "1");
        assertEquals("经济型", list.getDisplayText());
        list.setRelation(list);
        list.findViewById(R.id.rl_custom_label).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Runs pending main-looper work so the popup's content is in place before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View popupView = popup.getContentView();
        assertEquals("请选择", ((TextView) popupView.findViewById(R.id.tv_combo_title)).getText().toString());
        RecyclerView rows = popupView.findViewById(R.id.rec_list);
        // A RecyclerView creates its row views during layout, so without this measure and layout
        // pass getChildAt(1) would find no row to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(1).performClick();
        popupView.findViewById(R.id.rl_confirm).performClick();
        // Confirming closes the popup and writes the second row's label, not its value, into the
        // combo.
        assertFalse(popup.isShowing());
        assertEquals("舒适型", text(list, R.id.clc_main));

        date.setRelation(date);
        date.findViewById(R.id.rl_custom_label).performClick();
        java.util.ArrayList<View> confirm = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // The wheels are not moved before confirming, so the test expects the picker's starting
        // date, formatted with formatDate(..., false), to equal the current date.
        assertEquals(DateFormatUtils.formatDate(System.currentTimeMillis(), false), text(date, R.id.clc_main));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
