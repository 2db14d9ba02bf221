/*
 * Builds carts of OrderGroup stores from "count|money|points" strings, where money and points are
 * per unit. It then checks CartSelectionHelper: toggling single goods and whole stores, asking
 * whether anything is checked, and totalling count, money and points over the checked goods only.
 */
package com.zaltalio.shop.cart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltalio.shop.data.bean.OrderGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart sums: count, money and points of the checked goods (J16). */
public class CartSelectionHelperTest {

    private static OrderGroup store(String... goods) {
        OrderGroup group = new OrderGroup();
        List<OrderGroup.CartGoods> list = new ArrayList<>();
        for (String g : goods) {
            String[] f = g.split("\\|"); // count|money|points
            // CartGoods is an inner, non-static class of OrderGroup, so each item is created
            // through its group instance.
            OrderGroup.CartGoods item = group.new CartGoods();
            item.setShopCartNum(f[0]);
            item.setMoney(f[1]);
            item.setPoints(f[2]);
            list.add(item);
        }
        group.setGoodsList(list);
        return group;
    }

    @Test
    public void totalsCoverCheckedGoodsOnly() {
        List<OrderGroup> cart = Arrays.asList(store("2|12.00|150", "1|9.90|50"), store("3|0|60"));
        assertFalse(CartSelectionHelper.hasCheckedItems(cart));

        // The return value is false while other goods in the cart are still unchecked.
        assertFalse(CartSelectionHelper.toggleChild(cart, 0, 0));
        assertFalse(CartSelectionHelper.toggleGroup(cart, 1));
        // The checked goods are 2 at 12.00 and 150 points, and 3 at 0 and 60 points: 2+3=5,
        // 2×12.00=24.00, 2×150+3×60=480.
        assertArrayEquals(new String[]{"5", "24.00", "480"}, CartSelectionHelper.calculateTotals(cart));

        // checking the last goods of the first store checks that store, and so the whole cart
        assertTrue(CartSelectionHelper.toggleChild(cart, 0, 1));
        // Adding one more at 9.90 and 50 points gives 6, 33.90 and 530.
        assertArrayEquals(new String[]{"6", "33.90", "530"}, CartSelectionHelper.calculateTotals(cart));
    }
}
