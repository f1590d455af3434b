/*
 * Base RecyclerView adapter that shows a filtered view of a list. The full list is handed to an
 * RxFilter, and the adapter keeps its own copy of the currently visible items. Filter results
 * replace that copy, refresh the whole list and report the new count to the listener. Subclasses
 * decide for each item whether it matches a query, and they supply stable ids.
 */
package ru.fenrivex.physical.ui.main.payments.search;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.rx.RxFilter;

public abstract class FilterableAdapter<VH extends RecyclerView.ViewHolder, E> extends RecyclerView.Adapter<VH> {

   private List<E> filtered;

   private final RxFilter<E> filter;

   private FilterListener filterListener;

   public FilterableAdapter(List<E> list) {
      // Starts as a copy so every item is visible before any filter runs.
      this.filtered = new ArrayList<>(list);
      filter = new RxFilter<E>(list) {

         @Override
         protected boolean applyFilter(E item, String constraint) {
            return applyFilterForItem(item, constraint);
         }

         @SuppressWarnings("unchecked")
         @Override
         protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Replaces the visible list wholesale with the filter output, so positions can shift
            // and a full refresh is needed.
            filtered = (List<E>) results.values;
            notifyDataSetChanged();
            if (filterListener != null) {
               filterListener.onFilterApplied(results.count);
            }
         }
      };
      // Paired with the abstract getItemId so the RecyclerView can track rows across full
      // refreshes.
      setHasStableIds(true);
   }

   public void filter(String text) {
      filter.filterDelayed(text);
   }

   public void removeItem(E item) {
      // The position is taken from the visible list, so an item hidden by the current filter is
      // not removed at all.
      int index = filtered.indexOf(item);
      if (index != -1) {
         filter.getDataset().remove(item);
         if (filtered.remove(index) != null) {
            notifyItemRemoved(index);
            if (filterListener != null) {
               filterListener.onFilterApplied(filtered.size());
            }
         }
      }
   }

   protected abstract boolean applyFilterForItem(E item, String constraint);

   protected E getItem(int i) {
      return filtered.get(i);
   }

   @Override
   public int getItemCount() {
      return filtered == null ? 0 : filtered.size();
   }

   @Override
   public abstract long getItemId(int position);

   public List<E> getDataset() {
      return filter.getDataset();
   }

   public interface FilterListener {
      void onFilterApplied(int size);
   }

   void setFilterListener(FilterListener filterListener) {
      this.filterListener = filterListener;
   }

}
