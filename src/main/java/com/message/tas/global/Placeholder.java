/*
 * Declares an empty class with no fields or methods.
 */
package com.message.tas.global;

public class Placeholder {
}
