package zaltevo.v1125api15.sam.configuration.feature;

import zaltevo.v1125api15.sam.jal.FeatureView;

class SnapshotFeatureViewWrapper extends FeatureViewWrapper
{
    // Instance variables
    /** Per-array snapshot feature view */
    private FeatureView m_SnapshotPerArrayFeatureView;

    /**
     * Constructor - Snapshot feature is associated with multiple feature views --
     * one that reflects snapshot support at volume level and another 
     * that reflects feature support at the array level.
     * @param snapshotPerVolumeFeatureView Snapshot per-volume feature view
     * @param snapshotPerArrayFeatureView snapshot per-array feature view
     */
    public SnapshotFeatureViewWrapper(
        final FeatureView snapshotPerVolumeFeatureView, 
        final FeatureView snapshotPerArrayFeatureView)
    {
        super(snapshotPerVolumeFeatureView);
        m_SnapshotPerArrayFeatureView = snapshotPerArrayFeatureView;
    }

    /**
     * Access method for snapshot array-view feature
     * @return FeatureView for array-level snapshot support
     */
    public FeatureView getSnapshotPerArrayFeatureView()
    {
        return m_SnapshotPerArrayFeatureView;
    }
}
