/*
 * Hosts a two-tab pager of bank messages and customer messages. Start intents choose the first tab
 * and may carry one bank message, which goes to the bank list fragment. The fragments report
 * selections through their Callbacks, and this activity passes them to MessagingActivityRouter to
 * show or edit a message. A new intent reloads the customer list.
 */
package ru.fenrivex.physical.ui.main.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageListFragment;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageListFragment;
import ru.fenrivex.physical.ui.utils.FragmentListPagerAdapter;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;

public class MessagingActivity extends ToolbarActivity implements
        BankMessageListFragment.Callbacks,
        CustomerMessageListFragment.Callbacks {

    private static final String STATE_EDITABLE = "EDITABLE";
    private static final String EXTRA_MESSAGE = "extra_message";

    private static final String EXTRA_TAB = "tab";

    /**
     * Created with this activity at construction, before onCreate.
     */
    private final MessagingActivityRouter router = new MessagingActivityRouter(this);
    /**
     * Kept so onNewIntent can reload the customer list. It is assigned in setupTabs during
     * onCreate.
     */
    private CustomerMessageListFragment customerMessageListFragment;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TAB_BANK_MESSAGES, TAB_CUSTOMER_MESSAGES})
    private @interface Tab {}
    /**
     * The tab values are used directly as pager positions, matching the order of the fragments
     * array: bank first, customer second.
     */
    public static final int TAB_BANK_MESSAGES = 0;
    public static final int TAB_CUSTOMER_MESSAGES = 1;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    public static Intent getStartIntent(Context context, @Tab int tab) {
        final Intent intent = new Intent(context, MessagingActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    /**
     * A null message adds no extra, so setupTabs builds the bank list with null.
     */
    public static Intent getStartIntent(Context context, BankMessage message) {
        Intent intent = getStartIntent(context, TAB_BANK_MESSAGES);
        if (message != null) {
            intent.putExtra(EXTRA_MESSAGE, message);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);
        ButterKnife.bind(this);
        setupTabs();
    }

    private void setupTabs() {
        final BaseFragment[] fragments;
        if (getIntent().hasExtra(EXTRA_MESSAGE)) {
            fragments = new BaseFragment[]{
                BankMessageListFragment.newInstance((BankMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE)),
                customerMessageListFragment = CustomerMessageListFragment.newInstance()
            };
            // Removed after use, so later reads of this same intent build the bank list without
            // the message.
            getIntent().removeExtra(EXTRA_MESSAGE);
        } else {
            fragments = new BaseFragment[] {
                BankMessageListFragment.newInstance(null),
                customerMessageListFragment = CustomerMessageListFragment.newInstance()
            };
        }

        final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                getSupportFragmentManager(),
                fragments
        );
        pager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // set after it.
        tabs.setupWithViewPager(pager);

        for (int i = 0, count = tabs.getTabCount(); i < count; i += 1) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_simple);
            }
        }

        // Defaults to the bank tab when no extra is present.
        int initialTab = getIntent().getIntExtra(EXTRA_TAB, TAB_BANK_MESSAGES);
        pager.setCurrentItem(initialTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relies on onCreate having run setupTabs, which assigns this fragment.
        customerMessageListFragment.reloadData();
    }

    @OnClick(R.id.add)
    void onButtonCreateClick() {
        router.createMessage();
    }


    @Override
    public void showBankMessage(BankMessage message) {
        // an unread message that must be read closes this list before it is shown
        if (message.requiresToBeRead && message.unread) {
            finish();
        }
        router.showMessage(message);
    }

    @Override
    public void showCustomerMessage(CustomerMessage message) {
        // Messages in the "EDITABLE" state reopen in the message editor; all others go to
        // showMessage.
        if (STATE_EDITABLE.equals(message.state)) {
            router.createMessage(message);
        } else {
            router.showMessage(message);
        }
    }
}
