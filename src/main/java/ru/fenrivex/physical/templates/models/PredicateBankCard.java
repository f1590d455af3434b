/*
 * Accepts only card assets that are not foreign and are lockable, rejecting every other asset; its
 * shared INSTANCE filters the bank-card side of transfer lists.
 */
package ru.fenrivex.physical.templates.models;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;

import spike.i.I;

class PredicateBankCard implements I.Predicate<Asset<?>> {
    static final I.Predicate<? super Asset<?>> INSTANCE = new PredicateBankCard();

    @Override
    public boolean apply(Asset<?> candidate) {
        if (candidate instanceof CardAsset) {
            final CardAsset asset = (CardAsset) candidate;
            return !asset.isForeign() && asset.isLockable();
        }
        return false;
    }
}
