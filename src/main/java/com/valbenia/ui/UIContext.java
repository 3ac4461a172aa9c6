package com.valbenia.ui;

import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Locale;

public interface UIContext
{

  /**
   * Returns the locale.
   */
  public Locale getLocale();

  /**
   * Indicates whether this context is used for a record creation.
   */
  public boolean isCreatingRecord();
  
  /**
   * Indicates whether this context is used for a record duplication.
   */
  public boolean isDuplicatingRecord();

  /**
   * Returns the user session.
   */
  public Session getSession();

  /**
   * Returns the hierarchy node.
   */
  public HierarchyNode getHierarchyNode();

  /**
   * Returns the value of the context.
   */
  public Object getValue();

  /**
   * Returns the value of the node at the given path, relative to the value of the context.
   * @param path path relative to the value of the context.
   * @return the value of the node.
   */
  public Object getValue(Path path);

  /**
   *   Gets a string that describes this occurrence.
   *
   *   @param     occurrence     The <i>Occurrence</i> object.
   *   @param     cache          the cache flag.
   *   @return    The occurrence representation.
   */
  public String displayOccurrence(Object occurrence, boolean cache);
  
  /**
   * Returns the schema node associated to the context.
   */
  public SchemaNode getNode();

  /**
   * Returns the path of the object being edited.
   */
  public Path getPathInAdaptation();

  /**
   * Returns the path to the element with the given index in the node
   *
   * @param index Index of the element
   *
   * @return The path
   */
  public Path getPathForListOccurrence(int index);

  /**
   * Returns the path to the element with the given index in the node
   *
   * @param index Index of the element
   * @param autoCreate flag to create the element if it does not exists
   *
   * @return The path
   */
  public Path getPathForListOccurrence(int index, boolean autoCreate);

  /**
   * Returns the schema node identified by the given path.
   *
   * @param schemaPath The path to the node to look for
   * @return The node indentified by the path
   */
  public SchemaNode getNode(Path schemaPath);

  /**
   * Returns web name of the given direct child of the current node.
   *
   * @param relativeName Name of the child node.
   */
  public String getWebNameFor(String relativeName);

  /**
   * Returns web name of node identified by given relative path.
   */
  public String getWebNameForPath(Path relativePath);
  /**
   * Returns web name of parent node.
   */
  public String getWebNameOfParent();

  /**
   * Returns web name of current node.
   */
  public String getWebName();

}
