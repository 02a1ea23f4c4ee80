/*
 * Takes a shop password or link, either typed in or recognized from passed-in content, and starts
 * a one-click move of that shop on the server. Before any move it checks the day's remaining move
 * count: getTodaySurplusCount fetches it, caches it in limitTime and shows it in tvLimitTime. A
 * move first asks the server whether the shop was moved before. If so, a dialog lets the user pick
 * an operation; otherwise all goods are moved. A successful moveShop call opens MovingActivity and
 * finishes this screen. moveContent holds the text to move and is shared by the click path, the
 * recognition path and confirmMove.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MovingActivity;
import com.briralia.handshop.dialog.AlreadyMoveSelectOperationDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.MoveGoodLinkHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OneClickMovingShopFragment extends BaseOneClickMoveFragment {

  /**
   * Operation codes sent as the last argument of moveShop; OPERATION_CANCEL is never sent, it only
   * tags a locally built result that the final observer skips.
   */
  public static final int OPERATION_INCREMENT = 1, OPERATION_ALL_MOVE = 2, OPERATION_CANCEL = -1, OPERATION_RETRY = 3;

  private String intentContent;
  private SimpleDialog confirmDialog;
  /**
   * -1 means the count has not been fetched yet; otherwise it holds the last count the server
   * reported, written in getTodaySurplusCount.
   */
  private int limitTime = -1;

  @Override
  protected void initView() {
    super.initView();
    tvJDLinkStr.setText("店铺链接");
    // Fetches the count early so limitTime is usually known before the first click; only the side
    // effects on limitTime and tvLimitTime matter here.
    getTodaySurplusCount().subscribe();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initView();
    // Content passed under "content" fills the form only when MoveGoodLinkHelper recognizes it; a
    // null recognition result leaves the form untouched.
    if (getArguments() != null) {
      intentContent = getArguments().getString("content");
      MoveGoodLinkHelper.RecognitionResult r =
          MoveGoodLinkHelper.recognition(intentContent);
      if (r != null) {
        fillCopyContent(r);
      }
    }
  }

  public void recognitionIntentContent(String content) {
    MoveGoodLinkHelper.RecognitionResult r =
        MoveGoodLinkHelper.recognition(content);
    if (r != null) {
      fillCopyContent(r);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewClicked(View view) {
    if (view.getId() == R.id.btnNextStep) {
      // The typed text replaces any moveContent set earlier by recognition.
      moveContent = etPasswordOrLink.getText().toString();
      checkTimeLimitAndStart(view);
      return;
    }
    super.onViewClicked(view);
  }

  private void showNoTimesDialog() {
    SimpleDialog.buildConfirmDialog(getString(R.string.str_today_limit_time_already_use_out),
        getString(R.string.str_sure), getActivity())
        .setCanceledOnTouchOutside(false)
        .show(getActivity());
  }

  @Override
  public void showCopyLink(MoveGoodLinkHelper.RecognitionResult recognitionResult) {
    // On confirm, the recognized original text becomes moveContent and the normal start path runs
    // with btnNextStep; on cancel nothing happens, and map returns true only so the chain can
    // complete.
    showConfirmDialog(recognitionResult).map(
        aBoolean -> {
          if (aBoolean) {
            moveContent = recognitionResult.getOriginData();
            checkTimeLimitAndStart(btnNextStep);
          }
          return true;
        }).subscribe();
  }


  private void checkTimeLimitAndStart(View actionView) {
    if (checkForm()) {
      // The pressed state is passed on to confirmMove, where it decides whether a confirm dialog
      // is shown before moving.
      boolean isClick = actionView.isPressed();
      // Three cases: -1 fetches the count first and then decides; a positive count starts the
      // move; 0 or less shows the no-times dialog, e.g. limitTime 0 never reaches confirmMove.
      if (limitTime == -1) {
        getTodaySurplusCount().subscribe(new BaseObserver<Integer>(getActivity()) {
          @Override
          protected void fire(Integer count) {
            if (count > 0) {
              confirmMove(isClick);
            } else {
              showNoTimesDialog();
            }
          }
        });
      } else if (limitTime > 0) {
        confirmMove(isClick);
      } else {
        showNoTimesDialog();
      }
    }
  }

  private Observable<Boolean> showConfirmDialog(MoveGoodLinkHelper.RecognitionResult recognitionResult) {
    // Dismisses an earlier visible dialog so only one confirm dialog is on screen before the field
    // is replaced.
    if (confirmDialog != null && confirmDialog.isVisible()) {
      confirmDialog.dismiss();
    }
    View view = getLayoutInflater().inflate(R.layout.dialog_move_shop_confirm, null);
    TextView tv_move_bottom = view.findViewById(R.id.tvTitle);
    TextView tv_Name = view.findViewById(R.id.tvRemark);
    TextView tv_hint = view.findViewById(R.id.tvHint);
    // A password shows its title as the body, while a link shows its original text; hint and title
    // also depend on password-or-link and on the up/down shelf choice.
    tv_hint.setText(getString(recognitionResult.isPassword() ? R.string.str_shop_move_password_confirm_hint : R.string.str_shop_move_link_confirm_hint));
    tv_move_bottom.setText(getString(isUpperShelf() ? R.string.str_confirm_move_this_shop_and_up : R.string.str_confirm_move_this_shop_and_down));
    tv_Name.setText(recognitionResult.isPassword() ? recognitionResult.getTitle() : recognitionResult.getOriginData());
    confirmDialog = SimpleDialog.buidDialog(view);
    return confirmDialog.setCanceledOnTouchOutside(false).rxShow(getActivity());
  }

  private void confirmMove(boolean actionClick) {
    String data = moveContent;
    // Unrecognized content still moves, with request type 0.
    MoveGoodLinkHelper.RecognitionResult recognition = MoveGoodLinkHelper.recognition(data);
    int type = 0;
    if (recognition != null) {
      type = recognition.getRequestType();
    }
    // 1 when the up radio button is checked, otherwise 2; sent to the server as the moved product
    // status.
    int movedProductStatus = rgUpOrDown.getCheckedRadioButtonId() == R.id.rbUp ? 1 : 2;
    // Only recognized content on a pressed button gets a confirm dialog; all other calls move
    // straight away.
    if (recognition != null && actionClick) {
      // Copied into a final local because type is reassigned above and the lambda needs an
      // effectively final value.
      int finalType = type;
      showConfirmDialog(recognition).map(
          aBoolean -> {
            if (aBoolean) {
              startMoveShop(data, finalType, movedProductStatus);
            }
            return true;
          }
      ).subscribe();
    } else {
      startMoveShop(data, type, movedProductStatus);
    }
  }

  @Override
  protected boolean checkForm() {
    // Fails only when both the input box and moveContent are empty, so recognized content alone
    // passes this check.
    if (TextUtils.isEmpty(etPasswordOrLink.getText()) && TextUtils.isEmpty(moveContent)) {
      ViewUtils.showToast(getString(R.string.str_please_input_shop_password_or_link));
      return false;
    }
    return super.checkForm();

  }

  /**
   * The request runs through the shared scheduler transformer and is disposed with the lifecycle.
   * When data is present, it is stored, shown and emitted. When data is missing, the server
   * message is toasted and the stream completes empty, so a subscriber's fire is never called.
   */
  public ObservableSubscribeProxy<Integer> getTodaySurplusCount() {
    return HttpApiService.api.todaySurplusCount()
        .compose(HttpApiService.schedulersTransformer())
        .flatMap(result -> {
          if (result != null && result.getData() != null) {
            // Assumes the payload is an Integer.
            limitTime = (Integer) result.getData();
            tvLimitTime.setText(String.format(getString(R.string.format_today_surplus_count), String.valueOf(result.getData())));
            tvLimitTime.setVisibility(View.VISIBLE);
            return Observable.just(limitTime);
          } else {
            ViewUtils.showToast(result.getMsg());
            return Observable.empty();
          }
        })
        .as(HttpApiService.autoDisposable(getLifecycle()));
  }

  public void startMoveShop(String data, int type, int movedProductStatus) {

    // Chains two requests. A hasAlreadyMoved result of 2 shows the operation dialog and uses its
    // choice. Any other value, or null, defaults to OPERATION_ALL_MOVE, e.g. a result of 1 moves
    // everything.
    HttpApiService.api.hasAlreadyMoved(data, type)
        .compose(HttpApiService.schedulersTransformer())
        .flatMap(result -> {
          if (result.getData() != null && (int) result.getData() == 2) {
            return new AlreadyMoveSelectOperationDialog(getActivity()).rxShow();
          } else {
            return Observable.just(OPERATION_ALL_MOVE);
          }
        })
        .flatMap(new Function<Integer, ObservableSource<HttpResult>>() {
          @Override
          public Observable<HttpResult> apply(Integer operation) throws Exception {
            // Cancel skips the network call and emits a fake result carrying OPERATION_CANCEL as
            // its code.
            if (operation == OPERATION_CANCEL) {
              HttpResult httpResult = new HttpResult();
              httpResult.setCode(OPERATION_CANCEL);
              return Observable.just(httpResult);
            }
            // This inner request sits outside the outer transformer, so it sets its own schedulers
            // and delivers back on the main thread for the UI work in fire.
            return HttpApiService.api.moveShop(data, type, movedProductStatus, operation)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
          }
        })
        .as(HttpApiService.autoDisposable(getLifecycle()))
        .subscribe(new BaseObserver<HttpResult>(getActivity()) {
          @Override
          protected void fire(HttpResult httpResult) {
            // A cancelled operation ends silently; otherwise success navigates and failure toasts
            // the server message.
            if (httpResult.getCode() != OPERATION_CANCEL) {
              if (httpResult.isSuccess()) {
                MovingActivity.start(getActivity());
                finish();
              } else {
                ViewUtils.showToast(httpResult.getMsg());
              }
            }

          }
        });
  }


}
