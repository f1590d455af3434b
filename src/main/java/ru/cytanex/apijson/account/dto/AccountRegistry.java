/*
 * Gson-mapped record of one account registry entry, holding the amounts, dates, tax details and
 * counterparty details of a document, and Serializable so it can be passed through Java
 * serialization. Every field is a reference type, so any key missing from the JSON leaves that
 * field null.
 */
package ru.cytanex.apijson.account.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountRegistry implements Serializable {

  @SerializedName("id")
  public String id;
  @SerializedName("type")
  public String type;
  @SerializedName("incomeKind")
  public String incomeKind;
  @SerializedName("currency")
  public String currency;
  /**
   * The three amounts are BigDecimal to keep exact decimal values; no relation between amount,
   * partialAmount and restAmount is enforced here.
   */
  @SerializedName("amount")
  public BigDecimal amount;
  @SerializedName("partialAmount")
  public BigDecimal partialAmount;
  @SerializedName("restAmount")
  public BigDecimal restAmount;
  @SerializedName("priority")
  public String priority;
  /**
   * All dates and the tax period are kept as unparsed strings.
   */
  @SerializedName("date")
  public String date;
  @SerializedName("chargeDate")
  public String chargeDate;
  @SerializedName("account")
  public String account;
  @SerializedName("endAcceptTerm")
  public String endAcceptTerm;
  @SerializedName("registryRegDate")
  public String registryRegDate;
  @SerializedName("taxReasonCode")
  public String taxReasonCode;
  @SerializedName("taxPeriod")
  public String taxPeriod;
  @SerializedName("taxDocumentNumber")
  public String taxDocumentNumber;
  @SerializedName("taxDocumentDate")
  public String taxDocumentDate;
  @SerializedName("taxKbk")
  public String taxKbk;
  @SerializedName("taxOkato")
  public String taxOkato;
  @SerializedName("taxPaymentType")
  public String taxPaymentType;
  @SerializedName("taxUin")
  public String taxUin;
  @SerializedName("taxStatus")
  public String taxStatus;
  @SerializedName("number")
  public String number;
  /**
   * Counterparty identifiers stay strings, which keeps any leading zeros in account numbers and
   * codes.
   */
  @SerializedName("counterpartyAccount")
  public String counterpartyAccount;
  @SerializedName("counterpartyInn")
  public String counterpartyInn;
  @SerializedName("counterpartyBankBic")
  public String counterpartyBankBic;
  @SerializedName("counterpartyName")
  public String counterpartyName;
  @SerializedName("counterpartyKpp")
  public String counterpartyKpp;
  @SerializedName("counterpartyBankName")
  public String counterpartyBankName;
  @SerializedName("purpose")
  public String purpose;

}
