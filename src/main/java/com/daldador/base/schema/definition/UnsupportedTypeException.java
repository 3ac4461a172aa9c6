/*
 * Exception carrying a type name that cannot be handled. The name's toString becomes the message,
 * and the name itself stays available through getTypeName.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.EbxDeclaredException;

public class UnsupportedTypeException extends EbxDeclaredException {
   private final TypeName typeName;

   public UnsupportedTypeException(TypeName _typeName) {
      super(_typeName.toString());
      this.typeName = _typeName;
   }

   public TypeName getTypeName() {
      return this.typeName;
   }
}
