// Stands in for the bank's servers: XML commands on the saved cards of other banks (remove_foreign_card).
package standin.bank;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.model.Card;

final class XmlCards {

    private XmlCards() {
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        x.on(ApiCommands.REMOVE_FOREIGN_CARD, LOGGED_IN, (c, s) -> {
            // only a card of another bank that the customer saved can be removed; the bank's own cards stay
            Bank.CustomerData cd = bank.customer(s);
            Card card = bank.card(cd, XmlRoutes.need(c.q("card_number"), "card_number"));
            if (card == null || !Boolean.TRUE.equals(card.foreignCard)) {
                throw new XmlRoutes.Fault("CARD_NOT_FOUND", "Карта не найдена");
            }
            cd.cards.remove(card);
            return XmlRoutes.ok();
        });
    }
}
