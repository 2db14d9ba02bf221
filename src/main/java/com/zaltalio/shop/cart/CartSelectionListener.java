package com.zaltalio.shop.cart;

/**
 * 购物车选择监听器
 * 用于通知外部数据变化
 */
public interface CartSelectionListener {

    /**
     * 购物车数据变化回调
     */
    void onItemsChanged(String totalCount, String totalPrice, String totalPromotionPrice);

    /**
     * 全选状态变化回调
     */
    void onCheckedChanged(boolean allChecked);
}
