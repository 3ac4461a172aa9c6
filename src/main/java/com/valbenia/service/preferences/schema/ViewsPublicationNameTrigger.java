/*
 * Table trigger that keeps publication names unique in the views table. After a create or modify,
 * findDuplicates queries the table for every record whose publication name equals the
 * occurrence's. A create fails when two or more records match, since the new record matches
 * itself. A modify fails when any match has a different primary key. Records with a null
 * publication name skip the check, and failures are thrown as OperationException with an error
 * message naming the publication.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.adaptation.xpath.XPoAtomic;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;

public class ViewsPublicationNameTrigger extends TableTrigger 
{
	private final static Path publicationNamePath = ViewsPreferencesPaths_5_0._Preferences_TableViews._PublicationName;

	/**
	 * Formatted text of the path, used as the left side of the equality predicate in
	 * findDuplicates.
	 */
	private final static String publicationNamePathText = publicationNamePath.format();
	
	//unused: the request predicate quotes the publication name with XPaExpressionHelper
	private static String separator = xorDecode(decodeSeed(""));
	
	@Override
	public void setup(TriggerSetupContext context) {


	}

	@Override
	public void handleAfterCreate(AfterCreateOccurrenceContext  context)
			throws OperationException 
	{
		// A null result means the occurrence has no publication name, so there is nothing to
		// check.
		RequestResult rr = findDuplicates(context);
		if(rr == null || rr.isEmpty())
		{
			//no duplicates found, so fine
			return;
		}
		else if(rr.isSizeGreaterOrEqual(2)) //the created record is found too, so 2 or more means there are duplicates
		{
			// Example: an existing record named "A" plus a newly created "A" gives two matches, so
			// the create fails.
			throw OperationException.createError(CompilationMessages.get_Views_Table_Constraint_Error_PublicationName_AlreadyExists(Severity.ERROR, getPublicationName(context.getOccurrenceContext())));
		}
	}

	@Override
	public void handleAfterModify(AfterModifyOccurrenceContext context)
			throws OperationException 
	{
		RequestResult rr = findDuplicates(context);
		if(rr == null || rr.isEmpty())
		{
			//no duplicates found, so fine
			return;
		}
		else
		{
			//must check that duplicate that has been found is NOT the current record being modified
			ValueContext vc = context.getOccurrenceContext();
			
			// Key paths used to tell the modified record apart from other records with the same
			// name.
			Path [] pks = context.getTable().getPrimaryKeySpec();
			// Walks the matches until nextAdaptation returns null. Example: record 7 renamed to
			// "A" while record 3 is also "A"; record 7 matches its own key, record 3 does not, so
			// the modify fails.
			while(true)
			{
				Adaptation a = rr.nextAdaptation();
				if(a == null)
					break;
				
				if(!matchesPrimaryKey(pks, vc, a)) //same publication name on a record with another primary key
					throw OperationException.createError(CompilationMessages.get_Views_Table_Constraint_Error_PublicationName_AlreadyExists(Severity.ERROR, getPublicationName(context.getOccurrenceContext())));
				
			}
		}
		

	}
	
	private String getPublicationName(ValueContext vc)
	{
		String v = (String) vc.getValue(publicationNamePath);
		return v;
	}
	
	/**
	 * Returns null for a null publication name; otherwise returns the live query result, which may
	 * be empty.
	 */
	private RequestResult findDuplicates(TableTriggerExecutionContext context)
	{
		ValueContext vc = context.getOccurrenceContext();
		
		String publicationName = getPublicationName(vc);
		if(publicationName == null)
			return null;
        
		// The name is quoted as a string literal, so the predicate reads as publication-name path
		// equals that literal.
		RequestResult rr = context.getTable().createRequestResult(XPaExpressionHelper.format(publicationNamePathText, XPoAtomic.STRING_EQUAL, XPaExpressionHelper.quoteStringValue(publicationName)));        
		
		return rr;
	}
	
	
	/**
	 * True only when every key field of the occurrence is non-null and equal to the record's. A
	 * null key field counts as a mismatch, and an empty key spec gives true.
	 */
	private boolean matchesPrimaryKey(Path [] pks, ValueContext vc, Adaptation a)
	{
		for(int i = 0; i < pks.length; i++)
		{
			Path p = pks[i];
			Object v = vc.getValue(p);
			if(v == null)
				return false;
			
			Object v2 = a.get(p);
			if(!v.equals(v2))
				return false;
		}
		
		return true;
	}
	
	private static char [] decodeSeed(String str) {
        char [] chars = str.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 'c');
        }
        
        return chars;
    }
    
	/**
	 * Rewrites the given array in place, XOR-ing each position i with one of five fixed characters
	 * chosen by i % 5. It returns the interned string.
	 */
	private static String xorDecode(char[] encoded) {
        int length = encoded.length;
        char [] d = encoded;
        int a = 0;
        while (length>a)
        {
            switch (a%5) {
            case 0:
            	d[a] = (char)(d[a] ^ '8');
            	break;
            case 1:
            	d[a] = (char)(d[a] ^ 'E');
            	break;
            case 2:
            	d[a] = (char)(d[a] ^ '!');
            	break;
            case 3:
            	d[a] = (char)(d[a] ^ 'X');
            	break;
            default:
            	d[a] = (char)(d[a] ^ 'c');
            	break;
            }
            a++;
        }
        
        return new String(d).intern();
    }
}
