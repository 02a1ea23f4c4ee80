/*
 * Shows a centred 280×480dp warning before a mini program is resubmitted for review, with a fail
 * reason, a risk notice and Back/Go buttons. A caller gets an instance from build and chains
 * limitType and failReason on it. Both methods touch views assigned in initView, so that method
 * must already have run. Back publishes false and Go publishes true through onObserverDataChange.
 * In the type 1 case, Go stays pale and disabled until the agree line is ticked.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

public class TishenRiskTipsDialog extends BaseDialog<Boolean> {
    TextView tvFailReason;
    TextView tvExpanded;
    TextView tvRiskTips;
    TextView tvBack;
    TextView tvGo;
    TextView tvAgree;
    View line;

    /**
     * Tick state of tvAgree. It starts false, and each tap flips it. Only agree(...) turns the
     * flag into Go's colour, icon and enabled state.
     */
    boolean isAgree;

    public TishenRiskTipsDialog(Context context) {
        super(context, true);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tishen_risk_tips;
    }

    @Override
    protected void initView() {
        tvFailReason = findViewById(R.id.tvFailReason);
        tvExpanded = findViewById(R.id.tvExpanded);
        tvRiskTips = findViewById(R.id.tvRiskTips);
        tvBack = findViewById(R.id.tvBack);
        tvGo = findViewById(R.id.tvGo);
        tvAgree = findViewById(R.id.tvAgree);
        line = findViewById(R.id.line);
        // Back and Go only publish a Boolean, false and true. Any closing is left to the base
        // class or to the subscriber.
        tvBack.setOnClickListener(v -> {
            onObserverDataChange(false);
        });
        tvGo.setOnClickListener(v -> {
            onObserverDataChange(true);
        });
        // Expanding is one-way: nothing in this class collapses the text again once the link is
        // tapped.
        tvExpanded.setOnClickListener(v -> {
            expanded(true);
        });
        tvAgree.setOnClickListener(v -> {
            isAgree = !isAgree;
            agree(isAgree);
        });
        // Applies the starting state, unticked, so Go is disabled before the user has agreed.
        agree(isAgree);
    }

    private void agree(boolean isAgree) {
        if (isAgree) {
            tvGo.setTextColor(ContextCompat.getColor(context, R.color.theme_button_color));
            ViewUtils.setTextDrawableLeft(context, tvAgree, R.drawable.tc_xz);
            tvGo.setEnabled(true);
        } else {
            tvGo.setTextColor(Color.parseColor("#bbcbf4"));
            ViewUtils.setTextDrawableLeft(context, tvAgree, R.drawable.tc_wxz);
            tvGo.setEnabled(false);
        }
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DesityUtil.dp2px(getContext(), 280.0F);
        lp.height = DesityUtil.dp2px(getContext(), 480.0F);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Type 1 warns that one more failed review blocks resubmission for time milliseconds, shown as
     * whole hours. Any other type means resubmission is already blocked, and time is formatted as
     * a date. Returns this for chaining.
     */
    public TishenRiskTipsDialog limitType(int limitType, long time) {
        StringBuilder stringBuilder = new StringBuilder();
        if (limitType == 1) {//再次提交不通过
            tvBack.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Integer division drops the remainder, so 7200000 gives "2" and 5400000 gives "1".
            String hours = String.valueOf(time / 3600000);
            stringBuilder.append("若再次提审不通过，我们将限制当前小程序")
                    .append(hours)
                    .append("h内禁止提审，并列入重点观察名单，多次提审不通过可能会被封禁小程序提审功能。");
            tvRiskTips.setText(stringBuilder.toString());
            tvAgree.setVisibility(View.VISIBLE);
            tvGo.setText("立即提审");
        } else {
            // Overrides the 480dp height from setHeightAndWidth with 455dp while the agree row is
            // hidden.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DesityUtil.dp2px(getContext(), 280.0F);
            lp.height = DesityUtil.dp2px(getContext(), 455.0F);
            dialogWindow.setAttributes(lp);
            String retryTime = TimeUtil.formatTime("yyyy-MM-dd HH:mm", time);
            stringBuilder.append("由于你多次提审未通过，系统已限制了当前小程序的提审功能，请尽快按要求整改并于")
                    .append(retryTime)
                    .append("后重新尝试提审。");
            tvRiskTips.setText(stringBuilder.toString());
            tvAgree.setVisibility(View.GONE);
            // No agreement is asked for here, so Go is enabled and themed directly. Otherwise the
            // agree(false) from initView would leave it disabled.
            tvGo.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_button_color));
            tvGo.setEnabled(true);
            tvGo.setText("我知道了");
        }
        return this;
    }

    /**
     * A null or empty text leaves tvFailReason as it is. Text wider than three 200dp lines is
     * capped at three lines and the expand link is shown. Shorter text keeps the layout's
     * defaults. Either way the text is set as HTML.
     */
    public TishenRiskTipsDialog failReason(String text) {
        if (!TextUtils.isEmpty(text)) {
            boolean isLong = calculateShowCheckAllText(text, DesityUtil.dp2px(context, 200.0F));
            if (isLong) {
                // isLong is true on this branch, so this is always expanded(false), the collapsed
                // state.
                expanded(!isLong);
            }
            ViewUtils.setHtmlText(tvFailReason, text);
        }
        return this;
    }

    /**
     * true hides the link and lifts the line limit. false caps the text at 3 lines and shows the
     * link.
     */
    private void expanded(boolean expand) {
        if (expand) {
            tvExpanded.setVisibility(View.GONE);
            tvFailReason.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvFailReason.setMaxLines(3);
            tvExpanded.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whether the text, drawn at 13dp, spans more than three lines of the given pixel width.
     */
    public boolean calculateShowCheckAllText(String content, float width) {
        Paint tp = new Paint();
        tp.setTextSize(DesityUtil.dp2px(context, 13.0F));
        // Compares the text's one-line width with the given width. For example, 2000px of text
        // over a 600px width gives about 3.33, which is above 3.0, so the result is true.
        return tp.measureText(content) / width > 3.0F;
    }

    public static TishenRiskTipsDialog build(Context context){
        return new TishenRiskTipsDialog(context);
    }
}
