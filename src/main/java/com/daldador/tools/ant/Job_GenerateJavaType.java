/*
 * Adds a target Java type name to the file-generation job. setTargetClass and setTargetInterface
 * write the same name and differ only in the isInterface flag, so whichever setter is called last
 * wins. checkValidDefinition requires a name after the directory checks of Job_GenerateFile. The
 * display and log helpers build messages from the name, the kind of type and the target directory.
 */
package com.daldador.tools.ant;

import org.apache.tools.ant.BuildException;

public abstract class Job_GenerateJavaType extends Job_GenerateFile {

    private String targetJavaType;

    /**
     * Set by whichever setter ran last; it defaults to false, so a type with no setter call is
     * shown as a class.
     */
    private boolean isInterface;

    public Job_GenerateJavaType() {
        super();
    }

    public void setTargetClass(String className) {
        this.isInterface = false;
        this.targetJavaType = className;
    }

    public void setTargetInterface(String className) {
        this.isInterface = true;
        this.targetJavaType = className;
    }

    @Override
    public void checkValidDefinition() throws BuildException {
        // Directory checks run before the type-name check, so a missing directory is reported even
        // when the type name is also missing.
        super.checkValidDefinition();
        if (this.targetJavaType == null)
            throw new BuildException(
                    strings[3]);
        int index = this.targetJavaType.lastIndexOf("");
        if (index == 0)
            throw new BuildException(
                    strings[4] + this.targetJavaType + strings[2]);
    }

    protected String getTargetJavaType() {
        return this.targetJavaType;
    }

    protected String getTargetJavaTypeDisplayString() {
        // The interface flag chooses which message prefix wraps the type name.
        if (this.isInterface)
            return strings[1] + getTargetJavaType() + "";
        return strings[0] + getTargetJavaType() + "";
    }

    protected void logGenerationDoneMessage() {
        // Subclasses call this after generation; getTargetDirectory must be non-null here, which
        // holds when checkValidDefinition has run first.
        log(strings[5]
                + getTargetJavaTypeDisplayString() + strings[6] + getTargetDirectory().getAbsolutePath()
                + "");
    }

    public boolean isInterface() {
        return this.isInterface;
    }

    private static final String[] strings = new String[] {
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
            chars[0] ^= 0x54;
        }
        return chars;
    }

    /**
     * Same position-based XOR scheme as in Job_GenerateFile, with this class's own five keys;
     * every sixth character reuses the first key.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
