// Stands in for the bank's servers: what the product petitions need that the other route files don't serve: the
// branches that issue cards (agencies) and the card products (card_products) of the card issue petition, and the
// rules of the account closing petition (checked when it is saved, carried out when it is signed), and the
// conditions of a deposit the customer is about to open (deposit/conditions) and of a bonus account (account/conditions),
// and the metal account a signed petition for the metal deposit product opens.
package standin.bank;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.JsonObject;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.AgenciesResponse;
import ru.cytanex.api.http.CardProductsResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Agency;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.account.dto.AccountCondition;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CardProduct;
import ru.cytanex.api.model.DepositCalcAmount;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.model.DepositCalcTime;
import ru.cytanex.api.model.MetalContract;

final class ProductPetitions {

    /** The type of an account closing petition (CloseAccountPetition.PETITION_CODE). */
    static final String CLOSING_ACCOUNT = "closing_account";

    private ProductPetitions() {
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        // The bank's branches, one agency each; a branch serves customers, so it takes card issue petitions.
        x.on(ApiCommands.AGENCIES, LOGGED_IN, (c, s) -> {
            AgenciesResponse r = new AgenciesResponse();
            r.agencies = new ArrayList<>();
            for (Map<String, String> p : bank.seed.points) {
                if (!"branch".equals(p.get("type"))) continue;
                Agency a = new Agency();
                a.id = p.get("agency");
                a.branchId = p.get("agency");
                a.address = p.get("address");
                a.phone = p.get("phone");
                a.main = r.agencies.isEmpty();
                a.isIssueCard = true;
                r.agencies.add(a);
            }
            return r;
        });

        x.on(ApiCommands.CARD_PRODUCTS, LOGGED_IN, (c, s) -> {
            CardProductsResponse r = new CardProductsResponse();
            r.cardProducts = new ArrayList<>(bank.seed.cardProducts);
            return r;
        });
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        j.on("account/conditions", (c, s) -> bonusConditions(bank, bank.customer(s), c.j("accountNumber")));

        // The conditions of a deposit product for the amount and term chosen: its rate, term, and what the product allows.
        j.on("deposit/conditions", (c, s) -> {
            DepositCalcSettings product = null;
            for (DepositCalcSettings p : bank.seed.depositProducts) {
                if (p.id.equals(c.j("id"))) product = p;
            }
            if (product == null) throw new JsonRoutes.JsonFault(400, "DEPOSIT_NOT_FOUND", "Вклад не найден", "id");
            Double amount = Petitions.num(c.j("amount"));
            Integer days = Petitions.num(c.j("timeDays")) == null ? null : Petitions.num(c.j("timeDays")).intValue();
            DepositCalcTime time = null;
            for (DepositCalcTime t : product.times) {
                if (days == null || days.equals(t.getTimeDays())) time = time == null ? t : time;
            }
            DepositCalcAmount band = null;
            if (time != null && time.amounts != null) for (DepositCalcAmount a : time.amounts) {
                if (band == null && (amount == null || (a.min <= 0 || amount >= a.min) && (a.max <= 0 || amount <= a.max))) band = a;
            }
            if (band == null) throw new JsonRoutes.JsonFault(400, "CONDITIONS_NOT_FOUND", "Нет условий вклада для этой суммы и срока", "amount");
            String currency = c.j("currency") != null ? c.j("currency") : product.currency;
            StringBuilder text = new StringBuilder();
            text.append("Вклад «").append(product.name).append("»");
            if (amount != null) text.append(String.format(java.util.Locale.ROOT, " на сумму %.2f %s", amount, currency));
            text.append(" на ").append(time.getTimeDays()).append(" дн.");
            text.append("\nСтавка: ").append(band.rate).append("% годовых");
            boolean capitalization = Boolean.parseBoolean(c.j("capitalization"));
            text.append("\n").append(capitalization ? "Проценты прибавляются к сумме вклада" : product.capitalizationDesc);
            text.append("\n").append(product.replenishmentDesc);
            text.append("\n").append(product.partialRemovalDesc);
            JsonObject r = new JsonObject();
            r.addProperty("text", text.toString());
            return r;
        });
    }

    /**
     * The bonus program's conditions of a bonus account: the percent each pays, done when the customer made an
     * operation of its kind this month.
     */
    static java.util.List<AccountCondition> bonusConditions(Bank bank, Bank.CustomerData cd, String number) {
        Account a = bank.account(cd, number);
        if (a == null || !"bonus".equals(a.type)) throw new JsonRoutes.JsonFault(400, "ACCOUNT_NOT_FOUND", "Бонусный счёт не найден", "accountNumber");
        String month = Bank.today().substring(0, 7);
        java.util.List<AccountCondition> out = new ArrayList<>();
        for (AccountCondition program : bank.seed.bonusConditions) {
            AccountCondition c = new AccountCondition();
            c.code = program.code;
            c.percent = program.percent;
            for (Payment p : cd.history) {
                if (p.date == null || !p.date.startsWith(month)) continue;
                String kind = "in".equals(p.operationType) ? "inpayment" : "sbp".equals(p.operationType) ? "sbptransfer"
                        : p.payer != null && p.payer.card != null ? "cardtransfer" : null;
                if (program.code.equalsIgnoreCase(kind)) c.done = true;
            }
            out.add(c);
        }
        return out;
    }

    /** The name of the card product of that code, as the new card is called, or null. */
    static String cardProductName(Bank bank, String code) {
        for (CardProduct p : bank.seed.cardProducts) {
            if (p.productCode != null && p.productCode.equals(code)) return p.name;
        }
        return null;
    }

    /** The payment system of a new card: its product's brand, or the main card's for an additional card. */
    static String cardType(Bank bank, String code, Card main) {
        if (main != null) return main.type;
        for (CardProduct p : bank.seed.cardProducts) {
            if (p.productCode != null && p.productCode.equals(code)) {
                // the products' brand names the Russian system HANDYBANK; the cards call it MIR
                return CardProduct.BRAND_HANDYBANK.equals(p.brand) ? "MIR" : p.brand;
            }
        }
        return null;
    }

    /**
     * Opens a metal account when the deposit opening petition names the bank's metal deposit product
     * (ibank.metal.deposit.id): a new metal contract with one account in the product's metal, listed among the
     * customer's accounts as the seed's; the document's metal is credited to it. False for any other deposit.
     */
    static boolean openMetalAccount(Bank bank, Bank.CustomerData cd, Bank.Doc d) {
        com.google.gson.JsonElement metalId = bank.seed.configParams.get("ibank.metal.deposit.id");
        if (metalId == null || !metalId.getAsString().equals(d.fields.get("depositTypeId"))) return false;
        DepositCalcSettings product = null;
        for (DepositCalcSettings p : bank.seed.depositProducts) {
            if (p.id.equals(metalId.getAsString())) product = p;
        }
        Account from = bank.account(cd, d.fields.get("accountFrom"));
        Account a = new Account();
        a.id = bank.nextId();
        a.currency = d.payment.currency;
        a.number = "20309" + a.currency + String.format(java.util.Locale.ROOT, "%012d", Long.parseLong(a.id));
        a.name = product != null ? product.name : "Металлический счёт";
        a.type = Account.TYPE_METAL;
        a.kind = Account.KIND_PASSIVE;
        a.balance = 0.0;
        a.availableBalance = 0.0;
        a.state = Account.STATE_OPEN;
        a.openDate = Bank.today();
        a.branchId = from != null ? from.branchId : null;
        a.allowInPayments = true;
        a.allowOutPayments = true;
        a.cardAccount = false;
        MetalContract m = new MetalContract();
        m.contractNumber = "ОМС-" + a.id;
        m.openDate = Bank.today();
        m.comment = "Обезличенный металлический счёт";
        m.accounts = new ArrayList<>();
        m.accounts.add(a);
        cd.metalContracts.add(m);
        cd.accounts.add(a);
        d.creditAccount = a.number;
        return true;
    }

    /** Checks a product petition when it is saved; a fault refuses it before anything is signed. */
    static void prepare(Bank bank, Bank.Doc d) {
        if (!CLOSING_ACCOUNT.equals(d.type)) return;
        Bank.CustomerData cd = bank.customers.get(d.customerId);
        Account a = bank.account(cd, d.fields.get("accountNumber"));
        if (a == null || "closed".equals(a.state)) throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт не найден или уже закрыт");
        if (!Boolean.parseBoolean(d.fields.get("agreeToTerms"))) {
            throw new XmlRoutes.Fault("TERMS_NOT_ACCEPTED", "Подтвердите согласие с условиями закрытия счёта");
        }
        for (Card card : cd.cards) {
            if (a.number.equals(card.mainAccount) && !"closed".equals(card.state)) {
                throw new XmlRoutes.Fault("ACCOUNT_HAS_CARDS", "К счёту выпущены карты: сначала закройте их");
            }
        }
        // the petition names no account for the rest: only an account with nothing on it can be closed
        if (a.balance != null && a.balance != 0) {
            throw new XmlRoutes.Fault("ACCOUNT_NOT_EMPTY", "На счёте остались средства: переведите их до закрытия счёта");
        }
    }

    /** Carries out a product petition when it is signed; returns an error text to reject it. */
    static String execute(Bank bank, Bank.Doc d) {
        if (!CLOSING_ACCOUNT.equals(d.type)) return null;
        Bank.CustomerData cd = bank.customers.get(d.customerId);
        Account a = bank.account(cd, d.fields.get("accountNumber"));
        if (a == null || "closed".equals(a.state)) return "Счёт не найден или уже закрыт";
        if (a.balance != null && a.balance != 0) return "На счёте остались средства";
        a.state = Account.STATE_CLOSED;
        a.allowInPayments = false;
        a.allowOutPayments = false;
        return null;
    }
}
