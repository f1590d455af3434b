/*
 * Holds one payment row, a title TextView plus a Picasso target tied to it, and binds a
 * Payments.Item by setting the title and showing its icon, either loaded from a URL or taken from
 * the item's own drawable.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.utils.PicassoItemTarget;

class ItemViewHolder extends RecyclerView.ViewHolder {
    final TextView textTitle;

    /**
     * One target per holder, reused across binds, so cancelRequest can find the request started
     * for the row's previous item.
     */
    final Target target;
    final Picasso picasso;

    public ItemViewHolder(View itemView, Picasso picasso) {
        super(itemView);
        this.textTitle = itemView.findViewById(R.id.text_title);
        this.target = new PicassoItemTarget(textTitle);
        this.picasso = picasso;
    }

    public void bind(Payments.Item item) {
        textTitle.setText(item.title);
        if (item.iconUrl != null) {
            // Rows are recycled, so a load still running for an earlier item must be cancelled
            // before a new one starts into the same target.
            picasso.cancelRequest(target);
            picasso.load(item.iconUrl)
                    .resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size)
                    .centerCrop()
                    .error(item.icon)
                    .placeholder(item.icon)
                    .into(target);
        } else {
            // Cancel here too, or a pending URL load could still finish into this target after the
            // local icon is set.
            picasso.cancelRequest(target);
            textTitle.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        }
    }
}
