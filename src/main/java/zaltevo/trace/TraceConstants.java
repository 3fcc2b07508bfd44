package zaltevo.trace;

/**
 * The trace component table.
 * <p>
 * Every trace component has a fixed index (the number passed to
 * {@link Trace#println(int, String)}, {@link Trace#getComponent(int)} and the
 * like), a tag and a name. The components hang below one of the core assets,
 * which hang below the top level "zaltevo" component, so that the logger path
 * of a component reads <code>zaltevo.&lt;core asset&gt;.&lt;tag&gt;</code>
 * (for example <code>zaltevo.CommonComponents.Trace_Errors</code>).
 */
public interface TraceConstants
{
    /** The top level component; every core asset hangs below it. */
    public static final TraceComponent ZALTEVO = new TraceComponent("zaltevo", "Zaltevo", null);

    /** The core assets: the second level of the logger hierarchy. */
    public static final String[] CORE_ASSETS =
    {
        "CommonComponents",
        "EnterpriseManagement",
        "ArrayManagement",
        "HostAgent",
        "Framework"
    };

    /** The core asset components, in the order of {@link #CORE_ASSETS}. */
    public static final TraceComponent[] CORE_ASSET_COMPONENTS =
    {
        new TraceComponent(CORE_ASSETS[0], "Common Components", ZALTEVO.getTag()),
        new TraceComponent(CORE_ASSETS[1], "Enterprise Management", ZALTEVO.getTag()),
        new TraceComponent(CORE_ASSETS[2], "Array Management", ZALTEVO.getTag()),
        new TraceComponent(CORE_ASSETS[3], "Host Agent", ZALTEVO.getTag()),
        new TraceComponent(CORE_ASSETS[4], "Framework", ZALTEVO.getTag())
    };

    /** The trace components, indexed by their component ID. */
    public static final TraceComponent[] TRACE_COMPONENTS =
    {
        new TraceComponent(0, "JAL", "Java Array Library", CORE_ASSETS[2]),
        new TraceComponent(1, "JAL_Operations", "Java Array Library Operations", CORE_ASSETS[2]),
        new TraceComponent(2, "Agent", "Host Agent", CORE_ASSETS[3]),
        new TraceComponent(3, "Agent_Devices", "Host Agent Devices", CORE_ASSETS[3]),
        new TraceComponent(4, "RPC_Server", "RPC Server", CORE_ASSETS[0]),
        new TraceComponent(5, "RPC_Client", "RPC Client", CORE_ASSETS[0]),
        new TraceComponent(6, "RPC_Messages", "RPC Messages", CORE_ASSETS[0]),
        new TraceComponent(7, "Unused_7", "Unused Component 7", CORE_ASSETS[0]),
        new TraceComponent(8, "SAM", "Array Management Window", CORE_ASSETS[2]),
        new TraceComponent(9, "Physical_View", "Physical View", CORE_ASSETS[2]),
        new TraceComponent(10, "Volume_Creation", "Volume Creation", CORE_ASSETS[2]),
        new TraceComponent(11, "Event_Viewer", "Event Viewer", CORE_ASSETS[2]),
        new TraceComponent(12, "Performance_Monitor", "Performance Monitor", CORE_ASSETS[2]),
        new TraceComponent(13, "Performance_Monitor_Data", "Performance Monitor Data", CORE_ASSETS[2]),
        new TraceComponent(14, "Recovery_Guru", "Recovery Guru", CORE_ASSETS[2]),
        new TraceComponent(15, "Script_Engine", "Script Engine", CORE_ASSETS[2]),
        new TraceComponent(16, "Firmware_Download", "Firmware Download", CORE_ASSETS[2]),
        new TraceComponent(17, "Host_Port_Definition", "Host Port Definition", CORE_ASSETS[2]),
        new TraceComponent(18, "Host_Port_Replacement", "Host Port Replacement", CORE_ASSETS[2]),
        new TraceComponent(19, "NP_General", "Node Provider General", CORE_ASSETS[1]),
        new TraceComponent(20, "NP_Link_Management", "Node Provider Link Management", CORE_ASSETS[1]),
        new TraceComponent(21, "NP_Storage_Array_Interface", "Node Provider Storage Array Interface", CORE_ASSETS[1]),
        new TraceComponent(22, "Data_Store", "Data Store", CORE_ASSETS[0]),
        new TraceComponent(23, "Device_Coupler", "Device Coupler", CORE_ASSETS[2]),
        new TraceComponent(24, "Status_Monitor", "Status Monitor", CORE_ASSETS[2]),
        new TraceComponent(25, "Device_Table", "Device Table", CORE_ASSETS[1]),
        new TraceComponent(26, "Unsupported_Array", "Unsupported Array", CORE_ASSETS[1]),
        new TraceComponent(27, "Device_Model", "Device Model", CORE_ASSETS[1]),
        new TraceComponent(28, "Unused_28", "Unused Component 28", CORE_ASSETS[0]),
        new TraceComponent(29, "SNMP_Test", "SNMP Test", CORE_ASSETS[1]),
        new TraceComponent(30, "Unused_30", "Unused Component 30", CORE_ASSETS[0]),
        new TraceComponent(31, "Device_Tree", "Device Tree", CORE_ASSETS[1]),
        new TraceComponent(32, "Device_Table_Model", "Device Table Model", CORE_ASSETS[1]),
        new TraceComponent(33, "Overall_Health_Status", "Overall Health Status", CORE_ASSETS[1]),
        new TraceComponent(34, "Unused_34", "Unused Component 34", CORE_ASSETS[0]),
        new TraceComponent(35, "Add_Device", "Add Device", CORE_ASSETS[1]),
        new TraceComponent(36, "Remove_Device", "Remove Device", CORE_ASSETS[1]),
        new TraceComponent(37, "Unused_37", "Unused Component 37", CORE_ASSETS[0]),
        new TraceComponent(38, "Discovery", "Discovery", CORE_ASSETS[1]),
        new TraceComponent(39, "EMW_Tools", "Enterprise Management Tools", CORE_ASSETS[1]),
        new TraceComponent(40, "Certificates", "Certificates", CORE_ASSETS[1]),
        new TraceComponent(41, "Unsupported_Array_Script", "Unsupported Array Script Engine", CORE_ASSETS[1]),
        new TraceComponent(42, "EMW", "Enterprise Management Window", CORE_ASSETS[1]),
        new TraceComponent(43, "Alerts", "Alert Notification", CORE_ASSETS[1]),
        new TraceComponent(44, "Unused_44", "Unused Component 44", CORE_ASSETS[0]),
        new TraceComponent(45, "ESM_Download", "ESM Firmware Download", CORE_ASSETS[2]),
        new TraceComponent(46, "Event_Monitor", "Event Monitor", CORE_ASSETS[1]),
        new TraceComponent(47, "Unused_47", "Unused Component 47", CORE_ASSETS[0]),
        new TraceComponent(48, "Unused_48", "Unused Component 48", CORE_ASSETS[0]),
        new TraceComponent(49, "Agent_UTM", "Host Agent Access Volumes", CORE_ASSETS[3]),
        new TraceComponent(50, "JAL_Object_Graph", "Java Array Library Object Graph", CORE_ASSETS[2]),
        new TraceComponent(51, "Drive_Download", "Drive Firmware Download", CORE_ASSETS[2]),
        new TraceComponent(52, "JAL_Utilities", "Java Array Library Utilities", CORE_ASSETS[2]),
        new TraceComponent(53, "TALP", "Task Assistant", CORE_ASSETS[1]),
        new TraceComponent(54, "Framework_GUI", "Framework Window", CORE_ASSETS[4]),
        new TraceComponent(55, "Framework_Engine", "Framework Engine", CORE_ASSETS[4]),
        new TraceComponent(56, "Profile", "Storage Array Profile", CORE_ASSETS[2]),
        new TraceComponent(57, "Host_Port_Strategy", "Host Port Strategy", CORE_ASSETS[2]),
        new TraceComponent(58, "Features", "Premium Features", CORE_ASSETS[2]),
        new TraceComponent(59, "State_Capture", "State Capture", CORE_ASSETS[2]),
        new TraceComponent(60, "Reset_Controller", "Reset Controller", CORE_ASSETS[2]),
        new TraceComponent(61, "Increase_Capacity", "Increase Capacity", CORE_ASSETS[2]),
        new TraceComponent(62, "Read_Link_Status", "Read Link Status", CORE_ASSETS[2]),
        new TraceComponent(63, "Snapshot", "Snapshot", CORE_ASSETS[2]),
        new TraceComponent(64, "Remote_Mirror", "Remote Volume Mirror", CORE_ASSETS[2]),
        new TraceComponent(65, "Save_Configuration", "Save Configuration", CORE_ASSETS[2]),
        new TraceComponent(66, "Support_Data", "Gather Support Data", CORE_ASSETS[2]),
        new TraceComponent(67, "ESM_Auto_Sync", "ESM Firmware Auto Synchronization", CORE_ASSETS[2]),
        new TraceComponent(68, "Unused_68", "Unused Component 68", CORE_ASSETS[0]),
        new TraceComponent(69, "Unused_69", "Unused Component 69", CORE_ASSETS[0]),
        new TraceComponent(70, "Unused_70", "Unused Component 70", CORE_ASSETS[0]),
        new TraceComponent(71, "Volume_Copy_Creation", "Volume Copy Creation", CORE_ASSETS[2]),
        new TraceComponent(72, "Volume_Copy_Manager", "Volume Copy Manager", CORE_ASSETS[2]),
        new TraceComponent(73, "Logical_Configuration_Change", "Logical Configuration Change", CORE_ASSETS[2]),
        new TraceComponent(74, "Unused_74", "Unused Component 74", CORE_ASSETS[0]),
        new TraceComponent(75, "Unused_75", "Unused Component 75", CORE_ASSETS[0]),
        new TraceComponent(76, "Unused_76", "Unused Component 76", CORE_ASSETS[0]),
        new TraceComponent(77, "Recovery_Profile", "Recovery Profile", CORE_ASSETS[2]),
        new TraceComponent(78, "Recovery_Profile_CSV", "Recovery Profile CSV", CORE_ASSETS[2]),
        new TraceComponent(79, "All_Errors", "All Errors", CORE_ASSETS[0]),
        new TraceComponent(80, "Main_Windows", "Main Windows", CORE_ASSETS[1]),
        new TraceComponent(81, "Menus", "Menus and Actions", CORE_ASSETS[0]),
        new TraceComponent(82, "Mixed_Drive_Types", "Mixed Drive Types", CORE_ASSETS[2]),
        new TraceComponent(83, "Diagnostic_Data_Capture_Tools", "Diagnostic Data Capture Tools", CORE_ASSETS[2]),
        new TraceComponent(84, "Unused_84", "Unused Component 84", CORE_ASSETS[0]),
        new TraceComponent(85, "Unused_85", "Unused Component 85", CORE_ASSETS[0]),
        new TraceComponent(86, "Unused_86", "Unused Component 86", CORE_ASSETS[0]),
        new TraceComponent(87, "Unused_87", "Unused Component 87", CORE_ASSETS[0]),
        new TraceComponent(88, "Link_Diagnostics", "Link Diagnostics", CORE_ASSETS[2]),
        new TraceComponent(89, "Volume_Wizard", "Volume Wizard", CORE_ASSETS[2]),
        new TraceComponent(90, "Diagnostic_Data_Capture", "Diagnostic Data Capture", CORE_ASSETS[2]),
        new TraceComponent(91, "Tray_Tags", "Tray Tags", CORE_ASSETS[2]),
        new TraceComponent(92, "Drive_Channel_Diagnostics", "Drive Channel Diagnostics", CORE_ASSETS[2]),
        new TraceComponent(93, "iSCSI_Sessions", "iSCSI Sessions", CORE_ASSETS[2]),
        new TraceComponent(94, "iSCSI_Statistics", "iSCSI Statistics", CORE_ASSETS[2]),
        new TraceComponent(95, "Volume_Group_Import", "Volume Group Import", CORE_ASSETS[2]),
        new TraceComponent(96, "Volume_Group_Export", "Volume Group Export", CORE_ASSETS[2]),
        new TraceComponent(97, "Variation_Factory", "Variation Factory", CORE_ASSETS[2]),
        new TraceComponent(98, "Capacity_Expansion", "Capacity Expansion", CORE_ASSETS[2]),
        new TraceComponent(99, "Replace_Drive", "Replace Drive", CORE_ASSETS[2]),
        new TraceComponent(100, "Rename_Volume", "Rename Volume", CORE_ASSETS[2]),
        new TraceComponent(101, "Delete_Volume", "Delete Volume", CORE_ASSETS[2]),
        new TraceComponent(102, "Pre_Read_Redundancy_Check", "Pre-Read Redundancy Check", CORE_ASSETS[2]),
        new TraceComponent(103, "RAID_Migration", "RAID Level Migration", CORE_ASSETS[2]),
        new TraceComponent(104, "Drive_Security", "Drive Security", CORE_ASSETS[2]),
        new TraceComponent(105, "Drive_Icons", "Drive Icons", CORE_ASSETS[2]),
        new TraceComponent(106, "Media_Scan", "Media Scan", CORE_ASSETS[2]),
        new TraceComponent(107, Trace.TRACE_ERRORS_STRING, "Trace Errors", CORE_ASSETS[0]),
        new TraceComponent(108, "Tasks", "Background Tasks", CORE_ASSETS[0]),
        new TraceComponent(109, "Controller_Diagnostics", "Controller Diagnostics", CORE_ASSETS[2]),
        new TraceComponent(110, "Volume_Operations", "Volume Operations", CORE_ASSETS[2]),
        new TraceComponent(111, "AutoSupport", "AutoSupport", CORE_ASSETS[1]),
        new TraceComponent(112, "DQ_Trace", "DQ Trace Buffers", CORE_ASSETS[2]),
        new TraceComponent(113, "Configuration_Database_Validation", "Configuration Database Validation", CORE_ASSETS[2]),
        new TraceComponent(114, "DBM_Recovery", "Configuration Database Recovery", CORE_ASSETS[2]),
        new TraceComponent(115, "Mapping", "Host Mappings", CORE_ASSETS[2]),
        new TraceComponent(116, "Performance_Data_Collection", "Performance Data Collection", CORE_ASSETS[2]),
        new TraceComponent(117, "Flash_Cache", "Flash Cache", CORE_ASSETS[2]),
        new TraceComponent(118, "Core_Dump", "Controller Core Dump", CORE_ASSETS[2]),
        new TraceComponent(119, "Point_In_Time", "Point-in-Time Images", CORE_ASSETS[2]),
        new TraceComponent(120, "Disk_Pool", "Disk Pool", CORE_ASSETS[2]),
        new TraceComponent(121, "Resources", "Resources", CORE_ASSETS[0]),
        new TraceComponent(122, "Async_Mirror", "Asynchronous Mirroring", CORE_ASSETS[2]),
        new TraceComponent(123, "Support_Data_Collection", "Support Data Collection", CORE_ASSETS[2]),
        new TraceComponent(124, "Shared", "Shared User Interface", CORE_ASSETS[0]),
        new TraceComponent(125, "IO_Performance_Statistics", "I/O Performance Statistics", CORE_ASSETS[2]),
        new TraceComponent(126, "Long_Running_Operations", "Long Running Operations", CORE_ASSETS[2]),
        new TraceComponent(127, "ASUP_Operations", "AutoSupport Operations", CORE_ASSETS[1]),
        new TraceComponent(128, "Password", "Passwords", CORE_ASSETS[2]),
        new TraceComponent(129, "SMTP", "SMTP Messages", CORE_ASSETS[1]),
        new TraceComponent(130, "Archives", "Archives", CORE_ASSETS[0]),
        new TraceComponent(131, "Web_Server", "Web Server Launch", CORE_ASSETS[1]),
        new TraceComponent(132, "SSL_Certificates", "SSL Certificates", CORE_ASSETS[1])
    };

    /** The components the code asks for by tag only ({@link Trace#getComponent(String)}). */
    public static final TraceComponent[] TAGGED_COMPONENTS =
    {
        new TraceComponent("Utilities", "Utilities", CORE_ASSETS[0]),
        new TraceComponent("AMW", "Array Management Window Dialogs", CORE_ASSETS[2]),
        new TraceComponent("VolumeServices", "Volume Services", CORE_ASSETS[2])
    };
}
