/*
 * Binds twenty-two views of one inflated layout under a ConstraintLayout root, including three
 * AppCompatEditText fields and a SlideToAnswerView. Either inflate overload creates the tree and
 * passes its root to bind, which checks each id in declaration order. The first missing id stops
 * the search and is reported by its resource name in a NullPointerException. Only when all
 * twenty-two lookups succeed does bind call the private constructor, so every public field is set
 * from then on and never reassigned. getRoot hands back that same ConstraintLayout.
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
 * Holds references only and adds no listeners or state of its own, so callers wire up behaviour on
 * the exposed fields.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clConfirmPsw;

  @NonNull
  public final ConstraintLayout clCountry;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clPSW;

  @NonNull
  public final AppCompatEditText etConfirmPsw;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPSW;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirmPswIcon;

  @NonNull
  public final ImageView ivCountryArrow;

  @NonNull
  public final ImageView ivCountryIcon;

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
   * Declared as SlideToAnswerView, so the view under this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final SlideToAnswerView slideLogin;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvPswTip;

  /**
   * Parameter order must match the argument order in bind exactly. Several parameters share a
   * type, so swapping two ImageView arguments would compile yet bind the wrong widgets.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clConfirmPsw, @NonNull ConstraintLayout clCountry,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clPSW,
      @NonNull AppCompatEditText etConfirmPsw, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPSW, @NonNull ImageView ivBack,
      @NonNull ImageView ivConfirmPswIcon, @NonNull ImageView ivCountryArrow,
      @NonNull ImageView ivCountryIcon, @NonNull ImageView ivEmailIcon, @NonNull ImageView ivFB,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivLogo, @NonNull ImageView ivPSWIcon,
      @NonNull SlideToAnswerView slideLogin, @NonNull TextView tvCountry,
      @NonNull TextView tvEmailTip, @NonNull TextView tvLoginTitle, @NonNull TextView tvPswTip) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clConfirmPsw = clConfirmPsw;
    this.clCountry = clCountry;
    this.clEmail = clEmail;
    this.clPSW = clPSW;
    this.etConfirmPsw = etConfirmPsw;
    this.etEmail = etEmail;
    this.etPSW = etPSW;
    this.ivBack = ivBack;
    this.ivConfirmPswIcon = ivConfirmPswIcon;
    this.ivCountryArrow = ivCountryArrow;
    this.ivCountryIcon = ivCountryIcon;
    this.ivEmailIcon = ivEmailIcon;
    this.ivFB = ivFB;
    this.ivGoogle = ivGoogle;
    this.ivLogo = ivLogo;
    this.ivPSWIcon = ivPSWIcon;
    this.slideLogin = slideLogin;
    this.tvCountry = tvCountry;
    this.tvEmailTip = tvEmailTip;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPswTip = tvPswTip;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent with no attachment; the root then carries no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the root of the inflated layout rather than parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failing check breaks out of this block, which skips the return and leaves id at the
    // failing lookup. For example, if etEmail is missing, the six views before it were found, the
    // fifteen after it are never searched, and the message names etEmail.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clConfirmPsw;
      ConstraintLayout clConfirmPsw = rootView.findViewById(id);
      if (clConfirmPsw == null) {
        break missingId;
      }

      id = R.id.clCountry;
      ConstraintLayout clCountry = rootView.findViewById(id);
      if (clCountry == null) {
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

      id = R.id.etConfirmPsw;
      // Assigning the generic findViewById result to AppCompatEditText casts it. A view under this
      // id that is not an AppCompatEditText throws ClassCastException here rather than the
      // missing-view error.
      AppCompatEditText etConfirmPsw = rootView.findViewById(id);
      if (etConfirmPsw == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPSW;
      AppCompatEditText etPSW = rootView.findViewById(id);
      if (etPSW == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivConfirmPswIcon;
      ImageView ivConfirmPswIcon = rootView.findViewById(id);
      if (ivConfirmPswIcon == null) {
        break missingId;
      }

      id = R.id.ivCountryArrow;
      ImageView ivCountryArrow = rootView.findViewById(id);
      if (ivCountryArrow == null) {
        break missingId;
      }

      id = R.id.ivCountryIcon;
      ImageView ivCountryIcon = rootView.findViewById(id);
      if (ivCountryIcon == null) {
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

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      TextView tvEmailTip = rootView.findViewById(id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvPswTip;
      TextView tvPswTip = rootView.findViewById(id);
      if (tvPswTip == null) {
        break missingId;
      }

      // The root cast happens last, after all twenty-two lookups. A wrong root type therefore
      // shows up as ClassCastException only once every child exists.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnLogin, clConfirmPsw,
          clCountry, clEmail, clPSW, etConfirmPsw, etEmail, etPSW, ivBack, ivConfirmPswIcon,
          ivCountryArrow, ivCountryIcon, ivEmailIcon, ivFB, ivGoogle, ivLogo, ivPSWIcon, slideLogin,
          tvCountry, tvEmailTip, tvLoginTitle, tvPswTip);
    }
    // getResourceName returns the full name with package, type and entry, for example
    // "com.pelvitro.android.tuda:id/tvPswTip".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so the log shows which id the
    // layout lacks rather than only a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
