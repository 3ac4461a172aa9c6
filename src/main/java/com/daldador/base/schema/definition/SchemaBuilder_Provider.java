/*
 * Maps a builder name to a SchemaBuilder and wraps it in a schema name for a module.
 * getSchemaOnBuilderName first asks builderForName for a built-in builder, matched against the
 * decoded lookupStrings. If none matches, it treats the name as a class name and instantiates it
 * by reflection. If no such class exists, it falls back to a global element builder that takes the
 * name itself. The lookup strings are decoded once, when the class loads.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AutoIncrementSchemaBuilder;
import com.daldador.adaptation.RtaSchemaBuilder_V4;
import com.daldador.adaptation.RtaSchemaBuilder_V5;
import com.daldador.base.repository.ModuleName;
import com.valbenia.models.publication.DmvPublicationsSchemaDefinition;
import com.valbenia.permissions.SPRGlobalPermissionsSchemaBuilder;

public final class SchemaBuilder_Provider
{
  private static final String[] lookupStrings = new String[] {
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars(""))
  };
  
  /**
   * Instantiation and access errors from the reflective path reach the caller. A class that is
   * found but is not a SchemaBuilder fails with ClassCastException at the cast.
   */
  public static SchemaOnBuilderName getSchemaOnBuilderName(ModuleName module_name, String builder_name) throws InstantiationException, IllegalAccessException      
  {
    SchemaBuilder builder = builderForName(builder_name);
    if (builder == null)
    {
      try
      {
        // Needs an accessible no-argument constructor, and newInstance also passes on any
        // exception that constructor throws.
        builder = (SchemaBuilder) Class.forName(builder_name).newInstance();
      }
      catch (ClassNotFoundException class_not_found_err)
      {
        // Any name that is neither built in nor a loadable class ends up here, so forJavaBuilder
        // never receives a null builder.
        builder = new GlobalElementSchemaBuilder(builder_name);
      }
    }
    
    return SchemaName.forJavaBuilder(builder, module_name);
  }


/**
 * Returns the built-in builder registered under the given name, or null if there is none.
 */
private static SchemaBuilder builderForName(String builder_name)
{
   // Each match returns a new builder instance, and two different lookup strings both yield
   // RtaSchemaBuilder_V4. equals is called on the lookup string, so a null name matches nothing
   // here.
   if (lookupStrings[10].equals(builder_name) || lookupStrings[4].equals(builder_name))     return new RtaSchemaBuilder_V4();
   else if (lookupStrings[1].equals(builder_name))               return new RtaSchemaBuilder_V5();
   else if (lookupStrings[11].equals(builder_name))               return new SchemaBuilder_AccessRights();
   else if (lookupStrings[13].equals(builder_name))                 return new SchemaBuilder_Header();
   else if (lookupStrings[6].equals(builder_name))             return new SPRGlobalPermissionsSchemaBuilder();
   else if (lookupStrings[12].equals(builder_name))                    return new AutoIncrementSchemaBuilder();
   else if (lookupStrings[3].equals(builder_name))                    return new FileLoadingSchemaBuilder();
   else if (lookupStrings[2].equals(builder_name))                        return new UdaSchemaBuilder();
   else if (lookupStrings[0].equals(builder_name))              return new NomenclatureSchemaBuilder();
   else if (lookupStrings[5].equals(builder_name))                    return new SchemaBuilder_JavaModuleDataModel();
   else if (lookupStrings[9].equals(builder_name))                      return new UserSessionSchemaBuilder();
   else if (lookupStrings[7].equals(builder_name))                         return new SchemaBuilder_JavaTypeSamples();
   else if (lookupStrings[8].equals(builder_name))         return new DmvPublicationsSchemaDefinition();
   
    // No built-in name matched, so the caller goes on to try the name as a class.
    return null;
  }


  private static char[] decodeToChars(String cadena) {
    final char[] chars = cadena.toCharArray();
    if (chars.length < 2 ) chars[0] ^= 0x26;
    return chars;
  }
  
  private static String decodeToString(char[] chars) {
    for (int x = 0; x < chars.length; x++) {
      final char c = chars[x];
      // XORs each character with a key that repeats every five positions, then interns the result.
      chars[x] = (char) (c ^ (char) (x % 5 == 0 ? 0x12 : (x % 5 == 1 ? 0x1f : (x % 5 == 2 ? 0x16 : (x % 5 == 3 ? 0x42 : 0x26)))));
    }
    return new String(chars).intern();
  }
  
}
