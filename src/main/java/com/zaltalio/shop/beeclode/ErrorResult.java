/*
 * Carries an error outcome as a code, message and detail. It implements PayOutcome alongside
 * PayResult, so either can be returned where that marker type is expected.
 */
package com.zaltalio.shop.beeclode;

public class ErrorResult implements PayOutcome{

    public final static String INNER_FAIL_STATUS = "APP_INNER_FAIL";
    public final static Integer INNER_FAIL_CODE = -1;

    protected Integer errorCode;
    protected String errorMsg;
    protected String errorDetail;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /**
     * Leaves all three fields null; the fields are protected, so subclasses can fill them in.
     */
    public ErrorResult() {
    }

    public ErrorResult(Integer errorCode, String errorMsg, String errorDetail) {
        super();
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorDetail = errorDetail;
    }

}
