/*
 * Country entry of the dictionary: fill takes the id from the "digit_code" key and the name from
 * "english_name", and the search dialog uses a country title and matches on five keys.
 */
package ru.fenrivex.physical.ui.widgets.dictionary.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.R;

public class CountryDictionary extends Dictionable {

    @Override
    public String getType() {
        return TYPE_COUNTRY;
    }

    @Override
    public void fill(Map<String, String> data) {
        // The digit code becomes the id that Dictionable's equals and hashCode compare, so two
        // country entries with the same digit code are equal.
        id = data.get("digit_code");
        name = data.get("english_name");
    }

    @Override
    public int getSearchTitle() {
        return R.string.dictionary_dialog_search_country;
    }

    @Override
    public List<String> getSearchFields() {
        List<String> list = new ArrayList<>();
        list.add("digit_code");
        list.add("name");
        list.add("three_letters_code");
        list.add("two_letters_code");
        list.add("english_name");
        return list;
    }
}
