package com.daldador.base.persistence;

abstract class AbstractMapperBinding implements PersistenceConstants {
    /**
     * Nom de la classe dans les métadonnées XML.
     */
    protected String                xmlName;
    protected PersistenceMapper     mapper;
}
