/*
 * Response body describing one warning to show: title, text, level, view type and identifiers. Its
 * code uses the same JSON key as WarningCloseRequest, so a caller can send the received code back
 * to close it.
 */
package ru.cytanex.apijson.warning.http.responses;

import com.google.gson.annotations.SerializedName;

public class WarningResponse {
    /**
     * Заголовок
     */
    @SerializedName("title")
    public String title;

    /**
     * Текст предупреждения
     */
    @SerializedName("message")
    public String message;

    /**
     * Код
     */
    @SerializedName("code")
    public String code;

    /**
     * Уровень
     */
    @SerializedName("level")
    public String level;

    /**
     * Тип отображения
     */
    @SerializedName("viewType")
    public String viewType;

    /**
     * Guid
     */
    @SerializedName("guid")
    public String guid;

    /**
     * Id
     */
    @SerializedName("id")
    public String id;
}
