/*
 * Binds four child views of a SwitchField by resource id into its fields, and clears them again on
 * unbind. The constructor finds each view under source and casts it to the field's type, failing
 * at once if a view is absent. unbind nulls the same four fields, and it may run only once per
 * binding.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SwitchField_ViewBinding implements Unbinder {
	private SwitchField target;

	public SwitchField_ViewBinding(SwitchField target) {
		// Uses the target itself as the root to search for the child views.
		this(target, target);
	}

	public SwitchField_ViewBinding(SwitchField target, View source) {
		this.target = target;
		target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
		target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
		target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
		target.switchSelector = Utils.findRequiredViewAsType(source, R.id.switch_selector, "field 'switchSelector'", SwitchCompat.class);
	}

	@Override
	public void unbind() {
		SwitchField target = this.target;
		// A second unbind throws instead of doing nothing, because the first call already cleared
		// target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textTitle = null;
		target.textError = null;
		target.imageIcon = null;
		target.switchSelector = null;
	}
}
