/*
 * One shared, mutable record of the signed-in member: getInstance hands out a single lazily made
 * object, setters fill its String fields one by one, and clearInstance blanks them all in place.
 * Because logout keeps the same object, code that holds the reference and code that calls
 * getInstance later see the same fields. Every value, balance and level included, is stored as
 * text. Some fields have setters only, so they are written but never read through this class.
 */
package com.zaltalio.shop.model;

/**
 * The signed-in member, held in memory for the whole app. Filled by hand from the login and
 * member-info responses; clearInstance empties it on logout.
 */
public class UserSession {

    /**
     * Starts null; the first getInstance call fills it, and nothing in this class sets it back, so
     * one object lives for the whole process.
     */
    private static UserSession instance = null;
    private String token;
    private String memberId;
    private String memberParentId;
    private String memberName;
    private String memberAvatar;
    private String memberMobile;
    /**
     * The balance is a String, so arithmetic needs parsing first; null means it was never loaded
     * or has been cleared.
     */
    private String memberBalance;
    private String memberLevel;
    private String memberSn;
    private String memberSource;
    private String memberType;
    private String memberShareCode;
    /**
     * registTime and memberBirthday are kept as text, exactly as received; no date parsing happens
     * here.
     */
    private String registTime;
    private String memberBirthday;
    private String sex;
    private String provinceText;
    private String cityText;
    private String areaText;
    private String auditState;
    private String statusText;
    private String bindState;
    private String memberAreainfo;
    private String memberTruename;
    private String memberNickname;
    private String memberCode;
    private String orderState;

    /**
     * The first call builds the object and later calls return it unchanged, even after
     * clearInstance. The class still has the implicit public constructor, so a UserSession made
     * with new is a separate object that this method never returns.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Empties every field of the shared instance, so screens that keep a reference to it see the
     * logout too.
     */
    public void clearInstance() {
        // Each field needs a line in this list; a field added to the class but left out here would
        // keep its value across a logout.
        token = null;
        memberId = null;
        memberParentId = null;
        memberName = null;
        memberAvatar = null;
        memberMobile = null;
        memberBalance = null;
        memberLevel = null;
        memberSn = null;
        memberSource = null;
        memberType = null;
        memberShareCode = null;
        registTime = null;
        memberBirthday = null;
        sex = null;
        provinceText = null;
        cityText = null;
        areaText = null;
        auditState = null;
        statusText = null;
        bindState = null;
        memberAreainfo = null;
        memberTruename = null;
        memberNickname = null;
        memberCode = null;
        // The instance reference itself is left alone, so the emptied object stays the shared one.
        orderState = null;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters store the value as given, null included; none of them checks or trims it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Getters return null both before the field is set and after clearInstance.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberParentId() {
        return memberParentId;
    }

    public void setMemberParentId(String memberParentId) {
        this.memberParentId = memberParentId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    /**
     * memberBalance, memberLevel, memberSource, memberType, registTime, memberTruename,
     * memberNickname, memberCode and orderState have setters but no getters in this class.
     */
    public void setMemberBalance(String memberBalance) {
        this.memberBalance = memberBalance;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberSn() {
        return memberSn;
    }

    public void setMemberSn(String memberSn) {
        this.memberSn = memberSn;
    }

    public void setMemberSource(String memberSource) {
        this.memberSource = memberSource;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberShareCode() {
        return memberShareCode;
    }

    public void setMemberShareCode(String memberShareCode) {
        this.memberShareCode = memberShareCode;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvinceText() {
        return provinceText;
    }

    public void setProvinceText(String provinceText) {
        this.provinceText = provinceText;
    }

    public String getCityText() {
        return cityText;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }

    public String getAreaText() {
        return areaText;
    }

    public void setAreaText(String areaText) {
        this.areaText = areaText;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getBindState() {
        return bindState;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public String getMemberAreainfo() {
        return memberAreainfo;
    }

    public void setMemberAreainfo(String memberAreainfo) {
        this.memberAreainfo = memberAreainfo;
    }

    public void setMemberTruename(String memberTruename) {
        this.memberTruename = memberTruename;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
