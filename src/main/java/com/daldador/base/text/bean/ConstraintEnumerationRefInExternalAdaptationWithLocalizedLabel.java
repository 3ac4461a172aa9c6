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

  public void setDisplayKey(boolean paramBoolean)
  {
    this.displayKey = paramBoolean;
  }

  public String getTablePath()
  {
    return this.tablePath;
  }

  public void setTablePath(String paramString)
  {
    this.tablePath = StringUtils.collapse(paramString);
  }

  public String getLabelForOccurrence(String paramString, Adaptation paramAdaptation, DisplayPolicy paramDisplayPolicy)
    throws InvalidSchemaException
  {
    LabelDescription localLabelDescription = (LabelDescription)paramAdaptation.get(Path.parse(this.documentationPath));
    if (localLabelDescription == null) {
      return paramString;
    }
    String str = ((DisplayPolicyImpl)paramDisplayPolicy).getDocumentationLabel(
      paramAdaptation.getSchemaNode(), localLabelDescription);
    if ((str == null) || (str.trim().length() == 0)) {
      return paramString;
    }
    return str.trim();
  }

  public String getPathToDocumentation() {
    return this.documentationPath;
  }

  public void setPathToDocumentation(String paramString) {
    this.documentationPath = StringUtils.collapse(paramString);
  }

  public String getAdaptation() {
    return this.adaptationName;
  }

  public void setAdaptation(String paramString) {
    this.adaptationName = StringUtils.collapse(paramString);
  }

  public String displayOccurrence(Object paramObject, ValueContext paramValueContext, Locale paramLocale)
    throws InvalidSchemaException
  {
    String str = (String)paramObject;
    Adaptation localHome = findAdaptation(paramValueContext);
    Adaptation localAdaptation = localHome.getTable(Path.parse(this.tablePath))
      .lookupAdaptationByPrimaryKey(
      PrimaryKey.parseString(str));
    if (localAdaptation == null) {
      return null;
    }
    String str1 = getLabelForOccurrence(str, localAdaptation, 
      DisplayPolicyFactory.getPolicyForLocale(paramLocale));
    if (!this.displayKey)
      return str1;
    str1 = new StringBuffer().append(str1).append(encodedStrings[1]).append(str).append(encodedStrings[0]).toString();
    return str1;
  }

  public String toUserDocumentation(Locale paramLocale, ValueContext paramValueContext)
    throws InvalidSchemaException
  {
    return null;
  }

  public void setup(ConstraintContext paramConstraintContext) {  } 
  public void checkOccurrence(Object paramObject, ValueContextForValidation paramValueContextForValidation) throws InvalidSchemaException {  } 
  public List getValues(ValueContext paramValueContext) throws InvalidSchemaException { 
    boolean bool = LabelDescription.controlFlag;
    Adaptation localHome = findAdaptation(paramValueContext);

    Adaptation localAdaptation2 = null;
    RequestResult localRequestResult = localHome.getTable(Path.parse(this.tablePath)).createRequest().execute();
    List localList = new ArrayList();
    try {
    	do {
    		 localAdaptation2 = localRequestResult.nextAdaptation();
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
    	localRequestResult.close();
    }
    
    return localList; } 
  private Adaptation findAdaptation(ValueContext paramValueContext) {
    Adaptation localAdaptation = paramValueContext.getAdaptationInstance();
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
