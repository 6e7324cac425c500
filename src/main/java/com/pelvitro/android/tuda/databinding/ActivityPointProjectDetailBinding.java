/*
 * Binds the activity_point_project_detail layout, whose root is a ScrollView, to typed fields: a
 * Banner, a Button, two Guidelines, two ImageViews, three plain Views and nine TextViews. Both
 * inflate overloads produce the view tree and hand it to bind, which finds each child by id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. An instance
 * is built only once every lookup has succeeded, so each public field holds a view and needs no
 * null check.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.youth.banner.Banner;

public final class ActivityPointProjectDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnDonate;

  /**
   * Both guidelines are required like every other field, so removing either id from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProgress;

  /**
   * line1 to line3 are typed as plain View, so a view of any class carrying these ids satisfies
   * the lookup without a cast failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvOverviewTitle;

  @NonNull
  public final TextView tvPartnerName;

  @NonNull
  public final TextView tvPartnerTitle;

  @NonNull
  public final TextView tvProgressTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind; the arguments arrive in the same order as the
   * fields are declared.
   */
  private ActivityPointProjectDetailBinding(@NonNull ScrollView rootView, @NonNull Banner banner,
      @NonNull Button btnDonate, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageView ivBack, @NonNull ImageView ivProgress, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView tvDate,
      @NonNull TextView tvOverview, @NonNull TextView tvOverviewTitle,
      @NonNull TextView tvPartnerName, @NonNull TextView tvPartnerTitle,
      @NonNull TextView tvProgressTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnDonate = btnDonate;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivBack = ivBack;
    this.ivProgress = ivProgress;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvDate = tvDate;
    this.tvOverview = tvOverview;
    this.tvOverviewTitle = tvOverviewTitle;
    this.tvPartnerName = tvPartnerName;
    this.tvPartnerTitle = tvPartnerTitle;
    this.tvProgressTitle = tvProgressTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only contributes layout params; the
    // conditional addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_point_project_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root
    // already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPointProjectDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the code after this block, with id left on the lookup that
    // failed.
    missingId: {
      id = R.id.banner;
      // The generic findViewById casts the match to Banner at this assignment, so a view of
      // another class under this id throws ClassCastException rather than reaching the null check.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnDonate;
      Button btnDonate = rootView.findViewById(id);
      if (btnDonate == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = rootView.findViewById(id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tvOverviewTitle;
      TextView tvOverviewTitle = rootView.findViewById(id);
      if (tvOverviewTitle == null) {
        break missingId;
      }

      id = R.id.tvPartnerName;
      TextView tvPartnerName = rootView.findViewById(id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tvPartnerTitle;
      TextView tvPartnerTitle = rootView.findViewById(id);
      if (tvPartnerTitle == null) {
        break missingId;
      }

      id = R.id.tvProgressTitle;
      TextView tvProgressTitle = rootView.findViewById(id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all eighteen lookups returned views; the cast needs the layout root to
      // be a ScrollView, otherwise ClassCastException is thrown.
      return new ActivityPointProjectDetailBinding((ScrollView) rootView, banner, btnDonate,
          guideEnd, guideStart, ivBack, ivProgress, line1, line2, line3, tvDate, tvOverview,
          tvOverviewTitle, tvPartnerName, tvPartnerTitle, tvProgressTitle, tvStatus, tvStatusTitle,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.pelvitro.android.tuda:id/tvTitle". Only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means neither inflate nor bind ever hands back a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
