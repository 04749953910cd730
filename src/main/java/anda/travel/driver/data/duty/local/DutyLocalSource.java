package anda.travel.driver.data.duty.local;

import anda.travel.driver.data.entity.AnalyzeDutyTime;
import anda.travel.utils.SP;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;

/**
 * The driver's duty record (kept in SP) and whether an order is being worked (in memory).
 */
public class DutyLocalSource {

    /**
     * SP key of the record, stored as JSON.
     */
    private static final String KEY_DUTY_TIME = "DUTY_TIME";

    private final SP mSP;

    /**
     * Held in memory only, so the count and the flag reset to 0 and false on a restart.
     */
    private int mOngoingCount;
    private boolean mHasOrder;

    @Inject
    public DutyLocalSource(SP sp) {
        this.mSP = sp;
    }

    public void saveDutyTime(AnalyzeDutyTime dutyTime) {
        mSP.putString(KEY_DUTY_TIME, JSON.toJSONString(dutyTime));
    }

    public AnalyzeDutyTime getDutyTime() {
        String json = mSP.getString(KEY_DUTY_TIME);
        // Null when no record was ever saved.
        return json == null ? null : JSON.parseObject(json, AnalyzeDutyTime.class);
    }

    /**
     * Counts the screens that keep continuous positioning for an ongoing order.
     */
    public void orderOngoingCreate() {
        mOngoingCount++;
    }

    public void orderOngoingDestroy() {
        // Never goes below zero, so a destroy without a matching create is ignored.
        if (mOngoingCount > 0) {
            mOngoingCount--;
        }
    }

    public void setHasOrder(boolean hasOrder) {
        mHasOrder = hasOrder;
    }
}
