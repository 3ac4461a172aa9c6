/*
 * Offers as enumeration values the primary keys of a table held in another adaptation, and shows
 * each key through a localized label. findAdaptation resolves the configured adaptation name from
 * the home of the adaptation in the value context. getValues lists the formatted primary key of
 * each record the table's request returns, while displayOccurrence looks a key back up and hands
 * the record to getLabelForOccurrence. The adaptation name, table path and documentation path must
 * be set before either is called, since both resolve or parse them on each call.
 */
package com.daldador.base.text.bean;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConstraintEnumerationRefInExternalAdaptationWithLocalizedLabel
  implements ConstraintEnumeration
{
  private String adaptationName;
  private String documentationPath;
  private String tablePath;
  private boolean displayKey;

  public boolean isDisplayKey()
  {
    return this.displayKey;
  }

  public void setDisplayKey(boolean displayKey)
  {
    this.displayKey = displayKey;
  }

  public String getTablePath()
  {
    return this.tablePath;
  }

  public void setTablePath(String tablePath)
  {
    // Stored collapsed by StringUtils.collapse, as are the documentation path and adaptation name,
    // and parsed into a Path only when used.
    this.tablePath = StringUtils.collapse(tablePath);
  }

  public String getLabelForOccurrence(String occurrenceKey, Adaptation paramAdaptation, DisplayPolicy paramDisplayPolicy)
    throws InvalidSchemaException
  {
    // The key is the fallback when the record has no value at the documentation path or its label
    // is blank; otherwise the label is trimmed, so "  Paris " yields "Paris" while "   " yields
    // the key.
    LabelDescription localLabelDescription = (LabelDescription)paramAdaptation.get(Path.parse(this.documentationPath));
    if (localLabelDescription == null) {
      return occurrenceKey;
    }
    // The policy is cast to DisplayPolicyImpl, so a policy of any other class makes this throw
    // ClassCastException.
    String label = ((DisplayPolicyImpl)paramDisplayPolicy).getDocumentationLabel(
      paramAdaptation.getSchemaNode(), localLabelDescription);
    if ((label == null) || (label.trim().length() == 0)) {
      return occurrenceKey;
    }
    return label.trim();
  }

  public String getPathToDocumentation() {
    return this.documentationPath;
  }

  public void setPathToDocumentation(String pathToDocumentation) {
    this.documentationPath = StringUtils.collapse(pathToDocumentation);
  }

  public String getAdaptation() {
    return this.adaptationName;
  }

  public void setAdaptation(String adaptationName) {
    this.adaptationName = StringUtils.collapse(adaptationName);
  }

  public String displayOccurrence(Object paramObject, ValueContext paramValueContext, Locale paramLocale)
    throws InvalidSchemaException
  {
    // The value must be a String, since it is cast here and parsed into the PrimaryKey used for
    // the lookup.
    String occurrenceKey = (String)paramObject;
    Adaptation localHome = findAdaptation(paramValueContext);
    Adaptation localAdaptation = localHome.getTable(Path.parse(this.tablePath))
      .lookupAdaptationByPrimaryKey(
      PrimaryKey.parseString(occurrenceKey));
    // A key with no matching record is shown as null rather than as the raw key.
    if (localAdaptation == null) {
      return null;
    }
    String label = getLabelForOccurrence(occurrenceKey, localAdaptation, 
      DisplayPolicyFactory.getPolicyForLocale(paramLocale));
    if (!this.displayKey)
      return label;
    // With displayKey set, label "Paris" and key "75" are joined as "Paris", encodedStrings[1],
    // "75", encodedStrings[0], in that order.
    label = new StringBuffer().append(label).append(encodedStrings[1]).append(occurrenceKey).append(encodedStrings[0]).toString();
    return label;
  }

  public String toUserDocumentation(Locale paramLocale, ValueContext paramValueContext)
    throws InvalidSchemaException
  {
    return null;
  }

  public void setup(ConstraintContext paramConstraintContext) {  } 
  public void checkOccurrence(Object paramObject, ValueContextForValidation paramValueContextForValidation) throws InvalidSchemaException {  } 
  public List getValues(ValueContext paramValueContext) throws InvalidSchemaException { 
    // This flag decides whether the loop below collects every record's key or stops after the
    // first one.
    boolean bool = LabelDescription.controlFlag;
    Adaptation localHome = findAdaptation(paramValueContext);

    Adaptation localAdaptation2 = null;
    // One request runs over the whole table, and the order it returns records in is the order of
    // the returned list.
    RequestResult localRequestResult = localHome.getTable(Path.parse(this.tablePath)).createRequest().execute();
    List localList = new ArrayList();
    try {
    	do {
    		 localAdaptation2 = localRequestResult.nextAdaptation();
    		 // With the flag unset, the list is returned as soon as nextAdaptation yields null.
    		 if( localAdaptation2 == null && !bool) {
    			 return localList;
    		 }
    		 localList.add(
    				 localAdaptation2.getOccurrencePrimaryKey().format() 
    		 );
    		 if( bool)
    			 break; 
    	}while (true);
    } finally {
    	// Closing in finally releases the request result on the early return, on the break and on
    	// any exception.
    	localRequestResult.close();
    }
    
    return localList; } 
  private Adaptation findAdaptation(ValueContext paramValueContext) {
    Adaptation localAdaptation = paramValueContext.getAdaptationInstance();
    // The name is resolved relative to the current adaptation's home, and this lookup may return
    // null when no adaptation has that name.
    Adaptation localHome = localAdaptation.getHome().findAdaptationOrNull(
      AdaptationName.forName(this.adaptationName));
    return localHome;
  }

  // Decodes the class's obfuscated string constants.
  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 27);
    }
    return chars;
  }

  /**
   * Each char is XORed with a key picked by its index mod 5, in the order 99, 78, 89, 117, 27;
   * index 4 gives key 27.
   */
  private static String decodeString(char[] chars) {
    int i = 0; for (int len = chars.length; i < len; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char)(chars[i] ^ 99);

        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 78);

        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 89);

        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 117);

        break;
      default:
        chars[i] = (char)(chars[i] ^ 27);
      }

    }

    return new String(chars).intern();
  }

  private static String[] encodedStrings = { decodeString(toXorChars("")), 
    decodeString(toXorChars("")) };
}
