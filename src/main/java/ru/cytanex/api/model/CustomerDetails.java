/*
 * Holds descriptive customer data read from XML, every field an optional string child element: the
 * full name and address in English, the address, chief and deputy chief, phones, fax, and driver
 * licence and vehicle certificate numbers.
 */
package ru.cytanex.api.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With no equals or hashCode override, two instances compare by identity even when every field
 * matches.
 */
@Root
public class CustomerDetails implements Serializable {

    /**
     * Полное наименование на английском
     */
    @Element(name = "english_name", required = false)
    public String englishName;

    /**
     * Адрес
     */
    @Element(name = "address", required = false)
    public String address;

    /**
     * Руководитель
     */
    @Element(name = "chief", required = false)
    public String chief;

    /**
     * Телефоны
     */
    @Element(name = "phones", required = false)
    public String phones;

    /**
     * Факс
     */
    @Element(name = "fax", required = false)
    public String fax;

    /**
     * Водительское удостоверение
     */
    @Element(name = "driverLicenseNumber", required = false)
    public String driverLicenseNumber;
    /**
     * Свидетельство ТС
     */
    @Element(name = "carCertificateNumber", required = false)
    public String carCertificateNumber;
    /**
     * Заместитель руководителя
     */
    @Element(name = "deputy_chief", required = false)
    public String deputyChief;
    /**
     * Адрес  на английском
     */
    @Element(name = "english_address", required = false)
    public String englishAddress;
}
