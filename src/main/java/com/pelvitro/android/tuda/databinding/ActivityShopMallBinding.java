/*
 * Binds the shop-mall layout: a LinearLayout root with an image view, a title text, a
 * SmartRefreshLayout and a RecyclerView. inflate builds the layout and calls bind. bind requires
 * all four ids before it returns the holder, and any absent id ends in a NullPointerException
 * carrying that id's resource name.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelvitro.android.tuda.R;

public final class ActivityShopMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  private ActivityShopMallBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIvBack,
      @NonNull TextView mTvTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.mIvBack = mIvBack;
    this.mTvTitle = mTvTitle;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root. When attachToParent is
    // true, adding it to parent is done separately.
    View view = inflater.inflate(R.layout.activity_shop_mall, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityShopMallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order mIvBack, mTvTitle, refreshLayout, rvList, and the first null
      // decides which id is reported.
      ImageView mIvBack = (ImageView) rootView.findViewById(R.id.mIvBack);
      if (mIvBack == null) {
        id = R.id.mIvBack;
        break missingId;
      }
      TextView mTvTitle = (TextView) rootView.findViewById(R.id.mTvTitle);
      if (mTvTitle == null) {
        id = R.id.mTvTitle;
        break missingId;
      }
      // refreshLayout's type comes from the SmartRefreshLayout library. The cast throws
      // ClassCastException if the layout uses another view type under this id.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      RecyclerView rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
      if (rvList == null) {
        id = R.id.rvList;
        break missingId;
      }
      // Reached only when all four views exist. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityShopMallBinding((LinearLayout) rootView, mIvBack, mTvTitle, refreshLayout,
          rvList);
    }
    // id holds the first missing view's id whenever this line runs, because only the break
    // statements lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
