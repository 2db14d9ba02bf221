/*
 * A bottom popup for choosing a product's options and quantity before adding it to the cart or
 * buying it now. The constructor parses specJson into parallel lists of spec ids and names. It
 * then parses optionsJson into a label plus a WrapLayout of option TextViews for each group, and
 * wires the clicks through bindOptionClicks. Each click records the group id and value in
 * selectedOptions and rebuilds selectedSpec in ascending id order. Once every spec has a choice,
 * the listener receives onSpecSelected. refreshView casts the context to ProductDetailsActivity
 * and reads its cartGoods, while show and onDismiss dim and restore that activity's window alpha.
 */
package com.zaltalio.shop.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.adapter.GridItemAdapter;
import com.zaltalio.shop.model.ProductInfo;
import com.zaltalio.shop.util.CircleCrop;
import com.zaltalio.shop.util.StringUtils;
import com.zaltalio.shop.wraplayout.WrapLayout;
import com.zaltalio.shop.wraplayout.WrapLayout.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CommitPrefEdits")
public class ProductPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

	private Context context;

	private LinearLayout addToCartLayout;
	private LinearLayout buyNowLayout;

	private ImageView productImage;
	private TextView priceView;
	private TextView nameView;
	private TextView addButton;
	private TextView reduceButton;
	private TextView numberView;
	private TextView stockView;
	private TextView buyNowButton;
	private TextView putInButton;
	private ProductPopupListener listener;
	private PopupWindow popupWindow;
	private GridItemAdapter adapter;
	/**
	 * The lowest quantity the minus button allows.
	 */
	private final int minCount = 1;
	private String productName;
	private String productCode;

	private LinearLayout specContainer;
	private String productSpec;

	/**
	 * Filled in step with specNames, so specKeys.get(i) is the id whose display name is
	 * specNames.get(i).
	 */
	List<String> specKeys = new ArrayList<String>(); // 分类标签存放处
	List<String> specNames = new ArrayList<String>(); // 分类名字存放处
	List<WrapLayout> wrapLayouts = new ArrayList();
	/**
	 * Key is the group's index in optionsJson order; value is that group's option TextViews.
	 */
	Map<Integer, List<TextView>> optionViews = new HashMap();
	/**
	 * Key is the Integer group id taken from optionsJson; value is the chosen option text. When
	 * its size equals specKeys.size(), every group has a choice, and that is the test before
	 * buying, adding to the cart or calling onSpecSelected.
	 */
	Map selectedOptions = new HashMap(); // 已选中的子分类

	int[] sortedKeys; // 排序后的分类
	String selectedSpec; // 已选中商品规格结果
	View numberLayout;
	TextView stockLimitView;
	String specJson;
	String optionsJson;

	public String price, title, specs, maxStock, points, pointsPrice, pointsLabel;
	String stockLabel = "库存量：";
	ProductDetailsActivity activity;

	// 创建一个弹窗
	public ProductPopupWindow(Context context, String productName, String productCode, String productSpec, String specJson, String optionsJson, String price, String title, String specs, String maxStock, String points, String pointsPrice, String pointsLabel) {
		super();
		this.context = context;
		this.productName = productName;
		this.productCode = productCode;
		this.productSpec = productSpec;
		this.specJson = specJson;
		this.optionsJson = optionsJson;
		this.price = price;
		this.title = title;
		this.specs = specs;
		this.maxStock = maxStock;
		this.points = points;
		this.pointsPrice = pointsPrice;
		this.pointsLabel = pointsLabel;
		View layout = LayoutInflater.from(context).inflate(R.layout.popwindow_details, null);
		layout.findViewById(R.id.buy_now).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {

					try {

						// A positive cartGoods.shopPhone acts as the purchase limit. For example,
						// with shopPhone "2" and a count of 3, 2 < 3, so a toast shows and nothing
						// is bought. If activity is null or any value fails to parse, the code
						// jumps to the catch, skips the remaining checks and goes on to the buy
						// step.
						if (activity.cartGoods != null && !StringUtils.isEmpty(activity.cartGoods.shopPhone) && Integer.parseInt(activity.cartGoods.shopPhone) > 0 && Integer.parseInt(activity.cartGoods.shopPhone) < Integer.parseInt(numberView.getText().toString())) {
							ToastHelper.getInstance().show(context, "不能超过限购数量");
							return;
						}
						if (Integer.parseInt(numberView.getText().toString()) > Integer.parseInt(maxStock)) {
							ToastHelper.getInstance().show(context, "不能超过库存数量");
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// With specs, buying needs one choice per spec group; without specJson it
					// proceeds directly.
					if (!StringUtils.isEmpty(specJson)) {
						if (selectedOptions.size() == specKeys.size()) {
							listener.onBuyNow(numberView.getText().toString());
						} else {
							ToastHelper.getInstance().show(context, "请选择分类");
						}
					} else {
						listener.onBuyNow(numberView.getText().toString());
					}
				}

			}
		});
		

		layout.findViewById(R.id.popwindow_detilas_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopup();
			}
		});

		addToCartLayout = (LinearLayout) layout.findViewById(R.id.popwindow_details_buy_now_layout);
		buyNowLayout = (LinearLayout) layout.findViewById(R.id.popwindow_details_buy_now_layout2);

		priceView = (TextView) layout.findViewById(R.id.popwindow_details_price);
		productImage = (ImageView) layout.findViewById(R.id.popwindowsdf2);
		nameView = (TextView) layout.findViewById(R.id.popwindow_details_name);
		numberLayout = LayoutInflater.from(context).inflate(R.layout.popup_include_num, null);
		stockLimitView = (TextView) numberLayout.findViewById(R.id.popup_inclucj_kucunNumber);
		addButton = (TextView) numberLayout.findViewById(R.id.pop_add);
		reduceButton = (TextView) numberLayout.findViewById(R.id.pop_reduce);
		numberView = (TextView) numberLayout.findViewById(R.id.pop_num);
		// A maxStock of exactly "0" shows buyNowLayout, sets the count to 0 and leaves the plus
		// and minus buttons without handlers. A null maxStock leaves both layouts as inflated.
		if (maxStock != null) {
			if (maxStock.equals("0")) {
				buyNowLayout.setVisibility(View.VISIBLE);
				addToCartLayout.setVisibility(View.GONE);
				numberView.setText("0");
			} else {
				buyNowLayout.setVisibility(View.GONE);
				addToCartLayout.setVisibility(View.VISIBLE);
				addButton.setOnClickListener(this);
				reduceButton.setOnClickListener(this);
			}
		}

		stockView = (TextView) numberLayout.findViewById(R.id.popup_inclucj_kucun);

		specContainer = (LinearLayout) layout.findViewById(R.id.popwindow_details_addview);
		// Must come after stockView and stockLimitView are found, because refreshView writes both.
		// It also sets activity, which show and the click handlers read.
		refreshView();

		buyNowButton = (TextView) layout.findViewById(R.id.buy_now);
		putInButton = (TextView) layout.findViewById(R.id.put_in);
		putInButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// listener is not null-checked here, so setListener must be called before this
				// button can be tapped.
				if (StringUtils.isEmpty(specJson)) {
					listener.onAddToCart(numberView.getText().toString());
				} else {
					checkAndAddToCart();
				}
			}
		});
		// 创建分割的数组
		if (!StringUtils.isEmpty(specJson)) {
			// Text-stripping parse, not a JSON parser: braces, backslashes and quotes are removed,
			// then the text is split on commas and colons. For example, {"12":"Color","15":"Size"}
			// gives specKeys [12, 15] and specNames [Color, Size]. Ids and names must not contain
			// commas or colons, and an entry without a colon throws.
			String sp3 = specJson.replace("{", "").replace("}", "").replace("\\", "").replace("\"", "").replace("\"", "");
			String result3[] = sp3.split(",");
			for (int i = 0; i < result3.length; i++) {
				specKeys.add(result3[i].split(":")[0]); // 分割数组后存入
				specNames.add(result3[i].split(":")[1]); // 分割数组后存入
			}

		}

		if (!StringUtils.isEmpty(optionsJson)) {
			// 分割商品标签信息
			String objectitem = optionsJson.replace("{", "").replace("}", "").replace("\\", "").replace("\"", "").replace("\"", "");
			String sp2 = objectitem;
			// Groups are split on "],". For example, {"12":["Red","Blue"],"15":["S","M"]} is
			// stripped to 12:[Red,Blue],15:[S,M], which gives "12:[Red,Blue" and "15:[S,M]".
			String result2[] = sp2.split("],");

			// 复选框单选逻辑
			final List<TextView> textViews = new ArrayList<TextView>();
			for (int i = 0; i < result2.length; i++) {
				TextView TextViews = new TextView(context);
				// This loop runs up to result2.length but indexes specKeys, so there must be at
				// least as many specs as option groups. The label takes the name whose id matches
				// the group id, ignoring spaces.
				for (int j = 0; j < result2.length; j++) {
					if (specKeys.get(j).replace(" ", "").equals(result2[i].split(":")[0].replace(" ", ""))) {
						TextViews.setText(specNames.get(specKeys.indexOf((specKeys.get(j)))));
					}
				}
				final List<String> lists2 = new ArrayList<String>();
				// Takes the text after the first colon, up to a second colon if there is one, then
				// drops the brackets and splits on commas. For example, "12:[Red,Blue" gives [Red,
				// Blue].
				String objectitem2 = result2[i].split(":")[1];
				String sp4 = objectitem2.replace("]", "").replace("[", "");
				String result4[] = sp4.split(",");
				for (int p = 0; p < result4.length; p++) {
					lists2.add(result4[p]);
				}
				TextViews.setPadding(10, 10, 10, 10);
				specContainer.addView(TextViews);

				final List<TextView> optionViewsList = new ArrayList<TextView>();

				final WrapLayout wrapLayout = new WrapLayout(context);
				wrapLayout.setHorizontalSpacing(20);
				wrapLayout.setVerticalSpacing(15);
				wrapLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				wrapLayouts.add(wrapLayout);
				for (int j = 0; j < lists2.size(); j++) {
					TextView textView = new TextView(context);
					textView.setText(lists2.get(j));
					textView.setBackgroundResource(R.drawable.shape_popshopcaradd);
					wrapLayout.addView(textView);
					optionViewsList.add(textView);
					optionViews.put(i, optionViewsList);
				}

				specContainer.addView(wrapLayout);
				// getLayoutParams returns LinearLayout.LayoutParams only because addView has just
				// attached the WrapLayout to specContainer; reading it before addView would give
				// null.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wrapLayout.getLayoutParams();
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.leftMargin = 10;
				wrapLayout.setLayoutParams(params);

				// 为减少按钮加载
				if (i == result2.length - 1)
					specContainer.addView(numberLayout);
			}
			// Must run after every group is built, because it indexes wrapLayouts, optionViews and
			// result2 by the same position.
			bindOptionClicks(result2);
		} else {// 为减少按钮加载
			specContainer.addView(numberLayout);
		}

		// Full width, and height wrapped to the content.
		popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 动画效果 从底部弹起
		popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOnDismissListener(this);
	}

	/**
	 * Bubble sort in place: length passes of adjacent swaps put the array in ascending order, and
	 * the same array is returned. For example, [15, 3, 8] becomes [3, 15, 8], then [3, 8, 15] in
	 * the first pass.
	 */
	public static int[] sortArray(int[] array) {

		int length = array.length;// 带排序数组长度
		for (int j = length; j > 0; j--) {

			for (int i = 0; i < length - 1; i++) {
				if (array[i] > array[i + 1]) { // 比较交换数据
					int t = array[i];
					array[i] = array[i + 1];
					array[i + 1] = t;
				}
			}
		}
		return array;
	}

	private void bindOptionClicks(final String[] result2) {
		for (int i = 0; i < wrapLayouts.size(); i++) {

			final WrapLayout WrapLayout = wrapLayouts.get(i);
			// The tag is the group's numeric id with spaces removed, and it becomes the key in
			// selectedOptions. A non-numeric id throws NumberFormatException here.
			WrapLayout.setTag(Integer.parseInt(result2[i].split(":")[0].replace(" ", "")));

			final List<TextView> optionViewList = optionViews.get(i);
			for (int j = 0; j < optionViewList.size(); j++) {
				// 设置标签Position
				optionViewList.get(j).setTag(i);
			}

			WrapLayout.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					// Highlights only the clicked option in this group and resets the others. The
					// inner i is local to this callback.
					for (int i = 0; i < optionViewList.size(); i++) {
						// 取标签container
						if (i == position) { // 如果是选择的
							optionViewList.get(position).setBackgroundResource(R.drawable.shape_popshopcaradd_selector);
							optionViewList.get(position).setTextColor(context.getResources().getColor(R.color.white));

							// 根据标签container取到其顶部标签的id用于识别label
							int id = (int) WrapLayout.getTag();
							String value = optionViewList.get(position).getText().toString().trim();
							// Picking again in the same group overwrites the earlier value,
							// because the key is the group id.
							selectedOptions.put(id, value); // 存入已选中商品分类
							updateSelectedSpec(); // 刷新选中的规格

							// 点完后获取规格并返回Activit获取规格下库存等信息
							if (selectedOptions.size() == specKeys.size()) {
								// Called without a null check, so setListener must come before any
								// option click.
								listener.onSpecSelected(selectedSpec);
							}

						} else { // 如果不是选择的
							optionViewList.get(i).setBackgroundResource(R.drawable.shape_popshopcaradd);
							optionViewList.get(i).setTextColor(context.getResources().getColor(R.color.black));
						}
					}
				}
			});

		}

	}

	// 立即加入购物车
	private void checkAndAddToCart() {
		// Adding needs one choice per spec group, counted by the entries in selectedOptions.
		if (selectedOptions.size() == specKeys.size()) {
			listener.onAddToCart(numberView.getText().toString());
		} else {
			ToastHelper.getInstance().show(context, "请选择分类");
		}
	}

	// 刷新商品规格
	public void updateSelectedSpec() {
		// Appends each selected value whose id appears in sortedKeys, in ascending id order, and
		// then cuts the trailing "/". For example, selections {15: M, 12: Red} with sortedKeys
		// [12, 15] give "Red/M". In this file it runs right after a put, so the string is not
		// empty when substring cuts it. A selected id that is missing from specJson is left out.
		selectedSpec = ""; // 用于临时数据
		buildSpecArray();
		for (int i = 0; i < sortedKeys.length; i++) {
			for (Object valueoptions : selectedOptions.entrySet()) {
				Map.Entry optionsMap = (Map.Entry) valueoptions;
				int key = (int) optionsMap.getKey();
				if (sortedKeys[i] == key) {
					selectedSpec += selectedOptions.get(key) + "/";
				}
			}
		}
		selectedSpec = selectedSpec.substring(0, selectedSpec.length() - 1);
	}

	public void buildSpecArray() {
		// Parses each spec id, with spaces removed, into an int and sorts the results ascending; a
		// non-numeric id throws.
		sortedKeys = new int[specKeys.size()];// 排数数组
		for (int i = 0; i < specKeys.size(); i++) {
			sortedKeys[i] = Integer.parseInt(specKeys.get(i).replace(" ", ""));
		}
		sortedKeys = sortArray(sortedKeys); // 排序
	}

	public void setListener(ProductPopupListener listener) {
		this.listener = listener;
	}

	public interface ProductPopupListener {

		public void onAddToCart(String num);

		public void onBuyNow(String num);

		public void onSpecSelected(String spec);

		public void onClosed();

	}

	@Override
	public void onDismiss() {

		if (listener != null) {
			listener.onClosed();
		}
		// 恢复背景的透明度
		if (activity != null) {
			WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
			lp.alpha = 1f;
			activity.getWindow().setAttributes(lp);
		}
	}

	/**
	 * cunzaika and usingcard choose which buttons show: (true, "1") shows the cart button only,
	 * (false, "2") and (false, "1") show buy only, and (true, "3") shows both. Any other pair
	 * keeps the current visibility. usingcard must be non-null, and activity must have been set by
	 * refreshView for the dimming.
	 */
	public void show(View parent, boolean cunzaika, String usingcard) {
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		if (cunzaika && usingcard.equals("1")) {
			putInButton.setVisibility(View.VISIBLE);
			buyNowButton.setVisibility(View.GONE);
		} else if (!cunzaika && usingcard.equals("2")) {
			putInButton.setVisibility(View.GONE);
			buyNowButton.setVisibility(View.VISIBLE);
		} else if (cunzaika && usingcard.equals("3")) {
			putInButton.setVisibility(View.VISIBLE);
			buyNowButton.setVisibility(View.VISIBLE);
		} else if (!cunzaika && usingcard.equals("1")) {
			putInButton.setVisibility(View.GONE);
			buyNowButton.setVisibility(View.VISIBLE);
		}

		// 弹窗时候背景变暗
		WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
		lp.alpha = 0.8f;
		activity.getWindow().setAttributes(lp);
	}

	public void dismissPopup() {
		// refreshView after dismissing resets the name, stock, price and image for the next show.
		// The chosen count and selectedOptions are kept.
		popupWindow.dismiss();
		refreshView();
	}

	public void refreshView() {
		// Writes the constructor values first, then overrides them from the activity's cartGoods.
		// A score other than 0 or 3 shows the original price in points, the name comes from
		// getColor and the stock from getShipMode, and a ship mode of 0 switches to buyNowLayout.
		// Any exception, such as a context that is not a ProductDetailsActivity or a null
		// cartGoods, stops at that point and keeps what was already written.
		nameView.setText(title);
		stockView.setText(stockLabel + maxStock);
		priceView.setText(pointsLabel + "积分+¥" + pointsPrice);
		loadImage(specs, productImage);
		try {
			activity = (ProductDetailsActivity) context;
			ProductInfo cartGoods = activity.cartGoods;
			if (activity.cartGoods.getScore() != 3 && activity.cartGoods.getScore() != 0) {
				priceView.setText(cartGoods.getOriginalPrice() + "积分");
			}
			nameView.setText(activity.cartGoods.getColor());
			stockView.setText(stockLabel + activity.cartGoods.getShipMode());
			if (activity.cartGoods.getShipMode() == 0) {
				addToCartLayout.setVisibility(View.GONE);
				buyNowLayout.setVisibility(View.VISIBLE);
			} else {
				addToCartLayout.setVisibility(View.VISIBLE);
				buyNowLayout.setVisibility(View.GONE);
			}
			// The limit text is shown only when the score is nonzero and shopPhone parses to a
			// positive number; otherwise it is cleared.
			if (activity.cartGoods.getScore() != 0) {
				if (Integer.parseInt(activity.cartGoods.shopPhone) > 0) {
					stockLimitView.setText("(活动商品每个ID限购" + activity.cartGoods.shopPhone + "件)");
				} else {
					stockLimitView.setText("");
				}
			} else {
				stockLimitView.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pop_add:
				// Adding stops when the count text equals the limit, or when the count is not
				// below maxStock.
				if (activity.cartGoods != null && !StringUtils.isEmpty(activity.cartGoods.shopPhone) && Integer.parseInt(activity.cartGoods.shopPhone) > 0 && numberView.getText().toString().equals(activity.cartGoods.shopPhone)) {
					ToastHelper.getInstance().show(context, "不能超过限购数量");
				} else if (Integer.valueOf(numberView.getText().toString()) < Integer.valueOf(maxStock)) {
					String s = "" + ((Integer.valueOf(numberView.getText().toString()) + 1));
					numberView.setText(s);
				} else {
					ToastHelper.getInstance().show(context, "不能超过最大库存量");
				}
				break;
			case R.id.pop_reduce:
				// With a count of 1 or less, minus only shows a toast.
				if (Integer.valueOf(numberView.getText().toString()) <= minCount) {
					ToastHelper.getInstance().show(context, "购买数量不能低于1件");
				} else {
					String s = "" + ((Integer.valueOf(numberView.getText().toString()) - 1));
					numberView.setText(s);
				}
				break;
			default:
				break;
		}
	}

	public void loadImage(final String url, final ImageView imageView) {
		// Shows the placeholder while loading. On failure it loads that same placeholder drawable
		// again, circle-cropped through CircleCrop.
		Glide.with(context).load(url).placeholder(R.drawable.empty_home_two).crossFade().into(new GlideDrawableImageViewTarget(imageView) {
			@Override
			public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
				super.onResourceReady(drawable, anim);

			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {

				super.onLoadFailed(e, errorDrawable);
				Glide.with(context).load(Integer.valueOf(R.drawable.empty_home_two)).placeholder(R.drawable.empty_home_two).transform(new CircleCrop(context)).into(imageView);
			}

		});
	}

	public void updateNum(String maxStock) {
		// Applies a new stock value with the same zero-stock rule as the constructor. A null value
		// sets the label first, then throws at equals and is caught.
		try {
			this.maxStock = maxStock;
			stockView.setText(stockLabel + this.maxStock);
			if (this.maxStock.equals("0")) {
				buyNowLayout.setVisibility(View.VISIBLE);
				addToCartLayout.setVisibility(View.GONE);
				numberView.setText("0");
			} else {
				buyNowLayout.setVisibility(View.GONE);
				addToCartLayout.setVisibility(View.VISIBLE);
				addButton.setOnClickListener(this);
				reduceButton.setOnClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
