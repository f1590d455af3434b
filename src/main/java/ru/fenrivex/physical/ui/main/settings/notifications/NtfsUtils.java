/*
 * Converts between the server's notification Settings and the NtfsItem rows of the screen, and
 * builds the edit dialog for one row. settingsToItems merges the SMS and e-mail lists into one
 * item per type. itemsToSettings writes items back as three per-channel lists. The dialog's OK
 * button changes an item's flags and label in place, then notifies its listener.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Settings;

class NtfsUtils {

    private static final String OPTION_NONE = "Отключено";
    private static final String OPTION_SMS = "SMS/PUSH";
    private static final String OPTION_EMAIL = "E-mail";

    /**
     * Every whitelisted key has a title here. payPacketActivated has a title but is not
     * whitelisted, so it never reaches the screen.
     */
    private static final Map<String, String> SETTINGS_NAMES = new HashMap<>();
    private static final Set<String> SETTINGS_WHITELIST;
    static {
        SETTINGS_NAMES.put("paymentAccepted", "Отправка документа в АБС");
        SETTINGS_NAMES.put("paymentProcessed", "Оплата/аннулирование оплаты документа");
        SETTINGS_NAMES.put("inpaymentProcessed", "Поступление/аннулирование поступления на счет");
        SETTINGS_NAMES.put("messageReceived", "Поступление ответа/сообщения из банка");
        SETTINGS_NAMES.put("payPacketActivated", "Активация пакета платежей");
        SETTINGS_NAMES.put("periodicPaymentProcessed",
                "Формирование платежа на основе заявления на периодический платеж");
        SETTINGS_NAMES.put("blockagesChanged", "Ввод в действие/аннулирование приостановлений");
        SETTINGS_NAMES.put("petitionProcessedAndRejected", "Исполнение/отказ заявления");
        SETTINGS_NAMES.put("logon", "Вход в систему");
        SETTINGS_NAMES.put("ipChanged", "Смена IP-адреса");

        SETTINGS_WHITELIST = new HashSet<>();
        SETTINGS_WHITELIST.add("paymentAccepted");
        SETTINGS_WHITELIST.add("paymentProcessed");
        SETTINGS_WHITELIST.add("inpaymentProcessed");
        SETTINGS_WHITELIST.add("messageReceived");
        SETTINGS_WHITELIST.add("periodicPaymentProcessed");
        SETTINGS_WHITELIST.add("blockagesChanged");
        SETTINGS_WHITELIST.add("petitionProcessedAndRejected");
        SETTINGS_WHITELIST.add("logon");
        SETTINGS_WHITELIST.add("ipChanged");
    }

    public static Settings itemsToSettings(List<NtfsItem> items) {
        Settings settings = new Settings();
        settings.email = new ArrayList<>();
        settings.sms = new ArrayList<>();
        settings.push = new ArrayList<>();
        for (NtfsItem item : items) {
            Settings.Item sub;

            sub = new Settings.Item();
            sub.type = item.type;
            // Each item yields one entry in each of the three lists, in item order. For flags 0x02
            // that gives sms false, email true and push false.
            sub.enabled = (item.flags & NtfsItem.FLAG_SMS) > 0;
            settings.sms.add(sub);

            sub = new Settings.Item();
            sub.type = item.type;
            sub.enabled = (item.flags & NtfsItem.FLAG_EMAIL) > 0;
            settings.email.add(sub);

            sub = new Settings.Item();
            sub.type = item.type;
            // The push entry follows the SMS bit, because the item has no separate push flag and
            // the dialog offers a single SMS/PUSH choice.
            sub.enabled = (item.flags & NtfsItem.FLAG_SMS) > 0;
            settings.push.add(sub);
        }
        return settings;
    }

    public static ArrayList<NtfsItem> settingsToItems(Settings settings) {
        // A LinkedHashMap keeps types in the order they first appear in the SMS list, and a later
        // entry of the same type replaces the earlier value.
        Map<String, NtfsItem> map = new LinkedHashMap<>();

        // Сначала заполняем список из SMS-настроек
        if (settings.sms != null) {
            for (Settings.Item subItem : settings.sms) {
                // Types outside the whitelist are skipped here, and the e-mail pass only updates
                // existing entries, so they never appear at all.
                if (!SETTINGS_WHITELIST.contains(subItem.type)) {
                    continue;
                }
                final NtfsItem item = new NtfsItem(subItem.type, SETTINGS_NAMES.get(subItem.type));
                item.flags = subItem.enabled ? NtfsItem.FLAG_SMS : 0;
                // Убираем повторяющиеся настройки
                map.put(item.type, item);
            }
        }

        if (settings.email != null) {
            for (Settings.Item subItem : settings.email) {
                // The SMS list decides which rows exist, and an e-mail entry for a type without an
                // SMS row is dropped.
                final NtfsItem item = map.get(subItem.type);
                if (item == null) {
                    continue;
                }
                // The OR keeps the SMS bit: SMS enabled plus e-mail enabled ends as flags 0x03
                // with the label "SMS/PUSH, E-mail".
                item.flags |= subItem.enabled ? NtfsItem.FLAG_EMAIL : 0;
                // The label is computed only in this pass, so an item gets a flagsStr only when
                // the e-mail list is present and contains its type.
                item.flagsStr = flagsToString(item.flags);
            }
        }

        return new ArrayList<>(map.values());
    }

    /**
     * Builds the label from two bits: 0x01 gives "SMS/PUSH", 0x02 gives "E-mail", 0x03 joins both
     * with a comma, and 0 gives the disabled text. Any other bits are ignored.
     */
    public static String flagsToString(int flags) {
        String res = "";
        if ((flags & NtfsItem.FLAG_SMS) > 0) {
            res = OPTION_SMS;
        }
        if ((flags & NtfsItem.FLAG_EMAIL) > 0) {
            if (!res.isEmpty()) {
                res += ", ";
            }
            res += OPTION_EMAIL;
        }
        return res.isEmpty() ? OPTION_NONE : res;
    }

    public static AlertDialog createDialog(Context context, NtfsItem item,
            DialogListener listener) {
        // Создаем диалог
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.Pervomay_AlertDialog);

        // Заголовок
        builder.setTitle(item.title);

        // Содержимое
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(
                R.dimen.screen_default_padding);
        linearLayout.setPadding(padding, padding, padding, padding);

        final CheckBox cbxSms = new CheckBox(context);
        cbxSms.setText(OPTION_SMS);
        cbxSms.setChecked((item.flags & NtfsItem.FLAG_SMS) > 0);
        linearLayout.addView(cbxSms);

        final CheckBox cbxEmail = new CheckBox(context);
        cbxEmail.setText(OPTION_EMAIL);
        cbxEmail.setChecked((item.flags & NtfsItem.FLAG_EMAIL) > 0);
        linearLayout.addView(cbxEmail);

        builder.setView(linearLayout);

        // Кнопки "Отмена" и "Ок"
        builder.setNegativeButton(R.string.cancel, null);
        // Cancel has no handler, so it only closes the dialog and leaves the item untouched. OK
        // rebuilds the mask from both checkboxes.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Сохраняем выбранную опцию
            final int flags = (cbxSms.isChecked() ? NtfsItem.FLAG_SMS : 0)
                    | (cbxEmail.isChecked() ? NtfsItem.FLAG_EMAIL : 0);
            // Only a real change mutates the item and calls the listener, so pressing OK without
            // edits sends nothing. The listener is called without a null check, so one must be
            // passed.
            if (item.flags != flags) {
                item.flags = flags;
                item.flagsStr = NtfsUtils.flagsToString(item.flags);
                listener.onFlagsChanged(item);
            }
        });
        return builder.create();
    }

    interface DialogListener {
        void onFlagsChanged(NtfsItem item);
    }

    /**
     * Throwing stops the class from being instantiated, even through reflection, since it holds
     * only static helpers.
     */
    private NtfsUtils() {
        throw new AssertionError();
    }
}
