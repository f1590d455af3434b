// Stands in for the bank's servers: the product screens' JSON paths the other route files don't serve
// (the requisites of an account, as the currency account's properties tab asks for them).
package standin.bank;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.account.dto.AccountRequisite;

final class ProductRoutes {

    private ProductRoutes() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        // The requisites of one of the customer's accounts, one code/name/value row each; "number" is the account.
        j.on("account/requisites/get", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            Account a = bank.account(cd, c.j("number"));
            if (a == null) throw new JsonRoutes.JsonFault(400, "ACCOUNT_NOT_FOUND", "Счёт не найден", "number");
            List<AccountRequisite> rows = new ArrayList<>();
            rows.add(row("number", "Номер счёта", a.number));
            rows.add(row("currency", "Валюта", a.currency));
            rows.add(row("beneficiary", "Получатель", cd.customer.name));
            if (cd.details != null && cd.details.englishName != null) {
                rows.add(row("beneficiaryEng", "Получатель (лат.)", cd.details.englishName));
            }
            rows.add(row("inn", "ИНН", cd.customer.inn));
            rows.add(row("bank", "Банк", bank.seed.bankName));
            rows.add(row("bic", "БИК", bank.seed.bankBic));
            rows.add(row("corrAccount", "Корр. счёт", bank.seed.bankCorrAccount));
            return rows;
        });
    }

    private static AccountRequisite row(String code, String name, String value) {
        AccountRequisite r = new AccountRequisite();
        r.code = code;
        r.name = name;
        r.value = value;
        return r;
    }
}
