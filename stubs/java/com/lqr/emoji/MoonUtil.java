// Stand-in for the LQR emoji kit (com.lqr.emoji), which no registry serves: shows the emoticon
// codes in a text (such as "[微笑]") as their emoji, drawn over the code, which stays in the text.
package com.lqr.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoonUtil {
    /** Emoticon codes and the emoji shown for them, in the picker's order. */
    static final Map<String, String> EMOTICONS = new LinkedHashMap<>();
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    static {
        String[] pairs = {"微笑", "🙂", "撇嘴", "😒", "色", "😍", "发呆", "😳", "得意", "😎", "流泪", "😢",
                "害羞", "😊", "闭嘴", "🤐", "睡", "😴", "大哭", "😭", "尴尬", "😅", "发怒", "😡",
                "调皮", "😜", "呲牙", "😁", "惊讶", "😲", "难过", "🙁", "抓狂", "😫", "偷笑", "🤭",
                "白眼", "🙄", "困", "😪", "惊恐", "😱", "流汗", "😓", "憨笑", "😄", "疑问", "❓",
                "晕", "😵", "再见", "👋", "鼓掌", "👏", "坏笑", "😏", "委屈", "🥺", "亲亲", "😘",
                "玫瑰", "🌹", "爱心", "❤", "心碎", "💔", "强", "👍", "弱", "👎", "握手", "🤝",
                "胜利", "✌", "抱拳", "🙏", "OK", "👌", "礼物", "🎁", "蛋糕", "🎂", "咖啡", "☕"};
        for (int i = 0; i < pairs.length; i += 2) {
            EMOTICONS.put("[" + pairs[i] + "]", pairs[i + 1]);
        }
    }

    /** Sets the text in the view with its emoticon codes shown as emoji. */
    public static void identifyFaceExpression(Context context, View textView, String value, int align, float scale) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        addSpans(text, 0, text.length(), align, scale);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(text);
        }
    }

    /** As above, keeping the spans the text already has (such as links). */
    public static void identifyFaceExpression(Context context, View textView, SpannableStringBuilder value,
                                              int align, float scale) {
        if (value != null) {
            addSpans(value, 0, value.length(), align, scale);
        }
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    /** Shows as emoji the codes in the part of the editable text from start, count characters long. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        addSpans(editable, start, Math.min(start + count, editable.length()), 0, 1f);
    }

    private static void addSpans(Spannable text, int start, int end, int align, float scale) {
        Matcher matcher = CODE.matcher(text.subSequence(start, end));
        while (matcher.find()) {
            String emoji = EMOTICONS.get(matcher.group());
            if (emoji != null) {
                text.setSpan(new EmojiSpan(emoji, align, scale), start + matcher.start(), start + matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Draws the emoji in place of the code, 1.5 times the text size at scale 1. */
    static class EmojiSpan extends ReplacementSpan {
        private final String emoji;
        private final int align;
        private final float scale;

        EmojiSpan(String emoji, int align, float scale) {
            this.emoji = emoji;
            this.align = align;
            this.scale = scale;
        }

        private Paint sized(Paint paint) {
            Paint emojiPaint = new Paint(paint);
            emojiPaint.setTextSize(paint.getTextSize() * 1.5f * scale);
            return emojiPaint;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) Math.ceil(sized(paint).measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint emojiPaint = sized(paint);
            // align 0 sits the emoji on the line's bottom, otherwise on the text's baseline.
            float baseline = align == 0 ? bottom - emojiPaint.descent() : y;
            canvas.drawText(emoji, x, baseline, emojiPaint);
        }
    }
}
