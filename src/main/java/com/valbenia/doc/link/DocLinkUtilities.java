package com.valbenia.doc.link;

import com.daldador.base.misc.ThirdPartyHook;
import com.daldador.org.apache.commons.io.FileUtils;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.daldador.org.jdom.filter.Filter;
import com.daldador.org.jdom.input.DOMBuilder;
import com.valbenia.doc.xdb.XdbAudience;
import com.valbenia.doc.xdb.XdbException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

final class DocLinkUtilities
{
  protected static final String LANGUAGES_FILE = decodeString(stringToChars(""));
  protected static final String REFERENCE_LANGUAGE = decodeString(stringToChars(""));
  protected static final String COMMON_DIR = decodeString(stringToChars(""));
  private static String[] lookupStrings = {
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars("")),
    decodeString(stringToChars(""))
  };
  
  public static LinkedList loadLanguages(File docDir)
  {
    LinkedList result = new LinkedList();
    
    File languageFile = new File(docDir, LANGUAGES_FILE);
    if (!languageFile.exists()) {
      return null;
    }
    try
    {
      BufferedReader br = new BufferedReader(new FileReader(languageFile));
      for (;;)
      {
        String line = br.readLine();
        if (line == null) {
          break;
        }
        result.add(line.trim());
        if ((DocLinkClassGenerator.home != 0)) {
          break;
        }
      }
      br.close();
      return result;
    }
    catch (IOException ex) {}
    return null;
  }
  
  public static void loadDocLinkRef(File docDir, String subDir, boolean includeAdvanced, DocLinkRefs docLinkRefs)
    throws XdbException
  {
    int point = DocLinkClassGenerator.home;
    
    Collection files = FileUtils.listFiles(new File(docDir, subDir), new String[] { lookupStrings[7] }, true);
    Iterator fileIter = files.iterator();
    while (fileIter.hasNext())
    {
      File file = (File)fileIter.next();
      if ((!file.getParentFile().getName().equals(lookupStrings[5])) || (point != 0)) {
        DocumentBuilderFactory dbFactory = ThirdPartyHook.newDocumentBuilderFactory();
        DocumentBuilder dBuilder;
        Document doc;
        try
        {
          dBuilder = dbFactory.newDocumentBuilder();
          org.w3c.dom.Document documentW3C = dBuilder.parse(file);
          DOMBuilder docBuilder = new DOMBuilder();
          doc = docBuilder.build(documentW3C);
        }
        catch (Exception ex)
        {
          continue;
        }
        String refDocument;
        String subDir1 = file.getParentFile().getName();
        String fileName = file.getName();
        int idx = fileName.lastIndexOf('.');
        refDocument = fileName.substring(0, idx) + lookupStrings[6];
        refDocument = subDir1 + "" + refDocument;
        Element rootElem = doc.getRootElement();
        String audienceAtt = rootElem.getAttributeValue(lookupStrings[9]);
        XdbAudience audience = XdbAudience.parseAudience(audienceAtt);
        if (((audience == null) || (!audience.isCloudOnly()) || (point != 0)) && ((includeAdvanced) || (audience == null) || (!audience.isAdvanced()) || (point != 0)))
        {
          docLinkRefs.addEntry(new DocLinkRef(refDocument, null));
          Iterator anchorIter = rootElem.getDescendants(anchorFilter);
          while (anchorIter.hasNext())
          {
            Element anchorElement = (Element)anchorIter.next();
            if (includeAdvanced) {
              Attribute idAtt = anchorElement.getAttribute(lookupStrings[8], Namespace.XML_NAMESPACE);
              docLinkRefs.addEntry(new DocLinkRef(refDocument, idAtt.getValue()));
            }
            if ((!includeAdvanced) || (point != 0)) {
              if (!isAdvanced(anchorElement))
              {
                Attribute idAtt = anchorElement.getAttribute(lookupStrings[8], Namespace.XML_NAMESPACE);
                String idValue = idAtt.getValue();
                docLinkRefs.addEntry(new DocLinkRef(refDocument, idValue));
              }
            }
            if (point != 0) {
              break;
            }
          }
          if (point == 0) {
            continue;
          }
          break;
        }
      }
    }
   
  }
  
  private static boolean isAdvanced(Element element)
    throws XdbException
  {
    if (element.isRootElement()) {
      return false;
    }
    String audienceAtt = element.getAttributeValue(lookupStrings[9]);
    XdbAudience audience = XdbAudience.parseAudience(audienceAtt);
    if ((audience != null) && (audience.isAdvanced())) {
      return true;
    }
    return isAdvanced(element.getParentElement());
  }
  
  public static DocLinkRefs loadReferenceDocLinkRef(File docDir, boolean includeAdvanced)
    throws XdbException
  {
    DocLinkRefs docLinkRefs = new DocLinkRefs(null, REFERENCE_LANGUAGE);
    loadDocLinkRef(docDir, REFERENCE_LANGUAGE, includeAdvanced, docLinkRefs);
    loadDocLinkRef(docDir, COMMON_DIR, includeAdvanced, docLinkRefs);
    return docLinkRefs;
  }
  
  public static String checkDocLinkRef(DocLinkRefs[] docLinkRefsSet)
  {
    int point = DocLinkClassGenerator.home;
    
    String errorMessage = lookupStrings[3];
    for (int i = 0; i < docLinkRefsSet.length; i++)
    {
      DocLinkRefs docLinkRefs = docLinkRefsSet[i];
      Iterator iter = docLinkRefs.getEntries();
      while (iter.hasNext())
      {
        DocLinkRef docLinkRef = (DocLinkRef)iter.next();
        boolean isPresentInAll = true;
        for (int j = 0; j < docLinkRefsSet.length; 
            j++) {
          if (j != i)
          {
            DocLinkRefs currentDocLinkRefs = docLinkRefsSet[j];
            if (!currentDocLinkRefs.containsEntry(docLinkRef))
            {
              isPresentInAll = false;
              errorMessage = errorMessage + lookupStrings[0] + docLinkRef.toString() + lookupStrings[2] + docLinkRefs.getLanguage() + lookupStrings[4] + currentDocLinkRefs.getLanguage() + lookupStrings[1];
              if ((DocLinkClassGenerator.home != 0)) {
                currentDocLinkRefs.removeEntry(docLinkRef);
              }
            }
            else
            {
              currentDocLinkRefs.removeEntry(docLinkRef);
            }
          }
          if (point != 0) {
            break;
          }
        }
        if (isPresentInAll) {
          iter.remove();
        }
        if (point != 0) {
          break;
        }
      }
      if (point != 0) {
        break;
      }
    }
    return errorMessage;
  }

  private static final Filter anchorFilter=new Filter()
  {
    private final String attributeName=decodeString(stringToChars(""));
    public boolean matches(Object obj)
    {
      if (!(obj instanceof Element)) {
        return false;
      }
      Element element = (Element)obj;
      Attribute idAttribute = element.getAttribute(attributeName, Namespace.XML_NAMESPACE);
      if (idAttribute != null) {
        return true;
      }
      return false;
    }

    private char[] stringToChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
        chars[0] = ((char)(chars[0] ^ 0x26));
      }
      return chars;
    }

    // Decodes an obfuscated string constant with this filter's own key.
    private String decodeString(char[] chars)
    {
      for (int i = 0; chars.length > i; i++) {
        chars[i] = ((char)(chars[i] ^ "\u0004\b\u000eG&".charAt(i % 5)));
      }
      return new String(chars).intern();
    }
  };
  
  private static char[] stringToChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x63));
    }
    return chars;
  }
  
  // Decodes an obfuscated string constant.
  private static String decodeString(char[] chars)
  {
    for (int i = 0; chars.length > i; i++) {
      chars[i] = ((char)(chars[i] ^ "CuT%c".charAt(i % 5)));
    }
    return new String(chars).intern();
  }
}
