/*
 * Copies a counterparty's inn, kpp, name, account number and bank BIC into a new Payee, building a
 * new Account and Bank to hold the last two; other fields keep their defaults.
 */
package ru.fenrivex.physical.utils;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Payee;
import ru.cytanex.apijson.gisgmp.dto.Counterparty;

public final class JsonToXmlMapping {

    public static Payee jsonCounterpartyToPaymentPayee(Counterparty counterparty) {
        Payee payee = new Payee();
        payee.inn = counterparty.inn;
        payee.kpp = counterparty.kpp;
        payee.name = counterparty.name;
        Account acc = new Account();
        acc.number = counterparty.account;
        acc.bank = new Bank();
        acc.bank.bic = counterparty.bankBic;
        payee.account = acc;
        return payee;
    }

}
