/*
 * Shows the fields of one table in a chosen data set as a tree, and inserts the picked field's
 * path, wrapped in the given prefix and suffix, after the cursor. init checks the builder, display
 * policy and repository, throwing if any is missing. It then resolves dataspace, home, data set
 * and table node in turn, stopping quietly at the first step that is missing. getTree returns null
 * unless that whole chain resolved, and otherwise builds the tree recursively through
 * addTreeLines, pruning what the helper hides.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIInputTextWizard;

/**
 * Select target table fields, simply enhance display.<br>
 */
public final class UIInputTextWizard_dataSetTableFields extends UIInputTextWizard
{

	/**
	 * Stays null unless init resolves every step down to the table node.
	 */
	private TreePathHelperOnTNode helper;
	private UIBuilder builder;
	private Repository repository;
	private DisplayPolicy displayPolicy;
	private String prefix; //could be empty but not null
	private String suffix; //could be empty but not null
	private AdaptationHome home;
	private Adaptation instance;

	@Override
	public final UserMessage getLabel()
	{
		return DMAMessages.get_Dma_Uibean_OsdSelect_TargetNode_Helper_Title();
	}

	@Override
	public DisplayMode getDisplayMode()
	{
		return DisplayMode.TREE;
	}

	@Override
	public final InsertionMode getInsertionMode()
	{
		return InsertionMode.INSERT_AFTER_CURSOR;
	}

	static
	{
		strings = new String[]
		                     {
				decodeXorString(toXorChars("") ), //0
				decodeXorString(toXorChars("") ), //1
				decodeXorString(toXorChars("") ) //2
		};
	}

	@Override
	public void init(WizardParametersMap wizardParameters)
	{
		this.builder = (UIBuilder) wizardParameters.getParameterValue(WizardParameterName.BUILDER);
		if (builder == null)
		{
			throw new java.lang.IllegalArgumentException(strings[0]);
		}

		this.displayPolicy = (DisplayPolicy) wizardParameters.getParameterValue(WizardParameterName.DISPLAY_POLICY);
		if (displayPolicy == null)
		{
			throw new java.lang.IllegalArgumentException(strings[2]);
		}

		this.repository = (Repository) wizardParameters.getParameterValue(WizardParameterName.REPOSITORY);
		if (repository == null)
		{
			throw new java.lang.IllegalArgumentException(strings[1]);
		}

		// Both are optional and fall back to "". This avoids the text "null" in the values built
		// by addTreeLines.
		this.prefix = (String) wizardParameters.getParameterValue(WizardParameterName.PREFIX);
		this.suffix = (String) wizardParameters.getParameterValue(WizardParameterName.SUFFIX);

		if (prefix == null)
		{
			prefix = "";
		}
		if (suffix == null)
		{
			suffix = "";
		}

		// A missing dataspace, home, data set or table is not an error. init just returns, and the
		// wizard shows no tree.
		String dataspace = (String) wizardParameters.getParameterValue(WizardParameterName.DATASPACE);
		if (dataspace == null)
		{
			return;
		}
		this.home = repository.lookupHome(HomeKey.forBranchName(dataspace));
		if (home == null)
		{
			return;
		}

		String dataset = (String) wizardParameters.getParameterValue(WizardParameterName.DATASET);
		if (StringUtils.isEmpty(dataset))
		{
			return;
		}
		this.instance = home.findAdaptationOrNull(AdaptationName.forName(dataset));
		if (instance == null)
		{
			return;
		}

		String table = (String) wizardParameters.getParameterValue(WizardParameterName.TABLE);
		if (StringUtils.isEmpty(table))
		{
			return;
		}
		// The node found at the parsed table path becomes the tree's start point through the
		// table-fields helper.
		TNode tableNodeTmp = (TNode) instance.getSchemaNode().getNode(Path.parse(table), true, false);
		if (tableNodeTmp == null)
		{
			return;
		}
		this.helper = new TreePathHelperOnTNodeForTableFields(
				tableNodeTmp);

	}
	@Override
	public TreeElement getTree()
	{
		// This checks both fields because init can set instance yet still return before creating
		// helper.
		if (instance == null)
		{
			return null;
		}
		if (helper == null)
		{
			return null;
		}
		return addTreeLines(helper.getStartTNodeForTree(), null);
	}

	/**
	 * Returns null for a null node or one the helper hides. Otherwise it returns the node's
	 * element with its kept children, or null when nothing remains and the helper does not show
	 * orphans.
	 */
	private TreeElement addTreeLines(TNode node, TreeElement tree)
	{
		if (node == null)
		{
			return null;
		}
		if (!helper.displayNode(node))
		{
			return null;
		}

		String path = null;
		Path p = helper.getNodePath(node);
		if (p != null)
		{
			path = p.format();
		}
		// Only non-complex nodes with a path can be picked. For example, a leaf at "/a/b" is
		// selectable, but the group "/a" is not.
		boolean isSelectable = (!StringUtils.isEmpty(path)) && !node.isComplex();

		// The value is prefix + path + suffix. With prefix "${", suffix "}" and path "/name", it
		// is "${/name}".
		TreeElement tElt = new TreeElement(displayPolicy.getSchemaNodeLabelOrName(node), prefix + path + suffix, null,
				getNodeIcon(node), isSelectable);
		SchemaNode[] children = null;
		// For a table, the walk goes into its occurrence root, so the record's fields are listed
		// under the table.
		if (node.isTableNode())
		{
			children = node.getTableOccurrenceRootNode().getNodeChildren();
		}
		else
		{
			children = node.getNodeChildren();
		}
		for (int i = 0; i < children.length; i++)
		{
			TNode nodeC = (TNode) children[i];
			TreeElement subElt = addTreeLines(nodeC, tElt);
			if (subElt != null)
			{
				tElt.addChild(subElt);
			}
		}

		// A node with no kept children survives only if the helper allows orphans, so empty
		// branches are pruned bottom-up.
		if (tElt.hasChildren() || helper.displayOrphan(node))
		{
			return tElt;
		}
		else
		{
			return null;
		}
	}

	private static char[] toXorChars(String myString){
		char[] tmpKeys = new char[] {47 ,56 ,40 ,14 ,18};
		char[] chars = myString.toCharArray();
		// Strings shorter than two chars get their first char masked with the last key
		if( chars.length < 2)
		{
			chars[0] = (char) ( chars[0] ^ tmpKeys[4] );
		}
		return chars;
	}
	/**
	 * XORs each char in place with the key at index i % 5 and returns the interned string.
	 */
	private static String decodeXorString(char[] chars){
		// Decode XOR Char * 5 
		char[] tmpNewChars = chars;
		char[] tmpKeys = new char[] {47 ,56 ,40 ,14 ,18};
		for(int i = 0, length   ; i < (length = tmpNewChars.length) ; i++){
			tmpNewChars[i] = (char) ( tmpNewChars[i] ^ tmpKeys[i%5] );
		}
		return new String(tmpNewChars).intern();
	}

	private static String[] strings ;
}
