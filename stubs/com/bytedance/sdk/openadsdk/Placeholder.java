// Stand-in for the ad SDK (an ad service is not rebuilt here): the view it draws in place of an ad creative, one
// solid colour with the word "AD" and a close button.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

class Placeholder {

    static View make(Context context, int width, int height, int colour, View.OnClickListener close) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(colour);
        ad.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        word.setPadding(0, 48, 0, 48);
        ad.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button button = new Button(context);
        button.setText("close");
        button.setOnClickListener(close);
        ad.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return ad;
    }

    static int px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
