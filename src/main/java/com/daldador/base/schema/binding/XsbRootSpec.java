/*
 * Immutable root path with an optional prefix and a relative-to-root flag, used to match schema
 * paths against generated constant types.
 */
package com.daldador.base.schema.binding;

import com.valbenia.schema.Path;

public class XsbRootSpec {
   private final Path rootPath;
   private final String prefix;
   private final boolean relativeToRoot;
   public static int flowState;

   /**
    * Shorthand for no prefix and relativeToRoot false.
    */
   public XsbRootSpec(Path rootPath) {
      this(rootPath, (String)null, false);
   }

   public XsbRootSpec(Path rootPath, String prefix, boolean relativeToRoot) {
      this.rootPath = rootPath;
      this.prefix = prefix;
      this.relativeToRoot = relativeToRoot;
   }

   public String getPrefix() {
      return this.prefix;
   }

   public Path getRootPath() {
      return this.rootPath;
   }

   public boolean isRelativeToRoot() {
      return this.relativeToRoot;
   }
}
