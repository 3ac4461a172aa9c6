/*
 * Enumeration constraint whose allowed values are the names of data model publications read from
 * the repository of the current context. getValues loads the publications and keeps those that
 * have a data model version. checkOccurrence accepts a value only if it is in that list.
 * displayOccurrence looks the name up again to show its label for the locale. Each of these calls
 * loads the publications afresh through getPublications.
 */
package com.valbenia.dma.schema;

import com.daldador.boot.VM;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SchemaLocationPublicationEnumeration implements ConstraintEnumeration {


  //--------------------------------------------------------------------------------------------------------------
  // CONSTRAINTS METHODS
  //--------------------------------------------------------------------------------------------------------------
  public List getValues(ValueContext vc) throws InvalidSchemaException {
    // The publications are reloaded from the repository on every call.
    DmvDataModels publications = getPublications(vc);
    List<DmvPublication> allPublications = publications.getAllPublications();
    List values = new ArrayList();
    if (allPublications.isEmpty()) {
      return values;
    }
    for (DmvPublication publication : allPublications) {
      // A publication with no data model version is neither offered nor accepted by
      // checkOccurrence.
      if (publication.getDataModelVersion() == null )
        continue;
      DmvPublication publicationDetail = publication;
      // The publication name is stored, and displayOccurrence later maps it back to a publication.
      values.add(publicationDetail.getName());
    }
    return values;
  }
  
  private DmvDataModels getPublications(ValueContext vc) {
    
    // The repository comes from the home of the context being edited or validated.
    Repository repo = vc.getHome().getRepository();
    DmvDataModels publications = null;
    try {
      publications = DmvDataModelsFactory.newDataModelsPublicationsForRead(repo);
    } catch (Exception e) {
      // A failure is logged and getPublications then returns null.
      VM.log.kernelError(errorMessage, e);
    }
    
    return publications;
  }
  
  public String displayOccurrence(Object value, ValueContext vc, Locale locale) throws InvalidSchemaException {
    DmvDataModels publications = getPublications(vc);
    String publicationName = (String) value;
    // The value is treated as a publication name.
    DmvPublication publicationDetail = publications.lookupPublication(publicationName);
    // The label for the given locale, or the name, is returned; an unknown name gives null.
    return publicationDetail == null ? null : publicationDetail.getLabelOrName(locale);
  }
  
  public void checkOccurrence(Object value, ValueContextForValidation vc) throws InvalidSchemaException {
    // A publication without a data model version is rejected, even if it exists in the repository.
    List possibleValues = getValues(vc);
    if(possibleValues.contains(value)) return;
    vc.addMessage(DMAErrorMessages.get_Dma_Schema_NotExisting());
  }
  
  public void setup(ConstraintContext context) {}

  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    return null;
  }

  //--------------------------------------------------------------------------------------------------------------
  // STRINGS
  //--------------------------------------------------------------------------------------------------------------
  private static final String errorMessage = decodeString(toXorChars(""));


  /**
   * For input shorter than two characters, the first character is XORed with a fixed mask before
   * decodeString runs.
   */
  private static char[] toXorChars(final String str) {
      final char[] chars = str.toCharArray();
      if (chars.length<2) {
        chars[0] ^= 0x56;
      }
      return chars;
  }
  
  /**
   * Each character is XORed with a key that repeats every five positions, according to its index
   * modulo 5. The result is interned.
   */
  private static String decodeString(final char[] chars) {
      final int len = chars.length;
      char key;
      for (int i = 0; i < len; i++) {
         switch(i%5) {
          case 0:
            key = 53;
           break;
          case 1:
            key = 14;
           break;
          case 2:
            key = 8;
           break;
          case 3:
            key = 100;
           break;
          default:
            key = 86;
          }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
  }   

  
}
