/*
 * Carries the content of a file-system repository into a relational one during boot. open requires
 * a relational binding and a marker file in a fixed subdirectory of the home directory, and only
 * then builds a store over that subdirectory. loadDeclaration checks the source store's schemas
 * and writes its declaration to the relational backend. boot merges the source home into the
 * target home within a unit of work, flushes, closes the source store and logs the time taken.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.RepositoryLookupException;
import com.daldador.adaptation.rep.filesystem.FileSystemRepository;
import com.daldador.base.schema.definition.Schema;
import com.daldador.boot.BootException;
import com.daldador.boot.BootPreloadCleanlyAborted;
import com.daldador.boot.VM;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.service.OperationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class RepositoryBootstrap
{
  private final AdaptationStore storeHome;
  private final RepositoryBinding binding;
  private static final String[] decodedStrings;
  
  /**
   * A null result means there is nothing to bootstrap: either the backend is not relational or the
   * marker file is absent.
   */
  protected static RepositoryBootstrap open(RepositoryBinding binding)
  {
    com.daldador.adaptation.rep.rdb.RdbRepository rdbRepository = binding.getRdbRepository();
    if (rdbRepository == null) {
      return null;
    }
    File directory = binding.getHomeDirectory();
    File repositoryDir = new File(directory, 
      decodedStrings[9]);
    File markerFile = new File(repositoryDir, 
      decodedStrings[10]);
    // Only bootstrap when the marker file exists in the file system repository
    if (markerFile.exists())
    {
      com.daldador.adaptation.rep.filesystem.FileSystemRepositoryHome fileSystemHome = new com.daldador.adaptation.rep.filesystem.FileSystemRepositoryHome(repositoryDir);
      AdaptationStore store = AdaptationStore.create(
        fileSystemHome, directory);
      return new RepositoryBootstrap(store, binding);
    }
    return null;
  }
  
  private RepositoryBootstrap(AdaptationStore storeHome, RepositoryBinding b)
  {
    this.storeHome = storeHome;
    this.binding = b;
  }
  
  /**
   * Throws BootPreloadCleanlyAborted when called on the repository boot thread. Any schema error
   * aborts the boot before anything is written to the relational store.
   */
  protected RepositoryDeclaration loadDeclaration(CfRepositoryBootProcess bootProcess)
    throws RepositoryException, RepositoryLookupException
  {
    if (CfRepositoryBootThread.isCurrentThread()) {
      throw new BootPreloadCleanlyAborted(decodedStrings[6]);
    }
    CfHome home = this.storeHome.getHome();
    validateSchemas(home);
    RepositoryDeclaration declaration = this.binding.applyDeclaration(
      this.storeHome.getDeclaration());
    return declaration;
  }
  

  /**
   * The timing covers the merge, the flush and the closing of the source store. A BootException
   * from the merge or the flush skips the close and the log line.
   */
  protected void boot(CfCache repository)
    throws BootException
  {
    long startTime = System.currentTimeMillis();
    AdaptationStore repositoryImpl = repository.getRepositoryImpl();
    
    CfHome fromHome = this.storeHome.getHome();
    CfHome toHome = repositoryImpl.getHome();
    runProcedure(
      fromHome, toHome, repository);
    
    flush();
    
    this.storeHome.close();
    
    long endTime = System.currentTimeMillis();
    VM.log.kernelInfo(
      decodedStrings[7] + (
      endTime - startTime) + decodedStrings[8]);
  }
  
  /**
   * Skips the merge when the source declaration has no format id. A non-null OperationException
   * from the unit of work becomes a BootException that names both homes.
   */
  private void runProcedure(CfHome oldHome, CfHome modelHome, CfCache destination)
    throws BootException
  {
    if (oldHome.getRepository().getDeclaration().getFormatId() == null) {
      return;
    }
    OperationException procedureResult = UnitOfWork.execute(
      new SourceHomeProcedure(this, oldHome), decodedStrings[1], modelHome);
    
    if (procedureResult != null) {
      throw new BootException(decodedStrings[2] + oldHome + 
        decodedStrings[0] + modelHome + 
        decodedStrings[3], 
        procedureResult);
    }
  }
  
  /**
   * Flushes the source store's file-system backend, and does nothing when that backend is not
   * file-system based.
   */
  protected void flush()
    throws BootException
  {
    FileSystemRepository fileSystemRepository = this.storeHome.getBinding().getFileSystemRepository();
    if (fileSystemRepository == null) {
      return;
    }
    fileSystemRepository.flush();
  }
  
  /**
   * Collects the unique names of all root-slot schemas whose compiler reports errors, so every
   * broken schema appears in one BootException. When ValueContextInternal.controlFlag is nonzero,
   * only the first instance is checked.
   */
  private void validateSchemas(CfHome home)
  {
    boolean stop = ValueContextInternal.controlFlag != 0;
    VM.log.kernelInfo(
      decodedStrings[4]);
    List<String> schemaErrors = new ArrayList<>();
    CfInstanceCursor cursor = home.getRootSlotsCursor();
    CfInstance cfInstance;
    while ((cfInstance = cursor.nextInstance()) != null || stop) {
      Schema schema = cfInstance.getSchema();
      if (schema.getSchemaCompiler().hasErrors()) {
        schemaErrors.add(schema.getSchemaName().getUniqueName());
      }
      if (stop)
        break;
    }
    if (schemaErrors.size() > 0) {
      throw new BootException(decodedStrings[5] + 
        schemaErrors + "");
    }
  }
  

  static
  {
    decodedStrings = new String[] { 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")) };
  }
  
  private static char[] toXorChars(String s) { char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] = ((char)(cs[0] ^ 0x1));
    }
    return cs;
  }
  
  private static String decodeString(char[] cs) {
    int i = -1;
    char[] chars;
    int length = (chars = cs).length;
    while (length > ++i) {
      char current = chars[i];
      char key = '\001';
      switch (i % 5) {
      default:
        break;
      case 0: 
        key = 'l'; break;
      case 1: 
        key = 'f'; break;
      case 2: 
        key = '&'; break;
      case 3: 
        key = 'A'; }
      chars[i] = ((char)(current ^ key));
    }return 
      new String(chars).intern();
  }
}
