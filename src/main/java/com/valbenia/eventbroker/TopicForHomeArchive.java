package com.valbenia.eventbroker;

import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.ArchiveImportSpecMode;

/**
 * <br/>This interface represents the topic for home import and export events.
 * <br/>For the other topics, see {@link com.valbenia.eventbroker.TopicForHome}.
 * <br/>{@link com.valbenia.eventbroker.registry.EvbPublisher}s bound to this {@link com.valbenia.eventbroker.Topic}
 * are triggered when the following home events occurs:
 * <ul>
 *    <li>Import.</li>
 *    <li>Export.</li>
 * </ul>
 * <b>See {@link com.valbenia.eventbroker.TopicForHome} for details
 * about other home events.</b>
 *
 */
public interface TopicForHomeArchive extends TopicForHome 
{

  /**
   * Called by the underlying publisher.
   *
   * @param homeArchiveEvent - The home import or export event.
   * Use {@link HomeArchiveEvent#isImport()} to know if the underlying event is an import or an export
   */
  void onArchive(final HomeArchiveEvent homeArchiveEvent);

  /**
   * Represents the import or the export event depending of the archive action underlying type.
   * <br>In order to know the type of the event you should use {@link HomeArchiveEvent#isImport()} method.
   * 
   */
  public final class HomeArchiveEvent extends Event
  {
    /**
     * The wrapped type of the import spec. Is null if the event is an export.
     */
    private final ArchiveImportSpecMode importSpecMode;
    
    /**
     * The wrapped location of the archive.
     * 
     * @see com.valbenia.service.ArchiveReference#getLocationInfo()
     */
    private final String                locationInfo;

    private final boolean exportByDifferencesBetweenHomes;


    HomeArchiveEvent(final ArchiveExportSpec exportSpec,
        final CommonInformation commonInformation, final ProcedureInformation procedureInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, procedureInformation, sessionInformation);
      importSpecMode = null;
      exportByDifferencesBetweenHomes = exportSpec.getDifferencesBetweenHomes() != null;
      locationInfo = exportSpec.getArchive().getLocationInfo();
    }


    protected HomeArchiveEvent(final ArchiveImportSpec importSpec,
        final CommonInformation commonInformation, final ProcedureInformation procedureInformation,
        final SessionInformation sessionInformation)
    {
      super(commonInformation, procedureInformation, sessionInformation);
      importSpecMode = importSpec.getMode();
      locationInfo = importSpec.getArchive().getLocationInfo();
      exportByDifferencesBetweenHomes = false;
    }


    /**
     * Gets the import mode specified in the {@link com.valbenia.service.ArchiveImportSpec}.
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the import mode, <code>null</code> in case of export.
     */
    public final ArchiveImportSpecMode getImportSpecMode()
    {
      return importSpecMode;
    }


    /**
     * Gets the location info of the archive which triggered this event.
     * <br><br><b>WARNING: DO NOT RELY ON THIS INFORMATION. DO NOT WRITE ANY BUSINESS LOGIC BASED ON THIS INFORMATION</b>
     * 
     * @return the location info.
     */
    public final String getLocationInfo()
    {
      return locationInfo;
    }


    /**
     * Indicates if the export is limited to the differences between this archived home and another specified home.
     * <br>If true, you may check the getDifferencesBetweenHomes of the
     * underlying com.valbenia.service.ArchiveExportSpec object
     * to know which home reference has been passed.
     * 
     * @return <code>true</code> if the event concerns an export by differences otherwise <code>false</code>.
     */
    public final boolean isExportByDifferencesBetweenHomes()
    {
      return exportByDifferencesBetweenHomes;
    }


    /**
     * @return <code>true</code> if the event is an import, <code>false</code> if the event is
     *         an export.
     */
    public final boolean isImport()
    {
      return importSpecMode != null;
    }

  }

}
