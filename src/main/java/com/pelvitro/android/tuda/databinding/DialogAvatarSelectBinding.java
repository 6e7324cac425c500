/*
 * Binds the dialog_avatar_select layout: a ConstraintLayout root and three text views named album,
 * cancel and takePhoto. inflate creates the tree and hands its root to bind, which finds the three
 * views by id, in that order, and builds the binding. Any absent view ends bind with a
 * NullPointerException that names its resource.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;

public final class DialogAvatarSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three text views are public and final, so callers can set listeners or text on them but
   * cannot replace them.
   */
  @NonNull
  public final TextView album;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView takePhoto;

  private DialogAvatarSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView album,
      @NonNull TextView cancel, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.album = album;
    this.cancel = cancel;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the dialog's own root because attachToRoot is false; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_avatar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The checks run album, cancel, takePhoto, so when two of them are absent the message names
    // the one that comes earlier.
    missingId: {
      id = R.id.album;
      TextView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      TextView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      // Casting the root happens only after the three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogAvatarSelectBinding((ConstraintLayout) rootView, album, cancel, takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
