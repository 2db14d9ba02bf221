package com.zaltalio.shop.model;

/**
 * A shop row of ShopListAdapter: city, phone and province.
 */
public class ReceiverAddress {

    private String city;
    private String phone;
    private String province;

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }
}
