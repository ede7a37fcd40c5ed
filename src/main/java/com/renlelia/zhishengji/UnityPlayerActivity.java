/*
 * Hosts the Unity player as the activity's content view and connects it to HMS ads, in-app
 * purchases, account sign-in, app update checks and Umeng analytics. The public methods with no
 * caller in this class post their view work to the UI thread with runOnUiThread and drive the
 * native and rewarded ads. Results go back to Unity through UnitySendMessage. A purchase runs from
 * RemoveAd through gotoPay to the payment page, returns through onActivityResult under request
 * code 4002, and ends in deliverProduct, which checks the signature, records delivery, notifies
 * Unity and consumes the purchase. The static act, bannerView and canLoadBanner are shared by the
 * callbacks and outlive a single instance.
 */
package com.renlelia.zhishengji;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bjhy.hzgz.huawei.R;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.renlelia.zhishengji.common.CipherUtil;
import com.renlelia.zhishengji.common.DeliveryUtils;
import com.renlelia.zhishengji.common.ExceptionHandle;
import com.renlelia.zhishengji.common.IapApiCallback;
import com.renlelia.zhishengji.common.IapRequestHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UnityPlayerActivity extends Activity
{

    /**
     * Created in onCreate and fed the lifecycle, focus, configuration, memory and input events
     * forwarded at the bottom of this class.
     */
    protected UnityPlayer mUnityPlayer; 
    /**
     * Set in onCreate to the newest instance; callbacks, dialogs and runOnUiThread calls go
     * through it rather than through an enclosing this.
     */
    public static UnityPlayerActivity act;
    /**
     * The rewarded ad unit used by both createRewardAd and loadRewardAd, so they share one ad
     * slot.
     */
    private static final String AD_ID = "YOUR_REWARD_AD_ID";
    /**
     * The native ad now on screen; null means loadAd may request a new one, and every path that
     * removes the ad resets it to null.
     */
    private NativeAd  globalNativeAd;
    private RewardAd rewardAd;
    /**
     * Static, so a banner made by an earlier instance is still reachable here and is destroyed
     * before loadBannerAd creates a new one.
     */
    private static BannerView bannerView;
    /**
     * Fallback for getIntExtra in the update callback, so a logged -10000 means the intent carried
     * no such extra.
     */
    public final int UPD_DEFAULT_VALUE = -10000;
    public ApkUpgradeInfo apkUpgradeInfo;
    /**
     * Assigned in onCreate before queryProducts and queryPurchases run; both pass it straight to
     * IapRequestHelper.
     */
    private IapClient mClient;
    public static int index;
    public String TAG = "zzz";
    /**
     * Horizontal row pinned to the bottom that holds bannerView; loadBannerAd replaces it with a
     * new row on each successful pass.
     */
    LinearLayout bannerLayout ;
    private static boolean canLoadBanner = true;

    public String xxx = "" ;
    /**
     * The frame_layout_ad child of frameLayout that holds the inflated NativeView; it is looked up
     * again for each loaded ad.
     */
    public FrameLayout adFrameLayout;
    /**
     * The inflated native ad overlay currently attached to the window, or the last one detached
     * from it.
     */
    public FrameLayout frameLayout;
    /**
     * Starts empty and is replaced only when a product query returns a non-null list.
     */
    private List<ProductInfo> consumableProducts = new ArrayList<>();

    public String string;
    /**
     * Call counter for jishu; it runs from 0 to 10 and is reset when it reaches 10.
     */
    public int num = 0;

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Has to run before setContentView below, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Set before any helper runs, because loadBannerAd, queryIsReady and the HMS calls below
        // all use act.
        act = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The banner is added with addContentView, so it has to follow setContentView and then
        // sits over the Unity view.
        loadBannerAd();

        //友盟初始化
        UMConfigure.init(   this,
                "YOUR_UMENG_APPKEY",
                "huawei",
                UMConfigure.DEVICE_TYPE_PHONE,
                null);
        // Page collection is manual, so in this class analytics hears only from the
        // MobclickAgent.onResume and onPause calls in the lifecycle methods.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);

        huaweiInit();
        huaweiCheckUpd();
        // Opens the account sign-in screen under request code 3000; its result comes back through
        // onActivityResult to handleSignInResult.
        huaweiLogin();
        createRewardAd();

        // Must come before the three queries, since queryProducts and queryPurchases hand mClient
        // to the helper.
        mClient = Iap.getIapClient(this);
        queryProducts();
        queryIsReady();
        // A null token asks for the first page, so at every launch any owned purchase that was
        // paid for but not yet delivered reaches deliverProduct.
        queryPurchases(null);
    }   


    /**
     * Runs the same environment check and owned-purchase pass as the end of onCreate, so
     * undelivered purchases can be delivered again on demand.
     */
    public  void  Replenishment(){
        Log.e(TAG, "Replenishment: " );
        queryIsReady();
        queryPurchases(null);
    }

    private void queryProducts() {
        // specify your in-app product IDs
        List<String> productIdList = new ArrayList<>();

        // Product "1" is the id that RemoveAd buys, queried with the same type 0 used by gotoPay
        // and queryPurchases.
        productIdList.add("1");
        IapRequestHelper.obtainProductInfo(mClient, productIdList, 0, new IapApiCallback<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(TAG, "obtainProductInfo, success");
                if (result == null) {
                    return;
                }

                // A null list leaves the previous contents in place rather than clearing them.
                if (result.getProductInfoList() != null) {
                    consumableProducts = result.getProductInfoList();
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainProductInfo: " + e.getMessage());
                // Failure details go to ExceptionHandle with the shared activity, which is set by
                // this point.
                ExceptionHandle.handle(UnityPlayerActivity.act, e);
            }
        });
    }


    private void deliverProduct(String purchaseResultInfoJson, String inAppDataSignatureJson) {
        Log.e(TAG, "走到这里来了");
        // Verifies the raw purchase JSON against its signature with the app's public key; on a
        // mismatch nothing is parsed, delivered or consumed, and the failure is only logged.
        boolean signatureCorrect = CipherUtil.doCheck(purchaseResultInfoJson, inAppDataSignatureJson, CipherUtil.getPublicKey());
        if (signatureCorrect) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(purchaseResultInfoJson);
                int purchaseState = inAppPurchaseDataBean.getPurchaseState();
                if (purchaseState != 0) {
                    // Not purchased  purchaseState is not 0
                    return;
                }
                String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
                String productId = inAppPurchaseDataBean.getProductId();

                // Check whether the product delivery status is successful according to purchaseToken. Perform delivery processing only on products that have not been delivered.
                if (DeliveryUtils.isDelivered(act, purchaseToken)) {
                    // If the product has been delivered but has not been consumed, call the consumption API again.
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                } else {
                    // Mark the product as delivered after the delivery is complete
                    if(DeliveryUtils.deliverProduct(this, productId, purchaseToken)) {
                        Log.e(TAG, "delivery success  productId:" + productId);
                        Log.e(TAG, "deliverProduct: "+xxx );
                        // Tells the Unity object AdMander to run RemoveAdCallBack with an empty
                        // message once delivery has been recorded.
                        UnityPlayer.UnitySendMessage("AdMander", "RemoveAdCallBack", "");

                        // Consuming only after the delivery record is saved means a failure in
                        // between leaves the purchase owned, so the next queryPurchases pass finds
                        // it and delivers it.
                        IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                    } else {
                        Log.e(TAG, productId + " delivery fail");
                    }                 
                }

            } catch (JSONException e) {
                Log.e(TAG, "delivery:" + e.getMessage());
            }
        } else {
            Log.e(TAG, "delivery:" + getString(R.string.verify_signature_fail));
        }
    }


    /**
     * 构建商品购买请求
     *
     * @param priceType 价格类型
     * @param productId 商品
     */
    private PurchaseIntentReq createPurchaseIntentReq(int priceType,String productId) {
        // Built from the two arguments; the developer payload is the fixed text "test" for every
        // order.
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload("test");
        return req;
    }

    private void gotoPay(Activity activity,String productId,int priceType) {
        Log.i(TAG, "call createPurchaseIntent");
        // Takes a new client from the given activity rather than using mClient.
        IapClient client = Iap.getIapClient(activity);
        Task<PurchaseIntentResult> task = client.createPurchaseIntent(createPurchaseIntentReq(priceType,productId));
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // obtain the purchase intent result
                Log.i(TAG, "createPurchaseIntent, onSuccess");
                if (result == null) {
                    Log.e(TAG, "result is null");
                    return;
                }
                Status status = result.getStatus();
                if (status == null) {
                    Log.e(TAG, "status is null");
                    return;
                }

                // you should pull up the page to complete the payment process
                if (status.hasResolution()) {
                    try {
                        // Opens the payment page; 4002 is the request code that onActivityResult
                        // matches to parse the purchase outcome.
                        status.startResolutionForResult(activity, 4002);
                    } catch (IntentSender.SendIntentException exp) {
                        Log.e(TAG, "gotoPay:" + exp.getMessage());
                    }
                } else {
                    Log.e(TAG, "intent is null");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Payment failure information processing
                Log.e(TAG, "gotoPay on Failure:" + e.getMessage());
                // Only an IapApiException carries a status code; other failures are logged by
                // message alone.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    int returnCode = apiException.getStatusCode();
                    Log.e(TAG, "createPurchaseIntent, returnCode: " +returnCode);
                }
            }
        });
    }
    /**
     * Reads owned purchases one page at a time and hands each one to deliverProduct.
     */
    private void queryPurchases(String userContinuationToken) {
        // Constructing the request object
        IapRequestHelper.obtainOwnedPurchases(mClient, 0, userContinuationToken, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result == null) {
                    Log.e(TAG, "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i(TAG, "obtainOwnedPurchases, success");

                // Log only the count so that purchase tokens stay out of the log
                Log.i(TAG, "result.getInAppPurchaseDataList()：" + (result.getInAppPurchaseDataList() == null ? "null" : result.getInAppPurchaseDataList().size()));

                if (result.getInAppPurchaseDataList() != null) {
                    // Perform delivery for each owned purchase

                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> signatureList = result.getInAppSignature();
                    // The data list and the signature list are read as parallel lists: entry i of
                    // one is checked against entry i of the other.
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        String inAppPurchaseData = inAppPurchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        deliverProduct(inAppPurchaseData, signature);
                    }
                }

                // Query the purchase record of the consumable product. If continuationToken is not empty, queryPurchases needs to be called again
                if(!TextUtils.isEmpty(result.getContinuationToken())) {
                    queryPurchases(result.getContinuationToken());
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, type=" + 0 + ", " + e.getMessage());
                ExceptionHandle.handle(UnityPlayerActivity.act, e);
            }
        });

    }

    /**
     * Asks HMS whether purchases can be made; success is only logged.
     */
    private void queryIsReady() {
        Task<IsEnvReadyResult> task = Iap.getIapClient(act).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.e(TAG, "queryIsReady onSuccess: "+result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "queryIsReady onFailure: "+e);
                // The sign-in page opens only when the failure is an IapApiException whose status
                // is ORDER_HWID_NOT_LOGIN and carries a resolution; any other failure is only
                // logged.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        if (status.hasResolution()) {
                            try {
                                // Starts the sign-in page under request code 6666 from the shared
                                // activity.
                                status.startResolutionForResult(act, 6666);
                            } catch (IntentSender.SendIntentException exp) {

                            }
                        }
                    }
                }
            }
        });
    }   

    private void loadBannerAd(){
        Log.e(TAG, "loadBannerAd: "+ canLoadBanner );
        // canLoadBanner is static, so it outlives this activity instance. True means a banner may
        // be created. It is set false before creation and back to true when the banner fails to load
        // or is closed. The ad methods below destroy the banner only while it is false.
        if(canLoadBanner == true) {
            canLoadBanner = false;
          // Built only after the flag is cleared, so a second call before the ad fails or closes
          // adds no second row.
          bannerLayout = new LinearLayout(act);
        bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // LayoutParams sizes are raw pixels, so the row is full width and 152 pixels tall, centred
        // at the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 152);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        act.addContentView(bannerLayout, params);

        // The old banner may belong to an earlier instance, because the field is static; it is
        // detached and destroyed before being replaced.
        if (bannerView != null) {
            bannerLayout.removeView(bannerView);
            bannerView.destroy();
        }
        // Creates a BannerView object.
        bannerView = new BannerView(act);
        // Sets an ad identifier. Enter your allocated ad unit ID.
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        // Sets the banner ad size.
        BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
        bannerView.setBannerAdSize(bannerAdSize);
        // A transparent background lets the game show through around the ad.
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        //要用父控件
        bannerLayout.addView(bannerView);

        // Sets an ad listener.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded successfully.
                Log.e("zzz", "onAdLoaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                // Called when an ad fails to be loaded.
                Log.e("zzz", "当广告加载失败时调用。: " + errorCode);
                // Setting the flag back lets the next loadBannerAd, which in this class comes only
                // from onCreate, build a fresh banner.
                canLoadBanner = true;
            }


            @Override
            public void onAdOpened() {
                // Called when an ad is opened.
                Log.e("zzz", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                // Called when an ad is clicked.
                Log.e("zzz", "onAdClicked");
            }

            @Override
            public void onAdLeave() {
                // Called when an ad leaves an app.
                Log.e("zzz", "onAdLeave");
            }

            @Override
            public void onAdClosed() {
                // Called when an ad is closed.
                Log.e("zzz", "onAdClosed");
                canLoadBanner = true;
            }
        });

        // Builds an AdParam object and calls the loadAd(AdParam adParam) method of the BannerView object to load the ad.

        AdParam adParam = new AdParam.Builder().build();
        // Loads asynchronously; the listener above receives the outcome.
        bannerView.loadAd(adParam);
        }
    }

    private  void  loadAd() {
        // A new native ad is requested only while none is held. The close and dislike handlers
        // and onResume null globalNativeAd so the next call loads again.
        if (globalNativeAd == null) {
            // A container left by an ad that failed, was disliked or was cleared on resume goes first.
            if (frameLayout != null && frameLayout.getParent() != null) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            // Inflated without a parent, so its size and centring come from the params passed to
            // addContentView.
            frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_native_interstitial, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "YOUR_NATIVE_AD_ID");
            builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Obtain a native ad.
                    Log.e(TAG, "onNativeAdLoaded: ");
                    // The new ad is displayed before the dislike listener is attached, so
                    // showNativeAd has already set globalNativeAd and adFrameLayout by then.
                    showNativeAd(nativeAd);
                    nativeAd.setDislikeAdListener(new DislikeAdListener() {
                        @Override
                        public void onAdDisliked() {
                            // Call destroy to destroy an ad after a user dislikes the ad.
                            adFrameLayout.removeAllViews();
                            nativeAd.destroy();
                            globalNativeAd = null;
                            frameLayout.setVisibility(View.GONE);
                            Log.e(TAG, "onAdDisliked: ");
                        }
                    });
                }
            }).setAdListener(new AdListener() {
                // Failure is only logged; globalNativeAd stays null, so the next call tries again
                // and first removes the empty container.
                @Override
                public void onAdFailed(int errorCode) {
                    // Called when an ad fails to be loaded.
                    Log.e(TAG, "onAdFailed: "+errorCode);
                }
            });

            NativeAdLoader nativeAdLoader = builder.build();

            // Call loadAd to send an ad request.
            nativeAdLoader.loadAd(new AdParam.Builder().build());
            // The container is added at once, before the ad arrives, and showNativeAd later fills
            // its frame_layout_ad child. Each call inflates a new container in place of the previous
            // one, and frameLayout then points to it.
            addContentView(frameLayout,params);
        }


    }


        /**
         * Puts a loaded native ad into the current container, destroying any ad held before so
         * that only one ad is kept.
         */
        private void showNativeAd(NativeAd nativeAd) {
            if (globalNativeAd != null) {
                globalNativeAd.destroy();
                globalNativeAd = null;
            }
            globalNativeAd = nativeAd;
            // Looked up in the container that is current when the ad arrives.
            adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);
            NativeView nativeView = (NativeView) getLayoutInflater().inflate(R.layout.ad_native, null);
            // Display native ad materials.
            initNativeView(globalNativeAd, nativeView);
            // Add the ad view to the container.
            adFrameLayout.removeAllViews();
            adFrameLayout.addView(nativeView);
        }

        /**
         * Registers each child view with the NativeView and fills it from the ad; optional fields
         * without content are hidden.
         */
        private void initNativeView(NativeAd nativeAd, NativeView nativeView) {
            // Register a view for the ad title.
            nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
            // Display the ad title.
            ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());

            // Register a view for ad media.
            nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));

            // Register a view for the ad source.
            nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));

            // Register a view for the call-to-action button.
            nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));

            // Display video content, ensuring that MediaView is valid.
            nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            // Display the ad source.
            if (nativeAd.getAdSource() != null) {
                ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
            }
            // INVISIBLE keeps the source view's space in the layout when the ad has no source
            // text.
            nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

            // Display the call-to-action text.
            if (nativeAd.getCallToAction() != null) {
                ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);

            nativeAd.getVideoOperator();
            Button close=nativeView.findViewById(R.id.close_btn);
        // Closing destroys the ad and detaches the container from the window, whereas dislike and
        // onResume only hide it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalNativeAd != null) {
                    globalNativeAd.destroy();
                    globalNativeAd = null;
                }
                adFrameLayout.removeAllViews();
                ViewGroup parent = (ViewGroup) frameLayout.getParent();
                parent.removeView(frameLayout);
            }
        });
        Log.e(TAG, "initNativeView: "+nativeAd.getTitle());
        Log.e(TAG, "initNativeView1: "+nativeAd.getMediaContent());
        Log.e(TAG, "ad_source: "+nativeAd.getDescription());
        Log.e(TAG, "initNativeView1: "+nativeAd.getAdSource());

        // Register a native ad object.
        nativeView.setNativeAd(nativeAd);

    }

    /**
     * Preloads the rewarded ad at startup; the load callback does nothing, so the ad waits until a
     * show is requested.
     */
    private void createRewardAd() {
        if (rewardAd == null) {
            Log.e("=======", "进入: ");
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.e("============", "l11111");
        // Set an ad listener to process ad load events.
        RewardAdLoadListener adLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e("============", "onRewardAdFailedToLoad: " +errorCode);
            }

            @Override
            public void onRewardedLoaded() {
            }
        };

        rewardAd.loadAd(new AdParam.Builder().build() ,adLoadListener);
    }

    /**
     * Reloads the shared rewarded ad on each call and shows it as soon as it loads, with rewardId
     * captured for the reward callback.
     */
    private  void   loadRewardAd( String rewardId )
    {
        if (rewardAd == null) {
            Log.e("=======", "进入: ");
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.e("============", "l11111");
        // Set an ad listener to process ad load events; show the ad once loaded.
        RewardAdLoadListener adLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e("============", "onRewardAdFailedToLoad: " +errorCode);
            }

            @Override
            public void onRewardedLoaded() {
                // Showing from the load callback means each request pairs one fresh load with one
                // show.
                rewardAdShow(rewardId);
            }
        };

        rewardAd.loadAd(new AdParam.Builder().build() ,adLoadListener);
    }

    /**
     * Does nothing unless the ad reports it is loaded.
     */
    private void rewardAdShow( String rewardId) {
        // Display a rewarded ad.
        if (rewardAd.isLoaded()) {
            rewardAd.show(act, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    // Rewarded ad opened.
                }


                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    // Rewarded ad failed to open.
                    Log.e("================", "激励广告展示失败"+ errorCode);

                }

                @Override
                public void onRewardAdClosed() {
                    // Rewarded ad closed
                    Log.e(TAG, "onRewardAdClosed: ");

                }

                @Override
                public void onRewarded(Reward reward) {
                    // Reward the user after the user watches the ad.
                    switch (rewardId){
                        case "1":
                            UnityPlayer.UnitySendMessage("Canvas", "girlEAR1callback", "");
                            break;
                        case "2":
                            UnityPlayer.UnitySendMessage("Canvas", "girlNECK1callback", "");
                            break;
                        case  "3":
                            UnityPlayer.UnitySendMessage("Canvas", "girlBAG11callback", "");
                            break;
                        case "4":
                            UnityPlayer.UnitySendMessage("Canvas", "girlEAR2callback", "");
                            break;
                        case "5":
                            UnityPlayer.UnitySendMessage("Canvas", "girlNECK2callback", "");
                            break;
                        case "6":
                            UnityPlayer.UnitySendMessage("Canvas", "girlBAG2callback", "");
                            break;

                    }
                    Log.e(TAG, "onRewarded: ");
                }
            });
        }
    }
    /**
     * Each of the six click methods posts loadRewardAd to the UI thread with its own fixed id,
     * which picks the callback in rewardAdShow.
     */
    public  void  girlEAR1click(){
        Log.e(TAG, "girlEAR1click: ");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd("1");
            }
        });
    }
    public  void  girlNECK1click(){
        Log.e(TAG, "girlNECK1click: " );
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd("2");
            }
        });
    }
    public  void  girlBAG11click(){
        Log.e(TAG, "girlBAG11click: " );
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd("3");
            }
        });
    }
    public  void  girlEAR2click(){
        Log.e(TAG, "girlEAR2click: " );
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd("4");
            }
        });
    }
    public  void  girlNECK2click(){
        Log.e(TAG, "girlNECK2click: " );
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd("5");
            }
        });
    }
    public  void  girlBAG2click(){
        Log.e(TAG, "girlBAG2click: " );
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd("6");
            }
        });
    }

    /**
     * Shows the native ad overlay and, while a banner is up (canLoadBanner false), removes and
     * destroys the banner. ShowFullScreenAd, ShowInterstitialAd, ShowNativeAd and every tenth jishu
     * call do the same.
     */
    public void BtnClick() {
        // Views may be touched only on the UI thread, so the overlay and banner work is posted
        // there.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
                Log.e(TAG, "run: ison"+canLoadBanner+"bannerView"+bannerView);
                // The banner is destroyed only while canLoadBanner is false, and the flag stays
                // false afterwards, so this path does not cause a new banner to be built.
                if(canLoadBanner == false && bannerView != null) {
                    Log.e(TAG, "run: "+bannerLayout);
                    bannerLayout.removeView(bannerView);
                    //广告应用完毕调用销毁方法
                    bannerView.destroy();
                }

            }
        });
        Log.e(TAG, "BtnClick: ");
    }

    public void Notescontact() {
        Log.e(TAG, "Notescontact: ");
    }
    /**
     * Counts calls; calls one to nine only increment num, and the tenth resets it to 0 and runs
     * the same overlay and banner step as BtnClick.
     */
    public void jishu() {
        Log.e(TAG, "jishu: ");
        num++;
        if ( num == 10) {
            num = 0;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                    Log.e(TAG, "run: ison"+canLoadBanner+"bannerView"+bannerView);
                    if(canLoadBanner == false && bannerView != null) {
                        Log.e(TAG, "run: "+bannerLayout);
                        bannerLayout.removeView(bannerView);
                        //广告应用完毕调用销毁方法
                        bannerView.destroy();
                    }

                }
            });
        }
    }

    /**
     * Same body as BtnClick: shows the native overlay and removes a live banner.
     */
    public void ShowFullScreenAd() {
        Log.e(TAG, "ShowFullScreenAd: ");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
                Log.e(TAG, "run: ison"+canLoadBanner+"bannerView:"+bannerView);
                if(canLoadBanner == false && bannerView != null) {
                    Log.e(TAG, "run: "+bannerLayout);
                    bannerLayout.removeView(bannerView);
                    //广告应用完毕调用销毁方法
                    bannerView.destroy();
                }

            }
        });
    }

    /**
     * Same body as BtnClick: shows the native overlay and removes a live banner.
     */
    public void ShowInterstitialAd() {
        Log.e(TAG, "ShowInterstitialAd: ");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
                Log.e(TAG, "run: ison"+canLoadBanner+"bannerView:"+bannerView);
                if(canLoadBanner == false && bannerView != null) {
                    Log.e(TAG, "run: "+bannerLayout);
                    bannerLayout.removeView(bannerView);
                    //广告应用完毕调用销毁方法
                    bannerView.destroy();
                }

            }
        });
    }

    /**
     * Same body as BtnClick: shows the native overlay and removes a live banner.
     */
    public void ShowNativeAd() {
        Log.e(TAG, "ShowNativeAd: ");
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
                Log.e(TAG, "run: ison"+canLoadBanner+"bannerView:"+bannerView);
                if(canLoadBanner == false && bannerView != null) {
                    Log.e(TAG, "run: "+bannerLayout);
                    bannerLayout.removeView(bannerView);
                    //广告应用完毕调用销毁方法
                    bannerView.destroy();
                }

            }
        });
    }

    public void ShowRewardedVideoAd(String string) {
        // The argument is stored, but the load below uses id "1" whatever was passed, so a
        // completed ad sends girlEAR1callback.
        this.string = string;
        Log.e(TAG, "ShowRewardedVideoAd: "  );

    act.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "1: ");
            loadRewardAd("1");
        }
    });
    }


    /**
     * Starts the purchase of product "1" with price type 0; the outcome arrives in
     * onActivityResult under request code 4002.
     */
    public void RemoveAd() {
        Log.e(TAG, "Pay: " );
        xxx ="aaa";
        gotoPay(act,"1",0);
    }



    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that getIntent returns the newest one.
        setIntent(intent);
    }

    //华为初始化方法
    private void huaweiInit() {
        // Initialises the HMS game apps client against the shared activity, which onCreate has
        // already set.
        JosAppsClient appsClient = JosApps.getJosAppsClient(act, null);
        appsClient.init();
        Log.i(TAG, "初始化成功 | init success");
    }

    //检查游戏更新
    private void huaweiCheckUpd() {
        AppUpdateClient client = JosApps.getAppUpdateClient(act);
        // The check runs asynchronously; the second log below is written before any callback
        // fires.
        client.checkAppUpdate(act, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    //update status Distinguish good update state
                    int status = intent.getIntExtra(UpdateKey.STATUS, UPD_DEFAULT_VALUE);
                    // If an error occurs obtain returnCode
                    int rtnCode = intent.getIntExtra(UpdateKey.FAIL_CODE, UPD_DEFAULT_VALUE);
                    // Obtain error details
                    String rtnMessage = intent.getStringExtra(UpdateKey.FAIL_REASON);
                    Serializable info = intent.getSerializableExtra(UpdateKey.INFO);
                    // The update dialog appears only when the intent carries upgrade info; every
                    // non-null result is logged either way.
                    if (info instanceof ApkUpgradeInfo) {
                        Log.i(TAG, "There is a new update");
                        apkUpgradeInfo = (ApkUpgradeInfo) info;
                        //Display an update prompt.
                        JosApps.getAppUpdateClient(act).showUpdateDialog(act, apkUpgradeInfo, true);
                        Log.i(TAG, "checkUpdatePop success");
                    }
                    Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG, "onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int i) {
                Log.i(TAG, "onMarketStoreError, errCode = " + i);
            }

            @Override
            public void onUpdateStoreError(int i) {
                Log.i(TAG, "onUpdateStoreError, errCode = " + i);
            }
        });
        Log.i(TAG, "初始化成功 | init success");
    }

    //华为登录
    private void huaweiLogin() {
        Log.i(TAG, "huaweiLogin 开始");

        //显示登录界面
        HuaweiIdAuthParamsHelper authParamsHelper = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        HuaweiIdAuthParams authParams = authParamsHelper.createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(act,authParams);
        // 3000 is the request code that onActivityResult sends to handleSignInResult.
        startActivityForResult(authService.getSignInIntent(), 3000);
        Log.i(TAG, "huaweiLogin 完成");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("登录结果","requestCode = " + requestCode);
        // Handles the payment page result and returns, so a purchase result never reaches the
        // sign-in branch.
        if(requestCode == 4002)
        {
            if (data == null) {
                Log.e(TAG, "data is null");
                return;
            }
            IapClient client = Iap.getIapClient(this);
            PurchaseResultInfo purchaseResult = client.parsePurchaseResultInfoFromIntent(data);
            Log.e(TAG, "onActivityResult getReturnCode: " + purchaseResult.getReturnCode() );
            switch (purchaseResult.getReturnCode()) {
                // A failed state or an already owned product both fall back to a full
                // owned-purchase pass, which delivers whatever is paid for but undelivered.
                case OrderStatusCode.ORDER_STATE_FAILED:
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    queryPurchases(null);
                    break;
                // On success the returned data and signature go straight to deliverProduct, which
                // checks and records delivery.
                case OrderStatusCode.ORDER_STATE_SUCCESS:
               Log.e(TAG, "ORDER_STATE_SUCCESS onActivityResult: "+index);
                    deliverProduct(purchaseResult.getInAppPurchaseData(),purchaseResult.getInAppDataSignature());
                    break;
                default:
                    break;
            }
            return;
        }

        if (3000 == requestCode) {
                handleSignInResult(data);
            }
    }

    /**
     * Parses the sign-in result and logs the outcome; the account object is not kept.
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            Log.i("TAG", "signIn intent is null");
            return;
        }
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiAccount) {
                Log.i("TAG", "sign in success.");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("TAG", "parseAuthResultFromIntent failed");
            }
        });
    }

    @Override protected void onDestroy ()
    {
        // Unity is shut down before the activity finishes being destroyed.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        // Unity is paused after the framework pause, and analytics and the floating buoy follow.
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);//友盟统计程序挂起
        Games.getBuoyClient(this).hideFloatWindow();//隐藏浮标
    }
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);//程序恢复功能
        Games.getBuoyClient(this).showFloatWindow();//显示浮标
        // A native ad still on screen is destroyed on return and its container hidden, so the
        // overlay does not persist after the app is left and resumed.
        if (this.globalNativeAd != null) {
            adFrameLayout.removeAllViews();
            globalNativeAd.destroy();
            globalNativeAd = null;
            frameLayout.setVisibility(View.GONE);
        }
    }
    @Override protected void onStart()
    {
        super.onStart();
    }
    @Override protected void onStop()
    {
        super.onStop();
    }
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is passed to Unity; other trim levels are handled by the
        // framework alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to Unity; other key events take the normal path
        // through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every key-up event is handed to Unity.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the activity and ends the process; other key-down events return false and
        // are not passed to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            System.exit(0);
            return true;
        }
        return false;
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        // Touch input is passed to Unity, and its return value decides whether the event counts as
        // handled.
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        // Generic motion input is passed to Unity in the same way as touch input.
        return mUnityPlayer.injectEvent(event);
    }
}
