package com.valbenia.d3.slave;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.bean.LabelDescription;

/**
 * Context for switching a delivery branch to a received broadcast.
 */
public interface D3ReceiveBroadcastSwitchContext
{
    /**
     * Entry-point to the content of the broadcast (as a temporary {@link AdaptationHome}).
     *
     * @return Entry-point to the content of the broadcast (as a temporary {@link AdaptationHome}).
     */
    AdaptationHome getTempVersion();

    /**
     * Documentation (label and description) of the version.
     *
     * @return Documentation (label and description) of the version.
     * @see LabelDescription
     */
    LabelDescription getVersionDocumentation();
}
