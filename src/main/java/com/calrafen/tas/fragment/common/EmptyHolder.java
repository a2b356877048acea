/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.calrafen.tas.fragment.common;

class EmptyHolder {}
