/*
 * Drives AppActivity's static ad calls against the stub ad SDK. The stub logs every load under
 * [TTAdNative] and answers through the main looper, so each test runs idle() before it looks at
 * views, dialogs or logs. Sizes follow from the 1080 px screen at density 3, where 60 dp is 180
 * px.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad jobs as the game's scripts call them, on a 1080 px wide screen at density 3
 * (robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * These are the arguments for bannerExpress; any non-empty codeId lets the stub answer with an
     * ad.
     */
    private static final String BANNER = "{\"codeId\":\"945000001\"}";

    private ActivityController<AppActivity> game;
    private ViewGroup content;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so onCreate has already initialised the managers.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // Child 0 of this view is the banner plug-in's container; the managers' containers follow
        // it.
        content = game.get().findViewById(android.R.id.content);
    }

    @After
    public void destroy() {
        if (!game.get().isDestroyed()) {
            game.pause().stop().destroy();
        }
    }

    private static void idle() {
        // Runs everything queued on the main looper, which is where the stub delivers load results
        // and errors.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Counts the logged loads whose line starts with the prefix, which may include the code id, as
     * in loadBannerExpressAd: codeId=900000001.
     */
    private static long requests(String load) {
        return logs("[TTAdNative]").stream().filter(msg -> msg.startsWith(load)).count();
    }

    /**
     * Child 1 of a placeholder ad is its close button; child 0 is the AD label.
     */
    private static void tapClose(View ad) {
        ((ViewGroup) ad).getChildAt(1).performClick();
        idle();
    }

    @Test
    public void gameStartAddsThePluginsContainer() {
        FrameLayout plugin = (FrameLayout) content.getChildAt(0);
        // The container is pinned to the bottom at full screen width and 60 dp high: 60 × 3 = 180
        // px.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) plugin.getLayoutParams()).gravity);
        assertEquals(1080, plugin.getLayoutParams().width);
        assertEquals(180, plugin.getLayoutParams().height);
    }

    @Test
    public void bannerShowsFullWidthAtTheBottomAndShowsAgainWithoutANewRequest() throws InterruptedException {
        // Both calls come from a second thread, and what they queue runs in idle().
        Thread script = new Thread(() -> { AppActivity.showBanner(); AppActivity.showBanner(); });
        script.start();
        script.join();
        idle();
        FrameLayout banner = (FrameLayout) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        View ad = banner.getChildAt(0);
        assertEquals(1080, ad.getLayoutParams().width);
        assertEquals(180, ad.getLayoutParams().height);
        AppActivity.closeBanner();
        idle();
        // closeBanner hides the container (GONE) instead of removing the ad, so the next
        // showBanner only makes it visible again.
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Three shows produce a single request, made with the manager's own code id rather than
        // BANNER's.
        assertEquals(1, requests("loadBannerExpressAd: codeId=900000001"));
    }

    @Test
    public void bannerPluginShowsTheAdThenCloseClearsIt() {
        FrameLayout plugin = (FrameLayout) content.getChildAt(0);
        // bannerExpress runs the plug-in's execute on the UI thread; on success the bridge
        // evaluates the first script, which is logged as evalString.
        AppActivity.bannerExpress("show", BANNER, "shown()", "failed()");
        idle();
        assertEquals(1, plugin.getChildCount());
        assertEquals(1080, plugin.getChildAt(0).getLayoutParams().width);
        assertEquals(Arrays.asList("evalString: shown()"), logs("[Cocos2dxJavascriptJavaBridge]"));
        AppActivity.bannerExpress("close", BANNER, "shown()", "failed()");
        idle();
        // Unlike closeBanner, the plug-in's close removes the ad from its container.
        assertEquals(0, plugin.getChildCount());
    }

    @Test
    public void bannerPluginErrorsCallTheSecondScriptAndClear() {
        FrameLayout plugin = (FrameLayout) content.getChildAt(0);
        AppActivity.bannerExpress("show", BANNER, "shown()", "failed()");
        idle();
        // An empty codeId makes the stub report an error, after which the container is empty.
        AppActivity.bannerExpress("show", "{\"codeId\":\"\"}", "shown()", "failed()");
        idle();
        assertEquals(0, plugin.getChildCount());
        AppActivity.bannerExpress("show", "not json", "shown()", "failed()");
        idle();
        assertEquals(Arrays.asList("evalString: shown()", "evalString: failed()", "evalString: shown()", "evalString: failed()"),
                logs("[Cocos2dxJavascriptJavaBridge]"));
        AppActivity.bannerExpress("show", BANNER, "shown()", "failed()");
        idle();
        // Tapping the close button goes through the dislike callback, which also clears the
        // container.
        tapClose(plugin.getChildAt(0));
        assertEquals(0, plugin.getChildCount());
    }

    @Test
    public void interstitialIsNotRequestedAgainUntilDismissed() {
        AppActivity.showInsertAd();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        View ad = ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(864, ad.getLayoutParams().width);
        assertEquals(864, ad.getLayoutParams().height);
        AppActivity.showInsertAd();
        idle();
        // A second show while the dialog is up makes no new request and logs instead that the ad
        // already exists.
        assertEquals(1, requests("loadInteractionExpressAd"));
        assertTrue(logs("[loadInsertAd]").contains("插屏已存在"));
        // Closing dismisses the stub's dialog, which calls onAdDismiss; the manager then logs the
        // close and allows a new request.
        tapClose(ad);
        assertTrue(logs("[loadInsertAd]").contains("广告关闭"));
        AppActivity.showInsertAd();
        idle();
        assertEquals(2, requests("loadInteractionExpressAd"));
        assertNotSame(first, ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    @Test
    public void nativeExpressIsPaddedAndCloseEmptiesIt() {
        AppActivity.showNativeExpress("945000002", "30");
        idle();
        FrameLayout box = (FrameLayout) content.getChildAt(1);
        assertEquals(1, box.getChildCount());
        // Left padding of 165 px and bottom padding of 60 px come from the manager; the paddingTop
        // argument "30" is applied as 30 px.
        assertEquals(165, box.getPaddingLeft());
        assertEquals(30, box.getPaddingTop());
        assertEquals(60, box.getPaddingBottom());
        AppActivity.closeNativeExpress();
        idle();
        // closeNativeExpress removes the ad and leaves the box in place.
        assertEquals(0, box.getChildCount());
        AppActivity.showNativeExpress("945000002", null);
        idle();
        // A null paddingTop gives a top padding of 0.
        assertEquals(0, box.getPaddingTop());
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void nativeExpressErrorsDislikeAndDestroyLeaveNoAd() {
        AppActivity.showNativeExpress("945000002", null);
        idle();
        FrameLayout box = (FrameLayout) content.getChildAt(1);
        tapClose(box.getChildAt(0));
        assertEquals(0, box.getChildCount());
        // An empty code id makes the stub call onError, and no ad is added.
        AppActivity.showNativeExpress("", null);
        idle();
        assertEquals(0, box.getChildCount());
        AppActivity.showNativeExpress("945000002", null);
        idle();
        View ad = box.getChildAt(0);
        // Destroying the activity runs the native manager's onDestroy, after which the ad is no
        // longer attached to the box.
        game.pause().stop().destroy();
        assertNull(ad.getParent());
    }

    @Test
    public void fullVideoIsVerticalAndPlaysUntilClosed() {
        AppActivity.showFullVideo();
        idle();
        // The load's log line ends with orientation=1, which is the stub's TTAdConstant.VERTICAL.
        assertTrue(logs("[TTAdNative]").get(0).endsWith("orientation=1"));
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // Dismissing the stub's video dialog reports the video complete and then the ad closed.
        video.dismiss();
        idle();
        assertEquals(Arrays.asList("开始全屏视频", "开始播放全屏视频", "FullVideoAd show", "FullVideoAd complete", "FullVideoAd close"),
                logs("[showFullVideoAd]"));
    }

    @Test
    public void feedRequestsThreeAds() {
        AppActivity.showListAd();
        idle();
        // The stub returns as many feed ads as the slot asks for, so the logged 3 is the slot's ad
        // count.
        assertEquals(Arrays.asList("FeedAdLoaded: ad is null!ads=3"), logs("loadFeedAd"));
    }
}
