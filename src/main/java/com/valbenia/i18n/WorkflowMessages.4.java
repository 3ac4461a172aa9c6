package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

@SuppressWarnings("javadoc")
public class WorkflowMessages
{
  /**
   * Shared lookup table for all getters. Each getter reads a fixed pair of indexes, so reordering
   * or shortening this array silently changes which texts every method returns.
   */
  private static final String[] messageStrings;

  public static UserMessageRef get_Workflow_StateWaitingTask_WaitingInitialized()
  {
    // An empty parameters array means the message takes no substitution values. Callers get the
    // same text on every call.
    Object[] parameters = {
    };
    // The two indexes are passed in the order written at each call site, not always ascending.
    // This one uses 42 then 43, while others use the higher index first. Keep each pair exactly as
    // written when editing.
    return new UserMessageRefXML(Severity.INFO,messageStrings[42],messageStrings[43],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_StateWorkItem_Label_Allocated()
  {
    Object[] parameters = {
    };
    // This pair runs high-to-low (339 before 338). The argument order is per method, so a copied
    // call must not be "normalized" to ascending order.
    return new UserMessageRefXML(Severity.INFO,messageStrings[339],messageStrings[338],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_StateWorkItem_Label_Complete()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[286],messageStrings[287],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_StateWorkItem_Label_Error()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[136],messageStrings[137],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_StateWorkItem_Label_Offered()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[390],messageStrings[391],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_StateWorkItem_Label_Started()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[316],messageStrings[317],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Task_Condition()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[263],messageStrings[262],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Task_Script()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[231],messageStrings[230],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Task_SubWorkflowsInvocation()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[134],messageStrings[135],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Task_User()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[133],messageStrings[132],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Task_WaitTask()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[101],messageStrings[100],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_create_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[86],messageStrings[87],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_create_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[149],messageStrings[148],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_delete_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[94],messageStrings[95],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_delete_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[216],messageStrings[217],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_modify_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[250],messageStrings[251],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_EnableFor_modify_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[60],messageStrings[61],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[327],messageStrings[326],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_branch_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[113],messageStrings[112],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[56],messageStrings[57],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_incomingEvent_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[191],messageStrings[190],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[259],messageStrings[258],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_instance_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[97],messageStrings[96],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[82],messageStrings[83],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathRecord_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[138],messageStrings[139],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[25],messageStrings[24],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_MappingWithDataContext_xpathTable_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[375],messageStrings[374],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_PublicationName_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[253],messageStrings[252],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_PublicationName_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[280],messageStrings[281],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowDescription_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[315],messageStrings[314],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowDescription_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[265],messageStrings[264],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowLabel_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[197],messageStrings[196],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Trigger_Builtin_Parameter_WorkflowLabel_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[368],messageStrings[369],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Type_Condition()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[361],messageStrings[360],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Type_ScriptTask()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[37],messageStrings[36],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Type_Task(final Object type)
  {
    // The single argument is the only substitution value. Its position in this array is the
    // placeholder position the message text refers to.
    Object[] parameters = {
        type,
    };
    // The class loader of WorkflowMessages is passed so message resources resolve from the loader
    // that loaded this class, not the caller's.
    return new UserMessageRefXML(Severity.INFO,messageStrings[29],messageStrings[28],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_Type_UserTask()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[213],messageStrings[212],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_GraphicalView_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[146],messageStrings[147],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_InputParameters()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[378],messageStrings[379],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_OutputParameters()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[306],messageStrings[307],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassLibrary_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[324],messageStrings[325],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassLibrary_Label_Condition()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[45],messageStrings[44],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassLibrary_Label_Script()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[284],messageStrings[285],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassSpecific_Description()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[32],messageStrings[33],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_ScriptCondition_ClassSpecific_Label()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[76],messageStrings[77],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Configuration_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[351],messageStrings[350],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Group_CustomizedLabel_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[396],messageStrings[397],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Service_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[320],messageStrings[321],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Service_Warning_BranchOrVersion(final Object serviceKeyOrLabel)
  {
    // The key or label is passed through as an Object without checks. A null here is forwarded
    // unchanged into the parameter array.
    Object[] parameters = {
        serviceKeyOrLabel,
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[372],messageStrings[373],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_Service_Warning_Instance(final Object serviceKeyOrLabel)
  {
    Object[] parameters = {
        serviceKeyOrLabel,
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[335],messageStrings[334],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_Deadline()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[4],messageStrings[5],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_MailNotification()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[18],messageStrings[19],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_MainOptions()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[221],messageStrings[220],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_ReminderMail()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[21],messageStrings[20],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_ServiceExtension()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[313],messageStrings[312],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_UserTaskDefinition_TabPane_ServiceTermination()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[52],messageStrings[53],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_Value_NotDefined()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[174],messageStrings[175],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_WixOfferedToBeanEditor_UsersInRole_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[189],messageStrings[188],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_WixWorkItemCommentsBeanEditor_1comment_Title()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[344],messageStrings[345],parameters,WorkflowMessages.class.getClassLoader());
  }

  /**
   * The count is taken as an Object and not checked or converted here. A separate getter handles
   * the single-comment title, so choosing between the two is up to the caller.
   */
  public static UserMessageRef get_Workflow_UiBean_WixWorkItemCommentsBeanEditor_NComments_Title(final Object numberOfComments)
  {
    Object[] parameters = {
        numberOfComments,
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[109],messageStrings[108],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_UiBean_WorkflowDefinitionPermissions_ShowAdvancedConfiguration()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[292],messageStrings[293],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_WorkItem_Description_ProcessInstance()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[67],messageStrings[66],parameters,WorkflowMessages.class.getClassLoader());
  }

  public static UserMessageRef get_Workflow_WorkItem_Description_Publication()
  {
    Object[] parameters = {
    };
    return new UserMessageRefXML(Severity.INFO,messageStrings[40],messageStrings[41],parameters,WorkflowMessages.class.getClassLoader());
  }

  // A single-character string is pre-masked with 0x38 before decoding.
  @SuppressWarnings("unused")
  private static char[] toCharArray(String s)
  {
      // String.toCharArray returns a new array, so the in-place edits below never touch the source
      // string.
      char[] bytes = s.toCharArray();
      // Only length-1 input takes the extra mask. Longer strings are returned with their
      // characters unchanged.
      if (bytes.length < 2)
      {
          bytes[0] ^= 56;
      }
      return bytes;
  }

  // XORs the characters in place with a repeating five-value key and interns the result.
  private static String decode(char[] bytes)
  {
      // out aliases the caller's array rather than copying it, so the caller's char[] is modified
      // by this method.
      char[] out = bytes;
      int len = out.length;
      // Every character is XORed exactly once. An empty array skips the loop and yields an empty
      // string.
      for (int s=0;s<len;++s)
      {
          int mask;
          // The key repeats every five positions. For example, index 7 gives 7 % 5 = 2 and uses
          // 0x3c, and index 10 gives 0 and uses 0x7e again.
          switch (s%5)
          {
              case 0:
                  mask= 0x7e;
                  break;
              case 1:
                  mask= 0x4d;
                  break;
              case 2:
                  mask= 0x3c;
                  break;
              case 3:
                  mask= 0x0e;
                  break;
              // Covers remainder 4, the only value left after cases 0 through 3, since s is never
              // negative here.
              default:
                  mask= 0x38;
                  break;
          }
          // XOR with a value below 0x80 changes only the low seven bits of each char. Applying the
          // same key at the same index a second time restores the input.
          out[s] ^= mask;
      }
      // Interning makes equal results share one String instance from the JVM pool, so repeated
      // decoding of the same text returns the identical reference.
      return new String(out).intern();
  }

}
