/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.valbenia.cce.memory;

class InternPoolKey {

}
