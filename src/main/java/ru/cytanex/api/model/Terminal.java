/*
 * Maps one terminal element: identity and type attributes, address and contact elements,
 * coordinates, agency, activity flags, and wrapped lists of stations, services, card types and
 * currencies. Every mapping is optional, so absent values stay null. The distance field has no XML
 * mapping, and only other code can fill it. The TYPE_ and FILTER_NETWORK_ constants are plain
 * strings kept with the model; nothing here compares against them.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Terminal implements Serializable {
    public final static String TYPE_ATM = "atm";
    public final static String TYPE_PVN = "pvn";
    public final static String TYPE_BRANCH = "branch";
    public final static String TYPE_PPP = "ppp";
    public final static String TYPE_TERMINAL = "terminal";
    public final static String TYPE_BOX_OFFICE = "box_office";

    public final static String FILTER_NETWORK_ORS = "ors";
    public final static String FILTER_NETWORK_LOAN = "loan";

    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "network", required = false)
    public String network;

    /**
     * type-id and type are separate attributes, both kept as strings; this name is hyphenated,
     * unlike the underscored names elsewhere.
     */
    @Attribute(name = "type-id", required = false)
    public String typeId;

    @Attribute(name = "type", required = false)
    public String type;

    @Attribute(name = "own", required = false)
    public java.lang.Boolean own;

    @Attribute(name = "status", required = false)
    public String status;

    @Element(name = "address", required = false)
    public String address;

    @Element(name = "city", required = false)
    public String city;

    @Element(name = "region", required = false)
    public String region;

    @Element(name = "description", required = false)
    public String description;  //Название

    @Element(name = "dimension", required = false)
    public Dimension dimension;

    @Element(name = "phones", required = false)
    public String phones;

    @Element(name = "operation_time", required = false)
    public String operationTime;

    @Element(name = "bank", required = false)
    public String bank;

    @Element(name = "has_photo", required = false)
    public Boolean hasPhoto;

    @Element(name = "agency", required = false)
    public Agency agency;

    @Attribute(name = "disabled_cash_in", required = false)
    public Boolean disabledCashIn;

    @Element(name = "active", required = false)
    public Boolean active;

    @Element(name = "active_now", required = false)
    public Boolean activeNow;

    /**
     * Each list reads a wrapper element of single-string entries, for example
     * <metro_stations><station>X</station></metro_stations>. The two currency lists both use the
     * entry name currency and are told apart only by their wrapper.
     */
    @ElementList(entry = "station", name = "metro_stations", required = false)
    public List<String> metroStations;

    @ElementList(entry = "service", name = "services", required = false)
    public List<String> services;

    @ElementList(entry = "card_type", name = "card_types", required = false)
    public List<String> cardTypes;

    @ElementList(entry = "currency", name = "in_currencies", required = false)
    public List<String> inCurrencies;

    @ElementList(entry = "currency", name = "out_currencies", required = false)
    public List<String> outCurrencies;

    /**
     * Has no annotation, so XML reading leaves it null, but Java serialization still includes it.
     */
    public Double distance = null;

    @Root
    public static class Dimension implements Serializable {
        /**
         * Coordinates are boxed Double, so a point without latitude or longitude holds null rather
         * than zero.
         */
        @Attribute(name = "latitude", required = false)
        public Double latitude;

        @Attribute(name = "longitude", required = false)
        public Double longitude;

    }
}
