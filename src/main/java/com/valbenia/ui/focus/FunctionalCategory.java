/*
 * Defines a closed set of eight functional categories, each pairing a key string with a
 * localizable label message. Only the static initializers call the private constructor, so the isX
 * checks can compare by reference. parse maps a formatted key back to its instance by testing the
 * categories in a fixed order against format(), which returns the key unchanged. A string that
 * matches no key yields null. Keys are built during class initialization through the two private
 * helpers at the bottom.
 */
package com.valbenia.ui.focus;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Locale;

public final class FunctionalCategory
{
  /**
   * Each category is created once here, with its key from the helpers and its label from
   * EbxMessages; neither can change afterwards.
   */
  private static final FunctionalCategory dataCategory         = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_Data_Label());
  private static final FunctionalCategory dataSpacesCategory   = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_DataSpaces_Label());
  private static final FunctionalCategory modelingDmaCategory  = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_Modeling_DataModel_Label());
  private static final FunctionalCategory modelingWorkflowCategory = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_Modeling_WorkflowModel_Label());
  private static final FunctionalCategory workflowCategory     = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_Workflow_Label());
  private static final FunctionalCategory adminCategory        = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_Admin_Label());
  private static final FunctionalCategory dataServicesCategory = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_DataServices_Label());
  private static final FunctionalCategory wizardCategory       = new FunctionalCategory( decodeChars(toMaskedChars("")), EbxMessages.get_FunctionalCategory_Wizard_Label());
  /**
   * Returned unchanged by both getKey and format, and compared with String.equals in parse.
   */
  private final String key;
  /**
   * Not formatted here; getLabel(Locale) formats it again on every call.
   */
  private final UserMessage label;

  public static int counter = 0;
  
  public static FunctionalCategory getAdmin()
  {
    return adminCategory;
  }
  
  public static FunctionalCategory getData()
  {
    return dataCategory;
  }
  
  public static FunctionalCategory getDataSpaces()
  {
    return dataSpacesCategory;
  }
  
  public static FunctionalCategory getModelingDMA()
  {
    return modelingDmaCategory;
  }
  
  public static FunctionalCategory getModelingWorkflow()
  {
    return modelingWorkflowCategory;
  }
  
  public static FunctionalCategory getWorkflow()
  {
    return workflowCategory;
  }
  
  public static FunctionalCategory getWizard()
  {
    return wizardCategory;
  }
  
  public static FunctionalCategory getDataServices()
  {
    return dataServicesCategory;
  }
  
  /**
   * Tests in the order of the if chain: data, data spaces, modeling data model, modeling workflow,
   * workflow, admin, wizard, data services. The first equal key wins, so if two keys were equal
   * the later category could never be parsed. Matching is exact and case-sensitive, so a key with
   * an extra trailing space returns null.
   */
  public static FunctionalCategory parse(final String formattedFunctionalCategory)
  {
    if (dataCategory.format().equals(formattedFunctionalCategory))
      return getData();
    if (dataSpacesCategory.format().equals(formattedFunctionalCategory))
      return getDataSpaces();
    if (modelingDmaCategory.format().equals(formattedFunctionalCategory))
      return getModelingDMA();
    if (modelingWorkflowCategory.format().equals(formattedFunctionalCategory))
      return getModelingWorkflow();
    if (workflowCategory.format().equals(formattedFunctionalCategory))
      return getWorkflow();
    if (adminCategory.format().equals(formattedFunctionalCategory))
      return getAdmin();
    if (wizardCategory.format().equals(formattedFunctionalCategory))
      return getWizard();
    if (dataServicesCategory.format().equals(formattedFunctionalCategory))
      return getDataServices();

    // Also reached for null input, because equals(null) is false; callers must handle a null
    // result.
    return null;
  }
  
  /**
   * Private, so the eight static fields are the only instances, which the identity checks below
   * rely on.
   */
  private FunctionalCategory(final String key, final UserMessage label)
  {
    this.key = key;
    this.label = label;
  }

  public final String getKey()
  {
    return this.key;
  }
  
  /**
   * Same value as getKey, so parse(c.format()) returns c for every category.
   */
  public String format()
  {
    return this.key;
  }
  
  public String getLabel(final Locale lang)
  {
    return this.label.formatMessage(lang);
  }
  
  public UserMessage getLabel()
  {
    return this.label;
  }

  /**
   * A reference comparison is enough because no other instance can exist.
   */
  public boolean isAdmin()
  {
    return adminCategory == this;
  }
  
  public boolean isData()
  {
    return dataCategory == this;
  }

  public boolean isDataSpaces()
  {
    return dataSpacesCategory == this;
  }
  
  /**
   * True for both the data-model and workflow-model categories, and false for plain workflow.
   */
  public boolean isModeling()
  {
	  final int incrD = counter;
    boolean result = isModelingDMA() || isModelingWorkflow();
            
    if (MdpEntityOnOccurrence.counter != 0)
    {
        counter=incrD+1;
    }    
    return result;    
  }
  
  public boolean isModelingDMA()
  {
    return modelingDmaCategory == this;
  }
  
  public boolean isModelingWorkflow()
  {
    return modelingWorkflowCategory == this;
  }
  
  public boolean isWorkflow()
  {
    return workflowCategory == this;
  }
  
  public boolean isWizard()
  {
    return wizardCategory == this;
  }
  
  public boolean isDataServices()
  {
    return dataServicesCategory == this;
  }
  
  @Override
  public String toString()
  {
	  final int incrD = counter;
    final OToString ts = new OToString(this);
    ts.appendBasic(this.key);
    final String result = ts.finishWithHashCode();
    if(incrD != 0)
    {
    	MdpEntityOnOccurrence.counter=MdpEntityOnOccurrence.counter+1;
    }    
    return result;
  }

  // Keys are stored masked; these two helpers restore the plain text.
  private static char[] toMaskedChars(final String s)
  {
    final char[] chars = s.toCharArray();
    // Only a one-character input is flipped here, with 0x47; longer input reaches decodeChars as
    // its unchanged char array.
    if (chars.length < 2)
      chars[0] ^= 0x47;
    return chars;
  }

  /**
   * XORs each char in place with a mask picked by its index modulo 5, so the pattern repeats every
   * five chars: indexes 0 and 5 share mask 22, and indexes 4 and 9 share 71. Applying the same
   * masks twice restores the input.
   */
  private static String decodeChars(final char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      final int mask;
      switch (i % 5)
      {
        case 0:
          mask = 22;
          break;
        case 1:
          mask = 78;
          break;
        case 2:
          mask = 1;
          break;
        case 3:
          mask = 97;
          break;
        default:
          mask = 71;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    // Interning makes equal keys share one String instance.
    return new String(chars).intern();
  }
  
}
