package com.valbenia.ui.perspective;

/**
 * The icon of a menu item: a CSS class or the URL of an image.
 */
public final class PpvIcon
{
	/**
	 * The types of icons.
	 */
	public enum Type
	{
		css, url
	}

	/**
	 * Never null: create returns null instead of building an icon with a missing part.
	 */
	private final Type type;
	private final String reference;

	private PpvIcon(Type type, String reference)
	{
		this.type = type;
		this.reference = reference;
	}

	/**
	 * Creates the icon of the given type and reference, <code>null</code> if either is not defined.
	 */
	static PpvIcon create(String type, String reference)
	{
		// An unknown type string throws IllegalArgumentException from toIconType. Only a null type
		// or a null reference gives null.
		Type iconType = MenuItemRules.toIconType(type);
		if (iconType == null || reference == null)
			return null;
		return new PpvIcon(iconType, reference);
	}

	public Type getType()
	{
		return this.type;
	}

	/**
	 * Returns the CSS class or the URL of the icon.
	 */
	public String getReference()
	{
		return this.reference;
	}
}
