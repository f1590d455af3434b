/*
 * Turns navigation requests from the main screen into actions: launching other activities through
 * the host activity, or switching the host's view pager to a page of a given type and then calling
 * a focus method on that page. openBannerUrl maps a fixed set of keys onto these actions and hands
 * any other string to a URL opener. Every launch except the request-code branch of
 * showBankMessages goes through startActivity. selectPage reads the host's pagerFragments and
 * pager, so both must be set up before it runs.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.AbstractAtmsFragment;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.news.NewsListFragment;
import ru.fenrivex.physical.ui.documents.DocumentsActivity;
import ru.fenrivex.physical.ui.main.messaging.MessagingActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.products.BaseProductsFragment;
import ru.fenrivex.physical.ui.main.products.ProductsFragment;
import ru.fenrivex.physical.ui.main.settings.SettingsActivity;
import ru.fenrivex.physical.ui.ntfs.list.NtfsListActivity;
import ru.cytanex.api.model.BankMessage;

import spike.i.I;
import spike.i.Maybi;

abstract class BaseMainActivityRouter extends AbstractRouter<MainActivity> {

    BaseMainActivityRouter(final MainActivity activity) {
        super(activity);
    }

    void showNotifications() {
        startActivity(NtfsListActivity.getStartIntent(host));
    }

    void showBankMessages() {
        showBankMessages(null, null);
    }

    void showDocumentsCreateList() {
        startActivity(DocumentsActivity.getStartIntent(host));
    }

    /**
     * With a null requestCode the screen is started plainly; otherwise the result comes back to
     * the host's onActivityResult under that code. The no-argument overload passes null for both
     * values.
     */
    void showBankMessages(@Nullable final Integer requestCode, @Nullable final BankMessage message) {
        final Intent startIntent = MessagingActivity.getStartIntent(host, message);
        if (requestCode == null) {
            startActivity(startIntent);
        } else {
            host.startActivityForResult(startIntent, requestCode);
        }
    }

    void showSettings() {
        // The "settings" banner key also reaches this -1 default, while other banner keys pass
        // pages 1 to 4 through the overload below.
        showSettings(-1);
    }

    void showSettings(final int page) {
        startActivity(SettingsActivity.getStartIntent(host, page));
    }

    // Known banner keys open app screens; anything else is opened as a URL.
    void openBannerUrl(@Nullable final String url) {
        // A null key does nothing, so callers need not check for it first.
        if (url == null) {
            return;
        }
        // Matching is exact and case-sensitive. "change_login" and "change_pass" both fall through
        // to settings page 1, and "loans_menu" shares the "loans" branch.
        switch (url) {
            // Product keys select the products page, then call the named focus method on the
            // fragment that selectPage yields.
            case "cards": selectPage(ProductsFragment.class).then(BaseProductsFragment::focusCards); break;
            case "agencies": selectPage(AbstractAtmsFragment.class).then(AbstractAtmsFragment::showBranches); break;
            case "terminals": selectPage(AbstractAtmsFragment.class).then(AbstractAtmsFragment::showAtms); break;
            case "news": selectPage(NewsListFragment.class); break;
            case "settings": showSettings(); break;
            case "exit": host.logout(); break;
            case "change_login":
            case "change_pass": showSettings(1); break;
            case "user_notification": showSettings(2); break;
            case "customer_notification": showSettings(3); break;
            case "tariffs": showSettings(4); break;
            case "deposits": selectPage(ProductsFragment.class).then(BaseProductsFragment::focusDeposits); break;
            case "loans_menu":
            case "loans": selectPage(ProductsFragment.class).then(BaseProductsFragment::focusLoans); break;
            case "loan_cards": selectPage(ProductsFragment.class).then(BaseProductsFragment::focusLoanCards); break;
            case "accounts": selectPage(ProductsFragment.class).then(BaseProductsFragment::focusMyFinance); break;
            case "oms": selectPage(ProductsFragment.class).then(BaseProductsFragment::focusMetals); break;
            case "bank_message": showBankMessages(); break;
            case "create_message": startActivity(CreateMessageActivity.getStartIntent(host)); break;
            case "customer_message": startActivity(MessagingActivity.getStartIntent(host, 1)); break;
            // Any unmatched string, including an empty one, is treated as a URL.
            default: Activities.openUrl(host, url);
        }
    }

    /**
     * Being protected, this single launch path can be overridden by subclasses.
     */
    protected void startActivity(final Intent intent) {
        host.startActivity(intent);
    }

    // Switches the pager to the first page of the given type and yields that page.
    protected <P extends BaseFragment> Maybi.Not<P> selectPage(final Class<P> pageClass) {
        // isAssignableFrom also matches subclasses, so asking for AbstractAtmsFragment finds
        // whichever concrete subclass sits in the list. The lowest index wins.
        final Maybi.Not<Integer> index = I.of(host.pagerFragments).maybi()
            .indexOf(page -> pageClass.isAssignableFrom(page.getClass()));
        final ViewPager pager = host.pager;
        // A missing pager throws NullPointerException before any page is switched.
        Objects.requireNonNull(pager);
        // The cast matches the same type test used to find the index, with the fragment looked up
        // again by that index in pagerFragments.
        return index
            .then((I.Action<Integer>) i -> pager.setCurrentItem(i))
            .map(id -> pageClass.cast(host.pagerFragments.get(id)));
    }
}
