/*
 * Keeps the check state of a two-level cart, shops (OrderGroup) over goods (CartGoods), consistent
 * and derives totals from it. toggleAll sets both levels at once; toggleGroup pushes a shop's new
 * state down to its goods, and toggleChild pulls a shop's flag up from its goods. As a result,
 * each shop flag matches whether all its goods are checked, and allChecked relies on that by
 * reading shop flags only. calculateTotals and hasCheckedItems read only the goods flags.
 * changeQuantity edits a count in place, so totals must be recalculated after it.
 */
package com.zaltalio.shop.cart;

import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.data.bean.OrderGroup;
import com.zaltalio.shop.util.DecimalUtil;

import java.util.List;

/**
 * 购物车选择管理器
 * 统一处理全选、单选、数量加减等公共逻辑
 */
public class CartSelectionHelper {

    /**
     * 全选/取消全选
     */
    public static boolean toggleAll(List<OrderGroup> orderList, boolean allChecked, ImageView ivAll) {
        // Flips the caller's current state: passing true clears every shop and item, shows
        // ic_uncheck and returns false.
        boolean newState = !allChecked;
        setCheckIcon(newState, ivAll);

        for (int i = 0; i < orderList.size(); i++) {
            orderList.get(i).setChecked(newState);

            for (int childIndex = 0; childIndex < orderList.get(i).getGoodsList().size(); childIndex++) {
                orderList.get(i).getGoodsList().get(childIndex).setChecked(newState);
            }
        }
        return newState;
    }

    /**
     * 设置全选图标状态
     */
    public static boolean setCheckIcon(boolean checked, ImageView ivAll) {
        if (checked) {
            ivAll.setImageResource(R.mipmap.ic_checked);
        } else {
            ivAll.setImageResource(R.mipmap.ic_uncheck);
        }
        // Returns its argument so a caller can update the icon and store the flag in one
        // expression.
        return checked;
    }

    /**
     * 子项是否全选
     */
    private static boolean allChildrenChecked(List<OrderGroup.CartGoods> goodsList) {
        // An empty goods list counts as fully checked.
        for (int j = 0; j < goodsList.size(); j++) {
            if (!goodsList.get(j).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 父项是否全选
     */
    private static boolean allChecked(List<OrderGroup> orderList) {
        // Reads only the shop flags, so the answer holds only while they are kept in step with
        // their goods; an empty list yields true.
        for (int i = 0; i < orderList.size(); i++) {
            if (!orderList.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 单项选中/取消选中（商品项）
     * 返回值：ivAll 是否应该选中
     */
    public static boolean toggleChild(List<OrderGroup> orderList, int groupPosition, int childPosition) {
        // Positions index into orderList and then the shop's goods; an out-of-range position
        // throws IndexOutOfBoundsException. Example: a shop has two goods and one is already
        // checked; checking the other sets the shop flag to true, and the result is true only if
        // every other shop is checked too.
        boolean newState = !orderList.get(groupPosition).getGoodsList().get(childPosition).isChecked();
        orderList.get(groupPosition).getGoodsList().get(childPosition).setChecked(newState);

        // 检查组内是否全选
        boolean groupAllChecked = allChildrenChecked(orderList.get(groupPosition).getGoodsList());
        orderList.get(groupPosition).setChecked(groupAllChecked);

        // 检查全局是否全选
        return allChecked(orderList);
    }

    /**
     * 单项选中/取消选中（店铺项）
     * 返回值：ivAll 是否应该选中
     */
    public static boolean toggleGroup(List<OrderGroup> orderList, int groupPosition) {
        // Here the shop flag drives its goods: checking an unchecked shop checks all of its goods,
        // including those that were unchecked.
        boolean newState = !orderList.get(groupPosition).isChecked();
        orderList.get(groupPosition).setChecked(newState);

        // 同步组内所有选项状态
        for (int j = 0; j < orderList.get(groupPosition).getGoodsList().size(); j++) {
            orderList.get(groupPosition).getGoodsList().get(j).setChecked(newState);
        }

        // 检查全局是否全选
        return allChecked(orderList);
    }

    /**
     * 计算已选中商品的数量与金额
     * @return [totalCount, totalPrice, totalPromotionPrice]
     */
    public static String[] calculateTotals(List<OrderGroup> orderList) {
        // With nothing checked, all three values stay the literal "0". Example: one checked item
        // with price "10", num "2" and oldPrice "12" adds the product of 10 and 2 to totalPrice,
        // the product of 12 and 2 to totalPromotionPrice, and 2 to totalCount.
        String totalCount = "0";
        String totalPrice = "0";
        String totalPromotionPrice = "0";

        for (int i = 0; i < orderList.size(); i++) {
            for (int j = 0; j < orderList.get(i).getGoodsList().size(); j++) {
                if (orderList.get(i).getGoodsList().get(j).isChecked()) {
                    String price = orderList.get(i).getGoodsList().get(j).getPrice();
                    String num = orderList.get(i).getGoodsList().get(j).getNum();
                    String oldPrice = orderList.get(i).getGoodsList().get(j).getOldPrice();
                    String tPrice = DecimalUtil.multiply2(price, num);
                    // totalPromotionPrice is built from oldPrice, not from price.
                    String toPrice = DecimalUtil.multiply2(oldPrice, num);
                    totalPrice = DecimalUtil.add2(totalPrice, tPrice);
                    totalCount = DecimalUtil.add2(totalCount, num);
                    totalPromotionPrice = DecimalUtil.add2(totalPromotionPrice, toPrice);
                }
            }
        }

        return new String[]{totalCount, totalPrice, totalPromotionPrice};
    }

    /**
     * 是否有选中项（用于判断是否可以去结算）
     */
    public static boolean hasCheckedItems(List<OrderGroup> orderList) {
        String[] totals = calculateTotals(orderList);
        // With no goods checked, totalCount keeps its initial "0" and this returns false; all
        // three totals are recalculated just to read the count.
        return !"0".equals(totals[0]);
    }

    /**
     * 加减商品数量
     * @param isPlus true=加, false=减
     * @param childItem 商品项
     * @param tvNum 数量显示
     */
    public static void changeQuantity(boolean isPlus, OrderGroup.CartGoods childItem, TextView tvNum) {
        // getNum must hold an integer, optionally padded with spaces, or Integer.parseInt throws
        // NumberFormatException.
        String noStr = childItem.getNum().trim();
        String newNum;
        if (isPlus) {
            newNum = String.valueOf(Integer.parseInt(noStr) + 1);
        } else {
            int num = Integer.parseInt(noStr);
            // Decrement stops at 1: "3" becomes "2", while "1" stays "1"; increment has no upper
            // limit here.
            if (num > 1) {
                num--;
                newNum = String.valueOf(num);
            } else {
                newNum = "1";
            }
        }
        // Writes the same value to the view and the model; totals are not recomputed here.
        tvNum.setText(newNum);
        childItem.setNum(newNum);
    }
}
