/*
 * Navigation-tree node that wraps an internal data model entity (DmpEntity). Type queries such as
 * table, complex, simple, foreign key or selection node are passed to the wrapped entity. Identity
 * checks compare the entity's underlying record. The entity and the editable flag are fixed at
 * construction, and the CSS choice is left to subclasses. toElement and toNamedType cast this node
 * only after checking the entity kind, and sortChildren reorders the inherited children list while
 * holding its lock.
 */
package com.valbenia.dma.navigation;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DataModelEntity;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.schema.SchemaTypeName;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class DntEntityInternal
extends DntAbstractEntity
{
	/**
	 * The wrapped entity; never null, since the constructor rejects null.
	 */
	private final DmpEntity entity;
	private final boolean isEditable;
	/**
	 * Exception messages: index 2 for a null entity in the constructor, 0 for toElement and 1 for
	 * toNamedType.
	 */
	private static String[] messages = {decodeString(toCharsForDecode("")), decodeString(toCharsForDecode("")), decodeString(toCharsForDecode(""))};

	protected DntEntityInternal(
		final DmpEntity entity,
		final DntNode parent,
		final boolean isEditable,
		final String specificCSS)
	{
		super(parent, specificCSS);
		if (entity == null)
			throw new IllegalArgumentException(messages[2]);
		this.entity = entity;
		this.isEditable = isEditable;
	}

	@Override
	public final String toString()
	{ return(this.entity.toString()); }

	@Override
	public final boolean isEntity() { return(true); }

	@Override
	public final boolean isNamedType() { return(this.entity.isType()); }

	@Override
	public final boolean isElement() { return(this.entity.isElement()); }

	@Override
	public final boolean isAssociationNode() { return(this.entity.isAssociationNode()); }

	public final DmpEntity getEntity() { return(this.entity); }

	public abstract String getCSS(final UIBuilder serviceContext);

	public final boolean isEditable() { return(this.isEditable); }

	public final Adaptation getRecord()
	{ return(this.getEntity().getRecord()); }

	/**
	 * The isElement check turns a call on a non-element node into an IllegalStateException; the
	 * cast still requires this object to be a DntElementInternal.
	 */
	public final DntElementInternal toElement()
	{
		if (!this.isElement())
			throw new IllegalStateException(messages[0]);
		return((DntElementInternal)this);
	}

	public final DntNamedTypeInternal toNamedType()
	{
		if (!this.isNamedType())
			throw new IllegalStateException(messages[1]);
		else
			return((DntNamedTypeInternal)this);
	}

	/**
	 * Distinct node objects for one record count as the same entity, because records are compared
	 * with equals; otherEntity must not be null.
	 */
	public final boolean isSameEntity(final DntEntityInternal otherEntity)
	{ return(this.entity.getRecord().equals(otherEntity.getRecord())); }

	/**
	 * Sorts the children by their element order, ascending; for example, orders 3, 1, 2 become 1,
	 * 2, 3. Every child must be a DntElementInternal whose element is a DmpElement, or the
	 * comparator throws ClassCastException.
	 */
	public final void sortChildren()
	{
		// The lock on the children list stops other synchronized users of it from seeing it half
		// sorted.
		synchronized (this.children)
		{
			Collections.sort(this.children,
				new Comparator()
				{
					@Override
					public int compare(final Object o1, final Object o2)
					{
						final DntElementInternal node1 = (DntElementInternal)o1;
						final DntElementInternal node2 = (DntElementInternal)o2;
						final DmpElement child1 = (DmpElement)node1.getElement();
						final DmpElement child2 = (DmpElement)node2.getElement();
						return(child1.getOrder() - child2.getOrder());
					}
				});
		}
	}

	@Override
	public final boolean isInternal()
	{ return(true); }

	@Override
	public final boolean isTable()
	{ return(this.entity.isTable()); }

	@Override
	public final boolean isComplex()
	{ return(this.entity.isComplex()); }

	@Override
	public final DmpModel getModel()
	{ return(this.entity.getDataModel()); }

	@Override
	public final DataModelEntity getDataModelEntity()
	{ return(this.entity); }

	@Override
	public boolean isExternal()
	{ return(false); }

	/**
	 * Null and external entities never match; for internal nodes, the record comparison in
	 * isSameEntity decides.
	 */
	@Override
	public final boolean isSameAs(final DntEntity otherEntity)
	{
		if (otherEntity == null)
			return(false);
		else if (!otherEntity.isInternal())
			return(false);
		else
			return(this.isSameEntity((DntEntityInternal)otherEntity));
	}

	/**
	 * True for a non-empty xs enumeration list, a constraint enumeration path or a constraint
	 * enumeration. An empty xs list alone counts as no enumeration, and the local flag only
	 * supplies the false result.
	 */
	@Override
	public final boolean hasEnumeration()
	{
		boolean hasEnumeration = false;

		final DmpEntity entity = this.getEntity();

	    final List xsEnumeration = entity.getXsEnumeration();

		// manage xs enumeration
		if ((xsEnumeration != null) && !xsEnumeration.isEmpty())
			return(true);
		// manage constraint enumeration
		else if (entity.getConstraintEnumerationPath() != null)
			return(true);
		else if (entity.getConstraintEnumeration() != null)
			return(true);

		return(hasEnumeration);
	}

	@Override
	public final SchemaTypeName getSchemaTypeName() { return(this.getEntity().getSchemaTypeName()); }

	/**
	 * True when a constraint nomenclature object exists or the nomenclature path is non-empty; an
	 * empty path string counts as absent.
	 */
	@Override
	public final boolean hasNomenclature()
	{
		boolean hasNomenclature = false;
		final DmpEntity entity = this.getEntity();

		// manage nomenclature
	    final Object constraintNomenclature = entity.getConstraintNomenclature();
	    if (constraintNomenclature != null)
	    	return(true);
	    else if (!StringUtils.isEmpty(entity.getConstraintNomenclaturePath()))
	    	return(true);

		return(hasNomenclature);
	}

	@Override
	public final boolean isForeignKey()
	{ return(this.getEntity().getInheritedTableRefBean() != null); }

	@Override
	public final boolean isOfType(final SchemaTypeName schemaTypeName)
	{ return(this.getEntity().isOfType(schemaTypeName)); }

	@Override
	public final boolean isCompatibleWith(final DataModelEntity entity)
	{ return(this.getEntity().isCompatibleWith(entity)); }

	@Override
	public final boolean isSelectionNode()
	{ return(this.getEntity().getInheritedOsdSelect() != null); }

	@Override
	public final boolean isSimple() { return(this.getEntity().isSimple()); }

	private static char[] toCharsForDecode(String strToDecode) {char[] chars = strToDecode.toCharArray(); if (chars.length < 2) { chars[0] ^= 33; } return(chars); }
	private static String decodeString(char[] encryptedChars) { for (int index = 0, length = encryptedChars.length; index < length; index++) { final char c = encryptedChars[index]; switch (index % 5) { case 0: encryptedChars[index] = (char)(c ^ 92); break; case 1: encryptedChars[index] = (char)(c ^ 118); break; case 2: encryptedChars[index] = (char)(c ^ 105); break; case 3: encryptedChars[index] = (char)(c ^ 77); break; default: encryptedChars[index] = (char)(c ^ 33); } } return(new String(encryptedChars).intern()); }
}
