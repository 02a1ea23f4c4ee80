/*
 * Reuses the goods-list management screen as a search page with its own layout. The search box
 * limits its input, shows a clear button while it holds text, and reloads the goods list fragment
 * when the keyboard's search action is pressed with non-empty text. Clearing the box turns refresh
 * off on the list until the next search. The search and cancel buttons and any activity result all
 * close the screen, and isSearch reports true to the base class.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;

public class SearchAct extends GoodsListManagerAct {
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;

    @Override
    protected int layoutId() {
        return R.layout.win_search;
    }

    @Override
    protected void initTop() {
        // EmojiFilter rejects emoji with the given message, and NameLengthFilter caps the input at
        // 120 by its own measure.
        etSearchContent.setFilters(new InputFilter[]{
                new EmojiFilter("不支持输入emoji表情"),
                new NameLengthFilter(120)
        });
        // On this screen btnSearch closes the screen; it does not run a search.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
                // When the box is emptied, the clear button is hidden and pull-to-refresh is
                // disabled until refresh enables it again. keyword follows the text on every
                // change, including the change to empty.
                if (s.length() > 0) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                    goodsListFragment.setEnableRefresh(false);
                }
                keyword = etSearchContent.getText().toString();
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard, refreshes and consumes the search action. Other editor
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) etSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    refresh();
                    return true;
                }
                return false;
            }
        });
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // ibRelease is hidden on this screen after the base view setup.
        ibRelease.setVisibility(View.GONE);
    }

    /**
     * Empty text does nothing. Otherwise it enables the refresh that was turned off when the box
     * was cleared, then starts one.
     */
    protected void refresh() {
        if (!TextUtils.isEmpty(etSearchContent.getText().toString())) {
            goodsListFragment.setEnableRefresh(true);
            goodsListFragment.autoRefresh();
        }
    }

    public static void start(Activity context, int goodsType) {
        Intent intent = new Intent(context, SearchAct.class);
        // The goods type is passed under the key "goodsType".
        intent.putExtra("goodsType", goodsType);
        ViewUtils.startActivity(intent, context);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result returned to this screen closes the search, whatever its request or result
        // code.
        finish();
    }

    @Override
    public boolean isSearch() {
        return true;
    }

}
