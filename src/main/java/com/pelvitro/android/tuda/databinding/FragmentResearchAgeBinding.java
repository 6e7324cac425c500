/*
 * Binds the research age layout. inflate builds it and passes the root to bind, which requires a
 * LinearLayout root holding a WheelView with id wvWheel. bind returns a binding with both, or
 * throws NullPointerException naming the missing id.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.pelvitro.android.tuda.R;

public final class FragmentResearchAgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; bind fails if the layout lacks it.
   */
  @NonNull
  public final WheelView wvWheel;

  /**
   * Private, so the only way to get an instance is through bind after its check passes.
   */
  private FragmentResearchAgeBinding(@NonNull LinearLayout rootView, @NonNull WheelView wvWheel) {
    this.rootView = rootView;
    this.wvWheel = wvWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResearchAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResearchAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true, parent must be non-null for the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_research_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResearchAgeBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out to report its id.
    int id;
    missingId: {
      id = R.id.wvWheel;
      WheelView wvWheel = rootView.findViewById(id);
      if (wvWheel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the wheel lookup
      // has succeeded.
      return new FragmentResearchAgeBinding((LinearLayout) rootView, wvWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a binding without its wheel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
