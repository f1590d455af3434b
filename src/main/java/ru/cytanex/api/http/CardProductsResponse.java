/*
 * Reads card_products, whose card_product entries appear inline under the root with no wrapping
 * element.
 */
package ru.cytanex.api.http;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import ru.cytanex.api.model.CardProduct;

@Root(name = "card_products")
public class CardProductsResponse extends HttpModel {

    @ElementList(entry = "card_product", inline = true, required = false)
    public List<CardProduct> cardProducts;
}
