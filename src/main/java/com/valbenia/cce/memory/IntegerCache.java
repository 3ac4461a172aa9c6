package com.valbenia.cce.memory;

/**
 * Ce cache permet de lier les <code>Integer</code> à un objet <code>int</code> si la valeur de l'<code>int</code> est comprise entre <code>POOL_MIN</code> (inclus) et <code>POOL_MAX</code> (inclus). Ceci est fait au moment du chargement de la classe. En dehors de cet intervalle les <code>Integer</code> peuvent être partagés via un pool.
 * <p>
 * Les bornes inférieure et supérieure peuvent être passées à la JVM par des propriétés système, ou dans le fichier de configuration lu par <code>CacheConfiguration</code>.
 * </p>
 */
public final class IntegerCache {

    public static final int DEFAULT_MIN = -(360 * 2 * 60);

    public static final int DEFAULT_MAX = 360 * 2 * 60;

    public static final int POOL_MAX = CacheConfiguration.INSTANCE.getUpperBound(DEFAULT_MAX);
    public static final int POOL_MIN = CacheConfiguration.INSTANCE.getLowerBound(DEFAULT_MIN);

    private static final Integer[] positiveCache = createPositiveCache();
    private static final Integer[] negativeCache = createNegativeCache();

    private static final InternPool sharedPool = new InternPool(512);

    public static boolean enabled;

    /**
     * Créé le tableau des <code>Integer</code> positifs de 0 à {@link #POOL_MAX}.
     */
    private static Integer[] createPositiveCache() {
        final Integer toReturn[] = new Integer[POOL_MAX + 1];
        for (int i = 0; i <= POOL_MAX; i++) {
            toReturn[i] = new Integer(i);
        }
        return toReturn;
    }

    /**
     * Créé le tableau des <code>Integer</code> négatifs de {@link #POOL_MIN} (inclus) à zéro (exclu).
     * <p>
     * Le tableau est dimensionné à - {@link #POOL_MIN}.
     * </p>
     */
    private static Integer[] createNegativeCache() {
        final Integer toReturn[] = new Integer[-POOL_MIN];
        for (int i = POOL_MIN; i < 0; i++) {
            toReturn[-(i + 1)] = new Integer(i);
        }
        return toReturn;
    }

    /**
     * Retourne le pool partagé.
     */
    protected static InternPool getSharedPool() {
        return sharedPool;
    }

    /**
     * Retourne l'objet <code>Integer</code> associé à la valeur passée en paramètre. Le <code>Integer</code> retourné ne devra être l'objet d'aucune synchronisation.
     * <p>
     * Le cache est utilisé si possible. Si le <code>Integer</code> n'est pas dans le cache et si le paramètre <code>cacheAsShared</code> est à <code>true</code>, la valeur de retour est prise dans le pool partagé. Sinon la valeur passée est retournée.
     * </p>
     * 
     * @param value
     *            un entier.
     * @param cacheAsShared
     *            <code>true</code> si l'<code>Integer</code> retourné doit passer par le pool partagé.
     * 
     * @return un Integer dont la valeur est celle passée en paramètre.
     * 
     */
    public static Object getIntegerPossiblyShared(final Integer value, final boolean cacheAsShared) {
        final int i = value.intValue();
        /*
         * Cas habituels (i entre POOL_MIN et POOL_MAX)
         */
        if (i >= 0) {
            if (i <= POOL_MAX) {
                return positiveCache[i];
            }
        } else if (i >= POOL_MIN) {
            return negativeCache[-(i + 1)];
        }

        /*
         * Cas où le Integer ne doit pas être partagé.
         */
        if (!cacheAsShared) {
            return value;
        }
        /*
         * Cas partagé.
         */
        return sharedPool.intern(value);
    }

    /**
     * Cette méthode est strictement identique à {@link #getIntegerPossiblyShared(Integer, boolean)}, mais évite d'avoir à faire un boxing dans certains cas.
     */
    public static Object getIntegerPossiblyShared(final int value, final boolean cacheAsShared) {
        /*
         * Cas habituels (i entre POOL_MIN et POOL_MAX)
         */
        if (value >= 0) {
            if (value <= POOL_MAX) {
                return positiveCache[value];
            }
        } else if (value >= POOL_MIN) {
            return negativeCache[-(value + 1)];
        }

        final Integer value2 = new Integer(value);
        /*
         * Cas où le Integer ne doit pas être partagé.
         */
        if (!cacheAsShared) {
            return value2;
        }
        /*
         * Cas partagé.
         */
        return sharedPool.intern(value2);
    }
}
