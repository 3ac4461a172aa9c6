/*
 * Exposes the protected registerServletModule outside this package and returns the loaded module.
 */
package com.daldador.base.repository;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;

public final class ModulesRegisterBridge {
   public static Module registerWebApp(Servlet servlet, ServletConfig config) {
      return ModulesRegister.registerServletModule(servlet, config);
   }
}
