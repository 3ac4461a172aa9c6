package com.valbenia.service;

/**
 * 
 * ExportSpecBridge gives access to the protected properties of {@link ExportSpec}.
 * @see ExportSpec
 * @see ExportData
 *
 */
public class ExportSpecBridge 
{
	public static void setIncludesAssociationValues(ExportSpec spec, boolean value)
	 {
	 	spec.setIncludesAssociationValues(value);
	 }

	public static void setExportInDataServices(ExportSpec spec, boolean value)
	 {
		 spec.setExportInDataServices(value);
	 }

    public static boolean isExportInDataServices(ExportSpec spec)
	 {
		 return spec.isExportInDataServices();
	 }

    public static boolean isIncludesAssociationValues(ExportSpec spec)
     {
        return spec.isIncludesAssociationValues();
     }
}
