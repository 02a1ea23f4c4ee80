/*
 * Static helpers for strings, money, dates and file paths, holding no per-call state apart from
 * the read-only lookup arrays used to spell numbers in Chinese. Money arrives in fen (hundredths
 * of a yuan) and passes through changeF2Y into a BigDecimal of yuan, which getPriceRMB or
 * getRMBPrice render with two decimals through BigDecimalUtil. Storage paths come from two
 * separate type codings: getDirByFileType reads 0–3 (0 other, 1 image, 2 video, 3 audio), while
 * getFileName reads 1–4 with the same folders shifted by one. OSS keys put the current user's org
 * id from AccountHelper under "goods/", and relative times and the current year or month are
 * measured against server time held in Config.
 */
package com.briralia.handshop.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Constants;

import java.io.File;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtil {
    public final static String ZERO_STRING = "0";
    /**
     * The halfwidth ¥ used here is a different character from the fullwidth ￥ that getPrice
     * prepends and that changeY2F strips.
     */
    public final static String ZERO_RMB_PRICE = "¥0.00";
    public final static String ZERO_PRICE_RMB = "0.00";
    /**
     * Indexed by a digit's place counted from the right, so index 0 is the ones place and index 4
     * is 万; foematInteger writes each nonzero digit followed by the unit for its place.
     */
    static String[] units = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿",
            "十亿", "百亿", "千亿", "万亿" };
    /**
     * Indexed by the digit value, so numArray[7] is 七.
     */
    static char[] numArray = {'零', '一','二','三','四','五','六','七','八','九'};
    private static HashMap<String, String> headers = new HashMap<>(0);

    /*** 创建oss存储图片的文件名
    * @Description:
    * @param filePath
    * @return
    */
    public static String createOssFilePath(String filePath){
        // A null name makes the overload below generate a random one.
        return createOssFilePath(filePath,null);
    }

    public static String createOssFilePath(String filePath,String fileName){
        // The extension is read from the path, and may be empty; it drives both the generated
        // name's suffix and the folder choice.
        String fileType = FileHeaderParser.getFileTypeByPath(filePath);

        if (TextUtils.isEmpty(fileName)){
            // For a path ending in ".png" this yields something like
            // "<millis>-<uuid><0..9999>.png"; with an empty type no dot is added.
            fileName = createRandomFileName() +(TextUtils.isEmpty(fileType) ? "" : "." + fileType);
        }

        int type = FileHeaderParser.getFileType(fileType);
        // Produces "goods/<orgId>/<folder>/<name>", with the folder chosen by getDirByFileType on
        // its 0–3 coding; a code outside 0–3 gives no folder, so the file sits directly under the
        // org id.
        return "goods/"+ AccountHelper.getUser().getOrgId()+"/"+getDirByFileType(type)+ fileName;
    }


    /***
     * 随机文件名（使用uuid+当前时间）
     */
    public static String createRandomFileName() {
        StringBuffer sb = new StringBuffer();
        // Millisecond time plus a random UUID plus a number from 0 to 9999 appended with no
        // separator, so two calls in the same millisecond still differ through the UUID.
        sb.append(System.currentTimeMillis()).append("-").append(UUID.randomUUID().toString())
            .append(new Random().nextInt(10000));
        return sb.toString();
    }

    public static String getDirByFileType(int type){
        StringBuilder sb = new StringBuilder();

        if (type == 0) {
            sb.append("defDirs/");// 其他文件
        } else if (type == 1) {
            sb.append("images/");// 图片
        } else if (type == 2) {
            sb.append("videos/");// 视频
        } else if (type == 3) {
            sb.append("sounds/");// 音频
        }

        return sb.toString();
    }

    /**
     * is exist sdcard
     *
     * @return true if exist
     */
    public static boolean isExitsSdcard() {
        // Only a fully mounted read-write volume counts; MEDIA_MOUNTED_READ_ONLY or any other
        // state returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /*** 判断字符串是否是全频字符串
     * @Description:
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Only space, tab, CR and LF count as blank here, unlike isNull, whose trim() also strips
        // other control characters up to U+0020.
        if (str == null || ("".equals(str))) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /***
     * 获取文件存储地目录
     * 
     * @param type
     * @return
     */
    public static String getLocalFileDir(int type) {
        StringBuilder sb = new StringBuilder();
        //1、拼接文件存储根目录
        sb.append(Constants.STORAGE_ROOT_PATH);
        //2、拼接文件存储目录
        sb.append(getFileName(type));
        //3、创建
        File dirFile = new File(sb.toString());
        if (!dirFile.exists()) {
            // The boolean from mkdirs is ignored, so the path is returned even if creation failed.
            dirFile.mkdirs();// 创建目录
        }
        // Codes 1–4 pick a subfolder under Constants.STORAGE_ROOT_PATH; any other code returns and
        // creates the root itself.
        return sb.toString();
    }

    public static String getOssObjectName(int type) {
        long userId = AccountHelper.getUser().getOrgId();
        int x = new Random().nextInt(10000);
        String randomName = UUID.randomUUID().toString() + x;
        // The random number appears in randomName and is appended once more, and getFileName then
        // adds the folder and a .jpg, .mp4 or .silk extension for codes 2–4; code 1 gets
        // "defDirs/" with no extension.
        return "goods/" + userId + "/" + getFileName(type, randomName + x);
    }

    /**
     * Uses the 1–4 coding, shifted by one from getDirByFileType; an unknown code yields just the
     * name with no folder and no extension.
     */
    private static String getFileName(int type, String name) {
        StringBuilder sb = new StringBuilder();

        if (type == 1) {
            sb.append("defDirs/");// 其他文件
        } else if (type == 2) {
            sb.append("images/");// 图片
        } else if (type == 3) {
            sb.append("videos/");// 视频
        } else if (type == 4) {
            sb.append("sounds/");// 音频
        }

        sb.append(name);

        if (type == 2) {
            sb.append(".jpg");// 图片
        } else if (type == 3) {
            sb.append(".mp4");// 视频
        } else if (type == 4) {
            sb.append(".silk");// 音频
        }

        return sb.toString();
    }

    private static String getFileName(int type) {
        StringBuilder sb = new StringBuilder();

        if (type == 1) {
            sb.append("defDirs/");// 其他文件
        } else if (type == 2) {
            sb.append("images/");// 图片
        } else if (type == 3) {
            sb.append("videos/");// 视频
        } else if (type == 4) {
            sb.append("sounds/");// 音频
        }

        return sb.toString();
    }

    public static boolean isNull(String msg) {
        boolean result = false;

        // Blank means null or nothing left after trim(), so "  \t" is null-equivalent here.
        if (msg == null) {
            result = true;
        } else if (msg.trim().length() == 0) {
            result = true;
        }

        return result;
    }

    public static String getFormatTime(long time, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed
        // and formatted in the device's default time zone.
        return sf.format(time);
    }

    /**
     * Truncates rather than rounds to two decimals via the float's string form, then pads:
     * 3.14159f gives "3.14159", the cut keeps "3.14", and 2.5f ends as "2.50".
     */
    public static String getFormatPrice(float d) {
        String sd = String.valueOf(d);
        int i = sd.lastIndexOf(".");
        // i + 1 is where the fraction starts, so this tests whether more than two fraction digits
        // follow the dot.
        if (sd.length() - (i + 1) > 2) {
            sd = sd.substring(0, i + 3);
        }
        d = Float.valueOf(sd);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(d);
    }


    public static String getFormatPrice(int price){
        // Example: 1234 fen becomes 12.34 yuan, then "¥ " plus that value at two decimals.
        return getRMBPrice(changeF2Y(price+""));
    }

    public static String getDefaultRMBPrice(){
        // The int literal resolves to the int overload, so this goes through the fen path, not the
        // float one.
        return getFormatPrice(0);
    }
    public static String getDefaultPriceRMB(){
        return getPriceRMB(changeF2Y(ZERO_STRING));
    }
    /**
     * 将文字转换成当前控件宽度
     *
     * @param text
     * @param textSize
     * @param context
     * @return
     */
    public static int textWidth(String text, int textSize, Context context) {
        if (TextUtils.isEmpty(text))
            return 0;
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setTextSize(DesityUtil.sp2px(context, textSize));
        // getTextBounds gives the tight box around the drawn glyphs, which can be narrower than
        // the advance width measureText would report.
        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.width();
    }


    /*** 分转元
     * @Description:
     * @param fen 分
     * @return
     */
    public static BigDecimal changeF2Y(String fen) {
        // Empty or null gives zero; otherwise the text must be a whole number, because
        // Long.valueOf throws NumberFormatException on "12.5".
        if (TextUtils.isEmpty(fen))
            return new BigDecimal("0");
        // Dividing by 100 always ends, so the unbounded divide cannot throw; "1234" gives 12.34.
        return BigDecimal.valueOf(Long.valueOf(fen)).divide(new BigDecimal(100));
    }

    /*** 分转万
     * @Description:
     * @param fen 分
     * @return
     */
    public static BigDecimal changeF2W(String fen) {
        if (TextUtils.isEmpty(fen))
            return new BigDecimal("0");
        // One 万 yuan is 1,000,000 fen, so "250000" gives 0.25.
        return BigDecimal.valueOf(Long.valueOf(fen)).divide(new BigDecimal(1000000));
    }

    /*** 万转元
     * @Description:
     * @param wan 万
     * @return
     */
    public static BigDecimal changeW2Y(String wan) {
        if (TextUtils.isEmpty(wan))
            return new BigDecimal("0");
        // Unlike the fen methods this accepts a decimal string, so "1.5" gives 15000.0.
        return new BigDecimal(wan).multiply(new BigDecimal(10000));
    }

    /*** 万转百
     * @Description:
     * @param wan 万
     * @return
     */
    public static BigDecimal changeW2B(String wan) {
        if (TextUtils.isEmpty(wan))
            return new BigDecimal("0");
        return new BigDecimal(wan).multiply(new BigDecimal(100));
    }

    /*** 百转万
     * @Description:
     * @param bai 百
     * @return
     */
    public static BigDecimal changeB2W(String bai) {
        if (TextUtils.isEmpty(bai))
            return new BigDecimal("0");
        return new BigDecimal(bai).divide(new BigDecimal(100));
    }

    /*** 元转万
     * @Description:
     * @param yuan 元
     * @return
     */
    public static BigDecimal changeY2W(String yuan) {
        if (TextUtils.isEmpty(yuan))
            return new BigDecimal("0");
        // The input must be a whole number of yuan; "25000" gives 2.5.
        return BigDecimal.valueOf(Long.valueOf(yuan)).divide(new BigDecimal(10000));
    }
    /*** 元转分
     * @Description:
     * @param yuan 元
     * @return
     */
    public static String changeY2F(String yuan){
        if (TextUtils.isEmpty(yuan))
            return "0";
        // Strips $, the fullwidth ￥ and thousands commas before scaling, so "￥1,234.56" becomes
        // 123456; intValue drops fractions of a fen and wraps beyond int range.
        return "" + BigDecimalUtil.toBigDecimal(yuan.replaceAll("\\$|\\￥|\\,", ""))
                .multiply(new BigDecimal("100")).intValue();
    }

    /*** 元转分，返回long
     * @Description:
     * @param yuan 元
     * @return
     */
    public static long changeY2FInt(String yuan){
        if (TextUtils.isEmpty(yuan))
            return 0L;
        // Same stripping and scaling as changeY2F, but longValue keeps amounts beyond int range.
        return BigDecimalUtil.toBigDecimal(yuan.replaceAll("\\$|\\￥|\\,", ""))
                .multiply(new BigDecimal("100")).longValue();
    }
    public static String changeY2F(BigDecimal yuan){
        if (yuan == null)
            return "0";
        return changeY2F(yuan.toString());
    }
    public static String getPrice(float price){
        return "￥"+getFormatPrice(price);
    }
    /**
     * 将日期转为long
     *
     * @params str
     * @return time
     */
    public static long getMillisByDate(String str) {
        long time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
            // The date is read as midnight in the device's time zone.
            time = date.getTime();
        } catch (ParseException e) {
            // On a parse failure the method returns 0 rather than throwing.
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 将日期转为long
     *
     * @param str
     * @return
     */
    public static long getMillisDate(String str) {
        long time = 0;
        // Same as getMillisByDate, but for dates written with the 年, 月 and 日 markers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = sdf.parse(str);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String color(String content, String color) {
        // Builds a font tag for Html.fromHtml to colour the text; neither argument is escaped.
        return "<font color='" + color + "'>" + content + "</font>";
    }


    /**
     * 将毫秒值转换成指定格式的日期
     *
     * @param timeInMillis
     * @return
     */
    public static String getDateByMillis(long timeInMillis) {
        Date d1 = new Date(timeInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d1);
    }

    /**
     * 将毫秒值转换成指定格式的日期
     *
     * @param timeInMillis
     * @return
     */
    public static String getDateByMillis(long timeInMillis, String formatStr) {
        // Zero or negative times yield an empty string instead of a 1970 date.
        if (timeInMillis > 0) {
            DateFormat formatter = new SimpleDateFormat(formatStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            return formatter.format(calendar.getTime());
        }
        return "";
    }

    public static void copy(String content, Context context) {
        if (!TextUtils.isEmpty(content)) {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is trimmed before it reaches the clipboard.
            cmb.setText(content.trim());
        }
    }

    public static String getShortTime(long timeInMillis) {
        String timeStr = "刚刚";

        if (timeInMillis != 0) {
            // Elapsed time is measured against Config.serverTime() rather than the device clock.
            long count = Config.serverTime() - timeInMillis;

            // Units are tried from largest to smallest, and the first nonzero whole count wins; a
            // year is 365 days and a month 30 days, so 90 minutes gives hour 1 and "1小时前".
            long year = count / (365 * 24 * 60 * 60 * 1000L);
            if (year != 0L) {
                timeStr = year + "年前";
            } else {
                long month = count / (30 * 24 * 60 * 60 * 1000L);
                if (month != 0L) {
                    timeStr = month + "月前";
                } else {
                    long week = count / (7 * 24 * 60 * 60 * 1000L);
                    if (week != 0L) {
                        timeStr = week + "星期前";
                    } else {
                        long day = count / (24 * 60 * 60 * 1000L);
                        if (day != 0L) {
                            timeStr = day + "天前";
                        } else {
                            long hour = count / (60 * 60 * 1000L);
                            if (hour != 0L) {
                                timeStr = hour + "小时前";
                            } else {
                                long minute = count / (60 * 1000L);
                                if (minute != 0L) {
                                    // Under one minute, or a zero input, keeps the default "刚刚".
                                    timeStr = minute + "分钟前";
                                }
                            }
                        }
                    }
                }
            }
        }

        return timeStr;
    }

    /**
     * 将整数转换为中文数字
     *
     * @param num
     * @return
     */
    public static String foematInteger(int num) {
        // A negative number's "-" reaches Integer.valueOf below and throws NumberFormatException.
        char[] digits = String.valueOf(num).toCharArray();
        int length = digits.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int digit = Integer.valueOf("" + digits[i]);
            boolean isZero = digit == 0;
            String unit = units[length - 1 - i];
            if (isZero) {
                // 连续的零只输出一个
                if (length == 1 || (i + 1 < length && '0' != digits[i + 1])) {
                    sb.append(numArray[digit]);
                }
            } else {
                sb.append(numArray[digit]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

    public static String toFromatTime(long time, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(time);
    }

    /**
     * 根据屏幕宽度换算相对尺寸
     *
     * @param size
     * @param activity
     * @return
     */
    public static int getRelativeSize(int size, Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer arithmetic by width band: above 900px doubles, 721–900 adds two thirds, 541–720
        // adds a third, 481–540 leaves it, 480 or less removes a tenth; size 30 gives 60, 50, 40,
        // 30 or 27.
        if (metrics.widthPixels > 900) {
            size *= 2;
        } else if (metrics.widthPixels > 720) {
            size += size * 2 / 3;
        } else if (metrics.widthPixels > 540) {
            size += size / 3;
        } else if (metrics.widthPixels <= 480) {
            size -= size / 10;
        }
        return size;
    }

    public static int getCurrentYear() {
        // Reads the static Config.currentServerTime, so the year follows server time formatted in
        // the device's zone.
        return Integer.parseInt(getFormatTime(Config.currentServerTime, "yyyy"));
    }

    public static int getCurrentMonth() {
        return Integer.parseInt(getFormatTime(Config.currentServerTime, "MM"));
    }

    /**
     * 当前是否处于休息时间（22点以后或8点以前）
     *
     * @return
     */
    public static boolean inSleepTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // This uses the device clock, and is true only for hours 0–7 and 22–23.
        return hour < 8 || hour >= 22;
    }


    public static String getPriceRMB(Integer fen) {
        // A null fen reaches changeF2Y as null and comes back as zero.
        return getPriceRMB(changeF2Y(fen==null?null:""+fen));
    }
    public static String getRMBPrice(int fen) {
        return getRMBPrice(changeF2Y(""+fen));
    }
    public static String getRMBPrice(BigDecimal price){
        if (price == null)
            return  "¥ 0.00";
        return "¥ "+getPriceRMB(price);
    }
    public static String getPriceRMB(Long fen) {
        return getPriceRMB(changeF2Y(fen==null?null:""+fen));
    }
    public static String getPriceRMB(BigDecimal price) {
        return BigDecimalUtil.toString(price,2);
    }


    public static String getPriceRmbAutoRemoveDecimal(long fen) {
        BigDecimal decimal= changeF2Y(""+fen);
        //小数点是否全为0 ，如果全为0则不显示小数点后面的数据
        if(decimal.doubleValue()-Math.round(decimal.doubleValue())==0){
            return String.valueOf((long)decimal.doubleValue());
        }else{
            return  BigDecimalUtil.toString(decimal,2);
        }

    }
    private static boolean isEmojiCharacter(char codePoint) {
        // True means an ordinary character; a surrogate half (0xD800–0xDFFF) fails every test, so
        // any character outside the basic plane, most emoji among them, counts as non-ordinary, as
        // do control codes other than tab, LF and CR.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public static boolean equals(String s1, String s2) {
        // Null and "" count as equal to each other; otherwise ordinary case-sensitive equality.
        if (TextUtils.isEmpty(s1) && (TextUtils.isEmpty(s2)))
            return true;
        if (TextUtils.isEmpty(s1))
            return false;
        if (TextUtils.isEmpty(s2))
            return false;
        return s1.equals(s2);
    }

    public static String getStyleHtml(String content) {
        // Wraps the fragment in a page that caps image width at the container and breaks long
        // words; content is inserted as is, without escaping.
        String css = "<!DOCTYPE html>"
                + "\n" + "<html lang=\"en\">" + "\n"
                + "<head>"
                + "\n" + "    <meta charset=\"utf-8\">"
                + "\n" + "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">"
                + "\n" + "    <meta name=\"format-detection\" content=\"telephone=no\">"
                + "\n" + "    <title></title>"
                + "\n" + "    <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1\">"
                + "\n" + "    <meta name=\"apple-mobile-web-app-capable\" content=\"yes\">"
                + "\n" + "    <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\">"
                + "\n" + "</head>" + "\n"
                + "<style>  "
                + "\n" + "body{word-break:break-all!important;} "
                + "\n" + "img{  " + "\n"
                + " max-width:100%!important;  " + "\n"
                + " height:auto;  "
                + "\n" + "}  "
                + "\n" + "</style> "
                + "\n" + "<body> "
                + "\n" + content
                + "</body>"
                + "\n" + "</html>";

        return css;
    }

    /**
     * 从字符串中提取数字
     *
     * @param str
     * @return
     */
    public static String getNumberValue(String str) {
        String result = null;
        // Whatever DataUtil.stringIsNull rejects gives null rather than an empty string.
        if (DataUtil.stringIsNull(str)) {
            return result;
        }
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Every non-digit is removed, dots included, so "abc12.5x" gives "125".
        result = m.replaceAll("").trim();
        return result;
    }

    /*** 字符串过滤，去除特殊符号
     * @Description:
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5 ]";
        Pattern   p   =  Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return   m.replaceAll("");
    }

    /*** 字符串过滤，除括号、字母、中文
     * @Description:
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilterSign(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5（）()]";
        Pattern   p   =  Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * 验证是否包含字母
     *
     * @param fieldValues
     * @return true 包含字母 false 不包含字母
     */
    public static boolean isContainLetters(String fieldValues) {
        // Only ASCII letters count; a null argument throws NullPointerException.
        for (char c = 'A'; c <= 'Z'; c++) {
            String s = String.valueOf(c);
            if (fieldValues.contains(s)) {
                return true;
            }
        }

        for (char c = 'a'; c <= 'z'; c++) {
            String s = String.valueOf(c);
            if (fieldValues.contains(s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 验证给定的字符串中是否包含中文
     *
     * @param fieldValues
     * @return
     */
    public static boolean isContainChinese(String fieldValues) {
        // Only the basic CJK ideograph range is searched, and one match anywhere is enough.
        String chinese = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(chinese);
        Matcher mat = pat.matcher(fieldValues);
        return mat.find();
    }

    /*
    校验手机号码正确性
     */
    public static boolean isMobileNO(String mobiles) {
        // Eleven digits: 13x, 145 or 147, 15x except 154, 17x or 18x, then eight more digits.
        String telRegex = "^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }
    /**
     * 验证身份证号码
     *
     * @param idNo
     *            居民身份证号码15位或18位，最后一位可能是数字或字母
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isIdNo(String idNo){
        // With matches() the whole string must fit either branch: 15 digits, or 17 digits plus a
        // digit or X in either case.
        String idRegex = "^\\d{15}|^\\d{17}([0-9]|X|x)$";
        return Pattern.compile(idRegex).matcher(idNo).matches();
    }
    /*** 姓名中间用*** 星号代替
     * @Description:
     * @param name
     */
    public static String getHideName(String name){
        String hiddenName = name;
        int len = name.length();
        // Names of 2 to 4 characters keep the first (and last, from 3 up): "ABCD" gives "A**D",
        // "ABC" gives "A*C", "AB" gives "A*"; other lengths are returned unchanged.
        switch (len){
            case 4:
                hiddenName = name.substring(0,1)+"**"+name.substring(3);
                break;
            case 3:
                hiddenName = name.substring(0,1)+"*"+name.substring(2);
                break;
            case 2:
                hiddenName = name.substring(0,1)+"*";
                break;
        }
        return hiddenName;
    }
    /*
    隐藏字符串中间部分，保留前后各四位
     */
    public static String getHiddenString(String str) {

        // For 5 to 7 characters the kept ends overlap: "abcdef" gives "abcd****cdef"; blank or up
        // to four characters give "".
        if (!isNull(str) && str.length() > 4) {

            return str.substring(0, 4) + "****" + str.substring(str.length() - 4);

        } else {

            return "";

        }

    }
/**
     * 截取从第一个字符起的一段字符
     * @param line 字符串
     * @param trimLength  截取长度
     */
    public static String trimFromStr(String line, int trimLength) {
        if (line != null && line.length() > trimLength) {
            // The cut part's length is subtracted again, so the result is the first trimLength
            // characters: "abcdef" with 3 gives "abc...".
            String lineTrim = line.subSequence(trimLength, line.length()).toString();
            line = line.substring(0, line.length() - lineTrim.length()) + "...";
        }
        return line;
    }


    public static String getWXNickName(String wxNickName) {
        // Null or empty falls back to the fixed name.
        return TextUtils.isEmpty(wxNickName) ? "微信用户" : wxNickName;
    }

    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Checks one UTF-16 unit at a time, so the first half of a surrogate pair already
            // returns true.
            if (!isEmojiCharacter(codePoint)) {
                // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    public static String getHost(String url) {
        String host = "";
        try {
            URL addressUrl = new URL(url);
            host = addressUrl.getHost();
        } catch (MalformedURLException e) {
        }
        return host;
    }

    public static CharSequence getHtmlCharSequence(String html){
        if (!TextUtils.isEmpty(html)){
            // On API 24 and up the mode must be passed; legacy mode keeps the same block spacing
            // as the one-argument call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                return  Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
            }else {
                return  Html.fromHtml(html);
            }
        }
        // Empty input gives null here, whereas fromHtml below returns the input itself.
        return null;
    }

    public static String getImageUrls(List<String> picUrls){
        StringBuffer sb = new StringBuffer();
        if (!DataUtil.listIsNull(picUrls)){
            for (int i = 0; i < picUrls.size(); i++) {
                sb.append(picUrls.get(i));
                // Comma-joined with no trailing comma; a list DataUtil.listIsNull rejects gives
                // "".
                sb.append(i < picUrls.size() - 1 ? "," : "");
            }
        }
        return sb.toString();
    }

    /**
     * 从图片链接获取图片宽高
     * @param url
     * @return
     */
    public static Integer[] getImageSizes(String url){

        if (!TextUtils.isEmpty(url)){

            int index = url.indexOf("?");

            if (index != -1){
                String query = url.substring(index + 1);
                // Everything after the first "?" is split on "x", so "a.jpg?640x480" gives {640,
                // 480}; any other query shape gives null, and non-numeric parts throw
                // NumberFormatException.
                String[] arr = query.split("x");
                if (arr.length == 2){
                    return new Integer[]{Integer.valueOf(arr[0]), Integer.valueOf(arr[1])};
                }
            }
        }
        return null;
    }

    public static CharSequence fromHtml(String html) {

        if (!TextUtils.isEmpty(html)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            }else {
                return Html.fromHtml(html);
            }
        }

        return html;
    }

    /**
     * 图片链接拼接图片宽高
     * @param url
     * @param sizes
     * @return
     */
    public static String appendImageSizes(String url, Integer[] sizes){

        // The inverse of getImageSizes; bad sizes or an empty URL leave the URL untouched.
        if (sizes == null || sizes.length != 2 || TextUtils.isEmpty(url)){
            return url;
        }

        String sizeQuery = "?" + sizes[0] + "x" + sizes[1];

        int index = url.indexOf("?");

        if (index != -1){
            // An existing query is replaced wholesale by the size query.
            return url.replace(url.substring(index), sizeQuery);
        }

        return url + sizeQuery;
    }

    public static String hiddenPhoneNumber(String phone){
        if (!TextUtils.isEmpty(phone) && phone.length() >= 8){
            // Keeps the first three and everything from the eighth character, masking four:
            // "13812345678" gives "138****5678"; shorter input is returned unchanged.
            return phone.substring(0,3)+"****"+phone.substring(7,phone.length());
        }
        return phone;
    }


    /*** 获取针对oss 优化过的图片地址
     * @Description:
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static String getOssImageUrl(String url,int width,int height){
        if (TextUtils.isEmpty(url))
            return url;

        StringBuilder sb = new StringBuilder();
        // An OSS image processing query: m_fill scales and crops to exactly the given height and
        // width.
        sb.append("?x-oss-process=image/resize,m_fill");
        sb.append(",h_").append(height);
        sb.append(",w_").append(width);

        String resizeQuery = sb.toString();
        int index = url.indexOf("?");
        if (index != -1){
            // Any existing query is dropped: "a.jpg?x=1" with 200 by 100 gives
            // "a.jpg?x-oss-process=image/resize,m_fill,h_100,w_200".
            return url.replace(url.substring(index), resizeQuery);
        }
        return url + resizeQuery;
    }

    /*** 字符串过长的显示方式
     * @Description:
     * @param content
     * @param maxLength
     * @return
     */
    public static String ellipsizeEnd(String content,int maxLength){
        if (!TextUtils.isEmpty(content) && content.length() > maxLength){
            // Keeps exactly maxLength characters before the dots; a negative maxLength makes
            // substring throw.
            return content.substring(0,maxLength)+"...";
        }
        return content;
    }
}
