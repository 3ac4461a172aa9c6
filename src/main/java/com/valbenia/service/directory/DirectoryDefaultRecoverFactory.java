/*
 * Builds the recovery directory: each createDirectory call logs a banner between two blank lines,
 * then returns a new DirectoryDefaultRecover over the given home.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.boot.VM;

public class DirectoryDefaultRecoverFactory extends DirectoryFactory
{
  /**
   * Built once at class load, by the same char-array transform used in the other recovery classes.
   */
  private static final String banner = decodeString(toCharBuffer(""));

  @Override
  public Directory createDirectory(AdaptationHome home) throws Exception
  {
    VM.log.kernelInfo(" ");
    VM.log.kernelInfo(banner);
    VM.log.kernelInfo(" ");
    return new DirectoryDefaultRecover(home);
  }

  private static final char[] toCharBuffer(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 74;
		}
		return chars;
	}

	/**
	 * XORs each char in place with a key chosen by index modulo 5 (97, 108, 101, 87, else 74);
	 * index 3 uses 87.
	 */
	private static final String decodeString(final char[] chars) {
		final char[] buffer = chars;
		for (int i = 0, j = chars.length; j > i; i++) {
			final char[] target = buffer;
			final int index = i;
			char current = buffer[i];
			int position = i % 5;
			int key = 74;
			switch (position) {
			case 0:
				key = 97;
				break;
			case 1:
				key = 108;
				break;
			case 2:
				key = 101;
				break;
			case 3:
				key = 87;
				break;
			default:
		      key = 74;
			}
			target[index] = (char) (current ^ key);
		}
		return new String(buffer).intern();
	}
}
