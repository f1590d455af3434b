/*
 * Backs the news RecyclerView with its own copy of the given NewsModelView rows. Each holder is
 * inflated from item_news, and NewsViewHolder picks its colors from the model's viewed flag.
 * markRead sets that flag on the row whose model id matches and redraws the list.
 */
package ru.fenrivex.physical.ui.common.news;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;

import spike.i.I;

class NewsListAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    private final List<NewsModelView> dataset;
    private final LayoutInflater inflater;
    private final Resources resources;

    public NewsListAdapter(final Context context,
                           final List<NewsModelView> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter, but
        // the News models are shared with the caller.
        this.dataset = new ArrayList<>(data);
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new NewsViewHolder(inflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, final int position) {
        holder.bind(dataset.get(position), resources);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public void markRead(final Long id) {
        if (dataset == null) {
            return;
        }
        final NewsModelView modelView = I.of(dataset).first(it -> it.getModel().id.equals(id));
        // When nothing matches, no flag changes and no redraw happens.
        if (modelView == null) {
            return;
        }
        modelView.getModel().viewed = true;
        // The whole list is redrawn because the matching row's position is not known here.
        this.notifyDataSetChanged();
    }
}
