/*
 * Immutable description of an archive: branch and version documentation, a checksum, the
 * full-refresh flag, the adaptation names it covers and the JMSXGroupID settings, all set in the
 * constructor and read back through getters. A static helper fills a list with every adaptation
 * name in a home. The public static flowFlag is raised by ProductVersionWarningConstraint.setup
 * and read here and in that class.
 */
package com.valbenia.d3.common;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.List;

public class ArchiveDesc {
	public static boolean controlFlag;
	private final LabelDescription branchDocumentation;
	private final LabelDescription versionDocumentation;
	private final String checkSum;
	private final boolean fullRefresh;
	/**
	 * Stored by reference, so later changes to the caller's list show through getAdaptationNames.
	 */
	private final List<AdaptationName> adaptationNames;
	private final boolean useJMSXGroupID;
	private final int jmsxGroupSeqCount;
	public static int flowFlag;

	public ArchiveDesc(LabelDescription branchDocumentation,
			LabelDescription versionDocumentation, boolean fullRefresh,
			String checkSum, List<AdaptationName> adaptationNames,
			boolean useJMSXGroupID, int jmsxGroupSeqCount) {
		// Reads the static flag once; when it is nonzero the shared
		// MdpEntityOnOccurrence.flowCounter is incremented.
		int flowFlag = ArchiveDesc.flowFlag;
		this.branchDocumentation = branchDocumentation;
		this.versionDocumentation = versionDocumentation;
		this.fullRefresh = fullRefresh;
		this.checkSum = checkSum;
		this.adaptationNames = adaptationNames;
		this.useJMSXGroupID = useJMSXGroupID;
		this.jmsxGroupSeqCount = jmsxGroupSeqCount;
		if (flowFlag != 0) {
			MdpEntityOnOccurrence.flowCounter++;
		}
	}

	/**
	 * Appends each root's name followed by the names of its descendants, root by root. The list is
	 * not cleared, so earlier entries and duplicates stay. With flowFlag nonzero, only the first
	 * root and at most its first descendant are added.
	 */
	public static void collectAllAdaptationNameFromHome(AdaptationHome masterHome, List<AdaptationName> list) {
		int flowFlag = ArchiveDesc.flowFlag;
		for (Adaptation root : (List<Adaptation>) masterHome.findAllRoots()) {
			list.add(root.getAdaptationName());
			for (Adaptation descendant : (List<Adaptation>) masterHome.findAllDescendants(root)) {
				list.add(descendant.getAdaptationName());
				if (flowFlag != 0) {
					break;
				}
			}
			if (flowFlag != 0) {
				return;
			}
		}
	}

	public final List<AdaptationName> getAdaptationNames() {
		return adaptationNames;
	}

	public final LabelDescription getBranchDocumentation() {
		return branchDocumentation;
	}

	public final String getCheckSum() {
		return checkSum;
	}

	public final LabelDescription getVersionDocumentation() {
		return versionDocumentation;
	}

	public final boolean isFullRefresh() {
		return fullRefresh;
	}

	public final boolean useJMSXGroupID() {
		return useJMSXGroupID;
	}

	public final int getJMSXGroupSeqCount() {
		return jmsxGroupSeqCount;
	}
}
