// Stands in for the bank's servers: XML commands on the saved cards of other banks (remove_foreign_card) and the
// petition that blocks or unblocks one of the bank's own cards (create_card_locking_petition, carried out when signed).
package standin.bank;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.CreateCardLockingPetitionResponse;
import ru.cytanex.api.model.Card;

final class XmlCards {

    /** The document type of a card locking petition, as the app pre-signs and signs it. */
    static final String CARD_LOCKING = "card_locking_petition";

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

        // "suspended" blocks an open card for a while, "open" unblocks it; the card changes when the petition is signed
        x.on(ApiCommands.CREATE_CARD_LOCKING_PETITION, LOGGED_IN, (c, s) -> {
            Card card = bank.card(bank.customer(s), XmlRoutes.need(c.xa("petition", "card-id"), "card-id"));
            if (card == null || Boolean.TRUE.equals(card.foreignCard)) throw new XmlRoutes.Fault("CARD_NOT_FOUND", "Карта не найдена");
            String reason = XmlRoutes.need(c.xa("petition", "reason-type"), "reason-type");
            String from = "open".equals(reason) ? Card.STATE_SUSPENDED : "suspended".equals(reason) ? Card.STATE_OPEN : null;
            if (from == null) throw new XmlRoutes.Fault("INVALID_REASON", "Причина не поддерживается");
            if (!from.equals(card.state)) throw new XmlRoutes.Fault("INVALID_CARD_STATE", "Состояние карты не позволяет это сделать");
            Bank.Doc d = XmlDocuments.petition(bank, s, CARD_LOCKING);
            d.fields.put("cardId", card.id);
            d.fields.put("reasonType", reason);
            bank.docs.put(d.id, d);
            CreateCardLockingPetitionResponse r = new CreateCardLockingPetitionResponse();
            r.petition = new CreateCardLockingPetitionResponse.CardLockingPetition();
            r.petition.id = d.id;
            return r;
        });
    }

    /** Carries out a signed card locking petition; returns an error text to reject it. */
    static String lock(Bank bank, Bank.Doc d) {
        Card card = bank.card(bank.customers.get(d.customerId), d.fields.get("cardId"));
        boolean open = "open".equals(d.fields.get("reasonType"));
        if (card == null || !(open ? Card.STATE_SUSPENDED : Card.STATE_OPEN).equals(card.state)) {
            return "Состояние карты не позволяет это сделать";
        }
        card.state = open ? Card.STATE_OPEN : Card.STATE_SUSPENDED;
        card.stateDescription = open ? null : "Заблокирована клиентом";
        card.active = open;
        return null;
    }
}
