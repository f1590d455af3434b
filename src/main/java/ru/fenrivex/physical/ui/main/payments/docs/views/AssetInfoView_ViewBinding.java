/*
 * Looks up the five child views of AssetInfoView by id, stores them in its fields, and clears them
 * on unbind. The one-argument constructor uses the view itself as the search root. Binding throws
 * if any id is missing or has the wrong type.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class AssetInfoView_ViewBinding implements Unbinder {
  private AssetInfoView target;

  public AssetInfoView_ViewBinding(AssetInfoView target) {
    this(target, target);
  }

  public AssetInfoView_ViewBinding(AssetInfoView target, View source) {
    this.target = target;

    target.imageAsset = Utils.findRequiredViewAsType(source, R.id.image_asset, "field 'imageAsset'", ImageView.class);
    target.textAssetName = Utils.findRequiredViewAsType(source, R.id.text_asset_name, "field 'textAssetName'", TextView.class);
    target.textAssetBalance = Utils.findRequiredViewAsType(source, R.id.text_asset_balance, "field 'textAssetBalance'", TextView.class);
    target.textAssetId = Utils.findRequiredViewAsType(source, R.id.text_asset_id, "field 'textAssetId'", TextView.class);
    target.textAssetTitle = Utils.findRequiredViewAsType(source, R.id.text_asset_title, "field 'textAssetTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetInfoView target = this.target;
    // The target field doubles as the bound flag: null means already unbound, so a second unbind
    // throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this view's references to its children once the binding is
    // released.
    target.imageAsset = null;
    target.textAssetName = null;
    target.textAssetBalance = null;
    target.textAssetId = null;
    target.textAssetTitle = null;
  }
}
