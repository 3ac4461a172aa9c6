package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * The policy for the sort order of {@link AdaptationHome}.
 */
public final class AdaptationHomeSortPolicy
{
  private final String key;

  private final UserMessage label;

  static final List sortKeys;

  private final static String inheritKey;
  private static final String firstUnusedKey;

  private static final String secondUnusedKey;

  private static final String thirdUnusedKey;


  static {
	  thirdUnusedKey=decodeString(encodeChars(""));
	  secondUnusedKey=decodeString(encodeChars(""));
	  firstUnusedKey=decodeString(encodeChars(""));
	  inheritKey = VlnValueState.INHERIT.toParsableString();
    sortKeys=new ArrayList(2);
	  sortKeys.add(decodeString(encodeChars("")));
	  sortKeys.add(decodeString(encodeChars("")));
	  sortKeys.add(decodeString(encodeChars("")));
  }

  /**
   * Order by ascending label.
   */
  public static final AdaptationHomeSortPolicy SORT_BY_LABEL_ASC=new AdaptationHomeSortPolicy(decodeString(encodeChars("")), CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_LabelAsc_Label());

  /**
   * Order by ascending creation date.
   */
  public static final AdaptationHomeSortPolicy SORT_BY_CREATION_ASC=new AdaptationHomeSortPolicy(decodeString(encodeChars("")),CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateAsc_Label());

  /**
   * Order by descending creation date.
   */
  public static final AdaptationHomeSortPolicy SORT_BY_CREATION_DESC=new AdaptationHomeSortPolicy(decodeString(encodeChars("")),CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildSortPolicy_CreationDateDesc_Label());

  /**
   * Inherited policy.
   */
  public static final AdaptationHomeSortPolicy SORT_INHERIT=new AdaptationHomeSortPolicy(inheritKey,UserMessage.createInfo(inheritKey));

  
  private AdaptationHomeSortPolicy(
    String _key,
    UserMessage _labe) {
    this.key=_key;
    this.label=_labe;
  }
  /**
   * Parses an AdaptationHomeSortPolicy from a string.
   * 
   * @param sortKey The key for the AdaptationHomeSortPolicy.
   * 
   * @return The AdaptationHomeSortPolicy for the given string, or
   *         {@link #SORT_BY_LABEL_ASC} if the key is not recognized.
   */
  public static AdaptationHomeSortPolicy parse(
    String sortKey) {
    if (STRINGS[2].equals(sortKey)) {
      return SORT_BY_LABEL_ASC;
    }
    else if (STRINGS[0].equals(sortKey)) {
      return SORT_BY_CREATION_ASC;
    }
    else if (STRINGS[1].equals(sortKey)) {
      return SORT_BY_CREATION_DESC;
    }
    else if (inheritKey.equals(sortKey)) {
      return SORT_INHERIT;
    }
    return SORT_BY_LABEL_ASC;
  }
  
  /**
   * Returns the label of this sort policy.
   * 
   * @return the label
   */
  public UserMessage getLabel() {
    return label;
  }
  /**
   * Returns the default policy.
   * 
   * @return default policy.
   */
  protected static AdaptationHomeSortPolicy getDefaultPolicy() {
    return SORT_BY_LABEL_ASC;
  }

  protected String getKey() {
    return key;
  }

  protected List getSortKeys() {
    return sortKeys;
  }
  /**
   * Returns the policy for the children of the specified branch.
   * 
   * @param aro the branch to analyze.
   * 
   * @return the policy of the children of the specified branch.
   */
  public static AdaptationHomeSortPolicy getBranchChildrenPolicy(
    AdaptationHome aro) {
    return AdaptationHomeBridge.basicGetHome(aro).getBranchChildrenSortPolicy();
  }


  /**
   * Compares two AdaptationHome.
   * 
   * @param s
   *          First AdaptationHome to compare.
   * @param s_
   *          Second AdaptationHome to compare.
   * @param dp
   *          Display policy to get the labels if necessary.
   * 
   * @return The result of the comparison.
   * @throws IllegalArgumentException if this policy is {@link #SORT_INHERIT}.
   */
  public int compare(
    AdaptationHome s,
    AdaptationHome s_,
    DisplayPolicy dp) {
    if (SORT_BY_LABEL_ASC==this) {
      return compareLabel(s,s_,dp);
    }
    else if (SORT_BY_CREATION_ASC==this) {
      return compareCreationAsc(s,s_,dp);
    }
    else if (SORT_BY_CREATION_DESC==this) {
      return compareCreationDesc(s,s_,dp);
    }
    throw new IllegalArgumentException();
  }

  /**
   * @param s
   * @param s_
   * @param dp
   * @return the result of comparison
   */
  private int compareCreationAsc(
    AdaptationHome s,
    AdaptationHome s_,
    DisplayPolicy dp) {
    long t1=AdaptationHomeBridge.basicGetHome(s).getCreationDateAslong();
    long t2=AdaptationHomeBridge.basicGetHome(s_).getCreationDateAslong();
    if (t1<t2) {
      return -1;
    }
    else if (t2<t1) {
      return 1;
    }
    else {
      return 0;
    }
  }

  /**
   * @param s
   * @param s_
   * @param dp
   * @return the result of comparison
   */
  private int compareCreationDesc(
    AdaptationHome s,
    AdaptationHome s_,
    DisplayPolicy dp) {
    long t1=AdaptationHomeBridge.basicGetHome(s).getCreationDateAslong();
    long t2=AdaptationHomeBridge.basicGetHome(s_).getCreationDateAslong();
    if (t1<t2) {
      return 1;
    }
    else if (t2<t1) {
      return -1;
    }
    else {
      return 0;
    }
  }

  /**
   * @param s
   * @param s_
   * @param dp
   * @return The result of the case-insensitive comparison of the labels.
   */
  private int compareLabel(
    AdaptationHome s,
    AdaptationHome s_,
    DisplayPolicy dp) {
    return ((DisplayPolicyImpl)dp).getAdaptationHomeLabelOrName(s).compareToIgnoreCase(((DisplayPolicyImpl)dp).getAdaptationHomeLabelOrName(s_));
  }
  
  
  @Override
  public String toString() {
    return new OToString(this).appendBasic(key).finish();
  }

private static char[] encodeChars(String str) {
	char[] chars=str.toCharArray();
	if (chars.length<(1+1)) chars[0]^=0x36;
	return chars;
}
private static String decodeString(char[] chars) {
	final int length=chars.length;
	for (int i=0;i<length;i++) {
		int code;
		switch (i%5) { 
			case (0): code=125; break;
			case (1): code=91; break;
			case (2): code=52; break;
			case (3): code=27; break;
			default: code=54;
		}
		chars[i]^=code;
	}
	return new String(chars).intern();
}
private static final String[] STRINGS={decodeString(encodeChars("")),decodeString(encodeChars("")),decodeString(encodeChars(""))};
}
