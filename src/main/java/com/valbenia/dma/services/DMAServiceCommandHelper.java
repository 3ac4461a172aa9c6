/*
 * Maps a command name from a request parameter to the form object that handles it, and builds the
 * URLs that carry those commands. getService compares the parameter with the command constants and
 * returns a new handler for the first match; any other name raises IllegalArgumentException.
 * getServiceCommandUrl appends a command name to the dispatch URL. Every constant and the URL are
 * assigned in the static block, which class initialisation runs before either method.
 */
package com.valbenia.dma.services;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final  class DMAServiceCommandHelper
{
    /**
     * Index 0 is the prefix of the unknown-command message; index 1 is the name of the request
     * parameter holding the command.
     */
    private static String[] strings;
    
    public static final String PARAMETER_NAME_UUID_TABLE_CREATED;
    
    protected static final String WAIT;
  
    protected static final String ASSOCIATE_SERVICE;
    protected static final String DELETE_ELEMENT;

    protected static final String DELETE_FROM_PRIMARY_KEY;

    protected static final String DEFINE_AS_PRIMARY_KEY;

    protected static final String DELETE_COMPLEX_NODE_WITH_ALL_CHILDREN;
    
    protected static final String DELETE_COMPLEX_NODE_WITH_ALL_CHILDREN_EXECUTE;

    /**
     * Base URL that command names are appended to; assigned once in the static block.
     */
    private static String _dispatchCommandUrl;

    public static final _abstractServiceForm getService( HttpServletRequest request, HttpServletResponse response)
    {   
        final String commandName =  request.getParameter( strings[1]);
               
        // equals is called on the constants, so a missing parameter (null) fails every test and
        // reaches the exception instead of throwing NullPointerException.
        if( DEFINE_AS_PRIMARY_KEY.equals( commandName))        
            return  new DefineAsPrimaryKey(request);
        
        if( DELETE_FROM_PRIMARY_KEY.equals( commandName))
            return new DeleteFromPrimaryKey(request);
        
        if( DELETE_ELEMENT.equals( commandName))
            return new DeleteElement(request);
        
       
        if( ASSOCIATE_SERVICE.equals( commandName))
            return new AssociateService(request);
        
        if( WAIT.equals( commandName))
            return new WaitUIPage(request);
        
        // The confirm command and the execute command both create
        // DeleteElementComplexWithChildren.
        if( DELETE_COMPLEX_NODE_WITH_ALL_CHILDREN_EXECUTE.equals( commandName))
            return new DeleteElementComplexWithChildren(request);
        
        if( DELETE_COMPLEX_NODE_WITH_ALL_CHILDREN.equals( commandName))
            return new DeleteElementComplexWithChildren(request);
        
        // The message is strings[0] followed by the command name; a null name appears as "null".
        throw new IllegalArgumentException( strings[0] + commandName +"");
    }
    
    public static final String getServiceCommandUrl( String commandName)
    {
        // Plain concatenation adds no separator or encoding: the result is the dispatch URL
        // immediately followed by commandName.
        return _dispatchCommandUrl + commandName;
    }
    
    // Strings are stored XOR-masked and unmasked at class initialisation.
    static
    {
        // Each blank static final must be assigned exactly once in this block; strings is
        // published only after both entries are set.
        String[] decoded = new String[2];
        PARAMETER_NAME_UUID_TABLE_CREATED = decode( toChars( ""));
        DEFINE_AS_PRIMARY_KEY = decode( toChars( ""));
        WAIT = decode( toChars( ""));
        DELETE_COMPLEX_NODE_WITH_ALL_CHILDREN = decode( toChars( ""));
        DELETE_COMPLEX_NODE_WITH_ALL_CHILDREN_EXECUTE = decode( toChars( ""));
        DELETE_ELEMENT = decode( toChars( ""));
        DELETE_FROM_PRIMARY_KEY = decode( toChars( ""));
        ASSOCIATE_SERVICE = decode( toChars( ""));
        decoded[0] = decode( toChars( ""));
        decoded[1] = decode( toChars( ""));
        strings = decoded;
        _dispatchCommandUrl = decode( toChars( ""));
    }

    private static char[] toChars( String s)
    {
        char[] chars = s.toCharArray( );
        if( chars.length < 2)
        {
            // Arrays shorter than two characters get their first character XOR-ed with 0xe first.
            chars[0] ^= 0xe;
        }
        return chars;
    }

    private static String decode( char[] chars)
    {
        for( int i = 0; i < chars.length; i++)
        {
            int key;
            // Keys repeat every five characters: 16, 26, 8, 19, 14; for example index 6 gives 6 %
            // 5 = 1, so key 26.
            switch( i % 5)
            {
                case 0:
                    key = 16;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key);
        }
        return new String( chars).intern( );
    }
}
