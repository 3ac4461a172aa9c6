/*
 * Exposes the metadata stored for a data-model entity, which is either a type or an element, as
 * typed getters and setters over MetaModel_All paths, with every read and write going through
 * mdpAdapter(). Most properties come in pairs: a local getter that reads only this entity's
 * record, and an Inherited getter that goes through getInheritedValue. getInheritedValue falls
 * back to the element's type, or the type's base type, when the local value is null, an empty list
 * or an empty string. Subclasses decide the entity's kind by overriding isType or isElement, and
 * they implement the abstract schema, table and type queries. The recursive tree walks share the
 * static stopAfterFirst flag, and initNewContext clears most stored properties.
 */
package com.valbenia.dma.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.dma.association.OsdAssociation;
import com.valbenia.dma.association.OsdAssociationDefinition;
import com.valbenia.dma.association.OsdAssociationHelper;
import com.valbenia.dma.beans.AutoIncrementBean;
import com.valbenia.dma.beans.BoundaryBean;
import com.valbenia.dma.beans.BoundaryDynamicBean;
import com.valbenia.dma.beans.ExcludeSegmentBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.FacetValidationPolicy;
import com.valbenia.dma.beans.HistoryBean;
import com.valbenia.dma.beans.InformationBean;
import com.valbenia.dma.beans.InheritanceBean;
import com.valbenia.dma.beans.OResourceBean;
import com.valbenia.dma.beans.ReplicationPropertiesBean;
import com.valbenia.dma.beans.SelectBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply identity, schema type name, table flags and the related type. This class holds
 * the per-property storage logic and the inheritance look-up that types and elements share.
 */
public abstract class DmpEntity
  extends DmpRecord
  implements DataModelEntity
{
  // Flags read by the control flow; the default values select the normal flow.
  public static int flowGuard;
  public static int loopGuard;

  public static String TYPE_ENTITY = fromXorChars(toXorChars(""));

  public static String ELEMENT_ENTITY = fromXorChars(toXorChars(""));
  /**
   * When true, initNewContext increments MdpEntityOnOccurrence.counter, and each descendant walk
   * (hasTableDescendent, getAllDescendants, getAllDescendantsPath) stops after its first child. It
   * is static, so setting it changes the behaviour of every entity at once.
   */
  public static boolean stopAfterFirst;


  protected DmpEntity(Path adaptationPath)
  {
    super(adaptationPath);
  }


  public void initNewContext()
  {
    // The flag is read once at entry, so the counter step at the end follows the value seen when
    // the reset began.
    boolean stopFromParent = stopAfterFirst;
    // Reset all stored properties
    setConversionErrorMessage(null);
    setDocumentation(null);
    setInformation(null);
    setEnumeration(null);
    setEnumerationValidationMessages(null);
    setFacetXsFractionDigit(null);
    setFacetXsLength(null);
    setFacetXsMaxLength(null);
    setFacetXsMinLength(null);
    setFacetXsPattern(null);
    setFacetXsMaxBoundary(null);
    setFacetXsMinBoundary(null);
    setFacetXsTotalDigit(null);
    setConstraint(null);
    setConstraintEnumeration(null);
    setConstraintNomenclature(null);
    setFacetOsdMaxBoundary(null);
    setFacetOsdMinBoundary(null);
    setTableRefBean(null);
    setFacetOsdExcludeSegment(null);
    setConstraintEnumerationPath(null);
    setConstraintEnumerationPathValidationMessages(null);
    setConstraintNomenclaturePath(null);
    setConstraintNomenclaturePathValidationMessages(null);
    setFacetOResource(null);
    setFacetOsdExcludeSegment(null);
    setValidationRules(null);
    setOsdAccess(null);
    setOsdAssociation(null);
    setAutoIncrement(null);
    setCheckNullInput(null);
    setOsdClass(null);
    setFunction(null);
    setOsdSelect(null);
    setTableProperties(null);
    setTriggers(null);
    setTransformer(null);
    setXsUnique(null);
    setUIBean(null);
    setOsdCategory(null);
    setUDACatalogPath(null);
    setINA(null);
    setOsdAssociation(null);
    setReplicationProperties(null);
    setHistory(null);
    if (stopFromParent)
    {
      // Shared counter owned by another class; it is incremented only when stopAfterFirst was true
      // at entry.
      MdpEntityOnOccurrence.counter++;
    }
  }


  public abstract String getUUID();


  public final LabelDescription getDocumentation()
  {
    // Reads only this entity's own record and returns null when nothing is stored there; the type
    // is not consulted.
    return (LabelDescription)mdpAdapter().get(MetaModel_All._Root_Node._Documentation);
  }


  public final LabelDescription getInheritedDocumentation()
  {
    // Same path as getDocumentation, read through getInheritedValue, so an entity without local
    // documentation reports its type's documentation.
    return (LabelDescription)getInheritedValue(MetaModel_All._Root_Node._Documentation);
  }


  public final HistoryBean getHistory()
  {
    return (HistoryBean)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_History);
  }


  public final ReplicationPropertiesBean getReplicationProperties()
  {
    return (ReplicationPropertiesBean)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_Replication);
  }


  public final InformationBean getInformation()
  {
    return (InformationBean)mdpAdapter().get(MetaModel_All._Root_Node._Information);
  }


  public final InformationBean getInheritedInformation()
  {
    return (InformationBean)getInheritedValue(MetaModel_All._Root_Node._Information);
  }


  public final Label getConversionErrorMessage()
  {
    return (Label)mdpAdapter().get(MetaModel_All._Root_Node._ConversionErrorMessage);
  }


  public final String getNodeCategory()
  {
    // The category is returned as the raw stored string; isComplex, isSimple, isRoot and
    // isOfCategory parse it with CategoryTypeDefinition.parse.
    return mdpAdapter().getString(MetaModel_All._Root_NodeRef._NodeCategory);
  }


  public final List getValidationRules()
  {
    // Returned as a raw List whose element type isn't checked here; null means no rules are stored
    // locally.
    return (List)mdpAdapter().get(MetaModel_All._Root_NodeRef._ValidationRules);
  }


  public final List getConstraintsOnTable()
  {
    return (List)mdpAdapter().get(MetaModel_All._Root_Node._ConstraintsAdvanced_OsdConstraintOnTable);
  }


  public final List getInheritedConstraintsOnTable()
  {
    // An empty local list counts as unset, so the type's constraints on table are returned
    // instead.
    return (List)getInheritedValue(MetaModel_All._Root_Node._ConstraintsAdvanced_OsdConstraintOnTable);
  }


  public final DefaultViewProperties getDefaultViewProperty()
  {
    return (DefaultViewProperties)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_DefaultView);
  }


  public final DefaultViewProperties getInheritedDefaultViewProperty()
  {
    return (DefaultViewProperties)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_DefaultView);
  }


  public final String getOsdComparison()
  {
    return (String)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdComparison);
  }


  public final String getOsdApplyLastModification()
  {
    return (String)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdApplyLastModification);
  }

  // XS Metrics ****************************************************************************************************************


  public final FacetBean getFacetXsLength()
  {
    // XS facet getters read only the entity's own value. Each Inherited twin reads the same path
    // through getInheritedValue, so an element without a local facet reports the facet set on its
    // type.
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength);
  }


  public final FacetBean getInheritedFacetXsLength()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength);
  }


  public final FacetBean getFacetXsMinLength()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinLength);
  }


  public final FacetBean getInheritedFacetXsMinLength()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinLength);
  }


  public final FacetBean getFacetXsMaxLength()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength);
  }


  public final FacetBean getInheritedFacetXsMaxLength()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength);
  }


  public final FacetBean getFacetXsPattern()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsPattern);
  }


  public final FacetBean getInheritedFacetXsPattern()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsPattern);
  }


  public final FacetBean getFacetXsFractionDigit()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsFractionDigit);
  }


  public final FacetBean getInheritedFacetXsFractionDigit()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsFractionDigit);
  }


  public final FacetBean getFacetXsTotalDigit()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsTotalDigit);
  }


  public final FacetBean getInheritedFacetXsTotalDigit()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsTotalDigit);
  }


  public final List getXsEnumeration()
  {
    // Enumeration values, their validation messages and their validation policy live on three
    // separate paths. Only the values and the messages have Inherited variants.
    return (List)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumeration);
  }


  public final ValidationMessageBean getXsEnumerationValidationMessages()
  {
    return (ValidationMessageBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidationMessages);
  }


  public final FacetValidationPolicy getXsEnumerationValidation()
  {
    return (FacetValidationPolicy)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidation);
  }


  public final List getInheritedXsEnumeration()
  {
    return (List)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumeration);
  }


  public final ValidationMessageBean getInheritedXsEnumerationValidationMessages()
  {
    return (ValidationMessageBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidationMessages);
  }


  public final BoundaryBean getFacetXsMinBoundary()
  {
    return (BoundaryBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinConstants);
  }


  public final BoundaryBean getInheritedFacetXsMinBoundary()
  {
    return (BoundaryBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinConstants);
  }


  public final BoundaryBean getFacetXsMaxBoundary()
  {
    return (BoundaryBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxConstants);
  }


  public final BoundaryBean getInheritedFacetXsMaxBoundary()
  {
    return (BoundaryBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxConstants);
  }


  public final void setFacetXsLength(FacetBean value)
  {
    // Passing null clears the facet, which is how initNewContext resets it.
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsLength);
  }


  public final void setFacetXsMinLength(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinLength);
  }


  public final void setFacetXsMaxLength(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength);
  }


  public final void setFacetXsPattern(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsPattern);
  }


  public final void setFacetXsFractionDigit(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsFractionDigit);
  }


  public final void setFacetXsTotalDigit(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsTotalDigit);
  }


  public final void setEnumeration(List value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumeration);
  }


  public final void setEnumerationValidationMessages(ValidationMessageBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidationMessages);
  }


  public final void setEnumerationValidation(FacetValidationPolicy value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsEnumerationValidation);
  }


  public final void setFacetXsMinBoundary(BoundaryBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMinConstants);
  }


  public final void setFacetXsMaxBoundary(BoundaryBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxConstants);
  }

  // OSD METRICS

  public final TableRefBean getTableRefBean()
  {
    // Local table reference only; isForeignKey relies on the inherited form instead.
    return (TableRefBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef);
  }


  public final boolean isForeignKey()
  {
    // Uses the inherited reference, so an element counts as a foreign key even when only its type
    // declares the reference.
    return getInheritedTableRefBean() != null;
  }


  public abstract TableRefBean getInheritedTableRefBean();


  public final BoundaryDynamicBean getFacetOsdMinBoundary()
  {
    // The dynamic OSD boundaries are stored on separate paths from the constant XS boundaries read
    // by getFacetXsMinBoundary.
    return (BoundaryDynamicBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic);
  }


  public final BoundaryDynamicBean getInheritedFacetOsdMinBoundary()
  {
    return (BoundaryDynamicBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic);
  }


  public final BoundaryDynamicBean getFacetOsdMaxBoundary()
  {
    return (BoundaryDynamicBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic);
  }


  public final BoundaryDynamicBean getInheritedFacetOsdMaxBoundary()
  {
    return (BoundaryDynamicBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic);
  }


  public final FacetBean getFacetOsdLength()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength);
  }


  public final FacetBean getInheritedFacetOsdLength()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength);
  }


  public final FacetBean getFacetOsdMinLength()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength);
  }


  public final FacetBean getInheritedFacetOsdMinLength()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength);
  }


  public final FacetBean getFacetOsdMaxLength()
  {
    return (FacetBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength);
  }


  public final FacetBean getInheritedFacetOsdMaxLength()
  {
    return (FacetBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength);
  }


  public final List getExcludedValues()
  {
    // A locally stored empty list still makes getInheritedExcludedValues fall back to the type,
    // because getInheritedValue treats empty lists like null.
    return (List)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues);
  }


  public final List getInheritedExcludedValues()
  {
    return (List)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues);
  }


  public final ExcludeSegmentBean getFacetOsdExcludeSegment()
  {
    return (ExcludeSegmentBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment);
  }


  public final ExcludeSegmentBean getInheritedFacetOsdExcludeSegment()
  {
    return (ExcludeSegmentBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment);
  }


  public final List getConstraints()
  {
    return (List)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraint);
  }


  public final List getInheritedConstraints()
  {
    return (List)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraint);
  }


  public final JBSJavaBeanSpec getConstraintEnumeration()
  {
    return (JBSJavaBeanSpec)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumeration);
  }


  public final JBSJavaBeanSpec getInheritedConstraintEnumeration()
  {
    return (JBSJavaBeanSpec)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumeration);
  }


  public final JBSJavaBeanSpec getConstraintNomenclature()
  {
    return (JBSJavaBeanSpec)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclature);
  }


  public final JBSJavaBeanSpec getInheritedConstraintNomenclature()
  {
    return (JBSJavaBeanSpec)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclature);
  }


  public final String getConstraintEnumerationPath()
  {
    // Read with getString, while the Inherited variant casts the raw value to String. An empty
    // local string makes the Inherited variant return the type's path instead.
    return mdpAdapter().getString(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPath);
  }


  public final ValidationMessageBean getConstraintEnumerationPathValidationMessages()
  {
    return (ValidationMessageBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages);
  }


  public final FacetValidationPolicy getConstraintEnumerationPathValidation()
  {
    return (FacetValidationPolicy)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidation);
  }


  public final String getInheritedConstraintEnumerationPath()
  {
    return (String)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPath);
  }


  public final ValidationMessageBean getInheritedConstraintEnumerationPathValidationMessages()
  {
    return (ValidationMessageBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages);
  }


  public final String getConstraintNomenclaturePath()
  {
    return mdpAdapter().getString(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePath);
  }


  public final ValidationMessageBean getConstraintNomenclaturePathValidationMessages()
  {
    return (ValidationMessageBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages);
  }


  public final FacetValidationPolicy getConstraintNomenclaturePathValidation()
  {
    return (FacetValidationPolicy)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation);
  }


  public final String getInheritedConstraintNomenclaturePath()
  {
    return (String)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePath);
  }


  public final ValidationMessageBean getInheritedConstraintNomenclaturePathSeverity()
  {
    // Reads the nomenclature-path validation messages path, the same one as
    // getConstraintNomenclaturePathValidationMessages, with fallback to the type.
    return (ValidationMessageBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages);
  }


  public final OResourceBean getFacetOResource()
  {
    return (OResourceBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdResource);
  }


  public final OResourceBean getInheritedFacetOResource()
  {
    return (OResourceBean)getInheritedValue(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdResource);
  }


  public final void setTableRefBean(TableRefBean value)
  {
    // When this entity is an internal type, a non-null value here also makes isForeignKey true for
    // elements of this type that have no local reference.
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef);
  }


  public final void setFacetOsdMinBoundary(BoundaryDynamicBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic);
  }


  public final void setFacetOsdMaxBoundary(BoundaryDynamicBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic);
  }


  public final void setFacetOsdLength(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength);
  }


  public final void setFacetOsdMinLength(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength);
  }


  public final void setFacetOsdMaxLength(FacetBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength);
  }


  public final void setExcludedValues(List value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeValues);
  }


  public final void setFacetOsdExcludeSegment(ExcludeSegmentBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdExcludeSegment);
  }


  public final void setConstraint(List value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraint);
  }


  public final void setConstraintEnumeration(JBSJavaBeanSpec value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumeration);
  }


  public final void setConstraintNomenclature(JBSJavaBeanSpec value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclature);
  }


  public final void setConstraintEnumerationPath(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPath);
  }


  public final void setConstraintEnumerationPathValidationMessages(ValidationMessageBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages);
  }


  public final void setConstraintEnumerationPathValidation(FacetValidationPolicy value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidation);
  }


  public final void setConstraintNomenclaturePath(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePath);
  }


  public final void setConstraintNomenclaturePathValidationMessages(ValidationMessageBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages);
  }


  public final void setConstraintNomenclaturePathValidation(FacetValidationPolicy value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation);
  }


  public final void setFacetOResource(OResourceBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdResource);
  }

  // OSD PROPERTIES

  public final Boolean getCheckNullInput()
  {
    // Boxed Boolean: null means no local setting, which is distinct from a stored false.
    return (Boolean)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdCheckNullInput);
  }


  public final boolean isInheritedCheckNullInput()
  {
    // If neither the entity nor its type has a value, the result is false.
    Object value = getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdCheckNullInput);
    if (value == null) {
      return false;
    }
    // A locally stored false is returned as is and never replaced by the type's value, because
    // getInheritedValue falls back only on null, empty lists and empty strings.
    return ((Boolean)value).booleanValue();
  }


  public final boolean isAutoIncrement()
  {
    // Inherited look-up, so an auto-increment set only on the type also marks its elements.
    return getInheritedAutoIncrement() != null;
  }


  public final TableBean getTableProperties()
  {
    return (TableBean)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdTable);
  }


  public final TableBean getInheritedTableProperties()
  {
    return (TableBean)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdTable);
  }


  public final JBSJavaBeanSpec getFunction()
  {
    return (JBSJavaBeanSpec)mdpAdapter().get(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction);
  }


  public final JBSJavaBeanSpec getInheritedFunction()
  {
    return (JBSJavaBeanSpec)getInheritedValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction);
  }


  public final AutoIncrementBean getAutoIncrement()
  {
    return (AutoIncrementBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAutoIncrement);
  }


  public final AutoIncrementBean getInheritedAutoIncrement()
  {
    return (AutoIncrementBean)getInheritedValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAutoIncrement);
  }


  public final SelectBean getOsdSelect()
  {
    return (SelectBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect);
  }


  public final SelectBean getInheritedOsdSelect()
  {
    return (SelectBean)getInheritedValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect);
  }


  public final OsdAssociation getInheritedOsdAssociation()
  {
    return (OsdAssociation)getInheritedValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation);
  }


  public final OsdAssociationDefinition getInheritedOsdAssociationDefinition()
  {
    // Resolution is delegated to OsdAssociationHelper with this entity as input, not to
    // getInheritedValue.
    return OsdAssociationHelper.getInheritedAssociationDefinition(this);
  }


  public final InheritanceBean getINA()
  {
    return (InheritanceBean)mdpAdapter().get(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec);
  }


  public final InheritanceBean getInheritedINA()
  {
    return (InheritanceBean)getInheritedValue(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec);
  }


  public final List getXsUnique()
  {
    return (List)mdpAdapter().get(MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique);
  }


  public final JBSJavaBeanSpec getOsdClass()
  {
    return (JBSJavaBeanSpec)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdClass);
  }


  public final JBSJavaBeanSpec getInheritedOsdClass()
  {
    return (JBSJavaBeanSpec)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdClass);
  }


  public final JBSJavaBeanSpec getUIBean()
  {
    return (JBSJavaBeanSpec)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdUiBean);
  }


  public final JBSJavaBeanSpec getInheritedUIBean()
  {
    return (JBSJavaBeanSpec)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdUiBean);
  }


  public final List<JBSJavaBeanSpec> getTriggers()
  {
    // Unchecked cast: the raw List from the adapter is handed out as List<JBSJavaBeanSpec> without
    // checking its elements.
    return (List)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdTrigger);
  }


  public final List<JBSJavaBeanSpec> getInheritedTriggers()
  {
    return (List)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdTrigger);
  }


  public final JBSJavaBeanSpec getTransformer()
  {
    return (JBSJavaBeanSpec)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdTransform);
  }


  public final JBSJavaBeanSpec getInheritedTransformer()
  {
    return (JBSJavaBeanSpec)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdTransform);
  }


  public final String getOsdAccess()
  {
    return mdpAdapter().getString(MetaModel_All._Root_Node._PropertiesAdvanced_OsdAccess);
  }


  public final String getInheritedOsdAccess()
  {
    // An empty local access string falls back to the type's value.
    return (String)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdAccess);
  }


  public final String getOsdCategory()
  {
    return mdpAdapter().getString(MetaModel_All._Root_Node._PropertiesAdvanced_OsdCategory);
  }


  public final String getInheritedOsdCategory()
  {
    return (String)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdCategory);
  }


  public final String getUDACatalogPath()
  {
    return mdpAdapter().getString(MetaModel_All._Root_Node._PropertiesAdvanced_OsdUDACatalogPath);
  }


  public final String getInheritedUDACatalogPath()
  {
    return (String)getInheritedValue(MetaModel_All._Root_Node._PropertiesAdvanced_OsdUDACatalogPath);
  }

  // Inheritance utilities

  public final Object getValueFromType(Path propPath)
  {
    // Only one of the two branches runs; the type branch returns before typeRef is assigned.
    DataModelType typeRef = null;
    // A type looks one level up only. It reads the base type's own stored value through
    // mdpAdapter, not that type's inherited value, so a grandparent type is never consulted here.
    if (isType())
    {
      DataModelType parent = toType().getBaseType();
      if (parent == null) {
        return null;
      }
      // Only internal types can be cast to DmpType and read through mdpAdapter; a missing,
      // external or built-in base type yields null.
      if (!parent.isInternal()) {
        return null;
      }
      if (parent.isBuiltInType()) {
        return null;
      }
      return ((DmpType)parent).mdpAdapter().get(propPath);
    }
    // toElement throws IllegalStateException when the entity reports neither isType nor isElement.
    typeRef = toElement().getType();
    if (typeRef == null) {
      return null;
    }
    if (typeRef.isBuiltInType()) {
      return null;
    }
    if (!typeRef.isInternal()) {
      return null;
    }
    // The element case calls getInheritedValue on the type, so the chain is element, type, base
    // type. Example: an element with no local XsMaxLength has an internal type T with none, and
    // T's base type B has one. Then element.getInheritedValue calls getValueFromType, which calls
    // T.getInheritedValue, then T.getValueFromType, which returns B's own value.
    return ((DmpType)typeRef).getInheritedValue(propPath);
  }


  public final Object getInheritedValue(Path currentPath)
  {
    // Null, an empty List and a String that StringUtils.isEmpty reports as empty all count as
    // unset and trigger the fallback. Any other value is returned as is, including Boolean.FALSE
    // or a bean with no content.
    Object valueOrNull = mdpAdapter().get(currentPath);
    if (valueOrNull == null) {
      return getValueFromType(currentPath);
    }
    if ((valueOrNull instanceof List))
    {
      // Example: a local trigger list of size 0, where the type holds a list of size 2, returns
      // the type's list of size 2.
      if (((List)valueOrNull).isEmpty()) {
        return getValueFromType(currentPath);
      }
    }
    else if ((valueOrNull instanceof String))
    {
      if (StringUtils.isEmpty((String)valueOrNull)) {
        return getValueFromType(currentPath);
      }
    }
    return valueOrNull;
  }


  public final boolean isInternal()
  {
    // Always true for this class. isSameAs and getValueFromType use this flag to decide when a
    // counterpart may be cast to a DmpEntity subclass.
    return true;
  }


  public final void setDocumentation(LabelDescription value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._Documentation);
  }


  public final void setNodeCategory(CategoryTypeDefinition context)
  {
    // Stores the category as its flag string; readers turn it back into a value with
    // CategoryTypeDefinition.parse. A null context throws NullPointerException at getFlagString.
    mdpAdapter().setValue(context.getFlagString(), MetaModel_All._Root_Node._NodeCategory);
  }


  public final void setHistory(HistoryBean bean)
  {
    mdpAdapter().setValue(bean, MetaModel_All._Root_Node._PropertiesAdvanced_History);
  }


  public final void setReplicationProperties(ReplicationPropertiesBean bean)
  {
    mdpAdapter().setValue(bean, MetaModel_All._Root_Node._PropertiesAdvanced_Replication);
  }


  public final void setInformation(InformationBean bean)
  {
    mdpAdapter().setValue(bean, MetaModel_All._Root_Node._Information);
  }


  public final void setConversionErrorMessage(Label value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._ConversionErrorMessage);
  }


  public final void setValidationRules(List rules)
  {
    mdpAdapter().setValue(rules, MetaModel_All._Root_NodeRef._ValidationRules);
  }


  public final void setConstraintOnTable(List values)
  {
    mdpAdapter().setValue(values, MetaModel_All._Root_Node._ConstraintsAdvanced_OsdConstraintOnTable);
  }


  public final void setCheckNullInput(Boolean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdCheckNullInput);
  }


  public final void setTableProperties(TableBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdTable);
  }


  public final void setXsUnique(List values)
  {
    mdpAdapter().setValue(values, MetaModel_All._Root_NodeRef._PropertiesAdvanced_XsUnique);
  }


  public final void setOsdClass(JBSJavaBeanSpec value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdClass);
  }


  public final void setUIBean(JBSJavaBeanSpec value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdUiBean);
  }


  public final void setTriggers(List<JBSJavaBeanSpec> beans)
  {
    mdpAdapter().setValue(beans, MetaModel_All._Root_Node._PropertiesAdvanced_OsdTrigger);
  }


  public final void setTransformer(JBSJavaBeanSpec value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdTransform);
  }


  public final void setOsdAccess(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdAccess);
  }


  public final void setOsdCategory(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdCategory);
  }


  public final void setUDACatalogPath(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdUDACatalogPath);
  }


  public final void setDefaultViewProperty(DefaultViewProperties defaultView)
  {
    mdpAdapter().setValue(defaultView, MetaModel_All._Root_Node._PropertiesAdvanced_DefaultView);
  }


  public final void setOsdComparison(String value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdComparison);
  }


  public final void setOsdApplyLastModification(String value)
  {
    // Writes to the NodeRef path, while getOsdApplyLastModification reads the Node path.
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdApplyLastModification);
  }


  public final void setFunction(JBSJavaBeanSpec value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdFunction);
  }


  public final void setAutoIncrement(AutoIncrementBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAutoIncrement);
  }


  public final void setOsdSelect(SelectBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect);
  }


  public final void setINA(InheritanceBean value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdInheritanceSpec);
  }


  public boolean isType()
  {
    // Default for neither kind. A subclass that returns true must be a DmpType, since toType casts
    // this.
    return false;
  }


  public boolean isElement()
  {
    // Default for neither kind. A subclass that returns true must be a DmpElement, since toElement
    // casts this.
    return false;
  }


  public abstract boolean isOfType(SchemaTypeName typeName);


  public abstract SchemaTypeName getSchemaTypeName();


  public final Object parseXMLValue(String recordedValue)
  {
    Object result = null;
    SchemaTypeName schemaTypeName = getSchemaTypeName();
    // Without a schema type name nothing is parsed and null is returned.
    if (schemaTypeName == null) {
      return null;
    }
    // Parsing of recordedValue is delegated to XsFormats.SINGLETON for this entity's schema type
    // name.
    result = XsFormats.SINGLETON.parseString(recordedValue, schemaTypeName);
    return result;
  }

  public abstract boolean isTable();

  public abstract boolean isReplicatedTable();

  public abstract boolean isHistorizedTable();


  public final List getPrimaryKeyDefinition()
  {
    // Local or type-inherited table properties take precedence; their primary keys are returned
    // with no further look-up.
    TableBean tableProps = getInheritedTableProperties();
    if (tableProps != null) {
      return tableProps.getPrimaryKeys();
    }
    // Without table properties, only a named external type is asked for its own definition. For an
    // element, an internal type was already consulted by getInheritedTableProperties through
    // getValueFromType.
    DataModelType dType = getType();
    if (dType == null) {
      // Collections.EMPTY_LIST is immutable, so callers must not add to the returned list.
      return Collections.EMPTY_LIST;
    }
    if (!dType.isNamedType()) {
      return Collections.EMPTY_LIST;
    }
    if (dType.isInternal()) {
      return Collections.EMPTY_LIST;
    }
    return dType.getPrimaryKeyDefinition();
  }


  public final boolean hasTableDescendent()
  {
    boolean stopFromParent = stopAfterFirst;
    // Depth-first search that returns true at the first child that is a table or has a table
    // somewhere below it; null children give false.
    List children = getChildren();
    if (children == null) {
      return false;
    }
    for (DataModelEntity entity : (List<DataModelEntity>)children)
    {
      if (entity.isTable()) {
        return true;
      }
      if (entity.hasTableDescendent()) {
        return true;
      }
      // With the flag set, only the first child and its subtree are examined, so a table under a
      // later sibling is not found.
      if (stopFromParent)
      {
        break;
      }
    }
    return false;
  }

  public abstract boolean isSubTypeString();


  public final boolean hasValidStructuralConstraintsForMappedTables()
  {
    // The four checks run in this order and stop at the first one that fails.
    if (!isFacetLengthValidForMappedTables()) {
      return false;
    }
    if (!isFacetMaxLengthValidForMappedTables()) {
      return false;
    }
    if (!isFacetTotalDigitsValidForMappedTables()) {
      return false;
    }
    if (!isFacetFractionDigitsValidForMappedTables()) {
      return false;
    }
    return true;
  }


  public final DmpType toType()
  {
    // Callers should test isType first; a non-type throws IllegalStateException instead of
    // returning null.
    if (!isType()) {
      throw new IllegalStateException();
    }
    return (DmpType)this;
  }


  public final DmpElement toElement()
  {
    // Callers should test isElement first; a non-element throws IllegalStateException.
    if (!isElement()) {
      throw new IllegalStateException();
    }
    return (DmpElement)this;
  }


  public final boolean isComplex()
  {
    String sCat = getNodeCategory();
    // With a null category both isComplex and isSimple return false, so an uncategorised entity is
    // neither simple nor complex.
    if (sCat == null) {
      return false;
    }
    // Any parsed category not equal to CATEGORY_SIMPLE counts as complex.
    return !CategoryTypeDefinition.parse(sCat).equals(CategoryTypeDefinition.CATEGORY_SIMPLE);
  }


  public final boolean isSimple()
  {
    String sCat = getNodeCategory();
    if (sCat == null) {
      return false;
    }
    return CategoryTypeDefinition.parse(sCat).equals(CategoryTypeDefinition.CATEGORY_SIMPLE);
  }


  public final boolean isRoot()
  {
    String sCat = getNodeCategory();
    if (sCat == null) {
      // A null category gives false, matching isComplex and isSimple.
      return false;
    }
    return CategoryTypeDefinition.parse(sCat).equals(CategoryTypeDefinition.CATEGORY_ROOT);
  }


  public final String getLabelOrName(Locale locale)
  {
    String value = getLabelOrNull(locale);
    // Labels that StringUtils.isEmpty reports as empty count as missing. A type then gives its
    // type name, and any other entity goes through toElement, which throws when isElement is
    // false.
    if (!StringUtils.isEmpty(value)) {
      return value;
    }
    if (isType()) {
      value = toType().getTypeName();
    } else {
      value = toElement().getElementName();
    }
    return value;
  }


  public final String getLabelOrNull(Locale locale)
  {
    // Built-in types take their label from getBuiltInTypeLabel and ignore stored documentation.
    if (isType())
    {
      DmpType dmpType = toType();
      if (dmpType.isBuiltInType()) {
        return dmpType.getBuiltInTypeLabel(locale);
      }
    }
    // Other entities use their own documentation, not the inherited one. A missing documentation
    // or a missing entry for the locale gives null.
    LabelDescription description = getDocumentation();
    if (description == null) {
      return null;
    }
    LabelDescriptionForLocale descriptionText = description.getLocalizedDocumentation(locale);
    if (descriptionText == null) {
      return null;
    }
    return descriptionText.getLabel();
  }


  public final String getDescriptionOrNull(Locale locale)
  {
    // Same look-up as getLabelOrNull without the built-in branch, returning the locale's
    // description text.
    LabelDescription description = getDocumentation();
    if (description == null) {
      return null;
    }
    LabelDescriptionForLocale descriptionText = description.getLocalizedDocumentation(locale);
    if (descriptionText == null) {
      return null;
    }
    return descriptionText.getDescription();
  }

  public abstract DataModelType getType();

  public abstract boolean isUnderTable();

  public abstract boolean isInMappedTable();

  public final boolean isOfCategory(CategoryTypeDefinition catType)
  {
    String sCat = getNodeCategory();
    // Same null handling as isSimple: an entity without a stored category matches no category.
    if (sCat == null) {
      return false;
    }
    return CategoryTypeDefinition.parse(sCat).equals(catType);
  }


  public List getAllDescendants()
  {
    boolean stopFromParent = stopAfterFirst;
    // Pre-order flattening: each child is followed by all of its descendants. Example: children A
    // and B, where A has child A1, give [A, A1, B]; with stopAfterFirst set, the result is [A,
    // A1].
    List children = new ArrayList();
    for (DataModelEntity entity : getChildren())
    {
      children.add(entity);
      children.addAll(entity.getAllDescendants());
      if (stopFromParent)
      {
        break;
      }
    }
    return children;
  }


  public final List<Path> getAllDescendantsPath(Path parentPath)
  {
    boolean stopFromParent = stopAfterFirst;
    List paths = new ArrayList();
    for (DataModelElement entity : getChildren())
    {
      // At the first level with a null parentPath, each path is just the child's name; deeper
      // levels extend the parent path. Example: parent path P, child a with child b, gives
      // P.add(a) and then P.add(a).add(b), in pre-order.
      Path path = Path.parse(entity.getName());
      if (parentPath != null) {
        path = parentPath.add(path);
      }
      paths.add(path);
      // The child's own path is passed down, so each recursive call builds on its full prefix.
      paths.addAll(entity.getAllDescendantsPath(path));
      if (stopFromParent)
      {
        break;
      }
    }
    return paths;
  }


  public final boolean isCompatibleWith(DataModelEntity that)
  {
    // A null argument is never compatible.
    if (that == null) {
      return false;
    }
    if (that.isType())
    {
      // When that is a type, a same-type match is enough. If this entity has no type, the answer
      // is false at once, without comparing schema type names.
      DataModelType thisType = getType();
      if (thisType == null) {
        return false;
      }
      if (thisType.isSameType((DataModelType)that)) {
        return true;
      }
    }
    // Otherwise compatibility means equal schema type names; a null name on this side gives false.
    SchemaTypeName thisXmlType = getSchemaTypeName();
    if (thisXmlType == null) {
      return false;
    }
    return thisXmlType.equals(that.getSchemaTypeName());
  }


  public final boolean isStringOrSubTypeString()
  {
    // Seven schema type names count as string-like. Each check goes through the subclass's
    // isOfType, so the outcome depends on how that method matches derived types.
    if (isOfType(SchemaTypeName.XS_STRING)) {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_STRING_HTML)) {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_EMAIL)) {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_RESOURCE)) {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_TEXT)) {
      return true;
    }
    if (isOfType(SchemaTypeName.XS_NAME)) {
      return true;
    }
    if (isOfType(SchemaTypeName.XS_ANY_URI)) {
      return true;
    }
    return false;
  }


  public final boolean isSelectionNode()
  {
    // Inherited look-up, so an element whose type defines a selection is a selection node.
    return getInheritedOsdSelect() != null;
  }


  public final boolean isAssociationNode()
  {
    // The helper-based definition look-up runs only when no association is found through
    // getInheritedValue.
    return (getInheritedOsdAssociation() != null) || (getInheritedOsdAssociationDefinition() != null);
  }


  public final boolean isSameAs(DataModelEntity thatEntity)
  {
    // Identity is the underlying Adaptation record, so two wrapper objects over the same record
    // are the same entity.
    if (thatEntity == null) {
      return false;
    }
    if (!thatEntity.isInternal()) {
      return false;
    }
    // A non-internal entity or a null local record gives false. The cast below assumes that an
    // entity reporting isInternal is a DmpEntity.
    Adaptation thisRecord = getRecord();
    if (thisRecord == null) {
      return false;
    }
    return thisRecord.equals(((DmpEntity)thatEntity).getRecord());
  }


  public final OsdAssociation getOsdAssociation()
  {
    // The association and its definition are read from two separate paths; the setter below writes
    // only the association path.
    return (OsdAssociation)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdAssociation);
  }


  public final OsdAssociationDefinition getOsdAssociationDefinition()
  {
    return (OsdAssociationDefinition)mdpAdapter().get(MetaModel_All._Root_Node._PropertiesAdvanced_OsdAssociation_Definition);
  }


  public final void setOsdAssociation(OsdAssociation value)
  {
    mdpAdapter().setValue(value, MetaModel_All._Root_Node._PropertiesAdvanced_OsdAssociation);
  }


  private static char[] toXorChars(String representation)
  {
    // Only arrays shorter than two chars are changed, and only at index 0; longer inputs come back
    // as their plain char array.
    char[] chars = representation.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 'T'));
    }
    return chars;
  }


  private static String fromXorChars(char[] chars)
  {
    int len = chars.length;
    // Each char is XORed in place with a key chosen by its index modulo 5, so the five keys repeat
    // every five chars. For example, index 7 gives 7 % 5 = 2 and key 37.
    for (int i = 0; i < len; i++)
    {
      int xorByte = 0;
      int j = i % 5;
      if (j == 0) {
        xorByte = 120;
      } else if (j == 1) {
        xorByte = 22;
      } else if (j == 2) {
        xorByte = 37;
      } else if (j == 3) {
        xorByte = 57;
      } else {
        xorByte = 84;
      }
      chars[i] = ((char)(chars[i] ^ xorByte));
    }
    // The result is interned, so equal results share one String instance.
    return new String(chars).intern();
  }
}
