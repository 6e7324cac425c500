/*
 * Wraps the item_equipment_view layout, a ConstraintLayout root around a single EquipmentView. The
 * inflate overloads create the layout and call bind, which returns the binding only if that view
 * is present and throws otherwise.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.EquipmentView;

public final class ItemEquipmentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EquipmentView evDevice;

  private ItemEquipmentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EquipmentView evDevice) {
    this.rootView = rootView;
    this.evDevice = evDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquipmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquipmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.item_equipment_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquipmentViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The view under evDevice must be an EquipmentView or subclass; findViewById's generic
      // return throws ClassCastException on another class.
      id = R.id.evDevice;
      EquipmentView evDevice = rootView.findViewById(id);
      if (evDevice == null) {
        break missingId;
      }

      return new ItemEquipmentViewBinding((ConstraintLayout) rootView, evDevice);
    }
    // The single lookup is the only way to get here, so the message always names evDevice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
