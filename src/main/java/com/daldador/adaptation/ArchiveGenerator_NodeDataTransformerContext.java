/*
 * Supplies the context object handed to a node's custom NodeDataTransformer during archive export.
 * transformValue passes the INHERIT marker through unchanged; other values go to
 * transformValue_noInherit, which looks up the node's transformer. When a transformer exists, the
 * record info and node are stored in mutable fields before transformOnExport is called with this
 * object, so the transformer's callbacks getCurrentSchemaNode and getValue read that stored state.
 * The content type, procedure context and D3 flag are fixed at construction, while the node and
 * record change with every transformed value.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ArchiveExportSpecBridge;
import com.valbenia.service.NodeDataTransformer;
import com.valbenia.service.NodeDataTransformerContext;
import com.valbenia.service.ProcedureContext;

public final class ArchiveGenerator_NodeDataTransformerContext implements NodeDataTransformerContext
{
	private final CfContentType _dataContentType;
	private final ProcedureContext _procedureContext;
	/**
	 * Set only by transformValue_noInherit, and only when a transformer exists, so getValue and
	 * getCurrentSchemaNode reflect the most recent transformation and are meant to be called from
	 * inside transformOnExport.
	 */
	private RecordManagementInfo _rmi;
	private TNode _currentNode;
	private final boolean _isD3;

	/**
	 * The D3 flag is resolved once from the export spec here, so isExportingForD3 does no lookup
	 * per value.
	 */
	protected ArchiveGenerator_NodeDataTransformerContext(CfContentType dataContentType,
			ArchiveExportContext exportContext)
	{
		this._dataContentType = dataContentType;
		this._procedureContext = exportContext.getProcedureContext();
		this._isD3 = ArchiveExportSpecBridge.isD3(exportContext.getExportSpec());
	}

	@Override
	public SchemaNode getCurrentSchemaNode()
	{
		return _currentNode;
	}

	@Override
	public Object getValue(SchemaNode node)
	{
		// The cast requires the node to be a TNode; any other SchemaNode implementation fails here
		// with a ClassCastException before the checks below.
		TNode tNode = (TNode) node;
		// check that node is terminal
		if(!node.isTerminalValue())
		{
			throw new UnsupportedOperationException(tNode.toStringId() + encodedStrings[1]);
		}
		if(node.isTerminalValueComputed())
		{
			throw new UnsupportedOperationException(tNode.toStringId() + encodedStrings[0]);
		}
		// Reads the raw value of the requested node from the record of the current transformation,
		// in the content type given at construction, so a transformer can look at sibling fields
		// of the value it is converting.
		return this._rmi.getRawValue(tNode, this._dataContentType);
	}

	@Override
	public boolean isExportingForD3()
	{
		return this._isD3;
	}

	@Override
	public ProcedureContext getProcedureContext()
	{
		return this._procedureContext;
	}

	protected Object transformValue(Object o, TNode node, RecordManagementInfo rmi)
	{
		// Identity comparison against the INHERIT marker: inherited values never reach a
		// transformer and come back as the same marker.
		if(VlnValueState.INHERIT == o)
			return VlnValueState.INHERIT;
		return this.transformValue_noInherit(o, node, rmi);
	}

	/**
	 * Calls the custom user data transformer, if there is one.
	 */
	public Object transformValue_noInherit(Object value, TNode node, RecordManagementInfo rmi)
	{
		// Without a transformer the value is returned as is and the context fields keep their
		// previous contents.
		NodeDataTransformer transformer = node.getNodeDataTransformer();
		if(transformer == null)
		{
			return value;
		}
		else
		{
			// Both fields must be assigned before transformOnExport, because the transformer may
			// call getValue or getCurrentSchemaNode during that call.
			this._rmi = rmi;
			this._currentNode = node;
			return transformer.transformOnExport(value, this);
		}
	}

	private static char[] stringToXorChars(String s)
	{
		char[] xorChars = s.toCharArray();
		if(xorChars.length < 2)
		{
			xorChars[0] ^= 0x6B;
		}
		return xorChars;
	}

	// decodes an obfuscated string constant with a five-key XOR cycle
	private static String xorCharsToString(char[] xorChars)
	{
		for(int c = 0, s; c<(s=xorChars.length) ; c++)
		{
			int toXor;

			switch(c%5)
			{
				case 0:
					toXor = 0x6D;
					break;
				case 1:
					toXor = 0x10;
					break;
				case 2:
					toXor = 0x77;
					break;
				case 3:
					toXor = 0x09;
					break;
				default:
					toXor = 0x6B;
					break;
			}
			xorChars[c] ^= toXor;
		}
		return new String(xorChars).intern();
	}
	private static final String[] encodedStrings = new String[] {
		xorCharsToString(stringToXorChars("")),
		xorCharsToString(stringToXorChars(""))
	};
}
