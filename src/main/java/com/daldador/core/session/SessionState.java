/*
 * Declares an empty interface that types can implement to mark themselves as a session state.
 */
package com.daldador.core.session;

public interface SessionState {
}
