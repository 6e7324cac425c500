/*
 * Wraps the fragment_training layout by inflating it or accepting an inflated root, then finding
 * its tab strip and view pager by id and keeping them as final fields next to the root. Both
 * inflate overloads end in bind, which does every lookup, so a layout that lacks either view fails
 * when the binding is created rather than when a field is first used.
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

public final class FragmentTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout mTab;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTrainingBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout mTab,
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
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and false keeps
    // it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which is what bind needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mTab;
      TabLayout mTab = rootView.findViewById(id);
      if (mTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentTrainingBinding((ConstraintLayout) rootView, mTab, viewPager);
    }
    // Only reached through a break, with id still holding the lookup that returned null; if mTab
    // is found but viewPager is not, the message names viewPager's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
