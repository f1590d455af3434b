package ru.fenrivex.physical.ui.base;

import androidx.annotation.StringRes;

/**
 * Интерфейс для кнопки таба
 */
public interface TabButtonDelegate {
    /**
     * Title as a string resource id.
     */
    @StringRes
    int getTitle();
    void onButtonClick();
}
