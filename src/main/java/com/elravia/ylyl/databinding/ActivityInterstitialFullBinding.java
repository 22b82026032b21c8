/*
 * Wraps the root LinearLayout of the activity_interstitial_full layout. Callers either inflate the
 * layout, which routes through bind, or call bind on a view they already hold. In both paths bind
 * casts the view to LinearLayout and stores it, and getRoot hands back that same view.
 */
package com.elravia.ylyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravia.ylyl.R;

public final class ActivityInterstitialFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityInterstitialFullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstitialFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstitialFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, so bind sees the same
    // view either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interstitial_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstitialFullBinding bind(@NonNull View rootView) {
    // A null view stops here with the message rootView; a non-null root of another type throws
    // ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityInterstitialFullBinding((LinearLayout) rootView);
  }
}
