/*
 * Checks AnalyzeRepository against the in-process stub backend. Navigation results and trip
 * records are stored locally, uploaded and read back from the stub's upload store. Log entries are
 * gathered into a file named by time, uploaded and removed. Each test first logs in the same
 * driver. Because the uploads are asynchronous, each test polls the main looper with
 * AppHost.runUntil until a local table is empty or an upload appears.
 */
package anda.travel.driver.data.analyze;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import anda.travel.driver.AppHost;
import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.AnalyzeNavi;
import anda.travel.driver.data.entity.PointEntity;
import anda.travel.driver.socket.SocketService;
import anda.travel.network.entity.AnalyzeLog;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeRepositoryTest {

    /**
     * One stub server for the whole class; its upload store is read to see what the app sent.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppHost.server() stops any earlier stub and starts a fresh one, so this class does not
        // see another class's uploads.
        server = AppHost.server();
    }

    /**
     * Logs in first, so the repository's uploads carry a signed-in driver, then takes the
     * repository from the app component.
     */
    private static AnalyzeRepository login() {
        AppHost.login("13800000001");
        return Application.getAppComponent().getAnalyzeRepository();
    }

    private static JSONObject uploaded(String name) {
        // Reads the bytes uploaded under that name as UTF-8 JSON; the name must already have an
        // upload, or the read fails.
        return JSON.parseObject(new String(server.backend.upload(name), StandardCharsets.UTF_8));
    }

    @Test
    public void naviResultsAndTripRecordsAreWrittenUploadedAndNaviRowsDeleted() {
        AnalyzeRepository repository = login();
        repository.insertNaviResult("ynt-a01", new LatLng(30.2295, 120.4344), new LatLng(30.2766, 120.1632), 1);
        // A row with an empty order id and result 2 is also stored; the test expects it left out
        // of ynt-a01's upload, so the list has exactly one entry.
        repository.insertNaviResult("", new LatLng(30.2295, 120.4344), new LatLng(30.2766, 120.1632), 2);
        repository.uploadNaviResultData("ynt-a01");
        // Upload completion shows as the order's local rows being deleted, so the loop waits for
        // that before reading the stub.
        AppHost.runUntil(() -> DataSupport.where("orderUuid = ?", "ynt-a01").find(AnalyzeNavi.class).isEmpty());
        JSONObject navi = uploaded("ynt-a01");
        assertEquals("ynt-a01", navi.getString("uuid"));
        assertEquals(1, navi.getJSONArray("naviResultList").size());
        assertEquals(1, navi.getJSONArray("naviResultList").getJSONObject(0).getIntValue("result"));

        repository.insertOrder("ynt-a02");
        for (double lat : new double[]{30.2295, 30.2395}) {
            PointEntity point = new PointEntity();
            point.setUuid("ynt-a02");
            point.setLat(lat);
            point.setLon(120.4344);
            repository.insertPoint(point);
        }
        repository.insertTotalDistance("ynt-a02", 1112);
        repository.uploadAnalyzePointData("ynt-a02");
        // Trip records are waited on through the stub's upload store rather than through local
        // rows.
        AppHost.runUntil(() -> server.backend.upload("ynt-a02") != null);
        JSONObject line = uploaded("ynt-a02").getJSONObject("data");
        assertEquals(1112, line.getIntValue("tripDistance"));
        assertEquals(2, line.getJSONArray("pointList").size());
        // The points keep their insertion order: index 1 is the second latitude, checked to within
        // 1e-9.
        assertEquals(30.2395, line.getJSONArray("pointList").getJSONObject(1).getDoubleValue("lat"), 1e-9);

        // the analysis of the order indexed last
        repository.insertOrder("ynt-a03");
        repository.insertTotalDistance("ynt-a03", 2500);
        // Called without an order id, so the expected upload is that of ynt-a03, the order
        // inserted last.
        repository.uploadAnalyzeData();
        AppHost.runUntil(() -> server.backend.upload("ynt-a03") != null);
        assertEquals(2500, uploaded("ynt-a03").getJSONObject("data").getIntValue("tripDistance"));
    }

    @Test
    public void logsAreGatheredWrittenUploadedAndDeleted() {
        AnalyzeRepository repository = login();
        // With no upload done yet in this run, a log upload is expected to be due.
        assertTrue(repository.needUploadLog());
        long before = System.currentTimeMillis();
        new AnalyzeLog(before - 1000, "duty", "出车").save();
        // Three days old; the assertions below expect it excluded from the uploaded text but still
        // deleted.
        new AnalyzeLog(before - 3L * 24 * 3600 * 1000, "duty", "三天前").save();
        repository.uploadLogData();
        // Every log row, the old one included, must be gone once the upload finishes.
        AppHost.runUntil(() -> DataSupport.findAll(AnalyzeLog.class).isEmpty());
        // After a successful upload, no further log upload should be due.
        assertFalse(repository.needUploadLog());

        String text = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        // newest name first: an earlier upload may share the second in which this test began
        for (long t = System.currentTimeMillis() + 1000; text == null && t > before - 1000; t -= 1000) {
            // Names follow android_ plus the local time to the second, e.g.
            // android_2020_01_02_03_04_05.
            byte[] file = server.backend.upload("android_" + format.format(t));
            if (file != null) text = new String(file, StandardCharsets.UTF_8);
        }
        assertNotNull(text);
        // The uploaded text is expected to end with the recent entry in the form [tag] message,
        // followed by a blank line.
        assertTrue(text.endsWith("[duty] 出车\n\n"));
        assertFalse(text.contains("三天前"));
    }

    @Test
    public void aReadySocketUploadsTheDueLog() {
        AnalyzeRepository repository = login();
        new AnalyzeLog(System.currentTimeMillis() - 1000, "duty", "收车").save();
        // Only creating the socket service is expected to upload the pending log, with no explicit
        // upload call.
        ServiceController<SocketService> socket = Robolectric.buildService(SocketService.class).create();
        AppHost.runUntil(() -> DataSupport.findAll(AnalyzeLog.class).isEmpty());
        assertFalse(repository.needUploadLog());
        // Destroys the service so it does not keep running into later tests.
        socket.destroy();
    }
}
