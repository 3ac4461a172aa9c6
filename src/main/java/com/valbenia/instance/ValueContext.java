package com.valbenia.instance;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

/**
 * Provides information on the context of a value and give access to other data of the same instance.
 */
public interface ValueContext
{

  /**
   * Get the home of the data instance.
   */
  public AdaptationHome getHome();

  /**
   * Get the schema node of the value in the data instance.
   */
  public SchemaNode getNode();

  /**
   * Get the schema node of another value in the same data instance.
   */
  public SchemaNode getNode(Path path) throws PathAccessException;

  /**
   * Get the value from another node of the same data instance.
   */
  public Object getValue(SchemaNode node);

  /**
   * Get the value from another node of the same data instance.
   */
  public Object getValue(Path path) throws PathAccessException;

  /**
   * Get the value for the current node.
   */
  public Object getValue() throws PathAccessException;

  /**
   * Get the data instance.
   */
  public Adaptation getAdaptationInstance();

  /**
   * Get the data instance table.
   */
  public AdaptationTable getAdaptationTable();

}
