package ru.fenrivex.physical.documents;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.io.Serializable;

import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment;

/**
 * В интерфейсе обязательно должны быть доступны методы:
 * getDocumentSpec()
 *
 */

public interface IDocument extends Serializable {

    /**
     * Возвращает спецификацию не конкретно этого документа,
     * а спецификацию объекта IDocument, который будет
     * создан в методе {@link IDocumentSpec#createDocument(android.os.Bundle)}.
     * Возвращаем спецификацию, с помощью которой был создан документ
     * (паттерн Abstract Factory для {@link IDocumentSpec} и {@link IDocument})
     */
    @NonNull
    IDocumentSpec getDocumentSpec();

    /**
     * Возвращает иконку шаблона документа
     */
    @DrawableRes
    int getTemplateIcon();

    /**
     * Возвращает иконку истории документа
     */
    @DrawableRes
    int getHistoryIcon();

    /**
     * Возвращает иконку последнего платежа
     */
    @DrawableRes
    int getCustomerTemplateIcon();

    /**
     * Возвращает строку заголовка экрана первого шага (определяется по умолчанию для вида документа)
     */
    @StringRes
    int getActionTitle();

    /**
     * Возвращает строку заголовка последнего платежа
     */
    String getTitle(@NonNull Context context);


    /**
     * Возвращает фрагмент, в котором будут отображены данные документа
     */
    @NonNull
    IDocumentFragment createDocumentFragment();

    /** Возвращает фрагмент второго шага (подпись документа). По умолчанию возвращает DefaultDocumentSignFragment.newInstance(draft) */
    default IDocumentSignFragment createStepTwoFragment(@NonNull DocumentDraft draft) {
        // Step two; a document overrides this only when it needs its own signing screen.
        return DefaultDocumentSignFragment.newInstance(draft);
    }

    /** Возвращает фрагмент третьего шага (результат подписания). По умолчанию возвращает SignedDocumentFragment.newInstance(draft) */
    default IDocumentSignedFragment createStepResultFragment(@NonNull DocumentDraft draft) {
        // Step three, shown after signing; it receives the same draft as step two.
        return SignedDocumentFragment.newInstance(draft);
    }

}
