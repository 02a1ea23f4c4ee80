/*
 * Hosts a member search screen whose text box feeds a nested list fragment that loads members
 * through MyMembersPresenter. Typing only shows or hides the clear button. A search starts only
 * from the keyboard's search action: it hides the keyboard and calls refresh, which passes a
 * non-empty keyword to MFragment.loadData. loadData sets the presenter filter and starts the
 * fragment's refresh. The fragment does not load on resume, so the list stays empty until the
 * first search. After each load a footer shows how many members were found, and tapping a row
 * opens MemberDetailActivity with that member's id.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.fragment.MyMembersFragment;
import com.briralia.handshop.modle.Res.MyMembersData;
import com.briralia.handshop.mvp.presenter.MyMembersPresenter;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;

public class SearchMemberActivity extends BasicAct {


    @BindView(R.id.etSearchContent)
    EditText            etSearchContent;
    @BindView(R.id.btn_delete)
    ImageView           btnDelete;
    @BindView(R.id.btnCancel)
    TextView            btnCancel;
    @BindView(R.id.txt_title)
    TextView            txtTitle;
    @BindView(R.id.layoutContent)
    View                layoutContent;
    /**
     * Created in initView and added into layoutContent; refresh calls into it, so refresh must not
     * run before initView.
     */
    MFragment           mFragment;
    /**
     * Holds the last text read by refresh, even when empty; only non-empty values reach the
     * fragment.
     */
    String              keyword;

    @Override
    protected void initView() {
        txtTitle.setText("搜索会员");
        etSearchContent.setHint("搜索会员昵称 | 手机号");
        mFragment = MFragment.newInstance();
        addFragmentToActivity(getSupportFragmentManager(), mFragment, R.id.layoutContent);
        layoutContent.setBackgroundColor(getResources().getColor(R.color.back_ground));
        // Gives the fragment area a grey background and a 10dp gap below the search bar.
        layoutContent.setPadding(0,DesityUtil.getDpValue(10) ,0 ,0);
        // Filters run in array order: EmojiFilter first, then NameLengthFilter with a limit of
        // 120; what each rejects is decided in those classes.
        etSearchContent.setFilters(new InputFilter[]{new EmojiFilter("不支持输入emoji表情"), new NameLengthFilter(120)});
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
                // The clear button shows only while the box holds text, so clearing through
                // btnDelete hides the button through this same callback.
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
                // Only the search action is consumed; returning false for other actions leaves
                // them to the editor's default handling.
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
        // Not trimmed, so a keyword of only spaces such as "  " is not empty and is still sent to
        // the fragment.
        this.keyword = etSearchContent.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            mFragment.loadData(keyword);
        }
    }


    /**
     * List fragment over MyMembersData.MembersBean rows that reuses
     * MyMembersFragment.MemberInfoAdapter; refresh is on and load-more is off, so each search
     * replaces the whole list.
     */
    public static class MFragment extends ListViewFragment<MyMembersData.MembersBean, MyMembersPresenter> {


        public static MFragment newInstance() {
            return new MFragment();
        }

        private TextView footerView;

        @Override
        protected void initView() {
            super.initView();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);
            isInit = true;
            // Built once here and reused by every onLoadComplete, which only changes its text.
            footerView = getFooterView();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyMembersData.MembersBean item = (MyMembersData.MembersBean) adapter.getItem(position);
                    MemberDetailActivity.start(getActivity(),item.getId());
                }
            });
        }

        @Override
        protected boolean loadDataOnResume() {
            // Tells the base fragment not to load on resume, so rows appear only after loadData.
            return false;
        }

        @Override
        protected MyMembersPresenter getPresenter() {
            return new MyMembersPresenter();
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            return new MyMembersFragment.MemberInfoAdapter(R.layout.item_member_info, null);
        }

        /**
         * Sets the keyword as the presenter's request filter before autoRefresh starts the
         * request; if the order were reversed, the refresh could run with the previous filter.
         */
        private void loadData(String keyword){
            mPresenter.setRequestFilter("a.balance",null,keyword);
            refreshLayout.autoRefresh();
        }


        private TextView getFooterView() {
            TextView footerView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DesityUtil.getDpValue(20), 0, DesityUtil.getDpValue(20));
            footerView.setLayoutParams(layoutParams);
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextColor(Color.GRAY);
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            return footerView;
        }


        @Override
        public void onLoadComplete() {
            // Counts the rows now in the adapter; for example, 3 rows give a footer reading
            // 共找到3个会员.
            String msg = "共找到" + adapter.getData().size() + "个会员";
            footerView.setText(msg);
            adapter.setFooterView(footerView);
        }
        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(R.drawable.empty_search, "没有找到相关会员", Gravity.CENTER, 0);
        }

        @Override
        protected View getErrorView() {
            return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
        }



    }


    /**
     * Opens the screen with no extras, because the keyword comes only from the text box.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, SearchMemberActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        // Uses the same layout as SearchOrderActivity, which supplies every id bound above.
        return R.layout.activity_search_order;
    }
}
