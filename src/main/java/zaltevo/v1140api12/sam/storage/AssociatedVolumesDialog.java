/*
 * Shows a closable, document-modal dialog that lists the volumes tied to either a volume group or
 * a flash cache, each with its display label and capacity. Each constructor fetches the arrays
 * from the facade's storage array info and stores them in fields. Only then does it call
 * initializeComponents, which builds the table through createVolumesTable and lays it out under a
 * label. The inner table model merges volumes and, for a flash cache, its views into one list of
 * VolumeInterface rows.
 */
package zaltevo.v1140api12.sam.storage;

import zaltevo.v1140api12.sam.jal.FlashCacheInfo;
import zaltevo.v1140api12.sam.jal.PITViewInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.jal.VolumeInterface;
import zaltevo.v1140api12.shared.AbstractObjectsTableModel;
import zaltevo.v1140api12.shared.ObjectJTable;
import zaltevo.v1140api12.shared.table.Capacity;
import zaltevo.v1140api12.shared.wizard.ContentPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanel;
import zaltevo.v1140api12.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class AssociatedVolumesDialog extends ParentModalDialogV2 {

    /**
     * Number of visible rows the scroll pane is sized for. With a row height of 16 pixels the
     * viewport asks for 160 pixels, and any further rows scroll.
     */
    private static final int NUMBER_OF_ROWS_FOR_VIEWPORT = 10;

    private ObjectJTable m_AssociatedVolumesTable;
    private AssociatedVolumesTableModel m_AssociatedVolumesModel;


    private VolumeInfo[] m_AssociatedVolumes = null;
    /**
     * Stays null for the volume group constructor. updateData skips a null views array, so only
     * volumes are listed in that case.
     */
    private PITViewInfo[] m_AssociatedViews = null;

    public AssociatedVolumesDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroup) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, null);
        setTitle(getDialogTitle());
        m_AssociatedVolumes = facade.
                getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
        // Must follow the assignment above, because createVolumesTable hands m_AssociatedVolumes
        // to updateData, which iterates it without a null check.
        initializeComponents();
    }

    public AssociatedVolumesDialog(Window parent, StorageArrayFacade facade, FlashCacheInfo flashCacheInfo) {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.CLOSE, null);
        setTitle(getDialogTitle());
        m_AssociatedVolumes = facade.getStorageArrayInfo().getVolumesInFlashCache(flashCacheInfo.getFlashCacheRef(), true);
        // Views are fetched only on this path, so a flash cache dialog lists its volumes first and
        // then its views in the same two-column table.
        m_AssociatedViews = facade.getStorageArrayInfo().getViewsInFlashCache(flashCacheInfo.getFlashCacheRef());
        initializeComponents();
    }

    private String getDialogTitle() {
        return Resource.getString("VIEW_ASSOCIATED_VOLUMES_TITLE");
    }
    
    private void initializeComponents() {
        ContentPanel contentPanel = new ContentPanel();
        // 32767 is Short.MAX_VALUE, which leaves the panel free to grow with the dialog.
        contentPanel.setMaximumSize(new Dimension(32767, 32767));      
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        JScrollPane associatedVolumesScrollPane = new JScrollPane(createVolumesTable());
        JLabel associatedVolumesLabel = new JLabel(Resource.getString("VIEW_ASSOCIATED_VOLUMES_TABLE_HEADER"));

        // Label and scroll pane share one column horizontally and stack vertically, with the label
        // above the table.
        layout.setHorizontalGroup(layout.createParallelGroup().
            addComponent(associatedVolumesLabel).
            addComponent(associatedVolumesScrollPane));

        layout.setVerticalGroup(layout.createSequentialGroup().
            addComponent(associatedVolumesLabel).
            addComponent(associatedVolumesScrollPane));

        setContentPanel(contentPanel);
    }
  
    private ObjectJTable createVolumesTable() {
        m_AssociatedVolumesModel = new AssociatedVolumesTableModel();
        m_AssociatedVolumesModel.updateData(m_AssociatedVolumes, m_AssociatedViews);
        m_AssociatedVolumesTable = new ObjectJTable(m_AssociatedVolumesModel);
        // The automatic row sorter lets a header click sort the rows, and it looks at
        // getColumnClass for each column. Rows cannot be selected.
        m_AssociatedVolumesTable.setAutoCreateRowSorter(true);
        m_AssociatedVolumesTable.setRowSelectionAllowed(false);
        // Keeps the table's own preferred width but fixes the visible height to
        // NUMBER_OF_ROWS_FOR_VIEWPORT rows.
        m_AssociatedVolumesTable.setPreferredScrollableViewportSize(new Dimension(
                m_AssociatedVolumesTable.getPreferredSize().width, m_AssociatedVolumesTable.getRowHeight() * NUMBER_OF_ROWS_FOR_VIEWPORT));
        return m_AssociatedVolumesTable;
    }

    /**
     * Rows are typed as VolumeInterface so that plain volumes and views can share one list.
     * Columns 0 and 1 are name and capacity, in the same order as m_Headers.
     */
    private class AssociatedVolumesTableModel extends AbstractObjectsTableModel<VolumeInterface> {
        protected static final int COLUMN_NAME = 0;
        protected static final int COLUMN_CAPACITY = 1;

        private final String[] m_Headers = new String[] {
            Resource.getString("ASSOCIATED_VOLUME_NAME_COLUMN"),
            Resource.getString("ASSOCIATED_VOLUME_CAPACITY_COLUMN")
        };

        @Override
        protected Object getColumnAt(VolumeInterface tableEntry, int columnNumber) {
            switch (columnNumber) {
                case COLUMN_NAME:
                    return tableEntry.getDisplayLabel();
                case COLUMN_CAPACITY:
                    return new Capacity(tableEntry.getCapacity());
                default:
                    return "";
            }
        }

        @Override
        public int getColumnCount() {
            return m_Headers.length;
        }
        
        @Override
        public Class<?> getColumnClass(int column) {
            switch (column) {
                case COLUMN_NAME:
                    return String.class;
                case COLUMN_CAPACITY:
                    return Capacity.class;
                default:
                    return String.class;
            }
        }

        @Override
        public String getColumnName(int column) {
            return m_Headers[column];
        }
        
        /**
         * Rebuilds the row list in order: every volume, then every view when the views array is
         * non-null, and hands the list to setObjectList. The volumes array must not be null, or
         * the for-each throws NullPointerException.
         */
        public void updateData(VolumeInfo[] volumeInfos, PITViewInfo[] pitViewInfos) {
            List<VolumeInterface> volumesAndViewsList = new ArrayList<VolumeInterface>();
            for (VolumeInfo volumeInfo : volumeInfos) {
                volumesAndViewsList.add(volumeInfo);
            }

            if (pitViewInfos != null) {
                for (PITViewInfo pitViewInfo : pitViewInfos) {
                    volumesAndViewsList.add(pitViewInfo);
                }
            }

            setObjectList(volumesAndViewsList);
        }
    }
}
