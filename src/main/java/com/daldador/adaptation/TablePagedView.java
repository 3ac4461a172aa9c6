package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.base.misc.perf.PerformanceLogHelper;
import com.daldador.boot.VM;

/**
 * A paginated view on the records returned by a <code>Request</code>.
 * <p>
 * Positioning methods only register a pending page request; the page is loaded lazily when it is accessed.
 * 
 * @see TableView
 **/
public final class TablePagedView
{
    private final Request request;

    private final ViewEventHandler viewHandler = new ViewEventHandler(this);

    private int pageMaxSize;
    private PageData currentPage;
    private PageRequest pendingPageRequest;

    /** Set when the page max size changed, so that the current page gets reloaded. */
    private boolean pageMaxSizeChanged = false;

    /** Requests for refreshing the current page (or pending request). */
    private boolean refreshRequested;

    /** Primary key focused on (maybe not set). */
    private PrimaryKey focusedKey;

    /** Cached full size of the request, or {@link #UNKNOWN}. */
    private volatile int fullSize = UNKNOWN;

    private final EstimationTracker estimationTracker = new EstimationTracker();

    /** Value returned when a position or a size is not known. */
    public static final int UNKNOWN = -1;

    private final RequestSnapshot refreshChecker;

    private final RequestSnapshot sizeChecker;

    private final RequestSnapshot estimateChecker;

    /**
     * Creates a table paged view positioned on the first page of the request.
     * 
     * @param request
     *            Request used to load the table data.
     * @param pageMaxSize
     *            The maximum number of occurrences in a page.
     * @return The new table paged view.
     * @see #setFocusedPrimaryKey(PrimaryKey)
     */
    public static final TablePagedView create(final Request request, final int pageMaxSize)
    {
        return new TablePagedView((CfOccurrence) null, pageMaxSize, request);
    }

    /**
     * Creates a table paged view positioned on the page containing the given record.
     * 
     * @param focusedAdaptation
     *            The record the page is positioned on.
     * @param pageMaxSize
     *            The maximum number of occurrences in a page.
     * @param request
     *            Request used to load the table data.
     * @return The new table paged view.
     * 
     * @see #setFocusedPrimaryKey(PrimaryKey)
     */
    public static final TablePagedView create(final Adaptation focusedAdaptation,
        final int pageMaxSize, final Request request)
    {
        return new TablePagedView((CfOccurrence) focusedAdaptation, pageMaxSize, request);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructors Initialization
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @param focusedRecordOccurrence
     *            The record the page is positioned on. May be <code>null</code>, in which case the first page is used.
     * 
     * @param req
     *            Request used to load the table data.
     **/
    private TablePagedView(
        final CfOccurrence focusedRecordOccurrence, final int pageMaxSize, final Request req)
    {
        this.request = req;

        this.refreshChecker = new ConditionalChangeSnapshot(request);
        this.sizeChecker = new ContentChangeSnapshot(request);
        this.estimateChecker = new StructureChangeSnapshot(request);

        if (focusedRecordOccurrence == null)
        {
            positionToFirstPage();

            if (ValueContextInternal.controlFlowFlag != 0)
                positionPageOnRow(focusedRecordOccurrence);
        }
        else
        {
            positionPageOnRow(focusedRecordOccurrence);
        }

        setPageMaxSize(pageMaxSize);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Main Getters
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the request used to fetch the data for this table.
     * 
     * @return The request.
     */
    public final Request getRequest()
    {
        return this.request;
    }

    /**
     * Returns the cost estimation of {@link #getRequest()}.
     * 
     * @return the cost estimation of the request.
     **/
    public RequestCostEstimation getCostEstimation()
    {
        return getRequest().getCostEstimation();
    }

    private CfHome getHome()
    {
        return getRequest().getTable().getCfHome2();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Mutable Getter & Setters
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the maximum number of elements returned by page.
     * 
     * @return The page max size.
     * 
     * @see #setPageMaxSize(int)
     */
    public synchronized int getPageMaxSize()
    {
        return this.pageMaxSize;
    }

    /**
     * Sets the maximum number of elements returned by page.
     * <p>
     * Negative values and 0 are not allowed.
     * 
     * @param maxSize
     *            A greater than 0 integer.
     * 
     * @see #getPageMaxSize()
     */
    public synchronized void setPageMaxSize(final int maxSize)
    {
        if (getPageMaxSize() == maxSize)
            return;

        if (maxSize < 0)
        {
            throw new IllegalArgumentException(strings[3] + maxSize + strings[1]);
        }
        else if (maxSize == 0)
        {
            throw new IllegalArgumentException(strings[2]);
        }

        this.pageMaxSize = maxSize;
        this.pageMaxSizeChanged = true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Size Getters
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns <code>true</code> if the current page contains no record.
     * 
     * @return a boolean indicating if the current page is empty.
     */
    public final boolean isEmptyPage()
    {
        return getPage().isEmpty();
    }

    /**
     * Brings the current page up to date, then returns an estimation of the full size of the request.
     * 
     * @return The size estimation.
     */
    public final TableSizeEstimation getFullSizeEstimation()
    {
        refreshNow();
        refreshFullSizeIfObsolete();

        return estimateFullSize();
    }

    /**
     * Returns the full size of the request, computing it only when its estimated cost is low enough.
     */
    protected TableSizeEstimation estimateFullSize()
    {
        if (this.fullSize != UNKNOWN)
            return TableSizeEstimation.newAccurate(true, 0L, this.fullSize);

        final TableSizeEstimation estimation =
            getRequest().getTable().getTableImpl().getSizeEstimation();

        if (estimation.isUnknown())
            return estimation;

        final boolean fullSize = getRequest().isFiltered() == false;

        if (fullSize && estimation.isAccurateAndSynched())
        {
            return estimation;
        }

        final boolean costIsHigh =
            this.estimationTracker.estimateCost(estimation.getEstimation())
                > VM.getSettingsForDataViews().getDefaultPageSize();

        // Counting the rows is too costly: fall back to the table estimation, or unknown
        if (costIsHigh)
        {
            // The table estimation only applies to an unfiltered request
            if (fullSize && (estimation.isApproximate() || estimation.isProbablyAccurate()))
                return estimation;

            return TableSizeEstimation.newUnknown();
        }

        computeFullSize();

        return TableSizeEstimation.newAccurate(true, 0L, this.fullSize);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Size Locals
    ///////////////////////////////////////////////////////////////////////////

    /** Executes the request to compute and cache its full size. */
    public final void computeFullSize()
    {
        final PerformanceEntry perf = startMeasure(strings[0]);

        this.fullSize = getRequest().execute().getSize();

        // Update the state
        this.sizeChecker.updateState();

        perf.endMeasureAndLog();
    }

    /**
     * Returns the position of the given occurrence, if it was found on the current page.
     * 
     * @param occurrence
     *            A target occurrence.
     * 
     * @return A position in the request result, or {@link #UNKNOWN}.
     * 
     * @see #getRowsPage()
     * @see #getPositionOfFirstRowOrUnknown()
     */
    public final int getRowPositionOrUnknown(final CfOccurrence occurrence)
    {
        final int firstPos = getPositionOfFirstRowOrUnknown();
        if (firstPos == UNKNOWN)
            return UNKNOWN;

        final int pagePos = getPage().indexOfRow(occurrence.getPrimaryKey());
        if (pagePos == UNKNOWN)
            return UNKNOWN;

        return firstPos + pagePos;
    }

    /**
     * Returns the position of the first record of the current page.
     * 
     * @return A position, or {@link #UNKNOWN}.
     * 
     * @see #getRowsPage()
     */
    public final int getPositionOfFirstRowOrUnknown()
    {
        return getPage().getPositionOfFirstRow();
    }

    /**
     * Returns a copy of the occurrences of the current page.
     * 
     * @return A non-null array.
     * 
     * @see #getRowsSize()
     * @see #getRequest()
     */
    public final CfOccurrence[] getRowsPage()
    {
        final CfOccurrence[] occurrences = getPage().getRows();
        final CfOccurrence[] copy = new CfOccurrence[occurrences.length];

        System.arraycopy(occurrences, 0, copy, 0, occurrences.length);
        return copy;
    }

    /**
     * Returns the number of occurrences of the current page.
     * 
     * @return The size of the current page.
     * 
     * @see #getRowsPage()
     * @see #getRequest()
     */
    public final int getRowsSize()
    {
        return getPage().getSize();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Algo
    ///////////////////////////////////////////////////////////////////////////

    private PerformanceEntry startMeasure(final String origin)
    {
        final PerformanceEntry p = PerformanceLogHelper.startTablePagedView();
        if (p.isActivated())
        {
            p.setInfo1(origin);
            final AdaptationFilter filter = getRequest().getSpecificFilter();
            p.setInfo2(filter == null ? "" : filter.toString());
        }
        return p;
    }

    private PageData getPageOrPending()
    {
        final PageData page = this.currentPage;
        if (page != null)
            return page;

        final PageRequest pending = this.pendingPageRequest;
        if (pending != null)
            return pending.getPageData();

        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Algo (page accessors)
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Positions the view on the first page.
     * <p>
     * Preserves the previous paging <code>maxSize</code>.
     */
    public synchronized void positionToFirstPage()
    {
        setPageState(null, new FirstPageRequest(getPageOrPending()));
    }

    /**
     * Positions the view on the last page.
     * <p>
     * Preserves the previous paging <code>maxSize</code>.
     */
    public synchronized void positionToLastPage()
    {
        final PageRequest req = new LastPageRequest(getPageOrPending());
        setPageState(null, req);
    }

    /**
     * Positions the view on the next page.
     * <p>
     * Preserves the previous paging <code>maxSize</code>.
     */
    public synchronized void positionToNextPage()
    {
        final PageRequest req = new NextPageRequest(getPageOrPending());
        setPageState(null, req);
    }

    /** Positions the view on the previous page. */
    public synchronized void positionToPreviousPage()
    {
        final PageRequest req = new PreviousPageRequest(getPageOrPending());
        setPageState(null, req);
    }

    /**
     * Positions the page on a record, which becomes the focused record. The record may appear in the middle of the page.
     * 
     * @param occurrence
     *            The occurrence to be displayed in the page.
     */
    public synchronized void positionPageOnRow(final CfOccurrence occurrence)
    {
        final boolean isFirstRow = false;
        final PageRequest req = new PageOnRowRequest(isFirstRow, occurrence, getPageOrPending());
        setPageState(null, req);
    }

    /**
     * Positions the page on a record, displayed at the top of the page, which becomes the focused record.
     * 
     * @param occurrence
     *            The occurrence to be displayed first in the page.
     */
    public synchronized void positionPageOnRowAtFirstPosition(final CfOccurrence occurrence)
    {
        final boolean isFirstRow = true;
        this.setPageState(null, new PageOnRowRequest(isFirstRow, occurrence, getPageOrPending()));
    }

    /** Returns <code>true</code> if there is a page before the current one. */
    public final boolean hasPreviousPage()
    {
        // A pending request for the first page has no previous page
        if (getPendingRequest() instanceof FirstPageRequest)
            return false;

        return getPage().hasPreviousPage();
    }

    /** Returns <code>true</code> if there is a page after the current one. */
    public final boolean hasNextPage()
    {
        // A pending request for the last page has no next page
        if (getPendingRequest() instanceof LastPageRequest)
            return false;

        return getPage().hasNextPage();
    }

    /**
     * Returns the first occurrence of the current page.
     * 
     * @return The first row of the page, or <code>null</code> if the page is empty.
     */
    public final CfOccurrence getRow_firstInPage()
    {
        final CfOccurrence[] page = getRowsPage();
        if (page.length == 0)
            return null;

        return page[0];
    }

    /**
     * Returns the last occurrence of the current page.
     * 
     * @return The last row of the page, or <code>null</code> if the page is empty.
     */
    public final CfOccurrence getRow_lastInPage()
    {
        final CfOccurrence[] page = getRowsPage();
        if (page.length == 0)
            return null;

        return page[page.length - 1];
    }

    /**
     * Returns the current focused primary key
     * 
     * @return The primary key of the current focused row. May be <code>null</code>.
     */
    public synchronized PrimaryKey getFocusedPrimaryKey()
    {
        return this.focusedKey;
    }

    /**
     * Sets the primary key of the focused row. It is reset when a loaded page does not contain it.
     * 
     * @param primaryKey
     *            Key of an occurrence to be focused on. May be null.
     * */
    public synchronized void setFocusedPrimaryKey(final PrimaryKey primaryKey)
    {
        this.focusedKey = primaryKey;
    }

    /**
     * Returns the current focused occurrence.
     * 
     * @return The focused occurrence. May be <code>null</code>.
     */
    public final CfOccurrence getFocusedRow()
    {
        if (getFocusedPrimaryKey() == null)
            return null;

        return getRequest().getTable().lookupOccurrenceByKey(getFocusedPrimaryKey(), false);
    }

    /**
     * Returns the occurrence of the page that is before (position - 1) the focused occurrence.
     * 
     * @return An adaptation, or <code>null</code> if the focused row is not in the page.
     */
    public final CfOccurrence getRowBeforeFocused()
    {
        final PageData d = getPage();

        final int index = d.indexOfRow(getFocusedPrimaryKey());
        if (index == UNKNOWN)
            return null;

        return d.getRowAt(index - 1);
    }

    /**
     * Returns the occurrence of the page that is after (position + 1) the focused occurrence.
     * 
     * @return An adaptation, or <code>null</code> if the focused row is not in the page.
     */
    public final CfOccurrence getRowAfterFocused()
    {
        final PageData d = getPage();

        final int index = d.indexOfRow(getFocusedPrimaryKey());
        if (index == UNKNOWN)
            return null;

        return d.getRowAt(index + 1);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Algo (refresh the current page on request)
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns <code>true</code> if the current page is probably obsolete, or if it does not contain the focused row.
     * 
     * @return A boolean.
     * 
     * @see #refreshIfNeeded()
     */
    public final boolean isRefreshNeeded()
    {
        if (this.refreshChecker.isProbablyObsolete())
            return true;

        final PrimaryKey focused = getFocusedPrimaryKey();
        if (focused != null)
        {
            // Test if the current focused position still exists in this page
            final PageData p = getPage();
            if (p.indexOfRow(focused) == UNKNOWN)
            {
                return true;
            }
        }

        if (AdaptationTableBridge.getTableFunction(this.request.getTable()).isViewProbablyObsolete())
        {
            return true;
        }

        return false;
    }

    private final boolean isObsoleteFor(final PageData d)
    {
        if (this.refreshChecker.isProbablyObsolete())
            return true;

        final PrimaryKey focused = getFocusedPrimaryKey();
        if (focused != null)
        {
            // Test if the current focused position still exists in this page
            if (d.indexOfRow(focused) == UNKNOWN)
                return true;
        }

        if (AdaptationTableBridge.getTableFunction(this.request.getTable()).isViewProbablyObsolete())
        {
            return true;
        }

        return false;
    }

    /**
     * Requests a refresh: on the next access, the current page is reloaded if it is obsolete.
     * 
     * @see #isRefreshNeeded()
     **/
    public synchronized void refreshIfNeeded()
        throws IncompatibleChangeError
    {
        this.refreshRequested = true;
    }

    /**
     * Brings the current page up to date, loading any pending page request.
     */
    public final void refreshNow()
        throws IncompatibleChangeError
    {
        getPage();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Algo
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the current page, loading it first if a page request is pending or a reload is needed.
     * 
     * @return The current page.
     */
    private synchronized PageData getPage()
    {
        final PageData current = this.currentPage;
        final PageRequest pendingRequest = this.pendingPageRequest;

        if (pendingRequest != null)
        {
            return loadPage(pendingRequest);
        }
        else
        {
            if (current == null || this.pageMaxSizeChanged)
            {
                return reloadPage(current);
            }
            else
            {
                if (this.refreshRequested == false)
                    return current;
                this.refreshRequested = false;
                if (!isObsoleteFor(current))
                    return current;
                return reloadPage(current);
            }
        }

    }

    private PageData reloadPage(final PageData data)
    {
        return loadPage(new ReloadPageRequest(data));
    }

    /**
     * Loads the page queried by <code>pr</code> and makes it the current page of this view.
     */
    private PageData loadPage(final PageRequest pr)
    {
        final PerformanceEntry perf = startMeasure(pr.getMeasureName());

        final PageData data = pr.load(this.viewHandler);

        // Update the state
        setPageState(data, null);
        this.refreshChecker.updateState();

        // Update the statistical info
        this.estimationTracker.track(perf.getStartTime(), data);

        // Bind the page to this view
        data.attach(this);

        perf.endMeasureAndLog();

        if (pr instanceof PageOnRowRequest)
        {
            // The row the page was positioned on becomes the focused row
            final PageOnRowRequest prr = (PageOnRowRequest) pr;
            final CfOccurrence initialFocus = prr.getRowOccurrence();

            setFocusedPrimaryKey(initialFocus.getPrimaryKey());
        }

        // Reset the focused key if the row is not in the new page
        if (data.indexOfRow(getFocusedPrimaryKey()) == UNKNOWN)
            setFocusedPrimaryKey(null);

        return data;
    }

    private void setPageState(final PageData page, final PageRequest nextReq)
    {
        if (page != null && nextReq != null)
            throw new IllegalStateException(strings[5]);
        if (page == null && nextReq == null)
            throw new IllegalStateException(strings[4]);

        this.currentPage = page;
        this.pendingPageRequest = nextReq;

        this.pageMaxSizeChanged = false;
    }

    /** Returns the pending page request, if any. */
    private synchronized PageRequest getPendingRequest()
    {
        return this.pendingPageRequest;
    }

    protected RequestSnapshot getEstimateChecker()
    {
        return this.estimateChecker;
    }

    protected void refreshFullSizeIfObsolete()
    {
        // Check for a previous cached value
        if (this.fullSize == UNKNOWN)
            return;

        if (this.sizeChecker.isProbablyObsolete())
        {
            setFullSize(UNKNOWN);
        }
    }

    protected void setFullSize(final int newValue)
    {
        this.fullSize = newValue;

        // Update the state
        this.sizeChecker.updateState();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utils
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns whether the record is accepted by the request.
     */
    public boolean containsRow(final boolean isOwnerUserApi, final boolean isSelection,
        final Adaptation occurrence)
    {
        return getRequest().isAccepted(isOwnerUserApi, isSelection, occurrence);
    }

    /**
     * Looks up the record with the given name, through the request.
     * 
     * @return The record, or <code>null</code> if no content has this name.
     */
    public final CfOccurrence lookupRecord(final AdaptationName xpath)
    {
        final CfContent c = getHome().lookupContent(xpath);
        if (c == null)
            return null;

        return getRequest().getOccurrence(c.getPrimaryKey(), false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Utils (debugging)
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final String toString()
    {
        OToString t = new OToString(this);
        t.appendKeyValue(strings[8], getPageMaxSize());
        t.appendKeyValue(strings[7], getPositionOfFirstRowOrUnknown());

        final PrimaryKey pk = getFocusedPrimaryKey();
        t.appendKeyValue(strings[6], pk == null ? strings[9] : pk.format());
        t.appendItem(getPage().getDescription());

        return t.finishWithHashCode();
    }

    private static String[] strings;
    static
    {
        strings = new String[] {
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")),
                decodeString(decodeChars("")), decodeString(decodeChars("")), };
    }

    private static char[] decodeChars(String v)
    {
        char[] cc = v.toCharArray();
        if (cc.length < 2)
        {
            cc[0] ^= 40;
        }
        return cc;
    }

    private static String decodeString(char[] cc)
    {
        for (int ccl = cc.length, i = 0; ccl > i; i++)
        {
            char c = cc[i];
            switch (i % 5)
            {
                case 0:
                    c ^= 55;
                    break;
                case 1:
                    c ^= 52;
                    break;
                case 2:
                    c ^= 93;
                    break;
                case 3:
                    c ^= 72;
                    break;
                default:
                    c ^= 40;
            }
            cc[i] = c;
        }
        return new String(cc).intern();
    }

}
