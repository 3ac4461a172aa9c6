/*
 * Models one node's row in the ownership table, either built for the local node from an
 * OwnershipRequest or read back from a JDBC ResultSet. Identity fields (key, scope, node number,
 * host, version, system information, start date) are final. The ownership state and the heartbeat,
 * attempt and check fields can be refreshed in place by calling load again on a later row. While a
 * node runs, recordHeartbeat advances the heartbeat counters in memory. isDifferentFrom compares
 * two snapshots of the same record to detect heartbeat or failover activity, and describe and
 * toString render it for logs.
 */
package com.valbenia.cce.rdb.ownership;

import com.daldador.base.misc.InetAddressUtils;
import com.daldador.base.misc.OToString;
import com.daldador.boot.ConfigurationsPrinter;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

final class OwnershipRecord {
    private final int recordKey;
    private final OwnershipState scope;
    private final int nodeNumber;
    private final String hostName;
    private final String hostAddress;
    private final String productVersion;
    private final Date startDate;
    /**
     * Mutable because load and setState replace it on every refresh; parseState rejects a row
     * whose owner key does not match this state.
     */
    private OwnershipState2 state;
    private Date ownershipDate;
    private Date lastAttemptDate;
    private Date lastHeartbeatDate;
    /**
     * Counts heartbeats since the last attempt date; computeAverageInterval divides by it, so it
     * must be at least 1 whenever lastHeartbeatDate is set.
     */
    private int heartbeatCount = 0;
    /**
     * Largest gap seen between two consecutive heartbeats, in milliseconds; only recordHeartbeat
     * raises it, and load overwrites it.
     */
    private int maxHeartbeatGap = 0;
    /**
     * heartbeatThreshold and failoverCount change only through load; no method here increments
     * them.
     */
    private int heartbeatThreshold = 0;
    private int failoverCount = 0;
    private Date lastCheckDate;
    private int sequence;
    private final String systemInformation;
    /**
     * Column names and log separators used by the ResultSet reads and describe, built once at
     * class load by decodeString.
     */
    private static final String[] encodedStrings = {
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))};

    /**
     * Builds the local node's record: host name, address, product version and system information
     * come from the running process, and the start date is now.
     */
    protected OwnershipRecord(int recordKey, OwnershipRequest request) {
        this.recordKey = recordKey;
        this.scope = request.getConfig().getScope();
        this.nodeNumber = request.getConfig().getNodeNumber();
        this.hostName = InetAddressUtils.getLocalHostName();
        this.hostAddress = InetAddressUtils.getLocalHostAddress();
        this.productVersion = _ProductInfo.getProductFullVersion();
        this.systemInformation = ConfigurationsPrinter.getSystemInformation();
        this.startDate = new Date();
        // Trace: a standby request with OwnershipMode.enabled false returns early and keeps
        // STANDBY; a standby request with it true falls through to NO_OWNERSHIP, as does any
        // non-standby request.
        if (request.isModeFailoverStandby()) {
            this.state = OwnershipState2.STANDBY;
            if (!OwnershipMode.enabled) {
                return;
            }
        }

        this.state = OwnershipState2.NO_OWNERSHIP;
    }

    /**
     * Reads the immutable identity columns from the current row, then delegates the mutable
     * columns to load.
     */
    protected OwnershipRecord(ResultSet resultSet) throws SQLException, RrvStateException {
        this.recordKey = resultSet.getInt(encodedStrings[2]);
        this.scope = OwnershipState.parse(resultSet.getString(encodedStrings[0]));
        this.nodeNumber = resultSet.getInt(encodedStrings[3]);
        this.hostName = resultSet.getString(encodedStrings[1]);
        this.hostAddress = resultSet.getString(encodedStrings[7]);
        this.productVersion = resultSet.getString(encodedStrings[6]);
        this.systemInformation = resultSet.getString(encodedStrings[4]);
        this.startDate = resultSet.getTimestamp(encodedStrings[5]);
        // Must run after recordKey is assigned, because parseState compares the row's owner key
        // with getRecordKey().
        this.load(resultSet);
    }

    /**
     * Refreshes the mutable fields from the current row; if parseState throws, the fields after it
     * keep their previous values.
     */
    protected void load(ResultSet resultSet) throws SQLException, RrvStateException {
        this.setState(this.parseState(resultSet));
        this.setOwnershipDate(resultSet.getTimestamp(encodedStrings[21]));
        this.setLastAttemptDate(resultSet.getTimestamp(encodedStrings[16]));
        this.lastHeartbeatDate = resultSet.getTimestamp(encodedStrings[19]);
        this.heartbeatCount = resultSet.getInt(encodedStrings[17]);
        this.maxHeartbeatGap = resultSet.getInt(encodedStrings[22]);
        this.heartbeatThreshold = resultSet.getInt(encodedStrings[18]);
        this.failoverCount = resultSet.getInt(encodedStrings[20]);
        this.setSequence(resultSet.getInt(encodedStrings[23]));
        this.setLastCheckDate(resultSet.getTimestamp(encodedStrings[15]));
    }

    protected int getRecordKey() { return this.recordKey; }
    protected OwnershipState getScope() { return this.scope; }
    protected String getHostName() { return this.hostName; }
    protected String getHostAddress() { return this.hostAddress; }
    protected String getProductVersion() { return this.productVersion; }
    protected String getSystemInformation() { return this.systemInformation; }
    protected Date getStartDate() { return this.startDate; }
    protected OwnershipState2 getState() { return this.state; }
    protected void setState(OwnershipState2 state) { this.state = state; }

    /**
     * Checks the stored state code against the owner-key column. With record key 7: state 'N' and
     * owner key 7 passes, state 'N' and owner key 3 throws, state 'O' and owner key -1 passes, and
     * state 'O' with any other key throws. An unknown or multi-character code fails inside
     * OwnershipState2.parse.
     */
    protected OwnershipState2 parseState(ResultSet resultSet) throws SQLException, RrvStateException {
        OwnershipState2 parsedState = OwnershipState2.parse(resultSet.getString(encodedStrings[14]));
        int ownerKey = resultSet.getInt(encodedStrings[13]);
        OwnershipState2 holdingOwnership = OwnershipState2.HOLDING_OWNERSHIP;

        if (parsedState == holdingOwnership) {
            if (ownerKey != -1) {
                throw RrvStateException.forOwnershipCount(parsedState, ownerKey, this);
            }
        } else if (ownerKey != this.getRecordKey()) {
            throw RrvStateException.forOwnershipCount(parsedState, ownerKey, this);
        }

        return parsedState;
    }

    protected Date getOwnershipDate() { return this.ownershipDate; }
    protected void setOwnershipDate(Date ownershipDate) { this.ownershipDate = ownershipDate; }
    protected Date getLastAttemptDate() { return this.lastAttemptDate; }
    protected void setLastAttemptDate(Date lastAttemptDate) { this.lastAttemptDate = lastAttemptDate; }
    protected int getNodeNumber() { return this.nodeNumber; }
    protected Date getLastHeartbeatDate() { return this.lastHeartbeatDate; }
    protected int getHeartbeatCount() { return this.heartbeatCount; }
    protected int getMaxHeartbeatGap() { return this.maxHeartbeatGap; }

    /**
     * Returns the mean time between heartbeats in milliseconds, measured from the last attempt
     * date, or -1 if either date is missing. Example: attempt at 0 ms, last heartbeat at 30000 ms
     * and a count of 3 gives 10000.
     */
    protected int computeAverageInterval() {
        Date attemptDate = this.getLastAttemptDate();
        if (attemptDate == null) {
            return -1;
        } else {
            Date heartbeatDate = this.getLastHeartbeatDate();
            return heartbeatDate == null ? -1 : (int)((heartbeatDate.getTime() - attemptDate.getTime()) / (long)this.getHeartbeatCount());
        }
    }

    protected void recordHeartbeat() {
        // The count is incremented before the date is stamped, so a non-null heartbeat date set
        // here always comes with a count of at least 1.
        ++this.heartbeatCount;
        Date previousHeartbeat = this.getLastHeartbeatDate();
        this.lastHeartbeatDate = new Date();
        // The first heartbeat has no previous one, so it sets no gap. Example: previous heartbeat
        // 4500 ms ago with a max of 3000 raises the max to 4500. The gap is cast to an int
        // millisecond value.
        if (previousHeartbeat != null) {
            int gap = (int)(this.lastHeartbeatDate.getTime() - previousHeartbeat.getTime());
            if (gap > this.getMaxHeartbeatGap()) {
                this.maxHeartbeatGap = gap;
            }
        }

    }

    /**
     * Reports a change when the last heartbeat date, the heartbeat threshold or the failover count
     * differs. State, sequence and attempt dates are ignored. If both heartbeat dates are null it
     * returns false without comparing the threshold or the failover count. If only this date is
     * set, equals(null) is false, so it returns true.
     */
    protected boolean isDifferentFrom(OwnershipRecord other) {
        if (this.getLastHeartbeatDate() == null) {
            return other.getLastHeartbeatDate() != null;
        } else if (!this.getLastHeartbeatDate().equals(other.getLastHeartbeatDate())) {
            return true;
        } else if (this.getHeartbeatThreshold() != other.getHeartbeatThreshold()) {
            return true;
        } else {
            return this.getFailoverCount() != other.getFailoverCount();
        }
    }

    protected int getHeartbeatThreshold() { return this.heartbeatThreshold; }
    protected int getFailoverCount() { return this.failoverCount; }
    protected Date getLastCheckDate() { return this.lastCheckDate; }
    protected void setLastCheckDate(Date lastCheckDate) { this.lastCheckDate = lastCheckDate; }
    protected int getSequence() { return this.sequence; }
    protected void setSequence(int sequence) { this.sequence = sequence; }

    /**
     * Joins key, host name, address, scope code and the state label, the label being localized for
     * the log locale.
     */
    protected String describe() {
        return encodedStrings[9] + this.getRecordKey() + encodedStrings[12] + this.getHostName() + encodedStrings[11] + this.getHostAddress() + encodedStrings[10] + this.getScope().format() + encodedStrings[8]
                + this.getState().getLabel().formatMessage(VM.getLocalization().getLocaleForLog());
    }

    @Override
    public String toString() {
        // Wraps describe in OToString and adds the identity hash so that log lines can tell
        // instances apart.
        OToString builder = new OToString(this);
        builder.appendItem(this.describe());
        return builder.finishWithHashCode();
    }

    private static char[] xorChars(String ss) {
        char[] charArray = ss.toCharArray();
        if (charArray.length < 2)
            charArray[0] ^= 58; // 0x3A
        return charArray;
    }

    /**
     * Changes each char in place with a key chosen by its position modulo 5, then interns the
     * result so equal strings share one instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 69; // 0x45
                    break;
                case 1:
                    chars[i] ^= 56; // 0x38
                    break;
                case 2:
                    chars[i] ^= 46; // 0x2E
                    break;
                case 3:
                    chars[i] ^= 28; // 0x1C
                    break;
                default:
                    chars[i] ^= 58; // 0x3A
                    break;
            }
        }
        return new String(chars).intern();
    }
}
