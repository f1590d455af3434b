package ru.fenrivex.physical.documents;

import ru.cytanex.api.model.AbstractPayment;

/**
 * Если в дочернем классе не переопределить метод {@link IDocumentSpec#createHistoryDetailsFragment(AbstractPayment, boolean)},
 * то базовая реализация вернет фрагмент {@link ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment}
 */

public interface IDocumentHistoryDetailsFragment {

    /**
     * Возвращаем платеж
     */
    AbstractPayment getPayment();
}
