/*
 * Edits the price attribute of a post: a price type key, an amount and who may see it. The caller
 * may pass an existing OrgMomentAttr. If it does, that attribute fills the form and the delete
 * button is shown; if not, a new attribute with type "price" is created. Tapping the visibility
 * row opens WhoCanSeeActivity, and its result updates visibleType, groupId and the group name.
 * Picking a price type uses a bottom picker and stores the key for the chosen label. Save needs
 * both a type and an amount, writes them with the visibility and returns the attribute with
 * RESULT_OK. Delete returns RESULT_OK with only isDelete set to true.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.modle.dynamic.OrgMomentAttr;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class DynamicPriceActivity extends BasicAct implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.editPrice)
    EditText editPrice;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.layoutWhoCanSee)
    LinearLayout layoutWhoCanSee;
    @BindView(R.id.layoutSelectType)
    LinearLayout layoutSelectType;
    @BindView(R.id.tvWhoCanSee)
    TextView tvWhoCanSee;
    @BindView(R.id.tvPriceType)
    TextView tvPriceType;
    @BindView(R.id.tvRmb)
    TextView tvRmb;

    OrgMomentAttr orgMomentAttr;
    /**
     * Labels offered in the picker, taken from the "priceType" extra. When it is null or empty,
     * selectPriceType fills in three defaults.
     */
    ArrayList<String> priceTypeList;
    /**
     * Holds the key, such as "retailPrice", not the label that is shown. save refuses to continue
     * while it is empty.
     */
    String priceType;
    /**
     * Stays null unless an existing attribute or a group visibility result supplies it, so saving
     * with all or private visibility stores null.
     */
    String groupId = null;

    int visibleType = OrgMomentAttr.VISIBLE_TYPE_ALL;//可见类型
    String groupName;



    @Override
    protected void initView() {
        orgMomentAttr = (OrgMomentAttr) getIntent().getSerializableExtra("orgMomentAttr");
        priceTypeList = getIntent().getStringArrayListExtra("priceType");

        txtTitle.setText("价格备注");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(Color.parseColor("#616980"));
        btnRightTxt.setText("保存");
        editPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The currency sign shows only while there is text. INVISIBLE keeps the space it
                // takes in the layout.
                tvRmb.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        if(orgMomentAttr != null) {
            btnDelete.setVisibility(View.VISIBLE);
            // Copies the saved visibility and group, so saving without opening the picker keeps
            // them unchanged.
            visibleType = orgMomentAttr.getIsVisible();
            groupId = orgMomentAttr.getGroupId();
            switch (visibleType) {
                case OrgMomentAttr.VISIBLE_TYPE_PART_OPEN://选中分组可见
                    tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                    tvWhoCanSee.setText(orgMomentAttr.getGroupName());
                    break;
                case OrgMomentAttr.VISIBLE_TPPE_REJECT://除去分组可见
                    tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                    tvWhoCanSee.setText("除去  "+orgMomentAttr.getGroupName());
                    break;
                default:
                    // VISIBLE_TYPE_ALL, VISIBLE_TYPE_PRIVATE and any other value show the text from
                    // canSeeType().
                    tvWhoCanSee.setText(orgMomentAttr.canSeeType());
                    break;
            }
            if(!TextUtils.isEmpty(orgMomentAttr.getAttrName())) {
                tvPriceType.setTextColor(Color.parseColor("#555555"));
                // convertKeyToLabel also sets priceType, so an existing attribute passes the save
                // check without picking a type again.
                tvPriceType.setText(convertKeyToLabel(orgMomentAttr.getAttrName()));
            }
            if(!TextUtils.isEmpty(orgMomentAttr.getAttrValue())){
                // The stored value is shown after StringUtil.changeF2Y; save converts the edited
                // text back with changeY2F.
                editPrice.setText(StringUtil.changeF2Y(orgMomentAttr.getAttrValue()).toString());
            }
        }else{
            btnDelete.setVisibility(View.GONE);
            // A new attribute only gets its type here; its name, value, visibility and group are
            // filled in at save.
            orgMomentAttr = new OrgMomentAttr();
            orgMomentAttr.setAttrType("price");
        }

        layoutWhoCanSee.setOnClickListener(this);
        btnRightTxt.setOnClickListener(this);
        layoutSelectType.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    /**
     * Maps a picker label to the key that is stored, for example "批发价" to "tradePrice". Any other
     * label gives "", which save treats as no type chosen.
     */
    private String convertLabelToKey(String attrName ){
        switch (attrName){
            case "零售价":
                return  "retailPrice" ;

            case "批发价":
                return "tradePrice";

            case "打包价":
                return  "packingPrice";

            default:
                return "";
        }
    }

    /**
     * Reverse of convertLabelToKey, with the side effect of setting priceType to the raw key. An
     * unknown key shows an empty label while priceType still holds that key.
     */
    private String convertKeyToLabel(String attrName ){
        this.priceType= attrName;

        switch (attrName){
            case "retailPrice":
                return  "零售价" ;

            case "tradePrice":
                return "批发价";

            case "packingPrice":
                return  "打包价";

            default:
                return "";
        }
    }


    private void selectPriceType() {
        // Uses the three default labels when DataUtil.listIsNull holds for the list the caller
        // passed.
        if(DataUtil.listIsNull(priceTypeList)){
            priceTypeList = new ArrayList<>();
            priceTypeList.add("零售价");
            priceTypeList.add("批发价");
            priceTypeList.add("打包价");
        }
        // Preselects the first label. A caller label outside the three known ones is shown but
        // maps to an empty key.
        BottomPickviewDialog dialog = new BottomPickviewDialog(priceTypeList, priceTypeList.get(0));
        dialog.show();
        dialog.setListener(new BottomPickviewDialog.OnOkListener() {
            @Override
            public void onClick(String item) {
                tvPriceType.setTextColor(Color.parseColor("#555555"));
                tvPriceType.setText(item);
                priceType = convertLabelToKey(item);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_price;
    }

    /**
     * Both extras may be null: a null attribute opens the form for a new price, and a null list
     * falls back to the defaults.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity,OrgMomentAttr orgMomentAttr,ArrayList<String> priceTypeList) {
        Intent intent = new Intent(activity, DynamicPriceActivity.class);
        intent.putExtra("orgMomentAttr", orgMomentAttr);
        intent.putExtra("priceType",priceTypeList);
        ActivityResultUtil activityResultUtil = new ActivityResultUtil(activity);
        return activityResultUtil.startForResult(intent);
    }

    /**
     * Applies the WhoCanSeeActivity result and ignores it when there is no data. For the two group
     * types, "group" is read as [id, name]. The private and all types keep the earlier groupId. A
     * value outside the four cases changes visibleType but leaves the label as it was.
     */
    Consumer<ActivityResultInfo> resultInfoConsumer = new Consumer<ActivityResultInfo>() {
        @Override
        public void accept(ActivityResultInfo activityResultInfo) throws Exception {
            if(activityResultInfo.getData() != null){
                Intent date = activityResultInfo.getData();
                // A missing visibleType reads as VISIBLE_TYPE_ALL.
                visibleType = date.getIntExtra("visibleType",OrgMomentAttr.VISIBLE_TYPE_ALL);
                String[] group = date.getStringArrayExtra("group");
                switch (visibleType){
                    case OrgMomentAttr.VISIBLE_TYPE_PART_OPEN://选中分组可见
                        tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                        tvWhoCanSee.setText(group[1]);
                        groupId = group[0];
                        orgMomentAttr.setGroupName(group[1]);
                        break;
                    case OrgMomentAttr.VISIBLE_TPPE_REJECT://除去分组可见
                        tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                        tvWhoCanSee.setText("除去  "+group[1]);
                        groupId = group[0];
                        orgMomentAttr.setGroupName(group[1]);
                        break;
                    case OrgMomentAttr.VISIBLE_TYPE_PRIVATE://仅自己可见
                        tvWhoCanSee.setTextColor(Color.parseColor("#555555"));
                        tvWhoCanSee.setText("仅自己可见");
                        break;
                    case OrgMomentAttr.VISIBLE_TYPE_ALL://所有粉丝可见
                        tvWhoCanSee.setTextColor(Color.parseColor("#555555"));
                        tvWhoCanSee.setText("所有粉丝可见");
                        break;
                }
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layoutWhoCanSee:
                // Passes the current visibility and group so the picker can start from them.
                WhoCanSeeActivity.start(this,visibleType,groupId).subscribe(resultInfoConsumer);
                break;

            case R.id.layoutSelectType:
                selectPriceType();
                break;

            case R.id.btn_right_txt:
                save();
                break;

            case R.id.btnDelete://删除
                // Sends back only the delete flag, with no attribute.
                Intent intent = new Intent();
                intent.putExtra("isDelete",true);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    private void save() {
        // For example, an existing attribute with attrName "tradePrice" already set priceType
        // through convertKeyToLabel, so this check passes without picking again.
        if(TextUtils.isEmpty(priceType)){
            ViewUtils.showToast("请选择价格类型");
            return;
        }
        if(TextUtils.isEmpty(editPrice.getText().toString()) ){
            ViewUtils.showToast("请输入价格");
            return;
        }

        orgMomentAttr.setAttrName(priceType);
        // Stores the amount after converting the typed text with changeY2F.
        orgMomentAttr.setAttrValue(StringUtil.changeY2F(editPrice.getText().toString()));
        orgMomentAttr.setIsVisible(visibleType);
        orgMomentAttr.setGroupId(groupId);
        Intent intent = new Intent();
        intent.putExtra("orgMomentAttr",orgMomentAttr);
        setResult(RESULT_OK,intent);
        finish();
    }
}
