/*
 * Abstract base for a named resource that belongs to a module and is typed by an OResourceType,
 * which it relies on for path building, internal status and creating its localized resource file.
 * The resource file is created lazily by _getResourceFile and then records which locales are used.
 * compileStandalone lazily builds and runs a RootOResourceCompiler, while setupCompiler is called
 * back by an OResourceCompiler to register that compiler's locale and install I18n setup on the
 * file. Names given to setResourceName are normalized to slash form, and parseResource rebuilds a
 * resource from a three-token identifier.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.text.ConversionException;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.OCompilationError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public abstract class OResource implements CompilableObject {

	/**
	 * Name as given; getResourceName, toString and equality fall back to it when the normalized
	 * name is null.
	 */
	protected String rawName;

	/**
	 * Created on the first call to _getResourceFile; _getDefaultLocale and
	 * setupCheckFolderIsNotEmpty read the field directly, so that call must come first.
	 */
	protected I18nResourceFile resourceFile;

	protected boolean enabled = true;

	protected String subPath;

	protected boolean directory = false;

	protected ModuleAlias moduleAlias;

	/**
	 * Normalized name stored by setResourceName, preferred over rawName by getResourceName.
	 */
	protected String name;

	/**
	 * Set only by compileStandalone; while it is null, isCompilationDone reports false.
	 */
	protected RootOResourceCompiler compiler;

	protected OResourceType resourceType;

	protected static String pathSeparatorString;
	/**
	 * Always null; passed as the locale by the methods that ask the type for the common path.
	 */
	public static final Locale COMMON_FLAG;
	static {
		if (File.separatorChar == '/') {
			pathSeparatorString = toStringNoWarn(toXorChars(""));
		} else {
			pathSeparatorString = toStringNoWarn(toXorChars(""));
		}
		COMMON_FLAG = null;
	}

	public static final String FormatSeparationChar = "";

	protected OResource() {
	}

	/**
	 * Shallow copy through Object.clone, so fields such as resourceFile and compiler are shared
	 * with the copy; a CloneNotSupportedException is wrapped as unchecked.
	 */
	public OResource cloneResource() {

		try {
			return (OResource) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new ShouldNotBeThrownException(e);
		}

	}

	protected abstract boolean checkValid();

	/**
	 * The compiler is built once and reused, so the module argument only matters on the first
	 * call.
	 */
	public void compileStandalone(Module module) {

		if (this.compiler == null) {
			this.compiler = new RootOResourceCompiler(this, module);
		}

		this.compiler.ensureCompilationDone();

	}

	/**
	 * Compares resource type, normalized name, module alias, raw name and subpath, treating two
	 * nulls as equal; enabled, directory, resourceFile and compiler take no part, and other must
	 * not be null.
	 */
	public boolean equalsToResource(OResource other) {

		if (other.getResourceType() == null) {
			if (this.getResourceType() != null) {
				return false;
			}
		} else {
			if (!other.getResourceType().equals(this.getResourceType())) {
				return false;
			}
		}
		if (other.name == null) {
			if (this.name != null) {
				return false;
			}
		} else {
			if (!other.name.equals(this.name)) {
				return false;
			}
		}
		if (other.moduleAlias == null) {
			if (this.moduleAlias != null) {
				return false;
			}
		} else {
			if (!other.moduleAlias.equals(this.moduleAlias)) {
				return false;
			}
		}
		if (other.rawName == null) {
			if (this.rawName != null) {
				return false;
			}
		} else {
			if (!other.rawName.equals(this.rawName)) {
				return false;
			}
		}
		if (other.subPath == null) {
			if (this.subPath != null) {
				return false;
			}
		} else {
			if (!other.subPath.equals(this.subPath)) {
				return false;
			}
		}

		return true;
	}

	public abstract String formatResource();

	public I18nResourceFile _getResourceFile() {
		if (this.resourceFile == null) {
			this.resourceFile = this.resourceType.createResourceFile(this);
		}
		return this.resourceFile;
	}

	/**
	 * Adds the locale at most once, so the used-locale collection never gains a duplicate.
	 */
	public void addLocaleUsed(Locale locale) {
		if (!this._getResourceFile()._getLocalesUsed().contains(locale)) {
			this._getResourceFile()._getLocalesUsed().add(locale);
		}
	}

	/*
	 * Converts backslashes to slashes, strips leading slashes and reduces
	 * trailing slashes to a single one.
	 */
	protected String normalizePath(String path) {
		// Example: "\\a\\b\\\\" becomes "/a/b//", the first loop moves from to 1, the second stops
		// on 'b' with a trailing slash seen, and the result is "a/b/". An empty or all-slash path
		// yields "".
		String newPath = path.replace('\\', '/');
		int from = 0;
		while (	from < newPath.length() ) {
			// When ModuleName.alternateFlag is set, exactly one leading character is skipped,
			// whatever it is, and the loop stops.
			if ( newPath.charAt(from) == '/' || ModuleName.alternateFlag )  {
				++from;
				if ( ModuleName.alternateFlag ) {
					break;
				}
			} else {
				break;
			}
		}
		// Walks back over trailing slashes while remembering whether any existed; the substring
		// end of to + 2 then keeps exactly one of them.
		int to = newPath.length() - 1;
		boolean trailingSlash = false;
		while ( to >= from ) {
			if ( newPath.charAt(to) == '/' && ! trailingSlash ) {
				trailingSlash = true;
			}
			if ( newPath.charAt(to) == '/' ||  ModuleName.alternateFlag )  {
				--to;
				if ( ModuleName.alternateFlag ) {
					break;
				}
			} else {
				break;
			}
		}
		if ( trailingSlash ) {
			newPath = newPath.substring(from, to + 2);
		} else {
			newPath = newPath.substring(from, to + 1);
		}
		return newPath;
	}

	public abstract OResource createResource(String name);

	public Locale getLocaleToUse(Locale currentLocale, Module module) {
		return this._getResourceFile().getLocaleToUse(currentLocale, module);
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 53;
		}
		return chars;
	}

	// Decodes an XOR-obfuscated string with a repeating five-value key.
	private static String toStringNoWarn(char[] chars) {
		// Changes the array in place and interns the result, so equal outputs share one String
		// instance.
		for (int i = 0, n = chars.length ; i < n  ; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 110;
				break;
			case 2:
				key = 8;
				break;
			case 3:
				key = 30;
				break;
			default:
				key = 53;
				break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}

	/**
	 * The key is the container display string followed by whatever collectPathInModule appends for
	 * the locale and resource name.
	 */
	public String getResourceKey(Locale locale) {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getContainerDisplayString());
		sb.append("");
		this.resourceType.collectPathInModule(locale, this.getResourceName(),
				sb);
		return sb.toString();
	}

	/**
	 * Throws NullPointerException unless _getResourceFile has already created the file.
	 */
	public Locale _getDefaultLocale() {

		return resourceFile.getDefaultLocale();
	}

	public abstract void declareUseOf(Locale locale);

	/**
	 * Narrows the lazily created file to the tagged kind; a file of another kind becomes an
	 * InvalidModelException that names this resource.
	 */
	public I18nResourceFileTagged getResourceFile() {
		try {
			return (I18nResourceFileTagged) _getResourceFile();
		} catch (ClassCastException ex) {
			throw new InvalidModelException(this.toStringForLog()
					+ encodedStrings[12]);
		}
	}

	public String getResourceName() {
		if (name != null) {
			return name;
		} else {
			return rawName;
		}
	}

	/**
	 * Passes COMMON_FLAG (null) as the locale, and the normalized name rather than
	 * getResourceName.
	 */
	public String getResourcePathForCommonInModule(Module module) {
		return getResourceType().getResourcePathInModule(OResource.COMMON_FLAG,
				name);
	}

	public String getResourcePathInModule(Locale locale) {
		return getResourceType().getResourcePathInModule(locale, name);
	}

	public String getResourcePathWithModule(Locale currentLocale) {
		return this.getContainerDisplayString()
				+ ""
				+ getResourceType().getResourcePathInModule(currentLocale,
						name);
	}

	public OResourceType getResourceType() {
		return resourceType;
	}

	public abstract ResourcesRepository getResourcesRepository();

	public boolean isDirectoryResource() {
		return directory;
	}

	public boolean isCompilationDone() {
		if (this.compiler == null) {
			return false;
		}
		return compiler.isCompilationDone();
	}

	/**
	 * Final, so every subclass shares the field comparison in equalsToResource.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof OResource)) {
			return false;
		}
		OResource other = (OResource) obj;
		return this.equalsToResource(other);
	}

	public boolean isInternal() {
		return resourceType.isInternal();
	}

	/**
	 * Lists every path under this resource's common path, cuts off the prefix the type produces
	 * for an empty name, turns each remainder into a resource through createResource and sorts the
	 * result by name. Example: with the prefix "abcd", the path "abcdx/y" becomes a resource named
	 * "x/y".
	 */
	public List listResourcesRecursivelyForCommon() {
		String startPath = resourceType.getResourcePathInModule(COMMON_FLAG,
				getResourceName());
		List paths = getResourcesRepository().getResourcePathsRecursively(
				startPath);
		List result = new ArrayList(paths.size());
		int lengthToStrip = resourceType.getResourcePathInModule(COMMON_FLAG,
				"").length();
		for (Iterator i = paths.iterator(); i.hasNext();) {
			String path = (String) i.next();
			OResource resource = createResource(path.substring(lengthToStrip));
			result.add(resource);
			// When ModuleName.alternateFlag is set, only the first path is converted.
			if (ModuleName.alternateFlag) {
				break;
			}
		}
		Collections.sort(result, ComparatorResource);
		return result;
	}

	/**
	 * Orders null resources first, then resources with a null name, then the rest by name ignoring
	 * case.
	 */
	public static final Comparator ComparatorResource = new Comparator() {
		public int compare(Object o1, Object o2) {
			OResource resource1 = (OResource) o1;
			OResource resource2 = (OResource) o2;
			if (resource1 == null) {
				if (resource2 == null) {
					return 0;
				} else {
					return -1;
				}
			}
			if (resource2 == null) {
				return 1;
			}
			String name1 = resource1.getResourceName();
			String name2 = resource2.getResourceName();
			if (name1 == null) {
				if (name2 == null) {
					return 0;
				} else {
					return -1;
				}
			}
			if (name2 == null) {
				return 1;
			}
			return name1.compareToIgnoreCase(name2);
		}
	};

	/**
	 * Rejects text that is invalid as XML and one reserved prefix, then requires exactly three
	 * tokens: module name, resource type and resource name. Any Throwable raised while resolving
	 * the module, an unknown type included, ends as a ConversionException that quotes the
	 * identifier.
	 */
	public static OResource parseResource(String resourceUid)
			throws ConversionException {
		if (XMLUtils.isInvalidXMLString(resourceUid)) {
			throw new ConversionException(encodedStrings[8]);
		}
		if (resourceUid.startsWith(encodedStrings[7]))
		{
			throw new ShouldNotBeCalledException(encodedStrings[11]);
		}
		StringTokenizer st = new StringTokenizer(resourceUid,
				"");
		if (st.countTokens() != 3) {
			throw new ConversionException(
					encodedStrings[3] + resourceUid
							+ encodedStrings[2]);
		}
		String moduleName = st.nextToken();
		String resType = st.nextToken();
		String resourceName = st.nextToken();
		Module module;
		try {
			module = ModuleName.forString(moduleName).resolve();
		} catch (Throwable t) {
			throw new ConversionException(encodedStrings[6]
					+ resourceUid + encodedStrings[4] + t);
		}
		OResourceType foundObjectType = OResourceType.forType(resType);
		if (foundObjectType == null) { throw new ConversionException(
				encodedStrings[10] + resourceUid
						+ encodedStrings[5] + resType
						+ encodedStrings[9]); }
		return foundObjectType.createResource(module, resourceName);
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}

	/**
	 * A null name is ignored and any earlier name kept; otherwise the name is stored in normalized
	 * form.
	 */
	protected void setResourceName(String name) {
		if (name == null) {
			return;
		}
		this.name = normalizePath(name);
	}

	/**
	 * Requires resourceFile to exist already, since the field is used directly.
	 */
	public void setupCheckFolderIsNotEmpty(CompilationContext context) {
		this.resourceFile.setupCheckFolderIsNotEmpty(context);
	}

	/**
	 * Registers the compiler's current locale if it has one and it is new, then gives the file an
	 * I18nResourceFileCompiler wrapping the compiler and the file, which _getResourceFile has
	 * created by then.
	 */
	protected void setupCompiler(OResourceCompiler myCompiler)
			throws OCompilationError {
		if (myCompiler.getCurrentLocale() != null
				&& !this._getResourceFile()._getLocalesUsed().contains(
						myCompiler.getCurrentLocale())) {
			addLocaleUsed(myCompiler.getCurrentLocale());
		}
		this._getResourceFile().setupI18n(
				new I18nResourceFileCompiler(myCompiler, this.resourceFile));
		return;

	}

	public String toDisplayStringInModule() {
		return encodedStrings[1] + this.getResourceType().getSubPathString()
				+ "" + this.name;
	}

	public String toDisplayStringWithModule() {
		return this.getContainerDisplayString() + encodedStrings[0]
				+ this.getResourceType().getSubPathString()
				+ "" + this.name;
	}

	public abstract String getContainerDisplayString();

	public String toStringForLog() {
		return this.toDisplayStringWithModule();
	}

	/**
	 * Uses rawName in place of a missing type or name, and ends with the hash code.
	 */
	@Override
	public String toString() {
		return new OToString(this)
				.appendItem(this.getContainerDisplayString())
				.appendItem(
						this.getResourceType() == null ? this.rawName : this
								.getResourceType().toString())
				.appendKeyValue(encodedStrings[13],
						this.name == null ? this.rawName : this.name)
				.finishWithHashCode();
	}

	/**
	 * Message texts for the exceptions and display methods, addressed by index and built during
	 * class initialization.
	 */
	private static final String[] encodedStrings = { toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")), toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")), toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")), toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")), toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")),
			toStringNoWarn(toXorChars("")) };
}
