/*
 * Gives typed access to the views of the activity_serve layout: a LinearLayout root holding a
 * button, two EditText fields and three text views. The two inflate overloads create the tree and
 * defer to bind. bind resolves all six ids and throws NullPointerException naming the first one
 * that is absent. The holder exposes the six views as final public fields and the root through
 * getRoot.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivityServeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etProblem;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvPurchase;

  private ActivityServeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etEmail, @NonNull EditText etProblem, @NonNull TextView tvFeedbackType,
      @NonNull TextView tvProductType, @NonNull TextView tvPurchase) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etProblem = etProblem;
    this.tvFeedbackType = tvFeedbackType;
    this.tvProductType = tvProductType;
    this.tvPurchase = tvPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The returned root has no parent and no layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the next lines call addView
    // on parent, which throws if parent is null.
    View view = inflater.inflate(R.layout.activity_serve, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityServeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants. On a miss, the id is recorded and the
      // block is left at once, skipping the remaining lookups.
      Button btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        id = R.id.btnSubmit;
        break missingId;
      }
      // The EditText cast throws ClassCastException if the id names a view of an unrelated type.
      EditText etEmail = (EditText) rootView.findViewById(R.id.etEmail);
      if (etEmail == null) {
        id = R.id.etEmail;
        break missingId;
      }
      EditText etProblem = (EditText) rootView.findViewById(R.id.etProblem);
      if (etProblem == null) {
        id = R.id.etProblem;
        break missingId;
      }
      TextView tvFeedbackType = (TextView) rootView.findViewById(R.id.tvFeedbackType);
      if (tvFeedbackType == null) {
        id = R.id.tvFeedbackType;
        break missingId;
      }
      TextView tvProductType = (TextView) rootView.findViewById(R.id.tvProductType);
      if (tvProductType == null) {
        id = R.id.tvProductType;
        break missingId;
      }
      TextView tvPurchase = (TextView) rootView.findViewById(R.id.tvPurchase);
      if (tvPurchase == null) {
        id = R.id.tvPurchase;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed, matching the return type of
      // getRoot.
      return new ActivityServeBinding((LinearLayout) rootView, btnSubmit, etEmail, etProblem,
          tvFeedbackType, tvProductType, tvPurchase);
    }
    // Example: if btnSubmit and etEmail are found but etProblem is absent, id is R.id.etProblem
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
