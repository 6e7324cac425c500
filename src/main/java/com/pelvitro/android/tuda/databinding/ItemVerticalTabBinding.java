/*
 * Wraps the item_vertical_tab layout, whose root is itself the only bound view, so getRoot and
 * verticalTabView return the same VerticalTabView. The inflate overloads create the tree and pass
 * it to bind, which checks for null and casts.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.VerticalTabView;

public final class ItemVerticalTabBinding implements ViewBinding {
  @NonNull
  private final VerticalTabView rootView;

  @NonNull
  public final VerticalTabView verticalTabView;

  private ItemVerticalTabBinding(@NonNull VerticalTabView rootView,
      @NonNull VerticalTabView verticalTabView) {
    this.rootView = rootView;
    this.verticalTabView = verticalTabView;
  }

  @Override
  @NonNull
  public VerticalTabView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached separately below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vertical_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here. The root is cast directly, so a root of another type throws
    // ClassCastException, and both constructor arguments are the same object.
    VerticalTabView verticalTabView = (VerticalTabView) rootView;

    return new ItemVerticalTabBinding((VerticalTabView) rootView, verticalTabView);
  }
}
