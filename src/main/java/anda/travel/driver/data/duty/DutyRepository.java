package anda.travel.driver.data.duty;

import anda.travel.driver.data.duty.local.DutyLocalSource;
import anda.travel.driver.data.duty.remote.DutyRemoteSource;
import anda.travel.driver.data.entity.AnalyzeDutyTime;
import anda.travel.network.entity.AnalyzeLog;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The driver's duty state: the duty record, its log lines, and whether an order is ongoing.
 */
@Singleton
public class DutyRepository {

    private final DutyLocalSource mLocalSource;
    private final DutyRemoteSource mRemoteSource;

    @Inject
    public DutyRepository(DutyLocalSource localSource, DutyRemoteSource remoteSource) {
        this.mLocalSource = localSource;
        this.mRemoteSource = remoteSource;
    }

    /**
     * Overwrites the saved record; only the latest one is kept.
     */
    public void updateDutyTime(AnalyzeDutyTime dutyTime) {
        mLocalSource.saveDutyTime(dutyTime);
    }

    /**
     * Writes the current duty record to the app log, which goes out with the next log upload.
     */
    public void updateDutyLog(boolean offDuty, int type) {
        // Null when nothing was saved, in which case the log line reads, for example,
        // offDuty=false type=1 record=null.
        AnalyzeDutyTime dutyTime = mLocalSource.getDutyTime();
        String content = "offDuty=" + offDuty + " type=" + type + " record=" + JSON.toJSONString(dutyTime);
        // The timestamp comes from the device clock.
        new AnalyzeLog(System.currentTimeMillis(), "duty", content).save();
    }

    /**
     * 增加持续定位
     */
    public void orderOngoingCreate() {
        mLocalSource.orderOngoingCreate();
    }

    /**
     * Call once for each orderOngoingCreate. Extra calls stop at zero.
     */
    public void orderOngoingDestroy() {
        mLocalSource.orderOngoingDestroy();
    }

    public void setHasOrder(boolean hasOrder) {
        mLocalSource.setHasOrder(hasOrder);
    }
}
