/*
 * Describes one category a customer message can be filed under, read by Simple XML with every
 * attribute optional. The Boolean flags therefore read as null rather than false when their
 * attributes are absent. The six SIGN_TYPE constants spell out sign type strings for comparing
 * with signType.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class CustomerMessageCategory implements Serializable {

    @Attribute( name = "id", required = false )
    public String id;
    @Attribute( name = "name", required = false )
    public String name;
    @Attribute( name = "attachments", required = false )
    public Boolean attachments;
    @Attribute( name = "sign_type", required = false )
    public String signType;
    @Attribute( name = "can_sign", required = false )
    public Boolean canSign;
    @Attribute( name = "account_aware", required = false )
    public Boolean accountAware;
    /**
     * Read from an account_types wrapper whose account_type children each carry a value attribute,
     * held in AccountType.
     */
    @ElementList( name = "account_types", entry = "account_type", required = false )
    public List< AccountType > accountTypes;

    public static final String SIGN_TYPE_NONE = "none";
    public static final String SIGN_TYPE_FIRST_ONLY = "first_only";
    public static final String SIGN_TYPE_FIRST_AND_SECOND = "first_and_second";
    public static final String SIGN_TYPE_FIRST_OR_SECOND = "first_or_second";
    public static final String SIGN_TYPE_FIRST_THEN_SECOND = "first_then_second";
    public static final String SIGN_TYPE_ANY = "any";

    @Root
    public static class AccountType implements Serializable {

        @Attribute( name = "value", required = false )
        public String value;

    }

}
