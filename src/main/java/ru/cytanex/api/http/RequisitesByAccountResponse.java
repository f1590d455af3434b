/*
 * Reply for requisites_by_account with name, kpp, inn and bic as separate optional text elements;
 * any missing element leaves its field null.
 */
package ru.cytanex.api.http;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "requisites_by_account")
public class RequisitesByAccountResponse extends HttpModel {

    @Element(required = false, name = "name")
    public String name;

    @Element(required = false, name = "kpp")
    public String kpp;

    @Element(required = false, name = "inn")
    public String inn;

    @Element(required = false, name = "bic")
    public String bic;

}
