/*
 * Marks events not bound to a table, which ChangeTracker.registerExplicitChange adds to the
 * transient list.
 */
package com.daldador.adaptation;

public interface TransientEvent extends Event2
{

}
