/*
 * Hosts an order search screen over SearchOrderFragment, set up from three intent extras that
 * start writes. The fragment pulls the keyword through the SearchOrderListener set here, which
 * reads and trims the text box on each call, so the fragment gets the text as it stands when it
 * asks. A search starts from the keyboard's search action. refresh then turns on refresh and
 * load-more in the fragment and calls autoRefresh, but only for a non-empty trimmed keyword.
 * Typing only shows or hides the clear button.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.SearchOrderFragment;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;

public class SearchOrderActivity extends BasicAct {

    @BindView(R.id.etSearchContent)
    EditText            etSearchContent;
    @BindView(R.id.btn_delete)
    ImageView           btnDelete;
    @BindView(R.id.btnCancel)
    TextView            btnCancel;
    String              keyword;
    int                 myself;
    SearchOrderFragment searchOrderFragment;
    long                personnelOrgId;

    @Override
    protected void initView() {
        // Defaults apply when an extra is missing: orderType 1, personnelOrgId 0 and myself 2;
        // start always writes all three.
        int orderType = getIntent().getIntExtra("orderType", 1);
        personnelOrgId = getIntent().getLongExtra("personnelOrgId", 0L);
        myself = getIntent().getIntExtra("myself", 2);
        searchOrderFragment = SearchOrderFragment.newInstance(orderType, personnelOrgId, myself);
        addFragmentToActivity(getSupportFragmentManager(), searchOrderFragment, R.id.layoutContent);
        etSearchContent.setFilters(new InputFilter[]{new EmojiFilter("不支持输入emoji表情"), new NameLengthFilter(120)});
        // A positive personnelOrgId selects the hint without the phone-number option; 0, the
        // default, selects the hint that includes it.
        etSearchContent.setHint(personnelOrgId > 0 ? "  搜索商品标题 | 昵称 | 订单号" : "  搜索商品标题 | 昵称 | 手机号 | 订单号");
        searchOrderFragment.setSearchOrderListener(new SearchOrderFragment.SearchOrderListener() {
            @Override
            public String orderSearchParam() {
                // Also stores the trimmed text in keyword, so the field holds whatever the
                // fragment last asked for.
                SearchOrderActivity.this.keyword = etSearchContent.getText().toString().trim();
                return keyword;
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.getText().clear();
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box holds text, so btnDelete hides itself
                // through this callback.
                if (s.length() > 0) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) etSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    refresh();  //  搜索操作
                    return true;
                }
                return false;
            }
        });
    }

    protected void refresh() {
        // Trimmed, so a keyword of only spaces such as "   " becomes empty and no search starts.
        this.keyword = etSearchContent.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            // Refresh and load-more are turned on only when a real keyword exists, just before
            // autoRefresh starts the request.
            searchOrderFragment.setEnableRefresh(true);
            searchOrderFragment.setEnableLoadMore(true);
            searchOrderFragment.autoRefresh();
        }
    }


    /**
     * Puts the three values under the same keys that initView reads.
     */
    public static void start(Activity activity, int orderType, long personnelOrgId, int myself) {
        Intent intent = new Intent(activity, SearchOrderActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("personnelOrgId", personnelOrgId);
        intent.putExtra("myself", myself);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search_order;
    }
}
