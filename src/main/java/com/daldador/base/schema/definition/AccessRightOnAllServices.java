/*
 * Holds the list of per-service access rights and defines its schema type. osdDefineType
 * configures the given TypeFacade as one mandatory complex node whose instances are
 * AccessRightOnAllServices. It then adds a repeatable child under _serviceAccessKey and hands that
 * child, with the same enumeration, to AccessRightOnService.osdDefineType.
 * cloneAccessRightOnAllServices returns a copy whose list holds clones of every entry. The keys
 * and the value-access spec string are built once at class load by a private character XOR helper.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccessRightOnAllServices implements Cloneable {


    /**
     * Raw list, but cloneAccessRightOnAllServices casts each element to AccessRightOnService, so
     * any other element type makes cloning throw ClassCastException.
     */
    private List serviceAccess = new ArrayList();

    /**
     * Names the repeatable child node declared in osdDefineType; _serviceAccessPath is that
     * child's path relative to this node.
     */
    public static final AspectKey _serviceAccessKey = AspectKey.forName(decodeXorString(toXorChars("")));
    public static final Path _serviceAccessPath = _serviceAccessKey.toSelfPath();
    private static final String valueAccessSpec = decodeXorString(toXorChars(""));

    public static void osdDefineType(TypeFacade complex, String uiBean, ConstraintEnumeration listEnum)
    {

        complex.setUIBean(uiBean);
        complex.setValueAccessSpecString(valueAccessSpec);

        // The container itself occurs exactly once, while its child list below may hold zero or
        // any number of entries.
        complex.setMinOccurs(1);
        complex.setMaxOccurs(1);
        complex.setCheckNullInput(true);
        complex.setClassToInstantiate(AccessRightOnAllServices.class);
        complex.setLabel(CoreSchemasMessages.get_AccessRightOnAllServices_ListServices_Rights_On_Services_Label());
        // The default value is a fresh instance with an empty service list.
        complex.setDefaultValue(new AccessRightOnAllServices());

        complex.createComplexSubType( _serviceAccessKey);
        // The child is created first and then its facade is fetched by the same key; that facade
        // is what AccessRightOnService configures.
        TypeFacade listService = complex.createComplexSubTypeFacade(_serviceAccessKey);
        listService.setMinOccurs(0);
        listService.setMaxOccursAsUnbounded();

        AccessRightOnService.osdDefineType(listService, listEnum);

    }

    /**
     * @return the serviceAccess
     */
    public List getServiceAccess()
    {
        return serviceAccess;
    }

    /**
     * @param serviceAccess the serviceAccess to set
     */
    public void setServiceAccess(List serviceAccess)
    {
        // Stores the caller's list reference as is, so later changes the caller makes to that list
        // show up here.
        this.serviceAccess = serviceAccess;
    }

    public AccessRightOnAllServices cloneAccessRightOnAllServices()
    {
        try
        {
            // Object.clone gives a shallow copy that still shares serviceAccess, so the next line
            // gives the copy its own list before filling it.
            AccessRightOnAllServices copy = (AccessRightOnAllServices) clone();
            copy.serviceAccess = new ArrayList(serviceAccess.size());
            Iterator iter = serviceAccess.iterator();
            while (iter.hasNext())
            {
                AccessRightOnService service = (AccessRightOnService) iter.next();
                // Each entry is cloned, so the copy holds its own entry objects rather than the
                // original's.
                AccessRightOnService serviceclone = service.cloneAccessRightOnService();
                copy.serviceAccess.add(serviceclone);
            }
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so Object.clone does not raise this; it is wrapped
            // as an unchecked exception.
            throw new ShouldNotBeThrownException(e);
        }
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars [ 0 ] ^= 0x29;
        }

        return chars;
    }

    /**
     * XORs each character in place with a key that decodeXorChars picks from its index, then
     * interns the result so equal keys share one String instance.
     */
    private static String decodeXorString(char[] chars) {

        for (int i=0, j=chars.length ; i < j ; i++) {

            chars[i] ^= decodeXorChars(i);
        }

        return new String(chars).intern();
    }

    private static int decodeXorChars(int i) {

        // Keys repeat with period five: index 7 gives 7 % 5 = 2 and key 0x73, while index 4 or 9
        // falls to the default 0x29.
        switch (i % 5) {

            case 0: return 0x1a;
            case 1: return 0x5e;
            case 2: return 0x73;
            case 3: return 0x5b;

            default: return 0x29;
        }
    }

}
