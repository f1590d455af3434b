/*
 * Shows HTML content in a property view. Text given to setContentText is converted to spans, its
 * link paths are corrected, and its links become tappable. The constructor also widens the
 * header's left margin.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ru.fenrivex.physical.ui.utils.HtmlUtils;

import spike.utils.ResUtils;

/*
    InfoView
    property view with html content and clickable links
 */

public class InfoView extends PropertyView {
    private static final int MARGIN = 58;

    public InfoView(Context context) {
        this(context, (String) null);
    }

    public InfoView(Context context, String headerText) {
        this(context, null, headerText);
    }

    public InfoView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public InfoView(Context context, AttributeSet attrs, String headerText) {
        super(context, attrs, headerText);
        // A single LayoutParams object, with only its left margin replaced, is assigned to both
        // header and content, so the two share the same margins.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textHeader.getLayoutParams();
        lp.setMargins(ResUtils.dp2px(context, MARGIN), lp.topMargin, lp.rightMargin, lp.bottomMargin);
        textHeader.setLayoutParams(lp);
        textContent.setLayoutParams(lp);
    }

    @Override
    public void setContentText(CharSequence text) {
        Spanned content = HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(text));
        // Links respond to taps only when the view is clickable and uses LinkMovementMethod.
        textContent.setClickable(true);
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        super.setContentText(content);
    }
}
