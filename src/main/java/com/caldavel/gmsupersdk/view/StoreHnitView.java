/*
 * Shows an undimmed dialog pinned to the top of the screen with an animated GIF image, a close
 * button and a countdown text. Clicks on the image go to the caller's first listener, while the
 * close button and the root view both go to the close listener. The views exist only after
 * onCreate, so updateTime has no effect before the dialog is first shown.
 */
package com.caldavel.gmsupersdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.myglide.Glide;
import com.caldavel.gmsupersdk.util.MResource;

public class StoreHnitView extends Dialog {

    private Activity activity;
    private View view;
    private View.OnClickListener onClickListener;
    private View.OnClickListener closeClickListener;
    private TextView timeTextView;

    public StoreHnitView(Activity activity, View.OnClickListener onClickListener, View.OnClickListener closeClickListener) {
        // The theme is looked up by resource name at run time through MResource, as are the
        // layout, view ids, drawable and string below.
        super(activity, MResource.getIdByName(activity, "style", "gm_mydialog"));
        this.activity = activity;
        this.onClickListener = onClickListener;
        this.closeClickListener = closeClickListener;
        init();
    }

    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Dim amount 0 leaves the activity behind fully visible.
        getWindow().setDimAmount(0);
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(activity, MResource.getIdByName(activity, "layout", "gm_store_hnit_dialog"), null);
        setContentView(view);
        ImageView iv = view.findViewById(MResource.getIdByName(activity, "id", "gm_store_hnit_iv"));
        if (onClickListener != null) {
            iv.setOnClickListener(onClickListener);
        }
        ImageView close = findViewById(MResource.getIdByName(activity, "id", "gm_store_hnit_close"));
        timeTextView = findViewById(MResource.getIdByName(activity, "id", "gm_store_hnit_textview"));
        int iconId = MResource.getIdByName(activity, "drawable", "gmstore_hnit_dialog");
        Glide.with(activity).asGif().load(iconId).into(iv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.onClick(v);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.onClick(v);
            }
        });
    }

    /**
     * Overridden so hide() and destory() dismiss the dialog instead of only hiding its window.
     */
    @Override
    public void hide() {
        dismiss();
    }

    public void destory() {
        hide();
    }


    @SuppressLint("SetTextI18n")
    public void updateTime(int second) {
        if (timeTextView != null) {
            // For second = 30 the text is "30" followed directly by the gm_gbdjs string resource,
            // with no space added.
            timeTextView.setText(second + activity.getString(MResource.getIdByName(activity, "string", "gm_gbdjs")));
        }
    }

}
