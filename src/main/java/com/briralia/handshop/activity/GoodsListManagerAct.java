/*
 * Shows a filterable list of goods, dynamic posts or reservation services, picked by the
 * "goodsType" extra that the start helpers set to 1, 2 or 3. initView reads that type, adds a
 * GoodsListFragment, and then sets up the title, the search box and three SpinnerView filters that
 * share one drop-down frame. The fragment reads the filter fields on demand through its
 * FiltrateListener. When a spinner selection changes, onSelChange copies the spinners' current
 * items into those fields and asks the fragment to refresh. Category options come from the
 * presenter through setCategoryList, or from an activity result. The release button runs a
 * permission check before it opens the release screen for the current type.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.GoodsListFragment;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.mvp.contract.GoodsListMnagerContract;
import com.briralia.handshop.mvp.presenter.GoodsListManagerPresenter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.PullView;
import com.briralia.handshop.view.SpinnerView;

import java.util.ArrayList;

public class GoodsListManagerAct extends BasicAct<GoodsListManagerPresenter>
        implements GoodsListMnagerContract.View, PullView.OnSelChangeListener, View.OnClickListener {

    /**
     * Request code matched in onActivityResult; a result under it that carries a "class" list
     * replaces the category options.
     */
    private static final int RESULT_CODE_CLASS = 5656;

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.turn_marketing)
    SpinnerView turnMarketing;
    @BindView(R.id.turn_classify)
    SpinnerView turnClassify;
    @BindView(R.id.turn_shelves)
    SpinnerView turnShelves;

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.spinner_content)
    FrameLayout spinnerContent;
    @BindView(R.id.btn_find)
    LinearLayout btnSearch;

    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCloseTips)
    ImageView btnCloseTips;
    @BindView(R.id.viewTips)
    LinearLayout viewTips;
    @BindView(R.id.ibRelease)
    ImageButton ibRelease;

    /**
     * Set by getGoodsListFragment during initView; onSelChange and enableSelected dereference it,
     * so they rely on initView having run first.
     */
    protected GoodsListFragment goodsListFragment;

    /**
     * Set to 1 by startGoodsManager, 2 by startDynamicManager and 3 by startReserveManager.
     */
    protected int goodsType = 1;

    /**
     * A negative filter value means "no filter" and reaches the fragment as an empty string;
     * status starts at 1 to match the shelves spinner's default item "1".
     */
    protected long categoryId = -1L;
    protected int mktType = -1;
    protected int status = 1;
    /**
     * Returned to the fragment as-is, without the negative-to-empty mapping the numeric filters
     * get.
     */
    String keyword;

    @Override
    protected int layoutId() {
        return R.layout.activity_goods_list_manager;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to type 1.
        goodsType = getIntent().getIntExtra("goodsType", 1);

        // The fragment is created and assigned before any spinner listener is registered, because
        // those listeners call into goodsListFragment.
        addFragmentToActivity(getSupportFragmentManager(), getGoodsListFragment(), R.id.layoutContent);
        initTop();
        initSpinner();

        // Any other type leaves ibRelease with its layout visibility and image.
        switch (goodsType) {
            case 1:
                ibRelease.setVisibility(View.VISIBLE);
                ibRelease.setImageResource(R.drawable.ic_float_action_release_good);
                break;
            case 2:
                ibRelease.setVisibility(View.VISIBLE);
                ibRelease.setImageResource(R.drawable.ic_float_action_release_dynamic);
                break;
            case 3:
                ibRelease.setVisibility(View.VISIBLE);
                ibRelease.setImageResource(R.drawable.ic_float_action_release_reserve);
                break;
        }
    }

    public GoodsListFragment getGoodsListFragment() {
        // Each getter reads the current field value at call time, so the fragment sees changes
        // from onSelChange without being rebuilt. For example, mktType -1 gives "" and categoryId
        // 42 gives "42".
        goodsListFragment = GoodsListFragment.newInstance(new GoodsListFragment.FiltrateListener() {
            @Override
            public String getGoodsType() {
                return goodsType < 0 ? "" : String.valueOf(goodsType);
            }

            @Override
            public String getCategoryId() {
                return categoryId < 0 ? "" : String.valueOf(categoryId);
            }

            @Override
            public String getMktType() {
                return mktType < 0 ? "" : String.valueOf(mktType);
            }

            @Override
            public String getKeyword() {
                return keyword;
            }

            @Override
            public String getStatus() {
                return status < 0 ? "" : String.valueOf(status);
            }
        }, isSearch());
        return goodsListFragment;
    }

    @Override
    protected GoodsListManagerPresenter initPresenter() {
        return new GoodsListManagerPresenter();
    }

    protected void initTop() {

        txtTitle = findViewById(R.id.txt_title);
        btnSearch = findViewById(R.id.btn_find);
        // Type 1 and type 2 each get their own texts; every other type gets the reservation texts.
        txtTitle.setText((goodsType == 1 ? "商品管理" : (goodsType == 2 ? "动态管理" : "预约服务管理")));
        etSearchContent.setText(goodsType == 1 ? "  搜索商品标题" : (goodsType == 2 ? "  搜索动态标题" : "  搜索预约服务标题"));

        btnSearch.setOnClickListener(this);
        etSearchContent.setOnClickListener(this);
        btnCloseTips.setOnClickListener(this);
        ibRelease.setOnClickListener(this);
    }

    protected void initSpinner() {

        turnClassify = findViewById(R.id.turn_classify);
        turnMarketing = findViewById(R.id.turn_marketing);

        // The spinners share spinnerContent as the container for their drop-downs.
        turnClassify.setContent(spinnerContent);
        turnMarketing.setContent(spinnerContent);

        turnMarketing.setOnSelChangeListener(this);
        turnMarketing.setOnKeyBoardCloseListener(onKeyBoardCloseListener);
        turnClassify.setOnKeyBoardCloseListener(onKeyBoardCloseListener);

        // The shelves filter is shown only outside type 2 and only for users who are not new.
        // initSpinnerShelves still fills it either way, and onSelChange reads its current item.
        if (goodsType != 2 && !AccountHelper.getUser()
                .isNewUser()) {
            turnShelves.setOnKeyBoardCloseListener(onKeyBoardCloseListener);
            turnShelves.setVisibility(View.VISIBLE);
            turnShelves.setContent(spinnerContent);
        }

        initSpinnerMarketing();
        initSpinnerClassify();
        initSpinnerShelves();
    }

    protected void initSpinnerMarketing() {

        ArrayList<KeyValue> list = new ArrayList<>();

        // The keys are parsed in onSelChange: "-1" becomes mktType -1, which is sent as "", and
        // "1" becomes 1.
        KeyValue marketingAll = new KeyValue("-1", "所有营销", false);
        KeyValue muchGood = new KeyValue("1", "精品推荐", false);

        list.add(marketingAll);
        list.add(muchGood);

        turnMarketing.setDefValue(marketingAll);
        turnMarketing.setData(list);

        // New users get the marketing spinner with setEnabledSPull(false).
        if (AccountHelper.getUser()
                .isNewUser()) {
            turnMarketing.setEnabledSPull(false);
        }
    }

    protected void initSpinnerClassify() {
        // Outside the basic edition, the category spinner starts on an "all" entry with id -1.
        // Both the initial load and the spinner's loader request categories from the presenter,
        // and the result comes back through setCategoryList.
        if (!AccountHelper.getUser()
                .isBasicEdition()) {
            turnClassify.setVisibility(View.VISIBLE);
            Classification itemSet = new Classification(-1L, "所有分类");
            turnClassify.setDefValue(itemSet);

            turnClassify.setOnLoaderData(new SpinnerView.OnLoaderData() {

                @Override
                public void loaderData() {
                    //加载数据
                    mPresenter.categoryList();
                }
            });

            mPresenter.categoryList();
        } else {
            turnClassify.setVisibility(View.GONE);
        }

        // For type 2 the category spinner is disabled and gets no selection listener, so
        // categoryId keeps its value of -1.
        if (goodsType == 2) {
            turnClassify.setEnabledSPull(false);
        } else {
            turnClassify.setOnSelChangeListener(this);
        }
    }

    private void initSpinnerShelves() {

        ArrayList<KeyValue> list = new ArrayList<>();

        // The default key "1" matches the initial status of 1, so the first load and the shown
        // selection agree.
        KeyValue upGood = new KeyValue("1", "上架中", false);
        KeyValue downGood = new KeyValue("2", "已下架", false);

        list.add(upGood);
        list.add(downGood);

        turnShelves.setDefValue(upGood);
        turnShelves.setData(list);
        turnShelves.setOnSelChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch matches the clicked view by reference against the bound fields.
        if (view == btnBack) {
            finish();
        } else if (view == btnSearch || view == etSearchContent) {
            //搜索
            up();
            SearchAct.start(this, goodsType);
        } else if (view == btnCloseTips) {
            viewTips.setVisibility(View.GONE);
        } else if (view == ibRelease) {
            // fire receives the result of the permission check, and a release screen opens only on
            // true. The subscription is tied to this activity's lifecycle.
            PackageUpgradeHelper.checkFuncPermission(this, false, false)
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>(this, true, true) {
                        @Override
                        protected void fire(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                switch (goodsType) {
                                    case 1:
                                        NewGoodsReleaseAct.start(GoodsListManagerAct.this, NewGoodsReleaseAct.class, 0);
                                        break;
                                    case 2:

                                        //动态发布
                                        NewReleaseDynamicActivity.start(GoodsListManagerAct.this, 111);
                                        break;
                                    case 3:
                                        NewYuyueReleaseAct.start(GoodsListManagerAct.this, NewYuyueReleaseAct.class, 111);
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onSelChange() {

        // The marketing and shelves spinners hold KeyValue items, and the classify spinner holds
        // Classification items.
        KeyValue mktItem = (KeyValue) turnMarketing.getCurItem();
        KeyValue shelvesItem = (KeyValue) turnShelves.getCurItem();
        Classification classItem = (Classification) turnClassify.getCurItem();
        // Integer.parseInt throws on a non-numeric key; the keys set in this class are "-1", "1"
        // and "2".
        mktType = (Integer.parseInt(mktItem.key));
        status = Integer.parseInt(shelvesItem.key);
        // With no current category item, categoryId keeps its previous value.
        if (classItem != null) {
            categoryId = classItem.getId();
        }
        // The refresh makes the fragment fetch again, reading the new values through
        // FiltrateListener.
        goodsListFragment.autoRefresh();
    }

    @Override
    public boolean enableSelected() {
        // Selection is refused while the fragment is still loading.
        return !goodsListFragment.isLoading();
    }

    /**
     * 折叠布局
     */
    public void up() {
        // Only expanded spinners are collapsed.
        if (turnClassify.getIsExpan()) {
            turnClassify.up();
        }

        if (turnMarketing.getIsExpan()) {
            turnMarketing.up();
        }

        if (turnShelves.getIsExpan()) {
            turnShelves.up();
        }
    }

    /**
     * One listener shared by every spinner, which hides the soft keyboard through keyBoardCancle.
     */
    SpinnerView.OnKeyBoardCloseListener onKeyBoardCloseListener = new SpinnerView.OnKeyBoardCloseListener() {

        @Override
        public void closeKeyBoard() {
            keyBoardCancle();
        }
    };

    // region 启动页面

    private static void start(Activity fromAct, int goodsType) {
        // Private; callers pick the type through the three public helpers below.
        Intent toAct = new Intent(fromAct, GoodsListManagerAct.class);
        toAct.putExtra("goodsType", goodsType);
        ViewUtils.startActivity(toAct, fromAct);
    }

    public static void startGoodsManager(Activity fromAct) {
        start(fromAct, 1);
    }

    public static void startReserveManager(Activity fromAct) {
        start(fromAct, 3);
    }

    public static void startDynamicManager(Activity fromAct) {
        start(fromAct, 2);
    }

    // endregion

    @Override
    public void setCategoryList(ArrayList<Classification> list) {

        // Receives the category list that the presenter loads after categoryList() and replaces
        // the classify options.
        turnClassify.setData(list, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other requests, and results without data, are ignored.
        if (requestCode == RESULT_CODE_CLASS && data != null) {

            ArrayList<Classification> array = new ArrayList<>();
            // The "all" entry with id -1 is put back first, so selecting it again clears the
            // category filter.
            array.add(new Classification(-1L, "所有分类"));
            array.addAll((ArrayList<Classification>) data.getSerializableExtra("class"));

            turnClassify.setData(array, true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A public hook that is passed to GoodsListFragment.newInstance when the fragment is built.
     */
    public boolean isSearch() {
        return false;
    }
}
