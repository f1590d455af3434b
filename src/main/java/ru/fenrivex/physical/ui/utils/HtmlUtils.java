/*
 * Static helpers for displaying HTML content: wrapping a fragment in fixed styling for a WebView,
 * setting up WebViews, converting HTML to Spanned text and adjusting the resulting spans.
 * correctLinkPaths rewrites link targets in place, removeLinksUnderline copies the text and
 * switches off link underlines, and trimSpannable collapses blank lines.
 */
package ru.fenrivex.physical.ui.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class HtmlUtils {

    public static String applySpecialFormatting(String html, String color, int maxImageWidth) {
        // color is inserted after '#', so it must be hex digits without the hash, e.g. "1a73e8"
        // gives links the colour #1a73e8. All text is forced to 14pt black, images are scaled down
        // to fit the width, and iframes are hidden.
        return "<style type='text/css'>* {font-size:14pt !important;color:#000000 !important;}body {margin:0;padding:0;}a "
                + "{color:#" + color  + " !important;}img {max-width:100%;height:auto;}iframe {display:none;}</style>"
                + "<div id='maindiv' width='" + maxImageWidth + "'>" + html + "</div>";
    }

    public static void prepareWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(77);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Returning true for ACTION_MOVE consumes drag events, so the WebView does not scroll; all
        // other events return false and pass through.
        webView.setOnTouchListener((v, event) -> (event.getAction() == MotionEvent.ACTION_MOVE));
    }

    public static void prepareWebViewForExternal(WebView webView, boolean javaScriptEnabled) {
        WebSettings settings = webView.getSettings();
        // File access is turned off, and JavaScript is enabled only when the caller asks for it.
        // Pinch zoom works without the on-screen zoom buttons.
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    public static Spanned getSpannedFromHtml(CharSequence s) {
        // A null input gives an empty Spanned instead of reaching Html.fromHtml.
        if (s == null) {
            return new SpannedString("");
        }
        // From API 24 the overload with a flag is used; FROM_HTML_MODE_LEGACY keeps the older
        // layout of block elements.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(String.valueOf(s), Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            return Html.fromHtml(String.valueOf(s));
        }
    }

    public static SpannableStringBuilder trimSpannable(SpannableStringBuilder spannable) {
        // Removes a trailing pair of newlines, e.g. "a\n\n" becomes "a".
        if (spannable.length() > 1 && spannable.charAt(spannable.length() - 1) == '\n' && spannable.charAt(spannable.length() - 2) == '\n') {
            spannable.replace(spannable.length() - 2, spannable.length(), "");
        }

        // Each pair of adjacent newlines loses its first character, e.g. "a\n\nb" becomes "a\nb".
        // Because the text shrinks while i still advances, a run of three, "a\n\n\nb", ends as
        // "a\n\nb".
        for (int i = 0; i < spannable.length() - 1; i++) {
            if (spannable.charAt(i) == '\n' && (i < spannable.length() - 1) && spannable.charAt(i + 1) == '\n') {
                spannable.replace(i, i + 1, "");
            }
        }

        return spannable;
    }

    public static Spannable removeLinksUnderline(Spanned original) {
        // The input is copied with its existing spans into a new Spannable.
        Spannable spannable = new SpannableStringBuilder(original);
        // Each link range gets an extra UnderlineSpan whose updateDrawState turns underlining off.
        // The original URLSpan stays in place, so the link is still clickable.
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            UnderlineSpan noUnderline = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            spannable.setSpan(noUnderline, start, end, 0);
        }

        return spannable;
    }

    public static Spanned correctLinkPaths(Spanned spanned) {
        int length = spanned.length();

        for (Object span : spanned.getSpans(0, length, Object.class)) {
            int spanFlags = spanned.getSpanFlags(span);
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);

            if (span instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span;
                if (!urlSpan.getURL().startsWith("http") && !urlSpan.getURL().startsWith("mailto:")
                        && !urlSpan.getURL().startsWith("tel:")) {
                    urlSpan = new URLSpan("http://" + urlSpan.getURL());
                }
                ((Spannable) spanned).removeSpan(span);
                ((Spannable) spanned).setSpan(urlSpan, spanStart, spanEnd, spanFlags);
            }
        }
        return spanned;
    }
}
