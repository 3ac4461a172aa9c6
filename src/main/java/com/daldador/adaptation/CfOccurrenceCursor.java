package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public final class CfOccurrenceCursor implements CfContentCursor {
	private final CfOccurrence[] occurrences;
	private int position;
	private static final String[] LABELS = {decode(toMaskedChars("")), decode(toMaskedChars(""))};

	protected CfOccurrenceCursor(final CfOccurrence[] occurrences) {
		this.position = 0;
		this.occurrences = occurrences;
	}

	public CfContent nextContent() {
		return this.nextOccurrence();
	}

	public CfOccurrence nextOccurrence() {
		if (this.position == this.occurrences.length) {
			return null;
		}
		return this.occurrences[this.position++];
	}

	@Override
	public String toString() {
		return new OToString(this).appendKeyValue(CfOccurrenceCursor.LABELS[1], this.position).appendKeyValue(CfOccurrenceCursor.LABELS[0], this.occurrences.length).finishWithHashCode();
	}

	public int getSize() {
		return this.occurrences.length;
	}

	// Decoding of the masked label strings.
	private static char[] toMaskedChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x63;
		}
		return chars;
	}

	private static String decode(final char[] chars) {
		for (int i = 0; i < chars.length; ++i) {
			final int key;
			switch (i % 5) {
				case 0: {
					key = 81;
					break;
				}
				case 1: {
					key = 59;
					break;
				}
				case 2: {
					key = 110;
					break;
				}
				case 3: {
					key = 9;
					break;
				}
				default: {
					key = 99;
					break;
				}
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
