/*
 * Extends AbstractTemplate and maps a template element with category and type ids, a description,
 * a group, a wrapped list of fields and several flags.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Template extends AbstractTemplate implements Serializable {

    @Attribute(name = "category_id", required = false)
    public String categoryId;

    @Attribute(name = "payment_type_id", required = false)
    public String paymentTypeId;

    @Element(name = "description", required = false)
    public String description;

    @Element(name = "group", required = false)
    public TemplateGroup group;

    @ElementList(entry = "field", name = "fields", required = false)
    public List<TemplateField> fields;

    /**
     * Boolean wrappers stay null when the attribute is absent, so an unset flag differs from
     * false.
     */
    @Attribute(name = "zhkkh_payment", required = false)
    public Boolean zhkkhPayment;

    @Attribute(name = "view_payment", required = false)
    public Boolean viewPayment;

    @Element(name = "code_petition", required = false)
    public String codePetition;

    @Attribute(name = "enabled", required = false)
    public Boolean enabled;

    @Attribute(name = "vip_list", required = false)
    public String vipList = null;

    /**
     * Primitive flags default to false when their attribute is absent; availableForApi below is
     * the exception.
     */
    @Attribute(name = "accounts_filter_required", required = false)
    public boolean accountsFilterRequired;

    /**
     * Starts as true, so a template without this attribute reads as true; only an explicit false
     * clears it.
     */
    @Attribute(name = "available_for_api", required = false)
    public boolean availableForApi = true;

    @Attribute(name = "download_fields", required = false)
    public boolean downloadFields;


}
