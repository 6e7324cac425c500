/*
 * Gives typed references to twenty views of the activity_forget_password layout, plus its
 * ConstraintLayout root: two Buttons, four ConstraintLayout groups, four AppCompatEditText fields,
 * eight ImageViews, a SlideToAnswerView and a TextView. inflate creates the tree and hands it to
 * bind, which resolves the ids one by one in a fixed order. The first id that cannot be found ends
 * the process with a NullPointerException naming it; otherwise the private constructor receives
 * all twenty views, so every public field is non-null. The binding holds no state other than these
 * final references.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and is the exact View that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ConstraintLayout clConfirmPsw;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clNewPsw;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etConfirmPsw;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etNewPsw;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCodeIcon;

  @NonNull
  public final ImageView ivConfirmPswIcon;

  @NonNull
  public final ImageView ivEmailIcon;

  @NonNull
  public final ImageView ivFB;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNewPswIcon;

  @NonNull
  public final SlideToAnswerView slideLogin;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Private, called only from bind after all twenty lookups succeed; eight ImageView and four
   * AppCompatEditText parameters share types, so reordering arguments in the call at the end of
   * bind would compile and silently attach the wrong views to fields.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull Button btnSendCode, @NonNull ConstraintLayout clCode,
      @NonNull ConstraintLayout clConfirmPsw, @NonNull ConstraintLayout clEmail,
      @NonNull ConstraintLayout clNewPsw, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etConfirmPsw, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etNewPsw, @NonNull ImageView ivBack, @NonNull ImageView ivCodeIcon,
      @NonNull ImageView ivConfirmPswIcon, @NonNull ImageView ivEmailIcon, @NonNull ImageView ivFB,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivLogo, @NonNull ImageView ivNewPswIcon,
      @NonNull SlideToAnswerView slideLogin, @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.clCode = clCode;
    this.clConfirmPsw = clConfirmPsw;
    this.clEmail = clEmail;
    this.clNewPsw = clNewPsw;
    this.etCode = etCode;
    this.etConfirmPsw = etConfirmPsw;
    this.etEmail = etEmail;
    this.etNewPsw = etNewPsw;
    this.ivBack = ivBack;
    this.ivCodeIcon = ivCodeIcon;
    this.ivConfirmPswIcon = ivConfirmPswIcon;
    this.ivEmailIcon = ivEmailIcon;
    this.ivFB = ivFB;
    this.ivGoogle = ivGoogle;
    this.ivLogo = ivLogo;
    this.ivNewPswIcon = ivNewPswIcon;
    this.slideLogin = slideLogin;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, ready for setContentView or for adding to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only supplies layout params, and attaching
    // is left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating makes a layout without any required id fail at inflation time,
    // not on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow declaration order and stop at the first null, so a layout lacking both
      // btnLogin and tvLoginTitle reports only btnLogin.
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      Button btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clCode;
      ConstraintLayout clCode = rootView.findViewById(id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.clConfirmPsw;
      ConstraintLayout clConfirmPsw = rootView.findViewById(id);
      if (clConfirmPsw == null) {
        break missingId;
      }

      id = R.id.clEmail;
      ConstraintLayout clEmail = rootView.findViewById(id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clNewPsw;
      ConstraintLayout clNewPsw = rootView.findViewById(id);
      if (clNewPsw == null) {
        break missingId;
      }

      id = R.id.etCode;
      // The result is cast to AppCompatEditText, so a plain EditText with this id throws
      // ClassCastException here.
      AppCompatEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etConfirmPsw;
      AppCompatEditText etConfirmPsw = rootView.findViewById(id);
      if (etConfirmPsw == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNewPsw;
      AppCompatEditText etNewPsw = rootView.findViewById(id);
      if (etNewPsw == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCodeIcon;
      ImageView ivCodeIcon = rootView.findViewById(id);
      if (ivCodeIcon == null) {
        break missingId;
      }

      id = R.id.ivConfirmPswIcon;
      ImageView ivConfirmPswIcon = rootView.findViewById(id);
      if (ivConfirmPswIcon == null) {
        break missingId;
      }

      id = R.id.ivEmailIcon;
      ImageView ivEmailIcon = rootView.findViewById(id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      // Like every other lookup, this view is required; removing it from the layout makes bind
      // throw, even when other views remain.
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

      id = R.id.ivNewPswIcon;
      ImageView ivNewPswIcon = rootView.findViewById(id);
      if (ivNewPswIcon == null) {
        break missingId;
      }

      id = R.id.slideLogin;
      // SlideToAnswerView is a custom view class; the layout must declare that exact class or a
      // subclass for the implicit cast to succeed.
      SlideToAnswerView slideLogin = rootView.findViewById(id);
      if (slideLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btnLogin, btnSendCode,
          clCode, clConfirmPsw, clEmail, clNewPsw, etCode, etConfirmPsw, etEmail, etNewPsw, ivBack,
          ivCodeIcon, ivConfirmPswIcon, ivEmailIcon, ivFB, ivGoogle, ivLogo, ivNewPswIcon,
          slideLogin, tvLoginTitle);
    }
    // Entered only through a break, so id holds the value assigned just before the failed lookup;
    // with etNewPsw missing, for example, the message names etNewPsw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
