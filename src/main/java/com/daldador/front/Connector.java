/*
 * Defines three connector values, UI, SOAP and WSDL, each identified by a name string, and a
 * lookup from name to value. The constructor registers each instance in a static map keyed by its
 * name, so parse returns the very same instances and the is-methods can compare by identity.
 * format and toString both return that name. The names and the error prefix are built by
 * toXorChars and xorDecode.
 */
package com.daldador.front;

import java.util.HashMap;
import java.util.Map;

public final class Connector {

   /**
    * Declared before UI, SOAP and WSDL because static fields initialize in textual order and the
    * constructor writes into this map; placed after them, the map would still be null when the
    * constructor runs.
    */
   private static final Map<String, Connector> instances = new HashMap<>();

   public static final Connector UI = new Connector(xorDecode(toXorChars( "")));
   public static final Connector SOAP = new Connector(xorDecode(toXorChars( "")));
   public static final Connector WSDL = new Connector(xorDecode(toXorChars( "")));

   /**
    * An unknown name, or null, finds nothing in the map and raises IllegalArgumentException whose
    * message is unknownPrefix followed by the name.
    */
   public static Connector parse(final String name) {
      final Connector k = instances.get(name);
      if (k != null) {
         return k;
      }
      throw new IllegalArgumentException(unknownPrefix + name + "");
   }

   private final String name;

   private Connector(final String name) {
      this.name = name;
      // When two connectors have equal names, the later one replaces the earlier in the map, and
      // parse then returns the later one.
      instances.put(name, this);
   }

   public boolean isSOAP() {
      return this == SOAP;
   }

   public boolean isUI() {
      return this == UI;
   }

   public boolean isWSDL() {
      return this == WSDL;
   }

   public String format() {
      return name;
   }

   @Override
   public String toString() {
      return format();
   }


private static final String unknownPrefix = xorDecode(toXorChars( ""));

private static char[] toXorChars(final String s) {
   final char[] chars = s.toCharArray();
   if (chars.length < 2) {
      chars[0] ^= 0x76;
   }
   return chars;
}

/**
 * XORs each character in place with one of five keys chosen by its index modulo 5, then interns
 * the result.
 */
private static String xorDecode(final char[] chars) {
   for (int i = 0, length = chars.length; i < length; ++i) {
      switch (i % 5) {
      case 0:
         chars[i] ^= 0x76;
         break;
      case 1:
         chars[i] ^= 0xa;
         break;
      case 2:
         chars[i] ^= 0x3;
         break;
      case 3:
         chars[i] ^= 0x37;
         break;
      default:
         chars[i] ^= 0x76;
         break;
      }
   }
   return new String(chars).intern();
}

}
