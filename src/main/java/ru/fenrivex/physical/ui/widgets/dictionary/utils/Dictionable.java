package ru.fenrivex.physical.ui.widgets.dictionary.utils;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.fenrivex.physical.R;

/**
 * базавый класс для хранения Map'ы справочника
 */
public class Dictionable {
    protected String id = null;
    protected String name = null;
    protected String description = null;

    @DictionaryType
    public String getType() {
        return TYPE_BASE;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * заполняет текущий объект Dictionable данными
     *
     * @param data - Map с данными
     */
    public void fill(Map<String, String> data) {
    }

    /**
     * Null means no filtering arguments are passed. Subclasses return a map of them.
     */
    public Map<String, Object> getFilteringArgs() {
        return null;
    }

    /**
     * @return layout для отображения строки в диалоге поиска
     */
    @LayoutRes
    public int getLayout() {
        return R.layout.item_dictionary_base;
    }

    /**
     * @return Название диалога поиска данного справочника
     */
    public int getSearchTitle() {
        return R.string.dictionary_dialog_search_base;
    }

    /**
     * @return список полей в Map, по которым вести поиск
     */
    public List<String> getSearchFields() {
        return null;
    }

    /**
     * Equality depends only on the id, so two entries with the same id are equal whatever their
     * names or types. Two entries whose ids are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dictionable)) {
            return false;
        }
        return Objects.equals(getId(), ((Dictionable) o).getId());
    }

    /**
     * A null id, for example before fill runs or when the id key is missing from the map, hashes
     * to zero. This matches equals, which accepts a null id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    /**
     * Compile-time check that getType returns one of the constants below. It is not retained at
     * runtime.
     */
    @StringDef({TYPE_BASE, TYPE_CURRENCY, TYPE_COUNTRY, TYPE_SWIFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DictionaryType {
    }

    public static final String TYPE_BASE = "base";
    public static final String TYPE_CURRENCY = "currency";
    public static final String TYPE_COUNTRY = "country";
    public static final String TYPE_SWIFT = "swift";
}
