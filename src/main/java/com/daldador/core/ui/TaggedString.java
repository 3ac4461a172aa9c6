package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.TaggedStringCompiler;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIPaneInclusionComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
* This class contains a String that can contain some dynamic parts (Tags).
* These tags are UIComponent used to display the content of this TaggedString.
 */
public class TaggedString implements CompilableObject
  {
  protected char[] content = null;


  /**
   * This List contains the Tags (see Tag). They are
   * sorted on the tag beginIndex (increasingly)
   */
  protected List tags = null;


  /**
   * Locale associated with this tagged string at creation time.
   */
  protected Locale localeAssociated ;

  
  private static String[] scrambledStrings = new String[]{
    unscrambleString( toScrambledChars( "" )),
    unscrambleString( toScrambledChars( "" )),
    unscrambleString( toScrambledChars( "" )),
    unscrambleString( toScrambledChars( "" )),
    unscrambleString( toScrambledChars( "" ))};

  
  /**
   * @param c The content of this TaggedString
   * @param l Locale associated with this tagged string.
   */
  public TaggedString(final char[] c, final Locale l)
    {
    this.content = c;
    this.localeAssociated = l;
    parseTags();
    }




  /**
   * @param s The content of this TaggedString
   * @param l The locale associated with this TaggedString.
   */
  public TaggedString(String s, final Locale l)
    {
    this(s.toCharArray(), l);
    }

  /**
   * Executed when generating an HTML page: writes the plain content and lets
   * the component of each tag write its own part.
   */
  public void doResponse(final UIBuilder theBuilder, final ActiveComponentModel theCM)
    {
    final List threadLocal_Tags                  =       this.tags;
    final char[] threadLocal_content             =       this.content;
    int threadLocal_i                            =       0;
    int threadLocal_previousEndIndex             =       0;
    final int threadLocal_tagsSize               =       threadLocal_Tags.size();
    Tag threadLocal_currentTag                   =       null; //Alloc tag for each iteration
    UIBuilder tmp_theBuilder                     =       theBuilder;

    while( threadLocal_i < threadLocal_tagsSize )
      {
      threadLocal_currentTag                     =       (Tag)threadLocal_Tags.get( threadLocal_i );
      tmp_theBuilder.add( threadLocal_content, threadLocal_previousEndIndex, ( threadLocal_currentTag.beginIndex - threadLocal_previousEndIndex ));
      threadLocal_currentTag.component.doResponse( tmp_theBuilder, theCM );
      threadLocal_previousEndIndex               =       threadLocal_currentTag.endIndex;
      threadLocal_i++;
      if( UIBuilder.loopBreak != 0 ) break;
      }
    tmp_theBuilder.add( threadLocal_content,  threadLocal_previousEndIndex, ( threadLocal_content.length - threadLocal_previousEndIndex ));
    }


  public boolean equals(Object o){
    if (o == this) return true;
    if (! (o instanceof TaggedString)) return false;
    TaggedString ts = (TaggedString) o;
    if (this.content.length != ts.content.length) return false;
    for (int i = 0; i < this.content.length; i++) {
      if (this.content[i] != ts.content[i]) return false;
      if( UIBuilder.loopBreak != 0 ) break;
    }

    return true;
  }
  public char[] getContent()
    {
    return( content );
    }



  /**
   * @return A String representing the content of this TaggedString.
   */
  public String getStringContent()
  {
    final StringBuffer sb = new StringBuffer();
    for (int i = 0; i < content.length; i++) {
      sb.append(content[i]);
      if( UIBuilder.loopBreak != 0 ) break;
    }
    return sb.toString();
  }
  /**
   * @return The List of componentsTag embedded in this object.
   */
  public List getTags()
    {
    return this.tags;
    }




  /**
   * Look inside the embedded ui components contained in this TaggedString in
   * order to find the component pointing the parameter given in argument (called
   * the most prevalidating component). If none is found directly, the included
   * panes are searched; an EbxRuntimeException is thrown if no component is found.
   */
  public UIComponent getUIComponentChangingValue( final ParameterName theParamName, final Locale theLocale )
    {
    Tag currentTag                                   =          null; // Allocated for each loop
    String threadLocal_msgComponentsInError          =          ""; 
    final List threadLocal_Tags                      =          this.getTags();
    final int threadLocal_TagsSize                   =          threadLocal_Tags.size();

    int threadLocal_i                                =          0;

    while( threadLocal_i < threadLocal_TagsSize )
      {
      currentTag                                     =          (Tag)threadLocal_Tags.get( threadLocal_i );

      if( currentTag.component.isPrevalidating( theParamName ))
        {
        return currentTag.component;
        }
      
      threadLocal_i ++;
      if( UIBuilder.loopBreak != 0 ) break;
      }

    threadLocal_i                                    =          0;
    while( threadLocal_i < threadLocal_TagsSize )
      {
      currentTag                                     =          (Tag)threadLocal_Tags.get( threadLocal_i );
      if( currentTag.component.isPaneComponent() )
        {
        final UIPaneInclusionComponent currentBlcComp          =          (UIPaneInclusionComponent)currentTag.component;
        final PaneInclusion threadLocal_PaneInclusion          =          currentBlcComp.getPaneInclusion();
        try
          {
          return( threadLocal_PaneInclusion.getUIComponentChangingValue( theParamName, theLocale ));
          }
        catch( final EbxRuntimeException e )
          {
          if( threadLocal_msgComponentsInError.length() > 0 )
            {
            threadLocal_msgComponentsInError           +=          scrambledStrings[ 2 ];
            }
          threadLocal_msgComponentsInError             +=        
            JavaClassUtils.getShortName( currentBlcComp.getClass() ) +
            scrambledStrings[ 0 ] +
            threadLocal_PaneInclusion.toDisplayString() +
            scrambledStrings[ 3 ] +
            theParamName.getName() +
            scrambledStrings[ 1 ] +
            e.getMessage();
          }
        }
      threadLocal_i ++;
      if( UIBuilder.loopBreak != 0 ) break;
      }

    if( threadLocal_msgComponentsInError.length() == 0 )
      {
      throw new EbxRuntimeException( "" );
      }
    throw new EbxRuntimeException( scrambledStrings[ 2 ] + threadLocal_msgComponentsInError );
    }


    /**
     * This method populate 'this.tags' with Tags that have been found.
     * This method is called within the scope of the constructor ONLY.
     */
  private void parseTags()
    {
    final int beginLength             =       2;
    final int endLength               =       2;
    int i                             =       0;
    final int lenght                  =       this.content.length - 1;
    final List threadLocal_Tags       =       new ArrayList();
    tags                              =       threadLocal_Tags;

    while( i < lenght )
      {
      if( this.content[ i ] == '[' )
        {
        if( this.content[ i + 1 ] == '[' )
          {
          final int threadLocal_beginIndex                 =         i;
          while( ( i < lenght ) && (( this.content[ i ] != ']' ) || ( this.content[ i + 1] != ']' )))
            {
            i++;
            if( UIBuilder.loopBreak != 0 ) break;
            }
          if(( i < lenght ) &&
              ( this.content[ i     ] == ']' ) &&
              ( this.content[ i + 1 ] == ']' ))
            {
            final int threadLocal_endIndex                   =         i + endLength;
            final String threadLocal_content                 =         new String( this.content, threadLocal_beginIndex + beginLength, threadLocal_endIndex - threadLocal_beginIndex - beginLength - endLength );
            
            threadLocal_Tags.add( new Tag( 
                                  threadLocal_content,
                                  threadLocal_beginIndex,
                                  threadLocal_endIndex ));
            }
          }
        }
      i++;
      if( UIBuilder.loopBreak != 0 ) break;
      }
      
    }


  /**
   * Sets up each tag of this TaggedString with the given compiler.
   */
  public void setupTaggedString( final TaggedStringCompiler theCompilerHost ) throws OCompilationError
    {
    final List threadLocal_Tags   =       tags;

    for( final Iterator i = threadLocal_Tags.iterator(); i.hasNext(); )
      {
      final Tag currentTag        =       (Tag)i.next();
      currentTag.setupTag( theCompilerHost );
      if( UIBuilder.loopBreak != 0 ) break;
      }
    }


  public String toStringForLog()
  {
    return toString();
  }

  public String toString(){

    return new OToString( this )
      .appendItem( content == null ? 0 : content.length )
      .appendItem( localeAssociated == null ? scrambledStrings[ 4 ] :
    localeAssociated.toString())
    .finish();
    }
  
  
  // First step of decoding: turns the string into its chars
  private static char[] toScrambledChars(String clearString){
    
    char[] chars = clearString.toCharArray();
    if (chars.length < 2){
      chars[0] = (char)(chars[0] ^ 0x39);
    }
    return chars;
  }


  // Decrypt and intern the generated string
  private static String unscrambleString(char[] chars){
    String encryptedString = new String(chars);
    int msgLength = encryptedString.length();
    char[] clearChars = encryptedString.toCharArray();
    for(int i = 0; msgLength > i; i++){
      int ixorPartner = i % 5;
      switch (ixorPartner) {
      case 0:
        clearChars[i] = (char) (clearChars[i] ^ 0x44);
        break;
      case 1:
        clearChars[i] = (char) (clearChars[i] ^ 0x52);
        break;
      case 2:
        clearChars[i] = (char) (clearChars[i] ^ 0x9);
        break;
      case 3:
        clearChars[i] = (char) (clearChars[i] ^ 0x1b);
        break;
      default:
        clearChars[i] = (char) (clearChars[i] ^ 0x39);
        break;
      }

    }
    return new String(clearChars).intern();
  }
  
}
