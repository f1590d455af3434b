/*
 * Lists every document state the server can report, each tied by @SerializedName to its JSON value
 * and carrying an id and a Russian display label. Gson maps a state value to the matching constant
 * and gives null for any value not listed. The id always equals the constant name, and the JSON
 * name equals the id for every constant except DELETED.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum DocumentState implements Serializable {
    /**
     * New states need the same three parts: annotation, id and label; Gson reads only the
     * annotation, so the id alone does not affect parsing.
     */
    @SerializedName("REGISTRY1")
    REGISTRY1("REGISTRY1", "1-я картотека"),
    @SerializedName("REGISTRY2")
    REGISTRY2("REGISTRY2", "2-я картотека"),
    @SerializedName("ACTIVE")
    ACTIVE("ACTIVE", "Активен"),
    @SerializedName("CANCELLED")
    CANCELLED("CANCELLED", "Аннулирован"),
    @SerializedName("APPROVED")
    APPROVED("APPROVED", "Акцептован"),
    @SerializedName("ACCEPTED")
    ACCEPTED("ACCEPTED", "В обработке"),
    @SerializedName("ACCEPTED_TX")
    ACCEPTED_TX("ACCEPTED_TX", "В обработке в ТХ"),
    @SerializedName("COMPLETED")
    COMPLETED("COMPLETED", "Завершен"),
    @SerializedName("ACCEPTED_PS")
    ACCEPTED_PS("ACCEPTED_PS", "Отправлен в банк"),
    @SerializedName("ACCEPTED_GC")
    ACCEPTED_GC("ACCEPTED_GC", "Отправлен"),
    @SerializedName("SCHEDULED")
    SCHEDULED("SCHEDULED", "Запланирован"),
    @SerializedName("ISSUE_GC")
    ISSUE_GC("ISSUE_GC", "Готов к выдаче"),
    @SerializedName("REVOKING")
    REVOKING("REVOKING", "Запрошен отзыв"),
    @SerializedName("IMPORTED")
    IMPORTED("IMPORTED", "Импортирован"),
    @SerializedName("ON_CONTROL")
    ON_CONTROL("ON_CONTROL", "Доп. контроль"),
    @SerializedName("ON_CONSAID")
    ON_CONSAID("ON_CONSAID", "На рассмотрении"),
    @SerializedName("ON_AGREEMENT")
    ON_AGREEMENT("ON_AGREEMENT", "На согласовании"),
    @SerializedName("ON_SIGNING")
    ON_SIGNING("ON_SIGNING", "На подписи"),
    /**
     * SIGNED shows the same label as ON_SIGNING, so the label alone cannot tell the two states
     * apart.
     */
    @SerializedName("SIGNED")
    SIGNED("SIGNED", "На подписи"),
    @SerializedName("RECOGNIZED")
    RECOGNIZED("RECOGNIZED", "Счет обработан (распознан)"),
    @SerializedName("NOT_RECOGNIZED")
    NOT_RECOGNIZED("NOT_RECOGNIZED", "Счет не обработан (не распознан)"),
    @SerializedName("DEFERRED")
    DEFERRED("DEFERRED", "Отложен"),
    @SerializedName("EXECUTED")
    EXECUTED("EXECUTED", "Обработан"),
    @SerializedName("PROCESSED")
    PROCESSED("PROCESSED", "Оплачен"),
    @SerializedName("PARTLY_PROCESSED")
    PARTLY_PROCESSED("PARTLY_PROCESSED", "Частично оплачен"),
    @SerializedName("PROCESSED_TX")
    PROCESSED_TX("PROCESSED_TX", "Неотображаемый документ, соответствующий проводке"),
    /**
     * Shares the label of PROCESSED; labels repeat across several states, so look states up by
     * constant or id, never by description.
     */
    @SerializedName("STMT_PROCESSED")
    STMT_PROCESSED("STMT_PROCESSED", "Оплачен"),
    @SerializedName("REJECTED")
    REJECTED("REJECTED", "Отказан"),
    @SerializedName("REJECTED_VK")
    REJECTED_VK("REJECTED_VK", "Отказан ВК"),
    @SerializedName("REVOKED")
    REVOKED("REVOKED", "Отозван"),
    @SerializedName("DRAFT")
    DRAFT("DRAFT", "Принят"),
    @SerializedName("DRAFT_VK")
    DRAFT_VK("DRAFT_VK", "Принят ВК"),
    @SerializedName("EDITABLE")
    EDITABLE("EDITABLE", "Создан"),
    @SerializedName("NEW_PAYEE")
    NEW_PAYEE("NEW_PAYEE", "В адрес нового контрагента"),
    @SerializedName("FORM_NEEDED")
    FORM_NEEDED("FORM_NEEDED", "Требуется анкета выгодоприобретателя"),
    @SerializedName("AUTH_REQUIRED")
    AUTH_REQUIRED("AUTH_REQUIRED", "Требуется подтверждение"),
    @SerializedName("ACT_REQUIRED")
    ACT_REQUIRED("ACT_REQUIRED", "Требуется активация"),
    @SerializedName("RETURNED_IN_WORK")
    RETURNED_IN_WORK("RETURNED_IN_WORK", "Возвращен в работу"),
    @SerializedName("RETURNED")
    RETURNED("RETURNED", "Возвращен"),
    @SerializedName("CLARIFY_DETAILS")
    CLARIFY_DETAILS("CLARIFY_DETAILS", "Уточнить реквизиты"),
    @SerializedName("EMAILSENT")
    EMAILSENT("EMAILSENT", "Отправлен"),
    /**
     * FRAUD_ERROR displays the same label as ACCEPTED_GC and EMAILSENT.
     */
    @SerializedName("FRAUD_ERROR")
    FRAUD_ERROR("FRAUD_ERROR", "Отправлен"),
    @SerializedName("PUBLISHED")
    PUBLISHED("PUBLISHED", "Опубликован"),
    @SerializedName("NOT_PUBLISHED")
    NOT_PUBLISHED("NOT_PUBLISHED", "Не опубликован"),

    //qiwi docs state
    @SerializedName("CREATING_QIWI")
    CREATING_QIWI("CREATING_QIWI", "Создается в QIWI(50)"),
    /**
     * These states, like the rest, differ only by wire name; the numbers in brackets are part of
     * the label text and nothing in this enum parses them.
     */
    @SerializedName("ADDED_QIWI")
    ADDED_QIWI("ADDED_QIWI", "Добавлен в QIWI(10)"),
    @SerializedName("ACTIVE_QIWI")
    ACTIVE_QIWI("ACTIVE_QIWI", "Активен в QIWI(60)"),
    @SerializedName("MODIFIED_QIWI")
    MODIFIED_QIWI("MODIFIED_QIWI", "Изменяется в QIWI(150)"),
    @SerializedName("DEACTIVATE_QIWI")
    DEACTIVATE_QIWI("DEACTIVATE_QIWI", "Отключается в QIWI(80)"),
    @SerializedName("DELETED_QIWI")
    DELETED_QIWI("DELETED_QIWI", "Удален в QIWI(другие)"),
    /**
     * The JSON value is lowercase deleted while id is DELETED, so JSON carrying DELETED in upper
     * case deserializes to null, and writing id back out does not produce the value Gson reads.
     */
    @SerializedName("deleted")
    DELETED("DELETED", "Удален в АБС"),

    @SerializedName("STANDING")
    STANDING("STANDING", "Отложен до поступления средств"),

    /**
     * Same label as STANDING, so only the constant tells them apart.
     */
    @SerializedName("STANDING_CARD")
    STANDING_CARD("STANDING_CARD", "Отложен до поступления средств"),

    @SerializedName("NEW")
    NEW("NEW", "Новый"),
    @SerializedName("INVOICE_ISSUED")
    INVOICE_ISSUED("INVOICE_ISSUED", "Счет выставлен"),
    @SerializedName("DOCUMENT_REQUEST")
    DOCUMENT_REQUEST("DOCUMENT_REQUEST", "Запрос документов"),
    /**
     * REGISTERED shares its label with ACCEPTED_PS.
     */
    @SerializedName("REGISTERED")
    REGISTERED("REGISTERED", "Отправлен в банк"),
    @SerializedName("DELIVERED")
    DELIVERED("DELIVERED", "Доставлен банку плательщика"),
    @SerializedName("BANK_ANSWER")
    BANK_ANSWER("BANK_ANSWER", "Получен ответ от банка плательщика"),
    @SerializedName("DRAUGHT")
    DRAUGHT("DRAUGHT", "Черновик")
    ;

    /**
     * Upper-case code equal to name() for every constant; it matches the JSON value except for
     * DELETED.
     */
    public final String id;
    /**
     * Display text for users; not unique across constants.
     */
    public final String description;

    /**
     * Runs once per constant when the enum class loads and only stores its two arguments.
     */
    DocumentState(String id, String description) {
        this.id = id;
        this.description = description;
    }
}
