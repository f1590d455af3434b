/*
 * View for one removable entry of a multi-select list: it holds a template item, shows its
 * description and sends delete taps to a Callback. The callback decides whether the row really
 * goes away. All constructors chain to the four-argument one, which inflates the layout and binds
 * the views.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.TemplateControl;

public class SelectableSpinnerRow extends LinearLayout {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_del)
    View removeBtn;

    private TemplateControl.Item value;
    private Callback callback;

    public SelectableSpinnerRow(Context context) {
        this(context, null);
    }

    public SelectableSpinnerRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableSpinnerRow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SelectableSpinnerRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up title and btn_del among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.item_selectable_spinner_row, this, true);
        ButterKnife.bind(this);
        // The title starts disabled until setUserInteractionEnabled(true) is called.
        title.setEnabled(false);
    }

    public TemplateControl.Item getValue() {
        return value;
    }

    public void setValue(TemplateControl.Item value) {
        this.value = value;
        // value must be non-null because its description is read right away.
        title.setText(value.description);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void removeRow(SelectableSpinnerRow row);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_del)
    void deleteClicked() {
        // With no callback set, a tap on delete does nothing.
        if (callback != null)
            callback.removeRow(this);
    }

    public void setUserInteractionEnabled(boolean enabled) {
        title.setEnabled(enabled);
        // When interaction is disabled, the delete button is gone entirely, so the row cannot be
        // removed.
        removeBtn.setVisibility(enabled ? VISIBLE : GONE);
    }

    public boolean validate() {
        // Every row counts as valid.
        return true;
    }
}
