/*
 * Empty abstract base that joins the persistence constants with the mapper contract.
 */
package com.daldador.base.persistence;

public abstract class AbstractJavaClassMapper
implements PersistenceConstants,
PersistenceMapper {
}
