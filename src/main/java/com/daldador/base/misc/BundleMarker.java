/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.daldador.base.misc;

class BundleMarker
{
}
