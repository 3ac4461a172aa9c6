/*
 * Contract for turning a plain password into its stored, encoded form.
 */
package com.valbenia.service.directory;

public abstract interface Encryption
{
  public abstract String encrypt(String password);
}
