/*
 * Lists the path of each root element in the data model, together with the complex or table nodes
 * nested under it, as one flat list in depth-first order. getValues takes the node and reference
 * tables from the context and reads the roots from the data model that contains the node table.
 * For each root it calls getSubNodes, which queries the reference table for the parent's children
 * and recurses into each complex or table child of an internal type. Each path is built by
 * appending the child's name to its parent's path.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ComplexNodeEnumeration
  implements ConstraintEnumeration
{

  public void setup(final ConstraintContext context)
  {
  }

  public List getValues(final ValueContext aContext) throws InvalidSchemaException
  {
    final List result = new ArrayList();
    
    AdaptationTable nodeTable = (AdaptationTable) aContext.getValue(MetaModel_All._Root_Node.getPathInSchema());
    AdaptationTable referencesTable = (AdaptationTable) aContext.getValue(MetaModel_All._Root_NodeRef.getPathInSchema());
    
    final Adaptation datamodel = nodeTable.getContainerAdaptation();
    
    for (DmpElement root : (List<DmpElement>) DmpFactory.newModelForRead(datamodel).getRoots()) {
      // Each root contributes a fixed entry followed by its own path, and its descendants follow
      // directly after them.
      result.add("");
      final String rootName = root.getElementName();
      result.add("" + rootName);
      getSubNodes(root.getNodeId(), "" + rootName, result, referencesTable);
    }
    
    return result;
  }
  
  private void getSubNodes(final String parentNodeUUID, final String pathPrefix, List result, AdaptationTable referencesTable)
  {
    // The filter is a fixed prefix, then the parent's UUID, then a fixed suffix.
    RequestResult rr = referencesTable.createRequestResult(requestFilterPrefix+parentNodeUUID+"");
    try {
      Adaptation record;
      while((record = rr.nextAdaptation()) != null){
        DmpElement child = DmpFactory.newElementForRead(record);
        
        DataModelType type = child.getType();
        // Children without a type or with a non-internal type are skipped together with their
        // whole subtree.
        if (type == null)
          continue;
        if (!type.isInternal())
          continue;
        
        String path = "" + child.getElementName();
        if (pathPrefix != null)
          path = pathPrefix + path;
        
        // Recursion follows the UUID of the child's type, not the child's node id, so nested nodes
        // are found through the type the child uses.
        if (child.isComplex() || child.isTable()) {
          result.add(path);
          getSubNodes(((DmpType)type).getUUID(), path, result, referencesTable);
        }
      }
    } finally {
      // The request result is closed in finally even when the loop or a nested call throws.
      rr.close();
    }
  }

  public void checkOccurrence(final Object value, final ValueContextForValidation aContext) throws InvalidSchemaException
  {
  }

  public String displayOccurrence(final Object value, final ValueContext aContext, final Locale aLocale) throws InvalidSchemaException
  {
    // The stored path is shown unchanged, whatever the locale.
    final String fullyClassName = (String)value;
    return fullyClassName;
  }

  public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
  {
    return "";
  }

  // decodes the obfuscated string constants
  private static char[] toXorChars(final String encoded)
  {
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x1e;
    return chars;
  }

  private static String fromXorChars(final char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 9;
          break;
        case 1:
          key = 5;
          break;
        case 2:
          key = 127;
          break;
        case 3:
          key = 87;
          break;
        default:
          key = 30;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  private static final String requestFilterPrefix = fromXorChars(toXorChars(""));

}
