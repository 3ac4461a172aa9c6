package com.valbenia.d3.master;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * <p>Information on an archive delivered by a broadcast.</p>
 */
public final class DeliveredArchive
{
  /**
   * Branch
   */
  private String branch;
  
  /**
   * @return the branch
   */
  public String getBranch()
  {
    return branch;
  }

  /**
   * @param branch the branch to set
   */
  public void setBranch(String branch)
  {
    this.branch = branch;
  }

  /**
   * Empty Constructor
   */
  public DeliveredArchive()
  {
    super();
  }

  /**
   * Constructs an Archive Table object corresponding to the input export archive
   * 
   * @param archive an {@link ExportArchive} whose content is persisted
   * 
   * @throws NoSuchAlgorithmException 
   * @throws IOException 
   */
  protected DeliveredArchive(ExportArchive archive) throws NoSuchAlgorithmException, IOException
  {
    super();
    
    // Set the slave version
    final VersionKey slaveVersion = archive.getVersionKey2();
    if(slaveVersion != null)
      this.slaveVersion = slaveVersion.getName();
    
    // Set the full resync
    this.fullResync = archive.isFullRefresh();
    
    // Set the md5sum
    this.md5Sum = archive.getCheckSum();
    
    // Set the broadcast version
    this.broadcastVersion = archive.getCommunicationKey().getVersionKey().getName();
  }

  /**
   * Become accessor for broadcast version
   * 
   * @return The broadcast version name of this delivered archive
   */
  public String getBroadcastVersion()
  {
    return this.broadcastVersion;
  }
  
  /**
   * Become accessor for broadcast version key
   * 
   */
  public VersionKey getBroadcastVersionKey()
  {
    final VersionKey versionKey;
    
    if(this.broadcastVersion == null)
      versionKey = null;
    else
      versionKey = HomeKey.forVersionName(this.broadcastVersion);
    
    return versionKey;
  }
  
  /**
   * Broadcast version name
   */
  private String broadcastVersion;
  
  /**
   * Become mutator for broadcast version
   * 
   * @param pVersion The broadcast version name of this delivered archive
   */
  public void setBroadcastVersion(String pVersion)
  {
    this.broadcastVersion = pVersion;
  }

  
  /**
   * Become mutator for broadcast version
   * 
   * @param pVersionKey The broadcast version key of this delivered archive
   */
  public void setBroadcastVersionKey(VersionKey pVersionKey)
  {
    this.broadcastVersion = pVersionKey.getName();
  }

  
  /**
   * Become accessor for the slave version key
   * 
   * @return The slave version name contained into the delivered archive
   */
  public String getSlaveVersion() {
    return this.slaveVersion;
  }
  
  /**
   * Become accessor for the slave version key
   * 
   */
  public VersionKey getSlaveVersionKey()
  {
    final VersionKey versionKey;
    
    if(this.slaveVersion == null)
      versionKey = null;
    else
      versionKey = HomeKey.forVersionName(this.slaveVersion);
    
    return versionKey;
  }
  
  /**
   * The slave version name
   */
  private String slaveVersion;

  /**
   * Become mutator for the slave version key
   * 
   * @param pVersion The slave version name contained into the delivered archive
   */
  public void setSlaveVersion(String pVersion) {
    this.slaveVersion = pVersion;
  }

  /**
   * Become mutator for the slave version key
   * 
   * @param pVersionKey The slave version name contained into the delivered archive
   */
  public void setSlaveVersionKey(VersionKey pVersionKey) 
  {
    if(pVersionKey != null)
      this.slaveVersion = pVersionKey.getName();
    else
      this.slaveVersion = null;
  }
  
  /**
   * True if the transactional archive is a full resync and false otherwise
   */
  private boolean fullResync;
  
  /**
   * @return Whether the transactional archive is a full resync
   */
  public boolean isFullResync()
  {
    return this.fullResync;
  }

  /**
   * @param pFullResync Whether the transactional archive is a full resync
   *          
   * @see #isFullResync()
   */
  public void setFullResync(boolean pFullResync)
  {
    this.fullResync = pFullResync;
  }
  
  
  /**
   * The md5 of the transactional archive
   */
  private String md5Sum;


  /**
   * @return The md5 of the transactional archive
   */
  public String getMd5Sum()
  {
    return this.md5Sum;
  }

  /**
   * @param pMd5Sum The md5 of the transactional archive
   * 
   * @see #getMd5Sum()
   */
  public void setMd5Sum(String pMd5Sum)
  {
    this.md5Sum = pMd5Sum;
  }
}
