/*
 * Shows the persistent reservations of a storage array's volumes in a modal dialog: a sortable
 * volume table on top and, in a vertical split pane, the registrants of the one selected volume
 * below. setVisible(true) does not show the window right away. It opens a busy window and starts a
 * background task, and the dialog first appears in done(), the BackgroundTaskComplete callback,
 * which rebuilds the tables from m_PersistentRegistrations. Refresh, Clear and Save As also run
 * their work on started threads while a busy window is up. The check box state and the last save
 * file are kept in the parent's preference store across dialogs.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.PersistentRegistration;
import zaltevo.v0912api01.symbol.Registrant;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The parent window passed in must implement PreferenceStoreProvider, since the check box setup,
 * dispose and both save paths cast m_Parent to it and would throw ClassCastException otherwise.
 */
public class PersistentReservationsDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int TOP_INSET = 10;
    private static final int REG_PANEL_TOP_INSET = 5;
    private static final int TEXT_AREA_INSET = 5;
    private Window m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Input for the volume table model; it is package visible so it can be filled from outside
     * this class, and populateVolumeTableData nulls it once the model has taken it.
     */
    PersistentRegistration [] m_PersistentRegistrations;
    /**
     * Volumes chosen for clearing, taken from column 6 of each selected row just before the clear
     * thread starts.
     */
    VolumeInterface [] m_VolumeInterfaces;
    /**
     * Shared empty array given to the registration table when the volume table has no rows, so the
     * model never receives null.
     */
    private Registrant [] m_NoRegistrants;
    /**
     * Tracks which component fills the registration viewport: true means the message text area,
     * false means the registration table; valueChanged swaps them and keeps this in step.
     */
    private boolean m_ShowingTextArea;
    JSplitPane m_SplitPane;
    private JScrollPane m_VolumeScrollPane;
    private JScrollPane m_RegistrationScrollPane;
    private JViewport m_VolumeViewport;
    private JViewport m_RegistrationViewport;
    private TextAreaNoFocus m_TextArea;
    
    // control panel
    JCheckBox m_CheckBox;
    private JButton m_RefreshButton;
    private JButton m_SelectAllButton;
    private JButton m_ClearButton;
    private JButton m_SaveAsButton;
    JButton m_CloseButton;
    private JButton m_HelpButton;
    
    private SortEnabledJTable m_VolumeTable;
    private SortEnabledJTable m_RegistrationTable;
    private VolumeTableModel m_VolumeTableModel;
    private RegistrationTableModel m_RegistrationTableModel;
    /**
     * Non-null while a background task is running; done, handleException and dispose close it and
     * reset it to null.
     */
    private BusyWindow m_BusyWindow;
    /**
     * Kept in a field because PMJWindowListener reads the chosen file from it after the chooser
     * window closes.
     */
    private PMJFileChooser m_PMChooser;
    private PersistentReservationsDecoder m_Decoder;
    
    public PersistentReservationsDialog(Window parent, StorageArrayFacade storageArrayFacade,
        HelpBroker helpBroker)
    {
        super(parent);
        m_NoRegistrants = new Registrant[0];
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        setTitle(Resource.getString("PERSISTENT_RESERVATIONS"));
        m_Decoder = new PersistentReservationsDecoder();
        
        getContentPane().setLayout(new BorderLayout());
        createCheckBoxPanel();
        createSplitPane();
        createButtonPanel();
        
        // The width is the layout's preferred width plus 50 pixels, and the height is a fixed 400.
        setSize(getPreferredSize().width + 50, 400);
        
        // Tab order goes from the check box to the volume table; setSplitPaneDivider sets where
        // focus goes after the table.
        m_CheckBox.setNextFocusableComponent(m_VolumeTable);
        m_CheckBox.addFocusListener(
            new FocusAdapter()
            {
                public void focusGained(FocusEvent e)
                {
                    // Whenever the check box gets focus, Enter is bound to Close.
                    getRootPane().setDefaultButton(m_CloseButton);
                }
            }
        );
        
        // Help is optional, so without a broker F1 and the Help button do nothing, but the context
        // help id is still set below.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(this.getRootPane(), "using_pers_res", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "using_pers_res", null);
        }
        
        CSH.setHelpIDString(m_HelpButton, "using_pers_res");
    }
    
    
    private void createCheckBoxPanel()
    {
        m_CheckBox = new JCheckBox();
        m_CheckBox.setText(Resource.getString("VIEW_REG_CHECKBOX_LABEL"));
        m_CheckBox.setMnemonic(Resource.getChar("VIEW_REG_CHECKBOX_MNEMONIC"));
                
        // Restore the state of the check box if the preference store remembered it.
        Boolean state = (Boolean)
            ((PreferenceStoreProvider)m_Parent).getPreferenceStore().getApplicationPreference(
                "zaltevo.v0912api01.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox");
        
        // No stored preference, as on first use, means the registrations pane starts collapsed.
        if (state != null)
        {
            m_CheckBox.setSelected(state.booleanValue());
        }
        else
        {
            m_CheckBox.setSelected(false);
        }
        
        m_CheckBox.addActionListener(this);
        
        JPanel panel = new JPanel(new BorderLayout());
        
        panel.setBorder(
            BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        
        panel.add("Center", m_CheckBox);
        
        getContentPane().add("North", panel);
    }
    
    
    private void createSplitPane()
    {
        // The subclass forces the table to report itself focus traversable so that Tab and the
        // label mnemonic can reach it.
        m_VolumeTable = new SortEnabledJTable() 
        {
            public boolean isFocusTraversable()
            {
                return true;
            }
        };
        
        m_VolumeTable.setShowGrid(false);
        m_VolumeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_VolumeTable.setToolTipText(null);
        m_VolumeTable.setRowSelectionAllowed(true);
        // Selection changes drive valueChanged, which fills the registration table or shows the
        // text area.
        m_VolumeTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_VolumeTable);
        
        m_VolumeTable.addMouseListener(
            new MouseAdapter() 
            {
                public void mouseClicked(MouseEvent event)
                {
                    // A double-click on a volume opens the registrations pane if it is hidden.
                    // Calling setSelected from code fires no ActionEvent, so the divider is moved
                    // here directly instead of through actionPerformed.
                    if (event.getClickCount() == 2)
                    {
                        if (!m_CheckBox.isSelected())
                        {
                            m_CheckBox.setSelected(true);
                            m_SplitPane.setDividerLocation(0.5);
                            m_SplitPane.setEnabled(true);
                        }
                    }
                }
            }
        );

        JLabel label = new WorkaroundJLabel();
        label.setText(Resource.getString("VOL_LABEL_REG_VOLUMES"));
        label.setDisplayedMnemonic(Resource.getChar("VOL_LABEL_REG_VOLUMES_MNEMONIC"));
        label.setLabelFor(m_VolumeTable);
        
        m_VolumeScrollPane = new JScrollPane();
        m_VolumeScrollPane.setOpaque(true);
        // A zero minimum size lets the split pane push the divider all the way to 1.0 and hide
        // this pane fully.
        m_VolumeScrollPane.setMinimumSize(new Dimension());
        m_VolumeViewport = m_VolumeScrollPane.getViewport();
        m_VolumeViewport.add(m_VolumeTable);
        
        JPanel volumePanel = new JPanel(new BorderLayout());
        
        volumePanel.setBorder(
            BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        
        volumePanel.add("North", label);
        volumePanel.add("Center", m_VolumeScrollPane);
        
        m_RegistrationTable = new PersistentReservationsDialogClosure4(this);
        m_RegistrationTable.setShowGrid(false);
        m_RegistrationTable.setRowSelectionAllowed(false);
        m_RegistrationTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_RegistrationTable.setToolTipText(null);
        super.addEscapeListener(m_RegistrationTable);
        
        label = new WorkaroundJLabel();
        label.setText(Resource.getString("REG_LABEL_REGISTRATIONS"));
        label.setDisplayedMnemonic(Resource.getChar("REG_LABEL_REGISTRATIONS_MNEMONIC"));
        label.setLabelFor(m_RegistrationTable);
        
        m_RegistrationScrollPane = new JScrollPane();
        m_RegistrationScrollPane.setOpaque(true);
        // A zero minimum size here also lets the divider collapse this pane when the check box is
        // off.
        m_RegistrationScrollPane.setMinimumSize(new Dimension());
        m_RegistrationViewport = m_RegistrationScrollPane.getViewport();
        m_RegistrationViewport.add(m_RegistrationTable);
        
        JPanel registrationPanel = new JPanel(new BorderLayout());
                
        registrationPanel.setBorder(
            BorderFactory.createEmptyBorder(REG_PANEL_TOP_INSET, LEFT_INSET, BOTTOM_INSET,
                RIGHT_INSET));
        
        registrationPanel.add("North", label);
        registrationPanel.add("Center", m_RegistrationScrollPane);
        
        m_SplitPane = 
            new JSplitPane(JSplitPane.VERTICAL_SPLIT, volumePanel, registrationPanel);
        
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
        
        m_SplitPane.addComponentListener(new PersistentReservationsDialogClosure5(this));
        
        getContentPane().add("Center", m_SplitPane);
        
        // This text area is not put into the layout here. valueChanged puts it in the registration
        // viewport whenever zero or several volumes are selected.
        m_TextArea = 
            new TextAreaNoFocus(registrationPanel.getBackground(), Resource.getString("SELECT_SINGLE_VOLUME"));
        
        m_TextArea.setBorder(BorderFactory.createEmptyBorder(TEXT_AREA_INSET, TEXT_AREA_INSET,
            TEXT_AREA_INSET, TEXT_AREA_INSET));
        
        m_ShowingTextArea = false;
    }
    
    
    private void createButtonPanel()
    {
        Container panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        
        m_RefreshButton = new JButton();
        m_RefreshButton.setText(Resource.getString("REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
        m_RefreshButton.addActionListener(this);
        panel.add(m_RefreshButton);
        
        m_SelectAllButton = new JButton();
        m_SelectAllButton.setText(Resource.getString("SELECT_ALL"));
        m_SelectAllButton.setMnemonic(Resource.getChar("SELECT_ALL_MNEMONIC"));
        m_SelectAllButton.addActionListener(this);
        panel.add(m_SelectAllButton);
        
        m_ClearButton = new JButton();
        m_ClearButton.setText(Resource.getString("CLEAR"));
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_MNEMONIC"));
        m_ClearButton.addActionListener(this);
        panel.add(m_ClearButton);
        
        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(SamResource.getGlobalString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        panel.add(m_SaveAsButton);
        
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        panel.add(m_CloseButton);
        
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        // The Help button gets no action listener here; its action comes from the help broker in
        // the constructor when one is given.
        panel.add(m_HelpButton);
        
        getContentPane().add("South", panel);
    }
    
    
    /**
     * Showing starts a fetch, and the window appears later in done(); hiding passes straight to
     * the superclass.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            getPersistentRegistrations();
        }
        else
        {
            super.setVisible(visible);
        }
    }
    
    
    /**
     * Closes any busy window that is still open, so it does not outlive the dialog, and stores the
     * check box state for the next dialog before disposing.
     */
    public void dispose()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }
        
        ((PreferenceStoreProvider)m_Parent).getPreferenceStore().putApplicationPreference(
            "zaltevo.v0912api01.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox",
            new Boolean(m_CheckBox.isSelected()));
        
        super.dispose();
    }
    
    
    /**
     * The first call builds the model, sorts on column 0 and sizes the columns; later calls keep
     * the model and only reset its data. Either way a non-empty table ends with row 0 selected,
     * which runs valueChanged to fill the registration table.
     */
    private void populateVolumeTableData()
    {
        if (m_VolumeTableModel == null)
        {
            m_VolumeTableModel = new VolumeTableModel(m_Decoder, m_PersistentRegistrations, m_StorageArrayInfo);
            m_VolumeTable.setModel(m_VolumeTableModel);
            m_VolumeTable.setSortOnColumn(0, true);

            TableCellRenderer centeredRenderer = new CenteredTableCellRenderer(this);
            
            // The default Object renderer is used only to measure how wide each header text is.
            TableCellRenderer renderer = m_VolumeTable.getDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
            
            for (int i = 0; i < m_VolumeTableModel.getColumnCount(); i++)
            {
                TableColumn column = m_VolumeTable.getColumnModel().getColumn(i);
                // Get the preferred width of the column headers.
                column.setPreferredWidth(
                    renderer.getTableCellRendererComponent(
                        m_VolumeTable, column.getHeaderValue(), false, false, 0, 0).
                        getPreferredSize().width);
                
                column.sizeWidthToFit();
                
                // If its column 1, 3, or 5, then use the centeredRenderer.
                if ((i == 1) || (i == 3) || (i == 5))
                {
                    column.setCellRenderer(centeredRenderer);
                }
            }
        }
        else
        {
            m_VolumeViewport.revalidate();
            
            m_VolumeTableModel.resetData(m_PersistentRegistrations, m_StorageArrayInfo);
        }
        
        // Drops the reference once the model holds the data, so the next fetch must supply a new
        // array.
        m_PersistentRegistrations = null;
        
        // Clearing the selection before setting it makes sure a selection event fires, even when
        // row 0 was already selected before a refresh.
        if (m_VolumeTableModel.getRowCount() > 0)
        {
            m_VolumeTable.getSelectionModel().clearSelection();
            m_VolumeTable.getSelectionModel().setSelectionInterval(0,0);
        }
        else
        {
            // With no volumes, no selection event will come, so the registration table is emptied
            // here instead.
            populateRegistrationTableData(m_NoRegistrants);
        }
    }
    
    
    /**
     * Renders cells centered; the volume table uses it for columns 1, 3 and 5 only.
     */
    static class CenteredTableCellRenderer extends DefaultTableCellRenderer
    {
        private final PersistentReservationsDialog dialog;
        public CenteredTableCellRenderer(PersistentReservationsDialog d)
        {
            dialog = d;
            setHorizontalAlignment(CENTER);
        }
    }
        
    
    /**
     * Called both from valueChanged with the selected row's registrants and with the shared empty
     * array. The first call creates the model and sizes the columns from their header widths;
     * later calls reset the data of the existing model.
     */
    private void populateRegistrationTableData(Registrant [] registrants)
    {
        if (m_RegistrationTableModel == null)
        {
            m_RegistrationTableModel = new RegistrationTableModel(m_Decoder, registrants, m_StorageArrayInfo);
            m_RegistrationTable.setModel(m_RegistrationTableModel);
            m_RegistrationTable.setSortOnColumn(0, true);
            
            TableCellRenderer renderer = m_RegistrationTable.getDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
            
            for (int i = 0; i < m_RegistrationTableModel.getColumnCount(); i++)
            {
                TableColumn column = m_RegistrationTable.getColumnModel().getColumn(i);
                
                // Get the preferred width of the column headers.
                column.setPreferredWidth(
                    renderer.getTableCellRendererComponent(
                        m_RegistrationTable, column.getHeaderValue(), false, false, 0, 0).
                        getPreferredSize().width);
                
                column.sizeWidthToFit();
            }
        }
        else
        {
            m_RegistrationViewport.revalidate();
            
            m_RegistrationTableModel.resetData(registrants, m_StorageArrayInfo);
        }
    }
    
    
    /**
     * The busy window belongs to the parent on the first load, because the dialog is not yet
     * visible then, and to the dialog itself on a refresh. The dialog is handed to the started
     * task in both of its arguments.
     */
    private void getPersistentRegistrations()
    {
        if (m_VolumeTableModel == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        else
        {
            m_BusyWindow = new BusyWindow(this);
        }
        
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        new PersistentReservationsDialogClosure6(this, this).start();
    }
    
    
    /**
     * Each selected row is an Object array whose element 6 holds the volume's VolumeInterface.
     * These are copied on the GUI thread into m_VolumeInterfaces before the clear thread starts,
     * so that thread does not have to read the table. For example, three selected rows give an
     * array of three volumes.
     */
    final void clearPersistentRegistrations()
    {
        Object [] rows = m_VolumeTable.getSelectedObjects();
        
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        
        m_VolumeInterfaces = new VolumeInterface[rows.length];
        
        for (int row = 0; row < rows.length; row++)
        {
            m_VolumeInterfaces[row] = (VolumeInterface)((Object [])rows[row])[6];
        }
        
        new PersistentReservationsDialogClosure7(this, this).start();
    }
    
    
    /**
     * Shows a warning confirmation and attaches a window listener to it; no clearing is started in
     * this method.
     */
    private void confirmClear()
    {
        ConfirmationDialog dialog = new ConfirmationDialog(this, Resource.getString("CLEAR_CONFIRMATION_TITLE"), 
            Resource.getString("CLEAR_CONFIRMATION_CAUTION_MSG"), UIManager.getIcon("OptionPane.warningIcon"));
        dialog.addWindowListener(new PersistentReservationsDialogClosure8(this));
        dialog.setVisible(true);
    }
    
    
    /**
     * Watches the save file chooser. Only response 14 leads to a save; any other response does
     * nothing.
     */
    static class PMJWindowListener extends WindowAdapter
    {
        private final PersistentReservationsDialog dialog;
        
        PMJWindowListener(PersistentReservationsDialog d)
        {
            dialog = d;
        }
        
        public void windowClosed(WindowEvent event)
        {
            switch (((PMJFileChooser)event.getWindow()).getResponse())
            {
                case 14:
                    // Swing MT safe -- Get information from the GUI thread before starting
                    // the background thread.
                    Vector persistentRegistrations = new Vector(dialog.m_VolumeTable.getRowCount());
                    
                    for (int row = 0; row < dialog.m_VolumeTable.getRowCount(); row++)
                    {
                        persistentRegistrations.addElement(
                            (Object[])dialog.m_VolumeTableModel.getObjectAtRow(row));
                    }
                    
                    SavePersistentReservationsThread backgroundThread = 
                        new SavePersistentReservationsThread(dialog, dialog.m_PMChooser.getFile(), 
                            persistentRegistrations, dialog.m_StorageArrayInfo, dialog.m_Decoder);
                    
                    backgroundThread.start();
                    
                    // Save the filepath.
                    ((PreferenceStoreProvider)dialog.m_Parent).getPreferenceStore().putApplicationPreference(
                        "zaltevo.v0912api01.sam.toolsbroker.persistentreservations." +
                            "PersistentReservationsDialogSave_DIR",
                        dialog.m_PMChooser.getFile());
            }
        }
    }
    
    
    /**
     * The wait cursor covers the building of the chooser, whose start point is the file remembered
     * from the last save, or whatever the store returns if none was saved.
     */
    private void saveFile()
    {
        Cursor oldCursor = getCursor();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this), 
            (File)((PreferenceStoreProvider)m_Parent).getPreferenceStore().getApplicationPreference(
                "zaltevo.v0912api01.sam.toolsbroker.persistentreservations." +
                    "PersistentReservationsDialogSave_DIR"),
            28);
        
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        JFileChooser chooser = m_PMChooser.getPMJFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.addChoosableFileFilter(
            new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"), Resource.getString("FILE_FILTER_DESC")));
        m_PMChooser.setVisible(true);
        
        setCursor(oldCursor);
    }
    
    
    /**
     * With the check box on, the divider goes halfway and can be dragged; Tab goes from the volume
     * table to the registration table, or to Refresh when the text area is showing, since that
     * area takes no focus. With it off, the divider goes to 1.0, dragging is turned off and Tab
     * goes to Refresh.
     */
    private void setSplitPaneDivider()
    {
        if (m_CheckBox.isSelected())
        {
            m_SplitPane.setDividerLocation(0.5);
            m_SplitPane.setEnabled(true);
            
            if (m_ShowingTextArea)
            {
                m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
            }
            else
            {
                m_VolumeTable.setNextFocusableComponent(m_RegistrationTable);
            }
        }
        else
        {
            m_SplitPane.setDividerLocation(1.0);
            m_SplitPane.setEnabled(false);
            m_VolumeTable.setNextFocusableComponent(m_RefreshButton);
        }
    }
    
    
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        
        if (source == m_CloseButton)
        {
            // Closing goes through a WINDOW_CLOSING event rather than a direct dispose, so the
            // dialog's usual close handling runs.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_CheckBox)
        {
            setSplitPaneDivider();
        }
        else if (source == m_RefreshButton)
        {
            getPersistentRegistrations();
        }
        else if (source == m_SelectAllButton)
        {
            m_VolumeTable.selectAll();
        }
        else if (source == m_SaveAsButton)
        {
            saveFile();
        }
        else if (source == m_ClearButton)
        {
            // Clear asks for confirmation first; the actual clear is in
            // clearPersistentRegistrations.
            confirmClear();
        }
    }
    
    
    // From BackgroundTaskComplete interface.
    
    public void done()
    {
        // Runs after a fetch, and it only closes the busy window; the dialog's own cleanup stays
        // in dispose.
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
        
        // Storage array info is read again after each task, so the models get the current array
        // state together with the new registrations.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        
        populateVolumeTableData();
        
        // Buttons follow the row count, set after populateVolumeTableData, so this overrides
        // whatever valueChanged set for Clear. For example, with 0 rows Select All, Clear and Save
        // As are all turned off.
        if (m_VolumeTableModel.getRowCount() == 0)
        {
            m_SelectAllButton.setEnabled(false);
            m_ClearButton.setEnabled(false);
            m_SaveAsButton.setEnabled(false);
        }
        else
        {
            m_SelectAllButton.setEnabled(true);
            m_ClearButton.setEnabled(true);
            m_SaveAsButton.setEnabled(true);
        }
        
        // The dialog is made visible only after the first successful load; a refresh of a visible
        // dialog just updates the tables.
        if (!isVisible())
        {
            super.setVisible(true);
            
            // The divider is set later because setDividerLocation with a fraction works from the
            // split pane's current size, which is only right once the dialog has been shown and
            // laid out.
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        setSplitPaneDivider();
                    }
                }
            );
        }
    }
    
    
    public void handleException(Exception exception)
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
        
        // When the first load fails, the dialog is not yet visible, so the error dialog is placed
        // over the parent window.
        Window w;
        
        if (isVisible())
        {
            w = this;
        }
        else
        {
            w = m_Parent;
        }
        
        // Management failures get their dedicated handler; any other exception is shown with its
        // text and the name of the operation.
        if (exception instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(w, (ManagementOperationFailedException)exception, m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(w, exception, exception.toString(),
                Resource.getString("GETTING_RESETTING_PERSISTENT_REGISTRATIONS_OP"),
                m_StorageArrayFacade);
        }
        
        Trace.printf(45,
            "PersistentReservationsDialog exception occurred: %s\n", exception.toString());
    }
    
    
    // From ListSelectionListener interface.
    
    public void valueChanged(ListSelectionEvent event)
    {
        // Ignore extra messages.
        if (event.getValueIsAdjusting())
        {
            return;
        }
        
        // Each selected object is a row array, and element 7 of it holds that volume's Registrant
        // array.
        Object [] rows = m_VolumeTable.getSelectedObjects();
        
        // Registrations can be shown only for exactly one volume, so one selected row brings back
        // the table and loads its registrants.
        if (rows.length == 1)
        {
            if (m_ShowingTextArea)
            {
                m_RegistrationScrollPane.getViewport().remove(m_TextArea);
                m_RegistrationScrollPane.getViewport().add(m_RegistrationTable);
                m_ShowingTextArea = false;
            }
            
            Registrant [] registrants = (Registrant [])((Object [])rows[0])[7];
            populateRegistrationTableData(registrants);
            m_ClearButton.setEnabled(true);
        }
        else
        {
            // With zero or several rows selected, the message text area replaces the table. Clear
            // stays on for one or more rows; for example, 3 selected rows show the text area and
            // enable Clear.
            if (!m_ShowingTextArea)
            {
                m_RegistrationScrollPane.getViewport().remove(m_RegistrationTable);
                m_RegistrationScrollPane.getViewport().add(m_TextArea);
                m_ShowingTextArea = true;
            }
            
            if (rows.length == 0)
            {
                m_ClearButton.setEnabled(false);
            }
            else
            {
                m_ClearButton.setEnabled(true);
            }
        }
    }

    /**
     * Lazily filled cache of the Class for java.lang.Object, shared by both table setup methods.
     */
    static     Class objectClass;

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into a
     * NoClassDefFoundError, so callers can use it inside an expression.
     */
    static Class classForName(String className)
    {
        try 
        { 
            return Class.forName(className); 
        } catch (ClassNotFoundException e) { 
            throw new NoClassDefFoundError(e.getMessage());
        } 
    }
}
