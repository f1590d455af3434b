/*
 * Gives the Google build's fragment lists: five for the info screen and six for the main screen,
 * both including currency rates, news and ATMs.
 */
package ru.fenrivex.physical.google.flavor;

import java.util.Arrays;
import java.util.List;

import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.google.ui.common.atms.AtmsFragment;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.news.NewsListFragment;
import ru.fenrivex.physical.ui.common.offers.OffersFragment;
import ru.fenrivex.physical.ui.common.rates.CurrencyRatesFragment;
import ru.fenrivex.physical.ui.login.LoginHolderFragment;
import ru.fenrivex.physical.ui.main.history.HistoryFragment;
import ru.fenrivex.physical.ui.main.payments.PaymentListFragment;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;

public class Flavors implements Flavor {

    @Override
    public List<BaseFragment> getInfoActivityFragments() {
        // Each call creates fresh fragment instances; Arrays.asList gives a fixed-size list, so
        // adding or removing throws UnsupportedOperationException.
        return Arrays.<BaseFragment> asList(
                LoginHolderFragment.newInstance(),
                CurrencyRatesFragment.newInstance(),
                AtmsFragment.newInstance(),
                OffersFragment.newInstance(),
                NewsListFragment.newInstance(false)
        );
    }

    @Override
    public List<BaseFragment> getMainActivityFragments() {
        // AtmsFragment comes last here but third in the info list, and NewsListFragment gets true
        // here where the info list passes false.
        return Arrays.<BaseFragment> asList(
                ProductsFragment.newInstance(),
                PaymentListFragment.newInstance(),
                HistoryFragment.newInstance(),
                CurrencyRatesFragment.newInstance(),
                NewsListFragment.newInstance(true),
                AtmsFragment.newInstance()
        );
    }
}
