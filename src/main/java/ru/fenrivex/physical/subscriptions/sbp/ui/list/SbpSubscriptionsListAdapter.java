/*
 * Shows SBP subscriptions as rows of merchant name and purpose, narrows them by a search text
 * through FilterableAdapter, and reports taps to one Listener. Each bound row stamps its position
 * as a tag on the row container and on the delete button. The adapter itself is the click listener
 * for both, so onClick reads the tag back to find the item and picks delete or edit by the view's
 * type.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.utils.SbpSubscriptionModelView;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

class SbpSubscriptionsListAdapter
    extends FilterableAdapter<SbpSubscriptionsListAdapter.SubscriptionHolder, SbpSubscriptionModelView>
    implements View.OnClickListener {

  interface Listener {
    void onSubscriptionEdit(SbpSubscriptionModelView subscriptionModel);
    void onSubscriptionDelete(SbpSubscriptionModelView subscriptionModel);
  }

  private final LayoutInflater inflater;
  private Listener listener;

  SbpSubscriptionsListAdapter(Context context,
      List<SbpSubscriptionModelView> subscriptions) {
    // A null list becomes an empty one, so the parent adapter always gets a list.
    super(subscriptions == null ? new ArrayList<>() : subscriptions);
    this.inflater = LayoutInflater.from(context);
  }

  void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public SubscriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_sbp_subscription, parent, false);
    SubscriptionHolder holder = new SubscriptionHolder(view);
    // One shared listener serves every row; rows are told apart only by the tag set in
    // onBindViewHolder.
    holder.container.setOnClickListener(this);
    holder.ibDeleteButton.setOnClickListener(this);
    return holder;
  }

  @Override
  public void onBindViewHolder(SubscriptionHolder holder, int position) {
    SbpSubscriptionModelView currentModel = getItem(position);
    holder.setPosition(position);
    holder.tvMerchantName.setText(currentModel.getName());
    holder.tvSubscriptionPurpose.setText(currentModel.getModel().subscriptionPurpose);
  }

  @Override
  protected boolean applyFilterForItem(SbpSubscriptionModelView item, String filterText) {
    // Filtering looks at the raw merchantName, while the row shows getName.
    String searchText = item.getModel().merchantName;
    return RxFilter.containsIgnoreCase(searchText, filterText);
  }

  @Override public long getItemId(int position) {
    // The id is the hash code of the wrapped QrSubscription, so it follows that class's hashCode.
    return getItem(position).getModel().hashCode();
  }

  @Override public void onClick(View view) {
    if (listener == null) return;
    // Both clickable views carry the adapter position as their tag
    int position = (Integer) view.getTag();
    // The delete button is the only ImageButton given this listener, so a tap anywhere else on the
    // row, through the container, means edit.
    if (view instanceof ImageButton) {
      listener.onSubscriptionDelete(getItem(position));
    } else {
      listener.onSubscriptionEdit(getItem(position));
    }
  }

  protected static class SubscriptionHolder extends RecyclerView.ViewHolder {
    final LinearLayout container;
    protected final TextView tvMerchantName;
    protected final TextView tvSubscriptionPurpose;
    protected final ImageButton ibDeleteButton;

    protected SubscriptionHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.container);
      tvMerchantName = itemView.findViewById(R.id.merchant_name);
      tvSubscriptionPurpose = itemView.findViewById(R.id.subscription_purpose);
      ibDeleteButton = itemView.findViewById(R.id.delete_button);
    }

    void setPosition(int position) {
      container.setTag(position);
      ibDeleteButton.setTag(position);
    }
  }
}
