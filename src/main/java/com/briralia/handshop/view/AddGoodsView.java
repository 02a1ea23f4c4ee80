/*
 * Holds one product model's input form: model name, price, original price and stock, plus an error
 * line and a delete button. Callers fill fields through the setters or setValue and then call
 * verify, which parses the text into the typeName, price, oldPrice and repertorySum fields. verify
 * also shows every failed rule at once in txtToast. getPrice and getOldPrice return values from
 * the last verify run, so verify has to come first. Focusing any field hides the error line, and
 * the delete button forwards this view to OnDeleteListener.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringUtil;

/**
 * 商品名称、价格、  自定义view
 */
public class AddGoodsView extends LinearLayout {
    //类型名称
    private EditText editTypeName;
    //价格
    private EditText editPrice;
    //原价
    private EditText editOldPrice;
    //库存数
    private EditText editRepertorySum;
    private TextView txtToast;
    private TextView tvId;
    private View btnDel;

    //上传参数
    private String typeName;
    private float price = 0;
    private float oldPrice = 0;
    private int repertorySum = 0;
    private int id;

    /**
     * This constructor neither inflates the layout nor looks up the child views; only the
     * attribute constructor does.
     */
    public AddGoodsView(Context context) {
        super(context);
    }

    public AddGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);
        LayoutInflater.from(context).inflate(R.layout.view_add_goods, this, true);
        editTypeName = (EditText) findViewById(R.id.edit_type_name);

        editPrice = (EditText) findViewById(R.id.edit_price);
        editOldPrice = (EditText) findViewById(R.id.edit_old_price);
        editRepertorySum = (EditText) findViewById(R.id.edit_repertory_sum);
        txtToast = (TextView) findViewById(R.id.txt_toast);
        tvId = (TextView) findViewById(R.id.tv_id);
        btnDel = findViewById(R.id.btnDel);

        // CashierInputFilter is applied to both prices and also to the stock field.
        editPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        editOldPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        editPrice.setOnFocusChangeListener(mOnFocusChangeListener);
        editTypeName.setOnFocusChangeListener(mOnFocusChangeListener);
        editOldPrice.setOnFocusChangeListener(mOnFocusChangeListener);
        editRepertorySum.setOnFocusChangeListener(mOnFocusChangeListener);
        editTypeName.setFilters(new InputFilter[]{new EmojiFilter("商品型号不支持输入emoji表情"), new NameLengthFilter(36)});
        editRepertorySum.setFilters(new InputFilter[]{new CashierInputFilter()});
        btnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(AddGoodsView.this);
                }
            }
        });
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The id lives in this class's own field instead of being passed to View.setId.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        editPrice.setText(price);
    }

    public void setOldPrice(String oldPrice) {
        // An original price of exactly "0" is shown as empty; other text such as "0.00" is set as
        // is.
        if (oldPrice.equals("0")){
            editOldPrice.setText("");
            return;
        }
        editOldPrice.setText(oldPrice);
    }

    public void setRepertorySum(String repertorySum) {
        editRepertorySum.setText(repertorySum);
    }

    public void setTypeName(String typeName) {
        editTypeName.setText(typeName);
    }

    /**
     * type 1 sets the price, 2 the original price and 3 the stock. Any other type changes no field
     * but still hides the error line.
     */
    public void setValue(String value, short type) {
        switch (type) {
            case 1:
                setPrice(value);
                break;
            case 2:
                setOldPrice(value);
                break;
            case 3:
                setRepertorySum(value);
                break;
        }
        if (txtToast.getVisibility() == View.VISIBLE) {
            txtToast.setVisibility(View.GONE);
        }
    }

    /**
     * 判断用户是否录入数据
     */
    public boolean checkHasWrite() {
        // Returns true if any field has text. Only the name is trimmed, and it is also stored into
        // typeName as a side effect.
        typeName = editTypeName.getText().toString().trim();

        String strPrice = editPrice.getText().toString();
        String strOldPrice = editOldPrice.getText().toString();
        String strSum = editRepertorySum.getText().toString();

        if (!TextUtils.isEmpty(typeName) || !TextUtils.isEmpty(strPrice) || !TextUtils.isEmpty(strOldPrice) || !TextUtils.isEmpty(strSum)) {
            return true;
        }
        return false;


    }

    /**
     * 验证输入项是否合法
     */
    public boolean verify() {
        // Collects every failed rule, joined with a full-width comma: an empty name and a price of
        // 0 give "请输入商品型号，商品价格不能为0".
        boolean flag = true;

        typeName = editTypeName.getText().toString().trim();

        String strPrice = editPrice.getText().toString();
        String strOldPrice = editOldPrice.getText().toString();
        String strSum = editRepertorySum.getText().toString();

        StringBuilder builder = new StringBuilder();

        if (TextUtils.isEmpty(typeName)) {
            builder.append("请输入商品型号");
            flag = false;
        }

        if (TextUtils.isEmpty(strPrice)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("，");
            }
            builder.append("请输入商品价格");
            flag = false;
        } else {
            // The price must satisfy 0 < price <= 100000. price is stored even when the check
            // fails.
            price = Float.valueOf(strPrice);
            if (price == 0) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("，");
                }
                builder.append("商品价格不能为0");
                flag = false;
            }else if(price > 100000){
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("，");
                }
                builder.append("商品价格不能超过10万");
                flag = false;
            }
        }

        // An empty original price skips both checks and stores oldPrice as 0.
        if (!TextUtils.isEmpty(strOldPrice)) {
            oldPrice = Float.parseFloat(strOldPrice);
            // Compares against price from this call, or, when the price field is empty, against
            // the value left by an earlier verify, which starts at 0.
            if (oldPrice < price) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("，");
                }
                builder.append("原价不能小于价格");
                flag = false;
            }else if(oldPrice > 100000){
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("，");
                }
                builder.append("商品原价不能超过10万");
                flag = false;
            }
        } else {
            oldPrice = 0;
        }

        if (TextUtils.isEmpty(strSum)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append("，");
            }
            builder.append("请输入商品库存");
            flag = false;
        } else {
            // Stock only has an upper bound: 10000 fails, while 0 passes.
            repertorySum = Integer.parseInt(strSum);
            if (repertorySum > 9999) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("，");
                }
                builder.append("库存数需<=9999");
                flag = false;
            }
        }

        // The error line is shown with the joined messages on failure and hidden on success.
        if (!flag) {
            txtToast.setVisibility(View.VISIBLE);
            txtToast.setText(builder.toString());
        } else {
            txtToast.setVisibility(View.GONE);
        }

        return flag;
    }


    public String getTypeName() {
        return typeName;
    }

    public String getPrice() {
        // Takes the float from the last verify as text, for example 12.5f as "12.5", and passes it
        // to StringUtil.changeY2F.
        return StringUtil.changeY2F(price + "");
    }

    public String getOldPrice() {
        return StringUtil.changeY2F(oldPrice + "");
    }

    public int getRepertorySum() {
        // Parses the field text directly instead of using repertorySum, so empty text throws
        // NumberFormatException.
        return Integer.valueOf(editRepertorySum.getText().toString());
    }

    //设置商品id
    public void setTvId(int id) {
        // Changes only the label text; the stored id is untouched.
        tvId.setText("型号" + id);
    }

    /**
     * One listener is shared by all four fields, so gaining focus in any of them hides the error
     * line.
     */
    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && txtToast.getVisibility() == View.VISIBLE) {
                txtToast.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 设置删除的监听事件
     */
    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    /**
     * Public and set through setOnDeleteListener. The delete button does nothing while it is null.
     */
    public OnDeleteListener mOnDeleteListener;

    public interface OnDeleteListener {
        void onDelete(View view);
    }
}
