/*
 * Loads country phone codes from the session for a PmCountryPhoneField and picks the country that
 * matches a typed phone number. loadData turns each response into a dictionary entry on the io
 * scheduler and delivers the list, or an error message, to the layout on the main thread.
 * selectWithPhone runs the matching off the main thread and passes the result to the layout; the
 * result may be null. detach clears the session's country-code source before the presenter
 * detaches from its layout.
 */
package ru.fenrivex.physical.ui.widgets.country;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.widgets.country.utils.CountryPhoneDictionary;
import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;

public class CountryDictionaryPresenter extends Presenter<PmCountryPhoneField> {

    private final Session session;

    @Inject
    CountryDictionaryPresenter(Session session) {
        this.session = session;
    }

    @Override
    public void detach() {
        session.countryPhoneCodes().clear();
        super.detach();
    }

    public Subscription loadData() {
        return session
            .countryPhoneCodes()
            .firstOrLoad(false, false)
            .map(countryCodes -> {
                // A null or empty response becomes an empty list, not an error.
                if (countryCodes == null || countryCodes.isEmpty()) return new ArrayList<CountryPhoneDictionary>();
                List<CountryPhoneDictionary> dictionary = new ArrayList<>();
                for (PhoneCodesResponse country : countryCodes) {
                    // Entries without a dial code are left out of the dictionary.
                    if (TextUtils.isEmpty(country.dialCode)) continue;
                    String areaCodes = null;
                    if (country.areaCodes != null && !country.areaCodes.isEmpty())
                        areaCodes = String.join("|", country.areaCodes);
                    // The lowercased iso2 code becomes the id used in the flag URL. The dial code
                    // keeps only its digits, so "+7" becomes "7".
                    dictionary.add(
                        new CountryPhoneDictionary(
                            country.iso2.toLowerCase(),
                            country.name,
                            country.dialCode.replaceAll("[^0-9]", ""),
                            areaCodes
                        )
                    );
                }
                return dictionary;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<List<CountryPhoneDictionary>>() {
                @Override
                protected void callOnNext(PmCountryPhoneField layout, List<CountryPhoneDictionary> data) {
                    layout.onDataLoaded(data);
                }

                @Override
                protected void callOnError(PmCountryPhoneField layout, Throwable e, String message) {
                    layout.onLoadDataError(message);
                }
            });
    }

    Subscription selectWithPhone(final String phone, List<CountryPhoneDictionary> data) {
        return Observable.fromCallable(() -> {
            CountryPhoneDictionary bestMatchedCountry = null;
            // The entries are sorted by dial-code length, shortest first, so a later prefix match
            // from a longer code replaces a shorter one. An area-code match ends the search at
            // once, so it beats longer codes that come after it.
            for (CountryPhoneDictionary country : I
                .of(data)
                .sort((a, b) -> Integer.compare(a.getDialCode().length(), b.getDialCode().length()))
                .toList()
            ) {
                // The phone must start with the dial code followed by one of the area codes. For
                // phone "74951234567" with dial code "7" and area codes "495|499", the pattern
                // ^7(495|499).* matches and that country is chosen.
                if (!TextUtils.isEmpty(country.getAreaCodes()) && phone.matches(String.format("^%1$s(%2$s).*", country.getDialCode(), country.getAreaCodes()))) {
                    bestMatchedCountry = country;
                    break;
                }
                if (phone.startsWith(country.getDialCode())) bestMatchedCountry = country;
            }
            // Stays null if no dial code prefixes the phone. That null is then passed to
            // onItemSelected.
            return bestMatchedCountry;
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<CountryPhoneDictionary>() {
                @Override
                protected void callOnNext(PmCountryPhoneField layout, CountryPhoneDictionary dictionary) {
                    layout.onItemSelected(dictionary);
                }
            });
    }
}
