/*
 * Builds a fixed list model from an array of feature views, wrapping each one once at construction
 * in the same order. While building the list it counts how many wrappers fall under each
 * FeatureType, so getTypeCount is a single map lookup. Nothing changes after construction.
 */
package zaltevo.v1125api15.sam.configuration.feature;

import zaltevo.v1125api15.sam.jal.FeatureView;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.shared.list.TypedListPanelModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A model intended for feature lists. Tracks the number of features
 * of a particular type in the list.
 */
class FeatureListModel
    implements TypedListPanelModel<FeatureViewWrapper, FeatureType>
{

    /**
     * One wrapper per input feature, at the same index as in the input array.
     */
    private final FeatureViewWrapper[] m_FeatureViews;

    /**
     * Holds keys only for types that occur; a type with no features has no entry.
     */
    private Map<FeatureType, Integer> m_TypeCounts = new HashMap<FeatureType, Integer>();

    FeatureListModel(
        final FeatureView[] featureViews,
        final StorageArrayInfo storageArrayInfo)
    {
        // A null featureViews array throws NullPointerException here.
        m_FeatureViews = new FeatureViewWrapper[featureViews.length];

        int i = 0;
        for (FeatureView feature : featureViews)
        {
            FeatureViewWrapper featureViewWrapper = FeatureViewWrapper.createFeatureViewWrapper(storageArrayInfo, feature);
            m_FeatureViews[i++] = featureViewWrapper;

            FeatureType type = featureViewWrapper.getType();
            Integer count = m_TypeCounts.get(type);
            // Starts at 1 for a type seen for the first time. For example, types ENABLED,
            // DISABLED, ENABLED give ENABLED=2 and DISABLED=1.
            count = count == null ? 1 : count + 1;
            m_TypeCounts.put(type, count);
        }
    }

    @Override
    public FeatureType getType(int index)
    {
        // An index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException from the array
        // access in getItemAt.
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
        Integer count = m_TypeCounts.get(type);
        // Returns 0 rather than null for a type that has no entry.
        return count != null ? count : 0;
    }

}
