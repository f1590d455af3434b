// Stands in for the bank's servers: the JSON API's dictionary of countries' telephone dial codes, which the app's
// phone fields (transfers by phone, SBP) load to split a full number into the country and the number.
package standin.bank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;

final class JsonPhoneCodes {

    /** iso2, name, dial code, area codes ("|"-separated, or null), priority: the countries the bank transfers to. */
    private static final String[][] COUNTRIES = {
            {"RU", "Россия", "+7", null, "1"},
            {"KZ", "Казахстан", "+7", "6|7", "2"},
            {"BY", "Беларусь", "+375", null, "3"},
            {"AM", "Армения", "+374", null, "4"},
            {"KG", "Киргизия", "+996", null, "5"},
            {"UZ", "Узбекистан", "+998", null, "6"},
            {"TJ", "Таджикистан", "+992", null, "7"},
    };

    private JsonPhoneCodes() {
    }

    static void register(JsonRoutes j) {
        j.on("country/phone_codes", (c, s) -> {
            List<PhoneCodesResponse> out = new ArrayList<>();
            for (String[] row : COUNTRIES) {
                PhoneCodesResponse r = new PhoneCodesResponse();
                r.iso2 = row[0];
                r.name = row[1];
                r.dialCode = row[2];
                r.areaCodes = row[3] == null ? null : Arrays.asList(row[3].split("\\|"));
                r.priority = Integer.valueOf(row[4]);
                out.add(r);
            }
            return out;
        });
    }
}
