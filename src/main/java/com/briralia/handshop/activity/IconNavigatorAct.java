/*
 * Shows two five-column grids of navigation icons: the top one holds the user's own icons, padded
 * with placeholder entries up to maxCount slots, and the bottom one holds system icons. Loading
 * runs in a chain, customer icons first and then system icons, under one loading dialog. Edit
 * mode, entered by the save button or a long press, shows per-icon action buttons that move system
 * icons between the grids or delete custom ones, and allows dragging in the top grid. Each change
 * sets dataChange, and submitData then sends the full visible order to the server. Back with
 * unsaved edits asks whether to save first.
 */
package com.briralia.handshop.activity;

import com.fasterxml.jackson.databind.JsonNode;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.Interface.SimpleItemTouchHelperCallback;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ItemTouchHelperAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.listener.RecyclerItemClickListener;
import com.briralia.handshop.modle.IconNavModel;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.others.GlideRoundTransform;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CustomerIconListRequest;
import com.briralia.handshop.request.CustomerSortRequest;
import com.briralia.handshop.request.SystemIconListRequest;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已废弃
 */
@Deprecated
public class IconNavigatorAct extends BasicAct {

    /**
     * Request code passed to ModifyIconNavAct; its result code RESULT_CODE means a new icon to
     * insert, while 112 means an edited icon to update in place.
     */
    private final int REQUEST_CODE = 110;
    private final int RESULT_CODE = 111;

    private TextView btnBack;
    private TextView txtTitle;
    private TextView btnSave;
    private TextView btnGuideVideo;
    private RecyclerView topRecycleview;
    private RecyclerView bottomRecycleview;
    private MyAdapter topAdapter;
    private MyAdapter bottomAdapter;
    /**
     * Edit mode flag, read while binding to decide which action buttons show and by back handling
     * to decide whether to prompt.
     */
    private boolean isEditStatu;
    private ItemTouchHelper.Callback callback;
    private ItemTouchHelper.Callback othercallback;
    private ItemTouchHelper touchHelper;
    private ItemTouchHelper othertouchHelper;
    private CommonConfirmDialog commonConfirmDialog;
    /**
     * Set by action clicks and top-grid moves; cleared only when a save succeeds, so a failed save
     * still prompts on back.
     */
    private boolean dataChange;
    private LoadingDialog loading;

    private List<IconNavModel> systemIcon = new ArrayList<>();
    /**
     * After getData succeeds this is the same list object the top adapter holds, so changes made
     * through getmData also show here.
     */
    private List<IconNavModel> datas = new ArrayList<>();
    /**
     * Number of slots in the top grid; real icons plus placeholders fill it.
     */
    private int maxCount = 10;

    int status;
    String videoCourseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_icon_navigator);
        // initView ends by calling getData, which shows the loading dialog, so the layout must
        // already be set.
        initView();
        initVideoCourse();
    }

    @Override
    protected void initView() {
        // Created before getData is called at the end of initView, because getData shows it
        // without a null check.
        if (loading == null) {
            loading = new LoadingDialog(this, "加载中...");
        }

        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btnSave = findViewById(R.id.btn_save);
        btnGuideVideo = findViewById(R.id.btnGuideVideo);

        topRecycleview = (RecyclerView) findViewById(R.id.top_recycleview);
        topAdapter = new MyAdapter();
        topRecycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The grid layout manager is set last, so it is the one in effect: five columns.
        topRecycleview.setLayoutManager(new GridLayoutManager(this, 5));
        topRecycleview.setAdapter(topAdapter);
        // The callback forwards drag events to the adapter's onItemSelect, onItemMove and
        // onItemClear, which act only for the top grid.
        callback = new SimpleItemTouchHelperCallback(topAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(topRecycleview);

        bottomRecycleview = (RecyclerView) findViewById(R.id.bottom_recycleview);
        bottomAdapter = new MyAdapter();
        bottomRecycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        bottomRecycleview.setLayoutManager(new GridLayoutManager(this, 5));
        bottomRecycleview.setAdapter(bottomAdapter);
        othercallback = new SimpleItemTouchHelperCallback(bottomAdapter);
        othertouchHelper = new ItemTouchHelper(othercallback);
        othertouchHelper.attachToRecyclerView(bottomRecycleview);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsaved edits made in edit mode lead to the save prompt; otherwise the screen
                // simply closes.
                if (isEditStatu && dataChange) {
                    showConfirmDialog();
                } else {
                    finish();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is chosen from the state before the flag flips below: while editing,
                // the button goes back to 编辑 and a pending change is submitted.
                if (isEditStatu) {
                    btnSave.setText("编辑");
                } else {
                    btnSave.setText("完成");
                }

                // RecyclerView rebinds on its next layout pass, after the flag below has flipped,
                // so the rows show the new mode's action buttons.
                topAdapter.notifyDataSetChanged();
                bottomAdapter.notifyDataSetChanged();

                if (isEditStatu && dataChange) {
                    // Passing false keeps the screen open after the save.
                    submitData(false);
                }

                isEditStatu = !isEditStatu;
            }
        });

        findViewById(R.id.btnGuideVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.startIconNavigationCourse(IconNavigatorAct.this);
            }
        });

        topRecycleview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(View view, int position, RecyclerView.ViewHolder vh) {
                // Only real icons can start a drag, because they sit ahead of the placeholders;
                // with 7 real icons, positions 0 to 6 qualify.
                if (position < getCount()) {
                    if (!isEditStatu) {
                        btnSave.setText("完成");

                        topAdapter.notifyDataSetChanged();
                        bottomAdapter.notifyDataSetChanged();

                        isEditStatu = !isEditStatu;
                    }

                    // The drag starts whether edit mode was just entered or was already on.
                    touchHelper.startDrag(vh);
                }
            }
        }));

        getData();
    }

    private void initVideoCourse() {
        HttpApiService.api.courseInfo(2, 2, 1)
                .compose(HttpApiService.<JsonNode, ParseData>schedulersParseDataTransformer(new ParseData() {
                    @Override
                    public void parseData(String data) throws AppException {
                        // The parsed name and status go into fields that onSucceed reads once the
                        // request completes.
                        try {
                            JSONObject jo = new JSONObject(data);
                            videoCourseName = jo.optString("buttonName");
                            status = jo.optInt("status");
                        } catch (JSONException e) {

                            // Wraps the JSON failure in the app's own exception type for the
                            // request pipeline.
                            throw new AppException("数据解析异常");
                        }
                    }
                }))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new RequestObserver<ParseData>(this, false) {
                    @Override
                    public void onSucceed(ParseData o) {
                        // The guide button shows only when status is 2, with a leading space
                        // before the course name.
                        if (status == 2) {
                            btnGuideVideo.setVisibility(View.VISIBLE);
                            btnGuideVideo.setText(" " + videoCourseName);
                        } else {
                            btnGuideVideo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 提交信息修改
     *
     * @param isFinish
     */
    private void submitData(boolean isFinish) {
        // Reuses the dialog made in initView and only changes its text; the null check covers a
        // call before initView.
        if (loading == null) {
            loading = new LoadingDialog(this, "保存中...");
        }
        loading.setTipStr("保存中...");
        loading.show();

        ArrayList<IconNavModel> sortedIcons = new ArrayList<>();

        // Top-grid icons are sent in their visible order with placeholders skipped, so the server
        // receives the order the user arranged.
        List<IconNavModel> models = topAdapter.getmData();
        for (int i = 0; i < models.size(); i++) {
            IconNavModel model = models.get(i);
            if (model.isNPC()) {
                continue;
            }
            IconNavModel iconNavBean = new IconNavModel();
            iconNavBean.setCategoryId(model.getCategoryId());
            iconNavBean.setIconDefaultName(model.getLastTitle());
            iconNavBean.setIconDefaultUrl(model.getIconDefaultUrl());
            iconNavBean.setIconName(model.getTitle());
            iconNavBean.setIconUrl(model.getImg());
            // Icons from the top grid are sent with isShow 2; unchosen system icons below get
            // isShow 1.
            iconNavBean.setIsShow(2);
            iconNavBean.setType(model.getType());
            sortedIcons.add(iconNavBean);
        }

        List<IconNavModel> sysIcons = bottomAdapter.getmData();
        for (int i = 0; i < sysIcons.size(); i++) {
            IconNavModel model = sysIcons.get(i);
            // A chosen system icon was already sent from the top list, so skipping it here keeps
            // it from being sent twice.
            if (model.isHasChoosed()) {
                continue;
            }

            IconNavModel iconNavBean = new IconNavModel();
            iconNavBean.setCategoryId(model.getCategoryId());
            iconNavBean.setIconDefaultName(model.getLastTitle());
            iconNavBean.setIconDefaultUrl(model.getIconDefaultUrl());
            iconNavBean.setIconName(model.getTitle());
            iconNavBean.setIsShow(1);
            iconNavBean.setIconUrl(model.getImg());
            iconNavBean.setType(model.getType());
            sortedIcons.add(iconNavBean);
        }

        CustomerSortRequest customerSortRequest = new CustomerSortRequest(sortedIcons);
        customerSortRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // Only a successful save clears dataChange; when isFinish is true, as from the
                // confirm dialog, the screen closes only after that success.
                dataChange = false;
                loading.dismiss();

                if (isFinish) {
                    finish();
                }
            }

            @Override
            public void onFail(int errorCode) {
                // On failure the dialog closes and the screen stays open with dataChange still
                // set.
                loading.dismiss();
            }
        });
        customerSortRequest.start();
    }

    /**
     * 获取自定义图标
     */
    private void getData() {
        // The dialog stays up until getSysIcons finishes; if this request fails, system icons are
        // never requested.
        loading.show();

        CustomerIconListRequest customerIconListRequest = new CustomerIconListRequest();
        customerIconListRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                datas = customerIconListRequest.getDatas();
                // Pads the list with placeholders up to maxCount; 7 returned icons get 3
                // placeholders, and 10 or more get none.
                for (int i = maxCount - datas.size(); i > 0; i--) {
                    IconNavModel add = new IconNavModel();
                    add.setNPC(true);
                    datas.add(add);
                }
                // Type 1 makes this adapter bind as the top grid.
                topAdapter.addDatas(datas, 1);

                // The system icons are fetched only after the top list is set.
                getSysIcons();
            }

            @Override
            public void onFail(int errorCode) {
                if(loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
        customerIconListRequest.start();
    }

    /**
     * 获取系统图标
     */
    private void getSysIcons() {
        SystemIconListRequest systemIconListRequest = new SystemIconListRequest();
        systemIconListRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // Type 2 makes the bottom adapter bind as the system grid; the loading dialog from
                // getData closes here.
                systemIcon = systemIconListRequest.getDatas();
                bottomAdapter.addDatas(systemIcon, 2);
                if(loading.isShowing()) {
                    loading.dismiss();
                }
            }

            @Override
            public void onFail(int errorCode) {
                if(loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
        systemIconListRequest.start();
    }

    /**
     * Counts the real icons in the top list, skipping placeholders; for 7 real icons and 3
     * placeholders it returns 7, which is also the index of the first placeholder.
     */
    private int getCount() {
        int count = 0;
        for (int i = 0; i < topAdapter.getmData().size(); i++) {
            if (!topAdapter.getmData().get(i).isNPC()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Launches this screen from the given activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, IconNavigatorAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored; the extra holds the serialized icon returned by
        // ModifyIconNavAct.
        if (requestCode == REQUEST_CODE && data != null) {
            IconNavModel iconNavModel = (IconNavModel) data.getSerializableExtra("result");
            List<IconNavModel> lists = topAdapter.getmData();
            if (resultCode == RESULT_CODE) {
                int count = getCount();
                // A new icon goes in right after the real ones; with count 7 it lands at index 7,
                // and the last entry is then removed so the list keeps its length. A full grid
                // ignores the result.
                if (count < maxCount) {
                    lists.add(count, iconNavModel);
                } else {
                    return;
                }
                if (count < maxCount) {
                    topAdapter.getmData().remove(lists.size() - 1);
                }
                topAdapter.notifyDataSetChanged();
            } else if (resultCode == 112) {//编辑
                // The top entry with the same id gets the edited image, category, type and title,
                // and only the first match is updated.
                for (int i = 0; i < lists.size(); i++) {
                    IconNavModel temp = lists.get(i);
                    if (iconNavModel.getId() == temp.getId()) {
                        temp.setImg(iconNavModel.getImg());
                        temp.setCategoryId(iconNavModel.getCategoryId());
                        temp.setCategoryName(iconNavModel.getCategoryName());
                        temp.setType(iconNavModel.getType());
                        temp.setTitle(iconNavModel.getTitle());
                        topAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                // A system icon also appears in the bottom grid, so its entry there is updated
                // too; the return ends after the first match.
                if (iconNavModel.isSystem()) {
                    List<IconNavModel> bottomLists = bottomAdapter.getmData();
                    for (int i = 0; i < bottomLists.size(); i++) {
                        IconNavModel temp = bottomLists.get(i);
                        if (iconNavModel.getId() == temp.getId()) {
                            temp.setImg(iconNavModel.getImg());
                            temp.setCategoryId(iconNavModel.getCategoryId());
                            temp.setCategoryName(iconNavModel.getCategoryName());
                            temp.setTitle(iconNavModel.getTitle());
                            temp.setType(iconNavModel.getType());
                            bottomAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held back key fires only once, because repeats are ignored. The back key is reported
        // as handled, so the default back handling never runs. Other keys go to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isEditStatu && dataChange) {
                showConfirmDialog();
            } else {
                IconNavigatorAct.this.finish();
            }
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is made once and reused; its listeners and texts are set again on each call.
     */
    private void showConfirmDialog() {
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }
        commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonConfirmDialog.isShow()) {
                    commonConfirmDialog.dismiss();
                }
                // Saving with true closes the screen only after the server confirms.
                submitData(true);
            }
        });
        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the unsaved edits and leaves.
                commonConfirmDialog.dismiss();
                IconNavigatorAct.this.finish();
            }
        });
        commonConfirmDialog.getTvOk().setText("保存");
        commonConfirmDialog.getTvCancel().setText("不保存");
        commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
        commonConfirmDialog.setAlertStr("图标顺序已改变，是否保存后退出？");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
        commonConfirmDialog.show();
    }

    /**
     * One adapter class serves both grids; the type set by addDatas picks top-grid (1) or
     * system-grid (2) binding and enables touch handling only for the top grid.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> implements ItemTouchHelperAdapter {

        private List<IconNavModel> mData;
        private int type;

        public MyAdapter() {
        }

        public List<IconNavModel> getmData() {
            return mData;
        }

        /**
         * Holds the caller's list itself rather than a copy, so later changes through getmData
         * must be followed by a notify call.
         */
        private void addDatas(List<IconNavModel> datas, int type) {
            mData = datas;
            this.type = type;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(IconNavigatorAct.this).inflate(R.layout.item_icon_nav, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final IconNavModel iconNavModel = mData.get(position);
            if (type == 1) {
                // Placeholders show only the choose drawable, with no title and no action button.
                if (iconNavModel.isNPC()) {
                    holder.ivIcon.setBackgroundResource(R.drawable.choose);

                    holder.action.setVisibility(View.INVISIBLE);
                    holder.iconTitle.setVisibility(View.INVISIBLE);
                    holder.lastTitle.setVisibility(View.GONE);
                } else {
                    holder.iconTitle.setVisibility(View.VISIBLE);
                    holder.lastTitle.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(iconNavModel.getImg())) {
                        holder.ivIcon.setBackgroundResource(R.drawable.shape_icon);
                    } else {
                        ImageProxy.with(holder.ivIcon.getContext())
                                .error(R.drawable.view_erro_circle_shape)
                                .roundTransform(19, GlideRoundTransform.CornerType.ALL)
                                .placeholder(R.drawable.view_erro_circle_shape)
                                .load(iconNavModel.getImg()).into(holder.ivIcon);
                    }

                    holder.iconTitle.setText(iconNavModel.getTitle());
                    // The older title is shown in parentheses only when it is non-empty and
                    // differs from the current title; getTitle must not be null here.
                    if (!TextUtils.isEmpty(iconNavModel.getLastTitle()) && !iconNavModel.getTitle().equals(iconNavModel.getLastTitle())) {
                        holder.lastTitle.setText("(" + iconNavModel.getLastTitle() + ")");
                    }else {
                        holder.lastTitle.setText("");
                    }

                    if (isEditStatu) {
                        // In edit mode a system icon shows the minus-style button, which returns
                        // it to the system grid, and a custom icon shows the close button, which
                        // deletes it.
                        if (iconNavModel.isSystem()) {
                            holder.actionIcon.setBackgroundResource(R.drawable.jian);
                        } else {
                            holder.actionIcon.setBackgroundResource(R.drawable.close_icon);
                        }
                        holder.action.setVisibility(View.VISIBLE);
                    } else {
                        holder.action.setVisibility(View.INVISIBLE);
                    }
                }

            } else {
                if (TextUtils.isEmpty(iconNavModel.getImg())) {
                    holder.ivIcon.setBackgroundResource(R.drawable.shape_icon);
                } else {
                    ImageProxy.with(holder.ivIcon.getContext())
                            .error(R.drawable.view_erro_circle_shape)
                            .roundTransform(19, GlideRoundTransform.CornerType.ALL)
                            .placeholder(R.drawable.view_erro_circle_shape)
                            .load(iconNavModel.getImg()).into(holder.ivIcon);
                }

                if (isEditStatu) {
                    // In edit mode an unchosen system icon gets an add button; a chosen one is
                    // greyed with the overlay shown and cannot be added again.
                    if (!iconNavModel.isHasChoosed()) {
                        holder.actionIcon.setBackgroundResource(R.drawable.add);
                        holder.action.setVisibility(View.VISIBLE);

                        holder.flux.setVisibility(View.GONE);

                        holder.iconTitle.setTextColor(Color.parseColor("#555555"));
                        holder.lastTitle.setTextColor(Color.parseColor("#555555"));
                    } else {
                        holder.action.setVisibility(View.INVISIBLE);

                        holder.flux.setVisibility(View.VISIBLE);

                        holder.iconTitle.setTextColor(Color.parseColor("#aaaaaa"));
                        holder.lastTitle.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                } else {
                    // Outside edit mode no action button shows, but chosen icons stay greyed so
                    // the user can see which are in use.
                    if (!iconNavModel.isHasChoosed()) {
                        holder.action.setVisibility(View.INVISIBLE);
                        holder.flux.setVisibility(View.GONE);

                        holder.iconTitle.setTextColor(Color.parseColor("#555555"));
                        holder.lastTitle.setTextColor(Color.parseColor("#555555"));
                    } else {
                        holder.action.setVisibility(View.INVISIBLE);
                        holder.flux.setVisibility(View.VISIBLE);

                        holder.iconTitle.setTextColor(Color.parseColor("#aaaaaa"));
                        holder.lastTitle.setTextColor(Color.parseColor("#aaaaaa"));
                    }
                }

                holder.iconTitle.setText(iconNavModel.getTitle());
                if (!TextUtils.isEmpty(iconNavModel.getLastTitle()) && !iconNavModel.getTitle().equals(iconNavModel.getLastTitle())) {
                    holder.lastTitle.setText("(" + iconNavModel.getLastTitle() + ")");
                }else {
                    holder.lastTitle.setText("");
                }
            }

            // Bound again on every bind, so the listener captures the icon currently at this
            // position.
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataChange = true;

                    if (type == 1) {
                        // A system icon is found in the top list by id, removed, and replaced by a
                        // placeholder at the end, keeping the list length and the
                        // real-before-placeholder order.
                        if (iconNavModel.isSystem()) {
                            int size = topAdapter.getmData().size();
                            for (int i = 0; i < size; i++) {
                                if (iconNavModel.getId() == topAdapter.getmData().get(i).getId()) {
                                    topAdapter.getmData().remove(i);
                                    break;
                                }
                            }
                            IconNavModel add = new IconNavModel();
                            add.setNPC(true);
                            topAdapter.getmData().add(add);

                            int bottomSize = bottomAdapter.getmData().size();
                            for (int i = 0; i < bottomSize; i++) {
                                if (iconNavModel.getId() == bottomAdapter.getmData().get(i).getId()) {
                                    // Clearing the flag makes the icon addable again in the bottom
                                    // grid and includes it in the next submission with isShow 1.
                                    bottomAdapter.getmData().get(i).setHasChoosed(false);
                                    break;
                                }
                            }

                            topAdapter.notifyDataSetChanged();
                            bottomAdapter.notifyDataSetChanged();
                        } else {
                            // A custom icon is removed by equals from the top list and a
                            // placeholder is appended; both grids then rebind.
                            topAdapter.getmData().remove(iconNavModel);
                            IconNavModel add = new IconNavModel();
                            add.setNPC(true);
                            topAdapter.getmData().add(add);

                            topAdapter.notifyDataSetChanged();
                            bottomAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Adding a system icon inserts it at the first placeholder slot and drops
                        // the last entry; with count 7 the icon goes to index 7 and the size stays
                        // 10. A full grid ignores the click.
                        int count = getCount();
                        if (count < maxCount) {
                            // Marking it chosen greys it in the bottom grid and makes submitData
                            // skip it there.
                            iconNavModel.setHasChoosed(true);
                            topAdapter.getmData().add(count, iconNavModel);
                        } else {
                            return;
                        }
                        if (count < maxCount) {
                            topAdapter.getmData().remove(topAdapter.getItemCount() - 1);
                        }

                        topAdapter.notifyDataSetChanged();
                        bottomAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Tapping an icon opens the edit screen only in the top grid outside edit mode; the
            // result comes back in onActivityResult.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1 && !isEditStatu) {
                        ModifyIconNavAct.start(IconNavigatorAct.this, iconNavModel, REQUEST_CODE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before addDatas runs the list is null and the grid shows nothing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Moves apply only to the top grid and only when it has at least two real icons.
            int curr = getCount();
            if (type == 1) {
                if (curr <= 1) {
                    return;
                }
            } else {
                return;
            }
            dataChange = true;

            int srcPosition = srcHolder.getAdapterPosition();
            int targetPosition = targetHolder.getAdapterPosition();
            // The target is clamped to the last real icon so placeholders never move; with 7 real
            // icons, a drop at position 9 becomes 6.
            if (targetPosition > curr - 1) {
                targetPosition = curr - 1;
            }
            if (srcPosition < curr && targetPosition < curr) {
                IconNavModel tmp = topAdapter.getmData().get(srcPosition);
                topAdapter.getmData().remove(srcPosition);
                topAdapter.getmData().add(targetPosition, tmp);
                // Both positions are below the real count, so only real icons are reordered.
                notifyItemMoved(srcPosition, targetPosition);
            }
            // Resets the scale from onItemSelect after each move step.
            onItemClear(srcHolder);
        }

        @Override
        public void onItemDissmiss(RecyclerView.ViewHolder srcHolder) {
            // Swipe removal in the top grid deletes the row without appending a placeholder, so
            // the list gets shorter by one.
            if (type == 1) {
                int position = srcHolder.getAdapterPosition();
                topAdapter.getmData().remove(position);
                notifyItemRemoved(position);
            } else {
                return;
            }
        }

        @Override
        public void onItemSelect(RecyclerView.ViewHolder srcHolder) {
            if (type == 1) {
                srcHolder.getAdapterPosition();
                // Enlarges the dragged top-grid icon by ten percent until onItemClear resets it.
                srcHolder.itemView.setScaleX(1.1f);
                srcHolder.itemView.setScaleY(1.1f);
            } else {
                return;
            }
        }

        @Override
        public void onItemClear(RecyclerView.ViewHolder targetHolder) {
            if (type == 1) {
                targetHolder.itemView.setScaleX(1.0f);
                targetHolder.itemView.setScaleY(1.0f);
            } else {
                return;
            }
        }

        /**
         * Caches the item views that onBindViewHolder sets up for each row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivIcon;
            /**
             * Overlay shown over system icons that are already in the top grid.
             */
            private View flux;
            private TextView iconTitle;
            private TextView lastTitle;
            private LinearLayout content;
            /**
             * Container for the add, remove or delete button; its icon depends on the grid, the
             * mode and the kind of icon.
             */
            private RelativeLayout action;
            private ImageView actionIcon;

            public MyViewHolder(View itemView) {
                super(itemView);

                ivIcon = itemView.findViewById(R.id.ivIcon);
                actionIcon = itemView.findViewById(R.id.action_icon);
                flux = itemView.findViewById(R.id.flux);
                iconTitle = itemView.findViewById(R.id.icon_title);
                lastTitle = itemView.findViewById(R.id.last_title);
                content = itemView.findViewById(R.id.content);
                action = itemView.findViewById(R.id.action);
            }

        }
    }
}
