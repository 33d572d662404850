/*
 * Base view and presenter contracts. View callbacks default to no-ops, while presenters must
 * implement attach and detach.
 */
package com.exam.beginneroa.bean

interface BaseContract {
    interface BaseView {
        fun showErrorMsg(code: Int, msg: String) {}

        fun stateError(msg: String) {}

        fun stateLoading() {}

        fun stateMain() {}
    }

    interface BasePresenter<T> {
        fun attachView(view: T)

        fun detachView()
    }
}
