/*
 * Reads allowed_customers_accounts as a two-level tree: a customers wrapper of customer entries,
 * each carrying identity attributes with its accounts inline beneath it. The nested Account here
 * is its own type, separate from the model Account used in other replies.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "allowed_customers_accounts")
public class AllowedCustomersAccountsResponse extends HttpModel {

    /**
     * Wrapped list: an absent customers element leaves this null, while an empty one gives an
     * empty list.
     */
    @ElementList(name = "customers", entry = "customer", required = false)
    public List<Customer> customers;

    @Root
    public static class Customer implements Serializable {

        @Attribute(name = "id", required = false)
        public Long id;

        @Attribute(name = "type", required = false)
        public String type;

        @Attribute(name = "inn", required = false)
        public String inn;

        @Attribute(name = "kpp", required = false)
        public String kpp;

        @Attribute(name = "name", required = false)
        public String name;

        /**
         * Inline, so the account tags sit directly inside the customer tag with no wrapper.
         */
        @ElementList(entry = "account", inline = true, required = false)
        public List<Account> accounts;

    }

    /**
     * Flags and balance map to boxed Boolean and Double, so a missing attribute yields null and
     * unboxing needs a null check first.
     */
    @Root
    public static class Account implements Serializable {

        @Attribute(name = "bic", required = false)
        public String bic;

        @Attribute(name = "number", required = false)
        public String number;

        @Attribute(name = "name", required = false)
        public String name;

        @Attribute(name = "currency", required = false)
        public String currency;

        @Attribute(name = "card_account", required = false)
        public Boolean cardAccount;

        @Attribute(name = "available_balance", required = false)
        public Double availableBalance;

        @Attribute(name = "allow_out_payments", required = false)
        public Boolean allowOutPayments;

        @Attribute(name = "allow_in_payments", required = false)
        public Boolean  allowInPayments;

    }

}
