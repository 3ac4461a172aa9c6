package com.valbenia.i18n;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageRefXML;

/**
 * Static factories building the core user messages as XML message references.
 */
public class CoreMessages
{
    /**
     * Each factory reads two entries of this table at fixed indices. In this class the indices run
     * from 12 up to 711, so the table needs at least 712 entries or those calls throw
     * ArrayIndexOutOfBoundsException. Every pair is an even index and the odd index after it, such
     * as 420 and 421, and no two factories here use the same pair. Inserting or removing an entry
     * shifts every later pair, and the factories would silently pass different entries.
     */
    private static final String[] messageStrings;

    /**
     * This factory passes the lower index first (420, then 421). Many others pass the higher index
     * first, such as 663 before 662 just below. The order is fixed per method and is not derived
     * from anything, so keep each method's own order when editing or copying one.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_Expired(final Object param0)
    {
        // A new args array is built on every call, so no two returned references get the same
        // array from here. Its length always equals the number of parameters the factory takes.
        final Object[] args=new Object[1];
        // The parameter is stored as given, null included. Nothing in this class checks or
        // converts arguments.
        args[0]=param0;
        // Every factory in this class passes Severity.INFO, whatever its name. That includes the
        // Invalid, Expired, Error and Constraint ones.
        return new UserMessageRefXML(Severity.INFO,messageStrings[420],messageStrings[421],args);
    }

    public static UserMessageRef get_Addon_Activation_LicenseKey_Invalid(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        // The higher index comes first here (663, then 662), the reverse of the factory above.
        return new UserMessageRefXML(Severity.INFO,messageStrings[663],messageStrings[662],args);
    }

    public static UserMessageRef get_Addon_Activation_LicenseKey_Mandatory(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[540],messageStrings[541],args);
    }

    public static UserMessageRef get_Addon_Activation_LicenseKey_NoLicenseRequired(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[679],messageStrings[678],args);
    }

    /**
     * Two-parameter factories fill the array by position: param0 goes to slot 0 and param1 to slot
     * 1. Swapping the assignments changes what every caller's values land in, without any compile
     * error.
     */
    public static UserMessageRef get_Addon_Activation_LicenseKey_NoLicenseRequiredTrial(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        // The higher index comes first here (105, then 104).
        return new UserMessageRefXML(Severity.INFO,messageStrings[105],messageStrings[104],args);
    }

    public static UserMessageRef get_Addon_Activation_LicenseKey_Subscription(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[598],messageStrings[599],args);
    }

    public static UserMessageRef get_Addon_Activation_LicenseKey_Trial(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[615],messageStrings[614],args);
    }

    public static UserMessageRef get_Addon_Activation_NoValidActivation(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[609],messageStrings[608],args);
    }

    public static UserMessageRef get_Addon_NotDeployed(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[619],messageStrings[618],args);
    }

    public static UserMessageRef get_Administrator_Label()
    {
        // Zero-argument factories still pass an array, of length 0, rather than null.
        // UserMessageRefXML therefore receives a non-null args array from every factory in the
        // class.
        final Object[] args=new Object[0];
        // The higher index comes first here (251, then 250). The label factories do not share one
        // order.
        return new UserMessageRefXML(Severity.INFO,messageStrings[251],messageStrings[250],args);
    }

    public static UserMessageRef get_AllProfiles_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[646],messageStrings[647],args);
    }

    public static UserMessageRef get_Archive_Format()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[458],messageStrings[459],args);
    }

    public static UserMessageRef get_Archive_Location()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[436],messageStrings[437],args);
    }

    public static UserMessageRef get_Archive_Source()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[268],messageStrings[269],args);
    }

    /**
     * The pair 52 and 53 is passed in ascending order. The label factory for the same branch, just
     * below, passes 637 before 636.
     */
    public static UserMessageRef get_Branch_DataQuality_Description()
    {
        final Object[] args=new Object[0];
        // Passes index 52 before index 53.
        return new UserMessageRefXML(Severity.INFO,messageStrings[52],messageStrings[53],args);
    }

    public static UserMessageRef get_Branch_DataQuality_Label()
    {
        final Object[] args=new Object[0];
        // Passes index 637 before index 636.
        return new UserMessageRefXML(Severity.INFO,messageStrings[637],messageStrings[636],args);
    }

    public static UserMessageRef get_Branch_MergeValidation_Description(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[665],messageStrings[664],args);
    }

    public static UserMessageRef get_Branch_MergeValidation_Label(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[337],messageStrings[336],args);
    }

    public static UserMessageRef get_Branch_Reference_Description(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[695],messageStrings[694],args);
    }

    public static UserMessageRef get_Branch_Reference_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[479],messageStrings[478],args);
    }

    public static UserMessageRef get_Branch_Scheduler_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[122],messageStrings[123],args);
    }

    public static UserMessageRef get_Cache_HashCode()
    {
        final Object[] args=new Object[0];
        // Passes index 361 before index 360.
        return new UserMessageRefXML(Severity.INFO,messageStrings[361],messageStrings[360],args);
    }

    public static UserMessageRef get_CompareFilter_Description(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        // Index 711 is the highest in the class, and it sets the minimum table length of 712. Here
        // it is passed before 710.
        return new UserMessageRefXML(Severity.INFO,messageStrings[711],messageStrings[710],args);
    }

    public static UserMessageRef get_CompareFilter_Label()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[607],messageStrings[606],args);
    }

    public static UserMessageRef get_CompareFilter_PersistedValuesOnly_Label()
    {
        final Object[] args=new Object[0];
        // Passes index 91 before index 90.
        return new UserMessageRefXML(Severity.INFO,messageStrings[91],messageStrings[90],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Cloud(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[256],messageStrings[257],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Commit_Threshold()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[84],messageStrings[85],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_ContainerType()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[379],messageStrings[378],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_D3_Mode()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[153],messageStrings[152],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Directory_Factory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[411],messageStrings[410],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Excluded_Resources_Regexps()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[502],messageStrings[503],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Ext_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[693],messageStrings[692],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Http_Servlet()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[266],messageStrings[267],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Http_Url_Resources()
    {
        final Object[] args=new Object[0];
        // Passes index 19 before index 18, one of the lowest pairs in the table.
        return new UserMessageRefXML(Severity.INFO,messageStrings[19],messageStrings[18],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Https_Servlet()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[367],messageStrings[366],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Https_Support()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[499],messageStrings[498],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Https_Url_Resources()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[173],messageStrings[172],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Jms_Activated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[545],messageStrings[544],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Jms_Deactivated()
    {
        final Object[] args=new Object[0];
        // The Activated and Deactivated factories use unrelated pairs, 545 and 544 against 290 and
        // 291, and opposite orders. Neither can be computed from the other.
        return new UserMessageRefXML(Severity.INFO,messageStrings[290],messageStrings[291],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_LocaleDefault(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[304],messageStrings[305],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Locales(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[274],messageStrings[275],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Logs_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[300],messageStrings[301],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Product_Configuration_File(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[284],messageStrings[285],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Product_Mode(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[317],messageStrings[316],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Product_Version(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[469],messageStrings[468],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Properties_Watch_Intervall()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[368],messageStrings[369],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Repository_Dir(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[415],messageStrings[414],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Repository_Persistence_Type()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[37],messageStrings[36],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Repository_Prefix()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[106],messageStrings[107],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Repository_Url()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[439],messageStrings[438],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_RepositoryOwnership_Configuration()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[576],messageStrings[577],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_RepositoryOwnership_Current()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[297],messageStrings[296],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Schemas_Url_Prefix(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[331],messageStrings[330],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Site_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[471],messageStrings[470],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Smtp_Activated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[239],messageStrings[238],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Smtp_Deactivated()
    {
        final Object[] args=new Object[0];
        // Same as the Jms pair: Smtp_Activated passes 239 before 238, and Smtp_Deactivated passes
        // 574 before 575.
        return new UserMessageRefXML(Severity.INFO,messageStrings[574],messageStrings[575],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Temp_Cache_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[42],messageStrings[43],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Temp_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[400],messageStrings[401],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Temp_Import_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[146],messageStrings[147],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Validation_Threshold()
    {
        final Object[] args=new Object[0];
        // Passes index 63 before index 62.
        return new UserMessageRefXML(Severity.INFO,messageStrings[63],messageStrings[62],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Vm_Identifier()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[530],messageStrings[531],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Vm_StartTime()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[32],messageStrings[33],args);
    }

    public static UserMessageRef get_ComputeEbxInformations_Workflow_Activated()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[241],messageStrings[240],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_ClassPath()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[374],messageStrings[375],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Home()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[283],messageStrings[282],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Vendor()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[707],messageStrings[706],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Version()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[486],messageStrings[487],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Java_Vm_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[508],messageStrings[509],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_AllocatedMemory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[426],messageStrings[427],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_FreeMemory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[659],messageStrings[658],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_MaxMemory()
    {
        final Object[] args=new Object[0];
        // Passes index 22 before index 23. Memory factories of the same group sit at far-apart
        // indices (426, 659, 22, 26), so their table positions do not follow the method order.
        return new UserMessageRefXML(Severity.INFO,messageStrings[22],messageStrings[23],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_Processors()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[624],messageStrings[625],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Jvm_UsedMemory()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[26],messageStrings[27],args);
    }

    public static UserMessageRef get_ComputeVmInformations_LocalHost()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[178],messageStrings[179],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Locale_Default()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[204],messageStrings[205],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Os_Arch()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[154],messageStrings[155],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Os_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[298],messageStrings[299],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Os_Version()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[120],messageStrings[121],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Servlet_Api()
    {
        final Object[] args=new Object[0];
        // Passes index 61 before index 60.
        return new UserMessageRefXML(Severity.INFO,messageStrings[61],messageStrings[60],args);
    }

    public static UserMessageRef get_ComputeVmInformations_Servlet_Container()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[82],messageStrings[83],args);
    }

    public static UserMessageRef get_ComputeVmInformations_User_Dir()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[340],messageStrings[341],args);
    }

    public static UserMessageRef get_ComputeVmInformations_User_Home()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[572],messageStrings[573],args);
    }

    public static UserMessageRef get_ComputeVmInformations_User_Name()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[519],messageStrings[518],args);
    }

    public static UserMessageRef get_D3_Branch_Description()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[554],messageStrings[555],args);
    }

    public static UserMessageRef get_D3_Branch_Label()
    {
        final Object[] args=new Object[0];
        // Passes index 443 before index 442. The description factory just above passes 554 before
        // 555.
        return new UserMessageRefXML(Severity.INFO,messageStrings[443],messageStrings[442],args);
    }

    public static UserMessageRef get_D3_Constraint_Common_ProductVersion_Different(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[675],messageStrings[674],args);
    }

    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_Error_DataSpaceIsRequired(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[329],messageStrings[328],args);
    }

    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_Error_RelationalTables(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        // Passes index 103 before index 102.
        return new UserMessageRefXML(Severity.INFO,messageStrings[103],messageStrings[102],args);
    }

    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_SeverityThresold_Unknown(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[181],messageStrings[180],args);
    }

    public static UserMessageRef get_D3_Constraint_Master_DeliveryBranch_SeverityThresold_Warning(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[24],messageStrings[25],args);
    }

    public static UserMessageRef get_D3_Constraint_Master_ProductVersion_Unknown()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[586],messageStrings[587],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_BroadcastTrigger_ClassNotFound(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[157],messageStrings[156],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_BroadcastTrigger_NotAssignable(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[210],messageStrings[211],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_DeliveryBranch_Info_AllReplicationUnits(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[16],messageStrings[17],args);
    }

    /**
     * Two values fill slots 0 and 1 in parameter order, and this factory passes index 39 before
     * index 38.
     */
    public static UserMessageRef get_D3_Constraint_Slave_DeliveryBranch_Info_ReplicationUnit(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[39],messageStrings[38],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_NodeMonitoring_ClassNotFound(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[318],messageStrings[319],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_NodeMonitoring_NotAssignable(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[349],messageStrings[348],args);
    }

    public static UserMessageRef get_D3_Constraint_Slave_ProductVersion_Unknown()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[236],messageStrings[237],args);
    }

    public static UserMessageRef get_D3_Error_Master_BroadcastSnapshotDenied(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[96],messageStrings[97],args);
    }

    /**
     * Although the name says Error, this factory takes no arguments and passes Severity.INFO like
     * the rest. It passes index 207 before index 206.
     */
    public static UserMessageRef get_D3_Error_Master_BroadcastTimeOut()
    {
        final Object[] args=new Object[0];
        return new UserMessageRefXML(Severity.INFO,messageStrings[207],messageStrings[206],args);
    }

    /**
     * Slot order follows param0 then param1. The pair is passed in ascending order, 364 then 365.
     */
    public static UserMessageRef get_D3_Error_Master_GetCurrentVersion(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[364],messageStrings[365],args);
    }

    public static UserMessageRef get_D3_Error_Master_SeverityThreshold_Unset()
    {
        final Object[] args=new Object[0];
        // Index 12 is the lowest used in this class. Entries below it are not read by any factory
        // here.
        return new UserMessageRefXML(Severity.INFO,messageStrings[12],messageStrings[13],args);
    }

    /**
     * As in the other two-parameter factories, param0 and param1 keep their positions in args.
     * Here the pair runs 254 then 255.
     */
    public static UserMessageRef get_D3_Error_Master_UiService_IllegalSlaveState(final Object param0,final Object param1)
    {
        final Object[] args=new Object[2];
        args[0]=param0;
        args[1]=param1;
        return new UserMessageRefXML(Severity.INFO,messageStrings[254],messageStrings[255],args);
    }

    public static UserMessageRef get_D3_Error_Slave_VersionDeletion_ContextNoLongerExists()
    {
        final Object[] args=new Object[0];
        // Passes index 565 before index 564, with an empty args array.
        return new UserMessageRefXML(Severity.INFO,messageStrings[565],messageStrings[564],args);
    }

    public static UserMessageRef get_D3_Error_Slave_VersionDeletion_DataSpace_NotD3Concerned(final Object param0)
    {
        final Object[] args=new Object[1];
        args[0]=param0;
        return new UserMessageRefXML(Severity.INFO,messageStrings[242],messageStrings[243],args);
    }
}
