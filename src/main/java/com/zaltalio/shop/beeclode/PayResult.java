/*
 * Holds the outcome of a payment: a string status, an integer code, a message, returned data,
 * extra information and an optional signature with its algorithm. Every field is set in a
 * constructor and only read through getters, so an instance does not change once built. The CODE_
 * and STATUS_ constants list the values these fields are meant to carry, but nothing here checks
 * or maps one against the other.
 */
package com.zaltalio.shop.beeclode;

public class PayResult implements PayOutcome {

    /**
     * 代码说明
     */
    public final static int CODE_SUCCESS = 0; // 成功
    /**
     * Failure codes are negative; zero alone means success.
     */
    public final static int CODE_ERROR = -1;   // 失败
    public final static int CODE_NETWORK_ERROR = -10;    // 网络问题
    public final static int CODE_INVALID_PARAMS = -11;  // 参数不正确
    public final static int CODE_CHANNEL_ERROR = -12;   // 渠道错误
    public final static int CODE_EXCEPTION = -13;   // 产生异常

    /**
     * 字符串结果说明
     */
    public final static String STATUS_SUCCESS = "SUCCESS"; // 支付成功
    public final static String STATUS_CANCEL = "CANCEL";  // 支付取消
    public final static String STATUS_FAIL = "FAIL";    // 支付失败
    public final static String STATUS_UNKNOWN = "UNKNOWN";    // 支付结果未知

    /**
     * Beyond the four basic outcomes, these finer statuses name why a payment failed or is still
     * pending.
     */
    public final static String STATUS_PAYING_UNCONFIRMED = "RESULT_PAYING_UNCONFIRMED";    // 支付中，结果未确认
    public final static String STATUS_PLUGIN_NOT_INSTALLED = "FAIL_PLUGIN_NOT_INSTALLED";  // 渠道插件未安装
    public final static String STATUS_PLUGIN_NEED_UPGRADE = "FAIL_PLUGIN_NEED_UPGRADE";  // 渠道插件需要升级
    public final static String STATUS_NETWORK_ISSUE = "FAIL_NETWORK_ISSUE";    // 因网络问题导致支付失败
    public final static String STATUS_INVALID_PARAMS = "FAIL_INVALID_PARAMS"; // 参数不完整、不正确或不匹配
    public final static String STATUS_ERR_FROM_CHANNEL = "FAIL_ERR_FROM_CHANNEL"; // 渠道返回错误
    public final static String STATUS_EXCEPTION = "FAIL_EXCEPTION"; // 程序遇到未处理的错误

    private String resultStatus;
    private String sign;
    private String signType;

    /**
     * Boxed, so a result can carry no code at all.
     */
    private Integer resultCode;
    private String resultMsg;
    private String resultData;
    private String extra;

    /**
     * Only this constructor sets sign and signType; the shorter ones leave both null.
     */
    public PayResult(String resultStatus, Integer resultCode, String resultMsg, String resultData, String extra, String sign, String signType) {
        super();
        this.resultStatus = resultStatus;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.resultData = resultData;
        this.extra = extra;
        this.sign = sign;
        this.signType = signType;
    }

    public PayResult(String resultStatus, Integer resultCode, String resultMsg, String resultData, String extra) {
        super();
        this.resultStatus = resultStatus;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.resultData = resultData;
        this.extra = extra;
    }

    /**
     * Sets extra to null explicitly, which matches what the five-argument form does when it is
     * given null.
     */
    public PayResult(String resultStatus, Integer resultCode, String resultMsg, String resultData) {
        super();
        this.resultStatus = resultStatus;
        this.extra = null;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.resultData = resultData;
    }

    /**
     * 返回值
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 返回码
     */
    public Integer getResultCode() {
        return resultCode;
    }

    /**
     * 返回结果信息
     */
    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * 返回数据
     */
    public String getResultData() {
        return resultData;
    }

    /**
     * 附加信息
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 签名
     */
    public String getSign() {
        // Null unless the seven-argument constructor was used.
        return sign;
    }

    /**
     * 签名算法
     */
    public String getSignType() {
        return signType;
    }

}
