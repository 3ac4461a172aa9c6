/*
 * Supplies the wizard's user-facing messages: each public static accessor returns a new
 * UserMessageRefXML at Severity.INFO built from two entries of the private strings table, an
 * argument array and the class loader of WizardMessages. Every string, both the public constants
 * and the 124-entry table, is produced at class initialization by passing a literal through
 * toCharBuffer and then decryptString, which XOR the characters in place and intern the result.
 * Static initialization runs the constant fields first, in declaration order, and then the loop
 * that fills strings, so an accessor called from outside only ever reads a completed table.
 * Accessors with Object parameters forward them, in order, as the message arguments.
 */
package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class WizardMessages {
	
    /**
     * Runs first among the static initializers, and every public constant below goes through the
     * same toCharBuffer then decryptString steps in declaration order. Because the initializers
     * are method calls, these final fields are not compile-time constants, so other classes read
     * them at run time instead of having the values inlined.
     */
    public static final String BASE_NAME                                                            = decryptString(toCharBuffer(""));

    public static final String PButton_Agree                                                        = decryptString(toCharBuffer(""));

    public static final String PButton_Back                                                         = decryptString(toCharBuffer(""));

    public static final String PButton_Next                                                         = decryptString(toCharBuffer(""));

    public static final String PButton_Start                                                        = decryptString(toCharBuffer(""));

    public static final String PDirectory_Instructions                                              = decryptString(toCharBuffer(""));

    public static final String PDirectory_MoreInfoLink                                              = decryptString(toCharBuffer(""));

    public static final String PDirectory_Specific_ExtraInfoLink                                    = decryptString(toCharBuffer(""));

    public static final String PDirectory_Specific_Instructions                                     = decryptString(toCharBuffer(""));

    public static final String PDirectory_Title                                                     = decryptString(toCharBuffer(""));

    public static final String PDirectory_Users_Admin_Instructions                                  = decryptString(toCharBuffer(""));

    public static final String PDirectory_Users_Documentation                                       = decryptString(toCharBuffer(""));

    public static final String PDirectory_Users_Instructions                                        = decryptString(toCharBuffer(""));

    public static final String PDirectory_Users_Titles                                              = decryptString(toCharBuffer(""));

    public static final String PDirectory_Users_UserOptional_Error                                  = decryptString(toCharBuffer(""));

    public static final String PDirectory_Users_UserOptional_Instructions                           = decryptString(toCharBuffer(""));

    public static final String PEnd_Instructions                                                    = decryptString(toCharBuffer(""));

    public static final String PEnd_Title                                                           = decryptString(toCharBuffer(""));

    public static final String PError_Information                                                   = decryptString(toCharBuffer(""));

    public static final String PError_Title                                                         = decryptString(toCharBuffer(""));

    public static final String PInstructions_Properties                                             = decryptString(toCharBuffer(""));

    public static final String PInstructions_Step1                                                  = decryptString(toCharBuffer(""));

    public static final String PInstructions_Step2                                                  = decryptString(toCharBuffer(""));

    public static final String PInstructions_Step3                                                  = decryptString(toCharBuffer(""));

    public static final String PInstructions_Step4                                                  = decryptString(toCharBuffer(""));

    public static final String PInstructions_Step5                                                  = decryptString(toCharBuffer(""));

    public static final String PInstructions_Warning                                                = decryptString(toCharBuffer(""));

    public static final String PLicenseAgreement_Title                                              = decryptString(toCharBuffer(""));

    public static final String PLicenseKey_Title                                                    = decryptString(toCharBuffer(""));

    public static final String PLicenseUpdate_Confirm                                               = decryptString(toCharBuffer(""));

    public static final String PLicenseUpdate_Instruction                                           = decryptString(toCharBuffer(""));

    public static final String PLicenseUpdate_Key_Expired                                           = decryptString(toCharBuffer(""));

    public static final String PLicenseUpdate_Key_Invalid                                           = decryptString(toCharBuffer(""));

    public static final String PLicenseUpdate_Title                                                 = decryptString(toCharBuffer(""));

    public static final String PLicenseUpdateEnd_Instruction                                        = decryptString(toCharBuffer(""));

    public static final String PLicenseUpdateEnd_Title                                              = decryptString(toCharBuffer(""));

    public static final String PProcessing_Instructions                                             = decryptString(toCharBuffer(""));

    public static final String PProcessing_Title                                                    = decryptString(toCharBuffer(""));

    public static final String PRepository_Configuration_ExtraInfoLink                              = decryptString(toCharBuffer(""));

    public static final String PRepository_Configuration_Instructions                               = decryptString(toCharBuffer(""));

    public static final String PRepository_Configuration_Title                                      = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Database                                    = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Database_Datasource_Informations            = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Database_Warning                            = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Driver                                      = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Instructions                                = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Properties_Path                             = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Pwd                                         = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Title                                       = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_Url                                         = decryptString(toCharBuffer(""));

    public static final String PRepository_Informations_User                                        = decryptString(toCharBuffer(""));

    public static final String PRepository_Properties_GenerateId                                    = decryptString(toCharBuffer(""));

    public static final String PRepository_Properties_IdPattern                                     = decryptString(toCharBuffer(""));

    public static final String PRepository_Properties_Instructions                                   = decryptString(toCharBuffer(""));

    public static final String PRepository_Properties_Label_Documentation                            = decryptString(toCharBuffer(""));

    public static final String PRepository_Properties_RepositoryId_Documentation                    = decryptString(toCharBuffer(""));

    public static final String PRepository_Properties_Title                                         = decryptString(toCharBuffer(""));

    public static final String PSummary_Install                                                     = decryptString(toCharBuffer(""));

    public static final String PSummary_Install_Confirm                                             = decryptString(toCharBuffer(""));

    public static final String PSummary_Instructions                                                = decryptString(toCharBuffer(""));

    public static final String PSummary_Title                                                       = decryptString(toCharBuffer(""));

    public static final String PText                                                                = decryptString(toCharBuffer(""));

    /**
     * Last named constant; the strings table below is filled only after this initializer has run.
     */
    public static final String PTitle_Welcome                                                       = decryptString(toCharBuffer(""));

  // Message keys and bundle names, indexed by the accessors below.
  private static final String[] strings = new String[124];
  static {
    // The loop count comes from the array length, which the accessors rely on: each accessor reads
    // an adjacent pair 2k and 2k+1, in one order or the other, and across all the accessors every
    // index from 0 to 123 is used exactly once, so a shorter table makes some accessor throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < strings.length; i++) {
      strings[i] = decryptString(toCharBuffer(""));
    }
  }
  
  /**
   * toCharArray returns a new array, so the in-place XOR in decryptString works on this copy and
   * never on the literal itself. Strings of two or more characters leave here unchanged.
   */
  private static char[] toCharBuffer(String string) {
    char[] chars = string.toCharArray();
    // Only strings shorter than two characters get this extra XOR of their first character with
    // 0x2c (44) before the five-key pass. Worked: for a one-character string, index 0 later gets
    // key 20, so that character ends up XORed with 44 ^ 20 = 56.
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 0x2c);
    }
    return chars;
  }

  // Unmasks the characters with a repeating five-value XOR key.
  private static String decryptString(char[] chars) {
    // buffer is the same array the caller passed, not a copy, so that array is overwritten with
    // the unmasked characters. Callers hand in the fresh array from toCharBuffer.
    char[] buffer = chars;
    // The length is read once. The key depends only on the position, so equal characters at
    // positions 0 and 5 get the same key.
    for (int i = 0, length = buffer.length; i < length; i = i + 1) {
      int key;
      // The position modulo 5 picks the key. For i = 7, 7 % 5 = 2 selects 61; for i = 9, 9 % 5 = 4
      // falls to the default branch and gives 44.
      switch (i % 5) {
        case 0:
          key = 20;
          break;
        case 1:
          key = 60;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 127;
          break;
        default:
          key = 44;
          break;
      }
      // XOR is its own inverse, so running the loop twice over the same array restores the input.
      // A key of 127 flips the low seven bits of the character.
      buffer[i] = (char) (buffer[i] ^ key);
    }
    // intern returns the pooled instance, so equal results from different fields or table entries
    // share one String object.
    return new String(buffer).intern();
  }
  /**
   * Passes entry 20 before 21 with an empty argument array. Each call allocates a new message
   * object, so callers get no shared instance between calls.
   */
  public static UserMessageRef get_Button_Agree() {
    return new UserMessageRefXML(Severity.INFO,
        strings[20],
        strings[21],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Here the pair goes in descending order, 77 before 76. Swapping the two would hand each
   * constructor parameter the other entry.
   */
  public static UserMessageRef get_Button_Back() {
    return new UserMessageRefXML(Severity.INFO,
        strings[77],
        strings[76],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 33 then 32, with no arguments.
   */
  public static UserMessageRef get_Button_Next() {
    return new UserMessageRefXML(Severity.INFO,
        strings[33],
        strings[32],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 101 then 100. An empty Object array is still passed rather than null.
   */
  public static UserMessageRef get_Button_Start() {
    return new UserMessageRefXML(Severity.INFO,
        strings[101],
        strings[100],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 52 then 53. The single argument becomes element 0 of the argument array with no null
   * check here, so a null is stored as it is.
   */
  public static UserMessageRef get_Directory_Instructions(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[52],
        strings[53],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 64 then 65, with an empty argument array.
   */
  public static UserMessageRef get_Directory_MoreInfoLink() {
    return new UserMessageRefXML(Severity.INFO,
        strings[64],
        strings[65],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 119 then 118, with no arguments.
   */
  public static UserMessageRef get_Directory_Specific_ExtraInfoLink() {
    return new UserMessageRefXML(Severity.INFO,
        strings[119],
        strings[118],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 24 then 25, with no arguments.
   */
  public static UserMessageRef get_Directory_Specific_Instructions() {
    return new UserMessageRefXML(Severity.INFO,
        strings[24],
        strings[25],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 19 then 18, with an empty argument array.
   */
  public static UserMessageRef get_Directory_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[19],
        strings[18],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 68 then 69, with the one argument at index 0.
   */
  public static UserMessageRef get_Directory_Users_Admin_Instructions(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[68],
        strings[69],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 3 then 2, with no arguments.
   */
  public static UserMessageRef get_Directory_Users_Documentation() {
    return new UserMessageRefXML(Severity.INFO,
        strings[3],
        strings[2],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 78 then 79, with no arguments.
   */
  public static UserMessageRef get_Directory_Users_Instructions() {
    return new UserMessageRefXML(Severity.INFO,
        strings[78],
        strings[79],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 109 then 108, with an empty argument array.
   */
  public static UserMessageRef get_Directory_Users_Titles() {
    return new UserMessageRefXML(Severity.INFO,
        strings[109],
        strings[108],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Even this error text is built at Severity.INFO, as it is in every accessor of the class.
   * Entries 9 then 8.
   */
  public static UserMessageRef get_Directory_Users_UserOptional_Error() {
    return new UserMessageRefXML(Severity.INFO,
        strings[9],
        strings[8],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 41 then 40, with no arguments.
   */
  public static UserMessageRef get_Directory_Users_UserOptional_Instructions() {
    return new UserMessageRefXML(Severity.INFO,
        strings[41],
        strings[40],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 75 then 74, with the single argument forwarded at index 0.
   */
  public static UserMessageRef get_End_Instructions(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[75],
        strings[74],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 34 then 35, with the single argument forwarded at index 0.
   */
  public static UserMessageRef get_End_Title(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[34],
        strings[35],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Severity.INFO again despite the error name. Entries 99 then 98, with no arguments.
   */
  public static UserMessageRef get_Error_Information() {
    return new UserMessageRefXML(Severity.INFO,
        strings[99],
        strings[98],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 104 then 105, with no arguments.
   */
  public static UserMessageRef get_Error_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[104],
        strings[105],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Both arguments keep their parameter order, firstArgument at index 0 and secondArgument at
   * index 1. Entries 42 then 43.
   */
  public static UserMessageRef get_Instructions_Properties(Object firstArgument, Object secondArgument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[42],
        strings[43],
        new Object[]{
          firstArgument,secondArgument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 55 then 54, with no arguments.
   */
  public static UserMessageRef get_Instructions_Step1() {
    return new UserMessageRefXML(Severity.INFO,
        strings[55],
        strings[54],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 49 then 48, with no arguments.
   */
  public static UserMessageRef get_Instructions_Step2() {
    return new UserMessageRefXML(Severity.INFO,
        strings[49],
        strings[48],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 87 then 86, with the one argument at index 0.
   */
  public static UserMessageRef get_Instructions_Step3(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[87],
        strings[86],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 14 then 15, with no arguments.
   */
  public static UserMessageRef get_Instructions_Step4() {
    return new UserMessageRefXML(Severity.INFO,
        strings[14],
        strings[15],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 4 then 5, with no arguments.
   */
  public static UserMessageRef get_Instructions_Step5() {
    return new UserMessageRefXML(Severity.INFO,
        strings[4],
        strings[5],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 85 then 84, with two arguments kept in parameter order.
   */
  public static UserMessageRef get_Instructions_Warning(Object firstArgument, Object secondArgument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[85],
        strings[84],
        new Object[]{
          firstArgument,secondArgument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 83 then 82, with no arguments.
   */
  public static UserMessageRef get_LicenseAgreement_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[83],
        strings[82],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 38 then 39, with no arguments.
   */
  public static UserMessageRef get_LicenseKey_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[38],
        strings[39],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 16 then 17, with no arguments.
   */
  public static UserMessageRef get_LicenseUpdate_Confirm() {
    return new UserMessageRefXML(Severity.INFO,
        strings[16],
        strings[17],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 57 then 56, with firstArgument at index 0 and secondArgument at index 1.
   */
  public static UserMessageRef get_LicenseUpdate_Instruction(Object firstArgument, Object secondArgument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[57],
        strings[56],
        new Object[]{
          firstArgument,secondArgument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 114 then 115, at INFO severity like the rest, with no arguments.
   */
  public static UserMessageRef get_LicenseUpdate_Key_Expired() {
    return new UserMessageRefXML(Severity.INFO,
        strings[114],
        strings[115],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 67 then 66, with no arguments.
   */
  public static UserMessageRef get_LicenseUpdate_Key_Invalid() {
    return new UserMessageRefXML(Severity.INFO,
        strings[67],
        strings[66],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 95 then 94, with the single argument forwarded.
   */
  public static UserMessageRef get_LicenseUpdate_Title(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[95],
        strings[94],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 117 then 116, with the single argument forwarded.
   */
  public static UserMessageRef get_LicenseUpdateEnd_Instruction(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[117],
        strings[116],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 10 then 11, with no arguments.
   */
  public static UserMessageRef get_LicenseUpdateEnd_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[10],
        strings[11],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 112 then 113, with the one argument at index 0.
   */
  public static UserMessageRef get_Processing_Instructions(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[112],
        strings[113],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 96 then 97, with the one argument at index 0.
   */
  public static UserMessageRef get_Processing_Title(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[96],
        strings[97],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 44 then 45, with no arguments.
   */
  public static UserMessageRef get_Repository_Configuration_ExtraInfoLink() {
    return new UserMessageRefXML(Severity.INFO,
        strings[44],
        strings[45],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 61 then 60, with no arguments.
   */
  public static UserMessageRef get_Repository_Configuration_Instructions() {
    return new UserMessageRefXML(Severity.INFO,
        strings[61],
        strings[60],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 28 then 29, with no arguments.
   */
  public static UserMessageRef get_Repository_Configuration_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[28],
        strings[29],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 47 then 46, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Database() {
    return new UserMessageRefXML(Severity.INFO,
        strings[47],
        strings[46],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 72 then 73, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Database_Datasource_Informations() {
    return new UserMessageRefXML(Severity.INFO,
        strings[72],
        strings[73],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 59 then 58, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Database_Warning() {
    return new UserMessageRefXML(Severity.INFO,
        strings[59],
        strings[58],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 30 then 31, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Driver() {
    return new UserMessageRefXML(Severity.INFO,
        strings[30],
        strings[31],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 88 then 89, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Instructions() {
    return new UserMessageRefXML(Severity.INFO,
        strings[88],
        strings[89],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 7 then 6, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Properties_Path() {
    return new UserMessageRefXML(Severity.INFO,
        strings[7],
        strings[6],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 62 then 63, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Pwd() {
    return new UserMessageRefXML(Severity.INFO,
        strings[62],
        strings[63],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 81 then 80, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[81],
        strings[80],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 12 then 13, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_Url() {
    return new UserMessageRefXML(Severity.INFO,
        strings[12],
        strings[13],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 71 then 70, with no arguments.
   */
  public static UserMessageRef get_Repository_Informations_User() {
    return new UserMessageRefXML(Severity.INFO,
        strings[71],
        strings[70],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 90 then 91, with no arguments.
   */
  public static UserMessageRef get_Repository_Properties_GenerateId() {
    return new UserMessageRefXML(Severity.INFO,
        strings[90],
        strings[91],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 22 then 23, with the single argument forwarded at index 0.
   */
  public static UserMessageRef get_Repository_Properties_IdPattern(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[22],
        strings[23],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 93 then 92, with no arguments.
   */
  public static UserMessageRef get_Repository_Properties_Instructions() {
    return new UserMessageRefXML(Severity.INFO,
        strings[93],
        strings[92],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 120 then 121, with no arguments.
   */
  public static UserMessageRef get_Repository_Properties_Label_Documentation() {
    return new UserMessageRefXML(Severity.INFO,
        strings[120],
        strings[121],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 111 then 110, with no arguments.
   */
  public static UserMessageRef get_Repository_Properties_RepositoryId_Documentation() {
    return new UserMessageRefXML(Severity.INFO,
        strings[111],
        strings[110],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 107 then 106, with no arguments.
   */
  public static UserMessageRef get_Repository_Properties_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[107],
        strings[106],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 27 then 26, with no arguments.
   */
  public static UserMessageRef get_Summary_Install() {
    return new UserMessageRefXML(Severity.INFO,
        strings[27],
        strings[26],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Reads 123 and 122, the highest table indices, so the table must keep its full length of 124.
   */
  public static UserMessageRef get_Summary_Install_Confirm() {
    return new UserMessageRefXML(Severity.INFO,
        strings[123],
        strings[122],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 36 then 37, with no arguments.
   */
  public static UserMessageRef get_Summary_Instructions() {
    return new UserMessageRefXML(Severity.INFO,
        strings[36],
        strings[37],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 103 then 102, with no arguments.
   */
  public static UserMessageRef get_Summary_Title() {
    return new UserMessageRefXML(Severity.INFO,
        strings[103],
        strings[102],
        new Object[]{
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Entries 50 then 51, with two arguments kept in parameter order.
   */
  public static UserMessageRef get_Text(Object firstArgument, Object secondArgument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[50],
        strings[51],
        new Object[]{
          firstArgument,secondArgument
        },
        WizardMessages.class.getClassLoader());
  }

  /**
   * Reads the lowest pair, 1 before 0, and forwards the single argument at index 0.
   */
  public static UserMessageRef get_Title_Welcome(Object argument) {
    return new UserMessageRefXML(Severity.INFO,
        strings[1],
        strings[0],
        new Object[]{
          argument
        },
        WizardMessages.class.getClassLoader());
  }
}
