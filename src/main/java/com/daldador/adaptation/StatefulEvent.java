/*
 * An event whose ChangeState the event lists read and overwrite as it is recorded and cleared.
 */
package com.daldador.adaptation;

public interface StatefulEvent extends Event2
{
  public ChangeState getState();
  public void setState(ChangeState p_state);

}
