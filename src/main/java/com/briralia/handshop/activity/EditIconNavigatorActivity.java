/*
 * Screen for adding or editing one icon navigation entry, made of a name, a linked target page and
 * an icon image. Callers open it through start, which passes the entry only when its type is not
 * ADD_TYPE. initIconInfo then either fills the form from that entry or builds a new one that
 * carries the screen number. Picking a target, picking an icon and typing a name each update the
 * shared iconNavigator and iconUrl fields, and setSaveButtonStau re-checks after each change that
 * all three are present. Saving goes to the presenter, while onBack returns either a delete flag
 * or the updated entry to the caller and finishes.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.SelectIconNaviatorDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Category;
import com.briralia.handshop.modle.navigator.IconNavigator;
import com.briralia.handshop.mvp.contract.EditIconContract;
import com.briralia.handshop.mvp.presenter.EditIconPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.NameLengthFilter;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EditIconNavigatorActivity extends BasicAct<EditIconPresenter> implements View.OnClickListener, EditIconContract.View {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnsave)
    TextView btnSave;
    @BindView(R.id.title_icon)
    EditText titleIcon;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.layoutChoosecate)
    LinearLayout layoutChoosecate;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvSelctIcon)
    TextView tvSelctIcon;
    @BindView(R.id.layoutChooseIcon)
    LinearLayout layoutChooseIcon;
    @BindView(R.id.tvDeleteIcon)
    TextView tvDeleteIcon;


    /**
     * Never null once initView has run: it is either the entry from the intent or the new one made
     * in initIconInfo, and later handlers dereference it without checks.
     */
    IconNavigator iconNavigator;
    /**
     * Icon currently chosen, either a URL or a file path from the picker; save sends this value
     * separately from the entry.
     */
    String iconUrl;
    int screenNumber;
    boolean isDelete;//是否删除


    @Override
    protected EditIconPresenter initPresenter() {
        return new EditIconPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Filters run in array order, so emoji are stripped before NameLengthFilter applies its
        // limit of 8.
        titleIcon.setFilters(new InputFilter[]{new EmojiFilter(""), new NameLengthFilter(8)});

        iconNavigator = (IconNavigator) getIntent().getSerializableExtra("iconNavigator");
        // The fallback is the field's current value, which is still 0 at this point.
        screenNumber = getIntent().getIntExtra("screenNumber", screenNumber);

        // Registered before initIconInfo, so in edit mode the setText there fires this watcher and
        // sets the save button from the loaded values. In add mode nothing fires it until the user
        // changes something.
        titleIcon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSaveButtonStau();
            }
        });

        layoutChoosecate.setOnClickListener(this);
        layoutChooseIcon.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvDeleteIcon.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        initIconInfo(iconNavigator);

        // The answer arrives in setTemplate and decides whether chooseIcon offers the template
        // library.
        mPresenter.templateList();
    }

    /**
     * Enables save only when name, target name and iconUrl are all non-empty; for example a typed
     * name and a chosen target with no icon still leave it disabled and grey.
     */
    private void setSaveButtonStau(){
        String iconName = titleIcon.getText().toString();
        String cateName = iconNavigator.getCategoryName();
        if (TextUtils.isEmpty(iconName) || TextUtils.isEmpty(cateName) || TextUtils.isEmpty(iconUrl)) {
            btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_disable_color));
            btnSave.setEnabled(false);
        } else {
            btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
            btnSave.setEnabled(true);
        }
    }

    boolean isEdit; // 是否编辑模式
    /**
     * The parameter shadows the field, which is why the add branch has to assign the new object to
     * this.iconNavigator itself. In the edit branch setIcon runs before setText, so the watcher
     * already sees iconUrl when it checks the button.
     */
    private void initIconInfo(IconNavigator iconNavigator) {
        if (iconNavigator != null) {
            isEdit = true;
            tvTitle.setText("编辑图标导航");
            setIcon(iconNavigator.getIconUrl());
            titleIcon.setText(iconNavigator.getIconName());
            tvCategory.setText(iconNavigator.getCategoryName());

            setCategory(iconNavigator);
        } else {
            isEdit = false;
            tvDeleteIcon.setVisibility(View.GONE);
            tvTitle.setText("添加图标导航");
            iconNavigator = new IconNavigator();
            iconNavigator.setScreenNumber(screenNumber);
            this.iconNavigator = iconNavigator;
        }
    }

    /**
     * Builds the target label from the type code, where a deletion flag of 2 marks a deleted page.
     * A type outside 1 to 6 leaves the label empty, and the label is always made visible.
     */
    public void setCategory(IconNavigator iconNavigator){
        String textCatenate = "";
        switch (iconNavigator.getType()) {
            case 1:
            case 6:
                textCatenate = "系统功能页 - " + iconNavigator.getCategoryName();
                break;
            case 2:
                // 1级已删除
                if (iconNavigator.getPcisFirstIsDelete() == 2) {
                    textCatenate = "分类页已被删除";
                    // 2级已删除
                } else if (iconNavigator.getPcisSecondIsDelete() == 2) {
                    textCatenate = "分类页 - " + iconNavigator.getIconNameFirst();
                } else if (!TextUtils.isEmpty(iconNavigator.getIconNameFirst()) && iconNavigator.getCategoryId() != iconNavigator.getCategoryIdFirst()) {
                    textCatenate = "分类页 - " + iconNavigator.getIconNameFirst() + " | " + iconNavigator.getCategoryName();
                } else {
                    textCatenate = "分类页 - " + iconNavigator.getCategoryName();
                }
                break;
            case 3:
                textCatenate = "标签页 - " + iconNavigator.getCategoryName();
                break;
            case 4:
                textCatenate = "活动页 - " + iconNavigator.getCategoryName();
                break;
            case 5:
                if(iconNavigator.getPciCustomIsDelete() == 2){
                    textCatenate = "页面已被删除";
                } else {
                    textCatenate = "自定义页面 - " + iconNavigator.getCategoryName();
                }
                break;
        }

        tvCategory.setText(textCatenate);
        tvCategory.setTextColor(Color.parseColor("#222222"));
        tvCategory.setVisibility(View.VISIBLE);
    }
    /**
     * Keeps a name the user has already typed, but replaces the icon with the target's default
     * whenever that default is non-empty, overriding an earlier pick.
     */
    public void setDefault(IconNavigator mIconNavigator) {
        if (TextUtils.isEmpty(titleIcon.getText().toString())) {
            titleIcon.setText(mIconNavigator.getCategoryName());
        }
        if (!TextUtils.isEmpty(mIconNavigator.getIconDefaultUrl())) {
            setIcon(mIconNavigator.getIconDefaultUrl());
        }
    }

    /**
     * iconUrl is updated before loading so that the next save-button check sees it.
     */
    public void setIcon(String url) {
        iconUrl = url;
        ImageProxy.load(url, ivIcon, R.drawable.view_erro_noradius_shape, 19f);
        tvSelctIcon.setText("");
    }

    /**
     * 需要编辑的
     * @param activity FragmentActivity
     * @param iconNavigator IconNavigator
     * @return Observable<ActivityResultInfo>
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, IconNavigator iconNavigator){
        Intent intent = new Intent(activity, EditIconNavigatorActivity.class);
        // An ADD_TYPE entry is not passed on, so the screen opens in add mode; the screen number
        // is always passed so a new entry gets the same screen.
        if (iconNavigator.getType() != IconNavigator.ADD_TYPE) {
            intent.putExtra("iconNavigator", iconNavigator);
        }
        intent.putExtra("screenNumber", iconNavigator.getScreenNumber());
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_eidt_icon_navigator;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:  //返回按钮
                exit();
                break;
            case R.id.layoutChoosecate: // 选择内容
                assignWxAppPath();
                break;
            case R.id.layoutChooseIcon: // 选择图标
                chooseIcon();
                break;
            case R.id.btnsave:  // 编辑/保存
                // The name is copied into the entry only at save time, and the icon goes to the
                // presenter as iconUrl alongside it.
                iconNavigator.setIconName(titleIcon.getText().toString());
                mPresenter.saveStting(iconNavigator, iconUrl, isEdit, screenNumber);
               break;
            case R.id.tvDeleteIcon:
                // On confirmation the delete happens here rather than through the presenter:
                // deleteSuccess only flags it and returns to the caller.
                CommonConfirmDialog.build(this, true)
                        .setAlertStr("是否确定删除此图标导航？")
                        .visibleOKbtn()
                        .rxShow().subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isClickConfirm) throws Exception {
                        if (isClickConfirm) {
                            deleteSuccess();
                        }
                    }
                });
                break;
        }

    }

    /***
     * 修改小程序路径-分配小程序
     */
    private void assignWxAppPath() {
        AssignWxAppPathActivity.start(this, iconNavigator, REQUEST_CODE_SELECT_CATEGORY);
    }

    final int REQUEST_CODE_SELECT_IMAGE = 111; // 来自相机/相册
    final int REQUEST_CODE_SELECT_CATEGORY = 112; // 来自分类
    private final int RESULT_ICON_LIBRARY = 10101;//来自图标库

    /**
     * Filled by setTemplate and handed to IconLibraryAct; a non-empty templateName is what enables
     * the template option in chooseIcon.
     */
    ArrayList<String> templateImages = new ArrayList<>();
    String templateName;


    @Override
    public void setTemplate(List<String> icons, String templateName) {
        if (!DataUtil.listIsNull(icons)) {
            templateImages.addAll(icons);
        }
        this.templateName = templateName;
    }

    /***
     * 系统键盘监听按下
     * @param keyCode   int
     * @param event    KeyEvent
     * @return          boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count stops a held key from opening the exit dialog more than once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
        }
        // Back is consumed here; other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * The screen closes only when the user confirms, and dialog errors are ignored.
     */
    private void exit() {
        // 提示是否确定退出
        Observable<Boolean> observable = CommonConfirmDialog.build(this, true)
                .setAlertStr("确定退出此次编辑吗？")
                .visibleOKbtn()
                .rxShow();
        observable.subscribe(new BaseObserver<Boolean>(this, false) {
            @Override
            protected void fire(Boolean result) {
                if (result) {
                    finish();
                }
            }

            @Override
            public void onError(int error, String message) {

            }
        });
    }

    /**
     * 选择图标
     */
    private void chooseIcon() {
        // Reset is offered only for entries whose isSystem() is true.
        Observable<Integer> select = SelectIconNaviatorDialog.bulid(this).isShowTemplate(!TextUtils.isEmpty(templateName))
                .isShowReset(iconNavigator == null ? false : iconNavigator.isSystem())
                .rxShow();
        select.subscribe(new BaseObserver<Integer>(getContext(), false) {
            @Override
            protected void fire(Integer result) {
                // The result is the view id of the tapped option, so each case is routed by that
                // id.
                switch (result) {
                    case R.id.btnPhoto:
                        openPhote(REQUEST_CODE_SELECT_IMAGE, 1);
                        break;

                    case R.id.layoutTemplate:
                        IconLibraryAct.start(EditIconNavigatorActivity.this, templateName, templateImages, RESULT_ICON_LIBRARY);
                        break;

                    case R.id.btnReset:
                        // 还原默认
                        setIcon(iconNavigator.getIconDefaultUrl());
                        setSaveButtonStau();
                        break;
                }
            }

            @Override
            public void onError(int error, String message) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // No result code is checked; a null intent or an empty path list leaves the icon
        // unchanged, and otherwise the first path is used.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE) { // 来自相机/相册
            if (data != null) {
                List<String> photos = Matisse.obtainPathResult(data);
                if (!DataUtil.listIsNull(photos)) {
                    setIcon(photos.get(0));
                    setSaveButtonStau();
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_CATEGORY) { // 来自分类
            if (data != null) {
                // A newly picked target replaces every link field. The three deletion flags are
                // reset to 1 so that setCategory no longer shows a deleted label.
                Category category = (Category) data.getSerializableExtra("category");
                iconNavigator.setType(category.getType());
                iconNavigator.setPcisSecondIsDelete(1);
                iconNavigator.setPcisFirstIsDelete(1);
                iconNavigator.setPciCustomIsDelete(1);
                iconNavigator.setCategoryName(category.getName());
                iconNavigator.setCategoryId(category.getId());
                iconNavigator.setCategoryIdFirst(category.getCategoryIdFirst());
                iconNavigator.setIconNameFirst(category.getIconNameFirst());
                iconNavigator.setIconDefaultUrl(category.getIconDefaultUrl());

                // Types 2, 3 and 5 get a fixed default name; any other type uses the target's own
                // default name, or its name when that is empty.
                switch (iconNavigator.getType()) {
                    case 2:
                        iconNavigator.setIconDefaultName("分类");
                        break;
                    case 3:
                        iconNavigator.setIconDefaultName("标签");
                        break;
                    case 5:
                        iconNavigator.setIconDefaultName("自定义");
                        break;
                    default:
                        if (TextUtils.isEmpty(category.getIconDefaultName())) {
                            iconNavigator.setIconDefaultName(category.getName());
                        } else {
                            iconNavigator.setIconDefaultName(category.getIconDefaultName());
                        }
                }

                // Then the label is redrawn and setDefault may fill in the name and icon before
                // the save button is re-checked.
                iconNavigator.setIconUrl(category.getIconUrl());
                //让界面生效
                setCategory(iconNavigator);
                setDefault(iconNavigator);
                setSaveButtonStau();
            }
        } else if (requestCode == RESULT_ICON_LIBRARY) { //来自图标库
            if (data == null) return;
            setIcon(data.getStringExtra("iconLibrary"));
            setSaveButtonStau();
        }
    }

    /**
     * The caller receives either only isDelete set to true, or the entry with isShow set to 2.
     */
    @Override
    public void onBack() {
        Intent intent = new Intent();
        if (isDelete) {
            intent.putExtra("isDelete", isDelete);
        } else {
            iconNavigator.setIsShow(2);
            intent.putExtra("iconNavigator", iconNavigator);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void deleteSuccess() {
        // The flag has to be set first, because onBack chooses what to return from it.
        isDelete = true;
        onBack();
    }

}
