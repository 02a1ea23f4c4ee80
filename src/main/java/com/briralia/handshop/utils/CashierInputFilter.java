/*
 * Restricts text typed into an Android input field to a non-negative amount with at most two
 * decimal places, an upper cap and an optional floor on the first entry. The framework calls
 * filter on every edit. It first screens the inserted characters against mPattern and the
 * decimal-point rules, then parses the text as it would read after the edit and compares it with
 * the limits.
 */
package com.briralia.handshop.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {


    /**
     * The default pattern matches any run of digits and dots, so where a point may go is checked
     * separately in filter.
     */
    Pattern mPattern;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;

    private BigDecimal bigDecimalMaxValue;
    /**
     * Null means no lower bound; when set, it is checked only while the field is empty before the
     * edit.
     */
    private BigDecimal firstMinNumber;


    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
        bigDecimalMaxValue=new BigDecimal("99999.99");
    }
    public CashierInputFilter(String maxValue) {
        mPattern = Pattern.compile("([0-9]|\\.)*");
        bigDecimalMaxValue=new BigDecimal(maxValue);
    }
    public CashierInputFilter(String maxValue,String minValue) {
        mPattern = Pattern.compile("([0-9]|\\.)*");
        bigDecimalMaxValue=new BigDecimal(maxValue);
        firstMinNumber = new BigDecimal(minValue);
    }


    public CashierInputFilter(Pattern pattern) {
        mPattern = pattern;
        bigDecimalMaxValue=new BigDecimal("99999.99");
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();  //新输入的内容
        String destText = dest.toString();  //原有的内容
        //新输入为空时不处理
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {  //已经包含小数点
            if (!matcher.matches()) {    //输入不是小数或数字
                return "";
            } else {
                if (POINTER.equals(sourceText)) {
                    return "";
                }
                int pointIndex=destText.indexOf(POINTER);
                // In "1.23" the point is at index 1, so an edit ending at 4 gives 4 - 1 = 3, which
                // is over 2, and is cancelled.
                if ( dend - pointIndex > POINTER_LENGTH) {   //小数位数超过2
                    return dest.subSequence(dstart, dend);
                }
                // For "1.23", 4 - 1 - 1 = 2 digits already follow the point, so input after the
                // point is refused while digits before it still pass.
                if (destText.length() - pointIndex - 1 >= POINTER_LENGTH) {  //小数位数已满2位
                    if (dend > pointIndex) {
                        return "";
                    }

                }

            }
        } else {
            if (!matcher.matches()) {    //输入不是数字
                return "";
            }else{

                if (destText.length() > 0) {   //原内容为0时只能输入小数点
                    // substring(0) is the whole text, so this applies only when the field holds
                    // exactly "0".
                    String firstNum = destText.substring(0);
                    if (firstNum.equals(ZERO)) {
                        if (!POINTER.equals(sourceText)) {
                            return "";
                        }
                    }
                } else {   //第一个字符不能是小数点

                    if (POINTER.equals(sourceText)) {
                        return "";
                    }
                }
            }
        }
        // The limit is checked on the text as it would read after the edit, e.g. "99999" plus
        // "9" gives 999999, which is above 99999.99 and is refused.
        BigDecimal bigDecimal;
        try {
            bigDecimal=new BigDecimal(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (TextUtils.isEmpty(destText)){
            // With minValue "1", typing "0" into an empty field gives 0, which is below 1, so it
            // is refused.
            if (firstMinNumber != null && bigDecimal.compareTo(firstMinNumber)<0) {
                return dest.subSequence(dstart, dend);
            }
        }

        if (bigDecimal.compareTo(bigDecimalMaxValue)> 0) {
            return dest.subSequence(dstart, dend);
        }
        return null;

    }


}
