/*
 * Groups a presenter interface and a view interface as nested types of one class. Presenter calls
 * take a token string, sometimes with a parameter object. View methods receive either a nullable
 * data object or a nullable message.
 */
package com.exam.beginneroa.bean

class FragmentRequestContract {
    /**
     * Generic in T, which is passed on to BaseContract.BasePresenter. Every method here returns
     * Unit, so results cannot come back as return values.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun getMineUserInfo(membertoken: String)
        fun getUserActiveCourse(token: String)
        fun getMemberRecord(token: String)
        fun checkCourseStatus(membertoken: String)
        fun getServerOaInfo(membertoken: String)
        fun bindChildID(membertoken: String, param: BindStuParam)
        fun getMessageList(token: String, param: PageParam)
        fun addToCollect(token: String, param: AddCollectParam)
        fun cancelCollect(token: String, param: AddCollectParam)
        fun getMessageCount(token: String)
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface View : BaseContract.BaseView {
        fun getMineUserInfoSuccess(data: UserInfoBean?) {}
        fun getUserActiveCourseSuccess(data: List<UserActiveCourseBean>?) {}
        fun getMemberRecordSuccess(data: RecordDetailBean?) {}
        fun checkCourseStatusSuccess(data: CrActiveStatusBean?) {}
        fun getServerOaInfoSuccess(data: ServerOaInfoBean?) {}
        /**
         * requestSuccess and requestFailed carry only a nullable message, with no data object.
         */
        fun requestSuccess(msg: String?) {}
        fun getMessageListSuccess(data: MessageListData?) {}
        fun getMessageCountSuccess(data: MessageCountBean?){}
        fun requestFailed(msg: String?) {}
    }
}
