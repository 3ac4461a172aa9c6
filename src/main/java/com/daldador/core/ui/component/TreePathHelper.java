package com.daldador.core.ui.component;

/**
 * Marker interface for tree path helpers; it declares no methods.
 * 
 */

public interface TreePathHelper {

}
