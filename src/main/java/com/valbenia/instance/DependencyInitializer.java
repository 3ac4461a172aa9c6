/*
 * Callback type whose implementations perform their setup in init().
 */
package com.valbenia.instance;

public interface DependencyInitializer {

	void init();

}
