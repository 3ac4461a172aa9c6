/*
 * Service form that makes the current element a primary key. handleResponse reads the element from
 * the context's current adaptation, runs DefinePrimayKeyProcedure with the table-created flag and
 * the last argument both true, and then ends the service. Any exception is caught, shown as a
 * generic error message and logged with logMessage.
 */
package com.valbenia.dma.services;

import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.procedure.DefinePrimayKeyProcedure;
import com.valbenia.i18n.DMAErrorMessages;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Service that defines the current element as primary key.
 */
public final  class DefineAsPrimaryKey extends _abstractServiceForm
{
    /**
     * Log text for failures, computed once when the class initialises through the static helpers
     * below.
     */
    private static String logMessage = decode( toChars( ""));
  

    public DefineAsPrimaryKey(HttpServletRequest request)
    {      
        super(request);
    }

    @Override
    public void handleResponse()
            throws IOException
    {
        
        try
        {
            DmpElement node = DmpFactory.newElementForRead(  getContext( ).getCurrentAdaptation( ));
            // Always true here; it is passed as the procedure's table-created argument.
            boolean isTableCreated = true;
            DefinePrimayKeyProcedure.executeProcedure( this.getContext( ), node, isTableCreated, true);
            
            // endService is reached only when the procedure returns normally.
            endService( );
        }
        catch( Exception e)
        {
            // Catching Exception keeps runtime failures from the procedure on the page as a
            // message instead of propagating.
            getContext( ).addMessage(DMAErrorMessages.get_Dma_Service_Error_Message( ));
            VM.log.kernelError( logMessage, e, getBuilder( ));
        }
    }

    // Strings are stored XOR-masked and unmasked at class initialisation.
    private static char[] toChars( String s)
    {
        // Arrays shorter than two characters get their first character XOR-ed with 0x4c first.
        char[] chars = s.toCharArray( );
        if( chars.length < 2)
        {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    private static String decode( char[] chars)
    {
        for( int i = 0; i < chars.length; i++)
        {
            int key;
            // Keys repeat every five characters: 63, 73, 55, 10, 76; for example index 9 gives 9 %
            // 5 = 4, so key 76.
            switch( i % 5)
            {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key);
        }
        // The interned result is the same object as any equal pooled string.
        return new String( chars).intern( );
    }
}
