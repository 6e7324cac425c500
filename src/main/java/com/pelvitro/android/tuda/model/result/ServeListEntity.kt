package com.pelvitro.android.tuda.model.result

//服务列表
data class ServeListEntity(val feedbackTypeList : List<DictEntity>,
                           val feedbackProductTypeList : List<DictEntity>,
                           val purchaseMethodList : List<DictEntity>)
