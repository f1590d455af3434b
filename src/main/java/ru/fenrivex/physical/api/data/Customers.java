/*
 * Loads the customers available to the user from IsFrontApi and tracks which one is current. The
 * current customer comes from the id sent with each loaded list, from unsafeSet, or from
 * setCurrentCustomer once the server accepts the switch, and clear resets it to null. Reads and
 * writes of the current customer are synchronized.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Customer;

import rx.Observable;

import spike.rx.Loadable;

/**
 * Несколько клиентов
 */

public class Customers extends Loadable<List<Customer>, Boolean> implements IDataCollection<Customer, Long> {

    private final IsFrontApi api;

    /**
     * Reassigned only through setCurrent; holds an element of the list at the time it was set, or
     * null.
     */
    private Customer current;

    public Customers(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Customer>> loadFromExternal(Boolean canFail) {
        // Picking the current customer is a side effect of the load; if no customer matches
        // response.current, the previous current customer is kept.
        return api.availableCustomers().map(response -> {
            // установка текущего клиента по id пришедшему с текущим списком клиентов
            for (Customer c : response.list) {
                if (c.id.equals(response.current)) {
                    setCurrent(c);
                    break;
                }
            }
            return response.list;
        });
    }

    @Override
    public Customer findById(Long customerId) {
        final int index = indexOf(customerId);
        return index >= 0 ? get().get(index) : null;
    }

    @Override
    public int indexOf(Long customerId) {
        final List<Customer> customers = get();
        if (customers == null) return -1;
        for (int i = 0, count = customers.size(); i < count; i++) {
            if (customers.get(i).id.equals(customerId)) return i;
        }
        return -1;
    }

    @Override
    public synchronized void clear() {
        setCurrent(null);
        super.clear();
    }

    /**
     * Replaces the list without a load and picks the current customer by id; an id not in the list
     * makes it null.
     */
    public void unsafeSet(List<Customer> allCustomers, Long currentId) {
        set(allCustomers);
        final Customer customer = findById(currentId);
        setCurrent(customer);
    }

    public Observable<Boolean> setCurrentCustomer(Long customerId, Boolean isLightAuth) {
        // The id is checked against the held list before any request, so an unknown id fails at
        // once with IllegalArgumentException.
        if (indexOf(customerId) == -1) {
            return Observable.error(new IllegalArgumentException("Customer with id=" + customerId + " not found"));
        }
        return api.setCurrentCustomer(customerId, isLightAuth)
                .map(response -> {
                    // The customer is looked up again after the response, so if the list was
                    // replaced meanwhile the current customer may become null.
                    final Customer customer = findById(customerId);
                    setCurrent(customer);
                    return true;
                });
    }

    public synchronized Customer getCurrent() {
        return current;
    }

    private synchronized void setCurrent(Customer customer) {
        this.current = customer;
    }

}
