/*
 * Adds nothing: it has the same three methods as StringResponseCallback under another name.
 */
package com.zaltalio.shop.http.callback;

public interface StringResponseListener extends StringResponseCallback {
}
