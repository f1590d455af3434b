package ru.fenrivex.physical.ui.main.messaging.bank;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.BankMessage;

/**
 * List of the bank's messages; the hosting activity must implement Callbacks. A message given to
 * newInstance is opened once, as soon as the list is shown.
 */
public class BankMessageListFragment extends AbstractListFragment<BankMessage> {

    private static final String ARG_MESSAGE = "message";

    @Inject
    BankMessageListPresenter presenter;

    private Callbacks callbacks;
    /**
     * Set when a message is opened: reading it changes its unread state, so the list is reloaded on
     * return.
     */
    private boolean reloadOnResume;

    public static BankMessageListFragment newInstance(BankMessage message) {
        final BankMessageListFragment fragment = new BankMessageListFragment();
        if (message != null) {
            final Bundle args = new Bundle();
            args.putSerializable(ARG_MESSAGE, message);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);

        presenter.attach(this);
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        callbacks = null;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        final Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_MESSAGE)) {
            final BankMessage message = (BankMessage) args.getSerializable(ARG_MESSAGE);
            // Removed so that a recreated fragment does not open it again.
            args.remove(ARG_MESSAGE);
            showMessage(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            reloadData();
        }
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.bank_messages_title);
    }

    @Override
    protected AbstractListAdapter<?, BankMessage> createAdapter(Context context) {
        final BankMessageListAdapter adapter = new BankMessageListAdapter(context);
        adapter.setListener(this::showMessage);
        return adapter;
    }

    @Override
    protected AbstractListPresenter<?, BankMessage> getPresenter() {
        return presenter;
    }

    private void showMessage(BankMessage message) {
        if (callbacks != null) {
            reloadOnResume = true;
            callbacks.showBankMessage(message);
        }
    }

    public interface Callbacks {
        void showBankMessage(BankMessage message);
    }

    private static class BankMessageListAdapter extends AbstractListAdapter<MessageViewHolder, BankMessage> {

        BankMessageListAdapter(Context context) {
            super(context);
        }

        @Override
        protected MessageViewHolder createHolderForType(ViewGroup parent, int viewType) {
            final View view = getLayoutInflater().inflate(R.layout.item_message, parent, false);
            final MessageViewHolder holder = new MessageViewHolder(view);
            view.setOnClickListener(v -> {
                // Read at click time: holders are reused for other rows.
                final BankMessage message = getItem(holder.getBindingAdapterPosition());
                if (listener != null && message != null) {
                    listener.onItemClick(message);
                }
            });
            return holder;
        }

        @Override
        protected void onBindViewHolderForType(MessageViewHolder holder, int position, int viewType) {
            holder.bind(dataset.get(position));
        }

        @Override
        protected long getItemId(BankMessage message) {
            return message.id != null ? message.id.hashCode() : 0;
        }
    }

    private static class MessageViewHolder extends RecyclerView.ViewHolder {

        private final TextView textTitle;
        private final TextView textDate;
        private final TextView textMessage;

        MessageViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_title);
            textDate = itemView.findViewById(R.id.text_date);
            textMessage = itemView.findViewById(R.id.text_message);
        }

        void bind(BankMessage message) {
            textTitle.setText(message.subject);
            // Unread messages stand out by a bold subject.
            textTitle.setTypeface(null, message.unread ? Typeface.BOLD : Typeface.NORMAL);
            textDate.setText(Format.timestampToHumanDateExact(message.createDate));
            textMessage.setText(message.category);
            textMessage.setVisibility(message.category != null ? View.VISIBLE : View.GONE);
        }
    }
}
