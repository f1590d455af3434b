/*
 * Supplies a placeholder picker entry whose id is always empty and whose shown name comes from the
 * caller.
 */
package ru.fenrivex.physical.ui.widgets.dictionary.utils;

/**
 * The "any value" row of a dictionary picker, shown first in the list; filters treat it as no
 * choice. Its id is empty, so it never matches a real entry.
 */
public class EmptyDictionary extends Dictionable {

    public EmptyDictionary(String name) {
        this.id = "";
        this.name = name;
    }
}
