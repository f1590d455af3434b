// Stands in for the bank's servers: the directories a budget payment's form picks from (XML available_tax_statuses
// and available_tax_reason): the payer's status (field 101) and the payment's basis (field 106) as the treasury
// rules name them.
package standin.bank;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.AvailableTaxReasonResponse;
import ru.cytanex.api.http.AvailableTaxStatusesResponse;
import ru.cytanex.api.model.TaxItem;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;

/**
 * Both replies are fixed tables, the same for every session and request. Each holds only some of
 * the codes that the treasury rules define for fields 101 and 106.
 */
final class XmlTaxes {

    private static final String[][] STATUSES = {
            {"01", "Налогоплательщик (плательщик сборов) — юридическое лицо"},
            {"02", "Налоговый агент"},
            {"09", "Налогоплательщик — индивидуальный предприниматель"},
            {"13", "Налогоплательщик — физическое лицо"},
            {"24", "Плательщик — физическое лицо, уплачивающий страховые взносы и иные платежи"},
    };

    private static final String[][] REASONS = {
            {"ТП", "Платежи текущего года"},
            {"ЗД", "Добровольное погашение задолженности по истекшим периодам"},
            {"ТР", "Погашение задолженности по требованию налогового органа"},
            {"0", "Не указано"},
    };

    private XmlTaxes() {
    }

    static void register(XmlRoutes x) {
        x.on(ApiCommands.AVAILABLE_TAX_STATUSES, LOGGED_IN, (c, s) -> {
            AvailableTaxStatusesResponse r = new AvailableTaxStatusesResponse();
            r.list = items(STATUSES);
            return r;
        });
        x.on(ApiCommands.AVAILABLE_TAX_REASON, LOGGED_IN, (c, s) -> {
            AvailableTaxReasonResponse r = new AvailableTaxReasonResponse();
            r.list = items(REASONS);
            return r;
        });
    }

    private static List<TaxItem> items(String[][] table) {
        List<TaxItem> out = new ArrayList<>();
        for (String[] row : table) {
            TaxItem i = new TaxItem();
            i.key = row[0];
            i.value = row[1];
            out.add(i);
        }
        return out;
    }
}
