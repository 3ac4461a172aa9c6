/*
 * Links a bean key to the declaration describing that bean; JBSBeanDeclarations indexes these
 * links by key.
 */
package com.valbenia.schema.extensions;

public class JBSBeanDeclaration
{
   private final JBSDeclaration declaration;
   private final JBSBeanKey beanKey;
	
	public JBSBeanDeclaration(JBSBeanKey beanKey, JBSDeclaration declaration)
   {
      this.beanKey=beanKey;
      this.declaration = declaration;
   }
   
   public JBSBeanKey getBeanKey()
   {
      return beanKey;
   }
	
   public JBSDeclaration getDeclaration()
   {
      return this.declaration;
   }
	
}
