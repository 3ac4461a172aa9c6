package com.valbenia.cce.memory;

import java.lang.ref.ReferenceQueue;

/**
 * File de références qui tient des statistiques sur les objets référencés.
 * 
 */
public final class TrackedReferenceQueue extends ReferenceQueue {

    private final QueueStatistics statistics;

    protected TrackedReferenceQueue(final String queueName, final boolean timeSpentActive) {
        this.statistics = new QueueStatistics(queueName, timeSpentActive);
    }

    /**
     * Retourne une référence sur l'objet passé en paramètre ; une référence soft est enregistrée dans cette queue.
     * <p>
     * Cette fonction n'ajoute aucune statistique de temps passé.
     * </p>
     * 
     * @param asHardReference
     *            <code>true</code> pour une référence forte.
     * @param object
     *            l'objet à référencer.
     * 
     * @return une <code>ObjectHolder</code> adaptée. Si l'objet a été libéré, <code>getReferredObject()</code> retournera <code>null</code>.
     * 
     * @see ObjectHolder#createReferenceTo(boolean, Object, TrackedReferenceQueue)
     */
    public ObjectHolder newObjectHolder(final boolean asHardReference, final Object object) {
        return ObjectHolder.createReferenceTo(asHardReference, object, this);
    }

    /**
     * Retourne une référence sur l'objet passé en paramètre ; une référence soft est enregistrée dans cette queue.
     * <p>
     * Cette fonction compte l'objet dans les statistiques et ajoute le temps écoulé depuis <code>startTime</code>, sauf si celui-ci vaut -1.
     * </p>
     * 
     * @param asHardReference
     *            <code>true</code> pour une référence forte.
     * @param object
     *            l'objet à référencer.
     * @param startTime
     *            un timestamp (System.currentTimeMillis()).
     * 
     * @return une <code>ObjectHolder</code> adaptée. Si l'objet a été libéré, <code>getReferredObject()</code> retournera <code>null</code>.
     * 
     * 
     * @see ObjectHolder#createReferenceTo(boolean, Object, TrackedReferenceQueue)
     * @see #getStatistics()
     */
    public ObjectHolder newObjectHolder(final boolean asHardReference, final Object object, final long startTime) {
        this.statistics.recordRemoval(startTime);
        return ObjectHolder.createReferenceTo(asHardReference, object, this);
    }

    protected QueueStatistics getStatistics() {
        return this.statistics;
    }
}
