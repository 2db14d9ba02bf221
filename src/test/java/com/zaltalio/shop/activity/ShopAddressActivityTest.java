/*
 * Tests the return-goods shipping screen for order 3. It must show the return address. A submit
 * needs a courier, taken from the spinner or the other-courier box, and a tracking number. A valid
 * submit toasts success and starts the order list. open logs in first and passes the order and
 * order-goods ids.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class ShopAddressActivityTest extends AppTestCase {

    private ShopAddressActivity open() {
        loginAsSeededMember();
        return start(ShopAddressActivity.class, new Intent().putExtra("orderId", "3").putExtra("orderGoodsId", "3"));
    }

    // J56: return goods with courier and tracking number
    @Test
    public void returnGoodsWithCourierAndTrackingNumber() {
        ShopAddressActivity screen = open();
        assertEquals("退货地址：3 Market Street, Hangzhou", text(screen, R.id.address_tv));
        ((Spinner) screen.findViewById(R.id.express_sp)).setSelection(1);
        settle();
        ((EditText) screen.findViewById(R.id.express_no)).setText("SF1234567890");
        click(screen, R.id.makesure_refund);
        assertEquals("订单信息提交成功！", latestToast());
        assertEquals(OrderListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // J56: a courier (or "other") and a tracking number are required
    @Test
    public void courierAndTrackingNumberRequired() {
        ShopAddressActivity screen = open();
        click(screen, R.id.makesure_refund);
        assertEquals("请选择一种快递，若不存在请选择其他快递！", latestToast());
        ((CheckBox) screen.findViewById(R.id.other_express)).setChecked(true);
        click(screen, R.id.makesure_refund);
        assertEquals("请输入快递单号！", latestToast());
    }
}
