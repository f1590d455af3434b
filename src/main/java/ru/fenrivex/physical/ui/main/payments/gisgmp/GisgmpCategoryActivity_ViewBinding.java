/*
 * Connects GisgmpCategoryActivity to its layout. The constructor finds each of the five title
 * views, stores it in the matching activity field, and attaches a click listener that calls the
 * matching handler. unbind undoes all of this: it clears the fields and listeners and drops the
 * reference to the activity.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class GisgmpCategoryActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound; null after unbind, which is how a second unbind is detected.
	 */
	private GisgmpCategoryActivity target;

	/**
	 * Kept so that unbind can remove the click listener it set; the other four View fields serve
	 * the same purpose.
	 */
	private View fnsTitle;
	private View gibddTitle;
	private View stateDutyTitle;
	private View requestList;
	private View chargelist;

	public GisgmpCategoryActivity_ViewBinding(GisgmpCategoryActivity target) {
		// With no source view given, views are searched in the window's decor view, which holds
		// the whole activity layout.
		this(target, target.getWindow().getDecorView());
	}

	public GisgmpCategoryActivity_ViewBinding(final GisgmpCategoryActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout lacks the id; the text argument names the field
		// and method for that error message.
		view = Utils.findRequiredView(source, R.id.fns_title, "field 'fns' and method 'onButtonFnsClick'");
		target.fns = Utils.castView(view, R.id.fns_title, "field 'fns'", TextView.class);
		fnsTitle = view;
		// DebouncingOnClickListener ignores clicks that arrive right after a previous one, so a
		// quick double tap starts the next screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonFnsClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.gibdd_title, "field 'gibdd' and method 'onButtonGibddClick'");
		target.gibdd = Utils.castView(view, R.id.gibdd_title, "field 'gibdd'", TextView.class);
		gibddTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonGibddClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.state_duty_title, "field 'stateDuty' and method 'onButtonStateDutyClick'");
		target.stateDuty = Utils.castView(view, R.id.state_duty_title, "field 'stateDuty'", TextView.class);
		stateDutyTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonStateDutyClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.request_list, "field 'requestList' and method 'onButtonRequestListClick'");
		target.requestList = Utils.castView(view, R.id.request_list, "field 'requestList'", TextView.class);
		requestList = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonRequestListClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.charge_list, "field 'chargelist' and method 'onButtonChargeListClick'");
		target.chargelist = Utils.castView(view, R.id.charge_list, "field 'chargelist'", TextView.class);
		chargelist = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonChargeListClick();
			}
		});
	}

	@Override
	public void unbind() {
		GisgmpCategoryActivity target = this.target;
		// Unbinding twice throws IllegalStateException, because target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fns = null;
		target.gibdd = null;
		target.stateDuty = null;
		target.requestList = null;
		target.chargelist = null;

		// Each listener is removed before its reference is dropped, so the view no longer holds
		// the activity through the callback.
		fnsTitle.setOnClickListener(null);
		fnsTitle = null;
		gibddTitle.setOnClickListener(null);
		gibddTitle = null;
		stateDutyTitle.setOnClickListener(null);
		stateDutyTitle = null;
		requestList.setOnClickListener(null);
		requestList = null;
		chargelist.setOnClickListener(null);
		chargelist = null;
	}
}
