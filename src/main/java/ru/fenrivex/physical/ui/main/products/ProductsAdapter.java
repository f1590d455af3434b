/*
 * Shows the products screen as one RecyclerView list driven by an ExpandableList of TagNode items,
 * where each node's tag is its view type. Header rows for each product group expand or collapse
 * their children in place through the dataset and then report the click. Product rows (cards,
 * accounts, bonus accounts, wallet, deposits, loans, loan cards, links) and the loan-info button
 * row forward clicks to a single Listener. Holders are created per view type with their click
 * handlers wired once, and onBindViewHolder fills them from the item now at the position, so both
 * switches must list the same types. The dataset and listener are read when a click happens, not
 * when the holder is created.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.data.MetalAccount;
import ru.fenrivex.physical.ui.widgets.ListHeaderView;
import ru.fenrivex.physical.utils.ChannelUtils;
import ru.fenrivex.physical.utils.FlutterMethodCallArgs;
import ru.weldavel.cbrpm.Wallet;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.TagNode;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * May be null, in which case the list shows no rows; setDataset replaces it whole, and header
     * expand and collapse change it in place.
     */
    private ExpandableList dataset;
    /**
     * Optional; every handler checks it for null, so without one a click does nothing beyond
     * header expand and collapse.
     */
    private Listener listener;

    public ProductsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Row ids then come from getItemId, so RecyclerView can match rows across
        // notifyDataSetChanged; this must run before the adapter is attached, since RecyclerView
        // rejects the change once observers are registered.
        setHasStableIds(true);
    }

    /**
     * Swaps the whole list and redraws it with notifyDataSetChanged; only when load is true and
     * the list is non-null does it first ask ChannelUtils for getWalletInfo, so a null dataset or
     * load false skips that request.
     */
    public void setDataset(ExpandableList dataset, boolean load) {
        this.dataset = dataset;
        if (dataset != null && load) {
            // запросить информацию о кошельке через flutter-канал
            FlutterMethodCallArgs args = new FlutterMethodCallArgs(
                    "rdb_activity_engine",
                    "rdb_activity_channel",
                    "getWalletInfo",
                    true, true
            );
            ChannelUtils.callMethodFromFlutter(args);
        }
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ExpandableList getDataset() {
        return dataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Every node is expected to be a TagNode whose tag converts to int; that int selects the
        // holder in onCreateViewHolder and the binding in onBindViewHolder.
        TagNode item = (TagNode) dataset.get(position);
        return (int) item.getTag();
    }

    @Override
    public long getItemId(int position) {
        Object item = dataset.get(position);
        // With stable ids on, a row's identity is its item's hashCode, so two items with equal
        // hash codes get the same id.
        return item.hashCode();
    }

    @Override
    public int getItemCount() {
        // A null dataset yields zero rows, which keeps RecyclerView from calling the
        // position-based methods that read dataset without a null check.
        return dataset != null ? dataset.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Seven header types share one holder built by createHeaderHolder and differ only in their
        // normal and selected accent colors; each other type inflates its own layout and wires its
        // click handlers once here.
        switch (viewType) {
            // Unlike the other headers, this one takes its normal color from a platform color
            // resource rather than an app color.
            case 1:
                return createHeaderHolder(ContextCompat.getColor(context,
                        android.R.color.holo_green_light),
                        ContextCompat.getColor(context,
                        R.color.product_my_finance_accent_selected));
            case 2: {
                return createHeaderHolder(ContextCompat.getColor(context,
                        R.color.product_card_accent),
                        ContextCompat.getColor(context,
                        R.color.product_card_accent_selected));
            }
            case 4:
                return createHeaderHolder(ContextCompat.getColor(context,
                        R.color.product_account_accent),
                        ContextCompat.getColor(context,
                        R.color.product_account_accent_selected));
            case 16:
                return createHeaderHolder(ContextCompat.getColor(context,
                        R.color.product_deposit_accent),
                        ContextCompat.getColor(context,
                        R.color.product_deposit_accent_selected));
            case 64:
                return createHeaderHolder(ContextCompat.getColor(context,
                        R.color.product_loan_accent),
                        ContextCompat.getColor(context,
                        R.color.product_loan_accent_selected));
            case 8:
                return createHeaderHolder(ContextCompat.getColor(context,
                        R.color.product_wallet_accent),
                        ContextCompat.getColor(context,
                        R.color.product_wallet_accent_selected));
            case 128:
                return createHeaderHolder(ContextCompat.getColor(context,
                        R.color.product_loan_card_accent),
                        ContextCompat.getColor(context,
                        R.color.product_loan_card_accent_selected));
            case 65536: {
                // Built in code rather than inflated from a layout, and given no click handler.
                MyFinanceView view = new MyFinanceView(context);
                return new MyFinanceViewHolder(view);
            }
            case 131072: {
                View view = inflater.inflate(R.layout.item_product_card, parent, false);
                final CardViewHolder holder = new CardViewHolder(view);

                view.setOnClickListener(v -> {
                    // The position is read at click time because the row may have moved since
                    // creation; NO_POSITION means the row is being removed, so the click is
                    // dropped.
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.CardItem item = (Products.CardItem) dataset.get(position);
                        listener.onCardItemClick(item.model);
                    }
                });
                // Stored on the holder; reports the card and its current adapter position to
                // onCardSwitchClick.
                holder.switchListener = (buttonView, isChecked) -> {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.CardItem item = (Products.CardItem) dataset.get(position);
                        listener.onCardSwitchClick(item.model, position);
                    }
                };
                return holder;
            }
            case 262144: {
                View view = inflater.inflate(R.layout.item_product_account, parent, false);
                final AccountViewHolder holder = new AccountViewHolder(view);

                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.AccountItem item = (Products.AccountItem) dataset.get(position);
                        listener.onAccountItemClick(item.model);
                    }
                });
                return holder;
            }
            case 67108864: {
                View view = inflater.inflate(R.layout.item_product_bonus_account, parent, false);
                final BonusAccountViewHolder holder = new BonusAccountViewHolder(view);

                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.BonusAccountItem item = (Products.BonusAccountItem) dataset.get(position);
                        // Bonus account rows report through the same onAccountItemClick callback
                        // as ordinary accounts.
                        listener.onAccountItemClick(item.model);
                    }
                });
                return holder;
            }
            case 524288: {
                View view = inflater.inflate(R.layout.item_product_wallet, parent, false);
                final WalletViewHolder holder = new WalletViewHolder(view);
                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.WalletItem item = (Products.WalletItem) dataset.get(position);
                        listener.onWalletItemClick(item.model);
                    }
                });
                // The refresh and unblock buttons do not depend on position, so they notify the
                // listener even while the row is mid-removal.
                holder.refreshView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onWalletRefreshClick();
                    }
                });
                holder.btnUnblock.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onWalletUnblockButtonClick();
                    }
                });
                return holder;
            }
            case 1048576: {
                View view = inflater.inflate(R.layout.item_product_deposit, parent, false);
                final DepositViewHolder holder = new DepositViewHolder(view);

                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.DepositItem item = (Products.DepositItem) dataset.get(position);
                        listener.onDepositItemClick(item.model);
                    }
                });
                return holder;
            }
            case 4194304: {
                View view = inflater.inflate(R.layout.item_product_loan, parent, false);
                final LoanViewHolder holder = new LoanViewHolder(view);

                view.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.LoanItem item = (Products.LoanItem) dataset.get(position);
                        listener.onLoanItemClick(item.model);
                    }
                });
                return holder;
            }
            // This case has no braces, so the view declared here stays in scope for the cases
            // below, which assign it before use instead of declaring their own.
            case 8388608:
                View view = inflater.inflate(R.layout.item_product_loan_info, parent, false);
                LoanInfoViewHolder holder = new LoanInfoViewHolder(view);
                // The loan info row has no row click; only its four buttons report, each to its
                // own callback with no arguments.
                holder.btnLoanRepay.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonLoanRepayClick();
                    }
                });
                holder.btnLoanStatus.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonLoanStatusClick();
                    }
                });
                holder.btnLoanCalc.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonLoanCalcClick();
                    }
                });
                holder.btnLoanHelp.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onButtonLoanHelpClick();
                    }
                });
                return holder;
            case 16777216:
                view = inflater.inflate(R.layout.item_product_loan_card, parent, false);
                LoanCardViewHolder viewHolder = new LoanCardViewHolder(view);
                view.setOnClickListener(v -> {
                    int position = viewHolder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Products.LoanCardItem item = (Products.LoanCardItem) dataset.get(position);
                        listener.onLoanCardItemClick(item.model);
                    }
                });
                return viewHolder;
            case 33554432:
                view = inflater.inflate(R.layout.item_product_link, parent, false);
                LinkViewHolder linkHolder = new LinkViewHolder(view);
                // Like the other rows, a click with NO_POSITION (row mid-removal) is dropped.
                view.setOnClickListener(v -> {
                    int position = linkHolder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // Unlike the other rows, the link row hands over the whole LinkItem rather
                        // than a model taken from it.
                        listener.onLinkItemClick((Products.LinkItem) dataset.get(position));
                    }
                });
                return linkHolder;
            // The empty row gets no click handler.
            case -1:
                view = inflater.inflate(R.layout.item_product_empty, parent, false);
                return new EmptyViewHolder(view);

        }
        // Reached only for a type not listed above; onBindViewHolder must list the same types, and
        // it throws for unknown types too.
        throw new IllegalArgumentException("Unknown view type: " + viewType);
    }


    /**
     * A header click toggles its group: if it is expanded, collapse removes the children from the
     * dataset and the returned count is announced as removed just below the header; otherwise
     * expand inserts them and the count is announced as inserted. For example, an expanded header
     * at position 3 with 2 children produces notifyItemRangeRemoved(4, 2). The dataset changes
     * inside each call's argument, so it is already updated when RecyclerView is notified.
     */
    private RecyclerView.ViewHolder createHeaderHolder(@ColorInt int accentColor1, @ColorInt int selectedAccentColor) {
        ListHeaderView view = new ListHeaderView(context, accentColor1, selectedAccentColor);
        final RecyclerView.ViewHolder holder = new HeaderViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Products.Header item = (Products.Header) dataset.get(position);
            if (item.isExpanded()) {
                notifyItemRangeRemoved(position + 1, dataset.collapse(item));
            } else {
                notifyItemRangeInserted(position + 1, dataset.expand(item));
            }
            // Rebinds the header itself so onBindViewHolder picks up the new isExpanded state for
            // its selected look.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onHeaderItemClick(item);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the dataset, so each cast below matches the item now at this
        // position.
        int type = getItemViewType(position);
        switch (type) {
            case 65536:
                Products.MyFinanceItem finance = (Products.MyFinanceItem) dataset.get(position);
                ((MyFinanceViewHolder) holder).bind(finance);
                break;
            case 1:
            case 4:
            case 2:
            case 16:
            case 64:
            case 128:
            case 8:
                Products.Header item = (Products.Header) dataset.get(position);
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.headerView.setTitle(item.title);
                // Flips the header decoration on alternate top-level nodes: the index among
                // dataset.getChildren() is taken mod 2, so indexes 1 and 3 flip and 0 and 2 do
                // not; an item not found there gives -1, which mod 2 stays -1, so it does not
                // flip.
                int diff = dataset.getChildren().indexOf(item) % 2;
                headerHolder.headerView.setDecorFlip(diff == 1);
                headerHolder.headerView.setSelected(item.isExpanded());
                break;
            case 131072:
                Products.CardItem card = (Products.CardItem) dataset.get(position);
                ((CardViewHolder) holder).bind(card);
                break;
            case 262144:
                Products.AccountItem account = (Products.AccountItem) dataset.get(position);
                ((AccountViewHolder) holder).bind(account);
                break;
            case 67108864:
                Products.BonusAccountItem bonusAccount = (Products.BonusAccountItem) dataset.get(position);
                ((BonusAccountViewHolder) holder).bind(bonusAccount);
                break;
            case 524288:
                Products.WalletItem wallet = (Products.WalletItem) dataset.get(position);
                ((WalletViewHolder) holder).bind(wallet);
                break;
            case 1048576:
                Products.DepositItem deposit = (Products.DepositItem) dataset.get(position);
                ((DepositViewHolder) holder).bind(deposit);
                break;
            case 4194304:
                Products.LoanItem loan = (Products.LoanItem) dataset.get(position);
                ((LoanViewHolder) holder).bind(loan);
                break;
            case 16777216:
                Products.LoanCardItem lc = (Products.LoanCardItem) dataset.get(position);
                ((LoanCardViewHolder) holder).bind(lc);
                break;
            case 33554432:
                Products.LinkItem linkItem = (Products.LinkItem) dataset.get(position);
                LinkViewHolder linkHolder = (LinkViewHolder) holder;
                linkHolder.bind(linkItem);
                break;
            // The loan info row takes nothing from its item; its buttons were wired at creation.
            case 8388608:
                break;
            case -1:
                Products.EmptyItem emptyItem = (Products.EmptyItem) dataset.get(position);
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                emptyHolder.bind(emptyItem);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type: " + type);

        }
    }


    /**
     * Callbacks fired from the handlers wired in onCreateViewHolder and createHeaderHolder; item
     * callbacks mostly receive the model held by the clicked row, while button callbacks take no
     * arguments.
     */
    public interface Listener {
        /**
         * Called after the group has already expanded or collapsed and the adapter has been
         * notified.
         */
        void onHeaderItemClick(Products.Header headerItem);

        void onCardItemClick(Card card);

        /**
         * position is the card row's adapter position at the moment the switch changed.
         */
        void onCardSwitchClick(Card card, int position);

        void onAccountItemClick(Account account);

        void onWalletItemClick(Wallet wallet);

        void onWalletRefreshClick();

        void onWalletUnblockButtonClick();

        void onDepositItemClick(Deposit deposit);

        void onLoanItemClick(Loan loan);

        void onLoanCardItemClick(LoanCard loanCard);

        void onLinkItemClick(Products.LinkItem linkItem);

        void onButtonLoanRepayClick();

        void onButtonLoanStatusClick();

        void onButtonLoanCalcClick();

        void onButtonLoanHelpClick();

        void onMetalItemClick(MetalAccount account);

    }
}
