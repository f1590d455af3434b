/*
 * A reusable row with an icon, a title and a value, inflated from the field-info layout and filled
 * from XML attributes at construction. Subclasses and callers change the row later through the
 * setters. An empty or null value hides the value text, and any other value shows it again with
 * that text.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;

public class FieldInfoView extends RelativeLayout {

	@BindView(R.id.image_icon) ImageView imageIcon;
	@BindView(R.id.text_field_title) TextView textFieldTitle;
	@BindView(R.id.text_field_value) TextView textFieldValue;

	public FieldInfoView(Context context) {
		this(context, null);
	}

	public FieldInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.widget_field_info, this, true);
		ButterKnife.bind(this);

		// Indices 0, 1 and 2 are positions in the FieldInfoView styleable array and are read as
		// icon, title and value. The TypedArray is recycled in finally even if a getter throws.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FieldInfoView);
		try {
			setFieldTitle(a.getString(1));
			setFieldValue(a.getString(2));
			setIcon(a.getDrawable(0));
		} finally {
			a.recycle();
		}
	}

	public void setFieldTitle(String fieldTitle) {
		textFieldTitle.setText(fieldTitle);
	}

	public void setFieldValue(String fieldValue) {
		// TextUtils.isEmpty covers both null and the empty string, so a value missing from XML
		// collapses the value line.
		if (TextUtils.isEmpty(fieldValue)) {
			textFieldValue.setVisibility(GONE);
		} else {
			textFieldValue.setVisibility(VISIBLE);
			textFieldValue.setText(fieldValue);
		}
	}

	public void setIcon(Drawable icon) {
		imageIcon.setImageDrawable(icon);
	}

	public void setIcon(int resId) {
		imageIcon.setImageResource(resId);
	}

	public void setBold(boolean bold) {
		// The null family argument keeps the current typeface family and only switches its style.
		if (bold) {
			textFieldValue.setTypeface(null, Typeface.BOLD);
		} else {
			textFieldValue.setTypeface(null, Typeface.NORMAL);
		}
	}
}
