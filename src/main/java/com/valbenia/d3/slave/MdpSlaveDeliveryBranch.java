/*
 * Wraps one delivery branch record of the slave repository through the adapter inherited from the
 * persistence entity base. An instance is built either to read an existing record or to create one
 * in the slave dataset under the repository's session. Getters turn stored names back into branch
 * and version keys, and setters store the keys' names. The configured broadcast trigger class is
 * loaded reflectively on demand. Equality and hashing use the branch key only.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationValue;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Date;

/**
 * <p>
 * Entity for a delivery branch record of the slave repository.
 * </p>
 */
public final class MdpSlaveDeliveryBranch
    extends MdpEntityOnOccurrence
{
    /**
     * Initialize an entity instance for reading accordingly to the table record.
     */
    public static MdpSlaveDeliveryBranch initForRead(
        final Adaptation record)
    {
        MdpSlaveDeliveryBranch entity = new MdpSlaveDeliveryBranch();
        entity.mdpAdapter().initForRead(record);
        return entity;
    }

    /**
     * Initialize an entity instance for creation.
     */
    protected static MdpSlaveDeliveryBranch create(
        final SlaveRepository repository)
    {
        MdpSlaveDeliveryBranch entity = new MdpSlaveDeliveryBranch();
        // Creation targets the slave repository's own dataset and runs under that repository's
        // session.
        entity.mdpAdapter().initForCreate(repository.getSlaveAdaptation(), true, repository.getSession());
        return entity;
    }

    private MdpSlaveDeliveryBranch()
    {
        // Every instance is tied to the delivery branch table path, and this constructor is
        // private, so initForRead and create are the only ways to obtain one.
        super(SlavePaths._DeliveryBranch.getPathInSchema());
    }

    public BranchKey getBranchKey()
    {
        final String branchName = this.mdpAdapter().getString(SlavePaths._DeliveryBranch._Branch);
        // An unset branch field yields null rather than a key; the current and technical version
        // getters follow the same rule.
        return branchName == null ? null : HomeKey.forBranchName(branchName);
    }

    public VersionKey getCurrentVersion()
    {
        final String currentVersionName = this.mdpAdapter().getString(SlavePaths._DeliveryBranch._CurrentVersion);
        return currentVersionName == null ? null : HomeKey.forVersionName(currentVersionName);
    }

    protected VersionKey getTechnicalVersion()
    {
        final String versionName = this.mdpAdapter().getString(SlavePaths._DeliveryBranch._TechnicalVersion);
        return versionName == null ? null : HomeKey.forVersionName(versionName);
    }

    protected Date getLastUpdate()
    {
        return this.mdpAdapter().getDate(SlavePaths._DeliveryBranch._LastUpdate);
    }

    protected void setBranch(final BranchKey branchKey)
    {
        // A null key stores null and clears the field, which getBranchKey then reports as null.
        this.mdpAdapter().setValue(branchKey != null ? branchKey.getName() : null, SlavePaths._DeliveryBranch._Branch);
    }

    protected void setCurrentVersion(final VersionKey versionKey)
    {
        this.mdpAdapter().setValue(
            versionKey != null ? versionKey.getName() : null,
            SlavePaths._DeliveryBranch._CurrentVersion);
    }

    protected void clearTechnicalVersion()
    {
        // Stores the adaptation inherit marker, unlike setTechnicalVersion(null), which stores a
        // plain null.
        this.mdpAdapter().setValue(AdaptationValue.INHERIT_VALUE, SlavePaths._DeliveryBranch._TechnicalVersion);
    }

    protected void setTechnicalVersion(final VersionKey versionKey)
    {
        this.mdpAdapter().setValue(
            versionKey != null ? versionKey.getName() : null,
            SlavePaths._DeliveryBranch._TechnicalVersion);
    }

    protected void setLastUpdate(final Date lastUpdate)
    {
        this.mdpAdapter().setValue(lastUpdate, SlavePaths._DeliveryBranch._LastUpdate);
    }

    /**
     * Loads the configured class by name and creates a fresh instance on every call. An empty or
     * missing class name returns null. Any failure is logged with the class name and also yields
     * null, whether the class is not found, cannot be instantiated, or is not a
     * D3ReceiveBroadcastTrigger.
     */
    public D3ReceiveBroadcastTrigger getBroadcastTrigger()
    {
        D3ReceiveBroadcastTrigger noTrigger;
        final String className = mdpAdapter().getString(SlavePaths._DeliveryBranch._BroadcastTrigger);
        if (StringUtils.isEmpty(className))
        {
            return null;
        }

        try
        {
            noTrigger = (D3ReceiveBroadcastTrigger) Class.forName(className).newInstance();
        }
        catch (final Throwable e)
        {
            final String errorMessage = MdpSlaveDeliveryBranch.messages[1] + className + MdpSlaveDeliveryBranch.messages[0];
            VM.log.d3Error(errorMessage, e);
            noTrigger = null;
        }
        return noTrigger;
    }

    @Override
    public boolean equals(
        final Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (object == null)
        {
            return false;
        }
        // An exact class comparison is used rather than instanceof, so only another
        // MdpSlaveDeliveryBranch can be equal.
        if (this.getClass().equals(object.getClass()) == false)
        {
            return false;
        }
        final MdpSlaveDeliveryBranch otherOne = (MdpSlaveDeliveryBranch) object;
        // Two entities are equal when their branch keys are equal, whatever their versions or
        // dates. This method and hashCode call methods on getBranchKey(), so the branch field must
        // be set before either is used.
        return getBranchKey().equals(otherOne.getBranchKey());
    }

    @Override
    public int hashCode()
    {
        return getBranchKey().hashCode();
    }

    // Encoded messages, decoded at class initialization.
    private static final String[]	 messages   = {
        decodeString(decodeChars("")), //$NON-NLS-1$
        decodeString(decodeChars("")), //$NON-NLS-1$
    };

    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray(); // input

        if (chars.length < 2) // single-character strings get an extra mask
        {
            chars[0] ^= 27;
        }
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        for (int index = 0; (chars.length) > index; index++) // decode
        {
            char mask;
            switch (index % 5) { // decode stepper
                case 0: mask = 29; break;
                case 1: mask = 66; break;
                case 2: mask = 118; break;
                case 3: mask = 1; break;
                default: mask = 27; break;
            }

            chars[index] ^= mask; // decode the input chars
        }

        return new String(chars).intern();
    }
};
