/*
 * Maps the fourteen required views of the activity_home layout onto final fields: four ImageViews,
 * four TextViews, five LinearLayouts and one ViewPager2. Static inflate methods inflate the layout
 * and call bind on its root. bind searches the tree for every id in a fixed order, then either
 * passes the results to the private constructor or throws, naming the first missing id. The fields
 * are fixed after construction, so a caller that later swaps a view out of the tree still holds
 * the old reference.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvitro.android.tuda.R;

/**
 * No field can be null after construction, because bind calls the constructor only after every
 * lookup has succeeded; callers need no null checks on these fields.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTabCourse;

  @NonNull
  public final ImageView ivTabDiscover;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabTran;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabCourse;

  @NonNull
  public final LinearLayout llTabDiscover;

  @NonNull
  public final LinearLayout llTabMine;

  @NonNull
  public final LinearLayout llTabTran;

  /**
   * Typed as the androidx ViewPager2, so the view with this id must be that class or a subclass,
   * or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ViewPager2 mMainViewPager;

  @NonNull
  public final TextView tvTabCourse;

  @NonNull
  public final TextView tvTabDiscover;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabTran;

  /**
   * Takes the arguments in the same order bind passes them. Adding a view means adding a field, a
   * parameter here, a lookup in bind and an argument in the return call, all in matching
   * positions. Several parameters share a type, so a swap would still compile and would silently
   * bind the wrong view.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTabCourse,
      @NonNull ImageView ivTabDiscover, @NonNull ImageView ivTabMine, @NonNull ImageView ivTabTran,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTabCourse,
      @NonNull LinearLayout llTabDiscover, @NonNull LinearLayout llTabMine,
      @NonNull LinearLayout llTabTran, @NonNull ViewPager2 mMainViewPager,
      @NonNull TextView tvTabCourse, @NonNull TextView tvTabDiscover, @NonNull TextView tvTabMine,
      @NonNull TextView tvTabTran) {
    this.rootView = rootView;
    this.ivTabCourse = ivTabCourse;
    this.ivTabDiscover = ivTabDiscover;
    this.ivTabMine = ivTabMine;
    this.ivTabTran = ivTabTran;
    this.llTab = llTab;
    this.llTabCourse = llTabCourse;
    this.llTabDiscover = llTabDiscover;
    this.llTabMine = llTabMine;
    this.llTabTran = llTabTran;
    this.mMainViewPager = mMainViewPager;
    this.tvTabCourse = tvTabCourse;
    this.tvTabDiscover = tvTabDiscover;
    this.tvTabMine = tvTabMine;
    this.tvTabTran = tvTabTran;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout parameters from any container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If the four ImageViews and llTab are found but llTabCourse is not, id holds R.id.llTabCourse
    // at the break, and the exception names that view.
    missingId: {
      id = R.id.ivTabCourse;
      // findViewById searches the whole subtree under rootView, so views nested inside other
      // containers are found as well, and the first match for an id is returned.
      ImageView ivTabCourse = rootView.findViewById(id);
      if (ivTabCourse == null) {
        break missingId;
      }

      id = R.id.ivTabDiscover;
      ImageView ivTabDiscover = rootView.findViewById(id);
      if (ivTabDiscover == null) {
        break missingId;
      }

      id = R.id.ivTabMine;
      ImageView ivTabMine = rootView.findViewById(id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.ivTabTran;
      ImageView ivTabTran = rootView.findViewById(id);
      if (ivTabTran == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llTabCourse;
      LinearLayout llTabCourse = rootView.findViewById(id);
      if (llTabCourse == null) {
        break missingId;
      }

      id = R.id.llTabDiscover;
      LinearLayout llTabDiscover = rootView.findViewById(id);
      if (llTabDiscover == null) {
        break missingId;
      }

      id = R.id.llTabMine;
      LinearLayout llTabMine = rootView.findViewById(id);
      if (llTabMine == null) {
        break missingId;
      }

      id = R.id.llTabTran;
      LinearLayout llTabTran = rootView.findViewById(id);
      if (llTabTran == null) {
        break missingId;
      }

      id = R.id.mMainViewPager;
      ViewPager2 mMainViewPager = rootView.findViewById(id);
      if (mMainViewPager == null) {
        break missingId;
      }

      id = R.id.tvTabCourse;
      TextView tvTabCourse = rootView.findViewById(id);
      if (tvTabCourse == null) {
        break missingId;
      }

      id = R.id.tvTabDiscover;
      TextView tvTabDiscover = rootView.findViewById(id);
      if (tvTabDiscover == null) {
        break missingId;
      }

      id = R.id.tvTabMine;
      TextView tvTabMine = rootView.findViewById(id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tvTabTran;
      TextView tvTabTran = rootView.findViewById(id);
      if (tvTabTran == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException here after all lookups have passed.
      return new ActivityHomeBinding((ConstraintLayout) rootView, ivTabCourse, ivTabDiscover,
          ivTabMine, ivTabTran, llTab, llTabCourse, llTabDiscover, llTabMine, llTabTran,
          mMainViewPager, tvTabCourse, tvTabDiscover, tvTabMine, tvTabTran);
    }
    // Turns the integer id into its full package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
