/*
 * Wraps the fragment_treadmill layout, whose root is a SwipeRefreshLayout, and exposes twenty
 * views found inside it, plus the root again as swipeFresh. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Each overload
 * funnels into bind, which looks up every id in a fixed order and builds the binding only when all
 * of them resolve. If any lookup fails, the first missing id is reported in a
 * NullPointerException, so a binding that exists always has every field non-null.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.DeviceSwitchView;

public final class FragmentTreadmillBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored a second time as swipeFresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ConstraintLayout mClDevice;

  /**
   * findViewById is generic, so the view under this id must be a DeviceSwitchView or subclass; a
   * different class throws ClassCastException inside bind.
   */
  @NonNull
  public final DeviceSwitchView mIvAddDevice;

  @NonNull
  public final ImageView mIvDevice;

  @NonNull
  public final ImageView mIvExplore;

  @NonNull
  public final ImageView mIvRhythm;

  @NonNull
  public final ImageView mIvScenery;

  @NonNull
  public final ImageView mIvTrending;

  @NonNull
  public final RecyclerView mRvRhythm;

  @NonNull
  public final RecyclerView mRvScenery;

  @NonNull
  public final RecyclerView mRvTrending;

  @NonNull
  public final TextView mTvDeviceTitle;

  @NonNull
  public final TextView mTvExploreTitle;

  @NonNull
  public final TextView mTvRhythmTitle;

  @NonNull
  public final TextView mTvSceneryTitle;

  @NonNull
  public final TextView mTvTrendingTitle;

  /**
   * Never looked up by id: bind assigns the root itself here, so swipeFresh and getRoot() are the
   * same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFresh;

  @NonNull
  public final TextView tvRhythmMore;

  @NonNull
  public final TextView tvSceneryMore;

  @NonNull
  public final TextView tvTrendingMore;

  /**
   * Private, so bind is the only way to create an instance, and every argument it passes has
   * already been null-checked.
   */
  private FragmentTreadmillBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ConstraintLayout mClDevice,
      @NonNull DeviceSwitchView mIvAddDevice, @NonNull ImageView mIvDevice,
      @NonNull ImageView mIvExplore, @NonNull ImageView mIvRhythm, @NonNull ImageView mIvScenery,
      @NonNull ImageView mIvTrending, @NonNull RecyclerView mRvRhythm,
      @NonNull RecyclerView mRvScenery, @NonNull RecyclerView mRvTrending,
      @NonNull TextView mTvDeviceTitle, @NonNull TextView mTvExploreTitle,
      @NonNull TextView mTvRhythmTitle, @NonNull TextView mTvSceneryTitle,
      @NonNull TextView mTvTrendingTitle, @NonNull SwipeRefreshLayout swipeFresh,
      @NonNull TextView tvRhythmMore, @NonNull TextView tvSceneryMore,
      @NonNull TextView tvTrendingMore) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.mClDevice = mClDevice;
    this.mIvAddDevice = mIvAddDevice;
    this.mIvDevice = mIvDevice;
    this.mIvExplore = mIvExplore;
    this.mIvRhythm = mIvRhythm;
    this.mIvScenery = mIvScenery;
    this.mIvTrending = mIvTrending;
    this.mRvRhythm = mRvRhythm;
    this.mRvScenery = mRvScenery;
    this.mRvTrending = mRvTrending;
    this.mTvDeviceTitle = mTvDeviceTitle;
    this.mTvExploreTitle = mTvExploreTitle;
    this.mTvRhythmTitle = mTvRhythmTitle;
    this.mTvSceneryTitle = mTvSceneryTitle;
    this.mTvTrendingTitle = mTvTrendingTitle;
    this.swipeFresh = swipeFresh;
    this.tvRhythmMore = tvRhythmMore;
    this.tvSceneryMore = tvSceneryMore;
    this.tvTrendingMore = tvTrendingMore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreadmillBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with false returns a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreadmillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root, not the parent;
    // attaching is done by hand below so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_treadmill, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreadmillBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the first
      // one in this sequence, for example guideEnd before mClDevice.
      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.mClDevice;
      ConstraintLayout mClDevice = rootView.findViewById(id);
      if (mClDevice == null) {
        break missingId;
      }

      id = R.id.mIvAddDevice;
      DeviceSwitchView mIvAddDevice = rootView.findViewById(id);
      if (mIvAddDevice == null) {
        break missingId;
      }

      id = R.id.mIvDevice;
      ImageView mIvDevice = rootView.findViewById(id);
      if (mIvDevice == null) {
        break missingId;
      }

      id = R.id.mIvExplore;
      ImageView mIvExplore = rootView.findViewById(id);
      if (mIvExplore == null) {
        break missingId;
      }

      id = R.id.mIvRhythm;
      ImageView mIvRhythm = rootView.findViewById(id);
      if (mIvRhythm == null) {
        break missingId;
      }

      id = R.id.mIvScenery;
      ImageView mIvScenery = rootView.findViewById(id);
      if (mIvScenery == null) {
        break missingId;
      }

      id = R.id.mIvTrending;
      ImageView mIvTrending = rootView.findViewById(id);
      if (mIvTrending == null) {
        break missingId;
      }

      id = R.id.mRvRhythm;
      RecyclerView mRvRhythm = rootView.findViewById(id);
      if (mRvRhythm == null) {
        break missingId;
      }

      id = R.id.mRvScenery;
      RecyclerView mRvScenery = rootView.findViewById(id);
      if (mRvScenery == null) {
        break missingId;
      }

      id = R.id.mRvTrending;
      RecyclerView mRvTrending = rootView.findViewById(id);
      if (mRvTrending == null) {
        break missingId;
      }

      id = R.id.mTvDeviceTitle;
      TextView mTvDeviceTitle = rootView.findViewById(id);
      if (mTvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.mTvExploreTitle;
      TextView mTvExploreTitle = rootView.findViewById(id);
      if (mTvExploreTitle == null) {
        break missingId;
      }

      id = R.id.mTvRhythmTitle;
      TextView mTvRhythmTitle = rootView.findViewById(id);
      if (mTvRhythmTitle == null) {
        break missingId;
      }

      id = R.id.mTvSceneryTitle;
      TextView mTvSceneryTitle = rootView.findViewById(id);
      if (mTvSceneryTitle == null) {
        break missingId;
      }

      id = R.id.mTvTrendingTitle;
      TextView mTvTrendingTitle = rootView.findViewById(id);
      if (mTvTrendingTitle == null) {
        break missingId;
      }

      // id is not updated here because no lookup happens; the root cast cannot yield null, so no
      // break can follow with a stale id.
      SwipeRefreshLayout swipeFresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvRhythmMore;
      TextView tvRhythmMore = rootView.findViewById(id);
      if (tvRhythmMore == null) {
        break missingId;
      }

      id = R.id.tvSceneryMore;
      TextView tvSceneryMore = rootView.findViewById(id);
      if (tvSceneryMore == null) {
        break missingId;
      }

      id = R.id.tvTrendingMore;
      TextView tvTrendingMore = rootView.findViewById(id);
      if (tvTrendingMore == null) {
        break missingId;
      }

      // The root is cast to SwipeRefreshLayout twice, once for rootView and once through
      // swipeFresh; if the layout root were another type, the earlier cast would already have
      // thrown ClassCastException.
      return new FragmentTreadmillBinding((SwipeRefreshLayout) rootView, guideEnd, guideStart,
          mClDevice, mIvAddDevice, mIvDevice, mIvExplore, mIvRhythm, mIvScenery, mIvTrending,
          mRvRhythm, mRvScenery, mRvTrending, mTvDeviceTitle, mTvExploreTitle, mTvRhythmTitle,
          mTvSceneryTitle, mTvTrendingTitle, swipeFresh, tvRhythmMore, tvSceneryMore,
          tvTrendingMore);
    }
    // getResourceName turns the failing id into its full resource name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
