/*
 * Binds layout_popup_training_watch, a LinearLayout root with two text views. Both inflate
 * overloads feed the new tree to bind, which finds tvConnectWatch and then tvWatchStore and
 * constructs the binding only if both exist. A missing view is reported by resource name in a
 * NullPointerException.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class LayoutPopupTrainingWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectWatch;

  @NonNull
  public final TextView tvWatchStore;

  private LayoutPopupTrainingWatchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConnectWatch, @NonNull TextView tvWatchStore) {
    this.rootView = rootView;
    this.tvConnectWatch = tvConnectWatch;
    this.tvWatchStore = tvWatchStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupTrainingWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupTrainingWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays detached. The attach step below is the
    // only place the root joins parent.
    View root = inflater.inflate(R.layout.layout_popup_training_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupTrainingWatchBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // If tvConnectWatch is missing, the break happens before tvWatchStore is searched, so only the
    // first absent id ever appears in the message.
    missingId: {
      id = R.id.tvConnectWatch;
      TextView tvConnectWatch = rootView.findViewById(id);
      if (tvConnectWatch == null) {
        break missingId;
      }

      id = R.id.tvWatchStore;
      TextView tvWatchStore = rootView.findViewById(id);
      if (tvWatchStore == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new LayoutPopupTrainingWatchBinding((LinearLayout) rootView, tvConnectWatch,
          tvWatchStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
