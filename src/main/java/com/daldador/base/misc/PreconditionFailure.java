/*
 * KernelException subtype that only carries a message; its type names the precondition case.
 */
package com.daldador.base.misc;

public class PreconditionFailure extends KernelException
{
  public PreconditionFailure(String msg)
  {
    super(msg);
  }
}
