package com.exam.beginneroa.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * 通用提示弹窗：shows the given layout with no title on a transparent window background. Callers
 * look up the layout's views with findViewById.
 */
public class TipsDialog extends Dialog {

    private TipsDialog(Context context) {
        super(context);
    }

    public static TipsDialog createTipsDialog(Context context, @LayoutRes int layout) {
        TipsDialog dialog = new TipsDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
