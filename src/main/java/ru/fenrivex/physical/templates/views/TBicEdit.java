/*
 * A template text field for a nine-character BIC that looks the bank up as the user types. Each
 * text change runs search, which checks the length locally and, for a full code, hands it to the
 * injected presenter; the presenter answers through onReceiveResult or onError. A successful
 * lookup shows the bank name as the hint and fills a companion combo field, named through
 * setTargetFieldName, with the bank's correspondent accounts. Only a successful lookup makes
 * validate pass. Subscriptions given by the presenter are held in subs and cleared when the view
 * leaves the window.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.i.I;
import spike.utils.ResUtils;

public class TBicEdit extends TEdit implements PresenterView {

    /**
     * Size of the spinner placed in the custom-button slot; the constructor converts it from dip
     * to pixels.
     */
    private static final int PROGRESS_BAR_SIZE_DIP = 24;
    public static final int BIC_LENGTH = 9;

    /**
     * Filled by App.injector().inject in the constructor, and it must be set before
     * presenter.attach(this) runs on the next line.
     */
    @Inject
    TBicEditPresenter presenter;

    private final ProgressBar progressBar;
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Called only after a successful lookup, with the current text, not on every keystroke.
     */
    private PmWidget.ValueChangeListener<String> searchListener;
    /**
     * This is true only after a bank lookup has succeeded, and it is reset whenever the text
     * changes.
     */
    private boolean valid = false;
    /**
     * Name of the template field that receives the correspondent-account combo; the model is asked
     * for that field each time it is used.
     */
    private String corrFieldName;

    public TBicEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
        App.injector().inject(this);
        presenter.attach(this);

        progressBar = new ProgressBar(context);
        int dimen = ResUtils.dp2px(context, PROGRESS_BAR_SIZE_DIP);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimen, dimen);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        addCustomButton(progressBar, lp);

        // INVISIBLE rather than GONE keeps the spinner's space reserved, so the field does not
        // shift when the spinner appears.
        hideProgress();

        // Because input is capped at nine characters, only a complete code can reach the lookup.
        setMaxLength(BIC_LENGTH);
        addValueChangedListener(this::search);
    }

    @Override
    protected void onDetachedFromWindow() {
        clearSubscriptions();
        super.onDetachedFromWindow();
    }

    private void search(String value) {
        // Empty text is not an error; it only drops any earlier bank name.
        if (TextUtils.isEmpty(value)) {
            valid = false;
            clearError();
            setHint(null);
            return;
        } else if (value.length() < BIC_LENGTH) {
            valid = false;
            setError(R.string.bic_edit_error_length);
            setHint(null);
            return;
        }

        // valid stays false until onReceiveResult, so validating while a request is pending fails.
        valid = false;
        showProgress();
        clearError();
        presenter.searchBic(value);
    }

    public void onReceiveResult(Bank bank) {
        valid = true;
        hideProgress();
        clearError();
        setHint(bank.name);
        setCorrField(bank);
        if (searchListener != null) searchListener.onValueChanged(getValue());
    }

    public void setSearchListener(PmWidget.ValueChangeListener<String> searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public boolean validate() {
        // The length error message is reused for every unconfirmed state, including a full code
        // whose lookup failed or has not finished.
        if (valid) return true;
        setError(R.string.bic_edit_error_length);
        setHint(null);
        return false;
    }

    private void showProgress() {
        if (progressBar.getVisibility() != VISIBLE)
            progressBar.setVisibility(VISIBLE);
    }

    private void hideProgress() {
        if (progressBar.getVisibility() != INVISIBLE)
            progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void addSubscription(Subscription s) {
        subs.add(s);
    }

    @Override
    public void removeSubscription(Subscription s) {
        subs.remove(s);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }

    /**
     * valid is left false, so the field keeps failing validate until another lookup succeeds.
     */
    @Override
    public void onError(String msg) {
        hideProgress();
        setError(msg);
    }

    /**
     * Any error shown through this override also hides and empties the correspondent-account
     * field, so accounts from an earlier bank do not stay selected.
     */
    @Override
    public void setError(CharSequence msg) {
        super.setError(msg);
        hideTargetField();
    }

    /**
     * Hides the named field at once; only setCorrField for a treasury bank shows it again.
     */
    public void setTargetFieldName(String fieldName) {
        this.corrFieldName = fieldName;
        hideTargetField();
    }

    /**
     * The target view is cast to TCombo, so the named field must be rendered as one.
     */
    private void hideTargetField() {
        TemplateField targetField = getModel().getFieldByName(corrFieldName);
        if (targetField != null) {
            View v = getModel().getViewByField(targetField).getView();
            v.setVisibility(GONE);
            ((TCombo) v).setValue(null);
        }
    }

    /**
     * Rebuilds the target field's control from the bank. Each correspondent account becomes an
     * item whose key and label are both the account number, and when bank.corrAccounts is empty a
     * single item built from getCorrAccount() is used. setupInitialValues then runs again so the
     * view picks up the new items.
     */
    private void setCorrField(Bank bank) {
        TemplateField targetField = getModel().getFieldByName(corrFieldName);
        if (targetField == null) return;

        List<TemplateControl.Item> items = I
                .of(bank.corrAccounts)
                .switchIfEmpty(Collections.singletonList(new Account(bank.getCorrAccount())))
                .map(a -> new TemplateControl.Item(a.number, a.number))
                .toList();
        targetField.control = new TemplateControl("combo_no_key", items);

        getModel().getViewByField(targetField).setupInitialValues();

        // The account choice is shown only for treasury banks; for any other bank it is filled but
        // stays hidden.
        if (bank.isTreasury()) getModel().getViewByField(targetField).getView().setVisibility(VISIBLE);
        else getModel().getViewByField(targetField).getView().setVisibility(GONE);
    }
}
