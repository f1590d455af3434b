/*
 * Wraps a seek bar with title, value and bound labels in a vertical, selectable layout whose views
 * are bound by ButterKnife after inflation. The current value is whatever text the value label
 * shows, and setCurrentValue writes it without notifying anyone. Listeners are kept in a list
 * without duplicates and are called in registration order by notifyValueChanged.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.Drawables;

public class SeekView extends LinearLayout implements PmWidget<String> {

	@BindView(R.id.seek) protected AppCompatSeekBar seekBar;
	@BindView(R.id.text_title) TextView textTitle;
	@BindView(R.id.text_value) TextView textValue;
	@BindView(R.id.text_lower_bound) TextView textLowerBound;
	@BindView(R.id.text_upper_bound) TextView textUpperBound;

	private final List<ValueChangeListener<String>> valueChangeListeners = new ArrayList<>();

	protected BigDecimal lowerBound;
	protected BigDecimal upperBound;
	protected BigDecimal step = new BigDecimal(1);

	public SeekView(Context context) {
		this(context, null);
	}

	public SeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(Drawables.getSelectableItemBackground(getContext()));

		LayoutInflater.from(context).inflate(this.setupLayout(), this, true);
		// Fills the @BindView fields from the inflated hierarchy, so it has to follow inflate, and
		// the layout must contain every bound id.
		ButterKnife.bind(this);
		this.textTitle  = (TextView) findViewById(R.id.text_title);
		this.textValue  = (TextView) findViewById(R.id.text_value);
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekView);
		try {
			// Styled attribute index 0 becomes the title; if it is absent, the title text is set
			// to null.
			setTitle(a.getString(0));
		} finally {
			a.recycle();
		}
	}

	protected int setupLayout() {
		setOrientation(LinearLayout.VERTICAL);
		return R.layout.widget_seek;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Forwards the state to the seek bar, because LinearLayout.setEnabled on its own does not
		// change the enabled state of child views.
		seekBar.setEnabled(enabled);
	}

	@Override
	public String getCurrentValue() {
		return textValue.getText().toString();
	}

	@Override
	public void setCurrentValue(String value) {
		textValue.setText(value);
	}

	@Override
	public void setTitle(CharSequence title) {
		textTitle.setText(title);
	}

	@Override
	public void addValueChangedListener(ValueChangeListener<String> valueChangedListener) {
		// indexOf compares with equals, so adding a listener that is already present changes
		// nothing.
		final int index = valueChangeListeners.indexOf(valueChangedListener);
		if (index == -1) {
			valueChangeListeners.add(valueChangedListener);
		}
	}

	@Override
	public void removeValueChangedListener(ValueChangeListener valueChangedListener) {
		// Removing a listener that was never added is a no-op.
		final int index = valueChangeListeners.indexOf(valueChangedListener);
		if (index != -1) {
			valueChangeListeners.remove(valueChangedListener);
		}
	}

	@Override
	public void setSubText(CharSequence subText) {

	}

	@Override
	public void setError(CharSequence error) {

	}

	@Override
	public void setHint(CharSequence hint) {

	}

	protected void notifyValueChanged(final String value) {
		// Calls each listener in the order it was added, passing every one the same value.
		for (int i = 0; i < valueChangeListeners.size(); i++) {
			valueChangeListeners.get(i).onValueChanged(value);
		}
	}

	public void setLowerBoundText(final String value) {
		textLowerBound.setText(value);
	}

	public void setUpperBoundText(final String value) {
		textUpperBound.setText(value);
	}

	@Override
	public void setIcon(Drawable icon) {

	}

	@Override
	public void setVisibilityFlags(int visibilityFlags) {

	}
}
