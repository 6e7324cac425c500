/*
 * Gives typed access to the sixteen required views of the activity_login layout, among them two
 * AppCompatEditText inputs, a Button and a SlideToAnswerView from the app's own views package.
 * Either inflate method inflates the layout and hands its root to bind, which can also be called
 * on its own for an already inflated tree. bind looks the ids up one by one. It builds the
 * instance through the private constructor once all are found, and otherwise throws with the name
 * of the first missing id.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.SlideToAnswerView;

/**
 * Binding the same root twice yields two separate objects holding the same view references; the
 * binding holds no state beyond those references.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clPSW;

  @NonNull
  public final ConstraintLayout clRegister;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPSW;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivEmailIcon;

  @NonNull
  public final ImageView ivFB;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPSWIcon;

  /**
   * A class from the app's views package; bind requires the view with this id to be that class or
   * a subclass.
   */
  @NonNull
  public final SlideToAnswerView slideLogin;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvRegister;

  /**
   * The parameter order must match the argument order in bind. Six parameters are ImageViews, so
   * swapping two of them would compile and bind the wrong views to the fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clPSW,
      @NonNull ConstraintLayout clRegister, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPSW, @NonNull ImageView ivArrow, @NonNull ImageView ivEmailIcon,
      @NonNull ImageView ivFB, @NonNull ImageView ivGoogle, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPSWIcon, @NonNull SlideToAnswerView slideLogin,
      @NonNull TextView tvForget, @NonNull TextView tvLoginTitle, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clEmail = clEmail;
    this.clPSW = clPSW;
    this.clRegister = clRegister;
    this.etEmail = etEmail;
    this.etPSW = etPSW;
    this.ivArrow = ivArrow;
    this.ivEmailIcon = ivEmailIcon;
    this.ivFB = ivFB;
    this.ivGoogle = ivGoogle;
    this.ivLogo = ivLogo;
    this.ivPSWIcon = ivPSWIcon;
    this.slideLogin = slideLogin;
    this.tvForget = tvForget;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow field order. For example, if btnLogin and the three ConstraintLayouts exist
    // but etEmail does not, the block exits with id equal to R.id.etEmail, and the message names
    // it.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clEmail;
      ConstraintLayout clEmail = rootView.findViewById(id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clPSW;
      ConstraintLayout clPSW = rootView.findViewById(id);
      if (clPSW == null) {
        break missingId;
      }

      id = R.id.clRegister;
      ConstraintLayout clRegister = rootView.findViewById(id);
      if (clRegister == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // The found view is cast to AppCompatEditText on assignment, so a view with this id that is
      // not that class or a subclass throws ClassCastException rather than being reported as
      // missing.
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPSW;
      AppCompatEditText etPSW = rootView.findViewById(id);
      if (etPSW == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivEmailIcon;
      ImageView ivEmailIcon = rootView.findViewById(id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.ivFB;
      ImageView ivFB = rootView.findViewById(id);
      if (ivFB == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = rootView.findViewById(id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPSWIcon;
      ImageView ivPSWIcon = rootView.findViewById(id);
      if (ivPSWIcon == null) {
        break missingId;
      }

      id = R.id.slideLogin;
      SlideToAnswerView slideLogin = rootView.findViewById(id);
      if (slideLogin == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout, or ClassCastException is thrown here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, clEmail, clPSW,
          clRegister, etEmail, etPSW, ivArrow, ivEmailIcon, ivFB, ivGoogle, ivLogo, ivPSWIcon,
          slideLogin, tvForget, tvLoginTitle, tvRegister);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is returned: either the instance has every view or the call ends
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
