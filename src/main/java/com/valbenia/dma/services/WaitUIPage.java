/*
 * Builds a waiting page that sends the browser on to a page stored in the session. handleResponse
 * reads the next-page value from the session attribute named by table entry [0] and resolves it
 * through getContext(). It then appends each URL-encoded request parameter whose name does not
 * occur in that URL. writeHTMLWaitPage emits table lines through f.add_cr and then f.addJS_cr,
 * placing the built URL and one HTML resource URL at fixed points. The static table is filled
 * once, at class initialisation, by decodeXorString applied to toXorChars.
 */
package com.valbenia.dma.services;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.repository.OResourceTypes;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * A page displaying a waiting message before loading a given URL.
 */
public final class WaitUIPage extends _abstractServiceForm {
	
	/**
	 * Constant flag read only in handleResponse; because it is final and true, a parameter whose
	 * name occurs in the next-page URL is always skipped.
	 */
	private static final boolean obfuscation_nextPage = true;

	/**
	 * Table of strings filled once by the static initializer before any instance runs; entry [0]
	 * names the session attribute, and writeHTMLWaitPage reads the other entries in a fixed,
	 * non-sequential order.
	 */
	private static String[] waitPageStrings;
	
    public WaitUIPage(HttpServletRequest myHTTPRequest){

        super(myHTTPRequest);
    }

    /**
     * Builds the target URL from the session value plus request parameters, then writes the whole
     * page; any IOException from writing escapes only as EbxRuntimeException.
     */
    public void handleResponse(){

        String val = waitPageStrings[0];
        // The attribute must hold a String, or the cast throws ClassCastException.
        String _abstractNextPage = (String)getRequest().getSession().getAttribute(val);
        _abstractNextPage = getContext().getURLForIncludingResource(_abstractNextPage);

        String tmpParam;

        // Accumulator for the encoded parameters; it stays empty when the request has no
        // parameters or all of them are skipped.
        String finalNextPage = ""; //By default: no params
        // Raw Enumeration, so each element is cast to String below.
        Enumeration e = getRequest().getParameterNames();
        while(e.hasMoreElements()){
            tmpParam = (String)e.nextElement();

            // Very basic check: skips the parameters whose name already appears in the next page URL.
            if(_abstractNextPage.indexOf(tmpParam+"")!=-1){
            	// The test is a plain substring search, so a parameter named "id" is skipped when
            	// the URL contains "valid" as well as when it contains "id=".
            	if(obfuscation_nextPage){
            		continue;
            	}
            }

            // Appends the encoded name directly followed by the encoded value, in enumeration
            // order; for example, name "x y" with value "1&2" adds "x+y1%262".
            finalNextPage += ""+encodeURLComponent(tmpParam)+""+encodeURLComponent(getParameterValue(tmpParam));
        }

        // URLEncoder output holds no whitespace, so the trimmed check is blank only when nothing
        // was appended; in that case the resolved URL is used alone.
        if(!finalNextPage.trim().equals("")){
        	finalNextPage = _abstractNextPage + finalNextPage;
        }else{
            //No params
            finalNextPage = _abstractNextPage;    	
        }
		
		try{
			writeHTMLWaitPage(finalNextPage);			
		}catch(IOException ex){
			 throw new EbxRuntimeException(ex);
		}
	}
    
    /**
     * String.valueOf turns a null value into "null" before encoding, and UTF-8 is used, so "a b&c"
     * becomes "a+b%26c"; an UnsupportedEncodingException is rethrown unchecked.
     */
    private static String encodeURLComponent(String value){
        try{
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }catch(UnsupportedEncodingException ex){
            throw new EbxRuntimeException(ex);
        }
    }

    /**
     * Output order is fixed: the add_cr lines come first and the addJS_cr lines after them, and
     * entry [8] is written four times. Moving a call changes the emitted page.
     */
    private void writeHTMLWaitPage(String finalNextPage)
    throws IOException{
        f.add_cr(waitPageStrings[16]);
        f.add_cr(waitPageStrings[8]);
        f.add_cr(waitPageStrings[22]);
        f.add_cr(waitPageStrings[8]);
        f.add_cr("");
        f.add_cr(waitPageStrings[12]);
        f.add_cr(waitPageStrings[10]);
        f.add_cr("");
        f.add_cr(waitPageStrings[8]);
        f.add_cr(waitPageStrings[8]);
        f.add_cr("\t");
        f.add_cr(waitPageStrings[9]);

        f.addJS_cr(waitPageStrings[31]);
        f.addJS_cr(waitPageStrings[13]);
        f.addJS_cr("");
        f.addJS_cr(waitPageStrings[32]);
        // The target URL is written as it stands, between entries [32] and [23]; only the
        // parameter names and values were encoded earlier.
        f.addJS_cr(finalNextPage);
        f.addJS_cr(waitPageStrings[23]);
        f.addJS_cr(waitPageStrings[26]);
        f.addJS_cr(waitPageStrings[17]);
        f.addJS_cr(waitPageStrings[18]);
        f.addJS_cr(waitPageStrings[1]);
        f.addJS_cr("");
        f.addJS_cr(waitPageStrings[28]);
        f.addJS_cr("");
        f.addJS_cr(waitPageStrings[30]);
        f.addJS_cr(waitPageStrings[15]);
        f.addJS_cr(waitPageStrings[4]);
        f.addJS_cr(waitPageStrings[5]);
        f.addJS_cr(waitPageStrings[29]);
        f.addJS_cr(waitPageStrings[14]);
        f.addJS_cr(waitPageStrings[7]);
        f.addJS_cr(waitPageStrings[19]);
        f.addJS_cr(waitPageStrings[25]);
        f.addJS_cr(waitPageStrings[20]);
        f.addJS_cr(waitPageStrings[6]);
        f.addJS_cr(waitPageStrings[24]);
        f.addJS_cr(waitPageStrings[21]);
        // Resolves table entry [3] as an HTML resource URL through getContext() on each call and
        // writes it between entries [21] and [2].
        f.addJS_cr(getContext().getURLForResource(OResourceTypes.Html, waitPageStrings[3]));
        f.addJS_cr(waitPageStrings[2]);
        f.addJS_cr("");
        f.addJS_cr(waitPageStrings[11]);
        f.addJS_cr(waitPageStrings[33]);
        f.addJS_cr(waitPageStrings[27]);
    }

	// Decodes a string stored XOR-encoded with a 5-character key.
	private static String decodeXorString(char []obfuscated)
	{
		final int length = obfuscated.length;
		char [] keys = new char[5];
		char [] decoded = new char[length];

		keys[0] = '/';
		keys[1] = '7';
		keys[2] = 'j';
		keys[3] = '-';
		keys[4] = 'o';

		for(int i = 0; i < length; ++i)
		{
			// XOR with key[i % 5] repeats the five-character key along the input, so index 7 uses
			// keys[2]; output length equals input length.
			decoded[i] = (char)(obfuscated[i] ^ keys[i%5]);
		}
		// Interning makes equal decoded results share one String instance.
		return new String(decoded).intern();
	}

	private static char []toXorChars(String s)
	{
		// A one-character string has its only char XORed with 0x6f before decodeXorString also
		// applies keys[0] to it; longer strings pass through unchanged.
		char[] original = s.toCharArray();
		if (original.length < 2)
			original[0] = (char)(original[0] ^ 0x6f);
		return original;
	}

	static {
		// Each entry is computed in index order during class initialisation; an exception here
		// fails class initialisation, and the class becomes unusable.
		waitPageStrings = new String[]{
			decodeXorString(toXorChars("")), // [0]
			decodeXorString(toXorChars("")), // [1]
			decodeXorString(toXorChars("")), // [2]
			decodeXorString(toXorChars("")), // [3]
			decodeXorString(toXorChars("")), // [4]
			decodeXorString(toXorChars("")), // [5]
			decodeXorString(toXorChars("")), // [6]
			decodeXorString(toXorChars("")), // [7]
			decodeXorString(toXorChars("")), // [8]
			decodeXorString(toXorChars("")), // [9]
			decodeXorString(toXorChars("")), // [10]
			decodeXorString(toXorChars("")), // [11]
			decodeXorString(toXorChars("")), // [12]
			decodeXorString(toXorChars("")), // [13]
			decodeXorString(toXorChars("")), // [14]
			decodeXorString(toXorChars("")), // [15]
			decodeXorString(toXorChars("")), // [16]
			decodeXorString(toXorChars("")), // [17]
			decodeXorString(toXorChars("")), // [18]
			decodeXorString(toXorChars("")), // [19]
			decodeXorString(toXorChars("")), // [20]
			decodeXorString(toXorChars("")), // [21]
			decodeXorString(toXorChars("")), // [22]
			decodeXorString(toXorChars("")), // [23]
			decodeXorString(toXorChars("")), // [24]
			decodeXorString(toXorChars("")), // [25]
			decodeXorString(toXorChars("")), // [26]
			decodeXorString(toXorChars("")), // [27]
			decodeXorString(toXorChars("")), // [28]
			decodeXorString(toXorChars("")), // [29]
			decodeXorString(toXorChars("")), // [30]
			decodeXorString(toXorChars("")), // [31]
			decodeXorString(toXorChars("")), // [32]
			decodeXorString(toXorChars(""))  // [33]
		};
	}
}
