/*
 * Renders a service page as a form whose bottom bar holds a default close button pointing at the
 * ending-service URL, with fixed text fragments around a body that each subclass writes in
 * writeBody. Subclasses also get writeMessage, which wraps a user message in fragments chosen by
 * its severity, and getSelectedSlaves, which turns the table selection or the current record into
 * MdpSlave objects. The fragments come from the strings table, built at class loading through
 * toCharArrayXor and then xorToString. The static D3ServiceDispatcher.debugMode flag changes the
 * paths taken by writeMessage and getSelectedSlaves.
 */
package com.valbenia.d3.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.service.UIService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Common part of the D3 UI services: a form with a close button around the body written by subclasses.
 *
 */
abstract class AbstractD3UIService
    extends UIService
{
    /**
     * Built once at class loading and read by index, so inserting or reordering entries shifts
     * every fragment used by handleResponse, writeMessage and endService.
     */
    private static final String[] strings = {
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")),
        xorToString(toCharArrayXor("")) };

    protected AbstractD3UIService( HttpServletRequest httpRequest )
    {
        super( httpRequest );
    }



    /**
     * Final so the frame stays fixed: the close button spec is built before startForm, the
     * fragments at indexes 3, 2 and 1 open the body, writeBody runs, and index 0 is written before
     * endForm.
     */
    @Override
    protected final void handleResponse()
        throws IOException
    {
        final UIFormSpec formSpec = new UIFormSpec();
        final UIButtonSpec closeButton = new UIButtonSpecLink( CommonMessages.get_Services_Common_Messages_Close(), getContext().getURLForEndingService() );
        closeButton.setDefaultButton( true );
        formSpec.addActionBackInBottomBar( closeButton, false );

        writer.startForm( formSpec );

        writer.add( strings[3] ).add( strings[2] ).add( strings[1] );

        writeBody();

        writer.add( strings[0] );
        writer.endForm();
    }

    protected abstract void writeBody();


    /**
     * Each severity adds its own parts before a common tail of strings[8], the message and
     * strings[10]. Info and warning return early unless debugMode is set; with it they fall
     * through, so an info message in debug mode also gets the strings[7] and strings[11] pair from
     * the final else branch.
     */
    protected final void writeMessage(final UserMessage userMessage, final Severity severity ) {
      final boolean debugMode = D3ServiceDispatcher.debugMode;
      final UIServiceComponentWriter writer = getContext().getUIComponentWriter();
      writer.add( strings[6] );

      if ( severity.isInfo() )
      {
        writer.add( strings[13] ).add( " " ).add( strings[9] );
        if(!debugMode){

          writer.add( strings[8] );
          writer.add( userMessage );
          writer.add( strings[10] );
          return;
        }
      }

      if ( severity.isWarning() )
      {
        writer.add( strings[16] ).add( " " ).add( strings[15] );
        if(!debugMode){

          writer.add( strings[8] );
          writer.add( userMessage );
          writer.add( strings[10] );
          return;
        }
      }

      //in case the message is error or any other thing

      if ( severity.isError() )
      {
        // Errors get the strings[7] and strings[11] pair only in debug mode.
        writer.add( strings[12] ).add( " " ).add( strings[14] );
        if(debugMode){
          writer.add( strings[7] ).add( " " ).add( strings[11] );
        }
      }
      else
      {
        // Reached by any severity that is not an error and did not return above, including info or
        // warning in debug mode.
        writer.add( strings[7] ).add( " " ).add( strings[11] );
      }
      writer.add( strings[8] );
      writer.add( userMessage );
      writer.add( strings[10] );
    }

    /**
     * On a table selection each selected occurrence is cast to Adaptation and mapped through
     * MdpSlave.getSlave; outside debug mode the list is returned right away, empty if nothing is
     * selected. In debug mode only the first selection is kept and the occurrence-page check still
     * runs, so the list can hold two slaves.
     */
    protected final List<MdpSlave> getSelectedSlaves(){
      final boolean debugMode = D3ServiceDispatcher.debugMode;
      List<MdpSlave> result = new ArrayList<>();
      if ( getContext().isCalledOnTableSelection() )
      {
        Adaptation record;

        for ( final Object element : getContext().getSelectedOccurrences() )
        {
          record = (Adaptation) element;

          result.add( MdpSlave.getSlave( record ) );

          if(debugMode){
            break;
          }
        }
        if(!debugMode){
          return result;
        }
      }

      if ( getContext().isCalledOnOccurrencePage() )
      {
        result.add( MdpSlave.getSlave( getContext().getCurrentAdaptation() ) );
      }
      return result;
    }
    /**
     * Emits a script built from strings[4], the ending-service URL and strings[5], in that order,
     * so the URL sits between the two fragments.
     */
    @Override
    protected final void endService() {
      writer.addJS( strings[4] );
      writer.addJS( getContext().getURLForEndingService() );
      writer.addJS( strings[5] );

    }

    /**
     * Works on the fresh array from toCharArray: an array shorter than two characters has its
     * first char XORed with 0x72, longer arrays pass through unchanged.
     */
    private static char[] toCharArrayXor(final String text) {
        char[] xored = text.toCharArray();
        if (xored.length < 2) {
            xored[0] ^= 0x72;
        }
        return xored;
    }

    /**
     * XORs each char in place with a key chosen by its index modulo 5, e.g. index 7 gives 7 % 5 =
     * 2 and key 0x78, while index 4 falls to the default 0x72; the result is interned.
     */
    private static String xorToString(final char[] text) {
        char[] xored = text;
        // CHECKSTYLE IGNORE MagicNumber FOR NEXT 2 LINES
        final int xorShift = 5;
        for (int i = 0, len = xored.length; i < len; i++) {
            xored[i] ^= switch (i % xorShift) {
                case 0 -> 0x3a;
                case 1 -> 0x03;
                case 2 -> 0x78;
                case 3 -> 0x0d;
                default -> 0x72;
            };
        }
        return new String(xored).intern();
    }

}
