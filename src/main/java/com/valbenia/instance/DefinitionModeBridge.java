/*
 * Exposes the package-level VIRTUAL mode to code outside this package.
 */
package com.valbenia.instance;

public class DefinitionModeBridge {


    public static final DefinitionMode getVirtualMode(){
        return DefinitionMode.VIRTUAL;
    }
}
