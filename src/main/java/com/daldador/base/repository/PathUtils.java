/*
 * Static helpers for module paths and schema paths. The path constants and a five-entry strings
 * table are produced once in the static initializer through decodeChars and decodeString. A shared
 * Perl5Util does the regex substitution in getNormalizedPath. getRelativePathBetweenSchemas and
 * getRelativePathBetweenNode only extract module paths or schema Paths and delegate to the two
 * relative-path calculators. toPathWithoutIndex rebuilds a Path from index-free steps.
 */
package com.daldador.base.repository;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.org.apache.oro.text.perl.Perl5Util;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.util.Locale;
import java.util.StringTokenizer;

public final class PathUtils {
   /**
    * Path constants fixed in the static initializer. Because the class is final, the protected
    * ones are reachable only from this package.
    */
   public static final String MODULE_INTERNAL_PATH;
   protected static final String internalResourcePath;
   public static final String RESOURCE_EXTERNAL_PATH;
   protected static final String internalDataPath;
   public static final String MODULE_DESCRIPTION_FILE_PATH;
   public static final String MODULE_PROPERTIES_PATH;
   protected static final Perl5Util perlUtil;
   protected static final String resourceDataPath;
   private static final String[] strings;

   /**
    * Trims the path and turns backslashes into forward slashes before the strings[0] substitution
    * runs, so both separator styles normalize alike.
    */
   public static String getNormalizedPath(String _aPath) {
      _aPath = _aPath.trim().replace('\\', '/');
      String _aResult = perlUtil.substitute(strings[0], _aPath);
      if (_aResult.startsWith("")) {
         _aResult = _aResult.substring(1);
      }

      return _aResult;
   }

   /**
    * A null locale maps to the fixed folder name in strings[1]; any other locale uses its toString
    * form, for example Locale.FRANCE gives fr_FR.
    */
   public static String getLocaleFolderName(Locale _aLocale) {
      try {
         return _aLocale == null ? strings[1] : _aLocale.toString();
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   /**
    * Both schemas must carry a SchemaInModuleName; the cast fails for any other kind of schema
    * name.
    */
   public static String getRelativePathBetweenSchemas(Schema _aFromSchema, Schema _aToSchema) {
      SchemaInModuleName _aFromSchemaName = (SchemaInModuleName)_aFromSchema.getSchemaName();
      SchemaInModuleName _aToSchemaName = (SchemaInModuleName)_aToSchema.getSchemaName();
      return getRelativePathBetweenTwoPathsInModule(_aFromSchema.getModule(), _aFromSchemaName.getPathInModule(), _aToSchema.getModule(), _aToSchemaName.getPathInModule());
   }

   /**
    * Prefixes each path with its module's string name so that paths from different modules are
    * compared within one tree. When the two prefixes cut at lastIndexOf are equal, only what
    * follows that point in the target is returned. Otherwise the result is made of strings[2]
    * repeats followed by the full target path.
    */
   public static String getRelativePathBetweenTwoPathsInModule(Module _aFromSchemaModule, String _aFromSchemaPath, Module _aToSchemaModule, String _aToSchemaPath) {
      boolean alternateFlag = ModuleName.alternateFlag;
      String _aCompleteFromPath = _aFromSchemaModule.getModuleName().getStringName() + _aFromSchemaPath;
      String _aCompleteToPath = _aToSchemaModule.getModuleName().getStringName() + _aToSchemaPath;
      String _aFromSchemaDir = _aCompleteFromPath.substring(0, _aCompleteFromPath.lastIndexOf(""));
      String _aToSchemaDir = _aCompleteToPath.substring(0, _aCompleteToPath.lastIndexOf(""));

      try {
         if (_aFromSchemaDir.equals(_aToSchemaDir)) {
            return _aCompleteToPath.substring(_aCompleteToPath.lastIndexOf("") + 1);
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      StringTokenizer _aStringTokenizer = new StringTokenizer(_aCompleteFromPath, "");
      int _anNbFolder = _aStringTokenizer.countTokens();
      String _aResultPath = "";

      // Appends n-1 copies of strings[2] for n tokens. For example, 3 tokens give two copies
      // before the complete target path is appended.
      for(int i = 1; i < _anNbFolder; ++i) {
         _aResultPath = _aResultPath + strings[2];
         if (alternateFlag) {
            break;
         }
      }

      _aResultPath = _aResultPath + _aCompleteToPath;
      return _aResultPath;
   }

   public static Path getRelativePathBetweenNode(TNode _aNode, TNode _aRelativeNode) {
      Path _aNodePath = _aNode.getPathInSchema();
      Path _aRelativeNodePath = _aRelativeNode.getPathInSchema();
      return getRelativePathBetweenPathInSchema(_aNodePath, _aRelativeNodePath);
   }

   /**
    * Both paths must be absolute. Equal paths give Path.SELF, and a new path that extends the old
    * one gives SELF plus the extra steps. Otherwise the longest run of equal leading steps is
    * found, one PARENT is added per old step beyond that run, and the new path's remaining steps
    * follow.
    */
   public static Path getRelativePathBetweenPathInSchema(Path _aOldPath, Path _aNewPath) {
      boolean alternateFlag = ModuleName.alternateFlag;

      if (_aOldPath.isRelative() || _aNewPath.isRelative()) {
         throw new IllegalArgumentException(strings[3]);
      }

      try {
         if (_aOldPath.equals(_aNewPath)) {
            return Path.SELF;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      int _anOldPathSize = _aOldPath.getSize();
      int _aNewPathSize = _aNewPath.getSize();

      try {
         if (_aNewPath.startsWith(_aOldPath)) {
            Path _aTemp = Path.SELF;
            return _aTemp.add(_aNewPath.getSubPath(_anOldPathSize));
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // _aLastCommonPath accumulates the shared leading steps starting from ROOT, while
      // _aCommonPath starts at SELF and becomes the result.
      Path _aCommonPath = Path.SELF;
      Path _aLastCommonPath = Path.ROOT;
      boolean _hasCommonPath = false;

      for(int i = 0; i < _anOldPathSize && i < _aNewPathSize; ++i) {
         Step _aOldPathStep = _aOldPath.getStep(i);
         Step _aNewSchemaPathStep = _aNewPath.getStep(i);
         if (!_aOldPathStep.equals(_aNewSchemaPathStep)) {
            break;
         }

         _aLastCommonPath = _aLastCommonPath.add(_aOldPathStep);
         _hasCommonPath = true;
         if (alternateFlag) {
            break;
         }
      }

      // Paths that do not share even their first step are rejected with strings[4].
      if (!_hasCommonPath) {
         throw new IllegalArgumentException(strings[4]);
      }

      // Counts the old-path steps below the common run, each of which needs one PARENT. For
      // example, old /a/b/c against new /a/d has a common run of size 1, giving 2 PARENT steps and
      // then d.
      int _aNbParent = _anOldPathSize - _aLastCommonPath.getSize();

      for(int ix = 0; ix < _aNbParent; ++ix) {
         _aCommonPath = Path.PARENT.add(_aCommonPath);
         if (alternateFlag) {
            break;
         }
      }

      // The common run's size is the index of the first step that differs. Steps are appended only
      // if the new path extends past the common run.
      int _anIndex = _aLastCommonPath.getSize();
      if (_anIndex < _aNewPathSize) {
         _aCommonPath = _aCommonPath.add(_aNewPath.getSubPath(_anIndex));
      }

      return _aCommonPath;
   }

   /**
    * Null passes through as null, and a path with no indexed steps is returned unchanged.
    * Otherwise each step is replaced by an index-free one: indexed steps via toStepWithoutIndex,
    * the others by parsing their formatted text again.
    */
   public static Path toPathWithoutIndex(Path _aSchemaNodePath) {
      boolean alternateFlag = ModuleName.alternateFlag;

      try {
         if (_aSchemaNodePath == null) {
            return null;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      try {
         if (!_aSchemaNodePath.isIndexed()) {
            return _aSchemaNodePath;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // The replacement array has the same length as the original, so step positions are preserved
      // one for one.
      Step[] _aSteps = _aSchemaNodePath.getSteps();
      Step[] _anArrayOfNonIndexedStep = new Step[_aSteps.length];

      for(int i = 0; i < _aSteps.length; ++i) {
         Step _aCurrentStep = _aSteps[i];

         try {
            if (_aCurrentStep.isIndexed()) {
               _anArrayOfNonIndexedStep[i] = _aCurrentStep.toStepWithoutIndex();
               if (!alternateFlag) {
                  continue;
               }
            }

            _anArrayOfNonIndexedStep[i] = Step.parse(_aCurrentStep.format());
         } catch (IllegalArgumentException e) {
            throw e;
         }

         if (alternateFlag) {
            break;
         }
      }

      // Rebuilds the result from ROOT: the first step is added to ROOT and the rest are appended
      // in their original order.
      Path _aResultPath = Path.ROOT.add(_anArrayOfNonIndexedStep[0]);

      for(int i = 1; i < _anArrayOfNonIndexedStep.length; ++i) {
         _aResultPath = _aResultPath.add(_anArrayOfNonIndexedStep[i]);
         if (alternateFlag) {
            break;
         }
      }

      return _aResultPath;
   }

   static {
      // Entries 0 to 4 of the table feed getNormalizedPath, getLocaleFolderName,
      // getRelativePathBetweenTwoPathsInModule and the two exceptions of
      // getRelativePathBetweenPathInSchema. The static final constants and perlUtil are all set
      // here, once.
      String[] values = new String[5];
      RESOURCE_EXTERNAL_PATH = decodeString(decodeChars(""));
      MODULE_INTERNAL_PATH = decodeString(decodeChars(""));
      internalResourcePath = decodeString(decodeChars(""));
      MODULE_PROPERTIES_PATH = decodeString(decodeChars(""));
      MODULE_DESCRIPTION_FILE_PATH = decodeString(decodeChars(""));
      internalDataPath = decodeString(decodeChars(""));
      resourceDataPath = decodeString(decodeChars(""));
      values[0] = decodeString(decodeChars(""));
      values[1] = decodeString(decodeChars(""));
      values[2] = decodeString(decodeChars(""));
      values[3] = decodeString(decodeChars(""));
      values[4] = decodeString(decodeChars(""));
      strings = values;
      perlUtil = new Perl5Util();
   }

   private static char[] decodeChars(String _strDecode) {
      char[] _charDecode = _strDecode.toCharArray();
      if (_charDecode.length < 2) {
         _charDecode[0] = (char)(_charDecode[0] ^ 30);
      }

      return _charDecode;
   }

   /**
    * Rewrites the array in place, XOR-ing each char with one of five keys chosen by its index
    * modulo 5, and interns the result.
    */
   private static String decodeString(char[] _charDecode) {
      char[] _aResult = _charDecode;
      int _anI = _charDecode.length;

      for(int i = 0; _anI > i; ++i) {
         char current = _aResult[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 109;
            break;
         case 1:
            key = 85;
            break;
         case 2:
            key = 62;
            break;
         case 3:
            key = 64;
            break;
         default:
            key = 30;
         }

         _aResult[i] = (char)(current ^ key);
      }

      return (new String(_aResult)).intern();
   }
}
