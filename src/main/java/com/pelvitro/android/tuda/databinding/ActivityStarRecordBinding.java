/*
 * Binds the star-record layout: a ConstraintLayout root holding a Material TabLayout and a
 * ViewPager. inflate builds the tree, and bind looks up both ids, mTab first, returning the holder
 * only when both exist. The tab bar and pager are separate fields, and nothing in this class links
 * them to each other.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;

public final class ActivityStarRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout mTab;

  @NonNull
  public final ViewPager viewPager;

  private ActivityStarRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout mTab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mTab = mTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is neither given layout parameters by
    // a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. The optional addView
    // below needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_star_record, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityStarRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, the error names mTab because it is checked before viewPager.
      TabLayout mTab = (TabLayout) rootView.findViewById(R.id.mTab);
      if (mTab == null) {
        id = R.id.mTab;
        break missingId;
      }
      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        id = R.id.viewPager;
        break missingId;
      }
      // Reached only when both lookups succeed. The root cast requires a ConstraintLayout as the
      // layout's top element.
      return new ActivityStarRecordBinding((ConstraintLayout) rootView, mTab, viewPager);
    }
    // id was set just before the break that led here, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
