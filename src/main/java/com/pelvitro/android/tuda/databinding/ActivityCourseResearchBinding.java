/*
 * Gives typed references to five child views of the activity_course_research layout and to its
 * ConstraintLayout root. Callers either call inflate, which inflates the layout and passes the
 * result to bind, or call bind on a view that is already inflated. bind looks up every child by id
 * and builds the object only when all five are found, so each public field is non-null once an
 * instance exists.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityCourseResearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same View object that was
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final AppCompatSeekBar sbSeek;

  @NonNull
  public final TextView tvSkip;

  private ActivityCourseResearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull FrameLayout flContainer, @NonNull ImageView mIvBack,
      @NonNull AppCompatSeekBar sbSeek, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flContainer = flContainer;
    this.mIvBack = mIvBack;
    this.sbSeek = sbSeek;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseResearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says; the parent is passed only so the inflater can
    // build matching layout params, and attaching happens in addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseResearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mIvBack;
      ImageView mIvBack = rootView.findViewById(id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.sbSeek;
      AppCompatSeekBar sbSeek = rootView.findViewById(id);
      if (sbSeek == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityCourseResearchBinding((ConstraintLayout) rootView, btnNext, flContainer,
          mIvBack, sbSeek, tvSkip);
    }
    // Runs only after a break, so id holds the lookup that failed; a layout without tvSkip, for
    // example, gets here with id = R.id.tvSkip and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
