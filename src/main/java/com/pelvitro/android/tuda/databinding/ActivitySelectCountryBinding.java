/*
 * Connects the country-selection layout to a holder with typed fields for a button, a nested
 * ConstraintLayout, four image views and a text view. inflate builds the tree from the layout
 * resource and passes the root to bind. bind looks up all seven required ids in turn and builds
 * the holder only when every one is present. The fields are final, so a binding object keeps
 * pointing at the same views for as long as it lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clCountry;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCountryArrow;

  @NonNull
  public final ImageView ivCountryIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCountry;

  private ActivitySelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull ConstraintLayout clCountry, @NonNull ImageView ivBack,
      @NonNull ImageView ivCountryArrow, @NonNull ImageView ivCountryIcon,
      @NonNull ImageView ivLogo, @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clCountry = clCountry;
    this.ivBack = ivBack;
    this.ivCountryArrow = ivCountryArrow;
    this.ivCountryIcon = ivCountryIcon;
    this.ivLogo = ivLogo;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The returned root gets no layout parameters from a container and
    // is not attached anywhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters. Attachment, if requested, happens on the
    // next lines, so the method can still return the inflated root.
    View view = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the exception names the first.
      // For example, btnLogin is reported before clCountry.
      Button btnLogin = (Button) rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        id = R.id.btnLogin;
        break missingId;
      }
      // The cast throws ClassCastException if the view with this id is not a ConstraintLayout.
      ConstraintLayout clCountry = (ConstraintLayout) rootView.findViewById(R.id.clCountry);
      if (clCountry == null) {
        id = R.id.clCountry;
        break missingId;
      }
      ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        id = R.id.ivBack;
        break missingId;
      }
      ImageView ivCountryArrow = (ImageView) rootView.findViewById(R.id.ivCountryArrow);
      if (ivCountryArrow == null) {
        id = R.id.ivCountryArrow;
        break missingId;
      }
      ImageView ivCountryIcon = (ImageView) rootView.findViewById(R.id.ivCountryIcon);
      if (ivCountryIcon == null) {
        id = R.id.ivCountryIcon;
        break missingId;
      }
      ImageView ivLogo = (ImageView) rootView.findViewById(R.id.ivLogo);
      if (ivLogo == null) {
        id = R.id.ivLogo;
        break missingId;
      }
      TextView tvCountry = (TextView) rootView.findViewById(R.id.tvCountry);
      if (tvCountry == null) {
        id = R.id.tvCountry;
        break missingId;
      }
      // Reached only when all seven lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivitySelectCountryBinding((ConstraintLayout) rootView, btnLogin, clCountry,
          ivBack, ivCountryArrow, ivCountryIcon, ivLogo, tvCountry);
    }
    // Reached only through break, so id always holds the first missing id. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
