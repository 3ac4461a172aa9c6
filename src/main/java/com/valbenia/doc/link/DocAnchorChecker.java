/*
 * Ant task that validates documentation link references for each language found under
 * sourceRootPath. execute runs checkAnchors twice, first for non-object and then for object
 * documentation. Each pass loads one DocLinkRefs per language from the localization tables, hands
 * the whole array to DocLinkUtilities.checkDocLinkRef, logs the returned text, and fails the build
 * if any language's set still holds entries. sourceRootPath must be set before execute runs.
 */
package com.valbenia.doc.link;

import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.xdb.XdbException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Checks the anchors used in the documentation.
 */
public class DocAnchorChecker extends CommonAntTask
{
  private String sourceRootPath;
  
  private static final String strings[] = {
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars(""))
  };
  
  @Override
  public void execute()
  throws BuildException
  {
    try
    {
          log(strings[1] );
          checkAnchors(false);
          
          log(strings[0]);
          checkAnchors(true);
    }
    catch (Throwable e)
    {
    	e.printStackTrace();
    	// An existing BuildException is rethrown unchanged so Ant reports its own message; any
    	// other throwable is wrapped.
    	if(e instanceof BuildException) {
    		throw (BuildException)e;
    	}
    	throw new BuildException(e);
    }
  }
  /**
   * check the anchors of the specified types.
   *
   * @param objectDoc true if the type concerned is an object, false otherwise
   * @throws BuildException
   */
  private void checkAnchors(boolean objectDoc)
  throws IOException, XdbException
  {
    // The shared flag is read once, so both loops below act on the same value; when it is true,
    // only the first language is loaded and only the first set is inspected.
    final boolean flag = DocLinkClassGenerator.flag;
    final File locTables = new File(sourceRootPath, strings[2]);
    // iterate on languages
    final List<String> allLang = DocLinkUtilities.loadLanguages(locTables);
    final int nbLang = allLang.size();
    DocLinkRefs[] docLinkRefs = new DocLinkRefs[nbLang];
    for (int i = 0; i < allLang.size(); i++)
    {
      String lang = allLang.get(i);
      DocLinkRefs docLinkRef = new DocLinkRefs(null, lang);
      docLinkRefs[i] = docLinkRef;
      
      // The return value is not used; the entry created above is what checkDocLinkRef and the
      // final loop read.
      DocLinkUtilities.loadDocLinkRef(locTables, lang, objectDoc, docLinkRef);
      if (flag)
      {
        break;
      }
    }
    
    final String result = DocLinkUtilities.checkDocLinkRef(docLinkRefs);
    
    // Text that differs from strings[3] is logged as the check's report.
    if (!result.equals(strings[3] ))
    {
      log(result);
      if (flag)
      {
        log(strings[4]);
      }
    }
    else
    {
        	log(strings[4]); 
    }
    // Failure is decided by leftover entries, not by the text. For example, with two languages
    // where only the second set is non-empty, the first passes and the second throws a
    // BuildException carrying the report.
    for(DocLinkRefs docLink : docLinkRefs) {
     if(!docLink.isEmpty())
     {
    	//throw build if there is an error in the links.
        throw new BuildException(result);
     }
     if (flag)
     {
       break;
     }
    }
    
  }
  
  /**
   * Returns the sourceRootPath.
   *
   * @return sourceRootPath
   */
  public String getSourceRootPath()
  {
    return sourceRootPath;
  }
  /**
   * Sets the sourceRootPath parameter.
   *
   * @param sourceRootPath the sourceRootPath.
   */
  public void setSourceRootPath(String sourceRootPath)
  {
    this.sourceRootPath = sourceRootPath;
  }
    
	private static char[] stringToChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 12;
		}
		return charArray;
	}

	/**
	 * Each character is XORed with a key picked by its index modulo 5, so the keys repeat every
	 * five characters; the result is interned.
	 */
	private static String decrypt(char[] charArray) {
		for (int i = 0, l = charArray.length; i < l; ++i) {
			char c = charArray[i];
			switch (i % 5) {
			case 0:
				c ^= 39;
				break;
			case 1:
				c ^= 111;
				break;
			case 2:
				c ^= 124;
				break;
			case 3:
				c ^= 32;
				break;
			default:
				c ^= 12;
				break;
			}
			charArray[i] = c;
		}
		return new String(charArray).intern();
	}
	
}
