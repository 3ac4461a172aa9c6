package com.daldador.base.schema.definition;

import com.daldador.base.schema.path.AspectKey;

/**
 * Iterateur sur les sous types d'un {@link ComplexType}.<br>
 * L'iterateur peut recevoir d'<b>autres types qu'uniquement des ComplexType</b>, comme par exemple un SimpleType. Dans ce cas
 * l'iterateur ne va itérer sur aucun sous type.
 */
public final class SubTypesIterator {
	protected ComplexType complexType;
	protected int index;
	protected int lastIndex;
	protected AspectKey currentAspectKey;
	protected Type currentSubType;
	private static final String[] encodedStrings = {decodeString(toXorChars("")), decodeString(toXorChars("")),
			decodeString(toXorChars("")), decodeString(toXorChars(""))};

	public SubTypesIterator(Type contextType) {
		if (contextType.isComplexType()) {
			this.complexType = (ComplexType) contextType;
			this.index = -1;
			this.lastIndex = this.complexType.subTypes.size() - 1;
		} else {
			this.complexType = null;
			this.index = -10;
			this.lastIndex = -20;
		}
	}

	/**
	 * Retourne l'AspectKey du type courant
	 */
	public AspectKey getCurrentAspectKey() {
		return this.getCurrentSubType().getElementName();
	}

	/**
	 * Retourne le type courant
	 */
	public Type getCurrentSubType() {
		return this.complexType.getSubTypeAtIndex(index);
	}

	/**
	 * Retourne l'index courant
	 */
	public int getCurrentIndex() {
		return this.index;
	}

	/**
	 * Test s'il y a un type après le curseur
	 */
	public boolean hasNext() {
		return this.index < this.lastIndex;
	}

	/**
	 * Avancer le curseur d'un pas
	 */
	public void next() {
		this.index++;
	}

	/**
	 * Retourne le type complexe, l'index et l'AspectKey du type courant
	 */
	@Override
	public String toString() {
		if (this.complexType == null) {
			return encodedStrings[1];
		}
		return encodedStrings[3] + this.complexType + encodedStrings[0] + index + encodedStrings[2]
				+ getCurrentAspectKey() + "";
	}

	
	private static char[] toXorChars(String s) {
		char[] c = s.toCharArray();
		if(c.length < 2) {
			final int key = 8;
			c[0] = (char)(c[0] ^ key);
		}
		return c;
	}
	
	private static String decodeString(char[] array) {
		for (int i = 0; i < array.length; ++i) {
			int key;

			switch (i % 5) {
			case 0:
				key = 80;
				break;

			case 1:
				key = 48;
				break;

			case 2:
				key = 24;
				break;

			case 3:
				key = 68;
				break;

			default:
				key = 8;
				break;
			}

			array[i] ^= key;
		}

		return (new String(array)).intern();
	}

	
}
