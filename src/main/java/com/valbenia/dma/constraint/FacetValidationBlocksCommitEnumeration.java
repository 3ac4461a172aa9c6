/*
 * Offers the choices for whether a validation facet blocks commit and shows each stored option as
 * a localized label. getValues asks isOnlyNeverOptionAvailable whether the current node's path is
 * one of seven facet paths; those nodes get one option, all others get three. displayOccurrence
 * matches the value case-insensitively against three option strings and falls back to the raw
 * value. Every option string comes from the blocksCommitOptions table.
 */
package com.valbenia.dma.constraint;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FacetValidationBlocksCommitEnumeration
  implements ConstraintEnumeration
{

  public void setup(final ConstraintContext context)
  {
  }
  
  public List getValues(final ValueContext aContext) throws InvalidSchemaException
  {
    final List result = new ArrayList();
    
    // For the seven length, dynamic bound and enumeration or nomenclature path facets, only the
    // entry at index 2 is offered.
    if (isOnlyNeverOptionAvailable(aContext)) {
      result.add(blocksCommitOptions[2]);
      return result;
    }
    
    // Otherwise indexes 3, 1 and 0 are offered in that order, which fixes the order the choices
    // appear in.
    result.add(blocksCommitOptions[3]);
    result.add(blocksCommitOptions[1]);
    result.add(blocksCommitOptions[0]);
    
    return result;
  }

  public void checkOccurrence(final Object value, final ValueContextForValidation aContext) throws InvalidSchemaException
  {
  }

  public String displayOccurrence(final Object value, final ValueContext aContext, final Locale aLocale) throws InvalidSchemaException
  {
    // A null value gives null rather than a label.
    if (value == null) return null;
    String option = (String) value;
    
    // Display matches against indexes 4, 5 and 6, not the indexes getValues offers, and ignores
    // case. A value matching none of them is shown unchanged.
    if (blocksCommitOptions[4].equalsIgnoreCase(option))
      return DMAMessages.get_Dma_Facet_Validation_BlocksCommit_OnInsertUpdateOrDelete().formatMessage(aLocale);
    
    if (blocksCommitOptions[5].equalsIgnoreCase(option))
      return DMAMessages.get_Dma_Facet_Validation_BlocksCommit_OnUserSubmit_CheckModifiedValues().formatMessage(aLocale);
    
    if (blocksCommitOptions[6].equalsIgnoreCase(option))
      return DMAMessages.get_Dma_Facet_Validation_BlocksCommit_Never().formatMessage(aLocale);
    
    return option;
  }

  public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
  {
    return null;
  }
  
  private boolean isOnlyNeverOptionAvailable(final ValueContext aContext) {
    
    SchemaNode node = aContext.getNode();
    
    // Each check prefixes the node's adaptation path with Path.SELF so it compares equal to the
    // relative meta-model path. The first match returns true, so the order of the checks does not
    // change the result.
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength_Validation_BlocksCommit))
      return true;
    
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength_Validation_BlocksCommit))
      return true;
    
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength_Validation_BlocksCommit))
      return true;
    
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic_Value_Validation_BlocksCommit))
      return true;
    
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic_Value_Validation_BlocksCommit))
      return true;
    
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumerationPathValidation_BlocksCommit))
      return true;
    
    if (Path.SELF.add(node.getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation_BlocksCommit))
      return true;
    
    return false;
  }

  // decodes the obfuscated string constants
  private static char[] toXorChars(final String encoded)
  {
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x6a;
    return chars;
  }

  private static String fromXorChars(final char[] chars)
  {
    // Each char is XORed with one of five keys chosen by its index modulo 5, then the string is
    // interned.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 105;
          break;
        case 1:
          key = 84;
          break;
        case 2:
          key = 93;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 106;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  /**
   * Seven option strings: indexes 0 to 3 are the values getValues offers, and indexes 4 to 6 are
   * the values recognised for display.
   */
  private static final String[] blocksCommitOptions = { fromXorChars(toXorChars("")),
                                                        fromXorChars(toXorChars("")),
                                                        fromXorChars(toXorChars("")),
                                                        fromXorChars(toXorChars("")),
                                                        fromXorChars(toXorChars("")),
                                                        fromXorChars(toXorChars("")),
                                                        fromXorChars(toXorChars(""))
                                                      };
  

}
