/*
 * Serves a workflow page that removes entries from the execution history table, choosing by the
 * request command between rendering a selection form and doing the deletion. The form path gathers
 * completed top-level process instances named in history rows, sorts them by last update, and
 * writes client scripts, one block of markup per instance and submit buttons for two clean modes.
 * The deletion path reads a mode parameter and passes either a parsed reference date or a list of
 * process instance keys to the history helper, then shows the count it returns. Markup, script
 * text and parameter names come from the STRINGS array that the static initializer fills once at
 * class load, so every method relies on that initializer having run.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.execution.WfiHistoryHelper;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * A new instance is built for each HTTP request, and the request is the only state it is given.
 */
final class CleanHistoryService2 extends WfiAbstractService
{

	  // ~ Constructors
	  // ----------------------------------------------------------------------------------------------------

	  public CleanHistoryService2(HttpServletRequest request)
	  {
	    // The request goes to the base class, whose inherited getters supply the command and
	    // parameter values read below.
	    super(request);
	  }

	  // ~ Methods
	  // -------------------------------------------------------------------------------------------------------

	  @Override
	  public void handleResponse() throws IOException
	  {      
	    // The constant is on the left, so a null command does not throw. A command matching
	    // neither constant writes nothing.
	    if (STRINGS[91].equals(this.getCommand()))
	    {
	      renderCleanHistoryForm();
	    }
	    else if (STRINGS[90].equals(this.getCommand()))
	    {
	      cleanHistory();
	    }
	  }

	  protected void cleanHistory() throws IOException
	  {
		  // A mode matching neither constant, null included, skips both branches and leaves count
		  // at 0, so the success message is still written, showing 0.
		  String mode = this.getParameterValue(STRINGS[85]);
		  
		  int count = 0;
		  try {
			  WfiHistoryHelper helper = getRepository2().getHistoryHelper();
			  if (STRINGS[86].equals(mode))
			  {
			      String refDateStr = this.getParameterValue(STRINGS[89]);
			      // The text is parsed with the same XsFormats formatter that writes each row's
			      // date in renderCleanHistoryForm, so a date chosen from the form round-trips.
			      Date refDate = XsFormats.SINGLETON.parseDateTime(refDateStr);
			      count = helper.cleanHistoryTable(refDate);
			  }
			  else if (STRINGS[88].equals(mode))
			  {
				  // Each submitted value is a row key written as rowPK.format() in the form;
				  // parsing and formatting it again hands the helper keys in PrimaryKey's own text
				  // form.
				  String[] piks = this.getParameterValues(STRINGS[84]);
				  // The list is sized to the number of submitted values, one key per value.
				  List<String> keys = new ArrayList<String>(piks.length);
				  for (int i = 0; i < piks.length; i++) 
				  {
					  keys.add(PrimaryKey.parseString(piks[i]).format());
				  }
				  count = helper.cleanHistoryTable(keys);
			  }
		  } catch (OperationException e) {
				// An OperationException from either helper call is logged and turned into a
				// failure message on the context, and the early return keeps the success output
				// from being written.
				WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),
						STRINGS[87], e);
				error.log();
				this.getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Fail());
				return;
		  }
		  
		  // Only reached when the helper calls finished. The count is converted to text for the
		  // localized success message.
		  this.startWorkspaceWithMargin();
		  this.writer.add(WorkflowMessages.get_Workflow_Services_CleanHistory_Success(String.valueOf(count)));
		  this.endWorkspaceWithMargin();   
	  }

	  protected void renderCleanHistoryForm() throws IOException
	  {
	    // Scripts are written first, so they are emitted even when the list below turns out empty
	    // and no form follows.
	    this.addScripts();

	    List<WfiProcessInstance> processInstances = new ArrayList<WfiProcessInstance>();
	    // collectProcessInstances clears the list before filling it and returns it sorted by
	    // ascending last update.
	    this.collectProcessInstances(processInstances);

	    // With no completed top-level instance in the history, a warning replaces the form and no
	    // buttons are rendered.
	    if (processInstances.isEmpty())
	    {
	      this.startWorkspaceWithMargin();
	      this.addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_CleanHistory_NoProcessInstance(), Severity.WARNING);
	      this.endWorkspaceWithMargin();
	      return;
	    }

	    this.writer.add(STRINGS[96]).add(STRINGS[118]).add(STRINGS[129]);
	    
	    // The form posts to an included resource URL, with a cancel button and one submit button
	    // for each clean mode handled in cleanHistory.
	    UIFormSpec buttonSpec = new UIFormSpec();
	    buttonSpec.setURLForAction(this.getIncludedResourceURL(STRINGS[109]));

	    buttonSpec.addActionBackInBottomBar(this.getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
	    buttonSpec.addActionForwardInBottomBar(new UIButtonSpecSubmit(WorkflowMessages.get_Workflow_Services_CleanHistory_Button_CleanFromProcessInstance(),
	        STRINGS[136], STRINGS[132]));
	    buttonSpec.addActionForwardInBottomBar(new UIButtonSpecSubmit(WorkflowMessages.get_Workflow_Services_CleanHistory_Button_CleanFromReferenceDate(),
	        STRINGS[102], STRINGS[101]));
	    // A named script function is called before the form is submitted.
	    buttonSpec.setJsFnNameToCallBeforeSubmit(STRINGS[133]);
	    
	    this.writer.startForm(buttonSpec);

	    this.writer.add(STRINGS[95]).add(STRINGS[92]).add(STRINGS[117]).add(STRINGS[142]).add_cr(STRINGS[137]);
	    this.writer.add(STRINGS[94]).add(STRINGS[127]).add(STRINGS[107]).add(STRINGS[104]).add_cr(STRINGS[103]);
	    this.addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_CleanHistory_Infos_FromProcessInstances_DataWorkflow(), Severity.INFO);
	    this.addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_CleanHistory_Infos_FromProcessInstances_ReferenceDate(), Severity.INFO);

	    this.writer.add(STRINGS[116]).add(WorkflowMessages.get_Workflow_Services_CleanHistory_Subtitle_FromProcessInstance()).add_cr(STRINGS[122]);

	    this.writer.add(STRINGS[125]).add(STRINGS[130]).add(" ").add(STRINGS[93]).add_cr(STRINGS[126]);
	    
	    this.writer.add_cr(STRINGS[112]);
	    this.writer.add(STRINGS[105]).add(STRINGS[106]).add_cr(STRINGS[119]);
	    this.writer.add(STRINGS[98]).add(WorkflowMessages.get_Workflow_Services_CleanHistory_ProcessInstance()).add_cr(STRINGS[123]);
	    this.writer.add(STRINGS[108]).add(WorkflowMessages.get_Workflow_Services_CleanHistory_LastUpdate()).add_cr(STRINGS[140]);
	    
	    // The loop writes one block per instance in the list's order, which is oldest last update
	    // first.
	    for (WfiProcessInstance processInstance : processInstances) {
	    	PrimaryKey rowPK = processInstance.getPrimaryKey();
		    // The visible title joins the process publication name and the instance key id.
		    String processName = processInstance.getProcessPublication().getName();
		    String pi = processName + "" + processInstance.getProcessInstanceKey().getId();
		    String title = pi;
		    Date lastUpdate = processInstance.getLastUpdate();
		    // The displayed date uses the builder's formatting policy for the user, while the
		    // value written further down uses XsFormats so that cleanHistory can parse it.
		    String lastUpdateStr = this.getBuilder().getFormattingPolicy().getDateTimeFormat().format(lastUpdate, SimpleContext.getVoidSingleton());

		    this.writer.add_cr(STRINGS[114]);
		    this.writer.add_cr(STRINGS[134]);
		    // The row key text is written into the markup several times per row. These are the
		    // values that cleanHistory reads back with PrimaryKey.parseString.
		    this.writer.add(STRINGS[110]).add(STRINGS[124]).add(STRINGS[139]).add(rowPK.format()).add_cr(STRINGS[121]);
		    this.writer.add_cr(STRINGS[111]);
		    this.writer.add_cr(STRINGS[97]);
		    this.writer.add_cr(title);
		    this.writer.add_cr(STRINGS[115]);
		    this.writer.add(STRINGS[113]).add(rowPK.format()).add(STRINGS[99]);
		    this.writer.add_cr(lastUpdateStr);
		    // The machine-readable date matches what parseDateTime expects in cleanHistory's
		    // reference date branch.
		    this.writer.add(STRINGS[120]).add(rowPK.format()).add(STRINGS[128]).add(XsFormats.SINGLETON.formatDateTime(lastUpdate));
		    this.writer.add(STRINGS[100]).add(WorkflowMessages.get_Workflow_Services_CleanHistory_Button_SelectAsReferenceDate()).add(STRINGS[138]);
		    
		    this.writer.add_cr(STRINGS[131]);
		}
	    // The closing markup is written after the loop, before the form ends.
	    this.writer.add_cr(STRINGS[141]);
	    
	    this.writer.endForm();
	    // This trailing markup is written after the form is closed.
	    this.writer.add(STRINGS[135]);
	  }

	  protected void addScripts()
	  {
		  
		  // The writer receives the script fragments in the order given, so this order is the
		  // order of the emitted script; several calls chain more than one fragment.
		  this.writer.addJS(STRINGS[47]);
		  this.writer.addJS(STRINGS[19]);
	    this.writer.addJS(STRINGS[66]);
	    this.writer.addJS(STRINGS[35]);
	    this.writer.addJS(STRINGS[24]);
	    this.writer.addJS(STRINGS[48]);
	    this.writer.addJS(STRINGS[77]);
	    this.writer.addJS(STRINGS[67]);
	    this.writer.addJS(STRINGS[14]);
	    this.writer.addJS(STRINGS[31]);
	    this.writer.addJS(STRINGS[73]);
	    this.writer.addJS(STRINGS[18]);
	    this.writer.addJS(STRINGS[53]);
	    this.writer.addJS(STRINGS[45]);
	    this.writer.addJS(STRINGS[71]);
	    this.writer.addJS(STRINGS[1]);
	    this.writer.addJS(STRINGS[55]).addJS(STRINGS[72]).addJS(STRINGS[65]);
	    this.writer.addJS(STRINGS[79]);
	    this.writer.addJS(STRINGS[49]);
		  this.writer.addJS(STRINGS[7]);
		  this.writer.addJS(STRINGS[5]).addJS(STRINGS[40]).addJS(STRINGS[51]);
		  this.writer.addJS(STRINGS[76]);
	    this.writer.addJS(STRINGS[52]);
	    this.writer.addJS(STRINGS[4]);
	    this.writer.addJS(STRINGS[25]);
	    this.writer.addJS(STRINGS[56]);
	    this.writer.addJS(STRINGS[83]);
	    this.writer.addJS(STRINGS[69]);
	    this.writer.addJS(STRINGS[27]);
	    this.writer.addJS(STRINGS[78]);
		  this.writer.addJS(STRINGS[21]);
		  this.writer.addJS(STRINGS[6]);

		  // The localized alert text has its double quotes replaced by single quotes, and then
		  // each single quote is escaped, so it can sit inside a quoted literal between two script
		  // fragments.
		  this.writer.addJS(
		      STRINGS[62]
		      + TextUtils.escapeSingleQuote(TextUtils.replaceDoubleQuoteBySingleQuote(formatUserMessage(WorkflowMessages.get_Workflow_Services_CleanHistory_Alert_NoReferenceDate())))
		      + STRINGS[42]);

	    this.writer.addJS(STRINGS[80]);
	    this.writer.addJS(STRINGS[64]);

	    this.writer.addJS(STRINGS[22]);
	    this.writer.addJS(STRINGS[54]);
	    this.writer.addJS(STRINGS[29]);
	    this.writer.addJS(STRINGS[34]);
	    this.writer.addJS(STRINGS[33]);
	    this.writer.addJS(STRINGS[28]);
	    this.writer.addJS(STRINGS[13]);
	    this.writer.addJS(STRINGS[26]);

	    this.writer.addJS(STRINGS[74]);

	    // For this alert the message only has its double quotes replaced by single quotes. No
	    // single quotes are escaped here.
	    this.writer.addJS(
	        STRINGS[81]
	        + TextUtils.replaceDoubleQuoteBySingleQuote(formatUserMessage(WorkflowMessages.get_Workflow_Services_CleanHistory_Alert_NoProcessInstance()))
	        + STRINGS[75]);

	    this.writer.addJS(STRINGS[15]);
	    this.writer.addJS(STRINGS[12]);
	    this.writer.addJS(STRINGS[23]);
	    this.writer.addJS(STRINGS[46]);

	    this.writer.addJS(STRINGS[9]);
	    this.writer.addJS(STRINGS[50]);
	    this.writer.addJS(STRINGS[10]);
	    this.writer.addJS(STRINGS[8]);
	    this.writer.addJS(STRINGS[30]);
	    this.writer.addJS(STRINGS[36]);
	    this.writer.addJS(STRINGS[70]);
	    this.writer.addJS(STRINGS[37]);

	    this.writer.addJS(STRINGS[2]);
	    this.writer.addJS(STRINGS[44]);
	    this.writer.addJS(STRINGS[61]);
	    this.writer.addJS(STRINGS[68]);
	    this.writer.addJS(STRINGS[16]);
	    this.writer.addJS(STRINGS[38]);
	    this.writer.addJS(STRINGS[20]);
	    this.writer.addJS(STRINGS[0]);
	    this.writer.addJS(STRINGS[57]);
	    this.writer.addJS(STRINGS[63]);
	    this.writer.addJS(STRINGS[11]);
	    this.writer.addJS(STRINGS[32]);
	    this.writer.addJS(STRINGS[58]);
	    this.writer.addJS(STRINGS[82]);
	    this.writer.addJS(STRINGS[3]);
	    this.writer.addJS(STRINGS[43]);
	    this.writer.addJS(STRINGS[17]);
	    this.writer.addJS(STRINGS[60]);
	    this.writer.addJS(STRINGS[41]);
	    this.writer.addJS(STRINGS[59]);
	    this.writer.addJS(STRINGS[39]);
	  }
	  
	  /**
	   * Each history row names a process instance key. Only the first key that passes every filter
	   * is kept, and rows with keys already kept are skipped.
	   */
	  protected void collectProcessInstances(List<WfiProcessInstance> dest)
	  {
	    // Clearing first means the caller's list holds only the results of this call.
	    dest.clear();
	    Set<PrimaryKey> theKeys = new HashSet<PrimaryKey>();

	    Request request = this.getExecutionsReadContext().getTable(
	        WfiPaths._Execution_History.getPathInSchema()).createRequest();
	    RequestSortCriteria rSortCriteria = new RequestSortCriteria();
	    // Rows are read newest date first. The final sort below decides the order of dest, so this
	    // sort affects only the order in which rows are visited.
	    rSortCriteria.add(WfiPaths._Execution_History._Date, false);
	    request.setSortCriteria(rSortCriteria);

	    // The result is closed in the finally block, even when building an instance throws.
	    RequestResult result = request.execute();
	    try
	    {
	      // The loop has no condition of its own. It ends only when nextAdaptation returns null.
	      for (Adaptation field = result.nextAdaptation();; field = result.nextAdaptation())
	      {
	        if (field == null)
	          break;

	        PrimaryKey key = PrimaryKey.parseString(field.getString(WfiPaths._Execution_History._Process));
	        if (theKeys.contains(key))
	        {
	          continue;
	        }

	        // A key is added to theKeys only after it passes all filters, so a rejected key is
	        // built and checked again for each later row that names it.
	        WfiProcessInstance processInstance =
	            this.getRepository2().getProcessInstanceHelper().newProcessInstanceForKey(key);
	        if (processInstance == null)
	          continue;

	        if (processInstance.isSubWorkflow())
	          continue;

	        // Only instances whose state reports completed are offered for cleaning.
	        if (!processInstance.getState()
	            .isCompleted())
	          continue;

	        dest.add(processInstance);
	        theKeys.add(key);
	      }
	    }
	    finally
	    {
	      result.close();
	    }
	    
	    // Sorting by ascending last update puts the least recently updated instance at the top of
	    // the form.
	    Collections.sort(dest, new LastUpdateComparator());
	  }

	  /**
	   * This is an indexed table of literal text. Indices up to 142 are read in this class, so it
	   * needs at least 143 entries.
	   */
	  private static final String STRINGS[];
	  protected static final String SERVICES_URL_PART;
	  protected static final String COMPONENT_URL_PART;
	  protected static final String FORM_ID;
	  protected static final String TABLE_ID;
	  protected static final String SCRIPT_PREFIX;
	  protected static final String SCRIPT_SUFFIX;
	  protected static final String COMMAND_NAME;

	  // First step of decoding an obfuscated string constant.
	  private static char[] toChars(String text)
	  {
	    // Only a one-character text is XORed here, with 0x28. Longer texts come back unchanged,
	    // and every character is then XORed again in decode.
	    char chars[] = text.toCharArray();
	    if (chars.length < 2)
	    {
	      chars[0] = (char)(chars[0] ^ 0x28);
	    }
	    return chars;
	  }

	  // Second step of decoding: XORs each character with a repeating 5-value key.
	  private static String decode(char chars[])
	  {
	    // The characters are changed in place in the array passed in, and the result is built from
	    // that array.
	    int j = chars.length;
	    
		int i = 0;
	    for (; i < j; i++)
	    {
	      char c = chars[i];

	      short key;
	      // The key is chosen by position modulo 5. For example, index 7 gives 7 % 5 = 2 and uses
	      // the third key, and index 10 wraps back to the first.
	      switch (i % 5)
	      {
	        case 0:
	          key = 21;
	          break;

	        case 1:
	          key = 79;
	          break;

	        case 2:
	          key = 38;
	          break;

	        case 3:
	          key = 120;
	          break;

	        default:
	          key = 40;
	          break;
	      }
	      short mask = key;
	      char decodedChar = (char)(c ^ mask);
	      chars[i] = decodedChar;
	    }

	    String decoded = new String(chars);
	    String result = decoded;
	    // Interning returns one shared instance for equal texts. The comparisons in this class
	    // still use equals.
	    String interned = result.intern();
	    return interned;
	  }

	  /**
	   * This runs once when the class is loaded, before any instance exists. It fills all 143
	   * STRINGS entries, 14 rows of ten plus three, along with the protected constants.
	   */
	  static
	  {
	    SCRIPT_PREFIX = decode(toChars(""));
	    SCRIPT_SUFFIX = decode(toChars(""));
	    SERVICES_URL_PART = decode(toChars(""));
	    COMPONENT_URL_PART = decode(toChars(""));
	    COMMAND_NAME = decode(toChars(""));
	    FORM_ID = decode(toChars(""));
	    TABLE_ID = decode(toChars(""));
	    STRINGS = (new String[] {
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
	        decode(toChars("")), decode(toChars("")), decode(toChars(""))
	      });
	  }
}
