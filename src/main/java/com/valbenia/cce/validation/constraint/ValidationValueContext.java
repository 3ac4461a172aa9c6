/*
 * Gives a facet a value context bound to one schema node and collects every message it reports in
 * a private ValidationResult. The add methods shown only write to that result and do not pass
 * messages to the parent context. Callers read the messages back through getValidationResult, and
 * hasErrorsOnNode reflects only them. Schema and node lookups are resolved from the current node,
 * while value reads and access to the instance, table and home go to the wrapped parent context.
 * setCurrentNode moves the context to another node; later lookups follow that node and the
 * messages already collected are kept.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

final class ValidationValueContext extends ValueContextInternal implements ValueContextForValidation
  {
  public ValidationValueContext(ValueContextInternal aValueContext, TNode aCurrentNode)
    {
    this.parentContext = aValueContext;
    // Each context starts with an empty result, so messages from separate contexts are not mixed.
    this.validationResult = new ValidationResult();
    this.currentNode = aCurrentNode;
    }

  @Override
  public void addError(String aMessageUsingRepoLocale)
    {
    // The plain-text variants wrap the string as an error, info or warning message and add it to
    // the same result.
    validationResult.addMessage(UserMessage.createError(aMessageUsingRepoLocale));
    }

  @Override
  public void addInfo(String aMessageUsingRepoLocale)
    {
    validationResult.addMessage(UserMessage.createInfo(aMessageUsingRepoLocale));
    }

  @Override
  public void addWarning(String aMessageUsingRepoLocale)
    {
    validationResult.addMessage(UserMessage.createWarning(aMessageUsingRepoLocale));
    }

  @Override
  public void addMessage(UserMessage aMessage)
    {
    validationResult.addMessage(aMessage);
    }

  @Override
  public boolean hasErrorsOnNode()
    {
    // This counts only messages added through this context, not errors held by the parent.
    return validationResult.hasErrors();
    }

  @Override
  public Adaptation getAdaptationInstance()
    {
    return parentContext.getAdaptationInstance();
    }

  @Override
  public AdaptationTable getAdaptationTable()
    {
    return parentContext.getAdaptationTable();
    }
  
  @Override
  public AdaptationHome getHome()
    {
    return parentContext.getHome();
    }

  @Override
  public Schema getSchema()
    {
    return this.currentNode.getSchema();
    }

  @Override
  public SchemaNode getNode()
    {
    return this.currentNode;
    }

  @Override
  public TNode getTNode(Path aPath)
    {
    // Paths are resolved from the current node, and the cast assumes the node found is a TNode.
    return (TNode) this.currentNode.getNode(aPath);
    }

  @Override
  public SchemaNode getNode(Path aPath) throws PathAccessException
    {
    return getTNode(aPath);
    }

  @Override
  public Object getValue(Path aPath) throws PathAccessException
    {
    try
      {
      // A relative path is anchored at the current node's location. For a current node at
      // /root/item and the relative path ../code, the parent receives SELF followed by /root/item
      // and then ../code; absolute paths pass through unchanged.
      if (aPath.isRelative())
        {
        Path path = Path.SELF.add(this.currentNode.getPathInAdaptation()).add(aPath);
        return parentContext.getValue(path);
        }
      }
    catch (PathAccessException e)
      {
      throw e;
      }
    
    return parentContext.getValue(aPath);
    }

  @Override
  public Object getValue() throws PathAccessException
    {
    // Reads the current node's value from the parent, so the result follows setCurrentNode.
    return parentContext.getValue(this.currentNode);
    }

  @Override
  protected Path getCurrentPath()
    {
    return currentNode.getPathInAdaptation();
    }

  @Override
  protected void setCurrentNode(TNode aNode)
    {
    // Because the field is not final, one context and its collected messages can be moved from
    // node to node.
    this.currentNode = aNode;
    }

  @Override
  public Object getValueForTerminalNodeInThisOrContainerContent(TNode aTerminalNode) throws PathAccessException
    {
    return parentContext.getValueForTerminalNodeInThisOrContainerContent(aTerminalNode);
    }

  @Override
  public Object getValueForTerminalNode(boolean aMultiNodeAccess, TNode aTerminalNode)
    {
    return this.parentContext.getValueForTerminalNode(aMultiNodeAccess, aTerminalNode);
    }

  /*************************************************************************
   * @see com.valbenia.instance.ValueContextForValidation#getValidationResult()
   */

  public ValidationResult getValidationResult()
    {
    return this.validationResult;
    }

  @Override
  public String toString()
    {
    // Renders the current node's path together with the object's hash code.
    return new OToString(this).appendItem(getCurrentPath().format()).finishWithHashCode();
    }

  private TNode currentNode;
  private final ValueContextInternal parentContext;
  private final ValidationResult validationResult;
  }
