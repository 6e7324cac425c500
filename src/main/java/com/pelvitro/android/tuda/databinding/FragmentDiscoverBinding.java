/*
 * Holds typed references to the views of the fragment_discover layout, so callers can reach them
 * without their own ID lookups. inflate builds the view tree from that layout, adds it to a parent
 * if asked, and hands the root to bind. bind finds each required child by ID, casts it to its
 * declared type and passes them all to the private constructor. If any child is missing, bind
 * throws a NullPointerException naming its ID. The root is a SwipeRefreshLayout that is returned
 * by getRoot and also exposed as swipeFresh.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.BoldTextView;
import com.pelvitro.android.tuda.views.CircleProgressBar;
import com.pelvitro.android.tuda.views.CustomDateView;

/**
 * Every field is final and set once, so an instance never follows later changes to the tree; if
 * the root is replaced, call bind again on the new root to get fresh references.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomDateView cdvDate;

  @NonNull
  public final ConstraintLayout clStatisticTitle;

  @NonNull
  public final CircleProgressBar cpbCalorie;

  @NonNull
  public final CircleProgressBar cpbDuration;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideHeader;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivBgData;

  @NonNull
  public final ImageView ivDataBig;

  @NonNull
  public final ImageView ivDataCalorieIcon;

  @NonNull
  public final ImageView ivDataDurationIcon;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final ImageView ivStartExercising;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final RecyclerView rvRecommendList;

  /**
   * Unlike the other public fields, this one is not looked up by ID: bind casts the root itself,
   * so swipeFresh and getRoot() are always the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFresh;

  @NonNull
  public final TextView tvBanner;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCupsTitle;

  @NonNull
  public final TextView tvDataCalorie;

  @NonNull
  public final TextView tvDataCup;

  @NonNull
  public final TextView tvDataDuration;

  @NonNull
  public final TextView tvDataKcal;

  @NonNull
  public final TextView tvDataMins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRecommendMore;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final BoldTextView tvStatisticMonth;

  @NonNull
  public final BoldTextView tvStatisticWeek;

  @NonNull
  public final TextView tvTitleCalorie;

  @NonNull
  public final TextView tvTitleDuration;

  private FragmentDiscoverBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomDateView cdvDate, @NonNull ConstraintLayout clStatisticTitle,
      @NonNull CircleProgressBar cpbCalorie, @NonNull CircleProgressBar cpbDuration,
      @NonNull Guideline guideCenter, @NonNull Guideline guideEnd, @NonNull Guideline guideHeader,
      @NonNull Guideline guideStart, @NonNull ImageView ivBgData, @NonNull ImageView ivDataBig,
      @NonNull ImageView ivDataCalorieIcon, @NonNull ImageView ivDataDurationIcon,
      @NonNull ImageView ivFood, @NonNull ImageView ivStartExercising,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llNotify, @NonNull LinearLayout llStar,
      @NonNull RecyclerView rvRecommendList, @NonNull SwipeRefreshLayout swipeFresh,
      @NonNull TextView tvBanner, @NonNull TextView tvCalorie, @NonNull TextView tvCupsTitle,
      @NonNull TextView tvDataCalorie, @NonNull TextView tvDataCup,
      @NonNull TextView tvDataDuration, @NonNull TextView tvDataKcal,
      @NonNull TextView tvDataMins, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvRecommend, @NonNull TextView tvRecommendMore, @NonNull TextView tvStar,
      @NonNull BoldTextView tvStatisticMonth, @NonNull BoldTextView tvStatisticWeek,
      @NonNull TextView tvTitleCalorie, @NonNull TextView tvTitleDuration) {
    this.rootView = rootView;
    this.cdvDate = cdvDate;
    this.clStatisticTitle = clStatisticTitle;
    this.cpbCalorie = cpbCalorie;
    this.cpbDuration = cpbDuration;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideHeader = guideHeader;
    this.guideStart = guideStart;
    this.ivBgData = ivBgData;
    this.ivDataBig = ivDataBig;
    this.ivDataCalorieIcon = ivDataCalorieIcon;
    this.ivDataDurationIcon = ivDataDurationIcon;
    this.ivFood = ivFood;
    this.ivStartExercising = ivStartExercising;
    this.llDate = llDate;
    this.llNotify = llNotify;
    this.llStar = llStar;
    this.rvRecommendList = rvRecommendList;
    this.swipeFresh = swipeFresh;
    this.tvBanner = tvBanner;
    this.tvCalorie = tvCalorie;
    this.tvCupsTitle = tvCupsTitle;
    this.tvDataCalorie = tvDataCalorie;
    this.tvDataCup = tvDataCup;
    this.tvDataDuration = tvDataDuration;
    this.tvDataKcal = tvDataKcal;
    this.tvDataMins = tvDataMins;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvRecommend = tvRecommend;
    this.tvRecommendMore = tvRecommendMore;
    this.tvStar = tvStar;
    this.tvStatisticMonth = tvStatisticMonth;
    this.tvStatisticWeek = tvStatisticWeek;
    this.tvTitleCalorie = tvTitleCalorie;
    this.tvTitleDuration = tvTitleDuration;
  }

  /**
   * The return type narrows ViewBinding's View to SwipeRefreshLayout, so callers can use refresh
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the same root on every call; the binding never creates views itself.
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere and the layout_
    // attributes on its XML root get no LayoutParams from a parent; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so that the
    // returned View is the layout's own root and not the parent. Passing the parent still lets the
    // inflater build suitable LayoutParams. If attachToParent is true but parent is null, the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, and findViewById searches only below the root, so
    // the lookups give the same result whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and lands on the throw below. Because id is
    // set before each lookup, it still holds the ID that failed. The checks run in a fixed order,
    // so if both cdvDate and tvBanner were missing, only cdvDate would be reported.
    missingId: {
      id = R.id.cdvDate;
      // findViewById checks the root and all its descendants and returns the first match. Casting
      // a null result is allowed, so the null check after it still works. A view with this ID but
      // of another class fails with ClassCastException rather than the missing-view error.
      CustomDateView cdvDate = (CustomDateView) rootView.findViewById(id);
      if (cdvDate == null) {
        break missingId;
      }

      id = R.id.clStatisticTitle;
      ConstraintLayout clStatisticTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clStatisticTitle == null) {
        break missingId;
      }

      id = R.id.cpbCalorie;
      CircleProgressBar cpbCalorie = (CircleProgressBar) rootView.findViewById(id);
      if (cpbCalorie == null) {
        break missingId;
      }

      id = R.id.cpbDuration;
      CircleProgressBar cpbDuration = (CircleProgressBar) rootView.findViewById(id);
      if (cpbDuration == null) {
        break missingId;
      }

      id = R.id.guideCenter;
      Guideline guideCenter = (Guideline) rootView.findViewById(id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideHeader;
      Guideline guideHeader = (Guideline) rootView.findViewById(id);
      if (guideHeader == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.ivBgData;
      ImageView ivBgData = (ImageView) rootView.findViewById(id);
      if (ivBgData == null) {
        break missingId;
      }

      id = R.id.ivDataBig;
      ImageView ivDataBig = (ImageView) rootView.findViewById(id);
      if (ivDataBig == null) {
        break missingId;
      }

      id = R.id.ivDataCalorieIcon;
      ImageView ivDataCalorieIcon = (ImageView) rootView.findViewById(id);
      if (ivDataCalorieIcon == null) {
        break missingId;
      }

      id = R.id.ivDataDurationIcon;
      ImageView ivDataDurationIcon = (ImageView) rootView.findViewById(id);
      if (ivDataDurationIcon == null) {
        break missingId;
      }

      id = R.id.ivFood;
      ImageView ivFood = (ImageView) rootView.findViewById(id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.ivStartExercising;
      ImageView ivStartExercising = (ImageView) rootView.findViewById(id);
      if (ivStartExercising == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = (LinearLayout) rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llNotify;
      LinearLayout llNotify = (LinearLayout) rootView.findViewById(id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.llStar;
      LinearLayout llStar = (LinearLayout) rootView.findViewById(id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.rvRecommendList;
      RecyclerView rvRecommendList = (RecyclerView) rootView.findViewById(id);
      if (rvRecommendList == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root itself is this view. If the
      // inflated root is not a SwipeRefreshLayout, this cast throws ClassCastException. id still
      // holds R.id.rvRecommendList here, but no break follows, so it can't be reported by mistake.
      SwipeRefreshLayout swipeFresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvBanner;
      TextView tvBanner = (TextView) rootView.findViewById(id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = (TextView) rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCupsTitle;
      TextView tvCupsTitle = (TextView) rootView.findViewById(id);
      if (tvCupsTitle == null) {
        break missingId;
      }

      id = R.id.tvDataCalorie;
      TextView tvDataCalorie = (TextView) rootView.findViewById(id);
      if (tvDataCalorie == null) {
        break missingId;
      }

      id = R.id.tvDataCup;
      TextView tvDataCup = (TextView) rootView.findViewById(id);
      if (tvDataCup == null) {
        break missingId;
      }

      id = R.id.tvDataDuration;
      TextView tvDataDuration = (TextView) rootView.findViewById(id);
      if (tvDataDuration == null) {
        break missingId;
      }

      id = R.id.tvDataKcal;
      TextView tvDataKcal = (TextView) rootView.findViewById(id);
      if (tvDataKcal == null) {
        break missingId;
      }

      id = R.id.tvDataMins;
      TextView tvDataMins = (TextView) rootView.findViewById(id);
      if (tvDataMins == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = (TextView) rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommendMore;
      TextView tvRecommendMore = (TextView) rootView.findViewById(id);
      if (tvRecommendMore == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = (TextView) rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvStatisticMonth;
      BoldTextView tvStatisticMonth = (BoldTextView) rootView.findViewById(id);
      if (tvStatisticMonth == null) {
        break missingId;
      }

      id = R.id.tvStatisticWeek;
      BoldTextView tvStatisticWeek = (BoldTextView) rootView.findViewById(id);
      if (tvStatisticWeek == null) {
        break missingId;
      }

      id = R.id.tvTitleCalorie;
      TextView tvTitleCalorie = (TextView) rootView.findViewById(id);
      if (tvTitleCalorie == null) {
        break missingId;
      }

      id = R.id.tvTitleDuration;
      TextView tvTitleDuration = (TextView) rootView.findViewById(id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      // Reached only when all 35 lookups above found a view. rootView is passed twice, once cast
      // as the root and once as swipeFresh, because the constructor keeps both fields.
      return new FragmentDiscoverBinding((SwipeRefreshLayout) rootView, cdvDate,
          clStatisticTitle, cpbCalorie, cpbDuration, guideCenter, guideEnd, guideHeader,
          guideStart, ivBgData, ivDataBig, ivDataCalorieIcon, ivDataDurationIcon, ivFood,
          ivStartExercising, llDate, llNotify, llStar, rvRecommendList, swipeFresh, tvBanner,
          tvCalorie, tvCupsTitle, tvDataCalorie, tvDataCup, tvDataDuration, tvDataKcal,
          tvDataMins, tvDate, tvDuration, tvRecommend, tvRecommendMore, tvStar, tvStatisticMonth,
          tvStatisticWeek, tvTitleCalorie, tvTitleDuration);
    }
    // This line is reached only through a break, so id is a real resource ID from R. The full name
    // is used so the message reads like "Missing required view with ID:
    // com.pelvitro.android.tuda:id/tvBanner".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always ends here as a NullPointerException, so a
    // layout that has lost or renamed an ID fails on the first bind and not later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
