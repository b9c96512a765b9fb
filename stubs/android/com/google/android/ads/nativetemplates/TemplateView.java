// Stand-in for Google's native-ad template view, which is published as no package: it shows the
// native ad as a plain label.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private final TextView label;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label);
    }

    public void setNativeAd(NativeAd nativeAd) {
        label.setText("Ad: " + nativeAd.getHeadline());
    }
}
