/*
 * Gives every newly prepared, non-duplicated record in this table a replication setting whose
 * refresh flag is taken from RefreshPolicy.ON_COMMIT. Duplicated records keep the values they were
 * copied with.
 */
package com.valbenia.dma.triggers;

import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.dma.constraint.ReplicationBean;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpReplication;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;

public final class ReplicationTrigger extends TableTrigger
{

    @Override
    public void handleNewContext(NewTransientOccurrenceContext context)
    {
        if(context.isDuplicatingOccurrence())
        {
            return;
        }

        DmpReplication replication = DmpFactory.newReplicationForUpdate(context.getOccurrenceContextForUpdate());
        ReplicationBean bean = new ReplicationBean();
        // Only the refresh flag is set here. The bean's other properties keep their defaults from
        // ReplicationBean.
        bean.setRefresh(RefreshPolicy.ON_COMMIT.getFlag());
        replication.setProperties(bean);
    }

    @Override
    public void setup(TriggerSetupContext context)
    {
    }

}
