/*
 * Walks a resolved schema type tree as a visitor and writes a Java class of Path constants, plus
 * Step constants in indexed mode, through JavaClassGenerator. For each XsbRootSpec,
 * addRootSpecLines resets the per-spec state and visits the type at the root path. It then lays
 * out the collected step and body lines after a header that holds the root path, the optional
 * prefix and two counts. The current rootSpec is shared state: relative blocks swap it and restore
 * it in finally blocks. pathVariableNames lets a child's expression reuse its parent's constant,
 * which works because a complex type is collected before its subtypes are visited.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.binding.XsbRootSpec;
import com.daldador.boot.VM;
import com.daldador.tools.JavaClassGenerator;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Visiteur de schéma qui génère une classe Java constituée de constantes statiques de type {@link Path}. <br>
 * Il est possible :<br>
 * - De générer la classe à partir d'un Path particulier, avec un préfixe ajouté à toutes les variables, ou en utilisant ce Path
 * comme Path relatif. <br>
 * - De générer des constantes de {@link Step} à partir d'une certaine profondeur.
 */
public final class SchemaVisitorPathConstantsGenerator extends SchemaVisitor {
	private final SchemaName schemaName;
	private final boolean indexed;
	private final int minDepth;
	/**
	 * Generated lines for the current root spec, cleared per spec. Its size is written into the
	 * header, so blank lines and block lines count too.
	 */
	private final List bodyLines;
	/**
	 * Step constant lines for the current root spec, written before the body only in indexed mode.
	 */
	private final List stepConstantLines;
	/**
	 * Last steps that already have a constant. It is not cleared in addRootSpecLines, so a step
	 * gets at most one constant per generator instance, even across several root specs.
	 */
	private final Set registeredSteps;
	/**
	 * Number of simple types visited for the current root spec, written into its header.
	 */
	private int simpleTypeCount;
	/**
	 * Variable name emitted for each schema path, read back by appendPathExpression to build a
	 * child's expression from its parent's constant.
	 */
	private final Map pathVariableNames;
	private final Map variableNameCache;
	/**
	 * Root spec in force; addRootRelativeEntry and visitRelativeSubTypes replace it temporarily.
	 */
	private XsbRootSpec rootSpec;
	private final Repository repository;
	private static final String[] encodedStrings;

	/**
	 * Non-indexed mode: no Step constants and no Step import, and minDepth plays no part.
	 */
	public SchemaVisitorPathConstantsGenerator(SchemaName schemaName, Repository repository) {
		this.bodyLines = new ArrayList();
		this.stepConstantLines = new ArrayList();
		this.registeredSteps = new HashSet();
		this.simpleTypeCount = 0;
		this.pathVariableNames = new HashMap();
		this.variableNameCache = new HashMap();
		this.schemaName = schemaName;
		this.indexed = false;
		this.minDepth = -1;
		this.repository = repository;
	}

	/**
	 * Indexed mode: a Step constant is emitted for each distinct last step of a path that has at
	 * least minDepth steps.
	 */
	public SchemaVisitorPathConstantsGenerator(SchemaName schemaName, int minDepth, Repository repository) {
		this.bodyLines = new ArrayList();
		this.stepConstantLines = new ArrayList();
		this.registeredSteps = new HashSet();
		this.simpleTypeCount = 0;
		this.pathVariableNames = new HashMap();
		this.variableNameCache = new HashMap();
		this.schemaName = schemaName;
		this.indexed = true;
		this.minDepth = minDepth;
		this.repository = repository;
	}

	public void generateJavaFile(File baseDir, String classQName) throws IOException {
		// Uses a single root spec at the schema root.
		this.generateJavaFile(baseDir, classQName, new Path[]{Path.ROOT});
	}

	public void generateJavaFile(File baseDir, String classQName, Path[] rootPaths) throws IOException {
		int flag = TNode.controlFlag;
		List rootSpecs = new ArrayList();
		Path[] paths = rootPaths;
		int count = rootPaths.length;

		for(int index = 0; index < count; ++index) {
			Path rootPath = paths[index];
			// Each path gets an XsbRootSpec built from the path alone, so the prefix and relative
			// mode are whatever that constructor sets.
			rootSpecs.add(new XsbRootSpec(rootPath));
			if (flag != 0) {
				break;
			}
		}

		this.generateJavaFile(baseDir, classQName, rootSpecs);
	}

	/**
	 * Lines for all root specs are built before the generator exists. Path is always imported,
	 * Step only in indexed mode, and the class comment is set before the file is written.
	 */
	public void generateJavaFile(File baseDir, String classQName, List rootSpecs) throws IOException {
		int flag = TNode.controlFlag;
		List lines = new ArrayList();
		Iterator iterator = rootSpecs.iterator();

		while(iterator.hasNext()) {
			XsbRootSpec spec = (XsbRootSpec)iterator.next();
			this.addRootSpecLines(spec, lines);
			if (flag != 0) {
				break;
			}
		}

		JavaClassGenerator generator = new JavaClassGenerator(baseDir, classQName, true, false);

		generator.addImport(Path.class.getName());
		if (this.indexed) {
			generator.addImport(Step.class.getName());
		}

		this.addClassComment(rootSpecs, generator);
		generator.generateFile(true, lines);
	}

	protected void addRootSpecLines(XsbRootSpec rootSpec, List lines) {
		// The visitor's collections are reused from one root spec to the next, so they are reset
		// here; registeredSteps is kept.
		this.rootSpec = rootSpec;
		this.simpleTypeCount = 0;
		this.bodyLines.clear();
		this.stepConstantLines.clear();
		this.pathVariableNames.clear();
		this.variableNameCache.clear();
		Path rootPath = rootSpec.getRootPath();
		// Resolves the schema through the repository and navigates its root node to the spec's
		// path; the visit below starts from that type.
		Type rootType = this.schemaName.resolve(this.repository).getRootTNode().getTNode(rootPath).getType();

		try {
			// The visit must run before the count lines below, which read bodyLines and
			// simpleTypeCount. Example: a visit that produces 5 body lines and 3 simple types
			// writes 5 and 3 into the header.
			rootType.accept(this);
			lines.add(encodedStrings[14]);
			lines.add(encodedStrings[11] + rootPath.format() + encodedStrings[8]);
			// A prefix line is added only when a prefix is set.
			if (rootSpec.getPrefix() != null) {
				lines.add(encodedStrings[7] + rootSpec.getPrefix() + encodedStrings[5]);
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		try {
			lines.add(encodedStrings[12]);
			lines.add(encodedStrings[10] + this.bodyLines.size() + encodedStrings[6]);
			lines.add(encodedStrings[4] + this.simpleTypeCount + encodedStrings[13]);
			// Step constants, then a blank line, go between the header and the body.
			if (this.indexed) {
				lines.addAll(this.stepConstantLines);
				lines.add("");
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		lines.addAll(this.bodyLines);
		lines.add(encodedStrings[9]);
		lines.add("");
	}

	/**
	 * The class comment holds the generation info, the schema description in the log locale, then
	 * one line per root spec with its formatted path and its relative flag.
	 */
	protected void addClassComment(List roots, JavaClassGenerator generator) {
		int flag = TNode.controlFlag;
		generator.addGenerationInfoToClassComment(true);
		generator.addClassCommentLine("");
		generator.addClassCommentLine(encodedStrings[31] + this.schemaName.toStringInfo(VM.getLocalization().getLocaleForLog()) + encodedStrings[30]);
		generator.addClassCommentLine("");
		generator.addClassCommentLine(encodedStrings[29]);
		Iterator iterator = roots.iterator();

		while(iterator.hasNext()) {
			XsbRootSpec spec = (XsbRootSpec)iterator.next();
			generator.addClassCommentLine(encodedStrings[32] + spec.getRootPath().format() + encodedStrings[33] + spec.isRelativeToRoot());
			if (flag != 0) {
				break;
			}
		}

		generator.addClassCommentLine("");
	}

	protected void collectType(Type type) {
		// The step constant comes first, then the body entry; each method can skip its part
		// through its own guards.
		this.registerStepConstant(type);
		this.addTypeEntry(type);
	}

	protected void addTypeEntry(Type type) {
		try {
			// The empty path, that is the schema root, gets no constant.
			if (type.getPathInSchema().getSize() == 0) {
				return;
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		// In relative mode, the type at the root path itself is written by addRootRelativeEntry,
		// without a variable name.
		if (this.rootSpec.isRelativeToRoot()) {
			try {
				if (this.rootSpec.getRootPath().equals(type.getPathInSchema())) {
					this.addRootRelativeEntry(type);
					return;
				}
			} catch (ShouldNotBeCalledException e) {
				throw e;
			}
		}

		StringBuilder builder = new StringBuilder();
		builder.append(encodedStrings[23]);
		// The name is recorded in pathVariableNames here, so the children visited later can build
		// their expressions from it.
		this.appendPathVariableName(type, builder);
		builder.append(encodedStrings[22]);
		this.appendPathExpression(type, builder);
		this.bodyLines.add(builder.toString());
	}

	/**
	 * Rebases rootSpec on the type's own path, keeping the prefix with relative mode off, so
	 * appendPathExpression yields the full schema path or a parent constant. The spec is restored
	 * in finally even on an exception. This entry is not recorded in pathVariableNames.
	 */
	protected void addRootRelativeEntry(Type type) {
		XsbRootSpec previousRootSpec = this.rootSpec;

		try {
			this.rootSpec = new XsbRootSpec(type.getPathInSchema(), previousRootSpec.getPrefix(), false);
			StringBuilder builder = new StringBuilder();
			builder.append(encodedStrings[28]);
			this.appendPathExpression(type, builder);
			this.bodyLines.add(builder.toString());
		} finally {
			this.rootSpec = previousRootSpec;
		}

	}

	/**
	 * Emits a multi-line block for a complex type: its name with its path expression, two fixed
	 * lines, a line with the name again, and a closing line. The empty path gets nothing.
	 */
	protected void addComplexTypeBlock(Type type) {
		try {
			if (type.getPathInSchema().getSize() == 0) {
				return;
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		StringBuilder builder = new StringBuilder();
		builder.append(encodedStrings[17]);
		this.appendPathVariableName(type, builder);
		builder.append(encodedStrings[16]);
		this.appendPathExpression(type, builder);
		this.bodyLines.add(builder.toString());
		this.bodyLines.add(encodedStrings[15]);
		this.bodyLines.add(encodedStrings[20]);
		builder = new StringBuilder();
		builder.append(encodedStrings[19]);
		this.appendPathVariableName(type, builder);
		builder.append("");
		this.bodyLines.add(builder.toString());
		this.bodyLines.add(encodedStrings[18]);
	}

	protected void registerStepConstant(Type type) {
		try {
			if (!this.indexed) {
				return;
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		Path path = type.getPathInSchema();
		// Constants are keyed by the last step alone, so paths [a, x] and [b, x] share one
		// constant.
		Step lastStep = path.getLastStep();

		try {
			if (this.registeredSteps.contains(lastStep)) {
				return;
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		// The depth check runs after the duplicate check, and a skipped step is not registered.
		// With minDepth 2, a step first met at [x] is skipped, yet it is still emitted later at
		// [a, x].
		try {
			if (path.getSize() < this.minDepth) {
				return;
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		StringBuilder builder = new StringBuilder();
		builder.append(encodedStrings[37]);
		// The generated line embeds the last step's formatted text twice.
		builder.append(encodedStrings[38] + lastStep.format() + encodedStrings[36]);
		builder.append(encodedStrings[34] + lastStep.format() + encodedStrings[35]);
		this.stepConstantLines.add(builder.toString());
		this.registeredSteps.add(lastStep);
	}

	/**
	 * Records the name under the type's schema path, replacing any earlier name for that path.
	 */
	protected void appendPathVariableName(Type type, StringBuilder sb) {
		Path path = type.getPathInSchema();
		String variableName = getPathVariableName(path, this.rootSpec);
		this.pathVariableNames.put(path, variableName);
		sb.append(variableName);
	}

	/**
	 * Concatenates the JavaClassUtils variable names of the path's steps. Example: with root [a],
	 * prefix P and path [a, b, c], the result is P followed by the names of b and c; with no
	 * prefix, it is the names of a, b and c.
	 */
	public static String getPathVariableName(Path path, XsbRootSpec rootSpec) {
		int flag = TNode.controlFlag;
		StringBuilder builder = new StringBuilder();
		String prefix = rootSpec.getPrefix();
		int startIndex;
		// avec un préfixe, le nom commence après le Path racine et débute par le préfixe
		if (prefix == null || prefix.length() == 0 && path.equals(rootSpec.getRootPath())) {
			startIndex = 0;
		} else {
			startIndex = rootSpec.getRootPath().getSize();
			builder.append(prefix);
		}

		for(int index = startIndex; index < path.getSize(); ++index) {
			// Each step's formatted text is turned into a variable name and appended with no
			// separator.
			String stepName = JavaClassUtils.getVariableName(path.getStep(index).format());
			builder.append("" + stepName);
			if (flag != 0) {
				break;
			}
		}

		return builder.toString();
	}

	protected void appendPathExpression(Type type, StringBuilder sb) {
		Path path = type.getPathInSchema();
		// Relative mode rewrites the path as SELF followed by the steps after the root: with root
		// [a, b], path [a, b, c] becomes SELF plus [c].
		if (this.rootSpec.isRelativeToRoot()) {
			Path subPath = path.getSubPath(this.rootSpec.getRootPath().getSize());
			path = Path.SELF.add(subPath);
		}

		// A one-step path always uses its formatted text. A longer path reuses its parent's
		// constant when pathVariableNames holds one, keyed by the path as rewritten above.
		if (path.getSize() > 1) {
			Path parentPath = path.getPathWithoutLastStep();
			String parentVariableName = (String)this.pathVariableNames.get(parentPath);

			try {
				if (parentVariableName != null) {
					sb.append(parentVariableName + encodedStrings[24] + path.getLastStep().format() + encodedStrings[25]);
					return;
				}
			} catch (ShouldNotBeCalledException e) {
				throw e;
			}
		}

		// Fallback: the formatted path placed between fixed text.
		sb.append(encodedStrings[27] + path.format() + encodedStrings[26]);
	}

	@Override
	public void visitComplexType(ComplexType type) {
		try {
			// The type at the current root path goes straight to the relative handling, skipping
			// the table-function check.
			if (type.getPathInSchema().equals(this.rootSpec.getRootPath())) {
				this.visitRelativeComplexType(type);
				return;
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		boolean tableFunction = false;
		JavaBeanSpecification valueFunctionSpec = type.getValueFunctionSpec();
		// Builds and initializes a bean from the value function spec on every visit, only to test
		// whether it is a CfTableFunction.
		if (valueFunctionSpec != null && valueFunctionSpec.createBeanAndInitializeIt(this.schemaName.resolve(this.repository).getSchemaCompiler()) instanceof CfTableFunction) {
			tableFunction = true;
		}

		try {
			if (tableFunction) {
				this.generateComplexTypeBlock(type);
				if (TNode.controlFlag == 0) {
					return;
				}
			}
		} catch (ShouldNotBeCalledException e) {
			throw e;
		}

		this.visitRelativeComplexType(type);
	}

	private void visitRelativeComplexType(ComplexType type) {
		// In relative mode the root type itself gets no constant, but its subtypes are still
		// visited; in absolute mode every complex type reaching here is collected.
		if (this.rootSpec.isRelativeToRoot()) {
			try {
				if (!type.getPathInSchema().equals(this.rootSpec.getRootPath())) {
					this.collectType(type);
				}
			} catch (ShouldNotBeCalledException e) {
				throw e;
			}
		} else {
			this.collectType(type);
		}

		this.visitSubTypes(type);
	}

	/**
	 * A table-function type gets a block: opening lines, the block from addComplexTypeBlock, then
	 * its subtypes visited relative to this type, then a closing line.
	 */
	private void generateComplexTypeBlock(ComplexType type) {
		this.bodyLines.add("");
		this.bodyLines.add(encodedStrings[0]);
		StringBuilder builder = new StringBuilder();
		builder.append(encodedStrings[2]);
		this.appendPathVariableName(type, builder);
		builder.append(encodedStrings[3]);
		this.bodyLines.add(builder.toString());
		this.addComplexTypeBlock(type);
		this.visitRelativeSubTypes(type);
		this.bodyLines.add(encodedStrings[1]);
	}

	@Override
	public void visitSimpleType(SimpleType type) {
		// The count is raised before collectType runs, so the header counts every simple type
		// visited, whether or not a line is written for it.
		++this.simpleTypeCount;
		this.collectType(type);
	}

	/**
	 * next() must run before getCurrentSubType, because the iterator starts before the first
	 * index; a type that is not complex yields no subtypes.
	 */
	public void visitSubTypes(ComplexType type) {
		int flag = TNode.controlFlag;
		SubTypesIterator iterator = type.getAspectsIterator();

		while(iterator.hasNext()) {
			iterator.next();
			Type subType = iterator.getCurrentSubType();
			subType.accept(this);
			if (flag != 0) {
				break;
			}
		}

	}

	/**
	 * Subtypes are visited with a relative root spec at this type that keeps the prefix, so their
	 * expressions start from SELF. The outer spec is restored in finally.
	 */
	private void visitRelativeSubTypes(ComplexType type) {
		int flag = TNode.controlFlag;
		XsbRootSpec previousRootSpec = this.rootSpec;

		try {
			this.rootSpec = new XsbRootSpec(type.getPathInSchema(), previousRootSpec.getPrefix(), true);
			SubTypesIterator iterator = type.getAspectsIterator();

			while(iterator.hasNext()) {
				iterator.next();
				Type subType = iterator.getCurrentSubType();
				subType.accept(this);
				if (flag != 0) {
					break;
				}
			}

			return;
		} finally {
			this.rootSpec = previousRootSpec;
		}

	}

	@Override
	public void visitTypeReference(TypeReference ref) {
		// Type references must be resolved away before the visit; reaching one throws.
		throw new ShouldNotBeCalledException(encodedStrings[21]);
	}

	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length < 2) {
			short key = 61;
			chars[0] = (char)(chars[0] ^ key);
		}

		return chars;
	}

	private static String decodeString(char[] chars) {
		for(int index = 0; index < chars.length; ++index) {
			char current = chars[index];
			short key;
			switch(index % 5) {
			case 0:
				key = 123;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 105;
				break;
			case 3:
				key = 73;
				break;
			default:
				key = 61;
			}

			chars[index] = (char)(current ^ key);
		}

		return (new String(chars)).intern();
	}

	static {
		encodedStrings = new String[]{decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};
	}
}
