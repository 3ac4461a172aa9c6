/*
 * Holds the history data of one work item: its comment and the comment's last-modification date,
 * state and decision strings, the component invocation, an index, an optional specific label, and
 * the offered-to, allocated-to and primary-key strings. Every field is a plain value read and
 * written through accessors, and getSpecificLabelAsUserMessage is the only derived view.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.Label;
import com.valbenia.workflow.impl.definition.WfbComponentInvocation;

import java.util.Date;

public final class WfiHistoryWorkItem {
	private String comment;
	/**
	 * The Date passed to the setter is kept by reference, as is the one returned by the getter.
	 */
	private Date commentLastModificationDate;
	private String workItemState;
	private String mdmComponentDecision;
	private WfbComponentInvocation interaction;
	/**
	 * Stays 0 until setItemIndex is called.
	 */
	private int itemIndex;
	private Label specificLabel;
    private String offeredTo;
    private String allocatedTo;
    private String primaryKey;
    
	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public Date getCommentLastModificationDate()
	{
		return commentLastModificationDate;
	}

	public void setCommentLastModificationDate(Date commentLastModificationDate)
	{
		this.commentLastModificationDate = commentLastModificationDate;
	}

	public String getWorkItemState()
	{
		return workItemState;
	}

	public void setWorkItemState(String workItemState)
	{
		this.workItemState = workItemState;
	}

	public String getMdmComponentDecision()
	{
		return mdmComponentDecision;
	}

	public void setMdmComponentDecision(String mdmComponentDecision)
	{
		this.mdmComponentDecision = mdmComponentDecision;
	}

	public WfbComponentInvocation getInteraction()
	{
		return interaction;
	}

	public void setInteraction(WfbComponentInvocation interaction)
	{
		this.interaction = interaction;
	}

	public int getItemIndex()
	{
		return itemIndex;
	}

	public void setItemIndex(int i)
	{
		itemIndex = i;
	}

	public Label getSpecificLabel()
	{
		return specificLabel;
	}

	/**
	 * Reads through getSpecificLabel rather than the field, and returns null when no label is set,
	 * so callers get either null or the label's user message without checking the label
	 * themselves.
	 */
	public UserMessage getSpecificLabelAsUserMessage()
	{
		Label specificLabel = getSpecificLabel();
		if (specificLabel == null)
			return null;
		else
			return specificLabel.getLabelAsUserMessage();
	}

	public void setSpecificLabel(Label specificLabel)
	{
		this.specificLabel = specificLabel;
	}

	public final String getOfferedTo()
	{
		return offeredTo;
	}

	public final void setOfferedTo(String offeredTo)
	{
		this.offeredTo = offeredTo;
	}

	public final String getAllocatedTo()
	{
		return allocatedTo;
	}

	public final void setAllocatedTo(String allocatedTo)
	{
		this.allocatedTo = allocatedTo;
	}

	public final String getPrimaryKey()
	{
		return primaryKey;
	}

	public final void setPrimaryKey(String primaryKey)
	{
		this.primaryKey = primaryKey;
	}
}
