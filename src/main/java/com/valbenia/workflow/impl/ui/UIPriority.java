/*
 * Renders a workflow priority level stored at the node itself, looking it up as a WfiPriority
 * through the WorkflowRepository of the value context's home. The table display picks one output
 * per case: nothing for a null level, the raw level when no priority matches, a specific icon from
 * a URI, a built-in CSS icon class, or the level followed by its tooltip text. Table editing and
 * plain display both reuse that table rendering, while form editing hands off to the best-matching
 * component for the node. Every fixed fragment comes from stringTable, which is built once at
 * class load.
 */
package com.valbenia.workflow.impl.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPriority;

import java.net.URI;

/**
 * UI bean editor that displays a workflow priority, with its icon when one is defined.
 *
 */
public class UIPriority extends UIBeanEditor
{

	/**
	 * Editing inside a table gets the same output as addForDisplay rather than an input component,
	 * so table cells stay read-only.
	 */
	@Override
	public void addForEditInTable(UIResponseContext editionContext)
	{
		addForDisplay(editionContext) ;
	}

	@Override
	public void addForDisplayInTable(UIResponseContext displayContext) 
	{
      final DisplayPolicy displayPolicy = DisplayPolicyFactory.getPolicyForLocale( displayContext.getLocale() ) ;
	  Integer priorityLevel = (Integer) displayContext.getValue( Path.SELF );
	  
	  WorkflowRepository repositoryImpl = WorkflowRepository.getRepositoryForHome( displayContext.getValueContext().getHome() );
	  
	  // The level is checked only after the repository is found, but before the priority helper is
	  // called, so getPriorityForLevel never receives a null.
	  if (priorityLevel == null)
	  {
		// display nothing if node is empty
		return;
	  }
	  
	  WfiPriority priority = repositoryImpl.getPriorityHelper().getPriorityForLevel(priorityLevel) ;
	  
	  // A level with no defined priority, such as 7, is written as the bare number 7 with no
	  // tooltip or icon.
	  if( priority == null )
	  {
	     // no priority defined for this level: display the raw level
	     displayContext.add( priorityLevel.intValue() );
	     return;
	  }
	  
	  // The tooltip stays null when there is no documentation or no label; later branches test it
	  // with StringUtils.isEmpty, so null and empty text both leave the tooltip out.
	  String tooltip = null;
	  final LabelDescription documentation = priority.getDocumentation();
      if( documentation != null && documentation.getLabelAsUserMessage() != null )
	  {
		 tooltip = displayPolicy.formatUserMessage( documentation.getLabelAsUserMessage() );
	  }
	  
      // look for an icon
      URI iconURI = priority.getSpecificIconUri();
	
      // A specific icon URI takes priority: when a priority defines both a URI and a built-in CSS
      // class, only the URI is drawn.
      if( iconURI != null )
	  {
		 // specific icon found: draw it
		 displayContext.add(stringTable[18]) ;
		 displayContext.add(stringTable[6]) ;
		 displayContext.add(stringTable[2]).add(stringTable[11]).add( " " ).add(stringTable[15]).add( "" );
		 
		 if (!StringUtils.isEmpty(tooltip))
		 {
		   displayContext.add( stringTable[8] ).add( tooltip ).add( "" );
		 }
		 
		 displayContext.add(stringTable[9]).add( iconURI.toString() ).add(stringTable[17]) ;
		 displayContext.add(stringTable[5]);
		 displayContext.add(stringTable[10]) ;
		 return;
	  }
      

      // look for a builtin icon
      String cssIcon = priority.getBuiltInIconCssClass();
   
      // The built-in class is used only when it is neither null nor empty; otherwise rendering
      // falls through to the bare level.
      if( ( cssIcon != null ) && !StringUtils.isEmpty( cssIcon ) )
	  {
		 // found: draw with icon class
		 displayContext.add(stringTable[13]) ;
		 displayContext.add(stringTable[16]).add( cssIcon ).add( " " ).add(stringTable[3]).add( "" );
		 if (!StringUtils.isEmpty(tooltip))
		 {
		   displayContext.add( stringTable[4] ).add( tooltip ).add( "" );
		 }
		 displayContext.add(stringTable[14]);
		 displayContext.add(stringTable[12]) ;
		 return;
	  } 
   
      // no icon
	  displayContext.add( priorityLevel.intValue() );
	  if (!StringUtils.isEmpty(tooltip))
	  {
		  displayContext.add( stringTable[7] ).add( tooltip ) ;
	  }
  
	}

	/**
	 * The shared table rendering sits between two fixed fragments, and the best-matching display
	 * of the node is appended after it.
	 */
	@Override
	public void addForDisplay(UIResponseContext displayContext) 
	{
	  displayContext.add(stringTable[0]);
	  this.addForDisplayInTable(displayContext);
	  displayContext.add(stringTable[1]);
	  displayContext.add(" ");
	  displayContext.addUIBestMatchingDisplay(Path.SELF, "") ;
	}

	@Override
	public void addForEdit(UIResponseContext editionContext) 
	{
	  editionContext.addUIBestMatchingComponent(Path.SELF, "") ;
	}

	private static final String[] stringTable = new String[]
	{
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
	  decodeString( toCharsForDecoding( "" ) ) ,
    };

	private static char[] toCharsForDecoding( String s )
	{
		char[] charArray = s.toCharArray();
		if( charArray.length < 2 )
		{
		  charArray[0] = (char)( (int)charArray[0] ^ 30 );
		}
		return charArray;
	}

	/**
	 * Each char is XORed with a key that cycles every five positions: 97, 64, 15, 87, then 30, so
	 * position 5 uses 97 again; the result is interned.
	 */
	private static String decodeString( char[] array )
	{
	  int keyCounter = 0;
	  for( int i = 0, l = array.length; i < l; i++ )
	  {
      int key;
      switch( keyCounter++ )
      {
             case 0  : key = 97; break;
             case 1  : key = 64; break;
             case 2  : key = 15; break;
             case 3  : key = 87; break;
             default : key = 30; keyCounter = 0;

      }
      array[i] = (char)( (int)array[i] ^ key );
	  }
	  return new String( array ).intern();
	}

}
