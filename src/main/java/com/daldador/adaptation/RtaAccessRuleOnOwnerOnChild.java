package com.daldador.adaptation;

/** A conditional access rules class */
public final class RtaAccessRuleOnOwnerOnChild extends RtaAccessRuleBase {

    @Override
    protected boolean isAccessGranted(AdaptationHome context) {

        // no specific process at root level
        if (context == null)
            return true;

        // no specific process when as relationnal mode
        if (AdaptationHomeBridge.basicGetHome(context).isHomeRelationalMode())
            return true;

        // default behavior
        return super.isAccessGranted(context);
    }
}
