/*
 * A package-private class with no members.
 */
package com.valbenia.cce.rdb.ddl;

class ScriptHelper
{

}
