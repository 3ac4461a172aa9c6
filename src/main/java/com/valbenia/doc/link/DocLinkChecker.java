/*
 * Ant task that compares documentation link references found in the documentation sources with
 * those declared as public static fields of nested classes of LinksToDocumentation or
 * LinksToDocumentationAdvanced. execute runs check for non-object and then object documentation.
 * Each check builds two DocLinkRefs, one from srcDir and one from reflection. It logs their sizes,
 * runs DocLinkUtilities.checkDocLinkRef and fails if either set keeps entries. setSrcDir must be
 * called before execute.
 */
package com.valbenia.doc.link;

import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.xdb.XdbException;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

import org.apache.tools.ant.BuildException;

/**
 * Checks the documentation links used in documentation comments (Javadoc, Dataset...).
 *
 */
public final class DocLinkChecker extends CommonAntTask
{
  private File srcDir;
  
  private static final String[] strings = {
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars("")),
	decrypt(stringToChars(""))
  };
  
  /**
   * Set the source directory to check.
   * 
   * @param path Directory root containing the documentation
   */
  public void setSrcDir(String path)
  {
    // A relative path is resolved against the process working directory, as java.io.File does.
    srcDir = new File(path);
  }
  
  @Override
  public void execute()
  {
    try
    {
      check(false);
      check(true);
    }
    catch (XdbException e)
    {
      // The stack trace is captured into a string so it reaches the task's error log instead of
      // standard error.
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, false);
      e.printStackTrace(pw);
      pw.close();
      logError(sw.getBuffer().toString());
      throw new BuildException(e);
    }
    catch (Throwable e)
    {
    	e.printStackTrace();
    	if(e instanceof BuildException) {
    		throw (BuildException)e;
    	}
    	throw new BuildException(e);
    }
  }
  
  /**
   * Check the doc link refs and do not take into account anchors or not depending the objectDoc parameter.
   *
   * @param objectDoc
   * @throws XdbException
   */
  private void check(boolean objectDoc) throws XdbException
  {
    final boolean flag = DocLinkClassGenerator.flag;
    // Index 0 holds references read from the documentation files and index 1 those introspected
    // from the link classes.
    final DocLinkRefs[] docLinkRefs = new DocLinkRefs[2];
    //read the links in the documentation.
    if (objectDoc) {log(strings[7] ); if (flag) {log(strings[8] );}} else {log(strings[8] );}
    docLinkRefs[0] = DocLinkUtilities.loadReferenceDocLinkRef(srcDir, objectDoc);
    docLinkRefs[1] = introspectClass(objectDoc);
    log(strings[5]  + docLinkRefs[0].getSize() + strings[2] );
    log(strings[6] + docLinkRefs[1].getSize() + strings[4] );
    // The returned report is ignored here; only the entries left in the two sets decide failure
    // below.
    DocLinkUtilities.checkDocLinkRef(docLinkRefs);
    for(DocLinkRefs docLink : docLinkRefs) {
     if(!docLink.isEmpty())
     {
      // The failure message names both link classes, where the declared links live.
      throw new BuildException(strings[3] + LinksToDocumentation.class.getName() + strings[1] + LinksToDocumentationAdvanced.class.getName() + strings[0]);
     }
     if (flag)
     {
       break;
     }
    }
  }
  
  /**
   * Picks LinksToDocumentation for non-object docs (or the advanced class when the flag is set)
   * and LinksToDocumentationAdvanced for object docs. It reads each public field of each public
   * nested class as a LinkToDocumentation. A link with an anchor becomes DocLinkRef(path, anchor),
   * and one without becomes DocLinkRef(path, null).
   */
  private DocLinkRefs introspectClass(boolean objectDoc)
  {
    final boolean flag = DocLinkClassGenerator.flag;
    DocLinkRefs docLinkRefs = new DocLinkRefs(null, strings[9]);
    //Look at the available anchors in class dynamically
    Class<?> classDoc;
    if(!objectDoc)
    {
      classDoc = LinksToDocumentation.class;
      if (flag)
      {
        classDoc = LinksToDocumentationAdvanced.class;
      }
    }
    else
    {
      classDoc = LinksToDocumentationAdvanced.class;
    }
    Class<?>[] classes = classDoc.getClasses();
    for(Class<?> c : classes)
    {
      Field[] fields = c.getFields();
      for(Field field : fields)
      {
        try
        {
          // field.get(null) only succeeds for static fields; an instance field or a non-link value
          // throws, is logged below, and the field is skipped.
          LinkToDocumentation link = (LinkToDocumentation) field.get(null);
          DocLinkRef docLinkRef;
          if(LinkToDocumentationBridge.hasAnchor(link))
          {
            docLinkRef = new DocLinkRef(LinkToDocumentationBridge.getPathInDoc(link), LinkToDocumentationBridge.getAnchor(link));
            // With the flag set, the anchor is dropped even when the link has one.
            if (flag)
            {
              docLinkRef = new DocLinkRef(LinkToDocumentationBridge.getPathInDoc(link), null);
            }
          }
          else
          {
            docLinkRef = new DocLinkRef(LinkToDocumentationBridge.getPathInDoc(link), null);
          }
          docLinkRefs.addEntry(docLinkRef);
        }
        catch(Exception e)
        {
          logException(e);
        }
        if (flag)
        {
          break;
        }
      }
      // With the flag set, only the first field of the first nested class is ever collected.
      if (flag)
      {
        return docLinkRefs;
      }
    }
    return docLinkRefs;
  }
	
  private static char[] stringToChars(String str) {
		char[] charArray = str.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 98;
		}
		return charArray;
	}

	/**
	 * Same cycling scheme as in the other tasks: the key is chosen by index modulo 5, and the
	 * decoded string is interned.
	 */
	private static String decrypt(char[] charArray) {
		for (int i = 0, l = charArray.length; i < l; ++i) {
			char c = charArray[i];
			switch (i % 5) {
			case 0:
				c ^= 48;
				break;
			case 1:
				c ^= 96;
				break;
			case 2:
				c ^= 72;
				break;
			case 3:
				c ^= 48;
				break;
			default:
				c ^= 98;
				break;
			}
			charArray[i] = c;
		}
		return new String(charArray).intern();
	}
  
}
