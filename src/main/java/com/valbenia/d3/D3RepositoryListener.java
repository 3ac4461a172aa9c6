/*
 * Handles repository start for D3. If D3 is activated in the VM properties, it builds the
 * D3Repository singleton; otherwise it only logs an informational message. Shutdown does nothing.
 * The listener declares no dependencies by returning null, and reports itself as a non-module
 * under the root module name.
 */
package com.valbenia.d3;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;

/**
 * Initializes the D3 framework.
 */
public final class D3RepositoryListener implements RepositoryListener {

	private static String inactiveMessage = decode(toChars(""));

	public void handleRepositoryShutdown() {
	}

	public RepositoryListenerDependencies handleRepositoryStart(Repository repository) {
		if (!VM.properties.getD3Properties().isD3Activated()) {
			VM.log.d3Info(inactiveMessage);
		} else {
			// Only the first call builds the singleton, whose constructor creates any missing D3
			// homes and records; later calls reuse it.
			D3Repository.getD3Repository(repository);
		}
	  return null;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0xb;
		}
		return chars;
	}

	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

  public ModuleName getModuleName()
  {
    return ModuleName.ROOT_NAME;
  }

  public boolean isModule()
  {
    return false;
  }
}
