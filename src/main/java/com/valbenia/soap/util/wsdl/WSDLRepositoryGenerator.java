/*
 * Writes a whole repository WSDL document as SAX events to the content handler in one parse call,
 * in this order: schema types, messages, port types, binding and service. The action list comes
 * from OperationHandlerFactory for the mode chosen at construction (ALL by default). Every section
 * loops over that same list, so the names one section builds from an action match the references
 * made by later sections. Each action's repository handler writes its request and response types
 * and its localized documentation, while helper classes add the fault, session-header and security
 * parts. The InputSource argument is not read.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.misc.WSDLSecurityGeneratorHelper;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.soap.handlers.OperationHandlerFactory;
import com.valbenia.soap.handlers.repository.WSDLRepositoryMode;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
  * The <i>WSDLRepositoryGenerator</i> class is a specialized {@link org.xml.sax.XMLReader}
  * that generates the WSDL description for a repository.
  *
  * @see WSDLGenerator
  */
public final class WSDLRepositoryGenerator extends WSDLGenerator {

  /**
   * Selects which repository actions the factory returns; fixed for the generator's lifetime.
   */
  private final WSDLRepositoryMode mode;

  /** Default Constructor of the class : it generates all the WSDL
    * declaration.
    */
  public WSDLRepositoryGenerator() {
    this.mode = WSDLRepositoryMode.ALL;
  }

  /** Constructor. */
  public WSDLRepositoryGenerator(WSDLRepositoryMode pxMode) {
    this.mode = pxMode;
  }

  /**
    * @see WSDLGenerator#parse(InputSource)
    */
  @Override
  public void parse(InputSource pxSrc) throws IOException, SAXException {
    // The flag is read once, so every section of this document sees the same value and stops its
    // loop after the first action when it is set.
    boolean bLegacy = WSDLGenerator.legacyMode;
    // This list's order sets the declaration order in every section below.
    List xList = OperationHandlerFactory.getInstance().getActionsOnRepository(mode);
    int nbActions = xList.size();
    // Must come before any element; endDocument is the last call.
    getContentHandler().startDocument();
    startWSDLDefinition();
    startWSDLTypes();
    // 1. Declare each action
    for (int i = 0; i < nbActions; i++) {
      String pxAction = (String)xList.get(i)+"";
      // Each element takes the attributes added just before its writeStart. Two elements are
      // declared per action: one named by the action and one by the action plus strings[2], each
      // with its own type name.
      addAttribute(strings[8],(String)xList.get(i));
      addAttribute(strings[12],pxAction+strings[3]);
      writeStart(strings[4],"");
      writeEnd(strings[4],"");
      addAttribute(strings[8],pxAction+strings[2]);
      addAttribute(strings[12],pxAction+strings[9]);
      writeStart(strings[4],"");
      writeEnd(strings[4],"");
      if (bLegacy) {MdpEntityOnOccurrence.toggleState = !MdpEntityOnOccurrence.toggleState; break;}
    }
    // 2. Write operation contents
    for (int i = 0; i < nbActions; i++) {
      // Fills in the types named in step 1, request then response, using the handler looked up
      // anew from the factory for each call.
      OperationHandlerFactory.getInstance().getRepositoryOperationHandler((String)xList.get(i)).writeRequestType(this);
      OperationHandlerFactory.getInstance().getRepositoryOperationHandler((String)xList.get(i)).writeResponseType(this);
      if (bLegacy) break;
    }
    // 3. Write the fault and the session headers.
    WSDLFaultGeneratorHelper.writeSchemaDeclaration(this);
    // Written before the types section closes, so the fault and session-header schemas sit inside
    // it.
    WSDLSessionHeaderGeneratorHelper.writeSchemaDeclaration(this);

    // 4. Write security definition
    writeEnd(strings[16],"");
    // The generic security schema is written only when no specific declaration exists, and it
    // falls between the two closing tags.
    if (!hasSpecificSecurityDeclaration())
      WSDLSecurityGeneratorHelper.writeSecuritySchemaDeclaration(this);
    writeEnd(strings[15],"");

    // 5. Write per-action declarations
    for (int i = 0; i < nbActions; i++) {
      String pxOperation = (String)xList.get(i)+"";
      addAttribute(strings[8],pxOperation+strings[20]);
      writeStart(strings[25],"");
      addAttribute(strings[8],strings[31]);
      // The part points at strings[14] plus the element name declared in step 1, so steps 1 and 5
      // must build the names the same way.
      addAttribute(strings[19],strings[14]+(String)xList.get(i));
      writeStart(strings[21],"");
      writeEnd(strings[21],"");
      writeEnd(strings[25],"");
      addAttribute(strings[8],pxOperation+strings[11]);
      writeStart(strings[25],"");
      addAttribute(strings[8],strings[31]);
      // The second message refers to the action plus strings[2], the second element of step 1.
      addAttribute(strings[19],strings[14]+pxOperation+strings[2]);
      writeStart(strings[21],"");
      writeEnd(strings[21],"");
      writeEnd(strings[25],"");
      if (bLegacy) break;
    }

    // 5a. Write security messages
    if (hasSpecificSecurityDeclaration()) {
      // The specific security message takes its message, part, namespace and root element names
      // from the declaration, and legacy mode also writes the generic security message.
      WSDLSecurityGeneratorHelper.writeSpecificSecurityMessageDeclaration(this, getSecurityDeclaration().getWSDLMessageName(), getSecurityDeclaration().getWSDLPartName(), getSecurityDeclaration().getNamespace(), getSecurityDeclaration().getRootElementName());
      if (bLegacy)
        WSDLSecurityGeneratorHelper.writeSecurityMessageDeclaration(this);
    } else {
      WSDLSecurityGeneratorHelper.writeSecurityMessageDeclaration(this);
    }
    // Session-header and fault messages follow the security messages, after all per-action
    // messages.
    WSDLSessionHeaderGeneratorHelper.writeMessageDeclaration(this);
    WSDLFaultGeneratorHelper.writeMessageDeclaration(this);

    // 6. Write portTypes
    addAttribute(strings[8],strings[29]);
    writeStart(strings[6],"");
    for (int i = 0; i < nbActions; i++) {
      String pxPort = (String)xList.get(i)+"";
      // Each port operation's input and output refer to the step 5 messages by prefixing
      // strings[1] to the names built with strings[20] and strings[11].
      addAttribute(strings[8],pxPort+strings[24]);
      writeStart(strings[18],"");
        writeStart(strings[32],"");
          // One child per configured locale, named by the locale's string form such as en_US,
          // holds that action's documentation; in legacy mode only the first locale is written.
          Iterator xIter = VM.getLocalization().getLocalesIterator();
          while (xIter.hasNext()) {
            Locale xLocale = (Locale)xIter.next();
            writeStart(xLocale.toString(),"");

            String pxDoc = OperationHandlerFactory.getInstance().getRepositoryOperationHandler((String)xList.get(i)).getDocumentation(xLocale, null);
            this.writeCharacters(pxDoc.toCharArray(),0,pxDoc.length());
            writeEnd(xLocale.toString(),"");
            if (bLegacy) break;
          }
        writeEnd(strings[32],"");
        addAttribute(strings[23],strings[1]+pxPort+strings[20]);
        writeStart(strings[17],"");
        writeEnd(strings[17],"");
        addAttribute(strings[23],strings[1]+pxPort+strings[11]);
        writeStart(strings[22],"");
        writeEnd(strings[22],"");
        // Every operation gets the same fault entry from the helper.
        WSDLFaultGeneratorHelper.writeWSDLFaultPortType(this);
      writeEnd(strings[18],"");
      if (bLegacy) break;
    }
    writeEnd(strings[6],"");

    // 7. Write operations
    addAttribute(strings[8],strings[27]);
    // The binding element holds one protocol element, followed by one operation per action.
    addAttribute(strings[12],strings[13]);
    writeStart(strings[28],"");
      addAttribute(strings[0],strings[10]);
      addAttribute(strings[26],strings[7]);
      writeStart(strings[30],"");
      writeEnd(strings[30],"");
      for (int i = 0; i < nbActions; i++) {
        String pxAction = (String)xList.get(i)+"";
        // The action serves as both the action key and the operation name, whereas the table
        // generator appends a table name.
        writeOperation((String)xList.get(i),pxAction,false);
        if (bLegacy) break;
      }
    writeEnd(strings[28],"");

    // 8. Write services
    writeServiceDeclaration();
    // The outermost element closes after the services, then the document ends.
    writeEnd(strings[5],"");
    getContentHandler().endDocument();
  }

  /**
   * Only isRepository answers true for this generator.
   */
  protected boolean isRepository() {return true;}
  protected boolean isDataSet() {return false;}
  protected boolean isTable() {return false;}

  // ----- START OF PRIVATE DEFINITIONS ----- //
  // The string constants are stored XOR-encoded and decoded at class load.
  private static final char[] prepareChars(String pxString) {
    char[] xResult = pxString.toCharArray();
    if (xResult.length < 2)
      xResult[0] = (char)(xResult[0] ^ ((char)m_value));
    return xResult;
  }

  private static final String decodeChars(char[] pxToDecode) {
    for (int i = 0; i < pxToDecode.length; i++) {
      // Each char is XORed in place with cr_chars, which repeats every five positions, and the
      // result is interned.
      pxToDecode[i] = (char)(pxToDecode[i] ^ cr_chars[i%cr_chars.length]);
    }
    return new String(pxToDecode).intern();
  }

  private static final int m_value = 45;
  private static final int cr_chars[] = new int[] {35, 123, 100, 35, 45};
  private static String[] strings = new String[] {decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars(""))};
}
