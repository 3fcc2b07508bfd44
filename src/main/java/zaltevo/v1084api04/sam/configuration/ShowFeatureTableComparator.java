/*
 * Sorts table rows, given as cell arrays, by a status read from one column and then by the text of
 * a feature column. Status rank follows the enum order, and any unmatched text ranks as disabled,
 * last.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.shared.DocumentTableCell;

import java.util.Comparator;

public class ShowFeatureTableComparator<T> implements Comparator
{
  /**
   * Declaration order is the sort order, because enum compareTo uses the ordinal.
   */
  private enum Status {TRIAL_AVAILABLE,TRIAL_ACTIVE,ENABLED,DISABLED}
  
  private int m_StatusIndex;
  private int m_FeatureIndex;
  
  /**
   * The feature column index comes first and the status column index second.
   */
  public ShowFeatureTableComparator(int i_FeatureIndex, int i_StateIndex)
  {
    m_FeatureIndex = i_FeatureIndex;
    m_StatusIndex = i_StateIndex;
  }
  
  public int compare(final DocumentTableCell[] docTableCell_1, final DocumentTableCell[] docTableCell_2)
  {
    Status status_1 = getStatusID(docTableCell_1[m_StatusIndex].getText());
    Status status_2 = getStatusID(docTableCell_2[m_StatusIndex].getText());
    
    if (status_1 == status_2)
    {
      String featureName_1 = docTableCell_1[m_FeatureIndex].getText();
      String featureName_2 = docTableCell_2[m_FeatureIndex].getText();
      // Rows with equal status fall back to case-sensitive String ordering of the feature text.
      return featureName_1.compareTo(featureName_2);
    }
    else
      return status_1.compareTo(status_2);

  }

  private Status getStatusID(String value)
  {
    // These are substring checks tried in this order, so text containing several resource strings
    // takes the earliest match.
    if(value.indexOf(Resource.getString("FEATURE_STATE_TRIAL_AVAILABLE")) >= 0)
      return Status.TRIAL_AVAILABLE;
    else if (value.indexOf(Resource.getString("TRIAL_ACTIVE")) >= 0)
      return Status.TRIAL_ACTIVE;
    else if (value.indexOf(Resource.getString("ENABLED")) >= 0)
      return Status.ENABLED;
  
    return Status.DISABLED;
  }

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2)
    {

        // Arguments that are not DocumentTableCell arrays cause a ClassCastException here.
        return compare((DocumentTableCell[])o1, (DocumentTableCell[])o2);
    }
}
