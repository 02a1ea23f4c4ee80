/*
 * Shows a paged, filterable list of goods from which the user picks one to start a bargain (砍价) or
 * a group-buy (拼团) activity, depending on the isBargainAct extra. onCreate reads that extra,
 * initView wires the two filter spinners and fetches categories, and initListview builds the
 * adapter and triggers the first refresh, which pages goods in through loadData. Changing either
 * spinner stores the new filter in itmeType and categoryId and refreshes again. The adapter greys
 * out ineligible rows and keeps the positions of limited-time rows in countDownItem. A Handler
 * loop redraws those rows every second while endThread is false, and the lifecycle methods switch
 * that flag. Tapping an eligible row opens a release screen; if it returns result 124, this screen
 * finishes with result 120.
 */
package com.briralia.handshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CategoryListRequest;
import com.briralia.handshop.request.GoodsListRequest;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;
import com.briralia.handshop.view.PullView;
import com.briralia.handshop.view.SpinnerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BargainChooseProductAct extends BasicAct implements
    PullView.OnSelChangeListener, View.OnClickListener {

  /**
   * 返回按钮
   */
  private TextView btnBack;
  /**
   * 头部标题
   */
  private TextView txtTitle;
  /**
   * Recyclerview
   */
  private RecyclerView mRecyclerView;
  /**
   * Adapter
   */
  private PublishManagerAdapter mAdapter;
  /**
   * 商品类型
   */
  private SpinnerView turnGoods;
  /**
   * 商品分类
   */
  private SpinnerView turnType;
  /**
   * 无数据View
   */
  private View notDataView;
  /**
   * 刷新布局
   */
  private SmartRefreshLayout refreshLayout;
  /**
   * 提示关闭按钮
   */
  private RelativeLayout warn_close;
  /**
   * Tips
   */
  private TextView tips;
  /**
   * 无数据标题
   */
  private TextView defaultText;
  /**
   * 加载页数
   */
  private int pageIndex;
  /**
   * Main-thread handler for the one-second countdown tick; startCountDown removes all its
   * callbacks before posting, so at most one tick is pending.
   */
  Handler mHandler = new Handler();
  private LinearLayoutManager mLayoutManager;
  /**
   * Countdown loop stop flag, shared by the activity and the adapter. It starts true so the first
   * addDown starts the loop; onPause and onDestroy set it true, onResume sets it false, and an
   * empty countDownItem sets it true again.
   */
  boolean endThread = true;
  /**
   * Passed to both release screens so that onActivityResult can match their replies.
   */
  private static final int REQUEST_CODE = 110;
  /**
   * Set once a release screen reported success; clickBack then finishes with result 120 instead of
   * no result.
   */
  private boolean needSetReult;
  private boolean isBargainAct;
  /**
   * Sent as the "bargain" request parameter. The initial 2 matches the spinner default kv2, and
   * onSelChange overwrites it with the chosen key, 1 or 2.
   */
  private int itmeType = 2;
  /**
   * -1 matches the default "所有分类" category entry, so the first load is unfiltered by category.
   */
  private long categoryId = -1L;
  private TextView btnRightTxt;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.win_bargain_choose);
    // Defaults to true when the extra is absent; start sets it only for BargainAct and
    // PingtuanManagerAct callers. It must be read before initView, which picks the tips text from
    // it.
    isBargainAct = getIntent().getBooleanExtra("isBargainAct", true);
    initView();
    initListview();
  }

  private void initListview() {
    mRecyclerView = findViewById(R.id.recycle_view);
    mLayoutManager = new LinearLayoutManager(BargainChooseProductAct.this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The adapter starts empty; rows arrive only through loadData.
    mAdapter = new PublishManagerAdapter(new ArrayList());
    mAdapter.openLoadAnimation(new CustomAnimation());
    // Inflated against the RecyclerView's parent with attach false, so it gets proper layout
    // params without being added to that parent.
    notDataView = getLayoutInflater()
        .inflate(R.layout.view_default, (ViewGroup) mRecyclerView.getParent(), false);
    notDataView.findViewById(R.id.default_view)
        .setBackgroundResource(R.drawable.empty_data);
    defaultText = notDataView
        .findViewById(R.id.default_text);
    defaultText.setText("暂无可选商品");
    mAdapter.setEmptyView(notDataView);
    mRecyclerView.setAdapter(mAdapter);

    refreshLayout = findViewById(R.id.refreshLayout);
    refreshLayout.setEnableAutoLoadMore(true);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always restarts from page 1; loadData then advances the field to 2
        // once that page returns goods.
        pageIndex = 1;
        loadData(pageIndex);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks for the current pageIndex, which already points at the next unread page.
        // Example: after pages 1 and 2 load, pageIndex is 3.
        loadData(pageIndex);
      }
    });
    // autoRefresh fires onRefresh, so the first page is requested while the layout state is
    // Refreshing, and the callback replaces the data rather than appending.
    refreshLayout.autoRefresh();

    addAdapterEvent();
  }

  /**
   * 列表Item，事件监听
   */
  private void addAdapterEvent() {
    // Only contentPanel clicks are handled. convert registers that child click only for eligible
    // rows and makes contentPanel unclickable for every other row.
    mAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {

          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view,
              int position) {
            Goods goods = (Goods) adapter.getItem(position);
            switch (view.getId()) {
              case R.id.contentPanel:
                //去设置砍价活动
                if (isBargainAct) {
                  // Both release screens receive the goods id and REQUEST_CODE, and their replies
                  // go to onActivityResult.
                  ReleaseBargainAct
                      .start(BargainChooseProductAct.this, goods.getId(),
                          BargainChooseProductAct.REQUEST_CODE);
                } else {
                  ReleasePingtuanAct
                      .start(BargainChooseProductAct.this, goods.getId(),
                          BargainChooseProductAct.REQUEST_CODE);
                }
                break;
            }
          }
        });
  }

  @Override
  protected void initView() {

    btnBack = findViewById(R.id.btn_back);
    txtTitle = findViewById(R.id.txt_title);
    turnGoods = findViewById(R.id.turn_goods);
    turnType = findViewById(R.id.turn_type);
    warn_close = findViewById(R.id.warn_close);
    tips = findViewById(R.id.tips);
    // Both spinners share this one frame layout as the container for their drop-down content.
    FrameLayout frameLayout = findViewById(R.id.spinner_content);
    txtTitle.setText("选择商品");
    if (isBargainAct) {
      tips.setText("多型号、限时购和活动中的商品不支持发起砍价。");
    } else {
      tips.setText("多型号、限时购和活动中的商品不支持拼团。");
    }


    // The keys "1" and "2" are parsed to int in onSelChange and sent as the "bargain" parameter,
    // so they must stay numeric.
    List<KeyValue> kvList = new ArrayList<>();
    turnType.setContent(frameLayout);
    turnGoods.setContent(frameLayout);
    turnType.setOnSelChangeListener(this);
    turnGoods.setOnSelChangeListener(this);

    //初始化点击事件
    btnBack.setOnClickListener(this);
    warn_close.setOnClickListener(this);

    KeyValue kv1 = new KeyValue("1", "所有商品", false);
    KeyValue kv2 = new KeyValue("2", "仅可选商品", false);
    // The default kv2 agrees with the initial itmeType of 2.
    turnGoods.setDefValue(kv2);
    kvList.add(kv1);
    kvList.add(kv2);
    // The id -1 agrees with the initial categoryId. loading puts this entry ahead of the server
    // categories, so it stays first in the list.
    Classification defaultCategory = new Classification(-1L, "所有分类");
    turnType.setDefValue(defaultCategory);
    turnGoods.setData(kvList);
    // When the spinner asks for data again, the same category request runs.
    turnType.setOnLoaderData(new SpinnerView.OnLoaderData() {
      @Override
      public void loaderData() {
        loading(defaultCategory);
      }
    });
    // Categories are fetched right away, separately from the goods list request.
    loading(defaultCategory);
  }

  /**
   * On success it rebuilds the spinner list as the default entry followed by the server
   * categories. onFail is empty, so on failure the spinner keeps whatever data it already had.
   */
  private void loading(Classification defaultCategory) {
    CategoryListRequest request = new CategoryListRequest(BargainChooseProductAct.this);
    request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
      @Override
      public void onOK() {
        ArrayList list = new ArrayList<>();
        list.add(defaultCategory);
        List<Classification> classList = request.getClassifications();
        list.addAll(classList);
        turnType.setData(list, true);
      }

      @Override
      public void onFail(int error) {
      }
    });
    request.start();
  }


  /**
   * Normal paging path; isRepetLoad is false, so an empty load-more page does not clear the list.
   */
  private void loadData(final int pageIndex) {
    loadData(pageIndex, false);
  }

  /**
   * 加载数据
   *
   * @param pageIndex 页码
   * @param isRepetLoad 重复上拉加载采用刷新方式
   */
  private void loadData(final int pageIndex, final boolean isRepetLoad) {
    // The layout state is read once when the request starts, and both callbacks branch on this
    // captured value to decide between refresh and load-more handling.
    final RefreshState state = refreshLayout.getState();
    // Sends the page number, a fixed 1, the selected categoryId, the itmeType filter as "bargain",
    // and a page size of 10.
    GoodsListRequest request = new GoodsListRequest((pageIndex), 1,
        categoryId);
    request.addParams("bargain", itmeType);
    request.addParams("pageSize", 10);
    request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
      @Override
      public void onOK() {
        List<Goods> goodsList = request.getGoodsList();
        // For an empty page on refresh, or when isRepetLoad is set, the list is cleared, the empty
        // view is shown and no-more-data is flagged. On a plain load-more the indicator just
        // finishes, and pageIndex stays put, so the next pull asks for the same page again.
        if (goodsList.isEmpty()) {
          if (state == RefreshState.Refreshing || isRepetLoad) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            defaultText.setText("暂无可选商品");
            notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
          } else {
            refreshLayout.finishLoadMore(true);
          }
        } else {
          // pageIndex advances by one only when a page returns goods. The parameter pageIndex
          // shadows the field, hence the qualified name. On refresh, clearDown runs before
          // setNewData because the stored countdown positions refer to the old rows.
          if (state == RefreshState.Refreshing) {
            BargainChooseProductAct.this.pageIndex++;
            mAdapter.clearDown();
            mAdapter.setNewData(goodsList);
            refreshLayout.finishRefresh();
          } else {
            BargainChooseProductAct.this.pageIndex++;
            mAdapter.addData(goodsList);
            refreshLayout.finishLoadMore(true);
          }
        }
      }

      @Override
      public void onFail(int error) {
        // A failure only stops the indicator. pageIndex is unchanged, so a retry requests the same
        // page.
        if (state == RefreshState.Refreshing) {
          refreshLayout.finishRefresh();
        } else {
          refreshLayout.finishLoadMore(false);
        }
      }
    });
    request.start();
  }

  @Override
  public void onSelChange() {
    // Reads both spinners together, so changing either one sends both current filters. The key is
    // parsed as an int, and autoRefresh reloads from page 1.
    KeyValue goodsType = (KeyValue) turnGoods.getCurItem();
    Classification type = (Classification) turnType.getCurItem();
    itmeType = Integer.parseInt(goodsType.key);
    categoryId = type.getId();
    refreshLayout.autoRefresh();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        clickBack();
        break;
      case R.id.warn_close:
        findViewById(R.id.warning_layout).setVisibility(View.GONE);
        break;
    }
  }


  /**
   * The isBargainAct extra is set only for the two known callers; any other caller leaves it unset
   * and gets bargain mode through the default in onCreate.
   */
  public static void start(Activity act, int request) {
    Intent intent = new Intent(act,
        BargainChooseProductAct.class);
    if (act instanceof BargainAct) {
      intent.putExtra("isBargainAct", true);
    } else if (act instanceof PingtuanManagerAct) {
      intent.putExtra("isBargainAct", false);
    }
    ViewUtils.startActivityForResult(intent, act, request);
  }

  /**
   * 可选商品列表
   */
  public class PublishManagerAdapter extends BaseMultiItemQuickAdapter<Goods, BaseViewHolder> {

    /**
     * Adapter positions of rows whose limited-time countdown is running. startCountDown redraws
     * the visible ones each tick; addDown and removeDown keep it free of duplicates, and clearDown
     * empties it.
     */
    private ArrayList<Integer> countDownItem = new ArrayList<>();

    /**
     * @param data 商品数据
     */
    public PublishManagerAdapter(List<Goods> data) {
      super(data);
      // Only item type 1 is given a layout here.
      addItemType(1, R.layout.item_bargain_choose);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
      // An empty payload list means a full bind through convert. The "update" payload posted by
      // startCountDown refreshes only the countdown, which avoids rebinding images every second.
      if (payloads.isEmpty()) {
        onBindViewHolder(holder, position);
      } else {
        final Goods item = (Goods) getItem(position);
        //设置限时购活动时间
        if (item != null && item.getSeckillEndTime() > 0) {
          // The result is treated as milliseconds by countDown. Example: end 1,000,000 and server
          // time 996,500 give 3500, shown as "剩余 00:00:03".
          long diffTime = item.getSeckillEndTime() - Config.serverTime();
          // At 500 or less the sale counts as over: the position stops ticking, the original price
          // becomes the price, and the strike-through and countdown texts are cleared.
          if (diffTime > 500) {
            holder.setText(R.id.txt_count_down, countDown(diffTime));
            // With false, addDown appends the position only if it is not already tracked.
            addDown(position, false);
          } else {
            removeDown(position);
            item.setPrice(item.getOriginalPrice());
            item.setOriginalPrice(null);
            holder.setText(R.id.txt_price, StringUtil.getRMBPrice(item.getPrice()));
            holder.setText(R.id.txt_orgprice, "");
            holder.setText(R.id.txt_count_down, "");
          }
        }
      }
    }

    /**
     * Does nothing while endThread is true. With tracked rows it cancels any pending tick and
     * schedules one in 1000 ms; that tick redraws the tracked rows on screen and calls this method
     * again. With no tracked rows it sets endThread, so the next addDown restarts the loop.
     */
    public void startCountDown() {
      if (!endThread) {
        if (countDownItem.size() > 0) {
          mHandler.removeCallbacksAndMessages(null);
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              int count = countDownItem.size();
              for (int i = 0; i < count; i++) {
                int position = countDownItem.get(i);
                // The range runs from the first visible row to one past the last completely
                // visible row, so a partly shown bottom row still updates. Example: first 2 and
                // last complete 6 redraw tracked positions 2 to 7.
                int firstItem = mLayoutManager
                    .findFirstVisibleItemPosition();
                int lastItem = mLayoutManager
                    .findLastCompletelyVisibleItemPosition()
                    + 1;
                if (firstItem <= position && position <= lastItem) {
                  mAdapter.notifyItemChanged(position, "update");
                }
              }
              // Self-rescheduling keeps the loop going until endThread is set or the list empties.
              startCountDown();
            }
          }, 1000);
        } else {
          endThread = true;
        }
      }
    }

    /**
     * With isUpdate true, every stored position shifts up by one and the new position is then
     * appended, because contains stays false. Example: [0, 3] with addDown(5, true) becomes [1, 4,
     * 5]. With false, duplicates are skipped. The loop is started only if it was stopped.
     */
    public void addDown(int position, boolean isUpdate) {
      int counts = countDownItem.size();
      boolean contains = false;
      for (int i = 0; i < counts; i++) {
        if (isUpdate) {
          int iCon = countDownItem.get(i) + 1;
          countDownItem.set(i, iCon);
        } else {
          int iCon = countDownItem.get(i);
          if (iCon == position) {
            contains = true;
            break;
          }
        }
      }
      if (!contains) {
        countDownItem.add(position);
        if (endThread) {
          endThread = false;
          startCountDown();
        }
      }
    }

    /**
     * Stops the loop flag and forgets all positions; loadData calls this before replacing the data
     * on refresh.
     */
    public void clearDown() {
      endThread = true;
      countDownItem.clear();
    }

    /**
     * Removes every entry equal to the position. When nothing is left, endThread is set, so the
     * next tick does not reschedule.
     */
    public void removeDown(int position) {
      Iterator<Integer> iterator = countDownItem.iterator();
      while (iterator.hasNext()) {
        int iCon = iterator.next();
        if (iCon == position) {
          iterator.remove();
        }
      }
      if (countDownItem.size() == 0) {
        endThread = true;
      }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
      // Cases 2 to 4 read the first two, three or four entries of getImgUrls, so the item must
      // carry at least that many images.
      switch (item.getItemType()) {
        case 1:
          SimpleDraweeView mImage = holder.getView(R.id.img_product);
          String coverImage = item.getCoverImage();
          // An empty cover string clears the image instead of being proxied through ImageProxy.
          if (TextUtils.isEmpty(coverImage)) {
            mImage.setImageURI("");
          } else {
            mImage.setImageURI(
                Uri.parse(ImageProxy.makeHttpUrl(coverImage)));
          }

          break;
        case 2:
          SimpleDraweeView mImgLeft = holder.getView(R.id.img_left);
          SimpleDraweeView mImgRight = holder.getView(R.id.img_right);

          String defaultImgUrl1 = item.getImgUrls().get(0).getBigImageUrl();
          String defaultImgUrl2 = item.getImgUrls().get(1).getBigImageUrl();
          if (TextUtils.isEmpty(defaultImgUrl1)) {
            mImgLeft.setImageURI("");
          } else {
            mImgLeft.setImageURI(Uri.parse(defaultImgUrl1));
          }
          if (TextUtils.isEmpty(defaultImgUrl2)) {
            mImgRight.setImageURI("");
          } else {
            mImgRight.setImageURI(Uri.parse(defaultImgUrl2));
          }

          break;
        case 3:
          SimpleDraweeView mImgThreeLeft = holder.getView(R.id.img_three_left);
          SimpleDraweeView mImgThreeRightTop = holder.getView(R.id.img_three_right_top);
          SimpleDraweeView mImgThreeRightBottom = holder.getView(R.id.img_three_right_bottom);

          String defaultImgUrl41 = item.getImgUrls().get(0).getBigImageUrl();
          String defaultImgUrl42 = item.getImgUrls().get(1).getBigImageUrl();
          String defaultImgUrl43 = item.getImgUrls().get(2).getBigImageUrl();

          if (TextUtils.isEmpty(defaultImgUrl41)) {
            mImgThreeLeft.setImageURI("");
          } else {
            mImgThreeLeft.setImageURI(Uri.parse(defaultImgUrl41));
          }
          if (TextUtils.isEmpty(defaultImgUrl42)) {
            mImgThreeRightTop.setImageURI("");
          } else {
            mImgThreeRightTop.setImageURI(Uri.parse(defaultImgUrl42));
          }
          if (TextUtils.isEmpty(defaultImgUrl43)) {
            mImgThreeRightBottom.setImageURI("");
          } else {
            mImgThreeRightBottom.setImageURI(Uri.parse(defaultImgUrl43));
          }
          break;
        case 4:
          SimpleDraweeView mImgFourLeftTop = holder.getView(R.id.img_four_top_left);
          SimpleDraweeView mImgFourRightTop = holder.getView(R.id.img_four_top_right);
          SimpleDraweeView mImgFourLeftBottom = holder.getView(R.id.img_four_bottom_left);
          SimpleDraweeView mImgFourRightBottom = holder.getView(R.id.img_four_bottom_right);

          String defaultImgUrl51 = item.getImgUrls().get(0).getBigImageUrl();
          String defaultImgUrl52 = item.getImgUrls().get(1).getBigImageUrl();
          String defaultImgUrl53 = item.getImgUrls().get(2).getBigImageUrl();
          String defaultImgUrl54 = item.getImgUrls().get(3).getBigImageUrl();

          if (TextUtils.isEmpty(defaultImgUrl51)) {
            mImgFourLeftTop.setImageURI("");
          } else {
            mImgFourLeftTop.setImageURI(Uri.parse(defaultImgUrl51));
          }
          if (TextUtils.isEmpty(defaultImgUrl52)) {
            mImgFourRightTop.setImageURI("");
          } else {
            mImgFourRightTop.setImageURI(Uri.parse(defaultImgUrl52));
          }
          if (TextUtils.isEmpty(defaultImgUrl53)) {
            mImgFourLeftBottom.setImageURI("");
          } else {
            mImgFourLeftBottom.setImageURI(Uri.parse(defaultImgUrl53));
          }
          if (TextUtils.isEmpty(defaultImgUrl54)) {
            mImgFourRightBottom.setImageURI("");
          } else {
            mImgFourRightBottom.setImageURI(Uri.parse(defaultImgUrl54));
          }
          break;
      }

      // Dynamic posts use their description as the title line.
      if (item.getType() == Goods.TYPE_DYNAMIC) {
        holder.setText(R.id.txt_name, item.getGoodsDesc());
      } else {
        holder.setText(R.id.txt_name, item.getName());
      }

      TextView mTvProductPrice = holder.getView(R.id.txt_price);
      TextView mTvPublishTime = holder.getView(R.id.txt_browse_count);
      TextView mTvOrgPrice = holder.getView(R.id.txt_orgprice);

      // Holds the category name plus four spaces when the name is not empty; dynamic rows then add
      // their counts. Example: category "服装", 3 comments and 5 likes give "服装    3评论    5赞".
      StringBuilder publishAddress = new StringBuilder(item.getCategoryName());

      if (!TextUtils.isEmpty(item.getCategoryName())) {
        publishAddress.append("    ");
      }
      // TYPE_DYNAMIC rows show the description, the comment and like counts and the publish
      // time instead of a price.
      if (item.getType() == Goods.TYPE_DYNAMIC) { //圈子文案
        publishAddress.append(item.getCommentTotal());
        publishAddress.append("评论");
        publishAddress.append("    ");
        publishAddress.append(item.getLikeTotal());
        publishAddress.append("赞");

        holder.setVisible(R.id.txt_msg_time, true);
        holder.setText(R.id.txt_msg_time, TimeUtil.formatTimeHHMMDD(Long.valueOf(item.getPublishTime())));
        holder.setVisible(R.id.txt_count_down, false);
        holder.setVisible(R.id.txt_attr_count, false);
        mTvProductPrice.setVisibility(View.INVISIBLE);
        mTvOrgPrice.setVisibility(View.GONE);

      } else {
        // Multi-model goods show a "min - max" price range and an "N个型号" label, with no original
        // price.
        if (item.getAttrCount() > 0) { //多型号
          String minPrice = StringUtil.getRMBPrice(item.getMinPrice());
          String maxPrice = StringUtil.getRMBPrice(item.getMaxPrice());

          mTvProductPrice.setVisibility(View.VISIBLE);
          mTvProductPrice.setText(minPrice + " - " + maxPrice);
          holder.setVisible(R.id.txt_attr_count, true);
          holder.setVisible(R.id.txt_msg_time, false);
          holder.setVisible(R.id.txt_count_down, false);

          String attrCount = (item.getAttrCount()) + "个型号"; //多型号个数
          holder.setText(R.id.txt_attr_count, attrCount);
          mTvOrgPrice.setVisibility(View.GONE);
        } else {
          holder.setVisible(R.id.txt_attr_count, false);
          holder.setVisible(R.id.txt_msg_time, false);
          mTvProductPrice.setVisibility(View.VISIBLE);
          // Same 500 ms rule as the payload bind: a running sale shows the countdown and the
          // struck-through original price and registers the row for ticking; an ended sale reverts
          // the price.
          if (item.getSeckillEndTime() > 0) { //活动商品
            long diffTime = item.getSeckillEndTime() - Config.serverTime();
            if (diffTime > 500) {
              holder.setVisible(R.id.txt_count_down, true);
              mTvOrgPrice.setVisibility(View.VISIBLE);
              holder.setText(R.id.txt_count_down, countDown(diffTime));
              mTvProductPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
              if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                ViewUtils.strikeThruText(mTvOrgPrice, StringUtil.getRMBPrice(item.getOriginalPrice()));
              } else {
                mTvOrgPrice.setVisibility(View.GONE);
              }
              addDown(
                  holder.getPosition(),
                  false);
            } else {
              removeDown(holder.getLayoutPosition());
              if (item.getOriginalPrice() != null) {
                item.setPrice(item.getOriginalPrice());
                item.setOriginalPrice(null);
              }
              mTvProductPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
              mTvOrgPrice.setVisibility(View.GONE);
            }
          } else {
            // The countdown view stays visible but empty, which keeps the row layout steady for
            // goods that are not on sale.
            holder.setVisible(R.id.txt_count_down, true);
            holder.setText(R.id.txt_count_down, "");
            // Special goods divide both prices by 100 and add a 万 suffix. Example: a price of 250
            // shows "2.5万". A price of zero or less hides both price texts but keeps their space
            // with INVISIBLE.
            if (item.getIsSpecial() == 2) { //特殊商品
              if (item.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                String price = item.getOriginalPrice().divide(new BigDecimal(100))
                    .toString();

                mTvProductPrice.setText(
                    item.getPrice().divide(new BigDecimal(100)).toString()
                        + "万");
                //原价显示
                if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                  ViewUtils.strikeThruText(mTvOrgPrice, price + "万");
                  mTvOrgPrice.setVisibility(View.VISIBLE);
                } else {
                  mTvOrgPrice.setVisibility(View.GONE);
                }
                mTvProductPrice.setVisibility(View.VISIBLE);
              } else {
                mTvProductPrice.setVisibility(View.INVISIBLE);
                mTvOrgPrice.setVisibility(View.INVISIBLE);
              }
            } else {
              //普通商品
              mTvProductPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
              if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                mTvOrgPrice.setVisibility(View.VISIBLE);
                ViewUtils.strikeThruText(mTvOrgPrice, StringUtil.getRMBPrice(item.getOriginalPrice()));
              } else {
                mTvOrgPrice.setVisibility(View.GONE);
              }
            }
          }
        }
      }

      // Eligibility checks run in a fixed order and the first matching reason wins: special goods,
      // multi-model, super-member price, limited-time sale, running bargain, price of 1 or less,
      // running group-buy. Each blocked row gets the translucent overlay, a reason, the shadow and
      // an unclickable contentPanel.
      RelativeLayout bargainTipsLl = holder.getView(R.id.bargain_layout);

      if (item.getIsSpecial() == 2) {
        bargainTipsLl.setBackgroundColor(Color.parseColor("#99ffffff"));
        holder.setText(R.id.ban_reason, "暂不支持特殊商品");
        holder.setVisible(R.id.ban_reason, true);
        holder.setVisible(R.id.shadow, true);
        holder.getView(R.id.contentPanel).setClickable(false);

      } else
      if (item.getAttrCount() > 0) { //多型号不支持砍价
        bargainTipsLl.setBackgroundColor(Color.parseColor("#99ffffff"));
        holder.setText(R.id.ban_reason, "暂不支持多型号的商品");
        holder.setVisible(R.id.ban_reason, true);
        holder.setVisible(R.id.shadow, true);
        holder.getView(R.id.contentPanel).setClickable(false);

      } else if (item.getEnableSupperMemberPrice() == 2) {
        bargainTipsLl.setBackgroundColor(Color.parseColor("#99ffffff"));
        holder.setText(R.id.ban_reason, " 已设置超级会员专享价");
        holder.setVisible(R.id.ban_reason, true);
        holder.setVisible(R.id.shadow, true);
        holder.getView(R.id.contentPanel).setClickable(false);
        //限时购不予砍价
      } else if (item.getSeckillEndTime() > 0) {
        bargainTipsLl.setBackgroundColor(Color.parseColor("#99ffffff"));
        holder.setText(R.id.ban_reason, " 暂不支持限时特价商品");
        holder.setVisible(R.id.ban_reason, true);
        holder.setVisible(R.id.shadow, true);
        holder.getView(R.id.contentPanel).setClickable(false);
        //不是限时购，判断是否在砍价中
      } else if (item.getBargainEndTime() > 0) {
        bargainTipsLl.setBackgroundColor(Color.parseColor("#99ffffff"));
        holder.setText(R.id.ban_reason, "已有砍价正在进行");
        holder.setVisible(R.id.shadow, true);
        holder.getView(R.id.contentPanel).setClickable(false);
        holder.setVisible(R.id.ban_reason, true);
        //判断商品价格是否小于1
      } else if (!TextUtils.isEmpty(StringUtil.getRMBPrice(item.getPrice()).trim()) && Float
          .parseFloat(StringUtil.getPriceRMB(item.getPrice()).trim()) <= 1) {
        bargainTipsLl.setBackgroundColor(Color.parseColor("#99ffffff"));
        if (isBargainAct) {
          holder.setText(R.id.ban_reason,
              "售价过低，不支持砍价");
        } else {
          holder.setText(R.id.ban_reason,
              "售价过低，不支持拼团");
        }
        holder.setVisible(R.id.shadow, true);
        holder.getView(R.id.contentPanel).setClickable(false);
        holder.setVisible(R.id.ban_reason, true);
        //判断是否在拼团中
      } else if (item.getPintuanEndTime() > 0) {
        bargainTipsLl.setBackgroundColor(Color.parseColor("#99ffffff"));
        holder.setText(R.id.ban_reason, "已有拼团正在进行");
        holder.setVisible(R.id.shadow, true);
        holder.getView(R.id.contentPanel).setClickable(false);
        holder.setVisible(R.id.ban_reason, true);
      } else {
        // Only this branch registers contentPanel as a click child, so only eligible rows reach
        // addAdapterEvent.
        bargainTipsLl
            .setBackgroundColor(Color.parseColor("#ffffff"));
        holder.setVisible(R.id.ban_reason, false);
        holder.getView(R.id.contentPanel).setClickable(true);
        holder.addOnClickListener(R.id.contentPanel);
        holder.setVisible(R.id.shadow, false);
      }
      // Set after the branches so that the counts added for dynamic rows are included.
      mTvPublishTime.setText(publishAddress.toString());
    }
  }

  /**
   * Splits milliseconds into hours, minutes and seconds by integer division and pads each part to
   * two digits, printing "00" for zero or negative parts. Hours are not capped, so 100 or more
   * shows three digits. Example: 3,725,000 gives "剩余 01:02:05".
   */
  public String countDown(long mss) {
    String remainTime = "";
    long hours = mss / (1000 * 60 * 60);
    long minutes = (mss - hours * (1000 * 60 * 60)) / (1000 * 60);
    long seconds = (mss - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
    StringBuilder builder = new StringBuilder("剩余 ");
    if (hours >= 10) {
      builder.append(hours);
    } else {
      if (hours <= 0) {
        builder.append("00");
      } else {
        builder.append("0");
        builder.append(hours);
      }
    }
    builder.append(":");
    if (minutes >= 10) {
      builder.append(minutes);
    } else {
      if (minutes <= 0) {
        builder.append("00");
      } else {
        builder.append("0");
        builder.append(minutes);
      }
    }
    builder.append(":");
    if (seconds >= 10) {
      builder.append(seconds);
    } else {
      if (seconds <= 0) {
        builder.append("00");
      } else {
        builder.append("0");
        builder.append(seconds);
      }
    }
    remainTime = builder.toString();
    return remainTime;
  }

  @Override
  public void onPause() {
    super.onPause();
    // The pending tick still runs once, but its call to startCountDown sees the flag and does not
    // reschedule.
    endThread = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    endThread = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag must be cleared before startCountDown, which returns at once while endThread is
    // true. With no tracked rows the call sets the flag back to true.
    endThread = false;
    mAdapter.startCountDown();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only reply 124 to this screen's request counts as success. The flag is recorded and the
    // screen closes with 120 straight away.
    if (requestCode == REQUEST_CODE && resultCode == 124) {
      needSetReult = true;
      setResult(120);
      finish();
    }
  }

  @Override
  public boolean enableSelected() {
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back events are consumed here; other keys go to the default handling. Only the first back
    // event, with repeat count 0, closes the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      clickBack();
    }
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }

  private void clickBack() {
    // Result 120 is set only after a release screen has succeeded; otherwise the screen finishes
    // without setting a result.
    if (needSetReult) {
      setResult(120);
      finish();
    } else {
      finish();
    }
  }
}
