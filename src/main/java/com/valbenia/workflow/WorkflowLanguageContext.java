/*
 * Expands placeholder variables in notification text. evaluate finds each opening marker, uses
 * findClosingBraceIndex to locate the balancing closing marker, and expands any placeholders
 * nested inside the name first. It then resolves the name either as a built-in variable through
 * resolveVariableValue or from the DataContext. Built-in values come from the optional user, work
 * item and token given at construction, and from the workItems list that callers fill through
 * getWorkItems. A missing source yields an empty string. The marker, variable-name and message
 * constants are computed at class initialization by passing each literal through xorToCharArray
 * and then xorToString.
 */
package com.valbenia.workflow;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpRecordAccessException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Context utilized to resolve the variables referenced in the content of the event notifications.
 *
 */
public final class WorkflowLanguageContext
{
	/**
	 * Names of the built-in variables. Each one must appear both in isSystemVariable and in
	 * resolveVariableValue. Any name appearing in the first but not the second resolves to an
	 * empty string.
	 */
	public static final String SYSTEM_TIME = xorToString( xorToCharArray( "" ) );
	public static final String SYSTEM_DATE = xorToString( xorToCharArray( "" ) );
	public static final String PROCESS_LAST_COMMENTS = xorToString( xorToCharArray( "" ) );
	public static final String PROCESS_LAST_DECISIONS = xorToString( xorToCharArray( "" ) );
	public static final String USER_FULLNAME = xorToString( xorToCharArray( "" ) );
	public static final String USER_LOGIN = xorToString( xorToCharArray( "" ) );
	public static final String CURRENT_WORKITEM_OFFERED = xorToString( xorToCharArray( "" ) );
	public static final String CURRENT_WORKITEM_ALLOCATED = xorToString( xorToCharArray( "" ) );
	public static final String CURRENT_WORKITEM_LABEL = xorToString( xorToCharArray( "" ) );
	public static final String CURRENT_WORKITEM_DESCRIPTION = xorToString( xorToCharArray( "" ) );
	public static final String CURRENT_WORKITEM_LINK = xorToString( xorToCharArray( "" ) );
	public static final String PROCESS_LABEL = xorToString( xorToCharArray( "" ) );
	public static final String PROCESS_DESCRIPTION = xorToString( xorToCharArray( "" ) );
	public static final String CURRENT_STEP_LABEL = xorToString( xorToCharArray( "" ) );
	public static final String CURRENT_STEP_DESCRIPTION = xorToString( xorToCharArray( "" ) );

	/**
	 * Never null after construction: either the caller's policy or the policy for the VM default
	 * locale.
	 */
	private final DisplayPolicyImpl displayPolicy;
	/**
	 * Starts empty and is filled by callers through getWorkItems. getProcessLastComments and
	 * getProcessLastDecisions cast every element to UserTask.WorkItem, so nothing else may be
	 * added.
	 */
	private final List workItems = new ArrayList();
	private final UserReference userReference;
	private final DataContext dataContext;
	private final Module module;
	private final WfiWorkItem workItem;
	private final WfiToken token;
	/**
	 * Each counter is raised while the display policy computes the work item label or description
	 * with this context. A nested request for the same variable during that call therefore returns
	 * an empty string instead of recursing.
	 */
	private int workItemLabelDepth = 0;
	private int workItemDescriptionDepth = 0;

	public DisplayPolicyImpl getDisplayPolicy( )
	{
		return this.displayPolicy;
	}

	/**
	 * Every shorter constructor delegates here with nulls. A null module later selects the root
	 * module's formatting policy.
	 */
	public WorkflowLanguageContext( DataContext pDataContext, Module pModule, DisplayPolicyImpl pDisplayPolicy, UserReference pUserReference, WfiWorkItem pWorkItem, WfiToken pToken )
	{
		this.dataContext = pDataContext;
		this.module = pModule;
		if (pDisplayPolicy == null) {
			this.displayPolicy = DisplayPolicyFactory.getPolicyForLocale( VM.getLocalization( ).getDefaultLocale( ) );
		}
		else {
			this.displayPolicy = pDisplayPolicy;
		}
		this.userReference = pUserReference;
		this.workItem = pWorkItem;
		this.token = pToken;
	}

	public WorkflowLanguageContext( DataContext pDataContext )
	{
		this( pDataContext, null, null, null, null, null );
	}

	public WorkflowLanguageContext( DataContext pDataContext, WfiToken pToken )
	{
		this( pDataContext, null, null, null, null, pToken );
	}

	public WorkflowLanguageContext( DataContext pDataContext, DisplayPolicyImpl pDisplayPolicy )
	{
		this( pDataContext, null, pDisplayPolicy, null, null, null );
	}

	public WorkflowLanguageContext( DataContext pDataContext, DisplayPolicyImpl pDisplayPolicy, WfiToken pToken )
	{
		this( pDataContext, null, pDisplayPolicy, null, null, pToken );
	}

	/**
	 * Returns the field itself, so items added by the caller are visible to later evaluate calls.
	 */
	public List getWorkItems( )
	{
		return this.workItems;
	}

	public DataContext getDataContext( )
	{
		return this.dataContext;
	}

	public Module getModule( )
	{
		return this.module;
	}

	/**
	 * Returns the user reference given to the full constructor; the shorter constructors leave it
	 * null.
	 */
	public UserReference getUserMailTo( )
	{
		return this.userReference;
	}

	/**
	 * Returns an empty string for null or blank input, and the input unchanged when there is no
	 * data context. Placeholders that cannot be resolved are kept literally in the output. Example
	 * with the opening marker taken as two characters wide, as startPos + 2 assumes: for "ab",
	 * marker, "n", closing marker, we get startPos 2, the name starts at 4, the closing index in
	 * the substring is 1, endPos becomes 5 and the name is "n".
	 */
	public String evaluate( String pExpression, UserReference pUserProfile )
	  throws Exception
	{
		boolean inVersionMode = false;
		if (pExpression == null) return "";
		if (pExpression.trim( ).length( ) == 0) return "";
		DataContext ctx = getDataContext( );
		if (ctx == null) {
			return pExpression;
		}
		StringBuffer result = new StringBuffer( );
		int pos = 0;
		// With inVersionMode false, the loop ends only through the breaks: no further opening
		// marker, or no balancing closing marker. The remaining text is then copied after the
		// loop.
		do { int startPos = pExpression.indexOf( LEFT_BRACE, pos );
			if ((startPos == -1) && (!inVersionMode)) break;
			int endPos = findClosingBraceIndex( pExpression.substring( startPos + 2 ) );
			if ((endPos == -1) && (!inVersionMode)) {
				break;
			}
			endPos += startPos + 2;
			String tokenName = pExpression.substring( startPos + 2, endPos );
			String tokenValue = "";
			// A name that contains a placeholder is expanded first, with the same profile, and its
			// resulting text becomes the name to look up.
			if (containsVariable( tokenName ))
			{
				String newTokenName = evaluate( tokenName, pUserProfile );
				tokenName = newTokenName;
			}
			// Built-in variables take precedence over a data-context variable with the same name.
			if (isSystemVariable( tokenName ))
			{
				tokenValue = resolveVariableValue( tokenName, pUserProfile );
			}
			else {
				if (ctx.isVariableDefined( tokenName )) {
					tokenValue = ctx.getVariableString( tokenName );
					// A defined variable whose value is null contributes an empty string.
					if (tokenValue == null)
					{
						tokenValue = "";
						if (inVersionMode)
						{
							tokenValue = resolveVariableValue( tokenName, pUserProfile );
						}
					}
				}
				else {
					// An undefined variable is logged and its placeholder is written back
					// verbatim, so the output still shows it.
					VM.log.workflowError( decodedStrings[4] + tokenName + decodedStrings[3] );

					tokenValue = LEFT_BRACE + tokenName + RIGHT_BRACE;
				}
			}
			// Copies the literal text between the previous placeholder and this one.
			result.append( pExpression.substring( pos, startPos ) );
			result.append( tokenValue );
			pos = endPos + RIGHT_BRACE.length( );
		}
		while (!inVersionMode);

		// Appends the text after the last placeholder.
		if (pos < pExpression.length( )) {
			result.append( pExpression.substring( pos ) );
		}
		return result.toString( );
	}

	/**
	 * Checks only for an opening marker; whether a closing marker follows is not examined.
	 */
	public boolean containsVariable( String pExpression )
	{
		if (pExpression.indexOf( LEFT_BRACE ) != -1)
		{
			return true;
		}
		return false;
	}

	/**
	 * The input begins just after an opening marker. The method counts opening markers met before
	 * the matching close and returns the index, within the input, of the closing marker that
	 * balances them, or -1. Example: opening at 1 and closings at 5 and 8. The first pass sees the
	 * opening first, so expected becomes 2 and the search moves to 3. The next pass counts the
	 * closing at 5, and the one after counts the closing at 8, which returns 8.
	 */
	private int findClosingBraceIndex( String pExpression )
	{
		int endPos = -1;

		int nbLeftExpected = 1;
		int nbRightFound = 0;

		int currPos = 0;
		do
		{
			endPos = pExpression.indexOf( LEFT_BRACE, currPos );
			currPos = pExpression.indexOf( RIGHT_BRACE, currPos );

			if ((endPos == -1) || (endPos >= currPos)) {
				if (currPos <= -1) {
					return -1;
				}
				nbRightFound++;
				currPos += 1;

				if (nbRightFound == nbLeftExpected) {
					endPos = currPos - 1;
					return endPos;
				}

			}
			else
			{
				nbLeftExpected++;
				currPos = endPos + 2;
			}
		}
		while (true);
	}

	/**
	 * Must list the same names that resolveVariableValue handles.
	 */
	private boolean isSystemVariable( String pTokenName)
	{
		if (SYSTEM_TIME.equals( pTokenName ))
			return true;
		if (SYSTEM_DATE.equals( pTokenName ))
			return true;
		if (PROCESS_LAST_COMMENTS.equals( pTokenName ))
			return true;
		if (PROCESS_LAST_DECISIONS.equals( pTokenName ))
			return true;
		if (USER_FULLNAME.equals( pTokenName ))
			return true;
		if (USER_LOGIN.equals( pTokenName ))
			return true;
		if (CURRENT_WORKITEM_OFFERED.equals( pTokenName ))
			return true;
		if (CURRENT_WORKITEM_ALLOCATED.equals( pTokenName ))
			return true;
		if (CURRENT_WORKITEM_LABEL.equals( pTokenName ))
			return true;
		if (CURRENT_WORKITEM_DESCRIPTION.equals( pTokenName ))
			return true;
		if (CURRENT_WORKITEM_LINK.equals( pTokenName ))
			return true;
		if (PROCESS_LABEL.equals( pTokenName ))
			return true;
		if (PROCESS_DESCRIPTION.equals( pTokenName ))
			return true;
		if (CURRENT_STEP_DESCRIPTION.equals( pTokenName ))
			return true;
		if (CURRENT_STEP_LABEL.equals( pTokenName )) {
			return true;
		}
		return false;
	}

	/**
	 * Called from evaluate for built-in names. The user reference is used only for the work item
	 * link; an unrecognised name yields an empty string.
	 */
	private String resolveVariableValue( String pTokenName, UserReference pUserReference )
	{
		if (SYSTEM_TIME.equals( pTokenName ))
			return getSystemTime( );
		if (SYSTEM_DATE.equals( pTokenName ))
			return getSystemDate( );
		if ((PROCESS_LAST_COMMENTS.equals( pTokenName )) && (this.workItems != null))
			return getProcessLastComments( );
		if ((PROCESS_LAST_DECISIONS.equals( pTokenName )) && (this.workItems != null))
			return getProcessLastDecisions( );
		if (USER_LOGIN.equals( pTokenName ))
			return getUserLogin( );
		if (USER_FULLNAME.equals( pTokenName ))
			return getUserFullName( );
		if (CURRENT_WORKITEM_OFFERED.equals( pTokenName ))
			return getCurrentWorkItemOffered( );
		if (CURRENT_WORKITEM_ALLOCATED.equals( pTokenName ))
			return getCurrentWorkItemAllocated( );
		if (CURRENT_WORKITEM_LINK.equals( pTokenName ))
			return getCurrentWorkItemLink( pUserReference );
		if (CURRENT_WORKITEM_LABEL.equals( pTokenName ))
			return getCurrentWorkItemLabel( );
		if (CURRENT_WORKITEM_DESCRIPTION.equals( pTokenName ))
			return getCurrentWorkItemDescription( );
		if (PROCESS_LABEL.equals( pTokenName ))
			return getProcessLabel( );
		if (PROCESS_DESCRIPTION.equals( pTokenName ))
			return getProcessDescription( );
		if (CURRENT_STEP_LABEL.equals( pTokenName ))
			return getCurrentStepLabel( );
		if (CURRENT_STEP_DESCRIPTION.equals( pTokenName )) {
			return getCurrentStepDescription( );
		}
		return "";
	}

	/**
	 * Returns an empty string without a work item, or when called again while a label is already
	 * being computed.
	 */
	private String getCurrentWorkItemLabel( )
	{
		if ((this.workItem == null) || (this.workItemLabelDepth > 0)) {
			return "";
		}
		WorkflowDisplayPolicy wfdp = WorkflowDisplayPolicy.getInstance( this.displayPolicy );
		this.workItemLabelDepth += 1;
		String ret = wfdp.getWorkItemLabel( this.workItem, this );
		this.workItemLabelDepth -= 1;
		return ret;
	}

	/**
	 * The link is built for the user passed to evaluate, not for the user given to the
	 * constructor.
	 */
	private String getCurrentWorkItemLink( UserReference pUserReference )
	{
		if (this.workItem == null) {
			return "";
		}
		return this.workItem.getPermalink( pUserReference );
	}

	/**
	 * Delegates to the token, handing it the workflow display policy and this context; returns an
	 * empty string without a token.
	 */
	public String getMailPrefix( )
	{
		WorkflowDisplayPolicy wfdp = WorkflowDisplayPolicy.getInstance( this.displayPolicy );
		if (this.token == null) {
			return "";
		}
		return this.token.getMailPrefix( wfdp, this );
	}

	/**
	 * A record-access failure is logged with the token's primary key, and the label falls back to
	 * an empty string.
	 */
	private String getCurrentStepLabel( )
	{
		if (this.token == null) {
			return "";
		}
		try {
			WorkflowDisplayPolicy wfdp = WorkflowDisplayPolicy.getInstance( this.displayPolicy );
			return wfdp.getNodeLabel( this.token, this.token.getPNode( ), this );
		} catch (MdpRecordAccessException e) {
			new WorkflowError( WorkflowErrorMessages.get_Ebx_DataAccess_NotFound( decodedStrings[2], this.token.getPrimaryKey( ) ), decodedStrings[1], e ).log( );
		}
		return "";
	}

	/**
	 * Null labels from the display policy are turned into empty strings.
	 */
	private String getProcessLabel( )
	{
		if (this.token == null) {
			return "";
		}
		WorkflowDisplayPolicy wfdp = WorkflowDisplayPolicy.getInstance( this.displayPolicy );
		String s = wfdp.getProcessInstanceLabel( this.token.getProcessInstance( ) );
		if (s == null) {
			return "";
		}
		return s;
	}

	private String getProcessDescription( )
	{
		if (this.token == null) {
			return "";
		}
		WorkflowDisplayPolicy wfdp = WorkflowDisplayPolicy.getInstance( this.displayPolicy );
		String s = wfdp.getProcessInstanceDescription( this.token.getProcessInstance( ) );
		if (s == null) {
			return "";
		}
		return s;
	}

	/**
	 * Handles failure the same way as getCurrentStepLabel.
	 */
	private String getCurrentStepDescription( )
	{
		if (this.token == null) {
			return "";
		}
		try {
			WorkflowDisplayPolicy wfdp = WorkflowDisplayPolicy.getInstance( this.displayPolicy );
			return wfdp.getNodeDescription( this.token, this.token.getPNode( ), this );
		} catch (MdpRecordAccessException e) {
			new WorkflowError( WorkflowErrorMessages.get_Ebx_DataAccess_NotFound( decodedStrings[2], this.token.getPrimaryKey( ) ), decodedStrings[1], e ).log( );
		}
		return "";
	}

	/**
	 * Uses its own counter, separate from the label's, so a description can still include the work
	 * item label once, and the other way round.
	 */
	private String getCurrentWorkItemDescription( )
	{
		if ((this.workItem == null) || (this.workItemDescriptionDepth > 0)) {
			return "";
		}
		WorkflowDisplayPolicy wfdp = WorkflowDisplayPolicy.getInstance( this.displayPolicy );
		this.workItemDescriptionDepth += 1;
		String ret = wfdp.getWorkItemDescription( this.workItem, this );
		this.workItemDescriptionDepth -= 1;
		return ret;
	}

	/**
	 * Only a user profile is formatted, with salutation; any other allocated profile gives an
	 * empty string.
	 */
	private String getCurrentWorkItemAllocated( )
	{
		if (this.workItem == null) {
			return "";
		}
		Profile pall = this.workItem.getAllocatedTo( );
		if (pall == null) {
			return "";
		}
		if (pall.isUserReference( )) {
			return this.displayPolicy.formatUserWithSalutation( (UserReference)pall );
		}
		return "";
	}

	private String getUserFullName( )
	{
		if (this.userReference == null) {
			return "";
		}
		return this.displayPolicy.formatUserWithSalutation( this.userReference );
	}

	private String getUserLogin( )
	{
		if (this.userReference == null) {
			return "";
		}
		return this.userReference.getUserId( );
	}

	/**
	 * The reverse of getCurrentWorkItemAllocated: a user profile gives an empty string and any
	 * other profile gives its label.
	 */
	private String getCurrentWorkItemOffered( )
	{
		if (this.workItem == null) {
			return "";
		}
		Profile pall = this.workItem.getOfferedTo( );
		if (pall == null) {
			return "";
		}
		if (pall.isUserReference( )) {
			return "";
		}
		return pall.getLabel( );
	}

	/**
	 * The locale comes from the display policy; the module falls back to the root module when none
	 * was given.
	 */
	private FormattingPolicy getFormattingPolicy( )
	{
		Locale loc = this.displayPolicy.getDefaultLocale( );
		FormattingPolicy fp;
		if (this.module == null)
			fp = ModuleName.ROOT_NAME.resolve( ).getFrontEndFormattingPolicy( loc );
		else {
			fp = this.module.getFrontEndFormattingPolicy( loc );
		}
		return fp;
	}

	/**
	 * Formats the current moment at call time, so two evaluations can differ.
	 */
	private String getSystemDate( )
	{
		FormattingPolicy fp = getFormattingPolicy( );
		return fp.getDateFormat( ).format( new Date( ), SimpleContext.getVoidSingleton( ) );
	}

	private String getSystemTime( )
	{
		FormattingPolicy fp = getFormattingPolicy( );
		return fp.getTimeFormat( ).format( new Date( ), SimpleContext.getVoidSingleton( ) );
	}

	/**
	 * Writes one entry per work item with a non-empty comment: the formatted user, the separator
	 * in decodedStrings[0], then the comment. Newlines go only between entries, so there is no
	 * trailing newline.
	 */
	private String getProcessLastComments( )
	{
		if ((this.workItems == null) || (this.workItems.isEmpty( )))
		{
			return "";
		}
		boolean appended = false;
		StringBuffer sb = new StringBuffer( "" );
		int i = 0; for (int size = this.workItems.size( ); i < size; i++) {
			UserTask.WorkItem wi = (UserTask.WorkItem)this.workItems.get( i );
			String comment = wi.getComment( );
			if ((comment == null) || (comment.length( ) <= 0)) continue;
			if (appended) sb.append( "\n" );
			sb.append( wi.getUserReference( ).format( ) ).append( decodedStrings[0] ).append( comment );
			appended = true;
		}

		return sb.toString( );
	}

	/**
	 * Each item gets the accepted, refused or no-decision message, in that order of checks. Unlike
	 * the comments, every entry ends with a newline, including the last one. The user here is
	 * formatted through the display policy.
	 */
	private String getProcessLastDecisions( )
	{
		if ((this.workItems == null) || (this.workItems.isEmpty( ))) {
			return "";
		}
		String label = null;
		DisplayPolicyImpl policy = this.displayPolicy;
		boolean appended = false;
		StringBuffer sb = new StringBuffer( );
		int i = 0; for (int size = this.workItems.size( ); i < size; i++) {
			UserTask.WorkItem wi = (UserTask.WorkItem)this.workItems.get( i );
			if (wi.isAccepted( )) {
				label = policy.formatUserMessage( WorkflowMessages.get_Workflow_Language_Decision_Label_Accepted( ) ); } else {
				if (wi.isRejected( )) {
					label = policy.formatUserMessage( WorkflowMessages.get_Workflow_Language_Decision_Label_Refused( ) );
				} else {
					label = policy.formatUserMessage( WorkflowMessages.get_Workflow_Language_Decision_Label_NoDecision( ) );
				}
			}
			if ((label == null) || (label.length( ) <= 0)) continue;
			appended = true;
			sb.append( policy.formatProfile( wi.getUserReference( ) ) ).append( decodedStrings[0] ).append( label ).append( "\n" );
		}

		if (appended) {
			return sb.toString( );
		}

		return "";
	}

	/**
	 * Opening placeholder marker used by evaluate, containsVariable and findClosingBraceIndex.
	 */
	public static final String LEFT_BRACE = xorToString( xorToCharArray( "" ) );

	/**
	 * Closing marker located by findClosingBraceIndex and skipped over by evaluate.
	 */
	public static final String RIGHT_BRACE = "";

	/**
	 * Index 0 is the separator between user and text; indices 1 and 2 go to WorkflowError; indices
	 * 3 and 4 surround the name in the undefined-variable log. The array must be declared before
	 * the static block that fills it.
	 */
	private static String[] decodedStrings = new String[5];

	// First step of decoding the obfuscated string constants.
	private static char[] xorToCharArray( String encoded )
	{
		// A one-character input has that character XORed with 0x44; longer inputs pass through
		// unchanged to xorToString.
		char[] chars = encoded.toCharArray( ); if (chars.length < 2) chars[0] = ((char)(chars[0] ^ 0x44)); return chars;
	}

	// Second step of decoding: XORs each character with a key cycling over five values.
	private static String xorToString( char[] encoded )
	{
		// Works in place on the given array, choosing the key by position modulo 5. For example,
		// index 7 gives 7 % 5 = 2 and key 24. Interning makes equal results share one instance.
		char[] chars = encoded; int j = chars.length;
		for (int i = 0; i < j; i++) {
			switch (i % 5) {
			case 0:
				chars[i] = ((char)(chars[i] ^ 51));
				break;
			case 1:
				chars[i] = ((char)(chars[i] ^ 100));
				break;
			case 2:
				chars[i] = ((char)(chars[i] ^ 24));
				break;
			case 3:
				chars[i] = ((char)(chars[i] ^ 19));
				break;
			default:
				chars[i] = ((char)(chars[i] ^ 0x44));
			}

		}

		return new String( chars ).intern( );
	}

	/**
	 * Runs at class initialization, after the array above has been created.
	 */
	static
	{
		decodedStrings[0] = xorToString( xorToCharArray( "" ) );

		decodedStrings[1] = xorToString( xorToCharArray( "" ) );

		decodedStrings[2] = xorToString( xorToCharArray( "" ) );

		decodedStrings[3] = xorToString( xorToCharArray( "" ) );

		decodedStrings[4] = xorToString( xorToCharArray( "" ) );
	}
}
