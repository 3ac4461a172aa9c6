/*
 * Parses an XPath expression once into an expression tree and evaluates it against nodes through a
 * navigator. The namespace, function and variable contexts sit in a context support that is built
 * on first use. Each evaluation turns its argument into a Context, asks the tree for the resulting
 * list, and the value methods then convert the first result or the whole list. The class also
 * walks the tree to gather every location path, those inside predicates, filters and function
 * arguments included, either as written text or for a check that the navigator runs through
 * reflection.
 */
package com.daldador.org.jaxen;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.daldador.org.jaxen.expr.BinaryExpr;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FilterExpr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;
import com.daldador.org.jaxen.expr.LocationPath;
import com.daldador.org.jaxen.expr.PathExpr;
import com.daldador.org.jaxen.expr.Predicate;
import com.daldador.org.jaxen.expr.Predicated;
import com.daldador.org.jaxen.expr.Step;
import com.daldador.org.jaxen.expr.UnaryExpr;
import com.daldador.org.jaxen.expr.XPathExpr;
import com.daldador.org.jaxen.function.BooleanFunction;
import com.daldador.org.jaxen.function.NumberFunction;
import com.daldador.org.jaxen.function.StringFunction;
import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.daldador.org.jaxen.saxpath.XPathReader;
import com.daldador.org.jaxen.saxpath.helpers.XPathReaderFactory;
import com.daldador.org.jaxen.util.SingletonList;

/**
 * The base XPath of the relocated jaxen library, with the paths of an expression that the
 * product's schema compilation checks ({@link #getPaths(List)}).
 */
public class BaseXPath implements XPath, Serializable
{
	private static final long serialVersionUID = 1L;

	private final String exprText;
	private final XPathExpr xpath;
	private ContextSupport support;
	private Navigator navigator;

	/**
	 * Parsing happens here, so a malformed expression fails at construction. The reader's syntax
	 * exception becomes this package's XPathSyntaxException and any other SAXPathException a
	 * JaxenException. This constructor leaves the navigator null.
	 */
	protected BaseXPath(final String xpathExpr) throws JaxenException
	{
		try
		{
			final XPathReader reader = XPathReaderFactory.createReader();
			final JaxenHandler handler = new JaxenHandler();
			reader.setXPathHandler(handler);
			reader.parse(xpathExpr);
			this.xpath = handler.getXPathExpr();
		}
		catch (final com.daldador.org.jaxen.saxpath.XPathSyntaxException e)
		{
			throw new XPathSyntaxException(e);
		}
		catch (final SAXPathException e)
		{
			throw new JaxenException(e);
		}
		this.exprText = xpathExpr;
	}

	/**
	 * The navigator is set right after parsing, before anything can build the context support,
	 * which takes getNavigator() once.
	 */
	public BaseXPath(final String xpathExpr, final Navigator navigator) throws JaxenException
	{
		this(xpathExpr);
		this.navigator = navigator;
	}

	/**
	 * Adds to the list the path, as written, of each location path of the expression, those in
	 * predicates, filters and function arguments included.
	 */
	public void getPaths(final List paths)
	{
		// Example: "a[b]/c" is one location path with steps a[b] and c, so it adds "a/c" and then
		// "b".
		for (final Object path : getLocationPaths())
			paths.add(((LocationPath) path).getRawPath());
	}

	/**
	 * Has the navigator check each location path of the expression against the node, with the
	 * method <code>checkPath(Object, LocationPath)</code> that the product's navigators declare.
	 */
	public void checkPaths(final Object node) throws SAXPathException
	{
		try
		{
			// Looked up by its public signature on the navigator's runtime class. The checks stop
			// at the first path whose check throws.
			final Method checkPath = this.navigator.getClass().getMethod("checkPath", Object.class, LocationPath.class);
			for (final Object path : getLocationPaths())
				checkPath.invoke(this.navigator, node, path);
		}
		catch (final InvocationTargetException e)
		{
			// InvocationTargetException must be caught before ReflectiveOperationException, its
			// supertype. The exception thrown inside checkPath is unwrapped: SAXPathException and
			// runtime exceptions pass through unchanged, and any other cause is wrapped.
			if (e.getCause() instanceof SAXPathException)
				throw (SAXPathException) e.getCause();
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new JaxenException(e.getCause());
		}
		catch (final ReflectiveOperationException e)
		{
			// Reflection failures such as a navigator without checkPath, or an inaccessible
			// method.
			throw new JaxenException(e);
		}
	}

	private List getLocationPaths()
	{
		// Rebuilt from the tree on every call.
		final List paths = new ArrayList();
		addPaths(getRootExpr(), paths);
		return paths;
	}

	private static void addPaths(final Expr expr, final List paths)
	{
		// Only expression kinds that can contain paths are walked. Literals, numbers and variable
		// references add nothing, and so does a null part, since instanceof is false for null.
		if (expr instanceof LocationPath)
		{
			paths.add(expr);
			for (final Object step : ((LocationPath) expr).getSteps())
				addPredicatePaths((Step) step, paths);
		}
		else if (expr instanceof PathExpr)
		{
			// A filter followed by a location path, as in "$x/a"; the filter's paths come first.
			addPaths(((PathExpr) expr).getFilterExpr(), paths);
			addPaths(((PathExpr) expr).getLocationPath(), paths);
		}
		else if (expr instanceof BinaryExpr)
		{
			addPaths(((BinaryExpr) expr).getLHS(), paths);
			addPaths(((BinaryExpr) expr).getRHS(), paths);
		}
		else if (expr instanceof UnaryExpr)
			addPaths(((UnaryExpr) expr).getExpr(), paths);
		else if (expr instanceof FilterExpr)
		{
			addPaths(((FilterExpr) expr).getExpr(), paths);
			// The filtered expression is visited before the filter's own predicates.
			addPredicatePaths((FilterExpr) expr, paths);
		}
		else if (expr instanceof FunctionCallExpr)
			for (final Object parameter : ((FunctionCallExpr) expr).getParameters())
				addPaths((Expr) parameter, paths);
	}

	private static void addPredicatePaths(final Predicated predicated, final List paths)
	{
		for (final Object predicate : predicated.getPredicates())
			addPaths(((Predicate) predicate).getExpr(), paths);
	}

	public Object evaluate(final Object node) throws JaxenException
	{
		// A single string, number or boolean comes back unwrapped. Any other result, a single node
		// included, stays a list.
		final List answer = selectNodes(node);
		if (answer != null && answer.size() == 1)
		{
			final Object first = answer.get(0);
			if (first instanceof String || first instanceof Number || first instanceof Boolean)
				return first;
		}
		return answer;
	}

	public List selectNodes(final Object node) throws JaxenException
	{
		return selectNodesForContext(getContext(node));
	}

	public Object selectSingleNode(final Object node) throws JaxenException
	{
		final List results = selectNodes(node);
		// The first entry in the order asList returns them; null when there are none.
		return results.isEmpty() ? null : results.get(0);
	}

	public String valueOf(final Object node) throws JaxenException
	{
		return stringValueOf(node);
	}

	public String stringValueOf(final Object node) throws JaxenException
	{
		final Context context = getContext(node);
		final Object result = selectSingleNodeForContext(context);
		// An empty selection gives the empty string without calling StringFunction.
		return result == null ? "" : StringFunction.evaluate(result, context.getNavigator());
	}

	public boolean booleanValueOf(final Object node) throws JaxenException
	{
		final Context context = getContext(node);
		final List result = selectNodesForContext(context);
		// The whole list is converted, so a non-empty node set is true and a null list is false.
		return result != null && BooleanFunction.evaluate(result, context.getNavigator()).booleanValue();
	}

	public Number numberValueOf(final Object node) throws JaxenException
	{
		final Context context = getContext(node);
		// Only the first result is converted, so "a" matching several nodes yields the number of
		// the first.
		return NumberFunction.evaluate(selectSingleNodeForContext(context), context.getNavigator());
	}

	public void addNamespace(final String prefix, final String uri) throws JaxenException
	{
		// This builds the context support if needed. It then works only while the namespace
		// context is a SimpleNamespaceContext, as createNamespaceContext makes by default.
		final NamespaceContext nsContext = getNamespaceContext();
		if (!(nsContext instanceof SimpleNamespaceContext))
			throw new JaxenException("Operation not permitted while using a non-simple namespace context.");
		((SimpleNamespaceContext) nsContext).addNamespace(prefix, uri);
	}

	public void setNamespaceContext(final NamespaceContext namespaceContext)
	{
		// The setters build the default support first, then replace one of its parts.
		getContextSupport().setNamespaceContext(namespaceContext);
	}

	public void setFunctionContext(final FunctionContext functionContext)
	{
		getContextSupport().setFunctionContext(functionContext);
	}

	public void setVariableContext(final VariableContext variableContext)
	{
		getContextSupport().setVariableContext(variableContext);
	}

	public NamespaceContext getNamespaceContext()
	{
		return getContextSupport().getNamespaceContext();
	}

	public FunctionContext getFunctionContext()
	{
		return getContextSupport().getFunctionContext();
	}

	public VariableContext getVariableContext()
	{
		return getContextSupport().getVariableContext();
	}

	public Expr getRootExpr()
	{
		return xpath.getRootExpr();
	}

	public String toString()
	{
		return exprText;
	}

	public String debug()
	{
		return xpath.toString();
	}

	protected Context getContext(final Object node)
	{
		// A Context passes through with its own support rather than this one's. A List becomes the
		// node set as is, and any other object a one-node set.
		if (node instanceof Context)
			return (Context) node;
		final Context fullContext = new Context(getContextSupport());
		fullContext.setNodeSet(node instanceof List ? (List) node : new SingletonList(node));
		return fullContext;
	}

	protected ContextSupport getContextSupport()
	{
		// Built once from the create methods and the navigator, so overriding those methods
		// changes what the first call builds.
		if (support == null)
			support = new ContextSupport(createNamespaceContext(), createFunctionContext(), createVariableContext(), getNavigator());
		return support;
	}

	public Navigator getNavigator()
	{
		return navigator;
	}

	protected FunctionContext createFunctionContext()
	{
		return XPathFunctionContext.getInstance();
	}

	protected NamespaceContext createNamespaceContext()
	{
		return new SimpleNamespaceContext();
	}

	protected VariableContext createVariableContext()
	{
		return new SimpleVariableContext();
	}

	protected List selectNodesForContext(final Context context) throws JaxenException
	{
		// Every evaluation method reaches the tree through this call.
		return xpath.asList(context);
	}

	protected Object selectSingleNodeForContext(final Context context) throws JaxenException
	{
		// The same first-or-null rule as selectSingleNode, applied to a ready Context.
		final List results = selectNodesForContext(context);
		return results.isEmpty() ? null : results.get(0);
	}
}
