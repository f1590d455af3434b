// Stands in for the bank's servers: the JSON API's currency operations. The dictionaries the currency transfer form
// searches (SWIFT banks and countries from the seed's "dictionaries", currencies from its "currencies"), the country of
// a SWIFT code, the bank's fee for a foreign-currency transfer, and the customer's currency transfer templates.
package standin.bank;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.cytanex.apijson.currencytransfer.fee.http.responses.CurrencyTransferFeeResponse;
import ru.cytanex.apijson.dictionary.SelectionResponse;
import ru.cytanex.apijson.items.dto.CurrencyPaymentTemplate;
import ru.cytanex.apijson.utils.http.response.CountryBySwiftResponse;

final class JsonCurrency {

    /** The bank's fee for a foreign-currency transfer: 0.2% of the amount, 20..200 in the transfer's currency. */
    private static final double FEE_RATE = 0.002, FEE_MIN = 20, FEE_MAX = 200;

    private JsonCurrency() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        // a page of a dictionary's rows whose search fields hold the query and whose values match the filter
        j.on("dictionary/selection", (c, s) -> {
            JsonObject req = c.jsonObject();
            String query = str(req, "query");
            String needle = query == null ? null : query.toLowerCase(Locale.ROOT);
            int offset = req.has("offset") && !req.get("offset").isJsonNull() ? req.get("offset").getAsInt() : 0;
            int max = req.has("max") && !req.get("max").isJsonNull() ? req.get("max").getAsInt() : 20;
            List<String> searchFields = new ArrayList<>();
            if (req.has("searchField") && req.get("searchField").isJsonArray()) {
                for (JsonElement e : req.getAsJsonArray("searchField")) searchFields.add(e.getAsString());
            }
            JsonObject filter = req.has("filtringArg") && req.get("filtringArg").isJsonObject() ? req.getAsJsonObject("filtringArg") : new JsonObject();
            List<HashMap<String, String>> found = new ArrayList<>();
            for (Map<String, String> row : rows(bank, str(req, "dictName"))) {
                if (!matchesFilter(row, filter)) continue;
                if (needle != null && !needle.isEmpty() && !holds(row, searchFields, needle)) continue;
                found.add(new HashMap<>(row));
            }
            SelectionResponse r = new SelectionResponse();
            r.countRow = found.size();
            r.data = new ArrayList<>();
            for (int i = Math.max(0, offset); i < found.size() && r.data.size() < max; i++) r.data.add(found.get(i));
            return r;
        });

        // the country of the bank with this SWIFT code: the code's letters 5-6 are the country's ISO code
        j.on("utils/country_by_swift", (c, s) -> {
            Map<String, String> swift = swiftBank(bank, c.q("swift"));
            if (swift == null) throw new JsonRoutes.JsonFault(404, "SWIFT_NOT_FOUND", "Банк с таким SWIFT-кодом не найден", "swift");
            String iso2 = swift.get("swift").substring(4, 6);
            for (Map<String, String> country : rows(bank, "country")) {
                if (iso2.equalsIgnoreCase(country.get("two_letters_code"))) {
                    CountryBySwiftResponse r = new CountryBySwiftResponse();
                    r.name = country.get("name");
                    r.englishName = country.get("english_name");
                    r.digitCode = country.get("digit_code");
                    return r;
                }
            }
            throw new JsonRoutes.JsonFault(404, "COUNTRY_NOT_FOUND", "Страна банка не найдена", "swift");
        });

        // what the transfer will cost; refused when the payer's account cannot cover the amount and the fee
        j.on("currency_transfer/fee", (c, s) -> {
            JsonObject req = c.jsonObject();
            JsonObject fields = req.has("fields") && req.get("fields").isJsonObject() ? req.getAsJsonObject("fields") : new JsonObject();
            Double amount = Petitions.num(str(fields, "amount"));
            if (amount == null || amount <= 0) throw JsonRoutes.bad("INVALID_AMOUNT", "Укажите сумму больше нуля", "amount");
            Bank.CustomerData cd = bank.customer(s);
            String payer = str(fields, "payerAccount");
            Double available = payer == null ? null : bank.available(cd, payer);
            if (available == null) throw JsonRoutes.bad("ACCOUNT_NOT_FOUND", "Счёт списания не найден", "payer_account");
            String currency = str(fields, "currency") != null ? str(fields, "currency") : bank.currencyOf(cd, payer);
            double fee = fee(amount);
            // the transfer and its fee are both paid from the payer's account (Petitions.prepare)
            if (available < amount + fee) {
                throw JsonRoutes.bad("INSUFFICIENT_FUNDS", "Недостаточно средств на счёте для перевода и комиссии", "amount");
            }
            CurrencyTransferFeeResponse r = new CurrencyTransferFeeResponse();
            r.amount = BigDecimal.valueOf(fee);
            r.currency = currency;
            return r;
        });

        // templates saved from the customer's signed currency transfers (petitions/save with itemCode currency_template)
        j.on("items/currency_template", (c, s) -> {
            List<CurrencyPaymentTemplate> out = new ArrayList<>();
            for (Bank.Doc d : bank.docs.values()) {
                if (d.customerId != s.customerId || !"currency_template".equals(d.type)) continue;
                CurrencyPaymentTemplate t = new CurrencyPaymentTemplate();
                t.code = d.id;
                t.label = d.fields.getOrDefault("name", d.id);
                t.type = "currency_transfer";
                t.iconCode = "currency_transfer";
                out.add(t);
            }
            return out;
        });
    }

    /** The fee the bank takes for a transfer of this amount. */
    static double fee(double amount) {
        return Bank.round(Math.min(FEE_MAX, Math.max(FEE_MIN, amount * FEE_RATE)));
    }

    /** A dictionary's rows: currencies from the bank's currencies, the others from the seed. */
    private static List<Map<String, String>> rows(Bank bank, String dictName) {
        if ("currency".equals(dictName)) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map.Entry<String, String[]> e : bank.seed.currencies.entrySet()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("digit_code", e.getValue()[1]);
                m.put("three_letters_code", e.getKey());
                m.put("name", e.getValue()[0]);
                m.put("name1", e.getValue()[0]);
                out.add(m);
            }
            return out;
        }
        List<Map<String, String>> rows = dictName == null ? null : bank.seed.dictionaries.get(dictName);
        return rows == null ? new ArrayList<>() : rows;
    }

    static Map<String, String> swiftBank(Bank bank, String code) {
        if (code == null) return null;
        for (Map<String, String> row : rows(bank, "swift")) {
            if (code.trim().equalsIgnoreCase(row.get("swift"))) return row;
        }
        return null;
    }

    /** A filter value the row holds differently excludes it; a key the row lacks does not. */
    private static boolean matchesFilter(Map<String, String> row, JsonObject filter) {
        for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
            String v = row.get(e.getKey());
            if (v != null && !e.getValue().isJsonNull() && !v.equalsIgnoreCase(e.getValue().getAsString())) return false;
        }
        return true;
    }

    private static boolean holds(Map<String, String> row, List<String> fields, String needle) {
        for (Map.Entry<String, String> e : row.entrySet()) {
            if ((fields.isEmpty() || fields.contains(e.getKey())) && e.getValue() != null
                    && e.getValue().toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        return false;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : null;
    }
}
