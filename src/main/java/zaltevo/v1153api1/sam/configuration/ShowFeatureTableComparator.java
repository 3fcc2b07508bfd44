/*
 * Orders feature table rows first by a status category read from one column and then, within the
 * same category, by the text of a feature-name column. Column positions come from the constructor,
 * and the raw Comparator entry point casts both arguments to cell arrays before calling the typed
 * compare.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.shared.DocumentTableCell;

import java.util.Comparator;

public class ShowFeatureTableComparator<T> implements Comparator
{
    private int m_StatusIndex;
    private int m_FeatureIndex;

    public ShowFeatureTableComparator(int featureIndex, int statusIndex)
    {
        m_FeatureIndex = featureIndex;
        m_StatusIndex = statusIndex;
    }

    public int compare(DocumentTableCell [] firstTableRow, DocumentTableCell [] secondTableRow)
    {
        Status firstStatusID = getStatusID(firstTableRow[m_StatusIndex].getText());
        Status secondStatusID = getStatusID(secondTableRow[m_StatusIndex].getText());

        if (firstStatusID == secondStatusID)
        {
            return firstTableRow[m_FeatureIndex].getText().compareTo(secondTableRow[m_FeatureIndex].getText());
        }
        // Categories sort in enum order: trial available, trial active, enabled, then disabled.
        return firstStatusID.compareTo(secondStatusID);
    }

    private Status getStatusID(String status)
    {
        // Substring tests run in this order and the first match wins; text that matches none of
        // the three localized strings counts as DISABLED.
        if (status.indexOf(Resource.getString("FEATURE_STATE_TRIAL_AVAILABLE")) >= 0)
        {
            return Status.TRIAL_AVAILABLE;
        }
        else if (status.indexOf(Resource.getString("TRIAL_ACTIVE")) >= 0)
        {
            return Status.TRIAL_ACTIVE;
        }
        else if (status.indexOf(Resource.getString("ENABLED")) >= 0)
        {
            return Status.ENABLED;
        }
        return Status.DISABLED;
    }

    @Override
    public int compare(Object o, Object o1)
    {
        return compare((DocumentTableCell[]) o, (DocumentTableCell[]) o1);
    }

    private enum Status {TRIAL_AVAILABLE, TRIAL_ACTIVE, ENABLED, DISABLED}
}
