/*
 * Holds an Ajax component declared by a schema type and turns its JavaBean specification into a
 * live UIAjaxComponent. Constructing it marks the type as an Ajax definition. bindSchema must be
 * called before getName, getServiceKey, getModule or reportCompilationError, because they read the
 * schema. setJavaBeanSpecification must be called before getAjaxComponent. Failures to build or
 * cast the bean are logged and returned as a UIAjaxBeanErrorMessage component rather than thrown.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanCompiler;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.Module;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIAjaxBeanErrorMessage;
import com.valbenia.ui.UIAjaxComponent;

public final class TSchemaAjaxSpecification {

    private final Type typeDefinition;

    /**
     * Null until setJavaBeanSpecification is called; getAjaxComponent dereferences it directly.
     */
    private JavaBeanSpecification spec;

    /**
     * Null until bindSchema runs; every name and module lookup reads it.
     */
    private Schema schema;

    private static final String[] messages = {
        /* 0 */decodeString(prepareChars("")),
        /* 1 */decodeString(prepareChars("")),
        /* 2 */decodeString(prepareChars("")),
        /* 3 */decodeString(prepareChars("")),
        /* 4 */decodeString(prepareChars("")),
        /* 5 */decodeString(prepareChars("")) };

    public TSchemaAjaxSpecification(Type typeDefinition) {
        this.typeDefinition = typeDefinition;
        typeDefinition.markAsAjaxDefinition();
        // schema and spec will be initialized later
    }

    protected void bindSchema(SchemaCompiler compiler) {
        this.schema = compiler.getSchema();
    }

    /**
     * Builds a fresh bean from the spec's text form on every call. A null bean logs the compiler's
     * validation result and returns an error component. A bean of the wrong class returns an error
     * naming the actual class and the expected class.
     */
    public final UIAjaxComponent getAjaxComponent() {
        // Apply the JavaBean spec
        JavaBeanCompiler javaBeanCompiler = new JavaBeanCompiler(this.spec.toString());
        Object object = this.spec.createBeanAndInitializeIt(javaBeanCompiler);
        if (object == null) {
            // Internal error
            VM.log.logValidationResult(messages[0], javaBeanCompiler, true);
            
            return new UIAjaxBeanErrorMessage(UserMessage.createError(messages[3]));
        }
        
        // Try to cast the object into an Ajax Component
        try {
            UIAjaxComponent ajaxComponent = (UIAjaxComponent) object;
            return ajaxComponent;
        } catch (ClassCastException e) {
            String message = messages[1] + object.getClass().getName() + messages[2] + UIAjaxComponent.class.getName() + ""; 
            VM.log.kernelError(message);
            return new UIAjaxBeanErrorMessage(UserMessage.createError(message));
        }
    }

    protected void reportCompilationError(String title, SchemaCompiler compiler) {
        // The error text joins the prefixed type name with the given title.
        compiler.addSpecificCompilationError(messages[5] + this.schema.getTypeNameWithPrefix(this.typeDefinition.getTypeName()) + messages[4] + title);
    }

    public void setJavaBeanSpecification(JavaBeanSpecification javaBeanSpecification) {
        this.spec = javaBeanSpecification;
    }

    public JavaBeanSpecification getSpec() {
        return this.spec;
    }

    public ServiceKey getServiceKey() {
        // The key is derived from the prefixed type name, so it changes whenever the schema prefix
        // or the type name changes.
        return ServiceKey.forName(getName());
    }

    public String getName() {
        return this.schema.getTypeNameWithPrefix(this.typeDefinition.getTypeName());
    }

    public Module getModule() {
        return this.schema.getModule();
    }

    public Type getTypeDefinition() {
        return this.typeDefinition;
    }
    
private static char[] prepareChars(String value) {
char[] result = value.toCharArray();
if (result.length < 2) result[0] ^= 0x2f;
return result;
}
private static String decodeString(char[] chars) {
for (int i = 0, l = chars.length; i < l; i++)
chars[i] = (char) (chars[i] ^ ((i%5) == 0 ? 0x24 /*'$'*/ :
((i%5) == 1 ? 0x29 /*')'*/ :
((i%5) == 2 ? 0x08 :
((i%5) == 3 ? 0x6a /*'j'*/ :
0x2f /*'/'*/)))));
return new String(chars).intern();
}


}
