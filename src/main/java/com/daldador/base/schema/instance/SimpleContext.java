/*
 * SimpleContext binds a root value object to its root TNode and reads and writes values by path
 * through _PathServices. Every get, set and TNode lookup first resolves the given path against
 * currentPath, which starts at ROOT and moves with setCurrentNode, so relative paths act from the
 * current node. Local parameters are String values kept in a separate map. The factories resolve a
 * schema and reject it if it has compile errors or no root node, then create a fresh root
 * instance. Accessors for adaptations, tables and homes throw.
 */
package com.daldador.base.schema.instance;

import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.SchemaCompilationError;
import com.daldador.base.misc.LocaleGetter;
import com.daldador.base.misc.LocaleGetterOnLocale;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder_JavaTypeSamples;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.schema.path._PathServices;
import com.daldador.base.validation.ValidationContext;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.session.SessionConstants;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SimpleContext extends Context implements Cloneable
{
    /**
     * Base path for resolving every relative path; setCurrentNode replaces it with a node's path
     * in the adaptation.
     */
    private Path currentPath = Path.ROOT;
    private final Object rootObject;
    private final TNode rootTNode;
    /**
     * Holds String values stored by setLocal; it is final, so it is shared with any shallow clone.
     */
    private final Map localParams = new HashMap();

    public Schema getSchema() {
        return this.rootTNode.getSchema();
    }

    /**
     * Resolves the schema in the repository. Compile errors, and a schema without a root node,
     * both raise SchemaCompilationError with the schema's info formatted in the log locale; the
     * root-node message also names the product. On success a new root instance is created and
     * wrapped.
     */
    public static SimpleContext createOnSchema( SchemaName schemaName,
                                                Repository repository )
        throws SchemaCompilationError
    {
        Schema schema = schemaName.resolve( repository );
        if (schema.getSchemaCompiler().hasErrors()) {
            throw new SchemaCompilationError( messages[2]
                                              + schemaName.toStringInfo(
                                                  VM
                                                      .getLocalization().getLocaleForLog() ) + messages[1] );
        }
        TNode rootVN = schema.getRootTNode();
        if (rootVN == null) {
            throw new SchemaCompilationError( messages[0]
                                                  + schemaName
                                                     .toStringInfo(
                                                          VM
                                                                  .getLocalization()
                                                                  .getLocaleForLog() )
                                                  + messages[3]
                                                  + _ProductInfo
                                                         .getProductName()
                                                  + messages[4] );
        }
        Object rootValue = rootVN.createNewInstance();
        return new SimpleContext( rootValue, rootVN );
    }

    /**
     * Same checks as createOnSchema, but the schema is resolved against a CfHome by a call that
     * ensures full compilation first.
     */
    public static SimpleContext createOnSchemaByEnsuringFullCompilation( SchemaName schemaName,
                                                                         CfHome home )
        throws SchemaCompilationError
    {
        Schema schema = schemaName.resolveByEnsuringFullCompilation( home );
        if (schema.getSchemaCompiler().hasErrors()) {
            throw new SchemaCompilationError( messages[7]
                                              + schemaName.toStringInfo(
                                                  VM
                                                      .getLocalization().getLocaleForLog() ) + messages[5] );
        }
        TNode rootVN = schema.getRootTNode();
        if (rootVN == null) {
            throw new SchemaCompilationError( messages[8]
                                                  + schemaName
                                                     .toStringInfo(
                                                          VM
                                                                  .getLocalization()
                                                                  .getLocaleForLog() )
                                                  + messages[9]
                                                  + _ProductInfo
                                                         .getProductName()
                                                  + messages[6] );
        }
        Object rootValue = rootVN.createNewInstance();
        return new SimpleContext( rootValue, rootVN );
    }

    /**
     * Creates a fresh root instance from the node's own type; the two-argument constructor's
     * checks then apply.
     */
    public SimpleContext( TNode rootVN ) {
        this( rootVN.createNewInstance(), rootVN );
    }

    /**
     * rootVN must be non-null and its type must have finished setup, otherwise PreconditionFailure
     * is thrown. rootObject is not checked.
     */
    public SimpleContext( Object rootObject, TNode rootVN ) {
        if (rootVN == null) {
            throw new PreconditionFailure( messages[11] );
        }
        if (!rootVN.getType().isSetupDone()) {
            throw new PreconditionFailure( messages[10] + rootVN + "" );
        }
        this.rootObject = rootObject;
        this.rootTNode = rootVN;
    }

    /**
     * Returns the shared instance built at class initialization, with a String root on the sample
     * string TNode.
     */
    public static SimpleContext getVoidSingleton()
    {
        return voidSingleton;
    }

    /**
     * Uses the SpecificType object itself as root, with the TNode it reports as type, and reads a
     * single path; the temporary context is then dropped.
     */
    public static Object readObject( SpecificType specificType, Path cfPath )
    {
        SimpleContext ctx =
            new SimpleContext( specificType,
                               specificType.metaInfo() );
        return ctx.getValue( cfPath );
    }

    /**
     * Expects a path that is already resolved; readValue, readTNode and writeValue all act on the
     * same rootObject and rootTNode pair.
     */
    private Object readValue( Path cfPath )
    {
        return _PathServices.executeRead( cfPath,
                                          this.rootObject,
                                          this.rootTNode );
    }

    private TNode readTNode( Path cfPath )
    {
        return _PathServices.executeReadType( cfPath,
                                              this.rootObject,
                                              this.rootTNode );
    }

    private void writeValue( Path cfPath, Object value )
    {
        _PathServices.executeWrite( cfPath,
                                    value,
                                    this.rootObject,
                                    this.rootTNode );
    }

    /**
     * Object.clone copies fields one by one, so the copy shares rootObject and rootTNode, and
     * writes through either context reach the same root value. CloneNotSupportedException cannot
     * arise because the class implements Cloneable, so it is wrapped as
     * ShouldNotBeThrownException.
     */
    public SimpleContext cloneSimpleContext()
    {
        boolean isEnabled = RofContext.isEnabled;
        try {
            SimpleContext ctx = (SimpleContext) this.clone();
            this.currentPath = Path.ROOT;
            Iterator iter = this.localParams.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                ctx.localParams.put( entry.getKey(), entry.getValue() );
                if (isEnabled) {
                    break;
                }
            }
            return ctx;
        } catch (CloneNotSupportedException e) {
            throw new ShouldNotBeThrownException( e );
        }
    }
    
    /**
     * begin() is called here, so the caller receives a validation context that has already
     * started.
     */
    public ValidationContext createValidationContext() {
        LocaleGetter localeGetter = createLocaleGetter();
        ValidationContext res =
            new ValidationContext( localeGetter, this, null );
        res.begin();
        return res;
    }

    /**
     * If the schema has a session-info locale node, the locale is read from this context on each
     * request; otherwise the schema's default locale is fixed.
     */
    private LocaleGetter createLocaleGetter() {
        TNode root = getRootTNode();
        if (root.getTNodeOrNull( SessionConstants._SessionInfo_Locale ) == null) {
            return new LocaleGetterOnLocale( root.getSchemaDefaultLocale() );
        }
        else {
            return new LocaleGetterContextSessionInfo( this );
        }
    }

    public Object getValueForTerminalNodeInThisOrContainerContent( TNode vn )
        throws PathAccessException
    {
        return getValue( vn.getPathInAdaptation() );
    }

    /**
     * The incoming path is resolved against currentPath before reading; with the default ROOT, the
     * read starts from the root value.
     */
    public Object getValue( Path cfPath )
    {
        cfPath = getCurrentPath().resolveWith( cfPath );
        return readValue( cfPath );
    }
    
    public String getLocalParam(ParameterName position) {
        return (String) this.localParams.get(position.extractValue());
    }
    
    public TNode getTNode( Path cfPath ) {
        cfPath = getCurrentPath().resolveWith( cfPath );
        return readTNode( cfPath );
    }
    
    /**
     * Final, so the resolve-then-write order cannot be changed; the write goes into rootObject
     * through _PathServices.
     */
    public final void set( Path path, Object o )
    {
        Path rCfPath = getCurrentPath().resolveWith( path );
        writeValue( rCfPath, o );
    }
    
    public void setLocal( ParameterName position, String value )
    {
        this.localParams.put( position, value );
    }


    public Object getRootObject()
    {
        return this.rootObject;
    }
    
    public TNode getRootTNode() {
        return this.rootTNode;
    }

    protected Path getCurrentPath()
    {
        return this.currentPath;
    }

    public SchemaNode getNode() {
        return getRootTNode();
    }

    /**
     * Later relative reads and writes act from this node's path in the adaptation.
     */
    protected void setCurrentNode( TNode o )
    {
        this.currentPath = o.getPathInAdaptation();
    }

    // ********************************************************************************************************
    // ----------------------------------- PUBLIC NON SUPPORTED METHODS -------------------------------------
    // ********************************************************************************************************

    public com.daldador.adaptation.Adaptation getAdaptationInstance()
    {
        // There is no adaptation behind this context, so the call always throws
        // productStateException().
        throw productStateException();
    }

    public com.daldador.adaptation.AdaptationTable getAdaptationTable()
    {
        throw productStateException();
    }

    public com.daldador.adaptation.AdaptationHome getHome()
    {
        throw productStateException();
    }

    /**
     * Error message fragments, used by index in the factories and the two-argument constructor.
     */
    private static final String[] messages;
    static {
        messages = new String[] {
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),

        };
    }

    /**
     * Declared after messages, so by Java's textual order of static initialization messages
     * already exists if this constructor's precondition fails.
     */
    private static final SimpleContext voidSingleton =
        new SimpleContext( unscrambleString(toScrambledChars("")),
                           SchemaBuilder_JavaTypeSamples.getSampleTypeStringTNode() );
    
    private static char[] toScrambledChars(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) {
            c[0] = (char) (c[0] ^ (char) 113);
        }
        return c;
    }

    /**
     * Same in-place XOR over five keys cycled by index modulo 5 as in Context, with different
     * keys; the result is interned.
     */
    private static String unscrambleString(char[] scrambledChars) {
        char[] asArray = scrambledChars;
        for (int i = 0, l = asArray.length; i < l; i++) {
            char c = asArray[i];
            int i5 = i % 5;
            asArray[i] = (char) (c ^ (
                i5 == 0 ? (char) 47 :
                i5 == 1 ? (char) 2 :
                i5== 2 ? (char) 38 : i5 == 3 ? (char) 66 : (char) 113));
        }
        return new String(asArray).intern();
    }
}
