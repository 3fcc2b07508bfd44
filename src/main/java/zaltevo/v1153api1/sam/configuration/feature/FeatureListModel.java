/*
 * Holds the wrapped features for the list in the order given and counts how many fall under each
 * FeatureType, filling both in one pass at construction.
 */
package zaltevo.v1153api1.sam.configuration.feature;

import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.list.TypedListPanelModel;

import java.util.HashMap;
import java.util.Map;

class FeatureListModel implements TypedListPanelModel<FeatureViewWrapper, FeatureType>
{
    private final FeatureViewWrapper[] m_FeatureViews;
    /**
     * Per-type counts; since each wrapper's type is fixed when it is created, these counts stay
     * consistent with the items.
     */
    private Map<FeatureType, Integer> m_TypeCounts = new HashMap<FeatureType, Integer>();

    FeatureListModel(FeatureView[] featureViews, StorageArrayInfo storageArrayInfo)
    {
        m_FeatureViews = new FeatureViewWrapper[featureViews.length];
        
        int i = 0;
        for (FeatureView feature: featureViews)
        {
            // The factory gives ID 4 views a snapshot wrapper, which the renderer later depends
            // on.
            FeatureViewWrapper featureViewWrapper = FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, feature);
            
            m_FeatureViews[i++] = featureViewWrapper;
            
            FeatureType type = featureViewWrapper.getType();
            Integer count = m_TypeCounts.get(type);
            count = count == null? 1 : count + 1;

            m_TypeCounts.put(type, count);
        }
    }

    public FeatureType getType(int index)
    {
        return getItemAt(index).getType();
    }

    public FeatureViewWrapper getItemAt(int index)
    {
        return m_FeatureViews[index];
    }

    public int getSize()
    {
        return m_FeatureViews.length;
    }

    public int getTypeCount(FeatureType type)
    {
        Integer count = m_TypeCounts.get(type);
        // Types never seen return 0 instead of null.
        return count != null? count.intValue() : 0;
    }

}
