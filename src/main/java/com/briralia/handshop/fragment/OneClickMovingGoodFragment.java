/*
 * Moves a product into the shop from a pasted or recognised share password or link. The next-step
 * button and the clipboard-recognition dialog both put text into moveContent, validate it with
 * checkForm and call startMove. startMove sends the text, the recognised request type and the
 * shelf choice (1 for rbUp, 2 otherwise) to moveGood. The result picks one of three dialogs: go to
 * goods management after a listed move, continue or go home after an unlisted move, or show the
 * reasons after a failure.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.GoodsListManagerAct;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.MoveGoodLinkHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/*
 * 一键搬运商品fragment
 * */
public class OneClickMovingGoodFragment extends BaseOneClickMoveFragment {
    /**
     * Held so that a newer recognition result can dismiss a dialog that is still showing.
     */
    private SimpleDialog confirmDialog;

    @Override
    protected void initView() {
        super.initView();

        // Shows layoutPdd and sets the hint and tip texts for entering a single password or link.
        layoutPdd.setVisibility(View.VISIBLE);
        etPasswordOrLink.setHint(getString(R.string.str_only_copy_one_password_or_link));
        tvHint.setText(getString(R.string.str_move_good_hint));
        tvTips.setText(getString(R.string.str_please_copy_password_or_link_tips));

        tvUpOrDownTips.setText(getString(R.string.str_move_good_up_or_down_tips));
    }

    @Override
    public void onViewClicked(View view) {

        // Only the next-step button is handled here, and every other click goes to the base class.
        if (view.getId() == R.id.btnNextStep) {
            // Stored in the shared moveContent field before validation, the same way the dialog
            // path does it.
            moveContent = etPasswordOrLink.getText().toString();
            if (checkForm()) {
                startMove(moveContent);
            }
        } else {
            super.onViewClicked(view);
        }

    }

    @Override
    public void showCopyLink(MoveGoodLinkHelper.RecognitionResult recognitionResult) {
        // Picks one of four messages: share password or plain link, times list now or keep
        // unlisted, from isUpperShelf.
        String content = getString(recognitionResult.isPassword()
                ? isUpperShelf() ? R.string.str_confirm_add_good_and_up : R.string.str_confirm_add_good_and_down :
                isUpperShelf() ? R.string.str_confirm_add_link_good_and_up : R.string.str_confirm_add_link_good_and_down);

        if (confirmDialog != null && confirmDialog.isVisible()) confirmDialog.dismiss();
        // A password shows its recognised title and a link shows its raw text, so the user sees
        // something readable.
        confirmDialog = SimpleDialog.buildConfirmDialog(
                content,
                recognitionResult.isPassword() ? recognitionResult.getTitle() : recognitionResult.getOriginData(),
                getString(R.string.str_sure),
                getString(R.string.ysf_cancel),
                getActivity());

        confirmDialog
                .setMessageMaxLine(2)
                .setCanceledOnTouchOutside(false)
                .rxShow(getActivity())
                .map(b -> {
                    if (b) {
                        moveContent = recognitionResult.getOriginData();
                        if (checkForm()) {
                            startMove(moveContent);
                        }
                    }
                    return true;
                })
                .subscribe();


    }

    /*开始搬运*/
    private void startMove(String content) {
        // If recognition returns null, request type 0 is sent.
        MoveGoodLinkHelper.RecognitionResult result = MoveGoodLinkHelper.recognition(content);

        HttpApiService.api.moveGood(content,
                result != null ? result.getRequestType() : 0,
                rgUpOrDown.getCheckedRadioButtonId() == R.id.rbUp ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(getActivity(), getString(R.string.str_move_ing)) {
                    @Override
                    protected void fire(HttpResult s) {
                        if (s.isSuccess()) {
                            // The radio group is read again when the response arrives to choose
                            // the success dialog.
                            if (rgUpOrDown.getCheckedRadioButtonId() == R.id.rbUp) {
                                showMoveSuccessDialog();//上架成功，弹框确认是否前往商品管理
                            } else {
                                showMoveSuccessAndIntoDownLibraryDialog();//下架成功，弹框确认是否继续搬运商品
                            }
                        } else {
                            showMoveFailedDialog();//搬运失败，弹框提示
                        }

                    }

                    @Override
                    public void onError(int code, String failed) {
                        // Network and server errors show the same dialog as a move the server
                        // reported as unsuccessful.
                        showMoveFailedDialog();//搬运失败，弹框提示
                    }
                });
    }

    /*上架成功时候弹框*/
    private void showMoveSuccessDialog() {
        // No title. Confirming opens goods management and cancelling clears the form for another
        // move.
        SimpleDialog.buildConfirmDialog(null,
                getString(R.string.str_move_success_can_go_to_good_manager),
                getString(R.string.str_go_to_good_manager),
                getString(R.string.ysf_cancel), getActivity())
                .setCanceledOnTouchOutside(false)
                .rxShow(getActivity())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            GoodsListManagerAct.startGoodsManager(getActivity());
                        } else {
                            resetForm();
                        }

                        return true;
                    }
                })
                .subscribe();
    }

    /*下架成功弹框*/
    private void showMoveSuccessAndIntoDownLibraryDialog() {
        // Confirming clears the form to continue moving, and the other button returns to the home
        // page.
        SimpleDialog.buildConfirmDialog(null,
                getString(R.string.str_move_success_and_into_down_library),
                getString(R.string.str_continue_move),
                getString(R.string.str_go_back_home_page), getActivity())
                .setCanceledOnTouchOutside(false)
                .rxShow(getActivity())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            resetForm();
                        } else {
                            MainActivity.backHome(getActivity());
                        }

                        return true;
                    }
                })
                .subscribe();
    }


    /**
     * 搬运失败弹框
     */
    private void showMoveFailedDialog() {
        // Inflated with no parent because the dialog hosts it. The reason text is rendered from
        // HTML.
        View view = getLayoutInflater().inflate(R.layout.dialog_good_move_failed, null);
        TextView textView = view.findViewById(R.id.tvFailedReason);
        textView.setText(StringUtil.fromHtml(getString(R.string.str_good_move_failed_reason)));
        SimpleDialog.buidDialog(view)
                .setCanceledOnTouchOutside(false)
                .rxShow(getActivity())
                .map(aBoolean -> {

                    // Only a positive result clears the form.
                    if (aBoolean) {
                        resetForm();
                    }

                    return true;
                })
                .subscribe();
    }
}
