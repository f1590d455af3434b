package ru.fenrivex.physical.ui.main.payments.docs;

/**
 * Если окно можно сбросить по кнопке
 * "назад" нужно реализовать этот интерфейс
 * и вернуть true, чтобы предотвратить закрытие экрана
 */
public interface Reset {
    /**
     * Returns true when the screen was reset and must stay open.
     */
    boolean reset();
}
