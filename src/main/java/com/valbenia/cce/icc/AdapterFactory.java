/*
 * Builds record-key adapters for the primary key of a referenced table. A table reference is
 * resolved to its table node, whose table function lists the primary-key nodes. One key node
 * yields a single wrapped adapter; any other count yields a CompositeIccKey with one adapter per
 * node. Key adapters come from AdapterBuilder, and because a key node can itself reference another
 * table, resolution recurses through chains of references. It also flattens nested Object arrays
 * into a single string.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

public final class AdapterFactory {

    public static final AdapterFactory SINGLETON = new AdapterFactory();

    /**
     * The reference's table node must be present; otherwise UnsupportedOperationException is
     * thrown.
     */
    protected RecordKeyIccAdapter adapterForTableRef(SchemaFacetTableRef tableRefFacet) {
        TNode tNode = (TNode) tableRefFacet.getTableNode();
        if (tNode == null) {
            throw new UnsupportedOperationException(nullTableNodeMessage);
        }

        return buildAdapterForTableFunction(tNode.getTableFunction());
    }

    /**
     * tF must be non-null. A key (id) goes to adapterForNode, and a key (country, code) of length
     * 2 gets a CompositeIccKey. A zero-length key array also goes to adapterForNodes and yields a
     * composite with no parts.
     */
    public RecordKeyIccAdapter buildAdapterForTableFunction(CfTableFunction tF) {
		TNode[] pk = tF.getPrimaryKeyNodes();
		return pk.length == 1 ? adapterForNode(pk[0]) : adapterForNodes(pk);
	}

    /**
     * A key node that is itself a table reference is resolved to the referenced table's key, so a
     * chain of references ends at the first key without one. Otherwise the built adapter is always
     * wrapped, even when it already is a RecordKeyIccAdapter, unlike toRecordKeyAdapter.
     */
    private RecordKeyIccAdapter adapterForNode(TNode pkNode) {
        SchemaFacetTableRef tableRefFacet = pkNode.getFacetOnTableReference();
        if(tableRefFacet != null) {
            return adapterForTableRef(tableRefFacet);
        }
        ValueAdapter aa = AdapterBuilder.SINGLETON.buildIccAdapter_toBeUsedOnlyDuringSchemaCompilation(pkNode);
        return wrapAdapterForNode(aa, pkNode);
    }

    /**
     * Wraps a value adapter as a record key adapter for the given node.
     */
    private WrappedRecordKeyIccAdapter wrapAdapterForNode(ValueAdapter aa, TNode pkNode) {
        boolean adapterAcceptsPartialString = aa.isSafeStringForPrimaryKey();
        return new WrappedRecordKeyIccAdapter(adapterAcceptsPartialString, aa, pkNode);
    }


    /**
     * The adapter array stays parallel to keyFields: index i holds the adapter for keyFields[i].
     * The builder resolves any key field that is a table reference through its own factory call.
     */
    private RecordKeyIccAdapter adapterForNodes(TNode[] keyFields) {
        RecordKeyIccAdapter[] keyIccList = new RecordKeyIccAdapter[keyFields.length];
        int i = 0;
        for (; i < keyFields.length; i++) {
            keyIccList[i] = toRecordKeyAdapter(keyFields[i]);
            if (ValueAdapter.loopBreakFlag != 0)
                break;
        }
        return new CompositeIccKey(keyIccList, keyFields);
    }

    /**
     * @param aNode
     *           The key node.
     *
     * @return The adapter cast to a RecordKeyIccAdapter type if it actually implements it,
     *         or a wrapper type if not.
     */
    protected RecordKeyIccAdapter toRecordKeyAdapter(TNode aNode) {
        ValueAdapter adapter = AdapterBuilder.SINGLETON.buildIccAdapter_toBeUsedOnlyDuringSchemaCompilation(aNode);
        if (adapter instanceof RecordKeyIccAdapter)
            return (RecordKeyIccAdapter) adapter;

        return wrapAdapterForNode(adapter, aNode);
    }

    /**
     * Flattens Object arrays recursively, appending a separator before every item after the first.
     * Non-arrays, null included, use String.valueOf. Unlike AdapterBuilder.displayUnknownObject,
     * it adds no bracket and no hash.
     */
    public static final String toString(Object iccValue) {
    	if ( iccValue instanceof Object[] == false )
			return String.valueOf(iccValue);
    	Object[] array = (Object[])iccValue;
    	StringBuilder sb = new StringBuilder(8);
		int i = 0, len = array.length; 
		for(;i<len;i++) {
			if ( i > 0 )
				sb.append("");
			sb.append(toString(array[i]));
			if (ValueAdapter.loopBreakFlag != 0)
				break;
		}
		return sb.toString();
    }

    private static final String nullTableNodeMessage = xorDecode(toCharArrayXor(""));


    private static char[] toCharArrayXor(String toXOR) {
        char[] values = toXOR.toCharArray();
        if (values.length < 2)
            values[0] = (char) (values[0] ^ 57);
        return values;
    }

    private static String xorDecode(char[] values) {
        for (int i = 0, length = values.length; i < length; i++) {
            values[i] = (char) (values[i] ^ ((i % 5 == 0) ? 125 : ((i % 5 == 1) ? 16 : ((i % 5 == 2) ? 37 : ((i % 5 == 3) ? 122 : 57)))));
        }
        return new String(values).intern();
    }
}
