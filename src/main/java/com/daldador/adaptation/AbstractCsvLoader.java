/*
 * Reads CSV data for an import: loadFile opens the file and hands a buffered stream to loadStream.
 * loadStream builds a CSV reader from the subclass's import spec, calls processHeader only when
 * the spec declares a header, then calls processRecords on the same reader. Subclasses supply the
 * spec, the result and both processing steps. The optional session gives the locale and display
 * policy, with log defaults when it is null. Failures to open or read the file become a
 * LoadingException that names the file, while IllegalContentException passes through unchanged.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.CSVReader;
import com.daldador.base.misc.CSVUtils;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.service.ExportImportCSVSpec;
import com.valbenia.service.ImportResult;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.SessionPermissions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * A generic implementation of a basic CSV formatted reader.
 * 
 */
abstract class AbstractCsvLoader {
    /**
     * May be null; getLocale and getDisplayPolicy then fall back to the log display policy.
     */
    private final SessionImpl _session;
    /**
     * Message fragments placed around the file path in LoadingException texts; each entry is
     * computed once at class load through toXorChars and decodeString.
     */
    private static final String[] encodedStrings = { decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")) };

    /** Session may be <tt>null</tt>. */
    protected AbstractCsvLoader(SessionImpl session) {
        _session = session;
    }

    /**
     * Uses the session locale when there is a session, else the default locale of the log display
     * policy.
     */
    protected Locale getLocale() {
        if (_session == null) {
            return DisplayPolicyFactory.FOR_LOG.getDefaultLocale();
        }
        return _session.getLocale();
    }

    protected DisplayPolicy getDisplayPolicy() {
        if (_session == null) {
            return DisplayPolicyFactory.FOR_LOG;
        }
        return _session.getDisplayPolicy();
    }

    /** Permissions of the session. */
    protected SessionPermissions getPermissions() {
        // Unlike the locale and display-policy getters, this has no fallback, so callers need a
        // non-null session here.
        return _session.getPermissions();
    }

    public final void loadFile(File file) throws LoadingException, IllegalContentException {
        FileInputStream stream;
        try {
            // The file is opened outside the later try, so a missing file gets its own message
            // instead of the general read-failure message.
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new LoadingException(encodedStrings[1] + FileUtils.getPreferredAbsolutePath(file) + encodedStrings[3], e);
        }
        // The stream is not closed here; whether it is closed is decided in loadStream by the
        // import spec.
        BufferedInputStream bufferedStream = new BufferedInputStream(stream);
        try {
        	loadStream(bufferedStream);
        } catch (IllegalContentException e) {
           throw e;
        } catch (Exception e) {
           throw new LoadingException(encodedStrings[2] + FileUtils.getPreferredAbsolutePath(file) + encodedStrings[0], e);
        }
    }

    /** Reads the CSV content of the given stream. */
    public final void loadStream(InputStream stream) throws IOException, OperationException {

        
        // getImportSpec is abstract and is called again in the finally block, so the subclass must
        // have its spec ready before loading starts.
        ExportImportCSVSpec csvSpec = getImportSpec().getCSVSpec();

        CSVReader csvReader =  CSVUtils.createCSVReader(stream, csvSpec);

        try {
           // Any header setting other than none sends the reader through processHeader before
           // processRecords sees it.
           boolean csvHeader = (!csvSpec.getHeader().isNone());
           if (csvHeader) {
               processHeader(csvReader);
           }
            processRecords(csvReader);
        } finally {
            // Runs in finally, so closing also happens when a step throws; when the spec says not
            // to close, the stream stays with the caller.
            if (getImportSpec().isCloseStreamWhenFinished())
                csvReader.close();
        }
    }

    protected abstract ImportSpec getImportSpec();

    protected abstract ImportResult getImportResult();

    /** This method is called if the CSV spec declares a header. */
    protected abstract void processHeader(CSVReader csvReader) throws OperationException;

    /**
     * Called once per load, after processHeader when a header is declared, on the same reader.
     */
    protected abstract void processRecords(CSVReader csvReader) throws OperationException;

    /** Decodes the obfuscated string constants of this class. */
    private static char[] toXorChars(String str) {
        // When the input has fewer than two characters, the first one is XORed with a fixed mask;
        // longer input is returned unchanged as its char array.
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x53;
        }
        return chars;
    }

    private static String decodeString(char[] str) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] str2 = str;
        for (int i = 0, len = str2.length; i < len; i++) {
            char c = str2[i];
            // Each character is XORed with a key chosen by its index modulo 5, so the keys repeat
            // every five characters; for example index 7 gives 7 % 5 = 2 and uses the key of case
            // 2.
            int id = i % 5;
            int val;
            switch (id) {
            case 0:
                val = 43;
                break;
            case 1:
                val = 65;
                break;
            case 2:
                val = 80;
                break;
            case 3:
                val = 114;
                break;
            case 4:
                val = 83;
                break;
            default:
                val = id;
                break;
            }
            stringBuilder.append((char) (c ^ val));
        }
        // Interning makes equal results share one String instance.
        return stringBuilder.toString().intern();
    }
}
