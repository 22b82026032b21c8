/*
 * Binds the ad_splash_activity layout: a LinearLayout root with an ImageView
 * splash_ad_bottom_image and a FrameLayout splash_container. The inflate overloads pass the new
 * view to bind. bind finds both children in a fixed order and builds the instance only if both
 * exist. The children become public fields, and getRoot returns the root.
 */
package com.elravia.ylyl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravia.ylyl.R;

public final class AdSplashActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView splashAdBottomImage;

  @NonNull
  public final FrameLayout splashContainer;

  private AdSplashActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView splashAdBottomImage, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.splashAdBottomImage = splashAdBottomImage;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps bind the single path; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.ad_splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSplashActivityBinding bind(@NonNull View rootView) {
    // Falls through to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splash_ad_bottom_image;
      ImageView splashAdBottomImage = rootView.findViewById(id);
      if (splashAdBottomImage == null) {
        break missingId;
      }

      // This is looked up only after the image was found, so if both views are missing the error
      // names splash_ad_bottom_image.
      id = R.id.splash_container;
      FrameLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      return new AdSplashActivityBinding((LinearLayout) rootView, splashAdBottomImage,
          splashContainer);
    }
    // At this point id still holds whichever lookup failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
