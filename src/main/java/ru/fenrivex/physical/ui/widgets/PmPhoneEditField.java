/*
 * Phone input field that keeps only digits as its value and changes the shown text with focus:
 * plain digits while editing, and a readable form from prettyFormatter once focus leaves. Values
 * passed to setCurrentValue are stripped of non-digits, then run through valueFormatter while
 * focused or prettyFormatter otherwise. getCurrentValue returns the digits reshaped by
 * valueFormatter, which by default gives 10 digits without the country code. When hosted in a
 * BaseActivity, an extra button picks a number from contacts, asking for READ_CONTACTS first if
 * needed. setMaskEnabled swaps both formatters for normalizePhone and maskPhone and re-masks the
 * text on each change.
 */
package ru.fenrivex.physical.ui.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;

import spike.views.Singletoast;

public class PmPhoneEditField extends PmEditField implements BaseActivity.OnActivityResultListener {
    /**
     * Template for maskPhone: each X takes the next digit, and every other character is copied as
     * is.
     */
    private static final String MASK = "+X (XXX) XXX-XX-XX";
    /**
     * Set by masker before it rewrites the text, so that if the rewrite reports a change back to
     * masker, that call only clears the flag instead of masking again.
     */
    private boolean ignore;

    /**
     * Digit counts without and with the leading country digit; ValueFormatter passes through any
     * length outside this 10 to 11 range.
     */
    public static final int LENGTH_EXCLUDE_CODE = 10;
    public static final int LENGTH_INCLUDE_CODE = 11;
    private Formatter valueFormatter = new ValueFormatter(false);
    private Formatter prettyFormatter = new PrettyFormatter();

    /**
     * Request codes that tell the contact-pick result and the permission result apart from the
     * activity's other requests.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 77;
    private static final int REQUEST_PERMISSION_READ_CONTACTS = 89;

    public PmPhoneEditField(Context context, AttributeSet attrs) {
        super(context, attrs);

        editValue.setInputType(InputType.TYPE_CLASS_PHONE);
        // On each focus change the shown text is redrawn: raw digits for editing, formatted text
        // on leaving.
        editValue.setOnFocusChangeListener((v, hasFocus) -> {
            updateIcon(hasFocus);
            updateValue(hasFocus);
        });
        setIcon(R.drawable.ic_field_phone);

        // The picker needs a BaseActivity to route results back to this field, so other contexts
        // get no picker button.
        if (context instanceof BaseActivity) {
            ImageView imgPick = new ImageView(context);
            imgPick.setImageResource(R.drawable.ic_field_phone_picker);
            imgPick.setOnClickListener(v -> {
                // Disabled fields ignore taps; with permission the picker opens, otherwise the
                // permission request opens it once granted.
                if (isEnabled()) {
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        launchContactPicker();
                    } else {
                        requestReadContactsPermission();
                    }
                }
            });
            addCustomButton(imgPick);
        }
    }

    public PmPhoneEditField(Context context) {
        this(context, null);
    }

    public void setValueFormatter(Formatter formatter){
        this.valueFormatter = formatter;
    }
    public void setPrettyFormatter(Formatter formatter){
        this.prettyFormatter = formatter;
    }

    @Override
    public void setCurrentValue(String value) {
        // Example with the defaults: '8 (912) 345-67-89' becomes '89123456789', which
        // ValueFormatter(false) cuts to '9123456789' while focused, or which PrettyFormatter turns
        // into '+7 (912) 345 - 67 - 89' otherwise.
        String filteredValue = filterNumbers(value);
        if(editValue.hasFocus()) super.setCurrentValue(valueFormatter.format(filteredValue));
        else super.setCurrentValue(prettyFormatter.format(filteredValue));
    }

    /**
     * Sets the value as is, without formatting.
     * */
    public void setRawValue(String value) {
        super.setCurrentValue(value);
    }

    @Override
    public String getCurrentValue() {
        // the formatters may still be unset while the super constructor runs
        if(valueFormatter == null) {
            valueFormatter = new ValueFormatter(false);
        }
        // Reads the digits from the text in whatever form is shown, then reshapes them; with the
        // default formatter, '79123456789' gives '9123456789'.
        return valueFormatter.format(getRawValue());
    }

    /**
     * returns formatted value
     */
    public String getPrettyValue(){
        // Same lazy default as in getCurrentValue; the result is the display form of the digits,
        // not the text as typed.
        if(prettyFormatter == null) {
            prettyFormatter = new PrettyFormatter();
        }
        return prettyFormatter.format(getRawValue());
    }

    private void launchContactPicker() {
        BaseActivity activity = (BaseActivity)getContext();

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(Contacts.CONTENT_URI, Phone.CONTENT_TYPE);

        try {
            // Passes this field as the listener, so the pick result arrives in its
            // onActivityResult.
            activity.startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT, this);
        } catch (ActivityNotFoundException e) {
            // No app can handle the pick intent, so a toast is shown instead.
            Singletoast.show(activity, R.string.err_no_app);
        }
    }

    private void requestReadContactsPermission() {
        final BaseActivity activity = (BaseActivity)getContext();

        // On grant the picker opens right away, so one tap leads through both steps; on denial
        // only a toast is shown.
        final BaseActivity.OnRequestPermissionResultListener listener = (requestCode, allGranted) -> {
            if (allGranted) {
                launchContactPicker();
            } else {
                Singletoast.show(activity, R.string.contacts_read_permission_required);
            }
        };
        activity.requestPermissions(REQUEST_PERMISSION_READ_CONTACTS, new String[] { Manifest.permission.READ_CONTACTS }, listener);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this field's pick request with RESULT_OK is handled; cancellations and other
        // requests are ignored.
        if(requestCode == REQUEST_CODE_PICK_CONTACT && resultCode == Activity.RESULT_OK){
            // The picked contact URI is queried for all columns and only the first row's NUMBER is
            // used; an empty cursor or a missing column leaves the value unchanged.
            Cursor c = getContext().getContentResolver().query(data.getData(), null, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    int numberIndex = c.getColumnIndex(Phone.NUMBER);
                    if (numberIndex != -1) {
                        // Goes through setCurrentValue, so the picked number is stripped of
                        // non-digits and formatted like typed input.
                        setCurrentValue(c.getString(numberIndex));
                    }
                }
                // Closed whether or not a number was found.
                c.close();
            }
        }
    }

    protected void updateValue(boolean focused) {
        String rawValue = getRawValue();
        if(focused) {
            // While focused, the editor shows only digits, e.g. '+7 (912) 345 - 67 - 89' becomes
            // '79123456789'.
            editValue.setText(rawValue);
        } else {
            String prettyValue = prettyFormatter.format(rawValue);
            editValue.setText(prettyValue);
        }
    }

    public String getRawValue() {
        return filterNumbers(super.getCurrentValue());
    }

    protected static String filterNumbers(String value){
        // Null or empty input gives an empty string; otherwise every non-digit is removed, so '+7
        // (912)' becomes '7912'.
        return !TextUtils.isEmpty(value)? value.replaceAll("\\D", "") : "";
    }

    public interface Formatter {
        String format(String value);
    }

    public static class ValueFormatter implements Formatter {

        private final int length;

        public ValueFormatter(boolean includeCountryCode){
            // length holds the target digit count chosen by includeCountryCode.
            this.length = includeCountryCode? LENGTH_INCLUDE_CODE : LENGTH_EXCLUDE_CODE;
        }

        @Override
        public String format(String value) {
            int valueLength = value.length();
            // Incomplete or overlong numbers, such as 9 digits, pass through unchanged.
            if(valueLength < LENGTH_EXCLUDE_CODE || valueLength > LENGTH_INCLUDE_CODE) return value;
            // With the code, 10 digits get a leading 7, an 11-digit number starting with 8 has the
            // 8 replaced by 7, and any other 11-digit number is kept.
            if(this.length == LENGTH_INCLUDE_CODE){
                if(valueLength == LENGTH_EXCLUDE_CODE) return "7" + value;
                else if(value.charAt(0) == '8') return "7" + value.substring(1);
            } else {
                // Without the code, an 11-digit number loses its first digit whatever it is:
                // '79123456789' gives '9123456789'.
                if(valueLength == LENGTH_INCLUDE_CODE) return value.substring(1);
            }
            return value;
        }
    }

    public static class PrettyFormatter implements Formatter {
        //+7 (123) 456 - 78 - 90
        public static final String FORMAT_10 = "+7 (%s) %s - %s - %s";
        //+1 (123) 456 - 78 - 90
        public static final String FORMAT_11 = "+%s (%s) %s - %s - %s";
        /**
         * Group sizes 3-3-2-2 split 10 characters, and PATTERN_11 adds one leading character for
         * the country code; '.' matches any character, and the callers in this class pass
         * digit-only strings.
         */
        public static final Pattern PATTERN_10 = Pattern.compile("(.{3})(.{3})(.{2})(.{2})");
        public static final Pattern PATTERN_11 = Pattern.compile("(.)(.{3})(.{3})(.{2})(.{2})");

        @Override
        public String format(String value) {
            int length = value.length();
            // Only lengths 10 and 11 are reformatted; any other length is shown as given.
            switch(length){
                case 10: return format10(value);
                case 11: return format11(value);
                default: return value;
            }
        }

        private String format10(String value) {
            @NonNull Matcher matcher = PATTERN_10.matcher(value);
            return matcher.matches()? String.format(FORMAT_10, matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4))
                                    : value;
        }

        private String format11(String value) {
            if(value.length() < LENGTH_EXCLUDE_CODE) return value;
            // An 11-digit number starting with 8 drops the 8 and is shown as a +7 number:
            // '89123456789' gives '+7 (912) 345 - 67 - 89'.
            if(value.charAt(0) == '8') return format10(value.substring(1));
            @NonNull Matcher matcher = PATTERN_11.matcher(value);
            // Otherwise the first digit becomes the code: '19123456789' gives '+1 (912) 345 - 67 -
            // 89'.
            return matcher.matches()? String.format(FORMAT_11, matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4), matcher.group(5))
                                    : value;
        }
    }

    /**
     * Adds masker as a value listener and replaces both formatters, so afterwards getCurrentValue
     * returns normalizePhone digits without the code and the unfocused text uses the mask layout.
     */
    public void setMaskEnabled(){
        addValueChangedListener(this::masker);
        setValueFormatter(phone -> normalizePhone(phone, false));
        setPrettyFormatter(PmPhoneEditField::maskPhone);
    }

    private void masker(String phone) {
        // A null value also clears the flag, so the next real change is masked.
        if(ignore || phone == null) {
            ignore = false;
            return;
        }
        ignore = true;
        // setRawValue writes the masked text without the filtering and formatting of
        // setCurrentValue.
        setRawValue(maskPhone(phone));
    }

    private static String maskPhone(String phone) {
        // Example: '8912' normalizes to '7912' and yields '+7 (912'. The loop stops as soon as the
        // digits run out, so no trailing literals are added, and digits past the eleventh are
        // dropped.
        phone = normalizePhone(phone, true);
        StringBuilder sb = new StringBuilder();
        int iPhone = 0;
        for (int i = 0; i < MASK.length(); i++){
            if(iPhone >= phone.length()) break;
            String sCurrentSymbol = Character.toString(MASK.charAt(i));
            if(sCurrentSymbol.equals("X")) {
                sb.append(phone.charAt(iPhone++));
            } else {
                sb.append(sCurrentSymbol);
            }
        }
        return sb.toString();
    }

    /**
     Формат номера (убираем лишние символы и заменяем 8 на 7) телефона:
     * @param phone входящая строка с телефоном (может иметь любые символы)
     * @param includeCode флаг (если false, то отсекаем первую цифру (телефонный код)), если true - оставляем её.
     * @return если параметр includeCode == true, номер телефона: 71234567890 (11 символов), иначе 1234567890 (10 символов)
     */
    public static String normalizePhone(@Nullable String phone, boolean includeCode){
        // Examples: '8 (912) 345-67-89' gives '79123456789' with the code and '9123456789'
        // without; '9123456789' first gets a 7 in front.
        if (phone == null || phone.isEmpty()) return "";

        phone = phone.replaceAll("[^\\d]", "");

        if (!phone.isEmpty()) {
            // A leading 8 becomes 7, and any other first digit except 7 gets a 7 in front; the
            // length is not checked, so a short input stays short.
            if (phone.startsWith("8")) {
                phone = "7" + phone.substring(1);
            } else if (!phone.startsWith("7")) {
                phone = "7" + phone;
            }
        }

        return includeCode? phone : phone.substring(1);
    }
}
