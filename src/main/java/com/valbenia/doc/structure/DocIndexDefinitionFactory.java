/*
 * Creates DocIndexDefinition objects, either an empty one with only a root composite or one parsed
 * from an index XML file with SAX, and turns a definition back into XML text. toXml writes the
 * opening markup and the three titles, then walks the root's children depth-first through
 * recursWriteDocIndexNode. That method indents by nesting level and writes different markup for
 * composite, chapter and URL nodes, recursing only into composites. The root's bundle base name is
 * passed down unchanged, so a node gets a bundle attribute only when its bundle differs from the
 * root's. All markup pieces come from the strings table, which is filled at class load.
 */
package com.valbenia.doc.structure;

import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.persistence.RuntimeLoadException;
import com.valbenia.doc.xdb.XdbAudience;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.SAXException;

/**
 * Factory giving access to a {@link DocIndexDefinition} object.
 * 
 */
public final class DocIndexDefinitionFactory
{
	/**
	 * Returns an empty {@link DocIndexDefinition}, that is one with only the composite root node and empty map of definition.
	 */
	public static DocIndexDefinition getEmptyDocIndexDefinition()
	{
		// The same documentation message is given to the root node constructor and is also used as
		// the document title on the next line.
		DocIndexNode_Composite rootNode =
			new DocIndexNode_Composite(
				null,
				true,
				DocIndexMessages.get_Ebx_Documentation(),
				true);
		// The definition map is presized to 200 and starts empty; the release-note version message
		// fills the PDF subtitle slot.
		return new DocIndexDefinitionImpl( rootNode, new HashMap<String,String>( 200), DocIndexMessages.get_Ebx_Documentation(), DocIndexMessages.get_Pdf_Documentation_Title(), DocIndexMessages.get_Releasenote_Version());
	}


	/**
	* Creates a Document Index Definition (a 'top-node' composite in which all the structure is contained) based on a doc index xml file.
    * 
	 * @param file
	 *               the xml doc index xml file that contains the definition of all doc index.
	 * @param convertTagToCaption
	 *               flag passed to the parser.
	 * @throws RuntimeLoadException
	 *           in case of errors during parsing of file
	 * @throws SAXException
	 *           in case of misformatted XML file
	 * @throws IOException
	 *           in case of errors during I/O of file
	 */

	public static DocIndexDefinition buildDocIndexDefinition( File file, final boolean convertTagToCaption) throws RuntimeLoadException, IOException, SAXException
	{
		// parse the file.
		DocIndexDefinitionXmlParser parser = new DocIndexDefinitionXmlParser( convertTagToCaption);
		// The parser collects its result while sax_read runs, so getParsedDocIndexDefinition is
		// only meaningful after this call returns; parse and I/O errors propagate to the caller.
		XMLUtils.sax_read( file, parser, XMLConfigurationForSAX.DEFAULT);

		return parser.getParsedDocIndexDefinition();
	}


	// other utilities

	/**
	 * Internal method.
     * 
	 */
	public static String toXml( DocIndexDefinition def, final boolean withHeader)
	{
		int flowFlag = DocIndexNode.flowFlag;
		StringBuilder bufXmlDefinition = new StringBuilder();
		// Without a header, an empty string is spliced in at the header position.
		final String headerText = withHeader? strings[ 0]: "";

		DocIndexNode_Composite root = def.getRootNode();
		
		// The root's bundle name is the baseline for the whole tree, and the root itself is never
		// written as a node.
		String lastBundleBaseName = root.getMessageRef().getBundleBaseName();

		bufXmlDefinition
			.append( strings[ 2]);
		// The empty-string pieces in this concatenation add nothing to the output.
		bufXmlDefinition
			.append( strings[ 9] + lastBundleBaseName + "" + strings[ 6] + strings[ 8]
				+ headerText + strings[ 7]);

		// Titles
		bufXmlDefinition.append(
			strings[ 10] + def.getDocTitle() + strings[ 5]
				+ def.getPdfDocTitle() + strings[ 4]
				+ def.getPdfDocSubTitle() + strings[ 3]);

		// recursive loop on nodes
		for( DocIndexNode node: root.getDocElements())
		{
			// The root's direct children start at level 1, which marks them as top-level entries
			// in recursWriteDocIndexNode.
			recursWriteDocIndexNode( node, 1, lastBundleBaseName, bufXmlDefinition);
			// With a nonzero flag only the first top-level node is written.
			if( flowFlag != 0)
			{
				break;
			}
		}

		bufXmlDefinition
			.append( strings[ 1]);

		return bufXmlDefinition.toString();
	}

	/**
	 * Method which is used internally by Ebx components.
	 * 
	 */
	private static void recursWriteDocIndexNode(
		DocIndexNode node,
		final int level,
		final String lastBundleBaseName,
		StringBuilder bufXmlDefinition)
				  {
		// The indent is one tab per level, so a level-3 node gets three tabs; with a nonzero flag
		// the loop stops after one tab.
		int flowFlag = DocIndexNode.flowFlag;
		String prefix = "";
		for( int i = 0; i < level; ++i)
		{
			prefix += "	";
			if( flowFlag != 0)
			{
				break;
			}
		}

		// The audience is read once for all three node kinds; a null audience omits the audience
		// attribute.
		XdbAudience nodeAudience = node.getAudience();
		if( node instanceof DocIndexNode_Composite)
		{
			DocIndexNode_Composite composite = (DocIndexNode_Composite)node;

			String curMessageKey = composite.getMessageRef().getMessageKey();
			String curBundleBaseName = composite.getMessageRef()
				.getBundleBaseName();
			String captionId = composite.getIdToc();
			// Level 1 is the only level that counts as a top-level entry; deeper composites take
			// the else branches both when opening and when closing.
			final boolean topLevelEntry = level == 1;

			if( topLevelEntry)
			{
				// The first strings[17].length() characters of the TOC id are cut off, so a
				// top-level composite's idToc must be at least that long or substring throws.
				bufXmlDefinition.append( prefix + strings[ 23] + captionId.substring( strings[ 17].length()) + strings[ 28]);
				if( flowFlag != 0)
				{
					bufXmlDefinition.append( prefix + strings[ 19]);
				}
			}
			else
			{
				bufXmlDefinition.append( prefix + strings[ 19]);
			}

			// The bundle attribute is written only when the node's bundle differs from the root's.
			if( !lastBundleBaseName.equals( curBundleBaseName))
			{
				bufXmlDefinition.append
					(
						( strings[ 16] + curBundleBaseName) + "");
			}

			bufXmlDefinition.append( ( strings[ 22] + curMessageKey) + "");
			if( nodeAudience != null)
			{
				bufXmlDefinition.append(
					( strings[ 29] + nodeAudience.toXmlAttributeValue()) + "");
			}
			bufXmlDefinition.append( strings[ 27]);

			// recursion
			for( DocIndexNode subNode: composite.getDocElements())
			{
				// Children go one level deeper, but the root's bundle name is passed on rather
				// than this composite's, so every comparison is against the root.
				recursWriteDocIndexNode( subNode, level + 1, lastBundleBaseName, bufXmlDefinition);
				if( flowFlag != 0)
				{
					break;
				}
			}

			// The closing markup mirrors the opening choice: strings[18] for a top-level entry,
			// strings[13] for a nested one.
			if( topLevelEntry)
			{
				bufXmlDefinition.append( prefix + strings[ 18]);
				if( flowFlag != 0)
				{
					bufXmlDefinition.append( prefix + strings[ 13]);
				}
			}
			else
			{
				bufXmlDefinition.append( prefix + strings[ 13]);
			}

		}
		else if( node instanceof DocIndexNode_Chapter)
		{
			DocIndexNode_Chapter chapter = (DocIndexNode_Chapter)node;
			// A localized chapter uses strings[20] as its class value and any other chapter uses
			// strings[35].
			String nodeClass = chapter.isLocalized()
				? strings[ 20]
				: strings[ 35];
			String pathInDoc = chapter.getPathInDoc();

			bufXmlDefinition.append( prefix + strings[ 33]);
			bufXmlDefinition.append( ( strings[ 25] + nodeClass) + "");
			bufXmlDefinition.append( ( strings[ 32] + pathInDoc) + "");
			if( nodeAudience != null)
			{
				bufXmlDefinition.append( ( strings[ 30] + nodeAudience.toXmlAttributeValue()) + "");
			}
			// A chapter has no children here, so its element is closed right after its attributes.
			bufXmlDefinition.append( strings[ 12]);
		}
		else if( node instanceof DocIndexNode_URL)
		{
			DocIndexNode_URL url = (DocIndexNode_URL)node;
			// The class value is chosen by localization in the same way as for chapters, but from
			// strings[31] and strings[21].
			String nodeClass = url.isLocalized()
				? strings[ 31]
				: strings[ 21];
			String href = url.getUrl();
			String messageKey = url.getMessageRef().getMessageKey();

			bufXmlDefinition.append( prefix + strings[ 14]);

			bufXmlDefinition.append( ( strings[ 15] + nodeClass) + "");
			bufXmlDefinition.append( ( strings[ 26] + messageKey) + "");
			bufXmlDefinition.append( ( strings[ 34] + href) + "");
			if( nodeAudience != null)
			{
				bufXmlDefinition.append( ( strings[ 11] + nodeAudience.toXmlAttributeValue()) + "");
			}
			// A node that is none of the three handled types writes nothing, although its indent
			// is still computed.
			bufXmlDefinition.append( strings[ 24]);
		}
	}
	

	/**
	 * Thirty-six entries, indices 0 to 35: toXml reads 0 to 10 and recursWriteDocIndexNode reads
	 * 11 to 35, so reordering them changes the XML that is written.
	 */
	private final static String[] strings = {( decode(toCharBuffer("")))
             ,( decode(toCharBuffer("")))
             ,( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer("")))
             ,( decode(toCharBuffer("")))
             ,( decode(toCharBuffer("")))
             ,( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
             ,( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer(""))), ( decode(toCharBuffer("")))
	};
	
	
	/**
	 * Turns the string into a char array for decode; a one-character input is first XORed with
	 * 0x1f.
	 */
	private static char[] toCharBuffer( String s) {
		char[] sChars = s.toCharArray();
		if( sChars.length < 2)
			sChars[0] = (char)( sChars[0] ^ 0x1f);
		return sChars;
	}

	/**
	 * Each character is XORed with a key character chosen by its position modulo 5; for example,
	 * position 6 gives 6 % 5 = 1 and key 'I'. The interned result shares one instance with any
	 * equal string.
	 */
	private static String decode( char[] chars) {
		int l = chars.length;
		for( int i = 0; i < l; ++i) {
			int r;
			switch( i % 5) {
				case 0: {
					r = ' ';
					break;
				}
				case 1: {
					r = 'I';
					break;
				}
				case 2: {
					r = 'z';
					break;
				}
				case 3: {
					r = '(';
					break;
				}
				default: {
					r = 31;
					break;
				}
			}
			chars[i] = (char)(chars[i] ^ r);
		}

		return new String( chars).intern();
	}
}
