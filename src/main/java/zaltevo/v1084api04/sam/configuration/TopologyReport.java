package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.IOInterfacesUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class displays a report on the controller topology.  This report displays information about
 * the connections in the SA tree.  First it displays the headers which identify what information is being displayed.
 * Then, it displays the text of the topology report (which uses the same headers).
 */
public class TopologyReport extends ParentModalDialog implements ActionListener
{
    private JTable m_TopologyTable;
    private AbstractObjectsTableModel m_TopologyModel;
    private ArrayList m_ConnectionInfo;

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;

    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private ParentModalDialog m_FileSelectionDialog;
    private String m_DefaultExtension;

    /*
     * Builds the dialog that displays information about the storage array's connections.
     */
    public TopologyReport(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parent);
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        // initialize the topology model.
        String[] columnNames = SamUtilities.getConnectionsHeaders(m_StorageArrayInfo);
        m_TopologyModel = new TopologyModel(columnNames);

        // get the string descriptions from the resource file.
        setTitle(Resource.getString("TOPOLOGY_TITLE"));
        JTextArea description = new TextAreaNoFocus();
        description.setText(Resource.getString("TOPOLOGY_DESCRIPTION_TEXT"));
        description.setBorder(BorderFactory.createEmptyBorder(0,6,6,6));  // 0 gap on top.
        description.setOpaque(false);
        description.setAlignmentX((float)0.5);

        // add the text components to the data panel.
        JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new BoxLayout(dataPanel, BoxLayout.Y_AXIS));
        dataPanel.setBorder(BorderFactory.createEmptyBorder(12,12,6,12)); // 12 border for top, left, right sides.  6 gap on bottom
        dataPanel.add(description);

        // set the data panel to the north direction of the screen.
        getContentPane().add(dataPanel, BorderLayout.NORTH);

        /* create and set the model for the first table.
         * Center text in the table headers.
         */
        m_TopologyTable = createTable();
        ((DefaultTableCellRenderer)m_TopologyTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);

        /* put the table in a scroll pane widget and put the scroll pane in the center region
         * of the dialog box.  Visually add a gap between the data panel and the table's scroll
         * pane component.  Add a visual border around the scroll pane to show its extent.
         * If there are no external connections, then we will display a message that indicates this fact.
         */
        JScrollPane connectionsTableScrollPane;
        if (SamUtilities.areNoExternalConnections(m_StorageArrayInfo) == true)
        {
            connectionsTableScrollPane = new JScrollPane(new TextAreaNoFocus(Resource.getString("TOPOLOGY_NO_CONNECTIONS")));
        }
        else
        {
            connectionsTableScrollPane = new JScrollPane(m_TopologyTable);
        }
        connectionsTableScrollPane.getViewport().setBackground(m_TopologyTable.getBackground());
        connectionsTableScrollPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 12, 12, 12),  // 0 gap on top. 12 border for bottom, left, and right sides
                BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        getContentPane().add(connectionsTableScrollPane, BorderLayout.CENTER);

        // build and add the button panel.
        JPanel buttonPanel = buildButtonPanel(helpBroker);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setSize(650, 400);
    }

    public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);
        if (isVisible)
        {
            buildModel();
        }
    }

    /*
     * Returns a new JTable built for displaying the connections information.
     */
    private JTable createTable()
    {
        // Table stores rows of type String[].
        SortEnabledJTable table = new SortEnabledJTable(m_TopologyModel)
        {
            /* ensure that this table never gets the focus.
             */
            public boolean isFocusTraversable()
            {
                return false;
            }
        };

        // Set up renderer for cell values.
        TopologyCellRenderer trvRenderer = new TopologyCellRenderer();

        // Set the sorting column (default is the first column, ascending).
        int[] columnNumbers = new int[] { 0 };
        boolean[] directions = new boolean[] { true };

        table.setBackground(UIManager.getColor("window"));
        // since we highlight the whole row, we don't need to show the vertical gridlines
        table.setShowVerticalLines(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.setDefaultRenderer(Integer.class, trvRenderer);
        table.setDefaultRenderer(String.class, trvRenderer);
        table.setSortColumns(columnNumbers, directions);

        return table;
    }

    private void buildModel()
    {
        new BackgroundTaskAdapter(this, m_Facade)
        {
            public void performOp()
            {
                // get the cell data for each row / column of the connections and hand it to the model.
                m_ConnectionInfo = IOInterfacesUtils.getConnectionsInfo(m_StorageArrayInfo);
                m_TopologyModel.setObjectList(m_ConnectionInfo);
            }

            public void passwordCancel()
            {
            }
        }.start();
    }

    /*
     * Returns the JPanel to place in the bottom area of the dialog box.
     */
    protected JPanel buildButtonPanel(HelpBroker helpBroker)
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 15));  // gap between buttons.

        // Save As button.
        m_SaveAsButton = new JButton(Resource.getString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);

        // Close button.
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);
        getRootPane().setDefaultButton(m_CloseButton);
        setInitialFocusTo(m_CloseButton);

        // Help button.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        if (helpBroker != null)
        {
            String helpId = "view_connections";
            helpBroker.enableHelpKey(getRootPane(), helpId, null);
            helpBroker.enableHelpOnButton(m_HelpButton, helpId, null);
        }

        return buttonPanel;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == m_SaveAsButton)
        {
            openTopologyFileChooser();
        }
        else if (source == m_CloseButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /*
     * Open the file chooser to select the topology file
     */
    private void openTopologyFileChooser()
    {
        JFileChooser fileChooser = new WorkaroundJFileChooser();
        String description = Resource.getString("TOPOLOGY_FILE_FILTER_DESCRIPTION");  // Get the filter's description.
        m_DefaultExtension = Resource.getString("TOPOLOGY_FILE_DEFAULT_EXTENSION");

        // Create the file filter and hook it up to the file chooser.
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(m_DefaultExtension, description);

        // customize the file selection dialog
        fileChooser.setApproveButtonText(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        fileChooser.setApproveButtonMnemonic(Resource.getChar("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        fileChooser.setApproveButtonToolTipText(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));

        m_FileSelectionDialog = new ParentModalDialog(this);
        m_FileSelectionDialog.setTitle(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_TITLE"));
        fileChooser.addChoosableFileFilter(fileFilter);
        fileChooser.setFileFilter(fileFilter);    // Only allow files with the specified extension to be selectable.
        fileChooser.addActionListener(new FileChooserActionListener());
        m_FileSelectionDialog.getContentPane().add(BorderLayout.CENTER, fileChooser);

        // set the size of the file selection dialog
        m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
        m_FileSelectionDialog.setLocationRelativeTo(this);

        // open the file selection dialog
        m_FileSelectionDialog.setVisible(true);
    }

    /* Listens to button actions, when the user presses
     * the approve or cancel buttons
     */
    class FileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            final Object[] messageArguments = new Object[1];
            final JFileChooser fileChooser = (JFileChooser)e.getSource();

            if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
            {
                final File selectedFile;
                if (fileChooser.getSelectedFile() != null)      // When you hit 'Enter' before having selected a file
                {
                    // add the default extension to the file name if it does not already include it
                    selectedFile = new File(SamUtilities.addExtensionIfNeeded(
                            fileChooser.getSelectedFile().getAbsolutePath(),
                            m_DefaultExtension));

                    // validate the file
                    if (selectedFile.exists())  // Check whether the file already exists.
                    {
                        messageArguments[0] = selectedFile.getAbsolutePath();
                        // see if this file will be writable
                        if (selectedFile.canWrite())
                        {
                            MessageBox fileBox = new MessageBox(m_FileSelectionDialog,
                                    Resource.getString("TOPOLOGY_OVERWRITE_FILE_DIALOG_TITLE"),
                                    MessageFormat.format(Resource.getString("TOPOLOGY_OVERWRITE_FILE_DIALOG_MESSAGE"), messageArguments),
                                    2,
                                    8,
                                    11);
                            fileBox.addWindowListener(new WindowAdapter()
                            {
                                public void windowClosed(WindowEvent e)
                                {
                                    if (((MessageBox)e.getSource()).getResponse() == 14)
                                    {
                                        // delete existing file
                                        selectedFile.delete();
                                        writeReportToFile(selectedFile);
                                    }
                                }
                            });
                            fileBox.setVisible(true);
                        }
                        else
                        {
                            MessageBox noWriteBox = new MessageBox(m_FileSelectionDialog,
                                    Resource.getString("TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                                    MessageFormat.format(Resource.getString("TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), messageArguments),
                                    2,
                                    4,
                                    10);
                            noWriteBox.setVisible(true);
                        }
                    }
                    else
                    {
                        writeReportToFile(selectedFile);
                    }
                }
            }
            else
            {
                m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    private void writeReportToFile(File selectedFile)
    {
        try
        {
            PrintWriter topologyReport = new PrintWriter(new FileWriter(selectedFile), true);
            TextTablePrinter connectionsTablePrinter = SamUtilities.getConnectionsTablePrinter(m_StorageArrayInfo);
            topologyReport.println(connectionsTablePrinter.getColHeader());
            topologyReport.println(connectionsTablePrinter.getTableData());
            topologyReport.close();
        }
        catch(IOException ioe)
        {
            MessageBox creatingFileWriterMessageBox = new MessageBox(this,
                    Resource.getString("TOPOLOGY_ERROR_CREATING_WRITER_DIALOG_TITLE"),
                    Resource.getString("TOPOLOGY_ERROR_CREATING_WRITER_MESSAGE"),
                    2,
                    4,
                    10);
            creatingFileWriterMessageBox.setVisible(true);
        }
        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * This class will be responsible for supplying the elements
     * of the table model.
     */
    public class TopologyModel extends AbstractObjectsTableModel
    {
        static final int COLUMN_DRIVE_TRAY_ID = 0;

        private final String[] m_TopologyColumnHeadings;

        /* Begin zaltevo.v1084api04.shared.AbstractObjectsTableModel implementation */
        TopologyModel(String[] columnHeadingsStrings)
        {
            m_TopologyColumnHeadings = columnHeadingsStrings;
        }

        protected Object getColumnAt(Object rowObject, int columnIndex)
        {
            return ((String[])rowObject)[columnIndex];
        }

        public int getColumnCount()
        {
            return m_TopologyColumnHeadings.length;
        }

        public String getColumnName(int column)
        {
            if (0 <= column && column < m_TopologyColumnHeadings.length)
            {
                return (m_TopologyColumnHeadings[column]);
            }
            else
            {
                // this should never occur.
                return "";
            }
        }

        public Class getColumnClass(int column)
        {
            Class returnClass;

            switch (column)
            {
                case (int)COLUMN_DRIVE_TRAY_ID:
                    returnClass = Integer.class;
                    break;

                default:
                    returnClass = String.class;
            }

            return returnClass;
        }

    }

    /*
     * TopologyCellRenderer: cell renderer for the topology table.  Displays
     * values centered.
     */
    private class TopologyCellRenderer extends DefaultTableCellRenderer
    {
        TopologyCellRenderer()
        {
            this.setHorizontalAlignment(SwingConstants.CENTER);   // center alignment for all columns.
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column)
        {
            // first get the component, so it can set items in the baseclass, etc.
            Component theComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // now set the background color of the component.
            if (!isSelected)
            {
                theComponent.setBackground(table.getBackground());
            }

            return theComponent;
        }
    }
}
