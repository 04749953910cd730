// Stand-in for AMap's reverse-geocoded address (AMap's search SDK is not served): the full address with its province and city.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;

    /** Null parts are kept as empty strings. */
    public RegeocodeAddress(String formatAddress, String province, String city) {
        this.formatAddress = formatAddress;
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
