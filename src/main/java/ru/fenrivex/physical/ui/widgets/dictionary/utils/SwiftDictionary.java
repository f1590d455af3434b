/*
 * SWIFT entry of the dictionary: fill keys the entry by the "swift" code and reads the institution
 * name, address and city heading, and the entry supplies its own row layout and search title.
 */
package ru.fenrivex.physical.ui.widgets.dictionary.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.R;

public class SwiftDictionary extends Dictionable {
    private String cityHeading;
    private String address;

    @Override
    public String getType() {
        return TYPE_SWIFT;
    }

    @Override
    public void fill(Map<String, String> data) {
        id = data.get("swift");
        name = data.get("institution_name");
        address = data.get("address");
        cityHeading = data.get("city_heading");
    }

    /**
     * The description comes from the city heading rather than the inherited description field,
     * which this fill never sets.
     */
    @Override
    public String getDescription() {
        return getCityHeading();
    }

    public String getCityHeading() {
        return this.cityHeading;
    }

    public String getAddress() {
        return this.address;
    }

    @Override
    public List<String> getSearchFields() {
        // These four search keys are the same four keys that fill reads.
        List<String> list = new ArrayList<>();
        list.add("swift");
        list.add("institution_name");
        list.add("address");
        list.add("city_heading");
        return list;
    }

    @Override
    public int getLayout() {
        return R.layout.item_swift_dictionary;
    }

    @Override
    public int getSearchTitle() {
        return R.string.dictionary_dialog_search_swift;
    }
}
