/*
 * Tracks homes by name in two maps, one for branches and one for versions, and synchronizes every
 * map access on the registry itself. registerHome and unregisterHome keep the maps in step with
 * home records. The lookup, listing, unloading and statistics methods read those maps. When
 * refreshDisabled is set, branches are also stored in the version map and branch lookups read from
 * it. listHomes returns a new list sorted with HomeComparator.
 */
package com.daldador.adaptation;

import com.daldador.boot.ConfigurationsPrinter;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.HomeKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class HomeRegistry
{
  private final Map  lock; // Branch homes, indexed by home name
  private final Map  versionHomes; // Version homes, indexed by home name
  
  /**
   * The repository argument is not stored. Both maps start empty.
   */
  protected HomeRegistry(CfCache repository)
  {
    this.lock = new HashMap(); 
    this.versionHomes = new HashMap(); 
  }
  
  private Object getLock()
  {
    // The registry instance itself is the monitor, so any outside code that synchronizes on it
    // contends with these methods.
    return this;
  }
  
  protected void registerHome(HomeRecordKey record)
  {
    synchronized (getLock())
    {
      HomeKey homeKey = record.getHomeKey();
      if (homeKey.isBranch())
      {
        // A later record with the same name replaces the earlier entry.
        this.lock.put(homeKey.getName(), record.getHome());
        if (ValueContextInternal.refreshDisabled) {
          this.versionHomes.put(homeKey.getName(), record.getHome());
        }
      }
      else
      {
        this.versionHomes.put(homeKey.getName(), record.getHome());
      }
    }
  }
  
  protected void unregisterHome(HomeRecordKey record)
  {
    synchronized (getLock())
    {
      // current first holds the key. It is then reused below for the parent home.
      Object current = record.getHomeKey();
      if (((HomeKey)current).isBranch())
      {
        this.lock.remove(((HomeKey)current).getName());
        if (ValueContextInternal.refreshDisabled) {
          this.versionHomes.remove(((HomeKey)current).getName());
        }
      }
      else
      {
        this.versionHomes.remove(((HomeKey)current).getName());
      }
      // Once the home is out of the maps, it is also detached from its parent home, if it has one.
      current = record.getHome().getParentHome();
      if (current != null) {
        ((CfHome)current).removeChildHome(record.getHome());
      }
    }
  }
  
  protected List getOpenBranchHomes()
  {
    boolean refDis = ValueContextInternal.refreshDisabled;
    synchronized (getLock())
    {
      // The initial capacity is a third of the entry count, and the list still grows as needed.
      List homes = new ArrayList(this.lock.size() / 3);
      Iterator iterator = this.lock.values().iterator();
      while (iterator.hasNext())
      {
        CfHome home = (CfHome)iterator.next();
        // Only open, non-deleted homes are returned, each converted to its AdaptationHome.
        if ((home.isOpenBranch()) && (!home.getStatus().isDeleted())) {
          homes.add(home.getAdaptationHome());
        }
        if (refDis) {
          break;
        }
      }
      return homes;
    }
  }
  
  protected List getOpenVersionHomes()
  {
    boolean refDis = ValueContextInternal.refreshDisabled;
    synchronized (getLock())
    {
      List homes = new ArrayList(this.versionHomes.size() / 3);
      Iterator iterator = this.versionHomes.values().iterator();
      while (iterator.hasNext())
      {
        CfHome home = (CfHome)iterator.next();
        if ((home.isOpenVersion()) && (!home.getStatus().isDeleted())) {
          homes.add(home.getAdaptationHome());
        }
        if (refDis) {
          break;
        }
      }
      return homes;
    }
  }
  
  /**
   * Returns null for an unknown name. A deleted home is also returned as null unless
   * includeDeleted is true. The status check runs after the lock is released.
   */
  protected CfHome lookupHome(HomeKey homeKey, boolean includeDeleted)
  {
    CfHome home;
    synchronized (getLock())
    {
      if (homeKey.isBranch())
      {
        home = (CfHome)this.lock.get(homeKey.getName());
        // With refreshDisabled set, the result from the branch map is overwritten by the version
        // map entry of the same name.
        if (ValueContextInternal.refreshDisabled) {
          home = (CfHome)this.versionHomes.get(homeKey.getName());
        }
      }
      else
      {
        home = (CfHome)this.versionHomes.get(homeKey.getName());
      }
    }
    if (home == null) {
      return null;
    }
    if ((home.getStatus().isDeleted()) && 
      (!includeDeleted)) {
      return null;
    }
    return home;
  }
  
  /**
   * Collects from both maps every non-deleted home that is loaded, or that is open when
   * includeOpen is true. It then sorts the list outside the lock. For example, an unloaded open
   * home is kept only when includeOpen is true.
   */
  protected Collection<CfHome> listHomes(boolean includeOpen)
  {
    boolean refDis = ValueContextInternal.refreshDisabled;
    ArrayList homes = new ArrayList();
    synchronized (getLock())
    {
      Iterator iterator = this.lock.values().iterator();
      while (iterator.hasNext())
      {
        CfHome home = (CfHome)iterator.next();
        if ((!home.getStatus().isDeleted()) || (refDis)) {
          if ((home.isHomeLoaded()) || ((includeOpen) && (home.isOpen()))) {
            homes.add(home);
          }
        }
        if (refDis) {
          break;
        }
      }
      iterator = this.versionHomes.values().iterator();
      while (iterator.hasNext())
      {
        CfHome home = (CfHome)iterator.next();
        if ((!home.getStatus().isDeleted()) || (refDis)) {
          if ((home.isHomeLoaded()) || ((includeOpen) && (home.isOpen()))) {
            homes.add(home);
          }
        }
        if (refDis) {
          break;
        }
      }
    }
    Collections.sort(homes, HomeComparator.INSTANCE);
    return homes;
  }
  
  /**
   * Each home is unloaded with reason UNLOAD_ALL while the lock is held. The map entries
   * themselves stay in place.
   */
  protected void unloadAllHomes()
  {
    boolean refDis = ValueContextInternal.refreshDisabled;
    synchronized (getLock())
    {
      Iterator iterator = this.lock.values().iterator();
      while (iterator.hasNext())
      {
        CfHome home = (CfHome)iterator.next();
        home.unload(UnloadReason.UNLOAD_ALL);
        if (refDis) {
          break;
        }
      }
      iterator = this.versionHomes.values().iterator();
      while (iterator.hasNext())
      {
        CfHome home = (CfHome)iterator.next();
        home.unload(UnloadReason.UNLOAD_ALL);
        if (refDis) {
          break;
        }
      }
    }
  }
  
  protected void printStatistics(ConfigurationsPrinter printer)
  {
    synchronized (getLock())
    {
      // The open-home counts call methods that take the same monitor again. Java monitors are
      // reentrant, so this works, and all four counts come from one locked snapshot.
      printer.addItem(CoreMessages.get_Number_Branches(), String.valueOf(this.lock.size()));
      printer.addItem(CoreMessages.get_Number_Versions(), String.valueOf(this.versionHomes.size()));
      printer.addItem(CoreMessages.get_Number_Branches_Open(), String.valueOf(getOpenBranchHomes().size()));
      printer.addItem(CoreMessages.get_Number_Versions_Open(), String.valueOf(getOpenVersionHomes().size()));
    }
  }
}
