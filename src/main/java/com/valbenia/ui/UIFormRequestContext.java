package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * The request context processed by an user interface form renderer.
 */
public interface UIFormRequestContext
{
    /**
     * Returns the current {@link Locale} in the UI.
     *
     * @return The locale.
     */
    public Locale getLocale();
    
    /**
     * Returns the current {@link Session}.
     *
     * @return The current session.
     */
    public Session getSession();
    
    /**
     * Returns the node selected in the hierarchy, if any.
     *
     * @return The current hierarchy node.
     */
    public HierarchyNode getHierarchyNode();

    /**
     * Returns the value of the node at the specified path in the object that is being displayed.
     * 
     * @param schemaNodePath
     *            the path of the node to retrieve.
     * 
     * @return The value of the node.
     */
    public Object getValue(Path schemaNodePath);

    /**
     * Returns the {@link SchemaNode} of the object which is being displayed.
     *
     * @return The node of the root of the row.
     */
    public SchemaNode getTableNode();

    /**
     * Returns the schema node at a specific path.
     * 
     * @param schemaNodePath Path of the node to retrieve,
     *            relative to the table node.
     * 
     * @return The schema node.
     */
    public SchemaNode getNode(Path schemaNodePath);

    /**
     * Returns the web name for the specified name.
     * @param relationshipName the name
     * @return the corresponding web name
      */
    public String getWebNameFor(String relationshipName);

    /**
     * Returns the web name for the given path.
     * @param path
     *            the path of the node.
     * @return the corresponding web name
     */
    public String getWebNameForPath(Path path);
    
    /**
     * Returns the value context for the node at the given path. 
     * The value context may further be used to validate the value of the node.
     * 
     * @param path Path of node relative to the table.
     * @return the value context.
     */
    public ValueContextForInputValidation getValueContext(Path path);
    
    /**
     * Returns the value of a parameter identified by this name.
     * 
     * @param name The expected parameter name.
     * 
     * @return The value of the specified parameter,
     *         or <code>null</code> if no parameter with this name has been found.
     *         
     * @see #getOptionalRequestParameterValues(String)
     */
    public String getOptionalRequestParameterValue(String name);

    /**
     * Returns the multiple values of a parameter.
     * 
     * @param name The parameter name.
     * @return The values of the specified parameter,
     *         or <code>null</code> if no parameter with this name has been found.
     *         
     * @see #getOptionalRequestParameterValue(String) 
     */
    public String[] getOptionalRequestParameterValues(String name);
    
    /**
     * Displays an occurrence of a schema node.
     *          
     * @param currentOccurrence				the data retrieved by a call to {@link #getValue(Path)}
     * @param node	the corresponding SchemaNode	
     * @param isOverriding	the display flag forwarded to the display policy
     * @return	the display string for the given occurrence
     */
   	public String displayOccurrence(Object currentOccurrence, SchemaNode node, boolean isOverriding);
    
   	/**
   	 * Tells whether the user is currently creating a new record.
   	 */
   	public boolean isCreatingRecord();
   	
    /**
     * Tells whether the user is currently duplicating an existing record.
     */
   	public boolean isDuplicatingRecord();
   	
   	/**
   	 * Retrieves the {@link Adaptation} that is currently being displayed.
   	 * @return	the corresponding adaptation.
   	 */
   	public Adaptation getCurrentDataSet();
}
