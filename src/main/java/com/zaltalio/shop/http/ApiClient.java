/*
 * Builds and sends one request per server endpoint. Each static method creates a fresh
 * PQYRequestData, sets one of the relative paths declared at the top of the class, adds named
 * parameters and passes the request with the caller's callback to a RequestSender send method. The
 * class keeps no state of its own, since every field is a constant path string. The only outside
 * values it reads are the app_mark preference, fetched through PreferenceHelper with the
 * application context for cart and order-submit calls, and the token held by UserSession for the
 * calls that take no token argument. The callback type in each signature is whatever type the
 * chosen send method accepts, so moving an endpoint to another sender also changes what its
 * callers must pass.
 */
package com.zaltalio.shop.http;

import com.zaltalio.shop.activity.BaseApplication;
import com.zaltalio.shop.http.callback.ArrayCallback;
import com.zaltalio.shop.http.callback.HomeResponseListener;
import com.zaltalio.shop.http.callback.OnGoodsResponseListener;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.callback.StringResponseCallback;
import com.zaltalio.shop.http.requestbody.PQYRequestData;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.util.PreferenceHelper;
import com.zaltalio.shop.util.StringUtils;

public class ApiClient {
    
    /**
     * Each path is stored without host or leading slash, and apart from comparePoints every method
     * hands its path to setUrl rather than building a URL by hand, so changing a constant here
     * moves every method that uses it.
     */
    public static final String firstCategoryPath = "commodity/firstClassification";
    public static final String loadMemberInfoPath = "loadMemberInfo";
    public static final String updateUserInfoPath = "updateUserInfoForAndroid";
    
    /**
     * The address paths serve loadAddressList, addAddress, updateAddress and setDefaultAddress,
     * with deleteAddress and queryDefaultAddressPath declared further down; the string values are
     * used exactly as written.
     */
    public static final String queryAddressPath = "queryAddress";
    public static final String addAddressPath = "addnewAddress ";
    public static final String updateAddressPath = "updateAddress ";
    public static final String setDefaultAddressPath = "setDefaultAddress ";
    
    /**
     * Every method that uses one of these five cart paths also sends the stored app_mark
     * preference as appUserKey alongside the token, so a new cart call should add the same
     * parameter.
     */
    public static final String joinCartPath = "shopcart/joinShopCart";
    public static final String joinCartGoodsInfoPath = "shopcart/joinShopCartGoodsInfo";
    public static final String removeCartPath = "shopcart/removeShopCart";
    public static final String getCartPath = "shopcart/getShopCart";
    public static final String getCartNumPath = "shopcart/getShopCartNum";
    
    public static final String indexGoodsResultPath = "homePage/homePageController/indexGoodsResult";
    
    /**
     * submitOrderPath and orderListPath carry no directory prefix while the other two sit under
     * ucenter, so the two groups cannot be moved together by changing one shared prefix.
     */
    public static final String orderVerifyPath = "ucenter/orderVerify";
    public static final String submitOrderPath = "submitOrder";
    public static final String paySuccessPath = "ucenter/paySuccess";
    public static final String orderListPath = "orderList";
    
    /**
     * These five paths share one controller prefix but use three senders: isUseVoucher goes
     * through sendStringRequest, doRefund and saveLogisticsInformation through sendHomeRequest,
     * and the refund goods list and business address through sendGoodRequest.
     */
    public static final String isUseVoucherPath = "rest/returnOfGoodsController/isUseVoucher";
    public static final String doRefundPath = "rest/returnOfGoodsController/doRefund";
    public static final String refundGoodsListPath = "rest/returnOfGoodsController/getRefundGoodsList";
    public static final String businessAddressPath = "rest/returnOfGoodsController/getBusinessAddress";
    public static final String saveLogisticsPath = "rest/returnOfGoodsController/saveLogisticsInformation";
    /**
     * goodsListBySolrPath and storeListBySolrPath are picked by searchGoods according to its
     * searchType argument, 1 for goods and 2 for stores.
     */
    public static final String goodsListBySolrPath = "commodity/commodityListBySolr";
    public static final String storeListBySolrPath = "store/storeListBySolr";
    public static final String searchKeyWordPath = "search/searchController/searchKeyWord";
    
    // 退款
    public static final String refundSubmitPath = "RefundSubmit";
    
    // 点卡
    public static final String submitCardOrderPath = "submitCardOrder";
    /**
     * comparePointsPath is the only path sent through sendUrlRequest, with its parameters appended
     * to the URL text instead of being put into a PQYRequestData.
     */
    public static final String cardOrdersPath = "userCardOrders";
    public static final String comparePointsPath = "comparePoints";
    
    
    /**
     * register, checkMobileExists, sendSmsCode and resetPassword all reply through
     * sendStringRequest, while login and thirdPartyLogin both use loginPath and reply through
     * sendResponseRequest.
     */
    public static final String registerPath = "ucenter/register";
    public static final String existMobilePath = "ucenter/existMemberMobile";
    public static final String smsValidCodePath = "validCode/smsValidCodeNew";
    public static final String loginPath = "ucenter/login";
    public static final String queryDefaultAddressPath = "queryDefaultAddress";
    public static final String deleteAddressPath = "deleteAddress ";
    
    /**
     * storeTagListPath and shopListPath are paged with pageStart and pageSize, while storeInfoPath
     * and commodityListPath are used by loadStoreInfo and loadCommodityList with fixed sort
     * values.
     */
    public static final String storeTagListPath = "shop/shopController/storeTagList";
    public static final String shopListPath = "shop/shopController/shopList";
    public static final String storeInfoPath = "store/storeInfo";
    public static final String commodityListPath = "commodityList";
    
    // 收藏
    public static final String joinFavoritesPath = "commodity/joinFavorites";
    
    /**
     * cancelOrderPath and confirmGoodsPath both take only token and orderId and reply through
     * sendStringRequest.
     */
    public static final String cancelOrderPath = "ucenter/cancellationOrder";
    
    public static final String favoritesListPath = "favoritesList";
    
    /**
     * Holds the same text as joinFavoritesPath; joinFavorites sends favType exactly as the caller
     * gives it, whereas toggleFavorite uses joinFavoritesPath and first maps 1 or 2 to store or
     * goods.
     */
    public static final String joinFavoritesAltPath = "commodity/joinFavorites";
    
    /**
     * commonGoodsInfoPath is keyed by goodsCommonid, and so are evaluateGoodsListPath and
     * goodsInfoPath.
     */
    public static final String commonGoodsInfoPath = "commodity/commodityCommonInfo";
    public static final String evaluateGoodsListPath = "evaluateGoodsList";
    
    public static final String goodsInfoPath = "commodity/commodityInfo";
    
    public static final String confirmGoodsPath = "ucenter/confirmationGoods";
    public static final String joinEvaluatePath = "commodity/joinEvaluateGoods";
    
    // 订单详情
    public static final String orderInfoPath = "ucenter/orderInfo";
    // 反馈
    public static final String feedBackPath = "ucenter/feedBack";
    public static final String startPicturePath = "index/iosStartPicture";
    
    // 积分
    public static final String pointsListPath = "user/v1/pointsList";
    public static final String deliveryPaySuccessPath = "ucenter/deliveryPaySuccess";
    public static final String couponListPath = "coupon/couponList";
    public static final String receiveCouponPath = "coupon/receive";
    public static final String couponSplitOrderPath = "coupon/couponSplitOrder";
    /**
     * payInfoPath is shared by loadPayInfoByOrder, which identifies the payment by orderId, and
     * loadPayInfoBySn, which uses paySn; both send the token as well.
     */
    public static final String payInfoPath = "ucenter/payInfo";
    public static final String wxPaySubmitPath = "wxpay/app/paySubmit";
    
    /**
     * Every point and point-card path from here to submitOrderByPointsPath is sent through
     * sendResponseRequest, except applyDetailPath and selectDateDetailsPath, which go through
     * sendCommonRequest.
     */
    public static final String pointCardDetailPath = "index/getPointCardDetail";
    public static final String pointRewardOutInfoPath = "getPointRewardOutInfo";
    public static final String pointInfoOutInPath = "getPointInfoOutIn";
    public static final String pointInfo2Path = "getPointInfo2";
    public static final String applyDetailPath = "queryApplyDetail";
    public static final String selectDateDetailsPath = "getSelectDateDetails";
    public static final String withdrawalApplyPath = "withdrawalApply";
    public static final String pointCardConversionPath = "pointCardNotOnlineConversion";
    public static final String submitOrderByPointsPath = "submitOrderByPoints";
    
    /**
     * signInPath is used by signIn, which takes its token from UserSession rather than from an
     * argument.
     */
    public static final String signInPath = "index/signIn";
    
    /**
     * newPropertiesResultPath and activeListPath sit under versioned v1 directories, and so do the
     * classify and screen-goods paths below; loadNewHomeProperties reads the first.
     */
    public static final String newPropertiesResultPath = "homePage/v1/indexNewPropertiesResult";
    public static final String activeListPath = "active/v1/activeList";
    
    public static final String sceneListPath = "classify/v1/sceneList";
    public static final String tagListPath = "classify/v1/tagList";
    public static final String classifyByGcIdPath = "classify/v1/classifyByGcId";
    public static final String classifyScreenPath = "classify/v1/classifyScreen";
    // 推荐商品中筛选的商品
    public static final String screenGoodsListPath = "goods/v1/screenGoodsList";
    
    public static final String purchaseGoodsPath = "liveStar/purchaseGoods";
    
    /**
     * The three homePage paths below back loadHomeProperties, loadRecommendGoods and
     * loadShopIndex, all sent through sendCommonRequest.
     */
    public static final String appUpdatePath = "rest/appUpdate/appUpdateForAndroid";
    public static final String propertiesResultPath = "homePage/homePageController/indexPropertiesResult";
    public static final String recommendGoodsPath = "homePage/homePageController/getRecommendGoods";
    public static final String indexShopPath = "homePage/homePageController/indexShop";
    
    /**
     * Sends no parameters at all; the HomeResponseListener reply path is the same one applyRefund
     * and submitLogistics use.
     */
    public static void checkAppUpdate(HomeResponseListener httpListener) {
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(appUpdatePath);
        RequestSender.sendHomeRequest(requestData, httpListener);
    }
    
    /**
     * 注册
     * @param memberName
     * @param password
     * @param verificationCode
     * @param invidationCode
     * @param callback
     */
    public static void register(String memberName, String password,
            String verificationCode, String invidationCode,
            ResponseCallback3 callback) {
        // The caller's memberName is sent twice, once as memberName and once as memberMobile, so
        // both keys always carry the same value; memberSource and memberType are fixed literals on
        // every call.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("memberName", memberName);
        requestData.putParam("memberSource", "5");
        requestData.putParam("memberMobile", memberName);
        requestData.putParam("memberType", "1");
        requestData.putParam("password", password);
        requestData.putParam("verificationCode", verificationCode);
        // The key is spelled invidationCode, matching the parameter name, and the value is added
        // even when the caller has no invitation code.
        requestData.putParam("invidationCode", invidationCode);
        requestData.setUrl(registerPath);
        RequestSender.sendStringRequest(requestData, callback);
    }

    /**
     * 检查手机是否已注册
     * @param mobile
     * @param callback
     */
    public static void checkMobileExists(String mobile, ResponseCallback3 callback) {
        // Only memberMobile is sent, with no token, so this can run before the user has logged in.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("memberMobile", mobile);
        requestData.setUrl(existMobilePath);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 发送验证码
     * @param mobile
     * @param validCodeType
     * @param callback
     */
    public static void sendSmsCode(String mobile, String validCodeType, ResponseCallback3 callback) {
        // validCodeType is passed through untouched, so the caller decides which kind of code is
        // requested; this class does not check the value.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("mobile", mobile);
        requestData.putParam("validCodeType", validCodeType);
        requestData.setUrl(smsValidCodePath);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    public static void login(String loginSource, String memberMobile, String password, 
            ResponseListener listener) {
        // Password login sends loginSource, memberMobile and password; thirdPartyLogin uses the
        // same loginPath but a different parameter set, so the two are told apart by their
        // parameters, not by the path.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("loginSource", loginSource);
        requestData.putParam("memberMobile", memberMobile);
        requestData.putParam("password", password);
        requestData.setUrl(loginPath);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void thirdPartyLogin(String loginSource, String terminal, 
        String thirdpartyId,
        String memberName, String memberAvatar, String memberSex, String memberBirthday,
        String sign, String timestamp,
        ResponseListener listener) {
        // This method sets the URL before adding parameters, the opposite order to most methods
        // here, and both orders are used throughout the class.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(loginPath);
        
        requestData.putParam("loginSource", loginSource);
        requestData.putParam("terminal", terminal);
        
        requestData.putParam("thirdpartyId", thirdpartyId);
        requestData.putParam("memberName", memberName);
        requestData.putParam("memberAvatar", memberAvatar);
        requestData.putParam("memberSex", memberSex);
        requestData.putParam("memberBirthday", memberBirthday);
        // sign and timestamp are supplied ready-made by the caller, so any signing is done before
        // this method is called.
        requestData.putParam("sign", sign);
        requestData.putParam("timestamp", timestamp);
        
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 重置密码
     * @param mobile
     * @param verificationCode
     * @param password
     */
    public static void resetPassword(String mobile, String verificationCode, 
            String password, ResponseCallback3 callback) {
        // Sends mobile, password and verificationCode with no token, so a password can be reset
        // without a session; resetPasswordPath is declared right after this method.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("mobile", mobile);
        requestData.putParam("password", password);
        requestData.putParam("verificationCode", verificationCode);
        requestData.setUrl(resetPasswordPath);
        RequestSender.sendStringRequest(requestData, callback);
    }

    /**
     * Declared after resetPassword, but a static final String set from a literal is a compile-time
     * constant that the compiler inlines where it is used, so its position in the class does not
     * matter.
     */
    public static final String resetPasswordPath = "ucenter/resetPwd";
    
    /**
     * 获取服务端用户信息
     * @param token
     * @param listener
     */
    public static void loadMemberInfo(String token, ResponseListener listener) {
        // version is added as the int 140, whereas loadCommodityList sends the same number as the
        // String "140".
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(loadMemberInfoPath);
        requestData.putParam("token", token);
        requestData.putParam("version", 140);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 商城首页
     * @param callback
     */
    public static void loadHomeProperties(ResponseCallback2 callback) {
        // Takes no parameters; loadNewHomeProperties is the counterpart for the versioned home
        // page path.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(propertiesResultPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    public static void loadShopIndex(int pageStart, int pageSize, 
            ResponseCallback2 callback) {
        // pageStart and pageSize are added as ints and sent as they are, with no range check in
        // this method.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        requestData.setUrl(indexShopPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    public static void loadRecommendGoods(int reType, int pageStart, int pageSize,
            ResponseCallback2 callback) {
        // reType is passed through unchanged, so the caller chooses which recommendation list is
        // requested.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(recommendGoodsPath);
        requestData.putParam("reType", reType);
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 更新用户基本信息
     * @param token
     * @param memberAvatar
     * @param memberName
     * @param birthday
     * @param memberSex
     * @param memberMobile
     * @param memberAreaId
     * @param memberCityId
     * @param memberProvinceId
     * @param memberAreaInfo
     * @param callback
     */
    public static void updateUserInfo(String token,
            String memberAvatar, String memberName,
            String birthday, String memberSex,
            String memberMobile, String memberAreaId, String memberCityId,
            String memberProvinceId, String memberAreaInfo,
            ResponseCallback3 callback) {
        // Several keys differ from the parameter names: birthday goes out as userBirthday and the
        // area, city and province ids as memberAreaid, memberCityid and memberProvinceid, with
        // memberAreaInfo as memberAreainfo.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(updateUserInfoPath);
        requestData.putParam("token", token);
        requestData.putParam("memberName", memberName);
        requestData.putParam("memberAvatar", memberAvatar);
        requestData.putParam("memberSex", memberSex);
        // Concatenating with an empty string turns the value into a String, so a null birthday is
        // sent as the four-letter text null rather than left out.
        requestData.putParam("userBirthday", ""+birthday);
        requestData.putParam("memberMobile", memberMobile);
        requestData.putParam("memberAreaid", memberAreaId);
        requestData.putParam("memberCityid", memberCityId);
        requestData.putParam("memberProvinceid", memberProvinceId);
        requestData.putParam("memberAreainfo", memberAreaInfo);
        RequestSender.sendStringRequest(requestData, callback);
    }

    public static void loadStartPicture(ResponseListener listener) {
        // Takes no arguments and no token, so the picture can be requested before any session
        // exists.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(startPicturePath);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 
     * @param token
     * @param favType   goods / store
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    public static void loadFavorites(String token, String favType,  String pageNo, String pageSize,
            ResponseCallback callback) {
        // favType takes the text goods or store, and pageNo and pageSize are Strings here, unlike
        // the int paging in loadOrderList; the reply comes through sendArrayHotRequest, as for
        // order lists, store commodities and evaluations.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(favoritesListPath);
        requestData.putParam("token", token);
        requestData.putParam("favType", favType);
        requestData.putParam("pageNo", pageNo);
        requestData.putParam("pageSize", pageSize);
        RequestSender.sendArrayHotRequest(requestData, callback);
    }
    
    public static void joinFavorites(String token, String favId, String favType, 
            ResponseCallback3 callback) {
        // favType is forwarded unchanged, so callers must already pass the text form that
        // toggleFavorite produces by mapping 1 and 2.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(joinFavoritesAltPath);
        requestData.putParam("token", token);
        requestData.putParam("favId", favId);
        requestData.putParam("favType", favType);

        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 获取一级商品分类
     * @param callback
     */
    public static void loadFirstCategories(ArrayCallback callback) {
        // Takes no token or parameters; the ArrayCallback reply path is shared with the address
        // list, cart list and search.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(firstCategoryPath);
        RequestSender.sendArrayRequest(requestData, callback);
    }
    
    /**
     * 获取用户地址列表
     * @param token
     * @param callback
     */
    public static void loadAddressList(String token, ArrayCallback callback) {
        // Only the token is sent, so the list returned belongs to whichever session the token
        // identifies.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(queryAddressPath);
        requestData.putParam("token", token);
        RequestSender.sendArrayRequest(requestData, callback);
    }
    
    /**
     * 删除地址
     * @param token
     * @param addressId
     * @param callback
     */
    public static void deleteAddress(String token, int addressId, ResponseCallback3 callback) {
        // addressId is an int here and in setDefaultAddress, whereas updateAddress takes it as a
        // String.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(deleteAddressPath);
        requestData.putParam("token", token);
        requestData.putParam("addressId", addressId);
        RequestSender.sendStringRequest(requestData, callback);
    }
        
    /**
     * 设置默认地址
     * @param token
     * @param addressId
     * @param callback
     */
    public static void setDefaultAddress(String token, int addressId, ResponseCallback3 callback) {
        // Takes the same two values as deleteAddress and differs only in the path.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(setDefaultAddressPath);
        requestData.putParam("token", token);
        requestData.putParam("addressId", addressId);
        RequestSender.sendStringRequest(requestData, callback);
    }

    /**
     * 新增订单地址
     * @param token
     * @param receiverName
     * @param mobPhone
     * @param areaInfo
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param addressText
     * @param callback
     */
    public static void addAddress(String token, String receiverName, 
    		String mobPhone, String areaInfo, 
    		String provinceId, String cityId, String areaId, 
    		String addressText, ResponseCallback3 callback) {
        // Keys differ from the parameter names in places: provinceId is sent as proviceId and
        // areaId as area_id, whereas updateAddress sends areaId under the key areaId.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(addAddressPath);
        requestData.putParam("token", token);
        requestData.putParam("receiverName", receiverName);
        requestData.putParam("mobPhone", mobPhone);
        requestData.putParam("areaInfo", areaInfo);
        requestData.putParam("proviceId", provinceId);
        requestData.putParam("cityId", cityId);
        requestData.putParam("area_id", areaId);
        requestData.putParam("addressText", addressText);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 更新订单地址
     * @param token
     * @param addressText
     * @param addressId
     * @param receiverName
     * @param mobPhone
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param areaInfo
     * @param callback
     */
    public static void updateAddress(String token, String addressText, 
    		String addressId, String receiverName, 
    		String mobPhone, String provinceId,
    		String cityId, String areaId, 
    		String areaInfo, ResponseCallback3 callback) {
        PQYRequestData requestData = new PQYRequestData();
        // addressId is a String here, and the province is again sent under proviceId, so a change
        // to these key names has to be made in both address methods.
        requestData.setUrl(updateAddressPath);
        requestData.putParam("token", token);
        requestData.putParam("addressText", addressText);
        requestData.putParam("addressId", addressId);
        
        requestData.putParam("receiverName", receiverName);
        requestData.putParam("mobPhone", mobPhone);
        requestData.putParam("proviceId", provinceId);
        requestData.putParam("cityId", cityId);
        requestData.putParam("areaId", areaId);
        requestData.putParam("areaInfo", areaInfo);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    
    /**
     * 加入购物车
     * @param token
     * @param shopping
     * @param callback
     */
    public static void addToCart(String token, String shopping, ResponseCallback3 callback) {
        // shopping is an opaque String built by the caller and forwarded unchanged; appUserKey is
        // read fresh from the app_mark preference on every call, through the application context
        // so that no Activity is needed.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(joinCartPath);
        requestData.putParam("token", token);
        requestData.putParam("shopping", shopping);
        requestData.putParam("appUserKey", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("app_mark"));
        RequestSender.sendStringRequest(requestData, callback);
    } 
    
    public static void addCartGoodsInfo(String token, String shopping, 
                    ResponseCallback3 callback) {
        // Apart from the path, this builds exactly the same request as addToCart: token, shopping
        // and appUserKey.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(joinCartGoodsInfoPath);
        requestData.putParam("token", token);
        requestData.putParam("shopping", shopping);
        requestData.putParam("appUserKey", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("app_mark"));
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 移除购物车项目
     * @param token
     * @param goodsId
     * @param callback
     */
    public static void removeFromCart(String token, String goodsId, ResponseCallback3 callback) {
        // Removal is keyed by goodsId alone, and appUserKey is sent as for the other cart calls.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(removeCartPath);
        requestData.putParam("token", token);
        requestData.putParam("goodsId", goodsId);
        requestData.putParam("appUserKey", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("app_mark"));
        RequestSender.sendStringRequest(requestData, callback);
    }
    

    /**
     * 获取购物车列表
     * @param token
     * @param callback
     */
    public static void loadCart(String token, ArrayCallback callback) {
        // appUserKey goes with the token here too, as in every call that uses a cart path.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(getCartPath);
        requestData.putParam("token", token);
        requestData.putParam("appUserKey", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("app_mark"));
        RequestSender.sendArrayRequest(requestData, callback);
    }
    
    /**
     * The count comes back through sendResponseRequest, unlike the full cart list, which uses
     * sendArrayRequest.
     */
    public static void loadCartCount(String token, ResponseListener listener) {
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(getCartNumPath);
        requestData.putParam("token", token);
        requestData.putParam("appUserKey", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("app_mark"));
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 校验订单
     * @param token
     * @param orderGoods
     * @param addressId
     * @param couponId
     * @param listener
     */
    public static void verifyOrder(String token, String orderGoods, String addressId, 
            String couponId, ResponseListener listener) {
        // The token is always sent, but each of the three optional values is added only when
        // StringUtils.isEmpty does not report it as empty; a call with just an address id
        // therefore sends token and addressId only.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(orderVerifyPath);
        requestData.putParam("token", token);
        
        if (!StringUtils.isEmpty(orderGoods)) {
            requestData.putParam("orderGoods", orderGoods);
        }
        if (!StringUtils.isEmpty(addressId)) {
            requestData.putParam("addressId", addressId);
        }
        if (!StringUtils.isEmpty(couponId)) {
            requestData.putParam("couponId", couponId);
        }
        
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 提交订单
     * @param token
     * @param goodsComments
     * @param listener
     */
    public static void submitOrder(String token, String goodsComments, ResponseListener listener) {
        // goodsComments is forwarded unchanged, and appUserKey is attached as for the cart calls,
        // so submitting an order sends the same app_mark value the cart requests use.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(submitOrderPath);
        requestData.putParam("token", token);
        requestData.putParam("goodsComments", goodsComments);
        requestData.putParam("appUserKey", PreferenceHelper.getInstance(BaseApplication.getContext()).getString("app_mark"));
        
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 确认支付成功
     * @param token 
     * @param paySn
     * @param listener
     */
    public static void confirmPaySuccess(String token, String paySn, ResponseListener listener) {
        // Payment is identified by paySn together with the token; the cash-on-delivery variant
        // below differs only in the path.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(paySuccessPath);
        requestData.putParam("token", token);
        requestData.putParam("paySn", paySn);
        RequestSender.sendResponseRequest(requestData, listener);
    }

    /**
     * 确认货到付款生效
     * @param token 
     * @param paySn
     * @param listener
     */
    public static void confirmDeliveryPaySuccess(String token, String paySn,
            ResponseListener listener) {
        // Sends the same token and paySn pair as confirmPaySuccess, so the two outcomes are told
        // apart by path alone.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(deliveryPaySuccessPath);
        requestData.putParam("token", token);
        requestData.putParam("paySn", paySn);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 首页商品
     * @param indexId
     * @param pageStart
     * @param pageSize
     * @param sortName
     * @param sortType
     * @param callback
     */
    public static void loadIndexGoods(String indexId, int pageStart, int pageSize, 
            int sortName, int sortType, ResponseCallback2 callback) {
        // sortName and sortType are ints passed through without checking, so the caller must know
        // which values the server accepts.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("indexId", indexId);
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        requestData.putParam("sortName", sortName);
        requestData.putParam("sortType", sortType);
        requestData.setUrl(indexGoodsResultPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    
    /**
     * 加载订单
     * @param pageNo
     * @param orderState  订单的状态
     * @param evaluationState 评价状态
     * @param token
     * @param callback
     */
    public static void loadOrderList(int pageNo, String orderState, 
            String evaluationState, String token, ResponseCallback callback) {
        // pageSize is fixed at 10 here and only pageNo comes from the caller; orderState and
        // evaluationState are added on every call, including when the caller passes null.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("pageNo", pageNo);
        requestData.putParam("pageSize", 10);
        requestData.putParam("token", token);
        requestData.putParam("orderState", orderState);
        requestData.putParam("evaluationState", evaluationState);
        requestData.setUrl(orderListPath);
        RequestSender.sendArrayHotRequest(requestData, callback);
    }
    
    public static void searchKeyword(String termType, ResponseCallback2 callback) {
        // termType is the only parameter and no token is sent.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(searchKeyWordPath);
        requestData.putParam("termType", termType);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 商品或店铺搜索
     * @param pageNo
     * @param pageSize       pageSize = 6
     * @param searchType    1商品搜索 2店铺搜索
     * @param sortType      根据sortType的值来判断用那种排序
     * @param keyword
     * @param callback
     */
    public static void searchGoods(int pageNo, String pageSize, int searchType, 
    		String sortType, String keyword,  ArrayCallback callback) {
        // terminalType is always 2 and pageNo comes from the caller; sortType must not be null,
        // because each branch calls equals on it.
        PQYRequestData requestData = new PQYRequestData();
        
        requestData.putParam("terminalType", 2);
        requestData.putParam("pageNo", pageNo);
        requestData.putParam("pageSize", "6");
        
        // In the goods branch at most one sort flag is set to 1, chosen by sortType; a sortType
        // matching none of the three names adds no sort key at all.
        if (searchType == 1) {
            requestData.putParam("goodName", keyword);
            
            if (sortType.equals("sellCount")) {
                requestData.putParam("sellCount", 1);
            }
            if (sortType.equals("priceSort")) {
                requestData.putParam("priceSort", 1);
            }
            if (sortType.equals("isNew")) {
                requestData.putParam("isNew", 1);
            }
            
            requestData.setUrl(goodsListBySolrPath);
        } else if (searchType == 2) {
        	
            // In the store branch the same sortType names map to store keys: sellCount sets isHot
            // 1 with isDescOrAscHot 0, priceSort sets storeSales 1, and isNew sets storeisNew 1,
            // both of the last two with storeDescOrAscSales 0. For example, searchType 2 with
            // sortType isNew and keyword tea sends storeName tea, storeisNew 1 and
            // storeDescOrAscSales 0 to storeListBySolrPath.
            requestData.putParam("storeName", keyword);
                        
            if (sortType.equals("sellCount")) {
                requestData.putParam("isHot", 1);
                requestData.putParam("isDescOrAscHot", 0);
            }
            if (sortType.equals("priceSort")) {
                requestData.putParam("storeSales", 1);
                requestData.putParam("storeDescOrAscSales", 0);
            }
            if (sortType.equals("isNew")) {
                requestData.putParam("storeisNew", 1);
                requestData.putParam("storeDescOrAscSales", 0);
            }
            requestData.setUrl(storeListBySolrPath);
        }
        RequestSender.sendArrayRequest(requestData, callback);
    }
    
    /**
     * 获取标签列表
     * @param pageStart
     * @param pageSize
     * @param callback
     */
    public static void loadStoreTags(String pageStart, String pageSize, 
            ResponseCallback2 callback) {
        // pageStart and pageSize are Strings forwarded as given, and no token is sent.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        requestData.setUrl(storeTagListPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 根据标签获取店铺
     * @param tagId
     * @param pageStart
     * @param pageSize
     * @param callback
     */
    public static void loadShopList(String tagId, String pageStart, String pageSize, 
            ResponseCallback2 callback) {
        // Shops are filtered by tagId, which presumably comes from a tag in the loadStoreTags
        // reply, with String paging as in that call.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("tagId", tagId);
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        requestData.setUrl(shopListPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 获取店铺信息
     * @param token
     * @param needToken 是否需要token 1=需要,其它=不需要
     * @param storeId
     * @param listener
     */
    public static void loadStoreInfo(String token, int needToken, String storeId, 
            ResponseListener listener) {
        // The token is added only when needToken is exactly 1; for example, needToken 0 sends only
        // storeId and sortType, whatever token was passed.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("storeId", storeId);
        if (needToken == 1) {
            requestData.putParam("token", token);
        }
        // sortType is fixed at the text 0 on every call, so callers cannot change the sort order
        // through this method.
        requestData.putParam("sortType", "0");
        requestData.setUrl(storeInfoPath);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 获取店铺下商品列表
     * @param pageNo
     * @param storeId
     * @param pageSize
     * @param callback
     */
    public static void loadCommodityList(int pageNo, String pageSize, 
            String storeId, ResponseCallback callback) {
        // sortName 3 and sortType 0 are fixed ints, and version is the String 140, while
        // loadMemberInfo sends version as an int.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("pageNo", pageNo);
        requestData.putParam("pageSize", pageSize);
        requestData.putParam("storeId", storeId);
        requestData.putParam("sortName", 3);
        requestData.putParam("sortType", 0);
        requestData.putParam("version", "140");
        requestData.setUrl(commodityListPath);
        RequestSender.sendArrayHotRequest(requestData, callback);
    }
    
    /**
     * 
     * @param token
     * @param favId
     * @param favType  1店铺 2商品
     * @param callback
     */
    public static void toggleFavorite(String token, String favId, String favType, 
            ResponseCallback3 callback) {
        // favType 1 becomes store and 2 becomes goods; any other value adds no favType key at all.
        // favType must not be null because equals is called on it.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("favId", favId);
        if (favType.equals("1")) {
            requestData.putParam("favType", "store");
        } else if (favType.equals("2")) {
            requestData.putParam("favType", "goods");
        }
        
        requestData.putParam("token", token);
        requestData.setUrl(joinFavoritesPath);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 取消订单
     * @param token
     * @param orderId
     * @param callback
     */
    public static void cancelOrder(String token, String orderId, ResponseCallback3 callback) {
        // Only orderId and token are sent, in the same shape as confirmReceipt.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("orderId", orderId);
        requestData.putParam("token", token);
        requestData.setUrl(cancelOrderPath);
        RequestSender.sendStringRequest(requestData, callback);
    }

    
    /**
     * 获取商品公共信息
     * @param token
     * @param goodsCommonid
     * @param listener
     */
    public static void loadCommonGoodsInfo(String token, String goodsCommonid, 
            ResponseListener listener) {
        // The token goes together with goodsCommonid; loadGoodsInfo and loadEvaluations use the
        // same id but send no token.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("goodsCommonid", goodsCommonid);
        requestData.setUrl(commonGoodsInfoPath);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 获取评价
     * @param goodsCommonid
     * @param callback
     */
    public static void loadEvaluations(String goodsCommonid, ResponseCallback callback) {
        // pageSize is fixed at the text 100 and no page number is sent, so callers get a single
        // page.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("pageSize", "100");
        requestData.putParam("goodsCommonid", goodsCommonid);
        requestData.setUrl(evaluateGoodsListPath);
        RequestSender.sendArrayHotRequest(requestData, callback);
    }
    
    /**
     * 获取商品明细
     * @param goodsCommonid
     * @param goodsSpecValue
     * @param listener
     */
    public static void loadGoodsInfo(String goodsCommonid, String goodsSpecValue, 
            ResponseListener listener) {
        // goodsSpecValue is left out only when it is null; an empty String is still sent, unlike
        // screenIds in loadScreenGoods, which is also dropped when empty.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("goodsCommonid", goodsCommonid);
        
        if (goodsSpecValue != null) {
            requestData.putParam("goodsSpecValue", goodsSpecValue);
        }
        requestData.setUrl(goodsInfoPath);
        RequestSender.sendResponseRequest(requestData, listener);
    }

    /**
     * 确认收货
     * @param token
     * @param orderId
     * @param callback
     */
    public static void confirmReceipt(String token, String orderId, ResponseCallback3 callback) {
        // Confirmation is keyed by orderId with the token, in the same shape as cancelOrder.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("orderId", orderId);
        requestData.setUrl(confirmGoodsPath);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    public static void submitEvaluation(String token, 
            String gevalOrderid, String gevalContent, 
            ResponseCallback3 callback) {
        // The evaluation is tied to an order through gevalOrderid, and its text is forwarded
        // unchanged.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("gevalOrderid", gevalOrderid);
        requestData.putParam("gevalContent", gevalContent);
        requestData.setUrl(joinEvaluatePath);
        RequestSender.sendStringRequest(requestData, callback);
    }

    /**
     * 订单详情
     * @param token
     * @param orderId
     * @param listener
     */
    public static void loadOrderInfo(String token, String orderId, ResponseListener listener) {
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("orderId", orderId);
        requestData.setUrl(orderInfoPath);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 提交反馈
     * @param token
     * @param contactInfo
     * @param contactName
     * @param contactQq
     * @param contactPhone
     * @param callback
     */
    public static void submitFeedback(String token, 
            String contactInfo, String contactName, String contactQq, String contactPhone, 
            ResponseCallback3 callback) {
        // All four contact fields are added even when empty or null; this method does not check
        // that any of them is filled in.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("contactInfo", contactInfo);
        requestData.putParam("contactName", contactName);
        requestData.putParam("contactQq", contactQq);
        requestData.putParam("contactPhone", contactPhone);
        
        requestData.setUrl(feedBackPath);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 能否退款
     * @param token
     * @param orderId
     * @param callback
     */
    public static void checkRefund(String token, String orderId, StringResponseCallback callback) {
        // Uses sendStringRequest like most write calls, but with a StringResponseCallback instead
        // of ResponseCallback3.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("orderId", orderId);
        requestData.setUrl(isUseVoucherPath);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 申请退款
     * @param token
     * @param orderId
     * @param orderGoodsId
     * @param listener
     */
    public static void applyRefund(String token, String orderId, String orderGoodsId,
            HomeResponseListener listener) {
        // Refund is requested per order goods line, so both orderId and orderGoodsId are required,
        // along with the caller's token.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("orderId", orderId);
        requestData.putParam("orderGoodsId", orderGoodsId);
        requestData.setUrl(doRefundPath);
        RequestSender.sendHomeRequest(requestData, listener);
    }
    
    /**
     * 获取退货地址
     * @param orderId
     * @param orderGoodsId
     * @param listener
     */
    public static void loadReturnAddress(String orderId, String orderGoodsId,
            OnGoodsResponseListener listener) {
        // The token comes from UserSession at call time rather than from an argument, so a session
        // must be set before calling.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", UserSession.getInstance().getToken());
        requestData.putParam("orderId", orderId);
        requestData.putParam("orderGoodsId", orderGoodsId);
        requestData.setUrl(businessAddressPath);
        RequestSender.sendGoodRequest(requestData, listener);
    }
    
    /**
     * 提交物流信息
     * @param orderId
     * @param orderGoodsId
     * @param shippingCode
     * @param expressCode
     * @param listener
     */
    public static void submitLogistics(String orderId, String orderGoodsId,
            String shippingCode, String expressCode,
            HomeResponseListener listener) {
        // As in loadReturnAddress, the token is read from UserSession; shippingCode and
        // expressCode are forwarded unchanged with the order and line ids.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", UserSession.getInstance().getToken());
        requestData.putParam("orderId", orderId);
        requestData.putParam("orderGoodsId", orderGoodsId);
        
        requestData.putParam("shippingCode", shippingCode);
        requestData.putParam("expressCode", expressCode);
        requestData.setUrl(saveLogisticsPath);
        RequestSender.sendHomeRequest(requestData, listener);
    }
 
    /**
     * 新版商城首页
     * @param callback
     */
    public static void loadNewHomeProperties(ResponseCallback2 callback) {
        // Takes no parameters, like loadHomeProperties, but uses the versioned path.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(newPropertiesResultPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 活动列表
     * @param pageStart
     * @param pageSize
     * @param callback
     */
    public static void loadActiveList(int pageStart, int pageSize, 
            ResponseCallback2 callback) {
        // pageStart and pageSize are ints here, added after the URL is set.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(activeListPath);
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 推荐商品中筛选的商品
     * @param id
     * @param type
     * @param pageStart
     * @param pageSize
     * @param sortType
     * @param sortName
     * @param screenIds
     * @param callback
     */
    public static void loadScreenGoods(String id, String type,
            String pageStart, String pageSize,
            String sortType, String sortName, String screenIds,
            ResponseCallback2 callback) {
        // All values are Strings forwarded unchanged; screenIds is added only when it is neither
        // null nor the empty String, so an empty filter adds no key.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(screenGoodsListPath);
        requestData.putParam("id", id);
        requestData.putParam("type", type);
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        requestData.putParam("sortType", sortType);
        requestData.putParam("sortName", sortName);
        if (screenIds != null && !"".equals(screenIds)) {
            requestData.putParam("screenIds", screenIds);
        }
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 根据分类ID获取分类
     * @param gcId
     * @param callback
     */
    public static void loadClassifyByGcId(String gcId, ResponseCallback2 callback) {
        // gcId is the only parameter and no token is sent.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(classifyByGcIdPath);
        requestData.putParam("gcId", gcId);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 积分明细
     * @param token
     * @param pageStart
     * @param pageSize
     * @param callback
     */
    public static void loadPointsList(String token, String pageStart, String pageSize,
            ResponseCallback2 callback) {
        // Paging values are Strings, and the token picks out whose points are listed.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(pointsListPath);
        requestData.putParam("token", token);
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    public static void signIn(ResponseCallback3 callback) {
        // The token is read from UserSession when the call is made, so signIn needs no arguments
        // besides the callback.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(signInPath);
        requestData.putParam("token", UserSession.getInstance().getToken());
        RequestSender.sendStringRequest(requestData, callback);
    }

    public static void splitCouponOrder(String paySn, ResponseCallback3 callback) {
        // Only paySn is sent, with no token.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(couponSplitOrderPath);
        requestData.putParam("paySn", paySn);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    public static void submitPointsOrder(String token, String paySn, 
            ResponseListener listener) {
        // Pairs the caller's token with paySn and replies through sendResponseRequest rather than
        // the string path used by splitCouponOrder.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(submitOrderByPointsPath);
        requestData.putParam("token", token);
        requestData.putParam("paySn", paySn);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void loadPayInfoByOrder(String token, String orderId,
            ResponseListener listener) {
        // Shares payInfoPath with loadPayInfoBySn and sends orderId where that method sends paySn.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(payInfoPath);
        requestData.putParam("token", token);
        requestData.putParam("orderId", orderId);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void submitWxPay(String paySn, 
            ResponseListener listener) {
        // paySn is the only parameter; no token is sent.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(wxPaySubmitPath);
        requestData.putParam("paySn", paySn);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void loadPayInfoBySn(String token, String paySn, 
            ResponseListener listener) {
        // Same path as loadPayInfoByOrder, keyed by paySn instead of orderId.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(payInfoPath);
        requestData.putParam("token", token);
        requestData.putParam("paySn", paySn);
        RequestSender.sendResponseRequest(requestData, listener);
    }

    public static void loadPointCardDetail(String cardId, ResponseListener listener) {
        // The card is looked up by cardId alone, with no token.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("cardId", cardId);
        requestData.setUrl(pointCardDetailPath);
        RequestSender.sendResponseRequest(requestData, listener);
    }

    public static void submitCardOrder(String token, String cardId, ResponseListener listener) {
        // Sends the caller's token with the chosen cardId.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(submitCardOrderPath);
        requestData.putParam("token", token);
        requestData.putParam("cardId", cardId);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void loadCardOrders(String token, ResponseListener listener) {
        // Only the token is sent; no paging values are added.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(cardOrdersPath);
        requestData.putParam("token", token);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void convertPointCard(String token, String cardNo, String cardPassword, 
            ResponseListener listener) {
        // cardNo and cardPassword are forwarded as given, with the token identifying the account.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(pointCardConversionPath);
        requestData.putParam("token", token);
        requestData.putParam("cardNo", cardNo);
        requestData.putParam("cardPassword", cardPassword);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void loadPointInfo(String token, String pageNo, String pageSize,
            ResponseListener listener) {
        // This and the next two methods build the same token, pageNo and pageSize request and
        // differ only in the path they set.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(pointInfo2Path);
        requestData.putParam("token", token);
        requestData.putParam("pageNo", pageNo);
        requestData.putParam("pageSize", pageSize);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void loadPointInfoOutIn(String token, String pageNo, String pageSize,
            ResponseListener listener) {
        // Same parameters as loadPointInfo, with pointInfoOutInPath.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(pointInfoOutInPath);
        requestData.putParam("token", token);
        requestData.putParam("pageNo", pageNo);
        requestData.putParam("pageSize", pageSize);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void loadPointRewardInfo(String token, String pageNo, String pageSize,
            ResponseListener listener) {
        // Same parameters again, with pointRewardOutInfoPath.
        PQYRequestData requestData = new PQYRequestData();
        requestData.setUrl(pointRewardOutInfoPath);
        requestData.putParam("token", token);
        requestData.putParam("pageNo", pageNo);
        requestData.putParam("pageSize", pageSize);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    /**
     * 申请提现
     * @param token
     * @param type
     * @param amount
     * @param acctName
     * @param phoneNo
     * @param openBankName
     * @param acctNo
     * @param status
     * @param listener
     */
    public static void submitWithdrawal(String token, String type, String amount, 
            String acctName, String phoneNo, String openBankName, String acctNo,
            String status, ResponseListener listener) {
        // amount and every account field are Strings forwarded unchanged; nothing is parsed or
        // checked here, so the caller must validate them before calling.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("type", type);
        requestData.putParam("amount", amount);
        requestData.putParam("acctName", acctName);
        requestData.putParam("phoneNo", phoneNo);
        requestData.putParam("openBankName", openBankName);
        requestData.putParam("acctNo", acctNo);
        requestData.putParam("status", status);
        requestData.setUrl(withdrawalApplyPath);
        RequestSender.sendResponseRequest(requestData, listener);
    }
    
    public static void loadApplyDetail(String token, String pageStart, String pageSize,
            ResponseCallback2 callback) {
        // String paging with the token, sent through sendCommonRequest rather than
        // sendResponseRequest like most point calls.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize);
        requestData.setUrl(applyDetailPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    public static void loadDateDetails(String token, String year, String month,
            String day, ResponseCallback2 callback) {
        // year, month and day go as three separate Strings, so the caller does any date formatting
        // before calling.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("year", year);
        requestData.putParam("month", month);
        requestData.putParam("day", day);
        requestData.setUrl(selectDateDetailsPath);
        RequestSender.sendCommonRequest(requestData, callback);
    }
    
    /**
     * 退款申请
     * @param refundmentDes
     * @param refundmentNotes
     * @param orderId
     * @param callback
     */
    public static void submitRefundRequest(
            String token, 
            String refundmentDes,
            String refundmentNotes,
            String orderId,
            ResponseCallback3 callback) {
        // The refund reason and notes are forwarded unchanged with orderId, and the reply comes
        // through sendStringRequest.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("token", token);
        requestData.putParam("refundmentDes", refundmentDes);
        requestData.putParam("refundmentNotes", refundmentNotes);
        requestData.putParam("orderId", orderId);
        requestData.setUrl(refundSubmitPath);
        RequestSender.sendStringRequest(requestData, callback);
    }
    
    /**
     * 加载可退货列表
     * @param pageStart
     * @param pageSize
     * @param token
     * @param listener
     */
    public static void loadRefundGoods(int pageStart, String pageSize, String token,
            OnGoodsResponseListener listener) {
        // pageStart is an int while pageSize is a String; the reply goes through sendGoodRequest,
        // as for loadReturnAddress.
        PQYRequestData requestData = new PQYRequestData();
        requestData.putParam("pageStart", pageStart);
        requestData.putParam("pageSize", pageSize); 
        requestData.putParam("token", token);
        requestData.setUrl(refundGoodsListPath);
        RequestSender.sendGoodRequest(requestData, listener);
    }
    
    /**
     * 比较积分
     * @param token
     * @param points
     * @param listener
     */
    public static void comparePoints(String token, String points, 
            ResponseListener listener) {
        // Builds the query string by plain concatenation and puts the values in as given; for
        // example token t1 and points 50 give comparePoints?token=t1&points=50, and a null value
        // appears as the text null.
        RequestSender.sendUrlRequest(comparePointsPath + "?token=" + token + "&points=" + points, listener);
    }
}
