// Stands in for the bank's servers: the product catalogue (loan and deposit products), the state of the customer's
// loan petitions and the choice of the default card.
package standin.bank;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.CheckLoansPetitionStateResponse;
import ru.cytanex.api.http.DepositCalcSettingsResponse;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.model.Card;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;

final class ProductCatalog {

    /** The type of a loan issue petition (LoanOpeningPetition.PETITION_CODE). */
    private static final String LOAN_ISSUE = "LOAN_ISSUE_FL";

    private ProductCatalog() {
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        x.on(ApiCommands.LOAN_CALC_SETTINGS, LOGGED_IN, (c, s) -> {
            LoanCalcSettingsResponse r = new LoanCalcSettingsResponse();
            r.loans = new LoanCalcSettingsResponse.Loans();
            r.loans.loans = new ArrayList<>(bank.seed.loanProducts);
            r.loans.docs = new ArrayList<>(bank.seed.loanDocs);
            return r;
        });

        x.on(ApiCommands.DEPOSIT_CALC_SETTINGS, LOGGED_IN, (c, s) -> {
            DepositCalcSettingsResponse r = new DepositCalcSettingsResponse();
            r.deposits = new ArrayList<>(bank.seed.depositProducts);
            return r;
        });

        // The customer's loan issue petitions, newest first, a page of len at a time.
        x.on(ApiCommands.CHECK_LOANS_PETITION_STATE, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String status = c.q("status");
            String from = c.q("from");
            List<CheckLoansPetitionStateResponse.Petition> all = new ArrayList<>();
            for (Bank.Doc d : bank.docs.values()) {
                if (d.customerId != cd.customer.id || !LOAN_ISSUE.equals(d.type)) continue;
                if (status != null && !status.isEmpty() && !status.equals(d.state)) continue;
                if (from != null && !from.isEmpty() && d.createDate != null && d.createDate.compareTo(from) < 0) continue;
                CheckLoansPetitionStateResponse.Petition p = new CheckLoansPetitionStateResponse.Petition();
                String sum = d.fields.get("sum");
                p.amount = sum == null || sum.isEmpty() ? null : Double.valueOf(sum.replace(',', '.').replace(" ", ""));
                p.petitionDate = d.createDate;
                p.state = d.state;
                p.stateDesc = bank.seed.stateInfos.getOrDefault(d.state, d.state);
                all.add(0, p);
            }
            int len = c.qInt("len", all.size());
            int page = c.qInt("page", 0);
            CheckLoansPetitionStateResponse r = new CheckLoansPetitionStateResponse();
            r.petitions = new ArrayList<>();
            for (int i = page * len; i < all.size() && i < (page + 1) * len; i++) r.petitions.add(all.get(i));
            return r;
        });
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        // One card of the customer is the default for payments.
        j.on("card/default", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            JsonObject req = c.jsonObject();
            String id = req.has("cardId") && !req.get("cardId").isJsonNull() ? req.get("cardId").getAsString() : null;
            Card card = bank.card(cd, id);
            if (card == null) throw new JsonRoutes.JsonFault(400, "CARD_NOT_FOUND", "Карта не найдена", "cardId");
            for (Card other : cd.cards) other.defaultCard = other == card;
            return JsonRoutes.success();
        });
    }
}
