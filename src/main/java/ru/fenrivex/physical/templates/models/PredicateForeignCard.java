/*
 * Accepts every non-card asset and only those card assets that are foreign; its INSTANCE filters
 * the foreign side of transfer lists.
 */
package ru.fenrivex.physical.templates.models;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;

import spike.i.I;

class PredicateForeignCard implements I.Predicate<Asset<?>> {
    static final I.Predicate<? super Asset<?>> INSTANCE = new PredicateForeignCard();

    @Override
    public boolean apply(Asset<?> asset) {
        return !(asset instanceof CardAsset) || ((CardAsset) asset).isForeign();
    }
}
