/*
 * Gives a D3 node access to this repository's identity, the slaves known to the master and the
 * master or slave role of a branch. The constructor reads the shared D3Repository once and keeps
 * its master and slave repositories, along with the given repository's hex-formatted id and its
 * label. Every slave lookup goes through getAllSlaves2, which copies the master factory's slave
 * list. When this node has a slave repository but no master, slave lookups and getRegisteredSlaves
 * return empty results instead of querying the master factory. The branch checks delegate to
 * D3Repository and test both the home and its parent branch.
 */
package com.valbenia.d3;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractD3Node
    implements
    D3Node
{
    /**
     * All five fields are final, so the master and slave repositories seen at construction are
     * used for the node's whole lifetime even if the shared D3Repository later changes.
     */
    protected AbstractD3Node(
        final Repository repository)
    {
        this.d3Repository = D3Repository.getD3Repository();
        this.masterRepository = this.d3Repository.getMasterRepository();
        this.slaveRepository = this.d3Repository.getSlaveRepository();
        this.repositoryId =
            repository
                .getDeclaration()
                .getRepositoryId()
                .formatToHexString();
        this.repositoryLabel = repository.getDeclaration().getRepositoryLabel();

    }

    /**
     * True only when a slave repository exists and the master repository is null; callers use it
     * to return an empty list before touching the master factory.
     */
    private boolean isMasterUnavailable()
    {
        if (this.slaveRepository != null && this.masterRepository == null)
        {
            return true;
        }
        return false;
    }

    /**
     * Always passes true as the first argument to the repository's last-broadcast lookup for the
     * given branch.
     */
    public final VersionKey getBroadcastVersion(
        final BranchKey branchKey)
    {
        return this.d3Repository.getLastBroadcastVersion(true, branchKey);
    }

    public final String getRepositoryId()
    {
        return this.repositoryId;
    }

    public final String getRepositoryLabel()
    {
        return this.repositoryLabel;
    }

    /**
     * Scans a fresh copy of all slaves and returns the first one whose id matches while ignoring
     * case, so "AB12" finds a slave stored as "ab12". Returns null when nothing matches or the
     * master is unavailable. A null id throws NullPointerException before any scan.
     */
    public final D3Slave getD3SlaveFromRepositoryId(
        final String aRepositoryId)
    {
        if (aRepositoryId == null)
        {
            throw new NullPointerException(strings[3]);
        }
        for (final D3Slave aD3Slave : this.getAllSlaves2())
        {
            if (aRepositoryId.equalsIgnoreCase(aD3Slave.getRepositoryId()))
            {
                return aD3Slave;
            }
        }
        return null;
    }

    /**
     * Works the same way as the id lookup but compares labels, ignoring case. The first match wins
     * if two slaves share a label that differs only in case. A null label throws
     * NullPointerException.
     */
    public final D3Slave getD3SlaveFromRepositoryLabel(
        final String aRepositoryLabel)
    {
        if (aRepositoryLabel == null)
        {
            throw new NullPointerException(strings[0]);
        }
        for (final D3Slave aD3Slave : this.getAllSlaves2())
        {
            if (aRepositoryLabel.equalsIgnoreCase(aD3Slave.getRepositoryLabel()))
            {
                return aD3Slave;
            }
        }
        return null;
    }

    /**
     * Returns a new list on every call, so callers can modify it without changing the delivery
     * branch's own slave collection. The list is empty when the master is unavailable or the key
     * has no delivery branch.
     */
    public final List getRegisteredSlaves(
        final BranchKey aBranchKey)
    {
        if (this.isMasterUnavailable())
        {
            return new ArrayList();
        }
        final MdpDeliveryBranch aDeliveryBranch =
            this.masterRepository
                .getMasterFactory()
                .getBranchFactory()
                .getDeliveryBranch(aBranchKey);
        final List resultingList = new ArrayList();
        if (aDeliveryBranch == null)
        {
            return resultingList;
        }
        resultingList.addAll(aDeliveryBranch.getSlaves());
        return resultingList;
    }

    /**
     * True when the home itself or its direct parent branch is a D3 master branch. Only one level
     * up is checked, so a grandchild of a master branch returns false. A null home throws
     * NullPointerException.
     */
    public final boolean isMasterHome(
        final AdaptationHome aSlave)
    {
        if (aSlave == null)
        {
            throw new NullPointerException(strings[2]);
        }
        if (this.d3Repository.isD3MasterBranch(aSlave))
        {
            return true;
        }
        if (this.d3Repository.isD3MasterBranch(aSlave.getParentBranch()))
        {
            return true;
        }
        return false;
    }

    /**
     * Mirrors isMasterHome for slave branches: it checks the home and then its direct parent, and
     * throws NullPointerException on null.
     */
    public final boolean isSlaveHome(
        final AdaptationHome aSlave)
    {
        if (aSlave == null)
        {
            throw new NullPointerException(strings[1]);
        }
        if (this.d3Repository.isD3SlaveBranch(aSlave))
        {
            return true;
        }
        if (this.d3Repository.isD3SlaveBranch(aSlave.getParentBranch()))
        {
            return true;
        }
        return false;
    }

    /**
     * Copies the master factory's slave list into a new list, so the callers' loops never iterate
     * the factory's collection directly.
     */
    private List<D3Slave> getAllSlaves2()
    {
        final List list = new ArrayList();
        if (this.isMasterUnavailable())
        {
            return list;
        }
        list.addAll(this.masterRepository
            .getMasterFactory()
            .getSlaveFactory()
            .getAllSlaves());
        return list;
    }

    private final String                                         repositoryId;

    private final String                                         repositoryLabel;

    private final D3Repository                                   d3Repository;

    private final MasterRepository                               masterRepository;

    private final SlaveRepository                                slaveRepository;

    /**
     * These are the NullPointerException messages, built once at class load: index 3 for a null
     * id, 0 for a null label, 2 for isMasterHome and 1 for isSlaveHome.
     */
    private static final String[] strings = {xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars("")),
                                             xorDecode(toXorChars(""))
    };

    /**
     * Transforms the array in place, XORing each character with a key picked by its position
     * modulo 5, so the key pattern repeats every five characters. It returns the interned result.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0,j = chars.length; i < j; ++i) {
            int key;
            switch (i % 5) {
                case 0: key = 118; break;
                case 1: key = 9; break;
                case 2: key = 80; break;
                case 3: key = 112; break;
                default: key = 43; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    /**
     * Supplies the char array that xorDecode rewrites in place. A text shorter than two characters
     * has its first character XORed beforehand.
     */
    private static char[] toXorChars(String encodedString) {
        char[] chars = encodedString.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }
}
