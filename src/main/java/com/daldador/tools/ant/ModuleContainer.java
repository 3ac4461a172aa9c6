/*
 * Ant nested element that names a module and holds the jobs that run against it. The build file
 * sets the name, creates a documentation job and adds any number of user-message jobs. executeIn
 * binds the task and requires the name, then runs the documentation job if one was created,
 * followed by the user-message jobs in the order they were added. getModule and
 * getModuleAndCheckNoErrors let jobs resolve the module and turn a missing module or compiler
 * errors into a BuildException.
 */
package com.daldador.tools.ant;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;

public class ModuleContainer extends TaskElement {

    private String moduleName;

    /**
     * Only one documentation job is kept; a second createGenerateDocumentation call replaces the
     * first.
     */
    private Job_GenerateModuleDocumentation job_GenerateDocumentation;

    /**
     * User-message jobs in the order Ant added them; duplicates are kept and each runs.
     */
    private final List jobs_GenerateUserMessageGeneric = new ArrayList();

    private static final String NAME_ATT_NAME = decodeString(toXorChars(""));

    private static final String[] strings = new String[] {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
    };

    public ModuleContainer() {
        super();
    }

    public void executeIn(EbxBatchTask task) throws BuildException {
        initTask(task);
        checkValidDefinition();
        // Documentation runs before the user-message jobs, and neither runs if the name check
        // fails.
        executeJob_Documentation();
        executeJob_GenerateClassUserMessageGeneric();
    }

    public Module getModule() {
        // The default VM is initialised before the name is resolved, so that callers such as
        // executeIn in the documentation job can fetch the module first.
        VM.initializeDefault();

        ModuleName moduleName = getModuleName();
        try {
            return moduleName.resolve();
        } catch (ModuleNotFoundException e) {
            // A module that cannot be found becomes a BuildException carrying its name, so callers
            // only have to handle BuildException.
            throw new BuildException(strings[2] + moduleName.getStringName() + strings[1]);
        }
    }

    public Module getModuleAndCheckNoErrors() {
        Module module = getModule();
        if (module.getCompiler().hasErrors())
            throw new BuildException(module.toStringForLog() + strings[0]);
        return module;
    }

    @Override
    public void checkValidDefinition() throws BuildException {
        // Only the module name is checked; unlike the job classes, this override does not call the
        // parent check.
        if (this.moduleName == null)
            throw new BuildException(
                    strings[4] + strings[5] + strings[3]);
    }

    public ModuleName getModuleName() throws BuildException {
        return ModuleName.forString(this.moduleName);
    }

    public void setName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Job_GenerateModuleDocumentation createGenerateDocumentation() {
        this.job_GenerateDocumentation = new Job_GenerateModuleDocumentation();
        return this.job_GenerateDocumentation;
    }

    private void executeJob_Documentation() {
        if (this.job_GenerateDocumentation == null)
            return;
        this.job_GenerateDocumentation.executeIn(this);
    }

    public void addGenerateUserMessageGeneric(Job_GenerateUserMessageGeneric job) {
        this.jobs_GenerateUserMessageGeneric.add(job);
    }

    private void executeJob_GenerateClassUserMessageGeneric() {
        for (Iterator iter = this.jobs_GenerateUserMessageGeneric.iterator(); iter.hasNext(); ) {
            Job_GenerateUserMessageGeneric job = (Job_GenerateUserMessageGeneric) iter.next();
            // Each job runs with the container's task; with singlePass set, only the first added
            // job runs.
            job.executeIn(getTask());
            if (TaskElement.singlePass)
                break;
        }
    }

    // Decoding helpers for the encoded string constants above.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    /**
     * Position-based XOR with five keys cycling by index modulo 5; both the first and the fifth
     * position of each cycle use the same key here.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
