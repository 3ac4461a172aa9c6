package com.daldador.adaptation;

import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ProcedureContext;

/**
 * The export of an archive in progress: its specification and the procedure that runs it, from
 * which the values of the exported nodes can be transformed.
 */
public final class ArchiveExportContext
{
  private final ArchiveExportSpec exportSpec;
  private final ProcedureContext procedureContext;

  /**
   * Both values are kept as given, with no null check, and never change, so every exporter of one
   * archive reads the same spec and procedure.
   */
  public ArchiveExportContext(ArchiveExportSpec exportSpec, ProcedureContext procedureContext)
  {
    this.exportSpec = exportSpec;
    this.procedureContext = procedureContext;
  }

  public ArchiveExportSpec getExportSpec()
  {
    return this.exportSpec;
  }

  public ProcedureContext getProcedureContext()
  {
    return this.procedureContext;
  }
}
