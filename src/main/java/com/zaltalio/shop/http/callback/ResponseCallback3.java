/*
 * Adds nothing to StringResponseCallback; its three methods are all an implementer writes.
 */
package com.zaltalio.shop.http.callback;

public interface ResponseCallback3 extends StringResponseCallback {
}
