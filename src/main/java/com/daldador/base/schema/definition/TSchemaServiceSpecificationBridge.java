/*
 * Static factories that wrap a new ComplexType named by typeName in a service specification. The
 * button label becomes the type's label and the title becomes its description. Both factories set
 * the activation path pattern and the permission spec. One factory points the service at a
 * resource path; the other sets no resource path and binds the service to a built-in state-machine
 * event instead.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;

public final class TSchemaServiceSpecificationBridge {

    public static TSchemaServiceSpecification createNewServiceInstance(String typeName, UserMessage buttonLabel, UserMessage title, String pathToServiceResource, String activationRegExp, JavaBeanSpecification permissionSpec) {
        Type type = new ComplexType(TypeName.forName(typeName));
        type.setLabel(buttonLabel);
        type.setDescription(title);
        TSchemaServiceSpecification service = new TSchemaServiceSpecification(type);
        service.setActivatedForPaths(activationRegExp);
        service.setResourcePath(pathToServiceResource);
        service.setServicePermissionsSpec(permissionSpec);
        return service;
    }

    /**
     * Unlike createNewServiceInstance, this sets no resource path and stores the event name.
     */
    public static TSchemaServiceSpecification createNewBuiltInFSMServiceInstance(String typeName, UserMessage buttonLabel, UserMessage title, EventName eventName, String activationRegExp, JavaBeanSpecification permissionSpec) {
        Type type = new ComplexType(TypeName.forName(typeName));
        type.setLabel(buttonLabel);
        type.setDescription(title);
        TSchemaServiceSpecification service = new TSchemaServiceSpecification(type);
        service.setActivatedForPaths(activationRegExp);
        service.setServicePermissionsSpec(permissionSpec);
        service.setFSMEventName(eventName);
        return service;
    }

}
