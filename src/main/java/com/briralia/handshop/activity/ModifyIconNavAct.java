/*
 * Lets the user either edit an existing icon entry or add a new one, starting from an IconNavModel
 * passed in the launch intent. initView copies the model into a Classification and into the views.
 * The title field, the category name and the image value `img` together decide whether saving is
 * allowed, and setRightButtonStau re-checks them after every change. An image can come from the
 * photo picker as a local file (compressed and uploaded to OSS before saving), from the icon
 * library, or from the default URL. submitData then sends an add or edit request and returns the
 * resulting model with result code 111 or 112.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.dialog.TakeAndChosePhotoDialog;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.IconNavModel;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.request.AddIconRequest;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.EditIconRequest;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ModifyIconNavAct extends BasicAct implements View.OnClickListener {
    private TextView btnBack;
    private TextView btnSave;
    private TextView txtTitle;
    private EditText titleIcon;
    private TextView tvChoose;
    private SimpleDraweeView ivChoose;
    private LinearLayout layoutChooseiv;
    private LinearLayout layoutChoosecate;
    private TextView tvCategory;
    private TextView categoryName;
    private LoadingDialog loading;
    private CommonConfirmDialog commonConfirmDialog;
    private TakeAndChosePhotoDialog takeAndChosePhotoDialog;
    private ImageView iv_turn;
    private TextView tv_default;
    /**
     * True only while img holds a local file path from the picker, and false after a library or
     * default pick. It decides whether saving uploads first, and whether submitData turns the OSS
     * object name into an HTTP URL.
     */
    private boolean isLocalImage;
    public final int REQUEST_CODE_SELECT = 100;
    private final int REQUEST_CODE_PERMISSION_MULTI = 111;
    private final int REQUEST_CODE_SETTING = 300;

    /**
     * Only handed to ImagePicker as its limit; openDialog asks the picker for one image directly.
     */
    private int maxImgCount = 1;
    private ImagePicker imagePicker;

    /**
     * Message codes for handleMessage; the upload callbacks post UPLOAD_COMPELETE or UPLOAD_WRONG
     * with the OSS object name.
     */
    private final int UPLOAD_COMPELETE = 1000;
    private final int UPLOAD_WRONG = 1011;
    private final int SAVE_FAIL = 1001;
    private IconNavModel iconNavModel;
    /**
     * Current image as a local path or a URL; while it is empty the save button stays disabled.
     */
    private String img;
    private String iconDefaultUrl;
    private LinearLayout default_choose;
    /**
     * templateImages and templateName are handed to IconLibraryAct; a non-empty templateName also
     * makes openDialog call setBootom1Visible.
     */
    private ArrayList<String> templateImages = new ArrayList<>();
    private String templateName;
    private RelativeLayout img_layout;
    private final int RESULT_ICON_LIBRARY = 10101;

    /**
     * The model travels under the key "iconNavModel", which initView reads back; code comes back
     * as the request code in the caller's onActivityResult.
     */
    public static void start(Activity activity, IconNavModel iconNavModel, int code) {
        Intent intent = new Intent(activity, ModifyIconNavAct.class);
        intent.putExtra("iconNavModel", iconNavModel);

        ViewUtils.startActivityForResult(intent, activity, code);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Loading stays visible here, because the request callbacks in submitData dismiss it
            // once the server answers.
            case UPLOAD_COMPELETE:
                submitData((String) msg.obj);
                //上传成功
                break;
            case UPLOAD_WRONG:
                if (loading != null)
                    loading.dismiss();
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
            case SAVE_FAIL:
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.briralia.handshop.R.layout.modifyicon);
        initView();
        getTemplateImages();
    }

    /**
     * The category being edited: its name gates saving, and its id and type are sent with the
     * request.
     */
    private Classification classification;

    @Override
    protected void initView() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(maxImgCount);
        Intent intent = this.getIntent();
        // The extra must be present, since the model is used right away without a null check.
        iconNavModel = (IconNavModel) intent.getSerializableExtra("iconNavModel");
        img = iconNavModel.getImg();
        classification = new Classification();
        // For non-system entries, the choose flag records whether a category name already exists,
        // which clickBack reads. System entries take lastTitle as the category name, or the title
        // when lastTitle is empty; for example, an empty lastTitle with title "Shop" gives "Shop".
        if (!iconNavModel.isSystem()) {
            if (!TextUtils.isEmpty(iconNavModel.getCategoryName())) {
                classification.setChoose(true);
            } else {
                classification.setChoose(false);
            }
            classification.setName(iconNavModel.getCategoryName());
        } else {
            String lastTitle = iconNavModel.getLastTitle();
            if (TextUtils.isEmpty(lastTitle)) {
                classification.setName(iconNavModel.getTitle());
            } else {
                classification.setName(lastTitle);
            }
        }
        // Id and type are copied in both branches, so an unchanged category is resent as it was.
        classification.setId(iconNavModel.getCategoryId());
        classification.setType(iconNavModel.getType());
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btnSave = findViewById(R.id.btn_save);
        titleIcon = findViewById(R.id.title_icon);
        tvChoose = findViewById(R.id.tv_choose);
        ivChoose = findViewById(R.id.iv_choose);
        tvCategory = findViewById(R.id.tv_category);
        categoryName = findViewById(R.id.category_name);
        layoutChooseiv = findViewById(R.id.layout_chooseiv);
        layoutChoosecate = findViewById(R.id.layout_choosecate);
        tv_default = findViewById(R.id.tv_default);
        iv_turn = findViewById(R.id.iv_turn);
        default_choose = findViewById(R.id.default_choose);
        img_layout = findViewById(R.id.img_layout);
        // The image area replaces the "choose" placeholder only when an image already exists.
        if (!TextUtils.isEmpty(img)) {
            ivChoose.setImageURI(img);
            img_layout.setVisibility(View.VISIBLE);
            tvChoose.setVisibility(View.GONE);
        } else {
            img_layout.setVisibility(View.GONE);
            tvChoose.setVisibility(View.VISIBLE);
        }
        // Editing an entry prefills its title and category; adding a new entry (isNPC true) starts
        // blank with a different heading.
        if (!iconNavModel.isNPC()) {
            txtTitle.setText("修改");
            titleIcon.setText(iconNavModel.getTitle());
            tvCategory.setText(classification.getName());
        } else
            txtTitle.setText("新增入口");

        // The category of a system entry is fixed: it is shown as plain text, and onClick ignores
        // taps on the category row.
        if (iconNavModel.isSystem()) {
            tv_default.setVisibility(View.VISIBLE);
            default_choose.setVisibility(View.GONE);
            categoryName.setText(classification.getName());
            categoryName.setVisibility(View.VISIBLE);
            findViewById(R.id.tips).setVisibility(View.VISIBLE);
        }


        // Sets the initial save state from the prefilled values, before any listener runs.
        setRightButtonStau();
        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        layoutChooseiv.setOnClickListener(this);
        layoutChoosecate.setOnClickListener(this);
        // Created once, shown when saving starts and dismissed by handleMessage or the request
        // callbacks.
        if (loading == null)
            loading = new LoadingDialog(this, "保存中...");
        titleIcon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each title change re-checks the save state, so clearing the title disables
                // saving.
                setRightButtonStau();
            }
        });
        // Typed titles go through EmojiFilter and a NameLengthFilter built with 8.
        titleIcon.setFilters(new InputFilter[]{new EmojiFilter(""
                ), new NameLengthFilter(8)});
    }


    /**
     * Copies length bytes starting at off into a new array; System.arraycopy throws if off plus
     * length runs past the end of b.
     */
    private byte[] subBytes(byte[] b, int off, int length) {
        byte[] b1 = new byte[length];
        System.arraycopy(b, off, b1, 0, length);
        return b1;
    }

    /**
     * 将byte数组转换为String类型
     *
     * @param bytes byte数组
     * @return String 对应byte数组字符串,编码不支持时返回null
     */
    private String gbToString(byte[] bytes) {
        String text = null;
        try {
            text = new String(bytes, "gb2312");

        } catch (UnsupportedEncodingException e) {

        }
        return text;
    }

    /**
     * choosePath is either the OSS object name after an upload, or the image URL as it stands. The
     * title is read at call time, so later edits during the request are not sent.
     */
    private void submitData(final String choosePath) {
        final String name = titleIcon.getText().toString();
        String imageUrl = choosePath;
        if (isLocalImage) {
            imageUrl = ImageProxy.makeHttpUrl(imageUrl);
        }
        // The category id and type come from classification, which onActivityResult may have
        // replaced after a new pick.
        final long categoryId = classification.getId();
        // Adding a new entry sends AddIconRequest; on success, a new non-system model carrying the
        // server-assigned id is returned with result code 111.
        if (iconNavModel.isNPC()) {
            final AddIconRequest addIconRequest = new AddIconRequest(categoryId, name, imageUrl ,classification.getType());
            final String finalImageUrl = imageUrl;
            addIconRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    long result = addIconRequest.getId();
                    Intent intent = new Intent();
                    IconNavModel iconNavModel = new IconNavModel();
                    iconNavModel.setSystem(false);
                    iconNavModel.setTitle(name);
                    iconNavModel.setId(result);
                    iconNavModel.setImg(finalImageUrl);
                    // These category values are read when the response arrives, from the current
                    // classification.
                    iconNavModel.setCategoryId(classification.getId());
                    iconNavModel.setCategoryName(classification.getName());
                    iconNavModel.setType(classification.getType());
                    intent.putExtra("result", iconNavModel);
                    setResult(111, intent);
                    finish();
                }

                @Override
                public void onFail(int errCode) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                }
            });


            addIconRequest.start();
        } else {
            final String finalImageUrl = imageUrl;
            // Editing sends EditIconRequest with the existing entry's id; on success, the updated
            // model is returned with result code 112.
            EditIconRequest editIconRequest = new EditIconRequest(categoryId, name, imageUrl, iconNavModel.getId(),classification.getType());
            editIconRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    Intent intent = new Intent();
                    IconNavModel iconNavModel = new IconNavModel();
                    iconNavModel.setCategoryName(classification.getName());
                    iconNavModel.setCategoryId(classification.getId());
                    iconNavModel.setTitle(name);
                    iconNavModel.setImg(finalImageUrl);
                    // The outer model is named explicitly because the local model shadows it; the
                    // id and system flag carry over unchanged.
                    iconNavModel.setId(ModifyIconNavAct.this.iconNavModel.getId());
                    iconNavModel.setSystem(ModifyIconNavAct.this.iconNavModel.isSystem());
                    iconNavModel.setType(classification.getType());
                    intent.putExtra("result", iconNavModel);
                    setResult(112, intent);
                    finish();
                }

                @Override
                public void onFail(int errCode) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                }
            });


            editIconRequest.start();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://
                clickBack();
                break;
            case R.id.btn_save://
                // Loading is shown before either branch; the upload branch reaches submitData
                // later through handleMessage.
                loading.show();
                if (isLocalImage) {
                    uploadImage(img);
                } else {
                    submitData(img);
                }

                break;
            case R.id.layout_chooseiv:
                openDialog();
                break;
            case R.id.layout_choosecate:
                // System entries keep their category, so the category picker opens only for the
                // others.
                if (!iconNavModel.isSystem()) {
                    ChooseGoToClassificationAct.start(this, classification);
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the default back handling never runs; other keys go to the default
        // handling. Only the first, non-repeated back press reaches clickBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
           clickBack();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes right away only when title, category label and image are all empty and no category
     * is chosen; otherwise it asks first. For example, a new entry with nothing entered closes at
     * once, but typing one letter brings up the confirm dialog.
     */
    private void clickBack() {
        if (TextUtils.isEmpty(titleIcon.getText().toString().trim())
                && TextUtils.isEmpty(categoryName.getText().toString().trim()) && TextUtils.isEmpty(img) && !classification.isChoose()) {
            finish();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * The dialog is created once and reused. Its top button is always hidden, and the default-icon
     * option appears only for system entries.
     */
    private void openDialog() {
        if (takeAndChosePhotoDialog == null)
            takeAndChosePhotoDialog = new TakeAndChosePhotoDialog();
        if (!TextUtils.isEmpty(templateName)) {
            takeAndChosePhotoDialog.setBootom1Visible();
        }

        if (iconNavModel.isSystem()) {
            takeAndChosePhotoDialog.setExtraLayoutShow(View.VISIBLE);

        } else {
            takeAndChosePhotoDialog.setExtraLayoutShow(View.GONE);
        }
        takeAndChosePhotoDialog.getBtnTop().setVisibility(View.GONE);
        takeAndChosePhotoDialog.show(new ParamCallBack<Integer>() {
            @Override
            public void onCall(Integer integer) {
                // The top and bottom buttons both open the picker with a limit of one image. The
                // extra button restores the default icon URL, which needs no upload. ICON_LIBRARY
                // opens the icon library.
                switch (integer) {
                    case TakeAndChosePhotoDialog.TOP_BUTTON:
                        openPhote(REQUEST_CODE_SELECT, 1);
                        break;
                    case TakeAndChosePhotoDialog.BOTTOM_BUTTON:
                        openPhote(REQUEST_CODE_SELECT, 1);
                        break;
                    case TakeAndChosePhotoDialog.EXTRA_BUTTON:
                        isLocalImage = false;
                        img = iconNavModel.getIconDefaultUrl();
                        takeAndChosePhotoDialog.dismiss();
                        ivChoose.setImageURI(Uri.parse(img));
                        setRightButtonStau();
                        break;
                    case TakeAndChosePhotoDialog.ICON_LIBRARY:
                        takeAndChosePhotoDialog.dismiss();
                        IconLibraryAct.start(ModifyIconNavAct.this, templateName, templateImages, RESULT_ICON_LIBRARY);
                        break;
                }
                // Every choice ends with a dismiss, including the branches that already dismissed.
                takeAndChosePhotoDialog.dismiss();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A category pick is recognized by request code 777 together with result code 778, and it
        // carries a Classification under "chooseData".
        if (requestCode == 777 && resultCode == 778) {
            if (data != null) {
                classification = (Classification) data.getSerializableExtra("chooseData");
                // The type is also copied onto iconNavModel, not just onto classification.
                iconNavModel.setType(classification.getType());
                tvCategory.setText(classification.getName());
                tvCategory.setTextColor(Color.parseColor("#666666"));
                tvCategory.setVisibility(View.VISIBLE);
                // An empty title takes the category name; for example, an empty title and category
                // "Shoes" give the title "Shoes".
                if (TextUtils.isEmpty(titleIcon.getText())) {
                    titleIcon.setText(classification.getName());
                }
                setRightButtonStau();
            }
        }
        // Null data means the picker was cancelled; otherwise only the first returned path is
        // used, matching the one-image limit.
        if (requestCode == REQUEST_CODE_SELECT) {

            if (data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                addImages(paths.get(0));
            }
        } else if (requestCode == RESULT_ICON_LIBRARY) {
            if (data != null) {
                isLocalImage = false;
                img = data.getStringExtra("iconLibrary");
                ivChoose.setImageURI(img);
                // Only new entries swap the placeholder for the image area here; an edited entry
                // keeps its current layout.
                if (iconNavModel.isNPC()) {
                    tvChoose.setVisibility(View.GONE);
                    img_layout.setVisibility(View.VISIBLE);
                }
                setRightButtonStau();
            }
        }

    }

    /**
     * Marks the image as local, so the next save compresses and uploads it before submitting.
     */
    private void addImages(String imagePath) {

        if (iconNavModel.isNPC()) {
            tvChoose.setVisibility(View.GONE);
            img_layout.setVisibility(View.VISIBLE);
        }
        ivChoose.setImageURI(Uri.fromFile(new File(imagePath)));
        isLocalImage = true;
        img = imagePath;
        setRightButtonStau();
    }

    /**
     * 保存按钮状态
     */
    private void setRightButtonStau() {
        // Saving is enabled only when title, category name and img are all non-empty, and the text
        // colour follows the same test.
        String title = titleIcon.getText().toString();
        String cname = classification.getName();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(cname) && !TextUtils.isEmpty(img)) {
            btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), com.briralia.handshop.R.color.theme_button_color));
            btnSave.setEnabled(true);
        } else {
            btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), com.briralia.handshop.R.color.theme_button_disable_color));
            btnSave.setEnabled(false);
        }
    }


    /**
     * An empty path returns before any upload, so submitData is never reached on that call.
     */
    private void uploadImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) return;

        // 压缩后上传
        final String contentObj = StringUtil.getOssObjectName(2);
        String compressPic = "";
        try {
            File file = new Compressor(this).compressToFile(new File(imagePath));
            compressPic = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Upload results go through mMainHandler, so the follow-up runs in handleMessage; nothing
        // is posted while the handler is null. The middle ParamCallBack does nothing.
        new OssFileUpload(contentObj, compressPic, new CallBack() {
            @Override
            public void onCall() {
                if (ModifyIconNavAct.super.mMainHandler != null) {
                    ModifyIconNavAct.super.mMainHandler.obtainMessage(UPLOAD_COMPELETE, contentObj).sendToTarget();
                }
            }
        }, new ParamCallBack() {
            @Override
            public void onCall(Object o) {

            }
        }, new CallBack() {
            @Override
            public void onCall() {
                if (ModifyIconNavAct.super.mMainHandler != null) {
                    ModifyIconNavAct.super.mMainHandler.obtainMessage(UPLOAD_WRONG, contentObj).sendToTarget();
                }
            }
        }).asyncPutObjectFromLocalFile();
    }


    /**
     * The dialog is reused, but its listeners and texts are set again on each call. OK closes the
     * screen without saving; Cancel only closes the dialog.
     */
    private void showConfirmDialog() {
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }
        commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonConfirmDialog.isShow()) {
                    commonConfirmDialog.dismiss();
                }
                commonConfirmDialog.dismiss();
                finish();
            }
        });
        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.getTvOk().setText("确定");
        commonConfirmDialog.getTvCancel().setText("取消");
        commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
        commonConfirmDialog.setAlertStr("确定退出此次编辑?");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
        commonConfirmDialog.show();
    }


    private void getTemplateImages() {
    }

}
