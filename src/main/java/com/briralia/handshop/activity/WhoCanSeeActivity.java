/*
 * Lets the user choose who can see an item through four visibility types: 1 and 2 plain choices, 3
 * and 4 each paired with a list of fan groups. The current type lives in visibleType and
 * lastSelectView, and selectVisibleType switches the check icons, list visibility and group
 * selections together. loadData fetches the groups once and fills both Adapters, applying the
 * preselection passed in through start. Pressing the right-hand button returns visibleType plus
 * either null or a two-element array of comma-joined group ids and titles through setResult, which
 * callers receive from the Observable that start returns.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.dynamic.FansGroup;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class WhoCanSeeActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.ivCheckAll)
    ImageView ivCheckAll;
    @BindView(R.id.layoutCheckAll)
    LinearLayout layoutCheckAll;
    @BindView(R.id.ivCheckPrivate)
    ImageView ivCheckPrivate;
    @BindView(R.id.layoutCheckPrivate)
    LinearLayout layoutCheckPrivate;
    @BindView(R.id.ivCheckPart)
    ImageView ivCheckPart;
    @BindView(R.id.ivPartTurn)
    ImageView ivPartTurn;
    @BindView(R.id.layoutCheckPart)
    LinearLayout layoutCheckPart;
    @BindView(R.id.recycleViewPart)
    RecyclerView recycleViewPart;
    @BindView(R.id.ivCheckPeject)
    ImageView ivCheckPeject;
    @BindView(R.id.ivPejectTurn)
    ImageView ivPejectTurn;
    @BindView(R.id.layoutCheckPeject)
    LinearLayout layoutCheckPeject;
    @BindView(R.id.recycleViewPeject)
    RecyclerView recycleViewPeject;

    @Override
    protected int layoutId() {
        return R.layout.activity_who_can_see;
    }

    Adapter adapterPart;
    Adapter adapterPeject;
    /**
     * Current choice, 1 to 4; it is 0 when no extra was passed, and then no check icon is shown
     * until the user taps a row.
     */
    int visibleType;
    /**
     * Group ids to preselect, split from a comma list in start; null when none were given.
     */
    String[] groupId;

    @Override
    protected void initView() {
        visibleType = getIntent().getIntExtra("visibleType", 0);
        groupId = getIntent().getStringArrayExtra("groupId");
        // Hard-coded title and right-button text; the button is the only way to return a result
        // other than the default.
        txtTitle.setText("谁可以看");
        btnRightTxt.setTextColor(ColorUtil.getThemeColor());
        btnRightTxt.setText("完成");
        btnRightTxt.setVisibility(View.VISIBLE);
        recycleViewPeject.setLayoutManager(new LinearLayoutManager(this));
        // The Adapter type (4 or 3) only changes which selected-check icon convert draws.
        recycleViewPeject.setAdapter(adapterPeject = new Adapter(4));
        recycleViewPart.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPart.setAdapter(adapterPart = new Adapter(3));
        // Runs before loadData, while both adapters are still empty, so its clear() and notify
        // calls have no items to touch yet.
        selectVisibleType(visibleType);
        loadData();
    }

    private void loadData() {
        // Bound to the lifecycle; on success both adapters get lists built from the same response.
        HttpApiService.createLifecycleRequest(HttpApiService.api.fansGroup(), getLifecycle())
                .subscribe(new RequestObserver<List<FansGroup>>() {
                    @Override
                    public void onSucceed(List<FansGroup> data) {
                        // Both lists come from the same data, so the two adapters hold the same
                        // FansGroup objects, and a select flag set through one shows in the other.
                        adapterPart.setNewData(initRecycleViewData(4, visibleType, data));
                        adapterPeject.setNewData(initRecycleViewData(3, visibleType, data));
                    }
                });
    }

    /**
     * Copies the references into a new list and, only when type equals visibleType, marks matching
     * ids; for example, groupId ["5","9"] with visibleType 3 selects groups 5 and 9 when type is
     * 3, and leaves the list untouched when type is 4.
     */
    private List<FansGroup> initRecycleViewData(int type, int visibleType, List<FansGroup> data) {
        List<FansGroup> recycleViewData = new ArrayList<>();
        recycleViewData.addAll(data);
        if (groupId != null && groupId.length > 0&&type==visibleType) {
            for (FansGroup fansGroup : recycleViewData) {
                for (int i = 0, length = groupId.length; i < length; i++) {
                    if (fansGroup.getId().equals(groupId[i])) {
                        fansGroup.setSelect(true);
                    }
                }
            }
        }
        return recycleViewData;
    }

    /**
     * Starts with no preset, so visibleType reads as 0 and groupId as null.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity) {
        Intent intent = new Intent(activity, WhoCanSeeActivity.class);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity activity, int visibleType, String groupId) {
        Intent intent = new Intent(activity, WhoCanSeeActivity.class);
        intent.putExtra("visibleType", visibleType);
        // With "5,9" the extra becomes ["5","9"]; a null or empty string leaves the extra unset,
        // so initView reads null.
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("groupId", groupId.split(","));
        }
        return new ActivityResultUtil(activity).startForResult(intent);
    }


    /**
     * Each layout maps to a visibility type from 1 to 4, and the right button submits.
     */
    @OnClick({R.id.layoutCheckAll, R.id.layoutCheckPrivate, R.id.layoutCheckPart, R.id.layoutCheckPeject, R.id.btn_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCheckAll:
                selectVisibleType(1);
                break;
            case R.id.layoutCheckPrivate:
                selectVisibleType(2);
                break;
            case R.id.layoutCheckPart:
                selectVisibleType(3);
                break;
            case R.id.layoutCheckPeject:
                selectVisibleType(4);
                break;
            case R.id.btn_right_txt:
                verify();
                break;
        }
    }

    /**
     * Reads the selection from the adapter that matches the current type; types 1 and 2 carry no
     * groups.
     */
    private void verify() {
        if (visibleType == 4) {
            save(adapterPeject.getGroup());
        } else if (visibleType == 3) {
            save(adapterPart.getGroup());
        } else {
            save(null);
        }
    }

    /**
     * Types 3 and 4 need at least one group; getGroup returns null when nothing is selected, which
     * shows the notice and keeps the screen open.
     */
    private void save(String[] group) {
        if ((visibleType == 3 || visibleType == 4) &&
                DataUtil.arrayIsNull(group)) {
            CommonConfirmDialog.buildKnow(this, true).setAlertStr("请至少选择一个标签")
                    .show();
            return;
        }
        // The result carries visibleType and the group array, or null for types 1 and 2.
        Intent intent = new Intent();
        intent.putExtra("visibleType",visibleType);
        intent.putExtra("group",group);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * The check icon currently shown; it is hidden at the start of the next selection.
     */
    ImageView lastSelectView;

    /**
     * Moves the check mark to the chosen row. Types 1 and 2 collapse both lists and clear every
     * selection, while 3 and 4 toggle their own list, collapse the other one and clear the other
     * adapter.
     */
    private void selectVisibleType(int type) {
        if (lastSelectView != null) {
            lastSelectView.setVisibility(View.INVISIBLE);
        }
        switch (type) {
            case 1:
                ivCheckAll.setVisibility(View.VISIBLE);
                lastSelectView = ivCheckAll;
                recycleViewPart.setVisibility(View.GONE);
                recycleViewPeject.setVisibility(View.GONE);
                adapterPeject.clear();
                adapterPart.clear();
                break;
            case 2:
                ivCheckPrivate.setVisibility(View.VISIBLE);
                lastSelectView = ivCheckPrivate;
                recycleViewPeject.setVisibility(View.GONE);
                recycleViewPart.setVisibility(View.GONE);
                adapterPeject.clear();
                adapterPart.clear();
                break;
            case 3:
                ivCheckPart.setVisibility(View.VISIBLE);
                // Tapping type 3 again collapses the list instead of reopening it, and the arrow
                // is set from the new state: turn_adown when hidden, turn_top when shown.
                recycleViewPart.setVisibility(recycleViewPart.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivPartTurn.setImageResource(recycleViewPart.getVisibility() != View.VISIBLE ? R.drawable.turn_adown : R.drawable.turn_top);
                recycleViewPeject.setVisibility(View.GONE);
                // Because both adapters share the same FansGroup objects, this clear also resets
                // the flags shown here, and notifyDataSetChanged then redraws them.
                adapterPeject.clear();
                lastSelectView = ivCheckPart;
                adapterPart.notifyDataSetChanged();
                break;
            case 4:
                ivCheckPeject.setVisibility(View.VISIBLE);
                recycleViewPeject.setVisibility(recycleViewPeject.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivPejectTurn.setImageResource(recycleViewPeject.getVisibility() != View.VISIBLE ? R.drawable.turn_adown : R.drawable.turn_top);
                recycleViewPart.setVisibility(View.GONE);
                adapterPart.clear();
                lastSelectView = ivCheckPeject;
                adapterPeject.notifyDataSetChanged();
                break;
        }
        // Set even for a value outside 1 to 4, where no icon changes.
        this.visibleType = type;
    }

    /**
     * Row adapter for one group list; selection is kept both in each FansGroup's flag and in
     * selectFansGroupList.
     */
    class Adapter extends BaseQuickAdapter<FansGroup, BaseViewHolder> {
        int type;
        /**
         * Updated in convert, and brought in line with the select flags of all data by getGroup,
         * which reads it.
         */
        public List<FansGroup> selectFansGroupList = new ArrayList<>();

        public Adapter(int type) {
            // Starts with no data until loadData calls setNewData.
            super(R.layout.item_dynamic_see_group, null);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, FansGroup item) {
            helper.setText(R.id.tvGroupName, item.getTitle());
            ImageView ivCheckChild = helper.getView(R.id.ivCheckChild);
            if (item.isSelect()) {
                if (!selectFansGroupList.contains(item)) {
                    selectFansGroupList.add(item);
                }
                if (type == 4) {
                    ivCheckChild.setImageResource(R.drawable.check_red1);
                } else {
                    ivCheckChild.setImageResource(R.drawable.yixuan_red);
                }
            } else {
                selectFansGroupList.remove(item);
                ivCheckChild.setImageResource(R.drawable.weixuan1);
            }
            // Tapping a row flips its flag and rebinds just that position, so convert updates the
            // tracked list and the icon.
            helper.itemView.setOnClickListener(v -> {
                item.setSelect(!item.isSelect());
                notifyItemChanged(helper.getAdapterPosition());
            });
        }


        /**
         * First brings the tracked list into line with every item's flag, then joins the ids and
         * titles in list order; for example, selected groups 5 "A" and 9 "B" give ["5,9", "A,B"],
         * and no selection gives null.
         */
        public String[] getGroup() {
            StringBuilder id = new StringBuilder();
            StringBuilder name = new StringBuilder();
            for (FansGroup group : getData()) {
                if (!group.isSelect()) {
                    selectFansGroupList.remove(group);
                } else if (!selectFansGroupList.contains(group)) {
                    selectFansGroupList.add(group);
                }
            }
            if (!DataUtil.listIsNull(selectFansGroupList)) {
                int size = selectFansGroupList.size();
                FansGroup fansGroup;
                for (int i = 0; i < size; i++) {
                    fansGroup = selectFansGroupList.get(i);
                    // The last entry gets no trailing comma.
                    if (i == size - 1) {
                        id.append(fansGroup.getId());
                        name.append(fansGroup.getTitle());
                    } else {
                        id.append(fansGroup.getId()).append(",");
                        name.append(fansGroup.getTitle()).append(",");
                    }
                }
            }
            return !TextUtils.isEmpty(id.toString()) ? new String[]{id.toString(),name.toString()} : null;
        }

        /**
         * Resets the tracking list and every flag without notifying; the caller either redraws or
         * hides the list.
         */
        private void clear() {
            selectFansGroupList.clear();
            List<FansGroup> data = getData();
            if (!DataUtil.listIsNull(data)) {
                for (FansGroup fansGroup : data) {
                    fansGroup.setSelect(false);
                }
            }
        }
    }
}
