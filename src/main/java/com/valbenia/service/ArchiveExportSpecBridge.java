/*
 * Static helpers that forward reads and writes of an ArchiveExportSpec's D3 flag.
 */
package com.valbenia.service;

public class ArchiveExportSpecBridge
{
  public static void setD3(ArchiveExportSpec spec,boolean exportDatastyled) {
    spec.setD3(exportDatastyled);
  }

  public static boolean isD3(ArchiveExportSpec spec) {
    return spec.isD3();
  }
}
