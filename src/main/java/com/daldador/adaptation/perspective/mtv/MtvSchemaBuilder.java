/*
 * Builds the transient schema for a view dataset: a root element holding a repeated view table,
 * keyed by a row id, followed by one string field per column node supplied by the factory's
 * viewer. buildSchema creates the root and the view, and configureViewFacade sets occurrences,
 * documentation, key and bean properties. buildSchema then adds the row id and the columns.
 * nodePath and uniqueName turn each node's schema path into a distinct field name, and
 * nodeLabelMessage builds each field label from the node and table labels.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilderOnTransientSchema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Schema builder for datasets built from tables.
 */
final class MtvSchemaBuilder
  implements SchemaBuilderOnTransientSchema {

  /**
   * Supplies the viewer, which provides column nodes, display policy and schema location name, and
   * also the optional view documentation.
   */
  private final MtvFactory factory;

  protected MtvSchemaBuilder(MtvFactory factory) {
    super( );
    this.factory = factory;
  }

  @Override
  public String getNameForSchemaLocation() {
    return (this.factory.getViewer( ).getNameForSchemaLocation( ));
  }

  @Override
  public void buildSchema(Schema schema, SchemaCompiler schemaCompiler) {
    // Create minimal schema structure.
    TypeFacade rootFacade =
      schema.createTypeFacadeOnGlobalElementDeclaration(MtvSchemaPaths.ROOT.
        getLastStep( ));
    rootFacade.setValueAccessSpecString(decodedStrings[0]);
    rootFacade.createComplexSubType(MtvSchemaPaths.VIEW.getLastStep( ));
    // The view step is first declared as a complex subtype and then reopened as a facade, and
    // every later view and field setting goes through that facade.
    TypeFacade viewFacade =
      rootFacade.createComplexSubTypeFacade(MtvSchemaPaths.VIEW.getLastStep( ));
    this.configureViewFacade(viewFacade);

    // add rowid component, first field
    viewFacade.createSubType(MtvSchemaPaths.ROW_ID.getLastStep( ),
      new Type_int( ));
    viewFacade.setLabel(CoreSchemasMessages.get_Mtv_Rowid_Label( ));
    // The row id occurs exactly once per row, matching its role as the sole table key set in
    // configureViewFacade.
    viewFacade.setMinOccurs(1);
    viewFacade.setMaxOccurs(1);

    // add columns, next fields
    Set usedColumnNames = new HashSet( );
    Iterator nodes = this.factory.getViewer( ).getColumnNodes( );
    while (nodes.hasNext( )) {
      TNode node = (TNode) nodes.next( );
      // Every column is typed as a string whatever the source node's type, while description and
      // occurrences are copied from the node.
      viewFacade.createSubType(nodePath(node,
        usedColumnNames).getLastStep( ), new TypeString( ));
      viewFacade.setLabel(nodeLabelMessage(node));
      viewFacade.setDescription(node.getDescription( ));
      viewFacade.setMinOccurs(node.getMinOccurs( ));
      viewFacade.setMaxOccurs(node.getMaxOccurs( ));
      if (MtvResult.iterationFlag != 0) {
        break;
      }
    }
  }

  private UserMessage nodeLabelMessage(TNode node) {
	// The node label comes first and the table label second, each taken from the display policy's
	// label-or-name lookup.
	TNode tableNode = (TNode) node.getTableNode( );
    DisplayPolicy displayPolicy = this.factory.getViewer( ).getDisplayPolicy( );
    String nodeLabel = displayPolicy.getSchemaNodeLabelOrName(node);
    String tableLabel = displayPolicy.getSchemaNodeLabelOrName(tableNode);
    return new NodeLabelMessage(this, Severity.INFO,
      new Object[] { nodeLabel, tableLabel });
  }

  private Path nodePath(TNode node, Set usedColumnNames) {
    // path below the root, with "/" replaced by "-"
    String baseName =
      node.getPathInSchema( ).getSubPath(1).format( ).substring(1).replace('/',
        '-');
    String columnName = uniqueName(baseName, usedColumnNames);
    return (Path.parse(columnName));
  }

	/**
	 * Get a name not yet used.
	 */
	private String uniqueName(String baseName, Set usedNames) {
		// A free base name is used unchanged. Otherwise k counts up from 0 and toBase16String(k,
		// 2) is appended, so the third "city" becomes "city" followed by the base-16 form of 1,
		// since the form of 0 is already taken.
		int k = 0;
		String name = baseName;
		while (usedNames.contains(name)) {
			name = baseName + StringUtils.toBase16String(k, 2);
			k++;
			if (MtvResult.iterationFlag != 0) {
				break;
			}
		}
		// Recording the chosen name makes later calls skip it.
		usedNames.add(name);
		return name;
	}

  private void configureViewFacade(TypeFacade viewFacade) {
    // The view may be absent or repeated without bound, one entry per row.
    viewFacade.setMinOccurs(0);
    viewFacade.setMaxOccursAsUnbounded( );

    LabelDescription documentation = this.factory.getViewDocumentation();
    // The documentation's label and description replace the defaults only when each is present.
    if (documentation != null) {
      UserMessage userMessage = documentation.getLabelAsUserMessage();
      if (userMessage != null) {
        viewFacade.setLabel(userMessage);
      }
      userMessage = documentation.getDescriptionAsUserMessage();
      if (userMessage != null) {
        viewFacade.setDescription(userMessage);
      }
    }

    // The row id path below Path.ROOT is the only key, and setTypeAsTable returns the bean
    // specification that then receives five property pairs from the class's string table.
    List keyPaths = new ArrayList( );
    Path pathToAdd =
      Path.ROOT.add(MtvSchemaPaths.ROW_ID.getLastStep( ));
    keyPaths.add(pathToAdd);
    JavaBeanSpecification javaBeanSpecification =
      viewFacade.setTypeAsTable(keyPaths);
    javaBeanSpecification.addProperty(decodedStrings[10], decodedStrings[4]);
    javaBeanSpecification.addProperty(decodedStrings[6], decodedStrings[2]);
    javaBeanSpecification.addProperty(decodedStrings[8],decodedStrings[9]);
    javaBeanSpecification.addProperty(decodedStrings[5], decodedStrings[1]);
    javaBeanSpecification.addProperty(decodedStrings[7], decodedStrings[3]);
  }

  /**
   * String table read by buildSchema at index 0 and by configureViewFacade at indexes 1 to 10.
   */
  private static final String [] decodedStrings = new String [] {
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars("")),
   decodeString(decodeChars(""))};
  
  private static char [] decodeChars(String str) {
		char [] strings = str.toCharArray();
		if (strings.length < 2) { strings[0] = (char) (strings [0] ^ 0x20); }
		return strings;
	}
  
  private static String decodeString(char [] strings) {
		int length = 0;
		for (char c : strings) {
			switch (length++ % 5) {
			case 0: c = (char) (c ^ (char) 0x3c); break;
			case 1: c = (char) (c ^ (char) 0x7a); break;
			case 2: c = (char) (c ^ (char) 0x28); break;
			case 3: c = (char) (c ^ (char) 0x23); break;
			case 4: c = (char) (c ^ (char) 0x20); break;
			default:
			}
			strings[length -1] = c;
		}
		return new String (strings).intern();
	}

}
