package com.daldador.base.persistence;

import com.daldador.base.misc.ClassReference;
import com.daldador.base.misc.OToString;
import com.daldador.org.jdom.Element;

class MapperBinding extends AbstractMapperBinding {
    private static final String[] lookupStrings = {
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
            decodeXorChars(toXorChars("")),
    };
    /**
     * Nom de la classe du mapper, instanciée par réflexion.
     */
    protected String            mapperClassName;
    protected String            shortName;
    protected String            packageName;
    /**
     * Version du mapper lue dans les métadonnées, comparée à celle du mapper utilisé en lecture.
     */
    protected String            version;
    /**
     * Classe résolue, mise en cache.
     */
    protected Class             resolvedClass;
    protected PersistenceReader reader;
    protected String            mapperName; // Pas utilisé pour l'instant

    public MapperBinding(Element metaRawElement, PersistenceReader reader_) throws LoadingException {
        reader = reader_;
        xmlName = metaRawElement.getAttributeValue(lookupStrings[7]);
        shortName = metaRawElement.getAttributeValue(lookupStrings[6]);
        packageName = metaRawElement.getAttributeValue(lookupStrings[8]);
        mapperClassName = metaRawElement.getAttributeValue(lookupStrings[4]);
        version = metaRawElement.getAttributeValue(lookupStrings[5]);
    }

    /**
     * Résout la classe représentée par le lien; si elle ne peut être chargée, la cherche dans le
     * registre.
     */
    private Class resolveClass() {
        try {
            return new ClassReference(packageName, shortName, reader.getClassLoader2()).getTheClass();
        } catch (ClassNotFoundException ex) {
            return MapperRegistry.getInstance().findClassByNames(packageName, shortName);
        }
    }

    /**
     * Crée une instance du mapper.
     */
    private PersistenceMapper instantiateMapper(Class mapperClass) throws LoadingException {
        try {
            return ((PersistenceMapper) mapperClass.newInstance());
        } catch (InstantiationException e) {
            throw new LoadingException(lookupStrings[0] + mapperClass.getName(), e);
        } catch (IllegalAccessException e) {
            throw new LoadingException(lookupStrings[1] + mapperClass.getName(), e);
        }
    }

    /**
     * Charge l'instance du mapper. Si sa version diffère de celle lue, charge la classe du mapper
     * propre à cette version.
     */
    private PersistenceMapper loadMapper() throws LoadingException {
        PersistenceMapper mapper = this.instantiateMapper(loadClassByName(mapperClassName));
        try {
            // Est-ce que les versions sont cohérentes ?
            if (mapper.getVersion().equals(version)) {
                return mapper;
            } else {
                // On tente d'utiliser une version spécifique
                return this.instantiateMapper(
                        loadClassByName(mapperClassName + "" + version.replace('.', '$')));
            }
        } catch (LoadingException le) {
            throw le;
        }
    }

    /**
     * Charge une classe à partir de son nom
     *
     * @throws UnknownMapperAtReadException si la classe n'est pas trouvé
     */
    private Class loadClassByName(String name_) throws UnknownMapperAtReadException {
        try {
            return reader.getClassLoader2().loadClass(name_);
        } catch (ClassNotFoundException e) {
            // marche à condition que ce soit un nom court
            Class resolvedClass2 = MapperRegistry.getInstance().findClassByShortName(name_);
            if (resolvedClass2 != null) {
                return resolvedClass2;
            } else {
                throw new UnknownMapperAtReadException(lookupStrings[3] + name_ + lookupStrings[2]);
            }
        }
    }

    public Object createObject(Object pastParent) throws LoadingException {
        return this.getMapper().create(getCachedClass(), pastParent, reader);
    }

    private Class getCachedClass() {
        if (resolvedClass == null) {
            resolvedClass = resolveClass();
        }
        return resolvedClass;
    }

    /**
     * Charge le mapper uniquement s'il est nécessaire
     *
     * @return le mapper
     * @throws LoadingException
     */
    private PersistenceMapper getMapper() throws LoadingException {
        if (mapper == null) {
            mapper = loadMapper();
        }
        return mapper;
    }

    public void loadObject(Object content2read) throws LoadingException {
        this.getMapper().load(content2read, reader);
    }

    @Override
    public String toString() {
        return new OToString(this).appendKeyValue(lookupStrings[9], xmlName).finishWithHashCode();
    }

    private static char[] toXorChars(String s) { char[] c = s.toCharArray(); if(c.length < 2) c[0]^='!'; return c; }
    private static String decodeXorChars(char[] c) { for(int i=0,n=c.length;i<n;i++) c[i]^=(switch(i%5){case 0->0x02; case 1->'J'; case 2->0x04; case 3->'/'; default->'!';}); return new String(c).intern(); }

}
