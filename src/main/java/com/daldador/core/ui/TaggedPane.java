/*
 * Represents a named pane backed by a repository resource, which is used to render a response and
 * is compiled. Construction either takes a resource directly or resolves the PaneName against a
 * Module and records the module's locales on the result. Rendering, component lookup and setup all
 * go through that resource: doResponse hands this pane to the resource file,
 * getUIComponentChangingValue asks the same file, and setup passes the resource to a
 * TaggedPaneCompiler once. Two static sentinels, Undefined and EmptyPane, have no resource, and
 * toString treats them separately.
 */
package com.daldador.core.ui;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleException;
import com.daldador.base.repository.OResourceInternal;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.TaggedPaneCompiler;
import com.daldador.core.ui.component.UIComponent;
import com.valbenia.i18n.CompilationMessages;

import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

public class TaggedPane extends ActiveComponentModel {
	protected boolean decorated;
	protected PaneName paneName;
	protected OResourceInternal resource;
	protected boolean setupDone = false;

	public TaggedPane(PaneName paneName, OResourceInternal resource) {
		_initialize(paneName, resource);
	}

	/**
	 * Resolves the pane in the module, then registers the module's locales on the resolved
	 * resource; ModuleException is declared, not caught.
	 */
	public TaggedPane(PaneName paneName, Module module) throws ModuleException {
		super();
		boolean emitQuasid = UIBuilder.dispatchTraceEnabled;
		_initialize(paneName, paneName.resolve(module));

		Iterator localeIterator = module.getLocalesIterator();
		while (localeIterator.hasNext())
		{
			Locale locale = (Locale) localeIterator.next();
			resource.addLocaleUsed(locale);

			// When UIBuilder.dispatchTraceEnabled was true at construction, the loop stops after
			// registering the first locale.
			if (emitQuasid) {
				break;
			}

		}
	}

	/**
	 * Only the two sentinels below use this constructor, so their resource stays null.
	 */
	private TaggedPane(PaneName paneName) {

		_initialize(paneName, null);
	}

	public OResourceInternal _getResource() {

		return resource;
	}

	public void _initialize(PaneName paneName, OResourceInternal resource) {

		this.paneName = paneName;
		this.resource = resource;
	}

	/**
	 * The content type is applied only when non-empty, so an empty one leaves the builder's
	 * current type as it was.
	 */
	public void doDecoratedResponse(UIBuilder uibuilder) {
		String s = paneName.getContentType();
		if (!(StringUtils.isEmpty(s))) {
			uibuilder.setResponseContentType(s);
		}
		doResponse(uibuilder);
	}

	@Override
	public void doResponse(UIBuilder uibuilder) {

		resource.getResourceFile().doResponse(uibuilder, this);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) 
			return true;

		if (! (obj instanceof TaggedPane))
			return false;

		TaggedPane cp = (TaggedPane) obj;

		// Equality covers the decorated flag, the pane name and the resource, with the last two
		// compared null-safely.
		if (cp.decorated != decorated)
			return false;
		if ((cp.paneName == null) ? paneName != null : !(cp.paneName.equals(paneName))) 
			return false;
		if ((cp.resource == null) ? resource != null : !(cp.resource.equals(resource)))
			return false;
		return true;

	}

	/**
	 * The delimiter set is empty, so the tokenizer returns the whole file name as one token and
	 * the result is that name lowercased, e.g. "Home.jsp" gives "home.jsp"; an empty file name
	 * throws NoSuchElementException.
	 */
	public String getNameWithoutSuffix() {

		return (new StringTokenizer(paneName.getFileName(), "").nextToken()).toLowerCase();
	}

	public String getPaneInternalId() {

		return paneName.getResourceInternalId();
	}

	public PaneName getPaneName() {

		return paneName;
	}

	public String getTaggedPaneName() {

		return paneName.getFileName();
	}

	public UIComponent getUIComponentChangingValue(ParameterName name, Locale locale) {

		return resource.getResourceFile().getUIComponentChangingValue(name, locale);
	}

	public void setDecorated(boolean flag) {
		decorated = flag;
	}

	/**
	 * Runs at most once per pane: setupDone is set even when setupResource throws, and the failure
	 * is recorded as a compilation message instead of propagating.
	 */
	public void setup(TaggedPaneCompiler compiler) {

		if (setupDone)
			return;

		try {
			compiler.setupResource(resource);
		} catch (Exception exception) {

			compiler.addMessage(CompilationMessages.get_TaggedPane_ResourceFailure(exception));
		}

		setupDone = true;
	}

	public String toStringForLog(Locale locale) {

		if (this == Undefined) {
			return toString();
		} else if (this == Undefined) {
			return toString();
		}
		OToString tostring = new OToString(this);
		tostring.appendBasic(resource.getResourcePathWithModule(locale));
		return tostring.finish();
	}

	public String toStringForLog() {
		return toString();
	}

	@Override
	public String toString() {

		// Sentinels are matched by identity and print a fixed label, since they have no resource
		// to describe.
		if (this == Undefined) {
			OToString tostring0 = new OToString(this);
			tostring0.appendBasic(decodedStrings[1]);
			return tostring0.finish();

		} else if (this == EmptyPane) {

			OToString tostring1 = new OToString(this);
			tostring1.appendBasic(decodedStrings[0]);
			return tostring1.finish();
		}

		OToString tostring = new OToString(this);
		tostring.appendBasic(resource.toDisplayStringWithModule());
		return tostring.finish();
	}

	private static final String[] decodedStrings = { 
		fromXorChars(toXorChars("")), 
		fromXorChars(toXorChars(""))};

	private static char[] toXorChars(String s){
		char[] chars = s.toCharArray();

		if(chars.length<2){

			chars[0]^=75;
		}
		return chars;
	}

	private static String fromXorChars(char[] chars){
		// XORs each char with a key chosen by its index modulo 5, then interns the result.
		for(int i=0,l=chars.length;i<l;i++){
			char ch = chars[i];
			int k=0;
			switch (i%5) {
			case 0: k=85; break;
			case 1: k=109; break;
			case 2: k=66; break;
			case 3: k=23; break;
			default: k=75;
			}
			chars[i]=(char)(ch^(char)k);
		}
		return new String(chars).intern();
	}
	/**
	 * Public non-final statics built with the private constructor, so their resource is null.
	 */
	public static TaggedPane Undefined = new TaggedPane(PaneName.inRoot(fromXorChars(toXorChars("")), null));
	public static TaggedPane EmptyPane = new TaggedPane(PaneName.inRoot(fromXorChars(toXorChars("")), null));
}
