package com.valbenia.cce.rm;

/**
 * Mode of the tables that keep their records in tables of their own (RMS, RMX).
 */
public abstract class LegacyReplicationMode extends ReplicationMode
{
}
