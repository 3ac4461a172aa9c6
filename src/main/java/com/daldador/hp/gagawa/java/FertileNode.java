/*
 * An element that holds child nodes in a public list, and writes itself as its opening tag, then
 * each child's written form in list order, then its closing tag. Every single-node append sets the
 * child's parent to this node before adding it, and returns this node so calls can be chained. The
 * list and array forms append one node at a time through the single-node form.
 */
package com.daldador.hp.gagawa.java;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the relocated gagawa library that holds children, with the ways to add and remove
 * them that the product's HTML writers call on any such node.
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
		// Only appending a node directly to itself is rejected, with an Error rather than an
		// exception.
		if (this == child)
			throw new Error("Cannot append a node to itself.");
		child.setParent(this);
		children.add(child);
		return this;
	}

	public FertileNode appendChild(final int index, final Node child)
	{
		if (this == child)
			throw new Error("Cannot append a node to itself.");
		child.setParent(this);
		// The index follows ArrayList.add, from 0 up to the current size.
		children.add(index, child);
		return this;
	}

	public FertileNode appendChild(final List<? extends Node> nodes)
	{
		for (final Node node : nodes)
			appendChild(node);
		return this;
	}

	public FertileNode appendChild(final Node[] nodes)
	{
		for (final Node node : nodes)
			appendChild(node);
		return this;
	}

	public FertileNode appendText(final String text)
	{
		return appendChild(new com.daldador.hp.gagawa.java.elements.Text(text));
	}

	public FertileNode removeChild(final Node child)
	{
		// Removes the first child equal to the argument; nothing changes when it is absent.
		children.remove(child);
		return this;
	}

	public FertileNode removeChildren()
	{
		children.clear();
		return this;
	}

	public ArrayList<Node> getChildren()
	{
		// The live list, not a copy.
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
