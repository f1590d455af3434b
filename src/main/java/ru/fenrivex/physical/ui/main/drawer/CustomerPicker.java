/*
 * Drop-down picker of customers. A header text shows the selected customer, and tapping it expands
 * or collapses the rows below, one inflated per customer. The header's selected state also serves
 * as the expanded flag. Every selection goes through setSelectedCustomerInternal, which collapses
 * the list, updates the header and, when asked, notifies the Listener. setCustomers rebuilds the
 * rows and, for a non-empty list, always ends with a selection. setSelectedCustomer reads that
 * selection, so it expects a prior non-empty setCustomers.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Customer;

public class CustomerPicker extends LinearLayout {
    /**
     * Row wrappers in list order; only their roots are removed on rebuild, so the header inflated
     * in the constructor stays.
     */
    private final List<CustomerView> items = new ArrayList<>(0);

    private final TextView textSelectedCustomer;
    private final LayoutInflater inflater;
    private List<Customer> customers;
    private Customer selected;

    private Listener listener;

    public interface Listener {
        void onCustomerSelected(Customer customer);
    }

    public CustomerPicker(Context context) {
        this(context, null);
    }

    public CustomerPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_customer_picker, this, true);

        textSelectedCustomer = findViewById(R.id.text_selected_customer);
        textSelectedCustomer.setOnClickListener(v -> {
            if (textSelectedCustomer.isSelected())
                collapseList();
            else
                expandList();
        });

        // Placeholder text only in the layout editor preview.
        if (isInEditMode())
            textSelectedCustomer.setText("John Doe");
    }

    public void setCustomers(List<Customer> customers) {
        setCustomers(customers, null);
    }

    public void setCustomers(List<Customer> customers, Long selectedId) {
        this.customers = customers;

        for (CustomerView item : items)
            removeView(item.root);
        items.clear();

        // Reset to collapsed and unselected before rebuilding, so an earlier selection cannot
        // carry over into the new list.
        textSelectedCustomer.setSelected(false);
        selected = null;

        // Null or empty input leaves only the header, with no selection and its text unchanged.
        if (this.customers == null || this.customers.isEmpty())
            return;

        for (Customer customer : this.customers) {
            View v = inflater.inflate(R.layout.item_customer, this, false);
            // Rows start hidden; expandList shows them.
            v.setVisibility(GONE);

            CustomerView item = new CustomerView(customer, v);
            // The row holds its wrapper as a tag so the click listener can recover the customer
            // from the clicked view.
            v.setTag(item);
            v.setOnClickListener(v1 -> {
                CustomerView view = (CustomerView) v1.getTag();
                setSelectedCustomerInternal(view.customer, true);
            });

            items.add(item);
            addView(v);

            // A matching preselected id is selected without notifying the listener; ids are
            // compared as long values, not as Long references.
            if (selectedId != null && customer.id.longValue() == selectedId.longValue())
                setSelectedCustomerInternal(customer, false);
        }

        // A single customer leaves nothing to choose, so the expand arrow is removed and the
        // header disabled.
        if (this.customers.size() == 1) {
            textSelectedCustomer.setCompoundDrawables(null, null, null, null);
            textSelectedCustomer.setEnabled(false);
        } else {
            textSelectedCustomer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_collapse_grey, 0);
            textSelectedCustomer.setEnabled(true);
        }

        // With no selectedId, or none that matches, the first customer is selected and, unlike a
        // preselection, the listener is notified. Example: customers A and B with selectedId null
        // select A and call onCustomerSelected(A).
        if (selected == null)
            setSelectedCustomerInternal(items.get(0).customer, true);
    }

    public void setSelectedCustomer(Customer customer) {
        if (customer == null)
            throw new IllegalArgumentException("Customer cannot be null");

        setSelectedCustomer(customer.id);
    }

    public void setSelectedCustomer(long customerId) {
        // Choosing the current customer again does nothing; an id not in the list throws
        // IllegalArgumentException below.
        if (customerId == selected.id)
            return;

        for (CustomerView item : items) {
            if (item.customer.id == customerId) {
                setSelectedCustomerInternal(item.customer, true);
                return;
            }
        }

        throw new IllegalArgumentException("Customer with id=" + customerId + " not found");
    }

    public void expandList() {
        if (isEmpty() || isExpanded())
            return;

        textSelectedCustomer.setSelected(true);
        for (CustomerView item : items) {
            // Compared by reference, so only the exact Customer object held in selected gets the
            // check mark.
            item.imageChecked.setVisibility(selected == item.customer? VISIBLE : INVISIBLE);
            item.root.setVisibility(VISIBLE);
        }
    }

    public void collapseList() {
        if (isEmpty() || !isExpanded())
            return;

        textSelectedCustomer.setSelected(false);
        for (CustomerView item : items)
            item.root.setVisibility(GONE);
    }

    public boolean isExpanded() {
        return textSelectedCustomer.isSelected();
    }

    public boolean isEmpty() {
        return customers == null || customers.isEmpty();
    }

    public Customer getSelectedCustomer() {
        return selected;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void setSelectedCustomerInternal(Customer customer, boolean dispatch) {
        // Collapses even when the customer is unchanged, so tapping the already selected row still
        // closes the list.
        collapseList();

        if (customer == selected)
            return;

        // Example: with a listener set, tapping row B while A is selected collapses the list,
        // shows B's name and calls onCustomerSelected(B).
        textSelectedCustomer.setText(customer.name);
        selected = customer;

        if (dispatch)
            dispatchCustomerSelected();
    }

    private void dispatchCustomerSelected() {
        if (listener != null)
            listener.onCustomerSelected(selected);
    }

    private final static class CustomerView {
        View root;
        TextView textName;
        ImageView imageChecked;
        Customer customer;

        public CustomerView(Customer customer, View v) {
            this.customer = customer;
            root = v;
            textName = root.findViewById(R.id.text_name);
            imageChecked = root.findViewById(R.id.image_checked);

            textName.setText(customer.name);
        }
    }
}
