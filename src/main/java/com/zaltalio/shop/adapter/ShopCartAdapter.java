/*
 * Drives the shopping cart's expandable list, with one group per shop and that shop's cart goods
 * as children, and keeps the selection, the quantities and the totals in step with the server. One
 * shared click listener handles the shop and goods check icons, select-all and the settle button.
 * Each change recomputes the totals through CartSelectionHelper and reports them to the
 * CartSelectionListener. Quantity changes and deletions update the local list first and then call
 * ApiClient, whose replies come back through the onSuccess, onRawResponse and onError callbacks.
 * Settling first asks the server to compare points, and the order confirmation opens only when the
 * reply's result is true.
 */
package com.zaltalio.shop.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.BaseApplication;
import com.zaltalio.shop.activity.LoginActivity;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.OrderConfirmActivity;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.cache.MapListCache;
import com.zaltalio.shop.cart.CartSelectionHelper;
import com.zaltalio.shop.cart.CartSelectionListener;
import com.zaltalio.shop.data.bean.OrderGroup;
import com.zaltalio.shop.data.bean.OrderGroup.CartGoods;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.json.JsonParser;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopCartAdapter extends BaseExpandableListAdapter implements ResponseListener, ResponseCallback2, ResponseCallback3 {

  /**
   * Called when removeCheckedGoods leaves no groups.
   */
  OnEmptyListener emptyListener;
  private List<OrderGroup> groups = new ArrayList<>();
  private CartSelectionListener summaryListener;
  /**
   * Set from each CartSelectionHelper toggle result and passed back into toggleAll, which needs
   * the current state in order to flip it.
   */
  private boolean allChecked = false; // 是否全部勾选
  private MainActivity activity;
  /**
   * Token of the current login, sent with each cart request and read again in the constructor and
   * in setGroups.
   */
  String userId = UserSession.getInstance().getToken();
  private String emptyText = "";
  private int checkedCount;

  /**
   * 点击事件(勾选按钮、全选、结算)
   */
  OnClickListener checkClickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {

      switch (v.getId()) {

        case R.id.ivCheckGroup: // 点击店铺组选定按钮
        {
          // Group check icons carry the group position as their tag, set in getGroupView.
          int p = Integer.parseInt(String.valueOf(v.getTag()));
          // toggleGroup returns the new select-all state, and notifySummary passes it on before
          // the totals are refreshed.
          allChecked = CartSelectionHelper.toggleGroup(groups, p);
          notifySummary();
          refreshSummary();
          notifyDataSetChanged();
        }
        break;
        case R.id.ivCheckGood: { // 点击商品选定按钮
          String str = String.valueOf(v.getTag());
          // Goods icons carry "group,child" positions from getChildView, so "1,0" toggles the
          // first goods of the second shop. A tag without a comma is ignored.
          if (str.contains(",")) {
            String[] arr = str.split(",");
            int gp = Integer.parseInt(arr[0]);
            int cp = Integer.parseInt(arr[1]);
            allChecked = CartSelectionHelper.toggleChild(groups, gp, cp);
            notifySummary();
            refreshSummary();
            notifyDataSetChanged();
          }
        }
        break;
        case R.id.iv_Select_All: { // checkbox选择全部切换
          // Unlike the other branches, this one does not call notifySummary. The clicked ImageView
          // and the current state are handed to the helper.
          allChecked = CartSelectionHelper.toggleAll(groups, allChecked, (ImageView) v);
          refreshSummary();
          notifyDataSetChanged();
        }
        break;

        case R.id.tv_Settle: {
          // tag_isDel chooses between deleting the checked goods and settling them. If that tag is
          // absent, unboxing null here throws a NullPointerException.
          boolean isDel = (boolean) v.getTag(R.id.tag_isDel);
          if (CartSelectionHelper.hasCheckedItems(groups)) {
            if (isDel) {
              removeCheckedGoods();
            } else {
              DialogManager.getInstance().showProgressDialog(activity);
              String[] arr = CartSelectionHelper.calculateTotals(groups);
              // The third value from calculateTotals is the same one refreshSummary passes as the
              // third argument to onItemsChanged. The progress dialog shown above is dismissed in
              // onSuccess.
              ApiClient.comparePoints(userId, arr[2], ShopCartAdapter.this);
            }
          } else {
            if (isDel) {
              // With nothing checked, no request is sent and only a toast tells the user what is
              // missing.
              ToastHelper.getInstance().show(activity, "商品信息不能为空!");
            } else {
              ToastHelper.getInstance().show(activity, "请选择商品!");
            }
          }
        }
        break;
        default:
          break;
      }
    }
  };
  private void showLoading(String loadingTitle) {
    DialogManager.getInstance().showProgressDialog(activity);
  }

  public ShopCartAdapter(MainActivity activity) {
    super();
    this.activity = activity;
    userId = UserSession.getInstance().getToken();
  }

  /**
   * This replaces the reference, takes the current login's token and recomputes totals. The caller
   * must trigger a redraw.
   */
  public void setGroups(List<OrderGroup> groups) {
    this.groups = groups;
    userId = UserSession.getInstance().getToken();
    refreshSummary();
  }

  /**
   * 设置选中变化监听器
   */
  public void setSummaryListener(CartSelectionListener listener) {
    this.summaryListener = listener;
  }

  /**
   * 获取点击事件监听器
   */
  public OnClickListener getCheckClickListener() {
    return checkClickListener;
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return groups.get(groupPosition).getGoodsList().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return groups.get(groupPosition).getGoodsList().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions, so the same child id repeats across groups, and hasStableIds
    // returns false.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupHolder holder = null;
    if (convertView == null) {
      holder = new GroupHolder();
      // The views are looked up once per inflated row and reused later through the holder kept in
      // the row's tag.
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_elv_group_shopcar, parent, false);
      holder.shopName = (TextView) convertView.findViewById(R.id.tvShopNameGroup);
      holder.shopCheck = (ImageView) convertView.findViewById(R.id.ivCheckGroup);
      holder.shopContainer = (RelativeLayout) convertView.findViewById(R.id.rl_group_shopcar);
      convertView.setTag(holder);
    } else {
      holder = (GroupHolder) convertView.getTag();
    }
    String name = groups.get(groupPosition).getShopName();
    holder.shopName.setText(name);

    // 设置勾选图标
    CartSelectionHelper.setCheckIcon(groups.get(groupPosition).isChecked(), holder.shopCheck);
    // Read back by the ivCheckGroup branch of checkClickListener.
    holder.shopCheck.setTag(groupPosition);
    holder.shopCheck.setOnClickListener(checkClickListener);

    final String shopId = groups.get(groupPosition).getStoreId();
    // Tapping the shop header opens that shop's detail page, identified by its store id.
    holder.shopContainer.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("storeId", shopId);

        activity.startActivity(intent);
      }
    });

    return convertView;
  }

  @Override
  public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ChildHolder holder = null;
    if (convertView == null) {
      holder = new ChildHolder();
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_elv_child_shopcar, parent, false);
      holder.divider = convertView.findViewById(R.id.view_spit);
      holder.goodsName = (TextView) convertView.findViewById(R.id.tvItemChild);
      holder.goodsCheck = (ImageView) convertView.findViewById(R.id.ivCheckGood);
      holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.llGoodInfo);
      holder.addButton = (TextView) convertView.findViewById(R.id.tv_Add);
      holder.reduceButton = (TextView) convertView.findViewById(R.id.tv_Reduce);
      holder.goodsSpec = (TextView) convertView.findViewById(R.id.tvGoodsParam);
      holder.priceNew = (TextView) convertView.findViewById(R.id.tvPriceNew);
      holder.priceOld = (TextView) convertView.findViewById(R.id.tvPriceOld);
      holder.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      holder.goodsNum = (TextView) convertView.findViewById(R.id.tvNum);
      holder.goodsImage = (ImageView) convertView.findViewById(R.id.ivGoods);

      convertView.setTag(holder);
    } else {
      holder = (ChildHolder) convertView.getTag();
    }

    // Only the last goods of each shop shows the divider view.
    if (childPosition == groups.get(groupPosition).getGoodsList().size() - 1) {
      holder.divider.setVisibility(View.VISIBLE);
    } else {
      holder.divider.setVisibility(View.GONE);
    }
    String url = groups.get(groupPosition).getGoodsList().get(childPosition).getImageUrl();
      // A failed load shows the placeholder drawable as the error image.
      com.bumptech.glide.Glide.with(activity).load(url).error(R.drawable.empty_home_two).crossFade().centerCrop().into(holder.goodsImage);

    final CartGoods goods = groups.get(groupPosition).getGoodsList().get(childPosition);
    String goodsSpec  = goods.getSpec();     //规格
    if (StringUtils.isEmpty(goodsSpec)){
      holder.goodsSpec.setVisibility(View.GONE);
    }else {
      holder.goodsSpec.setVisibility(View.VISIBLE);
      holder.goodsSpec.setText("规格："+goodsSpec);
    }
    boolean checked = groups.get(groupPosition).getGoodsList().get(childPosition).isChecked();
    String oldPrice = goods.getMarketPrice() +"积分";   //市场价
    String newPrice;               //跟新价
    if ("0".equals(goods.getPriceFlag())){
      newPrice = goods.getPrice()+"积分";
    }else {
     newPrice = goods.getSalePrice()+"积分";
    }
    String num = goods.getCount();
    String name = groups.get(groupPosition).getGoodsList().get(childPosition).getGoodsName();
    final String id = groups.get(groupPosition).getGoodsList().get(childPosition).getGoodsId();
    // Parsed back by the ivCheckGood branch of checkClickListener.
    holder.goodsCheck.setTag(groupPosition + "," + childPosition);
    holder.goodsName.setText(name);
    holder.priceNew.setText(goods.getPoints()+"积分"+"+\u00a5"+goods.getPrice());
    holder.priceOld.setText(oldPrice);   //市场价格
    holder.goodsNum.setText(num);
    // Both buttons carry the goods object, so their handlers change the same CartGoods that the
    // list holds.
    holder.addButton.setTag(goods);
    holder.reduceButton.setTag(goods);
    // 设置勾选图标
    CartSelectionHelper.setCheckIcon(checked, holder.goodsCheck);
    holder.goodsCheck.setOnClickListener(checkClickListener);
    final String stock = groups.get(groupPosition).getGoodsList().get(childPosition).getStock(); //库存
    holder.addButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Count and stock are parsed as integers on each tap, and a non-numeric value throws
        // NumberFormatException. With count 3 and stock 3, the tap only shows the out-of-stock
        // toast.
        if (Integer.valueOf(goods.getCount()) < Integer.valueOf(stock)) {
          // changeQuantity receives the tvNum view found through the button's parent, so this
          // row's number updates without notifyDataSetChanged.
          CartSelectionHelper.changeQuantity(true, (CartGoods) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tvNum));
          refreshSummary();
          String goodsNum = groups.get(groupPosition).getGoodsList().get(childPosition).getCount();  //获取购买数量
          // The count is read again after the change and sent as "goodsId_count": id "42" raised
          // to 4 sends "42_4".
          ApiClient.addToCart(userId, id + "_" + goodsNum, (ResponseCallback3) ShopCartAdapter.this);

        } else {
          ToastHelper.getInstance().show(activity, "库存不足！");

        }
      }
    });
    holder.reduceButton.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // This button never lowers the quantity below 1. At 1, a toast is shown instead.
        if (Integer.valueOf(goods.getCount()) > 1) {
          CartSelectionHelper.changeQuantity(false, (CartGoods) v.getTag(),
              (TextView) ((View) v.getParent()).findViewById(R.id.tvNum));
          refreshSummary();
          String goodsNum = groups.get(groupPosition).getGoodsList().get(childPosition).getCount(); //获取购买数量
          ApiClient.addToCart(userId, id + "_" + goodsNum, (ResponseCallback3) ShopCartAdapter.this);
        } else {
          ToastHelper.getInstance().show(activity, "受不了了，宝贝不能再少了哦");

        }
      }
    });

    final String goodsCommonid = groups.get(groupPosition).getGoodsList().get(childPosition).getGoodsCommonId();
    holder.infoLayout.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("goodsCommonid", goodsCommonid);
        Logger.e("goodsCommonid=", goodsCommonid);
        activity.startActivity(intent);
      }
    });

    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {

    // Children are not selectable, because taps are handled by each row's own check icon, buttons
    // and info area.
    return false;
  }

  class ChildHolder {
    ImageView goodsImage;
    TextView goodsNum, priceOld, priceNew, goodsName,goodsSpec;
    ImageView goodsCheck;
    TextView reduceButton, addButton;
    LinearLayout infoLayout;
    View divider;
  }

  class GroupHolder {
    TextView shopName;
    ImageView shopCheck;
    RelativeLayout shopContainer;
  }

  /**
   * 跳转结算页面
   */
  private void goToCheckout() {
    // Only a logged-in user reaches checkout. Otherwise the login screen opens and nothing is
    // cached.
    if (BaseApplication.getContext().isLogin()) {
      final Intent intent = new Intent(activity, OrderConfirmActivity.class);
      List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
      for (int i = 0; i < groups.size(); i++) {
        for (int j = 0; j < groups.get(i).getGoodsList().size(); j++) {
          if (groups.get(i).getGoodsList().get(j).isChecked()) {

            // Each checked goods becomes a map of id, common id and count. The list travels
            // through the MapListCache singleton, not through the Intent.
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", groups.get(i).getGoodsList().get(j).getGoodsId());
            map.put("goodsCommonId", groups.get(i).getGoodsList().get(j).getGoodsCommonId());
            map.put("goodsCount", groups.get(i).getGoodsList().get(j).getCount());
            lists.add(map);
          }

        }
      }
      MapListCache.getInstance().setEntries(lists);
      activity.startActivity(intent);
    } else {
      Intent intent = new Intent(activity, LoginActivity.class);
      activity.startActivity(intent);
    }

  }

  /**
   * 通知全选状态变化
   */
  private void notifySummary() {
    if (summaryListener != null) {
      summaryListener.onCheckedChanged(allChecked);
    }
  }

  /**
   * 刷新合计
   */
  private void refreshSummary() {
    String[] totals = CartSelectionHelper.calculateTotals(groups);
    // Totals are forwarded only when a listener is set and calculateTotals returned an array, and
    // the three strings go out in array order.
    if (summaryListener != null && totals != null) {
      summaryListener.onItemsChanged(totals[0], totals[1], totals[2]);
    }
  }

  // 移除选中元素 (从后往前删除)
  private void removeCheckedGoods() {
    // 待删除
    ArrayList<String> removelList = new ArrayList<>();
    // The ids of checked goods are joined by "_" for the server. With shop A holding x (checked)
    // and y, and shop B holding z (checked), x gets "_" because y follows it, and z is last
    // overall, giving "x_z".
    String id = "";
    for (int i = 0; i < groups.size(); i++) {  //遍历组
      for (int j = 0; j < groups.get(i).getGoodsList().size(); j++) {  //遍历组中的孩子
        // 是否选定
        if (groups.get(i).getGoodsList().get(j).isChecked()) {
          removelList.add(groups.get(i).getGoodsList().get(j).getGoodsId());   //将选中的id保存
          if (j < groups.get(i).getGoodsList().size() - 1) {
            id = id + groups.get(i).getGoodsList().get(j).getGoodsId() + "_";
          } else if (i + 1 < groups.size()) {
            id = id + groups.get(i).getGoodsList().get(j).getGoodsId() + "_";

          } else {
            id = id + groups.get(i).getGoodsList().get(j).getGoodsId();
          }
        }
      }
    }
    // A trailing "_" remains when the last goods of the last shop is unchecked: only x checked
    // gives "x_", which is trimmed here to "x".
    if (id.endsWith("_")) {
      id = id.substring(0, id.length() - 1);
    }
    for (int i = 0; i < groups.size(); i++) {
      // 组总数
      checkedCount = checkedCount + groups.get(i).getGoodsList().size();
    }
    // 全部选中则清空
    if (removelList.size() == checkedCount) {
      // The whole list is replaced by a new empty one, so the caller's list object is no longer
      // the one this adapter holds.
      groups = new ArrayList<>();
    } else {
      // 遍历 所有组
      for (int i = 0; i < groups.size(); i++) {
        // 遍历 所有子元素
        for (int j = groups.get(i).getGoodsList().size() - 1; j >= 0; j--) {
          // 遍历保存id
          for (int k = 0; k < removelList.size(); k++) {
            // Goods are walked from the end so that removing index j does not shift those still to
            // be checked. Every goods whose id matches a checked id is removed.
            if (removelList.get(k).equals(groups.get(i).getGoodsList().get(j).getGoodsId())) {
              // 从逻辑数据移除
              this.groups.get(i).getGoodsList().remove(j);
              break;
            }
          }
        }
      }
      // 遍历组 移除空组
      for (int i = groups.size() - 1; i >= 0; i--) {
        // Shops left with no goods are dropped, again walking backwards so the indices stay valid.
        if (groups.get(i).getGoodsList().size() == 0) {
          groups.remove(i);
        }
      }
    }
    if (groups.size() == 0) {  //已经为空
      // The bottom bar and the empty view are looked up in the activity's layout, so those ids
      // must exist there.
      activity.findViewById(R.id.rl_Bottom_Bar).setVisibility(View.GONE);
      activity.findViewById(R.id.rl_ShoppingCart_Empty).setVisibility(View.VISIBLE);
      if (emptyListener != null) {
        emptyListener.onEmpty();
      }

    }
    // The local list and the UI change before the server answers. The removal result only shows a
    // toast in onSuccess.
    refreshSummary();
    notifyDataSetChanged();
    // All checked ids go out in one request, after the local list has already changed.
    ApiClient.removeFromCart (userId, id, (ResponseCallback3) this);
  }

  public interface OnEmptyListener {
    void onEmpty();
  }

  public void setEmptyListener(OnEmptyListener emptyListener) {
    this.emptyListener = emptyListener;
  }

  @Override
  public boolean onSuccess(PQYStringResponse response, String flag) {
      // Replies are told apart by flag: joining does nothing, removal shows a toast on code 200,
      // and coupon receipt shows the server message.
      if ("shopcart/joinShopCart".equals(flag)) {
      } else if ("shopcart/removeShopCart".equals(flag)) {
        if ("200".equals(response.getCode())) {
          ToastHelper.getInstance().show(activity, "已从购物车中移除");
        }
      } else if ("coupon/receive".equals(flag)) {
        ToastHelper.getInstance().show(activity, response.getMessage());
      }
    return true;
  }

  @Override
  public boolean onSuccess(PQYCommonResponse response, String params) {

    if ("coupon/couponList".equals(params)) {
      // Here only the coupon list reply dismisses the progress dialog.
      DialogManager.getInstance().dismissProgressDialog();
    }
    return true;
  }

  @Override
  public boolean onRawResponse(String response, String flag) {
    boolean toShow = false;
    // Every raw reply is parsed as a string response. An unparsable reply shows a server-error
    // toast, a non-200 reply closes the progress dialog and shows the server message, and a 200
    // reply shows nothing. The method returns true exactly when a toast was shown.
    PQYStringResponse response2 = JsonParser.parse(response, PQYStringResponse.class);
    if (StringUtils.isNull(response2)) {
      toShow = true;
      ToastHelper.getInstance().show(BaseApplication.getContext(), "服务器异常");
    } else {
      if ("200".equals(response2.getCode())) {
        toShow = false;
      } else {
        toShow = true;
        DialogManager.getInstance().dismissProgressDialog();
        ToastHelper.getInstance().show(BaseApplication.getContext(), response2.getMessage());
      }
    }
    return toShow;
  }

  @Override
  public boolean onError(String response, String flag) {
    // Errors get no handling here, and false is returned.
    return false;
  }

  @Override
  public boolean onSuccess(PQYResponse response, String flag) {
    // The flag is matched with contains, so any flag that includes comparePoints is handled here.
    // This branch closes the dialog that the settle button opened and reads the result field of
    // the reply's map.
    if (flag.contains("comparePoints")) {
      DialogManager.getInstance().dismissProgressDialog();
      String result = MapUtils.getString(response.getCommonMapDate(), "result");
      // Only the exact string "true" leads to checkout. Any other value, including null, shows the
      // insufficient-points toast.
      if ("true".equals(result)) {
        goToCheckout();
      } else {
        ToastHelper.getInstance().show(activity, "您当前积分不足以购买此商品！");
      }
    }
    return true;
  }
}
