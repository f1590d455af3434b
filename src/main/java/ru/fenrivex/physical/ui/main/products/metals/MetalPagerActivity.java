/*
 * Pages through a list of metal accounts, with one MetalFragment per account. getStartIntent packs
 * the list and a start index into the intent. onCreate injects the session and reads the list
 * back. It finishes the activity when the list is absent or empty. Otherwise it attaches an
 * adapter to the inherited pager and moves to the start page. Page titles are the account names.
 */
package ru.fenrivex.physical.ui.main.products.metals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPagerActivity;

public class MetalPagerActivity extends AbstractProductPagerActivity<MetalAccount> {
    private final static String EXTRA_DATA = "data";
    private final static String EXTRA_POSITION = "position";

    @Inject Session session;

    public static Intent getStartIntent(Context context, ArrayList<MetalAccount> data, int number) {
        final Intent intent = new Intent(context, MetalPagerActivity.class);
        // Passing an ArrayList selects the Serializable putExtra overload. onCreate casts it back
        // unchecked, which is why that warning is suppressed there.
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra(EXTRA_POSITION, number);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // Injection runs before the pager is set up.
        App.injector().inject(this);

        final ArrayList<MetalAccount> data = (ArrayList<MetalAccount>) intent.getSerializableExtra(EXTRA_DATA);
        // A null or empty list ends the activity, so no adapter or page is ever set up.
        if (data == null || data.isEmpty()) {
            finish();
        } else {
            final MetalFragmentAdapter adapter = new MetalFragmentAdapter(getSupportFragmentManager(), data);

            pager.setAdapter(adapter);
            // The index comes from getCurrentPosition, so a negative extra such as -1 opens page
            // 0.
            pager.setCurrentItem(getCurrentPosition());
        }
    }

    @Override
    protected int getCurrentPosition() {
        // The position extra is the page index passed to getStartIntent.
        int index = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // A negative or absent value opens the first page.
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    private class MetalFragmentAdapter extends AbstractProductPagerActivity<MetalAccount>.FragmentAdapter<MetalFragment> {
        public MetalFragmentAdapter(FragmentManager fm, List<MetalAccount> dataset) {
            super(fm, dataset);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes the same list given to the constructor, so titles follow the order
            // of the intent's list.
            return dataset.get(position).account.name;
        }

        @Override
        protected MetalFragment createFragment(MetalAccount account) {
            return MetalFragment.newInstance(account);
        }
    }
}
