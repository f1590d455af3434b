/*
 * Info box for fields whose control type is "warning_info". It behaves like TInfo but inflates
 * widget_info_box, and when layout params are applied it indents the header and content text by a
 * fixed 58 dp left margin.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.widget.LinearLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

import spike.utils.ResUtils;

public class TWarningInfoView extends TInfo {
    public TWarningInfoView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
    }

    public static final String TYPE = "warning_info";
    private static final int MARGIN = 58;
    private int currentMargin = MARGIN;

    @Override
    protected int setupLayout() {
        return R.layout.widget_info_box;
    }

    @Override
    protected void setLayoutParams(Context context) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textHeader.getLayoutParams();
        // dp2px converts currentMargin to pixels for this screen's density. Only the left margin
        // changes; the top, right and bottom margins keep their values, and the same params object
        // then goes to both text views.
        params.setMargins(ResUtils.dp2px(context, currentMargin), params.topMargin, params.rightMargin,
                params.bottomMargin);
        textHeader.setLayoutParams(params);
        textContent.setLayoutParams(params);
    }

}
