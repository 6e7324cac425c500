/*
 * Binds the security-center layout to a typed holder. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind finds the one required text view and
 * wraps it with the root in an object whose fields cannot be reassigned. A layout without the
 * tvPrivacy id fails in bind, not later when the field is first used.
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

public final class ActivitySecurityCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrivacy;

  private ActivitySecurityCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the method gets back the inflated root rather than the
    // parent. A non-null parent still supplies layout parameters. When attachToParent is true, the
    // next lines attach the view, and a null parent makes addView throw.
    View view = inflater.inflate(R.layout.activity_security_center, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySecurityCenterBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labelled block by break only when a lookup fails, with id holding the
    // missing id. A successful lookup returns from inside the block, so the lines after it run
    // only on failure.
    missingId: {
      TextView tvPrivacy = (TextView) rootView.findViewById(R.id.tvPrivacy);
      if (tvPrivacy == null) {
        id = R.id.tvPrivacy;
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ActivitySecurityCenterBinding((ConstraintLayout) rootView, tvPrivacy);
    }
    // Turns the numeric id into its resource name, in the package:id/tvPrivacy form, so the
    // exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
