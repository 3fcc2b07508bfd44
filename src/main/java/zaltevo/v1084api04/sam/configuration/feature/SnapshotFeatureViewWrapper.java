/*
 * Wraps a feature view through FeatureViewWrapper and keeps a second, per-array snapshot feature
 * view beside it, which its getter returns unchanged.
 */
package zaltevo.v1084api04.sam.configuration.feature;

import zaltevo.v1084api04.sam.jal.FeatureView;

class SnapshotFeatureViewWrapper extends FeatureViewWrapper
{

    private FeatureView m_SnapshotPerArrayFeatureView;

    public SnapshotFeatureViewWrapper(FeatureView objectToWrap,
            FeatureView snapshotPerArray)
    {
        super(objectToWrap);
        m_SnapshotPerArrayFeatureView = snapshotPerArray;
    }

    /**
     * @return the per-array snapshot feature view.
     */
    public FeatureView getSnapshotPerArrayFeatureView()
    {
        return m_SnapshotPerArrayFeatureView;
    }

}
