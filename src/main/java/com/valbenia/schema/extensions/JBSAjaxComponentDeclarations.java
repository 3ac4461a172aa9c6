/*
 * Holds one module's AJAX component declarations keyed by bean name, and runs each declaration's
 * setupModule hook against a module compiler. Adding under an existing name replaces the earlier
 * declaration; looking up an unknown name returns null.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.repository.ModuleCompiler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Root class for the declarations of all AJAX components of a module definition,
 * indexed by bean name.
 *
 */
public class JBSAjaxComponentDeclarations
{
   private final Map components;

   public JBSAjaxComponentDeclarations()
   {
      this.components = new HashMap();
   }

   public void setup(ModuleCompiler compiler)
   {
      // Setup is skipped when the compiler already has errors; a nonzero JBSJavaBeanSpec.breakFlag
      // limits it to the first declaration in map order.
      int breakFlag = JBSJavaBeanSpec.breakFlag;
      if (compiler.hasErrors()) return;

	   Iterator iterator = getAllAJAXComponentDeclarations();

      while (iterator.hasNext())
      {
         JBSAjaxComponentDeclaration decl = (JBSAjaxComponentDeclaration) iterator.next();
         decl.setupModule(compiler);
         if (breakFlag != 0) break;
      }
   }

	public void addAjaxComponent(String beanName, JBSAjaxComponentDeclaration componentDeclaration)
   {
      components.put(beanName, componentDeclaration);
   }

	public JBSAjaxComponentDeclaration getAjaxComponent(String beanName)
   {
      return (JBSAjaxComponentDeclaration) components.get(beanName);
   }

   public Iterator getAllAJAXComponentDeclarations()
   {
      return components.values().iterator();
   }
}
