/*
 * Hosts four goods-type tabs (general, multi-spec, seckill, special) above a content frame, and
 * sends each request for data, validation or preview prices to whichever tab fragment is current.
 * initView builds the fragments once and hands them to a FragmentTabHandler by index, so it must
 * run before any tab is shown. setInventoryListener must be called before validating, building the
 * request or clicking a tab, since those read stock from the listener. A tab click switches only
 * after checking that the account tier allows it, that no bargain or group-buy activity is
 * running, and that upstream sync and member distribution are off.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.GoodsTabFragment;
import com.briralia.handshop.fragment.TabGeneralGoodsFragment;
import com.briralia.handshop.fragment.TabMoreSkuGoodsFragment;
import com.briralia.handshop.fragment.TabSeckillGoodsFragment;
import com.briralia.handshop.fragment.TabSpecialGoodsFragment;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.utils.DataUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

//商品类型切换（标准商品，多规格商品，秒杀商品，特价商品）
public class GoodsTabViewPageView extends LinearLayout
    implements View.OnClickListener, GoodsTabFragment.TabStautsListener {

  TextView tabGeneral;
  TextView tabSkus;
  TextView tabSeckill;
  /**
   * Created in initView and null until then, so showing a tab needs initView first.
   */
  FragmentTabHandler fragmentController;
  TextView tabSpecial;
  View tabLayout;

  /**
   * Null until a tab is first selected through edit, addGeneral, addSeckill or a click.
   */
  GoodsTabFragment.TabType currentTabType;
  /**
   * The order is fixed by initView: 0 general, 1 multi-spec, 2 seckill, 3 special. getCurrent and
   * setCurrentItem rely on these indexes.
   */
  List<GoodsTabFragment> fragments = new ArrayList<>();
  FrameLayout viewContent;
  InventoryListener inventoryListener;
  Goods goods;

  public GoodsTabViewPageView(Context context) {
    super(context);
  }

  public GoodsTabViewPageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.view_goods_tab_viewpage, this, true);
    tabGeneral = findViewById(R.id.tabGeneral);
    tabSkus = findViewById(R.id.tabSkus);
    tabSeckill = findViewById(R.id.tabSeckill);
    tabSpecial = findViewById(R.id.tabSpecial);
    viewContent = findViewById(R.id.viewContent);
    tabLayout = findViewById(R.id.tabLayout);
    tabSpecial.setOnClickListener(this);
    tabGeneral.setOnClickListener(this);
    tabSkus.setOnClickListener(this);
    tabSeckill.setOnClickListener(this);

    // Basic edition hides the tab strip, so the user cannot switch type, but methods such as edit
    // and addSeckill can still select a tab.
    if (AccountHelper.getUser().isBasicEdition()){
      tabLayout.setVisibility(View.GONE);
    }
  }

  public GoodsTabViewPageView initView(FragmentActivity activity, Goods goods, boolean isEdit,
      GoodsTabFragment.TabFragmentListener listener) {
    this.goods = goods;

    // On a repeat call the existing fragments are kept and only matched again to the new goods;
    // the activity argument is then unused and no new handler is made.
    if (DataUtil.listIsNull(fragments)) {
      fragments.add(new TabGeneralGoodsFragment().setListener(listener, this)
          .matchDefalutTab(goods, isEdit));
      fragments.add(
          new TabMoreSkuGoodsFragment().setListener(listener, this).matchDefalutTab(goods, isEdit));
      fragments.add(new TabSeckillGoodsFragment().setListener(listener, this)
          .matchDefalutTab(goods, isEdit));
      fragments.add(new TabSpecialGoodsFragment().setListener(listener, this)
          .matchDefalutTab(goods, isEdit));
      fragmentController = new FragmentTabHandler(activity, fragments, R.id.viewContent);
    } else {
      for (int i = 0, size = fragments.size(); i < size; i++) {
        GoodsTabFragment fragment = fragments.get(i);
        fragment.matchDefalutTab(goods, isEdit);
      }
    }
    return this;
  }

  /**
   * Picks the tab from the goods passed to initView; defalutTabType holds the order of the checks.
   */
  public void edit() {
    defalutTabType(goods, true);
  }

  public void addGeneral() {
    setCurrentItem(GoodsTabFragment.TabType.tabGeneral, tabGeneral);
  }

  public void addSeckill() {
    setCurrentItem(GoodsTabFragment.TabType.tabSeckill, tabSeckill);
  }

  //校验数据
  public boolean verifyData() {
    // Pushes the current stock values into the fragment first, so its verification sees them.
    saveInventorySetting();
    return getCurrent().verifyData();
  }

  public void saveInventorySetting() {
    getCurrent().setInventory(inventoryListener.isInfiniteInventory(),
        inventoryListener.getInventory());
  }

  public GoodsTabFragment getCurrent() {
    return getCurrent(currentTabType);
  }

  /**
   * Any type not matched above, including tabSpecial, falls to index 3.
   */
  private GoodsTabFragment getCurrent(GoodsTabFragment.TabType tabType) {
    switch (tabType) {
      case tabGeneral:
        return fragments.get(0);
      case tabSkus:
        return fragments.get(1);
      case tabSeckill:
        return fragments.get(2);
      case tabSpecial:
      default:
        return fragments.get(3);
    }
  }

  /**
   * Only general and seckill goods take stock from the listener; other types return the fragment's
   * request as built. Infinite stock sends flag 2 with inventory "99999", and finite stock sends
   * flag 1 with the listener's count, so 15 becomes "15".
   */
  public ReqGoodsAdd reqGoodsAdd() {
    ReqGoodsAdd goods = getCurrent(currentTabType).getReqGoodsAdd();
    switch (currentTabType) {
      case tabGeneral:
      case tabSeckill:
        if (inventoryListener.isInfiniteInventory()) {//库存
          goods.setIsInfiniteInventory(2);
          goods.setInventory("99999");
        } else {
          goods.setIsInfiniteInventory(1);
          goods.setInventory(String.valueOf(inventoryListener.getInventory()));
        }
        break;
    }
    return goods;
  }

  public String[] getPreviewPrices() {
    return getCurrent().getPreviewPrices();
  }

  /**
   * The checks run in a fixed priority: a special flag of 2 wins, then any attributes, then a
   * seckill end time above 0, else general. For example, isSpecial 1 with attrCount 3 and a
   * seckill end time set opens the multi-spec tab. Outside edit mode it always opens general.
   */
  private void defalutTabType(Goods goods, boolean edit) {
    if (edit) {
      if (goods.getIsSpecial() == 2) {
        setCurrentItem(GoodsTabFragment.TabType.tabSpecial, tabSpecial);
      } else {
        if (goods.getAttrCount() > 0) {
          setCurrentItem(GoodsTabFragment.TabType.tabSkus, tabSkus);
        } else {
          if (goods.getSeckillEndTime() > 0) {
            setCurrentItem(GoodsTabFragment.TabType.tabSeckill, tabSeckill);
          } else {
            setCurrentItem(GoodsTabFragment.TabType.tabGeneral, tabGeneral);
          }
        }
      }
    } else {
      setCurrentItem(GoodsTabFragment.TabType.tabGeneral, tabGeneral);
    }
  }

  //库存监听
  public GoodsTabViewPageView setInventoryListener(InventoryListener inventoryListener) {
    this.inventoryListener = inventoryListener;
    return this;
  }

  /**
   * The view passed must be the tab matching tabType, since it is the one highlighted; the switch
   * maps the type to the fragment index used in initView.
   */
  private void setCurrentItem(GoodsTabFragment.TabType tabType, View v) {
    this.currentTabType = tabType;
    setCurrentSelectTab(v);
    switch (tabType) {
      case tabGeneral:
        fragmentController.showTab(0);
        break;
      case tabSkus:
        fragmentController.showTab(1);
        break;
      case tabSeckill:
        fragmentController.showTab(2);
        break;
      case tabSpecial:
      default:
        fragmentController.showTab(3);
        break;
    }
  }

  @Override
  public void onClick(View v) {

    // New users get the upgrade dialog for the seckill and special tabs instead of a switch; other
    // tabs go on to the checks below.
    if (AccountHelper.getUser().isNewUser()
        && (v.getId() == R.id.tabSeckill || v.getId() == R.id.tabSpecial)) {

      if (getContext() instanceof FragmentActivity) {
        PackageUpgradeHelper.showOpenProSmallProgramDialog((FragmentActivity) getContext());
      }
      return;
    }

    // The observable emits true at once when no activity blocks the change; otherwise it emits
    // what the shown dialog returns, and only true lets the switch go on.
    isAllowConversionGoodsType()
        .subscribe(new BaseObserver<Boolean>(getContext(), false) {
          @Override
          public void onError(int code, String msg) {
          }

          @Override
          protected void fire(Boolean aBoolean) {

            if (!aBoolean) {
              return;
            }

            // Saves stock into the tab being left before any switch, so its values are kept if the
            // user comes back to it.
            saveInventorySetting();
            // With upstream sync on, the type cannot change here; confirming the dialog hands off
            // to alterSync on the listener.
            if (goods.isOpenSync()) {
              CommonConfirmDialog
                  .build(GoodsTabViewPageView.this.getContext(), "修改同步规则", "暂不修改")
                  .setAlertStr("当前商品信息已开启从上游同步，商品类型、规格、价格不可修改，如需修改请修改同步规则。")
                  .rxShow()
                  .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean o) {
                      if (o) {
                        inventoryListener.alterSync();
                      }
                    }
                  });
              return;
            }

            // A distribution setting of 2 blocks the type change, and the dialog only informs.
            if (goods.getOpenProductDistributionSetting() == 2) {
              CommonConfirmDialog
                  .buildKnow(GoodsTabViewPageView.this.getContext(), true)
                  .setAlertStr("无法切换商品类型")
                  .setRemark("该商品已设置超级会员特权价和分销，不可修改商品类型，如需修改，请在商品「会员设置」关闭相应开关后再操作。")
                  .show();
              return;
            }
            switch (v.getId()) {
              case R.id.tabGeneral:
                setCurrentItem(GoodsTabFragment.TabType.tabGeneral, v);
                break;
              case R.id.tabSkus:
                setCurrentItem(GoodsTabFragment.TabType.tabSkus, v);
                break;
              case R.id.tabSeckill:
                setCurrentItem(GoodsTabFragment.TabType.tabSeckill, v);
                break;
              case R.id.tabSpecial:
                setCurrentItem(GoodsTabFragment.TabType.tabSpecial, v);
                break;
            }
          }
        });
  }

  private Observable<Boolean> isAllowConversionGoodsType() {
    // Each activity blocks the change only while its end time is after the server time. Bargain is
    // checked before group-buy, so only one dialog shows.
    if (goods.getBargainEndTime() > Config.serverTime()) {
      return knowDialog("活动进行中", "该商品正在进行砍价活动，不可修改商品类型。如需修改，请关闭活动。");
    }
    if (goods.getPintuanEndTime() > Config.serverTime()) {
      return knowDialog("活动进行中", "该商品正在进行拼团活动，不可修改商品类型。如需修改，请关闭活动");
    }
    return Observable.just(true);
  }

  private Observable<Boolean> knowDialog(String title, String content) {
    return CommonConfirmDialog
        .buildKnow(getContext(), true)
        .setAlertStr(title)
        .setRemark(content)
        .rxShow();
  }

  public boolean dataIsFill() {
    return getCurrent().dataIsFill();
  }

  //tab切换处理
  View currentSelectTab;

  /**
   * Clears the selected state on the previous tab when it differs, then selects the new one;
   * selecting the same tab again just keeps it selected.
   */
  private void setCurrentSelectTab(View currentSelectTab) {
    View current = this.currentSelectTab;
    if (current != null && current != currentSelectTab) {
      current.setSelected(false);
      currentSelectTab.setSelected(true);
      this.currentSelectTab = currentSelectTab;
    } else {
      currentSelectTab.setSelected(true);
      this.currentSelectTab = currentSelectTab;
    }
  }

  @Override
  public GoodsTabFragment.TabType getCurrentTabType() {
    return currentTabType;
  }

  /**
   * Supplied by the host screen, which owns the stock settings and the upstream sync rule; this
   * view reads them but does not store them.
   */
  public interface InventoryListener {

    boolean isInfiniteInventory();

    int getInventory();

    //同步上游
    void alterSync();
  }

}
