/*
 * Binds the ad_express_feed layout, whose root is a TTNativeAdView holding a FrameLayout with id
 * iv_listitem_express. Both inflate overloads hand the inflated view to bind. bind looks the child
 * up and stores it, together with the root, in a new instance. Callers then reach the child
 * through the public field and the root through getRoot.
 */
package com.elravia.ylyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.elravia.ylyl.R;

public final class AdExpressFeedBinding implements ViewBinding {
  @NonNull
  private final TTNativeAdView rootView;

  @NonNull
  public final FrameLayout ivListitemExpress;

  private AdExpressFeedBinding(@NonNull TTNativeAdView rootView,
      @NonNull FrameLayout ivListitemExpress) {
    this.rootView = rootView;
    this.ivListitemExpress = ivListitemExpress;
  }

  @Override
  @NonNull
  public TTNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdExpressFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdExpressFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards only when asked keeps bind as the single
    // path; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_express_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdExpressFeedBinding bind(@NonNull View rootView) {
    // Falls through to the error below with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before it may break out, so only a fully found layout
    // reaches the return.
    missingId: {
      id = R.id.iv_listitem_express;
      FrameLayout ivListitemExpress = rootView.findViewById(id);
      if (ivListitemExpress == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new AdExpressFeedBinding((TTNativeAdView) rootView, ivListitemExpress);
    }
    // The message carries the full resource name, for example com.elravia.ylyl:id/iv_listitem_express.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
