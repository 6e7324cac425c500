/*
 * Wraps the inflated device-list dialog layout in an object holding typed references to its root
 * and eight child views, so callers read fields instead of repeating lookups. Both inflate
 * overloads end in bind, which finds each child by id under the given root. bind either returns a
 * filled binding or throws, naming the first id it could not find. The only state is these final
 * references, set once through the private constructor.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class DialogDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearchAgain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeviceState;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  private DialogDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSearchAgain, @NonNull ImageView ivClose, @NonNull ImageView ivDeviceState,
      @NonNull LinearLayout llData, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvList,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.btnSearchAgain = btnSearchAgain;
    this.ivClose = ivClose;
    this.ivDeviceState = ivDeviceState;
    this.llData = llData;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: LayoutInflater would then return
    // the parent rather than the inflated view. The parent still supplies layout params, and
    // attaching is done by hand below so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // A run where every view is found returns from inside this labelled block. Reaching the code
    // after it therefore means a lookup broke out with id still holding that view's id.
    missingId: {
      id = R.id.btnSearchAgain;
      Button btnSearchAgain = rootView.findViewById(id);
      if (btnSearchAgain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDeviceState;
      ImageView ivDeviceState = rootView.findViewById(id);
      if (ivDeviceState == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceState;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new DialogDeviceListBinding((ConstraintLayout) rootView, btnSearchAgain, ivClose,
          ivDeviceState, llData, llEmpty, rvList, tvDeviceName, tvDeviceState);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
