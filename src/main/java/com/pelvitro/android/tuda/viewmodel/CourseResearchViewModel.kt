/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package com.pelvitro.android.tuda.viewmodel

import androidx.lifecycle.ViewModel

class CourseResearchViewModel: ViewModel()
