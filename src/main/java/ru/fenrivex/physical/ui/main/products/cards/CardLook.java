/*
 * Maps a card's type text, contactless flag and debit flag to one header background drawable, kept
 * in the background field for the card screen.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import androidx.annotation.DrawableRes;

import java.util.Locale;

import ru.fenrivex.physical.R;

/**
 * Background of a card's header picture, chosen from its payment system and kind.
 */
class CardLook {
    @DrawableRes final int background;

    private CardLook(@DrawableRes int background) {
        this.background = background;
    }

    /**
     * Credit cards share one look; debit cards get their payment system's look. The system is
     * found in the type text the same way as the list icons (Mastercard before Visa, then Mir).
     * Contactless (payPass) cards of a system use its "_paypass" picture.
     */
    static CardLook from(String type, boolean payPass, boolean debit) {
        // A card that is not debit returns here before the type is read, so type and payPass never
        // matter for it.
        if (!debit) {
            return new CardLook(R.drawable.bg_product_card_credit);
        }
        // A null type becomes empty text, and Locale.US keeps the lower-casing the same whatever
        // the device language is.
        String t = type == null ? "" : type.toLowerCase(Locale.US);
        // The checks run in order and the first match wins, so text containing both "mc" and
        // "visa" gets the "master" group's picture.
        if (t.contains("master") || t.contains("maestro") || t.contains("mc")) {
            return new CardLook(payPass ? R.drawable.bg_product_card_mc_paypass : R.drawable.bg_product_card_mc);
        } else if (t.contains("visa")) {
            return new CardLook(payPass ? R.drawable.bg_product_card_visa_paypass : R.drawable.bg_product_card_visa);
        } else if (t.contains("мир") || t.contains("mir")) {
            return new CardLook(payPass ? R.drawable.bg_product_card_mir_paypass : R.drawable.bg_product_card_mir);
        }
        // Type text that matches none of the checks, empty text included, gets the virtual card
        // picture.
        return new CardLook(R.drawable.bg_product_card_virtual);
    }
}
