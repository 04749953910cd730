package anda.travel.driver.module.vo;

import java.io.Serializable;

/**
 * A dispatch (the backend sending the driver somewhere) as screens show it.
 */
public class DispatchVO implements Serializable {

    /**
     * 调度员
     */
    public String driverName;
    /**
     * 距离（米）
     */
    public Integer distance;
    /**
     * 调度是否已完成
     */
    public Boolean finished;
}
