/*
 * Immutable holder for everything needed to create one data model element: the parent entity, the
 * name and label, the root, table, mandatory and primary-key flags, the type, and either a table
 * reference or a complex-type spec. The two shorter constructors delegate to the full one and pass
 * null for whichever of tableRef or complexTypeCreationSpec they leave out. Most accessors are
 * protected, so only code in this package can read them. The two public static flags are shared by
 * every instance, and when countingEnabled is set, each construction also increments the static
 * counter on MdpEntityOnOccurrence.
 */
package com.valbenia.dma.services.createElement;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * An element creation specification.
 * 
 */
public final class ElementCreationSpec {
  // Flags read by the control flow; the default values select the normal flow.
  public static boolean guardFlag;

  /**
   * Read inside the full constructor, which every constructor reaches.
   * TServiceSpec_DuplicateField.getServiceSpecification can flip it, so whether a new spec is
   * counted depends on how many times that method ran before.
   */
  public static boolean countingEnabled;
  private final DmpEntity parent;
  private final String elementName;
  private final LabelDescription labelDescription;
  private final boolean isTableCreation;
  private final boolean isRootCreation;
  private final boolean isMandatory;
  private final DataModelType type;
  private final TableRefBean tableRef;
  /**
   * Null when the instance is built through the constructor that takes a TableRefBean.
   */
  private final ElementComplexCreationSpec complexTypeCreationSpec;
  private final boolean isPrimaryKey;

  public ElementComplexCreationSpec getComplexTypeCreationSpec() {
    return complexTypeCreationSpec;
  }

  /**
   * Table-reference form. Callers pass isRootCreation before isTableCreation, which differs from
   * the field declaration order, so swapping these two booleans compiles silently.
   */
  public ElementCreationSpec(DmpEntity parent, String elementName, LabelDescription description,
      boolean isRootCreation, boolean isTableCreation,
      boolean isMandatory, boolean isPrimaryKey, DataModelType type, TableRefBean tableRef) {
    this(parent, elementName, description, isRootCreation, isTableCreation, isMandatory,
        isPrimaryKey,
        type, tableRef, null);
  }
  /**
   * Complex-type form, with tableRef left null.
   */
  public ElementCreationSpec(DmpEntity parent, String elementName, LabelDescription description,
      boolean isRootCreation, boolean isTableCreation,
      boolean isMandatory, boolean isPrimaryKey, DataModelType type,
      ElementComplexCreationSpec complexTypeCreationSpec) {
    this(parent, elementName, description, isRootCreation, isTableCreation, isMandatory,
        isPrimaryKey,
        type, null, complexTypeCreationSpec);
  }

  public ElementCreationSpec(DmpEntity parent, String elementName, LabelDescription description,
      boolean isRootCreation, boolean isTableCreation,
      boolean isMandatory, boolean isPrimaryKey, DataModelType type, TableRefBean tableRef,
      ElementComplexCreationSpec complexTypeCreationSpec) {
    this.parent = parent;
    this.elementName = elementName;
    this.labelDescription = description;
    this.isRootCreation = isRootCreation;
    this.isTableCreation = isTableCreation;
    this.isMandatory = isMandatory;
    this.isPrimaryKey = isPrimaryKey;
    this.type = type;
    this.tableRef = tableRef;
    this.complexTypeCreationSpec = complexTypeCreationSpec;
    // The increment runs after every field is assigned, so a counted instance is always fully
    // initialised.
    if (countingEnabled)
      MdpEntityOnOccurrence.counter++;
  }

  protected boolean isPrimaryKey() {
    return isPrimaryKey;
  }

  protected TableRefBean getTableRef() {
    return tableRef;
  }

  protected DmpEntity getParent() {
    return parent;
  }

  public String getElementName() {
    return elementName;
  }

  protected LabelDescription getLabelDescription() {
    return labelDescription;
  }

  protected boolean isMandatory() {
    return isMandatory;
  }

  protected boolean isTableCreation() {
    return isTableCreation;
  }

  protected boolean isRootCreation() {
    return isRootCreation;
  }

  protected DataModelType getType() {
    return type;
  }

}
