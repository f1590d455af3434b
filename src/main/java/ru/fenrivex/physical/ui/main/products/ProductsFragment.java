/*
 * Products screen with all of its behaviour inherited from BaseProductsFragment; newInstance
 * creates it with no arguments.
 */
package ru.fenrivex.physical.ui.main.products;

public class ProductsFragment extends BaseProductsFragment {
    public static ProductsFragment newInstance() {
        return new ProductsFragment();
    }
}
