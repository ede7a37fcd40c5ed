/*
 * Drives UnityPlayerActivity under Robolectric with the stub HMS classes and checks outcomes
 * mostly through the log lines recorded under the tags zzz, TAG and Unity. Each test starts from
 * the activity that start() builds, after resetting the static banner flag. Helpers read and count
 * those log lines and feed pay-screen answers straight into onActivityResult. Other helpers read
 * private fields by reflection and sign data the way CipherUtil verifies it.
 */
package com.renlelia.zhishengji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bjhy.hzgz.huawei.R;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.support.api.client.Status;
import com.renlelia.zhishengji.common.CipherUtil;
import com.renlelia.zhishengji.common.DeliveryUtils;
import com.renlelia.zhishengji.common.ExceptionHandle;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Replaced on every call of start, which one test calls again for each method it checks.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    /**
     * setup runs create, start, resume and visible, so start-up work is done before any test body.
     * That includes the sign-in screen with code 3000 and the first owned-purchase query.
     */
    @Before
    public void start() throws Exception {
        // canLoadBanner is static and outlives the activity of another test.
        Field canLoadBanner = UnityPlayerActivity.class.getDeclaredField("canLoadBanner");
        canLoadBanner.setAccessible(true);
        canLoadBanner.set(null, true);
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Gives null, not an exception, when nothing was logged under tag. Callers that call methods
     * on the result must allow for that.
     */
    private static String lastLog(String tag) {
        List<String> logs = logs(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1);
    }

    /**
     * Counts exact matches only. A message with anything added is not counted.
     */
    private static int count(String tag, String msg) {
        return (int) logs(tag).stream().filter(msg::equals).count();
    }

    /**
     * 4002 is the request code the pay screen is started with, as
     * removeAdOpensThePayScreenAndHandlesItsAnswers checks. This feeds an answer into the
     * purchase-result path without starting that screen.
     */
    private void answer(Intent result) {
        activity.onActivityResult(4002, Activity.RESULT_OK, result);
    }

    @Test
    public void startShowsUnityAndBannerAndAsksForSignIn() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        ViewGroup bannerStrip = (ViewGroup) content.getChildAt(1);
        // The mask keeps only the vertical part, so BOTTOM|CENTER_HORIZONTAL would still pass.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) bannerStrip.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        // One child means the stub banner added its placeholder exactly once at start-up.
        assertEquals(1, ((BannerView) bannerStrip.getChildAt(0)).getChildCount());
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // This count of 1 from start-up is the baseline later tests raise. Each further
        // owned-purchase query adds one.
        assertEquals(1, count("zzz", "obtainOwnedPurchases, success"));
        assertTrue(logs("zzz").contains("onUpdateInfo status: 3, rtnCode: -10000, rtnMessage: null"));
    }

    @Test
    public void lifecycleReachesUnity() {
        Configuration config = new Configuration();
        activity.onLowMemory();
        activity.onTrimMemory(Activity.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(Activity.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onWindowFocusChanged(true);
        activity.onConfigurationChanged(config);
        // Only the last eight Unity entries are compared, so start-up logs don't matter. The three
        // memory calls give just two lowMemory entries, so one trim level reaches Unity with no
        // call. Stop and destroy together leave a single quit.
        controller.pause().resume().pause().stop().destroy();
        List<String> unity = logs("Unity");
        assertEquals(Arrays.asList("lowMemory", "lowMemory", "windowFocusChanged true", "configurationChanged " + config,
                "pause", "resume", "pause", "quit"), unity.subList(unity.size() - 8, unity.size()));
    }

    @Test
    public void signInResultIsLogged() {
        // Answers the sign-in screen started during setup with its own intent.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        assertEquals("sign in success.", lastLog("TAG"));
        // Code 3000 with an empty intent fails to parse. A null intent is logged under its own
        // message.
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, new Intent());
        assertEquals("parseAuthResultFromIntent failed", lastLog("TAG"));
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, null);
        assertEquals("signIn intent is null", lastLog("TAG"));
    }

    @Test
    public void rewardedAdsCallBackTheirOwnCallback() {
        String[][] calls = {{"girlEAR1click", "girlEAR1callback"}, {"girlNECK1click", "girlNECK1callback"},
                {"girlBAG11click", "girlBAG11callback"}, {"girlEAR2click", "girlEAR2callback"},
                {"girlNECK2click", "girlNECK2callback"}, {"girlBAG2click", "girlBAG2callback"}};
        // After each click method, its own callback must be the last Unity message, so a mix-up
        // between two pairs fails at the first wrong one.
        for (String[] call : calls) {
            try {
                UnityPlayerActivity.class.getMethod(call[0]).invoke(activity);
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown as assertion errors, so the test fails without
                // a throws clause.
                throw new AssertionError(e);
            }
            assertEquals("Canvas." + call[1] + "()", lastLog("Unity"));
        }
        // With argument x, ShowRewardedVideoAd ends on the same callback as girlEAR1click.
        activity.ShowRewardedVideoAd("x");
        assertEquals("Canvas.girlEAR1callback()", lastLog("Unity"));
    }

    @Test
    public void nativeAdOverlayShowsTakesTheBannerDownAndCloses() throws Exception {
        for (String method : new String[] {"BtnClick", "ShowFullScreenAd", "ShowInterstitialAd", "ShowNativeAd"}) {
            // Each method gets a fresh activity with a newly loaded banner. The strip and banner
            // are read before the overlay is shown.
            start();
            ViewGroup bannerStrip = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
            BannerView banner = (BannerView) bannerStrip.getChildAt(0);
            UnityPlayerActivity.class.getMethod(method).invoke(activity);
            FrameLayout adFrame = activity.findViewById(R.id.frame_layout_ad);
            assertTrue(method, adFrame.getChildAt(0) instanceof NativeView);
            assertEquals("广告 YOUR_NATIVE_AD_ID", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
            // Showing the overlay empties both the banner strip and the banner inside it.
            assertEquals(0, bannerStrip.getChildCount());
            assertEquals(0, banner.getChildCount());
            activity.findViewById(R.id.close_btn).performClick();
            // After the close button is clicked, the ad frame is gone from the view tree.
            assertNull(method, activity.findViewById(R.id.frame_layout_ad));
        }
        // A disliked ad, and an ad cleared when the player comes back to the game, let the next one load.
        activity.BtnClick();
        ((DislikeAdListener) field(field(activity, "globalNativeAd"), "dislikeAdListener")).onAdDisliked();
        // The dislike listener was taken from the stub NativeAd's field above, because the stub
        // never calls it itself. This BtnClick must still show a NativeView.
        activity.BtnClick();
        assertTrue(((ViewGroup) activity.frameLayout.findViewById(R.id.frame_layout_ad)).getChildAt(0) instanceof NativeView);
        // Pause then resume hides frameLayout, and the next BtnClick makes it VISIBLE again with a
        // new NativeView.
        controller.pause().resume();
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        activity.BtnClick();
        assertTrue(((ViewGroup) activity.frameLayout.findViewById(R.id.frame_layout_ad)).getChildAt(0) instanceof NativeView);
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
    }

    /**
     * Looks only at fields declared by the object's own class. One inherited from a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void jishuShowsTheOverlayOnEveryTenthCall() {
        // Calls one to nine on a fresh activity leave no ad frame. The tenth puts the overlay up.
        for (int i = 0; i < 9; i++) {
            activity.jishu();
        }
        assertNull(activity.findViewById(R.id.frame_layout_ad));
        activity.jishu();
        assertNotNull(activity.findViewById(R.id.ad_title));
    }

    @Test
    public void removeAdOpensThePayScreenAndHandlesItsAnswers() {
        // Discards the sign-in screen from setup, so the next started screen is the pay screen.
        shadowOf(activity).getNextStartedActivityForResult();
        activity.RemoveAd();
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4002, pay.requestCode);
        // The pay screen's own intent as the answer is logged as a cancel and leaves the
        // owned-purchase count at its start-up value of 1.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, pay.intent);
        assertEquals("onActivityResult getReturnCode: " + OrderStatusCode.ORDER_STATE_CANCEL, lastLog("zzz"));
        assertEquals(1, count("zzz", "obtainOwnedPurchases, success"));
        answer(null);
        assertEquals("data is null", lastLog("zzz"));
        // Both ORDER_PRODUCT_OWNED and ORDER_STATE_FAILED start a new owned-purchase query,
        // raising the count from 1 to 2, then to 3.
        answer(new Intent().putExtra(IapClient.EXTRA_RETURN_CODE, OrderStatusCode.ORDER_PRODUCT_OWNED));
        assertEquals(2, count("zzz", "obtainOwnedPurchases, success"));
        answer(new Intent().putExtra(IapClient.EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_FAILED));
        assertEquals(3, count("zzz", "obtainOwnedPurchases, success"));
        // None of these answers removes ads.
        assertFalse(logs("Unity").contains("AdMander.RemoveAdCallBack()"));
    }

    @Test
    public void paidResultIsRefusedWithoutTheAppKey() throws Exception {
        String data = "{\"purchaseState\":0,\"purchaseToken\":\"token1\",\"productId\":\"1\"}";
        // The signature is genuine for this generated pair, but the activity verifies against
        // CipherUtil's key, so the result is refused, nothing is delivered and nothing is recorded
        // for token1.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        answer(new Intent().putExtra(IapClient.EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_SUCCESS)
                .putExtra(IapClient.EXTRA_PURCHASE_DATA, data).putExtra(IapClient.EXTRA_SIGNATURE, sign(data, keys)));
        assertEquals("delivery:" + activity.getString(R.string.verify_signature_fail), lastLog("zzz"));
        assertFalse(logs("Unity").contains("AdMander.RemoveAdCallBack()"));
        assertFalse(DeliveryUtils.isDelivered(activity, "token1"));
    }

    @Test
    public void replenishmentQueriesOwnedPurchasesAgain() {
        activity.Replenishment();
        // One query at setup plus one from Replenishment gives 2, and queryIsReady succeeds on
        // both.
        assertEquals(2, count("zzz", "obtainOwnedPurchases, success"));
        assertEquals(2, logs("zzz").stream().filter(msg -> msg.startsWith("queryIsReady onSuccess")).count());
    }

    @Test
    public void inputReachesUnity() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // A key down on its own is not passed to Unity, while the key up that follows is.
        assertFalse(String.valueOf(lastLog("Unity")).startsWith("injectEvent"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertTrue(lastLog("Unity").startsWith("injectEvent KeyEvent { action=ACTION_UP"));
        // This constructor builds an ACTION_MULTIPLE event carrying the characters ab.
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0));
        assertTrue(lastLog("Unity").startsWith("injectEvent KeyEvent { action=ACTION_MULTIPLE"));
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(lastLog("Unity").startsWith("injectEvent MotionEvent { action=ACTION_DOWN"));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 10, 0);
        // A scroll arrives through dispatchGenericMotionEvent, so it is given a mouse source.
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(scroll);
        assertTrue(lastLog("Unity").startsWith("injectEvent MotionEvent { action=ACTION_SCROLL"));
    }

    @Test
    public void notescontactLogs() {
        activity.Notescontact();
        // The expected message ends after the colon and space, with nothing appended.
        assertEquals("Notescontact: ", lastLog("zzz"));
    }

    @Test
    public void cipherUtilAcceptsOnlyTheKeysOwnSignature() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // NO_WRAP keeps the encoded key on one line.
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String signature = sign("data", keys);
        assertTrue(CipherUtil.doCheck("data", signature, publicKey));
        // One changed character of content makes verification fail.
        assertFalse(CipherUtil.doCheck("dat4", signature, publicKey));
        KeyPair other = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        assertFalse(CipherUtil.doCheck("data", sign("data", other), publicKey));
        // CipherUtil's own key rejects a signature made with the generated pair.
        assertFalse(CipherUtil.doCheck("data", signature, CipherUtil.getPublicKey()));
        // A null signature gives false rather than throwing.
        assertFalse(CipherUtil.doCheck("data", null, publicKey));
    }

    @Test
    public void deliveryIsRecordedByToken() {
        assertFalse(DeliveryUtils.isDelivered(activity, "token2"));
        // deliverProduct returns the result of commit, and a different token stays undelivered
        // afterwards.
        assertTrue(DeliveryUtils.deliverProduct(activity, "1", "token2"));
        assertTrue(DeliveryUtils.isDelivered(activity, "token2"));
        assertFalse(DeliveryUtils.isDelivered(activity, "token3"));
    }

    @Test
    public void exceptionHandleStartsSignInOnlyWhenNotSignedIn() {
        ShadowActivity shadow = shadowOf(activity);
        // Discards the sign-in screen from setup, so only screens this test starts are seen.
        shadow.getNextStartedActivityForResult();
        Intent signIn = new Intent("sign-in");
        // A failed order status, even with an intent, and a non-IAP exception start nothing. Only
        // ORDER_HWID_NOT_LOGIN starts the screen, under 6666.
        ExceptionHandle.handle(activity, new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED, signIn)));
        ExceptionHandle.handle(activity, new IllegalStateException("offline"));
        assertNull(shadow.getNextStartedActivityForResult());
        ExceptionHandle.handle(activity, new IapApiException(new Status(OrderStatusCode.ORDER_HWID_NOT_LOGIN, signIn)));
        assertEquals(6666, shadow.getNextStartedActivityForResult().requestCode);
    }

    /**
     * Signs as CipherUtil.doCheck verifies: SHA256WithRSA over the UTF-8 bytes, with the result in
     * Base64.
     */
    private static String sign(String data, KeyPair keys) throws Exception {
        Signature signature = Signature.getInstance("SHA256WithRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
