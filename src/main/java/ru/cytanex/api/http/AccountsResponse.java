/*
 * Reads an accounts reply whose account entries sit directly under the root, since the list is
 * inline with no wrapper.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.Account;

@Root(name = "accounts")
public class AccountsResponse extends HttpModel {

    @ElementList(entry = "account", inline = true, required = false)
    public List<Account> accounts;
}
