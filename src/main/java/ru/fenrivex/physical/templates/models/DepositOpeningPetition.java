/*
 * Drives an interactive deposit opening form: the user picks a term, amount and accounts, sees the
 * matching rate, and must confirm the conditions before the petition can be saved. Builder.build
 * lays out the fields, and the constructor injects the presenter. The presenter is attached and
 * detached with the root view through stateListener. onPostInitialized wires the term and amount
 * listeners and calls changeTime, which picks the DepositCalcTime tier for the term and sets the
 * amount limits; changeAmount then picks the amount band and shows its rate. Turning the
 * confirmation switch on locks the form and asks the presenter for conditions, answered through
 * receivedConditions, onError or unlockForm, while validateFields and getPaymentObject read the
 * resulting state.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.IPrettyFormatter;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSeekAmount;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.DepositCalcAmount;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.model.DepositCalcTime;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.i.I;

public class DepositOpeningPetition extends AbstractTemplateModel implements PresenterView {
    public static final String PETITION_CODE = "open_deposit_petition";

    public static final String FIELD_CONFIRMATION = "confirmation";
    public static final String FIELD_CONFIRMATION_LABEL = "confirmationLabel";
    public static final String FIELD_CURRENCY = "currency";
    /**
     * The seek bar and the typed FIELD_TIME field show the same term; dispatchValueChanged keeps
     * them in step.
     */
    private static final String FORM_SEEK_DEPOSIT_TIME = "seek_depositTime";
    private static final String FIELD_CAPITALIZATION = "percentCpz";
    private static final String FIELD_DEPOSIT_RATE = "rate";
    private static final String FIELD_TIME = "timeDays";
    private static final String FIELD_ACCOUNT_TO = "accountTo";
    private static final String FIELD_ACCOUNT_PERCENT = "percentAccount";
    private static final String FIELD_ACCOUNT_FROM = "accountFrom";
    private static final String FIELD_TYPE_ID = "depositTypeId";
    public static final String FORM_DEPOSIT_TYPE = "depType";
    private static final String FIELD_AMOUNT = "amount";
    public static final String FORM_CONDITIONS = "conditions";
    /**
     * Filled by App.injector() in the constructor, and attached to this view only while the root
     * view is attached to a window.
     */
    @Inject
    DepositOpeningPetitionModelPresenter presenter;
    private final DepositCalcSettings settings;
    /**
     * Holds the conditions requests in flight so detaching the view can cancel them all at once.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * The term tier chosen by changeTime; null when the entered term is below every tier's day
     * count.
     */
    private DepositCalcTime time;
    private TAssetPicker accountFrom, accountPercent, accountTo;
    private TAmount amountEdit;
    private TEdit timeEdit;
    private TInfo condView;
    /**
     * Progress dialog shown while conditions load; hideProgress dismisses it and drops the
     * reference.
     */
    private AlertDialog activeDialog;
    /**
     * Source list for all three account pickers, narrowed by branch in dispatchValueChanged when
     * the source account changes.
     */
    private final List<Asset<?>> assets;

    /**
     * Labels seek-bar values as a plural day count, truncating the value to int, so 45.7 is shown
     * with the quantity form for 45.
     */
    private final IPrettyFormatter DAY_FORMATTER = decimal -> getContext().getResources()
            .getQuantityString(R.plurals.loan_calc_terms_days, decimal.intValue(), decimal.intValue());
    /**
     * Amount band of the current tier that contains the entered amount; null when no tier is
     * chosen or no band matches.
     */
    private DepositCalcAmount amount;
    private TEdit rateEdit;
    private String rate;
    private Boolean unlimited = false;
    /**
     * -1 when the settings say "unlimit", the parsed day count otherwise, and null if that text is
     * not an integer.
     */
    private Integer maxAvailableTime = null;
    /**
     * Both limits are two-decimal text for error messages: minAmount is "-1" when the lowest band
     * has no minimum, and maxAmount stays null when some band has no maximum.
     */
    private String maxAmount;
    private String minAmount;

    private DepositOpeningPetition(Context context, List<Asset<?>> assetsFrom, List<Asset<?>> assetsTo, DepositCalcSettings settings, List<TemplateBlock> blocks, List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        App.injector().inject(this);
        this.settings = settings;
        assets = assetsFrom;
    }

    /**
     * Detaching clears the subscriptions first, which also dismisses any progress dialog, and only
     * then detaches the presenter.
     */
    final
    private View.OnAttachStateChangeListener stateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            presenter.attach(DepositOpeningPetition.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            clearSubscriptions();
            presenter.detach();
        }
    };


    @Override
    protected void requestLayout() {
        // The listener is added after the base call so that mRootView is read only once that call
        // has run.
        super.requestLayout();
        //noinspection ConstantConditions
        mRootView.addOnAttachStateChangeListener(stateListener);
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // Starts from the base exclusions, then shows the amount, hides the conditions and rate,
        // and hides either the capitalization flag (when it is off) or the percent account (when
        // it is on).
        Set<String> excls = super.getExcludedInfoFields();
        excls.remove(FIELD_AMOUNT);
        excls.add(FORM_CONDITIONS);
        excls.add(FIELD_DEPOSIT_RATE);
        if (!Boolean.parseBoolean(getFieldValue(FIELD_CAPITALIZATION))) {
            excls.add(FIELD_CAPITALIZATION);
        }else {
            excls.add(FIELD_ACCOUNT_PERCENT);
        }
        return excls;
    }

    @Override
    public void dispatchValueChanged(String alias, String value) {
        switch (alias) {
            case FIELD_CAPITALIZATION:
                disableAccountPercentState(Boolean.parseBoolean(value));
                break;
            case FIELD_TIME:
                // The typed term is copied into the seek bar with its updater switched off; the
                // new term is then recomputed through timeEdit's own value listener.
                updateSeekBar(value, FORM_SEEK_DEPOSIT_TIME);
                break;
            case FORM_SEEK_DEPOSIT_TIME:
                changeTime();
                break;
            case FIELD_CONFIRMATION:
                if (Boolean.parseBoolean(value)) {
                    // Conditions are requested before the fields are locked; the progress dialog
                    // stays up until the presenter answers.
                    fireConditionsRequest();
                    setFieldsState(false);
                }
                else {
                    setFieldsState(true);
                }
                break;
            case FIELD_ACCOUNT_FROM:
                // Once a source account is chosen, the percent and destination pickers list only
                // assets from its branch and both preselect the source account.
                if (accountFrom.getSelectedAsset() != null) {
                    String selectedBranchId = accountFrom.getSelectedAsset().branchId();
                    accountPercent.setAssets(I.of(assets).filter(a -> a.branchId().equals(selectedBranchId)).toList());
                    accountTo.setAssets(I.of(assets).filter(a -> a.branchId().equals(selectedBranchId)).toList());
                    accountPercent.setSelectedAsset(accountFrom.getSelectedAsset());
                    accountTo.setSelectedAsset(accountFrom.getSelectedAsset());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Disabling also clears any error left on the picker; enabling preselects the source account
     * when one is chosen.
     */
    private void disableAccountPercentState(boolean disabled) {
        TemplateView ap = getViewByFieldName(FIELD_ACCOUNT_PERCENT);
        if (disabled) {
            ap.setUserInteractionEnabled(false);
            ap.clearError();
        }
        else {
            ap.setUserInteractionEnabled(true);
            if (accountFrom.getSelectedAsset() != null) {
                accountPercent.setSelectedAsset(accountFrom.getSelectedAsset());
            }
        }
    }

    /**
     * The updater is off only while the value is set, so writing the value programmatically leaves
     * the other field untouched.
     */
    private void updateSeekBar(String value, String bar) {
        TemplateView seekView = getViewByFieldName(bar);
        seekView.setUpdaterEnabled(false);
        seekView.setValue(value);
        seekView.setUpdaterEnabled(true);
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        timeEdit = (TEdit) getViewByFieldName(FIELD_TIME);
        amountEdit = (TAmount) getViewByFieldName(FIELD_AMOUNT);
        amountEdit.setCurrency(mDefaultValues.getString(FIELD_CURRENCY));
        rateEdit = (TEdit) getViewByFieldName(FIELD_DEPOSIT_RATE);
        rateEdit.setEnabled(false);
        accountFrom = (TAssetPicker) getViewByFieldName(FIELD_ACCOUNT_FROM);
        accountPercent = (TAssetPicker) getViewByFieldName(FIELD_ACCOUNT_PERCENT);
        accountTo = (TAssetPicker) getViewByFieldName(FIELD_ACCOUNT_TO);
        accountPercent.setPayerAnyRes(R.string.deposit_settings_percent_account);
        accountPercent.setPayerAccountRes(R.string.deposit_settings_percent_account);
        accountPercent.setPayerCardRes(R.string.deposit_settings_percent_account);
        accountFrom.setPayerAnyRes(R.string.deposit_settings_source);
        accountFrom.setPayerAccountRes(R.string.deposit_settings_source);
        accountFrom.setPayerCardRes(R.string.deposit_settings_source);
        accountTo.setPayerAnyRes(R.string.deposit_settings_capital_account);
        accountTo.setPayerAccountRes(R.string.deposit_settings_capital_account);
        accountTo.setPayerCardRes(R.string.deposit_settings_capital_account);
        // Only the exact text "unlimit" counts as unlimited; any other text is parsed as a day
        // count.
        unlimited = ("unlimit".equals(settings.maxAvailableTime));
        if(unlimited) {
            maxAvailableTime = -1;

        } else {
            try {
                maxAvailableTime = Integer.parseInt(settings.maxAvailableTime);
            }catch (NumberFormatException ignored) {}
        }
        TSeekAmount seek = (TSeekAmount) getViewByFieldName(FORM_SEEK_DEPOSIT_TIME);
        seek.setPrettyFormatter(DAY_FORMATTER);
        seek.setLinkedField(FIELD_TIME);

        // settings.times must not be empty: its first entry's value is the shortest allowed term,
        // for the seek bar here and for the typed field below.
        seek.setLowerBound(Double.parseDouble(settings.times.get(0).value));
        // With "unlimit" no upper bound is set, so only a numeric setting limits the term.
        if (!unlimited) {
            seek.setUpperBound(Double.parseDouble(settings.maxAvailableTime));
        }
        // The typed term gets the same bounds as the seek bar, with scale 0 for whole days.
        TAmount field = (TAmount) getViewByFieldName(FIELD_TIME);
        field.setScale(0);
        field.setLowerBound(Double.parseDouble(settings.times.get(0).value));
        if (!unlimited) {
            field.setUpperBound(Double.parseDouble(settings.maxAvailableTime));
        }
        field.setIcon(R.drawable.ic_field_other);
        condView = (TInfo) getViewByFieldName(FORM_CONDITIONS);
        // The conditions view stays hidden until setFieldsState locks the form or
        // receivedConditions fills it.
        condView.setViewVisible(false);
        condView.setVisibilityFlags(View.VISIBLE);
        condView.setHeaderColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        condView.setContentColor(ContextCompat.getColor(getContext(), R.color.grey_light));
        TSwitch switcher = (TSwitch) getViewByFieldName(FIELD_CONFIRMATION);
        switcher.setVisibilityFlags(View.VISIBLE);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest payment = new PetitionsSaveRequest();
        payment.itemCode = PETITION_CODE;
        payment.fields = new HashMap<>();
        // The capitalization switch decides whether a percent account is sent: it is sent only
        // when the switch is off and an account is chosen.
        boolean percent = Boolean.parseBoolean(getFieldValue(FIELD_CAPITALIZATION));
        if (accountFrom.getSelectedAsset() != null) {
            payment.fields.put(FIELD_ACCOUNT_FROM, accountFrom.getSelectedAsset().accountNumber());
        }
        if (accountTo.getSelectedAsset() != null) {
            payment.fields.put(FIELD_ACCOUNT_TO, accountTo.getSelectedAsset().accountNumber());
        }
        payment.fields.put(FIELD_CAPITALIZATION, percent);
        payment.fields.put(FIELD_CONFIRMATION, getFieldValue(FIELD_CONFIRMATION));
        if (!percent && accountPercent.getSelectedAsset() != null) {
            payment.fields.put(FIELD_ACCOUNT_PERCENT, accountPercent.getSelectedAsset().accountNumber());
        }
        // Amount and term are sent as the raw field text, and the deposit type comes from
        // settings.id.
        payment.fields.put(FIELD_AMOUNT, getFieldValue(FIELD_AMOUNT));
        payment.fields.put(FIELD_TIME, getFieldValue(FIELD_TIME));
        payment.fields.put(FIELD_TYPE_ID, settings.id);
        return payment;
    }

    @Override
    public boolean validateFields() {
        // Checks in order: a tier exists, the term is within the maximum, an amount band matches,
        // and a percent account is chosen when needed. For times[0].value "30" and a limit of 365,
        // a 10-day term gets the minimum-term message followed by the maximum-term message.
        if(time==null) {
            StringBuilder sb = new StringBuilder(getContext().getString(R.string.deposit_settings_min_time_error, settings.times.get(0).value));
            if(!maxAvailableTime.equals(-1)) {
                sb.append(getContext().getString(R.string.deposit_settings_max_time_error, maxAvailableTime));
            }
            timeEdit.setError(sb.toString());
            return false;
        } else if((!maxAvailableTime.equals(-1)) && getTime()>maxAvailableTime) {
            timeEdit.setError(getContext().getString(R.string.deposit_settings_max_time_error, maxAvailableTime));
            return false;
        }
        else if (amount == null) {
            // A minimum of "-1" means no lower limit and is shown as "0".
            StringBuilder sb = new StringBuilder(
                    getContext().getString(R.string.deposit_settings_min_amount_error, "-1".equals(minAmount) ?"0":minAmount)
            );
            if(!"-1".equals(maxAmount)) {
                sb.append(getContext().getString(R.string.deposit_settings_max_amount_error, maxAmount));
            }
            amountEdit.setError(sb.toString());
            return false;
        } else {

            // A percent account is needed only when capitalization is off, as in getPaymentObject.
            TAssetPicker f = (TAssetPicker) getViewByFieldName(FIELD_ACCOUNT_PERCENT);
            if (!Boolean.parseBoolean(getFieldValue(FIELD_CAPITALIZATION)) && f.getSelectedAsset() == null) {
                f.setError(R.string.deposit_settings_capital_error);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostInitialized() {
        // Any edit to amount or term reruns the tier or band lookup.
        amountEdit.addValueChangedListener(s -> changeAmount());
        timeEdit.addValueChangedListener(s -> changeTime());
        // With an unlimited term, the first band of the first tier sets the initial rate text, and
        // only the destination and percent pickers get the asset list here.
        if (unlimited) {
            rate = settings.times.get(0).amounts.get(0).rate;
            rateEdit.setValue(rate + " %");
        } else {
            ((TAssetPicker) getViewByFieldName(FIELD_ACCOUNT_FROM)).setAssets(assets);
        }
        ((TAssetPicker) getViewByFieldName(FIELD_ACCOUNT_TO)).setAssets(assets);
        ((TAssetPicker) getViewByFieldName(FIELD_ACCOUNT_PERCENT)).setAssets(assets);
        rateEdit.setVisibilityFlags(View.VISIBLE);
        // Computes the tier and rate for the initial term; an empty term counts as 0 days.
        changeTime();
    }

    /**
     * Clears all limits and selections, then keeps the last tier in list order whose day count is
     * at most the term. For tiers of 30 and 90 days, a 60-day term selects the 30-day tier, and a
     * 20-day term selects none. The lowest band minimum becomes the amount lower bound: a minimum
     * of 1000.0 sets it and stores "1000.00". A minimum of 0 or less removes it and stores "-1".
     */
    private void changeTime() {
        amountEdit.setUpperBound(null);
        amountEdit.setLowerBound(null);
        amount = null;
        maxAmount = null;
        minAmount = null;
        time = null;
        int period = getTime();
        for (final DepositCalcTime dt : settings.times) {
            if (period >= dt.getTimeDays()) {
                time = dt;
            }
        }
        if (time != null) {
            final DepositCalcAmount minAmount = I.of(time.amounts)
                    .min((a1, a2) -> a1.min.compareTo(a2.min));
            if (minAmount != null) {
                if (minAmount.min > 0) {
                    amountEdit.setLowerBound(minAmount.min);
                    this.minAmount = BigDecimal.valueOf(minAmount.min)
                            .setScale(2, RoundingMode.HALF_EVEN)
                            .toPlainString();
                }
                else {
                    amountEdit.setLowerBound(null);
                    this.minAmount = "-1";
                }
            }
            // A band with max 0 or less means no ceiling, so maxAmount is left null; the amount
            // field gets no upper bound in either case.
            boolean unlimitedMax = I.of(time.amounts).contains(depositCalcAmount -> depositCalcAmount.max <= 0);
            if(!unlimitedMax) {
                final DepositCalcAmount maxAmount = I.of(time.amounts)
                        .max((a1, a2) -> a1.max.compareTo(a2.max));
                if (maxAmount != null) {
                    this.maxAmount = BigDecimal.valueOf(maxAmount.max)
                            .setScale(2, RoundingMode.HALF_EVEN)
                            .toPlainString();
                }
            }
        }
        // The band and rate depend on the tier, so they are recomputed after every term change.
        changeAmount();
    }

    /**
     * Empty or non-integer text gives 0 days, so "12.5" counts as 0 and leaves no tier unless one
     * starts at 0 days.
     */
    private int getTime() {
        if (TextUtils.isEmpty(timeEdit.getValue())) {
            return 0;
        } else {
            try {
                return Integer.parseInt(timeEdit.getValue());
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
    }

    private void changeAmount() {
        rate = null;
        // Without a tier, the rate is blanked and the amount band is not recomputed.
        if (time == null) {
            rateEdit.setValue("");
        } else {
            amount = getAmountFromTime(amountEdit.getAmount());
            if (amount != null) {
                rate = amount.rate;
                rateEdit.setValue(rate + " %");
            }
        }
    }

    /**
     * Returns the first band in list order whose limits contain the value, with a limit of 0 or
     * less treated as open. For bands [0..100000] and [100000..0], the value 100000 matches the
     * first.
     */
    private DepositCalcAmount getAmountFromTime(Double value) {
        return I.of(time.amounts).first(da ->
                (da.min <= 0 || value >= da.min) && (da.max <= 0 || value <= da.max));
    }

    /**
     * Sets interaction for the whole form, then overrides single views: confirmation stays usable,
     * the rate never is, and the conditions view is read-only and shown only while locked. The
     * percent account stays disabled while locked or while capitalization is on.
     */
    private void setFieldsState(boolean flag) {
        setUserInteractionEnabled(flag);
        getViewByFieldName(FIELD_CONFIRMATION).setUserInteractionEnabled(true);
        getViewByFieldName(FIELD_DEPOSIT_RATE).setUserInteractionEnabled(false);
        condView.setUserInteractionEnabled(false);
        condView.setViewVisible(!flag);
        disableAccountPercentState(!flag || Boolean.parseBoolean(getFieldValue(FIELD_CAPITALIZATION)));
    }

    /**
     * The progress dialog is shown before the request starts. The subscription is tracked so that
     * detaching the view cancels it and dismisses the dialog.
     */
    private void fireConditionsRequest() {
        activeDialog = PmProgressDialog.fromContext(getContext());
        activeDialog.show();
        TSwitch t = (TSwitch) getViewByFieldName(FIELD_CAPITALIZATION);
        Subscription subscription = presenter.getDepositConditions(
                settings.id,
                getFieldValue(FIELD_AMOUNT),
                getFieldValue(FIELD_TIME),
                mDefaultValues.getString(FIELD_CURRENCY),
                t.getCurrentValue()
        );
        addSubscription(subscription);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        // Removing a tracked request also dismisses the progress dialog.
        hideProgress();
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        hideProgress();
        subs.clear();
    }

    @Override
    public void onError(String message) {
        // Only the dialog is dismissed; the confirmation switch stays on and the form stays locked
        // until unlockForm.
        hideProgress();
    }

    /**
     * The fetched text fills the conditions view, which is then shown under the locked form.
     */
    public void receivedConditions(String text) {
        hideProgress();
        condView.setContentText(text);
        condView.setViewVisible(true);
    }

    private void hideProgress() {
        // The reference is dropped after dismissal, so later calls do nothing until a new dialog
        // is shown.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
            activeDialog = null;
        }
    }

    /**
     * Unlocks all fields and sets the confirmation switch back to off, disabling the switch while
     * its value is set.
     */
    public void unlockForm() {
        setFieldsState(true);
        TSwitch f = (TSwitch) getViewByFieldName(FIELD_CONFIRMATION);
        f.setEnabled(false);
        f.setValue(false);
        f.setEnabled(true);
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    public static class Builder extends AbstractTemplateModel.Builder<DepositOpeningPetition> {

        private List<Asset<?>> assetsFrom, assetsTo;
        private DepositCalcSettings settings;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Must be called before build: the model reads settings.id, settings.times and
         * settings.maxAvailableTime during layout.
         */
        public void setSettings(DepositCalcSettings settings) {
            this.settings = settings;
        }

        public void setAssetsFrom(List<Asset<?>> assets) {
            this.assetsFrom = assets;
        }

        public void setAssetsTo(List<Asset<?>> assets) {
            this.assetsTo = assets;
        }

        @Override
        public DepositOpeningPetition build() {
            final TemplateBuilder tb = new TemplateBuilder(context);
            // The confirmation switch label is taken from the defaults bundle under
            // FIELD_CONFIRMATION_LABEL, not from a resource; every alias here must match a lookup
            // in the model.
            tb.addBlock(0)
                    .addInfo(FIELD_CURRENCY, R.string.deposit_settings_currency, 0)
                    .addInfo(FORM_DEPOSIT_TYPE, R.string.deposit_settings_type, 0)
                    .addSeekAmount(FORM_SEEK_DEPOSIT_TIME, R.string.deposit_settings_terms, 0)
                    .addAmountEdit(FIELD_TIME, R.string.deposit_settings_terms, 0)
                    .addAmountEdit(FIELD_AMOUNT, R.string.deposit_settings_amount, 0)
                    .addEdit(FIELD_DEPOSIT_RATE, R.string.deposit_settings_rate)
                    .addAccountCombo(FIELD_ACCOUNT_FROM, R.string.deposit_settings_source)
                    .addSwitch(FIELD_CAPITALIZATION, R.string.deposit_settings_capital_same_accoount)
                    .addAccountCombo(FIELD_ACCOUNT_PERCENT, R.string.deposit_settings_percent_account)
                    .addAccountCombo(FIELD_ACCOUNT_TO, R.string.deposit_settings_capital_account)
                    .addSwitch(FIELD_CONFIRMATION, defaultValues.getString(FIELD_CONFIRMATION_LABEL))
                    .addInfo(FORM_CONDITIONS, R.string.deposit_settings_conditions, 0)
                    .buildBlock().build();
            return new DepositOpeningPetition(context, assetsFrom, assetsTo, settings, tb.getBlocks(), tb.getFields(), defaultValues);
        }
    }
}
