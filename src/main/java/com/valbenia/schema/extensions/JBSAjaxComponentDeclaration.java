/*
 * Pairs a component name with a bean specification and, on request, compiles and instantiates that
 * bean as a UI AJAX component. When the bean cannot be created, or is not a UIAjaxComponent,
 * getAjaxComponent logs the problem and returns an error-message component, so it does not return
 * null.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.misc.JavaBeanCompiler;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.ModuleCompiler;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.ui.UIAjaxBeanErrorMessage;
import com.valbenia.ui.UIAjaxComponent;

/**
 * Declaration of an AJAX component, with a name and a bean specification.
 *
 */
public class JBSAjaxComponentDeclaration
{

   private final String name;
   private final JavaBeanSpecification spec;
	

   public JBSAjaxComponentDeclaration(String name, JavaBeanSpecification spec)
   {
      this.name = name;
      this.spec = spec;
   }

   public String getName()
   {
      return this.name;
   }

   public JavaBeanSpecification getSpec()
   {
      return this.spec;
   }

   /**
    * Called for each declaration by JBSAjaxComponentDeclarations.setup; it does nothing here, so a
    * subclass can override it.
    */
   protected void setupModule(ModuleCompiler compiler)
   {

   }
	
   /**
    * Returns the AJAX component of that declaration.
    *
    * @return the AJAX component, or an error message component if it cannot be created
    */
   public final UIAjaxComponent getAjaxComponent()
   {
      JavaBeanCompiler cp = new JavaBeanCompiler(spec.toString());
      Object result = spec.createBeanAndInitializeIt(cp);
      // A null result means bean creation failed, so the compiler's validation result is logged
      // before the error component is returned.
      if (result == null)
      {
         VM.log.logValidationResult(messages[2], cp, true);
         return new UIAjaxBeanErrorMessage(UserMessage.createError(messages[0]));
      }
      try
      {
         // The cast is the type check: a bean of another class raises ClassCastException, handled
         // below.
         return (UIAjaxComponent) result;
      }
      catch(ClassCastException e)
      {
         // The message names the bean's actual class and the expected UIAjaxComponent class, and
         // is both logged and shown.
         String message = messages[3] + result.getClass().getName() +
                          messages[1] + UIAjaxComponent.class.getName() + "";
         VM.log.kernelError(message);
         return new UIAjaxBeanErrorMessage(UserMessage.createError(message));
      }
   }
  
  /**
   * Indices 0 and 2 serve the creation-failure path; 1 and 3 frame the class names in the
   * cast-failure message.
   */
  private static final String[] messages = {
     decodeKeyed(toKeyedChars("")),
     decodeKeyed(toKeyedChars("")),
     decodeKeyed(toKeyedChars("")),
     decodeKeyed(toKeyedChars("")),
  };

 private static char[] toKeyedChars(String pValue) {
    char[] chars = pValue.toCharArray();
    if (chars.length < 2) {
        chars[0] ^= '|';
    }
    
    return chars;
}

/**
 * Each character is XORed in place with a value picked by its position modulo 5, and the result is
 * interned.
 */
private static String decodeKeyed(char[] pKeyedChars) {
    final int xorChar = 0;
    for (int i=0, len=pKeyedChars.length ; i<len ; ++i) {
        switch (i%5) {
        case 0:
            pKeyedChars[i] ^= xorChar ^ 83;
            break;
        case 1:
            pKeyedChars[i] ^= xorChar ^ 8;
            break;
        case 2:
            pKeyedChars[i] ^= xorChar ^ 20;
            break;
        case 3:
            pKeyedChars[i] ^= xorChar ^ 23;
            break;
        default:
            pKeyedChars[i] ^= xorChar ^ 124;
        }
    }
    return new String(pKeyedChars).intern();
}

}
