package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.path.XPathPredicate;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

public abstract class ICfContent extends ValueContextInternal
{

	protected ICfContent()
	{
		super();
	}

	public final AdaptationHome getHome()
	{
		return this.getCfHome().getAdaptationHome();
	}

	public abstract CfHome getCfHome();

	/**
	 * The current node of an {@link ICfContent} is always the root.
	 * 
	 * @return the root path (not null)
	 */
	@Override
	protected final Path getCurrentPath()
	{
		return Path.ROOT;
	}

	/**
	 * The current node does not need to be set for {@link ICfContent} (the root node is always used)<br>
	 * 
	 * @param node
	 *             The current node
	 */
	@Override
	protected final void setCurrentNode(TNode node)
	{
		; // NO OP
	}

	/**
	 * Returns the root schema node of this content.
	 * 
	 * @return the SchemaNode instance
	 */
	public final SchemaNode getNode()
	{
		return this.getTNodeOrNull();
	}

	/**
	 * Returns the schema node at the given path.
	 * 
	 * @return the SchemaNode instance
	 */
	public final SchemaNode getNode(Path path) throws PathAccessException
	{
		return this.getTNode(path);
	}

	public final Object getValue() throws PathAccessException
	{
		throw new UnsupportedOperationException(ICfContent.messages[2]);
	}

	// Returns the content holding the node: this one, or the instance for a non-occurrence node of an occurrence
	private ICfContent resolveContentForNode(TNode node) throws PathAccessException
	{
		if (this.isOccurrence())
		{
			if (node.isTableOccurrenceNode()) // OCCURRENCE
			{
				return this;
			}
			else
			{
				return this.getInstance();
			}
		}
		else if (!node.isTableOccurrenceNode()) // INSTANCE
		{
			return this;
		}
		else
		{
			throw new IllegalArgumentException(ICfContent.messages[1] + node.toStringId() + ICfContent.messages[0]);
		}
	}

	/**
	 * Returns the value of a terminal node, read from this content or from its containing instance.
	 * 
	 * @see #getTNode()
	 */
	@Override
	public final Object getValueForTerminalNodeInThisOrContainerContent(TNode node) throws PathAccessException
	{
		final TNode terminalNode = node;
		ICfContent content = this.resolveContentForNode(node);

		return content.getValueForTerminalNode(terminalNode);
	}

	protected abstract Object getValueToSetForTerminalNode(boolean atCurrentLevel, TNode terminalNode);

	public final Object getValue(Path p)
	{
		final TNode terminalNode = this.getTNode(p); // Will raise an exception if incorrect
		ICfContent content = this.resolveContentForNode(terminalNode);

		final Object v;
		if (terminalNode.isTerminalValue()) // main
		{
			v = content.getValueForTerminalNode(terminalNode);
		}
		else
		{
			final TNode terminalValueNode = terminalNode.getTerminalValueNode();
			final Path terminalValuePath = terminalNode.getPathInAdaptation();
			int from = terminalValueNode.getPathInAdaptation().getSize();
			int to = terminalValuePath.getSize();
			v = _PathServices.executeRead(terminalNode.getPathInAdaptation(), content.getValueForTerminalNode(terminalValueNode), terminalValueNode, from, to - 1);
		}
		return v;
	}

	public final Object getOwnValue(Path p)
	{
		final TNode terminalNode = this.getTNode(p); // Will raise an exception if incorrect
		return this.resolveContentForNode(terminalNode).getOwnValueForTerminalNode(terminalNode);
	}

	/**
	 * Get the value of a terminal node in the content
	 */
	public final Object getValueForTerminalNode(TNode systemTerminalNode)
	{
		return this.getValueForTerminalNode(false, systemTerminalNode);
	}

	public final Object getOwnValueForTerminalNode(TNode systemTerminalNode)
	{
		return this.getOwnValueForTerminalNode(false, systemTerminalNode);
	}

	public abstract Object getOwnValueForTerminalNode(boolean checkOccurrence, TNode systemTerminalNode);

	public abstract Object getInheritedValueForTerminalNode(boolean checkOccurrence, TNode systemTerminalNode);

	public abstract TNodeRoot getTNodeOrNull();

	public final TNodeRoot getTNode() throws UnavailableContentError
	{
		if (this.hasSevereError())
		{
			throw this.getUnavailableContentErrorException();
		}
		return this.getTNodeOrNull();
	}

	/**
	 * @return true if this content has a severe error
	 */
	public abstract boolean hasSevereError();

	/**
	 * @return the {@link ValidationResult} of the schema errors, or else of the errors due to interinstance links
	 * 
	 * @see Schema#getErrorsBecauseOfInterInstanceLinks(AdaptationHome)
	 */
	public final ValidationResult getSevereErrorReport()
	{
		Schema actualSchema = this.getSchema();
		if (actualSchema.hasErrors())
		{
			return actualSchema.getSchemaCompiler().getResult();
		}
		return actualSchema.getErrorsBecauseOfInterInstanceLinks(this.getHome());
	}

	public UnavailableContentError getUnavailableContentErrorException()
	{
		ValidationResult severeErrorReport = this.getSevereErrorReport();
		return UnavailableContentErrorBridge.createUnavailableContentError(this.getAdaptationInstance().getAdaptationName(), this.getHome(), this.getSchema()
				.getSchemaName(), severeErrorReport);
	}

	@Override
	public final TNode getTNode(Path rootRelativePath) throws UnavailableContentError, PathAccessException
	{
		return this.getTNode().getTNode(rootRelativePath, false, true);
	}

	@Override
	public final TNode getTNodeOrNull(Path rootRelativePath) throws UnavailableContentError, PathAccessException
	{
		return this.getTNode().getTNode(rootRelativePath, true, true);
	}

	public abstract boolean isOccurrence();

	public final boolean isInstance()
	{
		return !this.isOccurrence();
	}

	public abstract String toStringId();

	// Returns the root path format if this content has no table
	public final String toXPathExpressionAsString()
	{
		final TableImpl t = this.getTableImpl();
		return t == null ? Path.ROOT.format() : t.toXPathExpression(this);
	}

	// Returns null if this content has no table
	public final String toXPathPredicateString()
	{
		final TableImpl t = this.getTableImpl();
		return t == null ? null : t.getPrimaryKeySpec().buildPredicate(this);
	}

	public final XPathPredicate toXPathPredicate()
	{
		return new XPathPredicate(this.toXPathPredicateString());
	}

	public abstract TableImpl getTableImpl();

	protected abstract void applyChange(CfnChangeUnit changeUnit);

	public abstract CfContentType getContentType();

	public abstract CfInstance getInstance();

	private static final String messages[] = { ICfContent.unmask(ICfContent.toMaskedChars("")), ICfContent.unmask(ICfContent.toMaskedChars("")), ICfContent.unmask(ICfContent.toMaskedChars("")) };

	private static char[] toMaskedChars(String from)
	{
		char to[] = from.toCharArray();
		if (to.length < 2)
		{
			to[0] = (char) (to[0] ^ 120);
		}
		return to;
	}

	// XOR with a key cycling over five values
	private static String unmask(char[] from)
	{
		for (int i = 0; i < from.length; i++)
		{
			from[i] = (char) (from[i] ^ (i % 5 == 0 ? 92 : (i % 5 == 1 ? 26 : (i % 5 == 2 ? 87 : (i % 5 == 3 ? 50 : 120)))));
		}
		return new String(from).intern();
	}

}
