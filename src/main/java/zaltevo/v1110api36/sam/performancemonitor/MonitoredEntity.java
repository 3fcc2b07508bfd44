/*
 * Lists the kinds of objects whose performance data can be monitored, each paired with a display
 * label looked up once by resource key when the enum class is initialized. toString returns that
 * label, so a constant prints as its localized type name.
 */
package zaltevo.v1110api36.sam.performancemonitor;

/**
 * Declaration order fixes ordinal() and the order of values(), so adding or moving a constant
 * changes both.
 */
public enum MonitoredEntity
{
    VOLUME(Resource.getString("PM_HISTORIC_SAVE_VOLUME_TYPE")),
    VOLUMEGROUP(Resource.getString("PM_HISTORIC_SAVE_VOLUME_GROUP_TYPE")),
    CONTROLLER(Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_TYPE")),
    STORAGEARRAY(Resource.getString("PM_HISTORIC_SAVE_ARRAY_TYPE")),
    THIN_VOLUME(Resource.getString("PM_HISTORIC_SAVE_THIN_VOLUME_TYPE")),
    DISK_POOL(Resource.getString("PM_HISTORIC_SAVE_DISK_POOL_TYPE")),
    PIT_VIEW(Resource.getString("PM_HISTORIC_SAVE_PIT_VIEW_TYPE")),
    SNAPSHOT(Resource.getString("PM_HISTORIC_SAVE_SNAPSHOT_TYPE")),
    CG_ERV(Resource.getString("PM_HISTORIC_SAVE_CG_ERV_TYPE")),
    PG_ERV(Resource.getString("PM_HISTORIC_SAVE_PG_ERV_TYPE")),
    PV_ERV(Resource.getString("PM_HISTORIC_SAVE_PV_ERV_TYPE")),
    ARVM_ERV(Resource.getString("PM_HISTORIC_SAVE_ARVM_ERV_TYPE")),
    THIN_ERV(Resource.getString("PM_HISTORIC_SAVE_THIN_ERV_TYPE")),
    DRIVE(Resource.getString("PM_HISTORIC_SAVE_DRIVE_TYPE"));

    private final String displayName;
    
    MonitoredEntity(String displayName)
    {
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }
    
    /**
     * Gives the label rather than name(), so parsing the result with valueOf would not find the
     * constant.
     */
    @Override
    public String toString()
    {
        return displayName;
    }
}
