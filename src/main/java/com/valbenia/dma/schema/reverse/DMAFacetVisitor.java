/*
 * Translates the facets (constraints) of a schema node into the persistence beans of the entity
 * that the writer is currently building. The schema side calls one visit method per facet. Each
 * method reads `writer.getCurrentEntity()`, copies the facet's raw values, paths and messages into
 * beans, and sets them on that entity, so the writer must have positioned its current entity
 * before any facet is visited. Most methods share `extractValidationMessages` for error messages.
 * Programmatic constraints go through `importProgrammaticConstraint`, which either drops them,
 * turns them into validation rules, or registers them as business rules on the writer's model. The
 * static `DMATypeVisitorWriter.skipLoopFlag` is read throughout and changes which branches run.
 */
package com.valbenia.dma.schema.reverse;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.FacetAgeMax;
import com.daldador.base.schema.definition.FacetAgeMin;
import com.daldador.base.schema.definition.FacetBoundary;
import com.daldador.base.schema.definition.FacetBoundaryMaxExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMaxInclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinInclusive;
import com.daldador.base.schema.definition.FacetBridge;
import com.daldador.base.schema.definition.FacetDelayMax;
import com.daldador.base.schema.definition.FacetDelayMin;
import com.daldador.base.schema.definition.FacetEnumOnListConstant;
import com.daldador.base.schema.definition.FacetEnumOnListPath;
import com.daldador.base.schema.definition.FacetEnumOnNomenclatureConstant;
import com.daldador.base.schema.definition.FacetEnumOnNomenclaturePath;
import com.daldador.base.schema.definition.FacetExcludeSegment;
import com.daldador.base.schema.definition.FacetExcludeValue;
import com.daldador.base.schema.definition.FacetFractionDigits;
import com.daldador.base.schema.definition.FacetGeneric;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.FacetGenericOnNomenclature;
import com.daldador.base.schema.definition.FacetLength;
import com.daldador.base.schema.definition.FacetMaxLength;
import com.daldador.base.schema.definition.FacetMinLength;
import com.daldador.base.schema.definition.FacetOResource;
import com.daldador.base.schema.definition.FacetOnMandatoryField;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.FacetPatternEmail;
import com.daldador.base.schema.definition.FacetTotalDigits;
import com.daldador.base.schema.definition.FacetVisitor;
import com.daldador.base.schema.definition.MessageWithSeverity;
import com.daldador.base.schema.definition.TableRefSpec;
import com.daldador.base.schema.scripting.ScriptConstraintGeneric;
import com.daldador.base.schema.scripting.ValidationRule;
import com.daldador.base.text.NomenclatureItem;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.UserMessageWithDefault;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.beans.BoundaryBean;
import com.valbenia.dma.beans.BoundaryDynamicBean;
import com.valbenia.dma.beans.DefaultLabelTypeBean;
import com.valbenia.dma.beans.EnumerationItemBean;
import com.valbenia.dma.beans.ExcludeSegmentBean;
import com.valbenia.dma.beans.ExcludeValueBean;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.beans.OResourceBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.beans.TableRefBeanExternal;
import com.valbenia.dma.beans.TableRefFilterBean;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryId;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stateless apart from the writer: every visit method writes into whatever entity the writer
 * reports as current at call time, so the same instance can serve successive nodes as long as the
 * writer moves its current entity between them.
 */
public final class DMAFacetVisitor
implements FacetVisitor
{
  /**
   * Shared with the caller and never replaced; it supplies the current entity, the model, the
   * reverse procedure, the schema compiler and bean creation.
   */
  private final DMATypeVisitorWriter writer;
  
  public DMAFacetVisitor(DMATypeVisitorWriter writer)
  {
    this.writer = writer;
  }
  
  /**
   * Age facets produce nothing on the entity, so a model with an age constraint reverses without
   * it.
   */
  @Override
  public void visitFacetAgeMax(FacetAgeMax facet) {}
  
  @Override
  public void visitFacetAgeMin(FacetAgeMin facet) {}
  
  /**
   * A bound without a value path is a constant and goes to the XS max boundary. The method returns
   * there unless `skipLoopFlag` is set. Otherwise a path-based bound is stored as the OSD max
   * boundary.
   */
  @Override
  public void visitFacetBoundaryMaxExclusive(FacetBoundaryMaxExclusive facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    if (facet.getValuePathOriginal() == null) {
      BoundaryBean bound = extractFacetBoundaryConstant(facet);
      // `extractFacetBoundaryConstant` does not set exclusivity, so each caller sets it after
      // extraction.
      bound.setExclusive(true);
      entity.setFacetXsMaxBoundary(bound);
      if (!DMATypeVisitorWriter.skipLoopFlag) {
        return;
      }
    }
    BoundaryDynamicBean dynBound = extractFacetBoundaryDynamic(facet);
    // `extractFacetBoundaryDynamic` always sets exclusive to false, so this override is what makes
    // a max-exclusive path bound differ from an inclusive one.
    dynBound.setExclusive(true);
    entity.setFacetOsdMaxBoundary(dynBound);
  }
  
  /**
   * Same flow as the exclusive variant, with exclusivity false for both the constant and the
   * path-based bound.
   */
  @Override
  public void visitFacetBoundaryMaxInclusive(FacetBoundaryMaxInclusive facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    if (facet.getValuePathOriginal() == null) {
      BoundaryBean bound = extractFacetBoundaryConstant(facet);
      bound.setExclusive(false);
      entity.setFacetXsMaxBoundary(bound);
      if (!DMATypeVisitorWriter.skipLoopFlag) {
        return;
      }
    }
    BoundaryDynamicBean dynBound = extractFacetBoundaryDynamic(facet);
    dynBound.setExclusive(false);
    entity.setFacetOsdMaxBoundary(dynBound);
  }
  
  /**
   * Mirrors the max-exclusive case but writes the XS or OSD min boundary.
   */
  @Override
  public void visitFacetBoundaryMinExclusive(FacetBoundaryMinExclusive facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    if (facet.getValuePathOriginal() == null) {
      BoundaryBean bound = extractFacetBoundaryConstant(facet);
      bound.setExclusive(true);
      entity.setFacetXsMinBoundary(bound);
      if (!DMATypeVisitorWriter.skipLoopFlag) {
        return;
      }
    }
    BoundaryDynamicBean dynBound = extractFacetBoundaryDynamic(facet);
    dynBound.setExclusive(true);
    entity.setFacetOsdMinBoundary(dynBound);
  }
  
  /**
   * Inclusive min bound: a constant goes to the XS min boundary, otherwise the path-based bound
   * goes to the OSD min boundary, both with exclusive false.
   */
  @Override
  public void visitFacetBoundaryMinInclusive(FacetBoundaryMinInclusive facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    if (facet.getValuePathOriginal() == null) {
      BoundaryBean bound = extractFacetBoundaryConstant(facet);
      bound.setExclusive(false);
      entity.setFacetXsMinBoundary(bound);
      if (!DMATypeVisitorWriter.skipLoopFlag) {
        return;
      }
    }
    BoundaryDynamicBean dynBound = extractFacetBoundaryDynamic(facet);
    dynBound.setExclusive(false);
    entity.setFacetOsdMinBoundary(dynBound);
  }
  
  /**
   * Delay facets are not carried over to the entity.
   */
  @Override
  public void visitFacetDelayMax(FacetDelayMax facet) {}
  
  @Override
  public void visitFacetDelayMin(FacetDelayMin facet) {}
  
  @Override
  public void visitFacetEnumOnListConstant(FacetEnumOnListConstant facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    
    // One enumeration item per raw value, kept in facet order; for values "A","B" two beans with
    // values A and B result, but when `skipLoopFlag` is set only A is kept.
    List<String> enumErrorMessage = facet.getRawValues();
    List<EnumerationItemBean> enume = new ArrayList();
    for (String value : enumErrorMessage)
    {
      EnumerationItemBean bean = new EnumerationItemBean();
      bean.setValue(value);
      enume.add(bean);
      if (DMATypeVisitorWriter.skipLoopFlag) {
        break;
      }
    }
    // An empty value list leaves any enumeration already on the entity untouched instead of
    // overwriting it with an empty list.
    if (enume.size() > 0) {
      entity.setEnumeration(enume);
    }
    // A null result means the facet uses the default error message, so nothing is stored and the
    // entity keeps whatever it had.
    ValidationMessageBean enumErrorMessageBean = extractValidationMessages(facet);
    if (enumErrorMessageBean != null) {
      entity.setEnumerationValidationMessages(enumErrorMessageBean);
    }
  }
  
  @Override
  public void visitFacetEnumOnListPath(FacetEnumOnListPath facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    // Only the formatted path is stored; the values it points to are not resolved here.
    entity.setConstraintEnumerationPath(facet.getPathToValues().format());
    ValidationMessageBean enumPathErrorMessageBean = extractValidationMessages(facet);
    if (enumPathErrorMessageBean != null) {
      entity.setConstraintEnumerationPathValidationMessages(enumPathErrorMessageBean);
    }
  }
  
  @Override
  public void visitFacetEnumOnNomenclatureConstant(FacetEnumOnNomenclatureConstant facet)
  {
    boolean b = DMATypeVisitorWriter.skipLoopFlag;
    DmpEntity entity = this.writer.getCurrentEntity();
    
    // Each nomenclature value becomes an item whose labels come from the nomenclature entry
    // carrying that value; a value with no matching entry keeps only its value and gets no labels.
    List<String> nomeValues = facet.getRawNomenclature().getAllValues();
    List<EnumerationItemBean> nomenclatureItems = new ArrayList();
    for (String value : nomeValues)
    {
      EnumerationItemBean bean = new EnumerationItemBean();
      bean.setValue(value);
      
      NomenclatureItem item = facet.getRawNomenclature().findNomenclatureItemWithValue(value);
      if (item != null)
      {
        bean.setOsdLabel(item.getDefaultLabel());
        
        // Locales come from the model, and a locale whose label is null or whitespace only is
        // skipped, so the label holds only real translations.
        List<Locale> locales = this.writer.getReverseProcedure().getModel().getAvailableLocales();
        Label localizedLabel = new Label();
        for (Locale locale : locales)
        {
          String localValue = item.getLabel(locale);
          if ((localValue != null) && (!localValue.trim().equals(""))) {
            localizedLabel.setLocalizedDocumentations(locale, localValue);
          }
          // With `skipLoopFlag` set, both the locale loop and the value loop stop after their
          // first pass.
          if (b) {
            break;
          }
        }
        bean.setLocalizedLabel(localizedLabel);
      }
      nomenclatureItems.add(bean);
      if (b) {
        break;
      }
    }
    if (nomenclatureItems.size() > 0) {
      entity.setEnumeration(nomenclatureItems);
    }
    ValidationMessageBean enumPathErrorMessageBean = extractValidationMessages(facet);
    if (enumPathErrorMessageBean != null) {
      entity.setEnumerationValidationMessages(enumPathErrorMessageBean);
    }
  }
  
  @Override
  public void visitFacetEnumOnNomenclaturePath(FacetEnumOnNomenclaturePath facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    // Stores the nomenclature path as a formatted string, parallel to the enumeration-path case.
    entity.setConstraintNomenclaturePath(facet.getPathToNomenclature().format());
    ValidationMessageBean enumPathErrorMessageBean = extractValidationMessages(facet);
    if (enumPathErrorMessageBean != null) {
      entity.setConstraintNomenclaturePathValidationMessages(enumPathErrorMessageBean);
    }
  }
  
  @Override
  public void visitFacetExcludeSegment(FacetExcludeSegment facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    // Segment bounds are kept as raw strings without parsing; since the setter replaces, a second
    // segment facet on the same entity overwrites the first.
    ExcludeSegmentBean bean = new ExcludeSegmentBean();
    bean.setErrorMessage(extractValidationMessages(facet));
    String minValue = facet.getRawMinValue();
    String maxValue = facet.getRawMaxValue();
    bean.setMinValue(minValue);
    bean.setMaxValue(maxValue);
    entity.setFacetOsdExcludeSegment(bean);
  }
  
  @Override
  public void visitFacetExcludeValue(FacetExcludeValue facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    // Appends to the entity's existing list, so several exclude-value facets accumulate: excluding
    // "X" then "Y" leaves a list of two beans in that order.
    List<ExcludeValueBean> exclusionValues = entity.getExcludedValues();
    if (exclusionValues == null) {
      exclusionValues = new ArrayList();
    }
    FacetBean excludedValue = new FacetBean();
    excludedValue.setValue(facet.getRawExcludeValue());
    excludedValue.setErrorMessage(extractValidationMessages(facet));
    ExcludeValueBean exclusion = new ExcludeValueBean();
    exclusion.setExcludedValue(excludedValue);
    exclusionValues.add(exclusion);
    entity.setExcludedValues(exclusionValues);
  }
  
  @Override
  public void visitFacetFractionDigits(FacetFractionDigits facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    
    FacetBean bean = new FacetBean();
    // The digit count is stored in decimal text, for example 2 becomes "2".
    bean.setValue(String.valueOf(facet.getFractionDigits()));
    bean.setErrorMessage(extractValidationMessages(facet));
    entity.setFacetXsFractionDigit(bean);
  }
  
  @Override
  public void visitFacetGeneric(FacetGeneric facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    // Simple types receive the constraint in the field-level constraint list; other types receive
    // it in the table-level list.
    DataModelType entityDMT = entity.getType();
    List importedConstraint = new ArrayList();
    try
    {
      if (entityDMT.isSimple())
      {
        JBSJavaBeanSpec constraintBean = importProgrammaticConstraint(facet.getSpec());
        if (constraintBean == null) {
          // A null bean means the spec was skipped or converted into a validation rule, so there
          // is nothing to append.
          return;
        }
        // The existing list is copied into a fresh one before appending, so earlier constraints
        // are kept in front and the entity gets a new list object.
        List<JBSJavaBeanSpec> exitingConstraint = entity.getConstraints();
        if (exitingConstraint != null) {
          importedConstraint.addAll(exitingConstraint);
        }
        importedConstraint.add(constraintBean);
        entity.setConstraint(importedConstraint);
      }
      else
      {
        JBSJavaBeanSpec constraintBean = importProgrammaticConstraint(facet.getSpec());
        if (constraintBean == null) {
          return;
        }
        List<JBSJavaBeanSpec> exitingConstraint = entity.getConstraintsOnTable();
        if (exitingConstraint != null) {
          importedConstraint.addAll(exitingConstraint);
        }
        importedConstraint.add(constraintBean);
        entity.setConstraintOnTable(importedConstraint);
      }
    }
    catch (Exception e)
    {
      throw new EbxRuntimeException(e);
    }
  }
  
  @Override
  public void visitFacetGenericOnEnumeration(FacetGenericOnEnumeration facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    
    JBSJavaBeanSpec constraintBean = null;
    try
    {
      constraintBean = importProgrammaticConstraint(facet.getSpec());
      if (constraintBean == null) {
        return;
      }
      // A single enumeration constraint is stored, replacing any previous one rather than
      // accumulating.
      entity.setConstraintEnumeration(constraintBean);
    }
    catch (Exception e)
    {
      throw new EbxRuntimeException(e);
    }
  }
  
  @Override
  public void visitFacetGenericOnNomenclature(FacetGenericOnNomenclature facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    JBSJavaBeanSpec constraintBean = null;
    try
    {
      constraintBean = importProgrammaticConstraint(facet.getSpec());
      if (constraintBean == null) {
        return;
      }
      // As for enumerations, one nomenclature constraint is kept and a later facet replaces it.
      entity.setConstraintNomenclature(constraintBean);
    }
    catch (Exception e)
    {
      throw new EbxRuntimeException(e);
    }
  }
  
  @Override
  public void visitFacetLength(FacetLength facet)
  {
    // A facet with a path records the formatted path as the OSD length and returns unless
    // `skipLoopFlag` is set. A facet without a path records its numeric bound as the XS length,
    // for example bound 10 gives "10".
    boolean b = DMATypeVisitorWriter.skipLoopFlag;
    DmpEntity entity = this.writer.getCurrentEntity();
    
    String lengthValueString = null;
    if (facet.getPath() != null)
    {
      lengthValueString = facet.getPath().format();
      if (b) {
        lengthValueString = String.valueOf(facet.getLengthBound());
      }
    }
    else
    {
      lengthValueString = String.valueOf(facet.getLengthBound());
    }
    FacetBean bean = new FacetBean();
    bean.setValue(lengthValueString);
    bean.setErrorMessage(extractValidationMessages(facet));
    if (facet.getPath() != null)
    {
      entity.setFacetOsdLength(bean);
      if (!b) {
        return;
      }
    }
    entity.setFacetXsLength(bean);
  }
  
  @Override
  public void visitFacetMaxLength(FacetMaxLength facet)
  {
    // Same split as for exact length, writing the OSD or XS max-length field.
    boolean b = DMATypeVisitorWriter.skipLoopFlag;
    DmpEntity entity = this.writer.getCurrentEntity();
    
    FacetBean bean = null;
    String lengthValueString = null;
    if (facet.getPath() != null)
    {
      lengthValueString = facet.getPath().format();
      if (b) {
        lengthValueString = String.valueOf(facet.getLengthBound());
      }
    }
    else
    {
      lengthValueString = String.valueOf(facet.getLengthBound());
    }
    bean = new FacetBean();
    bean.setValue(lengthValueString);
    bean.setErrorMessage(extractValidationMessages(facet));
    if (facet.getPath() != null)
    {
      entity.setFacetOsdMaxLength(bean);
      if (!b) {
        return;
      }
    }
    entity.setFacetXsMaxLength(bean);
  }
  
  @Override
  public void visitFacetMinLength(FacetMinLength facet)
  {
    // Same split as for exact length, writing the OSD or XS min-length field.
    boolean b = DMATypeVisitorWriter.skipLoopFlag;
    DmpEntity entity = this.writer.getCurrentEntity();
    
    FacetBean bean = null;
    String lengthValueString = null;
    if (facet.getPath() != null)
    {
      lengthValueString = facet.getPath().format();
      if (b) {
        lengthValueString = String.valueOf(facet.getLengthBound());
      }
    }
    else
    {
      lengthValueString = String.valueOf(facet.getLengthBound());
    }
    bean = new FacetBean();
    bean.setValue(lengthValueString);
    bean.setErrorMessage(extractValidationMessages(facet));
    if (facet.getPath() != null)
    {
      entity.setFacetOsdMinLength(bean);
      if (!b) {
        return;
      }
    }
    entity.setFacetXsMinLength(bean);
  }
  
  @Override
  public void visitFacetOResource(FacetOResource facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    
    // Copies the resource's relative path, the name of its module alias and its type key; a later
    // resource facet replaces this one.
    OResourceBean bean = new OResourceBean();
    bean.setRelativePath(facet.getRelativePath());
    bean.setModuleName(facet.getModuleAlias().getStringName());
    bean.setResourceType(facet.getResourceType().getResourceTypeKey());
    entity.setFacetOResource(bean);
  }
  
  /**
   * Mandatory-field facets add nothing to the entity.
   */
  @Override
  public void visitFacetOnMandatoryField(FacetOnMandatoryField facet) {}
  
  @Override
  public void visitFacetOnTableReference(FacetOnTableReference facet)
  {
    boolean b = DMATypeVisitorWriter.skipLoopFlag;
    DmpEntity entity = this.writer.getCurrentEntity();
    
    TableRefBean bean = new TableRefBean();
    
    // The facet's spec is turned into a bean by the writer and cast, so it must be a
    // `TableRefSpec`. A non-null container reference marks the target table as belonging to
    // another dataset, and that is what makes `isExternal` true.
    TableRefSpec spec = (TableRefSpec)this.writer.createBean(facet.getSpec());
    AdaptationReference containerReference = facet.getContainerReference();
    boolean isExternal = containerReference != null;
    HomeKey containerBranch = facet.getContainerHome();
    Path containerTablePath = facet.getTablePath();
    TableRefBeanExternal externalBean = null;
    if (isExternal) {
      externalBean = new TableRefBeanExternal();
    }
    // With no display spec, the label and display-key settings are skipped entirely and only
    // table, filter and message data are recorded.
    JavaBeanSpecification displaySpec = spec.getDisplaySpec();
    displayBlock:
    {
      if (displaySpec != null)
      {
        // Old-label display reads two parameters: a display-key flag and a whitespace-separated
        // list of label paths.
        if (spec.isDisplayOnOldLabels())
        {
          String parameter = displaySpec.getParameterStringValueOrNull(encodedStrings[6]);
          boolean displayKey;
          // An empty parameter gives false. Otherwise `Boolean.valueOf` after trimming yields true
          // only for "true" in any case: " TRUE " gives true, "yes" gives false.
          if (StringUtils.isEmpty(parameter))
          {
            displayKey = false;
            if (b) {
              MdpEntityOnOccurrence.toggleFlag = !MdpEntityOnOccurrence.toggleFlag;
              displayKey = Boolean.valueOf(parameter.trim()).booleanValue();
            }
          }
          else
          {
            displayKey = Boolean.valueOf(parameter.trim()).booleanValue();
          }
          parameter = displaySpec.getParameterStringValueOrNull(encodedStrings[8]);
          labelPathsBlock:
          {
            // For an external reference the raw label-path string is stored on the external bean,
            // and the split list below is skipped unless `skipLoopFlag` is set.
            if (isExternal)
            {
              externalBean.setExternalLabelPaths(parameter);
              if (!b) {
                break labelPathsBlock;
              }
            }
            List<String> labelPath = new ArrayList();
            if ((parameter != null) && (!parameter.trim().equals("")))
            {
              // "./a ./b" splits into ["./a", "./b"]. Each token is added in order, but when
              // `skipLoopFlag` is set only the first is kept.
              String[] paths = StringUtils.splitByWhitespace(parameter.trim());
              for (int i = 0;; i++)
              {
                if (i < paths.length)
                {
                  labelPath.add(paths[i]);
                  if (!b) {
                    continue;
                  }
                }
                break;
              }
            }
            bean.setLabelPaths(new ArrayList(labelPath));
          }
          bean.setDisplayKey(displayKey);
          if (!b) {
            break displayBlock;
          }
        }
        // The newer display style instantiates the display bean. The default implementation
        // contributes its localized label expressions. Any other implementation is registered as a
        // business rule, and that rule is stored only when it carries an OSD class.
        TableRefDisplay display = (TableRefDisplay)this.writer.createBean(displaySpec);
        if (display != null)
        {
          DefaultLabelTypeBean labelBean = new DefaultLabelTypeBean();
          labelBlock:
          {
            if (FacetBridge.isTableRefDisplayDefaultImpl(display))
            {
              labelBean.setupLocalizedExpressions(FacetBridge.getTableRefDisplayDefaultLabelRenderers(display));
              if (!b) {
                break labelBlock;
              }
            }
            try
            {
              JBSJavaBeanSpec labelImplemantation = this.writer.getReverseProcedure().getModel().getOrCreateBusinessRuleIfNeeded(displaySpec, this.writer.getProcedureContext(), true);
              if (labelImplemantation.getOsdClass() != null) {
                labelBean.setProgrammaticLabel(labelImplemantation);
              }
            }
            catch (Exception e)
            {
              throw new EbxRuntimeException(e);
            }
          }
          bean.setLabel(labelBean);
        }
      }
    }
    // An external reference stores table path, container dataset name and, when present, branch
    // name on the external bean; an internal one stores only the table path on the main bean.
    if (isExternal)
    {
      externalBean.setExternalTablePath(containerTablePath.format());
      externalBean.setContainerAdaptation(containerReference.getStringName());
      if (containerBranch != null) {
        externalBean.setContainerBranch(containerBranch.getName());
      }
      bean.setExternalContainer(true);
      bean.setExternalTable(externalBean);
      if (b) {
        bean.setTablePath(containerTablePath.format());
      }
    }
    else
    {
      bean.setTablePath(containerTablePath.format());
    }
    JavaBeanSpecification filterSpec = facet.getFilterSpec();
    if (filterSpec != null)
    {
      TableRefFilterBean filterBean = new TableRefFilterBean();
      filterBlock:
      {
        // A filter whose class is the one named by entry 7 is the built-in XPath filter, so only
        // its predicate string is kept. Any other filter class is registered as a business rule.
        // The class is looked up once and cached in the static field.
        if (filterSpec.getBeanClassName().equals(rtcTableRefXPathFilterClass == null?(rtcTableRefXPathFilterClass = classForName(encodedStrings[7])).getName():rtcTableRefXPathFilterClass.getName()))
        {
          filterBean.setPredicate(facet.getDefaultXPathFilterString());
          if (!b) {
            break filterBlock;
          }
        }
        try
        {
          JBSJavaBeanSpec filterBeanImplemantation = this.writer.getReverseProcedure().getModel().getOrCreateBusinessRuleIfNeeded(filterSpec, this.writer.getProcedureContext(), true);
          filterBean.setProgrammaticFilterSpec(filterBeanImplemantation);
        }
        catch (Exception e)
        {
          throw new EbxRuntimeException(e);
        }
      }
      // Filter parameters listed under key entry 4 are read as messages. The entry with a null
      // locale becomes the unlocalized default text and the others become translations: for (null,
      // "Bad") and (fr, "Mauvais") the default is "Bad" and the label holds only fr.
      JBSJavaBeanSpec jbsSpec = new JBSJavaBeanSpec();
      filterSpec.feedJBSJavaBeanSpec(jbsSpec);
      List<JBSPropertyBean> messages = jbsSpec.getJBSPropertiesBean(encodedStrings[4]);
      if (!messages.isEmpty())
      {
        ValidationMessageBean messageBean = new ValidationMessageBean();
        String defaultValue = null;
        Label documentedMessage = new Label();
        for (JBSPropertyBean jbsPropertyBean : messages)
        {
          if (jbsPropertyBean.getLocale() == null)
          {
            defaultValue = jbsPropertyBean.getParamValue();
            if (b) {
              documentedMessage.setLocalizedDocumentations(jbsPropertyBean.getLocale(), jbsPropertyBean.getParamValue());
            }
          }
          else
          {
            documentedMessage.setLocalizedDocumentations(jbsPropertyBean.getLocale(), jbsPropertyBean.getParamValue());
          }
          if (b) {
            break;
          }
        }
        messageBean.setMessageNotLocalized(defaultValue);
        messageBean.setMessage(documentedMessage);
        messageBean.setDefaultMessage(false);
        filterBean.setErrorMessage(messageBean);
      }
      // A message spec under key entry 5 is built through the schema compiler and passed to the
      // same setter, so it replaces the error message set just above.
      JavaBeanSpecification errorMessageSpec = filterSpec.getParameterJBSValueOrNull(encodedStrings[5]);
      if (errorMessageSpec != null)
      {
        UserMessageLocalized errorMessage = (UserMessageLocalized)errorMessageSpec.createBeanAndInitializeIt(this.writer.reverseProcedure.getSchema().getSchemaCompiler());
        ValidationMessageBean userMessageBean = ValidationMessageBean.createFromUserMessage(errorMessage);
        filterBean.setErrorMessage(userMessageBean);
      }
      bean.setFilterSpecification(filterBean);
    }
    // The facet-level validation message is built the same way and is kept separately from the
    // filter's own message.
    JavaBeanSpecification errorMessageSpec = facet.getValidationMessageSpec();
    if (errorMessageSpec != null)
    {
      UserMessageLocalized errorMessage = (UserMessageLocalized)errorMessageSpec.createBeanAndInitializeIt(this.writer.reverseProcedure.getSchema().getSchemaCompiler());
      ValidationMessageBean userMessageBean = ValidationMessageBean.createFromUserMessage(errorMessage);
      
      bean.setValidationMessages(userMessageBean);
    }
    // The bean is set on the entity only after display, table, filter and messages have been
    // filled in.
    entity.setTableRefBean(bean);
  }
  
  @Override
  public void visitFacetPattern(FacetPattern facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    
    FacetBean bean = new FacetBean();
    // The pattern is stored as its source string, not a compiled form.
    bean.setValue(facet.getPatternString());
    bean.setErrorMessage(extractValidationMessages(facet));
    entity.setFacetXsPattern(bean);
  }
  
  /**
   * Email-pattern facets are not carried over.
   */
  @Override
  public void visitFacetPatternEmail(FacetPatternEmail facet) {}
  
  @Override
  public void visitFacetTotalDigits(FacetTotalDigits facet)
  {
    DmpEntity entity = this.writer.getCurrentEntity();
    // A total-digits facet that is built into the type is not recorded, so only explicitly
    // declared digit limits reach the entity.
    if (facet.isBuiltInFacetOnType()) {
      return;
    }
    FacetBean bean = new FacetBean();
    bean.setValue(String.valueOf(facet.getTotalDigits()));
    bean.setErrorMessage(extractValidationMessages(facet));
    entity.setFacetXsTotalDigit(bean);
  }
  
  /**
   * Requires a non-null value path, whose formatted text becomes the bound value. Exclusive starts
   * as false and the calling visit method sets the final value.
   */
  private BoundaryDynamicBean extractFacetBoundaryDynamic(FacetBoundary facet)
  {
    BoundaryDynamicBean dynBound = new BoundaryDynamicBean();
    dynBound.setExclusive(false);
    FacetBean value = new FacetBean();
    value.setValue(facet.getValuePathOriginal().format());
    value.setErrorMessage(extractValidationMessages(facet));
    dynBound.setValue(value);
    return dynBound;
  }
  
  /**
   * Returns null for the usual case of a default message with error severity, telling callers to
   * store nothing. A default message with another severity yields a bean holding only the default
   * flag and severity, and so does a specific message that is not a localized one.
   */
  private ValidationMessageBean extractValidationMessages(Facet facet)
  {
    UserMessageWithDefault messageValue = facet.getValidationMessage();
    if ((messageValue.isDefault()) && (messageValue.getSeverity().isError())) {
      return null;
    }
    ValidationMessageBean bean = new ValidationMessageBean();
    bean.setDefaultMessage(messageValue.isDefault());
    bean.setSeverity(messageValue.getSeverity());
    if (messageValue.isDefault()) {
      return bean;
    }
    UserMessage specificMessage = messageValue.getSpecificMessage();
    if (!(specificMessage instanceof UserMessageLocalized)) {
      return bean;
    }
    UserMessageLocalized message = (UserMessageLocalized)specificMessage;
    String notTranslatedMessage = message.getDefaultMessage();
    // The unlocalized text is copied only when non-empty, and the localized label only when at
    // least one translation is defined, so an empty message yields a bean without text.
    if (!StringUtils.isEmpty(notTranslatedMessage)) {
      bean.setMessageNotLocalized(notTranslatedMessage);
    }
    Label documentedMessage = UserMessageBridge.getMessages(message);
    if (documentedMessage.hasLocalizedDocumentationDefined()) {
      bean.setMessage(documentedMessage.copyDocumentation());
    }
    return bean;
  }
  
  /**
   * The bound is kept as its raw string, for example "100", and exclusivity is left for the caller
   * to set.
   */
  private BoundaryBean extractFacetBoundaryConstant(FacetBoundary boundary)
  {
    BoundaryBean bound = new BoundaryBean();
    FacetBean value = new FacetBean();
    value.setValue(boundary.getRawBound());
    value.setErrorMessage(extractValidationMessages(boundary));
    bound.setValue(value);
    return bound;
  }
  
  /**
   * Returns null for a null spec or a model without a target module. Otherwise it loads and
   * instantiates the spec's class through that module's class loader to learn which kind of
   * constraint it is.
   */
  private JBSJavaBeanSpec importProgrammaticConstraint(JavaBeanSpecification spec)
  throws OperationException
  {
    if (spec == null) {
      return null;
    }
    Module targetModule = this.writer.getModel().getTargetModule();
    if (targetModule == null) {
      return null;
    }
    Object beanInstance = null;
    try
    {
      Class<?> beanClass = targetModule.getModuleClassLoader().loadClass(spec.getBeanClassName());
      beanInstance = beanClass.newInstance();
    }
    catch (ClassNotFoundException e)
    {
      OperationException.createError(encodedStrings[0] + spec
        .getBeanClassName(), new ShouldNotBeThrownException(e));
    }
    catch (Exception e)
    {
      OperationException.createError(encodedStrings[1] + spec
        .getBeanClassName(), new ShouldNotBeThrownException(e));
    }
    // `isInstance(null)` is false, so if instantiation failed neither check matches and the spec
    // falls through to registration as a business rule. An instance of the class named by entry 2
    // is dropped.
    if ((defaultConstraintForStringPrimaryKeyClass == null?(defaultConstraintForStringPrimaryKeyClass = classForName(encodedStrings[2])):defaultConstraintForStringPrimaryKeyClass).isInstance(beanInstance)) {
      return null;
    }
    // An instance of the class named by entry 3 is converted into a validation rule on the current
    // entity, and null is returned so the caller appends no constraint.
    if ((scriptConstraintGenericClass == null?(scriptConstraintGenericClass = classForName(encodedStrings[3])):scriptConstraintGenericClass).isInstance(beanInstance))
    {
      importValidationRule(spec);
      return null;
    }
    // All other constraints are looked up or created as business rules on the model, within the
    // writer's procedure context.
    return this.writer.getReverseProcedure().getModel().getOrCreateBusinessRuleIfNeeded(spec, this.writer.getProcedureContext(), true);
  }
  
  /**
   * Builds a script constraint through the schema compiler, wraps its predicate and messages in a
   * new validation rule, and appends that rule to the current entity's list, creating the list
   * when absent.
   */
  private void importValidationRule(JavaBeanSpecification spec)
  {
    ScriptConstraintGeneric constraint = (ScriptConstraintGeneric)spec.createBeanAndInitializeIt(this.writer.getReverseProcedure().getSchema().getSchemaCompiler());
    
    ValidationRule validationRule = new ValidationRule();
    // The identifier combines the current time with a random repository id, so reversing the same
    // constraint twice yields two different identifiers.
    validationRule.setUuid(UUID.createFrom(System.currentTimeMillis(), RepositoryId.createRandomly()).format());
    validationRule.setConstraintPredicate(constraint.getConstraintPredicate());
    UserMessageLocalized constraintMessage = constraint.initializeMessages(this.writer.getReverseProcedure().getSchema().getSchemaCompiler());
    MessageWithSeverity message = new MessageWithSeverity();
    message.setMessage(UserMessageBridge.getMessages(constraintMessage));
    validationRule.setMessage(message);
    // Only the documentation values are kept, in the map's iteration order, and a description is
    // attached only when at least one exists.
    Map documentation = constraint.getLocalizedDomentation();
    if (!documentation.isEmpty())
    {
      LabelDescription descriptionBean = new LabelDescription();
      List labels = new ArrayList(documentation.values());
      descriptionBean.setLocalizedDocumentations(labels);
      validationRule.setDocumentation(descriptionBean);
    }
    List<ValidationRule> exitingRules = this.writer.getCurrentEntity().getValidationRules();
    if (exitingRules == null) {
      exitingRules = new ArrayList();
    }
    exitingRules.add(validationRule);
    this.writer.getCurrentEntity().setValidationRules(exitingRules);
  }
  
  /**
   * Turns the checked `ClassNotFoundException` into a `NoClassDefFoundError` carrying the cause,
   * so the lazy lookups in expressions need no try block and a missing class fails as an unchecked
   * error.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
  /**
   * Class caches filled on first use by the conditional expressions above and reused afterwards.
   */
  static Class rtcTableRefXPathFilterClass;
  static Class defaultConstraintForStringPrimaryKeyClass;
  static Class scriptConstraintGenericClass;
  /**
   * A one-character input has its character XORed with 0x56. Longer inputs are returned as their
   * character array unchanged.
   */
  private static char[] toXorChars(String value)
  {
    char[] chars = value.toCharArray();if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x56));
    }
    return chars;
  }
  
  // XOR-decodes the characters with a key cycling over five values.
  private static String decodeChars(char[] chars)
  {
    // The key repeats every five characters, so positions 0 and 5 both use 12.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 12;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 8;
          break;
        case 3:
          key = 46;
          break;
        default:
          key = 86;
          break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    // The result is interned, so equal strings share one instance.
    return new String(chars).intern();
  }
  
  /**
   * Filled once at class initialization and read by index: entries 0 and 1 prefix error text,
   * entries 2, 3 and 7 name classes, and entries 4, 5, 6 and 8 are parameter keys.
   */
  private static String[] encodedStrings = { decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) };
}
