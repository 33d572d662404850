/*
 * Builds an explicit intent for one of three screens, adds the one extra that screen reads, and
 * passes it to start(). start() adds FLAG_ACTIVITY_NEW_TASK only for a context that is not an
 * Activity. The class holds no state, so any instance behaves the same.
 */
package com.exam.beginneroa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.exam.beginneroa.activity.AgreementActivity;
import com.exam.beginneroa.activity.LearnRecordActivity;
import com.exam.beginneroa.activity.SalesRecordActivity;

/**
 * 页面跳转。Each method puts the extra its target activity reads. A null context (a detached
 * fragment's getActivity()) starts nothing.
 */
public class EngineStartAct {

    public EngineStartAct() {
    }

    /**
     * 协议页，type 交给 AgreementActivity 的 "agreement_type"。
     */
    public void startToAgreeemntAct(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AgreementActivity.class);
        // Extra keys are literal strings here and must match what the target activity reads; a
        // reader asking for a key that isn't there gets its default.
        intent.putExtra("agreement_type", type);
        start(context, intent);
    }

    /**
     * 销售记录页，recordType 交给 SalesRecordActivity 的 "record_type"。
     */
    public void startToSalesRecordAct(Context context, int recordType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SalesRecordActivity.class);
        intent.putExtra("record_type", recordType);
        start(context, intent);
    }

    /**
     * 学员学习记录页，stuMemberId 交给 LearnRecordActivity 的 "member_id"。
     */
    public void startToViewStuRecord(Context context, String stuMemberId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LearnRecordActivity.class);
        intent.putExtra("member_id", stuMemberId);
        start(context, intent);
    }

    /**
     * Android rejects startActivity with an exception when a non-Activity context, such as the
     * application, starts an activity without NEW_TASK. An Activity context keeps the new screen
     * on its own task.
     */
    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
