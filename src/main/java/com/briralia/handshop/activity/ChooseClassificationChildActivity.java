/*
 * Shows one category's child categories in ChooseClassificationChildFragment and returns that
 * child list when the user confirms. initView reads the "classification" extra and shows a nav
 * line when it is present. It hands the fragment the child list and the category's chosen flag,
 * then adds the fragment to layoutContent. The right-hand title button puts the child list under
 * "childClassification" with RESULT_OK and closes. start delivers that result through the
 * Observable returned by ActivityResultUtil.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ChooseClassificationChildFragment;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;

import java.io.Serializable;

/**
 * 二级分类
 */
public class ChooseClassificationChildActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tvChildClassificationNav)
    TextView tvChildClassificationNav;
    View               btnOK;
    ChooseClassificationChildFragment chooseClassificationChildFragment;
    Classification                    classification;

    @Override
    protected int layoutId() {
        return R.layout.win_new_chooseclassification;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择二级分类");
        btnOK = findViewById(R.id.btn_right_txt);
        classification =
                (Classification) getIntent().getSerializableExtra("classification");
        // The nav line appears only when a category was passed; the formatted text is parsed as
        // HTML before it is shown.
        if (classification != null) {
            tvChildClassificationNav.setText(StringUtil.fromHtml(String.format(getString(R.string.format_child_classification_nav)
                    , classification.getName())));
            tvChildClassificationNav.setVisibility(View.VISIBLE);
        }
        // Without a category, the fragment gets a null list and a false chosen flag.
        chooseClassificationChildFragment = new ChooseClassificationChildFragment().setChildClassificatonData(classification != null ? classification.getChildCategoryList() : null, classification != null && classification.isChoose());
        addFragmentToActivity(getSupportFragmentManager(),
                chooseClassificationChildFragment, R.id.layoutContent);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns the list object the category holds when the button is pressed, cast to
                // Serializable, or null when no category was passed.
                intent.putExtra("childClassification",
                        (Serializable) (classification != null ? classification.getChildCategoryList() : null));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    public static Observable<ActivityResultInfo> start(FragmentActivity mContext, Classification selectedData) {
        Intent intent =
                new Intent(mContext, ChooseClassificationChildActivity.class);
        intent.putExtra( "classification",selectedData);
        // The caller receives the result as an ActivityResultInfo from the returned Observable,
        // not through onActivityResult.
        return new ActivityResultUtil(mContext).startForResult(intent);
    }

}
