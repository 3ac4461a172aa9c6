package com.valbenia.addon;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.valbenia.schema.Path;

/**
 * Uniform access to the schema of the Add-ons catalog.<br>
 * <br>
 * If the schema evolves, then it is easy to update the paths once for all.
 * <br>
 */
public interface AddonsAdaptationPaths {

  /**
   * Path to the <b>addons</b> complex type node.<br>
   * <br>
   * <i>Node type</i>: com.valbenia.addon.AddonsSchemaExtensions<br>
   * <br>
   * <i>XML name</i>: addons
   */
  public static final AspectKey _addonsKey = AspectKey.forName("addons");
  public static final Path _addonsPath = AspectPath.ROOT.add(_addonsKey);

  /**
   * Path to the <b>catalog</b> list type node.<br>
   * <br>
   * <i>Node type</i>: ComplexType<br>
   * <br>
   * <i>XML name</i>: catalog
   */
  public static final AspectKey _addonCatalogKey = AspectKey.forName("catalog");
  public static final Path _addonCatalogPath = _addonsPath.add(_addonCatalogKey);

  /**
   * The key of the <b>addonId</b> enumeration type node.<br>
   * <br>
   * <i>Node type</i>: enumeration, label, mandatory, enumeration constraint<br>
   * <br>
   * <i>XML name</i>: addonId
   */
  public static final AspectKey _addonIdKey = AspectKey.forName("addonId");
  /**
   * The key of the <b>activated</b> boolean type node.<br>
   * <br>
   * <i>Node type</i>: boolean, default value, label<br>
   * <br>
   * <i>XML name</i>: activated
   */
  public static final AspectKey _activatedKey = AspectKey.forName("activated");
  /**
   * The key of the <b>version</b> string type node.<br>
   * <br>
   * <i>Node type</i>: string, label, value function<br>
   * <br>
   * <i>XML name</i>: version
   */
  public static final AspectKey _versionKey = AspectKey.forName("version");
  /**
   * The key of the <b>bundleVersion</b> string type node.<br>
   * <br>
   * <i>Node type</i>: string, label, value function<br>
   * <br>
   * <i>XML name</i>: bundleVersion
   */
  public static final AspectKey _bundleVersionKey = AspectKey.forName("bundleVersion");
  /**
   * The key of the <b>licenseKey</b> string type node.<br>
   * <br>
   * <i>Node type</i>: string, label facet constraint<br>
   * <br>
   * <i>XML name</i>: licenseKey
   */
  public static final AspectKey _licenseKey = AspectKey.forName("licenseKey");

  /**
   * Path to the <b>addonId</b> enumeration type node.<br>
   * <br>
   * <i>Node type</i>: enumeration, label, mandatory, enumeration constraint<br>
   * <br>
   * <i>XML name</i>: addonId
   */
  public static final Path _addonCatalog_addonIdPath = _addonIdKey.toSelfPath();
  /**
   * Path to the <b>activated</b> boolean type node.<br>
   * <br>
   * <i>Node type</i>: boolean, default value, label<br>
   * <br>
   * <i>XML name</i>: activated
   */
  public static final Path _addonCatalog_activatedPath = _activatedKey.toSelfPath();
  /**
   * Path to the <b>licenseKey</b> string type node.<br>
   * <br>
   * <i>Node type</i>: string, label facet constraint<br>
   * <br>
   * <i>XML name</i>: licenseKey
   */
  public static final Path _addonCatalog_licenseKeyPath = _licenseKey.toSelfPath();

}
