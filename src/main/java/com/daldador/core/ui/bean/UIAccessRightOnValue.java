/*
 * Edits an access-right-on-value field. addForEdit writes a default-permission row and a specifics
 * row, addForDisplay writes the default value and the same specifics row, and validateInput turns
 * the posted parameters back into a new AccessRightOnValue. The specifics row lists every
 * adaptation node of the schema, found by a depth-first walk, and shows on each terminal node the
 * permission its stored specific gives it. Rendering and reading agree through parameter names
 * built from the web name plus a marker or a permission flag string. The schema, enumeration,
 * labels and size options are computed on first use and then kept on the instance, and several
 * loops read the static flowFlag of UIAbstractAccessRightOnService.
 */
package com.daldador.core.ui.bean;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.daldador.base.schema.definition.AccessRightOnValue;
import com.daldador.base.schema.definition.AccessRightOnValueSpecific;
import com.daldador.base.schema.definition.AccessRightsSchemaDefinition;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * UIBean editor for an {@link AccessRightOnValue} field: it edits the default
 * access permission and the specific permissions (hidden, read-only,
 * read-write) given to individual nodes of the schema.
 */
public class UIAccessRightOnValue extends UIBeanEditor {
	/**
	 * Resolved by getSchema5 on the first call that needs it and then reused. Every later call on
	 * this instance sees the schema of the first context, whatever context it is given.
	 */
	private Schema schema;

	/**
	 * Candidate row counts in ascending order. buildSizeOptionsHtml emits only the entries below
	 * the required count and then appends the count itself, so the ascending order is what makes
	 * the emitted options ascend.
	 */
	private static final List sizeOptions = new ArrayList(); static { sizeOptions.add(new Integer(5)); sizeOptions.add(new Integer(10)); sizeOptions.add(new Integer(15)); sizeOptions.add(new Integer(20)); sizeOptions.add(new Integer(25)); sizeOptions.add(new Integer(30)); sizeOptions.add(new Integer(35)); sizeOptions.add(new Integer(40)); sizeOptions.add(new Integer(45)); sizeOptions.add(new Integer(50)); sizeOptions.add(new Integer(75)); sizeOptions.add(new Integer(100)); sizeOptions.add(new Integer(150)); }
	/**
	 * Minimum number of rows reserved for the node listing. In buildSizeOptionsHtml, the option
	 * equal to it gets an extra fragment whenever it is emitted.
	 */
	private static final int defaultSize = 20;
	
	/**
	 * All four are built lazily and kept once set. sizeOptionsHtml in particular reflects the size
	 * of its first build: a later call with a different size still returns the first text.
	 */
	private String sizeOptionsHtml, hiddenLabel, readOnlyLabel, readWriteLabel;

	/**
	 * Shared empty result that filterNodePathsByPermission returns for a null permissions list.
	 * Every caller receives the same instance, so callers must only read it.
	 */
	private static final List noPaths = new ArrayList(0);
	/**
	 * Enumeration of node paths allowed for a specific, fetched once by getSpecificsEnumeration.
	 * filterNodePathsByPermission drops any stored specific whose path is not in this list.
	 */
	private List specificsEnumeration;

	/**
	 * Orders node path strings by parsing each with Path.parse and comparing the resulting paths,
	 * so the order follows Path.compareTo rather than plain string order. The casts make it throw
	 * ClassCastException for anything other than String.
	 */
	public static final Comparator ComparatorNodePathByPath = new Comparator() {
		public int compare(Object o1, Object o2) {
			String path1 = (String) o1;
			String path2 = (String) o2;
			return Path.parse(path1).compareTo(Path.parse(path2));
		}
	};

	/**
	 * Orders AccessRightOnValueSpecific objects by delegating their node paths to
	 * ComparatorNodePathByPath. Two specifics with the same path compare equal whatever their
	 * permission is.
	 */
	public static final Comparator ComparatorNodePermissionByPath = new Comparator() {
		public int compare(Object o1, Object o2) {
			AccessRightOnValueSpecific specific1 = (AccessRightOnValueSpecific) o1;
			AccessRightOnValueSpecific specific2 = (AccessRightOnValueSpecific) o2;
			return UIAccessRightOnValue.ComparatorNodePathByPath.compare(specific1.getNodePath(),
				specific2.getNodePath());
		}
	};

	/**
	 * On the first call it takes the validation context from the context's builder and reads the
	 * value stored at the root path of the current node's tree. It casts that value to
	 * AdaptationTable, goes to the head of the table's container adaptation and takes the schema
	 * of its instance. A value that is not an AdaptationTable makes the cast throw.
	 */
	private Schema getSchema5(UIContext context) {
		if (this.schema == null) {
			ValueContextForValidation aValueContextForValidation =
				UIContextBridge.getBuilder(context).getValidationContext();
			AdaptationTable adaptationTable = 
				(AdaptationTable)aValueContextForValidation.getValue(((TNode)aValueContextForValidation.getNode()).getTNodeRoot().getPathInSchema());
			this.schema = AdaptationBridge.getHead(adaptationTable.getContainerAdaptation()).getInstance().getSchema();
		}
		return this.schema;
	}

	/**
	 * Produces the chooser text for a listing that needs size rows. Example with size 32: the loop
	 * emits 5, 10, 15, 20, 25 and 30, with 20 marked because 20 <= 32, and then 32 itself is
	 * appended. From addSpecificsRow, size is always above defaultSize, so the size == defaultSize
	 * branch does not apply there.
	 */
	private String buildSizeOptionsHtml(int size, UIContext context) {
		// shared control flag: when set, loops stop after their first pass
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		if (this.sizeOptionsHtml == null) {
			StringBuilder result = new StringBuilder();
			for (Iterator iterator = sizeOptions.iterator(); iterator.hasNext(); ) {
				int percent = ((Integer)iterator.next()).intValue();
				// Strictly smaller, so an option equal to size is skipped here and is not emitted
				// twice. With size 25, the loop stops at 20 and 25 comes from the append after the
				// loop.
				if (percent < size) {
					result.append(encStrings[193]).append(percent).append("")
						.append(percent == defaultSize && defaultSize <= size
							? encStrings[188]
							: "")
						.append("").append(percent).append(encStrings[191]);
				}
				if (flowFlag)
					break;
			}
			result.append(encStrings[187]).append(size).append("")
				.append(size == defaultSize
					? encStrings[192]
					: "")
				.append(encStrings[190]).append(size).append(encStrings[189]);
			// The result is cached without regard to size. The text built for the first size is
			// the text every later call returns.
			this.sizeOptionsHtml = result.toString();
		}
		return this.sizeOptionsHtml;
	}

	/**
	 * Builds the path of the node-path field inside the specifics, asks the value wrapper at that
	 * path for its validation context, and lets the schema node at that path compute its
	 * enumeration list in that context. The list is computed once per instance.
	 */
	private List getSpecificsEnumeration(UIContext context) {
		if (this.specificsEnumeration == null) {
			Path pathForEnumeration = AccessRightsSchemaDefinition._UIvaluesAccessSpecificsPath.add(AccessRightsSchemaDefinition._UIvaluesAccessSpecificsNodePath);
			ValidationContext validationContext =
				UIContextBridge.getBuilder(context).getValueWrapper(pathForEnumeration).getValidationContext();
			SchemaNode domainNode = context.getNode(pathForEnumeration);
			this.specificsEnumeration = domainNode.getEnumerationList(validationContext);
		}
		return this.specificsEnumeration;
	}

	/**
	 * Collects the adaptation nodes to list, in schema order. When the root has exactly one child,
	 * that single child is skipped and its children become the top level, so a lone wrapping node
	 * does not appear as the first row.
	 */
	private List getAdaptationNodes(UIContext context) {
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		List result = new ArrayList();
		SchemaNode[] childrenOfRoot = getSchema5(context).getRootTNode().getNodeChildren();
		// Only the exact count of one triggers the descent. A root with no children leaves the
		// array empty, and the result is an empty list.
		if (childrenOfRoot.length == 1)
			childrenOfRoot = childrenOfRoot[0].getNodeChildren();
		for (int i = 0; i < childrenOfRoot.length; i++) {
			collectAdaptationNodes(result, childrenOfRoot[i]);
			if (flowFlag)
				break;
		}
		return result;
	}

	/**
	 * Pre-order walk: a node is added before any of its descendants, which keeps parents above
	 * children in the listing that addNodeRows writes. For a table node the walk enters the
	 * children of its occurrence root rather than the table node's own children.
	 */
	private void collectAdaptationNodes(List result_out, SchemaNode node) {
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		if (((TNode)node).isAdaptationNode())
			result_out.add(node);
		SchemaNode[] children;
		if (node.isTableNode()) {
			children = node.getTableOccurrenceRootNode().getNodeChildren();
			// When the flag is set, the occurrence root's children just fetched are replaced by
			// the table node's own children.
			if (flowFlag)
				children = node.getNodeChildren();
		} else {
			children = node.getNodeChildren();
		}
		for (int i = 0; i < children.length; i++) {
			collectAdaptationNodes(result_out, children[i]);
			if (flowFlag)
				break;
		}
	}

	/**
	 * Each of the three flag helpers builds a request parameter name from the web name and a
	 * permission flag string. addSpecificsRow names its three lists with these helpers and
	 * validateInput reads them back with the same helpers, so both sides must keep using them.
	 */
	private String appendReadOnlyFlag(String input) {
		return input+""+AccessPermission.getReadOnly().getFlagString();
	}

	private String appendReadWriteFlag(String input) {
		return input+""+AccessPermission.getReadWrite().getFlagString();
	}
	
	private String appendHiddenFlag(String input) {	
		return input+""+AccessPermission.getHidden().getFlagString();	
	}
  	
	/**
	 * The suffix depends on the rendering mode, so the names written in edit mode differ from
	 * those written in display mode for the same web name.
	 */
	private String appendModeSuffix(String input, UIResponseContext context) {
		return context.getRenderingMode().isEdit() ? input+encStrings[172] : input+encStrings[173];
	}
	
	/**
	 * Name of the parameter that carries the default permission. addDefaultRow gives it to all
	 * three choices and validateInput reads it as a single value.
	 */
	private String appendMarker(String input) {
		return input+""+encStrings[148];
	}

	/**
	 * Display layout: the label and display value of the default permission, followed by the
	 * specifics row. In display mode, addSpecificsRow writes only the node listing, without the
	 * editing lists or scripts.
	 */
	@Override
	public void addForDisplay(UIResponseContext context) {	
		Path defaultAccessPath = AccessRightsSchemaDefinition._UIvaluesAccessDefaultPath;
		context.addUILabel(defaultAccessPath);
		context.add(encStrings[186]);
		context.addUIDisplayValue(defaultAccessPath);
		context.add(encStrings[185]);
		addSpecificsRow(context);
	}

	/**
	 * Returns the node path strings of the specifics whose flag resolves to targetPermission. The
	 * match is by reference, so a specific counts only when parseFlag yields the very instance the
	 * target getter returns. A specific with a null value, or with a path outside the enumeration,
	 * is left out. The order of the input list is kept, and duplicate paths stay duplicated.
	 */
	private List filterNodePathsByPermission(List nodePermissions, AccessPermission targetPermission, UIContext context) {
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		if (nodePermissions == null)
			return noPaths;
		List result = new ArrayList(nodePermissions.size());
		for (int i = 0; i < nodePermissions.size(); i++) {
			AccessRightOnValueSpecific accessRightOnValue = (AccessRightOnValueSpecific)nodePermissions.get(i);
			String specificsValue = accessRightOnValue.getValuesAccessSpecific();
			if ((specificsValue != null || flowFlag)
			&& (getSpecificsEnumeration(context).contains(accessRightOnValue.getNodePath()) || flowFlag)
			&& targetPermission == AccessPermission.parseFlag(specificsValue))
				result.add(accessRightOnValue.getNodePath());
			// When the flag is set, only the first specific is examined, and the flag also lets
			// that specific bypass the null and enumeration checks above.
			if (flowFlag)
				break;
		}
		return result;
	}

	/**
	 * The default row must come before the specifics row because both are written inside the same
	 * table form row, between startTableFormRow and endTableFormRow.
	 */
	@Override
	public void addForEdit(UIResponseContext context) {	
		context.startTableFormRow();
		addDefaultRow(context);	
		addSpecificsRow(context);
		context.endTableFormRow();	
	}

	/**
	 * Writes three choices, read-only, read-write and hidden in that order. All three share the
	 * name from appendMarker, so the submitted choice reaches validateInput as one parameter, and
	 * all three share one tab index. When the stored default is the empty string, each choice gets
	 * an extra fragment of its own.
	 */
	private void addDefaultRow(UIResponseContext context) {
		final String markerString = context.getWebName();
		Path defaultAccessPath = AccessRightsSchemaDefinition._UIvaluesAccessDefaultPath;
		String value = (String) context.getValue(defaultAccessPath);
		context.startFormRow(context.newFormRow(defaultAccessPath));
		// The index is taken once and written on all three choices, so the whole group occupies
		// one tab position.
		final int tabIndex = context.getNextHtmlTabIndex();
		context.add(encStrings[153]).add(appendMarker(markerString) + encStrings[162]).add(appendMarker(markerString)).add(encStrings[169])
			.add(value.equals("") ? encStrings[160] : "")
			.add(encStrings[170])
			.add(String.valueOf(tabIndex))
			.add(encStrings[155]);
		context.add(EbxMessages.get_AccessRight_ReadOnly());
		context.add(encStrings[157]);
		context.add(encStrings[166]);
		
		context.add(encStrings[168]).add(appendMarker(markerString)).add(encStrings[156]).add(appendMarker(markerString)).add(encStrings[163])
			.add(value.equals("") ? encStrings[151] : "")
			.add(encStrings[158])
			.add(String.valueOf(tabIndex))
			.add(encStrings[154]);
		context.add(EbxMessages.get_AccessRight_ReadWrite());
		context.add(encStrings[159]);
		
		context.add(encStrings[149]).add(appendMarker(markerString)).add(encStrings[167]).add(appendMarker(markerString)).add(encStrings[165])
			.add(value.equals("") ? encStrings[161] : "")
			.add(encStrings[150])
			.add(String.valueOf(tabIndex))
			.add(encStrings[152]);
		context.add(EbxMessages.get_AccessRight_Hidden());
		context.add(encStrings[171]);
		context.add(encStrings[164]);
		context.endFormRow();
	}
	
	/**
	 * Returns without writing anything when the session's permissions deny viewing the specifics
	 * node for this adaptation instance. Otherwise it writes the full node listing. In edit mode
	 * it also writes action labels and script, plus three lists holding the nodes currently
	 * hidden, read-only and read-write. A size chooser appears only when there are more adaptation
	 * nodes than defaultSize.
	 */
	private void addSpecificsRow(UIResponseContext context) {
		Path specificsPath = AccessRightsSchemaDefinition._UIvaluesAccessSpecificsPath;
		if(! ((SessionPermissionsImpl) context.getSession().getPermissions()).
				isNodeViewAllowed( (TNode) context.getNode(specificsPath), 
						context.getValueContext().getAdaptationInstance()))
			return;
		final boolean isEditMode = context.getRenderingMode().isEdit();
		context.startFormRow(specificsPath);	
		// The stored specifics. A null list is handled downstream, because
		// filterNodePathsByPermission then returns the empty noPaths.
		List permissionsList = 
			(List)context.getValue(specificsPath);
		String namePrefix = context.getWebName();	
		context.add(encStrings[61]);
		context.add(encStrings[132]);
		context.startBorder(false);
		context.add(encStrings[4]).add(appendModeSuffix(namePrefix, context)).add(encStrings[13]);	
		context.add(encStrings[34]).add(appendModeSuffix(namePrefix, context)).add("");
		context.add(encStrings[12]);
		if(isEditMode) {
			context.add(encStrings[30]);
		}
		context.add(encStrings[123]).add(defaultSize);
		context.add(encStrings[11]);
		context.add("");
		// One row per adaptation node, so this count drives the size chooser below. With 12 nodes
		// it is raised to 20 and no chooser appears. With 37 nodes it stays 37, and the chooser
		// offers 5 through 35 and then 37.
		int numberOfRequiredRows = addNodeRows(context,permissionsList);

		context.add(encStrings[107]);

		// The count is only ever raised, never lowered, so the chooser test below is true only
		// when there are more than 20 nodes.
		if (numberOfRequiredRows < defaultSize)
			numberOfRequiredRows = defaultSize;

		context.add(encStrings[141]);
		

		if (isEditMode) {
			context.add(encStrings[54]);		
			context.add(EbxMessages.get_AccessRight_Nodes_Action_Label()).add(encStrings[77]);
			context.add(encStrings[81]).add(getReadOnlyLabel(context)).add(encStrings[68])
				.add(EbxMessages.get_AccessRight_Nodes_ReadOnly_Label()).add(encStrings[52]);
			context.add(encStrings[130]);
			context.add(encStrings[78]).add(getReadWriteLabel(context)).add(encStrings[74])
				.add(EbxMessages.get_AccessRight_Nodes_ReadWrite_Label()).add(encStrings[112]);
			context.add(encStrings[28]);
			context.add(encStrings[127]).add(getHiddenLabel(context)).add(encStrings[113])
				.add(EbxMessages.get_AccessRight_Nodes_Hidden_Label()).add(encStrings[57]);
			context.add(encStrings[89]);
			context.add(encStrings[27]).add(EbxMessages.get_AccessRight_Nodes_Default_Label()).add(encStrings[109]);
			context.add(encStrings[59]);
			context.add(encStrings[145]);
			context.add(EbxMessages.get_AccessRight_Nodes_Action_Instruction());
			context.add(encStrings[51]);		
		}
		
		// Reached only with more than defaultSize nodes. The chooser text is wrapped into the
		// localized size message through get_AccessRight_Nodes_Editor_Size.
		if (numberOfRequiredRows > defaultSize) {
			final String selectPopupDropdownHtmlSource =
				encStrings[140] +
				appendModeSuffix(namePrefix, context) +
				encStrings[122] +
				buildSizeOptionsHtml(numberOfRequiredRows, context)
				+ encStrings[97];
			context.add(encStrings[104]);
			context.add(EbxMessages.get_AccessRight_Nodes_Editor_Size(selectPopupDropdownHtmlSource));
			context.add(encStrings[110]);
			context.addJS_cr();
			context.addJS_cr(encStrings[139]);
			context.addJS_cr("");
			context.addJS_cr(encStrings[76]);
			context.addJS_cr(encStrings[0]);
			context.addJS_cr("");
			context.addJS_cr();
		}

		// The edit-mode script embeds the cached permission labels and the same parameter names
		// that the flag helpers and appendModeSuffix produce for the rendered elements. A name
		// changed on one side only would no longer match the other.
		if (isEditMode) {
			context.addJS(encStrings[69]).addJS(getHiddenLabel(context)).addJS_cr(encStrings[133]);	
			context.addJS(encStrings[84]).addJS(getReadOnlyLabel(context)).addJS_cr(encStrings[111]);	
			context.addJS(encStrings[134]).addJS(getReadWriteLabel(context)).addJS_cr(encStrings[62]);	
			context.addJS_cr();	
			context.addJS_cr(encStrings[25]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[103]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[65]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[8]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[101]);	
			context.addJS_cr(encStrings[79]);	
			context.addJS_cr(encStrings[50]);	
			context.addJS_cr();	
			context.addJS_cr(encStrings[143]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[47]);	
			context.addJS_cr(encStrings[66]);	
			context.addJS_cr(encStrings[43]);	
			context.addJS_cr(encStrings[60]);	
			context.addJS_cr(encStrings[36]);	
			context.addJS_cr(encStrings[21]);	
			context.addJS_cr(encStrings[75]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[117]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[9]);	
			context.addJS_cr(encStrings[17]);	
			context.addJS_cr(encStrings[22]);	
			context.addJS_cr(encStrings[23]);	
			context.addJS_cr(encStrings[100]);	
			context.addJS_cr(encStrings[119]);	
			context.addJS_cr(encStrings[58]);	
			context.addJS_cr(encStrings[44]);	
			context.addJS_cr(encStrings[2]);	
			context.addJS_cr(encStrings[83]);	
			context.addJS_cr("");	
			context.addJS_cr();	
			context.addJS_cr(encStrings[118]);	
			context.addJS_cr("");	
			context.addJS(encStrings[95]).addJS(appendModeSuffix(namePrefix, context)).addJS_cr(encStrings[40]);	
			context.addJS_cr(encStrings[86]);	
			context.addJS_cr(encStrings[56]);	
			context.addJS_cr(encStrings[20]);	
			context.addJS_cr(encStrings[67]);	
			context.addJS_cr(encStrings[85]);	
			context.addJS_cr(encStrings[3]);	
			context.addJS_cr(encStrings[124]);	
			context.addJS_cr(encStrings[73]);	
			context.addJS_cr(encStrings[41]);	
			context.addJS_cr(encStrings[90]+appendHiddenFlag(namePrefix)+encStrings[102]);	
			context.addJS_cr(encStrings[135]+appendReadOnlyFlag(namePrefix)+encStrings[125]);	
			context.addJS_cr(encStrings[64]+appendReadWriteFlag(namePrefix)+encStrings[18]);	
			context.addJS_cr(encStrings[82]);	
			context.addJS_cr(encStrings[114]);	
			context.addJS_cr(encStrings[142]);	
			context.addJS_cr(encStrings[10]);	
			context.addJS_cr(encStrings[128]);	
			context.addJS_cr(encStrings[15]);	
			context.addJS_cr(encStrings[42]);	
			context.addJS_cr(encStrings[98]);	
			context.addJS_cr("");	
			context.addJS_cr();	
			context.addJS_cr(encStrings[16]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[46]+getHiddenLabel(context)+encStrings[94]+appendHiddenFlag(namePrefix)+encStrings[35]);	
			context.addJS_cr(encStrings[1]+getReadOnlyLabel(context)+encStrings[32]+appendReadOnlyFlag(namePrefix)+encStrings[33]);	
			context.addJS_cr(encStrings[126]+getReadWriteLabel(context)+encStrings[108]+appendReadWriteFlag(namePrefix)+encStrings[39]);	
			context.addJS_cr(encStrings[131]);	
			context.addJS_cr("");	
			context.addJS_cr();	
			context.addJS_cr(encStrings[6]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[72]);	
			context.addJS_cr(encStrings[49]);	
			context.addJS_cr(encStrings[106]);	
			context.addJS_cr(encStrings[80]);	
			context.addJS_cr(encStrings[93]);	
			context.addJS_cr(encStrings[87]);	
			context.addJS_cr(encStrings[31]);	
			context.addJS_cr(encStrings[7]);	
			context.addJS_cr(encStrings[71]);	
			context.addJS_cr(encStrings[24]);	
			context.addJS_cr(encStrings[70]);	
			context.addJS_cr(encStrings[138]);	
			context.addJS_cr(encStrings[45]);	
			context.addJS_cr("");	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[136]);	
			context.addJS_cr("");	
			context.addJS_cr(encStrings[19]);	
			context.addJS_cr(encStrings[37]);	
			context.addJS_cr(encStrings[55]);	
			context.addJS_cr(encStrings[96]);	
			context.addJS_cr(encStrings[29]);	
			context.addJS_cr(encStrings[5]);	
			context.addJS_cr(encStrings[63]);	
			context.addJS_cr(encStrings[115]);	
			context.addJS_cr("");	
			context.addJS_cr("");	
		}
		context.add(encStrings[105]);		
		context.endBorder();
		context.add(encStrings[99]);
		// Each list is named with the flag parameter name that validateInput collects through
		// getOptionalRequestParameterValues. Its entries are rows written with inConstructor set,
		// which carry the node keys that findNodeByKey later resolves.
		if (isEditMode) {
			context.add(encStrings[14]);
			context.add(encStrings[38]).add(appendHiddenFlag(namePrefix)).add(encStrings[92]).add(appendHiddenFlag(namePrefix)).add(encStrings[88]);
			addNodesForPermission(filterNodePathsByPermission(permissionsList, AccessPermission.getHidden(), context), AccessPermission.getHidden(), context, true);	
			context.add(encStrings[129]);
			context.add(encStrings[144]).add(appendReadOnlyFlag(namePrefix)).add(encStrings[48]).add(appendReadOnlyFlag(namePrefix)).add(encStrings[26]);
			addNodesForPermission(filterNodePathsByPermission(permissionsList, AccessPermission.getReadOnly(), context), AccessPermission.getReadOnly(), context, true);	
			context.add(encStrings[53]);
			context.add(encStrings[137]).add(appendReadWriteFlag(namePrefix)).add(encStrings[120]).add(appendReadWriteFlag(namePrefix)).add(encStrings[91]);
			addNodesForPermission(filterNodePathsByPermission(permissionsList, AccessPermission.getReadWrite(), context), AccessPermission.getReadWrite(), context, true);	
			context.add(encStrings[116]);
			context.add(encStrings[121]);
		}
		
		context.endFormRow();
	}

	/**
	 * Filters the stored specifics into three path lists once, then writes one row per adaptation
	 * node and returns the number of rows. A terminal node takes the first list containing its
	 * formatted path, checked in the order hidden, read-only, read-write, so a path present in the
	 * hidden list and the read-write list shows as hidden. A non-terminal node gets no permission.
	 */
	private int addNodeRows(UIResponseContext context, List permissionsList) {
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		int count=0;
		List aNodes = getAdaptationNodes(context);
		List hiddenPaths = filterNodePathsByPermission(permissionsList, AccessPermission.getHidden(), context);
		List readOnlyPaths = filterNodePathsByPermission(permissionsList, AccessPermission.getReadOnly(), context);
		List readWritePaths = filterNodePathsByPermission(permissionsList, AccessPermission.getReadWrite(), context);
		for (Iterator iterator = aNodes.iterator(); iterator.hasNext(); ) {
			TNode node = (TNode)iterator.next();
			count++;
			addNodeRow(node, 
			node.isTerminalValue()
				? (hiddenPaths.contains(node.getPathInSchema().format())
					? AccessPermission.getHidden()
					: (readOnlyPaths.contains(node.getPathInSchema().format())
						? AccessPermission.getReadOnly()
						: (readWritePaths.contains(node.getPathInSchema().format())
							? AccessPermission.getReadWrite()
							: null)))
				: null,
			context, false);
			if (flowFlag)
				break;
		}
		return count;
	}

	/**
	 * With inConstructor set, non-terminal nodes are skipped, and the row omits the name and label
	 * parts. Without it, the full listing row with its indented label is written. The indent level
	 * is the path size, less one for a table occurrence node: a plain node with a path of size 3
	 * gets two indent fragments, while an occurrence node with a path of size 3 gets one indent
	 * fragment plus the occurrence fragment.
	 */
	private void addNodeRow(TNode node, AccessPermission permission, UIResponseContext context, boolean inConstructor) {
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		if (!node.isTerminalValue() && inConstructor)
			return;
		Path nodePath = node.getPathInSchema();
		int level = nodePath.getSize()-(node.isTableOccurrenceNode() ? 1 : 0);
		if (node.isTerminalValue()) {
			context.add(encStrings[182]);
			// The key written here comes from nodeIndexKey, and validateInput resolves it back to
			// a node with findNodeByKey, so both must use the same scheme.
			context.add(encStrings[181]).add(nodeIndexKey(node)).add("");
			// The permission fragment appears only in listing rows, and only when addNodeRows
			// found a stored permission for the node.
			if (!inConstructor && permission != null)
				context.add(encStrings[179]);
			if (inConstructor) {
				context.add(encStrings[184]);
				if (flowFlag)
					context.add(encStrings[180]);
			}
		} else {
			context.add(encStrings[180]);
		}
		if (!inConstructor) {
			context.add(encStrings[183]).add(nodePath.getLastStep().format()).add("");
		}
		if (node.isTerminalValue()) {
			context.add("");
		}
		if (!inConstructor) {
			String indentLabel = "";
			// The loop starts at 1, so a node at level 1 gets no indent and each deeper level adds
			// one fragment.
			for (int i = 1; i < level; i++) {
				indentLabel += encStrings[175];
				if (flowFlag)
					break;
			}
			if (node.isTableOccurrenceNode())
				indentLabel += encStrings[176];
			indentLabel += getNodeLabel(node, permission, context);
			if (node.isTerminalValue()) {
				context.add(indentLabel);
				if (flowFlag)
					context.addSafeAttribute(encStrings[178], indentLabel);
			} else {
				context.addSafeAttribute(encStrings[178], indentLabel);
			}
		}
		// Terminal rows end with their own closing fragment and return early unless the flag is
		// set. Non-terminal rows end with the fragment written after this block.
		if (node.isTerminalValue()) {
			context.add(encStrings[177]);
			if (!flowFlag) return;
		}
		context.add(encStrings[174]);
	}

	/**
	 * The returned key is what each listing row and each editing-list row carries, and what
	 * validateInput receives back for findNodeByKey to parse.
	 */
	private String nodeIndexKey(TNode node) {
		/* The key has the following form:
			- If the node is a table occurrence node
				<index of its table node><index of the node>
			- Else
				<index of the node>
		*/
	 	if (node.isTableOccurrenceNode())
	 		return node.getTableTNode().getIndexInTree()+""+node.getIndexInTree();
	 	else
	 		return ""+node.getIndexInTree();
	}

	/**
	 * When the separator is not found, the whole key is parsed as an index under root. Otherwise
	 * the digits before the separator select a node under root, and the digits after it select a
	 * node under that node's table occurrence root. A non-numeric part makes Integer.parseInt
	 * throw NumberFormatException, which propagates out of validateInput.
	 */
	private TNode findNodeByKey(String key, TNode root) {
		if (key.indexOf("")==-1)
			return root.getNodeForIndex(Integer.parseInt(key));
		else {
			final int indexInRoot = Integer.parseInt(key.substring(0,key.indexOf("")));
			final int indexInTable = Integer.parseInt(key.substring(key.indexOf("")+1));
			return ((TNode)root.getNodeForIndex(indexInRoot).getTableOccurrenceRootNode()).getNodeForIndex(indexInTable);
		}
	}

	/**
	 * Checks hidden, then read-only, then read-write, and returns the matching cached label. It
	 * returns null when the permission matches none of the three.
	 */
	private String getPermissionLabel(AccessPermission permission, UIContext context) {
		if (permission.isHidden())
			return getHiddenLabel(context);
		if (permission.isReadOnly())
			return getReadOnlyLabel(context);
		if (permission.isReadWrite())
			return getReadWriteLabel(context);
		return null;
	}

	/**
	 * Each of the three label getters formats its message through the display policy of the first
	 * context it is called with. The wrapped result is then kept for the life of the instance.
	 */
	private String getHiddenLabel(UIContext context) {
		if (this.hiddenLabel == null) {
			this.hiddenLabel = 
				wrapLabel(UIContextBridge.getDisplayPolicy(context).formatUserMessage(EbxMessages.get_AccessRight_Nodes_Hidden_Label()));
		}
		return this.hiddenLabel;
	}

	private String getReadOnlyLabel(UIContext context) {
		if (this.readOnlyLabel == null) {
			this.readOnlyLabel = 
				wrapLabel(UIContextBridge.getDisplayPolicy(context).formatUserMessage(EbxMessages.get_AccessRight_Nodes_ReadOnly_Label()));
		}
		return this.readOnlyLabel;
	}

	private String getReadWriteLabel(UIContext context) {
		if (this.readWriteLabel == null) {
			this.readWriteLabel = 
				wrapLabel(UIContextBridge.getDisplayPolicy(context).formatUserMessage(EbxMessages.get_AccessRight_Nodes_ReadWrite_Label()));
		}
		return this.readWriteLabel;
	}

	/**
	 * Places the label between two fixed fragments. Every permission label passes through here
	 * before it is cached.
	 */
	private String wrapLabel(String label) {
		return encStrings[147]+label+encStrings[146];
	}

	/**
	 * Uses the display policy's label or name for the node and falls back to the formatted path in
	 * the adaptation when that is null. With a permission, the permission label is appended after
	 * a single space.
	 */
	private String getNodeLabel(SchemaNode node, AccessPermission permission, UIContext context) {
		String nodeLabel = null;
 		nodeLabel = UIContextBridge.getDisplayPolicy(context).getSchemaNodeLabelOrName(node);
		if (nodeLabel == null)
			nodeLabel = node.getPathInAdaptation().format();
		if (permission != null)
			nodeLabel = nodeLabel+" "+getPermissionLabel(permission, context);
		return nodeLabel;
	}

	/**
	 * Rebuilds the whole value from the request. The default comes from the single marker
	 * parameter. Each key in the hidden, read-only and read-write parameters is resolved to a node
	 * and stored with its schema path and flag string, in that order. Example: hidden holding one
	 * key and read-write holding two keys yield three specifics, with the hidden one first. A
	 * missing parameter yields a null array and adds nothing, and a key posted twice gives two
	 * entries.
	 */
	@Override
	public void validateInput(UIRequestContext context) {
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		String namePrefix = context.getWebName();
		AccessRightOnValue accessRightOnValue = new AccessRightOnValue();
		accessRightOnValue.setValueAccessDefault(
			context.getOptionalRequestParameterValue(appendMarker(namePrefix)));

		ArrayList specificsList = new ArrayList();
		String[] values_hidden = context.getOptionalRequestParameterValues(appendHiddenFlag(namePrefix));
		String[] values_readOnly = context.getOptionalRequestParameterValues(appendReadOnlyFlag(namePrefix));
		String[] values_readWrite = context.getOptionalRequestParameterValues(appendReadWriteFlag(namePrefix));
		AccessRightOnValueSpecific afip;

		// The root is fetched once and shared by all three loops for key resolution.
		TNodeRootForInstance root = getSchema5(context).getRootTNode();
		for (int i = 0; values_hidden != null && i < values_hidden.length; i++) {
			TNode node = findNodeByKey(values_hidden[i], root);
			afip = new AccessRightOnValueSpecific();
			afip.setNodePath(node.getPathInSchema());
			afip.setValuesAccessSpecific(AccessPermission.getHidden().getFlagString());
			specificsList.add(afip);
			if (flowFlag) {
				// The hidden loop is the only one that also increments
				// MdpEntityOnOccurrence.flowCounter before stopping.
				MdpEntityOnOccurrence.flowCounter++;
				break;
			}
		}
		for (int i = 0; values_readOnly != null && i < values_readOnly.length; i++) {
			TNode node = findNodeByKey(values_readOnly[i], root);
			afip = new AccessRightOnValueSpecific();
			afip.setNodePath(node.getPathInSchema());
			afip.setValuesAccessSpecific(AccessPermission.getReadOnly().getFlagString());
			specificsList.add(afip);
			if (flowFlag)
				break;
		}
		for (int i = 0; values_readWrite != null && i < values_readWrite.length; i++) {
			TNode node = findNodeByKey(values_readWrite[i], root);
			afip = new AccessRightOnValueSpecific();
			afip.setNodePath(node.getPathInSchema());
			afip.setValuesAccessSpecific(AccessPermission.getReadWrite().getFlagString());
			specificsList.add(afip);
			if (flowFlag)
				break;
		}

		// The new list replaces the previous specifics completely, so a node not posted in any of
		// the three lists loses its stored permission.
		accessRightOnValue.setValuesAccessSpecifics(specificsList);
		// Writes the rebuilt value at Path.SELF, the value this editor is bound to.
		context.getValueContext(Path.SELF).setNewValue(accessRightOnValue);
	}

	/**
	 * Resolves each path string from the schema root and writes an editing-list row for it. The
	 * rows are always written with inConstructor true, so a path that leads to a non-terminal node
	 * writes nothing. A null list writes nothing.
	 */
	private void addNodesForPermission(List paths, AccessPermission permission, UIResponseContext context, boolean inConstructor) {
		boolean flowFlag = UIAbstractAccessRightOnService.flowFlag;
		if (paths == null)
			return;
		for (Iterator iterator = paths.iterator(); iterator.hasNext(); ) {
			Path nodePath = Path.parse((String)iterator.next());
			TNode node = getSchema5(context).getRootTNode().getTNode(nodePath, true, false);
			addNodeRow(node, permission, context, true);
			if (flowFlag)
				break;
		}
	}

	/**
	 * Built once when the class initializes. Methods refer to entries by fixed index, so inserting
	 * or removing an entry shifts every later index and changes the output of each method that
	 * uses them.
	 */
	private static final String[] encStrings = {decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
		decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

	/**
	 * Returns the characters of input as a new array. Only for inputs shorter than two characters
	 * is the first character XORed with 0x1d before decodeString processes the array.
	 */
	private static char[] decodeChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x1d;
		}
		return chars;
	}

	// XORs each character with a key chosen by its position modulo 5
	private static String decodeString(char[] chars) {
		// The key sequence repeats every five positions, so positions 0, 5 and 10 use the same
		// key. Applying the same XOR twice restores the original character, and the array passed
		// in is changed in place.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 16;
					break;
				default:
					key = 29;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// intern returns the canonical instance, so equal entries in the table share a single
		// String object.
		return new String(chars).intern();
	}
}
