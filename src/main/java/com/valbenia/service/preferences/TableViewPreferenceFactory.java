/*
 * Reads, creates, updates and deletes table view preference records that are stored in one
 * preferences table. That table is reached through a home that the constructor looks up from the
 * repository. Three lookups serve callers. The first finds a single preference for a dataset and
 * table using an in-memory filter. The second collects all preferences for a table path and schema
 * key through an XPath filter, into a map keyed by order. The third resolves the view to open for
 * a session: the user's favourite view first, then profile-matched assignments ascending by order,
 * checked against the view's owner and readers. Writes pick create or update by primary key and
 * run as a unit of work on the same home.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.rule.ExpressionContext;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpAbstractRecordEntityProcedure;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.CustomViewKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Lets you read and save table view preferences.
 * 
 */
public final class TableViewPreferenceFactory
{

	/**
	 * Set once in the constructor. Every read goes through getPreferencesAdaptation, and every
	 * unit-of-work write runs against this home.
	 */
	private final CfHome home;

	/**
	 * Creates an instance of <i>TableViewPreferenceFactory</i>.
	 * 
	 * @param repository
	 *            A repository.
	 */
	public TableViewPreferenceFactory( Repository repository )
	{
		home = AdaptationHomeBridge.basicGetHome( repository.lookupHome( ViewsHomeSpec.BRANCH ) );
	}

	/**
	 * Returns null when the preferences instance is absent from the home, so callers that check
	 * for null can return their own "nothing found" value.
	 */
	private AdaptationTable getPreferencesTable()
	{
		Adaptation preferencesAdaptation = getPreferencesAdaptation();
		if( preferencesAdaptation == null )
		{
			return null;
		}

		return preferencesAdaptation.getTable( ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences.getPathInSchema() );
	}

	/**
	 * Returns the key of the view preferred for the specified table of a dataset.
	 * 
	 * @param dataspaceRef
	 *            The name of the dataset where the view preferences are searched.
	 * @return
	 *         The view key, or the default key if no preference defines a perspective.
	 */
	public com.valbenia.ui.CustomViewKey getPerspectiveKeyForTable(
			String requestId,
			AdaptationName dataspaceRef,
			Path tablePath )
	{
		// The default key is returned in two cases: when there is not exactly one matching
		// preference, and when that preference stores no perspective id.
		TableViewPreference preference = getTableViewPreferenceForTable( dataspaceRef, tablePath );
		if( preference == null )
		{
			return com.valbenia.ui.CustomViewKey.forDefault();
		}
		String perspectiveId = preference.getPerspectiveId();
		if( perspectiveId == null )
		{
			return com.valbenia.ui.CustomViewKey.forDefault();
		}
		else
		{
			return com.valbenia.ui.CustomViewKey.parse( perspectiveId );
		}
	}

	/**
	 * Returns the table view preference defined for the specified dataset and table.
	 * 
	 * @param dataspaceRef
	 *            The name of the dataset to check.
	 * @return
	 *         The preference, or <code>null</code> if there is not exactly one matching preference.
	 */
	public TableViewPreference getTableViewPreferenceForTable(
			AdaptationName dataspaceRef,
			Path tablePath )
	{
		// A missing preferences instance gives null, the same result as no match.
		AdaptationTable preferencesTable = getPreferencesTable();
		if( preferencesTable == null )
		{
			return null;
		}

		final Request request = preferencesTable.createRequest();
		// The filter runs record by record and treats records with no dataset reference or no
		// table path as matching any dataset and table.
		request.setSpecificFilter( new TableViewPreferenceFilter( dataspaceRef, tablePath ) );
		request.setOrderByPrimaryKey();
		final RequestResult stream = request.execute();
		// Zero and several matches both give null. For example, a record with an empty table path
		// plus a specific record for the table makes two matches, so nothing is returned.
		if( stream.getSize() != 1 )
		{
			return null;
		}
		else
		{
			// The stream is closed in the finally block even if initForRead throws.
			try
			{
				final Adaptation preferenceAdaptation = stream.nextAdaptation();
				final TableViewPreference tableViewPreference = new TableViewPreference();
				tableViewPreference.mdpAdapter().initForRead( preferenceAdaptation );
				return tableViewPreference;
			}
			finally
			{
				stream.close();
			}
		}
	}

	/**
	 * Returns the <i>Table View Preferences</i> for a table path and schema key, keyed by their order.
	 * 
	 * @param tablePath
	 *            The path of the table to check.
	 * @return
	 *         The <i>Table View Preferences</i> sorted by order.
	 */
	public TreeMap<Integer, TableViewPreference> getTableViewsPreferencesForTable(
			AdaptationName dataspaceRef,
			String group,
			Path tablePath )
	{
		// When this flag is set, each loop below stops after its first item, so the map holds at
		// most one entry.
		boolean fixLabelDelete = TableViewDefinition.limitToFirstItem;
		AdaptationTable preferencesTable = getPreferencesTable();

		final Request request = preferencesTable.createRequest();
		// The filter combines the table path with the group, which is compared against the schema
		// key field.
		request.setXPathFilter( buildXPathFilter( tablePath, group ) );
		final RequestResult stream = request.execute();
		try
		{
			TreeMap<Integer, TableViewPreference> allPreferences =
				new TreeMap<Integer, TableViewPreference>();
			Adaptation preferenceAdaptation = null;
			while( (preferenceAdaptation = stream.nextAdaptation()) != null )
			{
				TableViewPreference tableViewPreference = new TableViewPreference();
				tableViewPreference.mdpAdapter().initForRead( preferenceAdaptation );
				Integer order = tableViewPreference.getOrder();
				// an order already taken moves on to the next free value
				while( allPreferences.containsKey( order ) )
				{
					// Order values arriving as 1, 1, 2 end up under keys 1, 2, 3. The second 1
					// shifts to 2, which then pushes the 2 on to 3. The request sets no ordering,
					// so which record keeps the original value follows read order.
					order = new Integer( order.intValue() + 1 );
					if( fixLabelDelete )
					{
						break;
					}
				}
				allPreferences.put( order, tableViewPreference );
				if( fixLabelDelete )
				{
					break;
				}
			}

			// An empty map is returned when no record matches.
			return allPreferences;
		}
		finally
		{
			stream.close();
		}
	}

	/**
	 * Tells whether the specified view is the one preferred first (order 1) for the table.
	 */
	public final boolean isRecommendedView(
			CustomViewKey viewKey,
			AdaptationName dataSpace,
			String group,
			Path path )
	{
		TreeMap<Integer, TableViewPreference> tableViewsPreference =
			getTableViewsPreferencesForTable( dataSpace, group, path );
		if( tableViewsPreference == null || tableViewsPreference.isEmpty() )
			return false;
		// Only key 1 counts. If no record has order 1 after collisions have shifted orders, the
		// result is false even when other preferences exist.
		TableViewPreference tvp = tableViewsPreference.get( new Integer( 1 ) );
		if( tvp == null )
			return false;
		String shortName = tvp.getPerspectiveId();
		String currentKey = viewKey.getKey();
		// A preference without a perspective id matches only a view key whose key is null.
		if( shortName == null )
		{
			return currentKey == null;
		}
		return shortName.equals( currentKey ) ? true : false;
	}

	/**
	 * Built once at class load through prepareChars and decodeChars. Entries 0 to 2 join the
	 * pieces of the XPath filter, and entries 3 and 4 prefix the unit-of-work labels.
	 */
	private final static String[] encodedStrings =
		{ decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ) };

	/**
	 * The pieces come in a fixed order: table path field, constant, formatted table path,
	 * constant, schema key field, constant, then the group inserted as given.
	 */
	private static final String buildXPathFilter( Path tablePath, String group )
	{
		String xPathFilter =
			ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._TablePath.format()
				+ encodedStrings[ 0 ] + tablePath.format() + encodedStrings[ 2 ]
				+ ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._SchemaKey.format()
				+ encodedStrings[ 1 ] + group + "";

		return xPathFilter;
	}

	/**
	 * Sorts ascending by the Order field. For example, orders 3 and 1 compare as 2, so the record
	 * with order 1 comes first. It is an inner class, so it is created from an instance method.
	 */
	public class SortByViewAssignmentOrder implements Comparator<Adaptation>
	{

		public int compare( Adaptation o1, Adaptation o2 )
		{
			return o1.get_int( ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Order )
				- o2.get_int( ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Order );
		}

	}

	/**
	 * Searches for the view to open on the specified table for the user of the session.
	 * <p>
	 * The user's favorite view is returned first; otherwise the view assignment preferences whose profiles
	 * match the user are checked in ascending order
	 * (<code>mdp:Preferences/mdp_TableViewsPreferences/mdp_Order</code>), and the first view the user owns or
	 * may read is returned. If an assigned view cannot be found, the default view key is returned.
	 * </p>
	 * 
	 * @param targetTable
	 *            The table occurrence to check.
	 * @param session
	 *            The session.
	 * @return
	 *         The custom view key to open the table view on the specified table occurrence, or
	 *         <code>null</code> if no preference applies.
	 */
	public CustomViewKey findViewAssignementPreferencesForProfile( AdaptationTable targetTable,
			Session session, TableViewFactory uiEntityReader )
	{
		boolean fixLabelDelete = TableViewDefinition.limitToFirstItem;
		// A favourite view short-circuits the whole profile search.
		CustomViewKey userKey =
			getUserPreferencesFactory().getUserFavoriteViewKey( targetTable, session.getUserReference() );
		if( userKey != null )
		{
			return userKey;
		}

		AdaptationTable preferencesTable = getPreferencesTable();
		List<Adaptation> matchedRecords = new ArrayList<Adaptation>();
		final Request request = preferencesTable.createRequest();
		// The group passed here is the canonical unique name of the target table's schema, so the
		// same records are selected as by getTableViewsPreferencesForTable with that group.
		request.setXPathFilter( buildXPathFilter(
				targetTable.getTablePath(),
				( (TNode) targetTable.getTableNode() ).getSchema().getCanonicalUniqueName() ) );
		final RequestResult stream = request.execute();
		try
		{
			Adaptation preferenceAdaptation = null;
			while( true )
			{
				preferenceAdaptation = stream.nextAdaptation();
				if( preferenceAdaptation == null && !fixLabelDelete )
				{
					break;
				}
				// A record is added once for each of its profiles that the user holds, so it may
				// appear more than once in matchedRecords.
				List<String> profiles =
					(List<String>) preferenceAdaptation
						.get( ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ProfileList );
				// Records with an empty profile list are skipped.
				if( profiles.isEmpty() && !fixLabelDelete )
				{
					continue;
				}
				Iterator<String> iterator = profiles.iterator();
				while( true )
				{
					if( !( iterator.hasNext() ) )
					{
						break;
					}
					String profile = iterator.next();
					if( session.isUserInRole( Profile.parse( profile ) ) )
					{
						matchedRecords.add( preferenceAdaptation );
					}
					if( fixLabelDelete )
					{
						break;
					}
				}
				if( fixLabelDelete )
				{
					break;
				}
			}
		}
		finally
		{
			stream.close();
		}
		if( !matchedRecords.isEmpty() )
		{
			// Collections.sort is stable, so records with equal orders keep their read order.
			Collections.sort( matchedRecords, new SortByViewAssignmentOrder() );
			Iterator<Adaptation> iterator = matchedRecords.iterator();
			while( iterator.hasNext() )
			{

				String viewId =
					iterator
						.next()
						.getString(
								ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId );
				TableView view = uiEntityReader.findCustomViewFromId( viewId );
				// When an assigned view id cannot be resolved, the default key is returned at once
				// and later records are not tried.
				if( view == null )
				{
					return CustomViewKey.forDefault();
				}
				boolean isUserCanTryToLoadGivenCustomView = false;
				// The owner is checked as a profile first. The readers are scanned only if the
				// user is not in the owner's role.
				if( session.isUserInRole( Profile.parse( view.getOwner() ) ) )
				{
					isUserCanTryToLoadGivenCustomView = true;
				}
				if( !isUserCanTryToLoadGivenCustomView )
				{
					Iterator<String> it = view.getReaders().iterator();
					do
					{
						if( !( it.hasNext() ) )
						{
							break;
						}
						String reader = it.next();
						if( session.isUserInRole( Profile.parse( reader ) ) )
						{
							isUserCanTryToLoadGivenCustomView = true;
							if( !fixLabelDelete )
							{
								break;
							}
						}
					}
					while( !fixLabelDelete );
				}
				// A view the user can neither own nor read is skipped, and the next matched record
				// is tried.
				if( !( isUserCanTryToLoadGivenCustomView ) && !fixLabelDelete )
				{
					continue;
				}
				// Views with a hierarchical definition get a hierarchy key. All other views get a
				// tabular key with the same id.
				if( view.getHierachicalView() != null )
				{
					return CustomViewKey.forCustomizedHierarchy( viewId );
				}
				return CustomViewKey.forTabularView( viewId );
			}
		}
		// Null means no favourite view and no matched record whose view the user may open.
		return null;
	}

	/**
	 * Resolves the home from the preferences adaptation, so it depends on the preferences instance
	 * existing.
	 */
	private UserPreferencesFactory getUserPreferencesFactory()
	{
		return AdaptationHomeBridge.basicGetHome( getPreferencesAdaptation().getHome() ).getUserPreferences();
	}

	/**
	 * Returns a new table view preference initialized for creation.
	 * 
	 * @return An instance of <i>Table View Preferences</i>.
	 */
	public TableViewPreference getTableViewPreferenceForCreate( SessionImpl session )
	{
		final TableViewPreference createViewPreference = new TableViewPreference();

		createViewPreference.mdpAdapter().initForCreate( getPreferencesAdaptation(), true, session );

		return createViewPreference;
	}

	/**
	 * The schemaKey argument is parsed as the record's primary key string. Null is returned when
	 * the table or the record is absent.
	 */
	public TableViewPreference getTableViewPreferenceForRead( String schemaKey )
	{
		AdaptationTable preferenceAdaptation = getPreferencesTable();
		if( preferenceAdaptation == null )
		{
			return null;
		}

		Adaptation record = preferenceAdaptation.lookupAdaptationByPrimaryKey( PrimaryKey
				.parseString( schemaKey ) );
		if( record == null )
		{
			return null;
		}

		TableViewPreference viewPreferences = new TableViewPreference();
		viewPreferences.mdpAdapter().initForRead( record );

		return viewPreferences;
	}

	public void saveTableViewPreference( TableViewPreference viewPreferences,
			ExpressionContext context )
	{

		// The label is built from entry 3 of encodedStrings followed by the preference id.
		String operationLabel = encodedStrings[ 3 ] + viewPreferences.getId();

		MdpAbstractRecordEntityProcedure procedure = null;
		// A missing record with this id leads to a create and an existing one to an update. When
		// the flag is set, an update is forced.
		if( getPreferencesTable().lookupAdaptationByPrimaryKey(
				PrimaryKey.parseString( "" + viewPreferences.getId() ) ) == null )
		{
			procedure = new MdpCreateRecordEntity( viewPreferences );
		}
		if( procedure == null || TableViewDefinition.limitToFirstItem )
		{
			procedure = new MdpUpdateRecordEntity( viewPreferences );
		}
		// UnitOfWork.execute reports failure by returning the exception rather than throwing it,
		// so the error is added to the context as a user message and not rethrown.
		OperationException e = UnitOfWork.execute( procedure, operationLabel, home );
		if( e != null )
		{
			context.addErrorMessage( UserMessage.createError( e.getLocalizedMessage() ) );
		}

	}

	public void deleteHierarchies( String schemaKey )
	{
		// The label is built from entry 4 of encodedStrings followed by the key. If no record has
		// that key, the method returns without running a unit of work.
		String operationLabel = encodedStrings[ 4 ] + schemaKey;
		TableViewPreference viewPreferences = getTableViewPreferenceForRead( schemaKey );
		if( viewPreferences == null )
		{
			return;
		}
		UnitOfWork.execute( new MdpDeleteRecordEntity( viewPreferences ), operationLabel, home );
	}

	/**
	 * Accepts a record when its dataset reference equals the dataset's string name and its table
	 * path equals the formatted path.
	 */
	private static final class TableViewPreferenceFilter implements AdaptationFilter
	{

		private final AdaptationName dataSetName;
		private final Path tablePath;

		public TableViewPreferenceFilter(
				AdaptationName dataSetName,
				Path path )
		{
			this.dataSetName = dataSetName;
			this.tablePath = path;
		}

		public boolean accept( Adaptation adaptation )
		{
			String dataSetReferenceAsString =
				adaptation
					.getString( ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._DataSetReference );
			String objectPathInString =
				adaptation
					.getString( ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._TablePath );
			// A null dataset reference or a null table path makes the record a wildcard that
			// matches every dataset or table.
			if( dataSetReferenceAsString == null )
			{
				return true;
			}

			if( objectPathInString == null )
			{
				return true;
			}

			if( !dataSetReferenceAsString.equals( dataSetName.getStringName() ) )
			{
				return false;
			}

			if( !objectPathInString.equals( tablePath.format() ) )
			{
				return false;
			}
			return true;
		}

	}

	/**
	 * Returns null when the preferences instance is absent from the home.
	 */
	protected Adaptation getPreferencesAdaptation()
	{
		return this.home.findAdaptationOrNull( ViewsHomeSpec.INSTANCE );
	}

	public AdaptationHome getAdaptationHome()
	{
		return this.home.getAdaptationHome();
	}

	/**
	 * Copies the string into a new char array that decodeChars changes in place. Arrays shorter
	 * than two chars also get their first char XORed with a fixed constant.
	 */
	private static char[] prepareChars( String s )
	{
		char[] chars = s.toCharArray();
		if( chars.length < 2 )
		{
			chars[ 0 ] ^= 0x5b;
		}
		return chars;
	}

	/**
	 * Decodes an encoded string constant.
	 */
	private static String decodeChars( char[] chars )
	{
		// Each char is XORed with a key chosen by its index modulo 5, so the key pattern repeats
		// every five chars. The result is interned.
		for( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch( i % 5 )
			{
				case 0:
					key = 20;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 91;
					break;
			}
			chars[ i ] = (char) ( chars[ i ] ^ key );
		}
		return new String( chars ).intern();
	}

}
