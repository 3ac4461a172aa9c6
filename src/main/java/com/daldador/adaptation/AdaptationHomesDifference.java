package com.daldador.adaptation;

import com.daldador.adaptation.rep.filesystem.FileSystemRepositoryHome;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.interactions.InteractionHomeSpec;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * POJO (Plain Old Java Object) implementing the <code>DifferenceBetweenHomes</code> interface.
 * </p>
 */
public final class AdaptationHomesDifference extends AbstractDifferenceBase implements
		DifferenceBetweenHomes {
	private InstanceDifferenceSet values;

	private InstanceDifferenceSet rights;

	private InstanceDifferenceSet header;

	private HomeKey leftKey;

	private Repository leftRepository;

	private HomeKey rightKey;

	private Repository rightRepository;

	private boolean firstLevelLoaded;

	/**
	 * Default constructor.
	 */
	public AdaptationHomesDifference() {
		super(false);
	}

	/**
	 * Main Constructor.
	 * 
	 * @param leftHome
	 *            The Home to use as left.
	 * @param rightHome
	 *            The Home to use as right.
	 * @param resolved
	 *            <code>true</code> if comparison was done in resolved mode,
	 *            <code>false</code> if not.
	 */
	public AdaptationHomesDifference(final AdaptationHome leftHome, final AdaptationHome rightHome, final boolean resolved) {
		super(resolved);
		setLeftHome(leftHome);
		setRightHome(rightHome);
		setHeader(new InstanceDifferenceSet());
		setValues(new InstanceDifferenceSet());
		setRights(new InstanceDifferenceSet());
	}

	@Override
	public boolean isEmpty() {
		final boolean vempty = (this.values == null || this.values.isEmpty());
		final boolean empty = (this.rights == null || this.rights.isEmpty());
		final boolean hempty = (this.header == null || this.header.isEmpty());
		boolean isEmpty=vempty && empty && hempty;
		return isEmpty;
	}

	/**
	 * <p>
	 * Returns a set of all differences on the Rights for each Data Set in the Home.
	 * </p>
	 * 
	 * @return The differences set.
	 */
	public InstanceDifferenceSet getRights() {
		if (this.rights == null) {
			setRights(new InstanceDifferenceSet());
		}
		return this.rights;
	}

	/**
	 * <p>
	 * Provides a container Set for differences on the Rights of each Data Set in the Home, if
	 * there's any.
	 * </p>
	 * 
	 * @param rights
	 *            The differences set.
	 */
	public void setRights(final InstanceDifferenceSet rights) {
		this.rights = rights;
		if (rights != null) {
			this.rights.setContentType(CfContentType.RIGHTS);
			this.rights.setHomesDifference(this);
		}
	}

	/**
	 * <p>
	 * Returns a Set of all differences on the Data Set values for each Data Set in the Home.
	 * </p>
	 * 
	 * @return The differences set.
	 */
	public InstanceDifferenceSet getValues() {
		if (this.values == null) {
			setValues(new InstanceDifferenceSet());
		}
		return this.values;
	}

	/**
	 * <p>
	 * Provides a container Set for differences on the Data Set values of each Data Set in the Home,
	 * if there're any.
	 * </p>
	 * 
	 * @param values
	 *            The differences set.
	 */
	public void setValues(final InstanceDifferenceSet values) {
		this.values = values;
		if (values != null) {
			this.values.setContentType(CfContentType.VALUES);
			this.values.setHomesDifference(this);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.header == null) ? 0 : this.header.hashCode());
		result = prime * result + ((this.rights == null) ? 0 : this.rights.hashCode());
		result = prime * result + ((this.values == null) ? 0 : this.values.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (!AdaptationHomesDifference.class.isInstance(obj)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		final AdaptationHomesDifference subject = (AdaptationHomesDifference) obj;
		final boolean vEquals = this.values != null ? this.values.equals(subject.values)
				: subject.values == null;
		final boolean rEquals = this.rights != null ? this.rights.equals(subject.rights)
				: subject.rights == null;
		final boolean hEquals = this.header != null ? this.header.equals(subject.header)
				: subject.header == null;
		return vEquals && rEquals && hEquals;
	}

	/**
	 * <p>
	 * Returns a Set of all differences on the "metadata" of each Data Set in the Home.
	 * </p>
	 * 
	 * @return The differences set.
	 */
	public InstanceDifferenceSet getHeader() {
		if (this.header == null) {
			setHeader(new InstanceDifferenceSet());
		}
		return this.header;
	}

	/**
	 * <p>
	 * Provides a container Set for differences on the "metadata" of each Data Set in the Home, if
	 * there're any.
	 * </p>
	 * 
	 * @param header
	 *            The differences set.
	 */
	public void setHeader(final InstanceDifferenceSet header) {
		this.header = header;
		if (header != null) {
			this.header.setContentType(CfContentType.HEADER);
			this.header.setHomesDifference(this);
		}
	}

	@Override
	public DifferenceBetweenInstances getDeltaInstance(final AdaptationName name) {
		if (this.values == null) {
			return null;
		}
		return this.values.getDifference(name);
	}

	/**
	 * <p>
	 * For a Data Set specified, provides differences on the "metadata" of such Data Set.
	 * </p>
	 * 
	 * @param name
	 *            The Name of the Data Set to use.
	 * 
	 * @return
	 *         <ul>
	 *         <li>A <code>DifferenceBetweenInstances</code> containing differences between versions
	 *         of the Data set header.</li>
	 *         <li><code>null</code> if Data Set is not in the Home or if there's no difference.</li>
	 *         </ul>
	 */
	public DifferenceBetweenInstances getHeaderDifference(final AdaptationName name) {
		if (this.header == null) {
			return null;
		}
		return this.header.getDifference(name);
	}

	/**
	 * <p>
	 * For a Data Set specified, provides differences on the access rights to such Data Set.
	 * </p>
	 * 
	 * @param name
	 *            The name of the Data Set to use.
	 * 
	 * @return
	 *         <ul>
	 *         <li>A <code>DifferenceBetweenInstances</code> containing access rights (to the Data
	 *         Set) differences.</li>
	 *         <li><code>null</code> if Data Set is not in the Home or if there's no difference.</li>
	 *         </ul>
	 */
	public DifferenceBetweenInstances getRightsDifference(final AdaptationName name) {
		if (this.rights == null) {
			return null;
		}
		return this.rights.getDifference(name);
	}

	@Override
	public List getDeltaInstances() {
		if (this.values == null) {
			return new ArrayList();
		}
		return this.values.getDifferences();
	}

	/**
	 * <p>
	 * Provides a list of Data Sets containing differences on the header.
	 * </p>
	 * 
	 * @return
	 *         <ul>
	 *         <li>A List of <code>DifferenceBetweenInstances</code> containing differences between
	 *         versions of Data Sets header.</li>
	 *         <li>An empty List if there is no header differences set.</li>
	 *         </ul>
	 */
	public List getHeaderInstances() {
		if (this.header == null) {
			return new ArrayList();
		}
		return this.header.getDifferences();
	}

	/**
	 * <p>
	 * Provides a list of Data Sets containing differences on the rights.
	 * </p>
	 * 
	 * @return
	 *         <ul>
	 *         <li>A List of <code>DifferenceBetweenInstances</code> containing differences between
	 *         versions of the access rights (to the Data Sets).</li>
	 *         <li>An empty List if there is no rights differences set.</li>
	 *         </ul>
	 */
	public List getRightsInstances() {
		if (this.rights == null) {
			return new ArrayList();
		}
		return this.rights.getDifferences();
	}

	/**
	 * <p>
	 * Computes the number of Data Sets having differences on their values.
	 * </p>
	 * 
	 * @return The number of Data Sets having differences on their values.
	 */
	public int getDeltaInstancesSize() {
		if (this.values == null) {
			return 0;
		}
		return this.values.getDifferences().size();
	}

	/**
	 * <p>
	 * Computes the number of Data Sets having differences on their header.
	 * </p>
	 * 
	 * @return The number of Data Sets having differences on their header.
	 */
	public int getHeaderInstancesSize() {
		if (this.header == null) {
			return 0;
		}
		return this.header.getDifferences().size();
	}

	/**
	 * <p>
	 * Computes the number of Data Sets having differences on their access rights.
	 * </p>
	 * 
	 * @return The number of Data Sets having differences on their access rights.
	 */
	public int getRightsInstancesSize() {
		if (this.rights == null) {
			return 0;
		}
		return this.rights.getDifferences().size();
	}

	public ExtraInstanceOnLeft getExtraInstanceOnLeft(final AdaptationName name) {
		final InstanceDifferenceSet vals = getValues();
		if (vals.isExtraOnLeft(name)) {
			final Adaptation adaptation = getHomeOnLeft().findAdaptationOrNull(name);
			final ExtraInstanceOnLeftImpl extra = new ExtraInstanceOnLeftImpl();
			extra.setAdaptation(adaptation);
			extra.setAdaptationName(name.getStringName());
			return extra;
		}
		return null;
	}

	public ExtraInstanceOnRight getExtraInstanceOnRight(final AdaptationName name) {
		final InstanceDifferenceSet vals = getValues();
		if (vals.isExtraOnRight(name)) {
			final Adaptation adaptation = getHomeOnRight().findAdaptationOrNull(name);
			if (adaptation == null) {
				return null;
			}
			final ExtraInstanceOnRightImpl extra = new ExtraInstanceOnRightImpl();
			extra.setAdaptation(adaptation);
			extra.setAdaptationName(name.getStringName());
			return extra;
		}
		return null;
	}

	@Override
	public List getExtraInstancesOnLeft() {
		final boolean refreshDisabled = ValueContextInternal.refreshDisabled;
		final List ret = new ArrayList();
		final List retTemp = new ArrayList();
		final InstanceDifferenceSet vals = getValues();
		final Iterator it = vals.iterateExtraOnLeft();
		while (it.hasNext()) {
			final AdaptationName name = (AdaptationName) it.next();
			final Adaptation adaptation = getHomeOnLeft().findAdaptationOrNull(name);
			if (RepositoryConstants.isV4TechnicalInstanceToBeHidden(adaptation) && !refreshDisabled) {
				continue; // Skip hidden technical Data Sets
			} else {
				final ExtraInstanceOnLeftImpl extra = new ExtraInstanceOnLeftImpl();
				extra.setAdaptation(adaptation);
				extra.setAdaptationName(name.getStringName());
				ret.add(extra);
				if (refreshDisabled) {
					break;
				}
			}
		}
		return ret;
	}
	
	public int getExtraInstancesOnLeftSize() {
		final List erol = getExtraInstancesOnLeft();
		return erol.size();
	}

	@Override
	public List getExtraInstancesOnRight() {
		final boolean refreshDisabled = ValueContextInternal.refreshDisabled;
		final List ret = new ArrayList();
		final InstanceDifferenceSet vals = getValues();
		final Iterator it = vals.iterateExtraOnRight();
		while (it.hasNext()) {
			final AdaptationName name = (AdaptationName) it.next();
			final Adaptation adaptation = getHomeOnRight().findAdaptationOrNull(name);
			if ((adaptation==null && !refreshDisabled)
					|| (RepositoryConstants.isV4TechnicalInstanceToBeHidden(adaptation) && !refreshDisabled)) {
				continue; // Skip missing and hidden technical Data Sets
			} else {
				final ExtraInstanceOnRightImpl extra = new ExtraInstanceOnRightImpl();
				extra.setAdaptation(adaptation);
				extra.setAdaptationName(name.getStringName());
				ret.add(extra);
				if (refreshDisabled) {
					break;
				}
			}
		}
		return ret;
	}
	
	public int getExtraInstancesOnRightSize() {
		final List ret=getExtraInstancesOnRight();
		return ret.size();
	}

	@Override
	public AdaptationHome getHomeOnLeft() {
		if (this.leftRepository == null || this.leftKey == null) {
			return null;
		}
		return this.leftRepository.lookupHome(this.leftKey);
	}

	@Override
	public AdaptationHome getHomeOnRight() {
		if (this.rightRepository == null || this.rightKey == null) {
			return null;
		}
		return this.rightRepository.lookupHome(this.rightKey);
	}

	public void setLeftHome(final AdaptationHome leftHome) {
		this.leftKey = leftHome.getKey();
		this.leftRepository = leftHome.getRepository();
		if (getHomeOnRight() != null) {
			registerHomeWithRepository(leftHome);
		}
	}

	public void setRightHome(final AdaptationHome rightHome) {
		this.rightKey = rightHome.getKey();
		this.rightRepository = rightHome.getRepository();
		final AdaptationHome leftHome = getHomeOnLeft();
		if (leftHome != null) {
			registerHomeWithRepository(leftHome);
		}
	}

	private void registerHomeWithRepository(final AdaptationHome leftHome) {
		final Repository actualRepository = this.rightRepository;
		final AdaptationStore repoImpl = (AdaptationStore) actualRepository;
		if (FileSystemRepositoryHome.class.isInstance(repoImpl.getRepositoryHome()) == false) {
			return;
		}
		final FileSystemRepositoryHome rh = (FileSystemRepositoryHome) repoImpl.getRepositoryHome();
		if (rh.getAdaptationHome() != null) {
			return;
		}
		rh.setAdaptationHome(leftHome);
	}

	private void compareAdaptations(final Adaptation leftAdaptation, final Adaptation rightAdaptation,
			final DcsScopeSpecForHome scopeSelection) {
		if (RepositoryConstants.isV4TechnicalInstanceToBeHidden(leftAdaptation) ||
			RepositoryConstants.isV4TechnicalInstanceToBeHidden(rightAdaptation)) {
			return;
		}
		final AdaptationName name = rightAdaptation.getAdaptationName();
		if (!scopeSelection.isExcludingDataSetHeader(name)) {
			DifferenceBetweenInstances diff = DcsHelper.compareInstances(this, AdaptationBridge
					.getHead(leftAdaptation).getInstanceHeader(), AdaptationBridge.getHead(
					rightAdaptation).getInstanceHeader(), isResolvedMode());
			if (!diff.isEmpty()) {
				addHeaderDifference(diff);
			}
		}
		final SchemaLocation sl = leftAdaptation.getSchemaLocation();
		final SchemaLocation sl2 = rightAdaptation.getSchemaLocation();
		assert (SchemaName.class.isInstance(sl) && SchemaName.class.isInstance(sl2));
		final boolean sameSchema=((SchemaName)sl).isSameAs((SchemaName)sl2);
		if(!sameSchema){
			return;//not comparable
		}
		if (!scopeSelection.isExcludingDataSetValues(name)) {
			DifferenceBetweenInstances diff = DcsHelper.compareInstances(this, leftAdaptation,
					rightAdaptation, isResolvedMode());
			if (!diff.isEmpty()) {
				addValuesDifference(diff);
			}
		}
		if (!scopeSelection.isExcludingDataSetRights(name)) {
			DifferenceBetweenInstances diff = DcsHelper.compareInstances(this, AdaptationBridge
					.getHead(leftAdaptation).getInstanceAccessRights(), AdaptationBridge.getHead(
					rightAdaptation).getInstanceAccessRights(), isResolvedMode());
			if (!diff.isEmpty()) {
				addRightsDifference(diff);
			}
		}
	}

	// Recursively walks the Data Set tree, recording Data Sets missing on the right
	protected void compareAdaptationTreeRight(final Adaptation leftAdaptation,
			final DcsScopeSpecForHome scopeSelection) {
		final boolean refreshDisabled=ValueContextInternal.refreshDisabled;
		if (scopeSelection.isExcludingDataSetCompletely(leftAdaptation.getAdaptationName())) {
			return;
		}
		if (RepositoryConstants.isDataSpacesAdaptationRef(leftAdaptation.getAdaptationName())) {
			return;
		}
		final AdaptationHome leftHome = getHomeOnLeft();
		final AdaptationHome rightHome = getHomeOnRight();
		boolean checkLeftHome = false;
		boolean checkRightHome = false;
		if (leftHome.isBranchReference() || (!leftHome.isVersion() && !leftHome.isInitialVersion()
				&& leftHome.getParent().isBranchReference()))
			checkLeftHome = true;
		if (rightHome.isBranchReference() || (!rightHome.isVersion() && !rightHome.isInitialVersion()
				&& rightHome.getParent().isBranchReference()))
			checkRightHome = true;
		boolean compareTechnicalFlag = checkLeftHome || checkRightHome;
		if (!compareTechnicalFlag) {
			boolean compareTechnical = DirectoryDefaultHomeSpec.INSTANCE.equals(leftAdaptation
					.getAdaptationName());
			compareTechnical |= ManagerHomeSpec.INSTANCE.equals(leftAdaptation.getAdaptationName());
			compareTechnical |= ManagerHomeSpec.INSTANCE_V4.equals(leftAdaptation.getAdaptationName());
			compareTechnical |= UserPreferencesHomeSpec.INSTANCE.equals(leftAdaptation
					.getAdaptationName());
			if (RepositoryConstants.isDataSpacesAdaptationRef(leftAdaptation.getAdaptationName())) {
				return;
			}
			compareTechnical |= WorkflowExecutionsHomeSpec.INSTANCE.equals(leftAdaptation
					.getAdaptationName());
			compareTechnical |= InteractionHomeSpec.INSTANCE.equals(leftAdaptation
					.getAdaptationName());
			if (compareTechnical) {
				return;
			}
		}
		final Adaptation rightAdaptation = rightHome.findAdaptationOrNull(leftAdaptation
				.getAdaptationName());
		if (rightAdaptation == null) {
			recordExtraOnLeft(leftAdaptation);
		}
		final List children = rightHome.findAllChildren(leftAdaptation);
		final Iterator it = children.iterator();
		while (it.hasNext()) {
			final Adaptation child = (Adaptation) it.next();
			compareAdaptationTreeRight(child, scopeSelection);
			if(refreshDisabled){
				break;
			}
		}
	}

	// Recursively walks the right Data Set tree, recording extra Data Sets and comparing the others
	protected void compareAdaptationTreeLeft(final Adaptation rightAdaptation,
			final DcsScopeSpecForHome scopeSelection) {
		final boolean refreshDisabled=ValueContextInternal.refreshDisabled;

		if (scopeSelection.isExcludingDataSetCompletely(rightAdaptation.getAdaptationName())) {
			return;
		}
		if (RepositoryConstants.isDataSpacesAdaptationRef(rightAdaptation.getAdaptationName())) {
			return;
		}
		final AdaptationHome leftHome = getHomeOnLeft();
		final AdaptationHome rightHome = getHomeOnRight();
		boolean checkLeftHome = false;
		boolean checkRightHome = false;
		if (leftHome.isBranchReference() || leftHome.getParent().isBranchReference())
			checkLeftHome = true;
		if (rightHome.isBranchReference() || rightHome.getParent().isBranchReference())
			checkRightHome = true;
		boolean compareTechnicalFlag = checkRightHome && checkLeftHome;
		if (!compareTechnicalFlag) {
			boolean compareTechnical = DirectoryDefaultHomeSpec.INSTANCE.equals(rightAdaptation
					.getAdaptationName());
			compareTechnical |= ManagerHomeSpec.INSTANCE.equals(rightAdaptation.getAdaptationName());
			compareTechnical |= ManagerHomeSpec.INSTANCE_V4.equals(rightAdaptation.getAdaptationName());
			compareTechnical |= UserPreferencesHomeSpec.INSTANCE.equals(rightAdaptation
					.getAdaptationName());
			if (compareTechnical) {
				return;
			}
		}
		final Adaptation leftAdaptation = leftHome.findAdaptationOrNull(rightAdaptation.getAdaptationName());
		if (leftAdaptation == null) {
			recordExtraOnRight(rightAdaptation);
			if(refreshDisabled){
				compareAdaptations(leftAdaptation, rightAdaptation, scopeSelection);
			}
		} else {
			compareAdaptations(leftAdaptation, rightAdaptation, scopeSelection);
		}
		final List children = rightHome.findAllChildren(rightAdaptation);
		final Iterator it = children.iterator();
		while (it.hasNext()) {
			final Adaptation child = (Adaptation) it.next();
			compareAdaptationTreeLeft(child, scopeSelection);
			if(refreshDisabled){
				break;
			}
		}
	}

	// Invoked by compareAdaptations to add a detected difference
	protected void addValuesDifference(final DifferenceBetweenInstances diff) {
		if (this.values == null) {
			setValues(new InstanceDifferenceSet());
		}
		this.values.addDifference(diff);
	}

	// Invoked by compareAdaptations to add a detected difference
	protected void addRightsDifference(final DifferenceBetweenInstances diff) {
		if (this.rights == null) {
			setRights(new InstanceDifferenceSet());
		}
		this.rights.addDifference(diff);
	}

	// Invoked by compareAdaptations to add a detected difference
	protected void addHeaderDifference(final DifferenceBetweenInstances diff) {
		if (this.header == null) {
			setHeader(new InstanceDifferenceSet());
		}
		this.header.addDifference(diff);
	}

	/**
	 * <p>
	 * Records the specified Data Set as existing on the left Home but not on the right.
	 * </p>
	 * 
	 * @param adaptation
	 *            The Data Set to record.
	 */
	private void recordExtraOnLeft(final Adaptation adaptation) {
		this.getValues().addExtraOnLeft(adaptation.getAdaptationName());
	}

	/**
	 * <p>
	 * Records the specified Data Set as existing on the right Home but not on the left.
	 * </p>
	 * 
	 * @param adaptation
	 *            The Data Set to record.
	 */
	private void recordExtraOnRight(final Adaptation adaptation) {
		this.getValues().addExtraOnRight(adaptation.getAdaptationName());
	}

	/**
	 * <p>
	 * For a specified Data Set, returns its values difference as a Data Source.
	 * </p>
	 * 
	 * @param name
	 *            The name of the Data Set to consider.
	 * 
	 * @return A <code>ContentDataSource</code>.
	 */
	public ContentDataSource getValuesDelta(final AdaptationName name) {
		return (ContentDataSource) getDeltaInstance(name);
	}

	public void resetHomeComparisons() {
		AdaptationHome aHomeOnLeft = getHomeOnLeft();
		if (aHomeOnLeft != null) {
			aHomeOnLeft.getCfHome().resetCachedAttributes();
		}
		AdaptationHome aHomeOnRight = getHomeOnRight();
		if (aHomeOnRight != null) {
			aHomeOnRight.getCfHome().resetCachedAttributes();
		}
	}

	/**
	 * Completes a difference read from an archive, which holds the datasets that differ, with
	 * the datasets that only one of the homes has.
	 */
	public void ensureFirstLevelLoading() {
		final AdaptationHome leftHome = getHomeOnLeft();
		final AdaptationHome rightHome = getHomeOnRight();
		if (this.firstLevelLoaded || leftHome == null || rightHome == null) {
			return;
		}
		if (this.values == null) {
			setValues(new InstanceDifferenceSet());
		}
		recordExtraDatasets(rightHome, leftHome, true);
		recordExtraDatasets(leftHome, rightHome, false);
		this.firstLevelLoaded = true;
	}

	private void recordExtraDatasets(final AdaptationHome home, final AdaptationHome otherHome, final boolean onRight) {
		final Iterator roots = home.findAllRoots().iterator();
		while (roots.hasNext()) {
			final Adaptation root = (Adaptation) roots.next();
			final List datasets = new ArrayList();
			datasets.add(root);
			datasets.addAll(home.findAllDescendants(root));
			for (final Iterator it = datasets.iterator(); it.hasNext();) {
				final AdaptationName name = ((Adaptation) it.next()).getAdaptationName();
				if (otherHome.findAdaptationOrNull(name) != null || this.values.getDifference(name) != null) {
					continue;
				}
				if (onRight) {
					this.values.addExtraOnRight(name);
				} else {
					this.values.addExtraOnLeft(name);
				}
			}
		}
	}
}
