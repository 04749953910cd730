package anda.travel.driver.data.entity;

/**
 * What a WeChat payment needs to start.
 */
public class WxpayInfo {
}
