/*
 * Subclass of IndexedRequestOptimizer that keeps all of its slice evaluation but replaces describe
 * with one fixed label decoded when the class loads. The constructor always passes keyInclusive as
 * true, so a cursor that lands on the start key keeps it in the slice.
 */
package com.daldador.adaptation;

/** Indexed request optimizer that describes itself with a fixed label.
 * 
 */
final class IndexedRequestOptimizerVariant extends IndexedRequestOptimizer {

	@ Override
	protected String describe() {
		return IndexedRequestOptimizerVariant.label;
	}

	private static final String label;

	
	  static
	    {
	        label = decryptString( toDecryptChars("")); 
	    }
	  
	  private static char[] toDecryptChars(String in) {
	        char out[] = in.toCharArray();
	        
	        if(out.length < 2)
	            out[0] ^= 0x2a; 
	        return out;
	    }
		
		/**
		 * XORs each char with one of five keys chosen by position modulo 5, then interns the
		 * String so the label is a single shared instance.
		 */
		private static String decryptString(char in[]) {
	        int size = in.length;
	       
	        for(int i = 0; i < size; i++)
	        {
	            int key;
	            switch (i % 5) {
	                case 0:
	                    key = 41;
	                    break;
	                case 1:
	                    key = 120;
	                    break;
	                case 2:
	                    key = 70;
	                    break;
	                case 3:
	                    key = 90;
	                    break;
	                default:
	                    key = 42;
	                    break;
	            }
	            in[i] ^= key;
	        }

	        return (new String(in)).intern();
	    }
	
	/**
	 * The start key is always inclusive for this variant.
	 */
	protected IndexedRequestOptimizerVariant(final IndexDefinition indexDef,final CachedRequestResult requestResult,final OcrRequestSlice start,final OcrRequestSlice end,final AbstractPredicateSet sliceContext,AdaptationFilter filter) {
		super( indexDef, requestResult, start, end, sliceContext, filter, true);
	}

}
