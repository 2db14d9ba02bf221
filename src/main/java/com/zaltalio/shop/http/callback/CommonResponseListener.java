/*
 * Adds nothing: it inherits the three CommonResponseCallback methods through ResponseCallback2.
 */
package com.zaltalio.shop.http.callback;

public interface CommonResponseListener extends ResponseCallback2 {
}
