/*
 * Tracks one emitted page in a user session: its index, the event that triggered it, the state
 * vertex and pane it shows, message counts and an obsolete flag. It also tracks components whose
 * values can change before validation, forms, and Ajax components addressed by position.
 * Prevalidating components are kept both in insertion order and by input name; adding and removing
 * update both, and the getters hand out iterators over copies. A root page can hold one sub page,
 * made by createSubPage, and marking the root obsolete passes the flag down to it. Most methods
 * that read or change the collections are synchronized on the instance.
 */
package com.daldador.core.session;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.fsm.EventInstance;
import com.daldador.core.fsm.StateVertex;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PageEmission {

	protected static final String EMPTY_KEY = "";
	protected static final String EMPTY_VALUE = "";
	protected static final String DEFAULT_NAME;
	/**
	 * Shared sentinel returned instead of null by getOriginPageEmission and getSubPage;
	 * setObsolete ignores it.
	 */
	public static final PageEmission UndefinedPageEmission;

	private final String index;
	private final EventInstance eventInstance;
	/**
	 * Starts at the undefined sentinel, not null, and setState refuses null, so this field is
	 * never null.
	 */
	private StateVertex stateVertex = StateVertex.UndefinedStateVertex;
	private TaggedPane pane = TaggedPane.Undefined;
	/**
	 * Components whose value can change, kept in server side memory.
	 */
	private final List prevalidatingComponents = new ArrayList();
	/**
	 * Keyed by input name: two distinct components with the same input name can both sit in the
	 * list while the map keeps only the later one.
	 */
	private final Map prevalidatingComponentsByName = new HashMap();
	private final List prevalidatingUIForms = new ArrayList();
	/**
	 * A component's position in this list is the index handed out by addAjaxComponent; nothing
	 * here removes entries, so earlier indices stay valid.
	 */
	private final List ajaxComponents = new ArrayList();
	private boolean changingContent = false;
	private boolean obsolete = false;
	/**
	 * Null until createSubPage runs; only one is kept, and a second call replaces the first.
	 */
	private PageEmission subPage;
	/**
	 * These counts are stored as given by the setters; nothing here computes them.
	 */
	private int errorQty = 0;
	private int warningQty = 0;
	private int infoQty = 0;
	private static final String[] strings = new String[] { decode(xorSeed("")),
			decode(xorSeed("")),
			decode(xorSeed("")),
			decode(xorSeed("")),
			decode(xorSeed("")),
			decode(xorSeed("")),
			decode(xorSeed("")),
			decode(xorSeed("")),
			decode(xorSeed("")) };

	static {
		DEFAULT_NAME = decode(xorSeed(""));
		UndefinedPageEmission = new PageEmission("", EventInstance.UndefinedEvent);
	}

	protected PageEmission(String pIndex, EventInstance pEventInstance) {
		index = pIndex;
		eventInstance = pEventInstance;
	}

	/**
	 * Appends each prevalidating component to the given builder, one per line.
	 * 
	 * @param pOutputUnvalidatedValues
	 */
	public final synchronized void displayPrevalidatingComponents(StringBuilder pOutputUnvalidatedValues) {
		Iterator iter = getPrevalidatingComponents();
		while (iter.hasNext()) {
			UIComponent _uiComponent = (UIComponent) iter.next();
			pOutputUnvalidatedValues.append(strings[3]).append(_uiComponent).append(TextUtils.LINE_SEPARATOR);
			// When AbstractBuilder.breakLoops is set, only the first component is written.
			if (AbstractBuilder.breakLoops) {
				break;
			}
		}
	}

	public final int getErrorQty() {
		return errorQty;
	}

	public final String getIndex() {
		return index;
	}

	public final int getInfoQty() {
		return infoQty;
	}

	/**
	 * Returns the page the triggering event originates from, or
	 * {@link #UndefinedPageEmission} when the event is undefined.
	 */
	public final synchronized PageEmission getOriginPageEmission() {
		PageEmission result;
		// Reference comparison with the undefined-event sentinel; only a real event is asked for
		// its origin page.
		if ((eventInstance == EventInstance.UndefinedEvent)) {
			result = UndefinedPageEmission;
		} else {
			result = eventInstance.getOriginPage();
		}
		return result;
	}

	public final TaggedPane getPane() {
		return pane;
	}

	public final synchronized Iterator getPrevalidatingComponents() {
		// The copy is taken under the lock, so the caller can iterate after the lock is released
		// without hitting ConcurrentModificationException when the list later changes.
		List list = new ArrayList(prevalidatingComponents);
		return list.iterator();
	}

	public synchronized UIComponentChangingValue getPrevalidatingComponent(String paqn) {
		// Returns null when no component is registered under that input name.
		return (UIComponentChangingValue) prevalidatingComponentsByName.get(paqn);
	}

	protected final synchronized boolean containsPrevalidatingComponent(UIComponent pUIComponent) {
		return prevalidatingComponents.contains(pUIComponent);
	}

	public synchronized boolean containsPrevalidatingComponentForParameterName(String pName) {
		return prevalidatingComponentsByName.containsKey(pName);
	}

	/**
	 * Add a dynamic component and returns its position index.
	 * 
	 * @param pUIComponent
	 * @return positionIndex
	 */
	public synchronized int addAjaxComponent(UIComponent pUIComponent) {
		ajaxComponents.add(pUIComponent);
		// The index is the position just filled: the first component gets 0 and the third gets 2.
		int dynamicIndex = ajaxComponents.size() - 1;
		return dynamicIndex;
	}

	public synchronized UIComponent getAjaxComponent(int pIndex) {
		// ArrayList.get throws IndexOutOfBoundsException for an index never handed out.
		return (UIComponent) ajaxComponents.get(pIndex);
	}
	
	/**
	 * Return event instance that triggered the page emission.
	 * 
	 * @return an event instance
	 */
	protected final EventInstance getEventInstance() {
		return eventInstance;
	}

	public final StateVertex getStateVertex() {
		return stateVertex;
	}

	public final int getWarningQty() {
		return warningQty;
	}

	protected final boolean isChangingContent() {
		return changingContent;
	}

	/** Add component to prevalidating list. */
	protected final synchronized void addPrevalidatingComponent(UIComponentChangingValue pUIComponent) {
		// Duplicates are detected with equals; when the component is already present, the by-name
		// map is not refreshed either.
		if (prevalidatingComponents.indexOf(pUIComponent) == -1) {
			prevalidatingComponents.add(pUIComponent);
			registerPrevalidatingComponentForAPV(pUIComponent);
		}
	}

	public final synchronized void registerPrevalidatingComponentForAPV(UIComponentChangingValue pUIComponent) {
		// Public and separate from the list, so a component can be findable by name without being
		// in the ordered list; an earlier entry with the same input name is replaced.
		prevalidatingComponentsByName.put(pUIComponent.getInputName(), pUIComponent);
	}

	/**
	 * Remove the components for the alias of the given component from list of components that can change input value.
	 * 
	 * @param pUIComponent
	 *            a component.
	 */
	protected final synchronized void removePrevalidatingComponentForAlias(UIComponentChangingValue pUIComponent) {
		removePrevalidatingComponentForParameter(pUIComponent.getAlias());
	}

	/**
	 * Remove the components used for pPath from list of components that can change input value.
	 * 
	 * @param pPath
	 *            path associated to the components
	 */
	protected final synchronized void removePrevalidatingComponentForPath(Path pPath) {
		removePrevalidatingComponentForParameter(ParameterName.forPath(pPath));
	}

	protected final synchronized void removePrevalidatingComponentForParameter(ParameterName pParameterName) {
		// Walks from the end so that removing an entry does not shift entries still to be checked;
		// every component whose input name matches is dropped, unless breakLoops limits the pass
		// to the last entry.
		for (int i = prevalidatingComponents.size() - 1; i >= 0; i--) {
			UIComponentChangingValue __comp = (UIComponentChangingValue) prevalidatingComponents.get(i);
			if (__comp.getInputName().equals(pParameterName.getName())) {
				prevalidatingComponents.remove(__comp);
			}
			if (AbstractBuilder.breakLoops) {
				break;
			}
		}
		// The map entry is removed even when no list entry matched.
		prevalidatingComponentsByName.remove(pParameterName.getName());
	}
	
	/**
	 * @param pForm
	 */
	protected final synchronized void addPrevalidatingUIForm(UIFormComponent pForm) {
		// Forms are kept without duplicates, judged by equals.
		if (!prevalidatingUIForms.contains(pForm)) {
			prevalidatingUIForms.add(pForm);
		}
	}

	/**
	 * @param pForm
	 */
	protected final synchronized void removePrevalidatingUIForm(UIFormComponent pForm) {
		prevalidatingUIForms.remove(pForm);
	}

	/**
	 * @return an iterator
	 */
	public final synchronized Iterator getPrevalidatingUIForms() {
		List list = new ArrayList(prevalidatingUIForms);
		return list.iterator();
	}

	public final void setIsChangingContent(boolean pChangingContent) {
		changingContent = pChangingContent;
	}
	
	public final void setPane(TaggedPane pPane) {
		pane = pPane;
	}

	public final synchronized void setState(StateVertex vertex) {
		// Null is rejected with PreconditionFailure rather than stored, which keeps stateVertex
		// non-null.
		if (vertex == null) {
			throw new PreconditionFailure(strings[2]);
		}
		stateVertex = vertex;
	}

	@Override
	public synchronized String toString() {
		return new OToString(this).appendKeyValue(strings[6], index).appendKeyValue(strings[4], stateVertex)
				.appendKeyValue(strings[7], pane).appendKeyValue(strings[5], isSubPage())
				.appendKeyValue(strings[8], obsolete).finish();
	}

	public final boolean isObsolete() {
		return obsolete;
	}

	/**
	 * Set page as obsolete, and its sub page too.
	 * 
	 * @param pObsolete
	 */
	protected final synchronized void setObsolete(boolean pObsolete) {
		// The shared sentinel is never changed; equals is not overridden in this class, so this is
		// a check on identity.
		if (UndefinedPageEmission.equals(this)) {
			return;
		}
		obsolete = pObsolete;
		if (subPage != null) {
			// The same flag goes to the sub page, which applies this same method to its own sub
			// page.
			subPage.setObsolete(pObsolete);
		}
	}

	/**
	 * Create a {@link PageEmission} child from current one.
	 * 
	 * @return a pageEmission instance
	 */
	protected final synchronized PageEmission createSubPage(EventInstance pEventInstance) {
		// isSubPage is false in this class, so this guard only fires for subclasses that override
		// it.
		if (isSubPage()) {
			throw new IllegalStateException(strings[1]);
		}
		// The sub page index is this page's index followed by the fixed suffix strings[0], and the
		// child keeps a reference to this page.
		subPage = new SubPageEmission(index + strings[0], this, pEventInstance);
		return subPage;
	}

	protected final synchronized PageEmission getSubPage() {
		// Callers get the sentinel rather than null when no sub page was created.
		if (subPage == null) {
			return UndefinedPageEmission;
		}
		return subPage;
	}

	/**
	 * Is current page a sub page or a root page?
	 * 
	 * @return true if sub page.
	 */
	public boolean isSubPage() {
		// Root pages answer false; createSubPage and toString both depend on this answer.
		return false;
	}

	/**
	 * No range check is applied; any int, including a negative one, is stored.
	 */
	protected final void setErrorQty(int pErrorQty) {
		errorQty = pErrorQty;
	}
	
	protected final void setWarningQty(int pWarningQty) {
		warningQty = pWarningQty;
	}
	
	/**
	 * @param pInfoQty
	 *            The infoQty to set.
	 */
	protected final void setInfoQty(int pInfoQty) {
		infoQty = pInfoQty;
	}

	private static char[] xorSeed(String pThis) {
		char[] key = { 0x7d, 0x59, 0x23, 0x11, 0x7d };
		char[] toChars = pThis.toCharArray();
		if (toChars.length < 2) {
			// Only key[0] is used, and only for strings shorter than two characters.
			toChars[0] ^= key[0];
		}
		return toChars;
	}

	private static String decode(char[] pSeed) {
		int len = pSeed.length;
		char[] decodeStr = pSeed;
		int[] keys = { 0x69, 0x59, 0x23, 0x11, 0x7d };
		for (int i = 0; i < len; i++) {
			// Keys repeat every five characters, so character 7 is combined with keys[7 % 5] =
			// keys[2].
			decodeStr[i] ^= keys[i % 5];
		}
		return new String(decodeStr).intern();
	}


}
