/*
 * Builds an internal UI link to a subscriber's record through the EvbManagerFactory singleton, and
 * returns null when that singleton has not been created yet.
 */
package com.valbenia.eventbroker.manager;

import com.daldador.core.ui.HesLinkFactory;
import com.daldador.core.ui.UIBuilder;

public final class EvbManagerUtils
{
      private EvbManagerUtils()
      {
      }
      /**
       * The link points to the record found for subscriberId and is made for the given builder's
       * context.
       */
      public static final String getLinkToSubscriberRecord(final String subscriberId,
                  final UIBuilder builder)
      {
            final HesLinkFactory linkFactory = HesLinkFactory.getInstanceForInternalLink(true, builder);
            if (!EvbManagerFactory.isInstanceCreated())
                  return null;
            final SubscriberEntity subscriber = EvbManagerFactory.getInstance()
                        .getSubscriberEntity(subscriberId);
            return linkFactory.getLink(subscriber.mdpAdapter().getAdaptation());
      }
}
