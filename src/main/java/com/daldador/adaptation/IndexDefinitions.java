/*
 * Keeps the index definitions of one table function in an OrderedMap keyed by index name.
 * addDefinition is the single entry point that stores anything. It rejects duplicate names, schema
 * declarations on nodes that are already indexed automatically, node lists that another definition
 * already has, and node lists that form a leading part of the primary key. Each rejection is
 * reported through the ValueFunctionContext at a severity that depends on the case. addDefinitions
 * turns bean specifications into IndexSpec objects and feeds their definitions through the same
 * path. The lookups read the map directly.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.OrderedMap;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.ValueFunctionContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IndexDefinitions
{
  private final CfTableFunction tableFunction;
  private final Map definitionsByName = new OrderedMap();
  /**
   * Key under which getDefinitionForPrimaryKey looks up the primary-key definition.
   */
  private static final String primaryKeyName = decode(prepare(""));

  protected IndexDefinitions(CfTableFunction tableFunction) {
    this.tableFunction = tableFunction;
  }

  public boolean addDefinition(IndexDefinition def, SchemaCompiler compiler) {
    return addDefinition(def, new ValueFunctionContextImpl(this.tableFunction.getTNode(), compiler));
  }

  /**
   * Checks run in a fixed order, and the first rejection returns false without storing the index.
   * Only a definition that passes all of them is put in the map, and only then does the method
   * return true.
   */
  public boolean addDefinition(IndexDefinition index, ValueFunctionContext vfc) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    if (this.definitionsByName.containsKey(index.getName()))
    {
      vfc.addMessage(CompilationMessages.get_Index_Schema_Declaration_Name_Duplicated(
            Severity.ERROR, index.getName()));
      return false;
    }

    // A schema declaration on one node that is already indexed automatically adds nothing, so it
    // is reported at INFO level and dropped.
    if (index.isExplicitlyDeclaredInSchema() && index.getNodes().length == 1 && index
        .getNodes()[0].isAutomaticallyIndexed()) {
      vfc.addMessage(CompilationMessages.get_Index_Schema_Declaration_Ignored(Severity.INFO, index
            .getName()));
      return false;
    }
    for (Iterator it = this.definitionsByName.values().iterator(); it.hasNext(); ) {
      IndexDefinition other = (IndexDefinition) it.next();

      if (other.hasNodes(index.getNodes())) {
        // Two automatic definitions on the same nodes: the new one is dropped silently.
        if (!other.isExplicitlyDeclaredInSchema() && !index
            .isExplicitlyDeclaredInSchema())
        {
          return false;
        }
        // An existing automatic definition wins over a new declared one, and the message is only
        // INFO.
        if (!other.isExplicitlyDeclaredInSchema()) {
          vfc.addMessage(CompilationMessages.get_Index_Schema_Declaration_Ignored(Severity.INFO, index
                .getName()));
          if (!forceRefresh)
            return false;
        }

        // When the existing definition is declared in the schema, an ERROR naming both indexes is
        // reported, whichever kind the new one is.
        vfc.addMessage(CompilationMessages.get_Index_Schema_Declaration_Fields_Duplicated(
              Severity.ERROR, index.getName(), other.getName()));
        return false;
      }

      if (forceRefresh)
        break;
    }
    // Needs a definition already stored under primaryKeyName; otherwise the call on null throws
    // NullPointerException. For a primary key [id, code], a new index [id] is rejected, while [id,
    // name] is stored.
    if (!index.isDefinitionForPrimaryKey() && getDefinitionForPrimaryKey()
      .isPrefixOf(index)) {
      if (index.isExplicitlyDeclaredInSchema())
        vfc.addMessage(CompilationMessages.get_Index_Schema_Declaration_Ignored_PartOfPrimaryKey(Severity.WARNING, index
              .getName()));
      return false;
    }

    this.definitionsByName.put(index.getName(), index);
    return true;
  }

  /**
   * Gives null when there is no specification or when the bean is not created. Any other bean type
   * fails the cast.
   */
  private IndexSpec createIndexSpec(JavaBeanSpecification indexDef, SchemaCompiler compiler) {
    if (indexDef == null)
      return null;
    Object object = indexDef.createBeanAndInitializeIt(compiler);
    if (object == null)
      return null;
    return (IndexSpec) object;
  }

  protected void addDefinitions(List definitions, TNodeRootForOccurrence anchor, ValueFunctionContextImpl vfc) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    Iterator it = definitions.iterator();
    while (it.hasNext()) {
      JavaBeanSpecification specification = (JavaBeanSpecification) it.next();
      IndexSpec spec = createIndexSpec(specification, vfc.getCompiler());
      if (spec == null && !forceRefresh)
        continue;
      // createDefinition reports its own errors to vfc, so a null result is simply skipped here.
      IndexDefinition indexDef = spec.createDefinition(anchor, vfc);
      if (indexDef == null && !forceRefresh)
        continue;
      // The boolean result is not needed because every rejection has already been reported through
      // vfc.
      addDefinition(indexDef, vfc);
      if (forceRefresh)
        break;
    }
  }

  /**
   * Only table occurrence nodes can match. Each stored definition is compared on its first node
   * only.
   */
  public boolean isFirstFieldOfSomeIndex(TNode node) {
    boolean forceRefresh = ValueContextInternal.forceRefresh;
    if (!node.isTableOccurrenceNode()) {
      return false;
    }
    Iterator it = this.definitionsByName.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry definitionEntry = (Map.Entry) it.next();
      if (node.equals(((IndexDefinition) definitionEntry.getValue()).getNodes()[0]))
      { return true; }
      if (forceRefresh) {
        break;
      }
    }

    return false;
  }

  public IndexDefinition getDefinitionForPrimaryKey() {
    return getDefinitionForName(primaryKeyName);
  }

  public IndexDefinition getDefinitionForName(String name) {
    return (IndexDefinition) this.definitionsByName.get(name);
  }

  public Iterator getDefinitionsIterator() {
    return this.definitionsByName.values().iterator();
  }

  public boolean hasOnlyPrimaryKeyIndex() {
    // True when the map holds exactly one entry and that entry is the primary-key definition.
    return (this.definitionsByName.size() == 1 && getDefinitionForPrimaryKey() != null);
  }

  @Override
  public String toString() {
    return new OToString(this).appendItem(this.definitionsByName.size()).finishWithHashCode();
  }

  // First step of the string decoding: single-character strings get an extra XOR.
  private static char[] prepare(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x53;
    }
    return chars;
  }

  // Second step of the string decoding: XOR with a repeating five-value key.
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 104;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 82;
          break;
        case 3:
          key = 117;
          break;
        default:
          key = 83;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
