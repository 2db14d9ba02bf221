/*
 * Fills the top part of a product detail screen: an image carousel with page dots, the price
 * lines, the shop name, shipping hints and a grid of full-reduction offers. onAttach must run
 * before onCreateView, because onCreateView copies the host activity's goodsInfo into product,
 * looks up the views and then calls bindProductInfo. bindProductInfo turns product.tag into a list
 * of picture URLs for setPictures, which rebuilds the pager pages and dots together. Those two are
 * kept in step by ImagePageChangeListener. The network callbacks only close the progress dialog
 * for "coupon/couponList" and show a toast for "coupon/receive".
 */
package com.zaltalio.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.LookPictureActivity;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.adapter.BannerPagerAdapter;
import com.zaltalio.shop.http.callback.CommonResponseCallback;
import com.zaltalio.shop.http.callback.StringResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.ProductInfo;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.WrapContentHeightViewPager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.ScreenUtil;
import com.zaltalio.shop.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both response callback types so it can be passed as the listener for coupon requests;
 * every callback reports whether it handled the response.
 */
public class DetailsTopInfosFragment extends Fragment implements CommonResponseCallback, StringResponseCallback {

    private View rootView;


    private WrapContentHeightViewPager viewPager;

    private ImageView pointView;

    /**
     * One dot per carousel page, at the same index as its page; rebuilt on each setPictures call
     * that has pictures and shared with ImagePageChangeListener.
     */
    private ImageView[] pointViews;

    private ViewGroup pointContainer;

    private BannerPagerAdapter pagerAdapter;

    private List<View> pageViews = new ArrayList<>();

    public TextView titleText;

    public TextView priceText;

    private TextView promotionPriceText, shippingFeeText;

    private TextView stockText;

    private TextView volumeText;

    private TextView shopNameText;

    private TextView shippingHintText;

    private TextView packagingText;

    private RelativeLayout shopLayout;

    private RelativeLayout specificationsLayout;

    private RelativeLayout promotionLayout;

    private GridView promotionGrid;

    private LinearLayout fullReductionLayout;

    /**
     * Host activity, set by a cast in onAttach; views and listeners read goodsInfo and call
     * selectTopInfos through it.
     */
    private ProductDetailsActivity activity;

    /**
     * Snapshot of activity.goodsInfo taken when the view is created; while it is null,
     * bindProductInfo leaves every view untouched.
     */
    private ProductInfo product;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against a container.
        rootView = inflater.inflate(
                R.layout.fragment_details_top_layout, null);

        // Only copies the product when onAttach has stored the activity; otherwise product keeps
        // its previous value.
        if (activity != null) {
            product = activity.goodsInfo;
        }

        // titleText is looked up here rather than in initViews, and this must happen before
        // bindProductInfo, which writes the title into it.
        titleText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_title);
        // initViews has to run before bindProductInfo, because binding writes into the fields it
        // assigns.
        initViews();
        bindProductInfo();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any activity other than
        // ProductDetailsActivity.
        activity = (ProductDetailsActivity) context;
    }

    /**
     * 绑定控件
     */
    private void initViews() {
        viewPager = (WrapContentHeightViewPager) rootView.findViewById(R.id.roll_view_pager);

        pointContainer = (ViewGroup) rootView.findViewById(R.id.viewGroup_detail);
        pointContainer.setVisibility(View.VISIBLE);

        stockText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_price_stock);
        volumeText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_price_volume);
        priceText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_price);
        promotionPriceText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_price_promotion);
        shippingHintText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_bysm);
        packagingText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_zpbz);
        shopNameText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_shop_name);
        shopLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_details_top_layout_shopclick);
        specificationsLayout = (RelativeLayout) rootView.findViewById(R.id.selectSpecifications);
        promotionLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_details_cx_visible);
        promotionGrid = (GridView) rootView.findViewById(R.id.fragment_details_top_layout_gridview);
        fullReductionLayout = (LinearLayout) rootView.findViewById(R.id.fragment_details_mj);
        shippingFeeText = (TextView) rootView.findViewById(R.id.fragment_details_top_layout_price_volume_myf);
        // Tapping the specifications row hands the clicked view to the activity's selectTopInfos.
        specificationsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.selectTopInfos(v);
            }
        });
        shopLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                // The "storeId" extra is built as a string from goodsInfo.getCategoryId(), and it
                // is read from the activity when the tap happens, not from the product field.
                intent.putExtra("storeId", "" + activity.goodsInfo.getCategoryId());
                activity.startActivity(intent);
            }
        });

    }


    /**
     * 设置相册
     */
    private void setPictures(final ArrayList<String> pictureList) {
        // Both lists are emptied first so that calling setPictures again replaces the pages and
        // dots instead of appending to them.
        pageViews.clear();
        pointContainer.removeAllViews();
        if (pictureList != null && pictureList.size() != 0) {
            for (int i = 0; i < pictureList.size(); i++) {
                if (pictureList.size() > i) {
                    final int index = i;
                    final ImageView imageView = new ImageView(activity);
                    // Makes the pager a square of AppConfig.screenWidth on each side. This is
                    // reapplied on every pass through the loop.
                    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                    params.width = AppConfig.screenWidth;
                    params.height = AppConfig.screenWidth;
                    viewPager.setLayoutParams(params);
                    ScreenUtil.init(activity);
                    // Each page fills the parent's width and is as tall as ScreenUtil's screen
                    // width, so every picture is square.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth());
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Glide loads the URL with a center crop and shows empty_prod_detail_top if
                    // the load fails.
                    Glide.with(this)
                            .load(pictureList.get(i))
                            .error(R.drawable.empty_prod_detail_top)
                            .centerCrop()
                            .into(imageView);

                    // The tag holds the picture's position, and the click handler reads it back.
                    // For example, tapping the third image opens LookPictureActivity at
                    // pictureIndex 2 with the full URL list to page through.
                    imageView.setTag(index);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, LookPictureActivity.class);
                            intent.putExtra("pictureIndex", ((Integer) imageView.getTag()).intValue());
                            intent.putStringArrayListExtra("pictureArray", pictureList);
                            startActivity(intent);
                        }
                    });
                    // pageViews is cleared at the start of setPictures and filled here. Page
                    // positions in the adapter equal indexes in this list.
                    pageViews.add(imageView);
                }
            }

            // Sized from pageViews, so there is exactly one dot per page.
            pointViews = new ImageView[pageViews.size()]; //创建一个引导点的数组

            /**
             * 根据轮播图的数量，动态生成相应数量的引导点，并且放置到容器中
             */
            for (int i = 0; i < pageViews.size(); i++) {
                pointView = new ImageView(activity);
                ScreenUtil.init(activity);
                // Each dot is a 16dp square with 4dp padding on every side, converted to pixels
                // through ScreenUtil.
                int dpWH = ScreenUtil.dpToPx(16.0F);
                int dpPm = ScreenUtil.dpToPx(4.0F);
                pointView.setLayoutParams(new ViewGroup.LayoutParams(dpWH, dpWH)); //设置引导点宽高
                pointView.setScaleType(ImageView.ScaleType.FIT_XY);
                pointView.setPadding(dpPm, dpPm, dpPm, dpPm);              //设置内边距
                pointViews[i] = pointView;

                //设置第一个作为当前引导点
                if (i == 0) {
                    pointViews[i].setImageResource(R.mipmap.viewpager_point2);
                } else {
                    pointViews[i].setImageResource(R.mipmap.viewpager_point1);
                }

                pointContainer.addView(pointViews[i]);             //引导点添加到容器中
            }


            // The adapter gets its pages as an array, in the same order as the dots.
            pagerAdapter = new BannerPagerAdapter(pageViews.toArray(new ImageView[0]));
            viewPager.setAdapter(pagerAdapter);
            // The listener is given this same dot array, so a page selection updates the dots that
            // are shown.
            viewPager.setOnPageChangeListener(new ImagePageChangeListener(pointViews));
            // Returns false for every event, so the pager still receives and handles all touches
            // itself.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:

                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

        } else {

            // With no pictures, a single square placeholder page is shown, relying on Glide's
            // error drawable. No dots or page listener are set up, and pointContainer stays empty
            // because it was cleared above.
            ImageView imageView = new ImageView(activity);
            ScreenUtil.init(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(this)
                    .load("")
                    .error(R.drawable.empty_prod_detail_top)
                    .into(imageView);
            pageViews.add(imageView);
            pagerAdapter = new BannerPagerAdapter(pageViews.toArray(new ImageView[0]));
            viewPager.setAdapter(pagerAdapter);
        }
    }


    /**
     * 页面跳转监听器
     *
     */
    private final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
        private ImageView[] pointViews;

        public ImagePageChangeListener(ImageView[] pointViews) {
            this.pointViews = pointViews;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Marks the selected page's dot as viewpager_point2 and every other dot as
            // viewpager_point1. For example, with 3 dots and page 1 selected, dot 1 is highlighted
            // while dots 0 and 2 are reset.
            for (int i = 0; i < pointViews.length; i++) {
                pointViews[arg0].setImageResource(R.mipmap.viewpager_point2);
                if (arg0 != i) {
                    pointViews[i].setImageResource(R.mipmap.viewpager_point1);
                }
            }
        }
    }

    /**
     * Only the "coupon/couponList" tag closes the progress dialog; every tag is reported as
     * handled.
     */
    @Override
    public boolean onSuccess(PQYCommonResponse response, String tag) {
        if ("coupon/couponList".equals(tag)) {
            DialogManager.getInstance().dismissProgressDialog();
        }
        return true;
    }

    /**
     * For "coupon/receive", shows the server's message as a toast; this is called with tag.equals,
     * so tag must not be null.
     */
    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {
        if (tag.equals("coupon/receive")) {
            ToastHelper.getInstance().show(activity, response.getMessage());
        }
        return true;
    }

    /**
     * Neither raw responses nor errors are handled here; both return false.
     */
    @Override
    public boolean onRawResponse(String tag, String error) {
        return false;
    }

    @Override
    public boolean onError(String errorCode, String errorMsg) {
        return false;
    }

    /**
     * Public so that callers can re-bind after product is set. product.tag must not be null,
     * because it is split on commas: for example, "a.jpg,b.jpg" becomes two carousel pages in that
     * order.
     */
    public void bindProductInfo() {
        if (product != null) {

            //相册
            String carouselLinkAddress = product.tag;
            String[] carouselLinkAddressArr = carouselLinkAddress.split(",");
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < carouselLinkAddressArr.length; i++) {
                list.add(carouselLinkAddressArr[i]);
            }
            setPictures(list);
            // The value from getPrice is shown with a 积分 suffix and struck through.
            promotionPriceText.setText(product.getPrice() + "积分");
            // The strike-through flag is added to the paint's existing flags.
            promotionPriceText.getPaint().setFlags(promotionPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // 店铺名称
            shopNameText.setText(product.getDescription());
            // 销量
            volumeText.setText("" + product.getViewCount());
            // 库存
            stockText.setText("" + product.getShipMode());

            // 产品信息
            titleText.setText(product.getColor());

            // When sortOrder is 1, the shipping threshold comes from discountRate, so 100 shows
            // "店铺商品满100积分包邮". Any other value hides the whole full-reduction row.
            if (product.sortOrder == 1) {
                shippingHintText.setText("店铺商品满" + product.discountRate + "积分包邮");
            } else {
                fullReductionLayout.setVisibility(View.GONE);
            }

            // A null skus list hides the promotion row. Otherwise each sku becomes one grid line,
            // so fullScore 500 and reduceScore 50 give "满500积分立减50积分". An empty list also hides
            // the row.
            if (product.skus == null) {
                promotionLayout.setVisibility(View.GONE);
            } else {
                List<String> bgList = new ArrayList<String>();
                for (int i = 0; i < product.skus.size(); i++) {
                    bgList.add("满" + product.skus.get(i).fullScore + "积分立减" + product.skus.get(i).reduceScore + "积分");
                }

                if (bgList.size() > 0) {
                    // Each grid cell inflates gridview_item and writes the text into its
                    // gridview_item_detilas TextView.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                            R.layout.gridview_item, R.id.gridview_item_detilas,
                            bgList);
                    promotionGrid.setAdapter(adapter);
                } else {
                    promotionLayout.setVisibility(View.GONE);
                }
            }

            // A score of 3 shows the free-shipping text; every other score hides shippingFeeText.
            // Each branch sets priceText to the same format: title 200 with subtitle 9.9 gives
            // "200积分 + ¥9.9".
            if (product.getScore() == 3) {
                shippingFeeText.setText("快递费用:免运费");
                priceText.setText(product.getTitle() + "积分" + " + " + "¥" + product.getSubtitle());
            } else if (product.getScore() == 0) {
                shippingFeeText.setVisibility(View.GONE);

                if ("".equals(product.getBarcode())) {
                    priceText.setText(product.getTitle() + "积分" + " + " + "¥" + product.getSubtitle());
                } else {
                    priceText.setText(product.getTitle() + "积分" + " + " + "¥" + product.getSubtitle());
                }
            } else {
                shippingFeeText.setVisibility(View.GONE);
                priceText.setText(product.getTitle() + "积分" + " + " + "¥" + product.getSubtitle());
            }

        }
    }
}
