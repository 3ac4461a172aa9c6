/*
 * Serves the page that binds one of the data model's services to the current element.
 * handleResponse reads the submitted service name, record count and one-or-more flag. When a
 * service name is present it runs AssociateServiceProcedure and ends the service. Otherwise it
 * renders a form that posts back to the same command: a mandatory drop-down of the model's
 * services and, for tables only, yes/no radio buttons plus a records field. Any exception becomes
 * a generic error message on the page and a kernel log entry.
 */
package com.valbenia.dma.services;

import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.dma.procedure.AssociateServiceProcedure;
import com.valbenia.dma.procedure.AssociateServiceSpec;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.form.UIFormRow;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Write the UI page : select the service, select if the binding is with one or multiple records
 */
public final  class AssociateService extends _abstractServiceForm
{

    /**
     * Request parameter of the service drop-down; its submitted value is a service name.
     */
    private static final String  PARAMETER_NAME_SERVICE;

    /**
     * Request parameter of the one-or-more radio group, read back through Boolean.valueOf.
     */
    private static final String  PARAMETER_NAME_ONE_OR_MORE;

    /**
     * Value written for the "no" radio button.
     */
    private static final String  PARAMETER_NAME_ONE_OR_MORE_NO;

    /**
     * Value written for the "yes" radio button.
     */
    private static final String  PARAMETER_NAME_ONE_OR_MORE_YES;

    /**
     * Request parameter of the records field; its raw string is passed unparsed to
     * AssociateServiceSpec.
     */
    private static final String  PARAMETER_NAME_NB_RECORDS;

    /**
     * Row id of the records row, also written into the "yes" radio markup, which ties that button
     * to the row.
     */
    private static final String  ELEMENT_ID_ROW_RECORDS;
     
    /**
     * Markup fragments used by index below; filled by the static block.
     */
    private static String[]      strings;
    
 
    public AssociateService(HttpServletRequest request)
    {
        super(request);
    }

    @Override
    public void handleResponse()
    {
        // The element comes from the current adaptation, and its data model supplies the services
        // offered in the drop-down.
        DmpElement node = DmpFactory.newElementForRead( this.getAdaptation( ));
        DmpModel dataModel = node.getDataModel( );
        
        String serviceName = this.getParameterValue( PARAMETER_NAME_SERVICE);
        String nbRecords = this.getParameterValue( PARAMETER_NAME_NB_RECORDS);
        String oneOrMoreStr =  this.getParameterValue( PARAMETER_NAME_ONE_OR_MORE);
        // Boolean.valueOf gives true only for "true" in any letter case; null, "" or "yes" all
        // give false.
        boolean oneOrMore = Boolean.valueOf( oneOrMoreStr).booleanValue( );
        
        try
        {
            // A non-empty service name means the form was submitted; null or "" means the form is
            // shown for the first time.
            if( serviceName != null && ! "".equals( serviceName))
            { 
                final AssociateServiceSpec serviceSpec = new AssociateServiceSpec( node, serviceName, nbRecords, oneOrMore);                
                AssociateServiceProcedure.executeProcedure( this.getContext( ), serviceSpec);       
                this.endService( );
                // After the procedure and endService, the method returns unless
                // AbstracDMAServicePermissions.stopFlag is non-zero, in which case the form below
                // is still rendered.
                if( AbstracDMAServicePermissions.stopFlag == 0)
                    return;
            } 
            
            final UIFormSpec formSpec = new UIFormSpec( );
            formSpec.setMarginForContent( true);
              
            // The dispatch URL with the command from strings[10] appended is turned by the context
            // into the form's action URL, so submitting re-enters this service.
            final String urlSubmit = getContext( ).getURLForIncludingResource(
                    DMAServiceCommandHelper.getServiceCommandUrl( strings[10]));
            
            formSpec.setURLForAction( urlSubmit);                
            formSpec.addActionBackInBottomBar( this.getCancelButton( DMAMessages.get_Dma_Button_Cancel( )));      

            formSpec.addActionForwardInBottomBar( this.getSubmitButton( 
                    DMAMessages.get_Dma_Button_Submit( ), true));
            
            formWriter.startForm( formSpec);
            
            formWriter.add( strings[11]);
            
            formWriter.addSubtitle( DMAMessages.get_Dma_Service_AssociateService_Subtitle( ));
            formWriter.add( strings[7]);
            formWriter.add( strings[8]);
            
            formWriter.startTableFormRow( );   
                UIFormLabelSpec  labelservices = new UIFormLabelSpec(   DMAMessages.get_Dma_Service_AssociateService_ServiceName( ));
 
                
                formWriter.startFormRow(  labelservices);  
                    labelservices.setMandatoryIndicator( );
                    write_selectServices( dataModel);
                formWriter.endFormRow( );
                
                // Only table nodes get the cardinality choice and the records field; other nodes
                // show just the service drop-down.
                if( node.isTable( ))
                {   
                    formWriter.startFormRow(  new UIFormLabelSpec(   DMAMessages.get_Dma_Service_AssociateService_OneOrMore( )));  
                        write_radioButtonsOneOrMore( );
                    formWriter.endFormRow( );
                    
                    UIFormRow row =  formWriter.newFormRow( );
                    row.setLabel( new UIFormLabelSpec(   DMAMessages.get_Dma_Service_AssociateService_Records( )));

                    // This id must match ELEMENT_ID_ROW_RECORDS as written into the "yes" radio
                    // button.
                    row.setRowId( ELEMENT_ID_ROW_RECORDS);
                    formWriter.startFormRow( row);
                        formWriter.add( strings[12]).add( PARAMETER_NAME_NB_RECORDS).
                        add( strings[6]).add( PARAMETER_NAME_NB_RECORDS).add_cr( strings[13]);
                    formWriter.endFormRow( );  
                }
                        
            formWriter.endTableFormRow( );
            
            formWriter.endForm( );                      
        }
        catch( Exception e)
        {
            // Catching Exception also covers failures inside the procedure: the user sees a
            // generic message while details go to the kernel log.
            getContext( ).addMessage( DMAErrorMessages.get_Dma_Service_Error_Message( ));
            VM.log.kernelError( strings[9], e, getBuilder( ));
        }
    }

    /**
     * Writes a select whose name comes from PARAMETER_NAME_SERVICE, with one option per model
     * service: the value is the service name and the text is its label for the context locale.
     */
    private void write_selectServices( DmpModel dataModel)
    {
       
        formWriter.add( strings[2]).add( PARAMETER_NAME_SERVICE).
            add( strings[1]).add( PARAMETER_NAME_SERVICE).add_cr( strings[0]); 
      
        for( DmpService service : (List<DmpService>) dataModel.getServices( ))
        {
            final String servicename = service.getName( );
            final LabelDescription doc = service.getDocumentation( );
            LabelDescriptionForLocale loc;
    
            // The label falls back to the service name when there is no documentation, no entry
            // for the locale, or a null label.
            String serviceLabel = null;
            if( doc != null)
            {
                loc = doc.getLocalizedDocumentation( getContext( ).getLocale( ));
      
                if( loc != null)
                    serviceLabel = loc.getLabel( );
            }
       
            formWriter.add( strings[3]).add( servicename).
            add( strings[0]).add( serviceLabel == null ? servicename : serviceLabel).add_cr( strings[4]);
            if( AbstracDMAServicePermissions.stopFlag != 0) break;
        }
        // Closes the select after the last option.
        formWriter.add_cr( strings[5]);
    }

    /**
     * Writes two radio inputs that share PARAMETER_NAME_ONE_OR_MORE: "yes" first, carrying the
     * records row id in its markup, then "no"; their texts come from DMAMessages.
     */
    private void write_radioButtonsOneOrMore( )
    {
        formWriter.add( strings[22]).add( PARAMETER_NAME_ONE_OR_MORE).add( strings[1]).add( PARAMETER_NAME_ONE_OR_MORE_YES).
            add( strings[18]).add( strings[15]).add( this.ELEMENT_ID_ROW_RECORDS).add( strings[17]).
            add( strings[19]).add( PARAMETER_NAME_ONE_OR_MORE_YES).add( strings[0]).add( DMAMessages.get_Dma_Service_Boolean_Yes( )).
            add_cr( strings[21]).add_cr( strings[14]);

        formWriter.add( strings[22]).add( PARAMETER_NAME_ONE_OR_MORE).add( strings[1]).add( PARAMETER_NAME_ONE_OR_MORE_NO).
            add( strings[20]).add( strings[16]).add( strings[19]).add( PARAMETER_NAME_ONE_OR_MORE_NO).add( strings[0]).
            add( DMAMessages.get_Dma_Service_Boolean_No( )).add_cr( strings[21]);      
    }
    
    // Strings are stored XOR-masked and unmasked at class initialisation.
    static
    {
        // The blank static final constants must each be assigned exactly once here; the 23 slots,
        // indexes 0 to 22, are the ones used through strings[n] above.
        String[] decoded = new String[23];
        PARAMETER_NAME_SERVICE = decode( toChars( ""));
        PARAMETER_NAME_ONE_OR_MORE = decode( toChars( ""));
        PARAMETER_NAME_ONE_OR_MORE_NO = decode( toChars( ""));
        PARAMETER_NAME_ONE_OR_MORE_YES = decode( toChars( ""));
        PARAMETER_NAME_NB_RECORDS = decode( toChars( ""));
        ELEMENT_ID_ROW_RECORDS = decode( toChars( ""));
        decoded[0] = decode( toChars( ""));
        decoded[1] = decode( toChars( ""));
        decoded[2] = decode( toChars( ""));
        decoded[3] = decode( toChars( ""));
        decoded[4] = decode( toChars( ""));
        decoded[5] = decode( toChars( ""));
        decoded[6] = decode( toChars( ""));
        decoded[7] = decode( toChars( ""));
        decoded[8] = decode( toChars( ""));
        decoded[9] = decode( toChars( ""));
        decoded[10] = decode( toChars( ""));
        decoded[11] = decode( toChars( ""));
        decoded[12] = decode( toChars( ""));
        decoded[13] = decode( toChars( ""));
        decoded[14] = decode( toChars( ""));
        decoded[15] = decode( toChars( ""));
        decoded[16] = decode( toChars( ""));
        decoded[17] = decode( toChars( ""));
        decoded[18] = decode( toChars( ""));
        decoded[19] = decode( toChars( ""));
        decoded[20] = decode( toChars( ""));
        decoded[21] = decode( toChars( ""));
        decoded[22] = decode( toChars( ""));
        // The array is published only after all 23 entries are filled.
        strings = decoded;
    }

    private static char[] toChars( String s)
    {
        char[] chars = s.toCharArray( );
        if( chars.length < 2)
        {
            // Arrays shorter than two characters get their first character XOR-ed with 0xa first.
            chars[0] ^= 0xa;
        }
        return chars;
    }

    private static String decode( char[] chars)
    {
        for( int i = 0; i < chars.length; i++)
        {
            int key;
            // Keys repeat every five characters: 6, 80, 58, 61, 10; for example index 8 gives 8 %
            // 5 = 3, so key 61.
            switch( i % 5)
            {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ key);
        }
        return new String( chars).intern( );
    }


}
