/*
 * Course review screen. initView tags the five stars 1 to 5 and asks the presenter for course info
 * using the stored class code. The presenter answers through initContent and, after a submit,
 * through classEvaluateSuccess, which closes the screen. When status is 2, the saved review and
 * score are shown read-only. Otherwise the star listeners and the bottom bar are enabled. The
 * submit button is enabled only while the text is non-empty and a star rating has been chosen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.Res.CourseInfoData;
import com.briralia.handshop.mvp.contract.YamCourseContract;
import com.briralia.handshop.mvp.presenter.YamCoursePresenter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class YamCourseActivity extends BasicAct<YamCoursePresenter> implements YamCourseContract.View {

    @BindView(R.id.ivCourse)
    ImageView ivCourse;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvStudyCourse)
    TextView tvStudyCourse;
    @BindView(R.id.ivStar1)
    ImageView ivStar1;
    @BindView(R.id.ivStar2)
    ImageView ivStar2;
    @BindView(R.id.ivStar3)
    ImageView ivStar3;
    @BindView(R.id.ivStar4)
    ImageView ivStar4;
    @BindView(R.id.ivStar5)
    ImageView ivStar5;
    /**
     * Index i holds the star tagged i + 1; clickedStar relies on this order.
     */
    List<ImageView> startViewList = new ArrayList<>();
    @BindView(R.id.editEvaluate)
    EditText editEvaluate;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.btnBottom)
    LinearLayout btnBottom;
    @BindView(R.id.viewContent)
    LinearLayout viewContent;
    int status;

    @Override
    protected void initView() {
        // The tag carries the rating each star stands for, and starClickListenner reads it back as
        // an int.
        ivStar1.setTag(1);
        ivStar2.setTag(2);
        ivStar3.setTag(3);
        ivStar4.setTag(4);
        ivStar5.setTag(5);
        startViewList.add(ivStar1);
        startViewList.add(ivStar2);
        startViewList.add(ivStar3);
        startViewList.add(ivStar4);
        startViewList.add(ivStar5);

        editEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200, so 37 characters display as "37/200".
                tvCount.setText(editable.length() + "/200");
                setSubmitState();
            }
        });

        // The request is sent after the listeners are set, so content arriving in initContent
        // finds them in place.
        mPresenter.getClassInfo(PreferUtil.getInstance().getClassCode());
    }

    private void setSubmitState() {
        // Both conditions must hold for the button to be enabled: with text "good" and start 0 it
        // stays disabled, and tapping the third star then enables it.
        if (TextUtils.isEmpty(editEvaluate.getText().toString()) || start <= 0) {
            submit.setEnabled(false);
        }else{
            submit.setEnabled(true);
        }
    }

    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, YamCourseActivity.class), activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_yam_course;
    }

    @Override
    protected YamCoursePresenter initPresenter() {
        return new YamCoursePresenter();
    }

    /**
     * Chosen rating from 1 to 5; 0 means no star chosen yet. The name is used as it stands.
     */
    int start = 0;

    @OnClick({R.id.submit, R.id.tvStudyCourse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Sends the class code, the review text and the star rating in one request.
                mPresenter.classEvaluate(PreferUtil.getInstance().getClassCode(), editEvaluate.getText().toString(), start);
                break;
            case R.id.tvStudyCourse:
                YamCourseQrcodeActivity.start(YamCourseActivity.this, true);
                break;
        }
    }

    View.OnClickListener starClickListenner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the five star views get this listener, and each carries an Integer tag, so the
            // cast unboxes 1 to 5.
            start = (int) view.getTag();
            clickedStar(start);
            setSubmitState();
        }
    };

    /**
     * Selects stars 1 to start and deselects the rest, so start 3 lights the first three stars. A
     * score above 5 lights all five, and 0 or less lights none.
     */
    private void clickedStar(int start) {
        for (int i = 1; i <= 5; i++) {
            ImageView imageView = startViewList.get(i - 1);
            if (i <= start) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
    }

    @Override
    public void initContent(CourseInfoData data) {
        viewContent.setVisibility(View.VISIBLE);
        ImageProxy.with(getContext()).error(R.drawable.view_erro_circle_shape)
                .placeholder(R.drawable.view_erro_circle_shape).load(data.getCover()).into(ivCourse);

        tvTitle.setText(data.getTitle());
        tvDesc.setText(data.getAlias());
        status = data.getStatus();
        // Status 2 shows the saved review. Removing focus and the cursor blocks editing, and no
        // star listeners are attached, so the score can't change.
        if (data.getStatus() == 2) {
            if (!TextUtils.isEmpty(data.getContent())) {
                editEvaluate.setText(data.getContent());
            }
            editEvaluate.setCursorVisible(false);
            editEvaluate.setFocusable(false);
            editEvaluate.setFocusableInTouchMode(false);

            clickedStar(data.getScore());
        } else {
            // Any other status makes the bottom bar visible and lets the stars be tapped to rate.
            btnBottom.setVisibility(View.VISIBLE);
            ivStar1.setOnClickListener(starClickListenner);
            ivStar2.setOnClickListener(starClickListenner);
            ivStar3.setOnClickListener(starClickListenner);
            ivStar4.setOnClickListener(starClickListenner);
            ivStar5.setOnClickListener(starClickListenner);
        }
    }

    @Override
    public void classEvaluateSuccess() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
