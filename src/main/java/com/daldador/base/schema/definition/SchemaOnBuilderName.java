/*
 * Schema name backed by a SchemaBuilder that was supplied up front instead of a file or a
 * publication. createBuilder simply returns that builder. There is no file, and both stream
 * methods and location resolution throw ShouldNotBeCalledException. Whether the schema counts as
 * transient is decided by the builder's type alone, both at construction and in isTransientSchema.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

public final class SchemaOnBuilderName extends SchemaModuleAwareName
{
   private final SchemaBuilder schemaBuilder;

   protected SchemaOnBuilderName(SchemaBuilder schemaBuilder, 
                                  ModuleName moduleName,
                                  String location )
   {
      // Passes to the parent, as its first flag, whether the builder is a
      // SchemaBuilderOnTransientSchema; isTransientSchema repeats the same type test.
      super( schemaBuilder instanceof SchemaBuilderOnTransientSchema, 
             moduleName,
             location );
      this.schemaBuilder = schemaBuilder;
   }

   @Override
   public File getFileOrNull()
   {
      return null;
   }

   @Override
   public InputStream getInputStream() throws LoadingException, Exception
   {
      throw new ShouldNotBeCalledException("");
   }

   @Override
   public InputStream getInputStream(Repository instance)
         throws LoadingException, Exception
   {
      throw new ShouldNotBeCalledException("");
   }

   @Override
   public SchemaName resolveLocationString(String filePath)
         throws IllegalArgumentException
   {
      throw new ShouldNotBeCalledException("");
   }
   
   @Override
   public boolean isSchemaOnBuilder() { return true; }
   
   @Override
   public boolean isTransientSchema()
   {
      return this.schemaBuilder instanceof SchemaBuilderOnTransientSchema;
   }

   @Override
   protected SchemaBuilder createBuilder()
   {
      return this.schemaBuilder;
   }
   
   public SchemaBuilder getSchemaBuilder()
   {
      return this.schemaBuilder;
   }
   
   @Override
   public String format()
   {
      // Starts from the stored prefix followed by the builder's class name. The module is appended
      // only when it is non-empty, e.g. class "com.x.MyBuilder" with module "m" gives the prefix,
      // then "com.x.MyBuilder:m".
      String coordinate = messages + this.schemaBuilder.getClass().getName();
      String moduleName = getModuleName();
      if (StringUtils.isEmpty(moduleName))
      {
         return coordinate;
      }
      return coordinate + ':' + moduleName;
   }
   
   @Override
   public String toStringInfo(Locale locale)
   {
      DisplayPolicy policy = DisplayPolicyFactory.getPolicyForLocale(locale);
      // Builds a localized message from the module name and the builder class name, formatted by
      // the display policy for the locale.
      return policy.formatUserMessage( EbxMessages.get_SchemaLocation_Builder( getModuleName(),
                                                                               this.schemaBuilder.getClass().getName()));
   }

   private static String decode( char[] cs) {
       for ( int i = 0, n = cs.length; i < n; i++) {
           cs[i] = (char) (cs[i] ^ "\b\u0013u\\{".charAt(i % 5));
       }
       return new String( cs).intern();
   }

   private static char[] toChars( String s) {
       char[] cs = s.toCharArray();
       if (cs.length < 2) { cs[0]  ^= '\u007B'; }
       return cs;
   }
   static private final String messages = decode( toChars(""));
}
