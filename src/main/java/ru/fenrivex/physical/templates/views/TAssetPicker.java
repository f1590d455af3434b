/*
 * Template field around an asset picker widget. It reports the selected asset's id as its value
 * and the asset's display text as its pretty value, and sends every selection change to the
 * template model through a ValueUpdater. setupInitialValues loads the model's default value, and
 * setValue matches it only against the assets already loaded. The assets must therefore be set
 * first for the default to select anything. Validation checks only that an asset is selected.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class TAssetPicker extends PmAssetPicker implements AssetPicker {

    /**
     * Passed unchanged to setVisibilityFlags in the constructor.
     */
    private static final int DEFAULT_VISIBILITY_FLAGS = 5;

    private final TemplateField field;
    private final TemplateViewBlock block;
    private final TemplateModel model;
    private final TemplateModel.ValueUpdater updater;

    public TAssetPicker(Context context, final TemplateModel model, final TemplateViewBlock block, final TemplateField templateField) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = templateField;

        updater = new TemplateModel.ValueUpdater(this, 0);
        // Every value change of the widget triggers a model update. setUpdaterEnabled turns these
        // updates off and on.
        addValueChangedListener((value) -> updater.update());
        setVisibilityFlags(DEFAULT_VISIBILITY_FLAGS);
    }

    @Override
    public void setupInitialValues() {
        setValue(model.getFieldDefaultValue(field));
        setHint(field.hint);
    }

    @Override
    public TemplateModel getModel() {
        return model;
    }

    @Override
    public TemplateField getField() {
        return field;
    }

    public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    /**
     * Shows the picker's error text when nothing is selected, and clears any earlier error once an
     * asset is picked.
     */
    @Override
    public boolean validate() {
        if (getSelectedAsset() != null) {
            clearError();
            return true;
        } else {
            setError(R.string.asset_picker_error);
            return false;
        }
    }

    @Override public void clearError() {
        setError(null);
    }

    @Override public void showError(String error) {
        setError(error);
    }

    @Override public void requestUserFocus() { requestFocus(); }

    public boolean isUserInteractionEnabled() { return isEnabled(); }

    @Override public void setValue(String value) {
        // Looks for the first loaded asset for which is(value) holds and passes it to
        // setSelectedAsset.
        I.wrap(getAssets()).maybi().first((asset) -> asset.is(value)).then(this::setSelectedAsset);
    }

    @Override public Asset<?> getSelectedAsset() {
        // The cast assumes the widget's items are assets, as setAssets fills them.
        return (Asset<?>) getCurrentValue();
    }

    @Override public void setAssets(List<Asset<?>> assets) {
        setItems(assets);
    }

    @Override public void setSelectedAsset(Asset<?> asset) {
        setCurrentValue(asset);
    }

    @Override public void setSelectedAsset(int index) {
        setCurrentValue(index);
    }

    @Override public List<Asset<?>> getAssets() {
        return (List<Asset<?>>) getItems();
    }

    @Override public int getSelectedAssetIndex() {
        return getSelectedItemIndex();
    }

    @Override public String getValue() {
        Asset<?> asset = (Asset<?>) getCurrentValue();
        // No selection is reported as an empty string, while getPrettyValue returns null in that
        // case.
        return asset != null ? asset.id() : "";
    }

    @Override public void setViewVisible(boolean value) {
        if((getVisibility() == VISIBLE) != value) {
            setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override public boolean isViewVisible() {
        // Visible only when the parent block is visible as well.
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override public String getPrettyValue() {
        Asset<?> asset = getSelectedAsset();
        return asset == null ? null : asset.display();
    }

    /**
     * The picker does not react to changes in other fields.
     */
    @Override public void onFieldValueChanged(String fieldName, String fieldValue) {
        //пусто
    }

    @Override public void setUserInteractionEnabled(boolean isEnabled) { setEnabled(isEnabled); }

    @Override
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
    }

    @Override
    public View getView() {
        return this;
    }
}
