/*
 * Holds one template row's title and remove button, and loads the row's icon into the title
 * through a PicassoItemTarget created once per holder.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.utils.PicassoItemTarget;

class ItemViewHolder extends RecyclerView.ViewHolder {

	final TextView textTitle;
	final ImageView btnRemove;
	final Target target;

	public ItemViewHolder(View v) {
		super(v);

		textTitle = (TextView)v.findViewById(R.id.text_title);
		btnRemove = (ImageView) v.findViewById(R.id.btn_remove);
		target = new PicassoItemTarget(textTitle);
	}

	public void bind(CustomerTemplateModelView model, Picasso picasso) {
		textTitle.setText(model.name);
		// The previous row's pending load is cancelled first, so a late image cannot land on this
		// reused holder.
		picasso.cancelRequest(target);

		RequestCreator creator;
		// A non-null URL wins; otherwise the drawable id is loaded. The same drawable also serves
		// as placeholder and error image.
		if (model.iconUrl != null) {
			creator = picasso.load(model.iconUrl);
		} else {
			creator = picasso.load(model.icon);
		}
		creator.resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size)
				.centerCrop()
				.error(model.icon)
				.placeholder(model.icon)
		.into(target);
	}
}
