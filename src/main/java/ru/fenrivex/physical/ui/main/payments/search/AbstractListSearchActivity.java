/*
 * Base screen that shows a list inside a loading/content/empty/error layout and filters it from a
 * toolbar search field. Subclasses supply the adapter through createAdapter and pass loaded rows
 * to renderDataset. Each non-empty call builds a fresh adapter, registers this screen as its
 * filter listener and shows the content. Text typed in the search field goes to the adapter's
 * filter, which reports back through onFilterApplied to switch between the content and empty
 * layers. The adapter field stays null until the first non-empty dataset arrives, so text typed
 * before then is ignored.
 */
package ru.fenrivex.physical.ui.main.payments.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public abstract class AbstractListSearchActivity<T> extends ToolbarActivity implements FilterableAdapter.FilterListener {

   @BindView(R.id.lce)
   public PmLceLayout lce;

   @BindView(R.id.list)
   public RecyclerView list;

   protected FilterableAdapter<?, T> adapter;

   protected SearchView searchView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_list_search);
      ButterKnife.bind(this);
      lce.setLayersGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
   }

   public void renderDataset(List<T> dataset) {
      // An empty list shows the empty message and leaves any earlier adapter attached; only a
      // non-empty list replaces the adapter.
      if (dataset.isEmpty()) {
         lce.showEmpty(getEmptyDatasetMessageRes());
      } else {
         adapter = createAdapter(dataset);
         adapter.setFilterListener(this);
         list.setAdapter(adapter);
         lce.showContent();
      }
   }

   protected abstract FilterableAdapter<?, T> createAdapter(List<T> dataset);

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.search, menu);
      MenuItem item = menu.findItem(R.id.action_search);
      searchView = (SearchView) item.getActionView();
      searchView.setQueryHint(getString(R.string.action_search));
      final EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
      // The inner text field is looked up by id and may be absent, in which case neither the
      // colour nor the listener is set.
      if (searchEditText != null) {
         searchEditText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
         setSearchFieldListener(searchEditText);
      }
      return true;
   }

   protected void setSearchFieldListener(EditText searchEditText) {
      searchEditText.addTextChangedListener(new TextWatcherAdapter() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (adapter != null) {
               adapter.filter(s.toString());
            }
         }
      });
   }

   @Override
   public void onBackPressed() {
      // While the search field is expanded, back clears the query without submitting it, collapses
      // the field and drops focus instead of leaving the screen.
      if (searchView != null && !searchView.isIconified()) {
         searchView.setQuery("", false);
         searchView.setIconified(true);
         searchView.clearFocus();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public void onError(String error) {
      lce.showError(error);
   }

   @Override
   public void onFilterApplied(int size) {
      // A query that matches nothing reports size 0 and shows the filter-specific empty message
      // rather than the list.
      if (size == 0) {
         lce.showEmpty(getEmptyFilterResultsRes());
      } else {
         lce.showContent();
      }
   }

   protected int getEmptyDatasetMessageRes() {
      return R.string.list_empty;
   }

   /**
    * Defaults to the same message as an empty dataset; subclasses override it to tell the two
    * cases apart.
    */
   protected int getEmptyFilterResultsRes() {
      return getEmptyDatasetMessageRes();
   }

}
