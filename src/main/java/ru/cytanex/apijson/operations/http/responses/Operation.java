/*
 * Maps one payment operation to and from JSON through Gson, with each field tied to its JSON key
 * by @SerializedName, so renaming a Java field does not change the JSON. The top-level class keeps
 * payer, payee, amount, tax, card, currency, schedule, zhkkh and sbp data as flat fields. Three
 * nested static classes supply the list elements for attachments, fee details and payment type
 * fields. Dates and codes stay as raw strings, so any parsing or checking happens where the object
 * is used.
 */
package ru.cytanex.apijson.operations.http.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import ru.cytanex.apijson.petitions.http.dto.AvailableActions;
import ru.cytanex.apijson.petitions.http.dto.Signature;

/**
 * Java serialization of an instance works only if the objects held in availableActions and
 * signatures are serializable too, since no field here is transient.
 */
public class Operation implements Serializable {


    /**
     * Primitive long, so an operation without an id key reads as 0, not null.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public String type;
    @SerializedName("number")
    public String number;
    @SerializedName("bankSystemId")
    public String bankSystemId;

    /**
     * All date fields keep the JSON text as is; no format is checked here, so comparing or sorting
     * them needs parsing first.
     */
    @SerializedName("date")
    public String date;
    @SerializedName("chargeDate")
    public String chargeDate;
    @SerializedName("dateCreated")
    public String dateCreated;
    @SerializedName("linkedId")
    public String linkedId;

    /**
     * Payer and payee details are copied from JSON as strings and stay null when their keys are
     * absent.
     */
    @SerializedName("payerAccount")
    public String payerAccount;
    @SerializedName("payerName")
    public String payerName;
    @SerializedName("payerKpp")
    public String payerKpp;
    @SerializedName("payerInn")
    public String payerInn;
    @SerializedName("payerBankBic")
    public String payerBankBic;
    @SerializedName("payerBankAccount")
    public String payerBankAccount;
    @SerializedName("payeePhone")
    public String payeePhone;
    @SerializedName("actualPayeeName")
    public String actualPayeeName;
    @SerializedName("payerBankName")
    public String payerBankName;

    @SerializedName("payeeAccount")
    public String payeeAccount;
    @SerializedName("payeeName")
    public String payeeName;
    @SerializedName("payeeKpp")
    public String payeeKpp;
    @SerializedName("payeeInn")
    public String payeeInn;
    @SerializedName("payeeBankBic")
    public String payeeBankBic;
    @SerializedName("payeeBankSwift")
    public String payeeBankSwift;
    @SerializedName("payeeBankAccount")
    public String payeeBankAccount;
    @SerializedName("payeeBankName")
    public String payeeBankName;

    /**
     * BigDecimal keeps the exact decimal text, so 1234.50 is held with scale 2 and no binary
     * rounding; compare amounts with compareTo, because equals treats 1234.5 and 1234.50 as
     * different.
     */
    @SerializedName("amount")
    public BigDecimal amount;
    @SerializedName("ndsType")
    public String ndsType;
    /**
     * A boxed Double, null when absent; unlike amount it is binary floating point, so a value such
     * as 20.1 may not be stored exactly.
     */
    @SerializedName("ndsPercent")
    public Double ndsPercent;
    @SerializedName("purpose")
    public String purpose;
    @SerializedName("priority")
    public String priority;
    @SerializedName("payoutCode")
    public String payoutCode;
    @SerializedName("currency")
    public String currency;
    @SerializedName("operationType")
    public String operationType;
    @SerializedName("operationTypeCode")
    public String operationTypeCode;
    @SerializedName("state")
    public String state;
    @SerializedName("taxUin")
    public String taxUin;
    @SerializedName("contractNumber")
    public String contractNumber;
    @SerializedName("signDate")
    public String signDate;
    /**
     * Primitive boolean flags like this one read as false when the key is missing, so absence and
     * an explicit false look the same.
     */
    @SerializedName("feePayment")
    public boolean feePayment;

    /**
     * The tax fields keep their numeric suffixes as JSON keys and hold plain strings with no
     * checks.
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
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("originSystem")
    public String originSystem;
    @SerializedName("dateUpdated")
    public String dateUpdated;
    @SerializedName("isFee")
    public boolean isFee;
    @SerializedName("counterparty")
    public String counterparty;
    @SerializedName("incomeKind")
    public String incomeKind;
    @SerializedName("paymentKind")
    public String paymentKind;
    @SerializedName("sbpType")
    public String sbpType;
    @SerializedName("isThirdPerson")
    public boolean isThirdPerson;
    @SerializedName("fromGisGmp")
    public boolean fromGisGmp;
    @SerializedName("forSelfEmployed")
    public boolean forSelfEmployed;

    @SerializedName("availableActions")
    public AvailableActions availableActions;
    /**
     * Gson builds this list from a JSON array; it is null, not empty, when the key is missing.
     */
    @SerializedName("signatures")
    public List<Signature> signatures;
    @SerializedName("acknowledgeByCustomer")
    public boolean acknowledgeByCustomer;
    @SerializedName("canSign")
    public boolean canSign;

    @SerializedName("unread")
    public boolean unread;

    /**
     * Masked and full card forms arrive under separate keys; nothing here derives one from the
     * other.
     */
    @SerializedName("payeeCard")
    public String payeeCard;
    @SerializedName("payeeCardMaskedPan")
    public String payeeCardMaskedPan;
    @SerializedName("payeeCardPan")
    public String payeeCardPan;
    @SerializedName("payerCardMaskedPan")
    public String payerCardMaskedPan;
    @SerializedName("payerCard")
    public String payerCard;

    /**
     * In this block creditAmount, restAmount, feeAmount and feeAmountExt are BigDecimal for exact
     * sums, while scale, rateInfo and customRate stay strings.
     */
    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("creditCurrency")
    public String creditCurrency;
    @SerializedName("creditAmount")
    public BigDecimal creditAmount;
    @SerializedName("restAmount")
    public BigDecimal restAmount;
    @SerializedName("feeAmount")
    public BigDecimal feeAmount;
    @SerializedName("feeAmountExt")
    public BigDecimal feeAmountExt;
    @SerializedName("feeCurrency")
    public String feeCurrency;
    @SerializedName("scale")
    public String scale;
    @SerializedName("rateInfo")
    public String rateInfo;
    @SerializedName("canCreateCurrTxInfo")
    public boolean canCreateCurrTxInfo;
    @SerializedName("customRate")
    public String customRate;

    /**
     * Boxed Integer, so a missing count stays null instead of 0.
     */
    @SerializedName("scheduleCount")
    public Integer scheduleCount;
    @SerializedName("scheduleDate")
    public String scheduleDate;
    @SerializedName("stateInfo")
    public String stateInfo;

    /**
     * The zhkkh fields are all strings except zhkkhCommunalPayment, a primitive that reads as
     * false when absent.
     */
    @SerializedName("paymentOperationType")
    public String paymentOperationType;
    @SerializedName("zhkkhIdentifierType")
    public String zhkkhIdentifierType;
    @SerializedName("zhkkhPersonalAccount")
    public String zhkkhPersonalAccount;
    @SerializedName("zhkkhPayPeriod")
    public String zhkkhPayPeriod;
    @SerializedName("zhkkhDocumentId")
    public String zhkkhDocumentId;
    @SerializedName("zhkkhConsumerSName")
    public String zhkkhConsumerSName;
    @SerializedName("zhkkhConsumerMName")
    public String zhkkhConsumerMName;
    @SerializedName("zhkkhConsumerName")
    public String zhkkhConsumerName;
    @SerializedName("zhkkhConsumerInn")
    public String zhkkhConsumerInn;
    @SerializedName("zhkkhConsumerPlacement")
    public String zhkkhConsumerPlacement;
    @SerializedName("zhkkhConsumerApartment")
    public String zhkkhConsumerApartment;
    @SerializedName("zhkkhFiasCode")
    public String zhkkhFiasCode;
    @SerializedName("zhkkhPerfDocNumber")
    public String zhkkhPerfDocNumber;
    @SerializedName("zhkkhType")
    public String zhkkhType;
    @SerializedName("zhkkhSinglePersonalAcc")
    public String zhkkhSinglePersonalAcc;
    @SerializedName("zhkkhCommunalPayment")
    public boolean zhkkhCommunalPayment;
    @SerializedName("zhkkhWhoPayee")
    public String zhkkhWhoPayee;

    @SerializedName("payeeType")
    public String payeeType;
    @SerializedName("canClone")
    public boolean canClone;
    @SerializedName("canUseAttachmentsInPayment")
    public boolean canUseAttachmentsInPayment;
    @SerializedName("paymentTypeId")
    public Long paymentTypeId;
    /**
     * Gson uses the declared generic type to build each element as a PaymentTypeField; the same
     * holds for feeInfos and attachments.
     */
    @SerializedName("paymentTypeFields")
    public List<PaymentTypeField> paymentTypeFields;
    @SerializedName("feeInfos")
    public List<FeeInfo> feeInfos;
    @SerializedName("attachments")
    public List<Attachment> attachments;

    @SerializedName("sbpDataTypeValue")
    public String sbpDataTypeValue;
    @SerializedName("sbpDataCounterpartyBankSbpId")
    public String sbpDataCounterpartyBankSbpId;
    @SerializedName("sbpDataMerchantId")
    public String sbpDataMerchantId;
    @SerializedName("sbpDataRefOperationId")
    public String sbpDataRefOperationId;
    @SerializedName("sbpDataTypeId")
    public String sbpDataTypeId;
    /**
     * A Long holds only whole numbers, so a fractional JSON value such as 10.5 cannot be read into
     * it and the parse fails, unlike the BigDecimal amount fields.
     */
    @SerializedName("sbpDataAmount")
    public Long sbpDataAmount;
    @SerializedName("sbpDataCounterpartyBankName")
    public String sbpDataCounterpartyBankName;
    @SerializedName("sbpDataCurrency")
    public String sbpDataCurrency;
    @SerializedName("sbpDataType")
    public String sbpDataType;
    @SerializedName("sbpDataCounterpartyName")
    public String sbpDataCounterpartyName;
    @SerializedName("sbpDataOperationId")
    public String sbpDataOperationId;
    @SerializedName("sbpDataMerchantName")
    public String sbpDataMerchantName;
    @SerializedName("sbpDataMessage")
    public String sbpDataMessage;
    @SerializedName("sbpDataOperationStatus")
    public String sbpDataOperationStatus;
    @SerializedName("sbpRefundScenario")
    public String sbpRefundScenario;
    @SerializedName("replyType")
    public String replyType;

    /**
     * One element of attachments; size and id are boxed Longs, so they stay null when the entry
     * leaves them out.
     */
    public static class Attachment implements Serializable {
        @SerializedName("uid")
        public String uid;
        @SerializedName("name")
        public String name;
        @SerializedName("size")
        public Long size;
        @SerializedName("id")
        public Long id;
    }

    /**
     * One element of feeInfos, with its own exact BigDecimal amount; error is kept as a plain
     * string.
     */
    public static class FeeInfo implements Serializable {
        @SerializedName("documentId")
        public Long documentId;
        @SerializedName("amount")
        public BigDecimal amount;
        @SerializedName("error")
        public String error;
        @SerializedName("type")
        public String type;
        @SerializedName("description")
        public String description;
        @SerializedName("currency")
        public String currency;
        /**
         * Boxed Boolean with three states: true, false, or null when the key is missing.
         */
        @SerializedName("base")
        public Boolean base;
    }

    public static class PaymentTypeField implements Serializable {
        @SerializedName("fieldPrefix")
        public String fieldPrefix;
        @SerializedName("label")
        public String label;
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public String value;
        @SerializedName("controlType")
        public String controlType;
        /**
         * Primitive, so it reads as false when absent, unlike the boxed base in FeeInfo.
         */
        @SerializedName("isComboValuesList")
        public boolean isComboValuesList;
        /**
         * Declared as Object, so Gson picks the type from the JSON itself: with default settings a
         * number becomes a Double, an object a map, an array a list and text a String.
         */
        @SerializedName("from")
        public Object from;
    }
}
