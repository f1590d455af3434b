/*
 * Binds a payment counterparty from a counterparty XML element. Registration and tax numbers plus
 * the external and budget flags are attributes, while names, type, account, notification contacts
 * and group are child elements. TYPE_PHYSICAL and TYPE_CORPORATE hold the same strings as the
 * Customer constants of those names.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name is fixed to counterparty instead of following the class name.
 */
@Root(name = "counterparty")
public class Counterparty implements Serializable {
    public static final String TYPE_PHYSICAL = "physical";
    public static final String TYPE_CORPORATE = "corporate";
    /**
     * Рег. номер
     */
    @Attribute(name = "id", required = false)
    public String id;

    /**
     * ИНН
     */
    @Attribute(name = "inn", required = false)
    public String inn;

    /**
     * КПП
     */
    @Attribute(name = "kpp", required = false)
    public String kpp;

    /**
     * Наименование красткое
     */
    @Element(name = "short_name", required = false)
    public String shortName;

    /**
     * Наименование
     */
    @Element(name = "name", required = false)
    public String name;

    /**
     * Внешнiй
     */
    @Attribute(name = "external", required = false)
    public Boolean external;

    /**
     * Счёт
     */
    @Element(name = "account", required = false)
    public Account account;

    /**
     * Тип
     */
    @Element(name = "type", required = false)
    public String type;

    /**
     * признак бюджетного получателя
     */
    @Attribute(name = "budget", required = false)
    public Boolean budget;

    /**
     * Контакты для нотификации
     */
    @Element(name = "notification", required = false)
    public NotificationContacts notificationContacts;

    @Element(name = "group", required = false)
    public CounterpartyGroup group;

    /**
     * Read as the notification child of a counterparty; phones and emails are each bound as a
     * single string, not as a list.
     */
    public static class NotificationContacts implements Serializable {
        /**
         * Имя
         */
        @Element(name = "name", required = false)
        public String name;

        /**
         * телефоны
         */
        @Element(name = "phones", required = false)
        public String phones;

        /**
         * Емейлы
         */
        @Element(name = "emails", required = false)
        public String emails;
    }
}
