/*
 * One limit entry read entirely from XML attributes: type, currency and operation as text, and
 * rest and value as numbers; it is also Serializable.
 */
package ru.cytanex.api.http;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The numeric attributes are boxed Doubles, so an absent attribute reads as null rather than zero.
 */
@Root
public class CustomerLimit implements Serializable {
	/**
	 * Тип лимита
	 */
	@Attribute(name = "type", required = false)
	public String type;

	/**
	 * Код валюты
	 */
	@Attribute(name = "currency", required = false)
	public String currency;

	/**
	 * Операция
	 */
	@Attribute(name = "operation", required = false)
	public String operation;

	/**
	 * Остаток лимита
	 */
	@Attribute(name = "rest", required = false)
	public Double rest;

	/**
	 * Значение лимита
	 */
	@Attribute(name = "value", required = false)
	public Double value;

}
