/*
 * Adds nothing to CommonResponseCallback; its three methods are all an implementer writes.
 */
package com.zaltalio.shop.http.callback;

public interface ResponseCallback2 extends CommonResponseCallback {
}
