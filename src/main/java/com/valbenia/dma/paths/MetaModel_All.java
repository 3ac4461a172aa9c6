/*
 * Builds a tree of schema Path constants and groups them into nested holder classes, each of which
 * exposes one root path through getPathInSchema. The interface-level _Root is parsed first. Each
 * holder makes its root with _Root.add and makes its member paths with Path.parse, so using any
 * holder first initializes the interface. Each holder turns its string literals into path text
 * with its own pair of private helpers: a step that only changes one-character input, then an XOR
 * pass keyed by character position that interns the result. The _Root_Schema constants at
 * interface level skip both helpers and append plain literals to their parent paths, parent before
 * child.
 */
package com.valbenia.dma.paths;

import com.valbenia.schema.Path;

/**
 * Only silences javadoc warnings for the many public constants, most of which carry no doc
 * comment. It changes nothing at run time.
 */
@SuppressWarnings("javadoc")
public interface MetaModel_All
{
  /**
   * Base of every path in this interface: each nested holder roots itself with _Root.add, and the
   * _Root_Schema chain further down starts here. Its value comes from a method call, not a
   * compile-time constant, so a holder that reads it forces MetaModel_All to initialize. That
   * initialization also runs the whole _Root_Schema chain.
   */
  Path _Root = Path.parse("");
  /**
   * Holds the path constants under the replications root. Because it is declared inside an
   * interface, the class is implicitly public and static, and callers reach it as
   * MetaModel_All._Root_Replications without an instance. Its fields are computed together, top to
   * bottom, the first time any of them or getPathInSchema is used. Using it does not initialize
   * the other holders.
   */
  final class _Root_Replications
  {
    /**
     * The only value in this holder built from _Root. It is private and leaves the class only
     * through getPathInSchema. The two helpers it calls are declared further down; Java allows
     * that because methods, unlike fields, need no earlier initialization before a static
     * initializer can call them.
     */
    private static final Path _Root_Replications = _Root.add(xorToString(toCharArrayXor("")));
    /**
     * Returns the same Path reference on every call. The reference is fixed once, during class
     * initialization, and the helpers never run again.
     */
    public static Path getPathInSchema()
    {
      return _Root_Replications;
    }
    private static char[] toCharArrayXor(String string)
    {
      // toCharArray returns a new array, so the in-place XOR here and in xorToString changes only
      // this copy, never the literal or any other String.
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      // Only input shorter than two characters takes this extra step. A longer array comes back
      // untouched and depends on xorToString alone. At this point i is still 0, so the first
      // element is the one changed.
      if (j < 2)
      {
        // The value 1 matches this class's remainder-4 key. xorToString then applies 0x16 at index
        // 0, so a one-character input ends up XORed with 1 ^ 0x16 = 0x17 overall.
        tmp[i]^=1;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      // The length is read once as the loop bound. The array is never resized inside the loop, so
      // the bound stays valid.
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        // The key depends only on the character's index within this one string, not on which
        // constant the string belongs to. Index 7 gives 7 % 5 = 2 and takes 0x0C. Index 9 gives 4
        // and falls to the default 0x01. A six-character text is masked with 0x16, 0x37, 0x0C,
        // 0x3B, 0x01 and then 0x16 again.
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x16;
            break;
          }
          case 1:
          {
            tmp[i]^=0x37;
            break;
          }
          case 2:
          {
            tmp[i]^=0x0C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x3B;
            break;
          }
          // Reached only for remainder 4, the one value left after cases 0 to 3. As the last
          // branch it needs no break.
          default:
          {
            tmp[i]^=0x01;
          }
        }
      }
      // intern returns the pooled instance for this text, so equal results from any holder share
      // one String object. Each step XORs with a mask fixed by index and length, so the pair
      // undoes itself. Passing a wanted path text through toCharArrayXor and then xorToString of
      // this class gives the literal that produces that text.
      return new String(tmp).intern();
    }
    /**
     * Member paths start here. Each is parsed from its own text rather than appended to
     * _Root_Replications, so the code never reads the underscores in a name, and changing one
     * constant never moves another. They initialize in declaration order, but none reads another,
     * so reordering them changes no value.
     */
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * Named as a child of _Properties, but built on its own: its literal, after this class's two
     * helpers, alone decides the path it holds. Editing _Properties leaves it unchanged.
     */
    public static final Path _Properties_DataSpace = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_DataSet = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_Refresh = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * _Properties_Tables and the two constants after it follow the same rule. Each literal is
     * transformed on its own fresh array, so the shared name prefix means nothing at run time.
     */
    public static final Path _Properties_Tables = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_Tables_TablePath = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Properties_Tables_NameInDatabase = Path.parse(xorToString(toCharArrayXor("")));
  }
  /**
   * Same structure as _Root_Replications, but with its own private helpers and key values. A
   * literal copied in from another holder gives different text here. It has to be regenerated with
   * this class's two helpers before it is moved.
   */
  final class _Root_Bindings
  {
    /**
     * Root of this holder and the only field here that touches _Root. getPathInSchema returns it.
     */
    private static final Path _Root_Bindings = _Root.add(xorToString(toCharArrayXor("")));
    /**
     * Returns the stored root without rerunning the helpers, so a call costs one field read.
     */
    public static Path getPathInSchema()
    {
      return _Root_Bindings;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      // Applied only to one-character input. The 45 used here equals 0x2D, this class's
      // remainder-4 key. With 0x66 at index 0, a single character ends up XORed with 0x2D ^ 0x66 =
      // 0x4B.
      if (j < 2)
      {
        tmp[i]^=45;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        // Keys by remainder are 0x66, 0x21, 0x41, 0x6B, and 0x2D for the default. Index 12 gives
        // 12 % 5 = 2 and so 0x41. Indexes 3 and 8 both take 0x6B.
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x66;
            break;
          }
          case 1:
          {
            tmp[i]^=0x21;
            break;
          }
          case 2:
          {
            tmp[i]^=0x41;
            break;
          }
          case 3:
          {
            tmp[i]^=0x6B;
            break;
          }
          default:
          {
            tmp[i]^=0x2D;
          }
        }
      }
      // Interned, so the String passed to Path.parse is the pool's canonical instance for its
      // text, shared with any equal string elsewhere in the program.
      return new String(tmp).intern();
    }
    /**
     * Member paths of the bindings holder. Each is computed from its own literal, in declaration
     * order. None depends on _Root_Bindings or on another member, so inserting or removing one
     * leaves the others' values as they are.
     */
    public static final Path _TargetDirectory = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _TypeName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _RootProperties = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * _RootProperties_Root and its two siblings share the _RootProperties name prefix, but the
     * code never joins them to that constant. Any nesting they need has to be present in each
     * one's own text.
     */
    public static final Path _RootProperties_Root = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _RootProperties_Prefix = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _RootProperties_RelativeToRoot = Path.parse(xorToString(toCharArrayXor("")));
  }
  /**
   * Holder for the paths under the Ajax components root, again with its own helper pair. Its key
   * table differs from the two holders above, so the same literal placed here and there gives
   * different path texts.
   */
  final class _Root_AjaxComponents
  {
    /**
     * Built with _Root.add, so using this holder first initializes MetaModel_All if that has not
     * happened yet.
     */
    private static final Path _Root_AjaxComponents = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_AjaxComponents;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        // 76 is 0x4C, the same as this class's remainder-4 key. Combined with 0x0B at index 0, a
        // one-character input is XORed with 0x47 overall.
        tmp[i]^=76;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        // This table uses 0x4C for both remainder 2 and remainder 4, so indexes 2, 4, 7 and 9 all
        // get the same mask. The other remainders use 0x0B, 0x75 and 0x5C.
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x0B;
            break;
          }
          case 1:
          {
            tmp[i]^=0x75;
            break;
          }
          case 2:
          {
            tmp[i]^=0x4C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x5C;
            break;
          }
          default:
          {
            tmp[i]^=0x4C;
          }
        }
      }
      // new String copies the characters, so the scratch array is dropped once the interned String
      // is built.
      return new String(tmp).intern();
    }
    /**
     * Member paths of the Ajax holder, each a separate Path.parse call made in declaration order.
     */
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * The _Documentation_LocalizedDocumentations group of four names appears with the same shape
     * in several other holders of this interface. Those are different fields computed with
     * different keys, so a change to one does not carry over to the rest.
     */
    public static final Path _Documentation_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * The _Component group ends with _Param and its three children. Every member is parsed on its
     * own, so adding a child needs only a new field with its own literal; no parent constant has
     * to change.
     */
    public static final Path _Component = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_OsdClass = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param_ParamName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param_ParamValue = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Component_Param_Locale = Path.parse(xorToString(toCharArrayXor("")));
  }
  /**
   * Holder for the rules paths, with its own helper pair and key table. It initializes on first
   * use, independently of the other holders.
   */
  final class _Root_Rules
  {
    /**
     * Root of the rules holder, built from _Root. It is read only through getPathInSchema.
     */
    private static final Path _Root_Rules = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_Rules;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        // 99 is 0x63, equal to this class's remainder-4 key. After 0x2D at index 0, a lone
        // character ends up XORed with 0x4E.
        tmp[i]^=99;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        // Keys by remainder are 0x2D, 0x57, 0x3C, 0x08 and 0x63. A four-character text is masked
        // with the first four and never reaches the default branch.
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x2D;
            break;
          }
          case 1:
          {
            tmp[i]^=0x57;
            break;
          }
          case 2:
          {
            tmp[i]^=0x3C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x08;
            break;
          }
          default:
          {
            tmp[i]^=0x63;
          }
        }
      }
      // Path.parse receives the interned String; the char array served only as scratch space.
      return new String(tmp).intern();
    }
    /**
     * Member paths of the rules holder, in declaration order. If any initializer throws,
     * initialization of the whole class fails, and every later use of _Root_Rules fails too. So
     * each literal here has to transform cleanly for the others to be usable.
     */
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Type = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Description = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * The localized children of _Description are named like the _Documentation groups in other
     * holders, but they are distinct fields computed with this class's keys.
     */
    public static final Path _Description_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Description_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Description_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _ModuleName = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * The _Configuration trio closes the class. Like the rest, each is parsed from its own literal
     * and has no run-time link to _Configuration itself.
     */
    public static final Path _Configuration = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Configuration_OsdClass = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Configuration_Parameters = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Configuration_LocalizedParameters = Path.parse(xorToString(toCharArrayXor("")));
  }
  /**
   * Holder for the service paths. It keeps its helpers above its fields, and its key table applies
   * only within this class.
   */
  final class _Root_Service
  {
    /**
     * Only this root touches _Root. The member fields below are independent of it.
     */
    private static final Path _Root_Service = _Root.add(xorToString(toCharArrayXor("")));
    public static Path getPathInSchema()
    {
      return _Root_Service;
    }
    private static char[] toCharArrayXor(String string)
    {
      char[] tmp = string.toCharArray();
      int j = tmp.length;
      int i=0;
      if (j < 2)
      {
        // 90 is 0x5A, this class's remainder-4 key. Combined with the index-0 key 0x02, a single
        // character is XORed with 0x58 in total.
        tmp[i]^=90;
      }
      return tmp;
    }
    // XORs each char in place with a key repeating every five positions
    private static String xorToString(char[] tmp)
    {
      int j = tmp.length;
      for (int i=0 ; j > i; ++i)
      {
        // Remainders map to 0x02, 0x35, 0x3C, 0x21 and the default 0x5A. For a text of length 11,
        // indexes 0, 5 and 10 all take 0x02.
        switch (i % 5)
        {
          case 0:
          {
            tmp[i]^=0x02;
            break;
          }
          case 1:
          {
            tmp[i]^=0x35;
            break;
          }
          case 2:
          {
            tmp[i]^=0x3C;
            break;
          }
          case 3:
          {
            tmp[i]^=0x21;
            break;
          }
          default:
          {
            tmp[i]^=0x5A;
          }
        }
      }
      // The interned result is shared by every equal string in the program.
      return new String(tmp).intern();
    }
    /**
     * Member paths of the service holder. They do not reference _Root_Service, so the root can
     * change without affecting them, and the reverse holds too.
     */
    public static final Path _Name = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * _ResourcePath and the two _ActivatedFor constants have single-level names. Their path text
     * is whatever the helpers produce from their literals.
     */
    public static final Path _ResourcePath = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _ActivatedForPaths = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _ActivatedForRegexp = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * _Permission opens a block whose _Param children repeat the names of _Component in the Ajax
     * holder. The two sets are separate fields built with separate keys.
     */
    public static final Path _Permission = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_OsdClass = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param_ParamName = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param_ParamValue = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Permission_Param_Locale = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * _Display and _Order sit between the _Permission and _Confirmation blocks. Declaration
     * position affects only the order in which the initializers run, never the resulting values.
     */
    public static final Path _Display = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Order = Path.parse(xorToString(toCharArrayXor("")));
    /**
     * The _Confirmation block reaches four name levels at its end. The depth exists only in the
     * names, since each value is parsed from a single literal.
     */
    public static final Path _Confirmation = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationValue = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Severity = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_DefaultMessage = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_MessageNotLocalized = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message_LocalizedDocumentations = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message_LocalizedDocumentations_Locale = Path.parse(xorToString(toCharArrayXor("")));
    public static final Path _Confirmation_ConfirmationMessage_Message_LocalizedDocumentations_Label = Path.parse(xorToString(toCharArrayXor("")));
  }
  /**
   * Holder for the node-reference paths. Unlike the holders above, its fields come first, and
   * getPathInSchema, the counter and both helpers sit at the end. The helpers still work during
   * field initialization because static methods can be called as soon as the class starts
   * initializing.
   */
  final class _Root_NodeRef
  {
    /**
     * Built with _Root.add from the helpers' output. getPathInSchema, near the end of the class,
     * returns it.
     */
    private static final Path _Root_NodeRef = _Root.add(keyedString(keyedChars("")));
    /**
     * Each member from here on calls keyedChars on a fresh copy of its literal, passes the same
     * array to keyedString, and hands the interned result to Path.parse.
     */
    public static final Path _Uuid = Path.parse(keyedString(keyedChars("")));
    public static final Path _ElementName = Path.parse(keyedString(keyedChars("")));
    public static final Path _Container = Path.parse(keyedString(keyedChars("")));
    public static final Path _NodeId = Path.parse(keyedString(keyedChars("")));
    public static final Path _ExternalType = Path.parse(keyedString(keyedChars("")));
    public static final Path _Path = Path.parse(keyedString(keyedChars("")));
    public static final Path _Order = Path.parse(keyedString(keyedChars("")));
    public static final Path _NodeCategory = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(keyedString(keyedChars("")));
    /**
     * _Information and _Information_Text come just before the occurrence groups. Like the rest,
     * their values are independent of neighbouring fields.
     */
    public static final Path _Information = Path.parse(keyedString(keyedChars("")));
    public static final Path _Information_Text = Path.parse(keyedString(keyedChars("")));
    /**
     * _MinOccurs and its children use the error-message name pattern (_Severity, _DefaultMessage,
     * _MessageNotLocalized, _Message and its localized documentation) that recurs throughout this
     * class. Each copy has its own literal, so a change to that pattern must be repeated in every
     * group.
     */
    public static final Path _MinOccurs = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _MinOccurs_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
	/* Schema paths of the node reference under the root. */
	
		public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _MaxOccurs mirrors _MinOccurs name for name. The two sets are independent fields.
		 */
		public static final Path _MaxOccurs = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _XsDefaultValue and the _ConversionErrorMessage group after it share nothing at run time
		 * with the same-named constants of _Root_Node, which use different keys.
		 */
		public static final Path _XsDefaultValue = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConversionErrorMessage_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _ValidationRules has its own _Uuid and _Documentation children, distinct from the
		 * class-level _Uuid and _Documentation declared at the top.
		 */
		public static final Path _ValidationRules = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Uuid = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Documentation_LocalizedDocumentations_Description = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _ConstraintPredicate and the _Message group close _ValidationRules. The repeated level
		 * in _Message_Message is handled like any other constant.
		 */
		public static final Path _ValidationRules_ConstraintPredicate = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ValidationRules_Message_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _ComputationRule and its two children. Their values depend only on their own literals.
		 */
		public static final Path _ComputationRule = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ComputationRule_Uuid = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ComputationRule_Predicate = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _ConstraintsSimple opens a long run of named groups (_XsLength, _XsMinLength,
		 * _XsMaxLength, _XsPattern, _XsFractionDigit, _XsTotalDigit). Each has _Value,
		 * _Validation, _Validation_BlocksCommit and an error-message sub-tree.
		 */
		public static final Path _ConstraintsSimple = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * First of the _ConstraintsSimple groups. The same shape follows for each later group, so
		 * adding a group means adding every one of its constants, each with a fresh literal.
		 */
		public static final Path _ConstraintsSimple_XsLength = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _XsMinLength repeats the _XsLength shape. Keys depend on a character's index within its
		 * own string, not on the field's position, so inserting fields here changes no existing
		 * value.
		 */
		public static final Path _ConstraintsSimple_XsMinLength = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _XsMaxLength group. Its literals go through this class's keyedChars and keyedString,
		 * never through another holder's helpers.
		 */
		public static final Path _ConstraintsSimple_XsMaxLength = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _XsPattern group. To add a member, pass the wanted path text through keyedChars and then
		 * keyedString, and store the result as the literal; both steps are XORs that undo
		 * themselves.
		 */
		public static final Path _ConstraintsSimple_XsPattern = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_DefaultMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_MessageNotLocalized = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Locale = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Label = 
			Path.parse(keyedString(keyedChars("")));
		/**
		 * _XsFractionDigit group, which continues past the change in indentation below. Layout has
		 * no effect on the values.
		 */
		public static final Path _ConstraintsSimple_XsFractionDigit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_Value = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_Validation = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_Validation_BlocksCommit = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage = 
			Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Severity = 
			Path.parse(keyedString(keyedChars("")));

      /**
       * Still the _XsFractionDigit group. Only the indentation differs from the lines above.
       */
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      /**
       * _XsTotalDigit group, with the same shape as _XsFractionDigit.
       */
      public static final Path _ConstraintsSimple_XsTotalDigit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_Validation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      /**
       * _XsEnumeration holds _Value, _OsdLabel and a localized-label tree. Its validation settings
       * are the separate _XsEnumerationValidation and _XsEnumerationValidationMessages groups that
       * follow, not children in the name.
       */
      public static final Path _ConstraintsSimple_XsEnumeration = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_OsdLabel = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      /**
       * The validation names here are suffixes on _XsEnumeration rather than underscore levels.
       * The code treats them like any other constant.
       */
      public static final Path _ConstraintsSimple_XsEnumerationValidation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      /**
       * _XsMinConstants places the usual validation and error-message names one level lower, under
       * _Value, which is why _Value_Value exists. _Exclusive sits beside _Value.
       */
      public static final Path _ConstraintsSimple_XsMinConstants = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMinConstants_Exclusive = Path.parse(keyedString(keyedChars("")));
      /**
       * _XsMaxConstants mirrors _XsMinConstants field for field.
       */
      public static final Path _ConstraintsSimple_XsMaxConstants = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_Value = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsSimple_XsMaxConstants_Exclusive = Path.parse(keyedString(keyedChars("")));
      /**
       * _ConstraintsAdvanced opens the second large run, starting with the _OsdTableRef tree.
       */
      public static final Path _ConstraintsAdvanced = Path.parse(keyedString(keyedChars("")));
      /**
       * _OsdTableRef's external-table names come first; then _TablePath, _LabelPaths and
       * _DisplayKey.
       */
      public static final Path _ConstraintsAdvanced_OsdTableRef = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalContainer = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerBranch = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerAdaptation = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalTablePath = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalLabelPaths = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_TablePath = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_LabelPaths = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_DisplayKey = Path.parse(keyedString(keyedChars("")));
      /**
       * _Filter and _FilterSpecification are sibling names. Neither is built from the other.
       */
      public static final Path _ConstraintsAdvanced_OsdTableRef_Filter = Path.parse(keyedString(keyedChars("")));
      public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification = Path.parse(keyedString(keyedChars("")));
      /**
       * _FilterSpecification continues with a _ProgrammaticFilterSpec branch and an error-message
       * group after the indentation change.
       */
      public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_Predicate = Path.parse(keyedString(keyedChars("")));
  // Schema paths below the node reference root; each path string is decoded at class initialisation.

    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec = Path.parse(keyedString(keyedChars("")));

    /**
     * The _ProgrammaticFilterSpec children repeat the _OsdClass and _Param names found in many
     * other branches. Each is a separate field.
     */
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamName = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    /**
     * _Label has three sub-branches, _LabelLocalized, _ProgrammaticLabel and _OsdClass, and the
     * last two each carry a _Param tree.
     */
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamName = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_OsdClass = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamName = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_Locale = Path.parse(keyedString(keyedChars("")));
    /**
     * _Validation and _ValidationMessages belong to _OsdTableRef again, after the _Label branch
     * ends.
     */
    public static final Path _ConstraintsAdvanced_OsdTableRef_Validation = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    /**
     * _OsdMinDynamic repeats the _XsMinConstants shape, _Value_Value included.
     */
    public static final Path _ConstraintsAdvanced_OsdMinDynamic = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMinDynamic_Exclusive = Path.parse(keyedString(keyedChars("")));
    /**
     * _OsdMaxDynamic mirrors _OsdMinDynamic.
     */
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Value = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
    public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

		/**
		 * _OsdMaxDynamic_Exclusive closes that group before the length groups.
		 */
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Exclusive = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdLength, _OsdMinLength and _OsdMaxLength follow the _XsLength group shape under
		 * _ConstraintsAdvanced. The extra space before the equals sign is layout only.
		 */
		public static final Path _ConstraintsAdvanced_OsdLength  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_Value = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

		/**
		 * _OsdMinLength group, same twelve names as _OsdLength.
		 */
		public static final Path _ConstraintsAdvanced_OsdMinLength  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_Value = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		
		/**
		 * _OsdMaxLength group, same twelve names again.
		 */
		public static final Path _ConstraintsAdvanced_OsdMaxLength  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_Value = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		
		
		/**
		 * _OsdExcludeValues has one child, _ExcludedValue, under which the value, validation and
		 * error-message names sit.
		 */
		public static final Path _ConstraintsAdvanced_OsdExcludeValues  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Value= Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

		/**
		 * _OsdExcludeSegment holds _MinValue and _MaxValue instead of a _Value.
		 */
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_MinValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_MaxValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_Validation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdExcludeSegment_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

		
		/**
		 * _OsdConstraint, _OsdConstraintOnTable, _OsdConstraintEnumeration and
		 * _OsdConstraintNomenclature each carry an _OsdClass and a _Param tree with the same three
		 * child names.
		 */
		public static final Path _ConstraintsAdvanced_OsdConstraint  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraint_Param_Locale = Path.parse(keyedString(keyedChars("")));

		/**
		 * _OsdConstraintOnTable and its five children, independent of the _OsdConstraint fields
		 * above.
		 */
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintOnTable_Param_Locale = Path.parse(keyedString(keyedChars("")));

		/**
		 * _OsdConstraintEnumeration group. The blank line after its _OsdClass is layout only.
		 */
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration  = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_OsdClass = Path.parse(keyedString(keyedChars("")));

		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration_Param_Locale = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdConstraintNomenclature group, same shape as the enumeration group.
		 */
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature_Param_Locale = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdConstraintEnumerationPath and _OsdConstraintNomenclaturePath each have separate
		 * validation and validation-message groups, written as name suffixes rather than
		 * underscore levels.
		 */
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPath = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdConstraintNomenclaturePath and its groups, mirroring the enumeration-path names.
		 */
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePath = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdResource and its three children end the _ConstraintsAdvanced run.
		 */
		public static final Path _ConstraintsAdvanced_OsdResource = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdResource_ModuleName = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdResource_ResourceType = Path.parse(keyedString(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdResource_RelativePath = Path.parse(keyedString(keyedChars("")));
		/**
		 * _PropertiesAdvanced opens the last run of this class.
		 */
		public static final Path _PropertiesAdvanced = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdCheckNullInput is a single-level name under _PropertiesAdvanced.
		 */
		public static final Path _PropertiesAdvanced_OsdCheckNullInput = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdTable opens the largest branch of _PropertiesAdvanced.
		 */
		public static final Path _PropertiesAdvanced_OsdTable = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_PrimaryKeys = Path.parse(keyedString(keyedChars("")));
		/**
		 * Each _Actions child becomes its own Path. The name _OnDelete_deleteOccultingChildren is
		 * used exactly as written.
		 */
		public static final Path _PropertiesAdvanced_OsdTable_Actions = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateRoot = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOverwriting = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOcculting = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDelete = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_OnDelete_deleteOccultingChildren = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDuplicate = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_ExternalTable = Path.parse(keyedString(keyedChars("")));
		/**
		 * _Indexes with _IndexName and _Fields. Then come _ExternalTable, _HistoryProfile and the
		 * _DefaultLabel tree.
		 */
		public static final Path _PropertiesAdvanced_OsdTable_Indexes = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Indexes_IndexName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Indexes_Fields = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_HistoryProfile = Path.parse(keyedString(keyedChars("")));
		/**
		 * The _DefaultLabel branches match the _OsdTableRef_Label branches above name for name,
		 * but they are different fields.
		 */
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_Label = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_Locale = Path.parse(keyedString(keyedChars("")));
		/**
		 * The _Filter_Listefilter branch holds an _OsdBean with _OsdClass and _Param children,
		 * followed by label names.
		 */
		public static final Path _PropertiesAdvanced_OsdTable_Filter = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_OsdClass = Path.parse(keyedString(keyedChars("")));
    // Paths of the node-reference section.

        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param = Path.parse(keyedString(keyedChars("")));
        /**
         * The _OsdBean_Param children continue here after the indentation change.
         */
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_Label = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        /**
         * _UiFormLayout repeats the _OsdClass and _Param shape inside _OsdTable.
         */
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_Locale = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdTable_DefaultView holds group display names and a localized main-tab label, which
         * ends the _OsdTable branch.
         */
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabel = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        /**
         * _XsUnique holds _Field, _Name, validation names and a _DefaultErrorMessage group. That
         * group is named differently from the _ErrorMessage groups elsewhere but is built the same
         * way.
         */
        public static final Path _PropertiesAdvanced_XsUnique = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Field = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Name = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        /**
         * _PropertiesAdvanced_OsdClass_OsdClass is a separate field from its parent
         * _PropertiesAdvanced_OsdClass, with its own literal.
         */
        public static final Path _PropertiesAdvanced_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdClass_Param_Locale = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdUiBean repeats the _OsdClass and _Param names.
         */
        public static final Path _PropertiesAdvanced_OsdUiBean = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdUiBean_Param_Locale = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdFunction repeats the _OsdClass and _Param names.
         */
        public static final Path _PropertiesAdvanced_OsdFunction = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdFunction_Param_Locale = Path.parse(keyedString(keyedChars("")));
        /**
         * _History and _Replication each have one child, _Disable.
         */
        public static final Path _PropertiesAdvanced_History = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_History_Disable = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_Replication = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_Replication_Disable = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdTransform and _OsdTrigger repeat the _OsdClass and _Param names.
         */
        public static final Path _PropertiesAdvanced_OsdTransform = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTransform_Param_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_OsdClass = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdTrigger_Param_Locale = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdAccess stands alone.
         */
        public static final Path _PropertiesAdvanced_OsdAccess = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdAutoIncrement has _Start, _Step and a table-check name.
         */
        public static final Path _PropertiesAdvanced_OsdAutoIncrement = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Start = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Step = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAutoIncrement_DisableAutoIncrementTableCheck = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdSelect has min and max occurrence names whose error messages are name suffixes, such
         * as _MinOccursErrorMessage, not children.
         */
        public static final Path _PropertiesAdvanced_OsdSelect = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Xpath = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_ContainerAdaptation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));

        /**
         * The _MinOccursErrorMessage message tree continues after a blank line; spacing does not
         * affect initialization order.
         */
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        /**
         * _MaxOccurs of _OsdSelect and its error-message names mirror the min side.
         */
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        /**
         * _OsdSelect_Constraint has the usual value, validation and error-message shape.
         */
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        /**
         * _PropertiesAdvanced_DefaultView is a different field from _OsdTable_DefaultView above,
         * with its own literal.
         */
        public static final Path _PropertiesAdvanced_DefaultView = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_Hidden = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_HiddenInSearch = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_HiddenInDataServices = Path.parse(keyedString(keyedChars("")));
		/**
		 * _DisplayMode and _TabOrder are single-level names under _DefaultView.
		 */
		public static final Path _PropertiesAdvanced_DefaultView_DisplayMode = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabOrder = Path.parse(keyedString(keyedChars("")));
		/**
		 * _TabularView holds column and ordering names, plus _Predicate and _Order sub-branches.
		 */
		public static final Path _PropertiesAdvanced_DefaultView_TabularView = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Columns = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_UsingDataModelOrdering = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_FixedColumns = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate_FilterExpression = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_NodePath = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_IsAscending = Path.parse(keyedString(keyedChars("")));
		/**
		 * _WidgetJBSSpec repeats the _OsdClass and _Param names.
		 */
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_OsdClass = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamValue = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_Locale = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdComparison through _OsdUDACatalogPath are single-level names.
		 */
		public static final Path _PropertiesAdvanced_OsdComparison = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdApplyLastModification = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdCategory = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUDACatalogPath = Path.parse(keyedString(keyedChars("")));
		/**
		 * _OsdInheritanceSpec has two children.
		 */
		public static final Path _PropertiesAdvanced_OsdInheritanceSpec = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceRecord = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceNode = Path.parse(keyedString(keyedChars("")));
        /**
         * _OsdAssociation holds a _Definition tree with _TableRefInverse and _LinkTable branches
         * that share a _DataSpace, _DataSet and _DataSetSchema shape, followed by occurrence and
         * predicate groups.
         */
        public static final Path _PropertiesAdvanced_OsdAssociation = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_Mode = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse = Path.parse(keyedString(keyedChars("")));
		/**
		 * The _TableRefInverse children repeat the _LinkTable names below, but each field has its
		 * own literal.
		 */
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSpace = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSet = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PublicationName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Module = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PathInModule = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Uri = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_FileName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_FieldToSource = Path.parse(keyedString(keyedChars("")));
		/**
		 * Beyond what _TableRefInverse has, _LinkTable adds _Table and _FieldToTarget.
		 */
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSpace = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSet = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PublicationName = Path.parse(keyedString(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Module = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PathInModule = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Uri = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_FileName = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_Table = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToSource = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToTarget = Path.parse(keyedString(keyedChars("")));
        /**
         * _XPathFilter sits directly under _OsdAssociation, beside _Definition.
         */
        public static final Path _PropertiesAdvanced_OsdAssociation_XPathFilter = Path.parse(keyedString(keyedChars("")));
        /**
         * Min occurrence group of _OsdAssociation, including validation and error-message names.
         */
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        /**
         * Max occurrence group, mirroring the min one.
         */
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));
        /**
         * _ConstraintPredicate group, the last fields before the accessor.
         */
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Value = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation_BlocksCommit = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Severity = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_DefaultMessage = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_MessageNotLocalized = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(keyedString(keyedChars("")));
        public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(keyedString(keyedChars("")));

        /**
         * Returns _Root_NodeRef. Putting the accessor after the fields has no effect on when the
         * root is computed: it is the first field initialized.
         */
        public static Path getPathInSchema() {
            return _Root_NodeRef;
        }

        /**
         * Defaults to 0. Unlike the Path fields, it is neither final nor set by an initializer, so
         * it plays no part in class initialization.
         */
        public static int nodeCount;

        // First step of decoding an obfuscated literal: a one-char literal has its char flipped.
        private static char[] keyedChars(String charAsString) {
            // toCharArray returns a fresh array, which the next step can overwrite in place
            // without touching the literal.
            char[] baseCharArray = charAsString.toCharArray();
            // Only a one-character input is changed. 0x45 equals keyedString's remainder-4 key,
            // 69. With key 11 (0x0B) at index 0, a lone character ends up XORed with 0x4E.
            if (baseCharArray.length < 2) {
                baseCharArray[0] ^= 0x45;
            }
            // Returns the same array, not a copy; keyedString then rewrites it in place.
            return baseCharArray;
        }

        // Second step: XORs each char with a five-value rotating key and interns the result.
        private static String keyedString(char[] baseCharArray) {
            // stop caches the length once, and the array is never resized inside the loop.
            for (int i = 0, stop = baseCharArray.length; i < stop; i++) {
                // Every switch branch, including default, assigns it, which is why the compiler
                // accepts it as definitely assigned before its use below.
                int key;
                // Index 8 gives 8 % 5 = 3 and key 72 (0x48). Index 10 wraps to remainder 0 and key
                // 11.
                switch (i % 5) {
                    case 0:
                        key = 11;
                        break;
                    case 1:
                        key = 9;
                        break;
                    case 2:
                        key = 83;
                        break;
                    case 3:
                        key = 72;
                        break;
                    default:
                        key = 69;
                        break;
                }
                // The cast keeps the mask in char range, and the compound ^= narrows the result
                // back to char.
                baseCharArray[i] ^= (char) key;
            }
            // new String copies the characters, and intern returns the pool's shared instance for
            // that text.
            return (new String(baseCharArray)).intern();
        }
  }
  /**
   * Interface-level schema paths, built differently from the holders: plain literals are appended
   * with add. Each child is built from a field declared above it. Interface fields initialize in
   * textual order, and a forward reference by simple name would not compile, so a parent must stay
   * above its children. These run when MetaModel_All initializes, which any holder triggers
   * through _Root.
   */
  public static final Path _Root_Schema = _Root.add("");
  /**
   * Direct children of _Root_Schema. Each add call is made on the same parent, so they do not
   * depend on one another.
   */
  public static final Path _Root_Schema_ModuleName = _Root_Schema.add("");
  public static final Path _Root_Schema_PublicationMode = _Root_Schema.add("");
  public static final Path _Root_Schema_PathInModule = _Root_Schema.add("");
  public static final Path _Root_Schema_LocationForClasses = _Root_Schema.add("");
  public static final Path _Root_Schema_DisableMinOccursCheck = _Root_Schema.add("");
  public static final Path _Root_Schema_DisableAutoIncrementTableCheck = _Root_Schema.add("");
  public static final Path _Root_Schema_Inheritance = _Root_Schema.add("");
  /**
   * Two levels below _Root_Schema: appended to _Root_Schema_Inheritance, which is already set by
   * the line above.
   */
  public static final Path _Root_Schema_Inheritance_DataSetInheritance = _Root_Schema_Inheritance.add("");
  public static final Path _Root_Schema_RelationMode = _Root_Schema.add("");
  /**
   * The _RelationMode children are added to _Root_Schema_RelationMode, not to _Root_Schema.
   */
  public static final Path _Root_Schema_RelationMode_DataSpace = _Root_Schema_RelationMode.add("");
  public static final Path _Root_Schema_RelationMode_DataSet = _Root_Schema_RelationMode.add("");
  public static final Path _Root_Schema_RelationMode_TablesPrefix = _Root_Schema_RelationMode.add("");
  public static final Path _Root_Schema_Extension = _Root_Schema.add("");
  /**
   * The _Extension_Param children are appended to _Root_Schema_Extension_Param, three levels below
   * _Root_Schema.
   */
  public static final Path _Root_Schema_Extension_OsdClass = _Root_Schema_Extension.add("");
  public static final Path _Root_Schema_Extension_Param = _Root_Schema_Extension.add("");
  public static final Path _Root_Schema_Extension_Param_ParamName = _Root_Schema_Extension_Param.add("");
  public static final Path _Root_Schema_Extension_Param_ParamValue = _Root_Schema_Extension_Param.add("");
  public static final Path _Root_Schema_Extension_Param_Locale = _Root_Schema_Extension_Param.add("");
  /**
   * _Documentation repeats the _Extension shape exactly. Each level is its own add call on the
   * level before it.
   */
  public static final Path _Root_Schema_Documentation = _Root_Schema.add("");
  public static final Path _Root_Schema_Documentation_OsdClass = _Root_Schema_Documentation.add("");
  public static final Path _Root_Schema_Documentation_Param = _Root_Schema_Documentation.add("");
  public static final Path _Root_Schema_Documentation_Param_ParamName = _Root_Schema_Documentation_Param.add("");
  public static final Path _Root_Schema_Documentation_Param_ParamValue = _Root_Schema_Documentation_Param.add("");
  public static final Path _Root_Schema_Documentation_Param_Locale = _Root_Schema_Documentation_Param.add("");

// Schema paths of the meta-model; each path step is decoded at class initialization.

    final class _Root_Node {
        /**
         * Root of the node holder and its only field built from _Root. The holder lists fields
         * first. Its helpers, keyedChars and decodeXorChars, sit among the fields after
         * _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToTarget, with more fields
         * after them. These helpers are private and separate from _Root_NodeRef's keyedChars
         * despite the shared name.
         */
        private static final Path _Root_Node = _Root.add(decodeXorChars(keyedChars("")));
        /**
         * The _TypeNamespace and _BaseType names have no counterpart in _Root_NodeRef. Shared
         * names such as _Uuid are separate fields computed with this class's keys.
         */
        public static final Path _Uuid = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _TypeNamespace = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _TypeName = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _NodeCategory = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _BaseType = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ExternalBaseType = Path.parse(decodeXorChars(keyedChars("")));
        /**
         * _MinOccurs and its children carry the same names as in _Root_NodeRef but are computed
         * here with this class's two helpers.
         */
        public static final Path _MinOccurs = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_Value = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
        /**
         * _MaxOccurs group, mirroring _MinOccurs.
         */
        public static final Path _MaxOccurs = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_Value = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * The last _MaxOccurs name. The change in indentation is layout only.
     */
    public static final Path _MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _XsDefaultValue, _Documentation and _Information follow. The blank lines between fields are
     * layout only.
     */
    public static final Path _XsDefaultValue = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _Documentation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _Documentation_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _Information = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _Information_Text = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _ConversionErrorMessage group.
     */
    public static final Path _ConversionErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConversionErrorMessage_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConversionErrorMessage_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConversionErrorMessage_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Opens the _ConstraintsSimple run, name for name like the one in _Root_NodeRef but with this
     * class's masks. A literal copied from there would give different text here.
     */
    public static final Path _ConstraintsSimple = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _XsMinLength group, same shape as _XsLength.
     */
    public static final Path _ConstraintsSimple_XsMinLength = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _XsMaxLength group.
     */
    public static final Path _ConstraintsSimple_XsMaxLength = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _XsPattern group.
     */
    public static final Path _ConstraintsSimple_XsPattern = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsPattern_ErrorMessage_Message_LocalizedDocumentations_Label =
        Path
            .parse(decodeXorChars(keyedChars("")));

    /**
     * Splitting an initializer over several lines changes nothing: the two helper calls still run
     * in the same order.
     */
    public static final Path _ConstraintsSimple_XsFractionDigit =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_Value =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_Validation =
        Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Line breaks before .parse are layout only; the value is the same as in a one-line form.
     */
    public static final Path _ConstraintsSimple_XsFractionDigit_Validation_BlocksCommit =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Severity =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_DefaultMessage =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_MessageNotLocalized =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Locale =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsFractionDigit_ErrorMessage_Message_LocalizedDocumentations_Label =
        Path
            .parse(decodeXorChars(keyedChars("")));

    /**
     * _XsTotalDigit group.
     */
    public static final Path _ConstraintsSimple_XsTotalDigit =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_Value =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_Validation =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_Validation_BlocksCommit =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Severity =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_DefaultMessage =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_MessageNotLocalized =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Locale =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsTotalDigit_ErrorMessage_Message_LocalizedDocumentations_Label =
        Path
            .parse(decodeXorChars(keyedChars("")));

    /**
     * _XsEnumeration holds _Value, _OsdLabel and a localized-label tree. Its validation groups
     * follow as name suffixes.
     */
    public static final Path _ConstraintsSimple_XsEnumeration =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumeration_Value =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumeration_OsdLabel =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Locale =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumeration_LocalizedLabel_LocalizedDocumentations_Label =
        Path
            .parse(decodeXorChars(keyedChars("")));

    /**
     * _XsEnumerationValidation and _XsEnumerationValidationMessages.
     */
    public static final Path _ConstraintsSimple_XsEnumerationValidation =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidation_BlocksCommit =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Severity =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_DefaultMessage =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_MessageNotLocalized =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Locale =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsEnumerationValidationMessages_Message_LocalizedDocumentations_Label =
        Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _XsMinConstants, with validation and error-message names one level under _Value.
     */
    public static final Path _ConstraintsSimple_XsMinConstants =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_Value =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_Validation_BlocksCommit =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage =
        Path
            .parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Severity =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_DefaultMessage =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_MessageNotLocalized =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message =
        Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations =
        Path.parse(decodeXorChars(keyedChars("")));

        /**
         * The indentation changes from here on, but these are still fields of _Root_Node,
         * initialized in order.
         */
        public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMinConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMinConstants_Exclusive = Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _XsMaxConstants mirrors _XsMinConstants.
         */
        public static final Path _ConstraintsSimple_XsMaxConstants = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_Value = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsSimple_XsMaxConstants_Exclusive = Path.parse(decodeXorChars(keyedChars("")));

        /**
         * Parents of several _ConstraintsAdvanced groups are declared together here, ahead of
         * their children. No child reads them, so that order changes no value.
         */
        public static final Path _ConstraintsAdvanced = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdConstraint = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdConstraintEnumeration = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPath = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdConstraintEnumerationPathValidationMessages = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdConstraintNomenclature = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePath = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdConstraintOnTable = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeSegment = Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _OsdTableRef tree, with external-table names first.
         */
        public static final Path _ConstraintsAdvanced_OsdTableRef = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalContainer = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerBranch = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerAdaptation = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalTablePath = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalLabelPaths = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_TablePath = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_LabelPaths = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_DisplayKey = Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _FilterSpecification with its predicate, programmatic branch and error-message group.
         */
        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_Predicate = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _Label with _LabelLocalized, _ProgrammaticLabel and _OsdClass sub-branches.
         */
        public static final Path _ConstraintsAdvanced_OsdTableRef_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_Label_Label = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized = Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * The _LabelLocalized children continue after the indentation change.
		 */
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Label_OsdClass_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _Validation and _ValidationMessages of _OsdTableRef.
		 */
		public static final Path _ConstraintsAdvanced_OsdTableRef_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdTableRef_ValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _OsdMinDynamic, with _Value_Value and the nested validation names.
		 */
		public static final Path _ConstraintsAdvanced_OsdMinDynamic = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMinDynamic_Exclusive = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _OsdMaxDynamic mirrors _OsdMinDynamic.
		 */
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Value = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
        
        
        
        /**
         * The wide padding before each equals sign is layout only.
         */
        public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Locale                            = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Value_ErrorMessage_Message_LocalizedDocumentations_Label                             = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxDynamic_Exclusive                                                                            = Path.parse(decodeXorChars(keyedChars("")));
        
        
        /**
         * _OsdLength group.
         */
        public static final Path _ConstraintsAdvanced_OsdLength                                                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_Value                                                                                    = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdLength_Validation                                                                               = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_Validation_BlocksCommit                                                                  = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage                                                                             = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Severity                                                                    = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_DefaultMessage                                                              = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_MessageNotLocalized                                                         = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message                                                                     = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations                                             = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Locale                                      = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdLength_ErrorMessage_Message_LocalizedDocumentations_Label                                       = Path.parse(decodeXorChars(keyedChars("")));
        
        
        /**
         * _OsdMinLength group.
         */
        public static final Path _ConstraintsAdvanced_OsdMinLength                                                                                       = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_Value                                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMinLength_Validation                                                                            = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_Validation_BlocksCommit                                                               = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage                                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Severity                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_DefaultMessage                                                           = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_MessageNotLocalized                                                      = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message                                                                  = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Locale                                   = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMinLength_ErrorMessage_Message_LocalizedDocumentations_Label                                    = Path.parse(decodeXorChars(keyedChars("")));
        
        
        /**
         * _OsdMaxLength group.
         */
        public static final Path _ConstraintsAdvanced_OsdMaxLength                                                                                       = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_Value                                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation                                                                            = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_Validation_BlocksCommit                                                               = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage                                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Severity                                                                 = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_DefaultMessage                                                           = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_MessageNotLocalized                                                      = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message                                                                  = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Locale                                   = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdMaxLength_ErrorMessage_Message_LocalizedDocumentations_Label                                    = Path.parse(decodeXorChars(keyedChars("")));
        
        
        /**
         * _OsdExcludeValues, whose single _ExcludedValue child carries the other names.
         */
        public static final Path _ConstraintsAdvanced_OsdExcludeValues                                                                                   = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue                                                                     = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Value                                                               = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation                                                          = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_Validation_BlocksCommit                                             = Path.parse(decodeXorChars(keyedChars("")));
        
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage                                                        = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Severity                                               = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_DefaultMessage                                         = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_MessageNotLocalized                                    = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message                                                = Path.parse(decodeXorChars(keyedChars("")));
        public static final Path _ConstraintsAdvanced_OsdExcludeValues_ExcludedValue_ErrorMessage_Message_LocalizedDocumentations                        = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Validation and validation-message names of _OsdConstraintNomenclaturePath, whose parent is
     * declared above.
     */
    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element BlocksCommit
     */
    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Locale
     */
    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Label
     */
    public static final Path _ConstraintsAdvanced_OsdConstraintNomenclaturePathValidationMessages_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _OsdResource with three children.
     */
    public static final Path _ConstraintsAdvanced_OsdResource = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Name of the module that contains the resource
     */
    public static final Path _ConstraintsAdvanced_OsdResource_ModuleName = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Resource type
     */
    public static final Path _ConstraintsAdvanced_OsdResource_ResourceType = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Relative path of the resource into the  module
     */
    public static final Path _ConstraintsAdvanced_OsdResource_RelativePath = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _PropertiesAdvanced run of this holder.
     */
    public static final Path _PropertiesAdvanced = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdCheckNullInput = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _OsdTable opens the largest _PropertiesAdvanced branch here as well.
     */
    public static final Path _PropertiesAdvanced_OsdTable = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Primary key(s)
     */
    public static final Path _PropertiesAdvanced_OsdTable_PrimaryKeys = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _Actions children, each its own Path.
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the creation of Root occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateRoot = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the overwriting of existing occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOverwriting = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayCreateOcculting = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the deletion of occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDelete = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Delete occ occulting if delete primary occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_OnDelete_deleteOccultingChildren = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Allow the duplication of occurrence
     */
    public static final Path _PropertiesAdvanced_OsdTable_Actions_MayDuplicate = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_ExternalTable = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _Indexes with two children, then _HistoryProfile.
     */
    public static final Path _PropertiesAdvanced_OsdTable_Indexes = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Indexes_IndexName = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Indexes_Fields = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_HistoryProfile = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _DefaultLabel tree, with localized, programmatic and _OsdClass branches.
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element OsdTable default label
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_Label = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Locale
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Label
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_LabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _ProgrammaticLabel and its _Param tree.
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Name
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Value of parameter
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_ProgrammaticLabel_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_OsdClass = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Name
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element Value of parameter
     */
    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_DefaultLabel_OsdClass_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _Filter and its _Listefilter branch.
     */
    public static final Path _PropertiesAdvanced_OsdTable_Filter = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Element List Filter
     */
    public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * The _OsdBean _Param children continue after the indentation change.
		 */
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_OsdBean_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_Label = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_Filter_Listefilter_LabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _UiFormLayout repeats the _OsdClass and _Param names.
		 */
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_UiFormLayout_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _OsdTable_DefaultView group, ending the _OsdTable branch.
		 */
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DisplayOfGroups = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_DefaultViewForGroups = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabel = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdTable_DefaultView_MainTabLabelLocalized_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _XsUnique with its _DefaultErrorMessage group.
		 */
		public static final Path _PropertiesAdvanced_XsUnique = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Field = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Name = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Validation = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_XsUnique_DefaultErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _OsdClass, _OsdUiBean and _OsdFunction, each with the _OsdClass and _Param names.
		 */
		public static final Path _PropertiesAdvanced_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdClass_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdUiBean_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		/**
		 * _OsdFunction group.
		 */
		public static final Path _PropertiesAdvanced_OsdFunction = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_OsdFunction_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
		public static final Path _PropertiesAdvanced_History = Path.parse(decodeXorChars(keyedChars("")));
    // Path strings are decoded when the class is initialized.

        public static final Path _PropertiesAdvanced_History_Disable =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _Replication with its one child, _Disable.
         */
        public static final Path _PropertiesAdvanced_Replication =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_Replication_Disable =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _OsdTransform, repeating the _OsdClass and _Param names.
         */
        public static final Path _PropertiesAdvanced_OsdTransform =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_OsdClass =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamName =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param_ParamValue =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTransform_Param_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _OsdTrigger, repeating the _OsdClass and _Param names.
         */
        public static final Path _PropertiesAdvanced_OsdTrigger =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_OsdClass =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamName =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param_ParamValue =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdTrigger_Param_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _OsdAccess stands alone.
         */
        public static final Path _PropertiesAdvanced_OsdAccess =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _OsdAutoIncrement with _Start, _Step and a table-check name.
         */
        public static final Path _PropertiesAdvanced_OsdAutoIncrement =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Start =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAutoIncrement_Step =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdAutoIncrement_DisableAutoIncrementTableCheck =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _OsdSelect group, with the xpath and container names first.
         */
        public static final Path _PropertiesAdvanced_OsdSelect =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Xpath =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_ContainerAdaptation =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * Min occurrence names of _OsdSelect, with the error message as a name suffix.
         */
        public static final Path _PropertiesAdvanced_OsdSelect_MinOccurs =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Severity =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_DefaultMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_MessageNotLocalized =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MinOccursErrorMessage_Message_LocalizedDocumentations_Label =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * Max occurrence names of _OsdSelect.
         */
        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccurs =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Severity =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_DefaultMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_MessageNotLocalized =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_MaxOccursErrorMessage_Message_LocalizedDocumentations_Label =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _OsdSelect_Constraint group.
         */
        public static final Path _PropertiesAdvanced_OsdSelect_Constraint =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Value =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_Validation_BlocksCommit =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Severity =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_DefaultMessage =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_MessageNotLocalized =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Locale =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage_Message_LocalizedDocumentations_Label =
            Path.parse(decodeXorChars(keyedChars("")));

        /**
         * _PropertiesAdvanced_DefaultView, a different field from _OsdTable_DefaultView.
         */
        public static final Path _PropertiesAdvanced_DefaultView =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_DefaultView_Hidden =
            Path.parse(decodeXorChars(keyedChars("")));

        public static final Path _PropertiesAdvanced_DefaultView_HiddenInSearch =
            Path.parse(decodeXorChars(keyedChars("")));
    /**
     * The rest of _DefaultView continues on one-line declarations.
     */
    public static final Path _PropertiesAdvanced_DefaultView_HiddenInDataServices = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_DisplayMode = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabOrder = Path.parse(decodeXorChars(keyedChars("")));
    /**
     * _TabularView holds column, ordering, predicate and order names.
     */
    public static final Path _PropertiesAdvanced_DefaultView_TabularView = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Columns = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_UsingDataModelOrdering = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_FixedColumns = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Predicate_FilterExpression = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_NodePath = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_TabularView_Order_IsAscending = Path.parse(decodeXorChars(keyedChars("")));
    /**
     * _WidgetJBSSpec repeats the _OsdClass and _Param names.
     */
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_OsdClass = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamName = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_ParamValue = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_DefaultView_WidgetJBSSpec_Param_Locale = Path.parse(decodeXorChars(keyedChars("")));
    /**
     * _OsdComparison through _OsdUDACatalogPath are single-level names.
     */
    public static final Path _PropertiesAdvanced_OsdComparison = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdApplyLastModification = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdCategory = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdUDACatalogPath = Path.parse(decodeXorChars(keyedChars("")));
    /**
     * _OsdInheritanceSpec has two children.
     */
    public static final Path _PropertiesAdvanced_OsdInheritanceSpec = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceRecord = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdInheritanceSpec_SourceNode = Path.parse(decodeXorChars(keyedChars("")));
    /**
     * _OsdAssociation and its _Definition tree.
     */
    public static final Path _PropertiesAdvanced_OsdAssociation = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_Mode = Path.parse(decodeXorChars(keyedChars("")));
    /**
     * _TableRefInverse children, sharing name shapes with _LinkTable below.
     */
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSpace = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSet = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PublicationName = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Module = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_PathInModule = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_Uri = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_DataSetSchema_FileName = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_FieldToSource = Path.parse(decodeXorChars(keyedChars("")));
    /**
     * _LinkTable, with _Table and _FieldToTarget beyond the _TableRefInverse names.
     */
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSpace = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSet = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PublicationName = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Module = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_PathInModule = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_Uri = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_DataSetSchema_FileName = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_Table = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToSource = Path.parse(decodeXorChars(keyedChars("")));
    public static final Path _PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToTarget = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Get the Path in Schema 
     * @return the path in Schema
     */
    public static Path getPathInSchema()
    {
      // Returns _Root_Node, the first field this holder computes.
      return _Root_Node;
    }

    /**
     * Declared after most fields yet called by every one of them. Field initializers can call
     * static methods declared anywhere in the class.
     */
    private static char[] keyedChars(final String s)
            {
      // A fresh array, so the in-place steps leave the literal String untouched.
      final char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        // 'y' is also decodeXorChars' remainder-4 key. With '~' at index 0, a single character is
        // XORed with 0x79 ^ 0x7E = 0x07 overall.
        chars[0] = (char) (chars[0] ^ 'y');
      }
      // Returns the same array, which decodeXorChars rewrites in place.
      return chars;
            }

    // XORs each character in place with a key that cycles every five positions
    private static String decodeXorChars(final char[] xcs)
    {
      // len caches the array length, which never changes in the loop.
      for (int i = 0, len = xcs.length; i < len; i++)
      {
        // Starts at 0, but every branch below assigns it before use.
        int ck = 0;
        // The keys are written as char literals: '~' 0x7E, 'L' 0x4C, '2' 0x32, '9' 0x39 and 'y'
        // 0x79. Index 6 gives 6 % 5 = 1 and so 'L'.
        switch (i % 5)
        {
          case 0:
            ck = '~';
            break;
          case 1:
            ck = 'L';
            break;
          case 2:
            ck = '2';
            break;
          case 3:
            ck = '9';
            break;
          default:
            ck = 'y';
            break;
        }
        // The explicit cast is needed because ^ on a char and an int yields an int.
        xcs[i] = (char) (xcs[i] ^ ck);
      }
      // Interned, so equal texts from any holder share one instance.
      return new String(xcs).intern();
    }

    /**
     * Fields after the helper methods are still initialized in textual order, after every field
     * above the helpers. The placement of methods does not split initialization.
     */
    public static final Path _PropertiesAdvanced_OsdAssociation_XPathFilter = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MinOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Max occurrence group of _OsdAssociation, mirroring the min one.
     */
    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_MaxOccurs_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * _ConstraintPredicate group of _OsdAssociation.
     */
    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Value = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Validation_BlocksCommit = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Severity = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_DefaultMessage = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_MessageNotLocalized = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Locale = Path.parse(decodeXorChars(keyedChars("")));

    public static final Path _PropertiesAdvanced_OsdAssociation_ConstraintPredicate_ErrorMessage_Message_LocalizedDocumentations_Label = Path.parse(decodeXorChars(keyedChars("")));

    /**
     * Last field of _Root_Node. Nothing here ties it to _Root_NodeRef; it is parsed from its own
     * literal like the rest.
     */
    public static final Path _LinkToNodeRef = Path.parse(decodeXorChars(keyedChars("")));
    }

// The nested _Root_Node class holds the constant paths for the constraint, resource and
// properties nodes under the root.

// This excerpt is one part of a larger class. It declares the path constants of the nested _Root_Node class.
// Members used here but declared elsewhere in the class:
//   Path _Root
//   private static char[] keyedChars(String s)
//   private static String decodeXorChars(char[] cs)

// Interface-level constants are implicitly public static final.

/**
 Path expressions for <i>MetaModel_All</i>.
 */

  public static final class _Root_SchemasIncluded
  {
    /**
     * Root of the included-schemas holder and its only field built from _Root. The class is
     * declared public static final explicitly, which changes nothing, since members of an
     * interface are public and static anyway.
     */
    private static final Path _Root_SchemasIncluded = _Root.add(decodeXorChars(toXorChars("")));

    /**
     * Get the Path in Schema 
     * @return the path in Schema
     */
    public static Path getPathInSchema()
    {
      // Returns the root fixed during class initialization.
      return _Root_SchemasIncluded;
    }

    private static char[] toXorChars(final String s)
            {
      // A fresh array from toCharArray, so in-place changes never reach the literal.
      final char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        // 0x005 equals the remainder-4 key 0x0005. With 0x003f at index 0, a lone character ends
        // up XORed with 0x3A.
        chars[0] = (char) (chars[0] ^ 0x005);
      }
      return chars;
            }

    // XORs each character in place with a key that cycles every five positions
    private static String decodeXorChars(final char[] xcs)
    {
      // len caches the length. The loop rewrites each character once.
      for (int i = 0, len = xcs.length; i < len; i++)
      {
        int ck = 0;
        // The keys by remainder are 0x3F, 0x4B, 0x31, 0x35, and 0x05 for the default. Index 14
        // gives remainder 4 and key 0x05.
        switch (i % 5)
        {
          case 0:
            ck = 0x003f;
            break;
          case 1:
            ck = 0x004b;
            break;
          case 2:
            ck = 0x0031;
            break;
          case 3:
            ck = 0x0035;
            break;
          default:
            ck = 0x0005;
            break;
        }
        // Cast back to char because ^ on a char and an int yields an int.
        xcs[i] = (char) (xcs[i] ^ ck);
      }
      // new String copies the array, and intern returns the shared instance for that text.
      return new String(xcs).intern();
    }

    /**
     * Member paths of this holder, each parsed from its own literal in declaration order.
     */
    public static final Path _Uuid = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _Category = Path.parse(decodeXorChars(toXorChars("")));

    /**
     * _SchemaProperties and its three children. Their names resemble the _DataSetSchema names in
     * the node holders' association branches, but no code links them.
     */
    public static final Path _SchemaProperties = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _SchemaProperties_PublicationName = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _SchemaProperties_Module = Path.parse(decodeXorChars(toXorChars("")));

    public static final Path _SchemaProperties_PathInModule = Path.parse(decodeXorChars(toXorChars("")));

  }
}
