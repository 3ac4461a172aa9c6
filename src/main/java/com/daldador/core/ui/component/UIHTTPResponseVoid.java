/*
 * Answers an HTTP request with status 200 and an AjaxResponseDocumentBuilder document whose own
 * status is set to 10, written to the response writer; an IOException is rethrown wrapped in a
 * RuntimeException.
 */
package com.daldador.core.ui.component;

import com.daldador.core.ui.component.ajax.AjaxResponseDocumentBuilder;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UIHTTPResponseVoid {
   public void execute(HttpServletRequest request, HttpServletResponse response) {
      AjaxResponseDocumentBuilder builder = new AjaxResponseDocumentBuilder();

      try {
         response.setStatus(200);
         builder.setStatus(10);
         PrintWriter pw = response.getWriter();
         pw.write(builder.getDocumentAsString());
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }
}
