/*
 * Top of the wrapper tree: it stands for the root object of a simple context at the root path. It
 * owns the validation context, a validation result and the validating and dirty flags that
 * delegating wrappers below read through it. commit pushes the handler's pending changes into the
 * root object and can then revalidate. The root value cannot be written directly, and asking for
 * its parent throws.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.path.BasicAccessException;
import com.valbenia.schema.Path;

import java.io.PrintWriter;

final class RootWrapper
  extends ValueWrapper
{
  protected RootWrapper(ValidationContext paramValidationContext, SimpleContext paramSimpleContext)
  {
    // Enforcement is fixed to false for the root; its node and value both come from the simple
    // context.
    super(paramSimpleContext.getRootTNode(), Path.ROOT, false);
    
    this.validationContext = paramValidationContext;
    this.context = paramSimpleContext;
  }
  
  /**
   * Refuses to run while errors are recorded, throwing before anything is applied. If applying
   * yields a different object from the current root, that object is installed through setNewValue.
   */
  protected void commit(boolean validate)
  {
    if (hasErrors()) {
      throw new EbxRuntimeException(messages[2]);
    }
    Object rootObject = getSimpleContext().getRootObject();
    // Validation is passed as true whatever the argument. The argument only decides whether the
    // handler then revalidates and clears its nodes.
    Object newRootObject = getHandler().applyValue(rootObject, isEnforceValue(), true);
    if (rootObject != newRootObject) {
      setNewValue(newRootObject);
    }
    if (validate)
    {
      getHandler().revalidate();
      getHandler().clearNodes();
    }
  }
  
  @Override
  protected Object getCurrentValue()
  {
    return getSimpleContext().getRootObject();
  }
  
  @Override
  protected Object getInitialValue()
    throws BasicAccessException, Throwable
  {
    return getCurrentValue();
  }
  
  @Override
  protected Object createNewValue()
  {
    return getTNode().createNewInstance();
  }
  
  @Override
  protected Object cloneValue(Object originValue)
  {
    return getTNode().cloneRecursivelyInstance(originValue);
  }
  
  @Override
  protected void writeValue(Object newValue)
  {
    throw new BasicAccessException(messages[0]);
  }
  
  @Override
  protected final ValueWrapper getEnclosingWrapper()
  {
    return null;
  }
  
  @Override
  protected ValueWrapper getParentWrapper()
  {
    // This throws, while getEnclosingWrapper above returns null for the root; code walking upward
    // through enclosing wrappers stops on that null.
    throw new BasicAccessException(messages[1]);
  }
  
  @Override
  protected void printStep(PrintWriter paramPrintWriter)
  {
    paramPrintWriter.print("");
  }
  
  @Override
  protected RootWrapper getRootWrapper()
  {
    return this;
  }
  
  @Override
  protected boolean isValidating()
  {
    return this.validating;
  }
  
  protected void setValidating(boolean validating)
  {
    this.validating = validating;
  }
  
  /**
   * Delegating wrappers read this flag through their root on each call, so setting it changes what
   * the whole tree reports.
   */
  protected void setDirty(boolean dirty)
  {
    this.dirty = dirty;
  }
  
  @Override
  protected boolean isDirty()
  {
    return this.dirty;
  }
  
  @Override
  public ValidationContext getValidationContext()
  {
    return this.validationContext;
  }
  
  protected ValidationResult getValidationResult()
  {
    return this.result;
  }
  
  @Override
  protected SimpleContext getSimpleContext()
  {
    return this.context;
  }
  
  private boolean validating = false;
  private boolean dirty = false;
  private final ValidationContext validationContext;
  /**
   * One result per root, created along with the wrapper and never replaced, since the field is
   * final.
   */
  private final ValidationResult result = new ValidationResult(true);
  private final SimpleContext context;
  private static final String[] messages = { decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  
  private static char[] toChars(String paramString) {
        char[] c = paramString.toCharArray();
        if (c.length < 2) {
            c[0] ^= 9;
        }
        return c;
    }
  // Decodes an entry of the string table with a repeating five-value XOR key.
  private static String decode(char[] charArray) { 
        char[] c = charArray;
        int max = c.length;
        int min = 0;
        while (min < max) {
            c[min] ^= switch (min % 5) {
                case 0 -> 13;
                case 1 -> 17;
                case 2 -> 23;
                case 3 -> 7;
                default -> 9;
            };
            min++;
        }
        return new String(c).intern(); 
    }
}
