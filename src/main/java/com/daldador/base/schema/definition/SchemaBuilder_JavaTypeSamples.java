/*
 * Defines a small sample schema with one global element whose subtypes are a string type and an
 * XML-name type, and exposes those sample types through static accessors. The static keys and
 * paths fix where each subtype sits under the root. The first call to getSampleRootNode compiles a
 * schema from a new instance of this builder outside any repository and caches its root node in a
 * static field. The accessors then look up nodes in that cached root by path.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.boot.VM;
import com.valbenia.schema.Path;

/**
 * Utility class for an API - Java Types usage samples
 */
public class SchemaBuilder_JavaTypeSamples implements SchemaBuilder
{
  public final static AspectKey THIS_KEY = AspectKey.forName(decodeToString(decodeToChars("")));
  public final static AspectKey STRING_KEY = AspectKey.forName(decodeToString(decodeToChars("")));
  public final static AspectKey XML_NAME_KEY = AspectKey.forName(decodeToString(decodeToChars("")));

  /**
   * Each path starts at the root, goes through the global element key and then to a subtype key,
   * which matches the layout that buildSchema creates.
   */
  public final static com.valbenia.schema.Path STRING_PATH = Path.ROOT.add(THIS_KEY).add(STRING_KEY);  
  public final static com.valbenia.schema.Path XML_NAME_PATH = Path.ROOT.add(THIS_KEY).add(XML_NAME_KEY);;

  /**
   * Stays null until the first accessor call and is reused from then on.
   */
  private static TNodeRootForInstance sampleRootNode = null;
  
  private final static TNode getSampleRootNode()
  {
    if (sampleRootNode == null)
    {
      // Resolves the schema under the module root name, outside the repository, with this class as
      // its builder.
      final Schema schema = SchemaName.forJavaBuilder(new SchemaBuilder_JavaTypeSamples(), VM.moduleHome.getModuleRootName()).resolveOutsideRepository();
      sampleRootNode = schema.getRootTNode();
    }
    
    return sampleRootNode;
  }
  
  private static final String valueAccessSpec = decodeToString(decodeToChars(""));
  
  public final static Type getSampleTypeString()
  {
    return getSampleTypeStringTNode().getType();
  }

  public final static TNode getSampleTypeStringTNode()
  {
    final com.valbenia.schema.Path typePath = STRING_PATH;
    return getSampleRootNode().getTNode(typePath);
  }
  
  public final static TNode getSampleTypeXmlNameTNode()
  {
    final com.valbenia.schema.Path typePath = XML_NAME_PATH;
    return getSampleRootNode().getTNode(typePath);
  }

  public void buildSchema(Schema schema, SchemaCompiler compiler)
  {
    final TypeFacade this_facade = schema.createTypeFacadeOnGlobalElementDeclaration(THIS_KEY);
    this_facade.setValueAccessSpecString(valueAccessSpec);
            
    // These keys must stay the same as those in STRING_PATH and XML_NAME_PATH, or the accessors'
    // path lookups stop finding these subtypes.
    this_facade.createSubType(STRING_KEY, new TypeString());
    this_facade.createSubType(XML_NAME_KEY, new TypeXMLName());
  }
  
  
  private static char[] decodeToChars(String cadena) {
    final char[] chars = cadena.toCharArray();
    if (chars.length < 2 ) chars[0] ^= 0x7c;
    return chars;
  }
  
  private static String decodeToString(char[] chars) {
    for (int x = 0; x < chars.length; x++) {
      final char c = chars[x];
      chars[x] = (char) (c ^ (char) (x % 5 == 0 ? 0x3d : (x % 5 == 1 ? 0x70 : (x % 5 == 2 ? 0x06 : (x % 5 == 3 ? 0x5a : 0x7c)))));
    }
    return new String(chars).intern();
  }
  
}
