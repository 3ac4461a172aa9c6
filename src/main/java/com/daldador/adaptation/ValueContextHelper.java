/*
 * Static factories for the content holders used when a record is created or updated. The three
 * create variants each set up a CfContentHolderForCreate builder with the table, session, content
 * to copy and the two activation flags. They differ only in one extra setting: importing, history
 * restore, or none. The update variant directly builds a holder that copies values from one holder
 * onto the target content.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;

public final class ValueContextHelper {
	public static CfContentHolder getContentHolderForCreateWhenImporting(
			ICfContent contentToCopy, AdaptationTable table,
			boolean triggerActivation, boolean autoIncrementActivation,
			SessionImpl session) {
		CfContentHolderForCreate.CfContentHolderBuilder builder = new CfContentHolderForCreate.CfContentHolderBuilder(
				table, session);
		builder.setContentToCopy(contentToCopy);
		builder.setTriggerActivation(triggerActivation);
		builder.setAutoIncrementActivation(autoIncrementActivation);
		// Only this variant marks the builder as importing; the other create variants never call
		// setImporting.
		builder.setImporting(true);
		return builder.buildContentHolderForCreate();
	}

	public static CfContentHolderForUpdate getContentHolderForUpdateByCopyingValuesToSet(
			CfContent contentToSet, CfContentHolder contentToCopy,
			SessionImpl session) {
		// No builder is used for updates; the target content, the holder to copy from and the
		// session go straight to the constructor.
		return new CfContentHolderForUpdate(contentToSet, contentToCopy, session);
	}

	public static CfContentHolder getContentHolderForCreate(
			ICfContent contentToCopy, AdaptationTable table,
			boolean triggerActivation, boolean autoIncrementActivation,
			boolean isRestoringBulk, SessionImpl session) {
		CfContentHolderForCreate.CfContentHolderBuilder builder = new CfContentHolderForCreate.CfContentHolderBuilder(
				table, session);
		builder.setContentToCopy(contentToCopy);
		builder.setTriggerActivation(triggerActivation);
		builder.setAutoIncrementActivation(autoIncrementActivation);
		// The bulk-restore flag is passed on as the builder's history-restore setting, which the
		// other create variants never set.
		builder.setHistoryRestore(isRestoringBulk);
		return builder.buildContentHolderForCreate();
	}

	public static CfContentHolder getContentHolderForCreate(
			ICfContent contentToCopy, AdaptationTable table,
			boolean triggerActivation, boolean autoIncrementActivation,
			SessionImpl session) {
		CfContentHolderForCreate.CfContentHolderBuilder builder = new CfContentHolderForCreate.CfContentHolderBuilder(
				table, session);
		builder.setContentToCopy(contentToCopy);
		builder.setTriggerActivation(triggerActivation);
		builder.setAutoIncrementActivation(autoIncrementActivation);
		// Neither importing nor history restore is set here, so both stay at whatever the builder
		// starts with.
		return builder.buildContentHolderForCreate();
	}
}
