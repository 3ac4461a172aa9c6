/*
 * Holds CSS class names as public string constants, grouped into nested classes. It also picks a
 * class name for a schema node and builds modal-window resource URLs. Each constant is built
 * during class initialization by passing an encoded literal through a private xor routine. Every
 * class that holds constants declares its own toXorChars and xorDecodeToString pair with its own
 * keys. Java binds each unqualified call to the innermost class declaring that method, so a
 * constant always decodes with its own class's keys. The JVM initializes a nested class only on
 * its first active use, so each group's strings are decoded then, not when the outer class loads.
 */
package com.valbenia.ui;

import com.daldador.base.repository.OResourceTypes;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.text.Severity;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;

/**
*
* UICSSCatalog lists CSS classes that can be added to UI Components.
*
*/
public final class UICSSCatalog
{
  /**
   * Decoded with the top-level pair at the end of the file, since the same-named helpers inside
   * the nested classes are not in scope here. The helpers read no static fields, so calling them
   * before decodedStrings is initialized is harmless.
   */
  public final static String globalPrefix=xorDecodeToString(toXorChars(""));
  
  /**
   * Each line makes its own toXorChars call, and String.toCharArray returns a new array every
   * time. Decoding one constant in place therefore never alters another.
   */
  public final static String FATAL_ERROR=xorDecodeToString(toXorChars(""));

  public final static String ERROR=xorDecodeToString(toXorChars(""));
  
  public final static String WARNING=xorDecodeToString(toXorChars(""));
  
  public final static String INFO=xorDecodeToString(toXorChars(""));
  
  
  public final static String SELECTED=xorDecodeToString(toXorChars(""));
  
  public final static String FOCUSED=xorDecodeToString(toXorChars(""));
  public final static String DISABLED=xorDecodeToString(toXorChars(""));

  public final static String TREE_NODE_WITH_ICON=xorDecodeToString(toXorChars(""));
  
  public final static String VALUE_ND=xorDecodeToString(toXorChars(""));
  
  public final static String ACCESSIBILITY_ONLY=xorDecodeToString(toXorChars("")); /* For screen reader only */
  public final static String BIG_ICON=xorDecodeToString(toXorChars(""));
  public final static String LABEL_DOC_BUTTON=xorDecodeToString(toXorChars(""));
  public final static String PREVIEW_LINK=xorDecodeToString(toXorChars(""));
  public final static String SNAPSHOT_ICON=xorDecodeToString(toXorChars(""));
  

  /** Get a new value for the field width, according to the wished width of the concerned field */
  public static int computeFieldWidthRawValue(int wishedWidth)
  {
    // Scales by 1.2 in float, rounds with Math.round(float) to an int, then adds 1. A wished width
    // of 10 gives 12 + 1 = 13, 7 gives round(8.4) = 8 then 9, and 0 gives 1. Math.round is
    // monotone, so a positive input never comes back smaller than itself.
    int newWidth=Math.round(wishedWidth*1.2f)+1;
    return newWidth;
  }
  
  /**
   * Form and field layout class names, decoded with FORM's own pair. Its four nested classes
   * shadow that pair with theirs, so moving a constant between FORM and a nested class changes how
   * its literal decodes.
   */
  public final static class FORM
  {
    public final static String FIELD_LIST_BEDROCK=xorDecodeToString(toXorChars(""));
    public final static String FIELD_LIST=xorDecodeToString(toXorChars(""));
    public final static String FIELD_LIST_NO_MARGIN=xorDecodeToString(toXorChars(""));
    public final static String FIELD=xorDecodeToString(toXorChars(""));
    public final static String FIELD_INFOS=xorDecodeToString(toXorChars("")); 
     public final static String FIELD_ICON=xorDecodeToString(toXorChars("")); 
    
    
    public final static String FIELD_INDENTATION=xorDecodeToString(toXorChars("")); 
    
    public final static String FIELD_INDENTATION_FIRST_FLAG=xorDecodeToString(toXorChars(""));
    
    public final static String COMPLEX_FIELDS=xorDecodeToString(toXorChars("")); 
    public final static String COMPLEX_FIELDS_COLLAPSED=xorDecodeToString(toXorChars("")); 
    public final static String UDA_TYPES_CONTAINER=xorDecodeToString(toXorChars("")); 
    public final static String OCCURRENCE_LIST=xorDecodeToString(toXorChars(""));
    
    public final static String INPUT_LABEL_LOCALIZED_BLOCK=xorDecodeToString(toXorChars("")); 
  
    public final static String LABEL=xorDecodeToString(toXorChars("")); 
    public final static String INPUT=xorDecodeToString(toXorChars("")); 
    public final static String INPUT_INERT_MODE=xorDecodeToString(toXorChars(""));
    public final static String TEXTAREA_BASELINE_ALIGNER=xorDecodeToString(toXorChars("")); 
    
    public final static String FIELD_EXPANDCOLLAPSE=xorDecodeToString(toXorChars(""));
    public final static String DIV_TREE_ID=xorDecodeToString(toXorChars(""));
    
    public final static String BORDER_BLOCK=xorDecodeToString(toXorChars("")); 
    
    public final static String BORDER_BLOCK_TITLE=xorDecodeToString(toXorChars("")); 
    public final static String BORDER_BLOCK_COLORED=xorDecodeToString(toXorChars("")); 
    
    public final static String BORDER_BLOCK_WITH_TITLE=xorDecodeToString(toXorChars("")); 
    
    public final static String LARGE_VALUE=xorDecodeToString(toXorChars("")); 
    
    public final static String FIELD_FOCUSED_ANCESTOR=xorDecodeToString(toXorChars("")); 
    
    /** Single-character values get an extra xor on their first character */
    private static final char[] toXorChars(String libelle)
    {
      // The array from toCharArray is overwritten in place by xorDecodeToString, so the literal
      // passed in is untouched. For a one-character value, the extra key here equals FORM's
      // default key. That first character then also takes the index-0 key in the loop, so it ends
      // up xored with both.
      char[] chars=libelle.toCharArray();
      if (chars.length<2)
      {
        chars[0]^=103;
      }
      return chars;
    }
    /** Xor decoding of the String value */
    private static final String xorDecodeToString(char xorEncodedChars[])
    {
      char c[]=xorEncodedChars; 
      // Keys repeat every five characters by index modulo 5. Indices 0, 5 and 10 take the case 0
      // key, and index 7 takes case 2 because 7 % 5 = 2. Indices 4 and 9 fall to the default
      // branch. Every case ends in break, so exactly one key is applied per character.
      for (int s=(c).length, i=0; s>i;i++)
      {
         switch(i%5)
        {
          case 0:c[i]^=30;
          break;
          case 1:c[i]^=124;
          break;
          case 2:c[i]^=32;
          break;
          case 3:c[i]^=29;
          break;
          default:c[i]^=103;
        }
      }
      // intern() returns the JVM's canonical instance. Two constants that decode to the same text
      // are then the same object, and they compare equal even with ==.
      String result=(new String(c)).intern();
      return result;
    }
    
    /**
     * Per-node-kind class names in plain, error, warning and info forms, plus the private
     * classNames table indexed by the three lookup methods below. These public constants are
     * separate literals, and no shown code links any of them to a table entry.
     */
    public final static class FIELD_TYPE
    {
      public final static String GROUP=xorDecodeToString(toXorChars(""));
      public final static String GROUP_ERROR=xorDecodeToString(toXorChars(""));
      public final static String GROUP_WARNING=xorDecodeToString(toXorChars(""));
      public final static String GROUP_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String DOMAIN=xorDecodeToString(toXorChars(""));
      public final static String DOMAIN_ERROR=xorDecodeToString(toXorChars(""));
      public final static String DOMAIN_WARNING=xorDecodeToString(toXorChars(""));
      public final static String DOMAIN_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String RECORD=xorDecodeToString(toXorChars(""));
      public final static String RECORD_ERROR=xorDecodeToString(toXorChars(""));
      public final static String RECORD_WARNING=xorDecodeToString(toXorChars(""));
      public final static String RECORD_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String TABLE=xorDecodeToString(toXorChars(""));
      public final static String TABLE_ERROR=xorDecodeToString(toXorChars(""));
      public final static String TABLE_WARNING=xorDecodeToString(toXorChars(""));
      public final static String TABLE_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String ATTRIBUTE=xorDecodeToString(toXorChars(""));
      public final static String ATTRIBUTE_ERROR=xorDecodeToString(toXorChars(""));
      public final static String ATTRIBUTE_WARNING=xorDecodeToString(toXorChars(""));
      public final static String ATTRIBUTE_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String PRIMARY_KEY=xorDecodeToString(toXorChars(""));
      public final static String PRIMARY_KEY_ERROR=xorDecodeToString(toXorChars(""));
      public final static String PRIMARY_KEY_WARNING=xorDecodeToString(toXorChars(""));
      public final static String PRIMARY_KEY_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String FOREIGN_KEY=xorDecodeToString(toXorChars(""));
      public final static String FOREIGN_KEY_ERROR=xorDecodeToString(toXorChars(""));
      public final static String FOREIGN_KEY_WARNING=xorDecodeToString(toXorChars(""));
      public final static String FOREIGN_KEY_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String PRIMARY_FOREIGN_KEY=xorDecodeToString(toXorChars(""));
      public final static String PRIMARY_FOREIGN_KEY_ERROR=xorDecodeToString(toXorChars(""));
      public final static String PRIMARY_FOREIGN_KEY_WARNING=xorDecodeToString(toXorChars(""));
      public final static String PRIMARY_FOREIGN_KEY_INFO=xorDecodeToString(toXorChars(""));
      
      public final static String SUB_TERMINAL_NO_ICON=xorDecodeToString(toXorChars(""));
      public final static String SUB_TERMINAL_NO_ICON_ERROR=xorDecodeToString(toXorChars(""));
      public final static String SUB_TERMINAL_NO_ICON_WARNING=xorDecodeToString(toXorChars(""));
      public final static String SUB_TERMINAL_NO_ICON_INFO=xorDecodeToString(toXorChars(""));
      
      /**
       * Unlike the groups above it, this one has no error, warning or info variants.
       */
      public final static String ASSOCIATION_NODE=xorDecodeToString(toXorChars(""));
      
      /** CSS class names returned by the getClassName methods below */
      private static final String classNames[]=
      {
        xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
        , xorDecodeToString(toXorChars(""))
      };
      
      /**
       * Delegates with a null severity, so only the no-severity branches can be reached. A complex
       * table node returns classNames[0], a plain simple node classNames[22], and a node matching
       * no case classNames[10].
       */
      public static String getClassName(TNode node)
      {
        return getClassName(node, null);
      }
            
      /**
       * Narrower than getClassName because it ignores enumeration table references. Only a
       * simple-type node that is both a table occurrence node and a primary key can get a
       * non-empty class.
       */
      public static String getClassNamePKOnly(TNode node,Severity worstSeverity)
      {
        String resultClass="";
        // A node whose type is not simple skips every test and gets the empty string.
        if (node.getType().isSimpleType())
        {
          // Because && short-circuits, isPrimaryKey is asked only of table occurrence nodes.
          boolean isPrimaryKey=node.isTableOccurrenceNode()&&node.isPrimaryKey();
          
          if (isPrimaryKey)
          {
            // Error is tested before warning and info, so a severity reporting several of them
            // maps to the most serious. A non-null severity reporting none of them leaves the
            // empty string. Indices 37 to 40 are returned by this method alone.
            if (worstSeverity==null)
            {
              resultClass=classNames[40];
            }
            else
            {
              if (worstSeverity.isError())
              {
                resultClass=classNames[39];
              }
              else if (worstSeverity.isWarning())
              {
                resultClass=classNames[38];
              }
              else if (worstSeverity.isInfo())
              {
                resultClass=classNames[37];
              }
            }
          }
        }
        return resultClass;
      }
      
      /**
       * Runs a fixed order of tests and returns at the first match. The simple-type cases come
       * first: primary key with an enumeration table reference, primary key, enumeration
       * reference, association node, then plain. Next come the complex-type cases: table,
       * occurrence root and occurrence. Last is a shared fallback. Each case splits on severity in
       * the order null, error, warning, info. Across this method and the two other lookups, each
       * classNames index from 0 to 40 is returned by exactly one branch.
       */
      public static String getClassName(TNode node,Severity worstSeverity)
      {
        if (node.getType().isSimpleType())
        {
          // Computed for every simple node, not only table occurrences, because the
          // enumeration-reference block further down also applies outside them.
          boolean fkNoTableView=node.hasEnumerationTableRef();
          if (node.isTableOccurrenceNode())
          {
            boolean pk=node.isPrimaryKey();
            
            // Some non-null severities are none of error, warning or info. Such a severity matches
            // no return here and drops through every later block, since each tests the same
            // severity. It ends either at the association return, classNames[24], or at the empty
            // string at the end of the method.
            if (pk && fkNoTableView)
            {
              if (worstSeverity==null)
              {
                return classNames[8];
              }
              if (worstSeverity.isError())
              {
                return classNames[17];
              }
              if (worstSeverity.isWarning())
              {
                return classNames[15];
              }
              if (worstSeverity.isInfo())
              {
                return classNames[5];
              }
            }
            // Example: a primary-key table occurrence with no enumeration reference and a warning
            // severity skips the block above and returns classNames[25] here.
            if (pk)
            {
              if (worstSeverity==null)
              {
                return classNames[4];
              }
              if (worstSeverity.isError())
              {
                return classNames[26];
              }
              if (worstSeverity.isWarning())
              {
                return classNames[25];
              }
              if (worstSeverity.isInfo())
              {
                return classNames[21];
              }
            }
          }
          // Reached by simple nodes outside table occurrences and by non-key occurrences. It is
          // also reached by primary-key occurrences whose severity matched nothing above.
          if (fkNoTableView)
          {
            if (worstSeverity==null)
            {
              return classNames[28];
            }
            if (worstSeverity.isError())
            {
              return classNames[9];
            }
            if (worstSeverity.isWarning())
            {
              return classNames[7];
            }
            if (worstSeverity.isInfo())
            {
              return classNames[13];
            }
          }
          // Tested after the enumeration-reference block, so an association node with such a
          // reference gets the reference class instead. The association class never depends on
          // severity.
          if(node.isAssociationNode())
          {
            return classNames[24];
          }
          // Plain simple node, reached only when none of the earlier simple cases returned.
          if (worstSeverity==null)
          {
            return classNames[22];
          }
          if (worstSeverity.isError())
          {
            return classNames[14];
          }
          if (worstSeverity.isWarning())
          {
            return classNames[3];
          }
          if (worstSeverity.isInfo())
          {
            return classNames[12];
          }
        }
        
        // isTableNode is tested before the two occurrence tests. A node that answers true to
        // several of them takes the first match in this order.
        if ( node.getType().isComplexType())
        {
          if (node.isTableNode())
          {
            if (worstSeverity==null)
            {
              return classNames[0];
            }
            if (worstSeverity.isError())
            {
              return classNames[27];
            }
            if (worstSeverity.isWarning())
            {
              return classNames[31];
            }
            if (worstSeverity.isInfo())
            {
              return classNames[18];
            }
          }
          else if (node.isTableOccurrenceRootNode())
          {
            if (worstSeverity==null)
            {
              return classNames[19];
            }
            if (worstSeverity.isError())
            {
              return classNames[2];
            }
            if (worstSeverity.isWarning())
            {
              return classNames[6];
            }
            if (worstSeverity.isInfo())
            {
              return classNames[29];
            }
          }
          else if (node.isTableOccurrenceNode())
          {
            if (worstSeverity==null)
            {
              return classNames[1];
            }
            if (worstSeverity.isError())
            {
              return classNames[20];
            }
            if (worstSeverity.isWarning())
            {
              return classNames[11];
            }
            if (worstSeverity.isInfo())
            {
              return classNames[30];
            }
          }
        }
        
        // Shared fallback for nodes that are neither simple nor matched by a complex case. For
        // example, a complex node that is none of table, occurrence root or occurrence returns
        // classNames[23] when the severity is an error.
        if (worstSeverity==null)
        {
          return classNames[10];
        }
        if (worstSeverity.isError())
        {
          return classNames[23];
        }
        if (worstSeverity.isWarning())
        {
          return classNames[16];
        }
        if (worstSeverity.isInfo())
        {
          return classNames[32];
        }
        // Reached only with a non-null severity that reports none of error, warning or info.
        return "";
      }
      
      /**
       * Takes no node and depends on severity alone. Null gives classNames[36], and error, warning
       * and info give 33, 34 and 35, with error taking precedence. Any other non-null severity
       * returns the empty string.
       */
      public static String getClassNameSubTerminalNoIcon(Severity worstSeverity)
      {
        String resultClass="";
       
          if (worstSeverity==null)
          {
            resultClass=classNames[36];
          }
          else
          {
            if (worstSeverity.isError())
            {
              resultClass=classNames[33];
            }
            else if (worstSeverity.isWarning())
            {
              resultClass=classNames[34];
            }
            else if (worstSeverity.isInfo())
            {
              resultClass=classNames[35];
            }
          }
      
          return resultClass;
      }
      
      /** Single-character values get an extra xor on their first character */
      private static final char[] toXorChars(String libelle)
      {
        // Same shape as FORM's helper but with FIELD_TYPE's keys. The FIELD_TYPE constants and
        // every classNames entry go through this pair, because the nearer declaration shadows
        // FORM's.
        char[] chars=libelle.toCharArray();
        if (chars.length<2)
        {
          chars[0]^=20;
        }
        return chars;
      }
      /** Xor decoding of the String value */
      private static final String xorDecodeToString(char xorEncodedChars[])
      {
        char c[]=xorEncodedChars; 
        for (int s=(c).length, i=0; s>i;i++)
        {
           switch(i%5)
          {
            case 0:c[i]^=63;
            break;
            case 1:c[i]^=54;
            break;
            case 2:c[i]^=75;
            break;
            case 3:c[i]^=79;
            break;
            default:c[i]^=20;
          }
        }
        // The interned result is what the lookup methods hand out, so callers comparing a returned
        // class with a table entry get the same instance.
        String result=(new String(c)).intern();
        return result;
      }
    }
    
    
    /**
     * Three class names decoded only with the pair declared in this class, as with every other
     * group.
     */
    public final static class ACTIVABLE_COMPONENT
    {
      public final static String VALUE_INA_BUTTON=xorDecodeToString(toXorChars(""));
      public final static String OVERWRITTEN_VALUE=xorDecodeToString(toXorChars(""));
      public final static String OVERWRITTEN_NULL=xorDecodeToString(toXorChars(""));
      
      /** Single-character values get an extra xor on their first character */
      private static final char[] toXorChars(String libelle)
      {
        char[] chars=libelle.toCharArray();
        if (chars.length<2)
        {
          chars[0]^=55;
        }
        return chars;
      }
      /** Xor decoding of the String value */
      private static final String xorDecodeToString(char xorEncodedChars[])
      {
        char c[]=xorEncodedChars; 
        for (int s=(c).length, i=0; s>i;i++)
        {
           switch(i%5)
          {
            case 0:c[i]^=55;
            break;
            case 1:c[i]^=105;
            break;
            case 2:c[i]^=40;
            break;
            case 3:c[i]^=77;
            break;
            default:c[i]^=55;
          }
        }
        String result=(new String(c)).intern();
        return result;
      }
    }

    
    
    
    /**
     * Tab view class names with their own key pair. As in FORM, these literals decode correctly
     * only through the helpers declared right here.
     */
    public final static class TABS
    {
      public final static String DIV_TABVIEW=xorDecodeToString(toXorChars("")); 
      public final static String DIV_TABVIEW_CONTENTS=xorDecodeToString(toXorChars("")); 
      
      
      public final static String TAB_CONTENT=xorDecodeToString(toXorChars(""));
      
      public final static String UL_TABVIEW_TABS=xorDecodeToString(toXorChars("")); 
      public final static String LI_ROOT_TAB=xorDecodeToString(toXorChars("")); 
      
      
      public final static String DIV_TABVIEW_TAB_SCROLLER=xorDecodeToString(toXorChars("")); 
      public final static String DIV_TABVIEW_TAB_SCROLLER_BORDER=xorDecodeToString(toXorChars("")); 
      public final static String BUTTON_TAB_SCROLL_LEFT=xorDecodeToString(toXorChars(""));
      public final static String BUTTON_TAB_SCROLL_RIGHT=xorDecodeToString(toXorChars(""));
      
      /** Single-character values get an extra xor on their first character */
      private static final char[] toXorChars(String libelle)
      {
        char[] chars=libelle.toCharArray();
        if (chars.length<2)
        {
          chars[0]^=77;
        }
        return chars;
      }
      /** Xor decoding of the String value */
      private static final String xorDecodeToString(char xorEncodedChars[])
      {
        char c[]=xorEncodedChars; 
        for (int s=(c).length, i=0; s>i;i++)
        {
           switch(i%5)
          {
            case 0:c[i]^=117;
            break;
            case 1:c[i]^=27;
            break;
            case 2:c[i]^=83;
            break;
            case 3:c[i]^=113;
            break;
            default:c[i]^=77;
          }
        }
        String result=(new String(c)).intern();
        return result;
      }
    }
    
    public final static class COLLAPSIBLE_BLOCK
    {
      /**
       * The field shares its class's simple name, which Java allows because fields and types live
       * in separate namespaces. Outside code reaches it as
       * UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK.
       */
      public final static String COLLAPSIBLE_BLOCK=xorDecodeToString(toXorChars("")); 
      
      public final static String COLLAPSIBLE_BLOCK_COLLAPSED=xorDecodeToString(toXorChars("")); 
      public final static String COLLAPSIBLE_BLOCK_TITLE=xorDecodeToString(toXorChars("")); 
      public final static String COLLAPSIBLE_BLOCK_CONTENT=xorDecodeToString(toXorChars("")); 
      public final static String COLLAPSIBLE_BLOCK_CONTAINER=xorDecodeToString(toXorChars("")); 
      public final static String COLLAPSIBLE_BLOCK_FOR_LOCALIZATION=xorDecodeToString(toXorChars("")); 
      
      /** Single-character values get an extra xor on their first character */
      private static final char[] toXorChars(String libelle)
      {
        char[] chars=libelle.toCharArray();
        if (chars.length<2)
        {
          // TABLE's helper uses the same extra one-character key, but the position keys differ, so
          // literals from the two groups are not interchangeable.
          chars[0]^=15;
        }
        return chars;
      }
      /** Xor decoding of the String value */
      private static final String xorDecodeToString(char xorEncodedChars[])
      {
        char c[]=xorEncodedChars; 
        for (int s=(c).length, i=0; s>i;i++)
        {
           switch(i%5)
          {
            case 0:c[i]^=84;
            break;
            case 1:c[i]^=119;
            break;
            case 2:c[i]^=99;
            break;
            case 3:c[i]^=127;
            break;
            default:c[i]^=15;
          }
        }
        String result=(new String(c)).intern();
        return result;
      }
    }
    
    
  }
  
  /**
   * Unlike the other groups, this class is not final. Its private helpers are not inherited, so
   * its constants are still decoded only with the pair declared here. The field BUTTON again
   * shares the class's simple name.
   */
  public static class BUTTON
  {
    
    /** the base class name for buttons */
    public final static String BUTTON=xorDecodeToString(toXorChars(""));
    
    public final static String FLAT_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String FLAT_BUTTON_NO_BORDER=xorDecodeToString(toXorChars(""));
    public final static String MENU_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String MENU_BUTTON_ARROW_ICON=xorDecodeToString(toXorChars(""));
  
    public final static String ICON_BUTTON=xorDecodeToString(toXorChars("")); 
    public final static String ICON_BUTTON_SMALL=xorDecodeToString(toXorChars(""));
    
    public final static String ICON_FLAT_BUTTON_SMALL=xorDecodeToString(toXorChars(""));
    public final static String ICON_FLAT_BUTTON_NO_BORDER_SMALL=xorDecodeToString(toXorChars(""));
    
    
    public final static String TEXT_AND_ICON_LEFT_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String TEXT_AND_ICON_RIGHT_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String ICON=xorDecodeToString(toXorChars(""));
    public final static String SMALL_ICON=xorDecodeToString(toXorChars(""));
    
    public final static String DEFAULT_BUTTON=xorDecodeToString(toXorChars(""));
    
    public final static String GROUP=xorDecodeToString(toXorChars(""));
    
    public final static String VERTICAL_BUTTON_CONTAINER=xorDecodeToString(toXorChars("")); 
    
    
    public final static String BUTTON_PUSHED=xorDecodeToString(toXorChars(""));
    public final static String SELECT_BUTTON_ITEM_LABEL=xorDecodeToString(toXorChars("")); 
    public final static String TOGGLE_BUTTON_CHECKBOX=xorDecodeToString(toXorChars("")); 
    public final static String TOGGLE_BUTTON_NULL=xorDecodeToString(toXorChars("")); 
    
    /** Single-character values get an extra xor on their first character */
    private static final char[] toXorChars(String libelle)
    {
      char[] chars=libelle.toCharArray();
      if (chars.length<2)
      {
        chars[0]^=51;
      }
      return chars;
    }
    /** Xor decoding of the String value */
    private static final String xorDecodeToString(char xorEncodedChars[])
    {
      char c[]=xorEncodedChars; 
      for (int s=(c).length, i=0; s>i;i++)
      {
         switch(i%5)
        {
          case 0:c[i]^=57;
          break;
          case 1:c[i]^=28;
          break;
          case 2:c[i]^=123;
          break;
          case 3:c[i]^=52;
          break;
          default:c[i]^=51;
        }
      }
      String result=(new String(c)).intern();
      return result;
    }
  }
  
  /**
   * A separate group from BUTTON with its own key pair. A constant moved between the two would
   * decode to different text.
   */
  public final static class BUTTONS
  {
    public final static String WIZARD=xorDecodeToString(toXorChars(""));
    public final static String SMALL_BUTTON_SWITCH_EXPAND=xorDecodeToString(toXorChars(""));
    public final static String SMALL_BUTTON_SWITCH_COLLAPSE=xorDecodeToString(toXorChars(""));
    public final static String BUTTON_THROUGH_INPUT_LEFT_PADDING=xorDecodeToString(toXorChars(""));
    public final static String EMPTY_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String HELP_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String CALENDAR_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String OPEN_BUTTON=xorDecodeToString(toXorChars(""));
    public final static String SEE_MORE_BUTTON=xorDecodeToString(toXorChars(""));
    
    /** Single-character values get an extra xor on their first character */
    private static final char[] toXorChars(String libelle)
    {
      char[] chars=libelle.toCharArray();
      if (chars.length<2)
      {
        chars[0]^=56;
      }
      return chars;
    }
    /** Xor decoding of the String value */
    private static final String xorDecodeToString(char xorEncodedChars[])
    {
      char c[]=xorEncodedChars; 
      for (int s=(c).length, i=0; s>i;i++)
      {
         switch(i%5)
        {
          case 0:c[i]^=67;
          break;
          case 1:c[i]^=87;
          break;
          case 2:c[i]^=95;
          break;
          case 3:c[i]^=76;
          break;
          default:c[i]^=56;
        }
      }
      String result=(new String(c)).intern();
      return result;
    }
  }
  

  
  /**
   * Distinct from the TABLE field inside MODEL and the TABLE-prefixed fields in FIELD_TYPE.
   * Outside code names this group as UICSSCatalog.TABLE.
   */
  public final static class TABLE
  {
    public final static String OPEN_TABLE_REF_LABEL_IN_TABLE=xorDecodeToString(toXorChars(""));
    public final static String OPEN_TABLE_REF_CONTAINER_IN_TABLE=xorDecodeToString(toXorChars(""));
    public final static String OPEN_TABLE_REF_BUTTON_IN_TABLE=xorDecodeToString(toXorChars(""));
    
    /** Single-character values get an extra xor on their first character */
    private static final char[] toXorChars(String libelle)
    {
      char[] chars=libelle.toCharArray();
      if (chars.length<2)
      {
        chars[0]^=15;
      }
      return chars;
    }
    /** Xor decoding of the String value */
    private static final String xorDecodeToString(char xorEncodedChars[])
    {
      char c[]=xorEncodedChars; 
      for (int s=(c).length, i=0; s>i;i++)
      {
         switch(i%5)
        {
          case 0:c[i]^=58;
          break;
          case 1:c[i]^=51;
          break;
          case 2:c[i]^=58;
          break;
          case 3:c[i]^=74;
          break;
          default:c[i]^=15;
        }
      }
      String result=(new String(c)).intern();
      return result;
    }
  }
  
  /**
   * Its helpers decode only the nine fields declared directly in MODEL. The nested CONSTRAINTS
   * class uses its own pair.
   */
  public final static class MODEL
  {
    public final static String DOMAIN=xorDecodeToString(toXorChars(""));
    public final static String TABLE=xorDecodeToString(toXorChars(""));
    public final static String RECORD=xorDecodeToString(toXorChars(""));
    public final static String PRIMARY_KEY=xorDecodeToString(toXorChars(""));
    public final static String FOREIGN_KEY=xorDecodeToString(toXorChars(""));
    public final static String PRIMARY_FOREIGN_KEY=xorDecodeToString(toXorChars(""));
    public final static String ASSOCIATION=xorDecodeToString(toXorChars(""));

    public final static String ATTRIBUTE=xorDecodeToString(toXorChars(""));
    public final static String GROUP=xorDecodeToString(toXorChars(""));
    
    /** Single-character values get an extra xor on their first character */
    private static final char[] toXorChars(String libelle)
    {
      char[] chars=libelle.toCharArray();
      if (chars.length<2)
      {
        chars[0]^=40;
      }
      return chars;
    }
    /** Xor decoding of the String value */
    private static final String xorDecodeToString(char xorEncodedChars[])
    {
      char c[]=xorEncodedChars; 
      for (int s=(c).length, i=0; s>i;i++)
      {
         switch(i%5)
        {
          case 0:c[i]^=101;
          break;
          case 1:c[i]^=73;
          break;
          case 2:c[i]^=89;
          break;
          case 3:c[i]^=50;
          break;
          default:c[i]^=40;
        }
      }
      String result=(new String(c)).intern();
      return result;
    }
    
    /**
     * Initialized independently of MODEL: first use of INFINITE_BUTTON initializes CONSTRAINTS,
     * and nesting alone does not make the JVM decode MODEL's fields.
     */
    public final static class CONSTRAINTS
    {
      public final static String INFINITE_BUTTON=xorDecodeToString(toXorChars(""));
    
      /** Single-character values get an extra xor on their first character */
      private static final char[] toXorChars(String libelle)
      {
        char[] chars=libelle.toCharArray();
        if (chars.length<2)
        {
          chars[0]^=116;
        }
        return chars;
      }
      /** Xor decoding of the String value */
      private static final String xorDecodeToString(char xorEncodedChars[])
      {
        char c[]=xorEncodedChars; 
        for (int s=(c).length, i=0; s>i;i++)
        {
           switch(i%5)
          {
            case 0:c[i]^=6;
            break;
            case 1:c[i]^=57;
            break;
            case 2:c[i]^=95;
            break;
            case 3:c[i]^=58;
            break;
            default:c[i]^=116;
          }
        }
        String result=(new String(c)).intern();
        return result;
      }
    }
  }
  
  /**
   * A single constant with its own key pair, decoded when COMPONENT is first used.
   */
  public final static class COMPONENT
  {
    public final static String SNAPSHOT_LABEL_ICON=xorDecodeToString(toXorChars(""));
    
    /** Single-character values get an extra xor on their first character */
    private static final char[] toXorChars(String libelle)
    {
      char[] chars=libelle.toCharArray();
      if (chars.length<2)
      {
        chars[0]^=36;
      }
      return chars;
    }
    /** Xor decoding of the String value */
    private static final String xorDecodeToString(char xorEncodedChars[])
    {
      char c[]=xorEncodedChars; 
      for (int s=(c).length, i=0; s>i;i++)
      {
         switch(i%5)
        {
          case 0:c[i]^=66;
          break;
          case 1:c[i]^=39;
          break;
          case 2:c[i]^=12;
          break;
          case 3:c[i]^=30;
          break;
          default:c[i]^=36;
        }
      }
      String result=(new String(c)).intern();
      return result;
    }
  }
  
  /**
   * A single constant with its own key pair, decoded when LAYOUT is first used.
   */
  public final static class LAYOUT
  {
    public final static String TITLE_WITH_ICON=xorDecodeToString(toXorChars(""));
    
    /** Single-character values get an extra xor on their first character */
    private static final char[] toXorChars(String libelle)
    {
      char[] chars=libelle.toCharArray();
      if (chars.length<2)
      {
        chars[0]^=58;
      }
      return chars;
    }
    /** Xor decoding of the String value */
    private static final String xorDecodeToString(char xorEncodedChars[])
    {
      char c[]=xorEncodedChars; 
      for (int s=(c).length, i=0; s>i;i++)
      {
         switch(i%5)
        {
          case 0:c[i]^=67;
          break;
          case 1:c[i]^=7;
          break;
          case 2:c[i]^=98;
          break;
          case 3:c[i]^=30;
          break;
          default:c[i]^=58;
        }
      }
      String result=(new String(c)).intern();
      return result;
    }
  }
  /**
   * Declares no helpers and no constants of its own. It only nests DEFINITION and EXECUTION, each
   * carrying its own pair.
   */
  public final static class WORKFLOW
  {
    public final static class DEFINITION
    {
     public final static String VIRTUAL_FIRST_TASK=xorDecodeToString(toXorChars(""));
     public final static String CONDITIONAL=xorDecodeToString(toXorChars(""));
     public final static String SCRIPT_TASK=xorDecodeToString(toXorChars(""));
     public final static String USER_TASK=xorDecodeToString(toXorChars(""));
     public final static String SUBWORKFLOWS_INVOCATION=xorDecodeToString(toXorChars(""));
     public final static String WAIT_STEP=xorDecodeToString(toXorChars(""));
     
     /** Single-character values get an extra xor on their first character */
     private static final char[] toXorChars(String libelle)
     {
       char[] chars=libelle.toCharArray();
       if (chars.length<2)
       {
         chars[0]^=104;
       }
       return chars;
     }
     /** Xor decoding of the String value */
     private static final String xorDecodeToString(char xorEncodedChars[])
     {
       char c[]=xorEncodedChars; 
       for (int s=(c).length, i=0; s>i;i++)
       {
          switch(i%5)
         {
           case 0:c[i]^=93;
           break;
           case 1:c[i]^=42;
           break;
           case 2:c[i]^=54;
           break;
           case 3:c[i]^=28;
           break;
           default:c[i]^=104;
         }
       }
       String result=(new String(c)).intern();
       return result;
     }
    }
    
    
    public final static class EXECUTION
    {
      
      /**
       * Decoded with EXECUTION's pair, not DEFINITION's, even though both classes share the
       * enclosing WORKFLOW.
       */
      public final static String  WORKFLOW_LAUNCHER=xorDecodeToString(toXorChars(""));
      public final static String  FULL_WIDTH_BUTTON_CELL=xorDecodeToString(toXorChars(""));
      public final static String  WORKITEMS_INBOX=xorDecodeToString(toXorChars("")); 
      public final static String WORKITEM=xorDecodeToString(toXorChars(""));
      public final static String WORKFLOW=xorDecodeToString(toXorChars(""));
      public final static String MONITORING=xorDecodeToString(toXorChars(""));
      public final static String PUBLICATION=xorDecodeToString(toXorChars(""));
      public final static String COMMENT=xorDecodeToString(toXorChars(""));
      public final static String COMPLETED_WORKFLOW=xorDecodeToString(toXorChars(""));
      public final static String STATE_WORKITEM_STARTED=xorDecodeToString(toXorChars(""));
      public final static String STATE_WORKITEM_OFFERED=xorDecodeToString(toXorChars(""));
      public final static String STATE_WORKITEM_ALLOCATED=xorDecodeToString(toXorChars(""));
      public final static String STATE_WORKFLOW_ERROR=xorDecodeToString(toXorChars(""));
      public final static String STATE_WORKITEM_ERROR=xorDecodeToString(toXorChars(""));
      public final static String STATE_WORKITEM_COMPLETED=xorDecodeToString(toXorChars(""));
      
      /** Single-character values get an extra xor on their first character */
      private static final char[] toXorChars(String libelle)
      {
        char[] chars=libelle.toCharArray();
        if (chars.length<2)
        {
          chars[0]^=105;
        }
        return chars;
      }
      /** Xor decoding of the String value */
      private static final String xorDecodeToString(char xorEncodedChars[])
      {
        char c[]=xorEncodedChars; 
        for (int s=(c).length, i=0; s>i;i++)
        {
           switch(i%5)
          {
            case 0:c[i]^=106;
            break;
            case 1:c[i]^=14;
            break;
            case 2:c[i]^=95;
            break;
            case 3:c[i]^=101;
            break;
            default:c[i]^=105;
          }
        }
        String result=(new String(c)).intern();
        return result;
      }
    }
  }

  
  /**
   * Returns only the URL that UIBuilder.getURLForResource builds from
   * ManagerHomeSpec.MODULE_NAME.resolve(), the Html resource type and decodedStrings[0]. Nothing
   * is appended.
   */
  public static final String getUniqueModalClose(UIBuilder uiBuilder)
  {
    String baseURL=uiBuilder.getURLForResource(ManagerHomeSpec.MODULE_NAME.resolve(), OResourceTypes.Html, decodedStrings[0]);
    return baseURL;
  }
  
  public static final String getUniqueModalCloseAndRefreshNode(UIComponentChangingValue modalWindow, UIBuilder uiBuilder)
  {
    // The aspect path is passed through _PathServices.getPathWithoutCfKeyIfAny before format().
    // The URL therefore carries the path returned by that call, not the raw aspect path.
    Path modalComponentPath=_PathServices.getPathWithoutCfKeyIfAny(modalWindow.getBasicAspectPath());
    
    // Built as resource URL, then decodedStrings[2], then the formatted path, in that order. Each
    // appending helper uses one entry as the resource name and the next entry as the joining part.
    String result=uiBuilder.getURLForResource(ManagerHomeSpec.MODULE_NAME.resolve(), OResourceTypes.Html, decodedStrings[1])
            +decodedStrings[2]
            +modalComponentPath.format();
    return result;
  }
  
  public static final String getUniqueModalCloseAndRefreshParentTable(String modalWindowComponentId, UIBuilder uiBuilder)
  {
    // The component id is concatenated as given after decodedStrings[4]; this method does not
    // change it.
    String result=uiBuilder.getURLForResource(ManagerHomeSpec.MODULE_NAME.resolve(), OResourceTypes.Html, decodedStrings[3])
            +decodedStrings[4]
            +modalWindowComponentId;
    return result;
  }
  
  public static final String getUniqueModalCloseAndRefreshParentHierarchy(String defaultFormats,UIBuilder uiBuilder)
  {
    // Same shape as the parent-table helper, using entries 5 and 6 with the caller's
    // defaultFormats string as the tail.
    String result=uiBuilder.getURLForResource(ManagerHomeSpec.MODULE_NAME.resolve(), OResourceTypes.Html, decodedStrings[5])
            +decodedStrings[6]
            +defaultFormats;
    return result;
  }
  
  public final static String getWindowModalRefreshParentUrl(UIBuilder uiBuilder)
  {
    // Like getUniqueModalClose, it returns the resource URL alone, here for decodedStrings[7].
    String baseURL = uiBuilder.getURLForResource(ManagerHomeSpec.MODULE_NAME.resolve(), OResourceTypes.Html, decodedStrings[7]);
    return baseURL;
  }
  
  
  
  /** Resource names and URL parts used by the modal window helpers */
  private static final String decodedStrings[]=
  {
    xorDecodeToString(toXorChars(""))
    , xorDecodeToString(toXorChars(""))
    , xorDecodeToString(toXorChars(""))
    , xorDecodeToString(toXorChars(""))
    , xorDecodeToString(toXorChars(""))
    , xorDecodeToString(toXorChars(""))
    , xorDecodeToString(toXorChars(""))
    , xorDecodeToString(toXorChars(""))
  };
  
  /** Single-character values get an extra xor on their first character */
  private static final char[] toXorChars(String libelle)
  {
    // This top-level pair decodes the outer constants and decodedStrings. decodedStrings is
    // declared after the URL helpers, but its initializer runs during class initialization, before
    // outside code can call them.
    char[] chars=libelle.toCharArray(); 
    if (chars.length<2)
    {
      chars[0]^=42;
    }
    return chars;
  }
  /** Xor decoding of the String value */
  private static final String xorDecodeToString(char xorEncodedChars[])
  {
    char c[]=xorEncodedChars; 
    for (int s=(c).length, i=0; s>i;i++)
    {
       // Key selection works as in every nested pair, by index modulo 5 with one key per branch,
       // only with the top-level key values.
       switch(i%5)
      {
        case 0:c[i]^=63;
        break;
        case 1:c[i]^=19;
        break;
        case 2:c[i]^=43;
        break;
        case 3:c[i]^=94;
        break;
        default:c[i]^=42;
      }
    }
    // Interning also applies to the URL parts, so equal decoded parts share one instance.
    String result=(new String(c)).intern();
    return result;
  }

}
