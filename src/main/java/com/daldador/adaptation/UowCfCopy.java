/*
 * Copies an existing instance together with its table contents. prepareHome checks the source
 * content, resolves and locks its instance, refuses sources with severe errors, then runs
 * copyInstance with trigger activation switched off. copyInstance builds and attaches a child
 * UowCfCreateInstance, copies the source revision into the created instance, restores its owner
 * and sets its documentation, then copies the VALUES and then the RIGHTS tables through child
 * UowCfCopyTable units. The exec_ getters read from the child create unit and return null until it
 * exists.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;

import java.util.List;
import java.util.Locale;

public final class UowCfCopy
	extends UnitOfWork
{
	
	/*
	 * Input
	 */

	private CfContent sourceContent;
	/**
	 * Resolved in prepareHome; getActionPermission reads it, so it is null before preparation.
	 */
	private CfInstance sourceInstance;
	/**
	 * Assigned in copyInstance; the exec_ getters return null while it is unset.
	 */
	private UowCfCreateInstance createInstance;
	private AdaptationReference requestedName;
	private Profile owner;
	private LabelDescription localizedDocumentation;

	public void setSourceContent(CfContent sourceContent) {
		this.sourceContent = sourceContent;
	}

	/*
	 * Output
	 */

	public AdaptationName exec_getCreatedName() {
		if (this.createInstance == null) {
			return null;
		}
		return this.createInstance.exec_getCreatedName();
	}

	/**
	 * Provides the adaptation created by the copy.
	 * <p>
	 * May be <code>null</code> if the copy has not been executed.
	 * </p>
	 */
	public Adaptation exec_getCreatedAdaptation() {
		if (this.createInstance == null) {
			return null;
		}
		return this.createInstance.getCreatedContent();
	}

	public CfInstance exec_getCreatedInstance() {
		if (this.createInstance == null) {
			return null;
		}
		return this.createInstance.exec_getCreatedInstance();
	}

	/*
	 * Impl 
	 */

	@Override
	protected void prepareHome(CfHome uowEnvironment) throws OperationException {
		// A missing source, or one that is not an instance, both end as an inconsistent unit of
		// work.
		if (this.sourceContent == null) {
			throw new UowErrorInconsistentUnitOfWork("");
		}

		if (!this.sourceContent.isInstance()) {
			throw new UowErrorInconsistentUnitOfWork("");
		}

		// The instance is looked up in the home by the source's reference and content type; a miss
		// becomes UowErrorAdaptationNotFound keyed by the source content.
		this.sourceInstance = uowEnvironment.lookupInstance(this.sourceContent.toInstance().getReference(),
				this.sourceContent.toInstance().getContentType());
		if (this.sourceInstance == null) {
			throw new UowErrorAdaptationNotFound(this.sourceContent.getKey());
		}

		// The lock is taken before the error check and the copy, so both run on locked content.
		this.lockContentHome(this.sourceContent, uowEnvironment);

		if (this.sourceContent.hasSevereError()) {
			throw new UowErrorCannotPerformOperationSinceSchemaHasErrors(this, this.sourceContent.getSchema());
		}

		// The previous trigger setting is restored in finally, so it comes back even when the copy
		// throws.
		boolean previousTriggerActivation = this.getExecution().isTriggerActivation();
		try {
			this.getExecution().setTriggerActivation(false);
			this.copyInstance();
		}
		finally {
			this.getExecution().setTriggerActivation(previousTriggerActivation);
		}
	}

	/**
	 * A root source gives a created instance under the same schema root, owned by the explicit
	 * owner if one is set and otherwise by the source's owner; a source with a parent gives a copy
	 * under that same parent, and no owner is set on it.
	 */
	protected UowCfCreateInstance buildCreateInstance() throws UowPersistenceError {
		UowCfCreateInstance createInstance = new UowCfCreateInstance();

		CfInstance parentInstance = this.sourceInstance.getParentInstance();
		/*
		 * No parent 
		 */
		if (parentInstance == null) {
			createInstance.setSchemaRoot(this.sourceInstance.getSchemaName());
			if (this.owner != null) {
				createInstance.setOwner(this.owner);
			}
			else {
				createInstance.setOwner(this.sourceInstance.getHead().getOwner());
			}
		}
		else {
			createInstance.setParentName(parentInstance.getReference());
		}

		if (this.localizedDocumentation != null) {
			createInstance.setLocalizedDocumentation(this.localizedDocumentation);
		}
		if (this.requestedName != null) {
			createInstance.setRequestedName(this.requestedName);
		}

		return createInstance;

	}

	private void copyInstance() throws OperationException {
		this.createInstance = this.buildCreateInstance();
		this.getExecution().setAsMassUpdate();
		// Attaching runs the child create unit; if it failed, nothing is copied and no tables are
		// touched.
		this.createInstance.attachToParent(this);
		if (this.createInstance.exec_hasFailed()) {
			return;
		}

		CfInstance createdInstance = this.createInstance.exec_getCreatedInstance();
		/*
		 * We store the owner of the created instance before copying the properties, since the copy
		 * overwrites it; it is restored afterwards
		 */
		Profile owner = createdInstance.getHead().getOwner();

		createdInstance.getRevision().copyFrom(this.sourceInstance.getRevision(), true, false, this);
		if (owner != null) {
			createdInstance.getRevision().getMetadata().setOwner(owner.format());
		}

		/*
		 * We may force the localized documentation
		 */
		if (this.localizedDocumentation != null) {
			createdInstance.getRevision().getMetadata().setDocumentation(this.localizedDocumentation);
		}
		else {
			LabelDescription labelDescription = this.sourceInstance.getRevision().getMetadata().getDocumentation();
			if (labelDescription != null) {
				LabelDescription newLabelDescription = new LabelDescription();
				// Each locale entry is rebuilt with its label prefixed by a fixed string; null
				// labels stay null and descriptions are kept as they are.
				for (LabelDescriptionForLocale source : (List<LabelDescriptionForLocale>) labelDescription.getLocalizedDocumentations()) {
					Locale locale = source.getLocale();
					String label = source.getLabel();
					if (label != null) {
						label = "%%3b%oqisl%ukon%%3b" + label;
					}
					newLabelDescription.setLocalizedDocumentations(locale, label, source.getDescription());
				}
				createdInstance.getRevision().getMetadata().setDocumentation(newLabelDescription);
			}
			else {
				// With neither a forced nor a source documentation, the created instance's
				// documentation is set to null.
				createdInstance.getRevision().getMetadata().setDocumentation(null);
			}
		}

		this.copyTables(CfContentType.VALUES);
		this.copyTables(CfContentType.RIGHTS);
	}

	/**
	 * Copies every table of one content type from the source instance to the created instance.
	 */
	private void copyTables(CfContentType contentType) throws OperationException {
		/*
		 * Each table is copied through its own UowCfCopyTable unit of work
		 */
		TableImpl[] sources = this.sourceInstance.getHead().getInstance(contentType).getOrLoadTables();
		TableImpl[] targets = this.createInstance.exec_getCreatedInstance().getHead().getInstance(contentType).getOrLoadTables();

		// Tables are paired by array position, so sources[i] is copied into targets[i].
		for (int i = 0; i < sources.length; i++) {
			UowCfCopyTable copyTable = new UowCfCopyTable();
			copyTable.setSourceTableCache(sources[i]);
			copyTable.setTargetTableCache(targets[i]);
			copyTable.setIncludeEditionDelete(true);
			copyTable.setIncludeOcculting(true);
			copyTable.attachToParent(this); 
			// The first failing table copy stops the loop and the remaining tables are not copied;
			// the method itself returns normally.
			if (copyTable.exec_hasFailed()) {
				break;
			}
		}
	}

	@Override
	public ActionPermission getActionPermission(
		AccessControl actionPermissionResolver)
	{
		// Permission is resolved on the source instance, which only prepareHome sets.
		return actionPermissionResolver.resolve(this.sourceInstance);
	}

	@Override
	public void addToPrinter(UnitOfWorkPrinter unitOfWorkPrinter) {
        unitOfWorkPrinter.add_Copy(this);
    }

	/*
	 * I/O
	 */

	public void setRequestedName(AdaptationReference requestedName) {
		this.requestedName = requestedName;
	}

	public void setOwner(Profile owner) {
		this.owner = owner;
	}

	public void setLocalizedDocumentation(LabelDescription localizedDocumentation) {
		this.localizedDocumentation = localizedDocumentation;
	}

	@Override
	protected void appendTo(OToString stringer) {
		// Needs sourceContent to be set, since toStringId is called on it.
		stringer.appendKeyValue("%69%epz;%bh%skel=l%%69%", this.sourceContent.toStringId());
	}

	 @Override
	protected void appendTo(StringBuilder stringBuffer) {
		 stringBuffer.append("%7i%g~fn.nzasu ");
	}

}
