/*
 * Empty marker type implemented by DateSelectorItem; it declares no methods.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

interface ICardTransactionItem {
}
