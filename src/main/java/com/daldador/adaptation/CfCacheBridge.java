package com.daldador.adaptation;

import java.util.List;

public final class CfCacheBridge {
	/**
	 * Returns the raw instance RNodes of the specified cache.
	 */
	public static List getRawInstanceRNodes(CfCache cache){
		return cache.getInstanceNodes();
	}
}
