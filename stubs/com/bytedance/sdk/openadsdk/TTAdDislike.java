// Stand-in for the ad SDK (an ad service is not rebuilt here): the dislike callback's type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
