/*
 * A single registry, built once when the class loads, that serves both reading and writing. At
 * write time, getBinding returns the StoreBinding for a Java class from bindingsByClass, creating
 * and caching it on a miss. At read time, MapperBinding turns to findClassByNames and
 * findClassByShortName when its class loader cannot find a class. The constructor fills all three
 * maps: preset bindings for common library types, plus fixed name-to-class entries.
 */
package com.daldador.base.persistence;

import com.daldador.base.schema.instance.zzMapper_AbstractTypedObject;
import com.daldador.base.schema.instance.zzMapper_ListObject;
import com.daldador.base.schema.instance.zzMapper_SimpleObject;
import com.daldador.base.schema.path.zzMapper_ParameterName;
import com.daldador.core.session.UserSession_FSM;
import com.daldador.core.session.UserSession_generalInformation;

import java.math.BigDecimal;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds classes by qualified name (classByQualifiedName), mapper classes by short name
 * (classByShortName) and store bindings by Java class (bindingsByClass).
 * If you just want to read an object, use findClassByShortName or findClassByNames.
 */
class MapperRegistry implements PersistenceConstants {
    /**
     * Keys are the package name and short name joined by concatenation, as findClassByNames
     * rebuilds them. A value may be null (see the entry put with null), so a null result means
     * either no entry or an entry that maps to null.
     */
    protected Map classByQualifiedName  = new HashMap();
    /**
     * Maps a short mapper name to a mapper class. Several keys can share one class:
     * zzMapper_AbstractTypedObject appears under three keys.
     */
    protected Map classByShortName      = new HashMap();
    /**
     * Store binding for each Java class, used for serialization.
     */
    protected Map                   bindingsByClass     = new HashMap();

    /**
     * Final and assigned only in the static block, so the maps are filled once, when the class is
     * initialised.
     */
    protected static final MapperRegistry instance;
    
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

    static {
        // The constructor creates one StoreBinding for each preset type, and each of those creates
        // its mapper at once. A mapper that cannot be created throws RuntimeStoreException here,
        // and that failure breaks initialisation of this class.
        instance = new MapperRegistry();
    }

    protected MapperRegistry() {
        // Each preset pair goes through the two-class StoreBinding constructor, which creates the
        // given mapper directly. These types therefore never go through the reflective mapper
        // search that getBinding uses for other classes.
        registerBinding(String.class,           Mapper_String.class);
        registerBinding(Class.class,            Mapper_Class.class);
        registerBinding(Integer.class,          Mapper_Integer.class);
        registerBinding(Boolean.class,          Mapper_Boolean.class);
        // getBinding looks up the exact Class object, so only ArrayList itself matches here. A
        // subclass or another List class misses and gets a new StoreBinding built by the mapper
        // search.
        registerBinding(java.util.ArrayList.class,  Mapper_ArrayList.class); // Les listes de Object
        registerBinding(java.util.Date.class,       Mapper_Date.class);
        registerBinding(BigDecimal.class,       Mapper_BigDecimal.class);
        registerBinding(URI.class,              Mapper_URL.class);
        registerBinding(Locale.class,           Mapper_Locale.class);
        classByQualifiedName.put( lookupStrings[1], UserSession_generalInformation.class);
        classByQualifiedName.put( lookupStrings[0], UserSession_FSM.class);
        // This entry resolves to null exactly as an absent key would, so
        // MapperBinding.resolveClass ends with a null class in both cases.
        classByQualifiedName.put( lookupStrings[8], null);
        // Accès aux mapper par leur nom court
        classByShortName.put( lookupStrings[3], Mapper_ArrayList.class);
        classByShortName.put( lookupStrings[14], Mapper_Integer.class);
        classByShortName.put( lookupStrings[5], Mapper_URL.class);
        classByShortName.put( lookupStrings[10], Mapper_Boolean.class);
        classByShortName.put( lookupStrings[4], Mapper_Date.class);
        // Gives the short-name lookup a second Date mapper class, next to Mapper_Date above.
        // loadClassByName in MapperBinding uses this map when a mapper name cannot be loaded
        // directly.
        classByShortName.put( lookupStrings[11], Mapper_Date_1_0.class);
        classByShortName.put( lookupStrings[6], Mapper_Class.class);
        classByShortName.put( lookupStrings[17], Mapper_Locale.class);
        classByShortName.put( lookupStrings[18], Mapper_String.class);
        classByShortName.put( lookupStrings[15], Mapper_BigDecimal.class);
        classByShortName.put( lookupStrings[12], zzMapper_AbstractTypedObject.class);
        classByShortName.put( lookupStrings[13], zzMapper_ListObject.class);
        classByShortName.put( "", zzMapper_AbstractTypedObject.class);
        classByShortName.put( lookupStrings[9], zzMapper_ListObject.class);
        classByShortName.put( lookupStrings[2], zzMapper_SimpleObject.class);
        classByShortName.put( lookupStrings[7], zzMapper_ParameterName.class);
        classByShortName.put( lookupStrings[16], zzMapper_AbstractTypedObject.class);
    }

    protected Class findClassByNames(String packageName_, String name_) {
        // String concatenation turns a null argument into the text null, so a null package or name
        // just misses and returns null rather than throwing.
        return (Class) classByQualifiedName.get(packageName_ + "" + name_);
    }

    protected Class findClassByShortName(String name_) {
        // Returns null when the name is unknown. MapperBinding.loadClassByName then throws
        // UnknownMapperAtReadException.
        return (Class) classByShortName.get(name_);
    }

    /**
     * The registry's single instance.
     */
    protected static MapperRegistry getInstance() {
        return instance;
    }

    /**
     * Retrieves the <code>StoreBinding</code> for the given Java class, creating and caching it
     * if needed.
     *
     * @param theJavaClass the Java class.
     * @param geneWriter the writer storing the object.
     * @return The <code>StoreBinding</code> associated.
     */
    protected StoreBinding getBinding(Class theJavaClass, PersistenceWriter geneWriter)
            throws StoringException {
        // A hit returns the cached binding, preset or created earlier, without calling the writer.
        StoreBinding result = (StoreBinding) bindingsByClass.get(theJavaClass);
        if (result == null) {
            // If this constructor throws StoringException, nothing is cached, so the next call for
            // the same class tries the search again.
            result = new StoreBinding(theJavaClass, geneWriter);
            bindingsByClass.put(theJavaClass, result);
        }
        return result;
    }

    /**
     * Registers a <code>StoreBinding</code> of the Java class to the given mapper class.
     *
     * @param theJavaClass the Java class.
     * @param representationMapperClass the mapper class.
     */
    protected void registerBinding(Class theJavaClass, Class representationMapperClass) {
        // Replaces any binding already stored for the same class.
        StoreBinding result = new StoreBinding(theJavaClass, representationMapperClass);
        bindingsByClass.put(theJavaClass, result);
    }

    private static char[] toXorChars(String s) { char[] c = s.toCharArray(); if(c.length < 2) c[0]^='v'; return c; }
    /**
     * XORs each char of the given array in place with one of five key values, chosen by its index
     * modulo 5, and returns the interned result.
     */
    private static String decodeXorChars(char[] c) { for(int i=0,n=c.length;i<n;i++) c[i]^=(switch(i%5){case 0->0x2A; case 1->0x17; case 2->0x37; case 3->'F'; default->'v';}); return new String(c).intern(); }

}
