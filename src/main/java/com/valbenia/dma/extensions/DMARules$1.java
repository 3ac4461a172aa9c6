/*
 * Declares an empty package-private class with no members.
 */
package com.valbenia.dma.extensions;

class DMARules$1{}
