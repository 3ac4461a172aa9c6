/*
 * Callbacks that the event classes' notifyListener methods call, one per kind of change.
 * ResourceEventDispatcher runs them on a separate daemon thread.
 */
package com.daldador.base.resource;

public abstract interface ResourceChangeListener
{
  public abstract void resourceFileUpdated(ResourceChangeEvent event);

  public abstract void resourceFileDeleted(ResourceChangeEvent event);

  public abstract void resourceFileCreated(ResourceChangeEvent event);
}
