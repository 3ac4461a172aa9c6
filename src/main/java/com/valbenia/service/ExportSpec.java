package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.OToString;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

/**
 * Class defining how to export to a file or to a {@link java.io.OutputStream output stream}.
 */
public class ExportSpec
{

   public ExportSpec()
   {
      boolean debug = OperationException.debug;
      if (MdpEntityOnOccurrence.counter != 0)
      {
         OperationException.debug = !debug;
      }
   }

   /**
    * Returns the adaptation instance to data export.
    *
    * @see #setRequest(Request)
    * @see #setRequestSchemaNodes(List)
    */
   public Adaptation getSourceAdaptation()
   {
      return this.sourceAdaptation;
   }

   /**
    * Sets the adaptation instance to export data.
    * 
    * @param sourceAdaptation The adaptation instance to export data.
    * 
    * @see #setRequest(Request)
    * @see #setRequestSchemaNodes(List)
    */
   public void setSourceAdaptation(Adaptation sourceAdaptation)
   {
      this.sourceAdaptation = sourceAdaptation;
   }

   /**
    * Returns the destination file.
    */
   public File getDestinationFile()
   {
      return this.destinationFile;
   }

   /**
    * Sets the destination file and clears the destination stream.
    * 
    * @param destinationFile The destination file.
    * 
    * @see #setDestinationStream(OutputStream)
    */
   public void setDestinationFile(File destinationFile)
   {
      this.destinationFile = destinationFile;
      this.destinationStream = null;
   }

   /**
    * Returns the stream destination.
    */
   public OutputStream getDestinationStream()
   {
      return this.destinationStream;
   }

   /**
    * Sets the destination stream and clears the destination file. By default, once the export is finished, the stream is closed,
    * but, by using {@link #setCloseStreamWhenFinished(boolean)}, the stream can be kept open.
    * 
    * @param destinationStream The destination stream.
    * 
    * @see #setDestinationFile(File)
    * @see #setCloseStreamWhenFinished(boolean)
    */
   public void setDestinationStream(OutputStream destinationStream)
   {
      this.destinationStream = destinationStream;
      this.destinationFile = null;
   }

   /**
    * Returns whether the stream is closed when the export is finished.
    * 
    * @see #setCloseStreamWhenFinished(boolean)
    */
   public boolean isCloseStreamWhenFinished()
   {
      return this.closeStreamWhenFinished;
   }

   /**
    * Sets whether the stream is closed when the export is finished. The default value is <tt>true</tt>.
    * 
    * @param value <tt>true</tt> to close the stream, <tt>false</tt> to leave it open.
    * 
    * @see #isCloseStreamWhenFinished()
    */
   public void setCloseStreamWhenFinished(boolean value)
   {
      this.closeStreamWhenFinished = value;
   }

   /**
    * Returns <tt>true</tt> if the declaration in the XML file must be skipped, <tt>false</tt> otherwise.
    */
   public boolean isOmitXMLDeclaration()
   {
      return this.omitXMLDeclaration;
   }

   /**
    * Sets whether the declaration in the XML file must be skipped.
    *
    * @param omitXMLDeclaration <tt>true</tt> to Skip the declaration, <tt>false</tt> otherwise (default).
    */
   public void setOmitXMLDeclaration(boolean omitXMLDeclaration)
   {
      this.omitXMLDeclaration = omitXMLDeclaration;
   }

   /**
    * Returns <tt>true</tt> if the comment in the XML file must be skipped, <tt>false</tt> otherwise
    */
   public boolean isOmitXMLComment()
   {
      return this.omitXMLComment;
   }

   /**
    * Sets whether the comment in the XML file must be skipped.
    *
    * @param omitXMLComment <tt>true</tt> to Skip the comment, <tt>false</tt> otherwise (default).
    */
   public void setOmitXMLComment(boolean omitXMLComment)
   {
      this.omitXMLComment = omitXMLComment;
   }

   /**
    * @see ExportSpecBridge
    */
   protected boolean isExportInDataServices()
   {
      return this.exportInDataServices;
   }

   /**
    * @see ExportSpecBridge
    */
   protected boolean isIncludesAssociationValues()
   {
      return this.includesAssociationValues;
   }

   /**
    * @see ExportSpecBridge
    */
   protected void setExportInDataServices(boolean value)
   {
      this.exportInDataServices = value;
   }

   /**
    * @see ExportSpecBridge
    */
   protected void setIncludesAssociationValues(boolean value)
   {
      this.includesAssociationValues = value;
   }

   /**
    * Returns <tt>true</tt> so that the export returns the computed fields in the XML document, <tt>false</tt> otherwise.
    */
   public boolean isIncludesComputedValues()
   {
      return this.includesComputedValues;
   }

   /**
    * Sets to <tt>true</tt> to have the export return the computed fields in the XML document.
    * The default value is <tt>true</tt>.
    *
    * @param value <tt>true</tt> so that the export returns the computed fields in the XML document, <tt>false</tt> otherwise.
    */
   public void setIncludesComputedValues(boolean value)
   {
      this.includesComputedValues = value;
   }

   /**
    * Returns <tt>true</tt> so that the export returns the technical information in the XML document, <tt>false</tt> otherwise.
    */
   public boolean isIncludesTechnicalData()
   {
      return this.includesTechnicalData;
   }

   /**
    * Sets to <tt>true</tt> to have the export return the technical information in the XML document.
    * The default value is <tt>true</tt>.
    *
    * @param value <tt>true</tt> so that the export returns the technical information in the XML document, <tt>false</tt> otherwise.
    */
   public void setIncludesTechnicalData(boolean value)
   {
      this.includesTechnicalData = value;
   }

   /**
    * Returns the schema node selection.
    */
   public SchemaNode getSelection()
   {
      return this.selection;
   }

   /**
    * Sets the schema node selection.
    */
   public void setSelection(SchemaNode selection)
   {
      this.selection = selection;
   }

   /**
    * Returns <tt>true</tt> if the export operation must be done in CSV document, <tt>false</tt> otherwise.
    */
   public boolean isExportToCSV()
   {
      return this.csvSpec != null;
   }

   /**
    * Returns the CSV import or export specifications.
    */
   public ExportImportCSVSpec getCSVSpec()
   {
      return this.csvSpec;
   }

   /**
    * Sets the CSV import or export specifications.
    */
   public void setCSVSpec(ExportImportCSVSpec csvSpec)
   {
      this.csvSpec = csvSpec;
   }

   /**
    * Returns whether or not this document must have an indented content.
    */
   public boolean isContentIndented()
   {
      return this.contentIndented;
   }

   /**
    * Sets whether or not this document must have an indented content to make it more readable.
    */
   public void setContentIndented(boolean value)
   {
      this.contentIndented = value;
   }

   /**
    * Determines the domain of the records to be exported.
    * The default value is <tt>null</tt>.
    *
    * @see #setSourceAdaptation(Adaptation)
    */
   public Request getRequest()
   {
      return this.request;
   }

   /**
    * Sets the request that determines the domain of the records to export.
    * The request also defines the source adaptation.
    *
    * @see #setSourceAdaptation(Adaptation)
    * @see #setRequestSchemaNodes(List)
    */
   public void setRequest(Request value)
   {
      this.request = value;
      if (value != null)
      {
         this.sourceAdaptation = RequestBridge.getTable(value).getContainerAdaptation();
      }
   }

   /**
    * Returns the publication under view. The default value is <tt>null</tt>.
    */
   public String getViewPublication()
   {
      return this.viewPublication;
   }

   /**
    * Sets the name of the publication under view.
    *
    * @see #setSourceAdaptation(Adaptation)
    */
   public void setViewPublication(String viewPublicationName)
   {
      this.viewPublication = viewPublicationName;
   }

   /**
    * Determines the records to be exported.
    * The default value is <tt>null</tt>.
    * <br><br>
    * To mark the list as ordered by the table nodes order, use {@link #setRequestSchemaNodesOrderedByTableNodesOrder(List)}.
    *
    * @param ars A list of records to be exported.
    */
   public void setRequestSchemaNodes(List ars)
   {
      this.requestSchemaNodes = ars;
      this.orderedByTableNodesOrder = false;
   }

   /**
    * Determines the records to be exported and marks the list as ordered by the table nodes order.
    *
    * @param ars A list of records to be exported.
    */
   public void setRequestSchemaNodesOrderedByTableNodesOrder(List ars)
   {
      this.requestSchemaNodes = ars;
      this.orderedByTableNodesOrder = true;
   }

   /**
    * Returns the collection records to be displayed using {@link #setRequestSchemaNodes(List)} or {@link #setRequestSchemaNodesOrderedByTableNodesOrder(List)},
    * <tt>null</tt> if no list has been defined.
    */
   @SuppressWarnings("unchecked")
   public List getRequestSchemaNodes()
   {
      return this.requestSchemaNodes;
   }

   /**
    * Returns <tt>true</tt> if the records were set through {@link #setRequestSchemaNodesOrderedByTableNodesOrder(List)}.
    */
   public boolean isOrderedByTableNodesOrder()
   {
      return this.orderedByTableNodesOrder;
   }

   /**
    * Indicates whether access rules must be checked during operation.
    * The default value is <tt>true</tt>.
    */
   public boolean isCheckAccessRules()
   {
      return this.checkAccessRules;
   }

   /**
    * Sets whether access rules must be checked during operation.
    * The default value is <tt>true</tt>.
    *
    * @param value The value used to know if the access rules must be checked in operation.
    */
   public void setCheckAccessRules(boolean value)
   {
      this.checkAccessRules = value;
   }

   /**
    * Returns <tt>true</tt> is the operation-display step is session dependant, <tt>false</tt> otherwise.
    */
   public boolean isSessionDependingDisplay()
   {
      return this.sessionDependingDisplay;
   }

   /**
    * Sets to <tt>true</tt> if the operation-display step must be session dependent.
    *
    * @param isSessionDependingDisplay The boolean to determine if the operation-display step must be session dependent.
    */
   public void setSessionDependingDisplay(boolean isSessionDependingDisplay)
   {
      this.sessionDependingDisplay = isSessionDependingDisplay;
   }

  /** Returns a short description of the source, the destination and the stream closing. */
  public String toStringInfo() {
     boolean debug = OperationException.debug;
     String r = stringTable[3];
     sourceInfo: {
       if (this.getSourceAdaptation() == null) {
         r += stringTable[1];
         if (!debug) {
           break sourceInfo;
         }
         ++MdpEntityOnOccurrence.counter;
       }
       r += "" + getSourceAdaptation().toPublicReference();
     }
     r += stringTable[6];
     destinationInfo: {
        if (this.getDestinationFile() != null) {
           r += stringTable[5] + FileUtils.getPreferredAbsolutePath(this.getDestinationFile());
           if (!debug) {
             break destinationInfo;
           }
        }
        if (this.getDestinationStream() != null) {
           r += stringTable[4] + this.getDestinationStream();
           if (!debug) {
             break destinationInfo;
           }
        }
        r += stringTable[2];
     }
     return r + stringTable[0] + this.closeStreamWhenFinished;
  }
  
  @Override
  public String toString() {
      return new OToString(this).appendBasic(toStringInfo()).finishWithHashCode();
  }


   private Adaptation sourceAdaptation;
   private SchemaNode selection;
   private boolean includesTechnicalData = true;
   private boolean exportInDataServices = false;
   private boolean includesAssociationValues = false;
   private boolean includesComputedValues = true;
   private File destinationFile;
   private OutputStream destinationStream;
   private boolean checkAccessRules = true;
   private boolean contentIndented = true;
   private boolean closeStreamWhenFinished = true;
   private boolean sessionDependingDisplay = false;
   private boolean omitXMLDeclaration = false;
   private boolean omitXMLComment = false;

   private Request request;
   @SuppressWarnings("unchecked")
   private List requestSchemaNodes;
   private ExportImportCSVSpec csvSpec;
   private boolean orderedByTableNodesOrder;
   private String viewPublication;
   
   private final static String[] stringTable = {
       unmaskToString(toMaskedChars("")),
       unmaskToString(toMaskedChars("")),
       unmaskToString(toMaskedChars("")),
       unmaskToString(toMaskedChars("")),
       unmaskToString(toMaskedChars("")),
       unmaskToString(toMaskedChars("")),
       unmaskToString(toMaskedChars(""))
   };
   

   private static char[] toMaskedChars(String str) 
   {
      char[] cst = str.toCharArray();
      if (cst.length < 2)
        cst[0] = (char) (cst[0] ^ '\n');
      return cst;     
   }
   private static String unmaskToString(char[] cst)
   {
     int j = '\n'; // secret key
     for(int i = 0, cstLength = cst.length; i < cstLength; ++i)
     {
       switch(i % 5)
       {
         case 0:
           j = '6';
           break;
         case 1:
           j = '(';
           break;
         case 2:
           j = '\n';
           break;
         case 3:
           j = '\5';
           break;
         default:
           j = '\n';
           break;
       }
       cst[i] = (char) (cst[i] ^ j);
     }
     return new String(cst).intern();
   }

}
