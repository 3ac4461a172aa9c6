/*
 * Returns the patch ids recorded for a repository, through the delegate that the repository bridge
 * supplies for it.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.instance.Repository;

import java.util.List;

public final class UpgradePatches
{
    public static List getListOfUpgradePatches(Repository repo)
    {
        return RepositoryBridge.getDbuDelegate( repo).listRecordedPatchIds();
    }
}
