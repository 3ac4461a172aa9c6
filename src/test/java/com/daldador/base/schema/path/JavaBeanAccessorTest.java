/*
 * Checks accessors built on reflected bean methods. Writers call a setter, one accessor for
 * objects and one for primitives, and a reader calls a getter and returns its result as an object.
 * An indexed reader takes a list item through a getter, either strictly or returning null when the
 * item or the bean is missing.
 */
package com.daldador.base.schema.path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Reading and writing the value at a path of a Java bean, through its getters and setters. */
class JavaBeanAccessorTest
{
	/**
	 * Tags start as a mutable list of two items, a and b, which the indexed reads rely on.
	 */
	public static final class Bean
	{
		private String name;
		private int rank;
		private List<String> tags = new ArrayList<>(List.of("a", "b"));

		public String getName() { return this.name; }
		public void setName(String name) { this.name = name; }
		public int getRank() { return this.rank; }
		public void setRank(int rank) { this.rank = rank; }
		public List<String> getTags() { return this.tags; }
	}

	@Test
	void valueWrittenAtAPathIsReadBack() throws Exception
	{
		Bean bean = new Bean();
		new JavaBeanWriteObjectAccessor(Bean.class.getMethod("setName", String.class)).executeWrite("Paris", bean);
		new JavaBeanWritePrimitiveAccessor(Bean.class.getMethod("setRank", int.class), 0).executeWrite(7, bean);
		assertEquals("Paris", new JavaBeanReadAccessor(Bean.class.getMethod("getName")).executeRead(bean));
		// getRank returns int, and the read comes back boxed as Integer 7, which assertEquals
		// compares with 7.
		assertEquals(7, new JavaBeanReadAccessor(Bean.class.getMethod("getRank")).executeRead(bean));
	}

	@Test
	void itemOfAListIsReadByIndexStrictlyOrTolerantly() throws Exception
	{
		JavaBeanReadAccessor tags = new JavaBeanReadAccessor(Bean.class.getMethod("getTags"));
		JavaBeanReadWithIndexAccessor item = new JavaBeanReadWithIndexAccessor(tags);
		Bean bean = new Bean();
		assertEquals("b", item.executeReadWithIndex(bean, 1));
		// Index 2 is one past the end of the two tags; the tolerant read gives null where the
		// strict read below throws.
		assertNull(item.executeTolerantReadWithIndex(bean, 2));
		// A null bean also gives null, for the indexed read and the plain one alike.
		assertNull(item.executeTolerantReadWithIndex(null, 0));
		assertNull(tags.executeTolerantRead(null));
		assertThrows(IndexOutOfBoundsException.class, () -> item.executeReadWithIndex(bean, 2));
	}
}
