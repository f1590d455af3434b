/*
 * Connects the history details fragment to its inflated layout. The constructor looks up every
 * required id in source, casts it into the matching target field, and attaches a debounced click
 * listener to each of the five action buttons, each listener calling the fragment's handler. The
 * button views are also kept here, so that unbind can null every target field, remove every
 * listener and mark the binding as cleared. The constructor needs an already inflated view, and
 * unbind may run only once.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class AbstractHistoryDetailsFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind sets it to null and uses that as the "already cleared" mark.
     */
    private AbstractHistoryDetailsFragment target;

    /**
     * The button views are held separately from the target fields, so listeners can still be
     * removed after those fields are nulled.
     */
    private View repeatAnswerView;
    private View signView;
    private View editView;
    private View createTemplateView;
    private View shareView;

    public AbstractHistoryDetailsFragment_ViewBinding(final AbstractHistoryDetailsFragment target, View source) {
        this.target = target;
        // Each required lookup fails with the given description if the id is missing or the view
        // has another type, so the layout must contain every id used here.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_repeat_answer, "field 'btnRepeatAnswer' and method 'onClickRepeatAnswer'");
        target.btnRepeatAnswer = Utils.castView(view, R.id.btn_repeat_answer, "field 'btnRepeatAnswer'", Button.class);
        repeatAnswerView = view;
        // The debouncing listener filters rapid repeated clicks before the fragment handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRepeatAnswer();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClickSign'");
        target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSign();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClickEdit'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_template, "field 'btnCreateTemplate' and method 'onClickTemplate'");
        target.btnCreateTemplate = Utils.castView(view, R.id.btn_create_template, "field 'btnCreateTemplate'", Button.class);
        createTemplateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickTemplate();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'shareClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.shareClicked();
            }
        });
        // The text views and the logo only get fields and no listeners, so unbind just nulls them.
        target.textPaymentDate = Utils.findRequiredViewAsType(source, R.id.text_payment_date, "field 'textPaymentDate'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.textStateInfo = Utils.findRequiredViewAsType(source, R.id.text_state_info, "field 'textStateInfo'", TextView.class);
        target.textScheduleInfo = Utils.findRequiredViewAsType(source, R.id.text_schedule_info, "field 'textScheduleInfo'", TextView.class);
        target.sbpLogo = Utils.findRequiredViewAsType(source, R.id.sbp_logo, "field 'sbpLogo'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        AbstractHistoryDetailsFragment target = this.target;
        if (target == null) {
			// A second unbind call throws here, before anything else is touched.
			throw new IllegalStateException("Bindings already cleared.");
		}
        // The target reference is cleared first, so that any later call hits the check above.
        this.target = null;
        target.root = null;
        target.btnRepeatAnswer = null;
        target.btnSign = null;
        target.btnEdit = null;
        target.btnCreateTemplate = null;
        target.btnShare = null;
        target.textPaymentDate = null;
        target.textNumber = null;
        target.textStateInfo = null;
        target.textScheduleInfo = null;
        target.sbpLogo = null;
        // Removing each listener drops the view's reference to the fragment, which each anonymous
        // listener holds through target.
        repeatAnswerView.setOnClickListener(null);
        repeatAnswerView = null;
        signView.setOnClickListener(null);
        signView = null;
        editView.setOnClickListener(null);
        editView = null;
        createTemplateView.setOnClickListener(null);
        createTemplateView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }

}
