/*
 * Builds a vertical summary block: a total balance, a circular chart and one inflated row per Item
 * below them. The constructor inflates the fixed header layout; setData rebuilds rows and chart
 * slices only for the first data set or when the incoming Data has updateFlag set, then clears
 * that flag on the Data itself. The holder list records exactly the rows setData added, so clear
 * removes them without touching the chart and balance views. Item subclasses turn a sum and
 * currency into an icon, title and formatted balance.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.CircularChartView;
import ru.fenrivex.physical.utils.Format;

public class MyFinanceView extends LinearLayout {

    private final CircularChartView graph;
    private final TextView textBalance;
    private final LayoutInflater inflater;
    /**
     * Rows added by the last setData, in display order; tracked apart from the child views so the
     * header children are never removed.
     */
    private final List<Holder> list = new ArrayList<>(0);
    private Data data;


    public MyFinanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(context).inflate(R.layout.item_product_my_finance, this, true);

        graph = findViewById(R.id.graph);
        textBalance = findViewById(R.id.text_balance);
    }

    public MyFinanceView(Context context) {
        this(context, null);
    }


    public static class Data {
        public String totalBalance;
        public final List<Item> listItems = new ArrayList<>(0);
        public final List<CircularChartView.Slice> graphData = new ArrayList<>(0);
        /**
         * Starts true so a fresh Data always renders; setData sets it to false after rendering,
         * and a caller must set it back to true to force a rebuild with the same object.
         */
        public boolean updateFlag = true;
    }

    public static class Item {
        Drawable icon;
        String title;
        String balance;
        /**
         * Subclasses store the raw sum here, not a share of a total: sum 1500.0 gives fraction
         * 1500.0.
         */
        double fraction = 0d;

        /**
         * Private, so only classes nested in MyFinanceView can create items.
         */
        private Item() {
        }
    }

    private static class Holder {
        Item item;
        View itemView;
        ImageView icon;
        TextView textTitle;
        TextView textBalance;

        public Holder(View itemView, Item item) {
            this.item = item;
            this.itemView = itemView;
            this.icon = itemView.findViewById(R.id.icon);
            this.textTitle = itemView.findViewById(R.id.text_title);
            this.textBalance = itemView.findViewById(R.id.text_balance);
        }
    }

    public static class DepositItem extends Item {
        public DepositItem(Context context, double sum, String currency) {
            super();
            this.icon = ContextCompat.getDrawable(context, R.drawable.ic_my_finance_deposit);
            this.title = context.getString(R.string.products_header_deposits);
            this.balance = Format.amount(sum, currency);
            this.fraction = sum;
        }
    }

    public static class CardItem extends Item {
        public CardItem(Context context, double sum, String currency) {
            super();
            this.icon = ContextCompat.getDrawable(context, R.drawable.ic_my_finance_card);
            this.title = context.getString(R.string.products_header_cards);
            this.balance = Format.amount(sum, currency);
            this.fraction = sum;
        }
    }

    public static class AccountItem extends Item {
        public AccountItem(Context context, double sum, String currency) {
            super();
            this.icon = ContextCompat.getDrawable(context, R.drawable.ic_my_finance_account);
            this.title = context.getString(R.string.products_header_accounts);
            this.balance = Format.amount(sum, currency);
            this.fraction = sum;
        }
    }

    public void setData(Data data) {
        // Once any data is shown, a Data with updateFlag false is ignored even if it is a
        // different object, so repeated binds of the same item do not re-inflate rows.
        if (this.data == null || data.updateFlag) {
            clear();

            this.data = data;
            this.data.updateFlag = false;
            this.textBalance.setText(this.data.totalBalance);
            for (Item item : this.data.listItems) {
                // attachToRoot false lets the row get layout params from this view without being
                // added yet; addView then appends it after the header children.
                View view = inflater.inflate(R.layout.item_my_finance_entry, this, false);
                Holder holder = new Holder(view, item);

                holder.textTitle.setText(item.title);
                holder.icon.setImageDrawable(item.icon);
                holder.textBalance.setText(item.balance);
                holder.itemView.setTag(holder);

                addView(holder.itemView);
                list.add(holder);
            }
            this.graph.setSlices(this.data.graphData);
        }
    }

    private void clear() {
        // Removing through the iterator keeps the list and the view tree in step without a
        // concurrent modification error.
        for (Iterator<Holder> i = list.listIterator(); i.hasNext(); ) {
            Holder h = i.next();
            removeView(h.itemView);
            i.remove();
        }
        graph.removeAllSlices();
    }
}
