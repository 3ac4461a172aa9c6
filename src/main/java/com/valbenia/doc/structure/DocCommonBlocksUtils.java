package com.valbenia.doc.structure;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot._ProductInfo;
import com.valbenia.doc.fop.FopBlock;
import com.valbenia.doc.fop.FopInline;
import com.valbenia.doc.fop.FopStaticContent;
import com.valbenia.doc.fop.FopTag;
import com.valbenia.doc.fop.FopText;

import java.util.Locale;

public class DocCommonBlocksUtils
{
	/**
	 * Twenty-four entries, indices 0 to 23, each read by exactly one fixed index in the builders
	 * below, so inserting, removing or reordering an entry silently shifts what those lookups
	 * return.
	 */
	private static final String[] strings = { (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( ""))), (decode( toCharBuffer( ""))), (decode( toCharBuffer( "")))
	        ,(decode( toCharBuffer( "")))
	};
	
	public static FopStaticContent getCommonFooterBlock( UserMessageRef messageRef, Locale locale)
	{
		// A null message ref does not fail: the footer is still built, with an empty text inline.
		if( messageRef == null)
		{
			return getCommonFooterBlock( "");
		}
		else
		{
			// The message is formatted for the given locale here, so the String overload never
			// sees the message ref.
			return getCommonFooterBlock( messageRef.formatMessage( locale));
		}
	}
	
	public static FopStaticContent getCommonFooterBlock( String text)
	{
		FopStaticContent fopStaticContent = new FopStaticContent();
		// The static content is bound to a flow name before any child is added.
		fopStaticContent.setFlowName( strings[17]);
		
			// One block carries two inline children in order: first the caller's text, then a bold
			// inline holding a tag.
			FopBlock fopBlock = new FopBlock();
			fopBlock.setFontFamily( strings[14]);
			fopBlock.setFontSize( strings[21]);
			// This attribute is set with an empty value, unlike the name and value pair on the
			// next line.
			fopBlock.setAttribute( strings[13], "");
			fopBlock.setAttribute( strings[23], strings[19]);
			fopBlock.setPadding( strings[16]);
			
				FopInline fopInline = new FopInline();
				fopInline.setFontFamily( strings[18]);
				fopInline.setFontSize( strings[20]);
				fopInline.appendChild( new FopText( text));
				fopBlock.appendChild( fopInline);
				// Reassigning the variable is safe because the first inline is already attached to
				// the block on the line above.
				fopInline = new FopInline();
				fopInline.setAttribute( strings[12], strings[15]);
				fopInline.setBold();
				fopInline.appendChild( new FopTag( strings[22]));
				fopBlock.appendChild( fopInline);
			
			fopStaticContent.appendChild( fopBlock);
		
		return fopStaticContent;
	}

	public static FopStaticContent getCopyrightFooter()
	{
		FopStaticContent fopStaticContent = new FopStaticContent();
        fopStaticContent.setFlowName( strings[9]);
		
		if( _ProductInfo.getReleaseState().isNotGA())
		{
			FopBlock legalReleaseStateBlock = new FopBlock();
			legalReleaseStateBlock.setAttribute( strings[5], "");
			legalReleaseStateBlock.setBold();
			legalReleaseStateBlock.setFontSize( strings[7]);
			legalReleaseStateBlock.appendText( _ProductInfo.getReleaseState().getDescription());
			fopStaticContent.appendChild( legalReleaseStateBlock);
		}
		
			FopBlock copyrightBlock = new FopBlock();
			copyrightBlock.setAttribute( strings[6], "");
			copyrightBlock.setFontSize( strings[11]);
			copyrightBlock.appendChild( new FopText( _ProductInfo.getCopyrightHtmlStatementNoLink()));
			fopStaticContent.appendChild( copyrightBlock);
		
			FopBlock copyrightTrademarkBlock = new FopBlock();
			copyrightTrademarkBlock.setAttribute( strings[8], "");
			copyrightTrademarkBlock.setFontSize( strings[10]);
			copyrightTrademarkBlock.appendText( _ProductInfo.getCopyrightTrademarkHtmlStatement());
			fopStaticContent.appendChild( copyrightTrademarkBlock);
		
		return fopStaticContent;
	}
	
	public static FopBlock getIncludedSoftwareBlock()
	{
		// The flag is read once, so the whole loop sees one value.
		int flowFlag = DocIndexNode.flowFlag;
		FopBlock includedSoftwareBlock = new FopBlock();
		includedSoftwareBlock.setAttribute( strings[4], "");
		includedSoftwareBlock.setMargin( strings[2]);
		includedSoftwareBlock.setAttribute( strings[3], strings[1]);
		
		// Each line becomes its own child block; for example, a text "a\n\tb" gives two blocks,
		// and in the second the tab is replaced by strings[0].
		String[] eachLine = StringUtils.splitByStringSeparator( _ProductInfo.getIncludedSoftwareText(), "\n");
		for( int i = 0; i < eachLine.length; ++i)
		{
			FopBlock aLineBlock = new FopBlock();
			String line = eachLine[i].replaceAll( "\t", strings[0]);
			aLineBlock.appendText( line);
			includedSoftwareBlock.appendChild( aLineBlock);
			// With a nonzero flag only the first line is appended.
			if( flowFlag != 0)
			{
				break;
			}
		}
		return includedSoftwareBlock;
	}
	
    /**
     * Turns the string into a char array that decode then changes in place; for a one-character
     * input that single character is first XORed with 0xf.
     */
    private static char[] toCharBuffer( String s) {
        char[] sChars = s.toCharArray();
        if( sChars.length < 2)
            sChars[0] = (char)(sChars[0] ^ 0xf);
        return sChars;
    }

    /**
     * Each character is XORed with a key chosen by its position modulo 5, so the key sequence
     * repeats every five characters; for example, position 7 gives 7 % 5 = 2 and key 100.
     */
    private static String decode( char[] chars) {
        int l = chars.length;
        for( int i = 0; i < l; ++i) {
            int r;
            switch( i % 5) {
                case 0: {
                    r = 10;
                    break;
                }
                case 1: {
                    r = 122;
                    break;
                }
                case 2: {
                    r = 100;
                    break;
                }
                case 3: {
                    r = 113;
                    break;
                }
                default: {
                    r = 15;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ r);
        }

        // Interning makes equal results share one String instance.
        return new String( chars).intern();
    } // decode
}
