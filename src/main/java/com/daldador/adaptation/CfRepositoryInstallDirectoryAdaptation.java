/*
 * Creates the default user directory dataset when the procedure runs. execute hands off to
 * createDefaultHome, which only logs and returns if the dataset is already found. Otherwise it
 * turns on history, creates and labels the dataset, activates it, adds an administrator user and,
 * if the login is non-blank, a second user. Each user-creation method looks the dataset up again
 * and opens a new-record context on its user table. It then clears every field before setting
 * login, password, names and built-in roles. The constructor decides whether credentials come from
 * wizard properties or the class's string table.
 */
package com.daldador.adaptation;

import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot.WizardProperties;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.directory.BuiltInRoles;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.directory.DirectoryPaths;

/**
 * This procedure creates the default user directory with an Administrator user
 * and, optionally, a regular user.
 */
public final class CfRepositoryInstallDirectoryAdaptation implements Procedure
{
    private final String               adminLogin;
    private final String               adminPassword;                   // password in clear
    private final String               userLogin;
    private final String               userPassword;                    // password in clear
    /**
     * True only when the constructor got non-null properties. Both user-creation methods read it
     * to decide whether the password is stored as supplied or passed through
     * DirectoryDefault.encryptString first.
     */
    private final boolean              propertiesProvided;

    public CfRepositoryInstallDirectoryAdaptation(WizardProperties props)
    {
        // With no properties, the admin login and password share one string table entry and the
        // user login and password share another. Whether createDefaultHome later adds the second
        // user depends on that entry being non-blank.
        if (props == null)
        {
            adminLogin = STRINGS[1];
            adminPassword = STRINGS[1];
            userLogin = STRINGS[0];
            userPassword = STRINGS[0];

            propertiesProvided = false;

        } else
        {
            adminLogin = props.getAdminLogin();
            adminPassword = props.getAdminPassword();
            userLogin = props.getUserLogin();
            userPassword = props.getUserPassword();

            propertiesProvided = true;

        }
    }

    @Override
    public void execute(ProcedureContext procedureContext) throws Exception
    {
        this.createDefaultHome(procedureContext);
    }

    /**
     * Creates the directory dataset and its users, unless the dataset already exists.
     */
    private void createDefaultHome(ProcedureContext aContext) throws Exception
    {

        // An existing dataset makes the procedure a no-op apart from the log line, so running it
        // again adds no duplicate users.
        final Adaptation dddsd =
            aContext.getAdaptationHome().findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE);

        if (dddsd != null)
        {
            VM.log.persistenceInfo(new StringBuffer().append(DirectoryDefaultHomeSpec.INSTANCE.getStringName())
                .append(STRINGS[3]).toString());
            return;
        }

        // activate history on this data space
        aContext.setHistoryActivation(true);

        {
            // The dataset is created under the administrator profile. A null result is turned into
            // a plain Exception, which stops the procedure before any user is created.
            final Adaptation adaptation =
                aContext.doCreateRoot(DirectoryDefaultHomeSpec.SCHEMA_NAME,
                        DirectoryDefaultHomeSpec.INSTANCE,
                        Profile.ADMINISTRATOR);

            if (adaptation == null)
            {
                throw new Exception(STRINGS[4]);
            }

            // The context is cast to ProcedureContextImpl to attach the label, so a context of any
            // other class fails here with a ClassCastException.
            final LabelDescription labelDescription = new LabelDescription();
            // Dataset label
            labelDescription.setLocalizedDocumentationsForEBXLocales(
                CoreMessages.get_DataSet_Directory_Label(),
                null);

            ((ProcedureContextImpl) aContext).setLocalizedDocumentation(adaptation, labelDescription);

            // The dataset is activated before any user records are added to it.
            aContext.setInstanceActivation(adaptation, true);

            // The administrator user is added every time a new dataset is created.
            createAdminUser(aContext);

            // The second user is skipped for a null login or a whitespace-only one. For example, "
            // " trims to length 0.
            if ((userLogin != null) && (userLogin.trim().length() > 0))
            {
                createUser(aContext);
            }
        }
    }

    /**
     * Create an Administrator user
     *
     * @throws OperationException
     */
    private void createAdminUser(ProcedureContext procedureContext) throws OperationException
    {
        // The dataset is fetched again rather than passed in, and if it is absent the method fails
        // with an OperationException built from the string table.
        final Adaptation directoryDefault = procedureContext.getAdaptationHome().findAdaptationOrNull(
                DirectoryDefaultHomeSpec.INSTANCE);

        if (directoryDefault == null)
        {
            throw OperationException.createError(STRINGS[2]);
        }

        final AdaptationTable table =
            directoryDefault.getTable(DirectoryPaths._Directory_User.getPathInSchema());

        final ValueContextForUpdate context = procedureContext.getContextForNewOccurrence(table);
        // Clearing first means any field not set below ends up null instead of keeping a value
        // from the new-record context.
        clearUserValues(context);
        context.setValue(adminLogin, DirectoryPaths._Directory_User._Login);

        // Property values are stored as given, while table defaults are encrypted before storage.
        if (this.propertiesProvided)
        {
            context.setValue(adminPassword, DirectoryPaths._Directory_User._Password);
        } else
        {
            context.setValue(DirectoryDefault.encryptString(adminPassword), DirectoryPaths._Directory_User._Password);
        }

        // The login is copied into both name fields, so the record's names equal its login.
        context.setValue(adminLogin, DirectoryPaths._Directory_User._LastName);
        context.setValue(adminLogin, DirectoryPaths._Directory_User._FirstName);
        final BuiltInRoles bir = new BuiltInRoles();
        bir.setAdministrator(true);
        context.setValue(bir, DirectoryPaths._Directory_User._BuiltInRoles);
        // The record is only created here, after all its values are set on the context.
        procedureContext.doCreateRoot(context, table);

    }

    /**
     * Clear the user informations
     */
    private void clearUserValues(ValueContextForUpdate aValueContext)
    {
        final SchemaNode tableNode = aValueContext.getNode();
        clearNodeValues(tableNode, aValueContext);
    }

    /**
     * Clear values associated with this node and its children.
     */
    private void clearNodeValues(SchemaNode node, ValueContextForUpdate aValueContext)
    {
        // Terminal nodes are set to null and group nodes recurse into their children. A group with
        // two terminal children therefore produces two setValue(null) calls.
        if (node.isTerminalValue())
        {
            aValueContext.setValue(null, node.getPathInAdaptation());
        } else
        {
            final SchemaNode[] children = node.getNodeChildren();
            for (int i = 0; i < children.length; i++)
            {
                clearNodeValues(children[i], aValueContext);
            }
        }
    }

    /**
     * Create a NOT Administrator user
     *
     * @throws OperationException
     */
    private void createUser(ProcedureContext procedureContext) throws OperationException
    {
        // Follows the same steps as createAdminUser but uses the user credentials and sets the
        // administrator role to false.
        final Adaptation directoryDefault = procedureContext.getAdaptationHome().findAdaptationOrNull(
                DirectoryDefaultHomeSpec.INSTANCE);

        if (directoryDefault == null)
        {
            throw OperationException.createError(STRINGS[2]);
        }

        final AdaptationTable table =
            directoryDefault.getTable(DirectoryPaths._Directory_User.getPathInSchema());

        final ValueContextForUpdate context = procedureContext.getContextForNewOccurrence(table);
        clearUserValues(context);
        context.setValue(userLogin, DirectoryPaths._Directory_User._Login);

        if (this.propertiesProvided)
        {
            context.setValue(userPassword, DirectoryPaths._Directory_User._Password);
        } else
        {
            context.setValue(DirectoryDefault.encryptString(userPassword), DirectoryPaths._Directory_User._Password);
        }
        context.setValue(userLogin, DirectoryPaths._Directory_User._LastName);
        context.setValue(userLogin, DirectoryPaths._Directory_User._FirstName);
        final BuiltInRoles bir = new BuiltInRoles();
        bir.setAdministrator(false);
        context.setValue(bir, DirectoryPaths._Directory_User._BuiltInRoles);
        procedureContext.doCreateRoot(context, table);

    }

    /**
     * Strings shorter than two characters have their first character XORed with '1' before
     * decoding. Longer strings are returned as plain character arrays.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= '1';
        }
        return chars;
    }

    /**
     * Filled once at class load. The class reads entry 0 and entry 1 as default credentials, entry
     * 2 for the missing-dataset error, entry 3 as the log suffix and entry 4 for the
     * creation-failure message.
     */
    private static final String[] STRINGS =
        { decodeString(CfRepositoryInstallDirectoryAdaptation.toXorChars("")),
          decodeString(CfRepositoryInstallDirectoryAdaptation.toXorChars("")),
          decodeString(CfRepositoryInstallDirectoryAdaptation.toXorChars("")),
          decodeString(CfRepositoryInstallDirectoryAdaptation.toXorChars("")),
          decodeString(CfRepositoryInstallDirectoryAdaptation.toXorChars("")) };

    /**
     * The given array is changed in place. Each character is XORed with a key that cycles through
     * five values by position; for example, position 7 gives 7 % 5 = 2 and so uses 85. The result
     * is interned.
     */
    private static String decodeString(char[] chars)
    {
        for (int i = 0, l = chars.length; i < l; i++)
        {
            chars[i] ^= i % 5 == 0 ? 1 : i % 5 == 1 ? 26 : i % 5 == 2 ? 85 : i % 5 == 3 ? 99 : 49;
        }
        return new String(chars).intern();
    }
}
