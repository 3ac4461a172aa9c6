/*
 * Base class for data-set-level data service operations. It builds WSDL request and response type
 * names from an operation service name and a schema, and leaves the writing of those types to
 * subclasses. getSchemaNameForWSDL puts the module name in front when the schema has a module, and
 * getSchemaNameClean supplies the schema part. The strings table is filled once when the class
 * loads, through xorDecode.
 */
package com.valbenia.dataservices.dataset;

import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.dataservices.impl.DsaOperationRequiresTransaction;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.util.wsdl.DsvWSDLDataSetGenerator;
import com.valbenia.service.OperationException;

import java.io.File;
import java.util.List;

public abstract class DsvDataSetOperationHandler
    extends DsvOperationHandler
    implements DsaOperationRequiresTransaction {

  /**
   * Computed once at class load. Index 0 is the response suffix, index 1 is the request suffix,
   * and index 2 is the regular expression used by getSchemaNameClean.
   */
  private final static String[] strings = {xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))};

  /** When non-zero, loops over the schema tables stop after the first table. */
  public static int stopAfterFirstTable = 0;

  protected final String getOperationRequestType(String operationServiceName, Schema schema) {
    // The result is the operation service name, then the WSDL schema name, then the suffix in
    // strings[1]. It differs from the response type only in that suffix.
    return operationServiceName + "" + getSchemaNameForWSDL(schema) + strings[1];
  }

  protected final String getOperationResponseType(String operationServiceName, Schema schema) {
    return operationServiceName + "" + getSchemaNameForWSDL(schema) + strings[0];
  }

  public final static String getSchemaNameForWSDL(Schema schema) {
    Module module = schema.getModule();
    if (module != null) {
      // The module name and the cleaned schema name are joined with nothing between them.
      return module.getModuleName().getStringName() + "" + getSchemaNameClean(schema.getSchemaName());
    } else {
      return getSchemaNameClean(schema.getSchemaName());
    }
  }

  public final static String getSchemaNameClean(SchemaName schemaName) {
    File file = schemaName.getFileOrNull();
    // Uses the schema file's name (its last path component only, via File.getName) and falls back
    // to the canonical unique name when there is no file.
    String name = file != null ? file.getName() : schemaName.getCanonicalUniqueName();
    // strings[2] is used as a regular expression, and every match is removed.
    return name.replaceAll(strings[2], "");
  }

  @Override
  public boolean isTableOperation() {
    // Data-set handlers report that they are not table operations. The method is not final, so
    // subclasses may change this.
    return false;
  }

  public abstract void writeRequestType(DsvWSDLDataSetGenerator wsdlGenerator, Schema schema)
      throws OperationException;

  public abstract void writeResponseType(DsvWSDLDataSetGenerator wsdlGenerator, Schema schema, List types)
      throws OperationException;

  private static char[] toXorChars( String encoded){
    char[] result = encoded.toCharArray();

    if(result.length < 2)
      result[0] ^= 18;

    return result;
  }

  private static String xorDecode( char[] enc){
    // XORs each char with one of five fixed keys chosen by its position modulo 5, then returns the
    // interned string.
    for( int c = 0, i = 0, l = enc.length; i < l; c = ++i){
      switch(c % 5){
        case 0: { enc[i] ^= 64; break;} case 1: { enc[i] ^= 58; break;} case 2: { enc[i] ^= 94; break;}
        case 3: { enc[i] ^= 87; break;} default: enc[i] ^= 18;
      }
    }
    return new String(enc).intern();
  }

}
