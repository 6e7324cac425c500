// Stand-in for Android-PickerView's OnItemSelectedListener (library not served): told the index a WheelView
// settles on after the user scrolls it. A Java interface, so the app passes a Kotlin lambda `{ index -> }`.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
