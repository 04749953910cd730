/*
 * Bean for the backend's configuration: the apply, user agreement, privacy policy and price rule
 * page links, plus the service phone. ParseUtils fills it from JSON with fastjson, which matches
 * keys to these getter and setter names. A key missing from the JSON leaves its field null.
 */
package anda.travel.driver.configurl;

/**
 * The app's configuration as the backend sends it: links of the pages the app opens and the
 * service phone.
 */
public class MyConfig {

    /**
     * 申请加入
     */
    private String apply;
    /**
     * 用户协议
     */
    private String userAgreement;
    /**
     * 隐私保护协议
     */
    private String userPrivacyPolicy;
    /**
     * 计价规则
     */
    private String priceRules;
    /**
     * 客服电话
     */
    private String servicePhone;

    /**
     * May be null or empty when the backend sends no apply link. ParseUtils.isShowApply treats
     * both cases as the apply feature being off.
     */
    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getUserPrivacyPolicy() {
        return userPrivacyPolicy;
    }

    public void setUserPrivacyPolicy(String userPrivacyPolicy) {
        this.userPrivacyPolicy = userPrivacyPolicy;
    }

    public String getPriceRules() {
        return priceRules;
    }

    public void setPriceRules(String priceRules) {
        this.priceRules = priceRules;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}
