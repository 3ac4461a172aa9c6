/*
 * Builds the resolved form of a service declaration that extends another one. The extension's own
 * key and declaration are fixed at construction. getJBSServiceDeclarationWithExtension later looks
 * up the parent through the repository, creates a new declaration from this extension, and copies
 * the parent's properties into it. A missing parent key, an unknown parent, a parent in error and
 * property names the extension already declares are not thrown. Each is added as an error to the
 * returned declaration and logged to the kernel log.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.Repository;

import java.util.List;

public class JBSServiceDeclarationExtension extends JBSServiceDeclaration
{
    /**
     * Key of the parent service being extended. It may be null, in which case resolution reports a
     * parent-not-found error.
     */
    private final JBSServiceDeclarationKey extendedKey;

    public JBSServiceDeclarationExtension(
            JBSServiceDeclarationKey key, 
            JBSDeclaration jbsDeclaration, 
            JBSServiceDeclarationKey extendedKey)
    {
        super(key, jbsDeclaration, false, false);
        this.extendedKey = extendedKey;
    }

    public JBSServiceDeclarationKey getServiceExtendsDeclarationKey()
    {
        return extendedKey;
    }

    /**
     * Never returns null: every path returns a newly built declaration, and callers must check its
     * errors to see whether resolution succeeded.
     */
    public JBSServiceDeclaration getJBSServiceDeclarationWithExtension(Repository repo)
    {
        int breakFlag = JBSJavaBeanSpec.breakFlag;
        // With no parent key there is nothing to format, so the parent-not-found error and the log
        // line use fixed texts plus this extension's own key.
        if (extendedKey == null)
        {
            final JBSServiceDeclaration declaration = newDeclarationFrom((JBSServiceDeclaration) null);
            declaration.addError(CompilationMessages.get_Workflow_Service_Extension_ParentNotFound(Severity.ERROR, strings[2]));
            VM.log.kernelError(strings[6] + this.getServiceDeclarationKey().format());
            return declaration;
        }
        
        final JBSServiceDeclaration parentJbsServiceDeclaration = JBSHelper.lookUpServiceDeclarationInAllModules(extendedKey, repo);
        // A null lookup result means the parent is unknown. The declaration is then built without
        // a parent, so it gets the single-argument constructor's defaults rather than inherited
        // flags.
        if (parentJbsServiceDeclaration == null)
        {
            final JBSServiceDeclaration declaration = newDeclarationFrom((JBSServiceDeclaration) null);
            declaration.addError(CompilationMessages.get_Workflow_Service_Extension_ParentNotFound(Severity.ERROR, extendedKey.format()));
            VM.log.kernelError(strings[8] + 
                    this.extendedKey.format() + strings[1] + this.getServiceDeclarationKey().format());
            return declaration;
        }

        // From here the result takes the workflow and perspective flags of the parent.
        final JBSServiceDeclaration declaration = newDeclarationFrom(parentJbsServiceDeclaration);
        
        // A parent that already has errors is not merged. The result carries only a
        // parent-in-error error and no inherited properties.
        if (parentJbsServiceDeclaration.hasErrors())
        {
            declaration.addError(CompilationMessages.get_Workflow_Service_Extension_ParentInError(Severity.ERROR, extendedKey.format()));
            VM.log.kernelError(strings[5] + extendedKey.format() + strings[0]);
            return declaration;
        }
        
        final JBSDeclaration jbsDecl = declaration.getDeclaration();
       
        // currentIndex advances only for copied properties, so inherited ones keep the parent's
        // order at the head of the list. For example, parent properties a, b, c, with b already
        // declared by the extension, are inserted at positions 0 and 1 as a, c, ahead of the
        // entries already in the list.
        int currentIndex = 0;
        for (JBSPropertyDeclaration propertyDeclaration : (List<JBSPropertyDeclaration>) parentJbsServiceDeclaration.getDeclaration().getListBeanPropertyDeclaration())
        {
            String propertyName = propertyDeclaration.getName();
            
            // A parent property whose name the extension already declares is reported as a
            // duplicate and, when breakFlag is zero, skipped. The extension's own definition is
            // then the one kept.
            if (containsPropertyName(propertyName))
            {
                declaration.addError(CompilationMessages.get_Workflow_Service_Extension_ParameterDuplicate(Severity.ERROR, propertyName, this.extendedKey.format()));
                VM.log.kernelError(strings[4] + propertyName + strings[7] + this.extendedKey.format() + strings[3] + this.getServiceDeclarationKey().format());
                if (breakFlag == 0)
                    continue; 
            }
                    
            // Each inherited entry is a new JBSPropertyDeclaration built from the parent's entry
            // and added to the result's list, not to the parent's list.
            jbsDecl.getListBeanPropertyDeclaration().add(currentIndex, new JBSPropertyDeclaration(propertyDeclaration));
            currentIndex++;
            if (breakFlag != 0) {return declaration;}
        }
        
        return declaration;        
    }

    /**
     * Compares against the extension's own declared properties by exact, case-sensitive name. A
     * null or empty name never counts as a duplicate, so such parent properties are copied.
     */
    private boolean containsPropertyName(String propertyName)
    {
        int breakFlag = JBSJavaBeanSpec.breakFlag;
        if (StringUtils.isEmpty(propertyName))
            return false;

        for (JBSPropertyDeclaration jbsPropertyDeclaration : (List<JBSPropertyDeclaration>) this.getDeclaration().getListBeanPropertyDeclaration())
            if (jbsPropertyDeclaration.getName().equals(propertyName))
                return true;
            else
                if (breakFlag != 0)
                    break;

        return false;
    }

    /**
     * With a parent, its workflow and perspective flags are taken over; without one, the
     * single-argument constructor applies. The error list is cleared so the result holds only
     * errors added by the caller afterwards.
     */
    private JBSServiceDeclaration newDeclarationFrom(JBSServiceDeclaration declarationForWF)
    {
        JBSServiceDeclaration declaration =
            declarationForWF == null ? 
                      new JBSServiceDeclaration(this)
                    : new JBSServiceDeclaration(this, 
                                                declarationForWF.isForWorkflow(), 
                                                declarationForWF.isForPerspective());
        declaration.getErrors().clear();
        return declaration;
    }
    
    private static char[] stringToXorChars(String secret)
    {
        char[] chars = secret.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 116);
        return chars;
    }

    private static String xorDecodeString(char[] chars)
    {
        char[] result = chars;
        int len=chars.length;
        for (int i = 0; i < len; i++)
        {
            result[i] = (char) (result[i] ^ switch (i % 5)
            {
                case 0 ->             42;
                case 1 ->             82;
                case 2 ->             5;
                case 3 ->             8;
                default ->             116;
            });
        }
        return new String(result).intern();
    }
    static
    {
        strings = new String[]{xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars("")),
                               xorDecodeString(stringToXorChars(""))};
    }

    private static final String[] strings;
}
