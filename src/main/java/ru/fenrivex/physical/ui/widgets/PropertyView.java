/*
 * Shows a header line and an optional content line inside a vertical, selectable LinearLayout
 * inflated from a layout resource. The constructors inflate the layout, look up both text views
 * and then fill them from styled XML attributes, so setupLayout and the text setters run before
 * any subclass field initializers. Header text is parsed as HTML with tappable links, while
 * content text is shown as given, and either line is hidden whenever its text is empty. Through
 * the widget interface the header acts as the title and the content as the current value.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.utils.Drawables;

public class PropertyView extends LinearLayout implements PmWidget<CharSequence> {
	
	protected TextView textHeader;
	protected TextView textContent;
	
	public PropertyView(Context context) {
		this(context, null);
	}

	public PropertyView(Context context, String pattern) {
		this(context, null, pattern);
	}

	public PropertyView(Context context, AttributeSet attrs, String pattern) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(Drawables.getSelectableItemBackground(getContext()));
		// setupLayout is an overridable hook called from the constructor; a different layout
		// returned by a subclass must still contain text_header and text_value, because both are
		// looked up right after.
		LayoutInflater.from(context).inflate(this.setupLayout(), this, true);
		
		this.textHeader  = (TextView)findViewById(R.id.text_header);
		this.textContent = (TextView)findViewById(R.id.text_value);
		
		// Attribute index 2 feeds the header, index 1 the content and index 0 the clickable flag
		// (default false); a missing text attribute yields null, which hides that line.
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PropertyView);
		try {
			setHeaderText(a.getString(2));
			setContentText(a.getString(1));
			this.setClickable(a.getBoolean(0, false));
		} finally {
			a.recycle();
		}
		
		// Runs after the attributes are applied, so the "void" pattern hides the content line even
		// when XML gave it text, and enlarges the header to 16sp.
		if ("void".equals(pattern)) {
			textContent.setVisibility(View.GONE);
			textHeader.setTextSize(16);
		}
	}
	
	protected int setupLayout() {
		setOrientation(LinearLayout.VERTICAL);
		return R.layout.widget_property_view;
	}
	
	public void setHeaderText(final CharSequence header) {
		if (TextUtils.isEmpty(header)) {
			textHeader.setVisibility(GONE);
		} else {
			textHeader.setVisibility(VISIBLE);
			textHeader.setClickable(true);
			// LinkMovementMethod makes links in the parsed HTML respond to taps; without it the
			// link spans would render but do nothing.
			textHeader.setMovementMethod(LinkMovementMethod.getInstance());
			textHeader.setText(HtmlUtils.correctLinkPaths(HtmlUtils.getSpannedFromHtml(header)));
		}
	}
	
	public void setHeaderText(int headerResId){
		textHeader.setText(headerResId);
		// Visibility is decided from the text actually set, so a resource that resolves to an
		// empty string hides the header just like the CharSequence overload does.
		textHeader.setVisibility(TextUtils.isEmpty(textHeader.getText()) ? View.GONE : View.VISIBLE);
	}
	
	public void setContentText(final CharSequence content) {
		if (TextUtils.isEmpty(content)) {
			textContent.setVisibility(GONE);
		} else {
			textContent.setVisibility(VISIBLE);
			textContent.setText(content);
		}
	}
	
	public void setContentText(int contentResId){
		textContent.setText(contentResId);
		textContent.setVisibility(TextUtils.isEmpty(textContent.getText()) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setTitle(CharSequence title) {
		setHeaderText(title);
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

	@Override
	public CharSequence getCurrentValue() {
		// The value is the content line's text, not the header's.
		return getValueText();
	}

	@Override
	public void setCurrentValue(CharSequence value) {

	}

	@Override
	public void addValueChangedListener(ValueChangeListener<CharSequence> valueChangedListener) {

	}

	@Override
	public void removeValueChangedListener(ValueChangeListener<CharSequence> valueChangedListener) {

	}

	@Override
	public void setIcon(Drawable icon) {

	}

	@Override
	public void setVisibilityFlags(int visibilityFlags) {

	}

	public CharSequence getHeaderText() { return this.textHeader.getText(); }
	
	public CharSequence getValueText() { return this.textContent.getText(); }
	
	public TextView getHeader() { return this.textHeader; }
	
	public TextView getContent() { return this.textContent; }

	public void setHeaderColor(Integer color){
		textHeader.setTextColor(color);
	}
	public void setContentColor(Integer color){
		textContent.setTextColor(color);
	}
}
