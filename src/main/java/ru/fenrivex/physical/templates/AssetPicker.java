/*
 * Declares a template view that holds a list of assets, tracks the chosen asset by object or by
 * index, and switches between payer and payee roles.
 */
package ru.fenrivex.physical.templates;

import java.util.List;

import ru.fenrivex.physical.api.assets.Asset;

/**
 * Тип шаблона, поддерживающий выбор актива плательщика или получателя.
 */
public interface AssetPicker extends AssetProvider, TemplateView {

    void setAssets(List<Asset<?>> accounts);

    List<Asset<?>> getAssets();

    void setSelectedAsset(Asset<?> account);

    void setSelectedAsset(int position);

    int getSelectedAssetIndex();

    void setPayerMode(boolean isPayerMode);

    boolean isInPayerMode();
}
