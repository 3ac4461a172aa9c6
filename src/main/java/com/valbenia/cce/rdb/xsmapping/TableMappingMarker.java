/*
 * Declares an empty package-private class with no members.
 */
package com.valbenia.cce.rdb.xsmapping;

class TableMappingMarker {

}
