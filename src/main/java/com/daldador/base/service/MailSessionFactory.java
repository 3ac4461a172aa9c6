/*
 * Creates a javax.mail Session from a JNDI Reference, acting as the ObjectFactory that the naming
 * service calls when a lookup resolves to a Reference. getObjectInstance first checks the
 * Reference's class name. Inside AccessController.doPrivileged it then builds Properties from two
 * fixed entries plus the Reference's address entries, takes a password from one address type, and
 * pairs it with a user name from those properties in an Authenticator. A Reference with any other
 * class name produces null.
 */
package com.daldador.base.service;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class MailSessionFactory implements ObjectFactory
{
  protected static final String factoryType = xorDecode(xorChars(""));
  /**
   * Reference class name this factory accepts; for any other class name getObjectInstance returns
   * null.
   */
  private static final String className = xorDecode(xorChars(""));

  public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment)
    throws Exception
  {
    // The cast happens before the try, so a non-Reference argument fails at once with
    // ClassCastException.
    Reference ref = (Reference)obj;
    Object instance = null;
    try
    {
      if (ref.getClassName().equals(className))
        return AccessController.doPrivileged(new PrivilegedAction() {
            // Eight names used by position in run below; run relies on their order.
            private static final String[] keys = { xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")) };

            public Object run()
            {
              boolean bool = MailManager.loopBreakEnabled;
              Properties props = new Properties();

              // The two fixed entries go in first, so an address of the same type later overwrites
              // them.
              props.put(this.keys[7], this.keys[3]);
              props.put(this.keys[1], this.keys[0]);

              String password = null;
              Enumeration addrs = ref.getAll();
              while (addrs.hasMoreElements())
              {
                RefAddr addr = (RefAddr)addrs.nextElement();

                // Addresses of type keys[5] are skipped and never reach the Session properties.
                if ((this.keys[5].equals(addr.getType())) && (!bool))
                  continue;
                // The keys[2] address supplies the password and is not copied into the properties;
                // it reaches the Session only through the Authenticator.
                if (this.keys[2].equals(addr.getType()))
                {
                  // The cast assumes the password address holds a String.
                  password = (String)addr.getContent();

                  if (!bool)
                    continue;
                }

                // Every other address becomes a property named after its type; if a type repeats,
                // the last value is kept.
                props.put(addr.getType(), addr.getContent());

                if (bool)
                  break;
              }
              Authenticator authenticator;
              // An Authenticator is built only when both a password and a user name exist. The
              // user is read from keys[4], falling back to keys[6]. For example, a password with
              // neither user property yields a Session without an Authenticator.
              if (password != null)
              {
                String user = props.getProperty(this.keys[4]);

                if (user == null)
                  user = props.getProperty(this.keys[6]);

                if (user != null)
                {
                  final PasswordAuthentication passwordAuth = new PasswordAuthentication(user, password);

                  // Returns the same credentials for every authentication request, whatever host
                  // or protocol asks.
                  authenticator = new Authenticator() {
                    protected PasswordAuthentication getPasswordAuthentication() {
                      return passwordAuth;
                    }
                  };
                }
                else {
                  authenticator = null;
                }
              } else {
                authenticator = null;
              }
              // Session.getInstance builds a new Session on each call rather than returning the
              // shared default one.
              return Session.getInstance(props, authenticator);
            }

            private static char[] xorChars(String str)
            {
              char[] chars = str.toCharArray();

              if (chars.length < 2)
                chars[0] = (char)(chars[0] ^ 0xc);

              return chars;
            }

            // XORs each character in place with one of five keys, chosen by its index modulo 5,
            // and interns the result, so equal results share one instance.
            private static String xorDecode(char[] chars)
            {
              for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                  case 0:
                    key = 25;
                    break;
                  case 1:
                    key = 47;
                    break;
                  case 2:
                    key = 50;
                    break;
                  case 3:
                    key = 74;
                    break;
                  default:
                    key = 12;
                    break;
                }
                chars[i] = (char)(chars[i] ^ key);
              }
              return new String(chars).intern();
            }
          });
    }
    catch (Exception e)
    {
      throw e;
    }
    return instance;
  }

  private static char[] xorChars(String str)
  {
    char[] chars = str.toCharArray();

    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x27);

    return chars;
  }

  /**
   * Same scheme as the inner helper but with its own five keys: key index is i % 5, and the result
   * is interned.
   */
  private static String xorDecode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 61;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 13;
          break;
        case 3:
          key = 63;
          break;
        default:
          key = 39;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
