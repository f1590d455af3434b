/*
 * Data holder that Simple XML fills from a customer message element. Identifiers, status,
 * numbering and account are read from attributes, while content and subject are child elements
 * whose text becomes the strings. Every member is optional, so any of them may be null after
 * reading. Nested objects hold the available actions, and two wrapped lists hold signatures and
 * attachments.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings( "unused" )
@Root
public class CustomerMessage implements Serializable {

    @Attribute( name = "id", required = false )
    public String id;
    @Attribute( name = "bank_message_id", required = false )
    public String bankMessageId;
    @Element( name = "content", required = false )
    public String content;
    @Attribute( name = "create_date", required = false )
    public String createDate;
    @Attribute( name = "category_id", required = false )
    public String categoryId;
    @Attribute( name = "category", required = false )
    public String category;
    @Attribute( name = "state", required = false )
    public String state;
    @Attribute( name = "state_info", required = false )
    public String stateInfo;
    @Attribute( name = "number", required = false )
    public String number;
    @Element( name = "subject", required = false )
    public String subject;
    @Attribute( name = "account", required = false )
    public String account;
    @Attribute( name = "can_sign", required = false )
    @Deprecated public Boolean canSign;
    @Element( name = "availableActions", required = false )
    public AvailableActions availableActions;
    /**
     * Read from a signatures wrapper element with no entry name set here, unlike attachments,
     * whose items are each an attachment element inside the attachments wrapper.
     */
    @ElementList( name = "signatures", required = false )
    public List< Signature > signatures;
    @ElementList( name = "attachments", entry = "attachment", required = false )
    public List< MessageAttachment > attachments;
}
