/*
 * Binds the dialog_device_connect_tip layout: a ConstraintLayout root holding two buttons, a close
 * image, a content LinearLayout and a title text view. Either inflate overload inflates that
 * layout and routes its root through bind. bind checks each of the five children by id, in a fixed
 * order, and builds the binding only when all are present. Otherwise it names the first missing id
 * in a NullPointerException. The fields are final and refer to views of that single tree.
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
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class DialogDeviceConnectTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnLeft and btnRight are typed as Button, so the layout must put Button views, or subclasses,
   * under these ids, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivClose;

  /**
   * Exposed as the LinearLayout itself, so callers can add or remove child views of the content
   * area at run time.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  private DialogDeviceConnectTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceConnectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the dialog's root, which bind requires; the parent,
    // if any, only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.dialog_device_connect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceConnectTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Five lookups share one exit: id always holds the most recent id tried, which is the missing
    // one when a break happens.
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both the root cast and the construction happen only after every lookup has succeeded.
      return new DialogDeviceConnectTipBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          ivClose, llContent, tvTitle);
    }
    // The name reads like "com.pelvitro.android.tuda:id/ivClose" when ivClose is the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Message is the fixed prefix followed by the resource name, with no separator beyond the
    // prefix's trailing space.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
