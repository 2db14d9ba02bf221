package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served here): the platforms a share board offers.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
