/*
 * Holds fixed Path constants for a preferences schema: one root path and four nested holder
 * classes. Each holder exposes a table path built under that root, plus field paths parsed on
 * their own. Every name string goes through the holder's private toXorChars and then xorDecode
 * when the class is initialized, and the interned result is what Path.parse or Path.add receives.
 * Each holder has its own key values, so a string decodes correctly only inside the class that
 * holds it.
 */
package com.valbenia.service.preferences;

import com.valbenia.schema.Path;

public interface ViewsPreferencesPaths_5_0
{
  /**
   * This is the root for every table path below, since each nested class builds its schemaPath by
   * adding a decoded segment to this constant. Reading it from a nested class initializes the
   * interface first, so the root is always set before any table path is built.
   */
  public static final Path _Preferences = Path.parse("");


  /**
   * Path constants for the table whose _Id, _ViewId and _ProfileList fields
   * ViewsPreferencesTableTrigger reads and rewrites.
   */
  public static final class _Preferences_TableViewsPreferences
  {
    /**
     * This path is built with add on the root, so it gives the table's place in the schema. The
     * field paths below are parsed alone and not joined to it, so callers use them against a
     * record of this table, as the trigger does through its value context.
     */
    private static final Path schemaPath = _Preferences.add(xorDecode(toXorChars("")));

    /**
     * ViewsPreferencesTableTrigger.getValuePath returns this path to its superclass.
     */
    public static final Path _Id = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _SchemaKey = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _TablePath = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _Order = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _ViewId = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _ProfileList = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _DataSetReference = Path.parse(xorDecode(toXorChars("")));
    
    /**
     * This is the only way out of the holder for the private schemaPath.
     */
    public static Path getPathInSchema(){ return schemaPath ; }
    
    /**
     * Copies the name into a new char array, which xorDecode then changes in place. When that
     * array is shorter than two chars, its first char is also flipped with 0x48 before the cycling
     * key is applied. As a worked index, a char at position 7 gives 7 % 5 = 2 and is XORed with
     * 108, while position 5 wraps back to key 9.
     */
    private static char[] toXorChars(String name){char[]chars=name.toCharArray();if(chars.length<2)chars[0]^=0x48;return chars;}
    
    /** XORs each char with a key cycling over five values. */
    private static String xorDecode(char[]chars){for(int i=0;i<chars.length;++i){int key;switch(i%5){case 0:key=9;break;case 1:key=14;break;case 2:key=108;break;case 3:key=105;break;default:key=72;break;}chars[i]^=key;}return new String(chars).intern();}
    
  }
  /**
   * Path constants for a filters table, laid out like the holder above, with its own pair of
   * decoding helpers.
   */
  public static final class _Preferences_TableFilters
  {
    private static final Path schemaPath = _Preferences.add(xorDecode(toXorChars("")));

    public static final Path _Id = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _SchemaKey = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _DataSetReference = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _Label = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _Label_LocalizedDocumentations = Path.parse(xorDecode(toXorChars("")));
  public static final Path _Label_LocalizedDocumentations_Locale = Path.parse(xorDecode(toXorChars("")));
  public static final Path _Label_LocalizedDocumentations_Label = Path.parse(xorDecode(toXorChars("")));
      
    public static final Path _Owner = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _TablePath = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _Predicate = Path.parse(xorDecode(toXorChars("")));
    public static final Path _Predicate_FilterExpression = Path.parse(xorDecode(toXorChars("")));
    
    public static final Path _SimpleFilterMode = Path.parse(xorDecode(toXorChars("")));
    
    public static Path getPathInSchema(){ return schemaPath ; }
    
    /**
     * This works like the first holder's helper, but the short-name flip uses 0x77 and xorDecode
     * cycles through 40, 112, 113, 83, 119. For example, index 3 uses 83 and index 8 also lands on
     * 83.
     */
    private static char[] toXorChars(String name){char[]chars=name.toCharArray();if(chars.length<2)chars[0]^=0x77;return chars;}
    
    /** XORs each char with a key cycling over five values. */
    private static String xorDecode(char[]chars){for(int i=0;i<chars.length;++i){int key;switch(i%5){case 0:key=40;break;case 1:key=112;break;case 2:key=113;break;case 3:key=83;break;default:key=119;break;}chars[i]^=key;}return new String(chars).intern();}
    
  }
  
  /**
   * Path constants for a view group table. Unlike the other holders, it declares no _Id field and
   * starts with _Name.
   */
  public static final class _Preferences_TableViewsGroup
  {
    private static final Path schemaPath  = _Preferences.add(xorDecode(toXorChars(""))); 
public static final Path _Name= Path.parse(xorDecode(toXorChars("")));
public static final Path _SchemaKey= Path.parse(xorDecode(toXorChars("")));
public static final Path _Label= Path.parse(xorDecode(toXorChars("")));
public static final Path _Label_LocalizedDocumentations= Path.parse(xorDecode(toXorChars("")));
public static final Path _Label_LocalizedDocumentations_Locale= Path.parse(xorDecode(toXorChars("")));
public static final Path _Label_LocalizedDocumentations_Label= Path.parse(xorDecode(toXorChars("")));

public static Path getPathInSchema()  { return schemaPath; }
/**
 * The flip value here is 0x66, and xorDecode cycles through 25, 51, 101, 38, 102. So index 6 (6 %
 * 5 = 1) is XORed with 51.
 */
private static char[] toXorChars(String name){char[]chars=name.toCharArray();if(chars.length<2)chars[0]^=0x66;return chars;}
/** XORs each char with a key cycling over five values. */
private static String xorDecode(char[]chars){for(int i=0;i<chars.length;++i){int key;switch(i%5){case 0:key=25;break;case 1:key=51;break;case 2:key=101;break;case 3:key=38;break;default:key=102;break;}chars[i]^=key;}return new String(chars).intern();}

  }
  /**
   * The largest holder, for a table views table. Each of its constants is decoded and parsed once,
   * at class initialization, and later reads are plain field accesses.
   */
  public static final class _Preferences_TableViews
  {
    /**
     * Like the other holders, only this path is joined to the root. The thirty-three field paths
     * that follow are parsed standalone.
     */
    private static final Path schemaPath  = _Preferences.add(xorDecode(toXorChars(""))); 
public static final Path _Id= Path.parse(xorDecode(toXorChars("")));
public static final Path _PublicationName= Path.parse(xorDecode(toXorChars("")));
public static final Path _SchemaKey= Path.parse(xorDecode(toXorChars("")));
public static final Path _Documentation= Path.parse(xorDecode(toXorChars("")));
public static final Path _Documentation_LocalizedDocumentations= Path.parse(xorDecode(toXorChars("")));
public static final Path _Documentation_LocalizedDocumentations_Locale= Path.parse(xorDecode(toXorChars("")));
public static final Path _Documentation_LocalizedDocumentations_Label= Path.parse(xorDecode(toXorChars("")));
public static final Path _Documentation_LocalizedDocumentations_Description= Path.parse(xorDecode(toXorChars("")));
public static final Path _Owner= Path.parse(xorDecode(toXorChars("")));
public static final Path _TablePath= Path.parse(xorDecode(toXorChars("")));
public static final Path _ViewGroup= Path.parse(xorDecode(toXorChars("")));
public static final Path _Readers= Path.parse(xorDecode(toXorChars("")));
public static final Path _PresentationMode= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_Columns= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_UsingDataModelOrdering= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_FixedColumns= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_Predicate= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_Predicate_FilterExpression= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_Order= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_Order_NodePath= Path.parse(xorDecode(toXorChars("")));
public static final Path _TabularViewOnSingleTable_Order_IsAscending= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_Configuration= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_Configuration_HierarchyExpression= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_PopupMode= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_Pruned= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_DisplayOrphans= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_RootConfiguration= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_RootConfiguration_DisplayRootNode= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_RootConfiguration_RootNodeLabel= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_RootConfiguration_RootNodeLabel_LocalizedDocumentations= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_RootConfiguration_RootNodeLabel_LocalizedDocumentations_Locale= Path.parse(xorDecode(toXorChars("")));
public static final Path _HierarchicalView_RootConfiguration_RootNodeLabel_LocalizedDocumentations_Label= Path.parse(xorDecode(toXorChars("")));

public static Path getPathInSchema()  { return schemaPath; }
/**
 * The flip value is 0x61, and xorDecode keys are 79, 26, 103, 105, 97. Index 4 uses 97, and index
 * 10 returns to 79.
 */
private static char[] toXorChars(String name){char[]chars=name.toCharArray();if(chars.length<2)chars[0]^=0x61;return chars;}
/** XORs each char with a key cycling over five values. */
private static String xorDecode(char[]chars){for(int i=0;i<chars.length;++i){int key;switch(i%5){case 0:key=79;break;case 1:key=26;break;case 2:key=103;break;case 3:key=105;break;default:key=97;break;}chars[i]^=key;}return new String(chars).intern();}

  }
}
