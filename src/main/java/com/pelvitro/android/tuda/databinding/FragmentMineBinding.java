/*
 * Gives typed access to the views of the fragment_mine layout, whose root is a SwipeRefreshLayout.
 * The inflate overloads create that layout and pass its root to bind, which looks up the required
 * children by id in a fixed order and builds the binding through the private constructor. The root
 * does double duty: getRoot returns it and it is also stored as swipeFresh, so both refer to one
 * object. A missing child stops bind with a NullPointerException naming the resource, before any
 * binding exists.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.SettingItemView;

/**
 * 我的
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Same object as swipeFresh, since bind passes the cast root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clStar;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivShopMall;

  @NonNull
  public final SettingItemView sivAboutUs;

  @NonNull
  public final SettingItemView sivMyData;

  @NonNull
  public final SettingItemView sivMyDevice;

  @NonNull
  public final SettingItemView sivOnlineService;

  @NonNull
  public final SettingItemView sivPrivacyCenter;

  @NonNull
  public final SettingItemView sivSetting;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so swipe-refresh setup and
   * getRoot act on the same view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStarTitle;

  /**
   * Receives the root twice, as rootView and as swipeFresh; bind passes the same reference for
   * both.
   */
  private FragmentMineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clStar, @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull ImageView ivGender,
      @NonNull ImageView ivShopMall, @NonNull SettingItemView sivAboutUs,
      @NonNull SettingItemView sivMyData, @NonNull SettingItemView sivMyDevice,
      @NonNull SettingItemView sivOnlineService, @NonNull SettingItemView sivPrivacyCenter,
      @NonNull SettingItemView sivSetting, @NonNull SwipeRefreshLayout swipeFresh,
      @NonNull TextView tvName, @NonNull TextView tvStar, @NonNull TextView tvStarTitle) {
    this.rootView = rootView;
    this.clStar = clStar;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivGender = ivGender;
    this.ivShopMall = ivShopMall;
    this.sivAboutUs = sivAboutUs;
    this.sivMyData = sivMyData;
    this.sivMyDevice = sivMyDevice;
    this.sivOnlineService = sivOnlineService;
    this.sivPrivacyCenter = sivPrivacyCenter;
    this.sivSetting = sivSetting;
    this.swipeFresh = swipeFresh;
    this.tvName = tvName;
    this.tvStar = tvStar;
    this.tvStarTitle = tvStarTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root, which bind later casts to
    // SwipeRefreshLayout; parent still supplies fitting layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * Expects the root of a fragment_mine layout; the lookups search that view and its descendants.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id naming the first view not found, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.clStar;
      ConstraintLayout clStar = rootView.findViewById(id);
      if (clStar == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivShopMall;
      ImageView ivShopMall = rootView.findViewById(id);
      if (ivShopMall == null) {
        break missingId;
      }

      id = R.id.sivAboutUs;
      // findViewById is generic, so the result is cast to SettingItemView on assignment; a view of
      // another type under this id throws ClassCastException instead of breaking out.
      SettingItemView sivAboutUs = rootView.findViewById(id);
      if (sivAboutUs == null) {
        break missingId;
      }

      id = R.id.sivMyData;
      SettingItemView sivMyData = rootView.findViewById(id);
      if (sivMyData == null) {
        break missingId;
      }

      id = R.id.sivMyDevice;
      SettingItemView sivMyDevice = rootView.findViewById(id);
      if (sivMyDevice == null) {
        break missingId;
      }

      id = R.id.sivOnlineService;
      SettingItemView sivOnlineService = rootView.findViewById(id);
      if (sivOnlineService == null) {
        break missingId;
      }

      id = R.id.sivPrivacyCenter;
      SettingItemView sivPrivacyCenter = rootView.findViewById(id);
      if (sivPrivacyCenter == null) {
        break missingId;
      }

      id = R.id.sivSetting;
      SettingItemView sivSetting = rootView.findViewById(id);
      if (sivSetting == null) {
        break missingId;
      }

      // The root layout itself is the swipe-to-refresh container.
      SwipeRefreshLayout swipeFresh = (SwipeRefreshLayout) rootView;

      // Because the root cast above runs mid-sequence, a root of the wrong type fails with
      // ClassCastException before tvName is checked, and only after every earlier view was found.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvStarTitle;
      TextView tvStarTitle = rootView.findViewById(id);
      if (tvStarTitle == null) {
        break missingId;
      }

      // The root reaches the constructor twice: cast here as rootView and, from the earlier cast,
      // as swipeFresh.
      return new FragmentMineBinding((SwipeRefreshLayout) rootView, clStar, guideEnd, guideStart,
          ivAvatar, ivEdit, ivGender, ivShopMall, sivAboutUs, sivMyData, sivMyDevice,
          sivOnlineService, sivPrivacyCenter, sivSetting, swipeFresh, tvName, tvStar, tvStarTitle);
    }
    // With ivGender missing, for example, id still holds R.id.ivGender and the message ends in
    // id/ivGender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
