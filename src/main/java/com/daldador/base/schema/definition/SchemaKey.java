package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.UidUtils;

/**
  Key identifying a Schema.
 */
public final class SchemaKey
{
   private final String formattedId;
   private final int index;

   private static final SchemaKey UNDEFINED = new SchemaKey(-1);
   protected static final SchemaKey TRANSIENT = new SchemaKey(-9);

   protected SchemaKey(int index)
   {
      this.formattedId = UidUtils.formatIdForInt(index, 3);
      this.index = index;
   }

   /**
    * Constructs a key from text representation.
    * @param key string representation
    * @return retrieved key or the undefined key if not able to recognize the Text
    */
   public static SchemaKey parse(String key)
   {
      if ((key == null) || (key.length() == 0))
      {
         return UNDEFINED;
      }

      int index;
      try
      {
         index = UidUtils.parseIdToInt(key);
      }
      catch (NumberFormatException nfe)
      {
         return UNDEFINED;
      }
      return new SchemaKey(index);
   }

   /**
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }
      if (obj == null)
      {
         return false;
      }
      if (!(obj instanceof SchemaKey))
      {
         return false;
      }

      final SchemaKey other = (SchemaKey) obj;
      if (this.index == other.index)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Formats this key as a text message.
    * @return string representation
    */
   public String format()
   {
      return this.formattedId;
   }

   /**
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      return this.index;
   }

   public boolean isTransient()
   {
      return this == TRANSIENT;
   }

   /**
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      OToString ts = new OToString(this);
      ts.appendItem(format());
      return ts.finish();
   }

   public int getIndex()
   {
      return this.index;
   }
}
