/*
 * Builds the schema and endpoint urls of a wsdl from a WSDLUrlSpec, and checks that a dataset may
 * be used. All string constants, the seven-entry lookup table included, are computed once at class
 * initialisation by running each literal through xorChars and then xorDecode. getSchemaLocation
 * and getURL both go through the private getURL(String) and differ only in the suffix they pass.
 * The instance holds only the spec given to the constructor; checkConsistency is static and needs
 * no instance.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.valbenia.instance.RepositoryConstants;

public final class WSDLGeneratorHelper
{
  protected static final String DEFAULT_JMS_URL_RADIX;
  
  public static final String WSIMPL;
  protected static final String JMS_WSIMPL;
  
  public static final String CONNECTOR_PATH;
  
  /**
   * Index roles follow from their use: 0 and 1 are the exception messages of checkConsistency, 2
   * and 3 are url suffixes, 4 and 6 are compared with the port, and 5 goes between protocol and
   * host.
   */
  private static final String[] lookupStrings;
  
  static 
  {
    String temp[];
    String tempS;
    
    tempS="";
    WSIMPL=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    JMS_WSIMPL=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    CONNECTOR_PATH=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    DEFAULT_JMS_URL_RADIX=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    // Entries fill a local array, which is published to lookupStrings only once all seven are set.
    temp=new String[7];
    
    tempS="";
    temp[0]=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    temp[1]=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    temp[2]=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    temp[3]=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    temp[4]=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    temp[5]=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));
    
    tempS="";
    temp[6]=WSDLGeneratorHelper.xorDecode(WSDLGeneratorHelper.xorChars(tempS));

    lookupStrings=temp;
  }
  
  private final WSDLUrlSpec urlSpec;

  
  public WSDLGeneratorHelper(WSDLUrlSpec definition)
  {
    this.urlSpec=definition;    
  }

  // Getter
  public WSDLUrlSpec getUrlSpec()
  {
    return this.urlSpec;
  }
  
  /**
   * <b>getSchemaLocation</b> to be used to reference the xsd from the wsdl header.
   */
  public String getSchemaLocation() 
  {
    return getURL(WSDLGeneratorHelper.lookupStrings[2]);
  }
  
  /**
   * <b>getURL</b>.
   */
  // Entry point for the wsdl to reference the target
  public String getURL()
  {
    return getURL(WSDLGeneratorHelper.lookupStrings[3]);
  }

  private String getURL(String suffix)
  {
    // Pieces are appended in a fixed order: protocol, entry 5, host, the optional port, path, then
    // the suffix. A null port is never appended, and isSSL picks whether the port is compared with
    // entry 4 or entry 6.
    StringBuilder builder=new StringBuilder();
    
    // protocol, separator and host
    builder.append(this.getUrlSpec().getProtocol())
           .append(WSDLGeneratorHelper.lookupStrings[5])
           .append(this.getUrlSpec().getHost());   
    
    // port, left out when it is the default one
    if(this.getUrlSpec().isSSL())
    {
      // For SSL
      if (this.getUrlSpec().getPort()!=null && !this.getUrlSpec().getPort().equals(WSDLGeneratorHelper.lookupStrings[4]))
      {
        builder.append("")
               .append(this.getUrlSpec().getPort());
      }
    }
    else
    {
      // For non SSL
      if (this.getUrlSpec().getPort()!=null && !this.getUrlSpec().getPort().equals(WSDLGeneratorHelper.lookupStrings[6]))
      {
        builder.append("")
               .append(this.getUrlSpec().getPort());
      } 
    }
    // path
    builder.append("")
           .append(this.getUrlSpec().getPath());

    // suffix
    builder.append(suffix);                                                    

    return builder.toString();
  }
  

  /**
   * <b>checkConsistency</b>.
   * Rejects a null dataset and a technical dataset that is not in the directory branch.
   */
  public static void checkConsistency(Adaptation clone) throws IllegalArgumentException
  {
    // Contract
    if(clone==null)
    {
      // Null is rejected before any call is made on the dataset.
      throw new IllegalArgumentException(WSDLGeneratorHelper.lookupStrings[1]);
    }
    
    // Only technical datasets go on to the branch check, so any other non-null dataset passes.
    if(AdaptationBridge.getHead(clone).isTechnical())
    {
      if(!RepositoryConstants.isDirectoryBranch(clone.getHome().getKey()))
      {
        throw new IllegalArgumentException(WSDLGeneratorHelper.lookupStrings[0]);
      }
    }
  }
  
  /**
   * For a one-character input the first character is XORed with '3' here and again with '(' in
   * xorDecode, a net XOR of 0x33^0x28=0x1B. Longer inputs pass through unchanged.
   */
  private static char[] xorChars(String s)
  {
    char[] chars=s.toCharArray();
    
    if(chars.length<2)
    {
      chars[0]=(char) (chars[0] ^ '3');
    }
    
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    for(int i=0,to=chars.length;i<to;i++)
    {
      int c=0;
      
      // The key character depends on the index modulo 5 and cycles through '(', '&', 't', 'u',
      // '3'. For example, index 7 gives 7%5=2 and so 't'.
      switch(i%5)
      {
        case 0:
          c='(';
          break;
          
        case 1:
          c='&';
          break;
          
        case 2:
          c='t';
          break;
          
        case 3:
          c='u';
          break;

        default:
          c='3';
          break;
      }
      
      chars[i]=(char) (chars[i] ^ c);
    }
    
    // Interning makes equal results share one String instance.
    return (new String(chars)).intern();
  }  
}
