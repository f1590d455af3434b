/*
 * Gson and Java-serializable data holder for one repeating payment. It covers identity and state,
 * the schedule (intervalType, intervalValue, startDate, runsCount and the run counters), payer and
 * payee details, amount and purpose, the zhkkh-prefixed and tax-numbered fields, and extra fields
 * as a list of PaymentTypeField. It has no behaviour of its own. Every field is a String or a
 * boxed type, so any key missing from the JSON leaves null rather than 0 or false. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing fields stops older serialized copies from being read.
 */
package ru.cytanex.apijson.periodicpayment.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * DTO для работы с повторяющимся платежом
 */

public class PeriodicPayment implements Serializable {

    /** Значение для интервала работы повторяющегося платежа — дни */
    public static final String INTERVAL_TYPE_DAYS = "days";

    /** Значение для интервала работы повторяющегося платежа — недели */
    public static final String INTERVAL_TYPE_WEEKS = "weeks";

    /** Значение для интервала работы повторяющегося платежа — месяцы */
    public static final String INTERVAL_TYPE_MONTHS = "months";

    /** Значение для интервала работы повторяющегося платежа — года */
    public static final String INTERVAL_TYPE_YEARS = "years";

    public static final String FIELD_INTERVAL_TYPE = "intervalType";

    /**
     * Matches the JSON key of startDate; keep the two in step.
     */
    public static final String FIELD_START_DATE = "startDate";

    /**
     * Matches the JSON key of runsCount; keep the two in step.
     */
    public static final String FIELD_RUNS_COUNT = "runsCount";

    /**
     * A fixed string; nothing in this class writes it into the type field.
     */
    public static final String TYPE = "periodic_payment";

    /**
     * Integer, unlike the String number next to it; it is null when absent from the JSON.
     */
    @SerializedName("id")
    public Integer id;

    @SerializedName("number")
    public String number;

    @SerializedName("type")
    public String type;

    @SerializedName("stateInfo")
    public String stateInfo;

    @SerializedName("state")
    public String state;

    @SerializedName("zhkkhPayPeriod")
    public String zhkkhPayPeriod;

    @SerializedName("zhkkhPerfDocNumber")
    public String zhkkhPerfDocNumber;

    @SerializedName("zhkkhFiasCode")
    public String zhkkhFiasCode;

    @SerializedName("zhkkhType")
    public String zhkkhType;

    @SerializedName("zhkkhWhoPayee")
    public String zhkkhWhoPayee;

    @SerializedName("zhkkhIdentifierType")
    public String zhkkhIdentifierType;

    /**
     * Boxed Boolean, so it holds three states: true, false, or null when the key is absent.
     */
    @SerializedName("zhkkhCommunalPayment")
    public Boolean zhkkhCommunalPayment;

    @SerializedName("zhkkhPersonalAccount")
    public String zhkkhPersonalAccount;

    @SerializedName("zhkkhConsumerSName")
    public String zhkkhConsumerSName;

    @SerializedName("zhkkhConsumerName")
    public String zhkkhConsumerName;

    @SerializedName("zhkkhConsumerMName")
    public String zhkkhConsumerMName;

    @SerializedName("zhkkhConsumerInn")
    public String zhkkhConsumerInn;

    @SerializedName("zhkkhSinglePersonalAcc")
    public String zhkkhSinglePersonalAcc;

    @SerializedName("zhkkhDocumentId")
    public String zhkkhDocumentId;

    @SerializedName("zhkkhConsumerPlacement")
    public String zhkkhConsumerPlacement;

    @SerializedName("zhkkhConsumerApartment")
    public String zhkkhConsumerApartment;

    /**
     * A free-form String; nothing here limits it to the four INTERVAL_TYPE_ constants, so readers
     * should handle other values and null.
     */
    @SerializedName("intervalType")
    public String intervalType;

    /**
     * Boxed Integer, so unboxing it while it is null throws NullPointerException.
     */
    @SerializedName("intervalValue")
    public Integer intervalValue;

    @SerializedName("intervalToText")
    public String intervalToText;

    @SerializedName("nds")
    public Integer nds;

    @SerializedName("ndsType")
    public Integer ndsType;

    /**
     * Dates are plain strings with no format enforced here, and parsing is left to whoever reads
     * them.
     */
    @SerializedName("dateCreated")
    public String dateCreated;

    @SerializedName("lastRunDate")
    public String lastRunDate;

    @SerializedName("startDate")
    public String startDate;

    /**
     * runsCount and the two completed and committed counters are boxed Integers; check them for
     * null before any arithmetic on them.
     */
    @SerializedName("runsCount")
    public Integer runsCount;

    @SerializedName("completedRunsCount")
    public Integer completedRunsCount;

    @SerializedName("committedPaymentsCount")
    public Integer committedPaymentsCount;

    @SerializedName("actualPayeeName")
    public String actualPayeeName;

    @SerializedName("lastSuccess")
    public String lastSuccess;

    @SerializedName("currency")
    public String currency;

    @SerializedName("priority")
    public String priority;

    @SerializedName("paymentType")
    public String paymentType;

    @SerializedName("uin")
    public String uin;

    @SerializedName("payerAccount")
    public String payerAccount;

    @SerializedName("payerCard")
    public String payerCard;

    @SerializedName("payerName")
    public String payerName;

    @SerializedName("payerInn")
    public String payerInn;

    @SerializedName("payerKpp")
    public String payerKpp;

    @SerializedName("payeeAccount")
    public String payeeAccount;

    @SerializedName("payeeCardMaskedPan")
    public String payeeCardMaskedPan;

    @SerializedName("payeeBankAccount")
    public String payeeBankAccount;

    @SerializedName("payeeBankName")
    public String payeeBankName;

    @SerializedName("payeeBankBic")
    public String payeeBankBic;

    @SerializedName("payeeName")
    public String payeeName;

    @SerializedName("payeeInn")
    public String payeeInn;

    @SerializedName("payeeKpp")
    public String payeeKpp;

    /**
     * A Double, so the amount is binary floating point, and a missing key gives null rather than
     * 0.
     */
    @SerializedName("amount")
    public Double amount;

    @SerializedName("purpose")
    public String purpose;

    @SerializedName("bankSystemId")
    public String bankSystemId;

    /**
     * tax101 through tax110 are all strings whose numbers form part of the JSON key names; the
     * class declares no tax102 or tax103.
     */
    @SerializedName("tax101")
    public String tax101;

    @SerializedName("tax104")
    public String tax104;

    @SerializedName("tax105")
    public String tax105;

    @SerializedName("tax106")
    public String tax106;

    @SerializedName("tax107")
    public String tax107;

    @SerializedName("tax108")
    public String tax108;

    @SerializedName("tax109")
    public String tax109;

    @SerializedName("tax110")
    public String tax110;

    /**
     * Extra type-specific fields, each written with PaymentTypeField's own keys. Java
     * serialization of the whole object also needs this List to be serializable.
     */
    @SerializedName("paymentTypeFields")
    public List<PaymentTypeField> paymentTypeFields;

    /**
     * acceptNeeded and allowHolidayPayment are three-state flags: true, false, or null when the
     * key was absent.
     */
    @SerializedName("acceptNeeded")
    public Boolean acceptNeeded;

    @SerializedName("allowHolidayPayment")
    public Boolean allowHolidayPayment;

}
