/*
 * Empty final class with no members; only its type is declared.
 */
package com.valbenia.cce.rdb.ddl.execution;

public final class ExecutionMarker {
}
