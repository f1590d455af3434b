/*
 * Enumerates petition list filters, each pairing the JSON id that Gson reads and writes with a
 * Russian display description.
 */
package ru.cytanex.apijson.petitions.http.dto;

import com.google.gson.annotations.SerializedName;

public enum PetitionViewFilter {
  /**
   * CURRENCY_TRANSFER_UPPER and CURRENCY_TRANSFER share a description but have different ids, so
   * Gson tells them apart only by the exact string: "CURRENCY_TRANSFER" maps to the first and
   * "currencyTransfer" to the second.
   */
  @SerializedName("CURRENCY_TRANSFER") CURRENCY_TRANSFER_UPPER("CURRENCY_TRANSFER", "Валютные переводы"),
  @SerializedName("paymentDemand") PAYMENT_DEMAND("paymentDemand", "Список платежных требований"),
  @SerializedName("currencyExchange") CURRENCY_EXCHANGE("currencyExchange", "Список покупки/продажы валюты"),
  @SerializedName("currencyTransfer") CURRENCY_TRANSFER("currencyTransfer", "Валютные переводы"),
  @SerializedName("currencyChargeOffOrder") CURRENCY_CHARGE_OFF_ORDER("currencyChargeOffOrder", "Списание валюты с транзитного счета"),
  @SerializedName("chargeIncomeNotice") CURRENCY_INCOME_NOTICE("chargeIncomeNotice", "Уведомления по транзитному счету"),
  @SerializedName("contractRegistration") CONTRACT_REGISTRATION("contractRegistration", "Постановка на учет контракта"),
  @SerializedName("loanContractRegistration") LOAN_CONTRACT_REGISTRATION("loanContractRegistration", "Постановка на учет кредитного договора"),
  @SerializedName("changeOneSection") CHANGE_1_SECTION("changeOneSection", "Внесение изменений в раздел I ВБК"),
  @SerializedName("contractDeregistration") CONTRACT_DEREGISTRATION("contractDeregistration", "Снятие с учета контракта (кредитного договора)"),
  @SerializedName("currencyTransactionsInfo") CURRENCY_TRANSACTIONS_INFO("currencyTransactionsInfo", "Сведения об операциях"),
  @SerializedName("currencyReportConfirmDoc") CURRENCY_REPORT_CONFIRM_DOC("currencyReportConfirmDoc", "Справка о подтверждающих документах"),
  @SerializedName("acquiringRefund") ACQUIRING_REFUND("acquiringRefund", "Заявка на возврат операции эквайринга"),
  @SerializedName("acquiringChangeData") ACQUIRING_CHANGE_DATA("acquiringChangeData", "Заявка на изменение данных торгового эквайринга");

  public final String id;
  /**
   * Gson writes an enum only as its serialized name, so this text never appears in the JSON.
   */
  public final String description;

  PetitionViewFilter(String id, String desc) {
    this.id = id;
    description = desc;
  }
}
