package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * This panel displays the SA table Data
 */
public class CollectSupportDataSchedulerSATablePanel extends ContentPanel {
    private final static int TABLE_ROWS_TO_DISPLAY = 5;
    private final static int DEFAULT_ROW_HEIGHT = 42;
    private DeviceModel m_DeviceModel;
    private DeviceNode m_BaseNode;
    private ObjectJTable m_SATable;
    private JScrollPane m_TableScrollPane;
    private CollectSupportDataSchedulerSATableModel m_SATableModel;
    private ArrayList<DomainNode> m_AsupDisableArrays;

    /**
     * The constructor.
     *
     * @param deviceModel      DeviceModel to be passed to the constructor of @see 
     * <code>CollectSupportDataSchedulerSATableModel</code>
     * @param baseNode         the baseNode of the array
     * @param scheduleDataMap map of Domain nodes and there schedule data 
     * @param asupDisableArrays list of asupDisable arrays passed on to the table model
     */
    public CollectSupportDataSchedulerSATablePanel(DeviceModel deviceModel, DeviceNode baseNode,
        Map<DomainNode, ScheduleData> scheduleDataMap, ArrayList<DomainNode> asupDisableArrays) {
        m_DeviceModel = deviceModel;
        m_BaseNode = baseNode;
        m_AsupDisableArrays = asupDisableArrays;
        createSATable(scheduleDataMap);

        m_TableScrollPane = new JScrollPane(m_SATable);

        JLabel tableLabel = new JLabel(); 
        tableLabel.setText(Resource.getString("CSDS_TABLE_TITLE_NAME")); 
        tableLabel.setDisplayedMnemonic(Resource.getChar("CSDS_TABLE_TITLE_NAME_MNEMONIC")); 
        tableLabel.setLabelFor(m_SATable);

        BorderLayout blayout = new BorderLayout();
        blayout.setVgap(6);
        setLayout(blayout);

        add(m_TableScrollPane, BorderLayout.CENTER);
        add(tableLabel, BorderLayout.NORTH);
        m_TableScrollPane.addComponentListener(new ComponentAdapter() {
                public void componentResized(ComponentEvent e) {
                    if(m_SATable.getPreferredSize().width > m_TableScrollPane.getSize().width) {
                        m_SATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                        m_SATable.setTableRowAndColumnSizes();                                        
                    } else {
                        m_SATable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);                      
                    }
                }
            });
    }

    /**
     * Sets the selectedNode.
     *
     * @param domainNode DomainNode
     */
    public void setSelectedNode(DomainNode domainNode) {
        int i = 0;
        for(Object node : m_SATableModel.getObjectList()) {
            DeviceTableModel.DeviceTableModelEntry entry = (DeviceTableModel.DeviceTableModelEntry)node;
            if(entry.getDomainNode().equals(domainNode)) {
                int viewIndex = m_SATable.convertRowIndexToView(i);
                m_SATable.setRowSelectionInterval(viewIndex, viewIndex);
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            Rectangle aRect = m_SATable.getCellRect(m_SATable.getSelectedRows()[0], 0, true);
                            m_SATable.scrollRectToVisible(aRect);
                        }
                    });
                break;
            }
            i++;

        }
    }

    /**
     * Gets all Selected Arrays in the this panel.
     *
     * @return an array of selected domainNodes
     */
    public DomainNode[] getSelectedNodes() {
        int[] rows = convertRowsIndexToModel(m_SATable.getSelectedRows());
        return m_SATableModel.getNodes(rows);
    }

    /**
     * Reloads the data.
     */
    public void reLoadData() {
        m_SATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_SATable.setTableRowAndColumnSizes();

        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if(m_SATable.getPreferredSize().width <= m_TableScrollPane.getSize().width) {
                        m_SATable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
                    }
                    m_SATable.invalidate();
                }
            });
    }

    /**
     * Pass-through to the selection model.
     *
     * @param listener ListSelectionListener
     */
    public void addListSelectionListener(ListSelectionListener listener) {
        m_SATable.getSelectionModel().addListSelectionListener(listener);
    }

    /**
     * Removes list selection listener from the CSDSATable
     *
     * @param listener list selection listener to be removed
     */
    public void removeListSelectionListener(ListSelectionListener listener) {
        m_SATable.getSelectionModel().removeListSelectionListener(listener);
    }

    /**
     * Creates the DomainNode table.
     *
     * @param ScheduleDataMap map of domainNodes and there schedule data
     */
    private void createSATable(Map<DomainNode, ScheduleData> ScheduleDataMap) {
        m_SATableModel = new CollectSupportDataSchedulerSATableModel(m_DeviceModel, m_BaseNode, ScheduleDataMap, m_AsupDisableArrays);

        m_SATable = new ObjectJTable(m_SATableModel);
        m_SATable.setOpaque(true);
        m_SATable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_SATable.setRowSelectionAllowed(true);
        m_SATable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_SATable.setAutoCreateRowSorter(true);

        TableColumnModel columnModel = m_SATable.getTableHeader().getColumnModel();
        columnModel.getColumn(1).setCellRenderer(new SchedulerTableCellRenderer());

        DefaultTableCellRenderer srenderer = new DefaultTableCellRenderer();
        srenderer.setVerticalAlignment(SwingConstants.TOP);
        columnModel.getColumn(0).setCellRenderer(srenderer);

        // Fit the first column's width to its header
        columnModel.getColumn(0).sizeWidthToFit();

        m_SATable.setTableRowAndColumnSizes();

        int rowHeight = m_SATable.getRowHeight();

        if(rowHeight == 0) {
            rowHeight = DEFAULT_ROW_HEIGHT;
        }

        m_SATable.setPreferredScrollableViewportSize(new Dimension(m_SATable.getPreferredSize().width, rowHeight * TABLE_ROWS_TO_DISPLAY));
    }

    /**
     * convert row number in view to row number in model
     *
     * @param rows - row numbers
     * @return model row numbers
     */
    private int[] convertRowsIndexToModel(int[] rows) {
        int[] result = null;
        if(rows != null) {
            result = new int[rows.length];
            for(int i = 0; i < rows.length; i++) {
                result[i] = m_SATable.convertRowIndexToModel(rows[i]);
            }
        }
        return result;
    }
}
