/*
 * Builds a Request on a level's table whose filter is composed by walking the level chain
 * backwards from the last level, adding one filter for each step until a non-recursive target
 * level is reached.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.adaptation.xpath.filters.RequestHelper;
import com.daldador.adaptation.xpath.filters.TableReferenceFilter;
import com.daldador.base.schema.definition.TNode;

import java.util.Set;

public final class HriLeafRequestFactory
{

	public HriLeafRequestFactory()
	{
	}

	public Request buildRequest(HriDimensionLevel hridimensionlevel)
	{
		AdaptationFilter adaptationfilter = buildFilter(hridimensionlevel, null);
		Request request = hridimensionlevel.getTable().createRequest();
		request.setSpecificFilter(adaptationfilter);
		return request;
	}

	/**
	 * The walk starts at the last level and its predecessor, and each step's result is passed as
	 * the input filter to the next buildLevelFilter. It stops at the first level that is a target
	 * and not recursive, and runs one step if controlFlag is nonzero. The result is finally piped
	 * with the given filter, which is null from buildRequest.
	 */
	private AdaptationFilter buildFilter(HriDimensionLevel hridimensionlevel, AdaptationFilter adaptationfilter)
	{
		int i = HrsDimensionLink.controlFlag;
		HriDimensionLevel hridimensionlevel1 = hridimensionlevel.getLastLevel();
		HriDimensionLevel hridimensionlevel2 = hridimensionlevel1.getPreviousLevel();
		AdaptationFilter adaptationfilter1 = null;
		do
		{
			if(hridimensionlevel1.isTarget() && !hridimensionlevel1.isRecursive())
				break;
			adaptationfilter1 = buildLevelFilter(adaptationfilter1, hridimensionlevel1, hridimensionlevel2);
			hridimensionlevel1 = hridimensionlevel2;
			hridimensionlevel2 = hridimensionlevel1.getPreviousLevel();
		} while(i == 0);
		return PipeFilter.createFilter(adaptationfilter1, adaptationfilter);
	}

	/**
	 * The base filter comes from the level itself when it is recursive, otherwise from its
	 * predecessor. OSD-select links and recursive-by-foreign-table links give null, and a
	 * recursive level gives its base filter alone. A plain link adds a reference filter, and a
	 * join-table link adds a primary-key filter on the keys collected below.
	 */
	protected AdaptationFilter buildLevelFilter(AdaptationFilter adaptationfilter, HriDimensionLevel hridimensionlevel, HriDimensionLevel hridimensionlevel1)
	{
		HrsDimensionLink hrsdimensionlink;
		AdaptationFilter adaptationfilter1;
		if(hridimensionlevel.isRecursive())
			adaptationfilter1 = hridimensionlevel.getLevelFilter();
		else
			adaptationfilter1 = hridimensionlevel1.getLevelFilter();
		hrsdimensionlink = hridimensionlevel.getLink();
		boolean flag = hrsdimensionlink.isJoinTableLink();
		boolean flag1 = hrsdimensionlink.isRecursiveByForeignTableLink();
		if(hrsdimensionlink.isOsdSelectLink())
			return null;
		if(flag1)
			return null;
		if(hridimensionlevel.isRecursive())
			return adaptationfilter1;
		// flag1 is already false here, so this branch covers every link that is not a join-table
		// link.
		if(!flag && !flag1)
		{
			TableReferenceFilter tablereferencefilter = buildReferenceFilter(adaptationfilter, hridimensionlevel);
			return PipeFilter.createFilter(adaptationfilter1, tablereferencefilter);
		}
		// The cast relies on flag being true at this point, since every other case returned above.
		HrsDimensionLinkByJoinTable hrsdimensionlinkbyjointable = (HrsDimensionLinkByJoinTable)hrsdimensionlink;
		TableImpl tableimpl = AdaptationTableBridge.getTableImpl(hrsdimensionlinkbyjointable.getJoinTable(hrsdimensionlinkbyjointable.getJoinTableInstance(hridimensionlevel1.getInstance())));
		TableImpl tableimpl1 = AdaptationTableBridge.getTableImpl(hridimensionlevel1.getTable());
		Set set = null;
		Set set1;
		if(hridimensionlevel.isRecursive())
		{
			set1 = tableimpl1.getDistinctIccRecordKeys(hridimensionlevel.getPipedFilter());
		} else
		{
			// Keeps the predecessor keys reached through join rows that match the reference
			// filter, plus the predecessor keys that no join row references at all. Example:
			// predecessor keys {A,B,C}, join table references {A,B}, matching rows reference {A};
			// then set2 is {A}, set4 is {C}, and the result is {A,C}.
			TNode tnode = hrsdimensionlinkbyjointable.getTargetLinkNode();
			// When buildReferenceFilter returns null for a missing or large table, set2 is
			// computed exactly like set3.
			Set set2 = tableimpl.getDistinctValues(tnode, buildReferenceFilter(adaptationfilter, hridimensionlevel));
			Set set3 = tableimpl.getDistinctValues(tnode, null);
			Set set4 = tableimpl1.getDistinctIccRecordKeys(adaptationfilter1);
			set4.removeAll(set3);
			set2.addAll(set4);
			set1 = set2;
		}
		AdaptationFilter adaptationfilter2 = PrimaryKeyFilter.createOnIccRecordKeys(set1, false);
		return PipeFilter.createFilter(adaptationfilter1, adaptationfilter2);
	}

	/**
	 * Returns null for a level with no table or a large table. Otherwise it collects the keys of
	 * the rows that pass the input filter piped with the level's own piped filter, and builds a
	 * reference filter on the link node from them. The key set always contains null in addition to
	 * the matching keys.
	 */
	private TableReferenceFilter buildReferenceFilter(AdaptationFilter adaptationfilter, HriDimensionLevel hridimensionlevel)
	{
		if(hridimensionlevel.getTable() == null)
			return null;
		if(AdaptationTableBridge.isLargeTable(hridimensionlevel.getTable()))
			return null;
		TableImpl tableimpl = AdaptationTableBridge.getTableImpl(hridimensionlevel.getTable());
		TNode tnode = hridimensionlevel.getLink().getLinkNode();
		AdaptationFilter adaptationfilter1 = PipeFilter.createFilter(adaptationfilter, hridimensionlevel.getPipedFilter());
		Set set = tableimpl.getDistinctIccRecordKeys(adaptationfilter1);
		set.add(null);
		return RequestHelper.buildTableReferenceFilter(set, tnode);
	}
}
