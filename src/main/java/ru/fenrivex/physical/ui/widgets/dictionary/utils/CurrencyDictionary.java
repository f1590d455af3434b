/*
 * Currency entry of the dictionary. fill copies the digit code into the id, "name" into the name,
 * and the three-letter code, three name forms and three coin-name forms into private fields that
 * the getters return. getFilteringArgs adds a filter with isCorporate set to false.
 */
package ru.fenrivex.physical.ui.widgets.dictionary.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrencyDictionary extends Dictionable {


    private String threeLettersCode;
    private String name1;
    private String name2;
    private String name5;
    private String coinName1;
    private String coinName2;
    private String coinName5;

    @Override
    public String getType() {
        return TYPE_CURRENCY;
    }

    @Override
    public HashMap<String, Object> getFilteringArgs() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("isCorporate", false);
        return map;
    }

    @Override
    public List<String> getSearchFields() {
        List<String> list = new ArrayList<>();
        list.add("digit_code");
        list.add("three_letters_code");
        list.add("name");
        list.add("name1");
        return list;
    }

    /**
     * Returns the three-letter code read in fill; it stays null until fill runs, or if the map has
     * no such key.
     */
    public String getCurrency() {
        return threeLettersCode;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName5() {
        return name5;
    }

    public String getCoinName1() {
        return coinName1;
    }

    public String getCoinName2() {
        return coinName2;
    }

    public String getCoinName5() {
        return coinName5;
    }

    @Override
    public void fill(Map<String, String> data) {
        id = data.get("digit_code");
        name = data.get("name");
        threeLettersCode = data.get("three_letters_code");
        name1 = data.get("name1");
        name2 = data.get("name2");
        name5 = data.get("name5");
        coinName1 = data.get("coin_name1");
        coinName2 = data.get("coin_name2");
        coinName5 = data.get("coin_name5");
    }
}
