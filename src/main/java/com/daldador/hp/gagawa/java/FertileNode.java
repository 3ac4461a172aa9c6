package com.daldador.hp.gagawa.java;

import java.util.ArrayList;

/**
 * A node of the relocated gagawa library that holds children, with the appendChild that the
 * product's HTML writers call on any such node.
 */
public class FertileNode extends Node
{
	public ArrayList<Node> children = new ArrayList<Node>();

	protected FertileNode(final String tag)
	{
		super(tag);
	}

	public FertileNode appendChild(final Node child)
	{
		if (this == child)
			throw new Error("Cannot append a node to itself.");
		child.setParent(this);
		children.add(child);
		return this;
	}

	public ArrayList<Node> getChildren()
	{
		return children;
	}

	public Node getChild(final int index)
	{
		return children.get(index);
	}

	@Override
	public String write()
	{
		final StringBuilder text = new StringBuilder(writeOpen());
		for (final Node child : children)
			text.append(child.write());
		return text.append(writeClose()).toString();
	}
}
