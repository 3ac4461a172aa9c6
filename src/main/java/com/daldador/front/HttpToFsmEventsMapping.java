package com.daldador.front;

/**
 * <p>
 * Marker interface for mappings of HTTP requests to FSM events.
 * </p>
 */
public abstract interface HttpToFsmEventsMapping
{
}
