/*
 * Lists the visitors of a goods item or of a TYPE_DYNAMIC entry, page by page. start packs the
 * image URL, name, id and type into the intent. initView reads them back, fills the header and
 * triggers the first refresh. loadData requests records for the id and type, and hands results or
 * failure to BaseListActivity's refreshing and refreshingFail. MAdapter draws each visitor row.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.VisitRecordInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.SpaceItemDecoration;

import java.util.List;

public class VisitHistoryActivity extends BaseListActivity {
    @BindView(R.id.imgGood)
    ImageView imgGood;
    @BindView(R.id.tvGoodTitle)
    TextView tvGoodTitle;
    @BindView(R.id.tvDynamicLabel)
    TextView tvDynamicLabel;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Id of the item whose visits are listed; it is 0 when the intent carries none.
     */
    private long id;
    public static final int TYPE_GOOD = 1;
    public static final int TYPE_DYNAMIC = 2;
    private String imgUrl;
    private String name;
    private int type;

    /**
     * Defaults to TYPE_GOOD, so callers of this overload always get the goods header with its
     * image.
     */
    public static void start(FragmentActivity activity, String imgUrl, String name, long id) {
        start(activity, imgUrl, name, id, TYPE_GOOD);
    }

    public static void start(FragmentActivity activity, String imgUrl, String name, long id, int type) {
        ViewUtils.startActivity(new Intent(activity, VisitHistoryActivity.class)
                .putExtra(IntentExtraConstants.EXTRA_URL, imgUrl)
                .putExtra(IntentExtraConstants.EXTRA_NAME, name)
                .putExtra(IntentExtraConstants.EXTRA_ID, id)
                .putExtra(IntentExtraConstants.EXTRA_TYPE, type), activity);
    }


    @Override
    protected void initView() {
        super.initView();
        // Missing extras fall back to TYPE_GOOD and id 0. id and type are read before autoRefresh
        // is called, and loadData sends both in its request.
        type = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, TYPE_GOOD);
        id = getIntent().getLongExtra(IntentExtraConstants.EXTRA_ID, 0);
        imgUrl = getIntent().getStringExtra(IntentExtraConstants.EXTRA_URL);
        name = getIntent().getStringExtra(IntentExtraConstants.EXTRA_NAME);
        titleBar.setTitle(getString(R.string.str_visit_history));
        tvGoodTitle.setText(name);
        // Only goods show the loaded image; any other type hides it and shows the dynamic label
        // instead.
        if (type == TYPE_GOOD) {
            ImageProxy.load(ImageProxy.makeHttpUrl(imgUrl), imgGood, R.drawable.shape_type3, 5);
        } else {
            imgGood.setVisibility(View.GONE);
            tvDynamicLabel.setVisibility(View.VISIBLE);
        }

        // The dp_10 offset is passed as SpaceItemDecoration's third argument; the other three are
        // zero.
        recycleView.addItemDecoration(new SpaceItemDecoration(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0));
        autoRefresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_browse_history;
    }

    @Override
    BaseQuickAdapter getAdapter() {
        return new MAdapter(null);
    }

    @Override
    public void loadData(int page) {
        // The base class's loadData runs before the request is built.
        super.loadData(page);
        // Staff clients query with their parent organisation's id; everyone else uses their own
        // org id.
        long orgId;
        if (AccountHelper.isStaffClient()) {
            orgId = AccountHelper.getPersonnelInfo().getParentOrgInfo().getId();
        } else {
            orgId = AccountHelper.getUser().getOrgId();
        }
        // The request always asks for 20 records per page for the given page and type. On success
        // the page's list goes to refreshing, and on error refreshingFail is called.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getGoodBrowseRecord(AccountHelper.getUser().getOrgId(), id
                , orgId, page, 20, type), getLifecycle()).subscribe(new BaseObserver<Data<List<VisitRecordInfo>>>() {
            @Override
            protected void fire(Data<List<VisitRecordInfo>> data) throws Exception {
                refreshing(data.getData());
            }

            @Override
            public void onError(int i, String msg) {
                refreshingFail();
            }
        });
    }

    /**
     * Inner, not static, so getString in convert resolves through the activity.
     */
    class MAdapter extends BaseQuickAdapter<VisitRecordInfo, BaseViewHolder> {

        public MAdapter(List<VisitRecordInfo> data) {
            super(R.layout.item_browse_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VisitRecordInfo item) {
            // Avatars are circle-cropped, with the round default head as placeholder.
            ImageProxy.loadAsCircleCrop(item.getAvatarUrl(), (ImageView) helper.getView(R.id.imgHead), R.drawable.def_head_icon_round);
            // An empty nickname falls back to the generic WeChat-user string. Gender 1 shows the
            // boy icon, and any other value, including unset, shows the girl icon.
            helper.setText(R.id.tvNickName, TextUtils.isEmpty(item.getNickName()) ? mContext.getString(R.string.str_wx_user) : item.getNickName())
                    .setImageResource(R.id.imgSex, item.getGender() == 1 ? R.drawable.boy : R.drawable.girl);

            // The create time is formatted with the pattern "yyyy-M-dd HH:mm:ss", inserted into
            // the format_recently_browse_time string, and parsed as HTML, so markup in that
            // resource is rendered.
            helper.setText(R.id.tvLastVisitorTime,
                    StringUtil.fromHtml(String.format(getString(R.string.format_recently_browse_time),
                            TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", item.getCreateTime()))));
        }
    }
}
