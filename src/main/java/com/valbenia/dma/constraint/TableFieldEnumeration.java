/*
 * Base for enumerations whose values are the formatted paths of every field of an entity, read
 * through a read-only entity view over the context. Subclasses supply checkOccurrence and can call
 * fieldExist to test whether a chosen path is among those values. setup, getValues,
 * displayOccurrence and toUserDocumentation are final, so every subclass offers the same list and
 * shows a value as its stored text.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.schema.path.DescendantOrSelfPath;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class TableFieldEnumeration implements ConstraintEnumeration
{
    @Override
    public final void setup(ConstraintContext context)
    {
        // nothing to do
    }

    @Override // fields internal path
    @SuppressWarnings("rawtypes")
    public final List getValues(ValueContext context) throws InvalidSchemaException
    {
        // The list is rebuilt on every call, so it follows the entity's current fields; subclasses
        // call it again for each occurrence they check.
        List<String> listOfValue = new ArrayList<>();

        // add the path of every field of the entity
        for (Iterator<Path> iter = DmpFactory.newEntityForRead(context).getAllDescendantsPath(Path.ROOT).iterator(); iter
                .hasNext();)
        {
            Path path = iter.next();
            
            // Each descendant path below the root is kept as its formatted string, so checks must
            // parse entries back into paths before comparing.
            listOfValue.add(path.format());
        }
        
        return listOfValue;
    }
    
    @Override
    public final String displayOccurrence(Object occurrence, ValueContext context, Locale locale)
            throws InvalidSchemaException
    {
        // The occurrence is shown as its stored path text with no translation; a value that is not
        // a String fails the cast.
        return (String)occurrence;
    }

    @Override
    public final String toUserDocumentation(Locale userLocale, ValueContext context)
            throws InvalidSchemaException
    {
        return "";
    }
    
    /**
     * Test that a path is define in a list of paths.
     */
    protected boolean fieldExist(Path pathToSearch, @SuppressWarnings("rawtypes") List listToSearchInto, boolean withParentOfPathToSearch) 
    {
        // A descendant-or-self path is accepted at once, before the list is looked at, even when
        // the list is null or empty.
        if(pathToSearch instanceof DescendantOrSelfPath) {
            return true;
        }
        // A null or empty list contains nothing, so any other path is reported as not found.
        if(listToSearchInto == null) {
            return false;
        }
        if(listToSearchInto.isEmpty()) {
            return false;
        }
        
        Iterator it=listToSearchInto.iterator();
        while(it.hasNext()) {
            String itname = (String)it.next();
            Path r = Path.parse(itname);

            // fix to able to perform comparison: both paths are made relative
            Path left = withParentOfPathToSearch && !r.isRelative() 
                                 ? Path.SELF.add(r) 
                                 : r;
            // With withParentOfPathToSearch set, absolute paths on both sides are prefixed with
            // the self step so both are compared in the same form; relative ones stay unchanged,
            // and with the flag off both sides are compared as parsed.
            Path right;
            if(!withParentOfPathToSearch || pathToSearch.isRelative()) {
                right = pathToSearch;
            } else {
                right = Path.SELF.add(pathToSearch);
            }
            
            // Only the left side changes per entry; the first equal pair ends the scan with true.
            if(left.equals(right))
            {
                return true;
            }
        }
        return false;
    }
}
