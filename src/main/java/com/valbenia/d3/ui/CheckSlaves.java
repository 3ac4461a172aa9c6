/*
 * Renders a table of slave repositories for the supervision page. writeBody shows the selected
 * slaves, or all slaves sorted by slave id when none are selected, and writes one header cell per
 * column before calling renderSlave for each slave. renderSlave writes the slave's label, id and
 * state cells, then hands the branch cells to a per-slave BranchTableWriter, one row per branch or
 * a single row when the slave is not running or has no branch. Both methods read the shared static
 * D3ServiceDispatcher.debugMode flag once at their start. When that flag is set, fewer rows are
 * written, and writeBody increments MdpEntityOnOccurrence.counter, which ClearHistory reads.
 */
package com.valbenia.d3.ui;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.D3SlaveStateImpl;
import com.valbenia.d3.master.MasterFactory;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.service.UIService;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

final class CheckSlaves extends AbstractD3UIService
{
  /**
   * Fixed text fragments written around the dynamic values, chosen by index: writeBody uses
   * indexes 0 to 23 and renderSlave uses 24 to 38, so all 39 entries must keep their order.
   */
  private static final String[] htmlFragments = { xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")) };
  
  protected CheckSlaves(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody()
  {
    // The debug flag is copied once, so a change to the shared static during rendering does not
    // affect this call.
    boolean bool = D3ServiceDispatcher.debugMode;
    
    // Points the page's context help at the supervision documentation entry.
    getContext().setContextSensitiveHelpURL(
      LinkToDocumentationBridge.getURL(LinksToDocumentationAdvanced.ENGINE.D3_ADMIN_D3SUPERVISION, 
      getBuilder()));
    MasterFactory localMasterFactory = D3Repository.getD3Repository().getMasterRepository()
      .getMasterFactory();
    // An empty selection means every slave is shown, sorted by slave id.
    List localList = getSelectedSlaves();
    if (localList.isEmpty()) {
      localList = localMasterFactory.getSlaveFactory().getAllSlavesWithSortCriteria(
        MasterPaths._Slave._SlaveId);
    }
    // The slave table is opened only to reach the schema nodes of the slave id and repository id
    // fields, whose labels the display policy turns into column headers.
    AdaptationTable localAdaptationTable = D3Repository.getD3Repository().getMasterRepository()
      .getMasterAdaptation().getTable(MasterPaths._Slave.getPathInSchema());
    
    SchemaNode localSchemaNode1 = localAdaptationTable.getTableOccurrenceRootNode()
      .getTableNode().getNode(MasterPaths._Slave._SlaveId);
    SchemaNode localSchemaNode2 = localAdaptationTable.getTableOccurrenceRootNode()
      .getTableNode().getNode(MasterPaths._Slave._RepositoryId);
    
    DisplayPolicyImpl localDisplayPolicyImpl = getDisplayPolicy();
    
    // The header cells follow the order in which renderSlave and BranchTableWriter write body
    // cells: the two slave columns, state, branch, delivery profile, delivery mode, master
    // version, slave version. Reordering one side without the other misaligns the columns.
    this.writer.add(new StringBuilder().append(htmlFragments[10]).append(htmlFragments[2]).append(" ").append(htmlFragments[21]).append(" ").append(htmlFragments[6]).append(htmlFragments[11]).toString());
    this.writer.add(htmlFragments[4]);
    this.writer.add(new StringBuilder().append(htmlFragments[8]).append(localDisplayPolicyImpl.getSchemaNodeLabelOrName(localSchemaNode1)).append(htmlFragments[9]).toString());
    this.writer.add(new StringBuilder().append(htmlFragments[22]).append(localDisplayPolicyImpl.getSchemaNodeLabelOrName(localSchemaNode2)).append(htmlFragments[13]).toString());
    this.writer.add(new StringBuilder().append(htmlFragments[7]).append(CoreMessages.get_D3_Services_Master_CheckSlaves_State()).append(htmlFragments[23]).toString());
    this.writer.add(new StringBuilder().append(htmlFragments[20]).append(CoreMessages.get_D3_Services_Master_CheckSlaves_Branch()).append(htmlFragments[1]).toString());
    this.writer.add(new StringBuilder().append(htmlFragments[19]).append(CoreMessages.get_D3_Services_Master_CheckSlaves_DeliveryProfile()).append(htmlFragments[3]).toString());
    this.writer.add(new StringBuilder().append(htmlFragments[14]).append(CoreMessages.get_D3_Services_Master_CheckSlaves_DeliveryMode()).append(htmlFragments[15]).toString());
    this.writer.add(new StringBuilder().append(htmlFragments[17]).append(CoreMessages.get_D3_Services_Master_CheckSlaves_CurrentVersionMaster()).append(htmlFragments[0]).toString());
    this.writer.add(new StringBuilder().append(htmlFragments[5]).append(CoreMessages.get_D3_Services_Master_CheckSlaves_CurrentVersionSlave()).append(htmlFragments[16]).toString());
    this.writer.add(htmlFragments[12]);
    Iterator localIterator = localList.iterator();
    while (localIterator.hasNext())
    {
      MdpSlave localMdpSlave = (MdpSlave)localIterator.next();
      // A new BranchTableWriter is made for each slave, so renderSlave gets that slave's state,
      // branch list and branch count.
      BranchTableWriter localBranchTableWriter = new BranchTableWriter(localMdpSlave, this,
        localMasterFactory);
      renderSlave(localMdpSlave, this, localDisplayPolicyImpl, localBranchTableWriter);
      // With the debug flag set, only the first slave is rendered, and the shared counter that
      // ClearHistory checks is incremented.
      if (bool) {
          MdpEntityOnOccurrence.counter++;
          break;
      }
    }
    // Written after the loop, even when no slave was rendered.
    this.writer.add(htmlFragments[18]);
  }
  
  /**
   * Writes one slave's leading cells once, with the row count j embedded next to them, then writes
   * its branch rows.
   */
  private void renderSlave(MdpSlave paramMdpSlave, UIService paramUIService,
    DisplayPolicyImpl paramDisplayPolicyImpl, BranchTableWriter paramBranchTableWriter)
  {
    boolean bool = D3ServiceDispatcher.debugMode;
    
    UIServiceComponentWriter localUIServiceComponentWriter = paramUIService.getContext()
      .getUIComponentWriter();
    
    // The state and branch count come from the writer built in writeBody, so they describe the
    // same slave as paramMdpSlave.
    D3SlaveStateImpl localD3SlaveStateImpl = paramBranchTableWriter.getSlaveState();
    int i = paramBranchTableWriter.getBranchCount();
    
    // A slave that is not running or has no branch gets a single row
    boolean bool1 = (localD3SlaveStateImpl.isOutOfService()) || (localD3SlaveStateImpl.isUnavailable())
      || (localD3SlaveStateImpl.isStopped()) || (i == 0);
    
    // j is the number of rows the leading cells cover. For a stopped slave with 3 branches, j is
    // 1, or 3 when the debug flag is set. A running slave with 4 branches gives j = 4.
    int j = bool1 ? 1 : i;
    if (bool1 && bool) {
      j = i;
    }
    localUIServiceComponentWriter.add_cr(htmlFragments[25]);
    localUIServiceComponentWriter.add(htmlFragments[30] + j + htmlFragments[26]).add(paramMdpSlave.getRepositoryLabel()).add(htmlFragments[34]);
    localUIServiceComponentWriter.add(htmlFragments[37] + j + htmlFragments[24]).add(paramMdpSlave.getRepositoryId()).add(htmlFragments[35]);
    localUIServiceComponentWriter.add(htmlFragments[31] + j + htmlFragments[33]);
    // The state cell gets the state's CSS class, followed by its label.
    localUIServiceComponentWriter.add(htmlFragments[32]).add(htmlFragments[28]).add(" ").add(localD3SlaveStateImpl.getCSSClass())
      .add(htmlFragments[38]);
    localUIServiceComponentWriter.add(localD3SlaveStateImpl.getLabel());
    localUIServiceComponentWriter.add(htmlFragments[29]);
    // Collapsed case: each branch cell writer is called with null instead of a branch, and one
    // row-ending fragment follows.
    if (bool1)
    {
      paramBranchTableWriter.writeBranchName(null);
      paramBranchTableWriter.writeDeliveryProfiles(null);
      paramBranchTableWriter.writeMode(null);
      paramBranchTableWriter.writeCurrentVersionLabel(null);
      paramBranchTableWriter.writeCurrentVersionName(null);
      
      localUIServiceComponentWriter.add_cr(htmlFragments[27]);
    }
    else
    {
      // One row per branch, with the five cells in header order and a row-ending fragment after
      // each row.
      List localList = paramBranchTableWriter.getBranches();
      
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        MdpDeliveryBranch localMdpDeliveryBranch = (MdpDeliveryBranch)localIterator.next();
        
        paramBranchTableWriter.writeBranchName(localMdpDeliveryBranch);
        paramBranchTableWriter.writeDeliveryProfiles(localMdpDeliveryBranch);
        paramBranchTableWriter.writeMode(localMdpDeliveryBranch);
        paramBranchTableWriter.writeCurrentVersionLabel(localMdpDeliveryBranch);
        paramBranchTableWriter.writeCurrentVersionName(localMdpDeliveryBranch);
        
        localUIServiceComponentWriter.add_cr(htmlFragments[36]);
        // With the debug flag set, only the first branch row is written.
        if (bool) {
            break;
        }
      }
    }
  }
  
     // Decodes the obfuscated string constants
     private static char[] toCharArrayXor(String str)
   {
     // Returns the characters of str. For a one-character string, that character is first XORed
     // with a fixed char, before xorToString applies its key.
     char[] arrayOfChar = str.toCharArray();
     if (arrayOfChar.length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 'x'));
     return arrayOfChar;
   }
   
   private static String xorToString(char[] arrayOfChar)
   {
     // Walks from the last index down to 0 and XORs each char with the key char at i % 5, so the
     // five-char key repeats: index 7 uses key char 2. The result is interned, so equal strings
     // share one instance.
     for (int i = arrayOfChar.length; i > 0; )
     {
       --i;
       arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "M#.xx".charAt(i % 5)));
     }
     return new String(arrayOfChar).intern();
   }
}
