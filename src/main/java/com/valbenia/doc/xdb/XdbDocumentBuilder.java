/*
 * Builds the document tree for one chapter from XML parse events. A caller forwards each start
 * tag, text run and end tag, in document order, to handleStartElement, handleCharacters and
 * handleEndElement. Each tag name is lowercased and looked up in tables filled by setsInit to
 * decide what happens: a node is created through a prototype builder, attributes are applied to
 * the current table or chapter, the tag is closed at once, or it is passed through. The field
 * current tracks the open node; insertNewObject hangs each new node under it by parent-child rules
 * and descends into it, and end tags climb back through getFather. Buffered text is flushed as
 * atomic text before each structural step, and every rule break is added to the shared report with
 * the locator's line number.
 */
package com.valbenia.doc.xdb;

import com.daldador.base.misc.StringUtils;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbDocumentBuilder 
{
	
	/**
	 * Receives the top-level section, id, title and audience, and its source file path names the
	 * file in every error.
	 */
	private final XdbChapter chapter;
	private final XdbGenerationReport report;
	/**
	 * Read at every insertion and error for the current line, so it must be the locator the parser
	 * keeps updating.
	 */
	private final Locator locator;
	private final XdbLanguageHandler languageHandler;
	
	/**
	 * Text gathered since the last tag; it is cleared after each start or end element, so text
	 * never crosses a tag boundary.
	 */
	private StringBuilder characters;
	
	/**
	 * Node opened most recently and not yet closed. It is null until the first level-1 section is
	 * accepted, and while it is null a title goes to the chapter.
	 */
	private XdbObject current;
	
	//--------------Table of objects mapping
	
	private Map objectTag;
	private Set attributeTag;
	/**
	 * On the end tag of one of these, current climbs one level and any buffered text is dropped
	 * without being flushed.
	 */
	private Set selfClosingTag;
	private Set textTag;
	/**
	 * End tags in this set flush text but leave current where it is, so their start tags must not
	 * have descended either.
	 */
	private Set uselessTag;
	
	/**
	 * Tag names, attribute names and messages, each built once at class load and referenced by
	 * index throughout.
	 */
	private static final String[] strings = 
		
		{
			decode(prepareChars("")),//0
			decode(prepareChars("")),//1
			decode(prepareChars("")),//2
			decode(prepareChars("")),//3
			decode(prepareChars("")),//4
			decode(prepareChars("")),//5
			decode(prepareChars("")),//6
			decode(prepareChars("")),//7
			decode(prepareChars("")),//8
			decode(prepareChars("")),//9
			decode(prepareChars("")),//10
			decode(prepareChars("")),//11
			decode(prepareChars("")),//12
			decode(prepareChars("")),//13
			decode(prepareChars("")),//14
			decode(prepareChars("")),//15
			decode(prepareChars("")),//16
			decode(prepareChars("")),//17
			decode(prepareChars("")),//18
			decode(prepareChars("")),//19
			decode(prepareChars("")),//20
			decode(prepareChars("")),//21
			decode(prepareChars("")),//22
			decode(prepareChars("")),//23
			decode(prepareChars("")),//24
			decode(prepareChars("")),//25
			decode(prepareChars("")),//26
			decode(prepareChars("")),//27
			decode(prepareChars("")),//28
			decode(prepareChars("")),//29
			decode(prepareChars("")),//30
			decode(prepareChars("")),//31
			decode(prepareChars("")),//32
			decode(prepareChars("")),//33
			decode(prepareChars("")),//34
			decode(prepareChars("")),//35
			decode(prepareChars("")),//36
			decode(prepareChars("")),//37
			decode(prepareChars("")),//38
			decode(prepareChars("")),//39
			decode(prepareChars("")),//40
			decode(prepareChars("")),//41
			decode(prepareChars("")),//42
			decode(prepareChars("")),//43
			decode(prepareChars("")),//44
			decode(prepareChars("")),//45
			decode(prepareChars("")),//46
			decode(prepareChars("")),//47
			decode(prepareChars("")),//48
			decode(prepareChars("")),//49
			decode(prepareChars("")),//50
			decode(prepareChars("")),//51
			decode(prepareChars("")),//52
			decode(prepareChars("")),//53
			decode(prepareChars("")),//54
			decode(prepareChars("")),//55
			decode(prepareChars("")),//56
			decode(prepareChars("")),//57
			decode(prepareChars("")),//58
			decode(prepareChars("")),//59
			decode(prepareChars("")),//60
			decode(prepareChars("")),//61
			decode(prepareChars("")),//62
			decode(prepareChars("")),//63
			decode(prepareChars("")),//64
			decode(prepareChars("")),//65
			decode(prepareChars("")),//66
			decode(prepareChars("")),//67
			decode(prepareChars("")),//68
			decode(prepareChars("")),//69
			decode(prepareChars("")),//70
			decode(prepareChars("")),//71
			decode(prepareChars("")),//72
			decode(prepareChars("")),//73
			decode(prepareChars("")),//74
			decode(prepareChars("")),//75
			decode(prepareChars("")),//76
			decode(prepareChars("")),//77
			decode(prepareChars("")),//78
			decode(prepareChars("")),//79
			decode(prepareChars(""))//80
		};
	
	/**
	 * Each instance builds its own tables. Since current starts null, the first element must be a
	 * level-1 section.
	 */
	public XdbDocumentBuilder(XdbChapter chapter,XdbGenerationReport report,Locator locator,XdbLanguageHandler languageHandler)
	{
		this.chapter=chapter;
		this.report=report;
		this.current=null;
		this.setsInit();
		this.characters=new StringBuilder();
		this.locator=locator;
		this.languageHandler=languageHandler;
	}
	
	//Initializes Tables of objects mapping
	
	private void setsInit()
	{
		
		// Maps a lowercased tag to a prototype whose buildFromXML creates the node; several tags
		// can share one prototype, for example six tags map to the section builder.
		objectTag=new Hashtable();
		
		objectTag.put(strings[50],XdbSection.builder);
		objectTag.put(strings[55],XdbSection.builder);
		objectTag.put(strings[59],XdbSection.builder);
		objectTag.put(strings[57],XdbSection.builder);
		objectTag.put(strings[65],XdbSection.builder);
		objectTag.put(strings[58],XdbSection.builder);
		objectTag.put(strings[35],XdbList.builder);
		objectTag.put(strings[39],XdbList.builder);
		objectTag.put(strings[41],XdbListItem.builder);
		objectTag.put(strings[46],XdbLink.builder);
		objectTag.put(strings[66],XdbMessage.builder);
		objectTag.put(strings[37],XdbPara.builder);
		objectTag.put(strings[44],XdbPara.builder);
		objectTag.put(strings[36],XdbExample.builder);
		objectTag.put(strings[63],XdbColspec.builder);
		objectTag.put(strings[68],XdbRow.builder);
		objectTag.put(strings[34],XdbTable.builder);
		objectTag.put(strings[51],XdbTgroup.builder);
		objectTag.put(strings[71],XdbTgroup.builder);
		objectTag.put(strings[60],XdbTgroup.builder);
		objectTag.put(strings[42],XdbImage.builder);
		objectTag.put(strings[61],XdbTableCell.builder);
		objectTag.put(strings[70],XdbBlockQuote.builder);
		objectTag.put(strings[43],XdbCaution.builder);
		objectTag.put(strings[40],XdbCompositeText.builder);
		objectTag.put(strings[48],XdbCompositeText.builder);
		objectTag.put(strings[64],XdbCompositeText.builder);
		objectTag.put(strings[72],XdbCompositeText.builder);
		
		
		attributeTag=new HashSet();
		
		attributeTag.add(strings[38]);
		attributeTag.add(strings[56]);
		attributeTag.add(strings[69]);
		attributeTag.add(strings[73]);

		selfClosingTag=new HashSet();

		selfClosingTag.add(strings[67]);
		selfClosingTag.add(strings[47]);
		
		textTag=new HashSet();
		
		textTag.add(strings[52]);
		textTag.add(strings[54]);
		textTag.add(strings[62]);
		
		uselessTag=new HashSet();
		
		uselessTag.add(strings[53]);
		uselessTag.add(strings[45]);
		uselessTag.add(strings[49]);
		
	}
	
	//XML events handler
	
	public void handleStartElement(String tagName,Attributes attributes)
	{

		//We first insert the previous text if applicable
		
		if ((characters.toString().trim().length()>0)&&(current.isTextContainer()))
		{
			
			if (languageHandler==null) reportError(strings[6]);
			
			// Manage string
			
			String handledString=handleString();
			
			// Text seen before a child tag becomes its own atomic node, so it keeps its place
			// ahead of that child.
			XdbAtomicText atomicText=new XdbAtomicText(handledString);
			
			if (current instanceof XdbCompositeElement)
			{
				((XdbCompositeElement)current).getChildren().add(atomicText);
			}
			
			if (current instanceof XdbCompositeText)
			{
				((XdbCompositeText)current).getChildren().add(atomicText);
			}

		}
		
		//We reset the characters
		characters.setLength(0);

		//we handle the new element
		
		if (objectTag.containsKey(tagName.toLowerCase()))
		{
			
			// We extract the builder
			XdbObject builder=(XdbObject)objectTag.get(tagName.toLowerCase());
			
			//We retrieve the new object
			XdbObject newObject=builder.buildFromXML(tagName.toLowerCase(),attributes,report,locator,getNormalizedName());
			
			//We try to set line number
			newObject.setLineNumber(locator.getLineNumber());

			//We try to get an ID
			if (attributes.getValue(strings[11])!=null)
			{
				newObject.setXmlID(attributes.getValue(strings[10]));
			}
			
			//We try to get some audience
			if (attributes.getValue(strings[5])!=null)
			{
				newObject.setAudience(attributes.getValue(strings[7]),report,locator,chapter.getNormalizedName());
			}
			
			//We try to get print-related attributes
			String extension=attributes.getValue(strings[12]);
			// The value is compared without regard to case against two flags.
			if (extension!=null)
			{
				if (strings[9].equalsIgnoreCase(extension))
				{
					newObject.setNoPrint(true);
					// With strictMode 0 the no-print object is inserted here and the method
					// returns; otherwise the second flag is also checked before the single
					// insertion below.
					if (XdbObject.strictMode==0)
					{
						insertNewObject(newObject);
						return;
					}
				}
				if (strings[8].equalsIgnoreCase(extension))
				{
					newObject.setUnlessPdf(true);					
				}
				
			}

			//Insert the new object
			insertNewObject(newObject);
			
			//We're done here
			return;
			
		}
		
		// Tags in neither table create nothing and leave current unchanged; only the text flush
		// above has taken effect.
		if (attributeTag.contains(tagName.toLowerCase()))
		{
			manageNewAttribute(tagName.toLowerCase(),attributes);
			return;
		}	
		
	}
	
	/**
	 * Runs the buffer through languageHandler.handleTypo and StringUtils.collapse. Where the raw
	 * buffer began or ended with whitespace, one space is put back at that end, so words on either
	 * side of a tag stay apart. For example, "  foo bar\n" sets both flags, so a space is added at
	 * each end unless the processed text already starts with strings[32] or ends with strings[33].
	 * The buffer itself is not cleared; callers reset it.
	 */
	private String handleString()
	{
		//We retrieve characters
		String leaves=characters.toString();

		//We trim left and right, this is not automatic : Spaces are collapsed.
		if (leaves.length()==0) return "";
		
		// Testing <= ' ' treats space, tab, newline and the other control characters as
		// whitespace.
		boolean trimleft=(leaves.charAt(0)<=' ');
		boolean trimright=(leaves.charAt(leaves.length()-1)<=' ');

		// we retrieve value
		String handledString=StringUtils.collapse(languageHandler.handleTypo(leaves));

		if (trimleft&&(!handledString.startsWith(strings[32]))) handledString=" "+handledString;
		if (trimright&&(!handledString.endsWith(strings[33]))) handledString=handledString+" ";
		
		return handledString;

	}

	/**
	 * Handles the start of attribute-style tags; only two of them have any effect here.
	 */
	private void manageNewAttribute(String tagName,Attributes attributes)
	{
		
		if (tagName.equals(strings[77]))
		{
			if (current instanceof XdbTable)
			{
				// Integer.parseInt throws NumberFormatException if the value is missing or not a
				// whole number.
				String col=attributes.getValue(strings[79]);
				((XdbTable)current).setCol(Integer.parseInt(col));
				if (XdbObject.strictMode==0) return; 
			}
			reportError(strings[80]);
			return;
		}

		//We treat chapter here

		if (tagName.equals(strings[74]))
		{
			String id=attributes.getValue(strings[76]);
			
			chapter.setId(id);
			
			//We look for chapter-wide audience attribute

			if (attributes.getValue(strings[75])!=null)
			{
				chapter.setAudience(attributes.getValue(strings[78]),report,locator,chapter.getNormalizedName());
			}
				
		}
		
	}
	
	/**
	 * Attaches newObject under current and makes it current, so the next start tag nests inside
	 * it. A rejected object is reported, is not attached and leaves current unchanged. Allowed
	 * children: at the root only a level-1 section; a table takes tgroups and colspecs; a tgroup
	 * takes rows; a row takes cells; a list takes list items; a see-also takes links; sections and
	 * composites take anything.
	 */
	private void insertNewObject(XdbObject newObject)
	{
		
		//Define if we're in Strict Mode
		int strictMode=XdbObject.strictMode;

		//If there is no current Object, we must receive a Section
		
		if (current==null)
		{
			if (newObject instanceof XdbSection)
			{
				//We discover the first TopLevel Section

				if (((XdbSection)newObject).getDepth()==1)
				{
					// The first level-1 section becomes the chapter's sect1 and the root of the
					// tree.
					if (chapter.getSect1()==null) // Only at first time
					{
						chapter.setSect1((XdbSection)newObject);
						current=newObject;
						((XdbSection)newObject).setChapter(chapter);
						if (strictMode==0) return;
					}
					//Here we're twice at level 1
					reportError(strings[17]);
					// If current is back to null because the root was closed, a further level-1
					// section is reported and then replaces the earlier root.
					chapter.setSect1((XdbSection)newObject);
					current=newObject;
					((XdbSection)newObject).setChapter(chapter);
					if (strictMode==0) return;
				}
				//Here we are in a level>1
				reportError(strings[15]);
				if (strictMode==0) return;
				
			}
			//Any other element should be a Section
			reportError(strings[23]);
			return;
			
		}
		else
		{
			
		//A Message needs both an ID and a source
		if ((newObject instanceof XdbMessage)&&((((XdbMessage)newObject).getId()==null)||(((XdbMessage)newObject).getSrc()==null)))
		{
			reportError(strings[22]);
			return;
		}
			
		// Sections nest only inside sections and are added through addXdbObject rather than the
		// children list.
		if (newObject instanceof XdbSection)
		{
			//Only a Section can receive a Section
			if (current instanceof XdbSection)
			{
				((XdbSection)current).addXdbObject(newObject);
				newObject.setFather(current);
				current=newObject;
				if (strictMode==0) return;
			}
			reportError(strings[24]);
			return;
		}
		
		//Now we select the parent
		else if (current instanceof XdbTable)
		{
			//A Table only accepts Lines or Colspecs
			
			if (newObject instanceof XdbTgroup)
			{
				((XdbTable)current).getLines().add(newObject);
				newObject.setFather(current);
				current=newObject;
				if (strictMode==0) return;
			}

			// A colspec also becomes current, so its end tag has to climb back to the table.
			if (newObject instanceof XdbColspec)
			{
				((XdbTable)current).getColspecs().add(newObject);
				newObject.setFather(current);
				current=newObject;
				if (strictMode==0) return;
			}

			reportError(strings[19]);
			return;
		}
		else if (current instanceof XdbTgroup)
		{
			//A Tgroup can only receive Rows
			
			if (newObject instanceof XdbRow)
			{
				((XdbTgroup)current).getRows().add(newObject);
				newObject.setFather(current);
				current=newObject;
				if (strictMode==0) return;
			}	
			
			reportError(strings[21]);
			return;
		}

		else if (current instanceof XdbRow)
		{
			
			//A Row can only receive Cells
			
			if (newObject instanceof XdbTableCell)
			{
				((XdbRow)current).getCells().add(newObject);
				newObject.setFather(current);
				current=newObject;
				if (strictMode==0) return;
			}
			
			reportError(strings[18]);
			return;
		}
		
		//We have the special case of Lists and ListItems.

		else if (current instanceof XdbList)
		{

			if (newObject instanceof XdbListItem)
			{
				//We try to see if nesting is authorised.

				if ((((XdbListItem)newObject).isDd())||(((XdbListItem)newObject).isDt())||(((XdbListItem)newObject).isDh()))
				{
					// Definition-type items in an ordinary list are reported, but the item is
					// still added.
					if (!((XdbList)current).isDefinition())
					{
						reportError(strings[16]);
					}
				}
				
				// A definition list expects only definition-type items; any other item is reported
				// and still added.
				if (((XdbList)current).isDefinition())
				{
					if  (!((((XdbListItem)newObject).isDd())||(((XdbListItem)newObject).isDt())||(((XdbListItem)newObject).isDh())))
					{
						reportError(strings[20]);
					}
				}
				
				((XdbList)current).getItems().add(newObject);
				newObject.setFather(current);
				current=newObject;
				if (strictMode==0) return;
			}
			
			reportError(strings[13]);
			return;
		}
		else if (current instanceof XdbSeeAlso)
		{
			//A SeeAlso can only receive Links
			
			if (newObject instanceof XdbLink)
			{
				((XdbSeeAlso)current).getRefs().add(newObject);
				newObject.setFather(current);
				current=newObject;
				if (strictMode==0) return;
			}
			
			reportError(strings[14]);
			return;
		}
		else // not a special one
		{
			// isSection is tested before isComposite, and this branch returns whatever the strict
			// mode.
			if (current.isSection()) //We manage here sections containing XdbObjects
			{
				((XdbSection)current).getChildren().add(newObject);
				newObject.setFather(current);
				current=newObject;
				return;
			}
			
			else
			
			//By default, in an other composite element.
			if (current.isComposite())
			{
				if (current instanceof XdbCompositeText)
				{
					((XdbCompositeText)current).getChildren().add(newObject);
					newObject.setFather(current);
					current=newObject;
					if (strictMode==0) return;
				}
				
				//We check for unauthorized nesting in Para or Blockquote
				
				checkUnauthorizedNesting(newObject);
				
				
				((XdbCompositeElement)current).getChildren().add(newObject);
				newObject.setFather(current);
				current=newObject;
				return; 
			}
		}
			
		}
		
	}
	
	/**
	 * Only reports nesting that is not allowed; the caller still inserts the object afterwards.
	 */
	private void checkUnauthorizedNesting(XdbObject newObject)
	{

		// Each forbidden child of a paragraph gets its own message; at most one matches a given
		// object.
		if ((current instanceof XdbPara))
		{
			if (newObject instanceof XdbList) reportError(strings[31]);
			if (newObject instanceof XdbTable) reportError(strings[27]);
			if (newObject instanceof XdbBlockQuote) reportError(strings[25]);
			if (newObject instanceof XdbCaution) reportError(strings[29]);
			if (newObject instanceof XdbSeeAlso) reportError(strings[26]);
			if (newObject instanceof XdbExample) reportError(strings[28]);

		}

		if (current instanceof XdbBlockQuote)
		{
			if (newObject instanceof XdbTable) reportError(strings[30]);
		}

	}
	
	//Add characters to the current characters stack
	public void handleCharacters(String characters)
	{
		this.characters.append(characters);
		return;
	}
	
	/**
	 * Handles the end of attribute tags and self-closing tags first; for other tags, pending text
	 * is flushed into current before current climbs to its father.
	 */
	public void handleEndElement(String tagName)
	{

		if (attributeTag.contains(tagName.toLowerCase()))
		{
			manageEndAttribute(tagName);
			return;
		}
		
		else if (selfClosingTag.contains(tagName.toLowerCase()))
		{
			// Text buffered inside a self-closing tag is discarded instead of becoming an atomic
			// node.
			current=current.getFather();
			characters.setLength(0);
			return;
		}
		
		else
		{
			
		//We first insert the previous text if applicable
		
		if ((characters.toString().trim().length()>0)&&(current.isTextContainer()))
		{
			// Manage string
			
			String handledString=handleString();
			
			XdbAtomicText atomicText=new XdbAtomicText(handledString);
			
			if (current instanceof XdbCompositeElement)
			{
				((XdbCompositeElement)current).getChildren().add(atomicText);
			}
			
			if (current instanceof XdbCompositeText)
			{
				((XdbCompositeText)current).getChildren().add(atomicText);
			}

		}
		
		//We reset the characters
		characters.setLength(0);

		// We check if ending a section without title

		if ((current!=null)&&(current.isSection())&&(((XdbSection)current).getDepth()!=-1)&&(((XdbSection)current).getTitle()==null))
		{
			// A section that closes without a title is reported unless its depth is -1.
			reportError(strings[4]);
		}

		// The null check covers end tags that arrive while no root section is open.
		if ((current!=null) && !uselessTag.contains(tagName.toLowerCase())) current=current.getFather();
		
		}

	}
	
	/**
	 * Handles end tags of attribute-style elements; tags other than the two checked here do
	 * nothing.
	 */
	private void manageEndAttribute(String tagName)
	{
		// The buffered text becomes the title. A section or composite that already has children
		// when its title ends is reported, because the title must come before any content.
		if (tagName.equalsIgnoreCase(strings[2]))
		{
			//We insert a title for this Section
			manageTitle();
			characters.setLength(0);

			//We verify that the current section is still empty
			if ((current instanceof XdbSection)&&(!((XdbSection)current).getChildren().isEmpty())) {
				reportError(strings[3]);
			}

			//We verify that the current composite element is still empty
			if ((current instanceof XdbCompositeElement)&&(!((XdbCompositeElement)current).getChildren().isEmpty())) {
				reportError(strings[1]);
			}
			return;
			
		}
		
		if (tagName.equalsIgnoreCase(strings[0]))
		{
			// The processed text is thrown away, so the content of this tag never reaches the
			// tree.
			handleString();

			characters.setLength(0);
			
			return;
		}
		
		
	}
	
	/**
	 * Picks where the title goes from the type of current; types not listed here ignore it.
	 */
	private void manageTitle()
	{	
		String handledString=handleString();

		if (current==null) //the chapter's title.
		{
			chapter.setTitle(handledString);
			return;
		}
		
		if (current instanceof XdbSection)
		{
			((XdbSection)current).setTitle(handledString);
			return;
		}
		
		if (current instanceof XdbCaution)
		{
			((XdbCaution)current).setTitle(handledString);
			return;
		}
		
		if (current instanceof XdbTable)
		{
			((XdbTable)current).setTitle(handledString);
			return;
		}

		return;

	}
	
	public static XdbChapter getNewChapter() 
	{
		return new XdbChapter();
	}
		
	/**
	 * Every error carries the locator's current line and the normalized file name.
	 */
	private void reportError(String message)
	{
		report.appendError(new XdbErrorMessage(message,locator.getLineNumber(),getNormalizedName()));
	}
	
	/**
	 * Joins the grandparent directory name, the parent directory name and the file name with no
	 * separator; docs/en/intro.xml gives "docsenintro.xml".
	 */
	private String getNormalizedName()
	{
		return chapter.getSourceFile().getParentFile().getParentFile().getName()+""+chapter.getSourceFile().getParentFile().getName()+""+chapter.getSourceFile().getName();
	}
	
	
	private static char[] prepareChars(String str)
	{
		
		char[] c=str.toCharArray();
		
		if (c.length<2) {
		c[0]^=0x19;
		}
		
		return c;
		
	}
	
	
	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, so index 7 uses the
	 * key for case 2. The result is interned, so equal texts share one instance.
	 */
	private static String decode(char[] c)
	{
		
		int i;
		
		for(i=0;i<c.length;i++)
		{
			
			int k;
			
			switch (i%5)
			{
			
			case 0 : {k=0x0E;break;}

			case 1 : {k=0x3A;break;}

			case 2 : {k=0x41;break;}

			case 3 : {k=0x66;break;}

			default: {k=0x19;break;}
			
			}
			
		c[i]^=k;
		}
		
		return new String(c).intern();
		
	}
	
}
