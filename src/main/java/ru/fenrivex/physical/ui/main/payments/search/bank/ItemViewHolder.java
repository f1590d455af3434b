/*
 * Binds a template or category to one row's title TextView. The name is shown as text, and an icon
 * is loaded by Picasso into a PicassoItemTarget that wraps the same TextView. The right compound
 * drawable marks categories with a chevron and is cleared for plain templates.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.utils.PicassoItemTarget;

class ItemViewHolder extends RecyclerView.ViewHolder {

    final TextView textTitle;
    /**
     * Kept in a field because Picasso holds Target objects only weakly. Having one target per
     * holder also lets cancelRequest find the previous load.
     */
    final Target target;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.textTitle = (TextView) itemView.findViewById(R.id.text_title);
        this.target = new PicassoItemTarget(textTitle);
    }

    void bind(AbstractTemplateModelView model, Picasso picasso) {
        textTitle.setText(model.name);
        updateDrawables(model);

        // Cancelling first stops an image load started for the item this recycled holder showed
        // before from landing on the new row.
        picasso.cancelRequest(target);
        // A remote URL is used when present, otherwise the local resource id. That same resource
        // serves as both the placeholder and the error image.
        RequestCreator requestCreator = model.iconUrl != null ? picasso.load(model.iconUrl) : picasso.load(model.icon);
        requestCreator
            .resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size).centerCrop()
            .error(model.icon)
            .placeholder(model.icon).into(target);
    }

    private void updateDrawables(AbstractTemplateModelView model) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // slot.
        Drawable[] drawables = textTitle.getCompoundDrawables();
        Drawable endDrawable = null;
        // A category keeps an existing right drawable or gets the chevron. For templates
        // endDrawable stays null, which clears a chevron left over from a recycled category row.
        if (model instanceof BankTemplateCategoryModelView) {
            endDrawable = drawables[2];
            if (endDrawable == null) {
                endDrawable = ContextCompat.getDrawable(textTitle.getContext(), R.drawable.ic_chevron_right);
            }
        }
        textTitle.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], endDrawable, drawables[3]);
    }

}
