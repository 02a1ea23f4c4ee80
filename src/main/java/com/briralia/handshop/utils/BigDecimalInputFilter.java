/*
 * Android InputFilter that limits an EditText to decimal text within bounds: the inserted text
 * must match the pattern, there can be only one decimal point and at most pointerLength decimals,
 * a lone leading "0" cannot be followed by a digit, a leading point is refused, the value may not
 * exceed the maximum and, once a point exists, may not fall below the minimum. A rejection returns
 * either "" or the span of dest being replaced, and both leave the field's text as it was;
 * acceptance returns the whole source text. Limits a constructor leaves null are skipped.
 */
package com.briralia.handshop.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BigDecimalInputFilter implements InputFilter {

    /**
     * Matched against the whole inserted text, so a paste must consist only of allowed characters.
     */
    Pattern mPattern;// 默认为 "([0-9]|\\.)*"

    private static final String POINTER = ".";
    private static final String ZERO = "0";

    private BigDecimal bigDecimalMaxValue;
    private BigDecimal bigDecimalMinValue;
    private BigDecimal firstMinNumber;//第一位输入时，判断最小条件
    /**
     * Maximum digits after the point; 2 unless the three-argument constructor sets it.
     */
    private int pointerLength = 2;

    public BigDecimalInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
        bigDecimalMaxValue = new BigDecimal("99999.99");
    }

    public BigDecimalInputFilter(String maxNumber, String firstMinNumber) {
        mPattern = Pattern.compile("([0-9]|\\.)*");
        bigDecimalMaxValue = new BigDecimal(maxNumber);
        this.firstMinNumber = new BigDecimal(firstMinNumber);
    }

    public BigDecimalInputFilter(String minNumber, String maxNumber, int pointerLength) {
        mPattern = Pattern.compile("([0-9]|\\.)*");
        bigDecimalMinValue = new BigDecimal(minNumber);
        bigDecimalMaxValue = new BigDecimal(maxNumber);
        this.pointerLength = pointerLength;
    }

    public BigDecimalInputFilter(Pattern mPattern) {
        this.mPattern = mPattern;
        bigDecimalMaxValue = new BigDecimal("99999.99");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // An empty source is a deletion; returning "" lets it go through without any range check.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        //禁止输入一些许可范围之外的字符
        Matcher matcher = mPattern.matcher(source);
        boolean greaterDecimalPoint = destText.contains(POINTER);
        if (greaterDecimalPoint) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(sourceText)) { //已经存在小数点的情况下，不能再输入小数点
                    return "";
                }

                //小数点之后或之前的情况
                int index = destText.indexOf(POINTER);//获取"."的位置
                // The distance from the point to the end of the edit caps where text may go: with
                // "1.55" the point is at 1, and an edit ending at 4 gives 3 > 2 and is refused.
                // Edits before the point pass, so the integer part can still grow.
                if (dend - index > pointerLength) {
                    return dest.subSequence(dstart, dend);//超过允许的小数位数时过滤
                }
                // Once the decimals are full, any insert after the point is refused: inserting at
                // 3 in "1.55" passes the check above but is stopped here.
                int length = destText.length() - index - 1;//得到小数点的位数
                if (length >= pointerLength && dend > index) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (destText.length() > 0) {
                    // substring(0) is the whole text, so only a field holding exactly "0" is
                    // checked; "0" followed by "." is allowed and gives "0.".
                    if (destText.substring(0).equals(ZERO) && !POINTER.equals(sourceText)) {
                        return "";//不允许0打头
                    }
                } else if (POINTER.equals(sourceText)) {
                    return "";//不允许单独输入点
                }
            }
        }

        //第一位输入判断时，第一位输入区间判断需要使用
        if (TextUtils.isEmpty(destText) && firstMinNumber != null) {
            BigDecimal errorDecimal = new BigDecimal(sourceText);
            if (errorDecimal.compareTo(firstMinNumber) < 0) {
                return dest.subSequence(dstart, dend);
            }
        }
        // The value is checked as the text would read after the edit.
        BigDecimal decimal;
        try {
            // Builds the text as it would read after the edit; text that does not parse, such as a
            // paste that adds a second point, is refused.
            decimal = new BigDecimal(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return "";
        }
        //大小判断，根据不同逻辑处理
        if (decimal.compareTo(bigDecimalMaxValue) > 0) {
            return dest.subSequence(dstart, dend);
        }

        //已有小数点时判断最小值
        if (greaterDecimalPoint && bigDecimalMinValue != null && bigDecimalMinValue.compareTo(decimal) > 0) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
