/*
 * Chooses, during schema compilation, the value adapter that converts and stores a schema node's
 * values. It tests the node's traits in a fixed order: nodes above terminals, lists, complex
 * nodes, booleans, table references, strings, integers, dates, locales and the rest.
 * Table-reference nodes are handed to AdapterFactory, which calls back into this builder for
 * primary-key nodes, so the two classes recurse into one another. Enumeration facets become
 * identity maps for the mapped codecs, and primary-key fields of non-relational tables get the
 * shared or pooled codec variants. It also renders ICC values, nested Object arrays included, as
 * display text.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AdapterBuilder {

	private AdapterBuilder() {
	}
	
	/**
	 * The only instance, since the constructor is private.
	 */
	public static final AdapterBuilder SINGLETON = new AdapterBuilder();
	
	/**
	 * Builds the value adapter matching the type and facets of a node.
	 * 
	 * @param node
	 *          The node to create an adapter for.
	 * 
	 * @return The adapter for the node.
	 */
    public ValueAdapter buildIccAdapter_toBeUsedOnlyDuringSchemaCompilation(TNode node){
    	// Passes asListElement as false, so a list node gets a ListIccAdapter rather than an
    	// adapter for one of its items.
    	return createAdapter(false,node);
    }


      /**
       * The first matching rule wins. For example, a boolean node with a table-reference facet
       * still gets BooleanCodec, because the boolean test comes first. A node that is both a list
       * and complex gets ListIccAdapter when asListElement is false.
       */
      protected ValueAdapter createAdapter(boolean asListElement, TNode node) 
    {
    	if ( node.isAboveTerminalNode() )
			return new UnsupportedNodeValue(node);
  	  
        // With asListElement true, a list node skips this rule and is handled by its item type.
        if ( node.isList() && asListElement == false)
            return new ListIccAdapter(node);
        
        if ( node.isComplex() )
      	  return new StructureIccAdapter(node);

        if (node.isJavaTypeBoolean()) 
        	return BooleanCodec.instance;

        SchemaFacetTableRef tableRefFacet = node.getFacetOnTableReference();
        // A non-null factory result wins; otherwise the node falls through to the type-based rules
        // below. The factory throws UnsupportedOperationException when the reference has no table
        // node.
        if(tableRefFacet != null) {
            RecordKeyIccAdapter tableRefAdapter = AdapterFactory.SINGLETON.adapterForTableRef(tableRefFacet);
        	if (tableRefAdapter != null) {
        		return tableRefAdapter;
        	}
        }
        
        Map enumerationsToMap = enumerationMap(node);
        
        // Shared and pooled variants are chosen only for primary-key fields whose table function
        // is absent or not relational. A null table function counts as non-relational, e.g.
        // isPrimary true with no table function gives a pooled string codec.
        boolean isPrimary = (node.isPrimaryKey());
        CfTableFunction tableFunction = node.getTableFunction();
        boolean isRelational = tableFunction != null && tableFunction.isRelationalTable();
        if (node.isJavaTypeString()) {
            // An enumeration facet takes priority over primary-key pooling for strings, and
            // likewise for integers below.
            if(enumerationsToMap!=null) {
          	  return new MappedStringCodec(enumerationsToMap);
            }
            if (isPrimary && isRelational == false) {
            	// distinguishNullFromEmptyString picks between the variant that keeps empty
            	// strings and the one that turns them into null.
            	return node.distinguishNullFromEmptyString() ? PooledStringCodec.keepEmpty3 : PooledStringCodec.nullifyEmpty;
            }
            return node.distinguishNullFromEmptyString() ? StringCodec.keepEmpty2 : StringCodec.nullifyEmpty;
        }
        
		if (node.isJavaTypeInteger()) {
			if (enumerationsToMap != null) {
				return new MappedIntegerCodec(enumerationsToMap);
			}
            if (isPrimary && isRelational == false) {
            	return SharedIntegerCodec.INSTANCE;
            }
			return IntegerCodec.INSTANCE;
		}
        
        if (node.isJavaTypeDate()) {
        	// Date nodes split on the XML Schema type name: xs:date and xs:time have shared and
        	// unshared variants, and any other type name gets TimestampCodec.
        	if (SchemaTypeName.XS_DATE.equals(node.getXsTypeName())) {
            	if (isPrimary && isRelational == false) {
                    return DateCodec.SHARED;
            	}
            	return DateCodec.UNSHARED;
        	} else if (SchemaTypeName.XS_TIME.equals(node.getXsTypeName())) {
        		if (isPrimary && isRelational == false) {
        			return XsTimeType.SHARED;
      			}
      			return XsTimeType.NOT_SHARED;
        	} else {
                return TimestampCodec.INSTANCE;
        	}
        }
        // The locale test comes before the enumeration test, so a locale node with an enumeration
        // facet still gets InterningCodec.
        if ( node.isJavaTypeLocale() )
			return InterningCodec.instance;
        // For the remaining types, enumeration comes first, then primary-key pooling, then
        // IdentityCodec.
        if (enumerationsToMap != null)
        {
      	  return new MappedCodec(enumerationsToMap,node);
        }
        
        if (isPrimary && isRelational == false)
        {
      	  return new MemoryPoolCodec(node);
        }
        
        return  new IdentityCodec(node);
    }
      
  
    /**
     * Unwraps a list adapter to the adapter of its items; any other adapter is returned unchanged.
     */
    public ValueAdapter buildIccAdapterForListElement_toBeUsedOnlyDuringSchemaCompilation( ValueAdapter listElementAdapter ) {
		return ( listElementAdapter instanceof ListIccAdapter ) ? ( (ListIccAdapter) listElementAdapter ).getChildAdapter() : listElementAdapter;
	}
  
  /**
   * Maps each enumeration value to itself. It returns null when the node has no enumeration facet
   * or the facet has no value list, which callers read as not enumerated. Duplicate values
   * collapse to one entry. An empty list gives an empty map, not null, so a mapped codec is still
   * chosen.
   */
  private Map enumerationMap(TNode t)
  {
      SchemaFacetEnumeration enumerationFacet = t.getFacetEnumeration();
      if (enumerationFacet == null)  
        return null;

      List values = enumerationFacet.getValues();
      if (values == null) {
		return null;
	}
      
      Map result = new HashMap(values.size());
      for (Iterator iter = values.iterator(); iter.hasNext();) {
          Object mapped = iter.next();
          result.put(mapped,mapped);
          if (ValueAdapter.loopBreakFlag != 0)
              break;
      }
      return result;
  }
  
  /**
   * Opens an Object array with a bracket and formats each item recursively, so nested arrays get
   * the same treatment. It puts strings[1] between items, then appends strings[0] and the array's
   * identity hash in hex. Any other value, null included, goes through String.valueOf.
   */
  public static String displayUnknownObject(Object iccValue) {
  	if (iccValue instanceof Object[]) {
  		StringBuilder sb = new StringBuilder();
  		sb.append("[");
  		Object[]list = (Object[])iccValue;
		
		int i = 0;
		int len = list.length;
		for(; i < len; i++ ) {
			Object v = list[ i ];
  			if ( i > 0 ) {
				sb.append(strings[1]);
			}
  			sb.append( displayUnknownObject( v ) );
  			if (ValueAdapter.loopBreakFlag != 0)
  				break;
  		}
  		sb.append(strings[0]);
  		sb.append(Integer.toHexString(list.hashCode()));
  		return sb.toString();
  	}
  	return String.valueOf(iccValue);
  }

    private static final String[] strings = new String[] {
        /* 0 */xorDecode(toCharArrayXor("")),
        /* 1 */xorDecode(toCharArrayXor("")),

    };

    private static char[] toCharArrayXor(String toXOR) {
        char[] values = toXOR.toCharArray();
        if (values.length < 2)
            values[0] = (char) (values[0] ^ 93);
        return values;
    }

    private static String xorDecode(char[] values) {
        for (int i = 0, length = values.length; i < length; i++) {
            values[i] = (char) (values[i] ^ ((i % 5 == 0) ? 70 : ((i % 5 == 1) ? 11 : ((i % 5 == 2) ? 79 : ((i % 5 == 3) ? 51 : 93)))));
        }
        return new String(values).intern();
    }

}
