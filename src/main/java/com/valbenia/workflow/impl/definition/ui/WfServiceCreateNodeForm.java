/*
 * Renders the form for adding a node below the current one. The form posts to an included resource
 * URL and offers Cancel and Submit buttons. A first mandatory row lists the five node types, each
 * pairing the type's formatted code with its localized label. A second mandatory row lists link
 * roles: it scans the links under the current node and offers IF_FALSE and IF_TRUE only when no
 * existing link already carries that role.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

final class WfServiceCreateNodeForm extends WfsAbstractService
{
  /**
   * Markup fragments and a resource key used while writing the form; the indexes are used out of
   * order, so each write has to keep the index it has.
   */
  static private final String[] strings={ xorToString(toCharArrayXor("")),
                                        xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
                                        xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
      xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
      xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
      xorToString(toCharArrayXor("")),
      xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
       xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
       xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
       xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
       xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),xorToString(toCharArrayXor("")),
       xorToString(toCharArrayXor("")),
       xorToString(toCharArrayXor("")),
       xorToString(toCharArrayXor("")),xorToString(toCharArrayXor(""))
      };

  public WfServiceCreateNodeForm(HttpServletRequest p_request)
  {
    super(p_request);
  }

	@Override
	public void handleResponse() throws IOException {
		//Form creation ****************************************************************************************
		UIFormSpec formSpec=new UIFormSpec();
		formSpec.setMarginForContent(true);
		formSpec.setURLForAction(getIncludedResourceURL(WfServiceCreateNodeForm.strings[9]));
		formSpec.addActionBackInBottomBar(getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
	   	formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Submit(), true));
	   	// The form is opened before any row and closed by endForm at the end, with rows nested
	   	// between matching start and end calls.
	   	writer.startForm(formSpec);

	    //Type
    writer.startTableFormRow();
	    UIFormLabelSpec labelSpec=new UIFormLabelSpec(WorkflowMessages.get_Workflow_Services_Common_Type());
	    
	    labelSpec.setMandatoryIndicator();
	    writer.startFormRow(labelSpec);
		// Pieces are written in sequence: for each type, surrounding markup, then the formatted
		// type value, then its localized label. The call order builds the markup, so reordering
		// calls changes the output.
		writer
          .add(WfServiceCreateNodeForm.strings[2])
          .add(WfServiceCreateNodeForm.strings[6])
          .add(WfServiceCreateNodeForm.strings[7])
          .add(WfServiceCreateNodeForm.strings[13])
          .add(WfServiceCreateNodeForm.strings[10])
          .add(WfServiceCreateNodeForm.strings[15])
          .add(WfsPNode.Type.USER.format())
          .add(WfServiceCreateNodeForm.strings[1])
          .add(WorkflowMessages.get_Workflow_Task_User())
          .add(WfServiceCreateNodeForm.strings[0])
          .add(WfServiceCreateNodeForm.strings[18])
          .add(WfsPNode.Type.SCRIPT.format())
          .add(WfServiceCreateNodeForm.strings[21])
          .add(WorkflowMessages.get_Workflow_Task_Script())
          .add(WfServiceCreateNodeForm.strings[24])
          .add(WfServiceCreateNodeForm.strings[11])
          .add(WfsPNode.Type.CONDITION.format())
          .add(WfServiceCreateNodeForm.strings[27])
          .add(WorkflowMessages.get_Workflow_Task_Condition())
          .add(WfServiceCreateNodeForm.strings[29])
          .add(WfServiceCreateNodeForm.strings[12])
          .add(WfsPNode.Type.WAITTASK.format())
          .add(WfServiceCreateNodeForm.strings[20])
          .add(WorkflowMessages.get_Workflow_Task_WaitTask())
          .add(WfServiceCreateNodeForm.strings[31])
          .add(WfServiceCreateNodeForm.strings[16])
          .add(WfsPNode.Type.SUB_WORKFLOWS_INVOCATION.format())
          .add(WfServiceCreateNodeForm.strings[8])
          .add(WorkflowMessages.get_Workflow_Task_SubWorkflowsInvocation())
          .add(WfServiceCreateNodeForm.strings[25])
          .add_cr(WfServiceCreateNodeForm.strings[26]);

       writer.endFormRow();
      UIFormLabelSpec labelSpecIf=new UIFormLabelSpec(WorkflowMessages.get_Workflow_Services_Common_Condition());
		labelSpecIf.setMandatoryIndicator();
		writer.startFormRow(labelSpecIf);
    // Opens the role choice; the empty piece sits between fixed fragments.
    writer.add(WfServiceCreateNodeForm.strings[28])
          .add(WfServiceCreateNodeForm.strings[32])
          .add(WfServiceCreateNodeForm.strings[23])
          .add(WfServiceCreateNodeForm.strings[3])
          .add("")
          .add(WfServiceCreateNodeForm.strings[17]);
    // The current node's sub-nodes come back as a result over link records; each record is read as
    // a link to inspect its role.
    RequestResult subNodesNav=getRepository2().getPNodeHelper().newPNodeForAdaptation(getContext().getCurrentHierarchyNode().getOccurrence()).getSubNodes();
  	Adaptation linkedNodeRecord=null;
  	boolean ifFalseFound=false;
  	boolean ifTrueFound=false;

		// The result is closed in finally so it is released even when reading a link fails.
		try
			{
			// nextAdaptation returns null at the end; with no links both flags stay false and both
			// roles are offered.
			while ((linkedNodeRecord=subNodesNav.nextAdaptation())!=null)
				{
				// The flags only ever move from false to true, so a single matching link is enough
				// to hide that role.
				if (getRepository2().getPLinkHelper().newPLinkForAdaptation(linkedNodeRecord).getRole().isIfFalse())
					ifFalseFound=true;
				if (getRepository2().getPLinkHelper().newPLinkForAdaptation(linkedNodeRecord).getRole().isIfTrue())
					{
					ifTrueFound=true;
					if (WfsAbstractService.singleItemFlag!=0)
						{
						MdpEntityOnOccurrence.flowCounter++;
						break;
						}
					}
				}
			}
		finally
			{subNodesNav.close();}
			try {
				// For example, a node that already has an IF_FALSE link but no IF_TRUE link is
				// offered only the IF_TRUE choice.
				if (!ifFalseFound)
					writer.add(WfServiceCreateNodeForm.strings[33])
	                .add(WfsPLink.Role.IF_FALSE.format())
	                .add(WfServiceCreateNodeForm.strings[22])
	                .add(WorkflowMessages.get_Workflow_Role_IfFalse())
	                .add_cr(WfServiceCreateNodeForm.strings[4]);
				} catch (RuntimeException e) {
				throw e;
				}
				try {
				if (!ifTrueFound)
					writer.add(WfServiceCreateNodeForm.strings[30])
	                .add(WfsPLink.Role.IF_TRUE.format())
	                .add(WfServiceCreateNodeForm.strings[5])
	                .add(WorkflowMessages.get_Workflow_Role_IfTrue())
	                .add_cr(WfServiceCreateNodeForm.strings[14]);
				} catch (RuntimeException e) {
				throw e;
				}
      // A closing fragment is written after the role choices, then the row, table row and form are
      // closed in the reverse of the order they were opened.
      writer.add_cr(WfServiceCreateNodeForm.strings[19]);
      writer.endFormRow();
		writer.endTableFormRow();
      writer.endForm();


	}
static private char[] toCharArrayXor(String src)
{
    char [] bytes= src.toCharArray();
    if (bytes.length < 2) {
        bytes[0] ^= 0x4c;
    }
    return bytes;
}
static private String xorToString(char[] crypted)
{
   for (int i = 0, n = crypted.length; i < n; i++) {
       switch(i%5) {
           case 0: crypted[i] = (char) (crypted[i]^0x4c); break;
           case 1: crypted[i] = (char) (crypted[i]^0x21); break;
           case 2: crypted[i] = (char) (crypted[i]^0xd); break;
           case 3: crypted[i] = (char) (crypted[i]^0x6b); break;
           default: crypted[i] = (char) (crypted[i]^0x4c); break;
       }
   }
   return (new String(crypted)).intern();
}
}
