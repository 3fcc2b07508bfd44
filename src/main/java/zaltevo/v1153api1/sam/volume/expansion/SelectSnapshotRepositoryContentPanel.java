/*
 * Builds a wizard page that lists the array's repository volumes in a single-selection table and
 * records the chosen one in the shared wizard model. refresh runs populateRepositoryList on a
 * background task, which clears the table, wraps each repository volume in a RepositoryContainer,
 * sorts them by volume group number and then name, and stores in m_InUseHotSpareMap whether each
 * volume's group is covered by an in-use hot spare. isDataValid rejects a selection that is not
 * optimal, is offline or has such a hot spare, and shows a message panel. updateModel stores the
 * accepted VolumeInfo under "Selected Snapshot Repository", and the cell renderer draws each cell
 * from the container's precomputed text and icon.
 */
package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.SnapshotRepositoryNode;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.HotSpareCoverage;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * 	This class represents the actual content panel for the Snapshot Repository Expansion wizard.
 */

public class SelectSnapshotRepositoryContentPanel extends ModelContentPanel
    implements UserInterfaceConstants
{

    /**
     * These indices follow the order of REPOSITORY_TABLE_COLUMN_NAMES, and the literal indices 0
     * to 3 used in RepositoryContainer and getColumnAt must stay aligned with them.
     */
    public static final int REPOSITORY_COLUMN = 0;
    public static final int CAPACITY_COLUMN = 1;
    public static final int VOLUME_GROUP_COLUMN = 2;
    public static final int BASE_VOLUME_COLUMN = 3;
    /**
     * Resolved once when the class loads; its length sizes each container's m_ColumnText and is
     * the model's column count.
     */
    public static final String REPOSITORY_TABLE_COLUMN_NAMES[] = {
        Resource.getString("EXPAND_REPOSITORY_VOLUME_COLUMN"), Resource.getString("EXPAND_REPOSITORY_CAPACITY_COLUMN"), Resource.getString("EXPAND_REPOSITORY_VOLUME_GROUP_COLUMN"), Resource.getString("EXPAND_REPOSITORY_BASE_VOLUME_COLUMN")
    };
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private JLabel m_IntroductionLabel;
    private SortEnabledJTable m_RepositoryTable;
    private RepositoryVolumeTableModel m_RepositoryTableModel;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Maps a volume's display label to a Boolean in-use hot spare flag; every listed repository
     * gets an entry in the same loop that adds its row, and isDataValid unboxes that entry for the
     * selection.
     */
    private HashMap m_InUseHotSpareMap;

    public SelectSnapshotRepositoryContentPanel(Map model, Window parent, StorageArrayFacade storageArrayFacade, boolean standalone)
    {
        super(model, standalone);
        m_InUseHotSpareMap = new HashMap();
        m_Facade = storageArrayFacade;
        m_Parent = parent;
        // Captured once, so every refresh reads volumes and snapshots from this same
        // StorageArrayInfo object.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        setLayout(new GridBagLayout());
        setOpaque(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        // 17 is GridBagConstraints.WEST and fill 2 is HORIZONTAL, so the intro label and caption
        // hug the left and stretch across without taking extra height.
        gridBagConstraints.anchor = 17;
        gridBagConstraints.gridx = 0;
        m_IntroductionLabel = new JLabel();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.weighty = 0.0D;
        add(m_IntroductionLabel, gridBagConstraints);
        JLabel tmpJLabel = new JLabel(Resource.getString("EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL"));
        tmpJLabel.setDisplayedMnemonic(Resource.getChar("EXPAND_REPOSITORY_SELECT_REPOSITORY_LABEL_MNEMONIC"));
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.0D;
        gridBagConstraints.weighty = 0.0D;
        // Row 0 keeps zero insets; the caption gets 12 pixels above it and the table, below, 6.
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        add(tmpJLabel, gridBagConstraints);
        m_RepositoryTableModel = new RepositoryVolumeTableModel();
        m_RepositoryTable = new SortEnabledJTable(m_RepositoryTableModel);
        JScrollPane tmpJScrollPane = new JScrollPane(m_RepositoryTable);
        tmpJLabel.setLabelFor(m_RepositoryTable);
        // 0 is ListSelectionModel.SINGLE_SELECTION, which matches the exactly-one-row checks in
        // updateModel and isDataValid.
        m_RepositoryTable.setSelectionMode(0);
        m_RepositoryTable.setRowSelectionAllowed(true);
        m_RepositoryTable.setShowGrid(false);
        m_RepositoryTable.setOpaque(false);
        tmpJScrollPane.getViewport().setOpaque(false);
        tmpJScrollPane.setOpaque(false);
        RepositoryTableCellRenderer repositoryTableCellRenderer = new RepositoryTableCellRenderer();
        // Registered for Object so the custom text and icons replace the default rendering of the
        // model values.
        m_RepositoryTable.setDefaultRenderer(java.lang.Object.class, repositoryTableCellRenderer);
        gridBagConstraints.gridy = 2;
        // Fill 1 is BOTH and both weights are 1, so the scroll pane takes all space left in the
        // panel.
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(tmpJScrollPane, gridBagConstraints);
        setValidateOnUpdateModel(true);
        setFocusedComponent(m_RepositoryTable);
    }

    /**
     * The intro label stays empty until a caller sets its text here.
     */
    void setIntroductionText(String s)
    {
        m_IntroductionLabel.setText(s);
    }

    public boolean updateModel(boolean flag)
    {
        // isDataValid may pop up a modal warning before this method decides.
        if(isDataValid())
        {
            int selectedRows[] = m_RepositoryTable.getSelectedRows();
            if(selectedRows.length == 1)
            {
                RepositoryContainer repositoryContainer = m_RepositoryTableModel.getRepositoryContainerAt(selectedRows[0]);
                // The row index comes from the selection, so it is within the row count and the
                // container is normally non-null; otherwise null is stored.
                getModel().put("Selected Snapshot Repository", repositoryContainer != null ? ((Object) (repositoryContainer.getVolumeInfo())) : ((Object) (null)));
                return true;
            }
        } else
        {
            // On an invalid selection the model is left unchanged, and the result is the inverse
            // of flag: true when flag is false, false when it is true.
            return !flag;
        }
        return false;
    }

    public boolean isDataValid()
    {
        int selectedRows[] = m_RepositoryTable.getSelectedRows();
        if(selectedRows.length != 1)
            return false;
        RepositoryContainer repositoryContainer = m_RepositoryTableModel.getRepositoryContainerAt(selectedRows[0]);
        // Checks run in order with short-circuiting, so the hot-spare map is consulted only for an
        // optimal, online volume; any one failing condition is enough to reject.
        if(repositoryContainer.getVolumeInfo().getStatus().getValue() != VolumeStatus.VOL_STATUS_OPTIMAL || repositoryContainer.getVolumeInfo().getOffline() || ((Boolean) m_InUseHotSpareMap.get(repositoryContainer.getVolumeInfo().getDisplayLabel())).booleanValue())
        {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("EXPAND_REPOSITORY_NOT_OPTIMAL_MESSAGE_TITLE"), Resource.getString("EXPAND_REPOSITORY_NOT_OPTIMAL_MESSAGE_TEXT"), 2, 3, false);
            messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
            // Modal, so the call blocks until the user dismisses the warning, and a repeated call
            // on the same bad row shows it again.
            messagePanel.showDialog(m_Parent, true);
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * The table is filled off the event thread through BackgroundTaskAdapter; success then selects
     * the first row so a valid default selection exists.
     */
    public void refresh()
    {
        (new BackgroundTaskAdapter(m_Parent) {

            public void performOp()
                throws ManagementOperationFailedException
            {
                populateRepositoryList();
            }

            // A cancelled password prompt leaves the table as it stands.
            public void passwordCancel()
            {
            }

            public void success()
            {
                // An empty list leaves nothing selected, and isDataValid then returns false.
                if(m_RepositoryTable.getRowCount() > 0)
                    m_RepositoryTable.setRowSelectionInterval(0, 0);
            }

        }).start();
    }

    private void populateRepositoryList()
        throws ManagementOperationFailedException
    {
        // Clearing first keeps repeated refreshes from duplicating rows; hot-spare entries are
        // simply overwritten for labels seen again.
        if(m_RepositoryTableModel != null)
            m_RepositoryTableModel.clear();
        Vector vector = getValidRepositories(m_StorageArrayInfo.getVolumeInfos());
        // Ordering comes from RepositoryContainer.compareTo, by volume group number and then
        // display label.
        Collections.sort(vector);
        for(int i = 0; i < vector.size(); i++)
            m_RepositoryTableModel.addRow(vector.elementAt(i));

    }

    /**
     * Keeps only volumes whose isRepository is true and records each one's hot-spare flag in the
     * same pass.
     */
    private Vector getValidRepositories(VolumeInfo volumeInfos[])
        throws ManagementOperationFailedException
    {
        Vector vector = new Vector();
        for(int i = 0; i < volumeInfos.length; i++)
            if(volumeInfos[i].isRepository())
            {
                vector.addElement(new RepositoryContainer(volumeInfos[i], m_StorageArrayInfo));
                VolumeGroupRef volumeGroupRef = volumeInfos[i].getVolumeGroupInfo().getVolumeGroupRef();
                m_InUseHotSpareMap.put(volumeInfos[i].getDisplayLabel(), new Boolean(doesVolumeGroupHaveInUseHotSpare(volumeGroupRef)));
            }

        return vector;
    }

    private boolean doesVolumeGroupHaveInUseHotSpare(VolumeGroupRef volumeGroupRef)
        throws ManagementOperationFailedException
    {
        // The coverage is fetched from the facade on every call, so there is one query per
        // repository volume.
        HotSpareCoverage hotSpareCoverages[] = m_Facade.getHotSpareCoverage().getHotSpareCoverage();
        // A group counts if any in-use spare lists it; for example, an in-use spare covering
        // groups 1 and 3 makes a repository in group 3 return true, while spares that are not in
        // use are skipped.
        for(int i = 0; i < hotSpareCoverages.length; i++)
            if(hotSpareCoverages[i].getInUse())
            {
                VolumeGroupRef coveredGroupRefs[] = hotSpareCoverages[i].getVolumeGroupRefList().getVolumeGroupRef();
                for(int j = 0; j < coveredGroupRefs.length; j++)
                    if(coveredGroupRefs[j].equals(volumeGroupRef))
                        return true;

            }

        return false;
    }

    // 	Inner class to store volume and snapshot volume info  
    private class RepositoryContainer
        implements Comparable
    {

        private VolumeInfo m_Volume;
        private Icon m_VolumnColumnIcon;
        private String m_ColumnText[];
        private String m_BaseVolumeName;

        public VolumeInfo getVolumeInfo()
        {
            return m_Volume;
        }

        public AbstractVolRef getAbstractVolumeRef()
        {
            return m_Volume.getSymbolReference();
        }

        public String getRepositoryName()
        {
            return m_Volume.getDisplayLabel();
        }

        public String getBaseVolumeName()
        {
            return m_BaseVolumeName;
        }

        public int getVolumeGroupNumber()
        {
            return m_Volume.getVolumeGroupInfo().getSequenceNum();
        }

        public String getDisplayCapacity()
        {
            return m_Volume.getVolumeCapacity();
        }

        /**
         * Only column 0 carries an icon; the other columns render text alone.
         */
        public Icon getIconForColumn(int i)
        {
            if(i == 0)
                return m_VolumnColumnIcon;
            else
                return null;
        }

        /**
         * Valid only for indices 0 to 3; the array is sized by the column-name list.
         */
        public String getTextforColumn(int i)
        {
            return m_ColumnText[i];
        }

        /**
         * Orders by volume group number, then by display label using String order: groups 1 and 2
         * give -1, while equal groups compare names, so "Repos_10" sorts before "Repos_2".
         */
        public int compareTo(Object obj)
        {
            RepositoryContainer repositoryContainer = (RepositoryContainer)obj;
            if(getVolumeGroupNumber() < repositoryContainer.getVolumeGroupNumber())
                return -1;
            return getVolumeGroupNumber() <= repositoryContainer.getVolumeGroupNumber() ? getRepositoryName().compareTo(repositoryContainer.getRepositoryName()) : 1;
        }

        /**
         * Precomputes every cell's text once, so rendering needs no further lookups.
         */
        public RepositoryContainer(VolumeInfo volumeinfo, StorageArrayInfo storagearrayinfo)
        {
            Object formatArgs[] = new Object[1];
            Object obj = null;
            SnapshotVolumeInfo snapshotVolumeInfos[] = storagearrayinfo.getSnapshotVolumeInfos();
            DisplayCapacity displaycapacity = new DisplayCapacity();
            // With zero minimum fraction digits, a whole capacity is shown without trailing
            // decimals.
            displaycapacity.setMinimumFractionDigits(0);
            m_Volume = volumeinfo;
            m_BaseVolumeName = "";
            m_ColumnText = new String[SelectSnapshotRepositoryContentPanel.REPOSITORY_TABLE_COLUMN_NAMES.length];
            m_VolumnColumnIcon = (new SnapshotRepositoryNode(m_Volume.getUserAssignedLabel(), m_Volume, m_Facade)).createIcon();
            m_ColumnText[0] = m_Volume.getDisplayLabel();
            m_ColumnText[1] = displaycapacity.format(m_Volume.getCapacity());
            formatArgs[0] = new Integer(m_Volume.getVolumeGroupInfo().getSequenceNum());
            m_ColumnText[2] = MessageFormat.format(Resource.getString("EXPAND_REPOSITORY_VOLUME_GROUP_LABEL"), formatArgs);
            // The base volume is found through the snapshot whose repository reference equals this
            // volume's reference; if none matches, the base-volume column stays empty.
            for(int i = 0; i < snapshotVolumeInfos.length; i++)
            {
                LegacyVolRef legacyvolref = snapshotVolumeInfos[i].getRepositoryVolume();
                if(m_Volume.getReference().equals(legacyvolref))
                {
                    m_BaseVolumeName = snapshotVolumeInfos[i].getBaseVolumeName();
                    break;
                }
            }

            m_ColumnText[3] = m_BaseVolumeName;
        }
    }

    private class RepositoryTableCellRenderer extends DefaultTableCellRenderer
    {

        /**
         * The value the table passes in is ignored: for this panel's model, text and icon come
         * from the row's container, and 2 is SwingConstants.LEFT.
         */
        public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
        {
            Component component = super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
            if(jtable.getModel() == m_RepositoryTableModel)
            {
                RepositoryVolumeTableModel repositoryvolumetablemodel = (RepositoryVolumeTableModel)jtable.getModel();
                RepositoryContainer repositoryContainer = repositoryvolumetablemodel.getRepositoryContainerAt(i);
                JLabel label = (JLabel)component;
                label.setText(repositoryContainer.getTextforColumn(j));
                label.setIcon(repositoryContainer.getIconForColumn(j));
                label.setHorizontalAlignment(2);
            }
            return component;
        }

        private RepositoryTableCellRenderer()
        {
            super();
        }

    }

    // Custom table model that allows the class to manipulate the model in a more abstract way
    private class RepositoryVolumeTableModel extends SortEnabledTableModel
    {

        public int getColumnCount()
        {
            return SelectSnapshotRepositoryContentPanel.REPOSITORY_TABLE_COLUMN_NAMES.length;
        }

        public String getColumnName(int i)
        {
            return SelectSnapshotRepositoryContentPanel.REPOSITORY_TABLE_COLUMN_NAMES[i];
        }

        /**
         * Returns null for an index outside 0 to the row count minus 1 instead of throwing.
         */
        public RepositoryContainer getRepositoryContainerAt(int i)
        {
            if(i >= 0 && i < getRowCount())
                return (RepositoryContainer)getObjectAtRow(i);
            else
                return null;
        }

        /**
         * Returns each column's raw value, with the volume group as an Integer and capacity from
         * getVolumeCapacity rather than the formatted cell text.
         */
        protected Object getColumnAt(Object obj, int j)
        {
            RepositoryContainer repositoryContainer = (RepositoryContainer)obj;
            switch(j)
            {
            case 0:
                return repositoryContainer.getRepositoryName();

            case 1:
                return repositoryContainer.getDisplayCapacity();

            case 2:
                return new Integer(repositoryContainer.getVolumeGroupNumber());

            case 3:
                return repositoryContainer.getBaseVolumeName();
            }
            // An unknown column is traced and yields null.
            Trace.println(79, "RepositoryVolumeTableModel: Invalid column number in getColumnAt(...).");
            return null;
        }

    }

}
