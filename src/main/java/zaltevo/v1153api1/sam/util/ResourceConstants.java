package zaltevo.v1153api1.sam.util;

// Resource key values that are common to the package

interface ResourceConstants {

    // Column headers for the topology view.
    public static final String TOPOLOGY_COLUMN_DEVICE = "TOPOLOGY_COLUMN_DEVICE";
    public static final String TOPOLOGY_COLUMN_CONNECTION = "TOPOLOGY_COLUMN_CONNECTION";
    public static final String TOPOLOGY_COLUMN_CONNECTOR_TO = "TOPOLOGY_COLUMN_CONNECTOR_TO";
    public static final String TOPOLOGY_COLUMN_CONNECTOR_FROM = "TOPOLOGY_COLUMN_CONNECTOR_FROM";    
    public static final String TOPOLOGY_COLUMN_ESM = "TOPOLOGY_COLUMN_ESM";
    public static final String TOPOLOGY_COLUMN_DRIVE_TRAY_ID = "TOPOLOGY_COLUMN_DRIVE_TRAY_ID";

    // Column (row) contents for the topology view.
    public static final String TOPOLOGY_DEVICE_CONNECTOR = "TOPOLOGY_DEVICE_CONNECTOR";
    public static final String TOPOLOGY_NOT_AVAILABLE = "TOPOLOGY_NOT_AVAILABLE";
    public static final String TOPOLOGY_NO_CONNECTIONS = "TOPOLOGY_NO_CONNECTIONS";
}
