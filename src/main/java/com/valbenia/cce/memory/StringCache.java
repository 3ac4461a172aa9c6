package com.valbenia.cce.memory;

/**
 * Cache de chaines de caractères courtes, partagées via un pool.
 * 
 */
public final class StringCache {

    /**
     * Longueur maximale des chaines pouvant être groupées (neuf caractères par défaut).
     */
    private static final int DEFAULT_MAX_LENGTH = 9;

    private static final int maxLength = CacheConfiguration.INSTANCE.getMaxLength(DEFAULT_MAX_LENGTH);

    private static final InternPool pool = new InternPool(1024);

    /**
     * Retourne le pool interne.
     */
    protected static InternPool getPool() {
        return StringCache.pool;
    }

    /**
     * Met en cache la valeur passée en paramètre. Si cette instance est déjà dans le cache, l'instance passée en paramètre est jetée et l'instance stockée est retournée.
     * <p>
     * Les chaines sont stockées en cache uniquement si elles vérifient les deux conditions suivantes :
     * <ul>
     * <li>Leur longueur est inférieure ou égale à {@link #maxLength}</li>
     * <li>Leurs caractères sont l'espace ou compris entre 0x28 et 0x7A.</li>
     * </ul>
     * </p>
     * 
     * @param value
     *            la valeur à mettre en cache.
     * 
     * @return l'objet du cache si la chaine peut être partagée, sinon la valeur passée en paramètre.
     */
    public static Object getStringPossiblyShared(final String value) {
        if (isShareable(value)) {
            return getValueFromPool(value);
        }
        return value;
    }

    /*
     * Retourne true si la chaine est stockable dans le cache.
     */
    private static boolean isShareable(final String value) {
        final boolean test = IntegerCache.enabled;
        final int length = value.length();
        if (length > maxLength) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            final char c = value.charAt(i);
            if (c < 40 && c != ' ' || c > 122) {
                return false;
            }
            if (test) {
                break;
            }
        }
        return true;
    }

    /**
     * Met en cache la valeur passée en paramètre. Si cette instance est déjà dans le cache, l'instance passée en paramètre est jetée et l'instance stockée est retournée.
     * <p>
     * Cette méthode ne vérifie pas les conditions de {@link #getStringPossiblyShared(String)}.
     * </p>
     * 
     * @param value
     *            la valeur à mettre en cache.
     * 
     * @return l'objet du pool correspondant à la valeur passée en paramètre.
     * 
     */
    public static Object getValueFromPool(final Object value) {
        return pool.intern(value);
    }
}
