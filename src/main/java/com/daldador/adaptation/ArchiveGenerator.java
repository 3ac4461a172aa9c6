/*
 * Writes a home's datasets as a zip archive. The header entry comes first. Then each dataset that
 * the export spec selects gets up to three entries under its own directory: values, access rights
 * and header. The spec is either passed in or built to cover every root dataset of the home. Each
 * entry is filled by an InstanceContentExporter that shares one ArchiveExportContext, and the
 * bytes go to the archive's own output stream or to a new file.
 */
package com.daldador.adaptation;

import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.Archive_OutputStream;
import com.valbenia.service.Archive_ZipFile;
import com.valbenia.service.InstanceContentSpec;
import com.valbenia.service.SelectionSpecBridge;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes an archive of a home: a zip holding the header of the archive, then for each dataset
 * exported, in the directory of the dataset, its values, access rights and header as XML (the
 * layout that {@link ArchiveExtractor} reads back).
 */
final class ArchiveGenerator
{
  private final AdaptationHome home;
  private final ArchiveExportSpec exportSpec;
  private final ProcedureContextImpl procedureContext;

  /** An archive of all the datasets of the home. */
  protected ArchiveGenerator(Archive archive, AdaptationHome home, ProcedureContextImpl procedureContext)
  {
    // Builds a spec that names each root dataset of the home, except the one whose name equals
    // RtaDataSpacesHomeSpec.INSTANCE.
    this(home, specForAllDatasets(archive, home), procedureContext);
  }

  protected ArchiveGenerator(AdaptationHome home, ArchiveExportSpec exportSpec, ProcedureContextImpl procedureContext)
  {
    this.home = home;
    this.exportSpec = exportSpec;
    this.procedureContext = procedureContext;
  }

  private static ArchiveExportSpec specForAllDatasets(Archive archive, AdaptationHome home)
  {
    ArchiveExportSpec spec = new ArchiveExportSpec();
    spec.setArchive(archive);
    for (Iterator i = home.findAllRoots().iterator(); i.hasNext();)
    {
      Adaptation root = (Adaptation) i.next();
      if (!root.getAdaptationName().equals(RtaDataSpacesHomeSpec.INSTANCE))
        spec.addInstance(root.getAdaptationName(), true);
    }
    return spec;
  }

  protected void generateArchive() throws Exception
  {
    // Closing the zip in the finally block also closes the underlying stream. That holds even when
    // the stream was supplied by an Archive_OutputStream.
    ZipOutputStream zip = new ZipOutputStream(openArchive(this.exportSpec.getArchive()));
    try
    {
      // The header entry is written before any dataset entry.
      zip.putNextEntry(new ZipEntry(Archive.HEADER_DOCUMENT_NAME));
      ArchiveHeader.writeHeader(this.home, zip, this.exportSpec);
      zip.closeEntry();

      ArchiveExportContext context = new ArchiveExportContext(this.exportSpec, this.procedureContext);
      Map instances = SelectionSpecBridge.computeInstances(true, this.exportSpec, this.home, false);
      // If computeInstances returns null, the archive holds only the header entry.
      if (instances != null)
      {
        for (Iterator i = instances.entrySet().iterator(); i.hasNext();)
        {
          Map.Entry entry = (Map.Entry) i.next();
          Adaptation dataset = this.home.findAdaptationOrNull((AdaptationName) entry.getKey());
          // Names that do not resolve in the home are skipped without error, and each dataset
          // found is written from its head.
          if (dataset != null)
            this.writeDataset(zip, AdaptationBridge.getHead(dataset), (InstanceContentSpec) entry.getValue(), context);
        }
      }
      // finish writes the zip's central directory. close in the finally block still runs if an
      // earlier step throws.
      zip.finish();
    }
    finally
    {
      zip.close();
    }
  }

  private void writeDataset(ZipOutputStream zip, CfHead head, InstanceContentSpec contentSpec, ArchiveExportContext context)
    throws Exception
  {
    String directory = CfNamingUtils.getZipEntry(head.getInstance());
    // A null content spec writes all three entries; otherwise each entry is written only when its
    // flag is set. All entry names use the RELEASE branch naming under the dataset's directory.
    if (contentSpec == null || contentSpec.isIncludeValues())
      writeContent(zip, directory + CfNamingUtils.getNameForContentValues(CfBranchId.RELEASE), head.getInstance(), context);
    if (contentSpec == null || contentSpec.isIncludeRights())
      writeContent(zip, directory + CfNamingUtils.getNameForContentRights(CfBranchId.RELEASE), head.getInstanceAccessRights(), context);
    if (contentSpec == null || contentSpec.isIncludeHeader())
      writeContent(zip, directory + CfNamingUtils.getNameForContentHeader(CfBranchId.RELEASE), head.getInstanceHeader(), context);
  }

  private static void writeContent(ZipOutputStream zip, String entryName, CfInstance instance, ArchiveExportContext context)
    throws Exception
  {
    // ZipOutputStream holds one open entry at a time, so each entry is closed before the next is
    // started.
    zip.putNextEntry(new ZipEntry(entryName));
    new InstanceContentExporter(instance, context).writeToStream(zip);
    zip.closeEntry();
  }

  private static OutputStream openArchive(Archive archive) throws IOException
  {
    if (archive instanceof Archive_OutputStream)
      return ((Archive_OutputStream) archive).getOutputStream();
    if (archive instanceof Archive_ZipFile)
      return new FileOutputStream(((Archive_ZipFile) archive).getArchiveFile());
    // Any other archive type is rejected, with its location info as the message.
    throw new IllegalArgumentException(archive.getLocationInfo());
  }
}
