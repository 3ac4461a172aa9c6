/*
 * Generates the WSDL sections for one web service context by overriding the section hooks of
 * DsaWSDLGenerator and writing through the inherited writer. Four hooks (generateTypes,
 * generateSpecificMessages, generatePortType and generateOperations) each walk the same operation
 * list from the context and hand each operation name to inline code or a private writer method.
 * The superclass decides the order in which the hooks run. Element and attribute names come from
 * the static decodedStrings table, looked up by position. When the inherited flowFlag is set, each
 * loop stops after its first operation.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.misc.WSDLSecurityGeneratorHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.dataservices.WebServiceContext;
import com.valbenia.dataservices.WebServiceOperation;
import com.valbenia.dataservices.impl.DscContextImpl;
import com.valbenia.dataservices.impl.DsvFactory;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.Locale;

public final class DscWSDLGenerator
  extends DsaWSDLGenerator
{

	// CONSTRUCTOR
  private final DscContextImpl webServiceContext;
  /**
   * Casts the given context to DscContextImpl, so passing any other WebServiceContext
   * implementation fails here with a ClassCastException. The stream goes to the superclass, whose
   * writer every generation method uses.
   */
  public DscWSDLGenerator(WebServiceContext wsc, OutputStream out)
  {
    super(out);
    this.webServiceContext = (DscContextImpl)wsc;
  }

  // NAMESPACE
  @Override
  public String getNamespaceName()
  {
    // This namespace URI serves two purposes: it is the target of the prefix mapping in
    // addWSDLDefinition, and it is the key used to look up operation handlers in writeOperation.
    return this.webServiceContext.getNamespaceURI().toString();
  }
  @Override
  public String getNamespacePrefix()
  {
    return this.webServiceContext.getWebService().getNamespacePrefix();
  }
  
  // WSDL SERIALIZATION
  @Override
  protected void addWSDLDefinition() throws OperationException
  {
    // Binds the web service's prefix to the context namespace on the writer. Values built later
    // from getNamespacePrefix rely on this mapping.
    getWriter().addPrefixedNamespace(getNamespacePrefix(), getNamespaceName());
  }
  @Override
  protected void addWSDLTypes() throws OperationException
  {
    // NO-OP
  }
  
  // OPERATIONS GENERATION
  @Override
  protected void generateOperations() throws OperationException
  {
    // Writes one binding entry per operation, or only the first one when flowFlag is set. The same
    // token is passed as both the operation name and the WS token.
    boolean flowFlag = DsaWSDLGenerator.flowFlag;
    {
      Iterator iterator = this.webServiceContext.getOperationsIterator();
      while (iterator.hasNext())
      {
        WebServiceOperation wso = (WebServiceOperation)iterator.next();
        String wsToken = wso.getOperationName();
        // The diagnostic comment is written only in the internal development environment, so the
        // output there differs from other environments.
        if (VM.dev.isInternalDevelopmentEnvironment()) getWriter().writeComment(decodedStrings[1]);
        writeOperation(wsToken, wsToken);
        if (flowFlag) break;
      }
    }
  }
  /**
   * Writes the binding block for one operation. Each attribute call sits immediately before the
   * element call it goes with, and each writeStart is closed by a writeEnd at the same nesting
   * level. Reordering must keep both pairings intact.
   */
  private void writeOperation(String operationName, String operationWSToken) throws OperationException
  {
    getWriter().addAttribute(decodedStrings[40], operationName + decodedStrings[35]);
    getWriter().writeStart(decodedStrings[46], "");
    {
      getWriter().addAttribute(decodedStrings[44], operationWSToken);
      getWriter().addAttribute(decodedStrings[41], decodedStrings[42]);
      getWriter().writeStartEnd(decodedStrings[48], "");
      getWriter().writeStart(decodedStrings[39], "");
      {
        {
          getWriter().addAttribute(decodedStrings[36], decodedStrings[33]);
          getWriter().writeStartEnd(decodedStrings[38], "");
        }
        // A specific security declaration replaces the generic security header. When flowFlag is
        // set, both are written.
        if (hasSpecificSecurityDeclaration())
        {
          WSDLSecurityGeneratorHelper.writeSpecificSecurityHeaderDeclaration(getWriter(), getSecurityDeclaration().getWSDLMessageName(), getSecurityDeclaration().getWSDLPartName());
          if (DsaWSDLGenerator.flowFlag) WSDLSecurityGeneratorHelper.writeSecurityHeaderDeclaration(getWriter());
        }
        else WSDLSecurityGeneratorHelper.writeSecurityHeaderDeclaration(getWriter());
        try
        {
          // A session header is declared only when the handler registered for this namespace and
          // token needs a context. If the handler lookup throws OperationException, the header is
          // left out and the rest of the block is still written.
          if (DsvFactory.getInstance().getOperationHandlerFrom(getNamespaceName(), operationWSToken).needsContext()) WSDLSessionHeaderGeneratorHelper.writeHeaderDeclaration(getWriter());
        }
        catch (OperationException oe) { /* ignored */ }
      }
      getWriter().writeEnd(decodedStrings[50], "");
      getWriter().writeStart(decodedStrings[34], "");
      {
        getWriter().addAttribute(decodedStrings[49], decodedStrings[43]);
        getWriter().writeStartEnd(decodedStrings[37], "");
      }
      getWriter().writeEnd(decodedStrings[47], "");
      // Fault binding is written after the second nested block and before the final writeEnd, so
      // it falls inside the operation element.
      WSDLFaultGeneratorHelper.writeFaultBinding(getWriter());
    }
    getWriter().writeEnd(decodedStrings[45], "");
  }

  // PORT TYPES DECLARATION
  @Override
  protected void generatePortType() throws OperationException
  {
    // Uses the same iteration as generateOperations. The port type name and the token are the same
    // string here as well.
    boolean flowFlag = DsaWSDLGenerator.flowFlag;
    {
      Iterator iterator = this.webServiceContext.getOperationsIterator();
      while (iterator.hasNext())
      {
        WebServiceOperation wso = (WebServiceOperation)iterator.next();
        String protType = wso.getOperationName();
        String wsToken = protType;
        if (VM.dev.isInternalDevelopmentEnvironment()) getWriter().writeComment(decodedStrings[78]);
        writePortType(wso, protType, wsToken);
        if (flowFlag) break;
      }
    }
  }
  /**
   * Writes a port type entry in this order: a documentation block, then two start-end children
   * whose attribute values wrap the token between fixed table pieces, then the fault declarations.
   */
  private void writePortType(WebServiceOperation operation, String operationName, String operationWSToken) throws OperationException
  {
    boolean flowFlag = DsaWSDLGenerator.flowFlag;
    getWriter().addAttribute(decodedStrings[28], operationName + decodedStrings[22]);
    getWriter().writeStart(decodedStrings[31], "");
    {
      getWriter().writeStart(decodedStrings[24], "");
      // Writes one text entry per configured locale, named by Locale.toString(); for example, a
      // French-France locale produces an entry named fr_FR. Locales with no documentation message,
      // or whose formatted text is empty, are skipped, so the documentation block can end up
      // empty.
      Iterator iterator = VM.getLocalization().getLocalesIterator();
      while (iterator.hasNext())
      {
        Locale locale = (Locale)iterator.next();
        UserMessage docMessage = operation.getDocumentation();
        if (docMessage == null && !flowFlag) continue;
        String docMsg = docMessage.formatMessage(locale);
        if (StringUtils.isEmpty(docMsg) && !flowFlag) continue;
        getWriter().writeText(locale.toString(), "", docMsg);
        if (flowFlag) break;
      }
      getWriter().writeEnd(decodedStrings[19], "");
      // The value is built as a table prefix, then the token, then a table suffix. The next
      // attribute is built the same way from different table entries.
      getWriter().addAttribute(decodedStrings[29], decodedStrings[27] + operationWSToken + decodedStrings[32]);
      getWriter().writeStartEnd(decodedStrings[23], "");
      getWriter().addAttribute(decodedStrings[26], decodedStrings[20] + operationWSToken + decodedStrings[25]);
      getWriter().writeStartEnd(decodedStrings[30], "");
      WSDLFaultGeneratorHelper.writeWSDLFaultPortType(getWriter());
    }
    getWriter().writeEnd(decodedStrings[21], "");
  }

  // SPECIFIC MESSAGE DECLARATION
  @Override
  protected void generateSpecificMessages() throws OperationException
  {
    // Writes one message pair per operation through writeMessage.
    boolean flowFlag = DsaWSDLGenerator.flowFlag;
    {
      Iterator iterator = this.webServiceContext.getOperationsIterator();
      while (iterator.hasNext())
      {
        WebServiceOperation wso = (WebServiceOperation)iterator.next();
        String wsToken = wso.getOperationName();
        if (VM.dev.isInternalDevelopmentEnvironment()) getWriter().writeComment(decodedStrings[0]);
        writeMessage(wsToken);
        if (flowFlag) break;
      }
    }
  }
	// XOR decoding of the obfuscated string table
	private static char[] toChars(String s){
		char[] data = s.toCharArray();
		if (data.length<2) data[0]^=0xa;
		return data;
	}
	/**
	 * Modifies the array in place, XORing each character with one of five values chosen by its
	 * index modulo 5, and returns the interned string.
	 */
	private static String decode(char[]data){
		int len = data.length;
		for (int i=0;len>i;i++) switch(i%5){
			case 0: data[i]^=0x6a;break;
			case 1: data[i]^=0x3;break;
			case 2: data[i]^=0x3c;break;
			case 3: data[i]^=0x4e;break;
			default:data[i]^=0xa;
		}
		return new String(data).intern();
	}
	private static final String INPUT_SUFFIX="";
	private static final String INPUT_TYPE_SUFFIX;
	private static final String OUTPUT_SUFFIX;
	private static final String OUTPUT_TYPE_SUFFIX;
	/**
	 * Holds the names used by every writer call, looked up by index. It is filled once in the
	 * static initializer and read by each generation method.
	 */
	private static final String[] decodedStrings;

	static {
		// Sized for indexes 0 to 78; 78 is the highest index any generation method reads.
		final String[] values = new String[79];
		OUTPUT_SUFFIX=decode(toChars(""));
		OUTPUT_TYPE_SUFFIX=decode(toChars(""));
		INPUT_TYPE_SUFFIX=decode(toChars(""));
		values[0]=decode(toChars(""));
		values[1]=decode(toChars(""));
		values[2]=decode(toChars(""));
		values[3]=decode(toChars(""));
		values[4]=decode(toChars(""));
		values[5]=decode(toChars(""));
		values[6]=decode(toChars(""));
		values[7]=decode(toChars(""));
		values[8]=decode(toChars(""));
		values[9]=decode(toChars(""));
		values[10]=decode(toChars(""));
		values[11]=decode(toChars(""));
		values[12]=decode(toChars(""));
		values[13]=decode(toChars(""));
		values[14]=decode(toChars(""));
		values[15]=decode(toChars(""));
		values[16]=decode(toChars(""));
		values[17]=decode(toChars(""));
		values[18]=decode(toChars(""));
		values[19]=decode(toChars(""));
		values[20]=decode(toChars(""));
		values[21]=decode(toChars(""));
		values[22]=decode(toChars(""));
		values[23]=decode(toChars(""));
		values[24]=decode(toChars(""));
		values[25]=decode(toChars(""));
		values[26]=decode(toChars(""));
		values[27]=decode(toChars(""));
		values[28]=decode(toChars(""));
		values[29]=decode(toChars(""));
		values[30]=decode(toChars(""));
		values[31]=decode(toChars(""));
		values[32]=decode(toChars(""));
		values[33]=decode(toChars(""));
		values[34]=decode(toChars(""));
		values[35]=decode(toChars(""));
		values[36]=decode(toChars(""));
		values[37]=decode(toChars(""));
		values[38]=decode(toChars(""));
		values[39]=decode(toChars(""));
		values[40]=decode(toChars(""));
		values[41]=decode(toChars(""));
		values[42]=decode(toChars(""));
		values[43]=decode(toChars(""));
		values[44]=decode(toChars(""));
		values[45]=decode(toChars(""));
		values[46]=decode(toChars(""));
		values[47]=decode(toChars(""));
		values[48]=decode(toChars(""));
		values[49]=decode(toChars(""));
		values[50]=decode(toChars(""));
		values[51]=decode(toChars(""));
		values[52]=decode(toChars(""));
		values[53]=decode(toChars(""));
		values[54]=decode(toChars(""));
		values[55]=decode(toChars(""));
		values[56]=decode(toChars(""));
		values[57]=decode(toChars(""));
		values[58]=decode(toChars(""));
		values[59]=decode(toChars(""));
		values[60]=decode(toChars(""));
		values[61]=decode(toChars(""));
		values[62]=decode(toChars(""));
		values[63]=decode(toChars(""));
		values[64]=decode(toChars(""));
		values[65]=decode(toChars(""));
		values[66]=decode(toChars(""));
		values[67]=decode(toChars(""));
		values[68]=decode(toChars(""));
		values[69]=decode(toChars(""));
		values[70]=decode(toChars(""));
		values[71]=decode(toChars(""));
		values[72]=decode(toChars(""));
		values[73]=decode(toChars(""));
		values[74]=decode(toChars(""));
		values[75]=decode(toChars(""));
		values[76]=decode(toChars(""));
		values[77]=decode(toChars(""));
		values[78]=decode(toChars(""));
		decodedStrings=values;
	}
 /**
  * Writes two message entries for a token, each containing one start-end child. The first child's
  * value is the namespace prefix followed by the token. The second child's value adds a table
  * suffix after the token.
  */
 private void writeMessage(String operationWSToken) throws OperationException
 {
   getWriter().addAttribute(decodedStrings[8], operationWSToken + decodedStrings[2]);
   getWriter().writeStart(decodedStrings[18], "");
   {
     getWriter().addAttribute(decodedStrings[15], decodedStrings[4]);
     getWriter().addAttribute(decodedStrings[5], getNamespacePrefix() + "" + operationWSToken + "");
     getWriter().writeStartEnd(decodedStrings[6], "");
   }
   getWriter().writeEnd(decodedStrings[7], "");
   getWriter().addAttribute(decodedStrings[16], operationWSToken + decodedStrings[17]);
   getWriter().writeStart(decodedStrings[3], "");
   {
     getWriter().addAttribute(decodedStrings[9], decodedStrings[11]);
     getWriter().addAttribute(decodedStrings[12], getNamespacePrefix() + "" + operationWSToken + decodedStrings[14]);
     getWriter().writeStartEnd(decodedStrings[13], "");
   }
   getWriter().writeEnd(decodedStrings[10], "");
 }

  // SPECIFIC ELEMENTS TYPES DECLARATION
  @Override
  protected void generateTypes() throws OperationException
  {
    boolean flowFlag = DsaWSDLGenerator.flowFlag;
    try
    {
      {
        // The first pass declares two start-end elements per operation, each carrying two
        // attributes built from the token plus table suffixes.
        Iterator iterator = this.webServiceContext.getOperationsIterator();
        while (iterator.hasNext())
        {
          WebServiceOperation wso = (WebServiceOperation)iterator.next();
          String wsToken = wso.getOperationName();
          if (VM.dev.isInternalDevelopmentEnvironment()) getWriter().writeComment(decodedStrings[54]);
          getWriter().addAttribute(decodedStrings[61], wsToken + "");
          getWriter().addAttribute(decodedStrings[65], wsToken + decodedStrings[58]);
          getWriter().writeStartEnd(decodedStrings[51], "");
          getWriter().addAttribute(decodedStrings[60], wsToken + decodedStrings[71]);
          getWriter().addAttribute(decodedStrings[66], wsToken + decodedStrings[73]);
          getWriter().writeStartEnd(decodedStrings[52], "");
          if (flowFlag) break;
        }
        // Fetches a fresh iterator because the first one is exhausted. The second pass then writes
        // the nested blocks filled by writeInputType and writeOutputType.
        iterator = this.webServiceContext.getOperationsIterator();
        while (iterator.hasNext())
        {
          WebServiceOperation wso = (WebServiceOperation)iterator.next();
          if (VM.dev.isInternalDevelopmentEnvironment()) getWriter().writeComment(decodedStrings[62]);
          getWriter().addAttribute(decodedStrings[57], wso.getOperationName() + decodedStrings[56]);
          getWriter().writeStart(decodedStrings[70], "");
          {
            getWriter().writeStart(decodedStrings[76], "");
            try
            {
              // If writing one type fails, the error is logged and swallowed. The matching
              // writeEnd calls still run and later operations are still emitted, but the failed
              // block may be partial.
              wso.writeInputType(getWriter());
            }
            catch (Exception e)
            {
              VM.log.dataServicesError(decodedStrings[59] + wso.getOperationName() + decodedStrings[77], e);
            }
            getWriter().writeEnd(decodedStrings[55], "");
          }
          getWriter().writeEnd(decodedStrings[53], "");
          getWriter().addAttribute(decodedStrings[72], wso.getOperationName() + decodedStrings[63]);
          getWriter().writeStart(decodedStrings[74], "");
          {
            getWriter().writeStart(decodedStrings[67], "");
            try
            {
              wso.writeOutputType(getWriter());
            }
            catch (Exception e)
            {
              VM.log.dataServicesError(decodedStrings[68] + wso.getOperationName() + decodedStrings[69], e);
            }
            getWriter().writeEnd(decodedStrings[75], "");
          }
          getWriter().writeEnd(decodedStrings[64], "");
          if (flowFlag) break;
        }
      }
    }
    catch (Exception me)
    {
      throw me;
    }
  }
  
  @Override
  protected final boolean isBuiltinGenerator()
  {
    return false;
  }
  @Override
protected boolean shallDependOnDeployment(){
	return false;
}

}
