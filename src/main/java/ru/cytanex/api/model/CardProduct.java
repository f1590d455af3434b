/*
 * Describes a card product bound from XML with Simple XML: name, brand, level, product code,
 * non-resident flag and customer group type arrive as attributes. Costs come from a settings
 * wrapper holding setting entries, and extra card types come from an additionalTypes wrapper
 * holding plain additionalType strings. Constants spell out brand codes and the physical and
 * corporate customer group types as strings.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class CardProduct implements Serializable {

    // Русские платежные системы
    public static final String BRAND_HANDYBANK = "HANDYBANK";
    // VISA International
    public static final String BRAND_VISA = "VISA";
    // MasterCard
    public static final String BRAND_MC = "MC";
    // MASTER CARD GROUP.
    public static final String BRAND_MAESTRO = "MAESTRO";
    // American Express
    public static final String BRAND_AMEX = "AMEX";

    public static final String BRAND_UNKNOWN = "UNKNOWN";

    // Обычный физ. клиент
    public static final String CUSTOMER_GROUP_TYPE_PHYSICAL = "physical";
    // Корп. клиент
    public static final String CUSTOMER_GROUP_TYPE_CORPORATE = "corporate";

    /**
     * One cost entry read from a setting element, whose term, amount and currency are child
     * elements rather than attributes.
     */
    public static class Setting implements Serializable {
        /**
         * Boxed Integer, so a missing term stays null instead of 0.
         */
        @Element(name = "term", required = false)
        public Integer term;
        @Element(name = "amount", required = false)
        public Double amount;
        @Element(name = "currency", required = false)
        public String currency;
    }


    /**
     * Наименование карточного продукта
     */
    @Attribute(name = "name", required = false)
    public String name;
    /**
     * Brend карты
     */
    @Attribute(name = "brand", required = false)
    public String brand;
    /**
     * Уровень карты
     */
    @Attribute(name = "level", required = false)
    public String level;
    /**
     * Код карточного продукта
     */
    @Attribute(name = "productCode", required = false)
    public String productCode;
    /**
     * признак доступности карты для нерезидентов
     */
    @Attribute(name = "nonResident", required = false)
    public Boolean nonResident;
    /**
     * Тип группы клиента
     */
    @Attribute(name = "customerGroupType", required = false)
    public String customerGroupType;
    /**
     * Стоимость
     */
    @ElementList(name = "settings", entry = "setting", required = false)
    public List<Setting> settings;
    /**
     * Типы карт
     */
    @ElementList(name = "additionalTypes", entry = "additionalType", required = false)
    public List<String> additionaltypes;

}
