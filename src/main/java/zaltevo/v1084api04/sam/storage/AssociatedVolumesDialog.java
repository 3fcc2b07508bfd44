/*
 * Shows the volumes of one volume group in a modal dialog that has only a Close button. The
 * constructor asks the facade's storage array info for the group's volumes once and keeps the
 * array. It then lays out a label above a scroll pane holding a two-column table of name and
 * capacity. createVolumesTable copies the stored array into the table model, so the array must be
 * filled before initializeComponents runs; the dialog reads the list only at construction.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Dialog for showing associated volumes.
 */
public class AssociatedVolumesDialog extends ParentModalDialogV2 {
    /**
     * Sets the height of the table's viewport in rows: with 16-pixel rows the scroll pane asks for
     * 160 pixels, and longer lists scroll.
     */
    private static final int NUMBER_OF_ROWS_FOR_VIEWPORT = 10;

    private ObjectJTable m_AssociatedVolumesTable;
    private AssociatedVolumesTableModel m_AssociatedVolumesModel;
    private VolumeInfo[] m_AssociatedVolumes = null;

    /**
     * Constructor
     * @param parent the parent frame
     * @param facade the StoreArrayFacade
     * @param volumeGroup the volume group
     */
    public AssociatedVolumesDialog(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroup) {
        super(parent, DialogPanel.ButtonOption.CLOSE, null);
        setTitle(Resource.getString("VIEW_ASSOCIATED_VOLUMES_TITLE"));

        // Has to run before initializeComponents, because createVolumesTable hands this array to
        // updateData, whose for-each needs a non-null array.
        m_AssociatedVolumes = facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);

        initializeComponents();
    }

    /**
     * Initializes GUI components.
     */
    private void initializeComponents(){
        ContentPanel contentPanel = new ContentPanel();
        // 32767 is Short.MAX_VALUE, the usual "unbounded" size for GroupLayout, so the panel can
        // grow with the dialog.
        contentPanel.setMaximumSize(new Dimension(32767, 32767));
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        JScrollPane scrollPane = new JScrollPane(createVolumesTable());
        JLabel tableDescription = new JLabel(Resource.getString("VIEW_ASSOCIATED_VOLUMES_TABLE_HEADER"));

        // The parallel group puts the label and the scroll pane in the same column, and the
        // sequential vertical group puts the label directly above the table.
        layout.setHorizontalGroup(layout.createParallelGroup()
                                  .addComponent(tableDescription)
                                  .addComponent(scrollPane));
        layout.setVerticalGroup(layout.createSequentialGroup()
                                  .addComponent(tableDescription)
                                  .addComponent(scrollPane));

        setContentPanel(contentPanel);
    }

    private ObjectJTable createVolumesTable() {
        m_AssociatedVolumesModel = new AssociatedVolumesTableModel();
        m_AssociatedVolumesModel.updateData(m_AssociatedVolumes);
        m_AssociatedVolumesTable = new ObjectJTable(m_AssociatedVolumesModel);
        // Lets a click on a column header sort the rows; the sorter uses the classes that
        // getColumnClass reports.
        m_AssociatedVolumesTable.setAutoCreateRowSorter(true);
        // Rows cannot be selected, so the table is for display only.
        m_AssociatedVolumesTable.setRowSelectionAllowed(false);
        // Keeps the table's own preferred width and sets the height to ten row heights.
        m_AssociatedVolumesTable.setPreferredScrollableViewportSize(new Dimension(m_AssociatedVolumesTable.getPreferredSize().width,
                m_AssociatedVolumesTable.getRowHeight() * NUMBER_OF_ROWS_FOR_VIEWPORT));

        return m_AssociatedVolumesTable;
    }

    /**
     * The AssociatedVolumesTableModel is a subclass of AbstractObjectsTableModel.
     */
    private class AssociatedVolumesTableModel extends AbstractObjectsTableModel<VolumeInfo> {
        protected static final int COLUMN_NAME = 0;
        protected static final int COLUMN_CAPACITY = 1;

        private final String[] m_Headers = { Resource.getString("ASSOCIATED_VOLUME_NAME_COLUMN"),
                                             Resource.getString("ASSOCIATED_VOLUME_CAPACITY_COLUMN") };

        /**
         * @see zaltevo.v1084api04.shared.AbstractObjectsTableModel#getColumnAt(java.lang.Object, int)
         */
        protected Object getColumnAt(VolumeInfo managerObject, int column) {
            VolumeInfo volumeInfo = ( VolumeInfo ) managerObject;
            switch (column) {

                case COLUMN_NAME:
                    // Gives the volume's user-assigned label as the name cell.
                    return volumeInfo.getUserAssignedLabel(); // Name of the Volume

                case COLUMN_CAPACITY:
                	// Wraps the raw capacity in Capacity, which matches the class that
                	// getColumnClass reports for this column.
                	return new Capacity(volumeInfo.getCapacity());

                default:
                    // Any column index other than 0 or 1 shows an empty string.
                    return "";
            }
        }        // getColumnAt


        /**
         * @see javax.swing.table.AbstractTableModel#getColumnCount()
         */
        public int getColumnCount() {
            return m_Headers.length;
        }


        /**
         * @see javax.swing.table.DefaultTableModel#getColumnClass()
         */
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case COLUMN_NAME:
                    return String.class;

                case COLUMN_CAPACITY:
                    return Capacity.class;

                default:
                    return String.class;
            }
        }

        /**
         * @see javax.swing.table.DefaultTableModel#getColumnName()
         */
        public String getColumnName(int columnIndex) {
            // Only 0 and 1 are valid here; any other index throws ArrayIndexOutOfBoundsException.
            return m_Headers[columnIndex];
        }

        /**
         * Copies the array into a new list before setObjectList, so the model keeps its own list;
         * an empty array gives an empty table.
         */
        public void updateData(VolumeInfo[] allVolumes) {
            List<VolumeInfo> volumes = new ArrayList<VolumeInfo>();

            for (VolumeInfo volume : allVolumes) {
            	volumes.add(volume);
            }
            setObjectList(volumes);
        }
    }        // AssociatedVolumesTableModel
}
