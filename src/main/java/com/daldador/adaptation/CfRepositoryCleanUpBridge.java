package com.daldador.adaptation;

import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.instance.Repository;

import java.util.Collection;

public final class CfRepositoryCleanUpBridge
{
  private static final String[] MESSAGES = {decode(toMaskedChars("")),
      decode(toMaskedChars(""))};

  private CfRepositoryCleanUpBridge()
  {
    throw new ShouldNotBeCalledException(CfRepositoryCleanUpBridge.class.getName() + CfRepositoryCleanUpBridge.MESSAGES[0]);
  }

  public static Collection<SchemaName> getAllSchemaNames(Repository repository)
  {
    return ((AdaptationStore) repository).getCache().getTreeCache().getSchemaNames();
  }

  public static Collection<CfInstanceRNode> getAvailableInstanceRNodes(Repository repository, SchemaName name) {
    return ((AdaptationStore) repository).getCache().getTreeCache().getInstanceRNodesBySchema(name);
  }

  public static String formatUniqueStringForTableRNode(CfTableRNode node) {
    StringBuilder builder = new StringBuilder();
    builder.append(node.getTableRid());
    builder.append("");
    CfInstanceRNode instanceRNode = node.getInstanceRNode();
    builder.append(instanceRNode.getInstanceId());
    builder.append("");
    builder.append(instanceRNode.getSchemaName().getUniqueName());
    return builder.toString();
  }

  public static CfTableRNode parseTableRNodeUniqueId(String uniqueId, Repository repository)
  {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    int firstColon = uniqueId.indexOf(':');

    int secondColon = uniqueId.indexOf(':', firstColon + 1);
    int tableRid = Integer.parseInt(uniqueId.substring(0, firstColon));
    int instanceId = Integer.parseInt(uniqueId.substring(firstColon + 1, secondColon));
    String schemaUniqueName = uniqueId.substring(secondColon + 1);

    SchemaName schemaName = null;
    for (SchemaName candidate : getAllSchemaNames(repository)) {
      if (candidate.getUniqueName().equals(schemaUniqueName)) {
        schemaName = candidate;
      }
      if (refreshDisabled) {
        break;
      }
    }
    for (CfInstanceRNode instanceRNode : getAvailableInstanceRNodes(repository, schemaName)) {
      if (instanceRNode.getInstanceId() == instanceId) {
        for (CfTableRNode tableRNode : instanceRNode.getTableRNodes(CfContentType.VALUES)) {
          if (tableRNode.getTableRid() == tableRid) {
            return tableRNode;
          }
          if (refreshDisabled) {
            break;
          }
        }
      }
      if (refreshDisabled) {
        break;
      }
    }

    throw new EbxRuntimeException(uniqueId + CfRepositoryCleanUpBridge.MESSAGES[1]);
  }

  public static boolean hasSomethingToClean(Repository repository) {
    boolean refreshDisabled = ValueContextInternal.refreshDisabled;
    for (SchemaName schemaName : getAllSchemaNames(repository)) {
      for (CfInstanceRNode instanceRNode : getAvailableInstanceRNodes(repository, schemaName)) {
        for (CfTableRNode tableRNode : instanceRNode.getTableRNodes(CfContentType.VALUES)) {
          if (tableRNode.hasUnreadableRecords()) {
            return true;
          }
          if (refreshDisabled) {
            break;
          }
        }
        if (refreshDisabled) {
          break;
        }
      }
      if (refreshDisabled) {
        break;
      }
    }
    return false;
  }

  public static void cleanUp(String uniqueId, Repository repository) {
    RdbRepository rdbRepository = ((AdaptationStore) repository).getBinding().getRdbRepository();
    if (rdbRepository == null)
      return;
    CfTableRNode tableRNode = parseTableRNodeUniqueId(uniqueId, repository);
    rdbRepository.deleteUnreadableRecords(tableRNode);
    tableRNode.clearUnreadableRecords();
  }

  // Decoding of the masked message strings.
  private static char[] toMaskedChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x6b;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 15;
          break;
        case 1:
          key = 47;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 72;
          break;
        default:
          key = 107;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
