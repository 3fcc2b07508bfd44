package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;

import java.util.Vector;

import javax.swing.DefaultListSelectionModel;

/**
 * A ListSelectionModel that reports only snapshot volume entries of the list data as selected,
 * so that other entries such as groups never appear selected.
 */

class SnapshotScheduleListSelectionModel extends DefaultListSelectionModel
{
    private Vector m_ListData = new Vector();

    public SnapshotScheduleListSelectionModel(Vector listData)
    {
        if (listData != null)
        {
            m_ListData = listData;
        }
    }

    public boolean isSelectedIndex(int index)
    {
        boolean indexSelected = false;

        if ((m_ListData.size() > 0) && (m_ListData.elementAt(index) instanceof SnapshotVolumeInfo))
        {
            indexSelected = super.isSelectedIndex(index);
        }
        return indexSelected;
    }
} // class SnapshotScheduleListSelectionModel
