/*
 * Collects per-delivery-branch table data for one slave in its constructor and then writes it out
 * one cell at a time. The constructor walks the slave's delivery branches, keeping them in order
 * in a list and in four LinkedHashMaps keyed by branch: a profile description, a cluster or
 * federation mode label, a current version label and the name of the version delivered to the
 * slave. A caller iterates getBranches and calls the write* methods per branch; passing null
 * writes a fixed text from the strings table instead of branch data. Every cell goes through
 * writeCell, which wraps the text in two fragments.
 */
package com.valbenia.d3.ui;

import com.valbenia.d3.D3Repository;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MasterOutputServices;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.master.MdpDeliveryProfile;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.service.UIService;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

final class BranchTableWriter 
{
  private final UIServiceComponentWriter writer;

  private final D3SlaveStateImpl slaveState;

  private final LinkedList<MdpDeliveryBranch> branches;

  /**
   * Keyed by branch and filled only in the constructor, so the write* lookups return null for any
   * branch that was not collected there.
   */
  private final LinkedHashMap<MdpDeliveryBranch, String> deliveryProfiles;

  private final LinkedHashMap<MdpDeliveryBranch, String> clusterFederationModes;

  private final LinkedHashMap<MdpDeliveryBranch, String> currentVersionLabels;

  private final LinkedHashMap<MdpDeliveryBranch, String> currentVersionNames;

  private static final String[] strings = {
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")),
      xorChars(decodeString("")) };

  /**
   * The slave state is cast to D3SlaveStateImpl, so another implementation fails here with
   * ClassCastException. In debug mode only the first branch is collected and its delivered version
   * always reads as not initialized.
   */
  protected BranchTableWriter(final MdpSlave sourceSlave, final UIService uiService, final MasterFactory factory) 
  {
    final boolean debugMode = D3ServiceDispatcher.debugMode;

    // initialize
    branches = new LinkedList<>();
    deliveryProfiles = new LinkedHashMap<>();
    clusterFederationModes = new LinkedHashMap<>();
    currentVersionLabels = new LinkedHashMap<>();
    currentVersionNames = new LinkedHashMap<>();

    // read context
    writer = uiService.getContext().getUIComponentWriter();

    this.slaveState = (D3SlaveStateImpl) sourceSlave.getSlaveState();

    final Locale locale = uiService.getContext().getLocale();

    for (final MdpDeliveryBranch mdpDeliveryBranch : sourceSlave.getMdpDeliveryBranchesForSlave(factory)) {
      // prepare all the data that will be used later by write*() methods

      // 1. Branches
      branches.add(mdpDeliveryBranch);
      
      final BranchKey branchKey = mdpDeliveryBranch.getBranchKey();

      // 2. Delivery profile
      final List<MdpDeliveryProfile> profiles = factory.getProfileFactory().getDeliveryProfilesMatching(mdpDeliveryBranch, sourceSlave);
      final String deliveryProfile = describeProfiles(profiles);
      deliveryProfiles.put(mdpDeliveryBranch, deliveryProfile);

      // 3. Mode
      String mode = null;
      // Cluster membership is tested first, so a slave listed both ways is labelled cluster; a
      // slave in neither list gets a null mode.
      if (mdpDeliveryBranch.getClusterSlaves(true).contains(sourceSlave)) {
        mode = UiMessages.get_D3_Delivery_Mode_Cluster().formatMessage(locale);
      } else if (mdpDeliveryBranch.getFederationSlaves(true).contains(sourceSlave)) {
        mode = UiMessages.get_D3_Delivery_Mode_Federation().formatMessage(locale);
      }
      clusterFederationModes.put(mdpDeliveryBranch, mode);

      // 4. Current version
      String text = mdpDeliveryBranch.getCurrentVersionName();
      // Falls back to the not-broadcast message when the branch has no current version name.
      if (text == null) {
        text = CoreMessages.get_D3_Services_Master_CheckSlaves_NotBroadcast().formatMessage(locale);
      }
      currentVersionLabels.put(mdpDeliveryBranch, text);

      // when the slave is stopped, its current version is not requested from the master output services

      VersionKey versionKey = null;
      // A stopped slave skips the master query and keeps a null versionKey, unless debugMode
      // forces the query.
      if (!slaveState.isStopped() || debugMode) {
        final MasterOutputServices masterOutputServices = D3Repository.getD3Repository().getMasterRepository().getMasterOutputServices();

        // A DataServicesException leaves versionKey null, which step 5 turns into the
        // not-initialized message.
        try {
          versionKey = masterOutputServices.getCurrentVersion(sourceSlave, branchKey).getCurrentVersion();
          
        } catch (final DataServicesException e) {
          // ignore
        }
      }

      // 5. Version delivered to the slave
      if (versionKey != null) {
        currentVersionNames.put(mdpDeliveryBranch, versionKey.getName());
      }
      // This second put replaces the first, so in debug mode a real version name never survives.
      if (versionKey == null || debugMode) {
        currentVersionNames.put(mdpDeliveryBranch, CoreMessages.get_D3_Services_Master_CheckSlaves_NotInitialized().formatMessage(locale));
      }

      if (debugMode) {
        break;
      }

    }

  }

  protected int getBranchCount() 
  {
    return branches.size();
  }

  /**
   * Returns the internal list itself, so changes made by a caller affect later iterations and
   * getBranchCount.
   */
  protected LinkedList<MdpDeliveryBranch> getBranches() 
  {
    return branches;
  }

  protected D3SlaveStateImpl getSlaveState() 
  {
    return slaveState;
  }

  /**
   * A null branch writes strings[0] in place of a name; the other write* methods follow the same
   * pattern with their own fixed entry.
   */
  protected void writeBranchName(final MdpDeliveryBranch mdpDeliveryBranch) 
  {
    if(mdpDeliveryBranch == null)
    {
      writeCell(strings[0]);
    }
    else
    {
      final String branchName = mdpDeliveryBranch.getBranchName();
      writeCell(branchName);
    }
    
  }

  protected void writeDeliveryProfiles(final MdpDeliveryBranch mdpDeliveryBranch) 
  {
    if(mdpDeliveryBranch == null)
    {
      writeCell(strings[6]);
    }
    else
    {
      final String mode = deliveryProfiles.get(mdpDeliveryBranch);
      writeCell(mode);
    }
    
  }

  protected void writeMode(final MdpDeliveryBranch mdpDeliveryBranch) 
  {
    if(mdpDeliveryBranch == null)
    {
      writeCell(strings[5]);
    }
    else
    {
      final String mode = clusterFederationModes.get(mdpDeliveryBranch);
      writeCell(mode);
    }
  }

  protected void writeCurrentVersionLabel(final MdpDeliveryBranch mdpDeliveryBranch) 
  {
    if(mdpDeliveryBranch == null)
    {
      writeCell(strings[1]);
    }
    else
    {
      final String versionLabel = currentVersionLabels.get(mdpDeliveryBranch);
      writeCell(versionLabel);
    }
  }

  protected void writeCurrentVersionName(final MdpDeliveryBranch mdpDeliveryBranch) 
  {
    if(mdpDeliveryBranch == null)
    {
      writeCell(strings[2]);
    }
    else
    {
      final String versionId = currentVersionNames.get(mdpDeliveryBranch);
      writeCell(versionId);
    }
    
  }

  /**
   * Each cell is strings[3], the text, then strings[4]; the two fragments are written with add_cr
   * while the text uses add.
   */
  private void writeCell(final String text) 
  {
    writer.add_cr(strings[3]);
    writer.add(text);
    writer.add_cr(strings[4]);
  }

  /**
   * Wraps each profile name between strings[10] and strings[9], all enclosed by strings[8] and
   * strings[7]; for profiles A and B the output is 8, 10, A, 9, 10, B, 9, 7, and an empty list
   * yields just 8 then 7. In debug mode only the first profile is written.
   */
  private String describeProfiles(final List<MdpDeliveryProfile> deliveryProfilesList) 
  {
    final boolean debugMode = D3ServiceDispatcher.debugMode;
    final StringBuilder sb = new StringBuilder();

    sb.append(strings[8]);
    for (final MdpDeliveryProfile element : deliveryProfilesList) 
    {
      sb.append(strings[10]);
      sb.append(element.getName());
      sb.append(strings[9]);
      if (debugMode) {
        break;
      }
    }

    sb.append(strings[7]);

    return sb.toString();
  }

  /**
   * Only arrays shorter than two characters change, their first char XORed with 0x60; longer
   * arrays are returned as they are.
   */
  private static char[] decodeString(final String string) {
    final char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x60;
    }
    return chars;
  }

  /**
   * The index modulo 5 picks the key, e.g. index 6 gives 1 and key 0x0c, index 9 gives 4 and the
   * default 0x60; the text is interned.
   */
  private static String xorChars(final char[] chars) {
    char[] xored = chars;
    final int multiplier = 5;
    for (int i = 0, len = xored.length; i < len; i++) {
      xored[i] ^= switch (i % multiplier) {
        case 0 -> 0x41;
        case 1 -> 0x0c;
        case 2 -> 0x11;
        case 3 -> 0x1d;
        default -> 0x60;
      };
    }
    return new String(xored).intern();
  }
}
