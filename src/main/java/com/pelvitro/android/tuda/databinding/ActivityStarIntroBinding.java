/*
 * Binds the star-intro layout to a holder that exposes its ConstraintLayout root and one text
 * view. inflate builds the tree from the layout resource. bind checks for the single required id
 * and throws NullPointerException with its resource name if it is absent.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityStarIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ActivityStarIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives. With attachToParent
    // true, a null parent makes addView throw.
    View view = inflater.inflate(R.layout.activity_star_intro, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityStarIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the layout lacks tvContent, this returns null and control passes beyond the block to
      // the throw.
      TextView tvContent = (TextView) rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        id = R.id.tvContent;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityStarIntroBinding((ConstraintLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
