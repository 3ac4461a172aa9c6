/*
 * Drives an installation run. It first checks the database's prerequisites and initializes the
 * database. It then builds one shared context, asks PatchRegistry for the ordered patch list and
 * lets each patch decide, through applyPatch, whether to run fresh, resume or skip. Afterwards it
 * refreshes the repository and ensures that every required table exists. It also keeps the patch
 * record table, giving patches lookups of their recorded state and writes of start and end
 * records. Each lookup opens and closes its own connection, and failures are wrapped in
 * BootException.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.boot.BootException;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public final class PatchInstaller
{
    private final JdbcHelper dbServices;
    private final RdbRepository repository;
    private final PatchRecordTable patchRecords;

    public PatchInstaller(RdbRepository repository)
    {
        this.dbServices = repository.getDbServices();
        this.repository = repository;
        this.patchRecords = new PatchRecordTable( dbServices);
    }

    public JdbcHelper getDbServices()
    {
        return dbServices;
    }

    public void ensureInstallationOfAllPatches( boolean isFullInstallation)
    {
        int i = InstallationPatch.skipFlag;
        // Must come first: patches run against a database whose prerequisites have been checked
        // and which has been initialized.
        prepareDatabase();
        InstallationContext config = new InstallationContext( isFullInstallation, repository);
        List<InstallationPatch> patches = PatchRegistry.getPatches( config);
        for (Iterator<InstallationPatch> iter = patches.iterator(); iter.hasNext();)
        {
            runPatch( iter.next(), config);
            if (i != 0) break;
        }
        // The repository is refreshed after all patches so that the database check below sees the
        // tables they created.
        repository.refresh();
        RdbDatabase database = repository.getDatabase();
        if (database != null)
            database.ensureDatabaseContainsEveryTableRequiredForV5();
    }

    /** Checks the prerequisites of the database and initializes it (its schema) before the patches run. */
    private void prepareDatabase() throws BootException
    {
        DatabaseDialect dialect = repository.getDialect();
        Connection connection = null;
        try
        {
            // The connection serves only the prerequisite check; the finally block closes it
            // whether initialization succeeds or fails.
            connection = dbServices.getConnection();
            dialect.checkDatabasePrerequisite( connection, dbServices);
            dialect.initializeDatabase( dbServices);
        }
        catch( Exception ex)
        {
            // Every failure is reported as a BootException carrying the database name.
            throw new BootException( repository.getDatabaseName(), ex);
        }
        finally
        {
            dbServices.closeConnection( connection);
        }
    }

    private void runPatch(InstallationPatch patch, InstallationContext config) throws BootException
    {
        try
        {
            patch.applyPatch( this);
            // The flag goes up once this patch returns without error, even when it found its table
            // already present and ran nothing. Every later patch in the run shares the context, so
            // their record writes start from here.
            if( patch instanceof CreateTablePatch)
            {
                config.setSchemaChanged( true);
            }
        }
        catch( Exception ex)
        {
            // Wraps any failure with the patch id and the database name, so the boot error says
            // which patch failed and where.
            String message = texts[5]
                + patch.getRepositoryPatchId() + texts[6]
                + repository.getDatabaseName() + texts[7];
            throw new BootException( message, ex);
        }
    }

    /**
     * Delegates to the record table, on the caller's connection so that the write can share that
     * caller's transaction.
     */
    public void insertPatch( InstallationPatch patch, Connection connection) throws SQLException
    {
        patchRecords.insertPatch( patch, connection);
    }

    public void updateEndTimeForPatch( InstallationPatch patch, Connection connection) throws SQLException
    {
        patchRecords.updateEndTimeForPatch( patch, connection);
    }

    protected PatchRecord findPatchRecord( String patchId)
    {
        Connection connection = null;
        try
        {
            connection = dbServices.getConnection();
            // Returns null when no row matches the id, which ResumablePatch treats as a patch
            // never started.
            return patchRecords.findPatch( patchId, connection);
        }
        catch( Exception ex)
        {
            String message = texts[8];
            throw new BootException( message, ex);
        }
        finally
        {
            dbServices.closeConnection(connection); 
        }
    }

    protected List listRecordedPatchIds()
    {
        Connection connection = null;
        try
        {
            connection = dbServices.getConnection();
            return patchRecords.listPatchIds( connection);
        }
        catch( Exception ex)
        {
            String message = texts[0];
            throw new BootException( message, ex);
        }
        finally
        {
            dbServices.closeConnection( connection);
        }
    }

    /**
     * With resume false, the patch's DDL scripts run from the start. With resume true, the patch
     * continues an execution that was recorded but never finished.
     */
    protected void executePatch( InstallationPatch patch, boolean resume) throws Exception
    {
        String patchRecordId = patch.getRepositoryPatchId();
        try
        {
            if( resume)
            {
                dbServices.logInfo( PatchInstaller.texts[3] + patchRecordId + PatchInstaller.texts[2]);
                patch.resumePendingExecution();
                if( InstallationPatch.skipFlag == 0)
                {
                    return;
                }
            }
            dbServices.logInfo( PatchInstaller.texts[1] + patchRecordId + PatchInstaller.texts[4]);
            patch.executeDDLScripts();
        }
        catch( Exception ex)
        {
            // Rethrown unchanged; runPatch adds the patch id and database name.
            throw ex;
        }
    }

    /**
     * Decoded once at class load, like the texts below, and public so other code can refer to this
     * patch id.
     */
    public static final String OLD_PATCH_ID_FULL_5_0_0;
    private static final String texts[];
    static
    {
		char local1[] = decodeChars("");
		OLD_PATCH_ID_FULL_5_0_0 = decodeString(local1);
        String[] decoded = new String[9];
        {
			char local2[] = decodeChars("");
			decoded[0] = decodeString(local2);
		}
        {
			char local3[] = decodeChars("");
			decoded[1] = decodeString(local3);
		}
        {
			char local4[] = decodeChars("");
			decoded[2] = decodeString(local4);
		}
        {
			char local5[] = decodeChars("");
			decoded[3] = decodeString(local5);
		}
        {
			char local6[] = decodeChars("");
			decoded[4] = decodeString(local6);
		}
        {
			char local7[] = decodeChars("");
			decoded[5] = decodeString(local7);
		}
        {
			char local8[] = decodeChars("");
			decoded[6] = decodeString(local8);
		}
        {
			char local9[] = decodeChars("");
			decoded[7] = decodeString(local9);
		}
        {
			char local10[] = decodeChars("");
			decoded[8] = decodeString(local10);
		}
        texts = decoded;
    }

	private static char[] decodeChars(String s)
	{
		char[] ch = s.toCharArray();
		if (ch.length < 2 ) ch[0] = (char)(ch[0] ^ 0x74);
		return ch;
	}
	private static String decodeString(char[] in)
	{
		for (int i = 0, len = in.length; i < len; ++i) {
			switch (i%5) {
				case 0: in[i] = (char)(in[i] ^ 9); break;
				case 1: in[i] = (char)(in[i] ^ 27); break;
				case 2: in[i] = (char)(in[i] ^ 112); break;
				case 3: in[i] = (char)(in[i] ^ 91); break;
				default: in[i] = (char)(in[i] ^ 116); break;
			}
		}
		return new String(in).intern();
	}
}
