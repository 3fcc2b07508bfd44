/*
 * A feature wrapper that keeps the per-volume view as its main view, which drives its type and
 * forwarded values. It also carries a second per-array view that the renderer reads for usage
 * figures.
 */
package zaltevo.v1153api1.sam.configuration.feature;

import zaltevo.v1153api1.sam.jal.FeatureView;

class SnapshotFeatureViewWrapper extends FeatureViewWrapper
{
    private FeatureView m_SnapshotPerArrayFeatureView;

    public SnapshotFeatureViewWrapper(FeatureView snapshotPerVolumeFeatureView, FeatureView snapshotPerArrayFeatureView)
    {
        super(snapshotPerVolumeFeatureView);
        m_SnapshotPerArrayFeatureView = snapshotPerArrayFeatureView;
    }

    public FeatureView getSnapshotPerArrayFeatureView()
    {
        return m_SnapshotPerArrayFeatureView;
    }
}
