/*
 * Declares an empty class with no fields or methods.
 */
package ru.fenrivex.physical.utils;

public class AmountToTextConverter {
}
