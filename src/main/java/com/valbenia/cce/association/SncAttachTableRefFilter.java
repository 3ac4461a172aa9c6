/*
 * Acts as a table-reference filter set up from four strings (home, data set, association node
 * path, record key) that are parsed when set. setup walks repository, home, data set, association
 * node, its table and then the record, and keeps the association's source filter for that record.
 * accept delegates to that filter and rejects everything when setup has not run or any lookup step
 * failed.
 */
package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class SncAttachTableRefFilter implements TableRefFilter
{
	
	// filter may be null if error
	private AdaptationFilter filter;

	/**
	 * Decoded during class initialization with the XOR routine below.
	 */
	public static final String HOME = decodeString(toXorChars(""));
	public static final String DATA_SET = decodeString(toXorChars(""));
	public static final String ASSOCIATION_NODE_PATH = decodeString(toXorChars(""));
	public static final String RECORD = decodeString(toXorChars(""));
	
	private HomeKey homeKey;
	private AdaptationReference dataSetReference;
	private Path associationNodePath;
	private PrimaryKey recordKey;
	
	@Override
	public boolean accept(Adaptation adaptation, ValueContext context)
	{
		// A null filter, left by an unfinished setup, rejects every record.
		if (filter == null)
			return false;
		return filter.accept(adaptation);
	}

	@Override
	public void setup(TableRefFilterContext context)
	{
		TNode tNode = (TNode) context.getSchemaNode();
		
		// Each early return leaves the filter unchanged: null on first use, or an earlier result
		// if setup is called again.
		RepositoryImpl repository = tNode.getSchema().getSchemaCompiler().getTargetRepository();
		if (repository == null)
			return;

		AdaptationHome home = repository.lookupHome(this.homeKey);
		if (home == null)
			return;
		
		Adaptation dataSet = home.findAdaptationOrNull(this.dataSetReference);
		if (dataSet == null)
			return;

		// get "our" function descriptor
		TNode associationTNode = (TNode) dataSet.getSchemaNode().getNode(associationNodePath);
		if (associationTNode == null)
			return;
		
		// table for our association function
		SchemaNode tableNode = associationTNode.getTableNode();
		if (tableNode == null)
			return;
		AdaptationTable table =
			dataSet.getTable(
					tableNode.getPathInAdaptation());
		if (table == null)
			return;

		// current record
		Adaptation record = table.lookupAdaptationByPrimaryKey(this.recordKey);
		if (record == null)
			return;
		
		// The cast fails for any association link that is not a SncAssociationAbstractImpl.
		SncAssociationAbstractImpl assoFunction = (SncAssociationAbstractImpl) associationTNode.getAssociationLink();
		// This is the same call SncAssociationUIHelper.getAdaptationFilterForAttach makes.
		this.filter = assoFunction.getSourceFilterWithPredicate(record);		
	}
	
	public void setHome(String home)
	{
		this.homeKey = HomeKey.parse(home);
	}
	public void setDataSet(String dataSetName)
	{
		this.dataSetReference = AdaptationReference.forPersistentName(dataSetName);
	}
	public void setAssociationNodePath(String associationNodePathString)
	{
		this.associationNodePath = Path.parse(associationNodePathString);
	}
	public void setRecord(String recordKey)
	{
		this.recordKey = PrimaryKey.parseString(recordKey);
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
	{
		// No user documentation is provided.
		return null;
	}

	private static char[] toXorChars(String s)
	{
		char[] ret = s.toCharArray();
		// Arrays shorter than two chars have their first char XORed with 34; longer ones are
		// returned unchanged.
		if (ret.length < 2) ret[0] ^= 34;
		return ret;
	}

	private static String decodeString(char[] input)
	{
		char[] modifyInput = input;
		// Same scheme with keys by index mod 5 (0→96, 1→9, 2→4, 3→52, 4→34); for example index 3
		// uses 52.
		for (int i = 0, p = modifyInput.length; i < p; i++)
			modifyInput[i] ^= (((i % 5) == 0) ? 96
					: (((i % 5) == 1) ? 9
							: (((i % 5) == 2) ? 4
									: (((i % 5) == 3) ? 52
											: 34))));
		return new String(modifyInput).intern();
	}
}
