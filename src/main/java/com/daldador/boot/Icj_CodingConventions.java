/*
 * Declares two no-argument void methods, internalCommonJavadoc and bridgeClass, under a common
 * heading.
 */
package com.daldador.boot;

public interface Icj_CodingConventions {

    // COMMON
    
    void internalCommonJavadoc();
    
    void bridgeClass();
    
}
