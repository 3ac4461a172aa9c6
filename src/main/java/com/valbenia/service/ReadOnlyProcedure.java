package com.valbenia.service;

/**
 * Marker interface for {@link Procedure}s that only read data.
 */
public interface ReadOnlyProcedure extends Procedure
{
}
