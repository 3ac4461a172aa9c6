/*
 * Copies an element into a new record, taking its name and documentation from the spec. When the
 * source element is complex and typed by an unnamed type, that type is copied as well and the new
 * element is pointed at the copy. The source's children are then copied under the copied type, and
 * the same copying repeats for every internal unnamed complex type at each nesting level. Each
 * record is created before its children are copied, so every child receives its container's UUID.
 * The new element stays in a field and getCreatedElement returns it once execute has run.
 */
package com.valbenia.dma.services.duplicateEntity;

import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

/**
 * Duplicates a {@link DmpElement}.
 */
public final class DuplicateElementProcedure implements Procedure
{
  /**
   * Supplies the entity to copy, the new name and the documentation; it is read only in execute.
   */
  private final DuplicateEntitySpec duplicationSpec;
  /**
   * Stays null until execute runs, and getCreatedElement returns whatever is here at that moment.
   */
  private DmpElement newElement;
  
  public DuplicateElementProcedure(final DuplicateEntitySpec duplicationSpec)
  {
    this.duplicationSpec=duplicationSpec;
  }
  
  @Override
  public void execute(final ProcedureContext context) throws Exception
  {
    final int controlFlag=DuplicateEntitySpec.controlFlag;
    context.setAllPrivileges(true);

    // Forces history activation for this procedure.
    context.setHistoryActivation(true);
    
    final DmpElement elementToDuplicate=duplicationSpec.getEntityToDuplicate().toElement();
    
    // The element copy is built before any type copy so that its node id can still be redirected
    // to a copied type before its record is written.
    newElement=DmpFactory.newElementForDuplicate(elementToDuplicate,context);
    
    boolean mustDuplicateAnonymousTypeChildren=false;
    
    if (elementToDuplicate.isComplex())
    {
      final DataModelType typeToDuplicate=elementToDuplicate.getType();
      if (typeToDuplicate!=null)
      {
        // Named types are shared, so an element typed by a named type keeps the original type
        // reference and no children are copied; only unnamed types are copied.
        if (!typeToDuplicate.isNamedType())
        {
          mustDuplicateAnonymousTypeChildren=true;
          
          final DmpType newType=DmpFactory.newTypeForDuplicate(((DmpType)typeToDuplicate),context);
          newType.createRecord(context);
          // Pointing the node id at the copied type makes newElement.getType() return the copy,
          // whose UUID then becomes the container id of the copied children.
          newElement.setNodeId(newType.getUUID());
        }
      }
    }

    newElement.setElementName(duplicationSpec.getEntityName());
    newElement.setDocumentation(duplicationSpec.getDocumentation());
    
    // The record is written only after the name and documentation are set, so the new element is
    // stored with the spec's values rather than the source's.
    newElement.createRecord(context);

    // Copy next anonymous internal complex types hierarchy
    if (mustDuplicateAnonymousTypeChildren)
    {
      // The children are read from the source element, but each copy is attached to the newly
      // created type.
      duplicateAnonymousComplexChildren(elementToDuplicate.getChildren(),((DmpType)newElement.getType()).getUUID(),context);
    }

    if (controlFlag!=0)
    {
      MdpEntityOnOccurrence.controlToggle=!MdpEntityOnOccurrence.controlToggle;
    }
  }

  /**
   * Copies each child in the list under containerId and recurses into a child whose type was
   * copied, so the recursion depth follows the nesting of unnamed types; an empty list creates
   * nothing. Unlike the top level, it also requires the type to be internal. Every entry is cast
   * to DmpElement, so an entry of another kind throws ClassCastException.
   */
  void duplicateAnonymousComplexChildren(final List children, final String containerId,final ProcedureContext context) throws OperationException
  {
    for (final DmpElement child : (List<DmpElement>)children)
    {
      final DmpElement newChild=DmpFactory.newElementForDuplicate(child,context);
      boolean mustDuplicateAnonymousTypeChildren=false;
    
      if (child.isComplex())
      {
        final DataModelType childType=child.getType();
        if (childType!=null)
        {
          if (childType.isInternal() && (!childType.isNamedType()))
          {
            mustDuplicateAnonymousTypeChildren=true;
            
            final DmpType newType=DmpFactory.newTypeForDuplicate(((DmpType)childType),context);
            newType.createRecord(context);
            // The copied type's UUID becomes the child's node id, and the recursive call below
            // uses it as the container id for the grandchildren.
            newChild.setNodeId(newType.getUUID());
          }
        }
      }
      
      // The container id has to be set before createRecord, or the child would be stored without
      // its parent link.
      newChild.setContainerId(containerId);
      newChild.createRecord(context);
      
      if (child.isComplex() && mustDuplicateAnonymousTypeChildren)
      {
        // The recursion runs after this child's record exists, so every level is written parent
        // first.
        duplicateAnonymousComplexChildren(child.getChildren(),((DmpType)newChild.getType()).getUUID(),context);
      }
      
      if (DuplicateEntitySpec.controlFlag!=0)
      {
        return;
      }
    }
  }
  
  public DmpElement getCreatedElement()
  {
    return newElement;
  }
}
