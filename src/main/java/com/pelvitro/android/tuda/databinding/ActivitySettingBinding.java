/*
 * Wraps the settings layout: a LinearLayout root with one button and four SettingItemView rows.
 * inflate produces the view tree from the layout resource, and bind fills the holder after
 * checking the five ids in declaration order. The object holds only references to views that
 * already exist and does not change their state.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.SettingItemView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final SettingItemView sivClearCache;

  @NonNull
  public final SettingItemView sivGoal;

  @NonNull
  public final SettingItemView sivModifyPSW;

  @NonNull
  public final SettingItemView sivMyResearch;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull SettingItemView sivClearCache, @NonNull SettingItemView sivGoal,
      @NonNull SettingItemView sivModifyPSW, @NonNull SettingItemView sivMyResearch) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.sivClearCache = sivClearCache;
    this.sivGoal = sivGoal;
    this.sivModifyPSW = sivModifyPSW;
    this.sivMyResearch = sivMyResearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must put getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout root. The optional
    // addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View view = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Button btnLogout = (Button) rootView.findViewById(R.id.btnLogout);
      if (btnLogout == null) {
        id = R.id.btnLogout;
        break missingId;
      }
      // SettingItemView is a view class from this app. The cast requires the element with this id
      // to be that class or a subclass.
      SettingItemView sivClearCache = (SettingItemView) rootView.findViewById(R.id.sivClearCache);
      if (sivClearCache == null) {
        id = R.id.sivClearCache;
        break missingId;
      }
      SettingItemView sivGoal = (SettingItemView) rootView.findViewById(R.id.sivGoal);
      if (sivGoal == null) {
        id = R.id.sivGoal;
        break missingId;
      }
      // sivModifyPSW is checked after sivGoal, so if both are missing the error names sivGoal.
      SettingItemView sivModifyPSW = (SettingItemView) rootView.findViewById(R.id.sivModifyPSW);
      if (sivModifyPSW == null) {
        id = R.id.sivModifyPSW;
        break missingId;
      }
      SettingItemView sivMyResearch = (SettingItemView) rootView.findViewById(R.id.sivMyResearch);
      if (sivMyResearch == null) {
        id = R.id.sivMyResearch;
        break missingId;
      }
      // All five lookups found their views. The root cast assumes the layout's top element is a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, sivClearCache, sivGoal,
          sivModifyPSW, sivMyResearch);
    }
    // Runs only on the failure path. It converts the recorded id to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
