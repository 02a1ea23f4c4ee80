/*
 * Shows a centered 280 by 340 dp dialog with an image fetched from the url given to the
 * constructor, loaded only when show() runs. Save renders the viewMyQrcode container to a bitmap,
 * passes it to ShareUtils.doShareToWXImg and dismisses. Cancel only dismisses.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;

public class GetAccountPasswordDialog extends BaseDialog<Object> {

    ImageView ivQrCoder;
    TextView btnSave;
    TextView btnCancel;
    View viewMyQrcode;

    String url;

    public GetAccountPasswordDialog(Context context,String url) {
        super(context, true);
        this.url = url;
    }


    @Override
    protected void initView() {
        ivQrCoder = findViewById(R.id.ivQrCoder);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
        viewMyQrcode = findViewById(R.id.viewMyQrcode);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture is taken from the viewMyQrcode container rather than from ivQrCoder
                // alone, so whatever the layout places inside that container ends up in the
                // bitmap.
                Bitmap bitmap = ViewUtils.getBitmapFromView(viewMyQrcode);
                ShareUtils.doShareToWXImg(context,bitmap,1);
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Sizes are given in dp and converted to pixels, so the dialog keeps the same physical
        // size at any screen density.
        params.width = DesityUtil.dp2px(context, 280);
        params.height = DesityUtil.dp2px(context, 340);
        dialogWindow.setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
        // ivQrCoder is assigned only in initView, so initView must have run before this line or
        // the load has no target view.
        ImageProxy.load(url, ivQrCoder, R.drawable.view_erro_noradius_shape, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_account_password;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Static factory that only wraps the constructor, so each call returns a new dialog.
     */
    public static GetAccountPasswordDialog build(Context context,String url){
        return new GetAccountPasswordDialog(context,url);
    }


}
