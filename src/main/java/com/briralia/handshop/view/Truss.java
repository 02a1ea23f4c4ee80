package com.briralia.handshop.view;

import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: spans pushed with pushSpan cover everything appended until the matching
 * popSpan.
 */
public class Truss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Span> stack = new ArrayDeque<>();

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public Truss pushSpan(Object span) {
        stack.push(new Span(builder.length(), span));
        return this;
    }

    /**
     * Ends the most recently pushed span at the current end of the text.
     */
    public Truss popSpan() {
        Span span = stack.pop();
        builder.setSpan(span.span, span.start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Ends every span still open and returns the text.
     */
    public CharSequence build() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
    }

    private static final class Span {
        final int start;
        final Object span;

        Span(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
