/*
 * Shows a country picker (flag and dial code) beside a phone input, loads the country list through
 * the injected presenter when attached, and keeps the value as dial code plus digits. A full
 * number given to setCurrentValue waits in pendingPhone until the list is loaded. It is then
 * handed to the presenter for recognition, whose answer onItemSelected consumes by cutting off the
 * dial code. The loading and selecting flags make up isBusy, and the BusyListener hears only when
 * both are clear. Each edit is re-laid into the selected country's mask, with the formatting flag
 * keeping the rewrite out of the text watcher.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.ui.widgets.country.utils.CountryPhoneDictionary;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Phone number with its country: the country (flag and dial code) is picked from the bank's list
 * or recognised from a full number; the number is typed after it. The value is the dial code
 * followed by the number's digits, e.g. "79001234567". Masks, lengths and rules may be set per
 * country; the rules in {@link #rules} apply to every country.
 */
public class PmCountryPhoneField extends LinearLayout implements PmWidget<String>, PresenterView,
        CountryDictionaryDialog.Listener {

    /** Country selected until the list says otherwise. */
    private static final String DEFAULT_COUNTRY = "ru";
    /** Digit placeholder of a mask, e.g. "(XXX) XXX-XX-XX". */
    private static final char MASK_DIGIT = 'X';

    /**
     * Told when the field has finished loading the countries or recognising a number, so a step
     * that waited for it can go on.
     */
    public interface BusyListener {
        /**
         * Reached through notifyFreed, after a successful load, a failed load or a finished
         * recognition.
         */
        void onFreed();
    }

    /**
     * Filled by the inject call in the constructor, so it is null before that line runs.
     */
    @Inject
    Picasso picasso;
    @Inject
    CountryDictionaryPresenter presenter;

    protected TextView label;
    protected TextView example;
    protected EditText editText;
    /**
     * Null until a country is chosen; getCurrentValue then returns bare digits and check fails.
     */
    protected CountryPhoneDictionary selected;
    /**
     * Created by the first addRule; null means no common rules.
     */
    protected ArrayList<TemplateField.ValidationRule> rules;

    private final ImageView imageIcon;
    private final ImageView countryIcon;
    private final TextView countryCode;
    private final TextView textError;

    private final CountryDictionaryDialog dialog;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final List<ValueChangeListener<String>> valueChangeListeners = new ArrayList<>();

    /**
     * Per-country settings keyed by country id; a country with no entry gets no mask, no length
     * limit or no country rule.
     */
    private final Map<String, String> masks = new HashMap<>();
    private final Map<String, Integer> maxLengths = new HashMap<>();
    private final Map<String, TemplateField.ValidationRule> countryRules = new HashMap<>();

    /**
     * Null until onDataLoaded; while null the picker stays closed and full numbers wait in
     * pendingPhone.
     */
    private List<CountryPhoneDictionary> countries;
    /** A full number set before the countries arrived; it is split once they do. */
    private String pendingPhone;
    /**
     * True from the start of loadData until its result or error, and reset on detach so the next
     * attach loads again.
     */
    private boolean loading;
    /**
     * True while the presenter recognises a full number; onItemSelected uses it to tell that
     * answer from a pick in the list.
     */
    private boolean selecting;
    /**
     * Set only while applyMask rewrites the text, so the watcher ignores the change it causes.
     */
    private boolean formatting;
    private BusyListener busyListener;

    public PmCountryPhoneField(Context context) {
        this(context, null);
    }

    public PmCountryPhoneField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_country_phone_field, this, true);
        label = findViewById(R.id.text_title);
        example = findViewById(R.id.text_hint);
        editText = findViewById(R.id.edit_value);
        imageIcon = findViewById(R.id.image_icon);
        countryIcon = findViewById(R.id.country_icon);
        countryCode = findViewById(R.id.country_code);
        textError = findViewById(R.id.text_error);

        App.injector().inject(this);

        dialog = new CountryDictionaryDialog(context);
        dialog.setListener(this);
        // The picker opens only once the list is loaded and the field is enabled.
        findViewById(R.id.layout_country).setOnClickListener(v -> {
            if (isEnabled() && countries != null) dialog.show();
        });

        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Order matters: the text is masked first, the error cleared, then listeners hear
                // the value with separators stripped.
                if (formatting) return;
                applyMask();
                setError(null);
                notifyValueChanged();
            }
        });
        // The error line starts hidden.
        setError(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attach(this);
        // Loads the list once; if it is already loaded but a full number is still waiting,
        // recognition starts now unless it is running.
        if (countries == null && !loading) {
            loading = true;
            dialog.showProgress();
            addSubscription(presenter.loadData());
        } else if (countries != null && pendingPhone != null && !selecting) {
            selectWithPhone(pendingPhone);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the subscriptions drops any pending load or recognition, so the flags are reset
        // too; otherwise isBusy would stay true with nothing left to end it.
        clearSubscriptions();
        loading = false;
        selecting = false;
        dialog.stop();
        presenter.detach();
        super.onDetachedFromWindow();
    }

    /**
     * A waiting full number goes to recognition, and the BusyListener waits for its answer.
     * Otherwise the default country is chosen if none was, and the field is freed. If the default
     * id is not in the list, findCountry gives null and selectCountry ignores it.
     */
    void onDataLoaded(List<CountryPhoneDictionary> data) {
        loading = false;
        countries = data;
        dialog.setData(data);
        dialog.hideProgress();
        if (pendingPhone != null) {
            selectWithPhone(pendingPhone);
        } else {
            if (selected == null) {
                selectCountry(findCountry(DEFAULT_COUNTRY));
            }
            notifyFreed();
        }
    }

    /**
     * The list stays null, so the picker stays closed; a waiting number stays in pendingPhone
     * until the next attach loads again.
     */
    void onLoadDataError(String message) {
        loading = false;
        dialog.hideProgress();
        setError(message);
        notifyFreed();
    }

    /**
     * The country picked in the list, or the one recognised from a full number (null when none
     * matched: the whole number then stays in the field).
     */
    @Override
    public void onItemSelected(CountryPhoneDictionary item) {
        // The waiting number is consumed here; the matched dial code is cut from its front, e.g.
        // 79001234567 with dial code 7 leaves 9001234567 in the field.
        if (selecting) {
            selecting = false;
            final String phone = pendingPhone;
            pendingPhone = null;
            if (item != null) {
                selectCountry(item);
                setNumber(phone.substring(item.getDialCode().length()));
            } else {
                setNumber(phone);
            }
            notifyFreed();
        } else if (item != null) {
            selectCountry(item);
            setNumber(getNumber());
        }
    }

    /**
     * The flag keeps isBusy true until onItemSelected consumes the answer.
     */
    private void selectWithPhone(String phone) {
        selecting = true;
        addSubscription(presenter.selectWithPhone(phone, countries));
    }

    /**
     * Compares ids ignoring case; returns null when the list is not loaded or no id matches.
     */
    private CountryPhoneDictionary findCountry(String id) {
        if (countries != null) {
            for (CountryPhoneDictionary country : countries) {
                if (id.equalsIgnoreCase(country.getId())) return country;
            }
        }
        return null;
    }

    private void selectCountry(CountryPhoneDictionary country) {
        // Ignoring null lets callers pass a failed lookup straight in.
        if (country == null) return;
        selected = country;
        countryCode.setText(String.format("+%1$s", country.getDialCode()));
        // The flag image is requested from the JSON API endpoint by country id; the placeholder
        // shows while it loads and stays if the load fails.
        final String flagUrl = String.format("%1$sjson/country/flag_icon?twoLettersCode=%2$s",
                App.core().getJsonApi().getEndpoint(), country.getId());
        picasso.load(flagUrl)
                .placeholder(R.drawable.dummy_white_icon)
                .error(R.drawable.dummy_white_icon)
                .into(countryIcon);
        final Integer maxLength = maxLengths.get(country.getId());
        final String mask = masks.get(country.getId());
        // The mask adds its separators to the digits, so the filter allows the mask's length.
        final int limit = mask != null ? mask.length() : maxLength != null ? maxLength : -1;
        // A mask "(XXX) XXX-XX-XX" gives a 15-character filter; with no mask a max length of 10
        // gives 10; with neither, the limit is -1 and all filters are removed.
        editText.setFilters(limit > 0 ? new InputFilter[]{new InputFilter.LengthFilter(limit)} : new InputFilter[0]);
    }

    /** The typed number, digits only. */
    private String getNumber() {
        final Editable text = editText.getText();
        // Everything but ASCII digits is dropped, so mask separators and a typed plus never reach
        // the value.
        return text == null ? "" : text.toString().replaceAll("[^0-9]", "");
    }

    private void setNumber(String digits) {
        // setText already runs the watcher, which masks, clears the error and notifies; the second
        // applyMask then finds the text unchanged, and the cursor goes to the end.
        editText.setText(digits);
        applyMask();
        editText.setSelection(editText.getText().length());
    }

    /**
     * Lays the digits out in the selected country's mask, if it has one.
     */
    private void applyMask() {
        // Digits fill the X slots left to right, and the loop stops once the digits run out, so
        // separators after the last digit are not added. For example, 9001 in "(XXX) XXX-XX-XX"
        // gives "(900) 1". Digits beyond the last slot are dropped.
        final String mask = selected == null ? null : masks.get(selected.getId());
        if (mask == null) return;
        final String digits = getNumber();
        final StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            final char c = mask.charAt(i);
            out.append(c == MASK_DIGIT ? digits.charAt(d++) : c);
        }
        final String formatted = out.toString();
        // Writing only on a difference ends the rewrite loop and leaves the cursor alone when
        // nothing changed.
        if (!formatted.equals(editText.getText().toString())) {
            formatting = true;
            editText.setText(formatted);
            editText.setSelection(formatted.length());
            formatting = false;
        }
    }

    public void setMask(String mask, String countryId) {
        masks.put(countryId, mask);
        // Reselecting the current country applies the new length filter at once; the text is
        // re-laid only on the next edit.
        if (selected != null && countryId.equalsIgnoreCase(selected.getId())) selectCountry(selected);
    }

    public void setMaxLength(int maxLength, String countryId) {
        maxLengths.put(countryId, maxLength);
        if (selected != null && countryId.equalsIgnoreCase(selected.getId())) selectCountry(selected);
    }

    /**
     * A rule checked only while that country is selected.
     */
    public void setRule(TemplateField.ValidationRule rule, String countryId) {
        // Replaces any earlier rule for that country.
        countryRules.put(countryId, rule);
    }

    /**
     * A rule checked whatever the country.
     */
    public void addRule(TemplateField.ValidationRule rule) {
        // Rules accumulate in order; the same rule added twice is checked twice.
        if (rules == null) rules = new ArrayList<>();
        rules.add(rule);
    }

    /**
     * Checks the number against the selected country's rule and the common rules; the first
     * failing rule's message is shown.
     */
    public boolean check() {
        if (selected == null) {
            setError(getContext().getString(R.string.phone_country_error));
            return false;
        }
        // The regexps see the digits without the dial code, the country rule first and then the
        // common rules in the order added; a rule with no regexp passes.
        final String number = getNumber();
        final List<TemplateField.ValidationRule> toCheck = new ArrayList<>();
        final TemplateField.ValidationRule countryRule = countryRules.get(selected.getId());
        if (countryRule != null) toCheck.add(countryRule);
        if (rules != null) toCheck.addAll(rules);
        for (TemplateField.ValidationRule rule : toCheck) {
            if (rule.regexp != null && !number.matches(rule.regexp)) {
                setError(rule.message);
                return false;
            }
        }
        setError(null);
        return true;
    }

    public CountryPhoneDictionary getCurrentItem() {
        return selected;
    }

    /**
     * True while the countries load or a full number is being recognised; the value is not final
     * then.
     */
    public boolean isBusy() {
        return loading || selecting;
    }

    public void setBusyListener(BusyListener busyListener) {
        this.busyListener = busyListener;
    }

    private void notifyFreed() {
        // Fires only with both flags clear, so a load that hands over to recognition does not free
        // the field early.
        if (busyListener != null && !isBusy()) busyListener.onFreed();
    }

    public void setIconEnabled(boolean iconEnabled) {
        imageIcon.setVisibility(iconEnabled ? VISIBLE : GONE);
    }

    @Override
    public String getCurrentValue() {
        // Dial code 7 and text "(900) 123-45-67" give "79001234567"; an empty field gives "" even
        // with a country chosen.
        final String number = getNumber();
        if (number.isEmpty()) return "";
        return selected == null ? number : selected.getDialCode() + number;
    }

    /**
     * A full number (dial code first); its country is recognised from the bank's list.
     */
    @Override
    public void setCurrentValue(String value) {
        // Non-digits are stripped first, so "+7 900 123-45-67" becomes 79001234567. An empty
        // number clears the field at once. Otherwise recognition runs now if the list is loaded,
        // or waits for onDataLoaded.
        final String phone = value == null ? "" : value.replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(phone)) {
            setNumber("");
        } else if (countries == null) {
            pendingPhone = phone;
        } else {
            pendingPhone = phone;
            selectWithPhone(phone);
        }
    }

    private void notifyValueChanged() {
        final String value = getCurrentValue();
        // Listeners get the full value with dial code, not the masked text.
        for (ValueChangeListener<String> listener : valueChangeListeners) {
            listener.onValueChanged(value);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        label.setText(title);
    }

    @Override
    public void setHint(CharSequence hint) {
        example.setText(hint);
        example.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }

    @Override
    public void setError(CharSequence error) {
        final boolean hasError = error != null;
        textError.setText(hasError ? error : "");
        textError.setVisibility(hasError ? VISIBLE : GONE);
    }

    @Override
    public void setIcon(Drawable icon) {
        imageIcon.setImageDrawable(icon);
    }

    @Override
    public void setSubText(CharSequence subText) {
        setHint(subText);
    }

    @Override
    public void addValueChangedListener(ValueChangeListener<String> listener) {
        if (!valueChangeListeners.contains(listener)) valueChangeListeners.add(listener);
    }

    @Override
    public void removeValueChangedListener(ValueChangeListener<String> listener) {
        valueChangeListeners.remove(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    public void setVisibilityFlags(int flags) {
        // Each flag bit toggles one line; the texts themselves are kept.
        example.setVisibility((flags & FLAG_HINT_VISIBLE) > 0 ? VISIBLE : GONE);
        textError.setVisibility((flags & FLAG_ERROR_VISIBLE) > 0 ? VISIBLE : GONE);
        imageIcon.setVisibility((flags & FLAG_ICON_VISIBLE) > 0 ? VISIBLE : GONE);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        // Held until clearSubscriptions on detach.
        subscriptions.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subscriptions.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    @Override
    public void onError(String errorMessage) {
        // Presenter errors appear in the field's own error line.
        setError(errorMessage);
    }
}
