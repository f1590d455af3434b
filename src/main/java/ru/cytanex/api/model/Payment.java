/*
 * Maps a payment document to and from XML through Simple XML annotations: each annotated public
 * field binds to the attribute, child element or element list named in its annotation. Every
 * binding is optional, so missing data leaves a field null, or false for the primitive boolean.
 * Alongside the fields sit the string codes used for state, subState and operationType, and
 * getStateDescription turns a state code into a Russian display label. Equality and hashing rest
 * on id alone, while the natural order sorts by createDate with the largest string first.
 * ZhkkhInfo nests consumer and address data beneath the zhkkh_info element.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Payment extends AbstractPayment implements Serializable, Comparable<Payment>, Cloneable {
    /**
     * Static, so Simple XML does not bind it; it is a fixed type tag string.
     */
    public static final String TYPE = "payment";

    /**
     * Carries no Simple XML annotation, so it is neither read from nor written to XML; it starts
     * false and only code can set it.
     */
    public boolean isSbp = false;

    /**
     * Finds the label with a string switch, which matches by equals and is case-sensitive, so
     * "NEW" matches no case and yields null. A null state makes the switch throw
     * NullPointerException. Codes without a case, among them STATE_EMAILSENT_200 and
     * STATE_EDITABLE_110, reach the default and return null, so callers must be ready for a null
     * label.
     */
    public static String getStateDescription(String state) {
        // This starting label survives only for STATE_STANDING and STATE_STANDING_CARD, whose
        // shared case breaks without assigning; every other path overwrites it, and the default
        // sets null.
        String stateDescription = "Отложен до поступления средств";
        // Cases may name constants declared further down the class because they are compile-time
        // String constants, which a string switch requires.
        switch (state) {
            case Payment.STATE_NEW:
                stateDescription = "Новый";
                break;
            case Payment.STATE_ACCEPTED:
                stateDescription = "В обработке";
                break;
            case Payment.STATE_DRAFT:
                stateDescription = "Принят";
                break;
            case Payment.STATE_REJECTED:
                stateDescription = "Отказан";
                break;
            case Payment.STATE_DRAFT_VK:
                stateDescription = "Принят ВК";
                break;
            case Payment.STATE_PROCESSED:
                stateDescription = "Оплачен";
                break;
            case Payment.STATE_REGISTERED:
                stateDescription = "Отправлен в банк";
                break;
            // STATE_EMAILSENT, STATE_FRAUD_ERROR and STATE_ACCEPTED_GC all return this same label,
            // so a label cannot be traced back to one code.
            case Payment.STATE_EMAILSENT:
                stateDescription = "Отправлен";
                break;
            case Payment.STATE_RECOGNIZED:
                stateDescription = "Счет обработан (распознан)";
                break;
            case Payment.STATE_NOT_RECOGNIZED:
                stateDescription = "Счет не обработан (не распознан)";
                break;
            case Payment.STATE_CANCELLED:
                stateDescription = "Аннулирован";
                break;
            case Payment.STATE_NOT_PUBLISHED:
                stateDescription = "Не опубликован";
                break;
            case Payment.STATE_PUBLISHED:
                stateDescription = "Опубликован";
                break;
            case Payment.STATE_SIGNED:
                stateDescription = "На подписи";
                break;
            case Payment.STATE_COMPLETED:
                stateDescription = "Завершен";
                break;
            case Payment.STATE_SCHEDULED:
                stateDescription = "Запланирован";
                break;
            case Payment.STATE_FRAUD_ERROR:
                stateDescription = "Отправлен";
                break;
            case Payment.STATE_REJECTED_VK:
                stateDescription = "Отказан ВК";
                break;
            case Payment.STATE_PODFT:
                stateDescription = "На проверке";
                break;
            case Payment.STATE_EXECUTED:
                stateDescription = "Обработан";
                break;
            case Payment.STATE_REVOKING:
                stateDescription = "Запрошен отзыв";
                break;
            case Payment.STATE_REVOKED:
                stateDescription = "Отозван";
                break;
            case Payment.STATE_RETURNED:
                stateDescription = "Возвращен";
                break;
            case Payment.STATE_RETURNED_IN_WORK:
                stateDescription = "Возвращен в работу";
                break;
            case Payment.STATE_REGISTRY1:
                stateDescription = "1-я картотека";
                break;
            case Payment.STATE_REGISTRY2:
                stateDescription = "2-я картотека";
                break;
            case Payment.STATE_FORM_NEEDED:
                stateDescription = "Требуется анкета выгодоприобретателя";
                break;
            case Payment.STATE_ON_AGREEMENT:
                stateDescription = "На согласовании";
                break;
            // Both standing codes fall through to one break and keep the initial label set in the
            // declaration.
            case Payment.STATE_STANDING:
            case Payment.STATE_STANDING_CARD:
                break;
            // Shares its label with STATE_REGISTERED, so both show the same text.
            case Payment.STATE_ACCEPTED_PS:
                stateDescription = "Отправлен в банк";
                break;
            case Payment.STATE_ON_CONSAID:
                stateDescription = "На рассмотрении";
                break;
            case Payment.STATE_ON_CONTROL:
                stateDescription = "Доп. контроль";
                break;
            case Payment.STATE_IMPORTED:
                stateDescription = "Импортирован";
                break;
            case Payment.STATE_NEW_PAYEE:
                stateDescription = "В адрес нового контрагента";
                break;
            case Payment.STATE_REGISTRY11:
                stateDescription = "11-я картотека";
                break;
            case Payment.STATE_AUTH_REQUIRED:
                stateDescription = "Требуется подтверждение";
                break;
            case Payment.STATE_ACCEPTED_TX:
                stateDescription = "В обработке в ТХ";
                break;
            case Payment.STATE_PROCESSED_TX:
                stateDescription = "Неотображаемый документ, соответсвующий проводке";
                break;
            case Payment.STATE_PARTLY_PROCESSED:
                stateDescription = "Частично оплачен";
                break;
            case Payment.STATE_CLARIFY_DETAILS :
                stateDescription = "Уточнить реквизиты";
                break;
            case Payment.STATE_ACTIVE :
                stateDescription = "Активен";
                break;
            case Payment.STATE_CREATING_QIWI:
                stateDescription = "Создается в QIWI(50)";
                break;
            case Payment.STATE_ACTIVE_QIWI :
                stateDescription = "Активен в QIWI(60)";
                break;
            case Payment.STATE_MODIFIED_QIWI:
                stateDescription = "Изменяется в QIWI(150)";
                break;
            case Payment.STATE_DEACTIVATE_QIWI:
                stateDescription = "Отключается в QIWI(80)";
                break;
            case Payment.STATE_ADDED_QIWI:
                stateDescription = "Добавлен в QIWI(10)";
                break;
            case Payment.STATE_DELETED_QIWI:
                stateDescription = "Удален в QIWI(другие)";
                break;
            case Payment.STATE_ACT_REQUIRED:
                stateDescription = "Требуется активация";
                break;
            // Shares its label with STATE_ACCEPTED, so both show the same text.
            case Payment.SBP_PULLED:
                stateDescription = "В обработке";
                break;
            case Payment.STATE_DELETED:
                stateDescription = "Удален в АБС";
                break;
            case Payment.STATE_ISSUE_GC:
                stateDescription = "Готов к выдаче";
                break;
            case Payment.STATE_ACCEPTED_GC:
                stateDescription = "Отправлен";
                break;
            case Payment.STATE_EDITABLE :
                stateDescription = "Создан";
                break;
            // Unknown codes return null, not the initial label, which only the two standing codes
            // keep.
            default:
                stateDescription = null;
                break;
        }
        return stateDescription;
    }

    /**
     * Возможные значения поля state
     */
    public static final String STATE_NEW = "new";
    public static final String STATE_ACCEPTED = "accepted";
    public static final String STATE_ACCEPTED_TX = "accepted_tx";
    public static final String STATE_PROCESSED_TX = "processed_tx";
    public static final String STATE_DRAFT = "draft";
    public static final String STATE_REJECTED = "rejected";
    public static final String STATE_DRAFT_VK = "draft_vk";
    public static final String STATE_PROCESSED = "processed";
    public static final String STATE_REGISTERED = "registered";
    public static final String STATE_EMAILSENT = "emailsent";
    public static final String STATE_RECOGNIZED = "recognized";
    public static final String STATE_NOT_RECOGNIZED = "not_recognized";
    public static final String STATE_CANCELLED = "cancelled";
    public static final String STATE_NOT_PUBLISHED = "not_published";
    public static final String STATE_PUBLISHED = "published";
    public static final String STATE_SIGNED = "signed";
    public static final String STATE_COMPLETED = "completed";
    public static final String STATE_SCHEDULED = "scheduled";
    public static final String STATE_FRAUD_ERROR = "fraud_error";
    public static final String STATE_REJECTED_VK = "rejected_vk";
    public static final String STATE_PODFT = "fraud_podft";
    public static final String STATE_EXECUTED = "executed";
    public static final String STATE_REVOKING = "revoking";
    public static final String STATE_REVOKED = "revoked";
    public static final String STATE_RETURNED = "returned";
    public static final String STATE_RETURNED_IN_WORK = "returned_in_work";
    public static final String STATE_REGISTRY1 = "registry1";
    public static final String STATE_REGISTRY2 = "registry2";
    public static final String STATE_FORM_NEEDED = "form_needed";
    public static final String STATE_ON_AGREEMENT = "on_agreement";
    public static final String STATE_STANDING = "standing";
    public static final String STATE_STANDING_CARD = "standing_card";
    public static final String STATE_ACCEPTED_PS = "accepted_ps";
    public static final String STATE_ON_CONSAID = "on_consaid";
    public static final String STATE_ON_CONTROL = "on_control";
    public static final String STATE_IMPORTED = "imported";
    public static final String STATE_NEW_PAYEE = "new_payee";
    public static final String STATE_REGISTRY11 = "registry11";
    public static final String STATE_AUTH_REQUIRED = "auth_required";
    public static final String STATE_PARTLY_PROCESSED = "partly_processed";
    public static final String STATE_ACTIVE = "active";
    public static final String STATE_CLARIFY_DETAILS = "clarify_details";
    public static final String STATE_ACTIVE_QIWI = "active_qiwi";
    public static final String STATE_CREATING_QIWI = "creating_qiwi";
    public static final String STATE_MODIFIED_QIWI = "modified_qiwi";
    public static final String STATE_DEACTIVATE_QIWI = "deactivate_qiwi";
    public static final String STATE_ADDED_QIWI = "added_qiwi";
    public static final String STATE_DELETED_QIWI = "deleted_qiwi";
    public static final String STATE_ACT_REQUIRED = "act_required";
    /**
     * Lacks the STATE_ prefix of its neighbours yet is a state code: getStateDescription has a
     * case for it.
     */
    public static final String SBP_PULLED = "sbp_pulled";
    public static final String STATE_DELETED = "deleted";
    public static final String STATE_ISSUE_GC = "issue_gc";
    public static final String STATE_ACCEPTED_GC = "accepted_gc";
    public static final String STATE_EMAILSENT_200 = "200_sent";
    public static final String STATE_EDITABLE = "editable";
    public static final String STATE_EDITABLE_110 = "110_editable";

    /** Возможные подстатусы поля state */
    public static final String SUBSTATE_REGISTRY1_PROCESSED = "registry1_processed";
    public static final String SUBSTATE_REGISTRY2_PROCESSEED = "registry2_processed";
    public static final String SUBSTATE_IPG_PENDING = "ipg_pending";

    /**
     * Возможные значения поля operation_type
     */
    public static final String OPERATION_TYPE_BUDGETARY = "budgetary";
    public static final String OPERATION_TYPE_EXTERNAL = "external";
    public static final String OPERATION_TYPE_INTERNAL = "internal";
    public static final String OPERATION_TYPE_INTERNAL_P2P = "internal_p2p";
    public static final String OPERATION_TYPE_TRANSFER = "transfer";
    public static final String OPERATION_TYPE_PC_PAYMENT = "pc_payment";

    /**
     * The identity key: equals and hashCode read only this field, so set it before a payment is
     * compared or stored in a hash-based collection, and do not change it while the payment sits
     * in one, or lookups will miss it.
     */
    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "payment_type_id", required = false)
    public String paymentTypeId;

    @Attribute(name = "number", required = false)
    public String number;

    @Attribute(name = "operation_type", required = false)
    public String operationType;

    /**
     * getStateDescription maps the STATE_ codes above to labels; any other value here gives a null
     * label.
     */
    @Attribute(name = "state", required = false)
    public String state;

    /**
     * Unannotated, so it is not bound to XML and stays null unless code sets it.
     */
    public String name;
    /**
     * Поле-флаг для поставновки платежа на стоп-контроль, цепочку согласования
     */
    @Attribute(name = "standing_priority", required = false)
    public String standingPriority;

    @Attribute(name = "uip", required = false)
    public String uip;

    @Attribute(name = "subState", required = false)
    public String subState;

    /**
     * Boxed Boolean: a missing attribute leaves null, which differs from false, and unboxing it in
     * a condition throws NullPointerException; the other Boolean, Integer and Double fields behave
     * the same way.
     */
    @Attribute(name = "clonable", required = false)
    public Boolean clonable;

    @Attribute(name = "from_gis_gmp", required = false)
    public String fromGisGmpPayment;

    @Attribute(name = "payment_kind", required = false)
    public String paymentKind;

    @Attribute(name = "schedule_date", required = false)
    public String scheduleDate;

    /**
     * Boxed, so it stays null when no schedule_count attribute is sent.
     */
    @Attribute(name = "schedule_count", required = false)
    public Integer scheduleCount;

    @Attribute(name = "payment_operation_type", required = false)
    public String paymentOperationType;

    /**
     * Поле содержит информацию о том, пришел платеж с сайта или из мобильного приложения
     */
    @Attribute(name = "origin", required = false)
    public String origin;

    /**
     * Поле содержит код возврата для платежей налоговой службы
     */
    @Attribute(name = "payout_code", required = false)
    public String payoutCode;

    /**
     * Поле-флаг, сигнализирующее о том, что платеж может быть сделан безакцептно в зависимости от настроек
     * договора
     */
    @Attribute(name = "conto_checkbox", required = false)
    public Boolean contoCheckbox;

    /**
     * Поле содержит информацию о том, на какой системе поступил платеж (mobile/app)
     */
    @Attribute(name = "origin_system", required = false)
    public String originSystem;

    /**
     * Флаг, указывающий на то, можно ли к платежу привязать комиссию
     */
    @Attribute(name = "respondable", required = false)
    public Boolean respondable;

    /**
     * Not annotated, so no XML fills it; code has to set it.
     */
    public String formattedPayeeName;

    @Attribute(name = "can_make_template", required = false)
    public Boolean canMakeTemplate;

    @Attribute(name = "can_make_periodic", required = false)
    public Boolean canMakePeriodic;

    @Attribute(name = "linked_id", required = false)
    public String linkedId;

    @Attribute(name = "linked_type", required = false)
    public String linkedType;

    @Attribute(name = "is_fee", required = false)
    public Boolean isFee;

    /**
     * Флаг, указывающий на то, можно ли подписать платеж
     */
    @Attribute(name = "can_sign", required = false)
    public Boolean canSign;

    /**
     * Дата создания платежа
     */
    @Attribute(name = "create_date", required = false)
    public String createDate;

    @Attribute(name = "receipt_date", required = false)
    public String receiptDate;

    /**
     * Дата созписания средств
     */
    @Attribute(name = "charge_date", required = false)
    public String chargeDate;

    @Attribute(name = "remote_id", required = false)
    public String remoteId;

    /**
     * Двухзначный текстовый код, который определяет порядок постановки на оплату документа
     */
    @Attribute(name = "priority", required = false)
    public String priority;

    /**
     * Primitive boolean, so an absent attribute leaves false rather than null, and there is no way
     * to tell an absent attribute from false.
     */
    @Attribute(name = "download_fields", required = false)
    public boolean downloadFields;

    /**
     * Содержит данные для исходящих платежей по СБП
     */
    @Element(name = "sbp_data", required = false)
    public SbpData sbpData;

    /**
     * Остаток
     */
    @Attribute(name = "balance", required = false)
    public Double balance;

    /**
     * Filled from the zhkkh_info child element into the nested ZhkkhInfo type below; null when
     * that element is absent.
     */
    @Element(name = "zhkkh_info", required = false)
    public ZhkkhInfo zhkkhInfo;

    @Element(name = "nds", required = false)
    public Nds nds;

    @Element(name = "fee", required = false)
    public Fee fee;

    /**
     * Read from a child element's text, unlike the Boolean attributes elsewhere in the class.
     */
    @Element(name = "preprocess", required = false)
    public Boolean preprocess;

    @Element(name = "totalTaxAmount", required = false)
    public TotalTaxAmount totalTaxAmount;

    /**
     * Each field entry inside the payment_fields wrapper becomes one Field, in document order;
     * when the wrapper is missing the list stays null, not empty, so check for null before
     * iterating.
     */
    @ElementList(entry = "field", name = "payment_fields", required = false)
    public List<Field> paymentFields;

    /**
     * This and restAmount use camelCase attribute names, unlike most attributes here; incoming XML
     * must spell them exactly so.
     */
    @Attribute(name = "rejectAmount", required = false)
    public Double rejectAmount;

    @Attribute(name = "restAmount", required = false)
    public Double restAmount;

    @Element(name = "send_phones", required = false)
    public String sendPhones;

    /**
     * Список адресов эл. почты для уведомления об изменении статуса длительного поручения
     */
    @Element(name = "send_emails", required = false)
    public String sendEmails;

    /**
     * Same list rules as paymentFields: signature entries inside the signatures wrapper, and null
     * when it is absent.
     */
    @ElementList(entry = "signature", name = "signatures", required = false)
    public List<Signature> signatures;

    /**
     * Статус платежа
     */
    @Element(name = "state_info", required = false)
    public String stateInfo;

    /**
     * Информационное поле для показа пользователю. Не для бизнес-логики. Например, сюда пишется “особые условия” и учётом какого НДС платеж.
     */
    @Element(name = "message", required = false)
    public String message;

    @Attribute(name = "bank_system_id", required = false)
    public String bankSystemId;

    @Attribute(name = "standing_payment", required = false)
    public Boolean standingPayment;

    @Attribute(name = "original_registry", required = false)
    public String originalRegistry;

    @Attribute(name = "total_amount", required = false)
    public Double totalAmount;

    /**
     * Unannotated, so never bound to XML; like name and formattedPayeeName it is set only in code.
     */
    public String sbpPetitionId;

    /**
     * No-argument constructor that Simple XML uses to build an instance before filling its fields.
     */
    public Payment() {
    }

    /**
     * date and amount are not declared here, so they are inherited from AbstractPayment; every
     * other field keeps its default.
     */
    public Payment(String paymentTypeId, String number, String date, Double amount) {
        this.paymentTypeId = paymentTypeId;
        this.number = number;
        this.date = date;
        this.amount = amount;
    }

    /**
     * Equal only when both objects have the exact same runtime class and equal ids; all other
     * fields are ignored, so two copies of one payment in different states compare equal. It calls
     * id.equals, so this payment's id must be non-null, while a null id on the argument just
     * yields false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Payment payment = (Payment) o;

        return id.equals(payment.id);
    }

    /**
     * Matches equals by hashing only id; a null id throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Reverses the usual order by comparing another's createDate with this one's: with
     * this.createDate "b" and another's "a", "a".compareTo("b") is negative, so this payment sorts
     * first and sorted lists run from the largest createDate string down. Comparison is
     * lexicographic on the raw strings, both values must be non-null, and the order disagrees with
     * equals, which looks only at id.
     */
    @Override
    public int compareTo(Payment another) {
        return another.createDate.compareTo(this.createDate);
    }

    /**
     * Widened to public; Payment implements Cloneable, which Object.clone checks before copying.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Bound to the zhkkh_info element; its consumer child maps to Consumer, whose address child
     * maps to Address, giving three nested levels, each optional.
     */
    @Root
    public static class ZhkkhInfo implements Serializable {

        @Attribute(name = "type", required = false)
        public String type;

        @Attribute(name = "personal_account", required = false)
        public String personalAccount;

        @Attribute(name = "pay_period", required = false)
        public String payPeriod;

        @Attribute(name = "document_id", required = false)
        public String documentId;

        @Attribute(name = "perf_doc_number", required = false)
        public String perfDocNumber;

        @Attribute(name = "single_personal_acc", required = false)
        public String singlePersonalAcc;

        @Element(name = "consumer", required = false)
        public Consumer consumer;

        /**
         * Unlike ZhkkhInfo, it reads its data from child elements rather than attributes.
         */
        @Root
        public static class Consumer implements Serializable {

            @Element(name = "name", required = false)
            public String name;

            @Element(name = "second_name", required = false)
            public String secondName;

            @Element(name = "middle_name", required = false)
            public String middleName;

            @Element(name = "inn", required = false)
            public String inn;

            @Element(name = "address", required = false)
            public Address address;

            @Root
            public static class Address implements Serializable {
                @Element(name = "placement", required = false)
                public String placement;

                @Element(name = "apartment", required = false)
                public String apartment;

                @Element(name = "fias_code", required = false)
                public String fiasCode;
            }
        }

        /**
         * Though declared after the nested classes, it is still an attribute of the zhkkh_info
         * element; declaration order does not change the binding.
         */
        @Attribute(name = "other_payment", required = false)
        public String otherPayment;
    }

}
