/*
 * Describes a message from the bank: id, category, subject, content, creation date, read flags,
 * linked account, customer message id, attachments and reply category, all optional.
 */
package ru.cytanex.api.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Bank message object
 *
 * !DO NOT RENAME OR MOVE THIS CLASS!
 */
@Root
public class BankMessage implements Serializable {

    @Attribute(name = "id", required = false)
    public String id;

    @Attribute(name = "category", required = false)
    public String category;

    @Element(name = "subject", required = false)
    public String subject;

    @Element(name = "content", required = false)
    public String content;

    @Attribute(name = "create_date", required = false)
    public String createDate;

    /**
     * Defaults to true, so a message with no unread attribute counts as unread.
     */
    @Attribute(name = "unread", required = false)
    public boolean unread = true;

    /**
     * Primitive boolean, so a missing attribute means false.
     */
    @Attribute(name = "requires_to_be_read", required = false)
    public boolean requiresToBeRead;

    @Attribute(name = "account", required = false)
    public String account;

    @Attribute(name = "customer_message_id", required = false)
    public String customerMessageId;

    /**
     * Attachments sit in an attachments wrapper, with one attachment entry each.
     */
    @ElementList(name = "attachments", entry = "attachment", required = false)
    public List<MessageAttachment> attachments;

    @Attribute(name = "reply_category", required = false)
    public String replyCategory;

}
