package com.valbenia.cce.memory;

/**
 * Permet de garder une référence (soft ou hard) sur un objet.
 * <p>
 * Dans un <code>SoftObjectHolder</code>, l'objet pourra être vidé du cache s'il n'est plus utilisé. La façon idéale d'utiliser cet objet et de faire quelquechose du genre :
 * 
 * <pre>
 * Object referredObject = this.referredObjectHolder.getReferredObject();
 * if (null == referredObject) {
 *    referredObject = createObject();
 *    this.referredObjectHolder = ObjectHolder.createReferenceTo(false, referredObject, queue);
 * }
 * return referredObject;
 * </pre>
 * 
 * <p>
 * Ce code évite la création de nombreux objets jetables (<code>SoftObjectHolder</code>) car si l'objet referré n'a pas disparu vous n'avez pas à créer un nouveau <code>ObjectHolder</code>.
 * </p>
 * 
 */
public abstract class ObjectHolder {

    public static final ObjectHolder createReferenceTo(final boolean asHardReference, final Object object, final TrackedReferenceQueue tracker) {
        if (asHardReference) {
            return new StrongObjectHolder(object);
        }
        return new SoftObjectHolder(object, tracker);
    }

    protected ObjectHolder() {
        // Empty
    }

    public abstract Object getReferredObject();
}
