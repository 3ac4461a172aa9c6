package com.valbenia.soap.handlers;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ProcedureContextBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.TablePageNavigatorHelper;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.handlers.tables.TableOperationHandler;
import com.valbenia.soap.util.wsdl.WSDLGenerator;
import com.valbenia.ui.PerspectiveKey;
import com.valbenia.ui.view.ViewPublicationName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Root of the hierarchy of the handlers of data operations.
 */
public abstract class OperationHandler
{
  public static boolean flowFlag;

  private static String[] decodedStrings;


  // strings used both in requests and responses
  public static final String INSTANCE;

  public static final String BRANCH;

  public static final String HOME;

  public static final String VERSION;

  public static final String IS_VERSION;

  public static final String PREDICATE;

  // critical errors
  protected static final String STATUS_ELEMENT;
  protected static final String RC_OK;

  // response message roots
  public static final String MULTI_ROOT_ELEMENT;
  public static final String MULTI_REQUEST_ELEMENT;
  public static final String MULTI_RESPONSE_ELEMENT;
  public static final String MULTI_ID_ATTRIBUTE;

  protected static final String ResponseType;
  protected static final String RequestType;
  
  // broadcasting 
  public static final String REPLICATION_UNIT_NAME;
  public static final String DISABLE_REDIRECTION_TO_LAST_BROADCAST;

  public static final String separator = "";

  public static boolean guardFlag;

  /**
   * Writes a minimal, empty, simple element.
   * also see<br/>
   *  {@link #writeEmptyElementWithAttributes(SAXSerializer, String, boolean, UserMessage, Attribute[])}
   */
  public static void writeSimpleElement( SAXSerializer s,
                                         String name,
                                         boolean nullable,
                                         UserMessage help,
                                         String xsType,
                                         String defaultValue )
    throws SAXException
  {
    s.addAttribute(decodedStrings[6], name);
    s.addAttribute(decodedStrings[11], nullable ? separator : separator);
    
    if ( null != defaultValue )
    {
      s.addAttribute(decodedStrings[10], defaultValue);
    }
    
    s.writeStart(decodedStrings[8], separator);
    
    if ( null != help )
    {
      s.writeXSDocumentation( help );
    }

    s.writeStart(decodedStrings[18], separator);
    s.addAttribute(decodedStrings[17], xsType);
    s.writeStartEnd(decodedStrings[16], separator);
    s.writeEnd(decodedStrings[18], separator);

    s.writeEnd(decodedStrings[8], separator);
  }

  // defined in actual subclass
  protected abstract String getDescription();

  /**
   * Description of an attribute written by
   * {@link OperationHandler#writeEmptyElementWithAttributes(SAXSerializer, String, boolean, UserMessage, Attribute[])}
   */
  protected static final class Attribute
  {
    String name;
    String xsType;
    boolean mandatory = false;
    String defaultValue;
    UserMessage doc;

    public Attribute( String n, String teeYpe, boolean mand, String dflt, UserMessage d )
    {
      name = n;
      mandatory = mand;
      doc = d;
      xsType = teeYpe;
      defaultValue = dflt;
    }
  }

  /**
   * Builds the key of the home to look up; a D3-concerned branch is redirected to its current version.
   */
  private HomeKey getHomeKey( Repository data,
                              String name,
                              boolean onlyV,
                              boolean isVersion )
  {
    HomeKey hk;
    if (isVersion)
    {
      hk = HomeKey.forVersionName(name);
    }
    else
    { // default is a branch
      BranchKey bk = HomeKey.forBranchName(name);
      hk = bk;

      D3Repository d3 = D3Repository.getD3Repository( data );
      D3Repository.Mode d3Mode = d3.getMode();
      
      SlaveRepository slave = d3.getSlaveRepository();
      if (d3Mode.isSlave() && slave!=null && slave.isBranchD3Concerned( bk ) )
      {
        hk = slave.getCurrentVersion( false, bk );
      }
      else if (!onlyV && d3Mode.isMaster() && d3.getMasterRepository().isBranchD3Concerned( bk ) )
      {
        hk = d3.getMasterRepository().getCurrentVersion( false, bk );
      }
    }
    
    return hk;
  }

  // ---------------------------------------------------------
  // export support
  // ---------------------------------------------------------
  /**
   * Returns the <code>Element</code> resulting from the export of table records matching 
   * the filter parameters provided by the arguments.
   *  
   * @param session         the session of the operation.
   * @param env             The environment for the operation and data subject (table, adaptation, structure)
   * @param foreignKey      The primary key filter to apply as a basis of the export; it is only used
   *                        if the request has no specific filter yet.
   * @param spec            The serialized predicate filtering the exported records.
   * @param rootName        The root element of the document.
   * @param includeTech     whether to include technical data.
   * @param viewPub         The name of the view to apply to the export.
   * @param pubName         The publication name of the custom view to apply to the export.
   * @param pg              The pagination of the export, or <code>null</code>.
   *                        
   * @return the exported data added to an element of the given root name.
   */
  public final Element getElementMatchingExport( Session session,
                                                 HandlerEnvironment env,
                                                 PrimaryKeyFilter foreignKey,
                                                 String spec,
                                                 String rootName,
                                                 boolean includeTech ,
                                                 String viewPub, 
                                                 String pubName, TableOperationHandler.Pagination pg)
    throws OperationException, 
    UnsupportedEncodingException, 
    IOException,
    ParserConfigurationException,
    SAXException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    
    doExportToOutputStream( session, env, out, foreignKey, spec, includeTech, viewPub, pubName, pg );
    
    String xml = out.toString( decodedStrings[15] );

    return SOAPMessageHelper.addDataToElement(xml, rootName);
  }

  // ---------------------------------------------------------
  // export support
  // ---------------------------------------------------------
  /**
   * Writes an export corresponding to the arguments on the output stream of the operation serializer.
   *  
   * @param session              the session of the operation.
   * @param env                  The environment for the operation and data subject (table, adaptation, structure)
   * @param foreignKey           The primary key filter to apply as a basis of the export; it is only used
   *                             if the request has no specific filter yet.
   * @param spec                 The serialized predicate filtering the exported records.
   * @param includeTechnicalData whether to include technical data.
   * @param viewPub              the name of the view to apply to the export.
   * @param pubName              the publication name of the custom view to apply to the export.
   */
  public void writeMatchingExport( Session session,
                                   HandlerEnvironment env,
                                   PrimaryKeyFilter foreignKey,
                                   String spec,
                                   boolean includeTechnicalData,
                                   String viewPub, String pubName  )
    throws OperationException, 
    UnsupportedEncodingException, 
    IOException,
    ParserConfigurationException,
    SAXException
  {
    OperationResponseSerializer ops = env.getOperationSerializer();   
    OutputStream out = ops.getOutputStream();
    
    doExportToOutputStream( session, env, out, foreignKey, spec, includeTechnicalData, viewPub, pubName, null );
  }

  // ---------------------------------------------------------
  private void doExportToOutputStream( Session session,
                                       HandlerEnvironment env,
                                       OutputStream out,
                                       PrimaryKeyFilter foreignKey,
                                       String spec,
                                       boolean includeTechnicalData,
                                       String viewPub, String pubName,
                                       TableOperationHandler.Pagination pg           )
    throws OperationException, 
    UnsupportedEncodingException, 
    IOException,
    ParserConfigurationException,
    SAXException
  {
    boolean localGuard = OperationHandler.guardFlag;
    
    AdaptationTable table = env.getTable();

    boolean useDOM = env.isResponseUsesDOM();
    ExportSpec es = new ExportSpec();
    es.setCloseStreamWhenFinished( useDOM );
    es.setDestinationStream( out );
    es.setOmitXMLDeclaration( !env.isResponseUsesDOM() );

    es.setSourceAdaptation( env.getAdaptation() );
    es.setContentIndented( true );
    es.setIncludesTechnicalData( includeTechnicalData );
    es.setSelection( table.getTableOccurrenceRootNode() );
    
    es.setCheckAccessRules( true );

    List filters = new ArrayList();
    Request req = table.createRequest();
    SchemaNode tSchemaNode = table.getTableOccurrenceRootNode();
    XPsSpecContext xpsCtx = new XPsSpecContext( (TNode) tSchemaNode );

    if ( null != spec && spec.length() > 0 )
    {
      XPsSpec filterSpec = XPsSpec.deserialize( spec, xpsCtx );
      filters.add( XPathPredicateFactory.buildPredicateFilterOrPrimaryKeyFilterIfAny( (XPsPredicateSpec) filterSpec, (TNode) tSchemaNode ) );
    }

    // the foreign key filter is only added if the request has no specific filter yet
    if ( null != foreignKey )
    {
      if ( null == req.getSpecificFilter() )
      {
        filters.add( foreignKey );
      }
    }

    setExportSpecByView( req, viewPub,pubName, env, es, filters );    
    
    req.setSpecificFilter( PipeFilter.build( filters ) );

    if (pg != null)
    {
      boolean pageDone = false;
      if (pg.isFirstPage())
      {
        req = TablePageNavigatorHelper.SINGLETON.getRequestForFirstPage( pg.getPageSize(), req );
        pageDone = !localGuard;
      }
      if (!pageDone)
      {
        if (!pg.isNextPage())
        {
          throw OperationException.createError( decodedStrings[26] );
        }
        req = TablePageNavigatorHelper.SINGLETON.getRequestForNextPage(
            (CfOccurrence) AdaptationTableBridge.lookupAdaptationByPrimaryKeyAsXPathPredicate( pg.getFirstRecordPredicate(), false, table ),
            pg.getPageSize(), req );
        if (localGuard)
        {
          throw OperationException.createError( decodedStrings[26] );
        }
      }
    }

    es.setRequest( req );

    String che = getDescription();
    env.getProcedureContext().setExecutionInformation( che );
    String nextRecordPredicate =  ProcedureContextBridge.doExport( es, pg!=null, env.getProcedureContext() );
    if (pg!=null) pg.setLastRecordPredicate( nextRecordPredicate );
  }

  // ---------------------------------------------------------
  private void setExportSpecByView( Request req,
                                    String viewIdOrPub,String pubName ,  
                                    HandlerEnvironment env,
                                    ExportSpec es,
                                    List filters )
    throws OperationException
  {
    boolean ucs = false;
    if ( null != viewIdOrPub && viewIdOrPub.length() > 0)
    {
      ucs = true;
    }
    boolean ups = false;
    if ( null != pubName && pubName.length() > 0)
    {
      ups= true;
    }

    if ( ucs && ups  )
    {
      // a view and a view publication cannot both be provided
      throw OperationException.createError( decodedStrings[21] );
    }

    TabularViewOnSingleTableDefinition uit = null;

    // case of a view
    if ( ucs )
    {
      uit = AdaptationHomeBridge.basicGetHome( env.getHome() ).getTableViewFactory().findTabularViewOnSingleTableDefinition( PerspectiveKey.forView( viewIdOrPub ) );
    }

    // case of a view publication name that denotes a custom view
    if ( ups  )
    {
      Repository repo = env.getHome().getRepository();
      TableViewFactory vrp = new TableViewFactory( repo );
      TableViewDefinition custom = vrp.findCustomViewFromPublicationName( ViewPublicationName.forName( pubName ) );
      if ( null == custom )
      {
        throw OperationException.createError( new StringBuffer().append( decodedStrings[25] ).append( pubName ).append(
            decodedStrings[20] ).toString() );
      }
      uit = AdaptationHomeBridge.basicGetHome( env.getHome() ).getTableViewFactory().findTabularViewOnSingleTableDefinition( custom.getPerspectiveKey() );
      
    }

    if ( null != uit )
    {
      if ( uit.isHierarchy() )
      {
        // hierarchical views cannot be applied to an export
        throw OperationException.createError( new StringBuffer().append( ucs ? decodedStrings[22] : decodedStrings[24] ).append(
            decodedStrings[23] ).append( ucs ? viewIdOrPub : pubName ).append( decodedStrings[19] ).toString() );
      }
      AdaptationTable table = env.getTable();
      SchemaNode tSchemaNode = table.getTableOccurrenceRootNode();

      es.setRequestSchemaNodes( uit.getViewedSchemaNodes( tSchemaNode ) );

      // use view layout specified sort 
      req.setSortCriteria( uit.getRequestSortCriteria() );

      // use the configured predicate
      Adaptation pDS = table.getContainerAdaptation();
      XPsPredicateSpec spec = uit.getPredicateSpec( pDS );

      if ( null != spec )
      {
        filters.add( XPathPredicateFactory.buildPredicateFilterOrPrimaryKeyFilterIfAny( spec, (TNode) tSchemaNode ) );
      }
    }
  }

  // ---------------------------------------------------------
  /**
   * Returns the <code>Element</code> resulting from the export of the access rights on the table records 
   * matching the filter parameters provided by the arguments.
   *  
   * @param session   the session of the operation.
   * @param env       for the operation. 
   * @param foreignKey 
   *                  The primary key filter to apply as a basis of the export; it is only used
   *                  if the request has no specific filter yet.
   * @param spec      The serialized predicate filtering the exported records.
   * @param rootName  the root element of the document.
   * @param viewPub   The name of the view to apply to the export.
   * @param pubName   The publication name of the custom view to apply to the export.
   * @return the exported access rights added to an element of the given root name.
   */
  public final Element getElementMatchingAccessPermissionsExport( Session session,
                                                                  HandlerEnvironment env,
                                                                  PrimaryKeyFilter foreignKey,
                                                                  String spec,
                                                                  String rootName,
                                                                  String viewPub, String pubName )
    throws OperationException, 
    UnsupportedEncodingException, 
    IOException,
    ParserConfigurationException,
    SAXException 
  {
    boolean localGuard = OperationHandler.guardFlag;
    AdaptationTable table = env.getTable();

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExportSpec es = new ExportSpec();
    es.setDestinationStream( out );
    es.setSourceAdaptation( env.getAdaptation() );
    es.setContentIndented( true );
    es.setSelection( table.getTableOccurrenceRootNode() );
    es.setCheckAccessRules( true );
    es.setIncludesTechnicalData( false );

    Request req = table.createRequest();
    List filters = new ArrayList();
    SchemaNode tSchemaNode = table.getTableOccurrenceRootNode();
    XPsSpecContext xpsCtx = new XPsSpecContext( (TNode) tSchemaNode );

    if ( null != spec && spec.length() > 0 )
    {
      XPsSpec filterSpec = XPsSpec.deserialize( spec, xpsCtx );
      filters.add( XPathPredicateFactory.buildPredicateFilterOrPrimaryKeyFilterIfAny( (XPsPredicateSpec) filterSpec, (TNode) tSchemaNode ) );
    }

    // the foreign key filter is only added if the request has no specific filter yet
    if ( null != foreignKey )
    {
      if ( null == req.getSpecificFilter() )
      {
        filters.add( foreignKey );
      }
    }

    setExportSpecByView( req, viewPub, pubName, env, es, filters );
    
    req.setSpecificFilter( PipeFilter.build( filters ) );
    es.setRequest( req );

    String che = getDescription();
    env.getProcedureContext().setExecutionInformation( che );

    ProcedureContextBridge.doExportAccessRights( es , env.getProcedureContext());
    String xml = out.toString( decodedStrings[15] );
    Element elem = SOAPMessageHelper.addDataToElement(xml, rootName);
    
    if (localGuard)
      MdpEntityOnOccurrence.toggleFlag = !MdpEntityOnOccurrence.toggleFlag;
    
    return elem;
  }

  /**
   * Creates and initializes a new environment of operation from the provided arguments.<br/>
   * Thereby it checks for possible inconsistencies in these arguments, especially those
   * built from incoming SOAP messages.
   */
  protected final HandlerEnvironment initEnvironment( boolean linear,
                                                      String homeName,
                                                      boolean onlyV,
                                                      boolean isVersion,
                                                      String adaptName,
                                                      String tableRootPath ,
                                                      OperationResponseSerializer ops )
    throws OperationException
  {
    Repository data = RepositoryFacade.getInstance().getRepository();
    // lookup the proper home
    AdaptationHome adaptHome = null;
    if (homeName != null)
    {
      adaptHome = data.lookupHome( getHomeKey(data, homeName, onlyV, isVersion) );
    }
    else
    {
      adaptHome = data.getReferenceBranch();
      if (guardFlag)
      {
        HomeKey hkey = getHomeKey( data, homeName, onlyV, isVersion );
        adaptHome = data.lookupHome( hkey );
      }
    }
    if ( null == adaptHome )
    {
      throw new IllegalArgumentException( new StringBuffer().append(
        HandlerEnvironment.getPrefixLog( linear ) ).append( decodedStrings[14] ).append(
        homeName ).append( decodedStrings[2] ).toString() );
    }

    // lookup the proper adaptation within the retrieved home
    AdaptationName dsn = AdaptationName.forName( adaptName );

    Adaptation adapt = adaptHome.findAdaptationOrNull( dsn );
    if ( null == adapt )
    {
      throw new IllegalArgumentException( new StringBuffer().append(
        HandlerEnvironment.getPrefixLog( linear ) ).append( decodedStrings[13] ).append(
        adaptName ).append( decodedStrings[2] ).toString() );
    }

    HandlerEnvironment envy = new HandlerEnvironment( linear, adaptHome, adapt, ops );
    // if a table reference path is passed
    if ( null != tableRootPath )
    {
      AdaptationTable adaptTable = getTable( adapt, tableRootPath );
      envy.setTable( adaptTable );
    }
    return envy;
  }

  /**
   * Lookup the table corresponding to the arguments.
   * 
   * @param adapt an adaptation within a fully initialized and loaded home
   * @param table the path of the table to access
   * @return the table
   * 
   * @throws IllegalArgumentException if there is no such table or there are several
   */
  protected final AdaptationTable getTable( Adaptation adapt,
                                            String table )
  {
    TNode node = (TNode) adapt.getSchemaNode();

    Path path = Path.parse( new StringBuffer().append( decodedStrings[1] ).append( table ).toString() );
    List nodes = node.selectNodes( path, TNodeFilter.TABLE_NODE );

    if ( nodes.size() == 0 )
    {
      throw new IllegalArgumentException(
        new StringBuffer().append( decodedStrings[0] ).append( table ).append( decodedStrings[2] ).toString() );
    }
    if ( nodes.size() > 1 )
    {
      throw new IllegalArgumentException(
        new StringBuffer().append( decodedStrings[0] ).append( table ).append( decodedStrings[3] ).toString() );
    }

    AdaptationTable result = adapt.getTable( ((TNode) nodes.get( 0 )).getPathInAdaptation() );
    return result;
  }

  /**
   * Writes an empty element declaring the given attributes.
   */
  public static void writeEmptyElementWithAttributes( SAXSerializer s,
                                                      String name,
                                                      boolean nullable,
                                                      UserMessage help,
                                                      Attribute[] attributes )
    throws SAXException
  {
    s.addAttribute(decodedStrings[6], name);
    if( ! nullable) s.addAttribute(decodedStrings[11], separator);
    
    s.writeStart(decodedStrings[8], separator);
    if ( null != help )
    {
      s.writeXSDocumentation( help );
    }

    if ( null != attributes && attributes.length > 0 )
    {
      s.writeStart(decodedStrings[7], separator);
      for ( int i = 0; i < attributes.length; i++ )
      {
        Attribute c = attributes[i];
        s.addAttribute(decodedStrings[6], c.name );
        s.addAttribute(decodedStrings[12], c.xsType);
        
        if( c.mandatory)
        {
          s.addAttribute(decodedStrings[5], decodedStrings[9]);
        }

        if(c.defaultValue!=null)
        {
          s.addAttribute(decodedStrings[10], c.defaultValue);
        }

        s.writeStart(decodedStrings[4], separator);
        if ( null != c.doc )
        {
          // this writes the documentation of the attribute
          s.writeXSDocumentation( c.doc );
        }
        s.writeEnd(decodedStrings[4], separator);
        if ( guardFlag )  break;

      }
      s.writeEnd(decodedStrings[7], separator);

    }
    s.writeEnd(decodedStrings[8], separator);
  }

  /**
   * Writes the XSD declaration of the element disabling the redirection to the last broadcast.
   */
  protected final void writeDisableRedirectionToLastBroadcast( WSDLGenerator sai )
    throws SAXException
  {
    UserMessage help = DataServicesMessages.get_Dataservices_Handler_Table_DisableRedirectionToLastBroadcast();
    writeSimpleElement( sai, DISABLE_REDIRECTION_TO_LAST_BROADCAST, false, help, decodedStrings[27], decodedStrings[28] );
  }

  /**
   * Tells if the handler requires access to a context of operation.
   * @return if a context of operation has to be provided to the handler's operation
   */
  public boolean needsContext()
  {
    return true;
  }

  public final void feedMeasureInfo( PerformanceEntry perf )
  {
    perf.setInfo2( getDescription() );
  }

  /**
   * Returns the documentation of the operation for a given locale.  
   * 
   * @param  l   the locale of the documentation.
   * @param  buh the context of the documentation request.
   * 
   * @return the description of the service operation.
   */
  public abstract String getDocumentation( Locale l, Object buh );

  static
  {
    MULTI_ROOT_ELEMENT = decodeString( toCharCodes( "" ) );

    MULTI_REQUEST_ELEMENT = decodeString( toCharCodes( "" ) );

    MULTI_RESPONSE_ELEMENT = decodeString( toCharCodes( "" ) );

    MULTI_ID_ATTRIBUTE = decodeString( toCharCodes( "" ) );

    INSTANCE = decodeString( toCharCodes( "" ) );

    HOME = decodeString( toCharCodes( "" ) );

    BRANCH = decodeString( toCharCodes( "" ) );

    VERSION = decodeString( toCharCodes( "" ) );

    IS_VERSION = decodeString( toCharCodes( "" ) );

    PREDICATE = decodeString( toCharCodes( "" ) );

    REPLICATION_UNIT_NAME = decodeString( toCharCodes( "" ) );

    DISABLE_REDIRECTION_TO_LAST_BROADCAST = decodeString( toCharCodes( "" ) );

    STATUS_ELEMENT = decodeString( toCharCodes( "" ) );

    RC_OK = decodeString( toCharCodes( "" ) );

    ResponseType = decodeString( toCharCodes( "" ) );

    RequestType = decodeString( toCharCodes( "" ) );

    decodedStrings = new String[] {
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) ) ,
      decodeString( toCharCodes( "" ) ),
      decodeString( toCharCodes( "" ) )
    };

  }

  private static char[] toCharCodes( String value )
  {
    int n = value.toCharArray().length;
    char[] result = value.toCharArray();
    if( n < 2 ) result[0] ^= 0x23;
  
    return result;
  }

  // XOR with a five-position repeating key
  private static String decodeString(char[] chars)
  {
    int n = chars.length;
    char[] buffer = chars;
    for ( int i = 0; i < n; i++)
    {
      int offset = 35;
      switch ( i % 5)
      {
         case 0:
            offset = 112;
            break;
         case 1:
            offset = 87;
            break;
         case 2:
            offset = 63;
            break;
         case 3:
            offset = 62;
            break;
      }
      buffer[ i ] ^= offset;
    }
    return new String(buffer).intern();
  }
  
  // ---------------------------------------------------------
  /**
   * Called by the server to handle an incoming message
   * 
   * @param response 
   *                a serializer provided for the handler to write its response
   * @param msgElem the operation element
   * @param _session 
   *                the session of the operation
   * @param pro the protocol used by the request
   * @return the response document
   * @throws Exception 
   */
  public abstract Document handleSOAPMessage( OperationResponseSerializer response,
                                              SOAPElement msgElem,
                                              Session _session,
                                              SOAPMessageHelper.Protocol pro )
    throws Exception;

  // ---------------------------------------------------------
  /**
   * Constructs a new serializer as this operation's response.
   * 
   * @param responseStream 
   *                  the stream feeding the response
   * @return an implementation of {@link OperationResponseSerializer} containing the response 
   */
  public abstract OperationResponseSerializer getResponseSerializer( OutputStream responseStream );

}
