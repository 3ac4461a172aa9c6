package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;

/**
 * Gives access to the Adaptation wrapped by an MDP entity.
 * 
 */
public final class MdpAdapterBridge {
	private static final String errorMessage = xorDecode(toXorChars(""));
	
	/**
	 * Gain access to the underlying Adaptation (for an entity on occurrence). Throws an exception if the underlying accessor is not of
	 * ExistingRecordSource kind.
	 */
	public static final Adaptation getAdaptation(MdpEntityOnOccurrence mdp) {
		AbstractDataSource lSource = mdp.mdpAdapter().getAccessor();
		if (!ExistingRecordSource.class.isInstance(lSource)) {
			throw new IllegalArgumentException(errorMessage);
		}
		return ((ExistingRecordSource) lSource).getRecord();
	}

	private static char[] toXorChars(String name) {
		char[] _chars = name.toCharArray();
		if ((_chars.length) < 2) {
			_chars[0] ^= 0x1A;
		}
		return _chars;
	}
	
	private static String xorDecode(char[] _encoded) {
		int _size = _encoded.length;
		for (int _i = 0; _i < _size; _i++) {
			switch (_i % 5) {
				case 0:
					_encoded[_i] ^= 0x4D;
					break;
				case 1:
					_encoded[_i] ^= 0x59;
					break;
				case 2:
					_encoded[_i] ^= 0x3E;
					break;
				case 3:
					_encoded[_i] ^= 0x9;
					break;
				default:
					_encoded[_i] ^= 0x1A;
			}
		}
		return new String(_encoded).intern();
	}

}
