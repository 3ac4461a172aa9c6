package com.valbenia.i18n.manager;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

public class WorkflowRulesMessages
{
    public static final String BASE_NAME;
    public static final String PAllocateWorkItem_Failed_NotWorkItem;
    public static final String PProcessInstance_terminateAndClean_Fail;
    public static final String PDeallocateWorkItem_Failed_NotWorkItem;
    public static final String PProcessInstance_terminate_Success;
    public static final String PDeallocateWorkItem_Failed_State;
    public static final String PTerminateWorkItem_Failed;
    public static final String PStartWorkItem_Failed_Unauthorized;
    public static final String PStartWorkItem_Failed_IllegalState;
    public static final String PProcessInstance_changePriority_Fail;
    public static final String PProcessInstance_create_Error_WithCause;
    public static final String PProcessInstance_create_Failed_NotProcessDefinition;
    public static final String PReallocateWorkItem_Failed;
    public static final String PProcessInstance_terminateAndClean_Success;
    public static final String PTakeAndStartWorkItem_Failed_IllegalState;
    public static final String PTerminateWorkItem_Failed_WithReason;
    public static final String PDeallocateWorkItem_Failed_WithReason;
    public static final String PAllocateWorkItem_Failed_WithReason;
    public static final String PProcessInstance_create_Error;
    public static final String PAllocateWorkItem_Failed_State;
    public static final String PAllocateWorkItem_Failed;
    public static final String PStartWorkItem_Failed_WithReason;
    public static final String PProcessInstance_create_Success;
    public static final String PDeallocateWorkItem_Success;
    public static final String PReallocateWorkItem_Failed_WithReason;
    public static final String PProcessDefinitionPublished_unpublish_Success;
    public static final String PProcessInstance_restartToken_Failed;
    public static final String PProcessInstance_changePriority_NoProcessInstance;
    public static final String PProcessDefinitionPublished_unpublish_Fail;
    public static final String PDeallocateWorkItem_Failed;
    public static final String PStartWorkItem_Failed;
    public static final String PWorkList_Filter_MissingStateParameter;
    public static final String PProcessInstance_restartToken_Success;
    public static final String PProcessInstance_terminate_Fail;
    public static final String PProcessInstance_changePriority_Success;
    public static final String PProcessDefinitionPublished_disable_Success;
    public static final String PProcessDefinitionPublished_disable_Fail;
    private static final String[] encodedStrings;
    
    public static UserMessageRef get_AllocateWorkItem_Failed() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[35], WorkflowRulesMessages.encodedStrings[34], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_AllocateWorkItem_Failed_NotWorkItem() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[30], WorkflowRulesMessages.encodedStrings[31], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_AllocateWorkItem_Failed_State(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[63], WorkflowRulesMessages.encodedStrings[62], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_AllocateWorkItem_Failed_WithReason(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[71], WorkflowRulesMessages.encodedStrings[70], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_DeallocateWorkItem_Failed() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[19], WorkflowRulesMessages.encodedStrings[18], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_DeallocateWorkItem_Failed_NotWorkItem() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[3], WorkflowRulesMessages.encodedStrings[2], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_DeallocateWorkItem_Failed_State(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[15], WorkflowRulesMessages.encodedStrings[14], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_DeallocateWorkItem_Failed_WithReason(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[51], WorkflowRulesMessages.encodedStrings[50], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_DeallocateWorkItem_Success() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[61], WorkflowRulesMessages.encodedStrings[60], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessDefinitionPublished_disable_Fail(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[44], WorkflowRulesMessages.encodedStrings[45], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessDefinitionPublished_disable_Success() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[10], WorkflowRulesMessages.encodedStrings[11], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessDefinitionPublished_unpublish_Fail(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[55], WorkflowRulesMessages.encodedStrings[54], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessDefinitionPublished_unpublish_Success(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[12], WorkflowRulesMessages.encodedStrings[13], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_changePriority_Fail(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[41], WorkflowRulesMessages.encodedStrings[40], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_changePriority_NoProcessInstance() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[59], WorkflowRulesMessages.encodedStrings[58], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_changePriority_Success(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[26], WorkflowRulesMessages.encodedStrings[27], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_create_Error() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[69], WorkflowRulesMessages.encodedStrings[68], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_create_Error_WithCause(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[20], WorkflowRulesMessages.encodedStrings[21], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_create_Failed_NotProcessDefinition() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[49], WorkflowRulesMessages.encodedStrings[48], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_create_Success(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[53], WorkflowRulesMessages.encodedStrings[52], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_restartToken_Failed(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[33], WorkflowRulesMessages.encodedStrings[32], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_restartToken_Success(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[7], WorkflowRulesMessages.encodedStrings[6], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_terminate_Fail(final Object arg0, final Object arg1) {
        final Object[] arguments = new Object[2];
        arguments[0] = arg0;
        arguments[1] = arg1;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[46], WorkflowRulesMessages.encodedStrings[47], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_terminate_Success(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[29], WorkflowRulesMessages.encodedStrings[28], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_terminateAndClean_Fail(final Object arg0, final Object arg1) {
        final Object[] arguments = new Object[2];
        arguments[0] = arg0;
        arguments[1] = arg1;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[38], WorkflowRulesMessages.encodedStrings[39], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ProcessInstance_terminateAndClean_Success(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[64], WorkflowRulesMessages.encodedStrings[65], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ReallocateWorkItem_Failed() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[22], WorkflowRulesMessages.encodedStrings[23], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_ReallocateWorkItem_Failed_WithReason(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[0], WorkflowRulesMessages.encodedStrings[1], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_StartWorkItem_Failed() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[67], WorkflowRulesMessages.encodedStrings[66], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_StartWorkItem_Failed_IllegalState() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[17], WorkflowRulesMessages.encodedStrings[16], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_StartWorkItem_Failed_Unauthorized() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[56], WorkflowRulesMessages.encodedStrings[57], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_StartWorkItem_Failed_WithReason(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[5], WorkflowRulesMessages.encodedStrings[4], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_TakeAndStartWorkItem_Failed_IllegalState() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[24], WorkflowRulesMessages.encodedStrings[25], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_TerminateWorkItem_Failed() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[9], WorkflowRulesMessages.encodedStrings[8], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_TerminateWorkItem_Failed_WithReason(final Object arg0) {
        final Object[] arguments = new Object[1];
        arguments[0] = arg0;
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[36], WorkflowRulesMessages.encodedStrings[37], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    public static UserMessageRef get_WorkList_Filter_MissingStateParameter() {
        final Object[] arguments = new Object[0];
        return new UserMessageRefXML(Severity.INFO, WorkflowRulesMessages.encodedStrings[43], WorkflowRulesMessages.encodedStrings[42], arguments, WorkflowRulesMessages.class.getClassLoader());
    }
    
    private static char[] stringToCharArray(final String str) {
        char[] m_encodedChars = str.toCharArray();
        if (m_encodedChars.length < 2) {
            m_encodedChars[0] = (char)(m_encodedChars[0] ^ 'Q');
        }
        return m_encodedChars;
    }
    
    private static String decodeToString(final char[] src) {
        int srcLength = src.length;
        int jj = 0;
        char[] m_encodedChars;
        for (m_encodedChars = src; srcLength > jj; ++jj) {
            char c = m_encodedChars[jj];
            final int n = jj % 5;
            char myEncodedKey = 'Q';
            Label_0065: {
                switch (n) {
                    case 0: {
                        myEncodedKey = '!';
                        break;
                    }
                    case 1: {
                        myEncodedKey = 'r';
                        break;
                    }
                    case 2: {
                        myEncodedKey = '\u000f';
                        break;
                    }
                    case 3: {
                        myEncodedKey = 'l';
                        break;
                    }
                    default: {
                        break Label_0065;
                    }
                }
            }
            c ^= myEncodedKey;
            m_encodedChars[jj] = c;
        }
        return new String(m_encodedChars).intern();
    }
    
    static {
        final String[] decoded = new String[72];
        BASE_NAME = decodeToString(stringToCharArray(""));
        PAllocateWorkItem_Failed_NotWorkItem = decodeToString(stringToCharArray(""));
        PProcessInstance_terminateAndClean_Fail = decodeToString(stringToCharArray(""));
        PDeallocateWorkItem_Failed_NotWorkItem = decodeToString(stringToCharArray(""));
        PProcessInstance_terminate_Success = decodeToString(stringToCharArray(""));
        PDeallocateWorkItem_Failed_State = decodeToString(stringToCharArray(""));
        PTerminateWorkItem_Failed = decodeToString(stringToCharArray(""));
        PStartWorkItem_Failed_Unauthorized = decodeToString(stringToCharArray(""));
        PStartWorkItem_Failed_IllegalState = decodeToString(stringToCharArray(""));
        PProcessInstance_changePriority_Fail = decodeToString(stringToCharArray(""));
        PProcessInstance_create_Error_WithCause = decodeToString(stringToCharArray(""));
        PProcessInstance_create_Failed_NotProcessDefinition = decodeToString(stringToCharArray(""));
        PReallocateWorkItem_Failed = decodeToString(stringToCharArray(""));
        PProcessInstance_terminateAndClean_Success = decodeToString(stringToCharArray(""));
        PTakeAndStartWorkItem_Failed_IllegalState = decodeToString(stringToCharArray(""));
        PTerminateWorkItem_Failed_WithReason = decodeToString(stringToCharArray(""));
        PDeallocateWorkItem_Failed_WithReason = decodeToString(stringToCharArray(""));
        PAllocateWorkItem_Failed_WithReason = decodeToString(stringToCharArray(""));
        PProcessInstance_create_Error = decodeToString(stringToCharArray(""));
        PAllocateWorkItem_Failed_State = decodeToString(stringToCharArray(""));
        PAllocateWorkItem_Failed = decodeToString(stringToCharArray(""));
        PStartWorkItem_Failed_WithReason = decodeToString(stringToCharArray(""));
        PProcessInstance_create_Success = decodeToString(stringToCharArray(""));
        PDeallocateWorkItem_Success = decodeToString(stringToCharArray(""));
        PReallocateWorkItem_Failed_WithReason = decodeToString(stringToCharArray(""));
        PProcessDefinitionPublished_unpublish_Success = decodeToString(stringToCharArray(""));
        PProcessInstance_restartToken_Failed = decodeToString(stringToCharArray(""));
        PProcessInstance_changePriority_NoProcessInstance = decodeToString(stringToCharArray(""));
        PProcessDefinitionPublished_unpublish_Fail = decodeToString(stringToCharArray(""));
        PDeallocateWorkItem_Failed = decodeToString(stringToCharArray(""));
        PStartWorkItem_Failed = decodeToString(stringToCharArray(""));
        PWorkList_Filter_MissingStateParameter = decodeToString(stringToCharArray(""));
        PProcessInstance_restartToken_Success = decodeToString(stringToCharArray(""));
        PProcessInstance_terminate_Fail = decodeToString(stringToCharArray(""));
        PProcessInstance_changePriority_Success = decodeToString(stringToCharArray(""));
        PProcessDefinitionPublished_disable_Success = decodeToString(stringToCharArray(""));
        PProcessDefinitionPublished_disable_Fail = decodeToString(stringToCharArray(""));
        decoded[0] = decodeToString(stringToCharArray(""));
        decoded[1] = decodeToString(stringToCharArray(""));
        decoded[2] = decodeToString(stringToCharArray(""));
        decoded[3] = decodeToString(stringToCharArray(""));
        decoded[4] = decodeToString(stringToCharArray(""));
        decoded[5] = decodeToString(stringToCharArray(""));
        decoded[6] = decodeToString(stringToCharArray(""));
        decoded[7] = decodeToString(stringToCharArray(""));
        decoded[8] = decodeToString(stringToCharArray(""));
        decoded[9] = decodeToString(stringToCharArray(""));
        decoded[10] = decodeToString(stringToCharArray(""));
        decoded[11] = decodeToString(stringToCharArray(""));
        decoded[12] = decodeToString(stringToCharArray(""));
        decoded[13] = decodeToString(stringToCharArray(""));
        decoded[14] = decodeToString(stringToCharArray(""));
        decoded[15] = decodeToString(stringToCharArray(""));
        decoded[16] = decodeToString(stringToCharArray(""));
        decoded[17] = decodeToString(stringToCharArray(""));
        decoded[18] = decodeToString(stringToCharArray(""));
        decoded[19] = decodeToString(stringToCharArray(""));
        decoded[20] = decodeToString(stringToCharArray(""));
        decoded[21] = decodeToString(stringToCharArray(""));
        decoded[22] = decodeToString(stringToCharArray(""));
        decoded[23] = decodeToString(stringToCharArray(""));
        decoded[24] = decodeToString(stringToCharArray(""));
        decoded[25] = decodeToString(stringToCharArray(""));
        decoded[26] = decodeToString(stringToCharArray(""));
        decoded[27] = decodeToString(stringToCharArray(""));
        decoded[28] = decodeToString(stringToCharArray(""));
        decoded[29] = decodeToString(stringToCharArray(""));
        decoded[30] = decodeToString(stringToCharArray(""));
        decoded[31] = decodeToString(stringToCharArray(""));
        decoded[32] = decodeToString(stringToCharArray(""));
        decoded[33] = decodeToString(stringToCharArray(""));
        decoded[34] = decodeToString(stringToCharArray(""));
        decoded[35] = decodeToString(stringToCharArray(""));
        decoded[36] = decodeToString(stringToCharArray(""));
        decoded[37] = decodeToString(stringToCharArray(""));
        decoded[38] = decodeToString(stringToCharArray(""));
        decoded[39] = decodeToString(stringToCharArray(""));
        decoded[40] = decodeToString(stringToCharArray(""));
        decoded[41] = decodeToString(stringToCharArray(""));
        decoded[42] = decodeToString(stringToCharArray(""));
        decoded[43] = decodeToString(stringToCharArray(""));
        decoded[44] = decodeToString(stringToCharArray(""));
        decoded[45] = decodeToString(stringToCharArray(""));
        decoded[46] = decodeToString(stringToCharArray(""));
        decoded[47] = decodeToString(stringToCharArray(""));
        decoded[48] = decodeToString(stringToCharArray(""));
        decoded[49] = decodeToString(stringToCharArray(""));
        decoded[50] = decodeToString(stringToCharArray(""));
        decoded[51] = decodeToString(stringToCharArray(""));
        decoded[52] = decodeToString(stringToCharArray(""));
        decoded[53] = decodeToString(stringToCharArray(""));
        decoded[54] = decodeToString(stringToCharArray(""));
        decoded[55] = decodeToString(stringToCharArray(""));
        decoded[56] = decodeToString(stringToCharArray(""));
        decoded[57] = decodeToString(stringToCharArray(""));
        decoded[58] = decodeToString(stringToCharArray(""));
        decoded[59] = decodeToString(stringToCharArray(""));
        decoded[60] = decodeToString(stringToCharArray(""));
        decoded[61] = decodeToString(stringToCharArray(""));
        decoded[62] = decodeToString(stringToCharArray(""));
        decoded[63] = decodeToString(stringToCharArray(""));
        decoded[64] = decodeToString(stringToCharArray(""));
        decoded[65] = decodeToString(stringToCharArray(""));
        decoded[66] = decodeToString(stringToCharArray(""));
        decoded[67] = decodeToString(stringToCharArray(""));
        decoded[68] = decodeToString(stringToCharArray(""));
        decoded[69] = decodeToString(stringToCharArray(""));
        decoded[70] = decodeToString(stringToCharArray(""));
        decoded[71] = decodeToString(stringToCharArray(""));
        encodedStrings = decoded;
    }
}
