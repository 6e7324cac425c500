/*
 * Binds the end-of-sport layout: a root LinearLayout holding a Button, an ImageView and five
 * TextViews. Both inflate overloads end in bind, which looks up all seven children by id in a
 * fixed order. bind returns the binding or throws, naming the first missing id. Each reference is
 * final and set only through the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class DialogEndSportBlackBinding implements ViewBinding {
  /**
   * Typed LinearLayout, not ConstraintLayout as in the other dialog bindings, matching the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFood;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances exist only once bind has found every child view.
   */
  private DialogEndSportBlackBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull ImageView ivFood, @NonNull TextView tvCalorie, @NonNull TextView tvDuration,
      @NonNull TextView tvFood, @NonNull TextView tvStar, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivFood = ivFood;
    this.tvCalorie = tvCalorie;
    this.tvDuration = tvDuration;
    this.tvFood = tvFood;
    this.tvStar = tvStar;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndSportBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndSportBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and passed to bind;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_end_sport_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndSportBlackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // If btnFinish and tvUnit were both absent, btnFinish would be reported, since lookups stop
      // at the first failure.
      id = R.id.btnFinish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ivFood;
      ImageView ivFood = rootView.findViewById(id);
      if (ivFood == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFood;
      TextView tvFood = rootView.findViewById(id);
      if (tvFood == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout, even after
      // all seven lookups succeed.
      return new DialogEndSportBlackBinding((LinearLayout) rootView, btnFinish, ivFood, tvCalorie,
          tvDuration, tvFood, tvStar, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failed id, not its raw integer, is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
