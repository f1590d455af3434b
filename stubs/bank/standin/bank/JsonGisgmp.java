// Stands in for the bank's servers: state charges and fines (GIS GMP, json/gisgmp/...). A request looks the
// treasury's charges (seed "charges") up by the payer's INN, a UIN or a document; the found charges are listed by
// request, and a charge counts as paid once an executed document carries its UIN.
package standin.bank;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonObject;

import ru.cytanex.apijson.gisgmp.dto.Counterparty;
import ru.cytanex.apijson.gisgmp.dto.TaxData;
import ru.cytanex.apijson.gisgmp.http.responses.GisGmpCreateResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;

final class JsonGisgmp {

    /** One search the customer made: what was looked up and the charges (seed indexes) it found. */
    private static final class Search {
        long id;
        long customerId;
        String created;
        String type;
        String value;
        String documentType;
        final List<Integer> found = new ArrayList<>();
    }

    private JsonGisgmp() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;
        // this bank's searches, newest last
        List<Search> searches = new ArrayList<>();

        j.on("gisgmp/charges/create_request", (c, s) -> {
            JsonObject req = c.jsonObject();
            String value = c.j("documentNumber");
            String type = c.j("gisGmpRequestType");
            if (value == null || value.trim().isEmpty()) throw JsonRoutes.bad("FIELD_REQUIRED", "Не указан номер документа", "documentNumber");
            if (type == null || type.trim().isEmpty()) throw JsonRoutes.bad("FIELD_REQUIRED", "Не указан вид поиска", "gisGmpRequestType");
            value = value.trim();
            if (type.startsWith("uin") && value.length() != 20 && value.length() != 25) {
                throw JsonRoutes.bad("INVALID_UIN", "УИН состоит из 20 или 25 знаков", "documentNumber");
            }
            if ("inn".equals(type) && !value.matches("\\d{10}|\\d{12}")) {
                throw JsonRoutes.bad("INVALID_INN", "ИНН состоит из 10 или 12 цифр", "documentNumber");
            }
            Search search = new Search();
            search.id = searches.size() + 1;
            search.customerId = s.customerId;
            search.created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
            search.type = type;
            search.value = value;
            search.documentType = req.has("documentType") && !req.get("documentType").isJsonNull() ? req.get("documentType").getAsString() : null;
            for (int i = 0; i < bank.seed.charges.size(); i++) {
                if (matches(bank.seed.charges.get(i), type, value)) search.found.add(i);
            }
            searches.add(search);
            GisGmpCreateResponse r = new GisGmpCreateResponse();
            r.requestId = String.valueOf(search.id);
            r.success = true;
            return r;
        });

        // the values the customer searched by before, by kind, for the form's suggestions
        j.on("gisgmp/history/list", (c, s) -> {
            GisgmpHistoryResponse r = new GisgmpHistoryResponse();
            r.inn = new ArrayList<>();
            r.uinTax = new ArrayList<>();
            r.uinRoadRules = new ArrayList<>();
            r.uinOther = new ArrayList<>();
            r.snils = new ArrayList<>();
            r.driverLicense = new ArrayList<>();
            r.registrationNumber = new ArrayList<>();
            r.personDoc = new ArrayList<>();
            Map<String, List<String>> byType = new HashMap<>();
            byType.put("inn", r.inn);
            byType.put("uinTax", r.uinTax);
            byType.put("uinRoadRules", r.uinRoadRules);
            byType.put("uinOther", r.uinOther);
            byType.put("snils", r.snils);
            byType.put("driverLicense", r.driverLicense);
            byType.put("registrationNumber", r.registrationNumber);
            byType.put("personDoc", r.personDoc);
            for (Search x : searches) {
                List<String> list = byType.get(x.type);
                if (x.customerId == s.customerId && list != null && !list.contains(x.value)) list.add(x.value);
            }
            return r;
        });

        j.on("gisgmp/request_list", (c, s) -> {
            JsonObject req = c.jsonObject();
            List<GisgmpRequest> out = new ArrayList<>();
            for (int i = searches.size() - 1; i >= 0; i--) {
                Search x = searches.get(i);
                if (x.customerId != s.customerId) continue;
                GisgmpRequest r = new GisgmpRequest();
                r.id = x.id;
                r.dateCreated = x.created;
                r.documentType = x.type;
                r.documentNumber = x.value;
                r.description = label(x.type) + " " + x.value;
                r.finesCount = x.found.size();
                r.state = "DONE";
                r.stateInfo = "Выполнен";
                out.add(r);
            }
            return page(out, req);
        });

        // the charges one search found, or with no search id every charge the customer's searches found
        j.on("gisgmp/fine_list", (c, s) -> {
            JsonObject req = c.jsonObject();
            long requestId = req.has("requestId") && !req.get("requestId").isJsonNull() ? req.get("requestId").getAsLong() : 0;
            Map<Integer, Boolean> found = new LinkedHashMap<>();
            for (Search x : searches) {
                if (x.customerId != s.customerId || requestId != 0 && x.id != requestId) continue;
                for (Integer i : x.found) found.put(i, true);
            }
            if (requestId != 0 && searches.stream().noneMatch(x -> x.id == requestId && x.customerId == s.customerId)) {
                throw new JsonRoutes.JsonFault(404, "REQUEST_NOT_FOUND", "Запрос не найден", "requestId");
            }
            List<GisgmpCharge> out = new ArrayList<>();
            for (Integer i : found.keySet()) out.add(charge(bank, i));
            return page(out, req);
        });
    }

    /** What the search was by, as the request list names it. */
    private static String label(String type) {
        switch (type) {
            case "inn":
                return "ИНН";
            case "snils":
                return "СНИЛС";
            case "driverLicense":
                return "Водительское удостоверение";
            case "registrationNumber":
                return "Свидетельство о регистрации ТС";
            case "personDoc":
                return "Документ";
            default:
                return "УИН";
        }
    }

    private static boolean matches(Map<String, String> charge, String type, String value) {
        switch (type) {
            case "inn":
                return value.equals(charge.get("payerInn"));
            case "uinTax":
            case "uinRoadRules":
            case "uinOther":
                return value.equals(charge.get("uin"));
            default:
                // documents the charge was issued against (snils, driverLicense, registrationNumber, personDoc)
                return value.equals(charge.get(type));
        }
    }

    private static GisgmpCharge charge(Bank bank, int index) {
        Map<String, String> m = bank.seed.charges.get(index);
        GisgmpCharge r = new GisgmpCharge();
        r.id = (long) index + 1;
        r.uin = m.get("uin");
        r.billDate = m.get("date");
        r.currency = "RUB";
        r.amountToPay = Double.valueOf(m.get("amount"));
        r.totalAmount = r.amountToPay;
        r.purpose = m.get("purpose");
        r.payerId = m.get("payerInn");
        r.isPaid = paid(bank, r.uin);
        r.payee = new Counterparty();
        r.payee.name = m.get("payeeName");
        r.payee.inn = m.get("payeeInn");
        r.payee.kpp = m.get("payeeKpp");
        r.payee.account = m.get("payeeAccount");
        r.payee.bankBic = m.get("bic");
        r.tax = new TaxData();
        r.tax.kbk = m.get("kbk");
        r.tax.okato = m.get("oktmo");
        r.tax.status = m.get("status");
        // A charge is paid by its UIN: the basis, period and document fields (106-109) are then "0".
        r.tax.reasonCode = "0";
        r.tax.period = "0";
        r.tax.documentNumber = "0";
        r.tax.documentDate = "0";
        return r;
    }

    /** Whether an executed document paid the charge of this UIN. */
    private static boolean paid(Bank bank, String uin) {
        for (Bank.Doc d : bank.docs.values()) {
            if (XmlDocuments.PROCESSED.equals(d.state) && d.payment != null && uin.equals(d.payment.uin)) return true;
        }
        return false;
    }

    private static <T> List<T> page(List<T> all, JsonObject req) {
        int offset = req.has("offset") && !req.get("offset").isJsonNull() ? req.get("offset").getAsInt() : 0;
        int max = req.has("max") && !req.get("max").isJsonNull() ? req.get("max").getAsInt() : all.size();
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + max)));
    }
}
