package com.valbenia.d3;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;

/**
 *         <strong>Messages pour les erreurs, warning et information</strong>
 *         <br/>
 *         <br/>
 *         <br/>
 */
public final class D3LimitationMessages {

  /**
   * Le constructeur a rendre prive.
   */
  private D3LimitationMessages() {
  }

  /**
   * Recuperation du message d'information concernant une replication unit.
   * 
   * @param replicationUnit
   *          Le nom de la replication unit.
   * @param dsKey
   *          La cle de la branche.
   * @return Le 'UserMessage'.
   */
  public static UserMessage getMessageForReplicationUnit(String replicationUnit, BranchKey dsKey) {
    if (replicationUnit == null) {
      replicationUnit = "".intern();
    }
    UserMessage message =
        CoreMessages.get_D3_Constraint_Slave_DeliveryBranch_Info_ReplicationUnit(replicationUnit,
            dsKey.getName());
    message.setSeverity(Severity.INFO);
    return message;
  }

  /**
   * Recuperation du message d'information concernant toutes les replication units.
   * 
   * @param dsKey
   *          La cle de la branche.
   * @return Le 'UserMessage'.
   */
  public static UserMessage getMessageForAllReplicationUnits(BranchKey dsKey) {
    UserMessage message =
        CoreMessages.get_D3_Constraint_Slave_DeliveryBranch_Info_AllReplicationUnits(dsKey.getName());
    message.setSeverity(Severity.INFO);
    return message;
  }

  /**
   * Recuperation du message d'erreur concernant les tables relationnelles.
   * 
   * @param dsKey
   *          La cle de la branche.
   * @return : Le 'UserMessage'.
   */
  public static UserMessage getMessageForRelationalTables(BranchKey dsKey) {
    UserMessage message =
        CoreMessages.get_D3_Constraint_Master_DeliveryBranch_Error_RelationalTables(dsKey.getName());
    message.setSeverity(Severity.ERROR);
    return message;
  }
}
