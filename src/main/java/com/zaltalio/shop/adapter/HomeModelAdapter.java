/*
 * Drives the home page list, where each entry of models is a map describing one section.
 * getItemViewType turns the entry's templateType and diyShowType strings into one of six view
 * types, onCreateViewHolder inflates the matching layout, and onBindViewHolder reads the entry's
 * "items" list and "linkDesignation" title to fill a nested adapter or a banner. Clicks inside the
 * sections go back to this adapter's openWebView and openShopById helpers, or start activities
 * directly, all through the shared context.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.RobEveryWeekActvity;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;
import com.zaltalio.shop.activity.ShopActivity;
import com.zaltalio.shop.activity.WebViewActivity;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.myview.BannerImageHolder;
import com.zaltalio.shop.myview.FullyGridLayoutManager;
import com.zaltalio.shop.myview.MyFullyLinearLayoutManager;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, build nested adapters and start every activity this adapter opens,
     * so it must be able to start activities.
     */
    private Context context;
    /**
     * Each map is read for "templateType" and "diyShowType" (both parsed as integers), "items" (a
     * list of maps) and "linkDesignation" (the section title).
     */
    private List<Map<String, Object>> models = new ArrayList<>();
    private Map<String, Object> extras = new HashMap<>();

    private static final int TYPE_ROB_MODEL = 0;         // 周周抢
    private static final int TYPE_RECOM_MODEL = 1;       // 人气推荐
    private static final int TYPE_NEW_PROD_MODEL = 2;    // 新品上架
    private static final int TYPE_BANNER_MODEL = 3;      // 广告
    private static final int TYPE_MENU_MODEL = 4;        // 菜单
    private static final int TYPE_SHOP_GUIDE_MODEL = 5;  // 店铺导购

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it are
     * seen on the next count or bind.
     */
    public HomeModelAdapter(Context c, List<Map<String, Object>> models) {
        this.context = c;
        this.models = models;
    }

    /**
     * notifyDataSetChanged() runs before the swap. From then on, counting and binding read the new list.
     */
    public void setModels(List<Map<String, Object>> models) {
        notifyDataSetChanged();
        this.models = models;
    }

    /**
     * ButterKnife.bind fills the three annotated fields through
     * HomeModelAdapter$HomeRobModelHolder_ViewBinding and throws if any of those views is missing
     * from v.
     */
    class HomeRobModelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcy_week_rob)
        RecyclerView rcy_week_rob;
        @BindView(R.id.tv_more_rob)
        TextView tv_more_rob;
        @BindView(R.id.tv_model_name)
        TextView tv_model_name;

        public HomeRobModelHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    class HomeRecomHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcy_pop_recm)
        RecyclerView rcy_pop_recm;
        @BindView(R.id.tv_pop_recm_title)
        TextView tv_pop_recm_title;

        public HomeRecomHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class HomeNewProdHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcy_new_prod)
        RecyclerView rcy_new_prod;
        @BindView(R.id.tv_new_prod_title)
        TextView tv_new_prod_title;

        public HomeNewProdHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the banner; its page transformer and auto-turning are set up in
     * onCreateViewHolder before this holder is built.
     */
    class HomeBannerModelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;

        public HomeBannerModelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HomeMenuModelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rcy_home_menu)
        RecyclerView rcy_home_menu;

        public HomeMenuModelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The field is found by layout id shop_guide_rcy.
     */
    class HomePopShopHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_guide_rcy)
        RecyclerView rcy_shop_guide;

        public HomePopShopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Parses both strings with Integer.valueOf, so each entry needs a decimal diyShowType even
     * when its templateType ignores it; anything else throws NumberFormatException. Example:
     * templateType "4" with diyShowType "2" gives TYPE_NEW_PROD_MODEL; templateType "4" with
     * diyShowType "3", or an unknown templateType such as "7", leaves the default TYPE_ROB_MODEL.
     */
    @Override
    public int getItemViewType(int position) {

        String type = MapUtils.getString(models.get(position), "templateType");
        String showType = MapUtils.getString(models.get(position), "diyShowType");

        int type_int = Integer.valueOf(type);
        int showType_int = Integer.valueOf(showType);

        // Default result for any templateType not listed below and for type 4 with a diyShowType
        // other than 1 or 2.
        int model_type = TYPE_ROB_MODEL;

        switch (type_int) {
            case 1:
                model_type = TYPE_BANNER_MODEL;
                break;

            case 2:
                model_type = TYPE_MENU_MODEL;
                break;

            case 3:
                model_type = TYPE_ROB_MODEL;
                break;

            case 4:
                if (showType_int == 1) {
                    model_type = TYPE_RECOM_MODEL;
                } else if (showType_int == 2) {
                    model_type = TYPE_NEW_PROD_MODEL;
                }
                break;

            case 5:
                model_type = TYPE_SHOP_GUIDE_MODEL;
                break;
        }

        return model_type;
    }

    /**
     * viewType comes from getItemViewType, which only returns the six constants handled here, so
     * holder is set in every case.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_ROB_MODEL:
                // attachToRoot is false so the RecyclerView, not the inflater, adds the view to
                // parent while still using parent's layout params.
                View week_rob = LayoutInflater.from(context).inflate(R.layout.home_week_rob_model, parent, false);
                holder = new HomeRobModelHolder(week_rob);
                break;
            case TYPE_RECOM_MODEL:
                View pop_recom = LayoutInflater.from(context).inflate(R.layout.home_pop_recm_model, parent, false);
                holder = new HomeRecomHolder(pop_recom);
                break;
            case TYPE_NEW_PROD_MODEL:
                View new_prod = LayoutInflater.from(context).inflate(R.layout.home_new_prod_model, parent, false);
                holder = new HomeNewProdHolder(new_prod);
                break;

            case TYPE_BANNER_MODEL:
                View banner = LayoutInflater.from(context).inflate(R.layout.home_banner_model, parent, false);
                // The banner is looked up directly because the holder does not exist yet.
                // Transformer and auto-turning are applied once per created holder, not on each
                // bind.
                ConvenientBanner convenientBanner = (ConvenientBanner) banner.findViewById(R.id.convenientBanner);
                setBannerTransformer(convenientBanner);
                // Pages advance every 3000 ms, that is, every three seconds.
                convenientBanner.startTurning(3000L);
                holder = new HomeBannerModelHolder(banner);
                break;

            case TYPE_MENU_MODEL:
                View hm_model = LayoutInflater.from(context).inflate(R.layout.home_menu_model, parent, false);
                holder = new HomeMenuModelHolder(hm_model);
                break;
            case TYPE_SHOP_GUIDE_MODEL:
                View sg_model = LayoutInflater.from(context).inflate(R.layout.shop_guide_layout, parent, false);
                holder = new HomePopShopHolder(sg_model);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the holder's layout position instead of the position argument, and the section type
        // is derived again from it below to pick the matching cast.
        final int pos = holder.getLayoutPosition();

        Map<String, Object> map = models.get(pos);

        // Unchecked cast: "items" must hold a list of maps. The banner case calls items.size(), so
        // a banner entry without items fails there.
        final List<HashMap<String, Object>> items = (List<HashMap<String, Object>>) MapUtils.getValue(map, "items");
        final String modelName = MapUtils.getString(map, "linkDesignation");

        // Recomputing the type from the same entry ensures each cast below matches the holder
        // class onCreateViewHolder built for that type.
        switch (getItemViewType(pos)) {
            case TYPE_ROB_MODEL:

                final HomeRobModelHolder holder0 = (HomeRobModelHolder) holder;

                HomeWeekRobAdapter week_rob_adapter = new HomeWeekRobAdapter(context, items);
                // This anonymous subclass reports no vertical scrolling, so the deal row moves
                // only sideways inside the outer list.
                MyFullyLinearLayoutManager fullyLinearLayoutManager = new MyFullyLinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // Auto-measure, fixed size and disabled nested scrolling together let the row size
                // itself to its content, without scrolling along with the parent.
                fullyLinearLayoutManager.setAutoMeasureEnabled(true);
                fullyLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                holder0.rcy_week_rob.setLayoutManager(fullyLinearLayoutManager);
                holder0.rcy_week_rob.setHasFixedSize(true);
                holder0.rcy_week_rob.setNestedScrollingEnabled(false);
                // A new adapter is made on every bind, replacing whatever list a recycled holder
                // showed before.
                holder0.rcy_week_rob.setAdapter(week_rob_adapter);

                // A deal tap opens the classification screen with the goods id, a fixed "type" of
                // "1" and the item's name as title.
                week_rob_adapter.setListener(new HomeWeekRobAdapter.OnRobItemClickListener() {
                    @Override
                    public void onRobClick(View v, String id, String name) {
                        Intent intent = new Intent(context, SecondaryClassificationActivity.class);
                        intent.putExtra("goodsId", id);
                        intent.putExtra("type", "1");
                        intent.putExtra("title", name);
                        context.startActivity(intent);
                    }
                });


                // The "more" text opens the weekly-deals screen without extras.
                holder0.tv_more_rob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, RobEveryWeekActvity.class);
                        context.startActivity(intent);
                    }
                });

                holder0.tv_model_name.setText(modelName);

                break;

            case TYPE_RECOM_MODEL:
                HomeRecomHolder holder1 = (HomeRecomHolder) holder;
                HomePopRecmAdapter pop_recom_adapter = new HomePopRecmAdapter(context, items);
                MyFullyLinearLayoutManager fullyLinearLayoutManager1 = new MyFullyLinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                fullyLinearLayoutManager1.setAutoMeasureEnabled(true);
                fullyLinearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
                holder1.rcy_pop_recm.setLayoutManager(fullyLinearLayoutManager1);
                holder1.rcy_pop_recm.setHasFixedSize(true);
                holder1.rcy_pop_recm.setNestedScrollingEnabled(false);
                holder1.rcy_pop_recm.setAdapter(pop_recom_adapter);
                // The section title comes from the entry's linkDesignation.
                holder1.tv_pop_recm_title.setText(modelName);

                // A recommended product tap opens its details page, keyed by "goodsCommonid".
                pop_recom_adapter.setOnItemClickListener(new HomePopRecmAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, String goodsCommonId) {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("goodsCommonid", goodsCommonId);
                        context.startActivity(intent);
                    }
                });

                break;

            case TYPE_NEW_PROD_MODEL:
                HomeNewProdHolder holder2 = (HomeNewProdHolder) holder;

                HomeNewProdAdapter new_prod_adapter = new HomeNewProdAdapter(context, items);
                // Two-column grid that never scrolls vertically, so for example 5 products lay out
                // in 3 rows at full height.
                FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder2.rcy_new_prod.setLayoutManager(fullyGridLayoutManager);
                holder2.rcy_new_prod.setAdapter(new_prod_adapter);
                holder2.tv_new_prod_title.setText(modelName);

                new_prod_adapter.setOnItemClickListener(new HomeNewProdAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, String goodsCommonId) {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("goodsCommonid", goodsCommonId);
                        context.startActivity(intent);
                    }
                });



                break;

            case TYPE_BANNER_MODEL:
                HomeBannerModelHolder holder3 = (HomeBannerModelHolder) holder;


                // URLs are collected in items order, so banner page index i matches items.get(i)
                // in the click handler below.
                List<String> image_url = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    image_url.add(MapUtils.getString(items.get(i), "pictureUrl"));
                }


                holder3.convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is the banner page index, which matches the items index.
                        // associationType "1" opens a web page at ApiConfig.BASE_URL plus the
                        // relative pictureLink, "2" opens the shop with the item's id, and other
                        // values do nothing; a null type throws NullPointerException from the
                        // String switch.
                        String type = MapUtils.getString(items.get(position), "associationType");

                        switch (type) {
                            case "1":
                                // 外链
                                String url = MapUtils.getString(items.get(position), "pictureLink");
                                String webUrl = ApiConfig.BASE_URL + url;
                                String title = MapUtils.getString(items.get(position), "linkDesignation");
                                openWebView(webUrl, title);
                                break;

                            case "2":
                                // 店铺
                                String shopId = MapUtils.getString(items.get(position), "id");
                                String shopTitle = MapUtils.getString(items.get(position), "linkDesignation");
                                openShopById(shopId, shopTitle);
                                break;
                        }


                    }
                });

                // Pages are set again on each bind; the two drawables are the indicator for
                // unselected and selected pages.
                holder3.convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolder();
                    }
                }, image_url).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

                break;

            case TYPE_MENU_MODEL:

                HomeMenuModelHolder holder4 = (HomeMenuModelHolder) holder;

                HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(context, items);
                // Five-column grid, so for example 10 menu entries form 2 rows.
                FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 5);
                holder4.rcy_home_menu.setLayoutManager(manager);
                holder4.rcy_home_menu.setAdapter(homeMenuAdapter);

                homeMenuAdapter.setListener(new HomeMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, String position, String id, String url, String title) {

                        switch (position) {
                            case "1":
                                openWebView(url, title);
                                break;

                            case "2":
                                openShopById(id, title);
                                break;
                        }
                    }
                });


                break;

            case TYPE_SHOP_GUIDE_MODEL:

                HomePopShopHolder holder5 = (HomePopShopHolder) holder;
                // The section title is passed into the nested adapter here instead of being set on
                // a text view in this holder.
                HomeShopGuideAdapter pop_shop_adapter = new HomeShopGuideAdapter(context, items, modelName);

                // Horizontal scrolling is turned off for the shop-guide list; auto-measure, fixed
                // size and disabled nested scrolling match the other nested lists.
                MyFullyLinearLayoutManager manager1 = new MyFullyLinearLayoutManager(context) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                manager1.setAutoMeasureEnabled(true);
                holder5.rcy_shop_guide.setLayoutManager(manager1);
                holder5.rcy_shop_guide.setHasFixedSize(true);
                holder5.rcy_shop_guide.setNestedScrollingEnabled(false);
                holder5.rcy_shop_guide.setAdapter(pop_shop_adapter);

                break;
        }

    }

    @Override
    public int getItemCount() {
        // One row per section map.
        return models.size();
    }


    /**
     * Opens the shop screen with the value under the "id" extra; the banner and menu clicks both
     * use this helper.
     */
    public void openShopById(String gcId2, String name) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("id", gcId2);
        intent.putExtra("linkDesignation", name);
        context.startActivity(intent);
    }

    /**
     * Same screen, but the value is sent under "gcId2".
     */
    public void openShopByGcId2(String gcId, String name) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("gcId2", gcId);
        intent.putExtra("linkDesignation", name);
        context.startActivity(intent);
    }

    /**
     * Same screen, with the value under "gcId3".
     */
    public void openShopByGcId3(String gcId, String name) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("gcId3", gcId);
        intent.putExtra("linkDesignation", name);
        context.startActivity(intent);
    }

    /**
     * Callers pass a complete URL: the banner prefixes BASE_URL first, while the menu passes its
     * url unchanged.
     */
    public void openWebView(String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    /**
     * Loads the page transformer by reflection, taking the simple name of AccordionTransformer and
     * looking it up in com.ToxicBakery.viewpager.transforms. That class must exist there with an
     * accessible no-arg constructor. Lookup or creation failures are only printed, and the banner
     * keeps its default paging.
     */
    private void setBannerTransformer(ConvenientBanner convenientBanner) {
        String simpleName = com.ToxicBakery.viewpager.transforms.AccordionTransformer.class.getSimpleName();
        try {
            com.ToxicBakery.viewpager.transforms.ABaseTransformer ft = (com.ToxicBakery.viewpager.transforms.ABaseTransformer) Class
                    .forName("com.ToxicBakery.viewpager.transforms." + simpleName)
                    .newInstance();
            // true makes the ViewPager draw pages in reverse order, as its setPageTransformer
            // contract defines.
            convenientBanner.getViewPager().setPageTransformer(true, ft);
            // The slower 1200 scroll duration is only applied when the looked-up name equals
            // StackTransformer.
            if (simpleName.equals("StackTransformer")) {
                convenientBanner.setScrollDuration(1200);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
