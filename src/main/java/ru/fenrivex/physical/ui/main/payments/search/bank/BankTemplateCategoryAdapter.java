/*
 * Feeds a RecyclerView with a filterable mixed list of templates and template categories. Each row
 * is inflated from the bank template layout and drawn by ItemViewHolder, with an icon loaded
 * through the injected Picasso. Filtering matches item names through RxFilter.containsIgnoreCase.
 * Row clicks are routed by item subtype to one of the two Listener callbacks.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

public class BankTemplateCategoryAdapter extends FilterableAdapter<ItemViewHolder, AbstractTemplateModelView> {

    private final LayoutInflater inflater;
    private Listener listener;

    @Inject
    Picasso picasso;

    public BankTemplateCategoryAdapter(Context context, List<AbstractTemplateModelView> dataset) {
        super(dataset);
        // Injection runs inside the constructor, so picasso is set before onBindViewHolder can run
        // on this adapter.
        App.injector().inject(this);
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean applyFilterForItem(AbstractTemplateModelView item, String filter) {
        return RxFilter.containsIgnoreCase(item.name, filter);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_bank_template, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        // One click listener is made per holder. It reads the position at click time rather than
        // capturing it, because rows shift when the filtered list changes. NO_POSITION means the
        // row is being removed or is not laid out yet, so that click is dropped.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAdapterPosition();
                if (position !=  RecyclerView.NO_POSITION) {
                    AbstractTemplateModelView item = getItem(position);
                    // An item of any other AbstractTemplateModelView subtype produces no callback
                    // at all.
                    if (item instanceof BankTemplateModelView) {
                        listener.onTemplateClick((BankTemplateModelView) item);
                    }
                    if (item instanceof BankTemplateCategoryModelView) {
                        listener.onCategoryClick((BankTemplateCategoryModelView) item);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(getItem(position), picasso);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the wrapped model's hashCode, not the wrapper's.
        return getItem(position).getModel().hashCode();
    }

    public interface Listener {
        void onTemplateClick(BankTemplateModelView templateModelView);
        void onCategoryClick(BankTemplateCategoryModelView modelView);
    }
}
