/*
 * Builds the schema for a module's data model when the module's installer supplies its types in
 * Java through XSTypesInJava. buildSchema rejects modules that are loading XS, prepares the schema
 * for a Java module, then checks the installer type. Only then does it add the session schema as a
 * redefine, the OSD schema as an import and a domain type whose definition is handed to the
 * installer. Message texts come from lookupStrings, built once at class load by the two private
 * decoding helpers.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.daldador.core.process.XSTypesInJava;
import com.daldador.core.service.ServiceInstaller;
import com.daldador.core.session.SessionConstants;
import com.daldador.core.session.UserSession;
import com.valbenia.i18n.CompilationMessages;

/**
 * Schema builder for the data model of a module whose installer defines its types in Java.
 */
public class SchemaBuilder_JavaModuleDataModel implements SchemaBuilder
{
  private static final String[] lookupStrings = new String[] {
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars(""))
  };
  
  public void buildSchema(Schema schema, SchemaCompiler compiler)
  {
    final boolean loading_xs = compiler.getModule().isLoadingXs();
    if (loading_xs)
    {
      // Thrown before anything touches the schema, so a rejected module leaves it unchanged.
      throw new PreconditionFailure(lookupStrings[1]);
    }

    // Runs before the installer check, so a schema whose installer has the wrong type is still
    // prepared but gets no redefine, import or domain type.
    schema.prepareForJavaModule();
    
    ServiceInstaller installer = compiler.getModule().getInstaller();
    
    if (! (installer instanceof XSTypesInJava))
    {
      // Reports a compilation error naming the required interface and returns instead of throwing,
      // so compilation goes on with the partly built schema.
      compiler.addSpecificCompilationError(lookupStrings[0] + XSTypesInJava.class.getName());
      return;
    }
    
    final XSTypesInJava xs_types_in_java = (XSTypesInJava) compiler.getModule().getInstaller();    
    
    schema.addRedefine(VM.schemaHome.getSessionSchema());
    schema.addImport(new SchemaImport(VM.schemaHome.getOSDSchema()));
    
    // The facade is based on the session domain type name before the installer fills in the rest
    // of the definition.
    final TypeTreeFacade _DomainFacade = schema.createTypeTreeFacade(UserSession.DomainTypeName, SessionConstants._Domain);
    _DomainFacade.setBaseType(UserSession.DomainTypeName);
    xs_types_in_java.defineType_Domain(_DomainFacade);
    
    compiler.addMessage(CompilationMessages.get_GeneralInfo_Module_DataModel_Java(Severity.INFO, installer.getClass().getName()));
  }
  
  
  private static char[] decodeToChars(String cadena) {
    final char[] chars = cadena.toCharArray();
    if (chars.length < 2 ) chars[0] ^= 0x60;
    return chars;
  }
  
  private static String decodeToString(char[] chars) {
    for (int x = 0; x < chars.length; x++) {
      final char c = chars[x];
      // XORs each character with a key that repeats every five positions, then interns the result
      // so equal strings share one instance.
      chars[x] = (char) (c ^ (char) (x % 5 == 0 ? 0x03 : (x % 5 == 1 ? 0x33 : (x % 5 == 2 ? 0x33 : (x % 5 == 3 ? 0x43 : 0x60)))));
    }
    return new String(chars).intern();
  }
  
}
