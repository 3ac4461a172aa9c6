package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.io.Writer;
import java.util.Date;
import java.util.List;

/**
 * Provide a means for reading values of nodes relative to a record
 * and corresponding to its current state.
 */

public interface ReadContext
{ 
  /**
   * Retrieve the object corresponding to the node located at <code>path</code> relatively to the current record.
   * @param path The path to the node.
   * @return The object corresponding to the node.
   * @throws PathAccessException If path cannot be resolved relatively to the current record.
   */
  public Object get(Path path) throws PathAccessException;
  
  /**
   * Retrieve the object corresponding to the <code>node</code>.
   * @param node The node of the schema for which you want to retrieve the corresponding object.
   * @return The object corresponding to the node.
   * @throws PathAccessException If node cannot be resolved relatively to the current record.
   */
  public Object get(SchemaNode node) throws PathAccessException;
  
  /**
   * Retrieve the List at the <code>path</code> relative to the current record.
   */
  public List getList(Path path) throws PathAccessException;
  
  /**
   * Retrieve the String at the <code>path</code> relative to the current record.
   * @param path The path to the node.
   * @return The String at the given path.
   * @throws PathAccessException If path cannot be resolved relatively to the current record.
   */
  public String getString(Path path) throws PathAccessException;
  
  /**
   * Retrieve the AdaptationTable at the <code>path</code> relative to the current record.
   * @param path The path to the node.
   * @return The adaptation table at the given path.
   * @throws PathAccessException If <code>path</code> cannot be resolved relatively to the current record.
   */
  public AdaptationTable getTable(Path path) throws PathAccessException;
  
  /**
   * Retrieve the int at the <code>path</code> relative to the current record.
   * @param path The path to the node.
   * @return The int at the given path.
   * @throws PathAccessException If path cannot be resolved relatively to the current record.
   */
  public int get_int(Path path) throws PathAccessException;
  
  /**
   * Retrieve the boolean at the <code>path</code> relative to the current record.
   * @param path The path to the node.
   * @return The boolean value at the given path.
   * @throws PathAccessException If path cannot be resolved relatively to the current record.
   */
  public boolean get_boolean(Path path) throws PathAccessException;
  
  /**
   * Retrieve the Date at the <code>path</code> relative to the current record.
   * @param path The path to the node.
   * @return The Date at the given path.
   * @throws PathAccessException If path cannot be resolved relatively to the current record.
   */
  public Date getDate(Path path) throws PathAccessException;
  
  public String getResourcePathInModule(Path path) throws PathAccessException;
  
  public String getResourcePathWithModule(Path path) throws PathAccessException;

  /**
   * Writes on <code>out</code> the state of the current context.
   */
  public void toHtmlString(Writer out);
  
  public boolean isEndUserDebug();
  
}
