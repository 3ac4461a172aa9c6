/*
 * Hands out message references for the data set and data space selector, creation and
 * optimize/refactor texts, plus public string constants decoded when the class is initialized.
 * Each getter builds a fresh UserMessageRefXML with INFO severity, two entries taken from the
 * private encodedStrings table, an argument array and this class's loader. All text comes from
 * decodeString applied to the output of toXorChars, which XOR each character with a key that
 * repeats every five positions.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class DataMessages
{

  /**
   * Decoded during class initialization; like every constant here it is interned, so equal decoded
   * values share one instance.
   */
  public static final String BASE_NAME = decodeString(toXorChars(""));
  
  public static final String PDataSet_OptimizeAndRefactor_InProgress = decodeString(toXorChars(""));

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_Description()
  {
    // Each getter reads a fixed pair of table indices, and the order within a pair varies between
    // getters (10 and 11 here, 30 and 31 below), so adding, removing or reordering table entries
    // breaks these lookups.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[11],encodedStrings[10], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_HandleDuplicatedValues()
  {
    // A new reference is built on each call, and the empty argument array means the text takes no
    // placeholders.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[30], encodedStrings[31], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_Label()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[14], encodedStrings[15], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_Action_RefactorAdaptationValues()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[13], encodedStrings[12], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_ApplyToDescendants()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[7], encodedStrings[6], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_Button_Execute()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[16], encodedStrings[17], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_InProgress(Object dataSpaceLabel)
  {
    // This is the only getter that passes an argument, so its message text may contain a
    // placeholder for dataSpaceLabel.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[18], encodedStrings[19], new Object[] { dataSpaceLabel }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSet_OptimizeAndRefactor_Success()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[26], encodedStrings[27], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetChildCreate_Button_Label()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[9], encodedStrings[8], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetCreate_Button_Label()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[33], encodedStrings[32], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetCreate_Button_Title()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[35], encodedStrings[34], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetSelector_Button()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[28], encodedStrings[29], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetSelector_NoDataSet()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[25], encodedStrings[24], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetSelector_NoDataSet_CanCreate()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[23], encodedStrings[22], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetSelector_SelectDataSet()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[20], encodedStrings[21], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetSelector_SelectDataSetOrCreate()
  {
    // Across the 18 getters each of the 36 table entries is used exactly once, with indices 2 and
    // 3 here in reversed order.
    return new UserMessageRefXML(Severity.INFO, encodedStrings[3], encodedStrings[2], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSetSelector_SelectDataSpace()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[1], encodedStrings[0], new Object[] { }, DataMessages.class.getClassLoader());
  }

  public static UserMessageRef get_DataSpaceSelector_Button()
  {
    return new UserMessageRefXML(Severity.INFO, encodedStrings[4], encodedStrings[5], new Object[] { }, DataMessages.class.getClassLoader());
  }

  /**
   * These constants are initialized in the order they are declared, after BASE_NAME and before
   * encodedStrings, and none of the getters reads them.
   */
  public static final String PDataSetSelector_NoDataSet = decodeString(toXorChars(""));
  public static final String PDataSetSelector_SelectDataSet = decodeString(toXorChars(""));
  public static final String PDataSet_OptimizeAndRefactor_Action_Description = decodeString(toXorChars(""));
  public static final String PDataSpaceSelector_Button = decodeString(toXorChars(""));
  public static final String PDataSet_OptimizeAndRefactor_ApplyToDescendants = decodeString(toXorChars(""));
  public static final String PDataSetSelector_Button = decodeString(toXorChars(""));
  public static final String PDataSetCreate_Button_Label = decodeString(toXorChars(""));
  public static final String PDataSet_OptimizeAndRefactor_Action_HandleDuplicatedValues = decodeString(toXorChars(""));
  public static final String PDataSetSelector_SelectDataSetOrCreate = decodeString(toXorChars(""));
  public static final String PDataSetChildCreate_Button_Label = decodeString(toXorChars(""));
  public static final String PDataSet_OptimizeAndRefactor_Success = decodeString(toXorChars(""));
  public static final String PDataSetCreate_Button_Title = decodeString(toXorChars(""));
  public static final String PDataSetSelector_NoDataSet_CanCreate = decodeString(toXorChars(""));
  public static final String PDataSet_OptimizeAndRefactor_Button_Execute = decodeString(toXorChars(""));
  public static final String PDataSet_OptimizeAndRefactor_Action_RefactorAdaptationValues = decodeString(toXorChars(""));
  public static final String PDataSet_OptimizeAndRefactor_Action_Label = decodeString(toXorChars(""));
  public static final String PDataSetSelector_SelectDataSpace = decodeString(toXorChars(""));

  /**
   * The getters read this array only when they are called, which is after the class has finished
   * initializing, so its place below them in the source does not matter.
   */
  private static final String[] encodedStrings = new String[] {
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) ,
          decodeString(toXorChars("")) , decodeString(toXorChars("")) , decodeString(toXorChars("")) };

  // $codepro.audit.disable maxStaticInitializerLength
  private static char[] toXorChars(String s)
  {
    // A one-character input is XORed with 0x6d here and then with the first key value 0x1f in
    // decodeString, for a combined XOR of 0x72.
    char[] data = s.toCharArray();
    if (data.length < 2)
      data[0] ^= 0x6d;
    return data;
  }

  private static String decodeString(char[] data)
  {
    for (int i = 0, l = data.length; i < l; ++i)
    {
      // The key uses the values 0x1f, 0x3e, 0x50, 0x52 and 0x6d in turn, so index 6 is XORed with
      // 0x3e because 6 % 5 = 1; the array is changed in place.
      data[i] ^= (char) (i % 5 == 0 ? 0x1f : i % 5 == 1 ? 0x3e : i % 5 == 2 ? 0x50 : i % 5 == 3 ? 0x52 : 0x6d);
    }
    // Interning makes equal decoded strings share one instance across this class.
    return new String(data).intern();
  }

}
