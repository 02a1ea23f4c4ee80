/*
 * Edits one product spec group as a vertical white block: a spec name shown in tvName and a list
 * of string values shown through MyAdapter, each row with a tap area and a close icon. Tapping a
 * row or the add button opens one shared EditDialog. The dialog closes only when
 * OnValueChangeListenes accepts the change, and this view never writes accepted values into the
 * list itself. Removing a value or the whole group first goes through OnRemoveListenes.onAffirm,
 * which receives a callback that does the removal. After the removal, onRemove reports the change.
 * Each row bind in MyAdapter turns the add button on or off by the current value count.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.EditDialog;
import com.briralia.handshop.modle.pingtuan.SkuAttr;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格项  自定义view
 */
public class AddGoodsSkuView extends LinearLayout implements View.OnClickListener {

    /**
     * The two-argument constructor inflates the layout and finds these views; the
     * one-argument constructor delegates to it.
     */
    private TextView tvName;
    private RecyclerView recycleView;
    private TextView btnAdd,btnEdit,btnDelete;
    private MyAdapter adapter;
    private String skuName;  //规格名
    private OnValueChangeListenes onValueChangeListenes;
    private OnRemoveListenes onRemoveListenes;
    //规格值的集合
    private List<SkuAttr> skus=new ArrayList<>();
    private EditDialog editDialog;

    /**
     * Delegates with null attributes, so the inflation and view lookup in the two-argument
     * constructor run for both.
     */
    public AddGoodsSkuView(Context context) {
        this(context, null);
    }
    public AddGoodsSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_add_goods_sku, this, true);
        //删除、编辑规格名称
        tvName=(TextView)findViewById(R.id.tv_name);
        recycleView =(RecyclerView) findViewById(R.id.recycle_view);
        btnAdd= (TextView)findViewById(R.id.btn_add);
        btnEdit=(TextView)findViewById(R.id.btn_edit);
        btnDelete=(TextView)findViewById(R.id.btn_delete);
        adapter=new MyAdapter(R.layout.item_add_sku1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the wrap_content list measure to the height of all its rows, and
        // nested scrolling is switched off below.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.setNestedScrollingEnabled(false);
        //点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.view_content://输入规格值
                            inputSkuValue(position);
                        break;
                    case R.id.iv_close:// 删除规格值
                        // Removal is deferred: the row is removed only if the listener invokes the
                        // callback, and showTip is true only when the row being removed is the
                        // last one left.
                        onRemoveListenes.onAffirm(new ParamCallBack() {
                            @Override
                            public void onCall(Object object) {
                                // The value is read before remove() because afterwards the
                                // position refers to a different row or none.
                                String delValue=(String) adapter.getItem(position);
                                //删除之前 几条数据
                                int oldDatas=adapter.getData().size();
                                adapter.remove(position);
                                // Uses the same limit as MyAdapter.convert: once 9 or fewer values
                                // remain, the add button is enabled again here directly.
                                if(adapter.getData().size()<=9){
                                    //可以显示添加按钮
                                    ViewUtils.setTextDrawableLeft(getContext(),btnAdd,R.drawable.add_sku_value);
                                    //可以显示添加按钮
                                    btnAdd.setTextColor(Color.parseColor("#6a91e3"));
                                    btnAdd.setEnabled(true);
                                }
                                // delAll is true exactly when the removal left the list empty.
                                onRemoveListenes.onRemove(AddGoodsSkuView.this,delValue,adapter.getData().size()==0?true:false,oldDatas);
                            }
                        },adapter.getData().size()==1);
                        break;
                }

            }
        });
        btnAdd.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

    }

    /**
     * Returns false for an empty list or when the first entry is the "点击添加" placeholder. Only the
     * first entry is checked.
     */
    public boolean isInit(){
        if(adapter.getData().isEmpty()){
            return  false;
        }else {
            return !adapter.getData().get(0).equals("点击添加");
        }
    }

    public MyAdapter getAdapter(){
        return adapter;
    }

    /**
     * 设置 规格名称
     */
    public  void setTvName(String skuName){
        // The raw name is kept for getSkuName and for prefilling the name dialog, while the label
        // shows it with a prefix.
        this.skuName=skuName;
        tvName.setText("商品规格："+skuName);
    }

    /**
     * 获取规格名
     */
    public  String  getSkuName(){
        return skuName;
    }
    /**
     * 弹出输入框
     */
    private void inputSkuValue(final int position){
        //弹出输入框
        if(editDialog==null){
            // position -1 means append a new value, and any other index edits that row. The cancel
            // listener is attached only when this method creates the dialog. The btn_edit branch
            // replaces it every time that branch runs, so after a name edit, cancel just dismisses
            // without clearing the input.
            editDialog = new EditDialog(getContext());
            editDialog.getTv_cacle().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editDialog.getInput().setText("");
                    editDialog.dismiss();
                }
            });
        }
        // Hint, title and length limit are set on every call because the name-editing branch
        // reconfigures the same dialog with a 10-character limit.
        editDialog.setHint("不超过18个字");
        editDialog.setTitle("请输入规格值");
        editDialog.setMaxInputLength(36);
        // The OK listener is replaced on every call so that it captures the current position.
        editDialog.getTvOk().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String value=editDialog.getInput().getText().toString().trim();
                if(TextUtils.isEmpty(value)){
                    ViewUtils.showToast("规格值不能为空");
                }else{
                    // When the listener is missing or returns false, the dialog stays open with
                    // the typed text.
                    if(position==-1){//添加
                        //添加
                        if(onValueChangeListenes!=null&&onValueChangeListenes.onValueChange(AddGoodsSkuView.this,position,value)){
                            editDialog.getInput().setText("");
                            editDialog.dismiss();
                        }
                    }else{//修改
                        // A value equal to the current one, after trimming, closes the dialog
                        // without calling the listener.
                        if(!adapter.getData().get(position).equals(value)){
                            if(onValueChangeListenes!=null&&onValueChangeListenes.onValueChange(AddGoodsSkuView.this,position,value)){
                                editDialog.getInput().setText("");
                                editDialog.dismiss();
                            }
                        }else{
                            editDialog.dismiss();
                        }
                    }
                }
            }
        });
        if(position>-1){
            String oldValue=adapter.getItem(position);
            // The placeholder row opens with empty input instead of showing the placeholder text
            // for editing.
            if(!oldValue.equals("点击添加")){
                editDialog.getInput().setText(oldValue);
                editDialog.getInput().setSelection(editDialog.getInput().getText().length());
            }else{
                editDialog.getInput().setText("");

            }
        }
        else{
            editDialog.getInput().setText("");
        }
        editDialog.show();
    }

    /**
     * 隐藏输入框
     */
    public void dismissDialog(){
        if(editDialog!=null&&editDialog.isShow()){
            editDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // A trailing placeholder is filled in place rather than appended after. For example,
            // ["红","点击添加"] opens the dialog for index 1, and ["红"] opens it with -1.
            case R.id.btn_add:
                //添加规格值
                if(!adapter.getData().isEmpty()){
                    //判断最后一条是否是没有用的点击添加
                    int index=adapter.getData().size()-1;
                    String oldValue=adapter.getItem(index);
                    if(oldValue.equals("点击添加")){//替换
                        inputSkuValue(index);
                    }else{//新增数据
                        inputSkuValue(-1);
                    }
                }else{//新增数据
                    inputSkuValue(-1);
                }
                break;
            case R.id.btn_edit://编辑规格名
                if(editDialog==null){
                    editDialog = new EditDialog(getContext());
                }
                editDialog.setHint("不超过5个字，如颜色、大小");
                editDialog.setTitle("请输入规格名称");
                editDialog.setMaxInputLength(10);
                editDialog.getTv_cacle().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editDialog.dismiss();
                    }
                });
                editDialog.getTvOk().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String skuName=editDialog.getInput().getText().toString().trim();
                        if(TextUtils.isEmpty(skuName)){
                            ViewUtils.showToast("规格名不能为空");
                        }else{
                            // Unlike the value path, this call has no null check, so a value
                            // listener is expected to be set before a name edit. The label changes
                            // only if the listener returns true.
                            if(onValueChangeListenes.onSkuNameChange(AddGoodsSkuView.this,skuName)){
                                //修改成功
                                setTvName(skuName);
                                editDialog.dismiss();
                            }
                        }
                    }
                });
                // Prefills the current name; skuName.length() below expects setTvName to have been
                // called first.
                editDialog.getInput().setText(skuName);
                editDialog.getInput().setSelection(skuName.length());
               editDialog.show();
                break;

            case R.id.btn_delete:
                //删除该规格项
                onRemoveListenes.onAffirm(new ParamCallBack() {
                    @Override
                    public void onCall(Object object) {
                        int oldSize= adapter.getData().size();
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        onRemoveListenes.onRemove(AddGoodsSkuView.this,"",true,oldSize);
                    }
                },true);
                break;
        }

    }

    public void setOnValueChangeListenes(OnValueChangeListenes onValueChangeListenes) {
        this.onValueChangeListenes = onValueChangeListenes;
    }

    /**
     * 设置删除监听事件
     */
    public void setOnRemoveListenes(OnRemoveListenes onRemoveListenes) {
        this.onRemoveListenes = onRemoveListenes;
    }

    /**
     * 修改规格值或规格名
     */
    public interface OnValueChangeListenes{
        /**
         * Return true to accept and close the dialog. index is -1 for a new value. Updating the
         * list is left to the implementer.
         */
        boolean onValueChange(AddGoodsSkuView addGoodsSkuView,int index,String newValue);
        boolean onSkuNameChange(AddGoodsSkuView addGoodsSkuView, String newValue);
    }
    /**
     * 删除规格值的监听事件
     */
    public interface OnRemoveListenes{
       /**
        * The implementer decides whether to run callback.onCall, which performs the removal, and
        * showTip says whether the last value or the whole group is going.
        */
       void onAffirm(ParamCallBack callBack,boolean showTip);
        void  onRemove(AddGoodsSkuView addGoodsSkuView,String value, boolean delAll, int oldSize);
    }

    /**
     * 获取示例名称
     *  例如黄色,红色这种形式
     */
    public String getSkuNameConnect(){
        // Joins all values with commas in list order: ["黄色","红色"] gives "黄色,红色", and an empty list
        // gives "". A placeholder entry is included like any value.
        List<String> vals= adapter.getData();
        int len=vals.size();
        StringBuilder it=new StringBuilder();
        for(int i=0;i<len;i++) {
            if(i==0){
                it.append(vals.get(i));
            }else{
                it.append(",");
                it.append(vals.get(i));
            }
        }
        return it.toString();
    }


    /**
     * 填充规格值
     */
    public void setNewData( String[] vals){
        // A null or empty array leaves the current list untouched. Otherwise the values are copied
        // into a new list that replaces the adapter's data.
        if(vals!=null&&vals.length>0){
            List<String> datas=new ArrayList<>();
            for(int i=0;i<vals.length;i++){
                datas.add(vals[i]);
            }
            adapter.setNewData(datas);
        }

    }
    /**
     * 规格值
     */

    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Rows show one string each, and the placeholder "点击添加" is drawn in a lighter gray than
         * real values.
         */
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if(item.equals("点击添加")){
                helper.setTextColor(R.id.tv_value,Color.parseColor("#888888"));
            }else{
                helper.setTextColor(R.id.tv_value,Color.parseColor("#555555"));
            }
            // Binding any row while the list holds more than 9 values disables the add button;
            // otherwise binding re-enables it.
            if(getData().size()>9){//最多加9个
                //不能显示添加按钮
                ViewUtils.setTextDrawableLeft(getContext(),btnAdd,R.drawable.add_sku_value_dis);
                btnAdd.setTextColor(Color.parseColor("#aaaaaa"));
                btnAdd.setEnabled(false);
            }else{
                ViewUtils.setTextDrawableLeft(getContext(),btnAdd,R.drawable.add_sku_value);
                btnAdd.setTextColor(getResources().getColor(R.color.theme_button_color));
                btnAdd.setEnabled(true);
            }
            helper.setText(R.id.tv_value,item);
            // Registering both child ids routes their taps to the OnItemChildClickListener set up
            // in the constructor.
            helper.addOnClickListener(R.id.iv_close);
            helper.addOnClickListener(R.id.view_content);

        }
    }
}
