package com.valbenia.service;

/**
 * An abstract class to transform schema nodes data when exporting.
 */
public abstract class NodeDataTransformer
{

    /**
     * Transform the value associated with a node on export.
     * 
     * @param value the object value to transform
     * @param context the context for the value
     * @return the transformed value
     */
  public abstract Object transformOnExport(Object value, NodeDataTransformerContext context);

}
