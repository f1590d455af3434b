// Stands in for the bank's servers: the JSON API's notification lists and counts (user's and customer's, read flags)
// and the accounts' tariff plans.
package standin.bank;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;
import ru.cytanex.apijson.push.lists.http.responses.UnreadCountResponse;
import ru.cytanex.apijson.tariffs.responses.AccountTariff;
import ru.cytanex.apijson.tariffs.responses.CurrentTariffResponse;
import ru.cytanex.apijson.tariffs.responses.NextTariffResponse;

final class JsonNotices {

    interface Owner {
        List<NotificationItem> of(Bank.Session s);
    }

    private JsonNotices() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;
        notices(j, "user/notification/", s -> s.user.notices);
        notices(j, "customer/notification/", s -> bank.customer(s).notices);

        j.on("tariff_plan/current_tariff", (c, s) -> {
            Account a = account(bank, s, c.j("accountNumber"));
            CurrentTariffResponse r = new CurrentTariffResponse();
            r.name = a.tariffPlan == null ? null : a.tariffPlan.name;
            r.code = code(bank, r.name);
            r.changeable = bank.seed.tariffs.size() > 1;
            return r;
        });

        // a change of plan is a petition of the bank's: the last one for this account
        j.on("tariff_plan/next_tariff", (c, s) -> {
            Account a = account(bank, s, c.j("accountNumber"));
            NextTariffResponse r = new NextTariffResponse();
            for (Bank.Doc d : bank.docs.values()) {
                if (d.customerId == s.customerId && a.number.equals(d.fields.get("account")) && d.fields.containsKey("tariffCode")) {
                    r.code = d.fields.get("tariffCode");
                    r.name = tariff(bank, r.code, "name");
                    r.petitionNumber = d.number;
                    r.petitionDate = d.createDate;
                    r.state = XmlDocuments.PROCESSED.equals(d.state) ? "ACCEPTED" : d.state;
                }
            }
            return r;
        });

        j.on("tariff_plan/list", (c, s) -> {
            Account a = account(bank, s, c.j("number"));
            List<AccountTariff> out = new ArrayList<>();
            for (java.util.Map<String, String> t : bank.seed.tariffs) {
                AccountTariff at = new AccountTariff();
                at.code = t.get("code");
                at.name = t.get("name");
                at.description = t.get("description");
                at.kind = t.get("kind");
                at.isCurrent = a.tariffPlan != null && at.name.equals(a.tariffPlan.name);
                out.add(at);
            }
            return out;
        });
    }

    private static void notices(JsonRoutes j, String path, Owner owner) {
        j.on(path + "list", (c, s) -> {
            List<NotificationItem> all = new ArrayList<>(owner.of(s));
            all.sort((a, b) -> String.valueOf(b.date).compareTo(String.valueOf(a.date)));
            int offset = c.qInt("offset", 0);
            return XmlInfo.page(all.subList(Math.min(offset, all.size()), all.size()), 0, c.qInt("max", 20));
        });
        j.on(path + "unread_count", (c, s) -> {
            UnreadCountResponse r = new UnreadCountResponse();
            r.count = (int) owner.of(s).stream().filter(n -> Boolean.TRUE.equals(n.unread)).count();
            return r;
        });
        // state "read" or "unread"
        j.on(path + "set_unread_state", (c, s) -> {
            String id = c.j("id");
            for (NotificationItem n : owner.of(s)) {
                if (String.valueOf(n.id).equals(id)) {
                    n.unread = "unread".equalsIgnoreCase(c.j("state"));
                    return JsonRoutes.success();
                }
            }
            throw new JsonRoutes.JsonFault(404, "NOT_FOUND", "Уведомление не найдено", "id");
        });
        j.on(path + "set_all_unread_state", (c, s) -> {
            for (NotificationItem n : owner.of(s)) n.unread = "unread".equalsIgnoreCase(c.j("state"));
            return JsonRoutes.success();
        });
    }

    private static Account account(Bank bank, Bank.Session s, String number) {
        Account a = bank.account(bank.customer(s), number);
        if (a == null) throw new JsonRoutes.JsonFault(404, "ACCOUNT_NOT_FOUND", "Счёт не найден", "accountNumber");
        return a;
    }

    /** Accounts name their plan; the seed's plans give its code. */
    private static String code(Bank bank, String name) {
        for (java.util.Map<String, String> t : bank.seed.tariffs) {
            if (t.get("name").equals(name)) return t.get("code");
        }
        return null;
    }

    private static String tariff(Bank bank, String code, String key) {
        for (java.util.Map<String, String> t : bank.seed.tariffs) {
            if (t.get("code").equals(code)) return t.get(key);
        }
        return null;
    }
}
