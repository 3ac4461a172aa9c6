/*
 * Static helpers that map schema type names to their Type objects. getAssociatedType casts the
 * name to TypeName, so any other SchemaTypeName implementation causes a ClassCastException, and
 * getOccurrencesJavaClass relies on that lookup.
 */
package com.daldador.base.schema.definition;

import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TypeHelper
{
  public static Class getOccurrencesJavaClass(SchemaTypeName xsTypeName)
  {
    Type type = getAssociatedType(xsTypeName);
    
    return type.getJavaClass();
  }
  
  public static Type getAssociatedType(SchemaTypeName xsTypeName)
  {
    TypeName typeName = (TypeName)xsTypeName;
    return typeName.getType();
  }
  
  public static List getTypeNames()
  {
    // Collects the names of registered simple types in the iteration order of TypeName.instances
    // and skips names with no type. A non-zero TNode.controlFlag stops the loop after the first
    // entry.
    int j = TNode.controlFlag;
    List r = new ArrayList();
    for (TypeName typeName : (Collection<TypeName>) TypeName.instances.values())
    {
      Type type = typeName.getType();
      if ((type != null) && (type.isSimpleType())) {
        r.add(typeName.getName());
      }
      if (j != 0) {
        break;
      }
    }
    return r;
  }
}
