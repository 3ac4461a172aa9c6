package com.daldador.base.persistence;

/**
 * The persistence mapper is used to persist an instance of a given class/type.
 * It reads/writes from the supplied PersistenceReader/PersistenceWriter.
 * <p>
 * The persistence mapper does three operations : 
 * <ul>
 * <li>
 * 	It provides the current version of the persistent objects with {@link #getVersion()}.
 * </li>
 * <li>
 * 	It creates the objects. In case of a success, {@link #create(Class,Object,PersistenceReader)} returns the created object.
 * </li>
 * <li>
 * 	It loads and stores the objects with {@link #load(Object,PersistenceReader)} and {@link #store(Object,PersistenceWriter)}.
 * </li>
 * </ul>
 * </p>
 */
public interface PersistenceMapper
{
  /**
   * Create the root object.
   */
  Object create( Class classObject, Object loaderParam, PersistenceReader input) throws LoadingException;

  /**
   * Get the mapper version.
   */
  String getVersion();

  /**
   * Load attributes except root attributes.
   */
  void load( Object jo, PersistenceReader output) throws LoadingException;

  /**
   * Save attributes except root attributes.
   */
  void store( Object jo, PersistenceWriter output) throws StoringException;

}
