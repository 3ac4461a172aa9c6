/*
 * Optimizer picked when static analysis proves the request's filter can never match any record.
 * Its evaluate adds nothing and returns true at once, meaning evaluation finished without
 * overflowing a limit. It reports no single key and no access restriction. Its description is a
 * fixed label decoded once when the class loads.
 */
package com.daldador.adaptation;

final class EmptyRequestOptimizer extends RequestOptimizer {

	protected EmptyRequestOptimizer(final RequestResult requestResult) {
		super( requestResult);
	}

	@ Override
	protected boolean isSingleKey() {
		return false;
	}

	@ Override
	protected boolean evaluate(final int loadCount,final int resultSize,final CachedRequestResult requestResult) {
		// Nothing is added to requestResult; true tells the caller evaluation finished rather than
		// stopping on the load and result limits.
		return true;
	}

	@ Override
	protected boolean hasAccessRestriction() {
		return false;
	}

	@ Override
	protected String describe() {
		return EmptyRequestOptimizer.label;
	}

	private static final String label;
	
	  static
	    {
	        label = decryptString( toDecryptChars("")); 
	    }
	  
	  private static char[] toDecryptChars(String in) {
	        char out[] = in.toCharArray();
	        
	        if(out.length < 2)
	            out[0] ^= 0x66; 
	        return out;
	    }
		
		/**
		 * Each char is XORed with one of five fixed keys chosen by its position modulo 5, and the
		 * resulting String is interned so every use shares one instance.
		 */
		private static String decryptString(char in[]) {
	        int size = in.length;
	       
	        for(int i = 0; i < size; i++)
	        {
	            int key;
	            switch (i % 5) {
	                case 0:
	                    key = 110;
	                    break;
	                case 1:
	                    key = 118;
	                    break;
	                case 2:
	                    key = 28;
	                    break;
	                case 3:
	                    key = 54;
	                    break;
	                default:
	                    key = 102;
	                    break;
	            }
	            in[i] ^= key;
	        }

	        return (new String(in)).intern();
	    }
	
}
