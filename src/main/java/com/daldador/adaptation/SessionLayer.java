/*
 * Immutable pairing of a session source with a connector layer, created only through the two
 * static factories; createForDataServices fixes the source to SessionSource.dataServices.
 */
package com.daldador.adaptation;

import com.daldador.front.ConnectorLayer;

public final class SessionLayer {

    public static SessionLayer createForDataServices(ConnectorLayer aConnectorLayer) {
        return new SessionLayer(SessionSource.dataServices, aConnectorLayer);
    }

    public static SessionLayer createFor(SessionSource aSessionSource, ConnectorLayer aConnectorLayer) {
        return new SessionLayer(aSessionSource, aConnectorLayer);
    }

    private final SessionSource source;
    private final ConnectorLayer connector;

    /**
     * Neither argument is checked, so a null source or connector is stored as given.
     */
    private SessionLayer(SessionSource aSessionSource, ConnectorLayer aConnectorLayer) {
        this.source = aSessionSource;
        this.connector = aConnectorLayer;
    }

    public final SessionSource getSource() {
        return this.source;
    }

    public final ConnectorLayer getConnector() {
        return this.connector;
    }
}
