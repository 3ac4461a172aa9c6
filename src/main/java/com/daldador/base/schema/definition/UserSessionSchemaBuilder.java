/*
 * Builds the user session schema. After binding the compiler and setting default namespaces, it
 * includes the core model schema and imports the OSD schema. It then defines the session type and
 * each of its nested part types, and finally the session's other types.
 */
package com.daldador.base.schema.definition;

import com.daldador.boot.VM;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSession_FSM;
import com.daldador.core.session.UserSession_endUser;
import com.daldador.core.session.UserSession_endUser_networkSettings;
import com.daldador.core.session.UserSession_endUser_technicalSettings;
import com.daldador.core.session.UserSession_generalInformation;
import com.daldador.core.session.UserSession_interfaceConfiguration;
import com.daldador.core.session.UserSession_localParamTree;
import com.daldador.core.session.UserSession_requestInfo;
import com.daldador.core.session.UserSession_sessionInfo;

final class UserSessionSchemaBuilder implements SchemaBuilder
{
  public void buildSchema(final Schema schema,
                          final SchemaCompiler compiler)
  {
    // The compiler is bound and namespaces are defined before any include, import or type
    // definition adds to this schema.
    schema.bindCompiler(compiler);
    schema.defineDefaultNamespaces();
    schema.addInclude(VM.schemaHome.getCoreModelSchema());
    schema.addImport(new SchemaImport(VM.schemaHome.getOSDSchema()));

    UserSession.osdDefineType(schema);
    UserSession_endUser.osdDefineType(schema);
    UserSession_endUser_technicalSettings.osdDefineType(schema);
    UserSession_endUser_networkSettings.osdDefineType(schema);
    UserSession_FSM.osdDefineType(schema);
    UserSession_generalInformation.osdDefineType(schema);
    UserSession_localParamTree.osdDefineType(schema);
    UserSession_requestInfo.osdDefineType(schema);
    UserSession_sessionInfo.osdDefineType(schema);
    UserSession_interfaceConfiguration.osdDefineType(schema);

    // Called last, after each nested part type above has been defined on the schema.
    UserSession.osdDefineOtherTypes(schema);
  }
}
