/*
 * Defines an Exception subclass whose constructor passes no message or cause to the superclass, so
 * instances carry only their type.
 */
package dev.renravex.mobile_scanner

class TakePictureError() : Exception() {}
