/*
 * Displays a template field as a read-only header and content block. The label becomes the header,
 * and the model's value becomes the content, parsed from HTML with link paths corrected and links
 * made tappable. It takes no input, so validation always passes, errors and focus requests are
 * ignored, and interaction is reported as disabled. The left margin shared by header and content
 * depends on whether the icon flag is set.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.widgets.PropertyView;
import ru.cytanex.api.model.TemplateField;

import spike.utils.ResUtils;

/**
 * Виджет из темплейта - текстовое поле, отображающее заголовок и описание (динамическое)
 */

public class TInfo extends PropertyView implements TemplateView {
    public static final String TYPE = "info";
    /**
     * Left margin in dp used when the icon flag is set. It is converted to pixels with
     * ResUtils.dp2px.
     */
    private static final int MARGIN = 58;
    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    /**
     * The current left margin in dp, either MARGIN or 0, switched by setVisibilityFlags.
     */
    private int currentMargin = MARGIN;

    public TInfo(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, field.type);
        this.model = model;
        this.block = block;
        this.field = field;
        // Called from the constructor, so a subclass override of setLayoutParams runs before that
        // subclass's own constructor body.
        setLayoutParams(context);
    }

    protected void setLayoutParams(Context context) {
        // The same params object is given to both header and content, so both share the header's
        // margins, with only the left margin replaced.
        final LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) textHeader.getLayoutParams());
        layoutParams.setMargins(ResUtils.dp2px(context, currentMargin), layoutParams.topMargin,
                layoutParams.rightMargin, layoutParams.bottomMargin);
        textHeader.setLayoutParams(layoutParams);
        textContent.setLayoutParams(layoutParams);
    }


    @Override
    public void setupInitialValues() {
        setHeaderText(field.label);
        setContentText(model.getFieldDefaultValue(field));
    }

    @Override
    public void setValue(String value) {
        setContentText(value);
    }

    @Override
    public void setContentText(CharSequence text) {
        // Every value goes through HTML parsing, so any markup in plain text is read as HTML.
        Spanned temp = HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(text));

        textContent.setClickable(true);
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        super.setContentText(temp);
    }

    @Override
    public void setViewVisible(boolean visible) {
        if (isViewVisible() != visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Does not check the parent block's visibility.
        return getVisibility() == VISIBLE;
    }

    @Override
    public String getValue() {
        return getValueText().toString();
    }

    @Override
    public String getPrettyValue() {
        // Returns null rather than an empty string, so callers of getPrettyValue must allow for
        // it.
        return null;
    }

    @Override
    public void setUserInteractionEnabled(boolean userInteractionEnabled) {

    }

    @Override
    public boolean isUserInteractionEnabled() {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public TemplateModel getModel() {
        return model;
    }

    @Override
    public TemplateField getField() {
        return field;
    }

    @Override
    public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void clearError() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void requestUserFocus() {

    }

    @Override
    public void onFieldValueChanged(String oldValue, String newValue) {

    }

    @Override
    public void setVisibilityFlags(int visibilityFlags) {
        // FLAG_ICON_VISIBLE keeps the left margin
        currentMargin = (visibilityFlags & FLAG_ICON_VISIBLE) > 0 ? MARGIN : 0;
        // Reapplies the params at once with the new margin. E.g. flags without FLAG_ICON_VISIBLE
        // give a 0 dp left margin.
        setLayoutParams(getContext());
    }
}
