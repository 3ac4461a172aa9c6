/*
 * Checks equalsJBSJavaBeanSpec and copy on specs built by component from a class name and
 * parameters. Equality holds both ways for the same class with the same parameters in any order,
 * and fails on another class, value, parameter count, locale, library flag or nested component. A
 * copy must equal the original yet share no parameter, nested spec or output parameter with it,
 * and getJBSPropertiesBean returns the parameters of a name in declaration order.
 */
package com.valbenia.schema.extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Java components of a data model (rules, filters, labels) as the model editor compares and
 * copies them: a component declared twice is the same class with the same parameters.
 */
class JBSJavaBeanSpecTest
{
	private static JBSPropertyBean param(String name, String value)
	{
		return new JBSPropertyBean(name, value);
	}

	private static JBSJavaBeanSpec component(String osdClass, JBSPropertyBean... params)
	{
		final JBSJavaBeanSpec spec = new JBSJavaBeanSpec();
		spec.setOsdClass(osdClass);
		// The parameters go into a new ArrayList, so the spec holds a modifiable list rather than
		// the fixed-size view of Arrays.asList.
		spec.setParam(new ArrayList(Arrays.asList(params)));
		return spec;
	}

	@Test
	void theSameClassWithTheSameParametersInAnyOrderIsTheSameComponent()
	{
		final JBSJavaBeanSpec declared = component("com.example.Rule", param("min", "1"), param("max", "9"));
		// The same two parameters, reversed, so equality must not depend on their order.
		final JBSJavaBeanSpec again = component("com.example.Rule", param("max", "9"), param("min", "1"));
		assertTrue(declared.equalsJBSJavaBeanSpec(again));
		assertTrue(again.equalsJBSJavaBeanSpec(declared));
	}

	@Test
	void anotherClassValueParameterCountLocaleLibraryOrNestedComponentMakesAnotherComponent()
	{
		final JBSJavaBeanSpec declared = component("com.example.Rule", param("min", "1"));
		assertFalse(declared.equalsJBSJavaBeanSpec(component("com.example.Other", param("min", "1"))));
		assertFalse(declared.equalsJBSJavaBeanSpec(component("com.example.Rule", param("min", "2"))));
		assertFalse(declared.equalsJBSJavaBeanSpec(component("com.example.Rule", param("min", "1"), param("max", "9"))));
		assertFalse(declared.equalsJBSJavaBeanSpec(component("com.example.Rule")));
		// Compared from the side without parameters as well, so a missing parameter counts
		// whichever side lacks it.
		assertFalse(component("com.example.Rule").equalsJBSJavaBeanSpec(declared));

		final JBSPropertyBean localized = param("min", "1");
		localized.setLocale(Locale.FRENCH);
		// Same name and value but a French locale makes another parameter.
		assertFalse(declared.equalsJBSJavaBeanSpec(component("com.example.Rule", localized)));

		final JBSJavaBeanSpec inLibrary = component("com.example.Rule", param("min", "1"));
		inLibrary.setLibrary(Boolean.TRUE);
		assertFalse(declared.equalsJBSJavaBeanSpec(inLibrary));
		// One side has the library flag TRUE and the other leaves it unset, checked both ways.
		assertFalse(inLibrary.equalsJBSJavaBeanSpec(declared));

		final JBSPropertyBean withNested = param("min", "1");
		withNested.setSpec(component("com.example.Nested", param("x", "a")));
		final JBSPropertyBean withOtherNested = param("min", "1");
		withOtherNested.setSpec(component("com.example.Nested", param("x", "b")));
		// The outer specs differ only in the nested component's x value, so the comparison must go
		// down into nested specs.
		assertFalse(component("com.example.Rule", withNested).equalsJBSJavaBeanSpec(component("com.example.Rule", withOtherNested)));
	}

	@Test
	void aCopyIsTheSameComponentButChangingItLeavesTheOriginal()
	{
		final JBSPropertyBean withNested = param("min", "1");
		withNested.setSpec(component("com.example.Nested", param("x", "a")));
		final JBSJavaBeanSpec original = component("com.example.Rule", withNested);
		original.setOutputMappingParam(new ArrayList(Arrays.asList(param("out", "o"))));

		final JBSJavaBeanSpec copy = original.copy();
		// A fresh copy compares equal before anything is changed.
		assertTrue(copy.equalsJBSJavaBeanSpec(original));

		((JBSPropertyBean) copy.getParam().get(0)).setParamValue("2");
		((JBSPropertyBean) ((JBSPropertyBean) copy.getParam().get(0)).getSpec().getParam().get(0)).setParamValue("b");
		((JBSPropertyBean) copy.getOutputMappingParam().get(0)).setParamValue("p");
		// The copy was changed at its top parameter, inside its nested spec and in its output
		// mapping; the original keeps all three values, so the copy duplicates each level.
		assertEquals("1", ((JBSPropertyBean) original.getParam().get(0)).getParamValue());
		assertEquals("a", ((JBSPropertyBean) withNested.getSpec().getParam().get(0)).getParamValue());
		assertEquals("o", ((JBSPropertyBean) original.getOutputMappingParam().get(0)).getParamValue());
		assertFalse(copy.equalsJBSJavaBeanSpec(original));
	}

	@Test
	void theParametersOfANameAreFoundAmongTheOthers()
	{
		// Two label parameters around one min: the lookup keeps both, in declaration order, and
		// skips min.
		final JBSJavaBeanSpec spec = component("com.example.Rule", param("label", "a"), param("min", "1"), param("label", "b"));
		assertEquals(2, spec.getJBSPropertiesBean("label").size());
		assertEquals("b", ((JBSPropertyBean) spec.getJBSPropertiesBean("label").get(1)).getParamValue());
		assertTrue(spec.getJBSPropertiesBean("max").isEmpty());
		// A spec whose parameters were never set still answers with an empty list.
		assertTrue(new JBSJavaBeanSpec().getJBSPropertiesBean("label").isEmpty());
	}
}
