package com.valbenia.d3.master.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.d3.D3LimitationMessages;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class D3DataSpacesSelectorContext {

	private final Set<BranchKey> allowedBranches;
	private final Set<BranchKey> relationalBranches = new HashSet<>();
	private final Set<BranchKey> replicationBranches = new HashSet<>();

  // Common data used by constraint methods
  private final Repository repository;

  public D3DataSpacesSelectorContext(Repository repository) {
    this.repository = repository;
    if (this.repository == null) {
      throw new IllegalArgumentException(MESSAGES[1]);
    }

    // Data spaces allowed for the selection
    this.allowedBranches = findOpenBranches();

    // Compute list of relational branches
    // A relational branch cannot be selected as a delivery branch
    for (BranchKey branchKey : this.allowedBranches) {
      AdaptationHome branch = this.repository.lookupHome(branchKey);
      if (branch != null && AdaptationHomeBridge.isHomeRelationalMode(branch)) {
        this.relationalBranches.add(branchKey);
      }
    }
  }

  private Set<BranchKey> findOpenBranches() {
    Set<BranchKey> openBranches = new HashSet<>();

    List<AdaptationHome> openBranchList = RepositoryBridge.getAllOpenBranches(repository);
    for (AdaptationHome openBranch : openBranchList) {
      // Do not add technical branches
      if (openBranch.isTechnicalBranch())
        continue;
      // Do not add branch references
      if (openBranch.isBranchReference())
        continue;
      // Do not add D3 slave dataspace
      if (D3HomeSpecForSlaveReference.isChildOfSlaveReference(openBranch))
        continue;

      openBranches.add((BranchKey) openBranch.getKey());
    }
    return openBranches;
  }

  private SchemaNode getBranchSchemaNode(AdaptationTable table) {
    return table.getTableOccurrenceRootNode().getNode(MasterPaths._DeliveryBranch._Branch);
  }

  private List<UserMessage> buildMessages(BranchKey branchKey) {
    List<UserMessage> messages = new ArrayList<>();

    // 1. add error message if the branch is not a valid branch choice
    if (!this.allowedBranches.contains(branchKey)) {
      UserMessage messageError = CoreMessages
          .get_D3_Constraint_Master_DeliveryBranch_Error_DataSpaceIsRequired(branchKey.getName());
      messageError.setSeverity(Severity.ERROR);
      messages.add(messageError);
    }

    // 2. add limitation message if the branch is a replication branch
    if (this.replicationBranches.contains(branchKey)) {
      messages.add(D3LimitationMessages.getMessageForAllReplicationUnits(branchKey));
    }

    // 3. add limitation message if the branch is a relational branch
    if (this.relationalBranches.contains(branchKey)) {
      messages.add(D3LimitationMessages.getMessageForRelationalTables(branchKey));
    }

    return messages;
  }

  private void cacheReplicationUnit(BranchKey branchKey) {
    // Dynamically adds a new entry in replication branches
    if (!this.replicationBranches.contains(branchKey)) {
      AdaptationHome branch = this.repository.lookupHome(branchKey);
      if (branch != null) {
        try {
          if (AdaptationHomeBridge.hasReplicationUnit(branch))
            this.replicationBranches.add((BranchKey) branch.getKey());
        } catch (Exception ex) {
          VM.log.kernelWarn(MESSAGES[0] + ex.toString());
        }
      }
    }
  }

  // Used to validate an occurrence
  public void checkRecord(BranchKey branchKey, ValueContext context, ValueContextForValidationOnRecord aContext) {
    this.cacheReplicationUnit(branchKey);
    SchemaNode branchSchemaNode = null;

    for (UserMessage messag : this.buildMessages(branchKey)) {
      if (branchSchemaNode == null)
        branchSchemaNode = getBranchSchemaNode(aContext.getTable());
      aContext.addMessage(branchSchemaNode, messag);
    }
  }

  // Used to validate a table
  public void checkRecord(BranchKey branchKey, Adaptation adaptation, ValueContextForValidationOnTable table) {
    this.cacheReplicationUnit(branchKey);
    SchemaNode branchSchemaNode = null;

    for (UserMessage messag : this.buildMessages(branchKey)) {
      if (branchSchemaNode == null)
        branchSchemaNode = getBranchSchemaNode(table.getTable());
      table.addMessage(adaptation, branchSchemaNode, messag);
    }
  }

  protected Set<BranchKey> getSelectableBranches() {
    // All available branch keys, but never any relational branch
    Set<BranchKey> selectable = new HashSet<>();
    selectable.addAll(this.allowedBranches);
    selectable.removeAll(this.relationalBranches);
    return selectable;
  }

  public List<String> getValues(ValueContext context) {
    // All available branch keys, whether or not there is a replication unit, but never any relational
    // branches
    Set<BranchKey> selectable = new HashSet<>();
    selectable.addAll(getSelectableBranches());

    // remove the delivery branches of the master repository
    removeMasterBranches(selectable);

    // return the list of branch names
    List<String> branches = new ArrayList<>();
    for (BranchKey branch : selectable) {
      branches.add(branch.getName());
    }
    return branches;
  }

  private void removeMasterBranches(Set<BranchKey> selectable) {
    // remove the delivery branches of the master repository
    MasterRepository masterRepo = D3Repository.getD3Repository().getMasterRepository();
    if (masterRepo == null)
      return;

    final Set<MdpDeliveryBranch> allMdpDeliveyBranches = masterRepo.getMasterFactory().getBranchFactory()
        .getAllMdpDeliveryBranches();
    for (MdpDeliveryBranch mdpDelivery : allMdpDeliveyBranches) {
      BranchKey branch2remove = mdpDelivery.getBranchKey();
      selectable.remove(branch2remove);
    }
  }

  private static char[] toXorChars(String inputString) {
    char[] chars = inputString.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 46);
    }
    return chars;
  }

  // Decodes a string stored in obfuscated form
  private static String decodeString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char) (chars[i] ^ 96);
        break;
      case 1:
        chars[i] = (char) (chars[i] ^ 58);
        break;
      case 2:
        chars[i] = (char) (chars[i] ^ 4);
        break;
      case 3:
        chars[i] = (char) (chars[i] ^ 29);
        break;
      default:
        chars[i] = (char) (chars[i] ^ 46);
      }
    }
    return new String(chars).intern();
  }

  // Cached messages
  private static final String[] MESSAGES = new String[] {
      decodeString(toXorChars("")), //
      decodeString(toXorChars("")) //
  };

}
