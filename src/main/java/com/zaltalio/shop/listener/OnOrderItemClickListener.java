package com.zaltalio.shop.listener;

import com.zaltalio.shop.model.OrderDetail;

/**
 * An order list's action on one goods: actionId 0 cancels the order, 1 confirms receipt.
 */
public interface OnOrderItemClickListener {

    void onOrderItemClick(int actionId, OrderDetail.OrderItem item);
}
