/*
 * Presents a wrapped export specification in which three properties can be overridden locally: the
 * request, the request schema nodes and the source adaptation. The setters for those three store
 * values in override fields and never touch the wrapped specification. Their getters return the
 * override when it is non-null and otherwise read from the wrapped one. Every other overridden
 * getter delegates straight to the wrapped specification, two of them through ExportSpecBridge.
 * Inherited setters such as setDestinationFile write this object's own fields, which these
 * delegating getters do not read.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.schema.SchemaNode;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

/**
 * Export specification wrapping another one. The request, the request schema nodes and the
 * source adaptation can be overridden; everything else is read from the wrapped specification.
 */
public final class ExportData extends ExportSpec
{
   public static ExportData build(ExportSpec exportSpec, SessionImpl session)
   {
      return new ExportDataBuilder(exportSpec, session).build();
   }

   public ExportData()
   {
      // Wrapping a fresh ExportSpec makes every delegated getter return that class's defaults, for
      // example true for isCloseStreamWhenFinished and null for getCSVSpec.
      baseSpec = new ExportSpec();
   }

   public ExportData(ExportSpec spec)
   {
      // The spec is held by reference, so later changes made to it show through every delegating
      // getter.
      baseSpec = spec;
   }

   @Override
   public Request getRequest()
   {
      // A null override counts as unchanged, so setRequest(null) brings back reading the request
      // from the wrapped spec.
      if (hasRequestChanged())
         return requestOverride;
      return baseSpec.getRequest();
   }

   @Override
   public Adaptation getSourceAdaptation()
   {
      if (hasSourceAdaptationChanged())
         return sourceAdaptationOverride;
      return baseSpec.getSourceAdaptation();
   }

   @Override
   @SuppressWarnings("unchecked")
   public List getRequestSchemaNodes()
   {
      if (hasRequestSchemaNodesChanged())
         return requestSchemaNodesOverride;
      return baseSpec.getRequestSchemaNodes();
   }

   @Override
   public void setRequest(Request request)
   {
      // Unlike ExportSpec.setRequest, this does not derive the source adaptation from the request;
      // getSourceAdaptation keeps returning its own override or the wrapped spec's value.
      requestOverride = request;
   }

   @Override
   @SuppressWarnings("unchecked")
   public void setRequestSchemaNodes(List value)
   {
      requestSchemaNodesOverride = value;
   }

   @Override
   public void setSourceAdaptation(Adaptation value)
   {
      sourceAdaptationOverride = value;
   }

   public boolean hasRequestChanged()
   {
      return requestOverride != null;
   }

   public boolean hasRequestSchemaNodesChanged()
   {
      return requestSchemaNodesOverride != null;
   }

   public boolean hasSourceAdaptationChanged()
   {
      return sourceAdaptationOverride != null;
   }

   @Override
   public File getDestinationFile()
   {
      return baseSpec.getDestinationFile();
   }

   @Override
   public OutputStream getDestinationStream()
   {
      return baseSpec.getDestinationStream();
   }

   @Override
   public boolean isCloseStreamWhenFinished()
   {
      return baseSpec.isCloseStreamWhenFinished();
   }

   @Override
   public boolean isExportInDataServices()
   {
      return ExportSpecBridge.isExportInDataServices(baseSpec);
   }

   @Override
   public boolean isIncludesAssociationValues()
   {
      return ExportSpecBridge.isIncludesAssociationValues(baseSpec);
   }

   @Override
   public boolean isIncludesComputedValues()
   {
      return baseSpec.isIncludesComputedValues();
   }

   @Override
   public boolean isIncludesTechnicalData()
   {
      return baseSpec.isIncludesTechnicalData();
   }

   public boolean isInheritanceEnabled()
   {
      // The CSV spec comes from the wrapped spec through getCSVSpec; when there is none,
      // inheritance counts as disabled and false is returned.
      boolean inheritanceEnabled = false;
      if (getCSVSpec() != null)
      {
         inheritanceEnabled = getCSVSpec().isInheritanceEnabled();
      }
      return inheritanceEnabled;
   }

   @Override
   public SchemaNode getSelection()
   {
      return baseSpec.getSelection();
   }

   @Override
   public boolean isExportToCSV()
   {
      return baseSpec.isExportToCSV();
   }

   @Override
   public ExportImportCSVSpec getCSVSpec()
   {
      return baseSpec.getCSVSpec();
   }

   @Override
   public boolean isContentIndented()
   {
      return baseSpec.isContentIndented();
   }

   @Override
   public String getViewPublication()
   {
      return baseSpec.getViewPublication();
   }

   @Override
   public boolean isOrderedByTableNodesOrder()
   {
      return baseSpec.isOrderedByTableNodesOrder();
   }

   @Override
   public boolean isCheckAccessRules()
   {
      return baseSpec.isCheckAccessRules();
   }

   @Override
   public boolean isSessionDependingDisplay()
   {
      return baseSpec.isSessionDependingDisplay();
   }

   @Override
  public String toStringInfo() {
	return baseSpec.toStringInfo();
  }
   
   
   /**
    * Answers every getter that has no override; it is final and set once by a constructor.
    */
   private final ExportSpec baseSpec;
   
   /**
    * Null means not overridden, as tested by hasRequestChanged; the other two override fields
    * follow the same rule.
    */
   private Request requestOverride;
   
   @SuppressWarnings("unchecked")
   private List requestSchemaNodesOverride;
   
   private Adaptation sourceAdaptationOverride;
}
