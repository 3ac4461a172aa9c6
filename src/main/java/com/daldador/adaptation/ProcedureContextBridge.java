package com.daldador.adaptation;

import com.valbenia.service.ExportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * Bridge class that gives access to some ProcedureContextImpl methods.
 */
public final class ProcedureContextBridge
{


  /**
   * Performs an export.
   *
   * @param spec
   *          The export specification.
   * @param asZip
   *          If the result is zipped.
   * @param exportResultOptionMask 
   *         Desired export options.
   * @return the export result if the result is zipped, null otherwise.
   * @throws OperationException if the export fails.
   */
  public static String doExport(ExportSpec spec, boolean asZip,int exportResultOptionMask,ProcedureContext pcx)
                        throws OperationException
  {
    ExportContext result ;
    ProcedureContext procCnxt = pcx ;
    result = ((ProcedureContextImpl)procCnxt).doExport(spec, null, asZip) ;
    if (asZip)
    {
      return result.getPredicate();
    }
    return null;
  }

  /** Performs an export; when paginated, returns the predicate of the last record written. */
  public static String doExport(ExportSpec spec, boolean paginated, ProcedureContext pcx)
                        throws OperationException
  {
    return doExport(spec, paginated, 0, pcx);
  }
  
  public static void doExportAccessRights(ExportSpec spec,ProcedureContext pcx,int option)
                  throws OperationException
  {
    ((ProcedureContextImpl)pcx).doExportAccessRights(spec) ;
  }

  public static void doExportAccessRights(ExportSpec spec,ProcedureContext pcx)
                  throws OperationException
  {
    doExportAccessRights(spec, pcx, 0);
  }
}
