/*
 * Bean for one system message: its id, title, body, message type, linked order id and link.
 * Getters and setters let bean-based parsers fill and read it by property name.
 */
package anda.travel.driver.data.entity;

/**
 * A system message shown on the home page.
 */
public class AndaMessageEntity {

    private String uuid;
    private String title;
    private String content;
    /**
     * 消息类型（2 公告，5 优惠券）
     */
    private Integer type;
    /**
     * 关联订单
     */
    private String orderUuid;
    /**
     * 链接
     */
    private String linkUrl;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A boxed Integer, so it is null when no type was set. Unboxing it into an int without a null
     * check throws a NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
