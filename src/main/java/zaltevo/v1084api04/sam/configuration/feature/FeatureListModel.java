/*
 * Holds the features for the list. It wraps each FeatureView once at construction and counts how
 * many wrappers fall under each FeatureType. The array and counts are not changed afterwards, so
 * getSize, getItemAt, getType and getTypeCount all answer from that snapshot.
 */
package zaltevo.v1084api04.sam.configuration.feature;

import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.list.TypedListPanelModel;

import java.util.HashMap;
import java.util.Map;

class FeatureListModel implements TypedListPanelModel<FeatureViewWrapper, FeatureType>
{
    private final FeatureViewWrapper[] m_FeatureViews;
    private Map<FeatureType, Integer> m_TypeCounts = new HashMap<FeatureType, Integer>();

    FeatureListModel(FeatureView[] featureViews, StorageArrayInfo arrayInfo)
    {
        m_FeatureViews = new FeatureViewWrapper[featureViews.length];
        int index = 0;

        // Each wrapper is built through createFeatureViewWrapper so snapshot features get the
        // subclass the renderer casts to.
        for (FeatureView fv : featureViews)
        {
            FeatureViewWrapper feature = FeatureViewWrapper.createFeatureViewWrapper(arrayInfo, fv);
            m_FeatureViews[index++] = feature;

            FeatureType type = feature.getType();
            Integer countInteger = (Integer)m_TypeCounts.get(type);
            int count = 1;

            // A type's count starts at 1 on first sight; e.g. types ENABLED, ENABLED, DISABLED
            // give ENABLED=2 and DISABLED=1.
            if (countInteger != null)
                count = countInteger.intValue()+1;

            m_TypeCounts.put(type, count);
        }
    }

    @Override
    public FeatureType getType(int index)
    {
        return getItemAt(index).getType();
    }

    @Override
    public FeatureViewWrapper getItemAt(int index)
    {
        return m_FeatureViews[index];
    }

    @Override
    public int getSize()
    {
        return m_FeatureViews.length;
    }

    @Override
    public int getTypeCount(FeatureType type)
    {
        // A type with no features has no map entry and returns 0 rather than null.
        Integer typeCount = (Integer)m_TypeCounts.get(type);

        return typeCount != null ? typeCount.intValue() : 0;
    }
}
