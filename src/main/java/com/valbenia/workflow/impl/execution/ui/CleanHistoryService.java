/*
 * Serves a form for cleaning history from a chosen date and handles its submission. handleResponse
 * dispatches on the command: one command shows an empty form, another runs processSubmission.
 * processSubmission reads day, month and year, checks them with validateDateFields, and either
 * writes the form again with the entered values or writes a script and markup that call an Ajax
 * component with the three values. Every literal fragment comes from the static strings table, so
 * index positions in the methods must match that table.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.ui.UICSSUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

final class CleanHistoryService extends WfiAbstractService
{

    public CleanHistoryService(HttpServletRequest request)
    {
        super(request);
    }

    @Override
    public void handleResponse()
        throws IOException
    {
        // Only the two commands held at entries 30 and 31 are handled; any other command leaves
        // the response empty.
        if(strings[30].equals(getCommand()))
            writeCleanHistoryForm("", "", "");
        else
        if(strings[31].equals(getCommand()))
            processSubmission();
    }

    protected void processSubmission()
        throws IOException
    {
        // Parameter names come from entries 53, 62 and 43 and must match the input names written
        // by writeCleanHistoryForm.
        String day = getParameterValue(strings[53]);
        String month = getParameterValue(strings[62]);
        String year = getParameterValue(strings[43]);
        validateDateFields(day, month, year);
        // On failure the raw values go back into the form, where writeCleanHistoryForm escapes
        // them, so the user sees what they typed.
        if(getValidationContext().hasGlobalErrors())
        {
            writeCleanHistoryForm(day, month, year);
            return;
        }
        // Each script fragment is followed by addJS_cr, so every table entry becomes its own line
        // and the empty fragment adds a blank line.
        writer.addJS(strings[61]);
        writer.addJS_cr();
        writer.addJS(strings[56]);
        writer.addJS_cr();
        writer.addJS(strings[45]);
        writer.addJS_cr();
        writer.addJS(strings[44]);
        writer.addJS_cr();
        writer.addJS(strings[38]);
        writer.addJS_cr();
        writer.addJS(strings[52]);
        writer.addJS_cr();
        writer.addJS(strings[54]);
        writer.addJS_cr();
        writer.addJS(strings[42]);
        writer.addJS_cr();
        writer.addJS(strings[34]);
        writer.addJS_cr();
        writer.addJS(strings[63]);
        writer.addJS_cr();
        writer.addJS(strings[46]);
        writer.addJS_cr();
        writer.addJS(strings[39]);
        writer.addJS_cr();
        writer.addJS("");
        writer.addJS_cr();
        writer.add(strings[55]);
        writer.add_cr().add(strings[49]);
        writer.add_cr().add(strings[35]);
        // The localized please-wait text sits between entries 60 and 37 in the markup.
        writer.add_cr().add(strings[48]).add(strings[60]).add(EbxMessages.get__general_PleaseWait()).add(strings[37]);
        writer.add_cr().add(strings[50]);
        // The Ajax URL for entry 32 is placed in the script, then day, month and year are appended
        // in that order, separated by entries 36 and 40 and closed by entry 33.
        writer.addJS(strings[59]).addJS(getContext().getURLForAjaxComponent(strings[32])).addJS(strings[47]).addJS(strings[51]).addJS(strings[58]).addJS(strings[41]).addJS("").addJS(day).addJS("").addJS(strings[36]).addJS("").addJS(month).addJS("").addJS(strings[40]).addJS("").addJS(year).addJS(strings[33]);
        writer.add(strings[57]);
    }

    /**
     * Builds the form with cancel and Clean buttons, an info paragraph and one mandatory date row
     * of three inputs in month, day, year order; the start and end calls must stay nested as form,
     * table row, form row, border.
     */
    protected void writeCleanHistoryForm(String day, String month, String year)
        throws IOException
    {
        UIFormSpec formSpec = new UIFormSpec();
        // The form posts to the resource URL for entry 13, which is where the submit command
        // reaches processSubmission.
        formSpec.setURLForAction(getIncludedResourceURL(strings[13]));
        formSpec.addActionBackInBottomBar(getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
        formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Clean(), true));
        writer.startForm(formSpec);
        writer.add(strings[17]).add(strings[20]).add(strings[11]);
        addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_CleanHistory_Infos(), Severity.INFO);
        writer.add(strings[23]);
        writer.startTableFormRow();
        UIFormLabelSpec labelSpec = new UIFormLabelSpec(WorkflowMessages.get_Workflow_Services_CleanHistory_FromDate());
        labelSpec.setMandatoryIndicator();
        writer.startFormRow(labelSpec);
        writer.add_cr(strings[14]);
        writer.startBorder(false);
        writer.add(WorkflowMessages.get_Workflow_Services_CleanHistory_Month());
        // Month input, width 2, prefilled with the escaped month.
        writer.add(strings[8]).add(UICSSUtils.getFieldWidth(2)).add(strings[9]).add(strings[16]).add(strings[15]).add(strings[28]).add(strings[19]).add(encodeHtml(month)).add(strings[25]);
        writer.add(strings[4]).add(WorkflowMessages.get_Workflow_Services_CleanHistory_Day());
        // Day input, width 2, prefilled with the escaped day.
        writer.add(strings[21]).add(UICSSUtils.getFieldWidth(2)).add(strings[26]).add(strings[27]).add(strings[1]).add(strings[3]).add(strings[10]).add(encodeHtml(day)).add(strings[29]);
        writer.add(strings[24]).add(WorkflowMessages.get_Workflow_Services_CleanHistory_Year());
        // Year input is wider (4) to hold a full year.
        writer.add(strings[2]).add(UICSSUtils.getFieldWidth(4)).add(strings[0]).add(strings[5]).add(strings[7]).add(strings[18]).add(strings[12]).add(encodeHtml(year)).add(strings[22]);
        writer.endBorder();
        writer.add_cr(strings[6]);
        writer.endFormRow();
        writer.endTableFormRow();
        writer.endForm();
    }

    /**
     * Replaces the five HTML-special characters with entities so a value can sit inside an
     * attribute; for example a<"b becomes a&lt;&quot;b. A null value is returned as null.
     */
    private static String encodeHtml(String value)
    {
        if(value == null)
            return null;
        // Capacity is the input length; the builder grows when entities lengthen the text.
        StringBuilder builder = new StringBuilder(value.length());
        for(int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch(c)
            {
            case '&': builder.append("&amp;"); break;
            case '<': builder.append("&lt;"); break;
            case '>': builder.append("&gt;"); break;
            case '"': builder.append("&quot;"); break;
            case '\'': builder.append("&#39;"); break;
            default: builder.append(c); break;
            }
        }
        return builder.toString();
    }

    /**
     * Checks each field for presence and integer form, then, if no global errors exist, checks
     * that the three numbers make a real date; problems are reported through the context rather
     * than thrown.
     */
    protected void validateDateFields(String day, String month, String year)
    {
        // Zero stays when a field is empty or not numeric; these values are only used once no
        // global errors remain.
        int dayValue = 0;
        int monthValue = 0;
        int yearValue = 0;
        try
        {
            // Each field has its own try block, so a bad day does not stop the month and year from
            // being checked too.
            if(StringUtils.isEmpty(day))
                getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Day_Required());
            else
                dayValue = Integer.parseInt(day);
        }
        catch(NumberFormatException e)
        {
            getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Day_Integer());
        }
        try
        {
            if(StringUtils.isEmpty(month))
                getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Month_Required());
            else
                monthValue = Integer.parseInt(month);
        }
        catch(NumberFormatException e)
        {
            getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Month_Integer());
        }
        try
        {
            if(StringUtils.isEmpty(year))
                getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Year_Required());
            else
                yearValue = Integer.parseInt(year);
        }
        catch(NumberFormatException e)
        {
            getContext().addMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Year_Integer());
        }
        // Skipping the calendar check here avoids a second, vaguer error when a field is already
        // known to be bad.
        if(getValidationContext().hasGlobalErrors())
            return;
        // A non-lenient calendar rejects impossible dates when the time is computed
        try
        {
            // Calendar months are zero-based, so the user's month is shifted down by one. With day
            // 31 and month 2, the month index becomes 1, and the strict check below rejects the
            // day.
            Calendar calendar = new GregorianCalendar(yearValue, monthValue - 1, dayValue);
            calendar.setLenient(false);
            calendar.getTime();
        }
        catch(Exception exception)
        {
            // Any exception from the calendar, such as the IllegalArgumentException raised for a
            // day of 0, becomes one global invalid-date error.
            getValidationContext().addGlobalError(formatUserMessage(WorkflowErrorMessages.get_Workflow_Services_CleanHistory_Date_Invalid()));
        }
    }

    private static final String strings[];
    private static final String encodedValueL;
    private static final String encodedValueO;
    private static final String encodedValueM;
    private static final String encodedValueN;

    // First step of decoding the string constants
    private static char[] toCharArrayXor(String s)
    {
        // A one-character input has its only character xored with 0x26; longer inputs pass through
        // unchanged.
        char chars[] = s.toCharArray();
        switch(chars.length)
        {
        case 0: // '\0'
        case 1: // '\001'
            chars[0] = (char)(chars[0] ^ 0x26);
            break;
        }
        return chars;
    }

    // Second step of decoding the string constants: xor with a five-value key
    private static String xorToString(char chars[])
    {
        // Each character is xored with a key picked by its position modulo 5: 52, 113, 25, 98,
        // then 38 for position 4, so positions 0 and 5 share key 52.
        int length = chars.length;
        for(int j = 0; length > j; j++)
        {
            char target[] = chars;
            int index = j;
            char c = target[index];
            byte key;
            switch(j % 5)
            {
            default:
                key = 38;
                break;

            case 0: // '\0'
                key = 52;
                break;

            case 1: // '\001'
                key = 113;
                break;

            case 2: // '\002'
                key = 25;
                break;

            case 3: // '\003'
                key = 98;
                break;
            }
            target[index] = (char)(c ^ key);
        }

        // Interning makes equal results share one String instance.
        return (new String(chars)).intern();
    }

    static 
    {
        // The table is built once at class load, before any instance can read an index from it.
        encodedValueL = xorToString(toCharArrayXor(""));
        encodedValueO = xorToString(toCharArrayXor(""));
        encodedValueM = xorToString(toCharArrayXor(""));
        encodedValueN = xorToString(toCharArrayXor(""));
        // Sixty-four entries, indexed 0 to 63, which covers every index used by the methods above.
        strings = (new String[] {
		        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), 
		        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), 
		        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), 
		        xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor("")), xorToString(toCharArrayXor(""))
	    });
    }
}
