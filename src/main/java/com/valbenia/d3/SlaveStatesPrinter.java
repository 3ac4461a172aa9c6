/*
 * Gathers display text for each delivery branch of one slave and writes it, one cell at a time,
 * through the UI service's component writer. The constructor does all lookups up front: for each
 * branch it stores the slave's delivery profiles, delivery mode, master version and slave current
 * version in insertion-ordered maps keyed by that branch. Callers then iterate getBranches and
 * call the print methods for each branch; a null branch writes a placeholder line instead. The
 * slave's version is asked of the master output services only while the slave state is not
 * stopped.
 */
package com.valbenia.d3;

import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MasterOutputServices;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.master.MdpDeliveryProfile;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.service.UIService;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class SlaveStatesPrinter {
	private final UIServiceComponentWriter writer;
	/**
	 * Holds branches in the iteration order of the slave's branch set; the four maps use the same
	 * branch objects as keys, so the print methods find the values the constructor stored.
	 */
	private final LinkedList branches;
	private final LinkedHashMap deliveryProfiles;
	private final LinkedHashMap deliveryModes;
	private final LinkedHashMap masterVersions;
	private final LinkedHashMap slaveVersions;
	private final D3SlaveStateImpl state;
	private final MasterFactory masterFactory;

	private static String[] strings = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars(""))};

	
	public SlaveStatesPrinter(MdpSlave requestedSlave, UIService service, MasterFactory masterFactory) {
		this.branches = new LinkedList();
		this.deliveryProfiles = new LinkedHashMap();
		this.deliveryModes = new LinkedHashMap();
		this.masterVersions = new LinkedHashMap();
		this.slaveVersions = new LinkedHashMap();
		
		this.masterFactory =masterFactory; 
		this.writer =service.getContext().getUIComponentWriter();
		// getState hands this cast value back to callers as a D3SlaveStateImpl.
		this.state =(D3SlaveStateImpl)requestedSlave.getSlaveState();
		Locale locale = service.getContext().getLocale();
		
		
		Set<MdpDeliveryBranch> slaveBranches = requestedSlave.getMdpDeliveryBranchesForSlave(masterFactory);

		// Branches
		// delivery Profiles
		// delivery mode
		// master version
		// slave current Version

		for (MdpDeliveryBranch branch : slaveBranches) {
			branches.add(branch);

			BranchKey branchKey =branch.getBranchKey();
			
			List allProfiles = branch.getDeliveryProfiles();
			// Only the profiles that this slave returns from the branch's full profile list are
			// formatted.
			List dps = requestedSlave.getMdpDeliveryProfiles(allProfiles);

			String deliveryProfilesDetail = addLineFormatter(dps, locale);
			this.deliveryProfiles.put(branch, deliveryProfilesDetail);

			// delivery mode
			String deliveryMode = null;
			// Cluster membership is checked first, so a slave in both lists shows as cluster; in
			// neither list the mode stays null and is stored as null.
			if (branch.getClusterSlaves(true).contains(requestedSlave)) {
				deliveryMode = UiMessages.get_D3_Delivery_Mode_Cluster().formatMessage(locale);				
			} else if (branch.getFederationSlaves(true).contains(requestedSlave)) {
				deliveryMode = UiMessages.get_D3_Delivery_Mode_Federation().formatMessage(locale);				
			}

			this.deliveryModes.put(branch, deliveryMode);

			// master version 
			String masterVersion = branch.getCurrentVersionName();
			// A null current version name means the branch has not been broadcast yet, so the
			// localized not-broadcast text is shown instead.
			if (masterVersion == null) {
				masterVersion = CoreMessages.get_D3_Services_Master_CheckSlaves_NotBroadcast().formatMessage(locale);				
			}

			this.masterVersions.put(branch, masterVersion);

			// slave current version 
			VersionKey slaveVersionKey = null;
			if (!state.isStopped()) {
				D3Repository d3Repository = D3Repository.getD3Repository(service.getBuilder().getRepository());	
				// The D3Repository constructor leaves getMasterRepository null outside master
				// mode, so this lookup needs a master node.
				MasterOutputServices masterOutputServices = d3Repository.getMasterRepository().getMasterOutputServices();										
				try {
					// A DataServicesException leaves slaveVersionKey null, exactly as a stopped
					// slave does; both cases store the not-initialized text.
					slaveVersionKey = masterOutputServices.getCurrentVersion(requestedSlave, branchKey).getCurrentVersion();
				} catch (DataServicesException e) {
					// the slave version is then shown as not initialized
				}
				
			}
			if (slaveVersionKey != null) {
				slaveVersions.put(branch, slaveVersionKey.getName());
			} else {
				slaveVersions.put(branch, CoreMessages.get_D3_Services_Master_CheckSlaves_NotInitialized().formatMessage(locale));
			}			
		}
	}
	
	public int getBranchCount() {
		return branches.size();
	}
	
	public LinkedList getBranches() {
		return branches;
	}
	
	public D3SlaveStateImpl getState() {
		return state;
	}

	public void printDataSpaceData(MdpDeliveryBranch branch) {
		if (branch == null) {
			// A null branch writes the placeholder strings[0] so the cell is still present; each
			// of the print methods below does the same.
			addLine(strings[0]);
			return;			
		} 
		addLine(branch.getBranchName());
	}
	
	public void printDeliveryProfileData(MdpDeliveryBranch branch) {
		if (branch == null) {
			addLine(strings[0]);
			return;			
		} 
		addLine((String) this.deliveryProfiles.get(branch));
	}
	
	public void printDeliveryModeData(MdpDeliveryBranch branch) {
		if (branch == null) {
			addLine(strings[0]);
			return;			
		} 
		addLine((String) this.deliveryModes.get(branch));
	}	

	public void printMasterVersionData(MdpDeliveryBranch branch) {
		if (branch == null) {
			addLine(strings[0]);
			return;			
		} 
		addLine((String) this.masterVersions.get(branch));
	}	

	public void printSlaveVersionData(MdpDeliveryBranch branch) {
		if (branch == null) {
			addLine(strings[0]);
			return;			
		} 
		addLine((String) this.slaveVersions.get(branch));
	}
	
	private void addLine(String string) {
		// Every value is wrapped between the fixed strings[5] and strings[6], each written with
		// add_cr.
		this.writer.add_cr(strings[5]);
		this.writer.add(string);
		this.writer.add_cr(strings[6]);
	}
	
	/**
	 * Output is strings[1], then strings[3] + name + strings[4] for each profile, then strings[2].
	 * For example, profiles A and B give [1][3]A[4][3]B[4][2], and an empty list gives only
	 * [1][2].
	 */
	private String addLineFormatter(List profiles,Locale locale) {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(strings[1]);
		
		for (Iterator iterator = profiles.iterator(); iterator.hasNext();) {
			MdpDeliveryProfile profile = (MdpDeliveryProfile) iterator.next();
			buffer.append(strings[3]);
			buffer.append(profile.getName());
			buffer.append(strings[4]);			
		}
		buffer.append(strings[2]);
		return buffer.toString();
	}	

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x24;
		}
		return chars;
	}

	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 87;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 36;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
