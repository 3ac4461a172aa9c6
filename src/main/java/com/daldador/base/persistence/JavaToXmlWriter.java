package com.daldador.base.persistence;

import com.daldador.boot.VM;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.output.Format;
import com.daldador.org.jdom.output.XMLOutputter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

public class JavaToXmlWriter {
	public static final String BackupSuffix;
	public static final String TempSuffix;
	private final PersistenceWriter persistenceWriter = new PersistenceWriter();

	private static final String[] lookupStrings; 

    private void writeDocument(Document document, Writer writer, boolean close) throws StoringException {
        try {
            XMLOutputter out = new XMLOutputter();
            Format format = Format.getPrettyFormat();
            format.setIndent("\t");
            if (writer instanceof StringWriter) {
                format.setOmitEncoding(true);
                if (PersistenceException.loopGuard) {
                    format.setEncoding(lookupStrings[17]);
                }
            } else {
                format.setEncoding(lookupStrings[17]);
            }
            out.setFormat(format);
            out.output(document, writer);
        }
        catch (IOException ioe) {
            throw new StoringException(lookupStrings[19], ioe);
        }
        finally {
            if (close) {
                try {
                    writer.close();
                }
                catch (IOException e) {
                    VM.log.kernelError(lookupStrings[18] + this + lookupStrings[20] + e);
                }
            }
        }
    }

    public void saveObject(Object applicationObject, Writer writer, boolean close) throws StoringException {
        this.writeDocument(this.toDocument(applicationObject), writer, close);
    }

    private File renameWithBackup(File tempFile, File file) throws StoringException {
        File backupFile = null;
        if (file.exists()) {
            backupFile = new File(file.getAbsolutePath() + lookupStrings[14]);
            if (backupFile.exists() && !backupFile.delete()) {
                throw new StoringException(lookupStrings[11] + backupFile + lookupStrings[15]);
            }
            if (!file.renameTo(backupFile)) {
                throw new StoringException(lookupStrings[8] + file + lookupStrings[16] + backupFile + lookupStrings[12]);
            }
        }
        if (!tempFile.renameTo(file)) {
            throw new StoringException(lookupStrings[13] + tempFile + lookupStrings[9] + file + lookupStrings[10]);
        }
        return backupFile;
    }

    private void ensureParentDirectory(File file) throws StoringException {
        File parentFile = file.getParentFile();
        if (parentFile.exists()) {
            if (!parentFile.isDirectory()) {
                throw new StoringException(lookupStrings[2] + parentFile + lookupStrings[5]);
            }
        } else if (!parentFile.mkdir()) {
            throw new StoringException(lookupStrings[3] + parentFile + lookupStrings[4]);
        }
    }

    private File writeTempFile(File file, Document objectDocument) throws StoringException {
        File tempFile = new File(file.getAbsolutePath() + lookupStrings[7]);
        try {
            Writer writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(tempFile)), lookupStrings[6]);
            this.writeDocument(objectDocument, writer, true);
            return tempFile;
        }
        catch (IOException ioe) {
            throw new StoringException(ioe);
        }
    }

    private void writeFile(File file, boolean keep, Document document) throws StoringException {
        this.ensureParentDirectory(file);
        File tempFile = this.writeTempFile(file, document);
        File backupFile = this.renameWithBackup(tempFile, file);
        if (!keep && backupFile != null && !backupFile.delete()) {
            VM.log.persistenceError(lookupStrings[1] + backupFile + lookupStrings[0]);
        }
    }

    public void saveObject(Object applicationObject, File file, boolean keep) throws StoringException {
        this.writeFile(file, keep, this.toDocument(applicationObject));
    }

    private Document toDocument(Object applicationObject) throws StoringException {
        return this.persistenceWriter.storeDocument(applicationObject);
    }

    public PersistenceWriter getPersistenceWriter() {
        return this.persistenceWriter;
    }



    private static char[] toXorChars(String value) {
        char[] valueChars = value.toCharArray();
        if (valueChars.length < 2) {
            int n = 0;
            valueChars[n] = (char)(valueChars[n] ^ 0x11);
        }
        return valueChars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String xorDecode(char[] valueChars) {
        char[] outputChars = valueChars;
        int len = outputChars.length;
        for (int i = 0; len > i; ++i) {
            char[] xorChars = outputChars;
            int n = i;
            char c = xorChars[n];
            int n2 = i % 5;
            int xor = 17;
            if (n2 == 0) {
                xor = 51;
            }
            if (i % 5 == 1) {
                xor = 19;
            }
            if (i % 5 == 2) {
                xor = 81;
            }
            if (i % 5 == 3) {
                xor = 111;
            }
            xorChars[n] = (char)(c ^ xor);
        }
        return new String(outputChars).intern();
    }

    static {
        String[] stringArray = new String[21];
        TempSuffix = xorDecode(toXorChars("\u0019X"));
        BackupSuffix = xorDecode(toXorChars("\u0018@\u001a!\u001aQ"));
        stringArray[ 0 ] = xorDecode(toXorChars("\u0010G:*O=N\u001bm[?+\u001b,\u0005{N=T\u001b]N)\u001bO=N2,QO$K\"|\u001bN<"));
        stringArray[ 1 ] = xorDecode(toXorChars("Y\u0003bN500\n?YuC/-\u0005~\\}T"));
        stringArray[ 2 ] = xorDecode(toXorChars("6ZC5]u6\u0007"));
        stringArray[ 3 ] = xorDecode(toXorChars("6ZT+^\"$\u0005lJ "));
        stringArray[ 4 ] = xorDecode(toXorChars("9\u0007kNuG'N\u001bm[?b#\u0005lJ "));
        stringArray[ 5 ] = xorDecode(toXorChars("9\u0007kNuC/-\u001b"));
        stringArray[ 6 ] = xorDecode(toXorChars("use"));
        stringArray[ 7 ] = xorDecode(toXorChars("\u007f"));
        stringArray[ 8 ] = xorDecode(toXorChars("@\u0005b[3+6!IuJ "));
        stringArray[ 9 ] = xorDecode(toXorChars("\u00065E?+\u001b0#\u0014l@=T"));
        stringArray[ 10 ] = xorDecode(toXorChars("&\u0017hO?N50NpX/ \u001bno"));
        stringArray[ 11 ] = xorDecode(toXorChars(":\u0005}Z!O;5\u0017,N>T"));
        stringArray[ 12 ] = xorDecode(toXorChars("&\u0017hO?N//\u0007v@\">\u0005o"));
        stringArray[ 13 ] = xorDecode(toXorChars("1O@<Y0*\u0007bO>"));
        stringArray[ 14 ] = xorDecode(toXorChars("i\u001dc\u0005oo"));
        stringArray[ 15 ] = xorDecode(toXorChars("OJ)\u0015&)\u0015"));
        stringArray[ 16 ] = xorDecode(toXorChars("&\u0017hO?N5\u000b,\u001do"));
        stringArray[ 17 ] = xorDecode(toXorChars(".\u0004/"));
        stringArray[ 18 ] = xorDecode(toXorChars("+\\^ \u001aL% .\u0013y\\"));
        stringArray[ 19 ] = xorDecode(toXorChars("1C\u0001\u001ae\u001d=\u00060V,^"));
        stringArray[ 20 ] = xorDecode(toXorChars("1BC<]M"));
        lookupStrings = stringArray;
    }
}
