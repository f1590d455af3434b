/*
 * Screen that lists the bank payment templates and subcategories of one category, loaded through
 * its presenter. It opens a nested copy of itself for a subcategory, or a payment document for a
 * template. onCreate reads the category id and the pass-through arguments from the intent and
 * starts loading; the presenter calls back onReceiveResult, which sets the title and renders the
 * rows. Only the all-counterparties category gets a search menu, and its queries go to a server
 * search instead of filtering the shown list. Tapping a template first asks the presenter whether
 * the payment has several steps, then routes on the answer.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.search.AbstractListSearchActivity;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;

public class BankTemplateCategoryActivity extends AbstractListSearchActivity<AbstractTemplateModelView>
   implements BankTemplateCategoryAdapter.Listener {

   public static final String CATEGORY_ALL_COUNTERPARTIES = "CATEGORY_ALL_COUNTERPARTIES";

   private final BankTemplateCategoryActivityRouter router = new BankTemplateCategoryActivityRouter(this);

   private static final String EXTRA_CATEGORY_ID = "category_id";

   private static final String EXTRA_ARGS = "args";

   /**
    * Extras bundle carried through to nested categories and to created payments.
    */
   private Bundle args;

   private String categoryId;

   @Inject
   BankTemplateCategoryActivityPresenter presenter;

   public static Intent getStartIntent(Context context) {
      return getStartIntent(context, null, null);
   }

   public static Intent getStartIntent(Context context, String categoryId) {
      return getStartIntent(context, categoryId, null);
   }

   public static Intent getStartIntent(Context context, Bundle args) {
      return getStartIntent(context, null, args);
   }

   /**
    * A null id or null args are stored as null extras and read back as null in onCreate.
    */
   public static Intent getStartIntent(Context context, String categoryId, Bundle args) {
      Intent intent = new Intent(context, BankTemplateCategoryActivity.class);
      intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
      intent.putExtra(EXTRA_ARGS, args);
      return intent;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection must come before attach, since presenter is null until then; the views are
      // already bound by super.onCreate.
      App.injector().inject(this);
      presenter.attach(this);
      Intent intent = getIntent();
      categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
      args = intent.getBundleExtra(EXTRA_ARGS);

      // The error layer's reload repeats the same load for the current category.
      lce.setOnErrorReloadClickListener(view -> startRequest());
      startRequest();
   }

   private void startRequest() {
      lce.showProgress();
      addSubscription(presenter.loadData(categoryId));
   }

   @Override
   protected FilterableAdapter<?, AbstractTemplateModelView> createAdapter(List<AbstractTemplateModelView> dataset) {
      BankTemplateCategoryAdapter adapter = new BankTemplateCategoryAdapter(this, dataset);
      adapter.setListener(this);
      return adapter;
   }

   @Override
   protected void onDestroy() {
      presenter.detach();
      super.onDestroy();
   }

   void onReceiveResult(List<AbstractTemplateModelView> list, String title) {
      // An empty title, which search results always pass, falls back to the all-counterparties
      // label.
      if (!TextUtils.isEmpty(title)) {
         setWindowTitle(title);
      } else {
         setWindowTitle(getString(R.string.payments_all_counterparties));
      }
      renderDataset(list);
   }

   @Override
   public void onTemplateClick(BankTemplateModelView modelView) {
      // Progress stays visible until onMultiStepChecked hides it.
      showProgress();
      addSubscription(presenter.checkForMultiStep(modelView.id, args));
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Any other category, including a null id, gets no search action.
      if (!CATEGORY_ALL_COUNTERPARTIES.equals(categoryId)) {
         return true;
      }
      getMenuInflater().inflate(R.menu.search, menu);
      MenuItem item = menu.findItem(R.id.action_search);
      searchView = (SearchView) item.getActionView();
      searchView.setQueryHint(getString(R.string.action_search));
      final EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
      if (searchEditText != null) {
         searchEditText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
         setSearchFieldListener(searchEditText);
      }
      return true;
   }

   @Override
   protected void setSearchFieldListener(EditText searchEditText) {
      searchEditText.addTextChangedListener(new TextWatcherAdapter() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only queries of three or more characters reach the presenter: for example "ab" is
            // ignored and "abc" is sent, and shorter text leaves the current list as it is.
            if (s != null && s.length() > 2) {
               presenter.searchTemplate(s.toString());
            }
         }
      });
   }

   void onMultiStepChecked(String templateId, Bundle args, boolean isMultiStep) {
      hideProgress();
      router.createPayment(templateId, args, isMultiStep);
   }

   @Override
   public void onCategoryClick(BankTemplateCategoryModelView modelView) {
      router.openCategory(modelView.id, args);
   }

   private void setWindowTitle(String title) {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.setTitle(title);
      }
   }

}
