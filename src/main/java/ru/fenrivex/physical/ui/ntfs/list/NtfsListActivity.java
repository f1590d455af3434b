/*
 * Shows the stored push messages in a RecyclerView whose rows mix String date headers with
 * ViewMessageModelView items, in the order NtfsListPresenter produces them. onCreate injects and
 * attaches the presenter, wires up the adapter and the swipe helper, shows progress, and
 * subscribes to loadMessages; every emission then passes through onReceiveData and replaces the
 * adapter rows. Deletions from a swipe or from the menu only write to storage, and the updated
 * list comes back through that same subscription. A message id extra, arriving with the first
 * start or through onNewIntent, opens NtfsViewActivity on top of the inbox.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.views.Singletoast;

/**
 * Inbox of the push messages stored on the device, grouped by day; a row swiped left is deleted.
 * Started with a message id (from a tapped notification) it opens that message at once.
 */
public class NtfsListActivity extends ToolbarActivity implements DeleteCallback {

    private static final String EXTRA_MESSAGE_ID = "message_id";

    /**
     * View types returned by getItemViewType: a String row is a header, and any other row is a
     * message.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;

    @Inject
    NtfsListPresenter presenter;

    private PmLceLayout lce;
    private RowsAdapter adapter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NtfsListActivity.class);
    }

    /**
     * openRequestedMessage reads this id back and forwards it to NtfsViewActivity.
     */
    public static Intent getStartIntent(Context context, long messageId) {
        final Intent intent = getStartIntent(context);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // The presenter is attached before loadMessages is subscribed, so the first emission
        // already has a view to reach.
        presenter.attach(this);

        setContentView(R.layout.activity_ntfs_list);
        lce = findViewById(R.id.lce);
        final RecyclerView list = findViewById(R.id.list);
        adapter = new RowsAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Swiped rows come back to deleteItem from this helper.
        new ItemTouchHelper(new SwipeToDeleteTouchHelper(this, this)).attachToRecyclerView(list);

        // Progress stays on screen until onReceiveData or onLoadError switches the layout to
        // another state.
        lce.showProgress();
        addSubscription(presenter.loadMessages());

        // Runs only after the list is set up, so the inbox stays underneath the opened message.
        openRequestedMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that getIntent returns it, and its extra is then removed by
        // openRequestedMessage.
        setIntent(intent);
        openRequestedMessage(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * The messages are kept on the device, so the inbox opens before login too (from the info
     * screen or a notification).
     */
    @Override
    protected boolean isSessionAware() {
        return false;
    }

    private void openRequestedMessage(Intent intent) {
        if (intent.hasExtra(EXTRA_MESSAGE_ID)) {
            // The default 0 is never used, because the presence of the extra was checked just
            // above.
            final long messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, 0);
            // Removed so that recreating the screen does not open the message again.
            intent.removeExtra(EXTRA_MESSAGE_ID);
            startActivity(NtfsViewActivity.getStartIntent(this, messageId));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ntfs_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_ntfs_read_all) {
            addSubscription(presenter.markAllRead());
            return true;
        } else if (id == R.id.action_ntfs_delete_all) {
            // Nothing is deleted until the user confirms. Cancel only closes the dialog.
            showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
                    .setMessage(R.string.ntfs_list_delete_all_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> addSubscription(presenter.deleteAll())));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void deleteItem(int position) {
        // getRow returns null for a stale or out-of-range position, and a null row falls into the
        // else branch.
        final Object row = adapter.getRow(position);
        if (row instanceof ViewMessageModelView) {
            // The list reloads from the database once the row is gone.
            addSubscription(presenter.deleteMessage(((ViewMessageModelView) row).getModel().messageId));
        } else {
            // A header, or a row that is no longer there, is rebound in place so the swiped view
            // returns to its slot.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The adapter keeps this list instance as it is. An empty list switches to the empty state
     * instead of the content.
     */
    void onReceiveData(List<Object> rows) {
        adapter.setRows(rows);
        if (rows.isEmpty()) {
            lce.showEmpty(R.string.ntfs_list_empty);
        } else {
            lce.showContent();
        }
    }

    /**
     * Only loadMessages reaches this method. Delete errors go to onDeleteError instead.
     */
    void onLoadError(String message) {
        lce.showError(message);
    }

    /**
     * The swiped row has slid away already; rebinding puts it back.
     */
    void onDeleteError(String message) {
        adapter.notifyDataSetChanged();
        Singletoast.show(this, message);
    }

    private void onMessageClick(ViewMessageModelView message) {
        // The view screen marks the message read, and that write also reloads this list.
        startActivity(NtfsViewActivity.getStartIntent(this, message.getModel().messageId));
    }

    /**
     * Adapter over the presenter's mixed row list. The class of each row decides both its view
     * type and which holder shows it.
     */
    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final LayoutInflater inflater;
        /**
         * Starts as an empty list, so getItemCount is 0 until the first load arrives.
         */
        private List<Object> rows = Collections.emptyList();

        RowsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Every emission does a full refresh, because the rows have no stable ids to diff against.
         */
        void setRows(List<Object> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        Object getRow(int position) {
            // The bounds check covers positions such as RecyclerView.NO_POSITION (-1), which a
            // click or swipe can report while the rows are changing.
            return position >= 0 && position < rows.size() ? rows.get(position) : null;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: rows ["Today", msgA, msgB] give view types 0, 1, 1.
            return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_MESSAGE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(inflater.inflate(R.layout.item_ntfs_header, parent, false));
            }
            final MessageViewHolder holder =
                    new MessageViewHolder(inflater.inflate(R.layout.item_ntfs_message, parent, false));
            // The position is looked up when the click happens, not when the holder is created,
            // because the same holder is reused for other rows.
            holder.itemView.setOnClickListener(v -> {
                final Object row = getRow(holder.getBindingAdapterPosition());
                if (row instanceof ViewMessageModelView) {
                    onMessageClick((ViewMessageModelView) row);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Object row = rows.get(position);
            // The casts depend on getItemViewType: header holders only ever get String rows, and
            // message holders get ViewMessageModelView rows.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind((String) row);
            } else {
                ((MessageViewHolder) holder).bind((ViewMessageModelView) row);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * Holds the three text views of a message row. They are found once per holder and reused on
     * every bind.
     */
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

        void bind(ViewMessageModelView message) {
            textTitle.setText(message.title);
            // Unread messages stand out by a bold title.
            textTitle.setTypeface(null, message.getModel().unread ? Typeface.BOLD : Typeface.NORMAL);
            textDate.setText(message.date);
            textMessage.setText(message.message);
        }
    }
}
