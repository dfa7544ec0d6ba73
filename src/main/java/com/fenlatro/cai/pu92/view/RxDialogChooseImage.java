/*
 * A dialog offering three entries: camera, gallery and cancel. The camera and gallery entries hand
 * the fragment to RxPhotoTool, so the picture's result comes back through that fragment's
 * onActivityResult. Every entry then cancels the dialog.
 */
package com.fenlatro.cai.pu92.view;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.fenlatro.cai.pu92.R;

/**
 * 选择头像来源：拍照或相册，结果回到 fragment 的 onActivityResult
 */
public class RxDialogChooseImage extends Dialog {

    public enum LayoutType {
        TITLE
    }

    public RxDialogChooseImage(final Fragment fragment, LayoutType layoutType) {
        // The dialog is built on the fragment's activity, so the fragment must already be
        // attached. A detached fragment's getActivity returns null.
        super(fragment.getActivity());
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_image);
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openCameraImage(fragment);
                // The picker has already been started when the dialog closes, so the dialog does
                // not stay over the picker's screen.
                cancel();
            }
        });
        findViewById(R.id.tv_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openLocalImage(fragment);
                cancel();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }
}
