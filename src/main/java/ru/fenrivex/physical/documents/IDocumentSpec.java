package ru.fenrivex.physical.documents;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.io.Serializable;

import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

/**
 * Спецификация платежа
 */

public interface IDocumentSpec extends Serializable {

    /**
     * Marker annotation for getDocumentType values; it declares no allowed values, so nothing
     * checks them.
     */
    @interface DocumentType {
    }

    @StringRes
    int getDefaultActionTitle();

    /**
     * Возвращает документ
     */
    @NonNull
    IDocument createDocument(Bundle extras);

    @DrawableRes
    int getDefaultTemplateIcon();

    @DrawableRes
    int getDefaultHistoryIcon();

    @DrawableRes
    int getDefaultCustomerTemplateIcon();

    /**
     * Возвращает строку заголовка последнего платежа
     */
    String getDefaultTitle(@NonNull Context context);
    /**
     * Возвращает Фрагмент с деталями о платеже
     */
    @NonNull
    default IDocumentHistoryDetailsFragment createHistoryDetailsFragment(@NonNull AbstractPayment payment,
                                                                         boolean isIncome) {
        return BaseHistoryDetailsFragment.newInstance(payment, isIncome);
    }
    /**
     * Возвращает строку для поиска по истории платежей (по умолчанию совпадает с getDefaultTitle)
     */
    default String getHistoryTitle(@NonNull Context context) {
        // If a spec overrides getDefaultTitle, the history search text changes with it unless this
        // method is also overridden.
        return getDefaultTitle(context);
    }
    /**
     * Возвращает строку для поиска по истории платежей
     */

    default String getHistoryDescription(@NonNull Payment payment, @NonNull Context context) {
        // Needs payment.payee to be non-null. An empty actualName falls back to payee.name, which
        // may itself be null.
        String actualName = payment.payee.actualName;
        return TextUtils.isEmpty(actualName) ? payment.payee.name : actualName;
    }

    /**
     * Возвращает признак возможности создания регулярного перевода документа
     */
    boolean allowScheduledPayment();

    @DocumentType
    String getDocumentType();
}
