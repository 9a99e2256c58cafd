// Stand-in for the ad SDK (an ad service is not rebuilt here): a loaded feed ad, of which the code uses nothing but the count.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
}
