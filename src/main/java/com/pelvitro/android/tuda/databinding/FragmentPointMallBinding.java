/*
 * Binds the fragment_point_mall layout, whose root is a ConstraintLayout, to typed fields,
 * including a nested binding for a header layout. inflate creates the view tree, and bind looks up
 * header, ivBgHeader, mRvList and refreshLayout in that order. The header view is wrapped by
 * ItemStarRecordHeaderBinding.bind before the other lookups, so its binding is ready when the
 * constructor runs. The first missing view ends bind with a NullPointerException naming the
 * resource.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelvitro.android.tuda.R;

public final class FragmentPointMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object rather than a view: bind builds it from the view with id header, so that
   * view's children are reached through it.
   */
  @NonNull
  public final ItemStarRecordHeaderBinding header;

  @NonNull
  public final ImageView ivBgHeader;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentPointMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemStarRecordHeaderBinding header, @NonNull ImageView ivBgHeader,
      @NonNull RecyclerView mRvList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.ivBgHeader = ivBgHeader;
    this.mRvList = mRvList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_point_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointMallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      // Fetched as a plain View, since it is only handed on to the nested bind.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs before ivBgHeader is checked, so any exception from the nested bind surfaces ahead of
      // the lookups below it.
      ItemStarRecordHeaderBinding binding_header = ItemStarRecordHeaderBinding.bind(header);

      id = R.id.ivBgHeader;
      ImageView ivBgHeader = rootView.findViewById(id);
      if (ivBgHeader == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView mRvList = rootView.findViewById(id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentPointMallBinding((ConstraintLayout) rootView, binding_header, ivBgHeader,
          mRvList, refreshLayout);
    }
    // If refreshLayout is absent, for example, id still holds R.id.refreshLayout and the message
    // ends in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
