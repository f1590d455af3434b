package ru.fenrivex.physical.templates;

import ru.fenrivex.physical.api.assets.Asset;

/**
 * Возвращает выбранный пользователем актив.
 */
public interface AssetProvider {
    /**
     * May be queried before any asset is set, so callers cannot assume a value.
     */
    Asset<?> getSelectedAsset();
}
