// Replacement for com.luseen.autolinklibrary (AutoLinkTextView): only the members this app calls.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that finds links of the chosen modes in the text given to setAutoLinkText, colours
 * them and makes them tappable (this app sets no action on a tap).
 * A pattern given to setCustomRegex is searched as MODE_CUSTOM. Where matches overlap, the
 * first one found wins, modes taken in the order of AutoLinkMode.
 */
public class AutoLinkTextView extends AppCompatTextView {

    private static final Pattern HASHTAG = Pattern.compile("(?<![\\w#])#\\w+");
    private static final Pattern MENTION = Pattern.compile("(?<![\\w@])@\\w+");

    private final List<AutoLinkMode> modes = new ArrayList<>();
    private Pattern customPattern;

    private final int hashtagModeColor = Color.RED;
    private int mentionModeColor = Color.RED;
    private final int urlModeColor = Color.BLUE;
    private final int phoneModeColor = Color.BLUE;
    private final int emailModeColor = Color.BLUE;
    private int customModeColor = Color.RED;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        modes.addAll(Arrays.asList(autoLinkModes));
    }

    public void setCustomRegex(String regex) {
        customPattern = regex == null ? null : Pattern.compile(regex);
    }

    public void setMentionModeColor(int color) {
        mentionModeColor = color;
    }

    public void setCustomModeColor(int color) {
        customModeColor = color;
    }

    /** Colour of a link while it is being pressed. */
    public void setSelectedStateColor(int color) {
        setHighlightColor(color);
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        boolean[] taken = new boolean[text.length()];
        // E-mails first, then URLs: each would otherwise take part of the other.
        for (AutoLinkMode mode : AutoLinkMode.values()) {
            if (modes.contains(mode) || (mode == AutoLinkMode.MODE_CUSTOM && customPattern != null)) {
                addLinks(spannable, taken, mode, patternOf(mode));
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Pattern patternOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG: return HASHTAG;
            case MODE_MENTION: return MENTION;
            case MODE_URL: return Patterns.WEB_URL;
            case MODE_PHONE: return Patterns.PHONE;
            case MODE_EMAIL: return Patterns.EMAIL_ADDRESS;
            default: return customPattern;
        }
    }

    private int colorOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG: return hashtagModeColor;
            case MODE_MENTION: return mentionModeColor;
            case MODE_URL: return urlModeColor;
            case MODE_PHONE: return phoneModeColor;
            case MODE_EMAIL: return emailModeColor;
            default: return customModeColor;
        }
    }

    private void addLinks(SpannableString spannable, boolean[] taken, final AutoLinkMode mode, Pattern pattern) {
        if (pattern == null) {
            return;
        }
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            if (start == end || isTaken(taken, start, end)) {
                continue;
            }
            Arrays.fill(taken, start, end, true);
            final int color = colorOf(mode);
            spannable.setSpan(new ClickableSpan() {
                // A tap does nothing in this stub, unlike the library, which passes the mode and
                // the matched text to the listener set with setAutoLinkOnClickListener.
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean isTaken(boolean[] taken, int start, int end) {
        for (int i = start; i < end; i++) {
            if (taken[i]) {
                return true;
            }
        }
        return false;
    }
}
