/*
 * Shows the upgrade packages, each as a page in a pager. initView requests the package list once.
 * It converts each package's edition points into expandable sub-items, then hands the list to a
 * pager adapter that builds one MFragment per package. Each MFragment styles its card by
 * getOrgXcxType, shows or hides prices by getIsUse, and fills a RecyclerView through MAdapter.
 * MAdapter renders title rows and point rows. Tapping the card's button either opens payment and
 * records the product id and a statistics event, or shows a dialog when upgrading is not allowed.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.InfiniteFragmentStatePagerAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.BaseFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.UpgradePackageInfo;
import com.briralia.handshop.transformer.GalleryTransformer;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VipUpgradeAct extends BasicAct {

    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, VipUpgradeAct.class), activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_package_info;
    }

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Preference key under which onViewClicked stores the chosen package's product id as a string.
     */
    public static final String UPGRADE_PRODUCTID = "UPGRADE_PRODUCTID";

    @Override
    protected void initView() {
        txtTitle.setText("升级版本");
        // The request is tied to the activity lifecycle; on failure the activity is closed instead
        // of showing an empty pager.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getUpgradePackageInfo(), getLifecycle()).subscribe(new RequestObserver<List<UpgradePackageInfo>>(this, true) {
            @Override
            public void onSucceed(List<UpgradePackageInfo> data) {
                // Each EditionDesc's EditionInfo list is copied into its sub-items. This must
                // happen before any page is built, because MAdapter.expandAll later inserts these
                // sub-items as point rows under their title row.
                for (UpgradePackageInfo up : data) {
                    List<UpgradePackageInfo.EditionDesc> editionPointList = up.getEditionPointList();
                    for (UpgradePackageInfo.EditionDesc desc : editionPointList) {
                        List<MultiItemEntity> mlist = new ArrayList<>();
                        for (UpgradePackageInfo.EditionInfo info : desc.getList()) {
                            mlist.add(info);
                        }
                        desc.setSubItems(mlist);
                    }
                }


                // Keeps three pages on each side alive, so neighbouring cards stay built while the
                // gallery transform shows them beside the current one.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setPageTransformer(false,new GalleryTransformer(0.9f, 0.5f));
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // getFragment creates a fresh MFragment from the package the adapter passes in, so
                // each page owns its own package reference.
                InfiniteFragmentStatePagerAdapter mPagerAdapter = new InfiniteFragmentStatePagerAdapter<UpgradePackageInfo>(getSupportFragmentManager(), data) {
                    @Override
                    public Fragment getFragment(UpgradePackageInfo data, int position) {
                        return MFragment.newInstance(data);
                    }
                };
                viewPager.setAdapter(mPagerAdapter);
                // With three packages this selects item 2. It is skipped when DataUtil.listIsNull
                // reports the list.
                if (!DataUtil.listIsNull(data)) {
                    viewPager.setCurrentItem(data.size() - 1);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ViewUtils.finishActivityByLoadDataError(VipUpgradeAct.this);
            }
        });
    }


    /**
     * One package card. The package must be set through newInstance or setUpgradePackageInfo
     * before initView runs, because initView and onViewClicked dereference it without a null
     * check.
     */
    public static class MFragment extends BaseFragment {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tvRecommendedLabel)
        TextView tvRecommendedLabel;
        @BindView(R.id.btnOk)
        TextView btnOk;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvOrgPrice)
        TextView tvOrgPrice;
        @BindView(R.id.layoutPrice)
        LinearLayout layoutPrice;
        @BindView(R.id.layoutHead)
        LinearLayout layoutHead;
        @BindView(R.id.layoutContainer)
        FrameLayout layoutContainer;

        UpgradePackageInfo upgradePackageInfo;

        /**
         * The package is passed by field assignment rather than through fragment arguments.
         */
        public static MFragment newInstance(UpgradePackageInfo upgradePackageInfo) {
            MFragment fragment = new MFragment();
            fragment.setUpgradePackageInfo(upgradePackageInfo);
            return fragment;
        }

        public void setUpgradePackageInfo(UpgradePackageInfo upgradePackageInfo) {
            this.upgradePackageInfo = upgradePackageInfo;
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_package_info;
        }

        @Override
        protected void initView() {
            // The recommended label shows only when DataUtil.isOpen accepts the package's
            // recommend flag.
            ViewUtils.setVisible(tvRecommendedLabel, DataUtil.isOpen(upgradePackageInfo.getRecommendFlag()));

            // getProportion is divided by 100 at scale 2 and then trimmed. For example, a
            // proportion of 3550 gives 35.50 before trimming, and the percent sign is appended
            // after.
            String percentage = BigDecimalUtil.trim(BigDecimalUtil.divide(new BigDecimal(upgradePackageInfo.getProportion()), new BigDecimal(100), 2)) + "%";
            String desc = "";
            // Types 3, 9 and 15 word the share with a prefix before the percentage and swap the
            // header and container backgrounds. Only 9 and 15 recolour the title, and only 15
            // recolours the description. Any other type keeps the layout's own styling and puts
            // the percentage first.
            switch (upgradePackageInfo.getOrgXcxType()) {
                case 3:
                    desc = "超过" + percentage + "用户选择了这个版本";
                    layoutHead.setBackgroundResource(R.drawable.bg_pro_head);
                    layoutContainer.setBackgroundResource(R.drawable.shape_c99066_radius10);
                    break;
                case 9:
                    desc = "超过" + percentage + "用户选择了这个版本";
                    tvTitle.setTextColor(getResources().getColor(R.color.vip_text_color));
                    layoutHead.setBackgroundResource(R.drawable.bg_sqb_head);
                    layoutContainer.setBackgroundResource(R.drawable.shape_32302e_radius10);
                    break;
                case 15:
                    desc = "超过" + percentage + "用户选择了这个版本";
                    tvTitle.setTextColor(ColorUtil.getColor(R.color.package_advanced_title_color));
                    tvDesc.setTextColor(ColorUtil.getColor(R.color.package_advanced_desc_color));
                    layoutHead.setBackgroundResource(R.drawable.bg_advanced);
                    layoutContainer.setBackgroundResource(R.drawable.shape_e8bf80_radius10);
                    break;
                default:
                    desc = percentage + "的用户选择了这个版本";
            }
            // The percentage wording appears only when the proportion flag is on; otherwise the
            // package's introduction text is shown and desc is discarded.
            if (DataUtil.isOpen(upgradePackageInfo.getProportionFlag())) {
                tvDesc.setText(getDesc(desc, percentage));
            } else {
                tvDesc.setText(upgradePackageInfo.getIntroduction());
            }
            tvTitle.setText(upgradePackageInfo.getName());


            // isUse equal to 2 marks the package as the one in use. That makes the button a
            // disabled, lighter "in use" label and hides the price.
            boolean isCurrentUse = upgradePackageInfo.getIsUse() == 2;

            btnOk.setBackgroundResource(isCurrentUse ? R.drawable.shape_rectangle_5_66638ee9 : R.drawable.shape_rectangle_5_638ee9);
            btnOk.setText(isCurrentUse ? "正在使用" : "马上升级");
            //正在使用 禁止点击，马上升级可以点击
            btnOk.setEnabled(!isCurrentUse);
            // INVISIBLE rather than GONE keeps the price row's space, so cards with and without
            // prices keep the same height.
            layoutPrice.setVisibility(isCurrentUse ? View.INVISIBLE : View.VISIBLE);
            // The prices are filled only for packages not in use, since that is when the row was
            // just made visible.
            if (ViewUtils.isVisible(layoutPrice)) {
                tvPrice.setText("¥" + BigDecimalUtil.trim(BigDecimalUtil.changeF2Y(upgradePackageInfo.getPrice())) + "/年");
                tvOrgPrice.setText("¥" + BigDecimalUtil.trim(BigDecimalUtil.changeF2Y(upgradePackageInfo.getOriginalPrice())) + "/年");
                tvOrgPrice.getPaint().setAntiAlias(true);//抗锯齿
                // The strike-through flag is ORed into the existing paint flags, so the anti-alias
                // flag set on the line above is kept.
                tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }


            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter starts empty and gets the EditionDesc list next. expandAll then inserts
            // each title's sub-items, which onSucceed prepared, below it.
            MAdapter adapter = new MAdapter(upgradePackageInfo.getOrgXcxType(), null);
            adapter.addData(upgradePackageInfo.getEditionPointList());
            recyclerView.setAdapter(adapter);
            adapter.expandAll();
        }


        /**
         * Enlarges the first occurrence of key to 15 dp. For "超过35.5%用户…" with key "35.5%",
         * indexOf gives 2, so characters 2 to 7 get the span. An empty key leaves the text
         * unstyled.
         */
        private SpannableString getDesc(String text, String key) {
            SpannableString ssb = new SpannableString(text);
            int firstIndex = text.indexOf(key);
            if (!TextUtils.isEmpty(key)) {
                ssb.setSpan(new AbsoluteSizeSpan(15, true), firstIndex, firstIndex + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ssb;
        }

        /**
         * Reached only while the button is enabled, that is, for packages not currently in use.
         */
        @OnClick(R.id.btnOk)
        public void onViewClicked() {
            // When upgrading is allowed, payment opens for the product id and the same id is saved
            // under UPGRADE_PRODUCTID.
            if (DataUtil.isOpen(upgradePackageInfo.getIsAllowUpgrade())) {
                ConfirmPayActivity.start(getActivity(), upgradePackageInfo.getProductId());
                PreferUtil.getInstance().putUserAppSetting(UPGRADE_PRODUCTID, upgradePackageInfo.getProductId() + "");
                // The event name depends on type and the user's status. Type 3 logs free2pro for
                // new users and basic2pro otherwise. Type 9 checks new user, then basic edition,
                // then falls to pro2ultimate. Other types log nothing.
                switch (upgradePackageInfo.getOrgXcxType()) {
                    case 3:
                        ClickEventStatisticsUtil.eventStatisticsUtil(!AccountHelper.getUser().isNewUser() ? "upgrade_basic2pro" : "upgrade_free2pro");
                        break;
                    case 9:
                        if (AccountHelper.getUser().isNewUser()) {
                            ClickEventStatisticsUtil.eventStatisticsUtil("upgrade_free2ultimate");
                        } else if (AccountHelper.getUser().isBasicEdition()) {
                            ClickEventStatisticsUtil.eventStatisticsUtil("upgrade_basic2ultimate");
                        } else {
                            ClickEventStatisticsUtil.eventStatisticsUtil("upgrade_pro2ultimate");
                        }
                        break;
                }
            } else {
                SimpleDialog.buildConfirmDialog("你正在使用专业版多年服务套餐，暂无法线上更换版本。如需更换到高级的版本，请联系你的上级代理", "我知道了", getActivity())
                        .setCenterGravity().show(getActivity());
            }
        }

    }

    /**
     * Renders a package's points as two row kinds. Type 1 is an EditionDesc title row and type 2
     * is an EditionInfo point row. Each row is cast by its item type, so an item whose getItemType
     * disagrees with its class would fail the cast.
     */
    static class MAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        /**
         * The owning package's getOrgXcxType, fixed at construction; it only picks the tick icon
         * drawn on point rows.
         */
        private int xcxType;


        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {

            switch (item.getItemType()) {
                case 1:
                    UpgradePackageInfo.EditionDesc editionDesc = (UpgradePackageInfo.EditionDesc) item;
                    helper.setText(R.id.tvTitle, editionDesc.getShowName());

                    break;
                case 2:
                    UpgradePackageInfo.EditionInfo info = (UpgradePackageInfo.EditionInfo) item;
                    // The subtitle and price are always set but shown only when non-empty or above
                    // zero. A price of 0 hides the "价值" line entirely.
                    helper.setText(R.id.tvMainTitle, info.getTitle())
                            .setVisible(R.id.tvSecondTitle, !TextUtils.isEmpty(info.getTitleVice()))
                            .setText(R.id.tvSecondTitle, info.getTitleVice())
                            .setVisible(R.id.tvPrice, info.getPrice() > 0)
                            .setText(R.id.tvPrice, "价值：¥" + BigDecimalUtil.trim(BigDecimalUtil.changeF2Y(info.getPrice())));

                    // Types 3 and 9 have their own tick drawables; every other type, 15 included,
                    // uses the basic one.
                    switch (xcxType) {
                        case 3:
                            helper.setImageResource(R.id.imgRight, R.drawable.ic_pro_right);
                            break;
                        case 9:
                            helper.setImageResource(R.id.imgRight, R.drawable.ic_sq_right);
                            break;
                        default:
                            helper.setImageResource(R.id.imgRight, R.drawable.ic_basic_right);
                            break;

                    }
                    break;
            }
        }

        /**
         * Both row layouts are registered here, before any data arrives, so every item type the
         * adapter can meet already has a layout.
         */
        public MAdapter(int xcxType, List<MultiItemEntity> data) {
            super(data);
            this.xcxType = xcxType;
            addItemType(1, R.layout.item_package_info_title);
            addItemType(2, R.layout.item_package_info);
        }
    }
}
