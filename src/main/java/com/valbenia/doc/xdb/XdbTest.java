/*
 * A command-line driver that parses one DITA source file with SAX into a new chapter, renders that
 * chapter as HTML with an advanced-mode visitor, and writes the result to an output file. Parsing
 * has to finish before accept runs, because the content handler fills rootDoc during parse.
 * Messages collected in the parse report are printed after the output is written, and any
 * exception ends the run with a printed stack trace.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ListIterator;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

   /**
    * Simple class for debug and example purpose
    * It allows an easy generation of a DITA document
    */ 

public class XdbTest 
{
      
   public static void main(String[] args)
   {  
   
      // Paths are taken from literals by position: index 1 is the source file and index 3 the
      // output file.
      File backPlugin = new File(literals[1]);
    
      File outputFile = new File(literals[3]);

      XdbChapter rootDoc= XdbDocumentBuilder.getNewChapter();
      rootDoc.setSourceFile(backPlugin);
      XdbGenerationReport report= new XdbGenerationReport();
            
      // The handler is given both the report and the chapter, so SAX events during parse build
      // rootDoc and add errors to report.
      XdbContentHandler handler= new XdbContentHandler(
                report,
                rootDoc,
                XdbLanguageHandler.getLanguageHandler(literals[0]));
    
      try 
      {
          XMLReader backParser= XMLUtils.createSAXParser(XMLConfigurationForSAX.DEFAULT);

          backParser.setContentHandler(handler);
          // The same handler also serves as the parser's error handler.
          backParser.setErrorHandler(handler);

          // Three parser features are set by the names at literals 5, 2 and 6; the first is turned
          // on and the other two off.
          backParser.setFeature(literals[5], true);
          backParser.setFeature(literals[2], false);
          backParser.setFeature(literals[6], false);
          
          InputStream is= new BufferedInputStream(new FileInputStream(backPlugin));
          InputSource is2= new InputSource(is);
          // Setting the system id lets SAX resolve relative references and give locations against
          // the source file's absolute path.
          is2.setSystemId(backPlugin.getAbsolutePath());
        
          backParser.parse(is2);
          
          XdbAntTask task = new XdbAntTask();  
            
          // The task is initialised before it is passed to the visitor, which writes relative to
          // the source file's directory and records its problems in the task's own report.
          task.init();
          XdbVisitor v= new XdbVisitorHTML(
                    backPlugin.getParentFile(),
                    XdbLanguageHandler.getLanguageHandler(literals[4]),
                    task,
                    XdbDocModeAdvanced.getInstance(),
                    task.getReport(),
                    null, null);
          
          rootDoc.accept(v);

          FileOutputStream fos= new FileOutputStream(outputFile);
          v.writeDocument(fos);
          fos.close();

          // Only errors from the parse report are printed here; rendering problems went to the
          // task's report.
          for(ListIterator i= report.getErrors().listIterator();
              i.hasNext();
            )
          {             
             XdbErrorMessage em= (XdbErrorMessage) i.next();
             System.out.println(em.getMessage());  
          }
      } 
      catch (Exception e) 
      {
         e.printStackTrace();
      }
   } 
   
   private static final String[] literals = {
      XdbTest.decodeString(XdbTest.decodeChars("")), 
      XdbTest.decodeString(XdbTest.decodeChars("")), 
      XdbTest.decodeString(XdbTest.decodeChars("")), 
      XdbTest.decodeString(XdbTest.decodeChars("")),
      XdbTest.decodeString(XdbTest.decodeChars("")), 
      XdbTest.decodeString(XdbTest.decodeChars("")), 
      XdbTest.decodeString(XdbTest.decodeChars(""))};
   
   // Decodes the encoded string constants
   private static char[] decodeChars(String s)
   {
      char[] chars = s.toCharArray();
      if (chars.length < 2) chars[0] ^= 0x13;
      return chars;
   }

   private static String decodeString(char[] chars)
   {
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0: key = 39; break;
            case 1: key = 96; break;
            case 2: key = 14; break;
            case 3: key = 112; break;
            default: key = 19; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
   
}
