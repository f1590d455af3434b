/*
 * Hosts the SBP subscription list fragment and turns its edit and delete requests into new
 * screens. Each callback feeds the fragment's extras bundle to an edit or delete spec, and the
 * resulting document opens SbpSubscriptionActivity. getStartIntent is the entry point, while
 * createFragment and getLayoutRes supply what FragmentHolderActivity needs.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpDeleteSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.documents.specs.SbpEditSubscriptionSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.SbpSubscriptionActivity;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;

public class SbpSubscriptionsListActivity extends FragmentHolderActivity
    implements SbpSubscriptionsListFragment.Callback {

  public static Intent getStartIntent(Context context) {
    return new Intent(context, SbpSubscriptionsListActivity.class);
  }

  @Override protected Fragment createFragment() {
    return SbpSubscriptionsListFragment.newInstance();
  }

  /**
   * The bundle is built by the fragment's subscriptionToBundle, and empty fields are absent from
   * it.
   */
  @Override public void onSubscriptionEdit(Bundle extras) {
    startActivity(SbpSubscriptionActivity.fromDocument(this,
        new SbpEditSubscriptionSpec().createDocument(extras)));
  }

  @Override public void onSubscriptionDelete(Bundle extras) {
    startActivity(SbpSubscriptionActivity.fromDocument(this,
        new SbpDeleteSubscriptionSpec().createDocument(extras)));
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_sbp_subscriptions_list;
  }
}
