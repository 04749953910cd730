package anda.travel.driver.module.vo;

import java.io.Serializable;

/**
 * An order as screens show and hand it on.
 */
public class OrderVO implements Serializable {

    public String uuid;
    /**
     * 出发时间（毫秒）
     */
    public long departTime;
    public String originAddress;
    public String destAddress;

    /**
     * departTime is a primitive, so a missing value reads as 0, never null.
     */
    public long getDepartTime() {
        return departTime;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }
}
