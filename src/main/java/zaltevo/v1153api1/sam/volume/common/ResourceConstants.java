package zaltevo.v1153api1.sam.volume.common;

/**
 * Define constants used by the SAM Management Application 
 */
interface ResourceConstants {
    String ENABLED = "ENABLED";
    String DISABLED = "DISABLED";
    String ICON_ENABLED = "ICON_ENABLED";
    String ICON_DISABLED = "ICON_DISABLED";

    String ICON_VOLUME_GROUP_OPTIMAL = "ICON_VOLUME_GROUP_OPTIMAL";
}
