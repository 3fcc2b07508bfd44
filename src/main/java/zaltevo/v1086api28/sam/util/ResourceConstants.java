package zaltevo.v1086api28.sam.util;

interface ResourceConstants
{
    // Symbols used in the Topology view
        
    // table header names
    final String TOPOLOGY_COLUMN_CONNECTION = "TOPOLOGY_COLUMN_CONNECTION"; //$NON-NLS-1$
    final String TOPOLOGY_COLUMN_CONNECTOR_TO = "TOPOLOGY_COLUMN_CONNECTOR_TO"; //$NON-NLS-1$
    final String TOPOLOGY_COLUMN_DEVICE = "TOPOLOGY_COLUMN_DEVICE"; //$NON-NLS-1$
    final String TOPOLOGY_COLUMN_ESM = "TOPOLOGY_COLUMN_ESM"; //$NON-NLS-1$
    
    // names for specific column information
    final String TOPOLOGY_COLUMN_DRIVE_TRAY_ID = "TOPOLOGY_COLUMN_DRIVE_TRAY_ID"; //$NON-NLS-1$
    final String TOPOLOGY_COLUMN_CONNECTOR_FROM = "TOPOLOGY_COLUMN_CONNECTOR_FROM"; //$NON-NLS-1$
    final String TOPOLOGY_DEVICE_CONNECTOR = "TOPOLOGY_DEVICE_CONNECTOR"; //$NON-NLS-1$
    
    final String TOPOLOGY_NOT_AVAILABLE = "TOPOLOGY_NOT_AVAILABLE"; //$NON-NLS-1$
    final String TOPOLOGY_NO_CONNECTIONS = "TOPOLOGY_NO_CONNECTIONS"; //$NON-NLS-1$
}
