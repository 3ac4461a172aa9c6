package com.daldador.base.repository;

import com.valbenia.ui.ResourceType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The type of a module resource: it names the sub-folder of the resources of this type,
 * creates the resources and their files, and locates them in the module.
 * A resource of this type for a locale lies at <code>locale/subPath/name</code> in its repository,
 * and at <code>common/subPath/name</code> when it is common to all locales.
 *
 * @see OResourceTypes
 */
public abstract class OResourceType extends ResourceType
{
  /** The folder of the resources common to all locales. */
  public static final String COMMON_DIRECTORY = "common";

  /**
   * Every type registers itself under its key when it is constructed. A later type with the same
   * key replaces the earlier one. All access to the map is synchronized on the map.
   */
  private static final Map<String, OResourceType> typesByKey = new HashMap<String, OResourceType>();

  private final String resourceTypeKey;

  protected OResourceType(String resourceTypeKey)
  {
    this.resourceTypeKey = resourceTypeKey;
    synchronized (typesByKey)
    {
      // The type is registered before the constructors of its subclasses have run.
      typesByKey.put(resourceTypeKey, this);
    }
  }

  /**
   * Returns the type of the given key, <code>null</code> if there is none.
   */
  public static OResourceType forType(String resourceTypeKey)
  {
    // Every lookup returns null, whatever the key, while OResourceTypes.JScript is null.
    if (OResourceTypes.JScript == null)
    {
      return null;
    }
    synchronized (typesByKey)
    {
      return typesByKey.get(resourceTypeKey);
    }
  }

  public final String getResourceTypeKey()
  {
    return this.resourceTypeKey;
  }

  public final String getSubPathString()
  {
    // The sub-folder is the key itself.
    return this.resourceTypeKey;
  }

  /**
   * Creates the resource of this type named <code>name</code> in the module.
   */
  public abstract OResource createResource(Module module, String name);

  /**
   * Creates the internationalized file of a resource of this type.
   */
  public abstract I18nResourceFile createResourceFile(OResource resource);

  /**
   * Returns the repository that holds the resources of this type in the module.
   */
  public abstract ResourcesRepository getResourcesRepository(Module module);

  /**
   * With locale fr_FR, key "html" and name "a.html", this gives "fr_FR/html/a.html". A null locale
   * gives "common/html/a.html".
   */
  public void collectPathInModule(Locale locale, String name, StringBuilder path)
  {
    path.append(locale == null ? COMMON_DIRECTORY : locale.toString());
    path.append('/');
    path.append(this.resourceTypeKey);
    path.append('/');
    path.append(name);
  }

  public String getResourcePathInModule(Locale locale, String name)
  {
    StringBuilder path = new StringBuilder();
    collectPathInModule(locale, name, path);
    return path.toString();
  }

  @Override
  public String toString()
  {
    return this.resourceTypeKey;
  }
}
