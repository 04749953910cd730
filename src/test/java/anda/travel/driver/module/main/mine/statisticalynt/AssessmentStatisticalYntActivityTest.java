/*
 * Drives the statistics screen through its date range against the stub server and checks the eight
 * figures it shows. The test logs a driver in, opens the screen and waits for the first load. It
 * then picks dates through the time table's date pickers. Each pick idles the main looper so the
 * reload it starts can run before runUntil polls the figures again.
 */
package anda.travel.driver.module.main.mine.statisticalynt;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import anda.travel.driver.AppHost;
import anda.travel.driver.R;
import anda.travel.driver.widget.TimeTable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AssessmentStatisticalYntActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    /**
     * View ids of the eight figures, in the order figures reads them; the expected lists below
     * follow this order.
     */
    private static final int[] FIGURES = {R.id.countConfirm, R.id.countComplete, R.id.successOrderRate, R.id.income,
            R.id.serviceDuration, R.id.serviceMileage, R.id.passengerTime, R.id.onlineMileage};

    private static List<String> figures(AssessmentStatisticalYntActivity screen) {
        String[] texts = new String[FIGURES.length];
        // Reads each view's text in FIGURES order, so the list lines up index by index with the
        // expected lists.
        for (int i = 0; i < FIGURES.length; i++) texts[i] = ((TextView) screen.findViewById(FIGURES[i])).getText().toString();
        return Arrays.asList(texts);
    }

    /** Picks a day in the time table's date view (0 start, 2 end) as a driver would. */
    private static void pick(TimeTable table, int view, LocalDate day) {
        ((ViewGroup) table).getChildAt(view).performClick();
        // The click opens a date picker, and the latest shown dialog is taken to be that one.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so a day in March, month value 3, is set as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted to the main looper, such as the reload for the new range.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aRangeShowsTheServersFiguresAndANewRangeReloads() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.login("13800000001");
        // as the home page's header (Navigate.openStatistics) opens it
        AssessmentStatisticalYntActivity screen = AppHost.open(AssessmentStatisticalYntActivity.class,
                new Intent(app, AssessmentStatisticalYntActivity.class)).get();
        // Waits until the first figure ends with its count unit before any date is picked.
        AppHost.runUntil(() -> figures(screen).get(0).endsWith("单"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(screen.time_table, 0, yesterday);
        pick(screen.time_table, 2, yesterday);
        // getEndDate must match LocalDate's yyyy-MM-dd text of the picked day.
        assertEquals(yesterday.toString(), screen.time_table.getEndDate());
        // ynt-h02 and ynt-h03 arrived yesterday: 22.3 km and 26.6 km, 3.7 and 4.4 km before boarding
        AppHost.runUntil(() -> figures(screen).equals(Arrays.asList("2单", "2单", "100％", "172.92元", "2.3小时",
                "40.8公里", "1.4小时", "48.9公里")));

        // Only the end moves to today, widening the range to two days while the start stays
        // yesterday.
        pick(screen.time_table, 2, LocalDate.now());
        // with ynt-h01 of today (18 km, a 10 yuan bonus) and the trips of ynt-a01.. still to come left out
        AppHost.runUntil(() -> figures(screen).subList(0, 4).equals(Arrays.asList("3单", "3单", "100％", "251.32元")));
    }
}
