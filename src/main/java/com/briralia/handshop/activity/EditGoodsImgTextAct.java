/*
 * Lets a user edit an ordered list of image, text, video and divider blocks that describe a
 * product or, for order type 3, an appointment, then hands the edited list back to the screen that
 * launched it. The list arrives as a serializable intent extra and lives in the adapter's data
 * list while editing. It is returned in finish, which both the back and the save buttons call. New
 * blocks go in at insertPosition, which the add buttons on each row choose; image and text blocks
 * come back through onActivityResult, while videos and dividers are inserted directly. Tapping a
 * row opens an editor for its type, whose result code says whether the block was changed or
 * removed. A guide overlay and the save button's enabled state follow whether the list is empty.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.EditGoodsImgTextAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.CommonListSelectDialog;
import com.briralia.handshop.dialog.SaveVideoDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.listener.OnRecyclerItemClickListener;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the whole editing session in the adapter's data list; the fields below only remember where
 * the next insertion or edit applies and which guide views are showing.
 */
public class EditGoodsImgTextAct extends BasicAct   implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private View btnKnow;
    private EditGoodsImgTextAdapter mAdapter;
    /**
     * Items passed in by start; null when the launcher had no items, because start then leaves the
     * extra out.
     */
    private ArrayList<ImageTextHybrid> mHybrids;
    /**
     * Request codes for picking new images and for writing a new text block; edits of existing
     * blocks use the block's index as the request code instead.
     */
    private final int REQUEST_CODE_ADD_IMAGE = 1000;
    private final int REQUEST_CODE_ADD_TEXT = 10001;
    /**
     * Index of the block being edited, also used as the request code for its editor, so
     * onActivityResult can match the result to the block at that index.
     */
    private int requestCodePosition;
    private SaveVideoDialog saveVideoDialog;
    /**
     * Index where the next new block goes: a row's top add button gives the row's own index, its
     * bottom add button gives index + 1, and the empty-list add button gives 0.
     */
    private int insertPosition = 0;
    /**
     * True when the insertion came from a top add button; after images are added it makes the list
     * scroll to the first new image instead of the last.
     */
    private boolean isAddTopItem = false;
    private View viewShade;
    private View btnAddItem;
    private View viewDragGuide;
    private TextView txtTitle;
    private View btnBack;
    private int type;
    private TextView btnSave;
    private View ivArrow;
    private View tvDesc;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_godds_img_text);
        // getSerializableExtra gives null when start left the extra out for an empty list.
        mHybrids = (ArrayList<ImageTextHybrid>) getIntent().getSerializableExtra("hybrids");
        // Defaults to 1 when absent; only the value 3 changes the title below.
        type = getIntent().getIntExtra("orderType", 1);
        mRecyclerView = findViewById(R.id.rlView);
        // The adapter starts without items; initListView fills its data list from mHybrids.
        mAdapter = new EditGoodsImgTextAdapter(null);
        viewShade = findViewById(R.id.view_shade);
        btnAddItem = findViewById(R.id.btn_add_item);
        viewDragGuide = findViewById(R.id.view_drag_guide);
        txtTitle = findViewById(R.id.txt_title);
        btnBack = findViewById(R.id.btn_back);
        ivArrow = findViewById(R.id.iv_arrow);
        tvDesc = findViewById(R.id.tv_desc);
        btnKnow = findViewById(R.id.btn_know);
        btnSave = (TextView) findViewById(R.id.btn_save);

        // orderType 3 is an appointment
        if (type == 3) {
            txtTitle.setText("编辑预约详情");
        } else {
            txtTitle.setText("编辑商品详情");
        }

        btnSave.setOnClickListener(this);
        viewShade.setOnClickListener(this);
        btnAddItem.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        viewDragGuide.setOnClickListener(this);
        // Runs after every view field is assigned, because initListView shows or hides the guide
        // views.
        initListView();
    }


    private void initListView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.openLoadAnimation(new CustomAnimation());

        // With existing blocks the guide overlay is hidden and save is enabled; with none, the
        // guide and the add button are shown and save stays disabled.
        if (!DataUtil.listIsNull(mHybrids)) {
            mAdapter.getData().addAll(mHybrids);

            // The drag hint appears only when the stored preference asks for it; tapping it hides
            // it through onClick.
            if(PreferUtil.getInstance().isDragGuide()){
                viewDragGuide.setVisibility(View.VISIBLE);
            }
            hideGuide();

        } else {
            showGuide();
        }
        mRecyclerView.setAdapter(mAdapter);

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // With the linear layout set in initListView only vertical drags are allowed;
                // swipe flags are 0 in both branches.
                int dragFlags = 0;
                if ((recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves the dragged block one step at a time with adjacent swaps, so the blocks in
                // between keep their order. Dragging from 1 to 4 swaps (1,2), (2,3) and (3,4),
                // which leaves the dragged block at 4 and shifts the former blocks 2 to 4 up to 1
                // to 3.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mAdapter.getData(), i, i - 1);
                    }
                }
                // Only the moved row is animated here; the row add buttons are refreshed when the
                // gesture ends in clearView.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                mAdapter.showBtnAdd();
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when a gesture ends: shows again the add buttons that were hidden at
                // long-press and rebinds every row.
                super.clearView(recyclerView, viewHolder);
                mAdapter.showBtnAdd();
                mAdapter.notifyDataSetChanged();
            }
        });

        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Hides the row add buttons while a block is being moved; clearView shows them
                // again.
                mAdapter.hideBtnAdd();
                mItemTouchHelper.startSwipe(vh);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);  //震动70ms
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_top_add:
                        insertPosition = position;
                        isAddTopItem = true;
                        showSelectDialog();
                        break;
                    case R.id.tv_bottom_add:
                        insertPosition = position + 1;
                        isAddTopItem = false;
                        showSelectDialog();
                        break;
                    case R.id.tv_close:
                        // The block is deleted only after the user confirms; position is the one
                        // captured when the close button was tapped.
                        CommonConfirmDialog.build(EditGoodsImgTextAct.this, false).setAlertStr("确定删除该条详情介绍段落吗？").visibleOKbtn().rxShow().subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean bl) throws Exception {
                                if (bl) {
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyDataSetChanged();
                                    // Drops the adapter's add-button state at the same index as
                                    // well, and emptyView restores the empty state when this was
                                    // the last block.
                                    mAdapter.removeBtnAdd(position);
                                    emptyView();
                                }
                            }
                        });
                        break;
                    case R.id.view_item:
                        ImageTextHybrid item = (ImageTextHybrid) adapter.getItem(position);
                        // The block's index doubles as the editor's request code and is matched
                        // again in onActivityResult.
                        requestCodePosition = position;
                        // 1 image, 2 text, 3 video
                        switch (item.getType()) {
                            case 2:
                                GoodsTextAct.start(EditGoodsImgTextAct.this, item.text, requestCodePosition);
                                break;
                            case 1:
                                GoodsImageAct.start( EditGoodsImgTextAct.this, item, requestCodePosition);
                                break;
                            case 3:
                                GoodsVideoAct.start(EditGoodsImgTextAct.this, item.video, item.getVideoVoverImage(), requestCodePosition);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Acts only once the last block is gone: shows the add button and disables save, while the
     * guide overlay stays hidden.
     */
    private void emptyView() {
        if (mAdapter.getData().isEmpty()) {
            btnAddItem.setVisibility(View.VISIBLE);
            disabledPreviewAndSaveBtn();
        }
    }


    /**
     * Returns an empty string for null, passes network images through ImageProxy.makeHttpUrl and
     * returns local paths unchanged.
     */
    private String getImageCoverUrl(ImageTextHybrid hybrid) {
        if (hybrid == null) {
            return "";
        }

        if (hybrid.isNetImage) {
            return ImageProxy.makeHttpUrl(hybrid.img);
        } else {
            return hybrid.img;
        }
    }

    /**
     * Offers four choices; fire receives the chosen index in list order: video, image, text,
     * divider. The chosen block goes in at insertPosition.
     */
    private void showSelectDialog() {
        ArrayList<KeyValue> items = new ArrayList<>();
        items.add(new KeyValue("a", "视频"));
        items.add(new KeyValue("b", "图片"));
        items.add(new KeyValue("c", "文字"));
        items.add(new KeyValue("d", "分割线"));
        new CommonListSelectDialog(items).rxShow(this).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void fire(Integer integer) throws Exception {
                switch (integer.intValue()) {
                    case 0:
                        // Adding is allowed only while fewer than 5 video blocks exist: with 4 the
                        // video dialog opens, with 5 a notice is shown instead.
                        if(checkVideoCount()< 5){
                            saveVideoDialog.show(true);
                        }else {
                            CommonConfirmDialog.buildKnow(EditGoodsImgTextAct.this, true).setAlertStr("为保证小程序页面加载效果，<br>最多添加5个视频")
                                    .show();
                        }

                        break;
                    case 1:
                        if (checkImageCount() < 50) {
                            // The picker limit subtracts only existing images. For example,
                            // 10 items of which 3 are images allows at most 47 more picks.
                            openPhote(REQUEST_CODE_ADD_IMAGE, 50 - checkImageCount(), true);
                        } else {
                            CommonConfirmDialog.buildKnow(EditGoodsImgTextAct.this, true).setAlertStr("为保证小程序页面加载效果，<br>最多添加50张图片")
                                    .show();
                        }

                        break;
                    case 2:
                        GoodsTextAct.start(EditGoodsImgTextAct.this, REQUEST_CODE_ADD_TEXT);
                        break;
                    case 3:
                        // divider line
                        ImageTextHybrid hybrid = new ImageTextHybrid();
                        hybrid.setType(ImageTextHybrid.TYPE_LINE);
                        hybrid.setLineType(1);
                        mAdapter.addData(insertPosition, hybrid);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // The callback receives the video as param[0] and its local cover path as param[1].
        saveVideoDialog = new SaveVideoDialog(this, new ParamCallBack<String[]>() {
                    @Override
                    public void onCall(String[] param) {
                        // A new video block makes the list non-empty, so the add button is hidden
                        // and save is enabled before the block is inserted at insertPosition.
                        btnAddItem.setVisibility(View.GONE);
                        enabledPreviewAndSaveBtn();
                        ImageTextHybrid hybrid = new ImageTextHybrid();
                        hybrid.setType(ImageTextHybrid.TYPE_VIDEO);
                        hybrid.setVideo(param[0]);
                        hybrid.setVideoLocalCoverImgPath(param[1]);
                        mAdapter.addData(insertPosition,hybrid);
                        // Points requestCodePosition at the new block so the video editor opened
                        // next returns its changes to it; the cover passed is empty because only a
                        // local cover path exists so far.
                        requestCodePosition = insertPosition;
                        GoodsVideoAct.start(EditGoodsImgTextAct.this, hybrid.video, "", requestCodePosition);
                        ViewUtils.showToast("插入视频成功");
                    }
                });
    }

    /**
     * Counts video blocks across the whole list for the limit of 5.
     */
    private int checkVideoCount() {
        int flag = 0;
        List<ImageTextHybrid> hybrids = mAdapter.getData();
        for (ImageTextHybrid hybrid : hybrids) {
            if (hybrid.getType() == ImageTextHybrid.TYPE_VIDEO) {
                flag++;
            }
        }
        return flag;
    }

    /**
     * Counts image blocks only; text, video and divider blocks do not count toward the limit of
     * 50.
     */
    private int checkImageCount() {
        int flag = 0;
        List<ImageTextHybrid> hybrids = mAdapter.getData();
        for (ImageTextHybrid hybrid : hybrids) {
            if (hybrid.getType() == ImageTextHybrid.TYPE_IMG) {
                flag++;
            }
        }
        return flag;
    }


    /**
     * Launches the editor for a result; the list goes into the intent only when it is non-empty,
     * so the editor otherwise starts in the guide state.
     */
    public static void start(Activity context, ArrayList<ImageTextHybrid> hybrids, int orderType, int requestCode) {
        Intent intent = new Intent(context, EditGoodsImgTextAct.class);
        if (!DataUtil.listIsNull(hybrids)) {
            intent.putExtra("hybrids", hybrids);
        }
        intent.putExtra("orderType", orderType);
        ViewUtils.startActivityForResult(intent, context, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the shade dismisses the guide overlay but keeps the add button visible and
            // save disabled.
            case R.id.view_shade:
                showAddBtn();
                break;
            case R.id.btn_add_item:
                showAddBtn();
                showSelectDialog();
                // Adding from the empty-state button inserts at the top of the list; the dialog
                // handles a choice only after the user taps it, so this assignment is already in
                // place by then.
                insertPosition = 0;
                break;
            case R.id.view_drag_guide:
                viewDragGuide.setVisibility(View.GONE);
                break;
            case R.id.btn_back:
                finish();
                break;
            // Save and back both end through finish, which is where the list is returned.
            case R.id.btn_save:
                finish();
                break;
        }
    }


    /**
     * Guide state for an empty list: the add button, shade, arrow, description and confirm button
     * are visible, and save is disabled.
     */
    private void showGuide() {
        btnAddItem.setVisibility(View.VISIBLE);
        viewShade.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.VISIBLE);
        btnKnow.setVisibility(View.VISIBLE);
        disabledPreviewAndSaveBtn();
    }

    private void disabledPreviewAndSaveBtn() {
        btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_disable_color));
        btnSave.setEnabled(false);
    }

    private void enabledPreviewAndSaveBtn() {
        btnSave.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
        btnSave.setEnabled(true);
    }

    /**
     * Between the guide and the editing state: only the add button remains, and save stays
     * disabled.
     */
    private void showAddBtn() {
        btnAddItem.setVisibility(View.VISIBLE);
        viewShade.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
        btnKnow.setVisibility(View.GONE);
        disabledPreviewAndSaveBtn();
    }

    /**
     * Editing state: every guide view and the add button are hidden, and save is enabled.
     */
    private void hideGuide() {
        btnAddItem.setVisibility(View.GONE);
        viewShade.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
        btnKnow.setVisibility(View.GONE);
        enabledPreviewAndSaveBtn();
    }

    @Override
    public void finish() {
        // The cast needs the adapter's data list to be an ArrayList, which also lets it go into
        // the intent as a Serializable.
        ArrayList<ImageTextHybrid> hybrids = (ArrayList<ImageTextHybrid>) mAdapter.getData();
        // An empty list sets no result, so the launcher receives no data and the default canceled
        // result code.
        if (!hybrids.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("hybrids", hybrids);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * 滑动到指定位置
     */
    public static void moveToPosition(LinearLayoutManager mLinearLayoutManager, RecyclerView mRecyclerView, int n) {
        //获取可视的第一个view
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        //获取可视的最后一个view
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        //然后区分情况
        if (n <= firstItem) {
            // A target at or above the first visible row, or below the last one, is brought into
            // view with scrollToPosition.
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Example: with first visible 4, last visible 9 and n = 6, child 2 of the visible
            // views is taken and the list scrolls by its top, which brings block 6 to the top
            // edge.
            View top = mRecyclerView.getChildAt(n - firstItem);
            mRecyclerView.scrollBy(0, top.getTop());
        } else {
            mRecyclerView.scrollToPosition(n);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker or editor closed without data changes nothing; any returned data hides the
        // guide and enables save before the request is handled.
        if (data == null) {
            return;
        }
        hideGuide();
        if (requestCode == REQUEST_CODE_ADD_IMAGE) {
            List<String> fileUrl = Matisse.obtainPathResult(data);
            int selectCount = fileUrl.size();
            List<ImageTextHybrid> hybrids = new ArrayList<>();

            for (int i = 0; i < selectCount; i++) {
                ImageTextHybrid hybrid = new ImageTextHybrid();
                hybrid.img = fileUrl.get(i);
                hybrid.setType(ImageTextHybrid.TYPE_IMG);
                hybrids.add(hybrid);
            }
            // All picked images go in at insertPosition, in the order they were picked.
            mAdapter.addData(insertPosition,hybrids);
            mAdapter.notifyDataSetChanged();
            int movePosition;
            // Scrolls to the first new image for a top insert and to the last one for a bottom
            // insert: with insertPosition 3 and 4 images, a bottom insert scrolls to 3 + 4 - 1 =
            // 6.
            if (isAddTopItem) {
                movePosition = insertPosition;
            } else {
                movePosition = insertPosition + hybrids.size() - 1;
            }
            moveToPosition(mLayoutManager, mRecyclerView, movePosition);

            // When exactly one image was picked its editor opens right away, tracked through
            // requestCodePosition in the same way as an edit of an existing block.
            if (selectCount == 1) {
                requestCodePosition = insertPosition;
                GoodsImageAct.start(this, hybrids.get(0), requestCodePosition);
            }
        } else if (requestCode == requestCodePosition) {
            // editing an existing item: 3 video changed, 1 removed, 2 text changed
            if (resultCode == 3) {
                // Result code 3 returns the video and its cover: a local cover sets the local path
                // and clears the network cover, while a network cover leaves the local path as it
                // was.
                String video = data.getStringExtra("videoUrl");
                String videoCoverImage = data.getStringExtra("videoCoverImage");
                boolean isLocalImage = data.getBooleanExtra("isLocalImage", false);

                ImageTextHybrid item = mAdapter.getItem(requestCodePosition);
                if(isLocalImage){
                    item.setVideoLocalCoverImgPath(videoCoverImage);
                    item.setVideoVoverImage("");
                }else{
                    item.setVideoVoverImage(videoCoverImage);
                }
                item.setVideo(video);
                mAdapter.notifyDataSetChanged();
                moveToPosition(mLayoutManager, mRecyclerView, requestCodePosition);
            } else if (resultCode == 1) {
                // Result code 1 removes the block and restores the empty state if no blocks
                // remain.
                mAdapter.remove(requestCodePosition);
                emptyView();
            } else if (resultCode == 2) {
                // Result code 2 returns content that replaces the block's text, and the block is
                // set to the text type.
                String text = data.getStringExtra("content");
                ImageTextHybrid item = mAdapter.getItem(requestCodePosition);
                item.setText(text);
                item.setType(ImageTextHybrid.TYPE_TXT);
                mAdapter.notifyDataSetChanged();
                moveToPosition(mLayoutManager, mRecyclerView, requestCodePosition);
            }
        } else if (requestCode == REQUEST_CODE_ADD_TEXT) {
            // A new text block goes in at insertPosition, and the list then scrolls to it.
            String text = data.getStringExtra("content");
            ImageTextHybrid hybrid = new ImageTextHybrid();
            hybrid.setText(text);
            hybrid.setType(ImageTextHybrid.TYPE_TXT);
            mAdapter.getData().add(insertPosition, hybrid);
            mAdapter.notifyDataSetChanged();
            moveToPosition(mLayoutManager, mRecyclerView, insertPosition);
        }
    }
}
