/*
 * Shows a finished move task and the goods it moved. If the intent carries a MoveTaskInfo, it is
 * shown at once. Otherwise queryMoveTask supplies the latest task. showTask writes the summary
 * line and then fetches that task's goods into the list adapter. Both requests are given this
 * screen's lifecycle.
 */
package com.briralia.handshop.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MoveSuccessGoodAdapter;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.MoveGoodInfo;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.view.TitleBar;

import java.util.List;

/**
 * 搬家成功: the finished move task ("moveTaskInfo" extra, or the last one from the server when the
 * extra is missing) with the goods it moved.
 */
public class MoveSuccessAct extends BasicAct {

    TextView tvMoveResult;
    /**
     * The adapter starts with no rows and is filled by showTask once queryMoveList answers.
     */
    MoveSuccessGoodAdapter adapter = new MoveSuccessGoodAdapter(null);

    @Override
    protected int layoutId() {
        return R.layout.activity_move_success;
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.titleBar)).setTitle("搬家成功");
        tvMoveResult = findViewById(R.id.tvMoveResult);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btnReturn).setOnClickListener(v -> finish());

        // A null reply from queryMoveTask leaves the summary and the list empty.
        MoveTaskInfo moveTaskInfo = getIntent().getParcelableExtra("moveTaskInfo");
        if (moveTaskInfo != null) {
            showTask(moveTaskInfo);
        } else {
            HttpApiService.createLifecycleRequest(HttpApiService.api.queryMoveTask(), getLifecycle())
                    .subscribe(new RequestObserver<MoveTaskInfo>() {
                        @Override
                        public void onSucceed(MoveTaskInfo data) {
                            if (data != null) {
                                showTask(data);
                            }
                        }
                    });
        }
    }

    private void showTask(MoveTaskInfo moveTaskInfo) {
        // For example, shop 店A with 30 goods grabbed and 2 failed gives 店A：共抓取30件商品，失败2件.
        tvMoveResult.setText(String.format("%s：共抓取%d件商品，失败%d件", moveTaskInfo.getShopName(),
                moveTaskInfo.getGrabNum(), moveTaskInfo.getFailNum()));
        // The goods are fetched separately by the task id, so the summary can appear before the
        // list does.
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryMoveList(moveTaskInfo.getId()), getLifecycle())
                .subscribe(new RequestObserver<List<MoveGoodInfo>>() {
                    @Override
                    public void onSucceed(List<MoveGoodInfo> data) {
                        adapter.setNewData(data);
                    }
                });
    }
}
