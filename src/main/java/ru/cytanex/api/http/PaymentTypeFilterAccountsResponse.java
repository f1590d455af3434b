/*
 * Reads the account entries inside the accounts wrapper as plain strings, leaving the list null
 * when the wrapper is missing.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "payment_type_filter_accounts")
public class PaymentTypeFilterAccountsResponse extends HttpModel {
    @ElementList(entry = "account", name = "accounts", required = false)
    public List<String> accounts;
}
