/*
 * Wraps the power pump fragment layout so callers get typed fields instead of repeated view
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind finds each
 * required child by id and either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find. The root must be a
 * SwipeRefreshLayout, and it is stored twice: as the private root and as the public swipeFresh
 * field. All fields are final, so a binding never changes after it is built.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every public field is non-null once bind returns, because bind refuses to build a binding while
 * any lookup is still missing.
 */
public final class FragmentPowerPumpBinding implements ViewBinding {
  /**
   * The same object as swipeFresh; getRoot hands it out so the host can place the whole layout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnPower1Connect;

  @NonNull
  public final Button btnPower2Connect;

  /**
   * The three guidelines are looked up like any other view, so the layout must still contain all
   * three ids or bind throws.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivPower1Icon;

  @NonNull
  public final ImageView ivPower2Icon;

  @NonNull
  public final ConstraintLayout llPower1;

  @NonNull
  public final ConstraintLayout llPower2;

  @NonNull
  public final ConstraintLayout mClDevice;

  /**
   * bind assigns findViewById's result straight to this custom type, so a view with this id but
   * another class throws ClassCastException during bind.
   */
  @NonNull
  public final DeviceSwitchView mIvAddDevice;

  @NonNull
  public final ImageView mIvDevice;

  @NonNull
  public final ImageView mIvRhythm;

  @NonNull
  public final ImageView mIvSports;

  @NonNull
  public final ImageView mIvTrending;

  @NonNull
  public final RecyclerView mRvRhythm;

  @NonNull
  public final RecyclerView mRvTrending;

  @NonNull
  public final TextView mTvDeviceTitle;

  @NonNull
  public final TextView mTvRhythmTitle;

  @NonNull
  public final TextView mTvSportsTitle;

  @NonNull
  public final TextView mTvTrendingTitle;

  /**
   * Not found by id: bind casts the root itself into this field, so it refers to the same view
   * that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFresh;

  @NonNull
  public final TextView tvPower1State;

  @NonNull
  public final TextView tvPower2State;

  @NonNull
  public final TextView tvTrendingMore;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentPowerPumpBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnPower1Connect, @NonNull Button btnPower2Connect,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageView ivPower1Icon, @NonNull ImageView ivPower2Icon,
      @NonNull ConstraintLayout llPower1, @NonNull ConstraintLayout llPower2,
      @NonNull ConstraintLayout mClDevice, @NonNull DeviceSwitchView mIvAddDevice,
      @NonNull ImageView mIvDevice, @NonNull ImageView mIvRhythm, @NonNull ImageView mIvSports,
      @NonNull ImageView mIvTrending, @NonNull RecyclerView mRvRhythm,
      @NonNull RecyclerView mRvTrending, @NonNull TextView mTvDeviceTitle,
      @NonNull TextView mTvRhythmTitle, @NonNull TextView mTvSportsTitle,
      @NonNull TextView mTvTrendingTitle, @NonNull SwipeRefreshLayout swipeFresh,
      @NonNull TextView tvPower1State, @NonNull TextView tvPower2State,
      @NonNull TextView tvTrendingMore) {
    this.rootView = rootView;
    this.btnPower1Connect = btnPower1Connect;
    this.btnPower2Connect = btnPower2Connect;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivPower1Icon = ivPower1Icon;
    this.ivPower2Icon = ivPower2Icon;
    this.llPower1 = llPower1;
    this.llPower2 = llPower2;
    this.mClDevice = mClDevice;
    this.mIvAddDevice = mIvAddDevice;
    this.mIvDevice = mIvDevice;
    this.mIvRhythm = mIvRhythm;
    this.mIvSports = mIvSports;
    this.mIvTrending = mIvTrending;
    this.mRvRhythm = mRvRhythm;
    this.mRvTrending = mRvTrending;
    this.mTvDeviceTitle = mTvDeviceTitle;
    this.mTvRhythmTitle = mTvRhythmTitle;
    this.mTvSportsTitle = mTvSportsTitle;
    this.mTvTrendingTitle = mTvTrendingTitle;
    this.swipeFresh = swipeFresh;
    this.tvPower1State = tvPower1State;
    this.tvPower2State = tvPower2State;
    this.tvTrendingMore = tvTrendingMore;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers can use refresh methods
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container, and nothing
   * is attached.
   */
  @NonNull
  public static FragmentPowerPumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerPumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true: the parent still
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_power_pump, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere; the view passed must be a SwipeRefreshLayout
   * that contains all twenty-four child ids.
   */
  @NonNull
  public static FragmentPowerPumpBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its id.
    int id;
    // Every failed check jumps to the shared error path below, with id still holding the id just
    // tried. The block itself ends in a return, so falling out of it is impossible.
    missingId: {
      // id is reassigned before each lookup, so the order of checks decides which id is reported.
      // For example, if both connect buttons are absent, only btnPower1Connect is named.
      id = R.id.btnPower1Connect;
      Button btnPower1Connect = rootView.findViewById(id);
      if (btnPower1Connect == null) {
        break missingId;
      }

      id = R.id.btnPower2Connect;
      Button btnPower2Connect = rootView.findViewById(id);
      if (btnPower2Connect == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = rootView.findViewById(id);
      if (guideCenter == null) {
        break missingId;
      }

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

      id = R.id.ivPower1Icon;
      ImageView ivPower1Icon = rootView.findViewById(id);
      if (ivPower1Icon == null) {
        break missingId;
      }

      id = R.id.ivPower2Icon;
      ImageView ivPower2Icon = rootView.findViewById(id);
      if (ivPower2Icon == null) {
        break missingId;
      }

      id = R.id.llPower1;
      ConstraintLayout llPower1 = rootView.findViewById(id);
      if (llPower1 == null) {
        break missingId;
      }

      id = R.id.llPower2;
      ConstraintLayout llPower2 = rootView.findViewById(id);
      if (llPower2 == null) {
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

      id = R.id.mIvRhythm;
      ImageView mIvRhythm = rootView.findViewById(id);
      if (mIvRhythm == null) {
        break missingId;
      }

      id = R.id.mIvSports;
      ImageView mIvSports = rootView.findViewById(id);
      if (mIvSports == null) {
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

      id = R.id.mTvRhythmTitle;
      TextView mTvRhythmTitle = rootView.findViewById(id);
      if (mTvRhythmTitle == null) {
        break missingId;
      }

      id = R.id.mTvSportsTitle;
      TextView mTvSportsTitle = rootView.findViewById(id);
      if (mTvSportsTitle == null) {
        break missingId;
      }

      id = R.id.mTvTrendingTitle;
      TextView mTvTrendingTitle = rootView.findViewById(id);
      if (mTvTrendingTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here, before the last three lookups run.
      SwipeRefreshLayout swipeFresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvPower1State;
      TextView tvPower1State = rootView.findViewById(id);
      if (tvPower1State == null) {
        break missingId;
      }

      id = R.id.tvPower2State;
      TextView tvPower2State = rootView.findViewById(id);
      if (tvPower2State == null) {
        break missingId;
      }

      id = R.id.tvTrendingMore;
      TextView tvTrendingMore = rootView.findViewById(id);
      if (tvTrendingMore == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and swipeFresh end up as the
      // same object.
      return new FragmentPowerPumpBinding((SwipeRefreshLayout) rootView, btnPower1Connect,
          btnPower2Connect, guideCenter, guideEnd, guideStart, ivPower1Icon, ivPower2Icon, llPower1,
          llPower2, mClDevice, mIvAddDevice, mIvDevice, mIvRhythm, mIvSports, mIvTrending,
          mRvRhythm, mRvTrending, mTvDeviceTitle, mTvRhythmTitle, mTvSportsTitle, mTvTrendingTitle,
          swipeFresh, tvPower1State, tvPower2State, tvTrendingMore);
    }
    // Gives the full package:type/entry name, e.g. "com.pelvitro.android.tuda:id/tvPower1State" when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
