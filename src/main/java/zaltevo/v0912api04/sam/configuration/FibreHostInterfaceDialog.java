/*
 * Abstract modal dialog that shows a controller's fibre host interfaces in a table and leaves
 * showDialog and valueChanged to subclasses. The constructor builds the empty panel and first
 * reads the controller's own interface list. getHostInterfaces then shows a busy window and
 * fetches a fresh list through the facade on a background task. GetDataComplete closes the busy
 * window, fills the table and calls showDialog, whether the fetch succeeded or failed. The table
 * model wraps the same two Vectors that populateFibreHostInterfaceTable appends to, so rows and
 * headings reach the table without copying.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.profile.ControllerProfileUtils;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.FibreInterface;
import zaltevo.v0912api04.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Create JTable for Fibre interfaces
 */
public abstract class FibreHostInterfaceDialog extends ParentModalDialog
        implements ListSelectionListener
{
    static final int CURRENT_ID_COLUMN    = 2;
    static final int PREFERRED_ID_COLUMN  = 1;
    static final int PORT_NAME_COLUMN     = 8;
    static final int WIDTH    = 750;
    static final int HEIGHT   = 517;
    static final String FORWARD_SLASH     = "/";
    static final String HEX_PREFIX        = "0x";
    static final int MARGIN = 15;

    protected ControllerInfo m_Controller;
    protected HelpBroker m_HelpBroker;
    protected StorageArrayFacade m_Facade;
    protected IOInterfaceTypeData[] m_HostInterfaceList = null;
    protected JPanel m_HostInterfacePanel;
    /**
     * Subclasses read and select rows through this table; its model is attached only once the data
     * has been loaded.
     */
    protected JTable1 m_HostInterfaceTable;
    protected ControllerPropertiesTableModel m_HostTableModel;

    private JLabel m_HostInterfaceLabel;
    /**
     * One Vector per row, nine cells each, in the order populateFibreHostInterfaceTable adds them.
     */
    private Vector m_HostTableData;
    /**
     * Holds eight headings, one fewer than the cells in each row, so the model reports eight
     * columns.
     */
    private Vector m_HostColumnHeadings;
    private Window m_Parent;
    private BusyWindow m_BusyWindow;

    public FibreHostInterfaceDialog (
            Window parent,
            StorageArrayFacade facade,
            ControllerInfo controller,
            HelpBroker helpBroker)
    {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_HelpBroker = helpBroker;

        getContentPane().setLayout(new BorderLayout());
        setSize(WIDTH, HEIGHT);
        createHostInterfacePanel();
        // Gives the dialog data from the controller before any background fetch replaces it.
        m_HostInterfaceList = m_Controller.getHostInterfaces();
    }

    protected abstract void showDialog();

    protected void createHostInterfacePanel()
    {
        m_HostInterfacePanel = new JPanel();
        m_HostInterfacePanel.setLayout(new GridBagLayout());

        m_HostTableData = new Vector();
        m_HostColumnHeadings = new Vector();

        m_HostInterfaceLabel = new WorkaroundJLabel();

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        // REMAINDER puts each added component on its own grid row, so the label sits above the
        // scroll pane and both stretch with the weights of 1.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(5,0,0,0);
        m_HostInterfacePanel.add(m_HostInterfaceLabel, constraints);

        // The model holds these Vectors by reference, and both are still empty at this point.
        m_HostTableModel = new ControllerPropertiesTableModel(this, m_HostTableData, m_HostColumnHeadings);
        m_HostInterfaceTable = new JTable1(this);
        m_HostInterfaceTable.setColumnSelectionAllowed(false);
        m_HostInterfaceTable.setRowSelectionAllowed(false);
        m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


        JScrollPane scrollpane = new JScrollPane();
        scrollpane.setMinimumSize(new Dimension(200,70));
        scrollpane.getViewport().add(m_HostInterfaceTable);

        // The scroll pane reuses the constraints with an extra bottom gap of 5 pixels.
        constraints.insets = new Insets(5,0,5,0);
        m_HostInterfacePanel.add(scrollpane, constraints);

        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        for (int colIndex = 0; colIndex < m_HostInterfaceTable.getColumnCount(); colIndex++)
        {
            TableColumn tColumn = m_HostInterfaceTable.getColumnModel().getColumn(colIndex);
            Component component = renderer.getTableCellRendererComponent(m_HostInterfaceTable, tColumn.getHeaderValue(), false, false, 0, 0);
            tColumn.setPreferredWidth(component.getPreferredSize().width);
        }

        super.addEscapeListener(m_HostInterfaceTable);
    }


    protected void getHostInterfaces() {
        // The busy window is shown before the task starts, so it is up for the whole fetch,
        // including the 500 ms pause.
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        BackgroundTask getData = new BackgroundTask(new GetDataComplete() ) {
            public void performOp() throws ManagementOperationFailedException {
                // An interrupt only cuts the pause short; the fetch still runs.
                try{ Thread.sleep(500); } catch (InterruptedException ie) {}
                // If this call throws, the field keeps its earlier value and handleException
                // reloads it from the controller.
                m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
            }

        };
        getData.start();
    }



    /**
     * Builds "id/0xHEX" from the loop ID and its AL_PL. For example, if SamUtilities.getAL_PL
     * returned 232 for loop ID 5, the result would be "5/0xE8". Unlike LoopID.toString, 127 is not
     * treated as a special case.
     */
    protected String formatLoopID(int loopID)
    {
        StringBuffer sb = new StringBuffer();
        int AL_PL = SamUtilities.getAL_PL(loopID);
        sb.append(Integer.toString(loopID));
        sb.append(FORWARD_SLASH);
        sb.append(HEX_PREFIX);
        sb.append(Integer.toHexString(AL_PL).toUpperCase());
        return sb.toString();
    }



    /**
     * Appends to the shared Vectors without clearing them, so it should run once per dialog; both
     * completion paths call it exactly once.
     */
    private void populateFibreHostInterfaceTable() {
        for (int i = 0; i < m_HostInterfaceList.length; i++) {
            Vector inputRow = new Vector();
            FibreInterface fi = m_HostInterfaceList[i].getFibre();
            inputRow.addElement(new Integer(fi.getChannel()));
            // Column 1 holds a CurrentID built from the loop ID, and column 2 holds a plain LoopID
            // built from the hard address.
            inputRow.addElement(new CurrentID(fi.getLoopID()));
            inputRow.addElement(new LoopID(fi.getHardAddress()));
            inputRow.addElement(portIDToString(fi.getPortId()));
            inputRow.addElement(speedToString(fi.getMaxSpeed()));
            inputRow.addElement(speedToString(fi.getSpeed()));
            inputRow.addElement(SamUtilities.getInterfaceControlString(fi));
            inputRow.addElement(ControllerProfileUtils.getLinkStatus(fi));
            // The port name is the ninth cell, at PORT_NAME_COLUMN. It has no heading, so the
            // table does not show it, but getValueAt can still read it.
            inputRow.addElement(fi.getPortName());
            m_HostTableData.addElement(inputRow);
        }

        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PORT"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        // Giving the label focus, for example through its mnemonic, selects the first row.
        m_HostInterfaceLabel.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent fe) {
                m_HostInterfaceTable.setRowSelectionInterval(0,0);
            }
        });
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_LINK_STATUS"));

        // The listener is added to the selection model, and setModel keeps that model, so the
        // listener stays attached after the model is set.
        m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);
        // Setting the model rebuilds the table columns from the eight headings, so the width loop
        // below sees real columns.
        m_HostInterfaceTable.setModel(m_HostTableModel);

        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        for (int colIndex = 0; colIndex < m_HostInterfaceTable.getColumnCount(); colIndex++)
        {
            TableColumn tColumn = m_HostInterfaceTable.getColumnModel().getColumn(colIndex);
            // Each column's preferred width is the rendered width of its header text, so headers
            // are not cut off.
            Component component = renderer.getTableCellRendererComponent(m_HostInterfaceTable, tColumn.getHeaderValue(), false, false, 0, 0);
            tColumn.setPreferredWidth(component.getPreferredSize().width);
        }
    }



    /**
     * Turns each byte into two uppercase hex digits after "0x". For example, bytes 0x01, 0xAB,
     * 0x0F give "0x01AB0F", and an empty array gives just "0x".
     */
    private String portIDToString(byte[] portID)
    {
        String result = HEX_PREFIX;
        for (int i = 0; i < portID.length; i++)
        {
            int b = (int)portID[i];
            // Masking with 0xff maps negative bytes to 0–255, so (byte)-85 becomes "ab" rather
            // than a sign-extended value.
            String s = Integer.toHexString((b & 0xff));
            if (s.length() < 2)
            {
                //1 digit value needs a preceding 0 put in front of it
                s = "0" + s;
            }
            result += s.toUpperCase();
        }
        return result;
    }

    String speedToString(int speed) {
        String result;
        // Integer division buckets the speed value. 200 and 250 both map to 2 (the 2GIG text),
        // 1000 maps to 10, and values such as 50 (0) or 800 (8) fall to the unknown text.
        switch(speed/100) {
            case 1:
                result = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
                break;
            case 2:
                result = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
                break;
            case 4:
                result = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
                break;
            case 10:
                result = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
                break;
            default:
                result = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
        }
        return result;
    }



    /**
     * The cell must hold a LoopID, or the cast fails. A CurrentID also passes, because it extends
     * LoopID.
     */
    protected void updateLoopID(int row, int loopID) {
        LoopID loop = (LoopID)m_HostTableModel.getValueAt(row, CURRENT_ID_COLUMN);
        // When the value is unchanged, nothing is written and no update event fires.
        if (loop.getValue() != loopID) {
            loop.setValue(loopID);
            // setValue has already changed the object in the row. Writing it back fires a row
            // update so the table repaints.
            m_HostTableModel.setValueAt(loop, row, CURRENT_ID_COLUMN);
        }
    }

    public abstract void valueChanged(ListSelectionEvent e);


    static class JTable1 extends JTable {
        private final FibreHostInterfaceDialog dialog;

        JTable1(FibreHostInterfaceDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Returning false tells Swing the table does not handle Tab itself, so Tab moves focus out
         * of the table.
         */
        public boolean isManagingFocus() {
            return false;
        }
    }

    class CurrentID extends LoopID {
        public CurrentID(int value) {
            super(value);
        }

        /**
         * A value of 255 shows the not-applicable text; any other value uses the LoopID format.
         */
        public String toString() {
            // 255 marks a current ID that does not apply
            if (getValue() == 255) {
                return Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
            }
            return super.toString();
        }
    }

    class LoopID {
        private int m_Value;

        public LoopID(int value){
            super();

            m_Value = value;
        }

        public void setValue(int value){
            m_Value = value;
        }

        public int getValue(){
            return m_Value;
        }

        /**
         * For example, value 127 gives just "127", while any other value gives "value/0x" followed
         * by the uppercase hex AL_PL from SamUtilities.
         */
        public String toString(){
            StringBuffer sb = new StringBuffer(Integer.toString(m_Value));
            // 127 is shown without its AL_PA suffix
            if (m_Value != 127)
            {
                sb.append(FORWARD_SLASH);
                sb.append(HEX_PREFIX);
                int AL_PL = SamUtilities.getAL_PL(m_Value);
                sb.append(Integer.toHexString(AL_PL).toUpperCase());
            }
            return sb.toString();
        }
    }

    static class ControllerPropertiesTableModel extends AbstractTableModel {
        private Vector m_Data;
        private Vector m_ColumnHeadings;
        private final FibreHostInterfaceDialog dialog;

        public ControllerPropertiesTableModel(FibreHostInterfaceDialog dialog, Vector data, Vector colHeadings){
            super();
            this.dialog = dialog;

            m_Data = data;
            m_ColumnHeadings = colHeadings;
        }

        public int getRowCount(){
            return m_Data.size();
        }

        public int getColumnCount(){
            return m_ColumnHeadings.size();
        }

        /**
         * Uses Vector.elementAt, so a row or column out of range throws
         * ArrayIndexOutOfBoundsException.
         */
        public Object getValueAt(int row, int col) {
            Vector rowVector = (Vector)m_Data.elementAt(row);
            return rowVector.elementAt(col);
        }

        public void setValueAt(Object value, int row, int col){
            Vector rowVector = (Vector)m_Data.elementAt(row);
            rowVector.setElementAt(value, col);
            fireTableRowsUpdated(row, row);
        }

        public String getColumnName(int col) {
            return (String)m_ColumnHeadings.elementAt(col);
        }
    }


    /**
     * Receives the result of the background fetch. Both paths close the busy window and then
     * populate and show the dialog, so the dialog appears even when the fetch fails.
     */
    private class GetDataComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception e)
        {
            // Falls back to the controller's own list so the table can still be filled after a
            // failed fetch.
            m_HostInterfaceList = m_Controller.getHostInterfaces();
            if (m_BusyWindow != null)
            {
                // Closes the busy window by sending it a WINDOW_CLOSING event, so its own window
                // listeners handle the close.
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }

            // Management failures go to the handler's facade-aware dialog; any other exception
            // gets a message chosen by controller status.
            if (e instanceof ManagementOperationFailedException)
            {
                ExceptionHandler.showDialog(
                        FibreHostInterfaceDialog.this,
                        (ManagementOperationFailedException)e,
                        m_Facade);
            }
            else
            {
                // A controller in status 2 gets the controller data message
                if (m_Controller.getStatus().getValue() != 2)
                {
                    ExceptionHandler.showDialog(
                            FibreHostInterfaceDialog.this,
                            e,
                            Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"),
                            Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"),
                            m_Facade);
                }
                else
                {
                    ExceptionHandler.showDialog(
                            FibreHostInterfaceDialog.this,
                            e,
                            Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),
                            Resource.getString("OPERATION_GET_CONTROLLER_DATA"),
                            m_Facade);
                }
            }

            // The table is filled and the dialog shown only after the error dialog call returns.
            populateFibreHostInterfaceTable();
            showDialog();
        }

        public void done()
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            populateFibreHostInterfaceTable();
            showDialog();
        }
    }

}
