/*
 * Card type codes kept as string constants; the class holds no state and no JSON mapping.
 */
package ru.cytanex.apijson.dto;

public class CardTypes {
    public static final String ECK_CARD = "eck_card";
    public static final String MASTER_CARD_STANDARD = "master_card_standard";
    public static final String MASTER_CARD_GOLD = "master_card_gold";
    public static final String VISA = "visa";
    public static final String MIR = "mir";
    /**
     * MIR_PREMIUM maps to premium alone, with no mir prefix, unlike ECK_PENSION.
     */
    public static final String MIR_PREMIUM = "premium";
    public static final String PENSION = "pension";
    public static final String ECK_PENSION = "eck_pension";
    public static final String MASTER_CARD_UNEMBOSSED = "master_card_unembossed";
}
