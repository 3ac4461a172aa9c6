/*
 * Collects the extension settings of one schema and acts as the SchemaExtensionsContext through
 * which those settings are declared. instantiateExtensions creates the SchemaExtensions bean from
 * its specification at most once. defineAllExtensions then lets that bean, and the schema builder
 * when it implements SchemaBuilderDefiningExtensions, call the setters here. Calling the two in
 * the other order leaves only the builder to define anything. Access rules are checked against the
 * schema's root node and stored in path-keyed maps, and a bad path produces an error on the
 * schema's compiler instead of an exception.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessRule;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.CustomViewKeyHelper;
import com.valbenia.ui.RecordFormNodesDisplayMode;

public final class SchemaExtensionsHolder
	implements SchemaExtensionsContext {

	private final Schema schema;
	private JavaBeanSpecification extensionsSpec;
	private AccessRule accessRuleOnInstance;
	/**
	 * Keys are each node's path in schema as resolved from the root, not the path the caller
	 * passed, so lookups need that form.
	 */
	private final PathKeyedMap accessRuleOnNodeMap = new PathKeyedMap();
	/**
	 * Uses the same keying as accessRuleOnNodeMap and holds only table nodes.
	 */
	private final PathKeyedMap accessRuleOnOccurrenceMap = new PathKeyedMap();
	/**
	 * recursiveForeignTableAccepted records that acceptance was requested at all;
	 * exclusiveRecursiveForeignTable holds the value passed with that request.
	 */
	private boolean recursiveForeignTableAccepted;
	private boolean exclusiveRecursiveForeignTable;
	private boolean dma;
	/**
	 * Maps table node paths, as given by the caller, to the view key of their default hierarchy. A
	 * later call for the same path replaces the earlier key.
	 */
	private final PathKeyedMap defaultHierarchyViews = new PathKeyedMap();
	private boolean customViewEnabled = true;
	private boolean defaultViewEnabled = true;
	private boolean servicesEnabled = true;
	private boolean filtersEnabled = true;
	private boolean tableViewMonochromatic = false;
	/**
	 * Null means no display mode was set.
	 */
	private RecordFormNodesDisplayMode recordFormNodesDisplayMode = null;
	private SchemaExtensions extensions;




	public SchemaExtensionsHolder( Schema inSchema ) {
		schema = inSchema;
	}

	public JavaBeanSpecification getExtensionsSpec() {
		return extensionsSpec;
	}

	public void setExtensionsSpec( JavaBeanSpecification inExtensionSpec ) {
		extensionsSpec = inExtensionSpec;
	}

	protected void instantiateExtensions( SchemaCompiler inNotifier ) {
		if (extensionsSpec == null) {
			return;
		}

		// After the first successful creation this makes the method a no-op, so the bean is built
		// once even when the method is called repeatedly.
		if (extensions != null) {
			return;
		}

		Object extensionsInstance = extensionsSpec.createBeanAndInitializeIt( inNotifier );
		// A null bean leaves extensions null, and no further message is added here.
		if (extensionsInstance == null) {
			return;
		}

		// The cast is the type check. On failure the error names the instance's actual class and
		// SchemaExtensions, and extensions stays null.
		try {
			this.extensions = (SchemaExtensions) extensionsInstance;
		}
		catch (ClassCastException e) {
			inNotifier.addMessage( UserMessage.createError(encodedMessages[ 1 ] + extensionsInstance.getClass().getName() + encodedMessages[ 2 ] + SchemaExtensions.class.getName() + "") );
			return;
		}
	}

	protected void defineAllExtensions( SchemaCompiler inNotifier ) {
		if (this.extensions != null) {
			this.extensions.defineExtensions( this );
		}

		// The builder is consulted even when no extensions bean exists. It runs after the bean, so
		// its settings can overwrite the bean's for the same keys.
		SchemaBuilder builder = inNotifier.getSchemaBuilder();
		if (builder instanceof SchemaBuilderDefiningExtensions) {
			((SchemaBuilderDefiningExtensions) builder).defineExtensions( this );
		}
	}

	/**
	 * Returns null both when no bean was created and when the bean lacks the advanced-integration
	 * interface.
	 */
	protected SchemaExtensionsForAdvancedIntegration getAdvancedIntegrationExtensions() {
		if (extensions instanceof SchemaExtensionsForAdvancedIntegration) {
			return (SchemaExtensionsForAdvancedIntegration) extensions;
		}
		return null;
	}



	public AccessRule getAccessRuleOnInstance() {
		return accessRuleOnInstance;
	}


	public AccessRule getAccessRuleOnTableOccurrence( Path inOccurrencePath ) {
		// Only setAccessRuleOnOccurrence writes this map, and it stores AccessRule values, so the
		// cast holds.
		return (AccessRule) accessRuleOnOccurrenceMap.get( inOccurrencePath );
	}


	public AccessRule getAccessRuleOnNode( Path inNodePath ) {
		return (AccessRule) accessRuleOnNodeMap.get( inNodePath );
	}


	public SchemaNode getSchemaNode() {
		return schema.getRootTNode();
	}


	public void setAccessRuleOnInstance( AccessRule inRule ) {
		accessRuleOnInstance = inRule;
	}


	public void setAccessRuleOnNode( Path inNodePath, AccessRule inRule ) {
		// Paths are resolved from the root TNode; an unknown path is reported and nothing is
		// stored.
		SchemaNode n = schema.getRootTNode().getNode( inNodePath );
		if (n == null) {
			reportAccessError( inNodePath, encodedMessages[ 6 ] );
			return;
		}

		accessRuleOnNodeMap.put( n.getPathInSchema(), inRule );
	}


	public void setAccessRuleOnNodeAndAllDescendants( Path inNodePath, boolean inSetOnNodeToo, AccessRule inAccessRule ) {
		SchemaNode node = schema.getRootTNode().getNode( inNodePath );
		if (node == null) {
			reportAccessError( inNodePath, encodedMessages[ 3 ] );
			return;
		}

		// The node itself gets the rule only when inSetOnNodeToo is true; its descendants always
		// get it.
		if (inSetOnNodeToo) {
			accessRuleOnNodeMap.put( node.getPathInSchema(), inAccessRule );
		}

		applyRuleToDescendants( node, inAccessRule );
	}


	/**
	 * Reports through the schema's own compiler, not a notifier passed by a caller. The exception
	 * is created but not thrown; it only carries the path, the prefix text and a stack trace for
	 * the message.
	 */
	private void reportAccessError( Path inPathWellKnownButSuppliedBySchemaAuthor, String inPrefix ) {
		PathAccessException ae = new PathAccessException( inPathWellKnownButSuppliedBySchemaAuthor, inPrefix );
		ae.fillInStackTrace();
		UserMessage msg = UserMessage.createError( encodedMessages[ 0 ], ae );
		schema.getSchemaCompiler().addMessage( msg );
	}


	/**
	 * Depth-first walk that writes the rule under each descendant's path, replacing any rule
	 * already stored there. For a table node the walk goes through the children of its occurrence
	 * root instead of its own children. A node with no children ends the recursion.
	 */
	private void applyRuleToDescendants( SchemaNode inNode, AccessRule inAccessRule ) {
		SchemaNode[] children = inNode.getNodeChildren();

		if (inNode.isTableNode()) {
			children = inNode.getTableOccurrenceRootNode().getNodeChildren();
		}

		for (int i = 0, length = children.length ; i < length ; i++) {
			SchemaNode child = children[i];
			accessRuleOnNodeMap.put( child.getPathInSchema(), inAccessRule );
			applyRuleToDescendants( child, inAccessRule );
		}
	}


	public void setAccessRuleOnOccurrence( Path inOccurrencePath, AccessRule inRule ) {
		SchemaNode occurrenceNode = schema.getRootTNode().getNode( inOccurrencePath );
		if (occurrenceNode == null) {
			reportAccessError( inOccurrencePath, encodedMessages[ 4 ] );
			return;
		}

		// Occurrence rules apply only to table nodes; any other node is reported with its own
		// message and nothing is stored.
		if (!occurrenceNode.isTableNode()) {
			reportAccessError( inOccurrencePath, encodedMessages[ 5 ]  );
			return;
		}

		accessRuleOnOccurrenceMap.put( occurrenceNode.getPathInSchema(), inRule );
	}

	/**
	 * The acceptance flag is set to true whatever inAccept is, and inAccept only decides
	 * exclusivity. Passing false therefore means accepted, but not exclusively.
	 */
	public void setAcceptRecursiveByForeignTable( boolean inAccept ) {
		this.recursiveForeignTableAccepted = true;
		this.exclusiveRecursiveForeignTable = inAccept;
	}

	public boolean acceptRecursiveByForeignTableDependency() {
		return this.recursiveForeignTableAccepted;
	}

	public boolean acceptRecursiveByForeignTableDependencyExclusively() {
		return this.exclusiveRecursiveForeignTable;
	}

	public boolean isDMA() {
		return this.dma;
	}

	/**
	 * Marks the schema and also turns on exclusive acceptance of recursion through foreign tables,
	 * as if setAcceptRecursiveByForeignTable(true) had been called.
	 */
	public void setDMA() {
		this.dma = true;
		this.setAcceptRecursiveByForeignTable( true );
	}

	public void setDefaultHierarchyOnTableNode(Path inTableNodePath, String inHierarchyVisualName)
	{
		this.defaultHierarchyViews.put(inTableNodePath, CustomViewKeyHelper.forDefaultHierarchy(inHierarchyVisualName));
	}

	public void setDefaultHierarchyXmlOnTableNode(Path inTableNodePath, String inHierarchyTechnicalName)
	{
		this.defaultHierarchyViews.put(inTableNodePath, CustomViewKeyHelper.forDefaultHierarchyXml(inHierarchyTechnicalName));
	}

	public CustomViewKey getDefaultHierarchyOnTableNode(Path inTableNodePath)
	{
		// Returns null for a path that was never given a default hierarchy. The path must match
		// the one used when the hierarchy was set.
		if (this.defaultHierarchyViews.containsKey(inTableNodePath)) {
			return (CustomViewKey)this.defaultHierarchyViews.get(inTableNodePath);
		}
		return null;
	}

	/**
	 * The view, service and filter switches start enabled and table view monochrome starts off, so
	 * an extensions bean only has to call the setters for what it changes.
	 */
	public boolean isCustomViewEnabled()
	{
		return this.customViewEnabled;
	}

	public void setCustomViewEnabled( boolean inCustomViewEnabled )
	{
		this.customViewEnabled = inCustomViewEnabled;
	}

	public boolean isDefaultViewEnabled()
	{
		return this.defaultViewEnabled;
	}

	public void setDefaultViewEnabled( boolean inDefaultViewEnabled )
	{
		this.defaultViewEnabled = inDefaultViewEnabled;
	}

	public boolean isServicesEnabled()
	{
		return this.servicesEnabled;
	}

	public void setServicesEnabled( boolean inServicesEnabled )
	{
		this.servicesEnabled = inServicesEnabled;
	}

	public boolean isFiltersEnabled()
	{
		return this.filtersEnabled;
	}

	public void setFiltersEnabled( boolean inFiltersEnabled )
	{
		this.filtersEnabled = inFiltersEnabled;
	}

	public boolean isTableViewMonochromatic()
	{
		return this.tableViewMonochromatic;
	}

	public void setTableViewMonochromatic( boolean inTableViewMonochromaticRendering )
	{
		this.tableViewMonochromatic = inTableViewMonochromaticRendering;
	}

	public RecordFormNodesDisplayMode getRecordFormNodesDisplayMode() {
		return this.recordFormNodesDisplayMode;
	}

	public void setRecordFormNodesDisplayMode( RecordFormNodesDisplayMode inDisplayMode ) {
		this.recordFormNodesDisplayMode = inDisplayMode;
	}

	/**
	 * Adds the service straight to the schema rather than keeping it in this holder.
	 */
	public void addBuiltInService(TSchemaServiceSpecification schemaService) {
		this.schema.addService( schemaService );
	}


	private static char[] xorChars( String textValue ) {
		char[] textChars = textValue.toCharArray();
		if (textChars.length < 2) {
			textChars[ 0 ] = (char) (textChars[ 0 ] ^ 32);
		}
		return textChars;
	}


	/**
	 * Works in place on the given array, XORing each char with a value chosen by its index modulo
	 * 5, then interns the string.
	 */
	private static String decryptString( char[] cryptedTextChars ) {
		char[] clearChars = cryptedTextChars;
		for (int i = 0, length = clearChars.length; i < length; i++) {
			char c = clearChars[ i ];
			int decrypter;
			switch (i % 5) {
				case 0: decrypter = 17; break;
				case 1: decrypter = 40; break;
				case 2: decrypter = 126; break;
				case 3: decrypter = 20; break;
				default: decrypter = 32; break;
			}
			clearChars[ i ] = (char) (c ^ decrypter);
		}
		return (new String(clearChars)).intern();
	}

	/**
	 * Filled once at class load. The index comments match the positions used by the callers of
	 * reportAccessError and by instantiateExtensions.
	 */
	private final static String[] encodedMessages = new String[] {
		decryptString( xorChars( "" ) ) /* 0 */,
		decryptString( xorChars( "" ) ) /* 1 */,
		decryptString( xorChars( "" ) ) /* 2 */,
		decryptString( xorChars( "" ) ) /* 3 */,
		decryptString( xorChars( "" ) ) /* 4 */,
		decryptString( xorChars( "" ) ) /* 5 */,
		decryptString( xorChars( "" ) ) /* 6 */,
	};


}
