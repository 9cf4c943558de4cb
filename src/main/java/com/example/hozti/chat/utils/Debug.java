/*
 * Wraps android.util.Log for five levels. Each public method swaps a null or empty tag for
 * "unknown" and hands a small LogCB, bound to the matching Log call, to the private log method.
 * That method splits the message at line breaks and again every MAX_LOG_LENGTH characters, calling
 * the callback once per piece. Long text is therefore written as several entries under the same
 * tag.
 */
package com.example.hozti.chat.utils;

import android.text.TextUtils;
import android.util.Log;

public class Debug {

    public static final boolean DEBUG = true;

    public static final boolean SANDBOX_CHAT_URL = true;


    /**
     * Error
     *
     * @param tag id Tag
     * @param msg its message
     */
    public static void e(String tag, String msg) {

        // TextUtils.isEmpty treats null and "" alike, so both become "unknown".
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(msg, new LogCB() {
            @Override
            public void log(String text) {
                Log.e(finalTag, text);
            }
        });
    }

    /**
     * Info
     *
     * @param tag id Tag
     * @param msg its message
     */
    public static void i(String tag, String msg) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(msg, new LogCB() {
            @Override
            public void log(String text) {
                Log.i(finalTag, text);
            }
        });
    }

    /**
     * Warning
     *
     * @param tag id Tag
     * @param msg its message
     */
    public static void w(String tag, String msg) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(msg, new LogCB() {
            @Override
            public void log(String text) {
                Log.w(finalTag, text);
            }
        });
    }

    /**
     * Debug
     *
     * @param tag id Tag
     * @param msg its message
     */
    public static void d(String tag, String msg) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(msg, new LogCB() {
            @Override
            public void log(String text) {
                Log.d(finalTag, text);
            }
        });
    }

    /**
     * Verbose
     *
     * @param tag id Tag
     * @param msg its message
     */
    public static void v(String tag, String msg) {
        final String finalTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(msg, new LogCB() {
            @Override
            public void log(String text) {
                Log.v(finalTag, text);
            }
        });
    }


    private interface LogCB {
        void log(String text);
    }

    private static final int MAX_LOG_LENGTH = 4000;

    // Splits the message on line breaks and into chunks of at most MAX_LOG_LENGTH characters
    private static void log(String msg, LogCB cb) {

        // A null message still logs one entry, the text "null". An empty message logs nothing,
        // because the loop below never runs.
        if (msg == null) {
            cb.log("null");
            return;
        }

        int strLength = msg.length();
        int start = 0;
        int end = strLength;

        // Trace of "ab\ncd": the first newline is at 2, so "ab" is logged and start moves to 2,
        // then past the newline to 3. The next segment runs to the end and logs "cd". A
        // 9000-character line with no breaks logs 4000, 4000 and 1000 characters.
        while (start < strLength) {
            int nextEnd = msg.indexOf('\n', start);
            if (nextEnd == -1) {
                nextEnd = strLength;
            }
            // The do-while runs at least once, so an empty line between two newlines is logged as
            // an empty entry. A single trailing newline adds no entry.
            do {
                end = Math.min(nextEnd, start + MAX_LOG_LENGTH);
                cb.log(msg.substring(start, end));
                start = end;
            } while (end < nextEnd);
            start++;
        }
    }

    /**
     * Appends the stack trace after a newline so it is split like any other line; with no
     * Throwable it logs the message alone.
     */
    private static void log(String msg, Throwable t, LogCB cb) {
        if (t == null) {
            log(msg, cb);
            return;
        }
        if (msg != null) {
            log(msg + '\n' + Log.getStackTraceString(t), cb);
        } else {
            log(Log.getStackTraceString(t), cb);
        }
    }
}
