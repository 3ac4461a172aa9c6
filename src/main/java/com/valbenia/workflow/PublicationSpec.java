/*
 * Holds what a process publication needs: the adaptation name, a publication name, an update flag
 * and a growing set of dependency labels.
 */
package com.valbenia.workflow;

import com.daldador.adaptation.AdaptationName;

import java.util.HashSet;
import java.util.Set;

public final class PublicationSpec {

	private final AdaptationName adaptationName;
	private final String publicationName;
	private final boolean updatePublication;
	/**
	 * A Set, so adding the same label twice keeps one entry.
	 */
	private final Set<String> dependencies = new HashSet<>();

	/**
	 * No argument is checked; each is stored exactly as given, null included.
	 */
	public PublicationSpec(AdaptationName adaptationName, String publicationName,
			boolean updatePublication) {

		this.adaptationName = adaptationName;
		this.publicationName = publicationName;
		this.updatePublication = updatePublication;
	}

	public AdaptationName getAdaptationName() {
		return this.adaptationName;
	}

	public String getPublicationName() {
		return this.publicationName;
	}

	public boolean isUpdatePublication() {
		return this.updatePublication;
	}

	/**
	 * Returns the live set under a raw type, so callers can change it.
	 */
	public Set getDependencies() {
		return this.dependencies;
	}

	public void addDependency(String processLabel) {
		dependencies.add(processLabel);
	}

}
