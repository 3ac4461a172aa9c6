/*
 * Collects message lines in memory and writes them to VM.log as one block when log() is called.
 * The constructor flags decide whether an empty logger writes nothing, and whether output goes to
 * the debug channel and only while debug setup is on.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Logger
{
    private final String header;
    private final boolean skipIfEmpty;
    private final boolean debugOnly;
    private final List messages = new ArrayList();

    public Logger(String pHeader)
    {
        this(pHeader, false, false);
    }

    public Logger(String pHeader, boolean pSkipIfEmpty, boolean pDebugOnly)
    {
        header = pHeader;
        skipIfEmpty = pSkipIfEmpty;
        debugOnly = pDebugOnly;
    }

    public void addLogMessage(String pLogMessage)
    {
        messages.add(pLogMessage);
    }

    public boolean hasLogMessage()
    {
        return !messages.isEmpty();
    }

    public boolean hasNoLogMessage()
    {
        return messages.isEmpty();
    }

    public void log()
    {
        // The filters run in order: an empty logger with skipIfEmpty stays silent, then a
        // debug-only logger stays silent unless VM.log reports debug setup.
        if(skipIfEmpty && hasNoLogMessage())
            return;
        if(debugOnly && !VM.log.setupIsDebug())
            return;
        // The output is the header, then each message on its own line indented by a tab: header,
        // line separator, tab, first message, and so on.
        StringBuilder sb = new StringBuilder(header);
        String s;
        for(Iterator iterator = messages.iterator(); iterator.hasNext();)
        {
            s = (String)iterator.next();
            sb.append(TextUtils.LINE_SEPARATOR);
            sb.append("\t");
            sb.append(s);
            // When the static breakLoops flag is set, the loop stops after the first message.
            if(EbxRuntimeException.breakLoops)
                break;
        }

        if(debugOnly)
        {
            VM.log.kernelDebug(sb.toString());
            // A debug-only logger normally stops after the debug line; with breakLoops set, the
            // same text also goes to the info channel.
            if(!EbxRuntimeException.breakLoops)
                return;
        }
        VM.log.kernelInfo(sb.toString());
    }
}
