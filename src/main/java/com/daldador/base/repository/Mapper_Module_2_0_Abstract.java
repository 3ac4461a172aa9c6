/*
 * Reads a module definition held as a JDOM element tree (rootElement, in namespace) and turns it
 * into the module's name, description, version, resource packages, localization, dependencies,
 * service specifications and bean, Ajax-component and service declarations. Each protected getter
 * looks up its own top-level child by a key from stringTable, walks that child's children, and
 * throws ModuleDefinitionException on missing names, duplicates, or elements not allowed for core,
 * add-on or non-root modules. Service specifications and the declarations share the private
 * helpers readDeclaration and readDocumentation. For the root module, documentation text comes
 * from the built-in bundle through setBuiltInDocumentation rather than from inline elements. Each
 * loop checks Module.singleIterationMode and, when it is set, ends after one pass and skips its
 * usual name filter.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.XMLQuasiResourceBundle;
import com.daldador.base.repository.module.ModuleServiceActivation;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.TModuleServiceSpecification;
import com.daldador.base.schema.definition.TServiceConfirmation;
import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.DataConversionException;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.Localization;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.extensions.JBSAjaxComponentDeclaration;
import com.valbenia.schema.extensions.JBSAjaxComponentDeclarations;
import com.valbenia.schema.extensions.JBSBeanDeclaration;
import com.valbenia.schema.extensions.JBSBeanDeclarations;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.schema.extensions.JBSDeclaration;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclarationExtension;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.schema.extensions.JBSServiceDeclarations;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public abstract class Mapper_Module_2_0_Abstract extends Mapper_Module {
   /**
    * Names the bundle that setBuiltInDocumentation both loads as an XMLQuasiResourceBundle and
    * puts into every UserMessageRefXML it creates, so the messages format later against the same
    * bundle that was probed.
    */
   public static final String BUNDLE_BUILT_IN = decodeXorChars(toXorChars(""));
   /**
    * Lazily filled class caches for mapWizardClassName: each slot is set on its first use through
    * loadClassByName and then reused, so every wizard class is resolved at most once per slot
    * unless two threads fill it at the same time.
    */
   static Class cachedClass1;
   static Class cachedClass2;
   static Class cachedClass3;
   static Class cachedClass4;
   static Class cachedClass5;
   static Class cachedClass6;
   static Class cachedClass7;
   static Class cachedClass8;
   /**
    * Element names, attribute names and message fragments are read from this array by fixed index,
    * so every index used below must stay where it is; the same key is sometimes shared by several
    * lookups.
    */
   private static String[] stringTable;

   static {
      // Fills the table once during class initialization, before any instance method can read it;
      // the array is only published into stringTable after all 126 slots are set.
      String[] strings = new String[126];
      strings[0] = decodeXorChars(toXorChars(""));
      strings[1] = decodeXorChars(toXorChars(""));
      strings[2] = decodeXorChars(toXorChars(""));
      strings[3] = decodeXorChars(toXorChars(""));
      strings[4] = decodeXorChars(toXorChars(""));
      strings[5] = decodeXorChars(toXorChars(""));
      strings[6] = decodeXorChars(toXorChars(""));
      strings[7] = decodeXorChars(toXorChars(""));
      strings[8] = decodeXorChars(toXorChars(""));
      strings[9] = decodeXorChars(toXorChars(""));
      strings[10] = decodeXorChars(toXorChars(""));
      strings[11] = decodeXorChars(toXorChars(""));
      strings[12] = decodeXorChars(toXorChars(""));
      strings[13] = decodeXorChars(toXorChars(""));
      strings[14] = decodeXorChars(toXorChars(""));
      strings[15] = decodeXorChars(toXorChars(""));
      strings[16] = decodeXorChars(toXorChars(""));
      strings[17] = decodeXorChars(toXorChars(""));
      strings[18] = decodeXorChars(toXorChars(""));
      strings[19] = decodeXorChars(toXorChars(""));
      strings[20] = decodeXorChars(toXorChars(""));
      strings[21] = decodeXorChars(toXorChars(""));
      strings[22] = decodeXorChars(toXorChars(""));
      strings[23] = decodeXorChars(toXorChars(""));
      strings[24] = decodeXorChars(toXorChars(""));
      strings[25] = decodeXorChars(toXorChars(""));
      strings[26] = decodeXorChars(toXorChars(""));
      strings[27] = decodeXorChars(toXorChars(""));
      strings[28] = decodeXorChars(toXorChars(""));
      strings[29] = decodeXorChars(toXorChars(""));
      strings[30] = decodeXorChars(toXorChars(""));
      strings[31] = decodeXorChars(toXorChars(""));
      strings[32] = decodeXorChars(toXorChars(""));
      strings[33] = decodeXorChars(toXorChars(""));
      strings[34] = decodeXorChars(toXorChars(""));
      strings[35] = decodeXorChars(toXorChars(""));
      strings[36] = decodeXorChars(toXorChars(""));
      strings[37] = decodeXorChars(toXorChars(""));
      strings[38] = decodeXorChars(toXorChars(""));
      strings[39] = decodeXorChars(toXorChars(""));
      strings[40] = decodeXorChars(toXorChars(""));
      strings[41] = decodeXorChars(toXorChars(""));
      strings[42] = decodeXorChars(toXorChars(""));
      strings[43] = decodeXorChars(toXorChars(""));
      strings[44] = decodeXorChars(toXorChars(""));
      strings[45] = decodeXorChars(toXorChars(""));
      strings[46] = decodeXorChars(toXorChars(""));
      strings[47] = decodeXorChars(toXorChars(""));
      strings[48] = decodeXorChars(toXorChars(""));
      strings[49] = decodeXorChars(toXorChars(""));
      strings[50] = decodeXorChars(toXorChars(""));
      strings[51] = decodeXorChars(toXorChars(""));
      strings[52] = decodeXorChars(toXorChars(""));
      strings[53] = decodeXorChars(toXorChars(""));
      strings[54] = decodeXorChars(toXorChars(""));
      strings[55] = decodeXorChars(toXorChars(""));
      strings[56] = decodeXorChars(toXorChars(""));
      strings[57] = decodeXorChars(toXorChars(""));
      strings[58] = decodeXorChars(toXorChars(""));
      strings[59] = decodeXorChars(toXorChars(""));
      strings[60] = decodeXorChars(toXorChars(""));
      strings[61] = decodeXorChars(toXorChars(""));
      strings[62] = decodeXorChars(toXorChars(""));
      strings[63] = decodeXorChars(toXorChars(""));
      strings[64] = decodeXorChars(toXorChars(""));
      strings[65] = decodeXorChars(toXorChars(""));
      strings[66] = decodeXorChars(toXorChars(""));
      strings[67] = decodeXorChars(toXorChars(""));
      strings[68] = decodeXorChars(toXorChars(""));
      strings[69] = decodeXorChars(toXorChars(""));
      strings[70] = decodeXorChars(toXorChars(""));
      strings[71] = decodeXorChars(toXorChars(""));
      strings[72] = decodeXorChars(toXorChars(""));
      strings[73] = decodeXorChars(toXorChars(""));
      strings[74] = decodeXorChars(toXorChars(""));
      strings[75] = decodeXorChars(toXorChars(""));
      strings[76] = decodeXorChars(toXorChars(""));
      strings[77] = decodeXorChars(toXorChars(""));
      strings[78] = decodeXorChars(toXorChars(""));
      strings[79] = decodeXorChars(toXorChars(""));
      strings[80] = decodeXorChars(toXorChars(""));
      strings[81] = decodeXorChars(toXorChars(""));
      strings[82] = decodeXorChars(toXorChars(""));
      strings[83] = decodeXorChars(toXorChars(""));
      strings[84] = decodeXorChars(toXorChars(""));
      strings[85] = decodeXorChars(toXorChars(""));
      strings[86] = decodeXorChars(toXorChars(""));
      strings[87] = decodeXorChars(toXorChars(""));
      strings[88] = decodeXorChars(toXorChars(""));
      strings[89] = decodeXorChars(toXorChars(""));
      strings[90] = decodeXorChars(toXorChars(""));
      strings[91] = decodeXorChars(toXorChars(""));
      strings[92] = decodeXorChars(toXorChars(""));
      strings[93] = decodeXorChars(toXorChars(""));
      strings[94] = decodeXorChars(toXorChars(""));
      strings[95] = decodeXorChars(toXorChars(""));
      strings[96] = decodeXorChars(toXorChars(""));
      strings[97] = decodeXorChars(toXorChars(""));
      strings[98] = decodeXorChars(toXorChars(""));
      strings[99] = decodeXorChars(toXorChars(""));
      strings[100] = decodeXorChars(toXorChars(""));
      strings[101] = decodeXorChars(toXorChars(""));
      strings[102] = decodeXorChars(toXorChars(""));
      strings[103] = decodeXorChars(toXorChars(""));
      strings[104] = decodeXorChars(toXorChars(""));
      strings[105] = decodeXorChars(toXorChars(""));
      strings[106] = decodeXorChars(toXorChars(""));
      strings[107] = decodeXorChars(toXorChars(""));
      strings[108] = decodeXorChars(toXorChars(""));
      strings[109] = decodeXorChars(toXorChars(""));
      strings[110] = decodeXorChars(toXorChars(""));
      strings[111] = decodeXorChars(toXorChars(""));
      strings[112] = decodeXorChars(toXorChars(""));
      strings[113] = decodeXorChars(toXorChars(""));
      strings[114] = decodeXorChars(toXorChars(""));
      strings[115] = decodeXorChars(toXorChars(""));
      strings[116] = decodeXorChars(toXorChars(""));
      strings[117] = decodeXorChars(toXorChars(""));
      strings[118] = decodeXorChars(toXorChars(""));
      strings[119] = decodeXorChars(toXorChars(""));
      strings[120] = decodeXorChars(toXorChars(""));
      strings[121] = decodeXorChars(toXorChars(""));
      strings[122] = decodeXorChars(toXorChars(""));
      strings[123] = decodeXorChars(toXorChars(""));
      strings[124] = decodeXorChars(toXorChars(""));
      strings[125] = decodeXorChars(toXorChars(""));
      stringTable = strings;
   }

   /**
    * Re-reads the name child on every call, with no caching, so any method that calls it several
    * times parses the same text each time; a missing name element fails with a message taken from
    * this.resources through getMessage, and the text is passed untrimmed to ModuleName.forString.
    */
   protected ModuleName getModuleName2() throws ModuleDefinitionException {
      Element nameElement = this.rootElement.getChild(stringTable[1], this.namespace);
      if (nameElement == null) {
         throw new ModuleDefinitionException(this.getMessage(this.resources, stringTable[0]));
      } else {
         return ModuleName.forString(nameElement.getText());
      }
   }

   /**
    * Returns the trimmed text of the description child, or null when that child is absent, so
    * callers must treat null as "no description" rather than as an error.
    */
   protected String getDescription() throws ModuleDefinitionException {
      Element child = this.rootElement.getChild(stringTable[117], this.namespace);
      return child != null ? child.getTextTrim() : null;
   }

   /**
    * Unlike getDescription, the version text is returned untrimmed, so surrounding whitespace in
    * the XML reaches the caller; null means the element is absent.
    */
   protected String getVersion() throws ModuleDefinitionException {
      Element child = this.rootElement.getChild(stringTable[107], this.namespace);
      return child != null ? child.getText() : null;
   }

   /**
    * Builds a map from ServiceKey to TModuleServiceSpecification, one entry for each service child
    * of the services element. A missing services element gives an empty map. A null result from
    * readServiceSpecification is skipped; that happens only for a root-module service without a
    * value child. A second element whose key is already in the map fails. Example: two service
    * elements both named "x" in module "m" make the second throw with a message naming "x" and
    * "m", and nothing is returned.
    */
   protected Map getCompilerParameters() throws ModuleDefinitionException {
      boolean singleIteration = Module.singleIterationMode;
      HashMap specifications = new HashMap();
      ModuleName moduleName = this.getModuleName2();
      // Worked out once here and passed down, so readServiceSpecification can skip valueless root
      // services without calling getModuleName2 again.
      boolean isRoot = ModuleName.ROOT_NAME.equals(moduleName);
      Element servicesElement = this.rootElement.getChild(stringTable[54], this.namespace);
      if (servicesElement == null) {
         return specifications;
      } else {
         List serviceElements = servicesElement.getChildren(stringTable[43], this.namespace);
         if (serviceElements == null) {
            return specifications;
         } else {
            Iterator iterator = serviceElements.iterator();

            while(iterator.hasNext()) {
               Element serviceElement = (Element)iterator.next();
               TModuleServiceSpecification specification = this.readServiceSpecification(serviceElement, moduleName, isRoot);
               // In single-iteration mode this branch is entered even for a null specification,
               // and the loop then stops after the first element.
               if (specification != null || singleIteration) {
                  ServiceKey serviceKey = specification.getServiceKey();
                  if (specifications.containsKey(serviceKey)) {
                     throw new ModuleDefinitionException(new StringBuffer().append(stringTable[52]).append(serviceKey.getServiceName()).append(stringTable[53]).append(moduleName.getStringName()).toString());
                  }

                  specifications.put(serviceKey, specification);
                  if (singleIteration) {
                     break;
                  }
               }
            }

            return specifications;
         }
      }
   }

   /**
    * Reads one service element into a specification. For the root module a service with no value
    * child is left out here (null); addRootServiceDeclarations picks exactly those services up
    * instead. For other modules a missing value child fails inside readServiceValue. Along the way
    * it reads the activation types, an optional permission bean, an optional declaration for
    * workflow-enabled services, the confirmation, the priority, the menu flag and the
    * documentation, in that order.
    */
   private TModuleServiceSpecification readServiceSpecification(Element serviceElement, ModuleName moduleName, boolean isRoot) {
      JBSDeclaration declaration = null;
      JBSServiceDeclaration serviceDeclaration = null;
      boolean singleIteration = Module.singleIterationMode;
      Element valueElement = serviceElement.getChild(stringTable[46], this.namespace);
      if (isRoot && valueElement == null) {
         return null;
      } else {
         // The service key comes from the same name attribute key used elsewhere; a null key means
         // the raw name could not be resolved, and this is rejected at once with the module name
         // in the message.
         ServiceKey serviceKey = ServiceKeyBridge.forRawServiceName(serviceElement.getAttributeValue(stringTable[1]), moduleName, null);
         if (serviceKey == null) {
            throw new ModuleDefinitionException(new StringBuffer().append(stringTable[47]).append(this.getModuleName2().getStringName()).toString());
         } else {
            String serviceValue = this.readServiceValue(moduleName, valueElement, serviceKey);
            ModuleServiceActivation activation = this.readServiceActivation(serviceElement, serviceKey, this.namespace, moduleName);
            JavaBeanSpecification permissionSpecification = this.readJavaBeanSpecification(serviceElement, this.namespace);
            if (permissionSpecification != null) {
               // The permission bean is optional; when present it is attached to the activation
               // before the specification is built, so the specification sees it from the start.
               activation.setHomePermissionClass(permissionSpecification);
            }

            // Only services enabled for workflow modeling get a declaration. It is read without
            // documentation, and one property name is reserved, so a property with that name is
            // logged and left out by readDeclaration.
            if (activation.isEnabledForWorflowModeling()) {
               HashSet reservedProperties = new HashSet();
               reservedProperties.add(stringTable[43]);
               declaration = this.readServiceDeclaration(serviceElement, moduleName, reservedProperties, false, serviceKey);
            }

            String serviceName = serviceKey.getServiceName();
            if (declaration != null) {
               JBSServiceDeclarationKey declarationKey = new JBSServiceDeclarationKey(serviceKey, false);
               // Puts the service-key property at the front of the declaration, labelled in each
               // locale of the effective localization, before wrapping it in a
               // JBSServiceDeclaration.
               declaration.addPropertyServiceToDeclarationInFirst(this.getEffectiveLocalization().getLocales(), CoreMessages.get_Service_Property_ServiceKey_DefaultLabel(), null, serviceKey);
               serviceDeclaration = new JBSServiceDeclaration(declarationKey, declaration, true, false);
               boolean firstPropertyDefined = declaration.isPropertyDefined(stringTable[49], true, false);
               boolean secondPropertyDefined = declaration.isPropertyDefined(stringTable[50], true, false);
               // A declaration that defines neither of the two checked properties is still kept;
               // this is only logged as a kernel warning naming the service and the module.
               if (!firstPropertyDefined && !secondPropertyDefined) {
                  VM.log.kernelWarn(new StringBuffer().append(stringTable[51]).append(serviceName).append(stringTable[48]).append(moduleName.getStringName()).append(stringTable[45]).toString());
               }
            }

            TServiceConfirmation confirmation = this.readServiceConfirmation(serviceElement);
            int priority = this.getDefaultPriority(serviceElement, this.namespace);
            // The priority and the menu flag come from overridable hooks, so subclasses for later
            // formats can read them from the element while this class supplies 0 and true.
            TModuleServiceSpecification specification = new TModuleServiceSpecification(this.compiler, moduleName, serviceName, activation, serviceValue, priority, this.readBooleanValue(serviceElement, this.namespace), serviceDeclaration, confirmation);
            List documentationElements = serviceElement.getChildren(stringTable[36], this.namespace);
            if (documentationElements != null) {
               // Documentation goes into the specification's generic LabelDescription. For the
               // root module the built-in bundle is used, keyed by the id of the first
               // documentation element, and the inline loop is skipped. Other modules read each
               // documentation element inline.
               documentation: {
                  if (this.isRootModule(moduleName)) {
                     HashSet reservedProperties = new HashSet();
                     reservedProperties.add(stringTable[43]);
                     // Reading the declaration again here replaces any declaration from the
                     // workflow branch above, so a root service with documentation elements ends
                     // up with a declaration whether or not it is enabled for workflow.
                     declaration = this.readServiceDeclaration(serviceElement, moduleName, reservedProperties, false, serviceKey);
                     if (declaration != null) {
                        JBSServiceDeclarationKey declarationKey = new JBSServiceDeclarationKey(serviceKey, false);
                        declaration.addPropertyServiceToDeclarationInFirst(this.getEffectiveLocalization().getLocales(), CoreMessages.get_Service_Property_ServiceKey_DefaultLabel(), null, serviceKey);
                        new JBSServiceDeclaration(declarationKey, declaration, true, false);
                        // Only the first documentation element's id is used; an element without
                        // that id attribute fails with a message naming the service and the
                        // attribute.
                        String documentationId = ((Element)documentationElements.get(0)).getAttributeValue(SchemaConstants.XSD_ATTR_ID.getName());
                        if (documentationId == null) {
                           throw new ModuleDefinitionException(new StringBuffer().append(stringTable[44]).append(serviceName).append(stringTable[35]).append(SchemaConstants.XSD_ATTR_ID.getName()).append(stringTable[27]).toString());
                        }

                        this.setBuiltInDocumentation(documentationId, specification.getDocumentationGeneric(), moduleName);
                     }

                     if (!singleIteration) {
                        break documentation;
                     }
                  }

                  // Each inline documentation element adds its locale's label and description to
                  // the same LabelDescription, so several elements in different languages add up.
                  Iterator iterator = documentationElements.iterator();

                  while(iterator.hasNext()) {
                     Element documentationElement = (Element)iterator.next();
                     this.readDocumentation(documentationElement, specification.getDocumentationGeneric());
                     if (singleIteration) {
                        break;
                     }
                  }
               }

               // Copies the collected label and description onto whichever declaration survived
               // above, so the declaration and the specification show the same documentation.
               if (declaration != null) {
                  declaration.setLabel(specification.getDocumentationGeneric().getLabelAsUserMessage());
                  declaration.setDescription(specification.getDocumentationGeneric().getDescriptionAsUserMessage());
               }
            }

            return specification;
         }
      }
   }

   /**
    * Hook for the priority of a service; this class ignores both arguments and returns 0 for every
    * service.
    */
   protected int getDefaultPriority(Element serviceElement, Namespace namespace) {
      return 0;
   }

   /** Whether the service is displayed in the menu: always, before the 3.0 format. */
   protected boolean readBooleanValue(Element serviceElement, Namespace namespace) {
      return true;
   }

   /**
    * Passes the confirmation child, possibly null, to the parser, which turns a missing child into
    * a null confirmation.
    */
   private TServiceConfirmation readServiceConfirmation(Element serviceElement) {
      return this.parseServiceConfirmation(serviceElement.getChild(stringTable[9], this.namespace));
   }

   /**
    * Returns null when there is no confirmation element. Otherwise the disable attribute must be
    * empty, or equal to one of two accepted values, or the call fails with a message listing both.
    * The raw value, empty or null included, is stored unchanged. Each child whose local name
    * matches the label key, in any namespace, adds its text to the label under its xml:lang
    * locale, or under the JVM default locale when it has no lang attribute. Other children are
    * ignored.
    */
   private TServiceConfirmation parseServiceConfirmation(Element confirmationElement) {
      boolean singleIteration = Module.singleIterationMode;
      if (confirmationElement == null) {
         return null;
      } else {
         TServiceConfirmation confirmation = new TServiceConfirmation();
         String disableValue = SchemaConstants.OSD_ATTR_SERVICE_CONFIRMATION_DISABLE.getAttributeValue(confirmationElement);
         if (!StringUtils.isEmpty(disableValue) && !disableValue.equals(stringTable[15]) && !disableValue.equals(stringTable[14])) {
            throw new ModuleDefinitionException(new StringBuffer().append(stringTable[13]).append(SchemaConstants.OSD_ATTR_SERVICE_CONFIRMATION_DISABLE.getName()).append(stringTable[16]).append(stringTable[15]).append(stringTable[18]).append(stringTable[14]).append(stringTable[17]).toString());
         } else {
            confirmation.setRawConfirmation(disableValue);
            List children = confirmationElement.getChildren();
            LocalizedText label = new LocalizedText();
            Iterator iterator = children.iterator();

            while(iterator.hasNext()) {
               Element child = (Element)iterator.next();
               if (child.getName().equals(stringTable[6])) {
                  String lang = SchemaConstants.XML_ATTR_LANG.getAttributeValue(child);
                  if (lang != null) {
                     label.addLocaleText(LocaleUtils.xsParseLocale(lang), child.getText());
                     // In single-iteration mode a language-tagged label is stored under the
                     // default locale as well, so a default-locale lookup also finds it.
                     if (singleIteration) {
                        label.addLocaleText(Locale.getDefault(), child.getText());
                     }
                  } else {
                     label.addLocaleText(Locale.getDefault(), child.getText());
                  }
               }

               if (singleIteration) {
                  break;
               }
            }

            confirmation.setConfirmationLabel(label);
            return confirmation;
         }
      }
   }

   /**
    * Collects package names in document order from the matching children of the packages element;
    * other children are ignored, duplicates are kept, and a missing packages element gives an
    * empty, modifiable list.
    */
   protected List getResourcePaths() throws ModuleDefinitionException {
      Element packagesElement = this.rootElement.getChild(stringTable[42], this.namespace);
      if (packagesElement == null) {
         return new ArrayList();
      } else {
         ArrayList packages = new ArrayList();
         Iterator iterator = packagesElement.getChildren().iterator();

         while(iterator.hasNext()) {
            Element packageElement = (Element)iterator.next();
            if (packageElement.getName().equals(stringTable[41])) {
               String packageName = packageElement.getTextTrim();
               // Each trimmed name is normalized by JavaClassUtils.cleanRulePackageString before
               // it is stored, so callers get the cleaned form and not the text as written.
               packageName = JavaClassUtils.cleanRulePackageString(packageName);
               packages.add(packageName);
            }

            if (Module.singleIterationMode) {
               break;
            }
         }

         return packages;
      }
   }

   /**
    * Core and add-on modules may not declare locales: the element makes the call fail with a
    * message containing the product name, and its absence gives null. Other modules get null when
    * the element is absent and fail when it has no locale children. Each locale text is parsed in
    * order, and the last one marked default wins. Example: with three locales where the second and
    * third are marked, the third is the default. When none is marked, null is passed as the
    * default to Localization.createLocalization.
    */
   protected final Localization getLocalization() throws ModuleDefinitionException {
      Element localesElement = this.rootElement.getChild(stringTable[122], this.namespace);
      Locale defaultLocale;
      if (this.getModuleName2().isCoreModule()) {
         if (localesElement != null) {
            throw new ModuleDefinitionException(new StringBuffer().append(stringTable[120]).append(_ProductInfo.getProductName()).append(stringTable[123]).toString());
         } else {
            return null;
         }
      } else if (this.getModuleName2().isAddonModule()) {
         if (localesElement != null) {
            throw new ModuleDefinitionException(new StringBuffer().append(stringTable[119]).append(_ProductInfo.getProductName()).append(stringTable[121]).toString());
         } else {
            return null;
         }
      } else if (localesElement == null) {
         return null;
      } else {
         List localeElements = localesElement.getChildren(stringTable[118], this.namespace);
         if (localeElements.isEmpty()) {
            throw new ModuleDefinitionException(stringTable[124]);
         } else {
            ArrayList locales = new ArrayList(localeElements.size());
            defaultLocale = null;

            for(int index = 0; index < localeElements.size(); ++index) {
               Element localeElement = (Element)localeElements.get(index);
               Locale locale = LocaleUtils.parseLocaleFromXMLSchemaOrJava(localeElement.getTextTrim());
               locales.add(locale);
               if (this.isDefaultLocale(localeElement)) {
                  defaultLocale = locale;
               }

               if (Module.singleIterationMode) {
                  break;
               }
            }

            return Localization.createLocalization(defaultLocale, locales);
         }
      }
   }

   /**
    * Reads the default flag from an attribute with no namespace; a missing attribute, or a value
    * JDOM cannot convert to a boolean, counts as false rather than failing the module.
    */
   private boolean isDefaultLocale(Element localeElement) {
      Attribute attribute = localeElement.getAttribute(stringTable[125]);
      if (attribute == null) {
         return false;
      } else {
         try {
            return attribute.getBooleanValue();
         } catch (DataConversionException e) {
            return false;
         }
      }
   }

   /**
    * Returns dependencies in document order. Each takes its alias from one attribute and its
    * module name from the name attribute; a missing attribute is handed on as null, and
    * ModuleAlias.parse or ModuleName.forString decides what that means. A missing dependencies
    * element gives an empty array.
    */
   protected ModuleDependency[] getDependencies() throws ModuleDefinitionException {
      Element dependenciesElement = this.rootElement.getChild(stringTable[115], this.namespace);
      if (dependenciesElement == null) {
         return new ModuleDependency[0];
      } else {
         List dependencyElements = dependenciesElement.getChildren(stringTable[114], this.namespace);
         ArrayList dependencies = new ArrayList(dependencyElements.size());
         Iterator iterator = dependencyElements.iterator();

         while(iterator.hasNext()) {
            Element dependencyElement = (Element)iterator.next();
            String alias = dependencyElement.getAttributeValue(stringTable[116]);
            String dependencyName = dependencyElement.getAttributeValue(stringTable[1]);
            dependencies.add(new ModuleDependency(ModuleAlias.parse(alias), ModuleName.forString(dependencyName)));
            if (Module.singleIterationMode) {
               break;
            }
         }

         return (ModuleDependency[])dependencies.toArray(new ModuleDependency[0]);
      }
   }

   /**
    * Bean classes are resolved through the compiling module's class loader, so only classes
    * visible to that module pass checkBeanClass. Children with other names are skipped. The class
    * attribute is required, and a class named twice fails. readDeclaration returns null only for a
    * null element, so every bean that passes the checks is added with its documentation read and
    * no reserved property names. Example: two bean elements with class "a.B" make the second
    * throw.
    */
   protected JBSBeanDeclarations getBeanDeclarations() throws ModuleDefinitionException {
      boolean singleIteration = Module.singleIterationMode;
      ArrayList classNames = new ArrayList();
      ClassLoader classLoader = this.compiler.getModule().getModuleClassLoader();
      ModuleName moduleName = this.getModuleName2();
      JBSBeanDeclarations declarations = new JBSBeanDeclarations();
      Element beansElement = this.rootElement.getChild(stringTable[111], this.namespace);
      if (beansElement == null) {
         return declarations;
      } else {
         Iterator iterator = beansElement.getChildren().iterator();

         while(iterator.hasNext()) {
            Element beanElement = (Element)iterator.next();
            if (!stringTable[112].equals(beanElement.getName()) && !singleIteration) {
               continue;
            }

            String className = null;
            className = beanElement.getAttributeValue(stringTable[102]);
            if (StringUtils.isEmpty(className)) {
               throw new ModuleDefinitionException(new StringBuffer().append(stringTable[110]).append(moduleName.getStringName()).toString());
            }

            // The class name is compared exactly as written, untrimmed, and is recorded only after
            // its declaration is added, so the first occurrence never collides with itself.
            if (classNames.contains(className)) {
               throw new ModuleDefinitionException(new StringBuffer().append(stringTable[109]).append(className).append(stringTable[113]).append(moduleName.getStringName()).toString());
            }

            this.checkBeanClass(className, moduleName.getStringName(), classLoader);
            JBSBeanKey beanKey = new JBSBeanKey(moduleName, className);
            JBSDeclaration declaration = this.readBeanDeclaration(beanElement, moduleName, null, true, beanKey);
            if (declaration != null || singleIteration) {
               JBSBeanDeclaration beanDeclaration = new JBSBeanDeclaration(beanKey, declaration);
               declarations.addBeanDeclaration(beanDeclaration);
               classNames.add(className);
               if (singleIteration) {
                  break;
               }
            }
         }

         return declarations;
      }
   }

   /**
    * Reads each Ajax component under the components element. A name attribute is required and is
    * trimmed before the duplicate check, so " x" and "x" clash. A class attribute is also
    * required. Unlike beans, the class is not loaded or checked here; only its property values are
    * read into a JavaBeanSpecification with the compiler. A missing components element gives an
    * empty container.
    */
   protected JBSAjaxComponentDeclarations getAjaxComponentDeclarations() throws ModuleDefinitionException {
      boolean singleIteration = Module.singleIterationMode;
      JBSAjaxComponentDeclarations declarations = new JBSAjaxComponentDeclarations();
      Element componentsElement = this.rootElement.getChild(stringTable[101], this.namespace);
      if (componentsElement == null) {
         return declarations;
      } else {
         ModuleName moduleName = this.getModuleName2();
         ArrayList componentNames = new ArrayList();
         Iterator iterator = componentsElement.getChildren().iterator();

         while(iterator.hasNext()) {
            Element componentElement = (Element)iterator.next();
            if (!stringTable[100].equals(componentElement.getName()) && !singleIteration) {
               continue;
            }

            String componentName = null;
            componentName = componentElement.getAttributeValue(stringTable[1]);
            if (StringUtils.isEmpty(componentName)) {
               throw new ModuleDefinitionException(new StringBuffer().append(stringTable[99]).append(moduleName.getStringName()).toString());
            }

            componentName = componentName.trim();
            if (componentNames.contains(componentName)) {
               throw new ModuleDefinitionException(new StringBuffer().append(stringTable[103]).append(componentName).append(stringTable[98]).append(moduleName.getStringName()).toString());
            }

            // The name is recorded before the class attribute is checked, but a missing class
            // throws, so nothing after that point needs the name again.
            componentNames.add(componentName);
            String className = null;
            className = componentElement.getAttributeValue(stringTable[102]);
            if (StringUtils.isEmpty(className)) {
               throw new ModuleDefinitionException(new StringBuffer().append(stringTable[97]).append(moduleName.getStringName()).toString());
            }

            JavaBeanSpecification specification = new JavaBeanSpecification(className, moduleName);
            specification.readPropertiesFromXmlElement(componentElement, this.compiler);
            JBSAjaxComponentDeclaration componentDeclaration = new JBSAjaxComponentDeclaration(componentName, specification);
            declarations.addAjaxComponent(componentName, componentDeclaration);
            if (singleIteration) {
               break;
            }
         }

         return declarations;
      }
   }

   /**
    * Root-module services without a value child are added first, then the schema-based service
    * declarations, all into one container; the first step adds nothing for modules other than the
    * root.
    */
   protected JBSServiceDeclarations getServiceDeclarations() throws ModuleDefinitionException {
      JBSServiceDeclarations declarations = new JBSServiceDeclarations();
      this.addRootServiceDeclarations(declarations);
      this.addServiceDeclarations(declarations);
      return declarations;
   }

   /**
    * Adds declarations for root-module services that have no value child, the same services
    * readServiceSpecification leaves out. The key may be null here. Duplicate keys, null included,
    * fail. The service-key property is put first only when a key exists. Locales come from the VM
    * localization for core modules; otherwise they come from the effective localization, falling
    * back to the VM's when that has no locale list.
    */
   private void addRootServiceDeclarations(JBSServiceDeclarations declarations) throws ModuleDefinitionException {
      boolean singleIteration = Module.singleIterationMode;
      ModuleName moduleName = this.getModuleName2();
      if (!ModuleName.ROOT_NAME.equals(moduleName)) {
         return;
      } else {
         HashSet serviceKeys = new HashSet();
         Element servicesElement = this.rootElement.getChild(stringTable[54], this.namespace);
         if (servicesElement == null) {
            return;
         } else {
            List serviceElements = servicesElement.getChildren(stringTable[43], this.namespace);
            if (serviceElements == null) {
               return;
            } else {
               Iterator iterator = serviceElements.iterator();

               while(iterator.hasNext()) {
                  Element serviceElement = (Element)iterator.next();
                  // Services that carry a value child are handled by getCompilerParameters, so
                  // they are skipped here outside single-iteration mode.
                  if (serviceElement.getChild(stringTable[46], this.namespace) != null && !singleIteration) {
                     continue;
                  }

                  ServiceKey serviceKey = ServiceKeyBridge.forRawServiceName(serviceElement.getAttributeValue(stringTable[1]), moduleName, null);
                  if (!ModuleName.ROOT_NAME.equals(moduleName) && serviceKey == null) {
                     throw new ModuleDefinitionException(new StringBuffer().append(stringTable[108]).append(moduleName.getStringName()).toString());
                  }

                  if (serviceKeys.contains(serviceKey)) {
                     throw new ModuleDefinitionException(new StringBuffer().append(stringTable[52]).append(serviceKey == null ? "" : serviceKey.getServiceName()).append(stringTable[53]).append(moduleName.getStringName()).toString());
                  }

                  JBSServiceDeclarationKey declarationKey = new JBSServiceDeclarationKey(serviceKey, false);
                  HashSet reservedProperties = new HashSet();
                  reservedProperties.add(stringTable[43]);
                  JBSDeclaration declaration = this.readServiceDeclaration(serviceElement, moduleName, reservedProperties, true, serviceKey);
                  if (declaration != null || singleIteration) {
                     if (serviceKey != null) {
                        List locales;
                        resolveLocales: {
                           if (this.getModuleName2().isCoreModule()) {
                              locales = VM.getLocalization().getLocales();
                              if (!singleIteration) {
                                 break resolveLocales;
                              }
                           }

                           locales = this.getEffectiveLocalization().getLocales();
                           if (locales == null) {
                              locales = VM.getLocalization().getLocales();
                           }
                        }

                        declaration.addPropertyServiceToDeclarationInFirst(locales, CoreMessages.get_Service_Property_ServiceKey_DefaultLabel(), null, serviceKey);
                     }

                     JBSServiceDeclaration serviceDeclaration = new JBSServiceDeclaration(declarationKey, declaration, true, false);
                     declarations.add(serviceDeclaration);
                     // The key is recorded only after its declaration is added, so a later element
                     // with the same key, or a second keyless one, throws above.
                     serviceKeys.add(serviceKey);
                     if (singleIteration) {
                        break;
                     }
                  }
               }

               return;
            }
         }
      }
   }

   /**
    * Reads the extension elements under the services element. Each extension declares its own
    * service key, flagged true in its declaration key. It points at an extended service named by
    * another attribute, and optionally at a schema path resolved inside this module. A missing or
    * unresolvable own name, or a repeated own key, fails. The declaration is read with its
    * documentation and no reserved property names.
    */
   protected JBSServiceDeclarations getAdminServiceDeclarations() throws ModuleDefinitionException {
      boolean singleIteration = Module.singleIterationMode;
      HashSet serviceKeys = new HashSet();
      JBSServiceDeclarations declarations = new JBSServiceDeclarations();
      ModuleName moduleName = this.getModuleName2();
      Element servicesElement = this.rootElement.getChild(stringTable[54], this.namespace);
      if (servicesElement == null) {
         return declarations;
      } else {
         List extensionElements = servicesElement.getChildren(stringTable[74], this.namespace);
         if (extensionElements == null) {
            return declarations;
         } else {
            Iterator iterator = extensionElements.iterator();

            while(iterator.hasNext()) {
               Element extensionElement = (Element)iterator.next();
               ServiceKey serviceKey = ServiceKeyBridge.forRawServiceName(extensionElement.getAttributeValue(stringTable[1]), this.getModuleName2(), null);
               if (serviceKey == null) {
                  throw new ModuleDefinitionException(new StringBuffer().append(stringTable[71]).append(moduleName.getStringName()).toString());
               }

               if (serviceKeys.contains(serviceKey)) {
                  throw new ModuleDefinitionException(new StringBuffer().append(stringTable[73]).append(serviceKey.getServiceName()).append(stringTable[72]).append(moduleName.getStringName()).toString());
               }

               String extendedServiceName = extensionElement.getAttributeValue(stringTable[70]);
               String extendedSchemaPath = extensionElement.getAttributeValue(stringTable[69]);
               SchemaInModuleName extendedSchema = null;
               if (!StringUtils.isEmpty(extendedSchemaPath)) {
                  extendedSchema = (SchemaInModuleName)SchemaLocation.forPathInModule(extendedSchemaPath, moduleName.getStringName());
               }

               JBSServiceDeclarationKey declarationKey = new JBSServiceDeclarationKey(serviceKey, true);
               // The extended service is resolved against the optional schema; with no schema
               // path, extendedSchema stays null for both the key lookup and the extended
               // declaration key.
               ServiceKey extendedServiceKey = ServiceKeyBridge.forRawServiceName(extendedServiceName, this.getModuleName2(), extendedSchema);
               JBSServiceDeclarationKey extendedDeclarationKey = new JBSServiceDeclarationKey(extendedSchema, extendedServiceKey, false);
               JBSDeclaration declaration = new JBSDeclaration();
               declaration = this.readServiceDeclaration(extensionElement, moduleName, null, true, serviceKey);
               if (declaration != null || singleIteration) {
                  declarations.add(new JBSServiceDeclarationExtension(declarationKey, declaration, extendedDeclarationKey));
                  serviceKeys.add(serviceKey);
                  if (singleIteration) {
                     break;
                  }
               }
            }

            return declarations;
         }
      }
   }

   /**
    * Adds one declaration for each service child that names a service and gives a non-empty schema
    * element. A missing name fails, and so does a missing or empty schema, which throws at the
    * final else. The schema path is whitespace-collapsed and resolved inside this module, and the
    * key and declaration key are built from the name and that schema. A declaration key seen
    * before fails. Missing recommended properties only produce warnings.
    */
   protected void addServiceDeclarations(JBSServiceDeclarations declarations) throws ModuleDefinitionException {
      boolean singleIteration = Module.singleIterationMode;
      HashSet declarationKeys = new HashSet();
      ModuleName moduleName = this.getModuleName2();
      Element servicesElement = this.rootElement.getChild(stringTable[54], this.namespace);
      if (servicesElement == null) {
         return;
      } else {
         List serviceElements = servicesElement.getChildren(stringTable[58], this.namespace);
         if (serviceElements == null) {
            return;
         } else {
            Iterator iterator = serviceElements.iterator();

            while(iterator.hasNext()) {
               Element serviceElement = (Element)iterator.next();
               if (!stringTable[58].equals(serviceElement.getName()) && !singleIteration) {
                  continue;
               }

               String serviceName = serviceElement.getAttributeValue(stringTable[65]);
               if (StringUtils.isEmpty(serviceName)) {
                  throw new ModuleDefinitionException(new StringBuffer().append(stringTable[61]).append(moduleName.getStringName()).toString());
               }

               Element schemaElement = serviceElement.getChild(stringTable[56], this.namespace);
               if (schemaElement != null && !StringUtils.isEmpty(schemaElement.getValue())) {
                  SchemaInModuleName schemaName = (SchemaInModuleName)SchemaLocation.forPathInModule(StringUtils.collapse(schemaElement.getValue()), moduleName.getStringName());
                  ServiceKey serviceKey = ServiceKeyBridge.forRawServiceName(serviceName, moduleName, schemaName);
                  JBSServiceDeclarationKey declarationKey = new JBSServiceDeclarationKey(schemaName, serviceKey, false);
                  if (declarationKeys.contains(declarationKey)) {
                     throw new ModuleDefinitionException(new StringBuffer().append(stringTable[59]).append(serviceKey.getServiceName()).append(stringTable[53]).append(moduleName.getStringName()).toString());
                  } else {
                     HashSet reservedProperties = new HashSet();
                     reservedProperties.add(stringTable[43]);
                     JBSDeclaration declaration = new JBSDeclaration();
                     declaration = this.readServiceDeclaration(serviceElement, moduleName, reservedProperties, true, serviceKey);
                     if (declaration != null || singleIteration) {
                        boolean firstPropertyDefined = declaration.isPropertyDefined(stringTable[49], true, false);
                        boolean secondPropertyDefined = declaration.isPropertyDefined(stringTable[50], true, false);
                        boolean thirdPropertyDefined = declaration.isPropertyDefined(stringTable[55], true, false);
                        if (!firstPropertyDefined && !secondPropertyDefined) {
                           VM.log.kernelWarn(new StringBuffer().append(stringTable[67]).append(serviceKey.getServiceName()).append(stringTable[48]).append(moduleName.getStringName()).append(stringTable[66]).toString());
                        }

                        // The third property is checked on its own, so a declaration can log both
                        // warnings: one for lacking both of the first two properties and one for
                        // lacking the third.
                        if (!thirdPropertyDefined) {
                           VM.log.kernelWarn(new StringBuffer().append(stringTable[64]).append(serviceKey.getServiceName()).append(stringTable[63]).append(moduleName.getStringName()).append(stringTable[62]).toString());
                        }

                        // Same locale choice as in addRootServiceDeclarations: the VM locales for
                        // core modules, otherwise the effective localization's, falling back to
                        // the VM's when that list is null.
                        List locales;
                        resolveLocales: {
                           if (this.getModuleName2().isCoreModule()) {
                              locales = VM.getLocalization().getLocales();
                              if (!singleIteration) {
                                 break resolveLocales;
                              }
                           }

                           locales = this.getEffectiveLocalization().getLocales();
                           if (locales == null) {
                              locales = VM.getLocalization().getLocales();
                           }
                        }

                        declaration.addPropertyServiceToDeclarationInFirst(locales, CoreMessages.get_Service_Property_ServiceKey_DefaultLabel(), null, serviceKey);
                        JBSServiceDeclaration serviceDeclaration = new JBSServiceDeclaration(declarationKey, declaration, true, false);
                        declarations.add(serviceDeclaration);
                        declarationKeys.add(declarationKey);
                        if (singleIteration) {
                           break;
                        }
                     }
                  }
               } else {
                  throw new ModuleDefinitionException(new StringBuffer().append(stringTable[57]).append(serviceName).append(stringTable[60]).append(moduleName.getStringName()).toString());
               }
            }

            return;
         }
      }
   }

   /**
    * Fills a LabelDescription from the built-in bundle and only for the root module; any other
    * module fails. The label message key is the documentation id followed by the label key. A
    * description message is created only when the bundle, loaded for the VM's built-in default
    * locale with this class's loader, has the id followed by the description key. Each VM locale
    * then gets the formatted label and description, with empty strings stored as null.
    */
   private void setBuiltInDocumentation(String documentationId, LabelDescription description, ModuleName moduleName) {
      if (!this.isRootModule(moduleName)) {
         throw new ModuleDefinitionException(new StringBuffer().append(stringTable[68]).append(moduleName.getStringName()).append("").toString());
      } else {
         XMLQuasiResourceBundle bundle = XMLQuasiResourceBundle.getBundle(BUNDLE_BUILT_IN, VM.getLocalization().getBuiltInLocaleDefault(), this.getClass().getClassLoader());
         UserMessageRefXML labelMessage = new UserMessageRefXML(Severity.INFO, new StringBuffer().append(documentationId).append("").append(stringTable[6]).toString(), BUNDLE_BUILT_IN, null);
         UserMessageRefXML descriptionMessage = null;
         if (bundle.getProperty(new StringBuffer().append(documentationId).append("").append(stringTable[4]).toString()) != null) {
            descriptionMessage = new UserMessageRefXML(Severity.INFO, new StringBuffer().append(documentationId).append("").append(stringTable[4]).toString(), BUNDLE_BUILT_IN, null);
         }

         Iterator localesIterator = VM.getLocalization().getLocalesIterator();

         while(localesIterator.hasNext()) {
            Locale locale = (Locale)localesIterator.next();
            String label = labelMessage.formatMessage(locale);
            String descriptionText = descriptionMessage == null ? null : descriptionMessage.formatMessage(locale);
            // Turning empty results into null lets a locale with no translation count as
            // undocumented instead of showing a blank label.
            label = StringUtils.isEmpty(label) ? null : label;
            descriptionText = StringUtils.isEmpty(descriptionText) ? null : descriptionText;
            description.setLocalizedDocumentations(locale, label, descriptionText);
            if (Module.singleIterationMode) {
               break;
            }
         }

      }
   }

   /**
    * Root checks go through this one comparison against ModuleName.ROOT_NAME so every caller uses
    * the same test.
    */
   private boolean isRootModule(ModuleName moduleName) {
      return ModuleName.ROOT_NAME.equals(moduleName);
   }

   /**
    * Stores one documentation element's label and description under its language. The language
    * comes from xml:lang, and if that is missing, from an unqualified attribute with the same
    * local name. Label and description come from the child elements' full text values,
    * whitespace-collapsed, and each stays null when its child is absent. A null element is
    * ignored.
    */
   private void readDocumentation(Element documentationElement, LabelDescription description) {
      if (documentationElement != null) {
         String lang = documentationElement.getAttributeValue(stringTable[5], Namespace.XML_NAMESPACE);
         if (lang == null) {
            lang = documentationElement.getAttributeValue(stringTable[5]);
         }

         String label = null;
         Element labelElement = documentationElement.getChild(stringTable[6], this.namespace);
         if (labelElement != null) {
            label = labelElement.getValue();
         }

         if (label != null) {
            label = StringUtils.collapse(label);
         }

         String descriptionText = null;
         Element descriptionElement = documentationElement.getChild(stringTable[4], this.namespace);
         if (descriptionElement != null) {
            descriptionText = descriptionElement.getValue();
         }

         if (descriptionText != null) {
            descriptionText = StringUtils.collapse(descriptionText);
         }

         description.setLocalizedDocumentations(LocaleUtils.xsParseLocale(lang), label, descriptionText);
      }
   }

   /**
    * Loads the bean class through the module's loader and requires JBSHelper.isLibraryBean to
    * accept it. A missing class, or one whose dependencies cannot be linked
    * (NoClassDefFoundError), becomes a ModuleDefinitionException naming the module. This method
    * has no throws clause, so ModuleDefinitionException is unchecked and the rejection thrown
    * inside the try passes through the two catch clauses.
    */
   private void checkBeanClass(String className, String moduleName, ClassLoader classLoader) {
      Class beanClass = null;

      try {
         beanClass = classLoader.loadClass(className);
         if (!JBSHelper.isLibraryBean(beanClass)) {
            throw new ModuleDefinitionException(new StringBuffer().append(stringTable[105]).append(className).append(stringTable[106]).toString());
         }
      } catch (ClassNotFoundException e) {
         throw new ModuleDefinitionException(new StringBuffer().append(stringTable[105]).append(className).append(stringTable[104]).append(moduleName).toString());
      } catch (NoClassDefFoundError e) {
         throw new ModuleDefinitionException(new StringBuffer().append(stringTable[105]).append(className).append(stringTable[104]).append(moduleName).toString());
      }
   }

   /**
    * The owner name only feeds error and log messages in readDeclaration; a null key turns it into
    * an empty string, so messages still format.
    */
   private JBSDeclaration readServiceDeclaration(Element element, ModuleName moduleName, Set reservedProperties, boolean withDocumentation, ServiceKey serviceKey) {
      return this.readDeclaration(element, moduleName, reservedProperties, withDocumentation, serviceKey == null ? "" : serviceKey.getServiceName());
   }

   /**
    * Same as readServiceDeclaration but names the owner by bean class, with an empty string for a
    * null key.
    */
   private JBSDeclaration readBeanDeclaration(Element element, ModuleName moduleName, Set reservedProperties, boolean withDocumentation, JBSBeanKey beanKey) {
      return this.readDeclaration(element, moduleName, reservedProperties, withDocumentation, beanKey == null ? "" : beanKey.getClassName());
   }

   /**
    * Returns null only for a null element; otherwise it returns a declaration, possibly without
    * properties. With withDocumentation set, root-module documentation must be one element with an
    * id, resolved through the built-in bundle, while other modules read each documentation element
    * inline. Properties come from the matching children of the properties element. Each needs a
    * non-empty, unique name. Reserved names are logged as kernel errors and left out. The two
    * flags are parsed with Boolean.valueOf, so "TRUE" gives true while "yes" or a missing
    * attribute gives false.
    */
   private JBSDeclaration readDeclaration(Element element, ModuleName moduleName, Set reservedProperties, boolean withDocumentation, String ownerName) {
      boolean singleIteration = Module.singleIterationMode;
      if (element == null) {
         return null;
      } else {
         HashSet propertyNames = new HashSet();
         JBSDeclaration declaration = new JBSDeclaration();
         LabelDescription documentation = new LabelDescription();
         documentation: {
            if (withDocumentation) {
               List documentationElements = element.getChildren(stringTable[36], this.namespace);
               if (documentationElements != null) {
                  if (this.isRootModule(moduleName)) {
                     // A root owner with more than one documentation element fails, because the
                     // built-in bundle can hold only one id per owner.
                     if (documentationElements.size() > 1) {
                        throw new ModuleDefinitionException(new StringBuffer().append(stringTable[34]).append(ownerName).append(stringTable[28]).append(SchemaConstants.XSD_ATTR_ID.getName()).append(stringTable[27]).toString());
                     }

                     String documentationId = ((Element)documentationElements.get(0)).getAttributeValue(SchemaConstants.XSD_ATTR_ID.getName());
                     if (documentationId == null) {
                        throw new ModuleDefinitionException(new StringBuffer().append(stringTable[34]).append(ownerName).append(stringTable[35]).append(SchemaConstants.XSD_ATTR_ID.getName()).append(stringTable[27]).toString());
                     }

                     this.setBuiltInDocumentation(documentationId, documentation, moduleName);
                     if (!singleIteration) {
                        break documentation;
                     }
                  }

                  Iterator iterator = documentationElements.iterator();

                  do {
                     if (!iterator.hasNext()) {
                        break;
                     }

                     this.readDocumentation((Element)iterator.next(), documentation);
                  } while(!singleIteration);
               }
            }
         }

         // Label and description are set even when no documentation was read, in which case they
         // reflect an empty LabelDescription.
         declaration.setLabel(documentation.getLabelAsUserMessage());
         declaration.setDescription(documentation.getDescriptionAsUserMessage());
         Element propertiesElement = element.getChild(stringTable[31], this.namespace);
         if (propertiesElement != null) {
            Iterator propertyIterator = propertiesElement.getChildren().iterator();

            while(propertyIterator.hasNext()) {
               Element propertyElement = (Element)propertyIterator.next();
               if (!stringTable[29].equals(propertyElement.getName()) && !singleIteration) {
                  continue;
               }

               String propertyName = null;
               propertyName = propertyElement.getAttributeValue(stringTable[1]);
               if (StringUtils.isEmpty(propertyName)) {
                  throw new ModuleDefinitionException(new StringBuffer().append(stringTable[37]).append(ownerName).append(stringTable[30]).append(moduleName.getStringName()).toString());
               }

               // Duplicates are found through propertyNames, which only holds names already
               // accepted; a reserved name that is skipped is not recorded, so repeating it logs
               // the error again instead of throwing.
               if (propertyNames.contains(propertyName)) {
                  throw new ModuleDefinitionException(new StringBuffer().append(stringTable[21]).append(propertyName).append(stringTable[33]).append(ownerName).append(stringTable[30]).append(moduleName.getStringName()).toString());
               }

               if (reservedProperties != null && reservedProperties.contains(propertyName)) {
                  VM.log.kernelError(new StringBuffer().append(stringTable[21]).append(propertyName).append(stringTable[22]).append(ownerName).append(stringTable[30]).append(moduleName.getStringName()).toString());
                  if (!singleIteration) {
                     continue;
                  }
               }

               String firstFlag = null;
               firstFlag = propertyElement.getAttributeValue(stringTable[25]);
               String secondFlag = null;
               secondFlag = propertyElement.getAttributeValue(stringTable[24]);
               JBSPropertyDeclaration propertyDeclaration = new JBSPropertyDeclaration(propertyName, Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag));
               LabelDescription propertyDocumentation = new LabelDescription();
               List propertyDocumentationElements = propertyElement.getChildren(stringTable[36], this.namespace);
               // Property documentation follows the same rules as owner documentation: in the root
               // module, one element with an id resolved through the built-in bundle; elsewhere,
               // every inline element is read.
               propertyDocumentation: {
                  if (propertyDocumentationElements != null) {
                     if (this.isRootModule(moduleName)) {
                        if (propertyDocumentationElements.size() > 1) {
                           throw new ModuleDefinitionException(new StringBuffer().append(stringTable[21]).append(propertyName).append(stringTable[39]).append(ownerName).append(stringTable[28]).append(SchemaConstants.XSD_ATTR_ID.getName()).append(stringTable[27]).toString());
                        }

                        String documentationId = ((Element)propertyDocumentationElements.get(0)).getAttributeValue(SchemaConstants.XSD_ATTR_ID.getName());
                        if (documentationId == null) {
                           throw new ModuleDefinitionException(new StringBuffer().append(stringTable[21]).append(propertyName).append(stringTable[39]).append(ownerName).append(stringTable[35]).append(SchemaConstants.XSD_ATTR_ID.getName()).append(stringTable[27]).toString());
                        }

                        this.setBuiltInDocumentation(documentationId, propertyDocumentation, moduleName);
                        if (!singleIteration) {
                           break propertyDocumentation;
                        }
                     }

                     Iterator documentationIterator = propertyDocumentationElements.iterator();

                     do {
                        if (!documentationIterator.hasNext()) {
                           break;
                        }

                        Element documentationElement = (Element)documentationIterator.next();
                        this.readDocumentation(documentationElement, propertyDocumentation);
                     } while(!singleIteration);
                  }
               }

               propertyDeclaration.setLabel(propertyDocumentation.getLabelAsUserMessage());
               propertyDeclaration.setDescription(propertyDocumentation.getDescriptionAsUserMessage());
               // Wizards are allowed only on root-module properties. Each wizard child must name a
               // wizard, which mapWizardClassName turns into a class name appended to the
               // property's list in document order. An unknown wizard name is reported as a
               // ModuleDefinitionException naming the wizard, the property, the owner and the
               // module.
               Element wizardsElement = propertyElement.getChild(stringTable[40], this.namespace);
               if (wizardsElement != null) {
                  if (!this.isRootModule(moduleName)) {
                     throw new ModuleDefinitionException(new StringBuffer().append(stringTable[23]).append(propertyName).append(stringTable[20]).append(moduleName.getStringName()).toString());
                  }

                  List wizardElements = wizardsElement.getChildren();
                  if (wizardElements != null) {
                     Iterator wizardIterator = wizardElements.iterator();

                     do {
                        if (!wizardIterator.hasNext()) {
                           break;
                        }

                        String wizardName = null;
                        Element wizardElement = (Element)wizardIterator.next();
                        wizardName = wizardElement.getAttributeValue(stringTable[12]);
                        if (StringUtils.isEmpty(wizardName)) {
                           throw new ModuleDefinitionException(new StringBuffer().append(stringTable[26]).append(propertyName).append(stringTable[38]).append(ownerName).append(stringTable[30]).append(moduleName.getStringName()).toString());
                        }

                        try {
                           String wizardClassName = this.mapWizardClassName(wizardName);
                           propertyDeclaration.getWizardClassNames().add(wizardClassName);
                        } catch (IllegalArgumentException e) {
                           throw new ModuleDefinitionException(new StringBuffer().append(stringTable[32]).append(wizardName).append(stringTable[19]).append(propertyName).append(stringTable[38]).append(ownerName).append(stringTable[30]).append(moduleName.getStringName()).toString());
                        }
                     } while(!singleIteration);
                  }
               }

               // The property is recorded only after all its documentation and wizards are read,
               // so a failure part way through leaves it out of both the declaration and the
               // duplicate set.
               declaration.getListBeanPropertyDeclaration().add(propertyDeclaration);
               propertyNames.add(propertyName);
               if (singleIteration) {
                  break;
               }
            }
         }

         return declaration;
      }
   }

   /**
    * Maps a wizard name to a class name through a fixed chain of comparisons. The first two names
    * return a stored string directly. The other eight load a class once through loadClassByName,
    * cache it in its own static slot and return its getName(). Any other name throws
    * IllegalArgumentException, which readDeclaration turns into a ModuleDefinitionException. A
    * class that cannot be found raises NoClassDefFoundError, which that catch does not handle.
    */
   private String mapWizardClassName(String wizardName) {
      if (stringTable[91].equals(wizardName)) {
         return stringTable[92];
      } else if (stringTable[94].equals(wizardName)) {
         return stringTable[80];
      } else if (stringTable[90].equals(wizardName)) {
         return (cachedClass1 != null ? cachedClass1 : (cachedClass1 = loadClassByName(stringTable[81]))).getName();
      } else if (stringTable[89].equals(wizardName)) {
         return (cachedClass2 != null ? cachedClass2 : (cachedClass2 = loadClassByName(stringTable[77]))).getName();
      } else if (stringTable[84].equals(wizardName)) {
         return (cachedClass3 != null ? cachedClass3 : (cachedClass3 = loadClassByName(stringTable[96]))).getName();
      } else if (stringTable[78].equals(wizardName)) {
         return (cachedClass4 != null ? cachedClass4 : (cachedClass4 = loadClassByName(stringTable[75]))).getName();
      } else if (stringTable[76].equals(wizardName)) {
         return (cachedClass5 != null ? cachedClass5 : (cachedClass5 = loadClassByName(stringTable[87]))).getName();
      } else if (stringTable[93].equals(wizardName)) {
         return (cachedClass6 != null ? cachedClass6 : (cachedClass6 = loadClassByName(stringTable[85]))).getName();
      } else if (stringTable[88].equals(wizardName)) {
         return (cachedClass7 != null ? cachedClass7 : (cachedClass7 = loadClassByName(stringTable[82]))).getName();
      } else if (stringTable[95].equals(wizardName)) {
         return (cachedClass8 != null ? cachedClass8 : (cachedClass8 = loadClassByName(stringTable[83]))).getName();
      } else {
         throw new IllegalArgumentException(new StringBuffer().append(stringTable[79]).append(wizardName).append(stringTable[86]).toString());
      }
   }

   /**
    * Normalizes one declared type name, trimmed and whitespace-collapsed, and registers it for
    * this service and module; the service name is empty when the key is null.
    */
   private void addServiceType(String typeName, boolean isKnownNamespace, ModuleName moduleName, ModuleServiceTypes types, ServiceKey serviceKey) {
      String serviceName = serviceKey == null ? "" : serviceKey.getServiceName();
      typeName = StringUtils.collapse(typeName.trim());
      types.registerDeclaredType(isKnownNamespace, typeName, serviceName, moduleName);
   }

   /**
    * Builds the activation types from the types child of a service. A non-empty value is split on
    * whitespace and each token is registered as a declared type; example: "A B" registers A and B.
    * A value made only of whitespace gives no tokens, so the whole value is registered instead.
    * With no types child or an empty value, BRANCH and VERSION are added by default. Whether the
    * namespace URI matches one of two known URIs is passed to every registration.
    */
   protected ModuleServiceActivation readServiceActivation(Element serviceElement, ServiceKey serviceKey, Namespace namespace, ModuleName moduleName) {
      boolean singleIteration = Module.singleIterationMode;
      ModuleServiceTypes types = new ModuleServiceTypes();
      Element typesElement = serviceElement.getChild(stringTable[12], namespace);
      String uri = namespace.getURI();
      boolean isKnownNamespace = uri.equals(stringTable[10]) || uri.equals(stringTable[11]);
      String serviceName;
      if (typesElement != null && !StringUtils.isEmpty(typesElement.getValue())) {
         String value = typesElement.getValue();
         StringTokenizer tokenizer = new StringTokenizer(value);
         if (tokenizer.countTokens() == 0) {
            this.addServiceType(value, isKnownNamespace, moduleName, types, serviceKey);
            if (!singleIteration) {
               return ModuleServiceActivation.createForCompatibility_V2_3AndAncestor(types);
            }
         }

         while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            this.addServiceType(token, isKnownNamespace, moduleName, types, serviceKey);
            if (singleIteration) {
               break;
            }
         }

         // In single-iteration mode the two default types are added on top of the first declared
         // token.
         if (singleIteration) {
            serviceName = serviceKey == null ? "" : serviceKey.getServiceName();
            types.addType(ModuleServiceType.BRANCH, serviceName, moduleName);
            types.addType(ModuleServiceType.VERSION, serviceName, moduleName);
         }

         return ModuleServiceActivation.createForCompatibility_V2_3AndAncestor(types);
      } else {
         serviceName = serviceKey == null ? "" : serviceKey.getServiceName();
         types.addType(ModuleServiceType.BRANCH, serviceName, moduleName);
         types.addType(ModuleServiceType.VERSION, serviceName, moduleName);
         return ModuleServiceActivation.createForCompatibility_V2_3AndAncestor(types);
      }
   }

   /**
    * Hook for reading an optional bean child that readServiceSpecification uses as the home
    * permission class. The class name comes from one attribute and the properties are read with
    * the compiler; null means there is no such child.
    */
   protected JavaBeanSpecification readJavaBeanSpecification(Element serviceElement, Namespace namespace) {
      JavaBeanSpecification specification = null;
      Element beanElement = serviceElement.getChild(stringTable[7], namespace);
      if (beanElement != null) {
         specification = new JavaBeanSpecification(beanElement.getAttributeValue(stringTable[8]), this.getModuleName2());
         specification.readPropertiesFromXmlElement(beanElement, this.compiler);
      }

      return specification;
   }

   /**
    * The value text is whitespace-collapsed. A missing value element fails with a message naming
    * the module and the service, or an empty service name when the key is null.
    */
   private String readServiceValue(ModuleName moduleName, Element valueElement, ServiceKey serviceKey) throws ModuleDefinitionException {
      if (valueElement != null) {
         String value = valueElement.getValue();
         return StringUtils.collapse(value);
      } else {
         throw new ModuleDefinitionException(new StringBuffer().append(stringTable[2]).append(moduleName.getStringName()).append(stringTable[3]).append(serviceKey == null ? "" : serviceKey.getServiceName()).toString());
      }
   }

   /**
    * Resolves a class through Class.forName and rethrows ClassNotFoundException as
    * NoClassDefFoundError with the original as cause, so it can be called inside expressions
    * without a try block.
    */
   static Class loadClassByName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 114);
      }

      return chars;
   }

   /**
    * Changes the given array in place, XOR-ing each character with one of five position keys
    * chosen by its index modulo 5, and returns the interned result, so equal results share one
    * String instance.
    */
   private static String decodeXorChars(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         switch(index % 5) {
         case 0:
            chars[index] = (char)(chars[index] ^ 1);
            break;
         case 1:
            chars[index] = (char)(chars[index] ^ 12);
            break;
         case 2:
            chars[index] = (char)(chars[index] ^ 87);
            break;
         case 3:
            chars[index] = (char)(chars[index] ^ 101);
            break;
         default:
            chars[index] = (char)(chars[index] ^ 114);
         }
      }

      return (new String(chars)).intern();
   }
}
