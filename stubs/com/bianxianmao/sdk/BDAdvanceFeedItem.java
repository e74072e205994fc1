/*
 * Stand-in for the Bianxianmao ad SDK's BDAdvanceFeedItem (com.bianxianmao.sdk), which no registry
 * serves: one blank feed ad the app draws itself, titled 广告, with no description and no images.
 * Once registered, onAdShow comes once, when the container is first attached and shown, and a tap
 * on a click view reports onAdClicked (the click views get the ad's click listener).
 */
package com.bianxianmao.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bxm.sdk.ad.advance.feed.BxmFeedAd;

import java.util.ArrayList;
import java.util.List;

public class BDAdvanceFeedItem {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BxmFeedAd ad = new BxmFeedAd() {
    };
    private BDAdvanceFeedListener.AdInteractionListener listener;
    private boolean shown;

    BDAdvanceFeedItem() {
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "";
    }

    /**
     * The image URLs (strings) of the ad; none for a blank ad.
     */
    public List<String> getImageList() {
        return new ArrayList<>();
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews,
                                           BDAdvanceFeedListener.AdInteractionListener listener) {
        this.listener = listener;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onAdClicked(v, ad);
                }
            });
        }
        if (container.isAttachedToWindow()) {
            main.post(() -> reportShown(container));
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    container.removeOnAttachStateChangeListener(this);
                    main.post(() -> reportShown(container));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void reportShown(ViewGroup container) {
        if (!shown && listener != null && container.isShown()) {
            shown = true;
            listener.onAdShow(ad);
        }
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }
}
