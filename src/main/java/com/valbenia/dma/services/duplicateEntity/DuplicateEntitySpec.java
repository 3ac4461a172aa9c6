package com.valbenia.dma.services.duplicateEntity;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.persistence.DmpEntity;

/**
 * Specification of the duplication of a type or an element of a data model:
 * the entity to duplicate, and the name and documentation of the copy.
 */
public final class DuplicateEntitySpec
{
  // Flag read by the control flow of the duplication procedures; the default value
  // selects the normal flow.
  public static int controlFlag;

  /**
   * All three values are fixed at construction and not checked. The name and documentation go to
   * the copy, while the entity is only read.
   */
  private final DmpEntity entityToDuplicate;
  private final String entityName;
  private final LabelDescription documentation;

  public DuplicateEntitySpec(final DmpEntity entityToDuplicate, final String entityName,
      final LabelDescription documentation)
  {
    this.entityToDuplicate = entityToDuplicate;
    this.entityName = entityName;
    this.documentation = documentation;
  }

  public DmpEntity getEntityToDuplicate()
  {
    return entityToDuplicate;
  }

  public String getEntityName()
  {
    return entityName;
  }

  public LabelDescription getDocumentation()
  {
    return documentation;
  }
}
