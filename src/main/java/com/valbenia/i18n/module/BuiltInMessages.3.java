package com.valbenia.i18n.module;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Externalized messages for 'BuiltInMessages' module.
 */
public class BuiltInMessages
{

  /**
   * This is a blank static final, so Java requires it to be assigned exactly once while the class
   * initializes, before any accessor can run. The highest index read below is 467, so the array
   * must hold at least 468 entries or that call throws ArrayIndexOutOfBoundsException. Each
   * accessor reads one pair of neighbouring slots, 2k and 2k+1, and no two accessors share a pair.
   * Reordering the entries therefore means renumbering every call.
   */
  private static final String [] messages;

  /**
   * Every accessor follows the same pattern. It builds a new reference on each call, with INFO
   * severity, an empty argument list and the loader that defined this class. Nothing is cached, so
   * two calls never return the same object.
   */
  public static UserMessageRef get_Library_Condition_IsBranchModified_Label()
  {
    // The array is empty, so this message is built with no substitution values. Any accessor that
    // needs values would have to take parameters and fill this array itself.
    Object[] arguments = new Object[]
    {
    };
    // The two slots are passed by position, and the order differs from one accessor to the next.
    // Here it is odd then even (371, 370); elsewhere it is even then odd. When copying a call,
    // keep that call's own order rather than a common one.
    return new UserMessageRefXML(Severity.INFO,messages[371],messages[370],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * The description and the label of one property read separate pairs: 62/63 here and 142/143 for
   * the label. Changing one text leaves the other untouched.
   */
  public static UserMessageRef get_Library_Condition_IsBranchModified_Properties_BranchName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[63],messages[62],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchModified_Properties_BranchName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[143],messages[142],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[305],messages[304],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_AdaptationName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    // This accessor passes the even slot 158 first, unlike the odd-first branch name pairs beside
    // it.
    return new UserMessageRefXML(Severity.INFO,messages[158],messages[159],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_AdaptationName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    // This reads index 467, the highest in the class, which sets the floor of 468 for the array
    // length.
    return new UserMessageRefXML(Severity.INFO,messages[466],messages[467],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_BranchName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[129],messages[128],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_BranchName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[104],messages[105],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Severity_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[451],messages[450],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Severity_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[369],messages[368],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Xpath_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[256],messages[257],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsBranchValid_Properties_Xpath_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[331],messages[330],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * The class defines only a label for this condition, with no property accessors. Its pair is
   * 136/137, even first.
   */
  public static UserMessageRef get_Library_Condition_IsLastUserTaskAccepted_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[136],messages[137],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[406],messages[407],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Value1 and Value2 are separate properties with separate pairs: 56/57 and 118/119 for Value1,
   * 326/327 and 200/201 for Value2. One property's entries can be edited without affecting the
   * other.
   */
  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value1_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[57],messages[56],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value1_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[118],messages[119],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value2_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[327],messages[326],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsValueEqualsTo_Properties_Value2_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[201],messages[200],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Two pairs sit near each other here, 360/361 for the label and 354/355 for the property label,
   * yet each belongs to exactly one accessor.
   */
  public static UserMessageRef get_Library_Condition_IsValueNullOrEmpty_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[360],messages[361],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsValueNullOrEmpty_Properties_Value_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[279],messages[278],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Condition_IsValueNullOrEmpty_Properties_Value_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[355],messages[354],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CloseBranch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[365],messages[364],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CloseBranch_Properties_BranchName_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[358],messages[359],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CloseBranch_Properties_BranchName_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[321],messages[320],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[244],messages[245],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * This reads 58/59, while the obsolete variant of the same property reads 314/315. Changing one
   * text has no effect on the other.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[59],messages[58],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[441],messages[440],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[366],messages[367],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_BranchNameForPermissionsCopy_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[446],messages[447],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_CopyPermissionsFromParent_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[65],messages[64],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_CopyPermissionsFromParent_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    // This accessor uses the first pair of the array, index 0 then 1.
    return new UserMessageRefXML(Severity.INFO,messages[0],messages[1],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Description_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[291],messages[290],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Description_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[176],messages[177],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * The closing and deletion options each have their own description and label pairs: 288/289 and
   * 46/47 for closing, 386/387 and 324/325 for deletion. The two options never share an entry.
   */
  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[289],messages[288],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchClosingOnWorkflowTermination_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[47],messages[46],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[386],messages[387],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_EnsureBranchDeletionOnWorkflowTermination_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[324],messages[325],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Label_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[25],messages[24],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Label_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[169],messages[168],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_NewHome_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[363],messages[362],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_NewHome_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[295],messages[294],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Owner_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[382],messages[383],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranch_Properties_Owner_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[242],messages[243],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * The obsolete CreateBranch accessors read pairs disjoint from the current CreateBranch ones.
   * The obsolete set also defines a description of its own here (60/61), which the current set
   * does not.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[60],messages[61],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[152],messages[153],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[314],messages[315],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[53],messages[52],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[414],messages[415],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_BranchNameForPermissionsCopy_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[216],messages[217],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[417],messages[416],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_CopyPermissionsFromParent_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[127],messages[126],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * Each language variant is a distinct accessor with its own pair: 436/437 for the English
   * description and 236/237 for the French one. Adding a language means adding accessors and
   * entries, not reusing these.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_en_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[436],messages[437],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_en_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[342],messages[343],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_fr_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[237],messages[236],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Description_fr_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[351],messages[350],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * The label variants follow the same rule, with 40/41 and 102/103 for English and 226/227 and
   * 380/381 for French.
   */
  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_en_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[40],messages[41],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_en_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[102],messages[103],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_fr_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[226],messages[227],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Label_fr_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[380],messages[381],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_NewHome_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[334],messages[335],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_NewHome_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[316],messages[317],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Owner_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[345],messages[344],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateBranchObsolete_Properties_Owner_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[123],messages[122],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * The CreateVersion accessors and their obsolete counterparts also use disjoint pairs. For the
   * branch description, 298/299 belongs to the current set and 308/309 to the obsolete one.
   */
  public static UserMessageRef get_Library_Script_CreateVersion_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[22],messages[23],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[298],messages[299],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[95],messages[94],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Description_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[101],messages[100],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Description_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[49],messages[48],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Label_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[151],messages[150],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_Label_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[379],messages[378],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_NewHome_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[349],messages[348],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersion_Properties_NewHome_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[347],messages[346],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * The obsolete version script has its own description accessor reading 332/333, which the
   * current CreateVersion set does not define.
   */
  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[333],messages[332],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[208],messages[209],arguments,BuiltInMessages.class.getClassLoader());
  }

  /**
   * This reads 308/309 with the even slot first, while the branch label just after it passes the
   * odd slot 131 first.
   */
  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Branch_Description()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[308],messages[309],arguments,BuiltInMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Library_Script_CreateVersionObsolete_Properties_Branch_Label()
  {
    Object[] arguments = new Object[]
    {
    };
    return new UserMessageRefXML(Severity.INFO,messages[131],messages[130],arguments,BuiltInMessages.class.getClassLoader());
  }

}
