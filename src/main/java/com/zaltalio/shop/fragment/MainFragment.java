/*
 * Builds and runs the shop home screen. When the view is created it shows a progress dialog and
 * requests the home properties. The success handler clears the module container and rebuilds it
 * from the "modules" list, choosing a layout by each module's templateType, then requests a page
 * of recommended goods. That response fills the two-column grid and starts a start-picture
 * request, whose pictureUrl is stored in preferences. Pull-to-refresh resets the offset and
 * repeats the whole chain; load-more requests only further goods pages. The banners list is shared
 * by onSuccess, onResume and onPause, which start and stop the banners' auto-turning.
 */
package com.zaltalio.shop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.BaseApplication;
import com.zaltalio.shop.activity.CaptureActivity;
import com.zaltalio.shop.activity.LoginActivity;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.PointDetailActivity;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.RobEveryWeekActvity;
import com.zaltalio.shop.activity.SearchResultActivity;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;
import com.zaltalio.shop.activity.ShopActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.activity.WebViewActivity;
import com.zaltalio.shop.adapter.HomeMenuAdapter;
import com.zaltalio.shop.adapter.HomeNewProdAdapter;
import com.zaltalio.shop.adapter.HomePointsAdapter;
import com.zaltalio.shop.adapter.HomePopRecmAdapter;
import com.zaltalio.shop.adapter.HomeRecomShopAdapter;
import com.zaltalio.shop.adapter.HomeShopGuideAdapter;
import com.zaltalio.shop.adapter.HomeWeekRobAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.myview.BannerImageHolder;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.FullyGridLayoutManager;
import com.zaltalio.shop.myview.MyFullyLinearLayoutManager;
import com.zaltalio.shop.myview.MyNestedScrollView;
import com.zaltalio.shop.refresh.refreshlib.MaterialRefreshLayout;
import com.zaltalio.shop.refresh.refreshlib.MaterialRefreshListener;
import com.zaltalio.shop.util.AppConfig;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.PreferenceHelper;
import com.zaltalio.shop.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment passes itself as the callback to every ApiClient request and tells the responses
 * apart only by their tag strings. Each module view is built in onSuccess, and its clicks are
 * routed to the open* helpers or straight to activities.
 */
public class MainFragment extends Fragment implements View.OnClickListener,
        ResponseListener, ResponseCallback2 {

    /**
     * The vertical scroll offset of this view drives the search bar colours in initScrollListener.
     */
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    /**
     * The background must be a GradientDrawable, because onScrollChange and onResume cast it to
     * one. Taps open SearchResultActivity through onClick rather than allowing typing here.
     */
    @BindView(R.id.edt_search)
    EditText edt_search;
    /**
     * Two-column grid backed by recommendGoods; it sits below the modules that are rebuilt in
     * ll_home_container.
     */
    @BindView(R.id.rcy_home_recomm_goods)
    RecyclerView rcy_home_recomm_goods;
    /**
     * Receives the module views in response order; it is emptied every time the home properties
     * arrive.
     */
    @BindView(R.id.ll_home_container)
    LinearLayout ll_home_container;
    /**
     * Carries both the pull-to-refresh and load-more gestures; onError turns load-more off until
     * the next pull re-enables it.
     */
    @BindView(R.id.swipe_container)
    MaterialRefreshLayout swipe_container;
    /**
     * Hidden while a pull is in progress and shown again when the pull finishes or recommended
     * goods arrive; its background alpha follows the scroll offset.
     */
    @BindView(R.id.rl_search_box)
    LinearLayout rl_search_box;
    /**
     * Made visible only after the first recommended-goods response.
     */
    @BindView(R.id.ll_home_select)
    LinearLayout ll_home_select;

    /**
     * Click goes to onClick's scan_layout case, which requires a logged-in user.
     */
    @BindView(R.id.scan_layout)
    LinearLayout viScan;

    /**
     * Switched between the white and black scan icons at the scroll threshold.
     */
    @BindView(R.id.scan_img)
    ImageView mIvScan;

    /**
     * Text colour switches together with mIvScan.
     */
    @BindView(R.id.scan_text)
    TextView mTvScan;

    /**
     * Created once in initRecycler over the recommendGoods list, and given that same list again
     * after each page.
     */
    private HomeRecomShopAdapter recomShopAdapter;
    private FullyGridLayoutManager gridLayoutManager;

    /**
     * Set in onCreate before any view work, so every helper can use it as the context and for
     * starting activities.
     */
    private MainActivity activity;
    /**
     * Read again from edt_search on each scroll event and in onResume, so it always refers to the
     * current background.
     */
    private GradientDrawable searchBoxBackground;
    /**
     * Holds one entry per template-1 module. onSuccess stops and clears the list before
     * rebuilding, so only the current page's banners remain.
     */
    List<ConvenientBanner> banners = new ArrayList<>();//定义banner集合

    /**
     * Holds one entry per template-3 module so that onDestroy can clear each adapter's timers.
     */
    List<HomeWeekRobAdapter> weekRobAdapters = new ArrayList<>();
    /**
     * Backs recomShopAdapter. It is cleared when refreshing is true and appended to otherwise.
     */
    List<HashMap<String, Object>> recommendGoods = new ArrayList<>();
    /**
     * Comes from the home response; it is used as the search hint and passed on to the search
     * screen. It stays empty until the first response arrives.
     */
    private String searchPrompt = "";
    /**
     * An item offset rather than a page number. With pageSize 12 it steps through 0, 12, 24, and
     * it is passed as the second argument of loadRecommendGoods.
     */
    private int page = 0;
    private int pageSize = 12;
    /**
     * When true, the next recommended-goods response replaces the list instead of extending it. It
     * starts true so the first load replaces, load-more sets it to false, and pull-to-refresh sets
     * it back to true.
     */
    private boolean refreshing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.main_fragment, container,
                false);
        // Binding must come before the init calls, because each of them uses the bound fields.
        ButterKnife.bind(this, rootView);

        // The adapter must exist before any recommended-goods response arrives, since that handler
        // calls recomShopAdapter.setItems.
        initRecycler();

        initRefresh();

        initScrollListener();

        // The response handlers write to edt_search and ll_home_container, so the request starts
        // once they are bound.
        loadInitialData();

        return rootView;
    }

    /**
     * Pulling reloads everything from offset 0, while load-more fetches only the next goods page.
     */
    private void initRefresh() {
        swipe_container.setSunStyle(true);
        swipe_container.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull restarts the whole chain. The offset goes back to 0 and replacement mode
                // is set. Load-more is re-enabled because an earlier hasNext of "false" or an
                // error may have turned it off. The home properties are then requested again, and
                // their handler requests goods from offset 0.
                rl_search_box.setVisibility(View.GONE);
                page = 0;
                refreshing = true;
                swipe_container.setLoadMore(true);
                ApiClient.loadNewHomeProperties(MainFragment.this);
            }

            @Override
            public void onPullStart(MaterialRefreshLayout materialRefreshLayout) {
                // The search bar stays hidden for the duration of the pull and reappears in
                // onPullFinish.
                rl_search_box.setVisibility(View.GONE);
            }

            @Override
            public void onPullFinish(MaterialRefreshLayout materialRefreshLayout) {
                rl_search_box.setVisibility(View.VISIBLE);
            }


            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The offset advances before the request. For example, after the first page it
                // goes from 0 to 12 and calls loadRecommendGoods(1, 12, 12, this). Because
                // refreshing is false, the response is appended.
                page += pageSize;
                refreshing = false;
                ApiClient.loadRecommendGoods(1, page, pageSize, MainFragment.this);
            }
        });


    }

    private void initScrollListener() {
        // Below the threshold the search bar background fades in with the scroll. At or past it,
        // the bar switches to a light box with black hint, search icon and scan icon.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 384 dp converted to pixels for the current screen; this marks where the fade
                // ends and the solid style begins.
                int maxScrollPixels = ScreenUtil.dpToPx(384F);//最大滑动距离
                searchBoxBackground = (GradientDrawable) edt_search.getBackground();
                if (maxScrollPixels > 0) {
                    if (scrollY < maxScrollPixels) {
                        // The first 10 pixels of scroll keep the bar fully transparent, with
                        // colour 0. After that it turns light grey, with the alpha applied below.
                        if (scrollY < 10) rl_search_box.setBackgroundColor(0);
                        else rl_search_box.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        searchBoxBackground.setColor(Color.parseColor("#A5F5F5F5"));
                        // 渐变改变背景
                        int searchBoxAlpha = (int) (Float.valueOf(scrollY) / (new Float(maxScrollPixels)) * 255);
                        // setBackgroundColor has just installed a fresh colour drawable, so the
                        // alpha must be set again after every colour change.
                        rl_search_box.getBackground().setAlpha(searchBoxAlpha);
                        edt_search.setHintTextColor(Color.GRAY);
                        Drawable searchIcon = activity.getResources().getDrawable(R.drawable.icon_search);
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set here from the minimum size first.
                        searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
                        edt_search.setCompoundDrawables(searchIcon, null, null, null);

                        mIvScan.setImageResource(R.mipmap.scan_white);
                        mTvScan.setTextColor(activity.getResources().getColor(R.color.page_background_color));

                    } else {
                        // Past the threshold the field becomes white and the bar near-white at a
                        // fixed alpha of 200 out of 255.
                        searchBoxBackground.setColor(Color.parseColor("#FFFFFF"));
                        rl_search_box.setBackgroundColor(Color.parseColor("#F9F9F9"));
                        rl_search_box.getBackground().setAlpha(200);
                        edt_search.setHintTextColor(Color.BLACK);
                        Drawable searchIcon = activity.getResources().getDrawable(R.drawable.icon_search_black);
                        searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
                        edt_search.setCompoundDrawables(searchIcon, null, null, null);

                        mIvScan.setImageResource(R.mipmap.scan_black);
                        mTvScan.setTextColor(activity.getResources().getColor(R.color.default_text_color));

                    }
                }
            }
        });
        // Both listeners go to this fragment's onClick, which dispatches on the view id.
        edt_search.setOnClickListener(this);
        viScan.setOnClickListener(this);

    }

    private void initRecycler() {
        recomShopAdapter = new HomeRecomShopAdapter(activity, recommendGoods);
        // The 2 is the column count, the same argument the menu module computes as spanCount.
        gridLayoutManager = new FullyGridLayoutManager(activity, 2);
        rcy_home_recomm_goods.setLayoutManager(gridLayoutManager);
        rcy_home_recomm_goods.setAdapter(recomShopAdapter);
        rcy_home_recomm_goods.setItemAnimator(new DefaultItemAnimator());

    }


    private void loadInitialData() {
        // This dialog is dismissed in onSuccess for the home or start-picture tag, or in onError.
        // Pull-to-refresh never shows it.
        DialogManager.getInstance().showProgressDialog(activity);
        ApiClient.loadNewHomeProperties(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each banner is called with the same 5000 ms value it got when built. onPause calls stopTurning()
        // on the same list. Both skip null entries.
        for (int i = 0; i < banners.size(); i++) {
            ConvenientBanner banner = banners.get(i);
            if (banner != null) {
                banner.startTurning(5000L);
            }
        }
        // Re-applies the translucent fill used in the fading state, whatever the current scroll
        // offset is.
        searchBoxBackground = (GradientDrawable) edt_search.getBackground();
        searchBoxBackground.setColor(Color.parseColor("#A5F5F5F5"));


    }

    /**
     * Only forwards to super, so showing or hiding the fragment does not start or stop the
     * banners; only onResume and onPause do.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops every live banner so none of them keeps turning pages while the fragment is
        // paused.
        for (int i = 0; i < banners.size(); i++) {
            ConvenientBanner banner = banners.get(i);
            if (banner != null) {
                banner.stopTurning();
            }
        }
    }

    // 跳转到商品详情界面
    public void openProductDetail(String goodsCommonid, String prodDetailTitle) {
        Intent i = new Intent(activity, ProductDetailsActivity.class);
        // Same extra key, spelled "goodsCommonid", as the one the pop-recommend and new-product
        // item clicks use.
        i.putExtra("goodsCommonid", goodsCommonid);
        startActivity(i);
    }

    //进入商店页面
    public void openShopDetail(String storeId, String linkDesignation) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        // Banner items of type "3" pass their storeId here, and menu items of type "3" pass their
        // id.
        intent.putExtra("storeId", storeId);
        intent.putExtra("linkDesignation", linkDesignation);
        startActivity(intent);
    }

    //进入商铺页面
    public void openShop(String id, String linkDesignation) {
        Intent intent = new Intent(activity, ShopActivity.class);
        // Banner items of type "2" pass their "id" value here, as do menu items of type "2".
        intent.putExtra("id", id);
        intent.putExtra("linkDesignation", linkDesignation);
        startActivity(intent);
    }

    //h5页面
    public void openWebPage(String url, String title) {
        // Callers pass a complete url, built from H5_BASE_URL or BASE_URL plus a relative link.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    private void setBannerTransformer(ConvenientBanner banner) {
        // The transformer class is found by reflection: the simple name of DepthPageTransformer is appended to the
        // com.ToxicBakery.viewpager.transforms package. A class with that simple name must exist
        // there, have a public no-argument constructor and be assignable to ABaseTransformer. If the lookup or
        // construction fails, the stack trace is printed and the banner keeps its default page
        // transition.
        String name = DepthPageTransformer.class.getSimpleName();
        try {
            StringBuilder className = new StringBuilder();
            className.append("com.ToxicBakery.viewpager.transforms.");
            className.append(name);
            Class<?> clz = Class.forName(className.toString());
            com.ToxicBakery.viewpager.transforms.ABaseTransformer t = (com.ToxicBakery.viewpager.transforms.ABaseTransformer) clz.newInstance();
            // The first argument, true, makes the ViewPager draw pages in reverse order while
            // applying the transformer.
            banner.getViewPager().setPageTransformer(true, t);
            //部分3d效果滑动速度过快，可以通过如下方式减慢速度
            if (name.equals("StackTransformer")) {
                banner.setScrollDuration(1200);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSuccess(PQYCommonResponse t, String tag) {
        if ("homePage/v1/indexNewPropertiesResult".equals(tag)) {
            // The dialog shown by loadInitialData is dismissed as soon as the home response
            // arrives, before the modules are built.
            DialogManager.getInstance().dismissProgressDialog();
            HashMap<String, Object> t1 = t.getResult();
            searchPrompt = MapUtils.getString(t1, "searchPrompt");
            edt_search.setHint(searchPrompt);

            // If "modules" is not a list, the container is left untouched, but goods are still
            // requested further down.
            Object modulesValue = MapUtils.getValue(t1, "modules");
            if (modulesValue instanceof List) {
                List<Map<String, Object>> modules = (List<Map<String, Object>>) modulesValue;
                // The container is emptied before rebuilding, so a refresh replaces the modules
                // instead of stacking a second copy under the first. Banners of the old modules
                // are stopped and dropped with them.
                for (int b = 0; b < banners.size(); b++) {
                    ConvenientBanner oldBanner = banners.get(b);
                    if (oldBanner != null) {
                        oldBanner.stopTurning();
                    }
                }
                banners.clear();
                ll_home_container.removeAllViews();
                // Modules are appended in list order, so the screen order matches the server's
                // order.
                for (int i = 0; i < modules.size(); i++) {
                    Map<String, Object> md = modules.get(i);
                    String sTemplateType = MapUtils.getString(md, "templateType");
                    String sDiyShowType = MapUtils.getString(md, "diyShowType");
                    final String linkDesignation = MapUtils.getString(md, "linkDesignation");
                    String pictureLink = MapUtils.getString(md, "linkPicture");
                    final String diyId = MapUtils.getString(md, "diyId");
                    // Both type fields must hold decimal integer strings. Anything else makes
                    // Integer.valueOf throw NumberFormatException, which stops the remaining
                    // modules from being built. diyShowType is parsed even for templates that
                    // never read it.
                    int templateType = Integer.valueOf(sTemplateType);
                    int diyShowType = Integer.valueOf(sDiyShowType);
                    // Templates 1 and 2 call items.size(), so those modules need a non-null items
                    // list.
                    final List<HashMap<String, Object>> items = (List<HashMap<String, Object>>) MapUtils.getValue(md, "items");
                    // Template values outside 1 to 6 add nothing to the container.
                    switch (templateType) {
                        case 1:

                            //轮播图

                            View headerView = LayoutInflater.from(activity).inflate(R.layout.home_banner_model, null);
                            ConvenientBanner banner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
                            android.view.ViewGroup.LayoutParams lp = banner.getLayoutParams();
                            lp.width = AppConfig.screenWidth;// 屏幕宽度
                            // For example, a 1080-pixel-wide screen gives a banner of 1080 × 720.
                            lp.height = AppConfig.screenWidth * 2 / 3;// 高度为宽度的2/3
                            banner.setLayoutParams(lp);

                            setBannerTransformer(banner);

                            // URLs keep the order of items, so the position reported on click
                            // indexes straight back into items.
                            List<String> urls = new ArrayList<>();
                            for (int j = 0; j < items.size(); j++) {
                                urls.add(MapUtils.getString(items.get(j), "pictureUrl"));
                            }


                            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // A string switch throws NullPointerException on null, so
                                    // every banner item needs an associationType.
                                    String associationType = MapUtils.getString(items.get(position), "associationType");
                                    switch (associationType) {
                                        case "2"://商铺
                                            String id = MapUtils.getString(items.get(position), "id");
                                            String linkDesignation = MapUtils.getString(items.get(position), "linkDesignation");

                                            openShop(id, linkDesignation);

                                            break;

                                        case "3"://商店
                                            String storeId = MapUtils.getString(items.get(position), "storeId");
                                            String storeLinkDesignation = MapUtils.getString(items.get(position), "linkDesignation");

                                            openShopDetail(storeId, storeLinkDesignation);

                                            break;

                                        case "5"://商品详情
                                            String goodsCommonid = MapUtils.getString(items.get(position), "goodsCommonid");
                                            String prodDetailTitle = MapUtils.getString(items.get(position), "prodDetailTitle");

                                            openProductDetail(goodsCommonid, prodDetailTitle);

                                            break;

                                        case "6"://H5页面

                                            String pictureLink = MapUtils.getString(items.get(position), "pictureLink");
                                            // Type "6" links are always treated as relative and
                                            // prefixed with H5_BASE_URL.
                                            String url = ApiConfig.H5_BASE_URL + pictureLink;
                                            String linkDesignation1 = MapUtils.getString(items.get(position), "linkDesignation");

                                            openWebPage(url, linkDesignation1);
                                            break;

                                        default:
                                            String pictureLink1 = MapUtils.getString(items.get(position), "pictureLink");
                                            // If the link contains "http" anywhere, it is used as
                                            // it stands. Otherwise it is prefixed, for example
                                            // "/page.html" becomes BASE_URL + "/page.html".
                                            String url1 = pictureLink1.contains("http") ? pictureLink1 : ApiConfig.BASE_URL + pictureLink1;
                                            String linkDesignation2 = MapUtils.getString(items.get(position), "linkDesignation");
                                            openWebPage(url1, linkDesignation2);
                                            break;
                                    }
                                }
                            });

                            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                                @Override
                                public BannerImageHolder createHolder() {
                                    // Each page gets a new BannerImageHolder, which receives the
                                    // URLs passed as the second argument.
                                    return new BannerImageHolder();
                                }
                            }, urls);

                            // Every banner on the page is kept here, so onResume and onPause reach it.
                            banners.add(banner);

                            // The dot indicator is set only when there is more than one image. A
                            // single image gets stopTurning() and has looping turned off.
                            if (urls.size() > 1) {

                                // The 5000 ms interval matches the one onResume uses when it
                                // restarts the banners.
                                banner.startTurning(5000L);
                                /*原点*/
                                banner.setPageIndicator(new int[]{R.drawable.home_banner_def_point,
                                        R.drawable.home_banner_cur_point});
                            } else {
                                banner.stopTurning();
                                banner.setCanLoop(false);
                            }

                            ll_home_container.addView(headerView);
                            break;

                        case 2:

                            View menuView = LayoutInflater.from(activity).inflate(R.layout.home_menu_model, null);
                            RecyclerView rcy_menu = (RecyclerView) menuView.findViewById(R.id.rcy_home_menu);
                            HomeMenuAdapter menuAdapter = new HomeMenuAdapter(activity, items);

                            int spanCount;
                            // Columns are capped at 5 and are never fewer than 1. For example, 8
                            // items give 5 columns, 3 items give 3, and an empty list still gets
                            // 1.
                            if (items.size() > 5) {
                                spanCount = 5;
                            } else {
                                spanCount = Math.max(items.size(), 1);
                            }
                            rcy_menu.setLayoutManager(new FullyGridLayoutManager(activity, spanCount));
                            rcy_menu.setAdapter(menuAdapter);
                            menuAdapter.setListener(new HomeMenuAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String linkType, String id, String pictureLink, String linkDesignation) {
                                    // linkType chooses the target, and the meaning of id depends
                                    // on it. Types "2", "3" and "5" treat it as a shop id, store
                                    // id or goods id.
                                    switch (linkType) {
                                        case "2"://商铺
                                            openShop(id, linkDesignation);
                                            break;
                                        case "3"://商店
                                            openShopDetail(id, linkDesignation);
                                            break;

                                        case "5"://商品详情
                                            openProductDetail(id, linkDesignation);
                                            break;

                                        case "6":

                                            String url = ApiConfig.H5_BASE_URL + pictureLink;
                                            openWebPage(url, linkDesignation);
                                            break;

                                        default:
                                            // In the menu, the fallback always prefixes BASE_URL
                                            // to pictureLink.
                                            String url1 = ApiConfig.BASE_URL + pictureLink;
                                            openWebPage(url1, linkDesignation);
                                            break;

                                    }
                                }
                            });
                            ll_home_container.addView(menuView);

                            break;
                        case 3:

                            final View weekRobView = LayoutInflater.from(activity).inflate(R.layout.home_week_rob_model, null);
                            RecyclerView rcy_week_rob = (RecyclerView) weekRobView.findViewById(R.id.rcy_week_rob);
                            TextView tv_more_rob = (TextView) weekRobView.findViewById(R.id.tv_more_rob);
                            TextView tv_model_name = (TextView) weekRobView.findViewById(R.id.tv_model_name);
                            final HomeWeekRobAdapter weekRobAdapter_new = new HomeWeekRobAdapter(activity, items);
                            // The adapter is registered here so that onDestroy can clear its rob
                            // timers.
                            weekRobAdapters.add(weekRobAdapter_new);
                            MyFullyLinearLayoutManager linearLayout = new MyFullyLinearLayoutManager(activity);
                            linearLayout.setAutoMeasureEnabled(true);
                            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rcy_week_rob.setLayoutManager(linearLayout);
                            rcy_week_rob.setHasFixedSize(true);
                            // Disabling nested scrolling keeps this horizontal list from passing
                            // scroll gestures to the outer scrollView.
                            rcy_week_rob.setNestedScrollingEnabled(false);
                            rcy_week_rob.setAdapter(weekRobAdapter_new);


                            weekRobAdapter_new.setListener(new HomeWeekRobAdapter.OnRobItemClickListener() {
                                @Override
                                public void onRobClick(View view, final String goodsId, String title) {
                                    Intent intent = new Intent(activity, SecondaryClassificationActivity.class);
                                    intent.putExtra("goodsId", goodsId);
                                    // Weekly-deal items open the classification screen with type
                                    // "1", while the section headers in template 4 use type "2"
                                    // with diyId.
                                    intent.putExtra("type", "1");
                                    intent.putExtra("title", title);
                                    activity.startActivity(intent);
                                }
                            });


                            tv_more_rob.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(activity, RobEveryWeekActvity.class);
                                    activity.startActivity(intent);

                                }
                            });


                            // The module's linkDesignation is used as the section title.
                            tv_model_name.setText(linkDesignation);
                            ll_home_container.addView(weekRobView);


                            break;

                        case 4:

                            // diyShowType 1 builds the popular-recommend section and 2 builds the
                            // new-products section; any other value adds nothing.
                            if (diyShowType == 1) {//推荐热销

                                final View popRecmView = LayoutInflater.from(activity).inflate(R.layout.home_pop_recm_model, null);
                                RelativeLayout rl_title_rec = (RelativeLayout) popRecmView.findViewById(R.id.rl_title_rec);
                                ImageView iv_title_bg = (ImageView) popRecmView.findViewById(R.id.iv_title_bg);
                                android.view.ViewGroup.LayoutParams lpc = rl_title_rec.getLayoutParams();
                                lpc.width = AppConfig.screenWidth;// 屏幕宽度
                                // The header height is 151/375 of the screen width. For example,
                                // 1080 × 151 / 375 = 434.88, which integer division truncates to
                                // 434.
                                lpc.height = AppConfig.screenWidth * 151 / 375;
                                rl_title_rec.setLayoutParams(lpc);

                                // Tapping the header opens the classification screen for this
                                // module, with diyId as goodsId.
                                rl_title_rec.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, SecondaryClassificationActivity.class);
                                        intent.putExtra("goodsId", diyId);
                                        intent.putExtra("type", "2");
                                        intent.putExtra("title", linkDesignation);
                                        activity.startActivity(intent);
                                    }
                                });

                                // On failure Glide shows empty_home_two; SOURCE caches the
                                // downloaded original rather than resized copies.
                                Glide.with(activity).load(pictureLink).error(R.drawable.empty_home_two).crossFade().centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_title_bg);

                                TextView tv_pop_recm_title = (TextView) popRecmView.findViewById(R.id.tv_pop_recm_title);
                                RecyclerView rcy_pop_recm = (RecyclerView) popRecmView.findViewById(R.id.rcy_pop_recm);
                                HomePopRecmAdapter popRecmAdapter = new HomePopRecmAdapter(activity, items);
                                MyFullyLinearLayoutManager linearLayout_c = new MyFullyLinearLayoutManager(activity);
                                linearLayout_c.setAutoMeasureEnabled(true);
                                linearLayout_c.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rcy_pop_recm.setLayoutManager(linearLayout_c);
                                rcy_pop_recm.setHasFixedSize(true);
                                rcy_pop_recm.setNestedScrollingEnabled(false);
                                rcy_pop_recm.setAdapter(popRecmAdapter);
                                tv_pop_recm_title.setText(linkDesignation);

                                // Items open product details under the same "goodsCommonid" key
                                // that openProductDetail uses.
                                popRecmAdapter.setOnItemClickListener(new HomePopRecmAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, String goodsCommonId) {
                                        Intent i = new Intent(activity, ProductDetailsActivity.class);
                                        i.putExtra("goodsCommonid", goodsCommonId);
                                        activity.startActivity(i);
                                    }
                                });

                                ll_home_container.addView(popRecmView);

                            } else if (diyShowType == 2) {//最新产品

                                // Built like the popular section, except that its items are shown
                                // in a two-column grid instead of a horizontal strip.
                                final View newProdView = LayoutInflater.from(activity).inflate(R.layout.home_new_prod_model, null);
                                RelativeLayout rl_prod_title = (RelativeLayout) newProdView.findViewById(R.id.rl_prod_title);
                                ImageView iv_title_bg = (ImageView) newProdView.findViewById(R.id.iv_title_bg);

                                android.view.ViewGroup.LayoutParams lpn = rl_prod_title.getLayoutParams();
                                lpn.width = AppConfig.screenWidth;// 屏幕宽度
                                lpn.height = AppConfig.screenWidth * 151 / 375;
                                rl_prod_title.setLayoutParams(lpn);

                                rl_prod_title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, SecondaryClassificationActivity.class);
                                        intent.putExtra("goodsId", diyId);
                                        intent.putExtra("type", "2");
                                        intent.putExtra("title", linkDesignation);
                                        activity.startActivity(intent);
                                    }
                                });

                                Glide.with(activity).load(pictureLink).error(R.drawable.empty_home_two).crossFade().centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_title_bg);

                                TextView tv_new_prod_title = (TextView) newProdView.findViewById(R.id.tv_new_prod_title);
                                RecyclerView rcy_new_prod = (RecyclerView) newProdView.findViewById(R.id.rcy_new_prod);
                                HomeNewProdAdapter newProdAdapter = new HomeNewProdAdapter(activity, items);

                                rcy_new_prod.setLayoutManager(new FullyGridLayoutManager(activity, 2));
                                rcy_new_prod.setAdapter(newProdAdapter);

                                tv_new_prod_title.setText(linkDesignation);

                                newProdAdapter.setOnItemClickListener(new HomeNewProdAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, String goodsCommonId) {
                                        Intent i = new Intent(activity, ProductDetailsActivity.class);
                                        i.putExtra("goodsCommonid", goodsCommonId);
                                        activity.startActivity(i);
                                    }
                                });

                                ll_home_container.addView(newProdView);

                            }

                            break;

                        case 5:

                            View shopGuideView = LayoutInflater.from(activity).inflate(R.layout.shop_guide_layout, null);
                            RecyclerView rcy_home_shop_guide = (RecyclerView) shopGuideView.findViewById(R.id.shop_guide_rcy);
                            // The adapter also receives the module's linkDesignation, unlike the
                            // other module adapters.
                            HomeShopGuideAdapter homeShopGuideAdapter = new HomeShopGuideAdapter(activity, items, linkDesignation);//购物指南
                            MyFullyLinearLayoutManager linearLayout_4 = new MyFullyLinearLayoutManager(activity);
                            linearLayout_4.setAutoMeasureEnabled(true);
                            rcy_home_shop_guide.setLayoutManager(linearLayout_4);
                            rcy_home_shop_guide.setHasFixedSize(true);
                            rcy_home_shop_guide.setNestedScrollingEnabled(false);
                            rcy_home_shop_guide.setAdapter(homeShopGuideAdapter);

                            ll_home_container.addView(shopGuideView);

                            break;

                        case 6:

                            final View pointsView = LayoutInflater.from(activity).inflate(R.layout.home_points_layout, null);
                            RecyclerView rcy_point_rob = (RecyclerView) pointsView.findViewById(R.id.rcy_point_rob);
                            HomePointsAdapter homePointsAdapter = new HomePointsAdapter(activity, items);
                            MyFullyLinearLayoutManager linearLayout_6 = new MyFullyLinearLayoutManager(activity);
                            linearLayout_6.setAutoMeasureEnabled(true);
                            linearLayout_6.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rcy_point_rob.setLayoutManager(linearLayout_6);
                            rcy_point_rob.setHasFixedSize(true);
                            rcy_point_rob.setNestedScrollingEnabled(false);
                            rcy_point_rob.setAdapter(homePointsAdapter);

                            // Point items open PointDetailActivity with the clicked pointId.
                            homePointsAdapter.setOnItemClickListener(new HomePointsAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(View v, String pointId) {
                                    Intent i = new Intent(activity, PointDetailActivity.class);
                                    i.putExtra("pointId", pointId);
                                    activity.startActivity(i);
                                }
                            });

                            ll_home_container.addView(pointsView);
                            break;

                    }


                }
            }
            // Runs whether or not modules were present. It uses the current offset, which is 0
            // after a pull or on the first load, and the current refreshing flag.
            ApiClient.loadRecommendGoods(1, page, pageSize, this);

        } else if ("homePage/homePageController/getRecommendGoods".equals(tag)) {
            // Every recommend-goods response, including load-more pages, starts another
            // start-picture request. The cast makes this call take the fragment as a
            // ResponseListener, and the tag "index/iosStartPicture" is handled in onSuccess.
            ApiClient.loadStartPicture((ResponseListener) this);
            // Both animations are finished, since either a pull or a load-more may have triggered
            // this page.
            ll_home_select.setVisibility(View.VISIBLE);
            rl_search_box.setVisibility(View.VISIBLE);
            swipe_container.finishRefresh();
            swipe_container.finishRefreshLoadMore();
            HashMap<String, Object> t2 = t.getResult();
            // Only the exact string "false" turns load-more off; any other value, or a missing
            // one, leaves it as it was.
            String hasNext = MapUtils.getString(t2, "hasNext");
            // An empty string in place of the goods list means there is nothing to add, so the
            // list and adapter stay as they are.
            if (!"".equals(MapUtils.getValue(t2, "recommendGoods"))) {
                List<HashMap<String, Object>> data = (List<HashMap<String, Object>>) MapUtils.getValue(t2, "recommendGoods");
                if ("false".equals(hasNext)) {
                    swipe_container.setLoadMore(false);
                }
                // On refresh, a list of 24 items is cleared and 12 are added, leaving 12. On
                // load-more, 12 plus 12 gives 24.
                if (refreshing) {
                    recommendGoods.clear();
                }
                recommendGoods.addAll(data);
                // The adapter receives the same list instance it was built with.
                recomShopAdapter.setItems(recommendGoods);
            }

        }

        return true;
    }

    @Override
    public boolean onSuccess(PQYResponse t, String tag) {
        if ("index/iosStartPicture".equals(tag)) {
            // This is the last response in the chain started by loadInitialData, so the dialog is
            // dismissed again here.
            DialogManager.getInstance().dismissProgressDialog();
            // A response without "pictureUrl" makes get() return null, and toString() then throws
            // NullPointerException.
            String pictureUrl = t.getCommonMapDate().get("pictureUrl").toString();
            // Stored under SPLASH_IMAGE_DIR in PreferenceHelper, replacing any earlier value.
            PreferenceHelper.getInstance(activity).putString(AppConstants.SPLASH_IMAGE_DIR, pictureUrl);
        }

        return true;
    }

    @Override
    public boolean onError(String tag, String msg) {
        // Runs for any failed tag. It stops both animations and turns load-more off until
        // onRefresh re-enables it, then returns false.
        DialogManager.getInstance().dismissProgressDialog();
        swipe_container.setLoadMore(false);
        swipe_container.finishRefresh();
        swipe_container.finishRefreshLoadMore();
        return false;
    }


    @Override
    public boolean onRawResponse(String tag, String msg) {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_search:

                // The field only opens the search screen, passing the current prompt; without
                // animation, the switch appears in place.
                Intent i = new Intent(activity, SearchResultActivity.class);
                i.putExtra("searchPrompt", searchPrompt);

                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.startActivity(i);

                break;

            case R.id.scan_layout: // 扫描二维码
                // Scanning requires login. Anyone else is sent to LoginActivity instead.
                if (BaseApplication.getContext().isLogin()) {
                    Intent intent = new Intent(activity, CaptureActivity.class);
                    // The request goes through the activity, so the scan result arrives in the
                    // activity's onActivityResult rather than the fragment's.
                    activity.startActivityForResult(intent, 0xf0f0);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;

            case R.id.tv_more_rob:
                startActivity(new Intent(activity, RobEveryWeekActvity.class));
                break;

            default:

                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the collection returned by getRobTimers() for each weekly-deal adapter built
        // since the fragment was created.
        for (int i = 0; i < weekRobAdapters.size(); i++) {
            weekRobAdapters.get(i).getRobTimers().clear();
        }


    }

}
