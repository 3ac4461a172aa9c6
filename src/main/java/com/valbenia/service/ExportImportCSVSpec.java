package com.valbenia.service;

import com.daldador.base.misc.OToString;

/**
 * CSV Import or Export specifications.
 *<br><br>
 *Class to use when importing or exporting CSV (Comma Separation Values) documents.
 *
 *@see ExportSpec#setCSVSpec(ExportImportCSVSpec)
 */
public  class ExportImportCSVSpec
{
   public ExportImportCSVSpec()
   {
   }

   /**
    * Returns the field separator.
    */
   public char getFieldSeparator()
   {
      return this.fieldSeparator;
   }

   /**
    * Returns the line separator.
    */
   public String getLineSeparator()
   {
      return this.lineSeparator;
   }

   /**
    * Returns the list separator.
    */
   public String getListSeparator()
   {
      return this.listSeparator;
   }

   /**
    * The character encoding scheme of the stream used.
    */
   public String getEncoding()
   {
      return this.encoding;
   }

   /**
    * Sets the field separator. The default is a comma.
    */
   public void setFieldSeparator(char fieldSeparator)
   {
      this.fieldSeparator = fieldSeparator;
   }

   /**
    * Sets the line separator.
    */
   public void setLineSeparator(String lineSeparator)
   {
      this.lineSeparator = lineSeparator;
   }

   /**
    * Sets the list separator.
    */
   public void setListSeparator(String listSeparator)
   {
      this.listSeparator = listSeparator;
   }

   /**
    * Sets the character encoding scheme of the stream used.
    */
   public void setEncoding(String encoding)
   {
      this.encoding = encoding;
   }

   /**
    * Returns the type of header of the CSV file.
    */
   public Header getHeader()
   {
      return this.header;
   }

   /**
    * Sets the header of the CSV file. The default is {@link Header#LABEL}.
    */
   public void setHeader(Header value)
   {
      this.header = value;
   }

   /**
    * Returns the text delimiter of the CSV file. The default is the double quotation mark.
    *
    */
   public char getTextDelimiter()
   {
      return this.textDelimiter;
   }

   /**
    * Indicates whether all fields must be enclosed in text delimiters, even though they do not contain the field separator.
    * The default is <tt>false</tt>.
    *
    * @return <tt>true</tt> if all fields must be enclosed in text delimiters, <tt>false</tt> otherwise.
    */
   public boolean isForceEnclosingFields()
   {
      return this.forceEnclosingFields;
   }

   /**
    * Sets the text delimiter of the CSV file.
    *
    */
   public void setTextDelimiter(char value)
   {
      this.textDelimiter = value;
   }

   /**
    * Indicates whether all fields must be enclosed in text delimiters, even though they do not include the field separator.
    * The default is <tt>false</tt>.
    *
    * @param forceEnclosingFields The value used to know whether all fields must be enclosed in text delimiters.
    */
   public void setForceEnclosingFields(boolean forceEnclosingFields)
   {
      this.forceEnclosingFields = forceEnclosingFields;
   }

   /**
    * Specifies whether the null string must be encoded during the import or export of a CSV file.
    * The default is <tt>false</tt>.
    */
   public boolean isNullStringEncoded()
   {
      return this.nullStringEncoded;
   }

   /**
    * @see #isNullStringEncoded()
    */
   public void setNullStringEncoded(boolean nullStringEncoded)
   {
      this.nullStringEncoded = nullStringEncoded;
   }

   /** String that is used to code the null string during the import or export of a CSV file. */
   public static final String NULL_STRING_CODE;

   /**
    * Returns whether inheritance is enabled.
    */
   public boolean isInheritanceEnabled()
   {
      return this.inheritanceEnabled;
   }

   /**
    * @see #isInheritanceEnabled()
    */
   public void setInheritanceEnabled(boolean inheritanceEnabled)
   {
      this.inheritanceEnabled = inheritanceEnabled;
   }

   /**
    * Specification of content headers.
    */
   public static final class Header
   {
      /**
       * No headers.
       */
      public static final Header NONE;
      /**
       * Headers made of labels.
       */
      public static final Header LABEL;
      /**
       * Headers made of paths in the table.
       */
      public static final Header PATH_IN_TABLE;

      private Header(String label)
      {
         this.label = label;
      }

      /**
       * Returns <tt>true</tt> if this type is {@link #NONE}.
       */
      public boolean isNone()
      {
         return this == NONE;
      }

      /**
       * Returns <tt>true</tt> if this type is {@link #LABEL}.
       */
      public boolean isLabel()
      {
         return this == LABEL;
      }

      /**
       * Returns <tt>true</tt> if this type is {@link #PATH_IN_TABLE}.
       */
      public boolean isPathInTable()
      {
         return this == PATH_IN_TABLE;
      }

      /** @see #parse(String) */
      public String getLabel()
      {
         return label;
      }

      /** @see #parse(String) */
      public final String format()
      {
         return getLabel();
      }

      /**
       * Returns the header whose label is the given value.
       */
      public static Header parse(String value)
      {
         if (Header.NONE.format().equals(value))
            return Header.NONE;
         else if (Header.LABEL.format().equals(value))
            return Header.LABEL;
         else if (Header.PATH_IN_TABLE.format().equals(value))
            return Header.PATH_IN_TABLE;
         throw new IllegalArgumentException(stringTable[1] + value + stringTable[0]);
      }

      @Override
      public String toString()
      {
        return new OToString(this).appendBasic(label).finish();
      }

      private final String label;

      private static final String[] stringTable = {
          unmaskToString(toMaskedChars("")),
          unmaskToString(toMaskedChars(""))
      };

      static
      {
        NONE = new Header(unmaskToString(toMaskedChars("")));
        LABEL = new Header(unmaskToString(toMaskedChars("")));
        PATH_IN_TABLE = new Header(unmaskToString(toMaskedChars("")));
      }

      private static char[] toMaskedChars(String str)
      {
        char[] cst = str.toCharArray();
        if (cst.length < 2)
          cst[0] = (char) (cst[0] ^ 0x20);
        return cst;
      }
      private static String unmaskToString(char[] cst)
      {
        int j = '*'; // secret key
        for(int i = 0, cstLength = cst.length; i < cstLength; ++i)
        {
          switch(i % 5)
          {
            case 0:
              j = 42;
              break;
            case 1:
              j = 21;
              break;
            case 2:
              j = 64;
              break;
            case 3:
              j = 13;
              break;
            default:
              j = 32;
              break;
          }
          cst[i] = (char) (cst[i] ^ j);
        }
        return new String(cst).intern();
      }
   }
   
   private char fieldSeparator = ',';
   private String lineSeparator = ExportImportCSVSpec.stringTable[0];
   private String listSeparator = ExportImportCSVSpec.stringTable[1];
   private String encoding = ExportImportCSVSpec.stringTable[2];
   private Header header = Header.LABEL;
   private char textDelimiter = '"';
   private boolean forceEnclosingFields = false;
   private boolean nullStringEncoded = false;

   private boolean inheritanceEnabled = false;

   private static final String[] stringTable;

   static
   {
     String[] constData = new String[3];
     NULL_STRING_CODE = unmaskToString(toMaskedChars(""));
     constData[0] = unmaskToString(toMaskedChars(""));
     constData[1] = unmaskToString(toMaskedChars(""));
     constData[2] = unmaskToString(toMaskedChars(""));
     stringTable = constData;
   }
   

   private static char[] toMaskedChars(String str) 
   {
      char[] cst = str.toCharArray();
      if (cst.length < 2)
        cst[0] = (char) (cst[0] ^ 125);
      return cst;     
   }
   private static String unmaskToString(char[] cst)
   {
     int j = 'e'; // secret key
     for(int i = 0, cstLength = cst.length; i < cstLength; ++i)
     {
       switch(i % 5)
       {
         case 0:
           j = 'e';
           break;
         case 1:
           j = '_';
           break;
         case 2:
           j = ';';
           break;
         case 3:
           j = 01;
           break;
         default:
           j = '}';
           break;
       }
       cst[i] = (char) (cst[i] ^ j);
     }
     return new String(cst).intern();
   }

}
