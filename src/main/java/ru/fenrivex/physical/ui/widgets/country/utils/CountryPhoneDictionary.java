/*
 * Holds one country's phone-code entry: an identifier, a display name, a dial code and area codes,
 * all fixed at construction, plus one mutable flag that records whether its icon failed to load.
 */
package ru.fenrivex.physical.ui.widgets.country.utils;

public class CountryPhoneDictionary {
    private final String iso2;
    private final String name;
    private final String dialCode;
    private final String areaCodes;
    private boolean isIconErrored = false;

    public CountryPhoneDictionary(String iso2, String name, String dialCode, String areaCodes) {
        this.iso2 = iso2;
        this.name = name;
        this.dialCode = dialCode;
        this.areaCodes = areaCodes;
    }

    /**
     * Returns the iso2 value passed to the constructor; there is no separate id field.
     */
    public String getId() {
        return iso2;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getAreaCodes() {
        return areaCodes;
    }

    public void setIconErrored(boolean iconErrored) {
        this.isIconErrored = iconErrored;
    }

    public boolean isIconErrored() {
        return isIconErrored;
    }
}
