package ru.fenrivex.physical.ui.base;

import androidx.annotation.DrawableRes;

/**
 * Интерфейс для фрагмента, используемого в табах
 */
public interface TabPagerFragment {
    /**
     * Получение res ресурса с иконкой для таба
     *
     * @return res id
     */
    @DrawableRes int getTabIconRes();
}
