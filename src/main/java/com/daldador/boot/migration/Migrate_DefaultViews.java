/*
 * Migrates view preference records to a new form. The constructor opens a system session, finds
 * the views preferences instance, and queries its table with a predicate built around the view id
 * field, keeping the result. migrate() does nothing when that result is empty; otherwise it logs
 * and runs DefaultViewProcedure in a unit of work on the table's home. The procedure rewrites each
 * record's view id from its parsed key and sets the profile list to everyone. An exception
 * returned by the unit of work becomes a RuntimeStoreException, while an OperationException is
 * wrapped in BootException.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.persistence.RuntimeStoreException;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Role;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.preferences.ViewsHomeSpec;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.ui.CustomViewKey;

import java.util.ArrayList;
import java.util.List;

public final class Migrate_DefaultViews
{
    /**
     * Reads records from the shared RequestResult; each nextAdaptation call advances it.
     */
    class DefaultViewProcedure
        implements Procedure
    {

        public void execute(ProcedureContext pContext)
            throws Exception
        {
            // When singlePass is true, at most one record is handled per execute; when it is
            // false, the loop runs until nextAdaptation returns null.
            boolean singlePass = Migrate_V4_V5.singlePass;
            do
            {
                Adaptation preferenceRecord;
                if((preferenceRecord = results.nextAdaptation()) == null)
                    break;
                CustomViewKey viewKey = CustomViewKey.parse(preferenceRecord.getString(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId));
                ValueContextForUpdate vc = pContext.getContext(preferenceRecord.getAdaptationName());
                // A default key has its view id cleared, and only with singlePass is it set back
                // to the key name. For example, a default key with singlePass false ends with a
                // null view id, while a non-default key always gets its name.
                if(viewKey.isDefault())
                {
                    vc.setValue(null, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                    if(singlePass)
                        vc.setValue(viewKey.getName(), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                }
                else
                    vc.setValue(viewKey.getName(), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                // The profile list is replaced whole by a single EVERYONE entry, whatever it held
                // before.
                List<String> profileList = new ArrayList<String>();
                profileList.add(Role.EVERYONE.format());
                vc.setValue(profileList, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ProfileList);
                // Each record is modified separately through its own value context within the same
                // procedure context.
                pContext.doModifyContent(preferenceRecord, vc);
            } while(!singlePass);
        }


        DefaultViewProcedure(RequestResult _results)
        {
            results = _results;
        }

        private final RequestResult results;
    }


    /**
     * Each call builds a new instance, which runs the query at once.
     */
    public static Migrate_DefaultViews getInstance(Repository repository)
    {
        return new Migrate_DefaultViews(repository);
    }

    private Migrate_DefaultViews(Repository _repository)
    {

        {
                session = SessionImpl.createSessionForSystem(_repository);
                session.setTrackingInfo(_ProductInfo.getProductName() + strings[6]);
                repository = _repository;
                // The predicate joins string-table fragments with three formatted copies of the
                // view id path.
                Adaptation preferenceInstance = repository.lookupHome(ViewsHomeSpec.BRANCH).findAdaptationOrNull(ViewsHomeSpec.INSTANCE);
                StringBuilder predicate = new StringBuilder();
                predicate.append(strings[7]);
                predicate.append(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId.format());
                predicate.append(strings[5]);
                predicate.append(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId.format());
                predicate.append(strings[4]);
                predicate.append(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId.format());
                predicate.append(strings[3]);
                String predicateString = predicate.toString();
                requestResult = preferenceInstance.getTable(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences.getPathInSchema()).createRequestResult(predicateString);
        }
    }

    public void migrate()
        throws BootException
    {

        {
            // An empty result means no log entry and no unit of work.
            if(requestResult.isEmpty())
                return;
            VM.log.kernelInfo(strings[1] + _ProductInfo.getProductName() + strings[0]);
            try
            {
                executeMigration();
            }
            catch(OperationException oe)
            {
                throw new BootException(oe);
            }
        }
    }

    private void executeMigration()
        throws OperationException
    {
        // The home holding the queried table is the one passed to the unit of work, so updates run
        // where the records live; a failure comes back as a returned value rather than being
        // thrown.
        OperationException e = runProcedure(new DefaultViewProcedure(requestResult), requestResult.getTable().getContainerAdaptation().getHome());
        if(e != null)
            throw new RuntimeStoreException(strings[2], e);
    }

    private OperationException runProcedure(Procedure procedure, AdaptationHome home)
    {
        // Runs the procedure as a unit of work labelled from the string table on the given home.
        return UnitOfWork.execute(procedure, strings[8], home);
    }

    @SuppressWarnings("unused")
    private final SessionImpl session;
    private final Repository repository;
    /**
     * Set once in the constructor and handed to the procedure, which iterates over it.
     */
    private final RequestResult requestResult;
    /**
     * Fragments for the tracking label, the log message, the error message, the predicate and the
     * unit-of-work label.
     */
    private static final String strings[] = new String[] {
        decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString("")), decodeChars(decodeString(""))
    };
    /**
     * XORs each char in place with a five-entry key cycled by index mod 5, then interns the
     * result.
     */
    private static String decodeChars(char decode[])
    {
        int length = decode.length;
        for(int j = 0; length > j; j++)
            decode[j] = (char)(decode[j] ^ (new int[] {
                0x25, 0x13, 0x57, 65, 96
            })[j % 5]);

        return (new String(decode)).intern();
    }
    /**
     * A one-char input gets one XOR with a fixed mask; longer input is returned unchanged for
     * decodeChars.
     */
    private static char[] decodeString(String encoded)
    {
        char chars[] = encoded.toCharArray();
        if(chars.length < 2)
            chars[0] = (char)(chars[0] ^ 0x60);
        return chars;
    }
}
