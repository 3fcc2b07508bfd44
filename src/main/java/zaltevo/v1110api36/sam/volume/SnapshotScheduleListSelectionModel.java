package zaltevo.v1110api36.sam.volume;

import zaltevo.v1110api36.sam.jal.SnapshotVolumeInfo;

import java.util.Vector;

import javax.swing.DefaultListSelectionModel;

/**
 * This custom list selection model is used to prevent items in the list from being selected
 * based on their properties.
 *  
 * For instance, items that are not snapshots cannot be selected.
 */
class SnapshotScheduleListSelectionModel extends DefaultListSelectionModel
{
  private Vector m_ListData = new Vector();
  
  public SnapshotScheduleListSelectionModel(Vector listData)
  {
    super();
    if (listData != null)
      m_ListData = listData;
  }
  
  public boolean isSelectedIndex(int index)
  {
  	boolean indexSelected = false;
  	
    if(m_ListData.size() > 0)
    {
      if(m_ListData.elementAt(index) instanceof SnapshotVolumeInfo)
      {
      	indexSelected = super.isSelectedIndex(index);
      }
    }

    return indexSelected;
  }
}
