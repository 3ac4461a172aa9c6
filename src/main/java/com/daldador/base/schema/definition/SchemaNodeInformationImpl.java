/*
 * Mutable holder for a single information string; the value stays null until setInformation is
 * called.
 */
package com.daldador.base.schema.definition;

import com.valbenia.schema.info.SchemaNodeInformation;

public class SchemaNodeInformationImpl implements SchemaNodeInformation
{
   private String information;

   public String getInformation()
   {
      return this.information;
   }

   public void setInformation(String information)
   {
      this.information = information;
   }
}
