package com.daldador.org.jaxen.expr;

import java.util.Iterator;
import java.util.List;

import com.daldador.org.jaxen.saxpath.Axis;

/**
 * A location path of the relocated jaxen library, with the path as it is written, which the
 * product's XPath analysis reads.
 */
public interface LocationPath extends Expr
{
	void addStep(Step step);

	List getSteps();

	boolean isAbsolute();

	/**
	 * Returns the path in its abbreviated form, as a path of the schema: child steps by their
	 * name, attribute steps with '@', self and parent node steps as '.' and '..'; the paths in
	 * the predicates of its steps stand apart ({@link com.daldador.org.jaxen.BaseXPath#getPaths}).
	 */
	default String getRawPath()
	{
		// An absolute path starts with '/': "/a/@b" for child a, then attribute b.
		final StringBuilder path = new StringBuilder(isAbsolute() ? "/" : "");
		for (final Iterator it = getSteps().iterator(); it.hasNext();)
		{
			final Step step = (Step) it.next();
			// Other axes keep their full form, such as "ancestor::x".
			final int axis = step.getAxis();
			if (step instanceof NameStep)
			{
				final NameStep nameStep = (NameStep) step;
				final String prefix = nameStep.getPrefix();
				final String name = (prefix == null || prefix.length() == 0 ? "" : prefix + ':')
					+ nameStep.getLocalName();
				// Predicates of a name step are not written: "a[b]" gives "a".
				if (axis == Axis.CHILD)
					path.append(name);
				else if (axis == Axis.ATTRIBUTE)
					path.append('@').append(name);
				else
					path.append(Axis.lookup(axis)).append("::").append(name);
			}
			else if (step instanceof AllNodeStep && axis == Axis.SELF)
				path.append('.');
			else if (step instanceof AllNodeStep && axis == Axis.PARENT)
				path.append("..");
			else
				path.append(step.getText());
			// Steps are joined by '/', none after the last.
			if (it.hasNext())
				path.append('/');
		}
		return path.toString();
	}
}
