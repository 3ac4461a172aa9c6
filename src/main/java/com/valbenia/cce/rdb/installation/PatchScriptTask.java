/*
 * Generates SQL patch script files on disk, one subdirectory per dialect in
 * DatabaseRegistry.SUPPORTED_DATABASES. main or an Ant build sets the target directory first, then
 * execute walks the dialects and hands each one to writePatchScripts. writePatchScripts builds an
 * InstallationContext, asks PatchRegistry for that dialect's patches and writes each patch to its
 * own numbered file. The context is shared by all patches of one dialect, so a CreateTablePatch
 * marks the schema as changed for the patches after it. Text constants come from the strings
 * table, which is built at class initialization.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.StringUtils;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.DatabaseRegistry;
import com.valbenia.cce.rdb.TableNameBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant Task wrapping {@link InstallationPatch}s for all supported {@link com.valbenia.cce.rdb.DatabaseRegistry#SUPPORTED_DATABASES}.
 */
public final class PatchScriptTask extends Task
{
    /**
     * Root under which each dialect subdirectory is created. setTarget_dir sets it and execute
     * reads it, so setTarget_dir must be called first. If it stays null, new File(null, label)
     * resolves the label against the working directory.
     */
    private File targetDir;

    /**
     * Creates the default directory and generates the patch scripts into the default target directory.
     */
    public static void main(String[] args)
    {
        String _ebxHome = strings[0];
        // strings[2] names the default directory, and mkdir creates only the last level of that
        // path.
        File _defaultDbDir = new File(strings[2]);
        _defaultDbDir.mkdir();
        // Prints strings[3] followed by the directory's absolute path as returned by FileUtils.
        System.out.println(strings[3] + FileUtils.getPreferredAbsolutePath(_defaultDbDir));
        PatchScriptTask _patchScriptTask = new PatchScriptTask();
        // Scripts go under strings[1]; the directory from strings[2] is only created and printed
        // here.
        _patchScriptTask.setTarget_dir(strings[1]);
        _patchScriptTask.execute();
    }

    /** Set the directory where to generate patch scripts. */
    public void setTarget_dir(String _targetDir)
    {
        this.targetDir = new File(_targetDir);
    }

    /**
     * Execute the task : generate the scripts of all {@link InstallationPatch patches} for all {@link com.valbenia.cce.rdb.DatabaseRegistry#SUPPORTED_DATABASES}.
     * @throws BuildException if the generation fails
     */
    @Override
    public void execute() throws BuildException
    {
        // Read once before the loop; when InstallationPatch.skipFlag is nonzero, the loop stops
        // after the first dialect.
        int _skipFlag = InstallationPatch.skipFlag;
        try
        {
            for (DatabaseDialect _dialect : DatabaseRegistry.SUPPORTED_DATABASES)
            {
                // Each dialect gets a subdirectory named by its label. mkdir needs targetDir to
                // exist already; otherwise opening the script files fails with
                // FileNotFoundException.
                File _dir = new File(this.targetDir, _dialect.getLabel());
                _dir.mkdir();
                this.writePatchScripts(_dir, _dialect);
                if (_skipFlag != 0)
                {
                    break;
                }
            }
        }
        catch (Throwable e)
        {
            // Every failure, including errors and runtime exceptions, is printed and rethrown as
            // BuildException so Ant reports the task as failed. Dialects after the failing one get
            // no scripts.
            e.printStackTrace();
            throw new BuildException(e);
        }
    }

    private void writePatchScripts(File _dir, DatabaseDialect _dialect) throws FileNotFoundException
    {
        int _skipFlag = InstallationPatch.skipFlag;
        // Only DatabaseDialect2 dialects get a TableNameBuilder; other dialects get a context
        // holding null.
        TableNameBuilder tableNameBuilder = null;
        if (_dialect instanceof DatabaseDialect2)
        {
            tableNameBuilder = new TableNameBuilder(null);
        }
        InstallationContext _ctxt = new InstallationContext(_dialect, tableNameBuilder);
        // Numbers the files of this dialect from 1, in the order PatchRegistry returns the
        // patches.
        int _cp = 1;
        for (InstallationPatch _patch : (List<InstallationPatch>) PatchRegistry.getPatches(_ctxt))
        {
            // The name is strings[7], then the counter passed to StringUtils.toBase10String with
            // 2, the repository patch id, strings[5], the patch name and strings[4]. The third
            // patch uses counter value 3.
            String _name = strings[7] + StringUtils.toBase10String(_cp++, 2) + "" + _patch.getRepositoryPatchId() + strings[5] + _patch.getPatchName() + strings[4];
            File _f = new File(_dir, _name);
            // FileOutputStream replaces any existing file of the same name.
            PrintWriter _pw = new PrintWriter(new FileOutputStream(_f));
            try
            {
                _patch.writeScript(_pw);
                _pw.close();
                System.out.println(strings[6] + _f);
                // Set after the script is written, so only patches later in the list see the
                // changed schema in the shared context.
                if (_patch instanceof CreateTablePatch)
                {
                    _ctxt.setSchemaChanged(true);
                }
            }
            catch (FileNotFoundException _uioEx)
            {
                throw _uioEx;
            }
            // When InstallationPatch.skipFlag is nonzero, only the first patch of the dialect is
            // written.
            if (_skipFlag != 0)
            {
                break;
            }
        }
    }

    /** Decodes the obfuscated string constants. */
    private static char[] decodeChars(String _s)
    {
        // A one-character input has that character XORed with a fixed mask; longer inputs come
        // back unchanged as a new char array.
        char[] _chars = _s.toCharArray();
        if (_chars.length < 2)
        {
            _chars[0] ^= 0x74;
        }
        return _chars;
    }

    /**
     * XORs each character in place with a key picked by its index modulo 5, then interns the
     * result so equal constants share one String instance.
     */
    private static String decodeString(char[] _chars)
    {
        for (int _i = 0; _i < _chars.length; _i++)
        {
            int _key;
            switch (_i % 5)
            {
                case 0:
                    _key = 75;
                    break;
                case 1:
                    _key = 104;
                    break;
                case 2:
                    _key = 64;
                    break;
                case 3:
                    _key = 116;
                    break;
                default:
                    _key = 116;
                    break;
            }
            _chars[_i] = (char) (_chars[_i] ^ _key);
        }
        return new String(_chars).intern();
    }

    /**
     * Eight constants, indexed 0 to 7 by main and writePatchScripts, computed once at class
     * initialization.
     */
    private static final String[] strings = new String[]
    {
      (decodeString(decodeChars("")))
      ,
      (decodeString(decodeChars("")))
      ,
      (decodeString(decodeChars("")))
      ,
      (decodeString(decodeChars("")))
      ,
      (decodeString(decodeChars("")))
      ,
      (decodeString(decodeChars("")))
      ,
      (decodeString(decodeChars("")))
      ,
      (decodeString(decodeChars("")))
      ,

    };
}
