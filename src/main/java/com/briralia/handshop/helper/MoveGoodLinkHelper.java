package com.briralia.handshop.helper;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises what a user pasted to move goods or a shop: a share password (a code between two
 * equal currency signs, e.g. ￥AbCd1234￥, sent whole) or else a web link (sent alone).
 */
public class MoveGoodLinkHelper {

    /**
     * Request types sent to the move endpoints with the content.
     */
    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_LINK = 2;

    private static final Pattern PASSWORD = Pattern.compile("([￥€$¢₤₳₴₰₱₲₵₶₸₹₺₼₽])[A-Za-z0-9]{8,14}\\1");
    private static final Pattern TITLE = Pattern.compile("[【「]([^】」]+)[】」]");
    private static final Pattern LINK = Pattern.compile("https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * Null when the content is neither a password nor a link.
     */
    public static RecognitionResult recognition(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Matcher password = PASSWORD.matcher(content);
        if (password.find()) {
            Matcher title = TITLE.matcher(content);
            return new RecognitionResult(content, TYPE_PASSWORD, title.find() ? title.group(1) : password.group());
        }
        Matcher link = LINK.matcher(content);
        if (link.find()) {
            return new RecognitionResult(link.group(), TYPE_LINK, link.group());
        }
        return null;
    }

    public static class RecognitionResult {
        private final String originData;
        private final int requestType;
        private final String title;

        RecognitionResult(String originData, int requestType, String title) {
            this.originData = originData;
            this.requestType = requestType;
            this.title = title;
        }

        public String getOriginData() {
            return originData;
        }

        public int getRequestType() {
            return requestType;
        }

        /**
         * The goods or shop title of a password (its 【】 part), else the code or link itself.
         */
        public String getTitle() {
            return title;
        }

        public boolean isPassword() {
            return requestType == TYPE_PASSWORD;
        }
    }
}
