/*
 * Chooses a procedure for delete, detach, attach and move operations according to the association
 * kind. Link-table associations get procedures built around the SncAssociationLinkTable. Inverse
 * table-reference associations get procedures that take the inverse link, except delete, which
 * takes only the occurrences. Any other kind yields null, so callers must handle a null result.
 * executeMoveRequest serves link-table moves by finding the link row that joins a source record to
 * a target record.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SortedCollections;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.RequestHelper;
import com.daldador.adaptation.xpath.filters.TableReferenceFilter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.Procedure;

import java.util.Set;

/**
 * Factories of procedures for association links.<br>
 */
public final class SncAssociationProcedureUtils
{

	/** 
	 * delete Procedure for the different type of link.<br>
	 *  This Method verify the type of Link received, create the correct procedure,
	 *  finally return the procedure to call.
	 */
	public static final Procedure getDeleteProcedure(AssociationLink link, CfOccurrence[] cfos, CfOccurrence currentOccurrence, DisplayPolicy displayPolicy)
	{
		// Null stays the result for a link that is neither a link table nor an inverse table
		// reference.
		Procedure linkTableBasedProcedure=null;
		if(link.isLinkTable())
		{
			// The cast assumes that a link answering true to isLinkTable is an
			// SncAssociationLinkTable; any other class would raise ClassCastException here.
			SncAssociationLinkTable linkTable=(SncAssociationLinkTable)link;
			linkTableBasedProcedure = createDeleteLinkTableProcedure(cfos, currentOccurrence, linkTable, displayPolicy);
		}
		else
		{
			if(link.isTableRefInverse())
			{
				// The inverse delete procedure receives only the occurrences and the display
				// policy, not the link itself.
				linkTableBasedProcedure = createDeleteInverseProcedure(cfos, currentOccurrence, displayPolicy);
			}
		}
		return linkTableBasedProcedure;
	}

	private final static Procedure createDeleteLinkTableProcedure(CfOccurrence[] cfos, CfOccurrence currentOccurrence, SncAssociationLinkTable linkTable, DisplayPolicy displayPolicy)
	{
		return new DeleteLinkOccurrencesProcedure(cfos, currentOccurrence, linkTable, displayPolicy);
	}

	private final static Procedure createDeleteInverseProcedure(CfOccurrence[] cfos, CfOccurrence currentOccurrence, DisplayPolicy displayPolicy)
	{
		return new DeleteSourceOccurrencesProcedure(cfos, currentOccurrence, displayPolicy);
	}

	/** 
	 * Detach-Procedure factory for the different type of link.<br>
	 *  This Method verify the type of Link received, create the correct procedure,
	 *  finally return the procedure to call.
	 */
	public static final Procedure getDetachProcedure(AssociationLink link, CfOccurrence[] cfos, CfOccurrence currentOccurrence, DisplayPolicy displayPolicy)
	{
		Procedure linkTableBasedProcedure=null;
		if(link.isLinkTable())
		{
			SncAssociationLinkTable linkTable=(SncAssociationLinkTable)link;
			linkTableBasedProcedure = createDetachLinkTableProcedure(cfos, currentOccurrence, linkTable, displayPolicy);
		}
		else
		{
			if(link.isTableRefInverse())
			{
				SncAssociationTableRefInverse tableRefInverse=(SncAssociationTableRefInverse)link;
				// Unlike the delete case, the current occurrence is not passed to the inverse
				// detach procedure.
				linkTableBasedProcedure = createDetachInverseProcedure(cfos, tableRefInverse, displayPolicy);
			}
		}

		return linkTableBasedProcedure;
	}

	/** 
	 * Attach-Procedure factory for the different type of link.<br>
	 *  Create the correct procedure, finally return the procedure to call.
	 */
	public static final Procedure getAttachProcedure(AssociationLink link, CfOccurrence[] cfos, CfOccurrence currentOccurrence, DisplayPolicy displayPolicy)
	{
		Procedure linkTableBasedProcedure=null;
		if(link.isLinkTable())
		{
			// The link-table attach procedure gets no display policy.
			linkTableBasedProcedure = createAttachLinkTableProcedure(cfos, currentOccurrence, link);
		}
		else
		{
			if(link.isTableRefInverse())
			{
				linkTableBasedProcedure = createAttachInverseProcedure(cfos, currentOccurrence, (SncAssociationTableRefInverse)link, displayPolicy);
			}
		}

		return linkTableBasedProcedure;
	}


	private final static Procedure createDetachLinkTableProcedure(CfOccurrence[] cfos, CfOccurrence currentOccurrence, SncAssociationLinkTable linkTable, DisplayPolicy displayPolicy)
	{
		return new LinkTableDetachProcedure(cfos, currentOccurrence, linkTable, displayPolicy);
	}

	private final static Procedure createDetachInverseProcedure(CfOccurrence[] cfos, SncAssociationTableRefInverse linkTable, DisplayPolicy displayPolicy)
	{
		return new DetachOccurrencesProcedure(cfos, linkTable, displayPolicy);
	}

	private final static Procedure createAttachLinkTableProcedure(CfOccurrence[] cfos, CfOccurrence currentOccurrence, AssociationLink link)
	{
		// Repeats the caller's test so that the cast below cannot fail when this helper is called
		// with another link kind.
		if(!link.isLinkTable())
		{
			return null;
		}
		return new CreateLinkOccurrencesProcedure(cfos, currentOccurrence, (SncAssociationLinkTable)link);
	}

	private final static Procedure createAttachInverseProcedure(CfOccurrence[] cfos, CfOccurrence currentOccurrence, SncAssociationTableRefInverse inverse,DisplayPolicy dp)
	{
		return new AttachOccurrencesProcedure(cfos, currentOccurrence, inverse, dp);
	}


	/**
	 * Factory to create the appropriate move procedure
	 * for a link table or an inverse table ref. <br>
	 */
	public static final Procedure getMoveProcedure(AssociationLink association,CfOccurrence[] cfos,CfOccurrence source,CfOccurrence target,DisplayPolicy dp)
	{
		Procedure linkTableBasedProcedure=null;
		if(association.isLinkTable())
		{
			linkTableBasedProcedure = createMoveLinkTableProcedure(cfos, source, target, (SncAssociationLinkTable)association);
		}
		else
		{
			if(association.isTableRefInverse())
			{
				// For inverse table references a move reuses the attach procedure with the source
				// occurrence only; the target occurrence goes unused.
				linkTableBasedProcedure=createMoveInverseProcedure(cfos, source, (SncAssociationTableRefInverse)association,dp);
			}
		}
		return linkTableBasedProcedure;
	}


	private final static Procedure createMoveLinkTableProcedure(CfOccurrence[] cfos, CfOccurrence source, CfOccurrence target, SncAssociationLinkTable linkTable)
	{
		return new LinkTableMoveProcedure(cfos, source, target, linkTable);
	}

	private final static Procedure createMoveInverseProcedure(CfOccurrence[] cfos,CfOccurrence source,SncAssociationTableRefInverse tableref,DisplayPolicy dp)
	{
		return new AttachOccurrencesProcedure(cfos, source, tableref, dp);
	}

	/**
	 * Finds the link-table row whose source field refers to the source's key and whose target
	 * field refers to the target's key, by chaining the two reference filters with PipeFilter.
	 * Returns the first matching row, or null when none matches.
	 */
	protected final static Adaptation executeMoveRequest(CfOccurrence source,CfOccurrence target, AdaptationTable table,SncAssociationLinkTable linkTable)
	{
		boolean useContainerTable = SncAssociationAbstractImpl.useContainerTable;
		TNode otherTNode=linkTable.getFieldToTargetNode();
		TNode currentTNode=linkTable.getFieldToSourceNode();

		// source
		Set<Object> sourcePrimaryKeys=SortedCollections.createSortedSetForNode(currentTNode);
		sourcePrimaryKeys.add(source.getIccRecordKey());
		TableReferenceFilter sourceFilter=RequestHelper.buildTableReferenceFilter(sourcePrimaryKeys, currentTNode);

		// target
		Set<Object> targetPrimaryKeys=SortedCollections.createSortedSetForNode(otherTNode);
		targetPrimaryKeys.add(target.getIccRecordKey());
		TableReferenceFilter targetFilter=RequestHelper.buildTableReferenceFilter(targetPrimaryKeys, otherTNode);

		Request moveReq=table.createRequest();
		moveReq.setSpecificFilter(PipeFilter.createFilter(sourceFilter, targetFilter));

		RequestResult result=moveReq.execute();
		Adaptation movedAdaptation=null;
		// The result is closed in finally so it is released even if reading the first row throws.
		try
		{
			movedAdaptation=result.nextAdaptation();
		}
		finally
		{
			result.close();
		}
		// With container tables in use, each call increments the shared static counter, whether or
		// not a row was found.
		if (useContainerTable)
		{
			MdpEntityOnOccurrence.counter += 1;
		}
		return movedAdaptation;
	}
}
