/*
 * Gives typed references to the views of the fragment_elliptical_machine layout, so callers reach
 * them without repeated lookups. The constructor is private, so instances come only from bind,
 * either directly or through the two inflate overloads. inflate builds the view tree from the
 * layout resource, attaches it to the parent if asked, and passes the root to bind. bind looks up
 * each required view by id and either builds the binding or throws an exception naming the first
 * id it could not find. All fields are final and set once, so a binding keeps pointing at the
 * views it found when it was created.
 */
package com.pelvitro.android.tuda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.pelvitro.android.tuda.R;
import com.pelvitro.android.tuda.views.BoldTextView;
import com.pelvitro.android.tuda.views.DeviceSwitchView;

/**
 * Because bind builds an instance only after every lookup has succeeded, each public field is
 * non-null for the life of the object.
 */
public final class FragmentEllipticalMachineBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as ScrollView because bind casts the
   * root to that class before constructing.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BoldTextView btvPassiveMode;

  @NonNull
  public final BoldTextView btvResistanceMode;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clPassiveMode;

  @NonNull
  public final ConstraintLayout clResistanceMode;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, but bind still requires all three
   * guides to be present in the tree.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView ivBgMode;

  @NonNull
  public final ImageView ivBgResistance;

  @NonNull
  public final ImageView ivBgSpeed;

  @NonNull
  public final ImageView ivBgTorque;

  @NonNull
  public final ImageView ivCalorieIcon;

  @NonNull
  public final ImageView ivDistanceIcon;

  @NonNull
  public final ImageView ivDurationIcon;

  @NonNull
  public final ImageView ivPMReverse;

  @NonNull
  public final ImageView ivPMStart;

  @NonNull
  public final ImageView ivRMStart;

  @NonNull
  public final ImageView ivResistanceAdd;

  @NonNull
  public final ImageView ivResistanceReduce;

  @NonNull
  public final ImageView ivSpeedAdd;

  @NonNull
  public final ImageView ivSpeedIcon;

  @NonNull
  public final ImageView ivSpeedReduce;

  @NonNull
  public final ImageView ivTorqueAdd;

  @NonNull
  public final ImageView ivTorqueReduce;

  @NonNull
  public final LinearLayout llProgram;

  @NonNull
  public final ConstraintLayout mClDevice;

  /**
   * This field is the only one of the custom DeviceSwitchView type, so the layout must declare
   * that exact class at this id.
   */
  @NonNull
  public final DeviceSwitchView mIvAddDevice;

  @NonNull
  public final ImageView mIvDevice;

  @NonNull
  public final TextView mTvDeviceTitle;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvMileUnit;

  @NonNull
  public final TextView tvP1;

  @NonNull
  public final TextView tvP2;

  @NonNull
  public final TextView tvP3;

  @NonNull
  public final TextView tvP4;

  @NonNull
  public final TextView tvP5;

  @NonNull
  public final TextView tvPMSpeed;

  @NonNull
  public final TextView tvResistance;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTorque;

  /**
   * Arguments come in the same order as the fields, and bind must pass them in that order. Many
   * neighbours share a type, so swapping two ImageView arguments would still compile but would
   * bind the wrong views.
   */
  private FragmentEllipticalMachineBinding(@NonNull ScrollView rootView,
      @NonNull BoldTextView btvPassiveMode, @NonNull BoldTextView btvResistanceMode,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clPassiveMode,
      @NonNull ConstraintLayout clResistanceMode, @NonNull Guideline guideCenter,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView ivBgMode,
      @NonNull ImageView ivBgResistance, @NonNull ImageView ivBgSpeed,
      @NonNull ImageView ivBgTorque, @NonNull ImageView ivCalorieIcon,
      @NonNull ImageView ivDistanceIcon, @NonNull ImageView ivDurationIcon,
      @NonNull ImageView ivPMReverse, @NonNull ImageView ivPMStart, @NonNull ImageView ivRMStart,
      @NonNull ImageView ivResistanceAdd, @NonNull ImageView ivResistanceReduce,
      @NonNull ImageView ivSpeedAdd, @NonNull ImageView ivSpeedIcon,
      @NonNull ImageView ivSpeedReduce, @NonNull ImageView ivTorqueAdd,
      @NonNull ImageView ivTorqueReduce, @NonNull LinearLayout llProgram,
      @NonNull ConstraintLayout mClDevice, @NonNull DeviceSwitchView mIvAddDevice,
      @NonNull ImageView mIvDevice, @NonNull TextView mTvDeviceTitle, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieUnit, @NonNull TextView tvDuration, @NonNull TextView tvMile,
      @NonNull TextView tvMileUnit, @NonNull TextView tvP1, @NonNull TextView tvP2,
      @NonNull TextView tvP3, @NonNull TextView tvP4, @NonNull TextView tvP5,
      @NonNull TextView tvPMSpeed, @NonNull TextView tvResistance, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedUnit, @NonNull TextView tvTips, @NonNull TextView tvTorque) {
    // The constructor only stores the arguments and does no checking; the non-null guarantee
    // depends entirely on bind having rejected missing views.
    this.rootView = rootView;
    this.btvPassiveMode = btvPassiveMode;
    this.btvResistanceMode = btvResistanceMode;
    this.clData = clData;
    this.clPassiveMode = clPassiveMode;
    this.clResistanceMode = clResistanceMode;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.ivBgMode = ivBgMode;
    this.ivBgResistance = ivBgResistance;
    this.ivBgSpeed = ivBgSpeed;
    this.ivBgTorque = ivBgTorque;
    this.ivCalorieIcon = ivCalorieIcon;
    this.ivDistanceIcon = ivDistanceIcon;
    this.ivDurationIcon = ivDurationIcon;
    this.ivPMReverse = ivPMReverse;
    this.ivPMStart = ivPMStart;
    this.ivRMStart = ivRMStart;
    this.ivResistanceAdd = ivResistanceAdd;
    this.ivResistanceReduce = ivResistanceReduce;
    this.ivSpeedAdd = ivSpeedAdd;
    this.ivSpeedIcon = ivSpeedIcon;
    this.ivSpeedReduce = ivSpeedReduce;
    this.ivTorqueAdd = ivTorqueAdd;
    this.ivTorqueReduce = ivTorqueReduce;
    this.llProgram = llProgram;
    this.mClDevice = mClDevice;
    this.mIvAddDevice = mIvAddDevice;
    this.mIvDevice = mIvDevice;
    this.mTvDeviceTitle = mTvDeviceTitle;
    this.tvCalorie = tvCalorie;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvDuration = tvDuration;
    this.tvMile = tvMile;
    this.tvMileUnit = tvMileUnit;
    this.tvP1 = tvP1;
    this.tvP2 = tvP2;
    this.tvP3 = tvP3;
    this.tvP4 = tvP4;
    this.tvP5 = tvP5;
    this.tvPMSpeed = tvPMSpeed;
    this.tvResistance = tvResistance;
    this.tvSpeed = tvSpeed;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvTips = tvTips;
    this.tvTorque = tvTorque;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that was passed to bind, narrowed to ScrollView; this is the top of
    // the tree to hand to whatever hosts the layout.
    return rootView;
  }

  @NonNull
  public static FragmentEllipticalMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_
    // attributes on the root element are ignored and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEllipticalMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, because inflating with attach set to
    // true returns the parent rather than the new root. Passing parent still lets the inflater
    // create matching layout params, and attaching separately below keeps root pointing at the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_elliptical_machine, parent, false);
    // Passing attachToParent as true requires a non-null parent; with a null parent, addView is
    // called on null and throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if bind throws, root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEllipticalMachineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    // Each lookup sets id before searching, so whichever check breaks out, id already holds that
    // view's id. For example, if clData is absent, btvPassiveMode and btvResistanceMode are found,
    // id is set to R.id.clData, and the break reports clData. Moving an assignment below its
    // lookup would report the previous view instead.
    missingId: {
      id = R.id.btvPassiveMode;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // local type. A view with the right id but an incompatible class throws ClassCastException
      // here rather than taking the missing-view path.
      BoldTextView btvPassiveMode = rootView.findViewById(id);
      if (btvPassiveMode == null) {
        break missingId;
      }

      id = R.id.btvResistanceMode;
      BoldTextView btvResistanceMode = rootView.findViewById(id);
      if (btvResistanceMode == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = rootView.findViewById(id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.clPassiveMode;
      ConstraintLayout clPassiveMode = rootView.findViewById(id);
      if (clPassiveMode == null) {
        break missingId;
      }

      id = R.id.clResistanceMode;
      ConstraintLayout clResistanceMode = rootView.findViewById(id);
      if (clResistanceMode == null) {
        break missingId;
      }

      // The guide lookups follow the same pattern, and none is optional, even though guidelines
      // only position other views.
      id = R.id.guideCenter;
      Guideline guideCenter = rootView.findViewById(id);
      if (guideCenter == null) {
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

      id = R.id.ivBgMode;
      ImageView ivBgMode = rootView.findViewById(id);
      if (ivBgMode == null) {
        break missingId;
      }

      id = R.id.ivBgResistance;
      ImageView ivBgResistance = rootView.findViewById(id);
      if (ivBgResistance == null) {
        break missingId;
      }

      id = R.id.ivBgSpeed;
      ImageView ivBgSpeed = rootView.findViewById(id);
      if (ivBgSpeed == null) {
        break missingId;
      }

      id = R.id.ivBgTorque;
      ImageView ivBgTorque = rootView.findViewById(id);
      if (ivBgTorque == null) {
        break missingId;
      }

      id = R.id.ivCalorieIcon;
      ImageView ivCalorieIcon = rootView.findViewById(id);
      if (ivCalorieIcon == null) {
        break missingId;
      }

      id = R.id.ivDistanceIcon;
      ImageView ivDistanceIcon = rootView.findViewById(id);
      if (ivDistanceIcon == null) {
        break missingId;
      }

      id = R.id.ivDurationIcon;
      ImageView ivDurationIcon = rootView.findViewById(id);
      if (ivDurationIcon == null) {
        break missingId;
      }

      // From here the ImageView lookups continue in alphabetical field order; the order affects
      // only which missing id gets reported when several are absent.
      id = R.id.ivPMReverse;
      ImageView ivPMReverse = rootView.findViewById(id);
      if (ivPMReverse == null) {
        break missingId;
      }

      id = R.id.ivPMStart;
      ImageView ivPMStart = rootView.findViewById(id);
      if (ivPMStart == null) {
        break missingId;
      }

      id = R.id.ivRMStart;
      ImageView ivRMStart = rootView.findViewById(id);
      if (ivRMStart == null) {
        break missingId;
      }

      id = R.id.ivResistanceAdd;
      ImageView ivResistanceAdd = rootView.findViewById(id);
      if (ivResistanceAdd == null) {
        break missingId;
      }

      id = R.id.ivResistanceReduce;
      ImageView ivResistanceReduce = rootView.findViewById(id);
      if (ivResistanceReduce == null) {
        break missingId;
      }

      id = R.id.ivSpeedAdd;
      ImageView ivSpeedAdd = rootView.findViewById(id);
      if (ivSpeedAdd == null) {
        break missingId;
      }

      id = R.id.ivSpeedIcon;
      ImageView ivSpeedIcon = rootView.findViewById(id);
      if (ivSpeedIcon == null) {
        break missingId;
      }

      id = R.id.ivSpeedReduce;
      ImageView ivSpeedReduce = rootView.findViewById(id);
      if (ivSpeedReduce == null) {
        break missingId;
      }

      id = R.id.ivTorqueAdd;
      ImageView ivTorqueAdd = rootView.findViewById(id);
      if (ivTorqueAdd == null) {
        break missingId;
      }

      id = R.id.ivTorqueReduce;
      ImageView ivTorqueReduce = rootView.findViewById(id);
      if (ivTorqueReduce == null) {
        break missingId;
      }

      // llProgram is taken as a LinearLayout only; any child views it holds are not bound
      // separately here.
      id = R.id.llProgram;
      LinearLayout llProgram = rootView.findViewById(id);
      if (llProgram == null) {
        break missingId;
      }

      id = R.id.mClDevice;
      ConstraintLayout mClDevice = rootView.findViewById(id);
      if (mClDevice == null) {
        break missingId;
      }

      // The cast to DeviceSwitchView happens at this assignment, so a plain view with this id
      // would fail with a cast error rather than a missing-view error.
      id = R.id.mIvAddDevice;
      DeviceSwitchView mIvAddDevice = rootView.findViewById(id);
      if (mIvAddDevice == null) {
        break missingId;
      }

      id = R.id.mIvDevice;
      ImageView mIvDevice = rootView.findViewById(id);
      if (mIvDevice == null) {
        break missingId;
      }

      id = R.id.mTvDeviceTitle;
      TextView mTvDeviceTitle = rootView.findViewById(id);
      if (mTvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCalorieUnit;
      TextView tvCalorieUnit = rootView.findViewById(id);
      if (tvCalorieUnit == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMile;
      TextView tvMile = rootView.findViewById(id);
      if (tvMile == null) {
        break missingId;
      }

      id = R.id.tvMileUnit;
      TextView tvMileUnit = rootView.findViewById(id);
      if (tvMileUnit == null) {
        break missingId;
      }

      // tvP1 through tvP5 are five separate required lookups; if more than one is absent, only the
      // first in this order is reported.
      id = R.id.tvP1;
      TextView tvP1 = rootView.findViewById(id);
      if (tvP1 == null) {
        break missingId;
      }

      id = R.id.tvP2;
      TextView tvP2 = rootView.findViewById(id);
      if (tvP2 == null) {
        break missingId;
      }

      id = R.id.tvP3;
      TextView tvP3 = rootView.findViewById(id);
      if (tvP3 == null) {
        break missingId;
      }

      id = R.id.tvP4;
      TextView tvP4 = rootView.findViewById(id);
      if (tvP4 == null) {
        break missingId;
      }

      id = R.id.tvP5;
      TextView tvP5 = rootView.findViewById(id);
      if (tvP5 == null) {
        break missingId;
      }

      id = R.id.tvPMSpeed;
      TextView tvPMSpeed = rootView.findViewById(id);
      if (tvPMSpeed == null) {
        break missingId;
      }

      id = R.id.tvResistance;
      TextView tvResistance = rootView.findViewById(id);
      if (tvResistance == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedUnit;
      TextView tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // This is the final lookup; getting past it means all 46 child views were found.
      id = R.id.tvTorque;
      TextView tvTorque = rootView.findViewById(id);
      if (tvTorque == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after every lookup has succeeded, so passing a root of
      // another class fails here with ClassCastException rather than the missing-view exception.
      return new FragmentEllipticalMachineBinding((ScrollView) rootView, btvPassiveMode,
          btvResistanceMode, clData, clPassiveMode, clResistanceMode, guideCenter, guideEnd,
          guideStart, ivBgMode, ivBgResistance, ivBgSpeed, ivBgTorque, ivCalorieIcon,
          ivDistanceIcon, ivDurationIcon, ivPMReverse, ivPMStart, ivRMStart, ivResistanceAdd,
          ivResistanceReduce, ivSpeedAdd, ivSpeedIcon, ivSpeedReduce, ivTorqueAdd, ivTorqueReduce,
          llProgram, mClDevice, mIvAddDevice, mIvDevice, mTvDeviceTitle, tvCalorie, tvCalorieUnit,
          tvDuration, tvMile, tvMileUnit, tvP1, tvP2, tvP3, tvP4, tvP5, tvPMSpeed, tvResistance,
          tvSpeed, tvSpeedUnit, tvTips, tvTorque);
    }
    // This line is reached only through a break, with id still holding the missing view's id.
    // getResourceName turns that number into its package:type/entry form, so a missing tvTips
    // gives a name ending in id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name tells callers exactly which required view
    // the layout lacks, instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
