/*
 * Gives typed access to a start button, a close image and a Material TabLayout inside the
 * dialog_free_runing layout, whose root is a LinearLayout. Both inflate overloads funnel into
 * bind. bind looks the three views up in field order and either returns a complete binding or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelvitro.android.tuda.R;

public final class DialogFreeRuningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout mTab;

  /**
   * Only bind calls this, and only after all three lookups have succeeded.
   */
  private DialogFreeRuningBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView ivClose, @NonNull TabLayout mTab) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivClose = ivClose;
    this.mTab = mTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeRuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeRuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the new root; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_free_runing, parent, false);
    // A non-null parent is required whenever attachToParent is true, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeRuningBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mTab;
      // The result of findViewById is cast to TabLayout on assignment, so a different widget
      // carrying this ID throws ClassCastException instead of breaking out of the block.
      TabLayout mTab = rootView.findViewById(id);
      if (mTab == null) {
        break missingId;
      }

      return new DialogFreeRuningBinding((LinearLayout) rootView, btnStart, ivClose, mTab);
    }
    // For example, a missing ivClose leaves id at R.id.ivClose, so the message names ivClose, and
    // mTab is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
