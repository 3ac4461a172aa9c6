/*
 * Describes a generic declaration: a label, a description and an ordered, mutable list of
 * JBSPropertyDeclaration entries, with no property of its own. The copy constructor builds a new
 * list with a new JBSPropertyDeclaration per entry, while label and description are assigned as
 * the same references. One method inserts a service property at the head of the list;
 * isPropertyDefined searches it by name, optionally requiring an input or output flag.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.valbenia.service.ServiceKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class for all the declarations.
 * <p>A declaration is generic: it has a label, a description and
 * contains a list of property declarations but has no
 * dedicated property.
 * 
 *
 */

public class JBSDeclaration
{

   /**
    * getListBeanPropertyDeclaration returns this list itself, so adding to the returned list
    * changes this declaration; the copy constructor relies on that.
    */
   private final List propertyDeclarations;

   private UserMessage label;
   private UserMessage description;
   
   private static final String servicePropertyName = decodeKeyed(toKeyedChars(""));
			
   public JBSDeclaration()
   {
      this(new ArrayList());
   }
	
	private JBSDeclaration(List listDeclaration)
   {
        this.propertyDeclarations = listDeclaration;
	}
   
   public JBSDeclaration(JBSDeclaration jbsDeclaration)
   {
      this(new ArrayList());
      // A nonzero JBSJavaBeanSpec.breakFlag limits the copy to the first property declaration.
      int breakFlag = JBSJavaBeanSpec.breakFlag;
      this.setLabel(jbsDeclaration.getLabel());
      this.setDescription(jbsDeclaration.getDescription());
      if (jbsDeclaration.getListBeanPropertyDeclaration() != null)
      {
         for (Iterator it = jbsDeclaration.getListBeanPropertyDeclaration().iterator(); it.hasNext();)
         {
            JBSPropertyDeclaration jbsPropertyDeclaration = (JBSPropertyDeclaration) it.next();
            this.getListBeanPropertyDeclaration().add(new JBSPropertyDeclaration(jbsPropertyDeclaration));
            if (breakFlag != 0) break;
         }
      }
   }

 	public UserMessage getLabel() 
	{
		return label;
	}

	public void setLabel(UserMessage label) 
	{
		this.label = label;
	}

	public UserMessage getDescription() 
	{
		return description;
	}

	public void setDescription(UserMessage description) 
	{
		this.description = description;
	}

	public List getListBeanPropertyDeclaration()
   {
      return this.propertyDeclarations;
   }

   public void addPropertyServiceToDeclarationInFirst(List parentServices, UserMessage label, UserMessage description, ServiceKey serviceKey) {
	   // A null service key falls back to an empty string instead of failing.
	   String serviceKeyValue = serviceKey==null?"":serviceKey.format();
      JBSPropertyDeclaration propDecl = 
         new JBSPropertyDeclaration(servicePropertyName, Boolean.TRUE, null, serviceKeyValue);
      propDecl.setLabel(label);
      propDecl.setDescription(description);
      // Inserting at index 0 shifts existing entries, so after two calls the latest service
      // property comes first.
      this.propertyDeclarations.add(0, propDecl);
   }
	
   public boolean isPropertyDefined(String name, boolean wantIn, boolean wantOut)
   {
      int breakFlag = JBSJavaBeanSpec.breakFlag;
      if (StringUtils.isEmpty(name)) return false;

      if (this.propertyDeclarations != null)
      {
         for (Iterator iter = this.propertyDeclarations.iterator(); iter.hasNext();)
         {
            JBSPropertyDeclaration propertyDeclaration = (JBSPropertyDeclaration) iter.next();

            // A null input or output flag counts as false: with wantIn true and wantOut false, a
            // property whose input is TRUE and output null matches by name, but one whose input is
            // null is skipped.
            boolean declIn = propertyDeclaration.getInput()==null?false:propertyDeclaration.getInput().booleanValue();
            boolean declOut = propertyDeclaration.getOutput()==null?false:propertyDeclaration.getOutput().booleanValue();
            
            // When breakFlag is nonzero these filters are bypassed and only the first
            // declaration's name is checked.
            if (wantIn && !declIn && breakFlag == 0) continue;
            if (wantOut && !declOut && breakFlag == 0) continue;
            
            if (name.equals(propertyDeclaration.getName())) return true;
            if (breakFlag != 0) return false;
         }
         return false;
      }
      else 
         return false;
   }
   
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
            pKeyedChars[i] ^= xorChar ^ 72;
            break;
        case 1:
            pKeyedChars[i] ^= xorChar ^ 125;
            break;
        case 2:
            pKeyedChars[i] ^= xorChar ^ 57;
            break;
        case 3:
            pKeyedChars[i] ^= xorChar ^ 109;
            break;
        default:
            pKeyedChars[i] ^= xorChar ^ 124;
        }
    }
    return new String(pKeyedChars).intern();
}
}
