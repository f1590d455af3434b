// Stands in for the bank's servers: json/payment/payee_requisites, where a transfer to a client of this bank by card
// number or by phone goes: the account of the card, or the account the phone's owner takes transfers on.
package standin.bank;

import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.payment.http.responses.PaymentPayeeRequisitesResponse;

final class JsonPayeeRequisites {

    private JsonPayeeRequisites() {
    }

    static void register(JsonRoutes j) {
        j.on("payment/payee_requisites", (c, s) -> {
            // The app's phone form sends the phone's ten digits in cardPan too.
            String pan = c.j("cardPan") == null ? null : c.j("cardPan").replaceAll("\\D", "");
            String phone = c.j("phoneNumber") != null ? c.j("phoneNumber") : pan;
            for (Bank.CustomerData cd : j.bank.customers.values()) {
                Card card = j.bank.card(cd, pan);
                if (card != null && !"closed".equalsIgnoreCase(card.state)) return requisites(card.mainAccount, cd);
            }
            Bank.CustomerData payee = phone == null ? null : Petitions.byPhone(j.bank, phone);
            if (payee == null || Petitions.sbpAccount(payee) == null) {
                throw new JsonRoutes.JsonFault(404, "PAYEE_NOT_FOUND", "Получатель не найден среди клиентов банка",
                        c.j("phoneNumber") != null ? "phoneNumber" : "cardPan");
            }
            return requisites(Petitions.sbpAccount(payee), payee);
        });
    }

    private static PaymentPayeeRequisitesResponse requisites(String account, Bank.CustomerData payee) {
        PaymentPayeeRequisitesResponse r = new PaymentPayeeRequisitesResponse();
        r.account = account;
        r.name = payee.customer.name;
        return r;
    }
}
