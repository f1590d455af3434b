/*
 * A compound view that inflates the asset-info layout into itself and fills it from an Asset: the
 * short id, the name, the formatted balance, and a type title chosen by the asset's class.
 * ButterKnife binds the fields right after inflation, so setAsset and setAssetTitle rely on the
 * constructor having finished.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;

public class AssetInfoView extends RelativeLayout {

	@BindView(R.id.image_asset) ImageView imageAsset;
	@BindView(R.id.text_asset_name) TextView textAssetName;
	@BindView(R.id.text_asset_title) TextView textAssetTitle;
	@BindView(R.id.text_asset_balance) TextView textAssetBalance;
	@BindView(R.id.text_asset_id) TextView textAssetId;

	public AssetInfoView(Context context) {
		this(context, null);
	}

	public AssetInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Passing true attaches the layout's views as children of this view, and the binding below
		// searches those children.
		LayoutInflater.from(context).inflate(R.layout.widget_asset_info, this, true);
		ButterKnife.bind(this);
	}

	public void setAsset(Asset<?> asset) {
		String assetIdShort = asset.displayShort();
		// A null short id hides the id row with GONE, while a non-null id only sets the text and
		// leaves visibility unchanged; the balance row follows the same rule.
		if (assetIdShort == null) {
			textAssetId.setVisibility(GONE);
		} else {
			textAssetId.setText(assetIdShort);
		}
		textAssetName.setText(asset.name());

		String balance = asset.formattedBalance();
		if (balance == null) {
			textAssetBalance.setVisibility(GONE);
		} else {
			textAssetBalance.setText(balance);
		}

		// название типа актива
		if (asset instanceof AccountAsset || asset instanceof DepositAsset) {
			// Accounts and deposits share the account title.
			textAssetTitle.setText(R.string.asset_info_account);
		} else if (asset instanceof CardAsset || asset instanceof ForeignCardAsset) {
			// Any other Asset subclass leaves the title unchanged, which setAssetTitle can then
			// fill.
			textAssetTitle.setText(R.string.asset_info_card);
		}
	}

	public void setAssetTitle(String title) {
		// Whichever of this and setAsset runs later sets the title shown.
		textAssetTitle.setText(title);
	}
}
