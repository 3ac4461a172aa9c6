/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.daldador.adaptation;

class OrderingStrategyStub
{
}
