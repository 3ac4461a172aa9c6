/*
 * KernelException subtype that only carries a message; its type names the postcondition case.
 */
package com.daldador.base.misc;

public class PostconditionFailure extends KernelException
{
  public PostconditionFailure(String msg)
  {
    super(msg);
  }
}
