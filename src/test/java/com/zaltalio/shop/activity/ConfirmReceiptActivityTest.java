/*
 * Checks that ConfirmReceiptActivity starts without finishing and that the last container of its
 * layout has no children.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;

import com.zaltalio.shop.AppTestCase;

import org.junit.Test;

public class ConfirmReceiptActivityTest extends AppTestCase {

    // J61: ConfirmReceiptActivity opens on its (empty) layout
    @Test
    public void opensOnEmptyLayout() {
        ConfirmReceiptActivity screen = start(ConfirmReceiptActivity.class, new Intent());
        assertFalse(screen.isFinishing());
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The content view's first child is the inflated layout, and that layout's last child is
        // the container expected to be empty.
        assertEquals(0, ((ViewGroup) page.getChildAt(page.getChildCount() - 1)).getChildCount());
    }
}
