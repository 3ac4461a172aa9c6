/*
 * Named simple type whose meaning comes from its base type name. resolve follows that name to a
 * dictionary type or, when the dictionary has none, to a TypeReference, and keeps a resolve stack
 * to report loops. accept does nothing and containsSubType is false. Value comparison, formatting,
 * Java class lookup and sub-type lookup throw ShouldNotBeCalledException.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.HashSet;
import java.util.Set;

public final class SimpleTypeDefinition extends Type {
	protected SimpleTypeDefinition(TypeName name) {
		super(name);
	}

	@Override
	protected Type resolve(Schema schema, SchemaCompiler compiler, Set resolveStack) {
		// Reaching this type again while resolving its own base chain adds a loop error and
		// returns null.
		if (resolveStack.contains(this)) {
			compiler.addMessage(CompilationMessages.get_Schema_Type_Error_Loop(Severity.ERROR, this.toDisplayString(), this.toDisplayString()));
			return null;
		}

		// A copy, so the caller's stack stays unchanged for the resolutions that follow.
		HashSet nextStack = new HashSet();

		nextStack.addAll(resolveStack);
		nextStack.add(this);
		// With no base name, null is returned without any message.
		if (this.baseTypeName == null) {
			return null;
		}

		Type dictionaryType;
		try {
			dictionaryType = SchemaDictionnary.SINGLETON.createType(this.baseTypeName);
		} catch (UnsupportedTypeException e) {
			throw new ShouldNotBeThrownException(e);
		}

		// type de base absent du dictionnaire : résolution par référence
		Type resolvedType;
		if (dictionaryType != null) {
			resolvedType = dictionaryType.resolve(schema, compiler, nextStack);
		} else {
			resolvedType = (new TypeReference(this.baseTypeName)).resolve(schema, compiler, nextStack);
		}

		if (resolvedType == null) {
			return null;
		}

		// Returns the resolved base type, not this type, after applyResolvedType has used it.
		this.applyResolvedType(resolvedType, compiler);
		return resolvedType;
	}

	/**
	 * Visitors get no callback for this type.
	 */
	@Override
	public void accept(SchemaVisitor visitor) {
	}

	@Override
	public OFormat getCoreFormatFromPolicy(FormattingPolicy policy) {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	protected Class getJavaClass() {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	public SchemaTypeName getXsTypeName() {
		return this.getTypeName();
	}

	@Override
	protected boolean isSimple() {
		return true;
	}

	@Override
	public boolean isSimpleNamedType() {
		return true;
	}

	@Override
	protected boolean isValueEqual(Object o1, Object o2) {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	protected boolean isValueStrictlyLessThan(Object o1, Object o2) {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	public Type getSubType(AspectKey aspectKey) throws BasicAccessException {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	public boolean containsSubType(AspectKey aspectKey) {
		return false;
	}

	@Override
	public boolean isXSDefined() {
		return false;
	}
}
