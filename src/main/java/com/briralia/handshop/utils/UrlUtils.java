/*
 * Turns web addresses inside text into tappable links that show a fixed label instead of the
 * address.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /**
     * Matches http or https followed by a run of characters allowed in a URL; a space or any other
     * character ends the match.
     */
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * content with each web address replaced by label, which opens that address when tapped.
     */
    public static SpannableStringBuilder formatUrlString(String content, Context context, String label) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (content == null) {
            return builder;
        }
        Matcher matcher = URL.matcher(content);
        int last = 0;
        while (matcher.find()) {
            builder.append(content, last, matcher.start());
            int start = builder.length();
            builder.append(label);
            builder.setSpan(new URLSpan(matcher.group()), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        builder.append(content, last, content.length());
        return builder;
    }
}
