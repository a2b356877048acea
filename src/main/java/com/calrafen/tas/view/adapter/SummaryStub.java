/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calrafen.tas.view.adapter;

class SummaryStub {
}
