package com.valbenia.history.tableview;

/**
 * Plugin configuration settings.
 *
 */
public interface HvtSettings {

	/**
	 * Technical HVM fields color (background).
	 */
	public String getTableHistoryViewTechnicalColor();

	/**
	 * Default color (background) of added history fields.
	 */
	public String getTableHistoryViewCreationColor();

	/**
	 * Default color (background) of deleted history fields.
	 */
	public String getTableHistoryViewDeletionColor();

	/**
	 * Default color (background) of updated history fields.
	 */
	public String getTableHistoryViewUpdateColor();

}
