package com.daldador.ws.xml.rpc;

import java.util.Iterator;

/**
 * This is the base interface implemented by a web service client stub.
 * <p>
 * The identifier of each properties is prefixed with <code>com.daldador.ws.xml.rpc.</code>
 * 
 * 
 */
public interface Stub
{

  /**
   * The Stub property for username property (to be used for BASIC authentication when making a
   * request.) A Stub property type of java.lang.String.
   * <p>
   * identifier: <code>com.daldador.ws.xml.rpc.security.auth.username</code>
   */
  public static String USERNAME_PROPERTY = "com.daldador.ws.xml.rpc.security.auth.username";

  /**
   * The Stub property for password property (to be used for BASIC authentication when making a
   * request.) A Stub property type of java.lang.String
   * <p>
   * identifier: <code>com.daldador.ws.xml.rpc.security.auth.password</code>
   */
  public static String PASSWORD_PROPERTY = "com.daldador.ws.xml.rpc.security.auth.password";

  /**
   * The Stub property for endpoint address property (to be used for HTTP SOAP endpoint URL when
   * making a request.) A Stub property type of java.lang.String
   * <p>
   * identifier: <code>com.daldador.ws.xml.rpc.service.endpoint.address</code>
   */

  public static String ENDPOINT_ADDRESS_PROPERTY = "com.daldador.ws.xml.rpc.service.endpoint.address";

  /**
   * The Stub property for session maintain property (to be used for session support.) A Stub
   * property type of java.lang.Boolean.
   * <p>
   * identifier: <code>com.daldador.ws.xml.rpc.session.maintain</code>
   */
  public static String SESSION_MAINTAIN_PROPERTY = "com.daldador.ws.xml.rpc.session.maintain";

  /**
   * Used to set a property in the Stub.
   * 
   * @param key
   *          the property identifier.
   * @param value
   *          a defined or not property value.
   */
  @SuppressWarnings(value = { "javadoc" })
  public void _setProperty(String key, Object value);

  /**
   * Used to get a property in the Stub.
   * 
   * @param key
   *          the property identifier.
   */
  @SuppressWarnings(value = { "javadoc" })
  public Object _getProperty(String key);

  /**
   * Used to get a set of existing properties names in the Stub.
   */
  @SuppressWarnings(value = { "javadoc" })
  public Iterator _getPropertyNames();

}
