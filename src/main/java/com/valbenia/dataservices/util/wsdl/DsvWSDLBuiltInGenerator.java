/*
 * Supplies the shared parts of the built-in data-services WSDL generators: the namespace name and
 * prefix, the head of the principal schema with its security import, and the per-operation block
 * written by writeOperation. Subclasses answer isRepository, isTable and isDataSet. Table and
 * dataset generators also get a prefixed namespace in the definition and the technical-attribute
 * namespace import, both in the types and in the principal schema. Element and attribute names are
 * read by index from a static string table that is built once, when the class is initialised,
 * through xorDecodeToString.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.misc.WSDLConstants;
import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.misc.WSDLSecurityGeneratorHelper;
import com.valbenia.dataservices.impl.DsvFactory;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

import java.io.OutputStream;

/**
 * 
 * Base class for building the bodies of the built-in WSDL files.
 *
 */
public abstract class DsvWSDLBuiltInGenerator extends DsaWSDLGenerator
{
  /**
   * Names used in the written XML, read by fixed index; each entry is decoded once at class
   * initialisation, so a wrong index shows up only as wrong generated output.
   */
  private static final String[] encodedStrings = new String[] 
  {
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars(""))
  };

    
  /**
   * Internal constructor. 
   * 
   * @param out
   *                The output stream the WSDL file is generated to.
   */
  public DsvWSDLBuiltInGenerator(OutputStream out)
  {
    super(out);
  }

  @Override
  public String getNamespaceName()
  {
    return WSDLConstants.URN_EBX_DATASERVICES.format();
  }
  
  @Override
  public String getNamespacePrefix()
  {
    // The prefix is a fixed table entry and does not depend on getNamespaceName.
    return encodedStrings[31];
  }
  
  /**
   * Final, so every subclass reports itself as a built-in generator.
   */
  @Override
  protected final boolean isBuiltinGenerator()
  {
    return true;
  }

  protected abstract boolean isRepository();

  protected abstract boolean isTable();
  protected abstract boolean isDataSet();

  protected boolean isLineageMode()
  {
    return false;
  }

  @Override
  protected void addWSDLDefinition() throws OperationException
  {
    // Only table and dataset generators declare this extra prefixed namespace; a generator for
    // which both are false writes nothing here.
    if (isTable() || isDataSet())
    {
      // Namespaces
      getWriter().addPrefixedNamespace(
        encodedStrings[18], encodedStrings[19]);
    }
  }

  @Override
  protected void addWSDLTypes() throws OperationException
  {
    // Uses the same condition as addWSDLDefinition, so the import goes with the prefix declared
    // there.
    if (isTable() || isDataSet())
    {
      addImportTechnicalAttributeNameSpace();
    }
  }
  
  /**
   * Appends the formatted form of each step, with the separator literal before every step except
   * the first; a path of size zero appends nothing. For example, a three-step path gives step0,
   * separator, step1, separator, step2.
   */
  private void appendPath(Path path, StringBuilder sb)
  {
    for (int i = 0; i < path.getSize(); i++)
    {
      if (i > 0)
        sb.append("");
      sb.append(path.getStep(i).format());
    }
  }

  /**
   * Starts from formatPrefixOfRadix(operationName). When tablePath is given, it appends either
   * only the last step (withLastForAll) or the whole path through appendPath. A null tablePath
   * leaves just the prefix.
   */
  private String formatRadix(
   String operationName,
   Path tablePath,
   boolean withLastForAll)
  {
    StringBuilder sb = formatPrefixOfRadix(operationName);
    if (tablePath != null)
    {
      if (withLastForAll)
      {
        sb.append(tablePath.getLastStep().format());
      }
      else
        appendPath(tablePath, sb);
    }
    return sb.toString();
  }
  
  /**
   * Formats the schema path of a table.
   * 
   * @param tablePath
   *  The path of the table
   * @return
   *  The formed name
   */
  protected String formatPath(Path tablePath)
  {
    // A fresh builder on each call, so the result holds only the path steps and no operation
    // prefix.
    StringBuilder sb = new StringBuilder();
    appendPath(tablePath, sb);
    return sb.toString();
  }

  /**
   * Forms a root name from the name of an operation.
   * 
   * @param operation
   *  The name of the operation
   * @return
   *  The formed name
   */
  protected String formatRadix(String operation)
  {
    // Passing a null path makes the radix the operation prefix alone.
    return formatRadix(operation, null, false);
  }

  /**
   * Writes the start of the principal schema with its namespaces and imports.
   */
  protected void startSchemaPrincipal() throws OperationException
  {
    // Namespaces
    getWriter().addDefaultNamespace(this.getNamespaceName());
    // Throughout this writer's use, attributes are added just before the element they belong to is
    // started, so each group must stay directly above its writeStart or writeStartEnd call.
    getWriter().addAttribute(encodedStrings[29],this.getNamespaceName());
    getWriter().addAttribute(encodedStrings[21],encodedStrings[26]);
    getWriter().addAttribute(encodedStrings[25],encodedStrings[30]);
    // Opens the schema element and leaves it open; the caller writes the schema content and closes
    // it.
    getWriter().writeStart(encodedStrings[24],"");

    getWriter().addAttribute(encodedStrings[27],encodedStrings[23]);
    getWriter().addAttribute(encodedStrings[20],xsdURL);
    // Self-closed element that carries the two attributes above, one of them the schema location
    // held in xsdURL.
    getWriter().writeStartEnd(encodedStrings[28],"");
    
    // Import d'un namespace security spécifique si besoin
    if (hasSpecificSecurityDeclaration())
      WSDLSecurityGeneratorHelper
              .writeSpecificSecurityImportDeclaration(
                  getWriter(),
                  getSecurityDeclaration()
                          .getImportSecurityHeaderSchemaTargetNameSpace(),
                  getSecurityDeclaration()
                          .getImportSecurityHeaderSchemaLocation());
    else
      WSDLSecurityGeneratorHelper
        .writeSpecificSecurityImportDeclaration(
          getWriter(), 
          encodedStrings[22], 
          null); 
    // The technical-attribute import follows the security import, and only table and dataset
    // generators write it.
    if (isTable() || isDataSet())
    {
      addImportTechnicalAttributeNameSpace();
    }
  }

  /**
   * Writes the binding of an operation.
   * @param operationName
   *  The name of the operation
   * @param requestType
   *  The root type for the request
   * @param responseType
   *  The root type for the response
   * @param responseTypeSingle
   *  Not used
   * @throws OperationException 
   */
  protected void writeOperation(String operationName, String requestType, String responseType, boolean responseTypeSingle) throws OperationException
  {
    // The response type plus a fixed suffix gives the value of the outer element's first
    // attribute.
    getWriter().addAttribute(
      encodedStrings[7], responseType + encodedStrings[1]);
    // Outer element of the operation; it is closed by the last writeEnd, after the fault binding.
    getWriter().writeStart(encodedStrings[3], "");

    getWriter().addAttribute(encodedStrings[0], operationName);
    
    getWriter().addAttribute(
      encodedStrings[2], encodedStrings[11]);
    getWriter().writeStartEnd(encodedStrings[5], "");

    // Input section: one self-closed body element, then the security header and, if needed, the
    // session header, then the closing writeEnd.
    getWriter().writeStart(encodedStrings[4], "");
    getWriter().addAttribute(encodedStrings[13], encodedStrings[9]);
    getWriter().writeStartEnd(encodedStrings[15], "");

    // A schema-specific security declaration supplies its own message and part names; without one,
    // the default security header is written.
    if (hasSpecificSecurityDeclaration())
    {
      WSDLSecurityGeneratorHelper
              .writeSpecificSecurityHeaderDeclaration(
                  getWriter(),
                  getSecurityDeclaration().getWSDLMessageName(),
                  getSecurityDeclaration().getWSDLPartName());
    }
    else
      WSDLSecurityGeneratorHelper.writeSecurityHeaderDeclaration(getWriter());

    // The session header is written only when the handler registered for this namespace and
    // operation reports needsContext.
    try
    {
      // search for the appropriate service class
      if (DsvFactory.getInstance().getOperationHandlerFrom(this.getNamespaceName(), operationName).needsContext())
      {
        WSDLSessionHeaderGeneratorHelper.writeHeaderDeclaration(getWriter());
      }
    }
    catch (OperationException e) {
      // no session header is written when the handler lookup fails
    }
    
    getWriter().writeEnd(encodedStrings[14], "");

    // The output section holds just one self-closed body element.
    getWriter().writeStart(encodedStrings[17], "");
    getWriter().addAttribute(
      encodedStrings[6], encodedStrings[12]);
    getWriter().writeStartEnd(encodedStrings[8], "");
    getWriter().writeEnd(encodedStrings[10], "");

    // Fault bindings come after input and output, still inside the operation element.
    WSDLFaultGeneratorHelper.writeFaultBinding(getWriter());

    getWriter().writeEnd(encodedStrings[16], "");
  }

  /**
   * Turns the literal into a new char array, which xorDecodeToString then changes in place.
   */
  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    // single characters get an extra xor
    if (chars.length < 2)
      chars[0] ^= 0x76;
    return chars;
  }

  /**
   * XORs each character in place with one of five fixed values, picked by the index modulo 5;
   * index 7, for example, falls in case 2. The result is interned, so equal table entries share
   * one instance.
   */
  private static String xorDecodeToString(char[] chars)
  {
    for (int i = 0, len = chars.length; i < len; i++)
    {
      switch (i % 5)
      {
      case 0:
        chars[i] ^= 7;
        break;
      case 1:
        chars[i] ^= 85;
        break;
      case 2:
        chars[i] ^= 48;
        break;
      case 3:
        chars[i] ^= 125;
        break;
      default:
        chars[i] ^= 118;
        break;
      }
    }
    return new String(chars).intern();
  }
}
