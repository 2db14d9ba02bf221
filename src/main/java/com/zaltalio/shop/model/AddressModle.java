/*
 * Plain holder of one address: int ids (areaId, cityId, proviceId) beside their *Text display
 * strings, plus receiver name, phone, areaInfo and an isDefault flag. Every field is an int or a
 * String, so the whole object serializes with no extra code.
 */
package com.zaltalio.shop.model;

import java.io.Serializable;

/**
 * One delivery address of the member. It travels to the edit screen as an Intent extra, so it is
 * Serializable.
 */
public class AddressModle implements Serializable {

    /**
     * The int ids read 0 until set, while the String fields read null.
     */
    private int addressId;
    private int areaId;
    private int cityId;
    private int proviceId;
    /**
     * memberId has a setter but no getter here, so this class only writes it; it still travels
     * with the object when serialized.
     */
    private int memberId;
    private int isDefault;
    private String receiverName;
    /**
     * Each *Text field is stored apart from its id; setting one never updates the other.
     */
    private String areaIdText;
    private String cityIdText;
    private String areaInfo;
    private String proviceIdText;
    private String mobPhone;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getProviceId() {
        return proviceId;
    }

    public void setProviceId(int proviceId) {
        this.proviceId = proviceId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getAreaIdText() {
        return areaIdText;
    }

    public void setAreaIdText(String areaIdText) {
        this.areaIdText = areaIdText;
    }

    public String getCityIdText() {
        return cityIdText;
    }

    public void setCityIdText(String cityIdText) {
        this.cityIdText = cityIdText;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getProviceIdText() {
        return proviceIdText;
    }

    public void setProviceIdText(String proviceIdText) {
        this.proviceIdText = proviceIdText;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }
}
