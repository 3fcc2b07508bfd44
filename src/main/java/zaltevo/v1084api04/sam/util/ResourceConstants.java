/*
 * Key names for the resource bundle read through Resource. Each constant's value is its own name,
 * so the value must match the bundle entry exactly; renaming one without the other breaks the
 * lookup.
 */
package zaltevo.v1084api04.sam.util;

/**
 * Repository of string constants which index into the resource bundle.
 */
interface ResourceConstants {

    //////////////////////////////////////////////////
    // topology
    //////////////////////////////////////////////////

    final static String TOPOLOGY_COLUMN_CONNECTION      = "TOPOLOGY_COLUMN_CONNECTION";
    final static String TOPOLOGY_COLUMN_CONNECTOR_TO    = "TOPOLOGY_COLUMN_CONNECTOR_TO";
    final static String TOPOLOGY_COLUMN_DEVICE          = "TOPOLOGY_COLUMN_DEVICE";
    final static String TOPOLOGY_COLUMN_ESM             = "TOPOLOGY_COLUMN_ESM";
    final static String TOPOLOGY_COLUMN_DRIVE_TRAY_ID   = "TOPOLOGY_COLUMN_DRIVE_TRAY_ID";
    final static String TOPOLOGY_COLUMN_CONNECTOR_FROM  = "TOPOLOGY_COLUMN_CONNECTOR_FROM";

    /**
     * These keys name single messages rather than table columns.
     */
    final static String TOPOLOGY_DEVICE_CONNECTOR        = "TOPOLOGY_DEVICE_CONNECTOR";
    final static String TOPOLOGY_NOT_AVAILABLE           = "TOPOLOGY_NOT_AVAILABLE";
    final static String TOPOLOGY_NO_CONNECTIONS          = "TOPOLOGY_NO_CONNECTIONS";

}
