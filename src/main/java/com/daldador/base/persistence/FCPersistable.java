/*
 * Implemented by objects that can hand out their persistence information.
 */
package com.daldador.base.persistence;

public interface FCPersistable {
    public OPersistenceInfo getPersistenceInfo();
}
