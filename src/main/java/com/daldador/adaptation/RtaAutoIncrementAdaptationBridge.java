/*
 * Reads a home's current auto-increment value for the given scT and xpath through the
 * auto-increment values of its getCfHome.
 */
package com.daldador.adaptation;

/** @see com.daldador.adaptation.AdaptationHomeBridge */
public final class RtaAutoIncrementAdaptationBridge {

    public static int getAutoIncrementValue(AdaptationHome homeInterface, String scT, String xpath) {
        return homeInterface.getCfHome().getAutoIncrementValues().getCurrentValue(scT, xpath);
    }
}
