/*
 * Shows a modal dialog listing each host port of a storage array in a three-column table: the port
 * ID as colon-separated hex, the port label, and a translated host type label. Asking to show the
 * dialog first opens a busy window and starts a BackgroundTask that reads host port infos and
 * unnamed port IDs through the facade, builds a new row array and stores it in m_Choices. The
 * dialog also implements the completion callbacks: done() closes the busy window, shows the dialog
 * and tells the table model to redraw, while handleException() reports the error and closes the
 * dialog. The table model reads m_Choices and m_ColumnHeadings straight from the dialog, so it has
 * no rows until a load has stored them.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.symbol.HostPortName;
import zaltevo.v0912api04.symbol.StorageArray;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

/**
 * The HostPortInfoDialog queries the storage array for
 * HostPortInfos. For each info, it determines the type of host
 * port for the storage array and translates that to the host
 * type that SYMbol uses as a label. This label is then shown
 * along with the port ID and port label for each host port on
 * the storage array.
 */
class HostPortInfoDialog extends ParentModalDialog
    implements BackgroundTaskComplete, ActionListener {
    /**
     * Column indices used by getValueAt; any column other than the ID and label columns is served
     * as the type column.
     */
    static final int PORT_ID_COLUMN = 0;
    static final int PORT_LABEL_COLUMN = 1;
    static final int PORT_TYPE_COLUMN = 2;

    private JScrollPane  m_ScrollPane;
    private JButton m_CloseButton;
    private JButton m_RefreshButton;
    private HostPortTableModel m_TableModel;
    private JTable m_Table;

    /**
     * Rows currently shown, null until the first load stores an array; the background task
     * replaces the whole array instead of filling it in place.
     */
    HostPortChoice[] m_Choices;
    private Window m_Window;
    private BusyWindow m_BusyWindow;
    StorageArrayFacade m_Facade;
    /**
     * Host type labels indexed by each HostPortInfo's host port type index; a port whose index
     * falls outside this array shows the not-available string instead.
     */
    String[] m_HostTypeChoices;

    /**
     * These headings also fix the column count, since the table model returns this array's length.
     */
    private String[] m_ColumnHeadings =  new String[] {
        Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
        Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN"),
        Resource.getString("SHOW_PORT_DIALOG_PORT_TYPE_COLUMN")
    };

    public HostPortInfoDialog(Window window, StorageArrayFacade  facade,
                              HelpBroker helpBroker) {
        super(window);
        m_Facade = facade;
        m_Window = window;
        StorageArray storageArray = m_Facade.getStorageArrayInfo();

        // Populate the host type choices.
        m_HostTypeChoices = new String[storageArray.getHostPortType().length];

        // Stays true only if every host port type value has length zero, which includes the case
        // of no types at all. For example, two types with empty values end with a one-entry
        // default array, so type index 1 then shows as not available.
        boolean isZeroLength = true;
        for (int index = 0; index < storageArray.getHostPortType().length; index++){
            m_HostTypeChoices[index] = HostTypeLabelTranslator.getTranslatedLabel(storageArray.getHostPortType()[index].getValue());

            if (storageArray.getHostPortType()[index].getValue().length > 0) {
                isZeroLength = false;
            }
        }

        if (isZeroLength == true) {
            m_HostTypeChoices = new String[1];
            m_HostTypeChoices[0] = Resource.getString("SHOW_PORT_DEFAULT_HOST_TYPE");
        }

        setTitle(Resource.getString("SHOW_PORT_DIALOG_TITLE"));
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(Box.createHorizontalStrut(10));

        Container contentBox = Box.createVerticalBox();
        contentBox.add(Box.createVerticalStrut(10));

        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new GridLayout());
        m_TableModel = new HostPortTableModel( this );

        m_Table = new JTable(m_TableModel){
            // So tab will work.
            public boolean isManagingFocus() {
                return false;
            }
        };
        m_Table.setRowSelectionAllowed( false );

        // Size the viewport relative to the rendered first column heading.
        Component headingComponent =  m_Table.getCellRenderer(0, 0).getTableCellRendererComponent(m_Table, m_ColumnHeadings[0], false, false, 0, 0);

        Dimension dim = headingComponent.getPreferredSize();

        // Five heading widths wide and seven heading heights tall; a heading rendered at 80x16
        // gives a 400x112 viewport.
        m_Table.setPreferredScrollableViewportSize(new Dimension(((dim.width *5)),(dim.height) *7));
        m_Table.setShowGrid(false);

        m_Table.setEnabled(true);


        m_Table.setNextFocusableComponent(m_RefreshButton);


        // attached scroll pane to table just created
        m_ScrollPane = new JScrollPane(m_Table);
        // add the scrollPane the the current panel
        tablePanel.add(m_ScrollPane);
        tablePanel.setBackground(UIManager.getColor("window"));

        // Add the tablePanel to the contentBox
        contentBox.add(tablePanel);

        contentBox.add(Box.createVerticalStrut(10));

        Container buttonBox = Box.createHorizontalBox();
        m_RefreshButton = new JButton(Resource.getString("REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);



        buttonBox.add(Box.createHorizontalStrut(10));
        buttonBox.add(m_RefreshButton);
        buttonBox.add(Box.createHorizontalStrut(10));
        buttonBox.add(m_CloseButton);

        contentBox.add(buttonBox);
        contentBox.add(Box.createVerticalStrut(10));
        getContentPane().add(contentBox);
        getContentPane().add(Box.createHorizontalStrut(10));
        setSize(getPreferredSize());
    }


    /**
     * Showing is deferred: true only starts a load, and done() makes the dialog visible once rows
     * exist, while false hides it at once.
     */
    public void setVisible(boolean visible ){
        if ( visible == true )
            // Need to load the table here.
            loadHostPortTable( false );
        else
            super.setVisible( false );
    }

    /**
     * The isRefresh flag only decides which window owns the busy window. performOp builds its rows
     * in a local array and stores them in a single assignment at the end, so a failure partway
     * through leaves the previous rows in place.
     */
    private void loadHostPortTable( final boolean isRefresh ) {
        // Show the busy window.
        showBusyWindow(isRefresh);
        (new BackgroundTask(this){
                public void performOp() throws ManagementOperationFailedException{
                    HostPortInfo[] choices = m_Facade.getStorageArrayInfo().getHostPortInfos();
                    HostPortName[] unnamedPorts = m_Facade.getUnnamedHostPortIDs();

                    // Now that we have all of the information needed, construct the table info.
                    // Build into a local array; the table keeps the previous one until this is complete.
                    HostPortChoice[] m_Choices = new HostPortChoice[choices.length + unnamedPorts.length];

                    Trace.println(17, "HostPortInfoDialog - loadHostPortTable");
                    Trace.println(17, "choices has " + choices.length + " elements.");
                    Trace.println(17, "m_Choices has " + m_Choices.length + " elements.");
                    Trace.println(17, "unnamedPorts has " + unnamedPorts.length + " elements.");

                    for ( int i=0; i < choices.length; i++ )
                        {
                            // Guards against negative or too-large type indices. Unnamed ports are
                            // then placed after the named ones at offset choices.length: with 3
                            // named and 2 unnamed ports they fill rows 3 and 4, with both label
                            // and type set to the undefined string.
                            if (choices[i].getHostPortTypeIndex() >= 0 && choices[i].getHostPortTypeIndex() < m_HostTypeChoices.length)
                                m_Choices[i] = new HostPortChoice( Convert.toHexWithColonSeparator( choices[i].getHostPortName().getValue() ),
                                       choices[i].getHostPortLabel(),
                                       m_HostTypeChoices[ choices[i].getHostPortTypeIndex() ]);
                            else {
                                m_Choices[i] = new HostPortChoice( Convert.toHexWithColonSeparator( choices[i].getHostPortName().getValue() ),
                                       choices[i].getHostPortLabel(),
                                       Resource.getString("SHOW_PORT_DIALOG_NOT_AVAILABLE"));
                            }
                        }

                    // Add unnamed ports to HostPortChoices array.
                    for ( int i=0; i < unnamedPorts.length; i++ )
                        m_Choices[i+choices.length] = new HostPortChoice(Convert.toHexWithColonSeparator(
                                                                                                        unnamedPorts[i].getValue() ),
                                                                         Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"),
                                                                         Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"));
                    // The outer field is assigned only here, after every slot is filled; the table
                    // learns of the new array only when done() calls loadChoices.
                    HostPortInfoDialog.this.m_Choices = m_Choices;
                }
            }).start();
    }

    /**
     * Close sends a WINDOW_CLOSING event, so it goes through the same window-closing handling as
     * the title bar's close control. Refresh reloads with a busy window owned by this dialog.
     */
    public void actionPerformed( ActionEvent actionEvent ) {
        Object source = actionEvent.getSource();
        if (source == m_CloseButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (source == m_RefreshButton) {
            loadHostPortTable( true );
        }
    }


    /**
     * Calls super.setVisible rather than this class's setVisible, which would start another load
     * instead of showing the dialog. The table is told of the new rows only after the dialog is
     * shown.
     */
    public void done() {
            // Close the busy window.
            closeBusyWindow();
            // Set this dialog visible, if necessary.
            if (!isVisible())
                super.setVisible(true);
            // Give this dialog focus.
            requestFocus();
            // Update the table.
            m_TableModel.loadChoices();

            super.setInitialFocusTo( m_CloseButton );
    }

    /**
     * A refresh always creates a new busy window owned by this dialog. A first load reuses any
     * existing busy window, or else creates one owned by the parent window, falling back to this
     * dialog when there is no parent.
     */
    void showBusyWindow(boolean isRefresh) {
        if (isRefresh)
            m_BusyWindow = new BusyWindow(this);
        else {
            if (m_BusyWindow == null){
                if (m_Window != null)
                    m_BusyWindow = new BusyWindow(m_Window);
                else
                    m_BusyWindow = new BusyWindow(this);
            }
        }
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
    }


    /**
     * Closes through a WINDOW_CLOSING event and keeps the field set, so a later non-refresh load
     * reuses this same busy window object.
     */
    private void closeBusyWindow() {
        // Close the busy window.
        if ( m_BusyWindow != null )
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * Any failure ends with the dialog closed. A ManagementOperationFailedException whose JAL
     * return code is 14 shows no error dialog, while any other return code does. Every other
     * exception is traced with its stack at level 79 and reported with the operation message.
     */
    public void handleException( Exception ex ) {
        // Close the busy window.
        closeBusyWindow();
        // Handle the exception.
        if ( ex instanceof ManagementOperationFailedException ) {
            ManagementOperationFailedException ex2 = (ManagementOperationFailedException) ex;
            if ( ex2.getJALReturnCode().getValue() != 14 )
                ExceptionHandler.showDialog(m_Window, ex2, m_Facade );
        }
        else {
            Trace.println( 79, "Exception occurred while populating host port table" );
            Trace.printStackTrace( 79, ex );
            ExceptionHandler.showDialog(m_Window, ex, ex.toString(),
                                        Resource.getString("SHOW_PORT_DIALOG_OP_MESSAGE"),
                                        m_Facade);
        }
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * One table row, holding the three display strings already formatted for their columns.
     */
    class HostPortChoice {
        String portId;
        String portLabel;
        String portType;

        public HostPortChoice( String id, String label, String type ) {
            portId = id;
            portLabel = label;
            portType = type;
        }
    }

    /**
     * Static, so it holds an explicit dialog reference and reads the dialog's fields on every call
     * instead of caching rows.
     */
    static class HostPortTableModel extends AbstractTableModel {
        private final HostPortInfoDialog dialog;

        HostPortTableModel(HostPortInfoDialog dialog) {
            this.dialog = dialog;
        }

        public int getColumnCount() {
            return dialog.m_ColumnHeadings.length;
        }

        public int getRowCount() {
            // Null means no load has stored rows yet, so the table is empty instead of failing.
            return dialog.m_Choices == null ? 0 : dialog.m_Choices.length;
        }

        /**
         * The row must be below getRowCount(); any column that is not the ID or label column
         * returns the port type.
         */
        public Object getValueAt(int row, int column) {
            if (column == PORT_ID_COLUMN)
                return dialog.m_Choices[row].portId;
            else if (column == PORT_LABEL_COLUMN)
                return dialog.m_Choices[row].portLabel;
            else
                return dialog.m_Choices[row].portType;
        }

        public String getColumnName(int column) {
            return dialog.m_ColumnHeadings[column];
        }

        /**
         * Fires a full data change so the JTable queries row count and values again after
         * m_Choices was replaced.
         */
        public void loadChoices() {
            fireTableDataChanged();
        }
    }
}
