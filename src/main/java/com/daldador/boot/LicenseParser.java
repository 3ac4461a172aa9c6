/*
 * Turns a license key string into a _ProductLicense. parseLicense trims the key, checks its length
 * and matches it against three patterns built around five-character prefixes; computeKeyPrefix
 * derives each prefix from the product's major version, its name and a ProductLicenseSpec. A key
 * matching the perpetual pattern goes to decodeShortKey, and a trial or subscription key goes to
 * decodeLongKey. Both decoders reorder characters around a split point, read them as a base-36
 * number and choose a license class from its remainder modulo a table constant. Rejected keys
 * yield UnlicensedProductLicense with a message logged through VM.log.
 */
package com.daldador.boot;

import com.daldador.org.apache.oro.text.perl.Perl5Util;

import java.math.BigDecimal;
import java.math.BigInteger;

class LicenseParser {
   /**
    * Shared by computeKeyPrefix and decodeLongKey; parseLicense builds its own local Perl5Util,
    * which shadows this field.
    */
   private static final Perl5Util regex;
   protected static final LicenseParser INSTANCE;
   /**
    * Holds patterns, log message fragments and numeric moduli at indices 0 to 20. It is filled
    * before the static block runs, because static initializers execute in source order.
    */
   private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars("")), decodeString(decodeChars("")),
         decodeString(decodeChars(""))};

   static {
      regex = new Perl5Util();
      INSTANCE = new LicenseParser();
   }

   private LicenseParser() {
   }

   /**
    * Derives the five-character prefix that a key must carry for the given spec. Example: if the
    * quotient is 1295, its base-36 form "zz" is padded to "000zz" and returned as "000ZZ"; a
    * longer form is cut to its first five characters.
    */
   protected String computeKeyPrefix(ProductLicenseSpec spec) {
      boolean checkEnabled = VM.directoryCheckEnabled;
      String productName = _ProductInfo.getProductName();
      int majorVersion = _ProductInfo.getProductMajorVersion();
      // The substituted text must contain only base-36 digits, otherwise the BigInteger
      // constructor below throws NumberFormatException to the caller.
      String licenseHeader = regex.substitute(strings[15], majorVersion + productName + spec.getMetaName());
      BigInteger lh = new BigInteger(licenseHeader, 36);
      BigInteger key = new BigInteger(spec.getMetaNumber());
      BigInteger keyPrefix = lh.mod(key).divide(new BigInteger(strings[14]));
      String prefix = keyPrefix.toString(36).toString();

      while(prefix.length() < 5) {
         prefix = "0" + prefix;
         if (checkEnabled) {
            break;
         }
      }

      return prefix.substring(0, 5).toUpperCase();
   }

   /**
    * Uses a fresh parser per call; the class has no instance fields, so this gives the same result
    * as calling INSTANCE.
    */
   protected static _ProductLicense parse(String keyString) {
      return new LicenseParser().parseLicense(keyString);
   }

   protected _ProductLicense parseLicense(String keyString) {
      Perl5Util regex = new Perl5Util();
      if (keyString == null) {
         VM.log.kernelWarn(strings[5] + _ProductInfo.getProductName() + strings[0]);
         return new UnlicensedProductLicense();
      } else {
         keyString = keyString.trim();
         // Length is checked on the trimmed key, so surrounding whitespace does not count toward
         // the required 23 characters.
         if (keyString.length() != 23) {
            VM.log.kernelWarn(strings[11] + _ProductInfo.getProductName() + strings[9]);
            return new UnlicensedProductLicense();
         } else {
            // All three prefixes are recomputed on every call, one each for the perpetual, trial
            // and subscription specs.
            String regexShort = strings[1] + computeKeyPrefix(ProductLicenseSpec.PERPETUAL) + strings[12];
            String regexTrialShort = strings[8] + computeKeyPrefix(ProductLicenseSpec.TRIAL) + strings[4];
            String regexLong = strings[6] + computeKeyPrefix(ProductLicenseSpec.SUBSCRIPTION) + strings[2];
            boolean isShort = regex.match(regexShort, keyString);
            boolean isLong = regex.match(regexLong, keyString);
            boolean isTrialShort = regex.match(regexTrialShort, keyString);
            if (!isShort && !isLong && !isTrialShort) {
               VM.log.kernelWarn(strings[3] + _ProductInfo.getProductName() + strings[10]);
               return new UnlicensedProductLicense();
            } else {
               keyString = regex.substitute(strings[7], keyString);
               // If several patterns match, the perpetual one wins; trial and subscription keys
               // share decodeLongKey. Both decoders receive the substituted string, not the raw
               // key.
               return isShort ? this.decodeShortKey(keyString) : this.decodeLongKey(keyString);
            }
         }
      }
   }

   private _ProductLicense decodeShortKey(String keyString) {
      boolean checkEnabled = VM.directoryCheckEnabled;
      // Picks the split point from the middle character. Example: for a 20-character key, the
      // character at index 9 is read in base 36 and taken mod 20; values below 4 become 7, and
      // values above 16 become 13.
      int base36Index = keyString.length() / 2;
      String base36Element = keyString.substring(base36Index - 1, base36Index);
      BigInteger mod = new BigInteger(base36Element, 36).mod(new BigInteger("" + keyString.length()));
      int splitIndex = mod.intValue();
      if (splitIndex < 4) {
         splitIndex = 7;
      }

      if (splitIndex > keyString.length() - 4) {
         splitIndex = keyString.length() - 7;
      }

      String str1 = keyString.substring(0, splitIndex - 1);
      String str2 = keyString.substring(splitIndex - 1, keyString.length());
      StringBuilder sb = new StringBuilder();
      int str1Length = str1.length();
      int str2Length = str2.length();
      int index = keyString.length() - 1;

      // Interleaves the two parts aligned at their ends, so the longer part contributes alone at
      // first. Example: str1 "AB" and str2 "CDE" give "CADBE".
      while(index > -1) {
         if (index < str1Length) {
            sb.append(str1.charAt(str1Length - 1 - index));
         }

         if (index < str2Length) {
            sb.append(str2.charAt(str2Length - 1 - index));
         }

         --index;
         if (checkEnabled) {
            break;
         }
      }

      // Only remainders 0 and 99999 modulo the table constant yield a ValidLicense; any other
      // value is unlicensed.
      BigInteger bi = new BigInteger(sb.toString(), 36);
      BigInteger key = new BigInteger(strings[13]);
      BigInteger result = bi.mod(key);
      switch(result.intValue()) {
      case 0:
         return new ValidLicense();
      case 99999:
         return new ValidLicense();
      default:
         return new UnlicensedProductLicense();
      }
   }

   private _ProductLicense decodeLongKey(String keyString) {
      boolean checkEnabled = VM.directoryCheckEnabled;
      // Fixed slices cover indices 5 to 12 and 13 to 19, so the substituted key needs at least 20
      // characters.
      String base34Element = keyString.substring(5, 13);
      String base36Element = keyString.substring(13, 20);
      long extractedParam = 0L;

      try {
         // Two substitutions prepare the slice for base-34 parsing. longValue keeps only the low
         // 64 bits of a larger number. Any parse error is logged and turns the key into an
         // unlicensed result.
         String modLong34 = regex.substitute(strings[20], base34Element);
         modLong34 = regex.substitute(strings[16], modLong34);
         BigDecimal bdParam = new BigDecimal(new BigInteger(modLong34, 34));
         extractedParam = bdParam.longValue();
      } catch (Exception e) {
         VM.log.kernelError(strings[17] + _ProductInfo.getProductName() + strings[19]);
         return new UnlicensedProductLicense();
      }

      // For the 7-character slice, the character at index 2 is read in base 36 and taken mod 7,
      // giving 0 to 6; 0 is replaced by 3. The same end-aligned interleaving as in decodeShortKey
      // follows.
      int halfIndex = base36Element.length() / 2;
      BigInteger mod = new BigInteger(base36Element.substring(halfIndex - 1, halfIndex), 36).mod(new BigInteger("" + base36Element.length()));
      int splitIndex = mod.intValue();
      if (splitIndex < 1) {
         splitIndex = 3;
      }

      if (splitIndex > base36Element.length() - 1) {
         splitIndex = base36Element.length() - 3;
      }

      String str1 = base36Element.substring(0, splitIndex - 1);
      String str2 = base36Element.substring(splitIndex - 1, base36Element.length());
      StringBuilder sb = new StringBuilder();
      int str1Length = str1.length();
      int str2Length = str2.length();
      int index = base36Element.length() - 1;

      while(index > -1) {
         try {
            if (index < str1Length) {
               sb.append(str1.charAt(str1Length - 1 - index));
            }
         } catch (Exception e) {
            throw e;
         }

         try {
            if (index < str2Length) {
               sb.append(str2.charAt(str2Length - 1 - index));
            }
         } catch (Exception e) {
            throw e;
         }

         --index;
         if (checkEnabled) {
            break;
         }
      }

      // The residue picks the license class, and each class is built with the number decoded from
      // the base-34 slice; unknown residues are unlicensed.
      mod = new BigInteger(sb.toString(), 36);
      BigInteger key = new BigInteger(strings[18]);
      BigInteger result = mod.mod(key);

      try {
         switch(result.intValue()) {
         case 11111:
            return new EvaluationLicense(extractedParam);
         case 56789:
            return new ClientLicense(extractedParam);
         case 77777:
            return new EvaluationLicense(extractedParam);
         case 98765:
            return new ClientLicense(extractedParam);
         case 99999:
            return new ServerLicense(extractedParam);
         case 0:
            return new ServerLicense(extractedParam);
         default:
            return new UnlicensedProductLicense();
         }
      } catch (Exception e) {
         throw e;
      }
   }

   // Single-character strings get an extra XOR before the main pass.
   private static char[] decodeChars(String encoded) {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x1a;
      }
      return chars;
   }

   // Undoes the position-keyed XOR encoding of the string table.
   private static String decodeString(char[] chars) {
      // The key cycles every five positions: for example, index 6 uses key 121 because 6 % 5 = 1.
      // Interning lets equal decoded strings share one instance.
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
         case 0:
            key = 64;
            break;
         case 1:
            key = 121;
            break;
         case 2:
            key = 117;
            break;
         case 3:
            key = 74;
            break;
         default:
            key = 26;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars).intern();
   }
}
