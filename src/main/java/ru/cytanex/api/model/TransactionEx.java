package ru.cytanex.api.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A card statement operation with what template_from_card_account_statement needs to repeat it as
 * a transfer.
 */
@Root(name = "transaction")
public class TransactionEx extends Transaction {

    @Attribute(name = "tran_num", required = false)
    public String tranNum;

    @Attribute(name = "destination_pan", required = false)
    public String destinationPan;

    @Attribute(name = "phone_number_to", required = false)
    public String phoneNumberTo;
}
