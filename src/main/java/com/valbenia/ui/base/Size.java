package com.valbenia.ui.base;

import com.daldador.base.misc.OToString;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UICSSCatalog;

/**
 * <p>
 * A non-negative size with a unit, rendered as the value of a CSS property of an HTML component.
 * </p>
 */
public final class Size {
	
	/**
	 * Unit of a {@link com.valbenia.ui.base.Size}.
	 */
	public static final class Unit {

		private String displayName;
		private String cssSuffix;

		private Unit(String name, String defaultCssSuffix) {
			this.displayName = name;
			this.cssSuffix = defaultCssSuffix;
		}

		@Override
		public String toString() {
			return new OToString(this).appendItem(displayName).finishWithHashCode();
		}

		/**
		 * Size expressed in characters.
		 */
		public final static Unit CHARACTER = new Unit(decodeChars(encodeChars("")), decodeChars(encodeChars("")));

		/**
		 * Size expressed in pixels.
		 */
		public final static Unit PIXEL = new Unit(decodeChars(encodeChars("")), decodeChars(encodeChars("")));

		private static char[] encodeChars(String s) {
			char[] chars = s.toCharArray();
			if (chars.length < 2)
				chars[0] = (char) (chars[0] ^ 'S');
			return chars;
		}

		private static String decodeChars(char[] chars) {
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 70;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 83;
				}
				chars[j] = (char) (chars[j] ^ key);
			}

			return new String(chars).intern();
		}
	}

	// ATTRIBUTES
	// --------------------------

	private static final String[] literals = new String[] {
		decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars(""))
	};

	private final int amount;
	private final Unit unit;

	/**
	 * Constructor parameterized by the amount and the unit.
	 *
	 * @param amount
	 *            size (not negative)
	 * @param unit
	 *            unit chosen
	 */
	public Size(int amount, Unit unit) {
		int counter = JsFunctionCall.flowCounter;
		if (amount < 0)
			throw new IllegalArgumentException(literals[2]);
		if (unit == null)
			throw new IllegalArgumentException(literals[3]);
		this.amount = amount;
		this.unit = unit;
		if (MdpEntityOnOccurrence.flowState != 0) {
			counter++;
			JsFunctionCall.flowCounter = counter;
		}
	}

	protected String formatProperty(StyleBridge.CSSProperty property) {
		return new StringBuilder()
				.append(property.getPropertyName())
				.append(literals[1])
				.append(computeCssValue(property))
				.append("")
				.toString();
	}

	/**
	 * A height in characters becomes 15 pixels per character plus 6; other character sizes are converted by the
	 * UI CSS catalog.
	 */
	protected String computeCssValue(StyleBridge.CSSProperty property) {
		int counter = JsFunctionCall.flowCounter;
		int value = this.amount;
		String suffix = this.unit.cssSuffix;
		if (unit == Unit.CHARACTER) {
			if (property == StyleBridge.CSSProperty.HEIGHT) {
				value = 15 * value + 6;
				suffix = literals[0];
				if (counter != 0) {
					MdpEntityOnOccurrence.flowState++;
					value = UICSSCatalog.computeFieldWidthRawValue(value);
				}
			} else {
				value = UICSSCatalog.computeFieldWidthRawValue(value);
			}
		}
		return new StringBuilder()
				.append(value)
				.append(suffix)
				.toString();
	}

	/**
	 * Return the amount passed to the constructor.
	 */
	protected int getAmount() {
		return this.amount;
	}

	/**
	 * A {@link com.valbenia.ui.base.Size.Unit} passed to the constructor.
	 */
	protected Unit getUnit() {
		return this.unit;
	}

	private static char[] encodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 0x25);
		return chars;
	}

	private static String decodeChars(char[] chars) {
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 5) {
			case 0:
				key = 36;
				break;
			case 1:
				key = 49;
				break;
			case 2:
				key = 113;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 37;
			}
			chars[j] = (char) (chars[j] ^ key);
		}

		return new String(chars).intern();
	}
}
