package zaltevo.v1153api1.sam.advanced.unreadablesectors;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the unreadable sector database of the storage array: one row per unreadable sector.
 * The sectors of the selected rows' volumes can be cleared, and the database saved to a text file.
 */
public class UnreadableSectorsDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete,
        ListSelectionListener
{
    private final static String HELP_UNREADABLE_SECTORS = "GUID-UNREADABLE-SECTORS";

    private final static int INSET = 10;

    /** Index of the hidden cell holding the database entry of a row. */
    private final static int ENTRY_INDEX = SectorTablePrinter.COLUMN_COUNT;

    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private UnreadableSectorTableEntry[] m_Entries;
    private AbstractVolRef[] m_VolumesToClear;

    private SortEnabledJTable m_Table;
    private SectorTableModel m_TableModel;
    private JLabel m_CountLabel;

    private JButton m_SelectAllButton;
    private JButton m_ClearButton;
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;

    private BusyWindow m_BusyWindow;
    private PMJFileChooser m_PMChooser;

    /**
     * @param parent The window the dialog belongs to.
     * @param storageArrayFacade The interface to the storage array.
     * @param helpBroker The help broker, or null.
     */
    public UnreadableSectorsDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;

        setTitle(Resource.getString("UNREADABLE_SECTORS_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        createTablePanel();
        createButtonPanel();

        setSize(getPreferredSize().width + 150, 400);

        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), HELP_UNREADABLE_SECTORS, null);
            helpBroker.enableHelpOnButton(m_HelpButton, HELP_UNREADABLE_SECTORS, null);
        }
        CSH.setHelpIDString(m_HelpButton, HELP_UNREADABLE_SECTORS);
    }

    private void createTablePanel()
    {
        m_TableModel = new SectorTableModel();
        m_Table = new SortEnabledJTable(m_TableModel);
        m_Table.setShowGrid(false);
        m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_Table.setRowSelectionAllowed(true);
        m_Table.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_Table);

        m_CountLabel = new WorkaroundJLabel();
        m_CountLabel.setLabelFor(m_Table);

        JScrollPane scrollPane = new JScrollPane(m_Table);

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, 0, INSET));
        tablePanel.add("North", m_CountLabel);
        tablePanel.add("Center", scrollPane);

        getContentPane().add("Center", tablePanel);
    }

    private void createButtonPanel()
    {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 12));

        m_SelectAllButton = new JButton(Resource.getString("SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);
        buttonPanel.add(m_SelectAllButton);

        m_ClearButton = new JButton(Resource.getString("CLEAR"));
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_MNEMONIC"));
        m_ClearButton.addActionListener(this);
        buttonPanel.add(m_ClearButton);

        m_SaveAsButton = new JButton(Resource.getGlobalString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(Resource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        buttonPanel.add(m_SaveAsButton);

        m_CloseButton = new JButton(Resource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

        m_HelpButton = new JButton(Resource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        getContentPane().add("South", buttonPanel);
    }

    /**
     * Reads the database before the dialog is first shown; it shows when the data is in.
     */
    public void setVisible(boolean value)
    {
        if (value)
        {
            readDatabase();
        }
        else
        {
            super.setVisible(value);
        }
    }

    public void dispose()
    {
        hideBusyWindow();
        super.dispose();
    }

    private void showBusyWindow()
    {
        m_BusyWindow = new BusyWindow(isVisible() ? (Window) this : m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
    }

    private void readDatabase()
    {
        showBusyWindow();
        new BackgroundTask(this) {
            public void performOp() throws Exception
            {
                m_Entries = m_StorageArrayFacade.readUnreadableSectorDatabase().getDatabase();
            }
        }.start();
    }

    private void clearSelectedVolumes()
    {
        Object[] rows = m_Table.getSelectedObjects();
        UnreadableSectorTableEntry[] selected = new UnreadableSectorTableEntry[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            selected[i] = (UnreadableSectorTableEntry) ((Object[]) rows[i])[ENTRY_INDEX];
        }
        Vector volumes = JALUtil.getVolumesForUnreadableSectors(selected);
        m_VolumesToClear = (AbstractVolRef[]) volumes.toArray(new AbstractVolRef[volumes.size()]);

        showBusyWindow();
        new BackgroundTask(this) {
            public void performOp() throws Exception
            {
                for (int i = 0; i < m_VolumesToClear.length; i++)
                {
                    m_StorageArrayFacade.clearUnreadableSectors(m_VolumesToClear[i]);
                }
                m_Entries = m_StorageArrayFacade.readUnreadableSectorDatabase().getDatabase();
            }
        }.start();
    }

    private void confirmClear()
    {
        ConfirmationDialog confirmDialog = new ConfirmationDialog(this,
                Resource.getString("CLEAR_CONFIRMATION_TITLE"), Resource.getString("CLEAR_CONFIRMATION_CAUTION_MSG"),
                UIManager.getIcon("OptionPane.warningIcon"));
        confirmDialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event)
            {
                if (((ConfirmationDialog) event.getSource()).wasConfirmed())
                {
                    clearSelectedVolumes();
                }
            }
        });
        confirmDialog.setVisible(true);
    }

    private void saveFile()
    {
        Cursor saveCursor = getCursor();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        m_PMChooser = new PMJFileChooser(this, new SaveWindowListener(), (File) PreferenceStore.getInstance().get(
                UnreadableSectorsDialog.class.getName() + "Save_DIR"), PMJFileChooser.ID_SAVE);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser fileChooser = m_PMChooser.getPMJFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"),
                Resource.getString("FILE_FILTER_DESC")));
        m_PMChooser.setVisible(true);

        setCursor(saveCursor);
    }

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_CloseButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_SelectAllButton)
        {
            m_Table.selectAll();
        }
        else if (source == m_SaveAsButton)
        {
            saveFile();
        }
        else if ((source == m_ClearButton) && isEnabled())
        {
            confirmClear();
        }
    }

    public void done()
    {
        hideBusyWindow();

        List rows = new ArrayList(m_Entries.length);
        for (int i = 0; i < m_Entries.length; i++)
        {
            String[] cells = SectorTablePrinter.getRowData(m_Entries[i], m_StorageArrayFacade.getStorageArrayInfo());
            Object[] row = new Object[ENTRY_INDEX + 1];
            System.arraycopy(cells, 0, row, 0, cells.length);
            row[ENTRY_INDEX] = m_Entries[i];
            rows.add(row);
        }
        m_TableModel.setData(rows);
        m_CountLabel.setText(java.text.MessageFormat.format(Resource.getString("UNREADABLE_SECTORS_COUNT"),
                Integer.toString(m_Entries.length)));

        boolean haveRows = m_Entries.length > 0;
        m_SelectAllButton.setEnabled(haveRows);
        m_SaveAsButton.setEnabled(haveRows);
        m_ClearButton.setEnabled(m_Table.getSelectedObjects().length > 0);

        if (!isVisible())
        {
            super.setVisible(true);
        }
    }

    public void handleException(Exception e)
    {
        hideBusyWindow();

        Window parent = isVisible() ? (Window) this : m_Parent;
        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(parent, (ManagementOperationFailedException) e, m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(parent, e, e.toString(), Resource.getString("UNREADABLE_SECTORS_OP"),
                    m_StorageArrayFacade);
        }

        Trace.printf(45, "UnreadableSectorsDialog exception occurred: %s\n", e.toString());
    }

    public void valueChanged(ListSelectionEvent e)
    {
        if (!e.getValueIsAdjusting())
        {
            m_ClearButton.setEnabled(m_Table.getSelectedObjects().length > 0);
        }
    }

    /*
     * When the user approved a file in the chooser, the database is saved to it.
     */
    class SaveWindowListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent e)
        {
            if (((PMJFileChooser) e.getWindow()).getResponse() != PMJFileChooser.ID_OK)
            {
                return;
            }
            final File file = m_PMChooser.getFile();
            PreferenceStore.getInstance().put(UnreadableSectorsDialog.class.getName() + "Save_DIR", file);
            new Thread() {
                public void run()
                {
                    try
                    {
                        new UnreadableSectorsData(m_StorageArrayFacade).saveUnreadableSectorsData(file);
                    }
                    catch (final Exception ex)
                    {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run()
                            {
                                handleException(ex);
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /*
     * Rows are the cells made by SectorTablePrinter followed by the database entry.
     */
    class SectorTableModel extends SortEnabledTableModel
    {
        public int getColumnCount()
        {
            return SectorTablePrinter.COLUMN_COUNT;
        }

        public String getColumnName(int column)
        {
            return SectorTablePrinter.getColumnNames()[column];
        }

        public Object getColumnAt(Object row, int column)
        {
            return ((Object[]) row)[column];
        }
    }
}
