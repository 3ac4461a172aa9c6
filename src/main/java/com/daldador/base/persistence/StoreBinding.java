/*
 * Links one Java class to the PersistenceMapper that writes it. The writer-based constructor
 * searches by reflection for a mapper class named after the class, then after each superclass in
 * turn. When none is found, it falls back to zzMapper_AbstractTypedObject, but only if the writer
 * has a current schema node. The other constructor creates a given mapper class directly. Any
 * constructor that returns normally leaves mapper set; storeObject delegates to it, and toElement
 * describes the binding as metadata.
 */
package com.daldador.base.persistence;

import com.daldador.base.misc.ClassReference;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.instance.zzMapper_AbstractTypedObject;
import com.daldador.org.jdom.Element;

/**
 * Used when storing. Links a Java class to its mapper.
 */
class StoreBinding extends AbstractMapperBinding {
    private static final String[] lookupStrings =
    {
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
    	decodeXorChars(toXorChars("")),
    	decodeXorChars(toXorChars("")),
    	decodeXorChars(toXorChars("")),
    };
    
    /**
     * Holds the class being stored; the XML name and the attributes written by toElement are both
     * taken from it.
     */
    protected ClassReference classReference;

    public StoreBinding(Class theClass, PersistenceWriter writer) throws StoringException {
        classReference = new ClassReference(theClass);
        xmlName = computeXmlName();
        try {
            // A null result means the search reached the top of the hierarchy, past Object,
            // without finding a mapper class.
            mapper = findMapper(classReference, writer);
            if (mapper == null) {
                // The writer's current node decides the fallback. With a node, the generic
                // typed-object mapper is used; without one, the class cannot be stored.
                final TNode findCurrentNodeForClass = writer.getCurrentNode();
                try {
                    if (findCurrentNodeForClass != null) {
                        // Sans mapper propre à la classe, on utilise celui des objets typés
                        mapper = new zzMapper_AbstractTypedObject();
                    } else {
                        throw new StoringException( lookupStrings[6] + theClass.getName());
                    }
                } catch (StoringException e) {
                    throw e;
                }
            }
        } catch (StoringException e) {
            // Every StoringException from the search or the fallback is wrapped once more with the
            // class name. Callers therefore see the inner failure as the cause.
            throw new StoringException( lookupStrings[5] + theClass.getName(), e);
        }
    }

    /**
     * Lie la classe à un mapper donné, instancié directement.
     *
     * @param costlessMapperClass la classe du mapper identifiante
     */
    public StoreBinding(Class java2StoreClass, Class costlessMapperClass) {
        classReference = new ClassReference(java2StoreClass);
        xmlName = computeXmlName();
        try {
            // The mapper class must be a subclass of AbstractJavaClassMapper. Any failure,
            // including a failed cast, becomes an unchecked RuntimeStoreException that carries
            // only the mapper class name, not the cause.
            this.mapper = (AbstractJavaClassMapper) costlessMapperClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeStoreException( lookupStrings[4] + costlessMapperClass.getName());
        }
    }

    private String computeXmlName() {
        // A short name such as Outer$Inner becomes Outer-Inner in the XML.
        return classReference.getShortName().replace('$', '-');
    }

    /**
     * Cherche le mapper de la classe, puis celui de ses superclasses.
     *
     * @return le mapper, ou null si aucun n'est trouvé
     * @throws StoringException
     */
    private static PersistenceMapper findMapper(ClassReference classReference, PersistenceWriter classReader)
            throws StoringException {
        final String packageName = classReference.getPackageName();
        final String className = classReference.getShortName(); // On utilise bien le nom court
        // The mapper class name is built from the stored class's package, a fixed infix and its
        // short name.
        final String fullClassName = packageName + lookupStrings[2] + className;
        try {
            ClassLoader classLoader = classReference.getTheClassLoader();
            // Uses the stored class's own class loader, not the writer's.
            return (PersistenceMapper) classLoader.loadClass(fullClassName).newInstance();
        } catch (ClassNotFoundException e) {
            // On va regarder le Superclass
            Class superclass = classReference.getTheClass().getSuperclass();
            if (superclass == null) {
                return null;
            }
            return findMapper(new ClassReference(superclass), classReader);
        } catch (InstantiationException e) {
            // A mapper class that exists but cannot be instantiated ends the search; superclasses
            // are not tried.
            throw new StoringException( lookupStrings[1] + fullClassName, e);
        } catch (IllegalAccessException e) {
            throw new StoringException( lookupStrings[0] + fullClassName, e);
        }
    }

    /**
     * Permet de retourner l'élement représentant cette classe pour le stocker ensuite.
     *
     * @return definition of mapper
     */
    protected Element toElement() {
        Element classSpecElement = new Element(lookupStrings[12]);
        classSpecElement.setAttribute(lookupStrings[8], xmlName);
        // javaclass
        classSpecElement.setAttribute(lookupStrings[11], classReference.getShortName());
        // packagePath
        classSpecElement.setAttribute(lookupStrings[7], classReference.getPackageName());
        // Records the mapper's fully qualified runtime class name and its getVersion value, which
        // may belong to the typed-object fallback rather than a class-specific mapper.
        classSpecElement.setAttribute(lookupStrings[10], mapper.getClass().getName());
        classSpecElement.setAttribute(lookupStrings[9], mapper.getVersion());
        return classSpecElement;
    }

    protected void storeObject(Object object2Store, PersistenceWriter writer2)
            throws StoringException {
        // mapper is never null here, since any constructor that returns normally sets it.
        mapper.store(object2Store, writer2);
    }

    @Override
    public String toString() {
        return new OToString(this).appendKeyValue(lookupStrings[3], xmlName).finishWithHashCode();
    }

    private static char[] toXorChars(String s) { char[] c = s.toCharArray(); if(c.length < 2) c[0]^='@'; return c; }
    private static String decodeXorChars(char[] c) { for(int i=0,n=c.length;i<n;i++) c[i]^=(switch(i%5){case 0->0x11; case 1->'M'; case 2->'%'; case 3->0x1D; default->'@';}); return new String(c).intern(); }

}
