/*
 * Copies HTML text character by character and, at each letter s, h, b or c that follows
 * whitespace, checks a candidate token with rewriteToken against a base URL taken from the page
 * URL. The file and string overloads of rewrite adapt their inputs to the Reader/Writer version.
 * That version computes the base directory with parentDirectory and tries four entries of the
 * literals table as token types, in order. The literals table is built once at class load through
 * toXorChars and xorToString. rewriteBase is a separate line-by-line copy.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;

/**
 * Holds only static members; the literals table is shared by every call.
 */
public class HTMLRewriter
{
    /**
     * Strings used by index throughout the class: entries 2 to 5 are the token types tried by
     * rewrite, 6 to 13 the suffixes tested in rewriteToken, and 0 and 1 supply error message text.
     */
    private static String[] literals = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))
    };
    
    /**
     * Returns the given URL cut just after the last '/' that precedes the
     * query part, or the URL itself if that '/' is too close to its start.
     */
    private static String parentDirectory(String path)
    {
        int queryPos;
        int end;
    	if( (queryPos = path.indexOf('?')) == -1) {
        	// not found start from the end of string
        	end = path.lastIndexOf('/');	
        	// With controlFlag set, queryPos is -1 here, and String.lastIndexOf with a negative
        	// start returns -1, so the whole path is returned below.
        	if(UIBuilder.controlFlag != 0)
	    	{
	    		end = path.lastIndexOf('/',queryPos);
	    	}
        }
        else
        {
        	end = path.lastIndexOf('/',queryPos);
        }
        
        // a '/' at or before this position belongs to the scheme separator
        if (end <= 6)
        {
           return path;
        }
        // Keeping end+1 characters retains the trailing '/', so a relative name can be appended
        // directly.
        return path.substring(0, end+1);
    }

    /**
     * Checks if <code>currentToken</code> is a HTML relative HEADER item and
     * rewrites it.
     *
     * @return true if the token was rewritten
     */
    private static boolean rewriteToken(String type, String currentToken, String url, Writer writer)
        throws IOException
    {
        boolean isRewritten = false;
        // Prefix tests run on a lower-cased copy so they ignore case, while the text written later
        // is cut from the original token and keeps its case.
        String lcToken = new String(currentToken).toLowerCase();
        String prefix   = type + "";

        // A token without the prefix is left alone: nothing is written and false is returned, so
        // the caller can try the next type or copy the character itself.
        if (lcToken.startsWith(prefix))
        {
            isRewritten = true;
            writer.write(type + "");
            
            // Entries 13 and 6 trigger an extra write here and are tested again below to choose a
            // two-character offset.
            if (lcToken.startsWith(type + literals[13]))
            {
            	writer.write("");
            }
            else if (lcToken.startsWith(type + literals[6]))
            {
            	writer.write("");
            }
            // Entry 10 keeps the token after type plus one character, entries 12 and 8 after type
            // plus two; neither path writes any part of the URL.
            if (lcToken.startsWith(type + literals[10]))
            {
                writer.write(currentToken.substring(type.length()+1, currentToken.length()));
            }
            else if (lcToken.startsWith(type + literals[12])
                     || lcToken.startsWith(type + literals[8]))
            {
                writer.write(currentToken.substring(type.length()+2, currentToken.length()));
            }
            else
            {
                // Entries 9, 11 and 7 resolve the token against the host part of url only; any
                // other suffix resolves against the full directory URL.
                if (lcToken.startsWith(type + literals[9])
                    || lcToken.startsWith(type + literals[11])
                    || lcToken.startsWith(type + literals[7])
                    )
                {
                    int firstSlash = url.indexOf('/', 7);
                    
                    String hostURL;
                    if (firstSlash == -1)
                    {
                        // Without a further '/', url is used whole, minus its last character when
                        // it ends with the suffix tested here.
                        if (url.endsWith(""))
                        {
                            hostURL = url.substring(0, url.length()-1);
                        }
                        else
                        {
                            hostURL = url;
                        }
                    }
                    else
                    {
                        hostURL = url.substring(0, firstSlash);
                    }
                    writer.write(hostURL);
                }
                else
                {
                    writer.write(url);
                    if (!url.endsWith(""))
                    {
                        writer.write('/');
                    }
                }
                // Tokens matching entry 13 or 6 skip type plus two characters, all others type
                // plus one, and the rest of the original token follows the base just written.
                if (lcToken.startsWith(type + literals[13])
                	|| lcToken.startsWith(type + literals[6]))
                {
                	writer.write(currentToken.substring(type.length()+2, currentToken.length()));
                }
                else
                {
                	writer.write(currentToken.substring(type.length()+1, currentToken.length()));
                }
            }
        }

        // True exactly when the prefix matched, whether or not any URL text was written.
        return isRewritten;
    }

    /**
     * Rewrites the document that was sent to <code>in</code> and sends it to
     * <code>out</code>.
     *
     * @param in the source of the page to rewrite.
     * @param out the target file for the rewritten output.
     * @param url the corresponding URL.
     */
    public static void rewrite(File in, File out, String url) {
        try {            
            // The URL is parsed before either file is opened, so a malformed URL fails before
            // FileWriter creates or truncates the output file.
            URL u = new URL(url);
            BufferedReader bin = new BufferedReader(new FileReader(in));
            Writer bout  = (Writer)new FileWriter(out);
            rewrite(bin, bout, u);
            ((FileWriter)bout).close();
            bin.close();
        }
        catch (Exception e) {
        	// Any failure, checked or unchecked, reaches callers as an EbxRuntimeException
        	// wrapping the cause.
        	throw new EbxRuntimeException(e);
        }
    }
    
    public static void rewrite(Reader in, Writer out, URL url) throws IOException
    {
        int nextC = in.read();
        // Starts false, so a letter at the very first position is copied without being tested.
        boolean precededByBlank = false;
        // Sized for the longest candidate, 18 characters for tokens beginning with b.
        char[] currentToken = new char[18];
        int tokenLength;

        while (nextC != -1) {
            char c = (char)nextC;
            if (precededByBlank
                && ((c == 's')||(c == 'S')
                    || (c == 'h')||(c == 'H')
                    || (c == 'b')||(c == 'B')
                    || (c == 'c')||(c == 'C')
                    )
                ) {
                boolean isRewritten = false;

                // The leading letter is written before the test, so any rewritten text follows it
                // in the output.
                out.write(c);

                /*
                 *  Here we suppose that the longer keyword has 18 characters.
                 */

                if (c == 's' || c == 'S')
                {
                    // Candidate length depends on the leading letter: s gives 10, h 11, b 18, c
                    // 16; the final else only keeps the variable definitely assigned.
                    tokenLength = 10;
                }
                else if (c == 'h' || c == 'H')
                {
                    tokenLength = 11;
                }
                else if (c == 'b' || c == 'B')
                {
                    tokenLength = 18;
                }
                else if (c == 'c' || c == 'C')
                {
                    tokenLength = 16;
                }
                else 
                {
                    tokenLength = 10;
                }
                // A read-ahead limit of 20 covers the longest candidate, so reset can return to
                // the character after the letter.
                in.mark(20);
                String tokenStr = new String(currentToken, 0, tokenLength);
                String currentUrl = parentDirectory(url.toString());
                // The || chain stops at the first type that matches, trying entries 2, 5, 3, 4 in
                // that order; types that do not match write nothing.
                isRewritten = rewriteToken(literals[2], tokenStr, currentUrl, out)
                    || rewriteToken(literals[5], tokenStr, currentUrl, out)
                    || rewriteToken(literals[3], tokenStr, currentUrl, out)
                    || rewriteToken(literals[4], tokenStr, currentUrl, out);
                /**
                 * Add the next character if the token was not rewritten.
                 */
                if (!isRewritten) {
                    // When no type matched, the stream returns to the mark and exactly one
                    // following character is copied before scanning resumes.
                    in.reset();
                    nextC = in.read();
                    out.write( (char)nextC );
                }

                // With controlFlag set, the leading letter is written a second time.
                if (UIBuilder.controlFlag != 0)
                {
                    out.write(c);
                }
            }
            else {
                out.write(c);
            }
            
            // Recomputed from the current character, so only whitespace directly before a letter
            // enables the test.
            precededByBlank = (c == ' ' || c == '\n' || c == '\r' || c=='\t');
            nextC = in.read();
            // With controlFlag set, the loop ends after its first character has been handled.
            if (UIBuilder.controlFlag != 0)
            {
                break;
            }
        }
    }
    
    public static String rewrite(String source, URL url)
    {
    	// Capacity is the source length plus 10 percent, so a 1000-character source starts with
    	// room for 1100 before the writer grows.
    	StringWriter stringWriter = new StringWriter(source.length() + (int )(source.length()*.1));
        try
        {
    		rewrite(new StringReader(source), stringWriter, url);
    	}
    	catch (IOException e)
    	{
    		// An IOException becomes an unchecked Error whose message joins entry 0 with the
    		// exception text, so this method declares no checked exception.
    		throw new Error(literals[0] + e);
    	}
    	return stringWriter.toString();
    }

    /**
     * Copies the lines of <code>in</code> to <code>out</code>.
     */
    public static void rewriteBase(Reader in, Writer out, URL url) throws IOException
    {
        try {
            BufferedReader reader = new BufferedReader(in);
            String line;
            String oldBase = "";
            // readLine strips each line terminator and one '\n' is written after every line, so
            // CRLF endings become LF and a last line without a terminator gains one.
            while((line=reader.readLine()) != null) {
                out.write(line + "\n");
            }
        }
        catch (IOException e) {
            // Read or write failures surface as an EbxRuntimeException with entry 1 as its
            // message.
            throw new EbxRuntimeException(literals[1]);
        }
    }

    /*
     * String decoding functions.
     */
    private static char[] toXorChars(String s) {
        // Returns the string's characters as an array that xorToString then changes in place.
        char[] result = s.toCharArray();
        // single-character strings get an extra mask
        if (result.length < 2) {
            result[0] ^= 0x01 << 0;
            result[0] ^= 0x01 << 4;
            result[0] ^= 0x01 << 5;
            result[0] ^= 0x01 << 6;
        }
        return result;
    }
    
    private static String xorToString(char[] ca) {
        // Each character is XORed with one of five masks chosen by its index modulo 5, so the
        // pattern repeats every five characters; XOR with the same mask undoes itself.
        for (int i = 0; i < ca.length; i++) {
            int xor = 0;
            switch(i % 5)
            {
                case 0: 
                    xor = 0x01 << 1;
                    xor ^= 0x01 << 5;
                    break;
                case 1:
                    xor = 0x01 << 0;
                    xor ^= 0x01 << 1;
                    xor ^= 0x01 << 3;
                    xor ^= 0x01 << 5;
                    break;
                case 2:
                    xor = 0x01 << 1;
                    xor ^= 0x01 << 4;
                    xor ^= 0x01 << 6;
                    break;
                case 3:
                    xor = 0x01 << 0;
                    xor ^= 0x01 << 5;
                    xor ^= 0x01 << 6;
                    break;
                default:
                    xor = 0x01 << 0;
                    xor ^= 0x01 << 4;
                    xor ^= 0x01 << 5;
                    xor ^= 0x01 << 6;
                    break;
            }
            ca[i] = (char) ((int) ca[i] ^ xor);
        }
        // Interning makes equal results share one String instance.
        return new String(ca).intern();
    }
}
