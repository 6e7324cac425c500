/*
 * Binds the children of the fragment_course layout to typed final fields: three filter containers,
 * an image, a filter row, two RecyclerViews and a SmartRefreshLayout under a ConstraintLayout
 * root. The inflate overloads inflate the layout and hand it to bind; bind looks up all eight
 * children in order and either builds the instance or throws naming the first missing ID.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelvitro.android.tuda.R;

/**
 * Instances exist only through bind, because the constructor is private, so each field of a held
 * instance refers to a found, non-null view.
 */
public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFilterDifficulty;

  @NonNull
  public final ConstraintLayout clFilterInstrument;

  @NonNull
  public final ConstraintLayout clFilterType;

  @NonNull
  public final ImageView ivResearch;

  @NonNull
  public final LinearLayout llFilters;

  @NonNull
  public final RecyclerView mTabList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A pull-to-refresh container from the SmartRefreshLayout library; like every child here, its
   * declared type must match the view under its ID, or bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterDifficulty, @NonNull ConstraintLayout clFilterInstrument,
      @NonNull ConstraintLayout clFilterType, @NonNull ImageView ivResearch,
      @NonNull LinearLayout llFilters, @NonNull RecyclerView mTabList, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.clFilterDifficulty = clFilterDifficulty;
    this.clFilterInstrument = clFilterInstrument;
    this.clFilterType = clFilterType;
    this.ivResearch = ivResearch;
    this.llFilters = llFilters;
    this.mTabList = mTabList;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is always done by the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Because id is declared before this block, any break leaves it holding the failed lookup's
    // ID; with both ivResearch and rvList absent, ivResearch is reported, since it comes first.
    missingId: {
      id = R.id.clFilterDifficulty;
      ConstraintLayout clFilterDifficulty = rootView.findViewById(id);
      if (clFilterDifficulty == null) {
        break missingId;
      }

      id = R.id.clFilterInstrument;
      ConstraintLayout clFilterInstrument = rootView.findViewById(id);
      if (clFilterInstrument == null) {
        break missingId;
      }

      id = R.id.clFilterType;
      ConstraintLayout clFilterType = rootView.findViewById(id);
      if (clFilterType == null) {
        break missingId;
      }

      id = R.id.ivResearch;
      ImageView ivResearch = rootView.findViewById(id);
      if (ivResearch == null) {
        break missingId;
      }

      id = R.id.llFilters;
      LinearLayout llFilters = rootView.findViewById(id);
      if (llFilters == null) {
        break missingId;
      }

      id = R.id.mTabList;
      RecyclerView mTabList = rootView.findViewById(id);
      if (mTabList == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new FragmentCourseBinding((ConstraintLayout) rootView, clFilterDifficulty,
          clFilterInstrument, clFilterType, ivResearch, llFilters, mTabList, rvList, srlRefresh);
    }
    // Resolves the numeric ID to its package:id/entry name so the exception message names the
    // missing child, for example one ending in id/srlRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
