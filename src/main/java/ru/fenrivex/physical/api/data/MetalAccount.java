/*
 * Pairs a metal contract with its account in one serializable value; both fields are fixed at
 * construction.
 */
package ru.fenrivex.physical.api.data;

import java.io.Serializable;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.MetalContract;

public class MetalAccount implements Serializable {

    public final MetalContract contract;
    public final Account account;

    public MetalAccount(MetalContract contract, Account account) {
        this.contract = contract;
        this.account = account;
    }

}
