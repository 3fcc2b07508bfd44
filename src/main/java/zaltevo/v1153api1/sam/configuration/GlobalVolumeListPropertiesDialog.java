/*
 * Builds the volume list shown by the global volume dialogs and fixes how it is selected and
 * drawn. buildListData fills m_ListData with the online volume groups sorted by sequence number,
 * each followed by its volumes in sector-offset order and, if requested, each volume's snapshots.
 * customizeListPanel then installs a renderer and selection model that treat group rows as bold,
 * unselectable headers, loads m_ListData into m_List and enforces a minimum width. setVisible
 * selects the preselected volume once the dialog is showing.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.GlobalListPropertiesDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public abstract class GlobalVolumeListPropertiesDialog extends GlobalListPropertiesDialog
{
    /**
     * The facade is kept separately from the subclass's copy and is read only by buildListData.
     */
    private StorageArrayFacade m_Facade;
    /**
     * This object is compared against list entries to select it after showing, so it should be one
     * of the entries buildListData adds.
     */
    protected Object           m_SelectedVolume;

    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade,
                                            Window             window,
                                            Object             selectedVolume)
    {
        // A null title and a '\0' mnemonic go to the superclass; the second constructor supplies
        // real ones.
        super(window, null, '\0', null);
        m_Facade         = facade;
        m_SelectedVolume = selectedVolume;
    }

    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade,
                                            Window             window,
                                            Object             selectedVolume,
                                            String             title,
                                            char               listTitleMnemonic)
    {
        super(window, title, listTitleMnemonic, null);
        m_Facade         = facade;
        m_SelectedVolume = selectedVolume;
    }

    /**
     * Builds without snapshots, so only groups and volumes are listed.
     */
    public void buildListData()
    {
        buildListData(false);
    }

    /**
     * Appends to m_ListData and does not clear it, so each call adds a full set of entries. For
     * each online group in sequence order it adds the group, then its volumes ordered by sector
     * offset, each followed by its snapshots when snapshotsLast is true.
     */
    public void buildListData(boolean snapshotsLast)
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        Vector           vec  = new Vector();

        VolumeGroupInfo []groups = info.getVolumeGroupInfos();

        // Sort the volume groups by sequence number
        for (int group = 0; group < groups.length; group++)
        {
            int i;

            // Insertion sort with a strict less-than, so equal sequence numbers keep input order.
            // For example, groups 3, 1, 2 build up as [3], then [1,3], then [1,2,3].
            for (i = 0; i < vec.size(); i++)
            {
                    if (groups[group].getSequenceNum() <
                        ((VolumeGroupInfo)(vec.elementAt(i))).getSequenceNum())
                    {
                        vec.insertElementAt(groups[group], i);
                        break;
                    }
            }

            // If no larger sequence number was found, the group goes at the end.
            if (i == vec.size())
                vec.addElement(groups[group]);
        }

        for (int group = 0; group < vec.size(); group++) // for each volume group
        {
            // Offline groups are left out together with all their volumes.
            if (!((VolumeGroupInfo)(vec.elementAt(group))).getOffline())
            {
                m_ListData.addElement((VolumeGroupInfo)(vec.elementAt(group)));
                VolumeInfo []vols = info.getVolumeInfosInVolGroup(
                    ((VolumeGroupInfo)(vec.elementAt(group))).getVolumeGroupRef());

                Vector topLevelVec = new Vector();

                for (int i = 0; i < vols.length; i++) // arrange volumes and snapshots
                {

                    int j;

                    // Only VolumeInfo entries are compared, so snapshots are skipped. A new volume
                    // goes in just before the first volume with a larger offset, which keeps the
                    // earlier volume's snapshots attached to it.
                    for (j = 0; j < topLevelVec.size(); j++)
                    {
                        if (topLevelVec.elementAt(j) instanceof VolumeInfo)
                        {
                            VolumeInfo v = (VolumeInfo)topLevelVec.elementAt(j);

                            if (vols[i].getSectorOffset() < v.getSectorOffset())
                            {
                                topLevelVec.insertElementAt(vols[i], j);

                                if (snapshotsLast)
                                {
                                    SnapshotVolumeInfo[] snapshotVolumeInfos =
                                        info.getSnapshotVolumeInfosInVolume(vols[i].getVolumeRef());

                                    if (null != snapshotVolumeInfos &&
                                        snapshotVolumeInfos.length > 0)
                                    {
                                        for (int k = 0;
                                             k < snapshotVolumeInfos.length; k++)
                                        {
                                            // Snapshots fill positions j+1 onward, directly behind
                                            // their volume. For example, offsets 200 then 100 give
                                            // [100, its snapshots, 200, its snapshots].
                                            topLevelVec.insertElementAt(
                                                snapshotVolumeInfos[k],j+k+1);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // A volume with no larger offset ahead of it is appended, followed by its
                    // snapshots.
                    if (j == topLevelVec.size())
                    {
                        topLevelVec.addElement(vols[i]);
                        if (snapshotsLast)
                        {
                            SnapshotVolumeInfo[] snapshotVolumeInfos =
                                info.getSnapshotVolumeInfosInVolume(vols[i].getVolumeRef());

                            if (null != snapshotVolumeInfos &&
                                snapshotVolumeInfos.length > 0)
                            {
                                for (int k = 0;
                                     k < snapshotVolumeInfos.length; k++)
                                {
                                    topLevelVec.insertElementAt(
                                        snapshotVolumeInfos[k], j+k+1);
                                }
                            }
                        }
                    }
                }

                for (int i = 0; i < topLevelVec.size(); i++)
                    m_ListData.addElement(topLevelVec.elementAt(i));
            }
        }
    }

    protected void customizeListPanel()
    {
        m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer(this));
        // The selection model shares the same Vector object as the list data, so its group check
        // sees the current entries.
        m_List.setSelectionModel(new GlobalVolumePropertiesListSelectionModel(this,
                                                                              m_ListData));
        m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_List.setListData(m_ListData);

        m_ListActionPanel.setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_LIST_TITLE")));

        // Widens the scroll pane to at least 250 pixels while keeping its preferred height.
        if (m_ListScrollPane.getPreferredSize().width < 250)
            m_ListScrollPane.setPreferredSize(new Dimension(250, m_ListScrollPane.getPreferredSize().height)); // Keep a minimum list width
    }

    public void setVisible(boolean b)
    {
        super.setVisible(b);

        final JList list = m_List;
        if (b)
        {
            // Deferred so the selection happens after showing. Passing true scrolls the list to
            // the selected volume.
            SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        list.setSelectedValue(m_SelectedVolume, true);
                    }
                });
        }
    }

    protected static class
    GlobalVolumePropertiesListSelectionModel extends DefaultListSelectionModel
    {
        private Vector m_ListData;
        private final GlobalVolumeListPropertiesDialog dialog;

        public GlobalVolumePropertiesListSelectionModel(GlobalVolumeListPropertiesDialog dialog, Vector listData)
        {
            super();
            this.dialog = dialog;
            m_ListData = listData;
        }

        /**
         * Group rows always report unselected, so headers are never highlighted even inside a
         * selected range.
         */
        public boolean isSelectedIndex(int row)
        {
            if (m_ListData.elementAt(row) instanceof VolumeGroupInfo)
                return false;
            else
                return super.isSelectedIndex(row);
        }
    }

    public static class
    GlobalVolumePropertiesListCellRenderer extends DefaultListCellRenderer
    {
        private Font m_Font;
        private final GlobalVolumeListPropertiesDialog dialog;

        public GlobalVolumePropertiesListCellRenderer(GlobalVolumeListPropertiesDialog dialog)
        {
            super();
            this.dialog = dialog;
        }

        public Component getListCellRendererComponent(JList list,
            Object obj, int index, boolean isSelected, boolean cellHasFocus)
        {
            Component component = super.getListCellRendererComponent(list, obj,
                                                                     index,
                                                                     isSelected,
                                                                     cellHasFocus);
            Object []arg = new Object[1];
            String s;

            // The bold font is derived once from the first rendered component and reused for later
            // rows.
            if (m_Font == null)
            {
                m_Font = component.getFont();

                m_Font = new Font(m_Font.getName(), Font.BOLD,
                                  m_Font.getSize());
            }

            if (obj instanceof VolumeGroupInfo)
            {
                arg[0] = Integer.toString(((VolumeGroupInfo)obj).getSequenceNum());
                s = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"), arg);
                // The superclass call sets the list's font again on every call, so only group rows
                // end up bold.
                component.setFont(m_Font);
            }
            else
            {
                // Any entry that is not a group must be a VolumeInterface, since it is cast here
                // for its label.
                arg[0] = ((VolumeInterface)obj).getDisplayLabel();
                s = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"), arg);
            }

            ((JLabel)component).setText(s);
            return component;
        }
    }
}
