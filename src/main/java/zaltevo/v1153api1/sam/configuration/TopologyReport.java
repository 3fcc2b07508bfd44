package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.IOInterfacesUtils;
import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.FailureTypeEntry;

import java.awt.Component;
import java.awt.Dialog;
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
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Dialog showing the connections of a storage array, with the option to save
 * them to a file and a link to the Recovery Guru for external redundancy
 * failures.
 */
public class TopologyReport extends ParentModalDialog implements ActionListener, RecoveryGuruProvider
{

    private static final String HELP_VIEW_STORAGE_ARRAY_CONNECTIONS = "GUID-BD7A65DF-3D12-4DD2-865C-8161E3EB46D0";
    private ObjectJTable m_TopologyTable;
    private TopologyModel m_TopologyModel;
    private ArrayList<String[]> m_ConnectionInfo;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private ParentModalDialog m_FileSelectionDialog;
    private String m_DefaultExtension; //Default extension
    private HelpBroker m_HelpBroker;
    private boolean m_isRGExtenalRedundancy = false;
    private HyperlinkButton m_ButtonRecover;
    private RecGuruJFrame m_RecGuruJFrame;
    private JPanel m_RecoveyGuruPanel = new JPanel();
    private MessageContentPanel m_RecoveryGuruMessagePanel;

    /**
     * This is the constructor method for a TopologyReport.
     * @param parent The window that is the parent of the dialog
     * @param facade the facade of the storage array whose connections are displayed.
     * @param helpBroker the help broker, may be null
     */
    public TopologyReport(Window parent, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Call parent modal dialog constructor
        super(parent, Dialog.ModalityType.MODELESS, true);

        m_Facade = facade;
        // Get storage array info object
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_HelpBroker = helpBroker;
        // Set up the table model for the topology table
        m_TopologyModel = new TopologyModel(SamUtilities.getConnectionsHeaders(m_StorageArrayInfo));

        // Set the title of the dialog from the properties file
        setTitle(Resource.getString("TOPOLOGY_TITLE"));

        // Build UI
        buildUI();

        // Set initial focus to table
        setInitialFocusTo(m_TopologyTable);

        //Set the size of the dialog
        setSize(650, 400);
    }

    /**
     * Checks for external redundancy failures in the background, then fills
     * the table and shows the dialog.
     */
    public void showDialog(boolean visible)
    {
        checkForExtenalRedundancyRG();
    }

    /**
     * Handles button actions for this dialog.
     * @param event The button action event which caused the notification
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        if (object == m_SaveAsButton)
            openTopologyFileChooser();
        else if (object == m_CloseButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        else if (object == m_ButtonRecover)
        {
            if(m_Facade.getSaData().getNeedsAttention())
            {
                loadRecGuru(false);
            }
        }
    }

    /**
     * Shows the Recovery Guru window, creating it if needed.
     * @param forceReload close any existing Recovery Guru window first
     */
    public void loadRecGuru(boolean forceReload)
    {
        if(forceReload && m_RecGuruJFrame != null)
        {
            m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame, WindowEvent.WINDOW_CLOSING));
            m_RecGuruJFrame = null;
        }

        if (null != m_RecGuruJFrame && m_RecGuruJFrame.isVisible())
        {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocusInWindow();

        }
        else if (null != m_RecGuruJFrame && !m_RecGuruJFrame.isVisible())
        {
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(this, m_Facade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
        else if(null == m_RecGuruJFrame)
        {
            m_RecGuruJFrame = new RecGuruJFrame(this, m_Facade, m_HelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }

    /**
     * <p>
     * Create and layout the panel containing the save as, close, and help buttons.
     * </p>
     * @return The button panel.
     */
    protected JPanel buildButtonPanel()
    {
        // The panel to return
        JPanel buttonPanel;

        // Create the panel that will hold the "Close" and "Save as..." and "Help" button
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 15));

        // Create the "Save as" button
        m_SaveAsButton = new JButton(Resource.getString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);

        // Create the "Close" button
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);
        getRootPane().setDefaultButton(m_CloseButton);
        setInitialFocusTo(m_CloseButton);

        // Create the "Help" button
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        // Add a help key listener and help listener to the help button
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(),
                                       HELP_VIEW_STORAGE_ARRAY_CONNECTIONS,
                                       null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton,
                                            HELP_VIEW_STORAGE_ARRAY_CONNECTIONS, null);
        }
        return buttonPanel;
    }

// PRIVATE METHODS
    /**
     * Build the dialog layout
     */
    private void buildUI()
    {
        // Create the description label
        JLabel description = new JLabel();
        description.setText(Resource.getString("TOPOLOGY_DESCRIPTION_TEXT"));
        description.setOpaque(false);
        description.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Create the table
        m_TopologyTable = createTable();

        // Make the description label our table's label
        description.setLabelFor(m_TopologyTable);
        DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)m_TopologyTable.getTableHeader().getDefaultRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);

        // Create the panel that holds the topology table
        JScrollPane scrollPane;

        if(SamUtilities.areNoExternalConnections(m_StorageArrayInfo))
        {
            scrollPane = new JScrollPane(new JLabel(Resource.getString("TOPOLOGY_NO_CONNECTIONS")));
            scrollPane.getViewport().setBackground(m_TopologyTable.getBackground());
        }
        else if (m_StorageArrayInfo.getDriveChannelPortDisabled())
        {
            scrollPane = new JScrollPane(new JLabel(Resource.getString("TOPOLOGY_MISWIRE")));
            scrollPane.getViewport().setBackground(m_TopologyTable.getBackground());
        }
        else
        {
            scrollPane = new JScrollPane(m_TopologyTable);
        }

        // Create the Recovery Guru message and link, hidden until the failure check is done
        m_RecoveryGuruMessagePanel = new MessageContentPanel(Resource.getString("TOPOLOGY_RECOVERYGURU_DESCRIPTION"),
                                                                       MessageContentPanel.IconOption.WARNING);

        m_ButtonRecover = new HyperlinkButton("", Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION"));
        m_ButtonRecover.addActionListener(this);

        m_RecoveryGuruMessagePanel.setVisible(false);
        m_ButtonRecover.setVisible(false);
        m_RecoveyGuruPanel.setVisible(false);

        // Create the panel that holds the "Close" and "Save as...", and "Help" button
        JPanel buttonPanel = buildButtonPanel();

        GroupLayout rgPanelLayout = new GroupLayout(m_RecoveyGuruPanel);
        m_RecoveyGuruPanel.setLayout(rgPanelLayout);
        rgPanelLayout.setHorizontalGroup(
                                         rgPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
                                            addGroup(rgPanelLayout.createSequentialGroup().
                                                  addComponent(m_RecoveryGuruMessagePanel).
                                                  addGap(3).
                                                  addComponent(m_ButtonRecover)));

        rgPanelLayout.setVerticalGroup(
                                       rgPanelLayout.createSequentialGroup().
                                         addGroup(rgPanelLayout.createParallelGroup().
                                                  addComponent(m_RecoveryGuruMessagePanel).
                                                  addComponent(m_ButtonRecover)));

        // Set up the layout
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        layout.setHorizontalGroup(layout.createSequentialGroup().
                                  addGap(12).
                                  addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                                  addComponent(description).
                                  addComponent(scrollPane).
                                  addComponent(m_RecoveyGuruPanel).
                                  addComponent(buttonPanel)).
                                  addGap(12));

        layout.setVerticalGroup(layout.createSequentialGroup().
                                addGap(12).
                                addComponent(description).
                                addGap(12).
                                addComponent(scrollPane).
                                addGap(12).
                                addComponent(m_RecoveyGuruPanel).
                                addComponent(buttonPanel).
                                addGap(12));
    }

    /**
     * Create the topology table.
     * @return an ObjectJTable which displays the storage array connections.
     */
    private ObjectJTable createTable()
    {
        // Allocate the table
        ObjectJTable table = new ObjectJTable(m_TopologyModel);
        TableCellRenderer renderer = new TopologyCellRenderer();

        // Get the number of columns in order to make them sortable
        int columnCount = table.getColumnCount();

        // Table initialization
        table.setBackground(UIManager.getColor("window"));
        table.setShowVerticalLines(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);

        // Use the cell renderer for the integer and string columns
        table.setDefaultRenderer(Integer.class, renderer);
        table.setDefaultRenderer(String.class, renderer);

        // Use a sorter for the rows
        TableRowSorter<TopologyModel> sorter = new TableRowSorter<TopologyModel>(m_TopologyModel);
        table.setRowSorter(sorter);

        // All columns sortable
        for (int i = 0; i < columnCount; i++)
            sorter.setSortable(i, true);

        return table;
    }

    private void checkForExtenalRedundancyRG()
    {
        AbstractTask<Void> task = new AbstractTask<Void>()
        {
            protected Void doTask(boolean canCancel,
                                  boolean stopOnFirstError) throws Exception
            {
                FailureTypeEntry[] failureList =  m_Facade.getRecoveryFailureList();

                for(FailureTypeEntry failureEntry : failureList)
                {
                    // 449 is the external redundancy failure type
                    if(failureEntry.getRecFailureType().getValue() == 449)
                    {
                        m_isRGExtenalRedundancy = true;
                        break;
                    }
                }
                return null;
            }

            protected void done()
            {
                m_RecoveryGuruMessagePanel.setVisible(m_isRGExtenalRedundancy);
                m_ButtonRecover.setVisible(m_isRGExtenalRedundancy);
                m_RecoveyGuruPanel.setVisible(m_isRGExtenalRedundancy);
                setInitialFocusTo(m_CloseButton);
                buildModel();
                setVisible(true);
            }
        };

        TaskFactory.createBackgroundBusyTask(task, this).run();

    }
    /**
     * Load the connection information into the topology model.
     */

    private void buildModel()
    {
        // Spawn a worker thread to do queries
        new BackgroundTaskAdapter(this, m_Facade)
        {
            // Blocking method for querying and putting up modal dialogs
            public void performOp()
            {
                if(!SamUtilities.areNoExternalConnections(m_StorageArrayInfo))
                {
                    m_ConnectionInfo = IOInterfacesUtils.getConnectionsInfo(m_StorageArrayInfo);
                    m_TopologyModel.setObjectList(m_ConnectionInfo);
                }
            }

            // Cancel operation
            public void passwordCancel()
            {
                //No Op
            }
        }.start();
    }

    /**
     * Brings up a dialog for selecting the file to save the topology report
     * in.
     */
    private void openTopologyFileChooser()
    {
        JFileChooser fileChooser = new WorkaroundJFileChooser();
        String description = Resource.getString("TOPOLOGY_FILE_FILTER_DESCRIPTION");
        m_DefaultExtension = Resource.getString("TOPOLOGY_FILE_DEFAULT_EXTENSION");
        ExtensionFileFilter topologyFileFilter = new ExtensionFileFilter(m_DefaultExtension, description);
        fileChooser.setApproveButtonText(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        fileChooser.setApproveButtonMnemonic(Resource.getChar("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        fileChooser.setApproveButtonToolTipText(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
        m_FileSelectionDialog = new ParentModalDialog(this, Dialog.ModalityType.MODELESS, true);
        m_FileSelectionDialog.setTitle(Resource.getString("TOPOLOGY_FILE_SELECTION_DIALOG_TITLE"));
        fileChooser.addChoosableFileFilter(topologyFileFilter);
        fileChooser.setFileFilter(topologyFileFilter);
        fileChooser.addActionListener(new FileChooserActionListener());

        m_FileSelectionDialog.getContentPane().add("Center", fileChooser);
        m_FileSelectionDialog.setSize(fileChooser.getPreferredSize());
        m_FileSelectionDialog.setLocationRelativeTo(this);
        m_FileSelectionDialog.setVisible(true);
    }

    /**
     * Writes the connections table to the given file, shows an error message
     * if the file cannot be written, and closes the file selection dialog.
     * @param outFile the file to write the report to
     */
    private void writeReportToFile(File outFile)
    {
        try
        {
            PrintWriter writer = new PrintWriter(new FileWriter(outFile), true);
            TextTablePrinter tablePrinter =SamUtilities.getConnectionsTablePrinter(m_StorageArrayInfo);
            writer.println(tablePrinter.getColHeader());
            writer.println(tablePrinter.getTableData());
            writer.close();
        }
        catch (IOException e)
        {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("TOPOLOGY_ERROR_CREATING_WRITER_DIALOG_TITLE"),
                                                         Resource.getString("TOPOLOGY_ERROR_CREATING_WRITER_MESSAGE"),
                                                         2, DialogPanel.ButtonOption.OK);
            messagePanel.setVisible(true);

            //Set the default button as OK
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        }

        m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
    }

// INNER CLASSES
    /*
     * Handles the actions for the file chooser dialog brought up when the user
     * clicks the "Save As" push button. If the user clicks "Save", the method
     * checks whether the file exists and can be written and handles any error
     * or warning conditions. If the file does not exist, or the user agrees to
     * overwrite it, the report is written to the file.
     */
    class FileChooserActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object[] argument = new Object[1];


            JFileChooser chooser = (JFileChooser) event.getSource();
            if (event.getActionCommand().equals("ApproveSelection"))
            {

                File selectedFile;

                if (chooser.getSelectedFile() != null)
                {
                    selectedFile = new File(SamUtilities.addExtensionIfNeeded(chooser.getSelectedFile().getAbsolutePath(),m_DefaultExtension));

                    // If the file the user want to wite to already exists...
                    if (selectedFile.exists())
                    {
                        argument[0] = selectedFile.getAbsolutePath();

                        // If write access to the file not available then throw an error
                        if (selectedFile.canWrite() == false)
                        {
                            MessageBox mb = new MessageBox(m_FileSelectionDialog, Resource.getString("TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_TITLE"),
                                                           MessageFormat.format(Resource.getString("TOPOLOGY_WRITE_PERMISSION_ERROR_DIALOG_MESSAGE"), argument),
                                                           MessageBox.ICON_WARNING, MessageBox.MB_OK, MessageBox.DEF_BUTTON1);
                            mb.setVisible(true);
                        }
                        // If write access is available...
                        else
                        {
                            // check if they want to overwrite file
                            MessageBox mb = new MessageBox(m_FileSelectionDialog, Resource.getString("TOPOLOGY_OVERWRITE_FILE_DIALOG_TITLE"),
                                                           MessageFormat.format(Resource.getString("TOPOLOGY_OVERWRITE_FILE_DIALOG_MESSAGE"), argument),
                                                           MessageBox.ICON_WARNING, MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);

                            // if yes, replace the file with the report
                            mb.addWindowListener(new WindowAdapter()
                            {
                                public void windowClosed(WindowEvent event)
                                {
                                    MessageBox mbox = (MessageBox)event.getSource();
                                    if (mbox.getResponse() == MessageBox.ID_YES)
                                    {
                                        selectedFile.delete();
                                        writeReportToFile(selectedFile);                               
                                    }
                                }
                            });
                            mb.setVisible(true);                                    
                        }
                    }
                        // else the file didn't exist
                    else
                    {
                        writeReportToFile(selectedFile);
                    }

                }
            }
            else
            {
                // The cancel button was pressed, close the chooser dialog
                m_FileSelectionDialog.dispatchEvent(new WindowEvent(m_FileSelectionDialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Table model holding one String[] row per connection.
     */
    public class TopologyModel extends AbstractObjectsTableModel
    {
        // the column containing the drive tray ID
        static final int COLUMN_DRIVE_TRAY_ID = 0;
        private final String[] m_TopologyColumnHeadings;

        TopologyModel(final String[] columnHeadings)
        {
            m_TopologyColumnHeadings = columnHeadings;
        }

        protected Object getColumnAt(Object tableRow, int columnNumber)
        {
            String[] row = (String[])tableRow;

            return row[columnNumber];
        }

        public int getColumnCount()
        {
            return m_TopologyColumnHeadings.length;
        }

        public String getColumnName(int column)
        {
            if (0 <= column && column < m_TopologyColumnHeadings.length)
                return m_TopologyColumnHeadings[column];
            else
                return "";
        }

        public Class<?> getColumnClass(int column)
        {
            switch (column)
            {
                case COLUMN_DRIVE_TRAY_ID:
                    // If there are more than 2 columns then assume that we found the
                    // can # column which is a number, otherwise the can # column
                    // should really be another type of column and should be
                    // treated as a String...
                    if (m_TopologyColumnHeadings.length > 2)
                        return Integer.class;
                    else
                        return String.class;

                default:
                    return String.class;
            }
        }
    }

    /*
    * Renderer for the table entries. The strings are left-aligned, and
    * unselected cells use the table background.
    */
    private class TopologyCellRenderer extends DefaultTableCellRenderer
    {
        TopologyCellRenderer()
        {
            setHorizontalAlignment(SwingConstants.LEFT);
        }

        /*
        * Handles rendering the cells in the table
        */
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column)
        {
            // create the cell renderer from the super
            Component component = super.getTableCellRendererComponent(table,
                                                                      value,
                                                                      isSelected,
                                                                      hasFocus,
                                                                      row,
                                                                      column);

            // if it's not selected set the background to default
            if (!isSelected)
                component.setBackground(table.getBackground());

            return component;
        }
    }
    
}
