/*
 * Binds layout_chart_marker, whose root is a single TextView that is also exposed as tvRoot. The
 * inflate overloads create that view, and bind casts it without any child lookup.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class LayoutChartMarkerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRoot;

  private LayoutChartMarkerBinding(@NonNull TextView rootView, @NonNull TextView tvRoot) {
    this.rootView = rootView;
    this.tvRoot = tvRoot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartMarkerBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check is what keeps a null root from being
    // stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here. tvRoot and getRoot return the
    // same object.
    TextView tvRoot = (TextView) rootView;

    return new LayoutChartMarkerBinding((TextView) rootView, tvRoot);
  }
}
