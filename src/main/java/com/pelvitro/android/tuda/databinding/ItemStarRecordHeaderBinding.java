/*
 * Binding for the star record header item. inflate funnels into bind, which looks up the total
 * text view by id and wraps it together with the ConstraintLayout root.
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

/**
 * Binding for item_star_record_header: the star total under a ConstraintLayout root.
 */
public final class ItemStarRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null on a built binding, because bind throws when this view is absent.
   */
  @NonNull
  public final TextView tvTotal;

  private ItemStarRecordHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so the binding always wraps the item's own
    // root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_star_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarRecordHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out to the error below, and a found view returns
    // straight away.
    missingId: {
      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemStarRecordHeaderBinding((ConstraintLayout) rootView, tvTotal);
    }
    // Turns the id into its resource name so the message names the missing view, in the form
    // package:id/tvTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
