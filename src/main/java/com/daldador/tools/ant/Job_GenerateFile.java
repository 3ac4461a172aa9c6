/*
 * Base for Ant nested elements that write generated output into a target directory.
 * checkValidDefinition extends the parent check by requiring the directory to be set, to exist and
 * to be a directory. generateFile hands that directory to a JavaClassGeneratorForUserMessages,
 * wraps any exception from it in a BuildException, and logs the outcome from the class-level
 * message table. The default executeIn(Task) always throws, so a job can only run from a task
 * through a subclass that overrides it.
 */
package com.daldador.tools.ant;

import com.daldador.tools.JavaClassGeneratorForUserMessages;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public abstract class Job_GenerateFile extends TaskElement {

    /**
     * Set from the build file; it stays null until setTargetDirectory is called, and
     * checkValidDefinition rejects that case.
     */
    private File targetDirectory;

    public Job_GenerateFile() {
        // Empty constructor
    }

    /**
     * Generates the file of this job for the owning task; the jobs that run inside a module
     * or a schema container are run by it instead.
     */
    public void executeIn(Task task) throws BuildException {
        throw new BuildException(getClass().getName() + " runs inside a module or a schema container");
    }

    public final File getTargetDirectory() {
        return targetDirectory;
    }

    public final void setTargetDirectory(File targetDirectory) {
        this.targetDirectory = targetDirectory;
    }

    @Override
    public void checkValidDefinition() throws BuildException {
        // Parent checks run first, so their errors come before directory errors; the null check
        // comes before exists() and isDirectory() so that neither is called on a null file.
        super.checkValidDefinition();
        if (this.targetDirectory == null)
            throw new BuildException(
                    strings[10]);
        if (!this.targetDirectory.exists())
            throw new BuildException(
                    strings[8] + this.targetDirectory + strings[6]);
        if (!this.targetDirectory.isDirectory())
            throw new BuildException(strings[7]
                    + this.targetDirectory + strings[9]);
    }

    protected final void generateFile(JavaClassGeneratorForUserMessages jcg) throws BuildException {
        boolean ok;
        try {
            // The generator's boolean result selects the log message that follows; any exception,
            // checked or not, becomes a BuildException with the cause attached, which stops the
            // Ant build.
            ok = jcg.generateSourceFile(this.targetDirectory);
        } catch (Exception e) {
            throw new BuildException(e);
        }
        // With ok true, the first message is logged and the method returns, unless singlePass is
        // set, in which case the second message is logged too; with ok false, only the second
        // message is logged.
        if (ok) {
            log(strings[3] + jcg.getTargetClassName()
                    + strings[5] + getTargetDirectory().getAbsolutePath() + strings[1]);
            if (!TaskElement.singlePass)
                return;
        }
        log(strings[0] + jcg.getTargetClassName()
                + strings[2] + getTargetDirectory().getAbsolutePath() + strings[4]);
    }

    /**
     * Message fragments are built once at class load; the indexes used above are positions in this
     * array.
     */
    private static final String[] strings = new String[] {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
    };

    // Decoding helpers for the encoded string constants above.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    /**
     * Each character is XORed with one of five keys chosen by its position modulo 5, so the key
     * sequence repeats every five characters; the result is interned so that equal strings share
     * one instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
