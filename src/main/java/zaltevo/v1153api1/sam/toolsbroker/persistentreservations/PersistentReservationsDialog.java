/*
 * Shows persistent SCSI-style registrations for the volumes of one storage array as a modal dialog
 * with two tables in a vertical split pane: a volume table on top and, below it, the registrants
 * of the one selected volume. Showing the dialog does not display it at once. It first starts a
 * background fetch behind a busy window, and done() then fills the volume table and makes the
 * dialog visible; handleException() reports failures instead. Selecting exactly one volume row
 * drives the registration table, and any other selection count swaps in a message area. The Clear
 * and Save As buttons hand the selected or listed rows to further background tasks. The check box
 * state and the last save location persist in the parent's preference store.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.PersistentRegistration;
import zaltevo.v1153api1.symbol.Registrant;

import java.awt.BorderLayout;
import java.awt.Component;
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
 *
 * This dialog is used by the SAM PMJ to view persistent reservations issued
 * across all volumes.
 *
 */
public class PersistentReservationsDialog extends ParentModalDialog
        implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
    // insets for the Persistent Reservations region
    private static final int LEFT_INSET   = 10;
    private static final int RIGHT_INSET  = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int TOP_INSET = 10;

    /**
     * A smaller top gap than TOP_INSET, since the registration panel sits directly under the
     * volume panel in the split pane.
     */
    private static final int REG_PANEL_TOP_INSET = 5;
    private static final int TEXT_AREA_INSET = 5;

    /**
     * Parent window; every preference read or write casts it to PreferenceStoreProvider, so a
     * parent of any other type fails with ClassCastException.
     */
    private Window                     m_Parent;
    StorageArrayFacade           m_StorageArrayFacade;
    private StorageArrayInfo                    m_StorageArrayInfo;
    /**
     * Fetched registration data, handed to the volume table model in populateVolumeTableData() and
     * then set to null there; it is left package-visible, unlike most fields.
     */
    PersistentRegistration[]    m_PersistentRegistrations;
    /**
     * Volumes to clear, built by clearPersistentRegistrations() from column 6 of each selected
     * volume row just before the clear task starts.
     */
    VolumeInterface[]            m_VolumeInterfaces;
    /**
     * Shared empty array used to blank the registration table when the volume table has no rows.
     */
    private Registrant[]               m_NoRegistrants = new Registrant[0];
    /**
     * True while the message area, not the registration table, occupies the registration viewport;
     * valueChanged() consults it so each component is added or removed only once.
     */
    private boolean                    m_ShowingTextArea;
    JSplitPane                        m_SplitPane;
    private JScrollPane                m_VolumeScrollPane;
    private JScrollPane                m_RegistrationScrollPane;
    private JViewport                  m_VolumeViewport;
    private JViewport                  m_RegistrationViewport;
    private TextAreaNoFocus            m_TextArea;
    JCheckBox                        m_CheckBox;
    private JButton                    m_RefreshButton;
    private JButton                    m_SelectAllButton;
    private JButton                    m_ClearButton;
    private JButton                    m_SaveAsButton;
    JButton                        m_CloseButton;
    private JButton                    m_HelpButton;
    private SortEnabledJTable            m_VolumeTable;
    private SortEnabledJTable            m_RegistrationTable;
    private VolumeTableModel           m_VolumeTableModel;
    private RegistrationTableModel     m_RegistrationTableModel;
    /**
     * Busy window for whichever background task is running; done(), handleException() and
     * dispose() close it and null it, so at most one is tracked at a time.
     */
    private BusyWindow                 m_BusyWindow;
    /**
     * Kept as a field because PMJWindowListener reads the chosen file from it after the chooser
     * window closes.
     */
    private PMJFileChooser             m_PMChooser;
    /**
     * One decoder instance shared by both table models and the save thread, so decoding is the
     * same in all three.
     */
    private PersistentReservationsDecoder     m_Decoder;

    /**
     * Builds the North, Center and South regions in that order; the split pane must exist before
     * the focus wiring below refers to m_VolumeTable.
     */
    public PersistentReservationsDialog( Window parent, StorageArrayFacade facade, HelpBroker hb )
    {
        super( parent );

        m_Parent = parent;
        m_StorageArrayFacade = facade;

        setTitle( Resource.getString( "PERSISTENT_RESERVATIONS" ) );
        m_Decoder = new PersistentReservationsDecoder();

        getContentPane().setLayout( new BorderLayout() );
        createCheckBoxPanel();
        createSplitPane();        // create the two panels at once
        createButtonPanel();

        // Width is the laid-out preferred width plus 50 pixels; the height is fixed at 400 pixels
        // regardless of content.
        setSize( getPreferredSize().width+50, 400);

        // Tabbing from the check box goes straight into the volume table. Focus on the check box
        // also makes Close the default button, so Enter there closes the dialog.
        m_CheckBox.setNextFocusableComponent( m_VolumeTable );
        m_CheckBox.addFocusListener(new FocusAdapter()
                                    {
                                        public void focusGained( FocusEvent ev )
                                        {
                                            PersistentReservationsDialog.this.getRootPane().setDefaultButton( m_CloseButton );
                                        }
                                    });

        // Help wiring is optional; with no broker, the help button gets only its context-sensitive
        // ID below and no action listener of its own.
        if (hb != null)
        {
            hb.enableHelpKey( getRootPane(), "using_pers_res", null );
            hb.enableHelpOnButton( m_HelpButton, "using_pers_res", null );
        }
        CSH.setHelpIDString(m_HelpButton, "using_pers_res");
    }

    private void createCheckBoxPanel()
    {
        m_CheckBox = new JCheckBox();
        m_CheckBox.setText( Resource.getString( "VIEW_REG_CHECKBOX_LABEL" ) );
        m_CheckBox.setMnemonic( Resource.getChar( "VIEW_REG_CHECKBOX_MNEMONIC" ) );

        // set the check box according to the preference store. the default
        // (if the preference is not there) is deselected.
        Boolean pref = (Boolean) ((PreferenceStoreProvider)m_Parent).getPreferenceStore()
            .getApplicationPreference(
                "zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox");

        // A missing preference, as on first use, leaves the box deselected, which later collapses
        // the registration half of the split pane.
        if( pref != null )
        {
            m_CheckBox.setSelected(pref.booleanValue());
        }
        else
        {
            m_CheckBox.setSelected( false );
        }

        // Toggling the box reaches actionPerformed(), which repositions the split pane divider.
        m_CheckBox.addActionListener( this );

        JPanel checkBoxPanel = new JPanel( new BorderLayout() );
        checkBoxPanel.setBorder( BorderFactory.createEmptyBorder(TOP_INSET,
                                                                 LEFT_INSET,
                                                                 BOTTOM_INSET,
                                                                 RIGHT_INSET) );
        checkBoxPanel.add( "Center", m_CheckBox );

        getContentPane().add( "North", checkBoxPanel );
    }

    /**
     * Builds the volume panel, the registration panel and the split pane holding them, plus the
     * message area that valueChanged() swaps into the registration viewport.
     */
    private void createSplitPane()
    {
        //
        // create Volume Table
        m_VolumeTable = new SortEnabledJTable()
        {
            // Forced to true so keyboard traversal (the check box's next-focus link, Tab) can land
            // on the table.
            public boolean isFocusTraversable()
            {
                return true;
            }
        };
        m_VolumeTable.setShowGrid( false );
        m_VolumeTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        m_VolumeTable.setToolTipText( null );
        m_VolumeTable.setRowSelectionAllowed( true );
        // Row selection changes drive the registration table through valueChanged().
        m_VolumeTable.getSelectionModel().addListSelectionListener( this );
        super.addEscapeListener( m_VolumeTable );
        m_VolumeTable.addMouseListener( new MouseAdapter()
                                        {
                                            public void mouseClicked( MouseEvent ev )
                                            {
                                                // A double click on a row opens the registration
                                                // half if it is collapsed. setSelected() fires no
                                                // ActionEvent, so the divider is moved here directly
                                                // instead of through actionPerformed().
                                                if( ev.getClickCount() == 2 )
                                                {
                                                    if( !m_CheckBox.isSelected() )
                                                    {
                                                        m_CheckBox.setSelected( true );
                                                        m_SplitPane.setDividerLocation( 0.5);
                                                        m_SplitPane.setEnabled( true );
                                                    }
                                                }
                                            }
                                        } );

        JLabel volumeLabel = new WorkaroundJLabel();
        volumeLabel.setText( Resource.getString( "VOL_LABEL_REG_VOLUMES" ) );
        volumeLabel.setDisplayedMnemonic( Resource.getChar( "VOL_LABEL_REG_VOLUMES_MNEMONIC" ) );
        volumeLabel.setLabelFor( m_VolumeTable );

        m_VolumeScrollPane = new JScrollPane( );
        m_VolumeScrollPane.setOpaque(true);
        // A zero minimum size lets the divider push this panel all the way down; the registration
        // pane gets the same treatment so a divider location of 1.0 can hide it completely.
        m_VolumeScrollPane.setMinimumSize( new Dimension() );
        m_VolumeViewport = m_VolumeScrollPane.getViewport();
        m_VolumeViewport.add( m_VolumeTable );

        JPanel volumePanel = new JPanel( new BorderLayout() );
        volumePanel.setBorder( BorderFactory.createEmptyBorder(TOP_INSET,
                                                               LEFT_INSET,
                                                               BOTTOM_INSET,
                                                               RIGHT_INSET) );

        volumePanel.add( "North", volumeLabel );
        volumePanel.add( "Center", m_VolumeScrollPane );

        //
        // create Registration Table
        m_RegistrationTable = new PersistentReservationsDialogClosure4( this );
        m_RegistrationTable.setShowGrid( false );
        // Registrations are view-only; rows can't be selected, and only the volume table selection
        // matters.
        m_RegistrationTable.setRowSelectionAllowed( false );
        m_RegistrationTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        m_RegistrationTable.setToolTipText( null );
        super.addEscapeListener( m_RegistrationTable );

        JLabel registrationLabel = new WorkaroundJLabel();
        registrationLabel.setText( Resource.getString( "REG_LABEL_REGISTRATIONS" ) );
        registrationLabel.setDisplayedMnemonic( Resource.getChar( "REG_LABEL_REGISTRATIONS_MNEMONIC" ) );
        registrationLabel.setLabelFor( m_RegistrationTable );

        m_RegistrationScrollPane = new JScrollPane( );
        m_RegistrationScrollPane.setOpaque(true);
        m_RegistrationScrollPane.setMinimumSize( new Dimension() );
        m_RegistrationViewport = m_RegistrationScrollPane.getViewport();
        m_RegistrationViewport.add( m_RegistrationTable );

        JPanel regPanel = new JPanel( new BorderLayout() );
        regPanel.setBorder( BorderFactory.createEmptyBorder(REG_PANEL_TOP_INSET,
                                                            LEFT_INSET,
                                                            BOTTOM_INSET,
                                                            RIGHT_INSET) );

        regPanel.add( "North", registrationLabel );
        regPanel.add( "Center", m_RegistrationScrollPane );

        //
        // create split pane containing volume and registration table panels
        m_SplitPane
            = new JSplitPane( JSplitPane.VERTICAL_SPLIT, volumePanel, regPanel );
        m_SplitPane.setBorder( BorderFactory.createEmptyBorder() );
        m_SplitPane.addComponentListener( new PersistentReservationsDialogClosure5( this ) );
        getContentPane().add( "Center", m_SplitPane );

        // create the message area
        m_TextArea =
            new TextAreaNoFocus( regPanel.getBackground(),
                                 Resource.getString( "SELECT_SINGLE_VOLUME" ) );
        // The message area isn't added to any container here; it shows only when valueChanged()
        // sees zero or several selected volumes.
        m_TextArea.setBorder( BorderFactory.createEmptyBorder(TEXT_AREA_INSET,
                                                              TEXT_AREA_INSET,
                                                              TEXT_AREA_INSET,
                                                              TEXT_AREA_INSET) );
        // Starts false because the registration table, not the message area, was just placed in
        // the viewport.
        m_ShowingTextArea = false;
    }

    private void createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        // Centered row of buttons, 20 pixels apart horizontally, with 12 pixels of vertical
        // padding.
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );

        m_RefreshButton = new JButton();
        m_RefreshButton.setText( Resource.getString( "REFRESH" ) );
        m_RefreshButton.setMnemonic( Resource.getChar( "REFRESH_MNEMONIC" ) );
        m_RefreshButton.addActionListener( this );
        buttonPanel.add( m_RefreshButton );

        m_SelectAllButton = new JButton();
        m_SelectAllButton.setText( Resource.getString( "SELECT_ALL" ) );
        m_SelectAllButton.setMnemonic( Resource.getChar( "SELECT_ALL_MNEMONIC" ) );
        m_SelectAllButton.addActionListener( this );
        buttonPanel.add( m_SelectAllButton );

        m_ClearButton = new JButton();
        m_ClearButton.setText( Resource.getString( "CLEAR" ) );
        m_ClearButton.setMnemonic( Resource.getChar( "CLEAR_MNEMONIC" ) );
        m_ClearButton.addActionListener( this );
        buttonPanel.add( m_ClearButton );

        m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(  SamResource.getGlobalString( "SAVE_AS" ) );
        m_SaveAsButton.setMnemonic( SamResource.getGlobalChar( "SAVE_AS_MNEMONIC" ) );
        m_SaveAsButton.addActionListener( this );
        buttonPanel.add( m_SaveAsButton );

        m_CloseButton = new JButton();
        m_CloseButton.setText( SamResource.getGlobalString( "CLOSE" ) );
        m_CloseButton.setMnemonic( SamResource.getGlobalChar( "CLOSE_MNEMONIC" ) );
        m_CloseButton.addActionListener( this );
        buttonPanel.add( m_CloseButton );

        m_HelpButton = new JButton();
        m_HelpButton.setText( SamResource.getGlobalString( "HELP" ) );
        m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
        // No action listener is attached; the help button works only through the HelpBroker and
        // CSH wiring in the constructor.
        buttonPanel.add( m_HelpButton );

        getContentPane().add( "South", buttonPanel );
    }

    /**
     * Showing is deferred: getPersistentRegistrations() starts the fetch, and done() calls
     * super.setVisible(true) once the data is in. Hiding goes straight to the superclass.
     */
    public void setVisible( boolean visible )
    {
        if( visible )
        {
            getPersistentRegistrations();
        }
        else
        {
            super.setVisible( visible );
        }
    }

    /**
     * Closes any busy window still open, then stores the check box state under the same key
     * createCheckBoxPanel() reads it from, so the next dialog opens the same way.
     */
    public void dispose()
    {
        if( m_BusyWindow != null )
        {
            // The busy window is sent WINDOW_CLOSING first so its own closing handling runs before
            // it is hidden and disposed.
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow.setVisible( false );
            m_BusyWindow.dispose();
            m_BusyWindow = null;
        }

        // save the state of the check box.
        ((PreferenceStoreProvider)m_Parent).getPreferenceStore().putApplicationPreference(
            "zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialogCheckBox",
            new Boolean(m_CheckBox.isSelected()));

        // Preferences are written before the superclass dispose, while m_Parent and the check box
        // are still in use.
        super.dispose();
    }

    // ----------------------- private methods --------------------------------
    //
    private void populateVolumeTableData()
    {
        // The model is created once. Later refreshes reuse it through resetData(), so column
        // widths and renderers set here are applied only on the first load.
        if ( m_VolumeTableModel == null )
        {
            m_VolumeTableModel = new VolumeTableModel( m_Decoder,
                                                       m_PersistentRegistrations,
                                                       m_StorageArrayInfo );
            m_VolumeTable.setModel( m_VolumeTableModel );
            // Initial sort is on the first column; the second argument is passed as true.
            m_VolumeTable.setSortOnColumn(0, true);

            CenteredTableCellRenderer centeredTableCellRenderer =
                    new CenteredTableCellRenderer( this );
            // The default Object renderer is used to measure each header text, so a column starts
            // at least as wide as its header.
            TableCellRenderer headerTableCellRenderer =
                            m_VolumeTable.getDefaultRenderer(objectClass == null ?
                                            (objectClass = classForName("java.lang.Object")) : objectClass);

            for ( int j = 0; j < m_VolumeTableModel.getColumnCount(); j++ )
            {
                TableColumn column
                    = m_VolumeTable.getColumnModel().getColumn( j );

                // Renders the header value as if it were cell (0,0), unselected and unfocused,
                // only to read its preferred width.
                Component c = headerTableCellRenderer.getTableCellRendererComponent(
                                    m_VolumeTable, column.getHeaderValue(), false, false, 0, 0);
                column.setPreferredWidth( c.getPreferredSize().width );
                column.sizeWidthToFit();

                // columns 1, 3 and 5 are centered
                if (j == 1 || j == 3 || j == 5)
                    column.setCellRenderer( centeredTableCellRenderer );
            }
        }
        else // reset data in previously created table model
        {
            // The viewport is revalidated before the model swaps its data, so layout catches up
            // with a changed row count.
            m_VolumeViewport.revalidate();
            m_VolumeTableModel.resetData( m_PersistentRegistrations,
                                          m_StorageArrayInfo );
        }

        // The model now holds the data; the field is cleared and is not read again in this class.
        m_PersistentRegistrations = null;

        // Selecting row 0 fires valueChanged(), which fills the registration table from that row.
        // The clear first ensures a change event even if row 0 was already selected.
        if ( m_VolumeTableModel.getRowCount() > 0 )
        {
            m_VolumeTable.getSelectionModel().clearSelection();
            m_VolumeTable.getSelectionModel().setSelectionInterval( 0, 0 );
        }
        else
        {
            // With no volumes, no selection event will come, so the registration table is blanked
            // here directly.
            populateRegistrationTableData( m_NoRegistrants );
        }
    }

    /**
     * Creates the registration model and sizes its columns to their headers on the first call;
     * later calls only swap in the new registrants through resetData().
     */
    private void populateRegistrationTableData( Registrant[] registrants )
    {
        if ( m_RegistrationTableModel == null )
        {
            m_RegistrationTableModel
                = new RegistrationTableModel( m_Decoder, registrants, m_StorageArrayInfo );
            m_RegistrationTable.setModel( m_RegistrationTableModel );
            m_RegistrationTable.setSortOnColumn(0, true);

            TableCellRenderer headerTableCellRenderer =
                                m_RegistrationTable.getDefaultRenderer(
                                    objectClass == null ?
                                    (objectClass = classForName("java.lang.Object")) :
                                    objectClass);

            for ( int j = 0; j < m_RegistrationTableModel.getColumnCount(); j++ )
            {
                TableColumn column
                    = m_RegistrationTable.getColumnModel().getColumn( j );
                Component c = headerTableCellRenderer.getTableCellRendererComponent(
                        m_RegistrationTable, column.getHeaderValue(), false, false, 0, 0);
                column.setPreferredWidth( c.getPreferredSize().width );
                column.sizeWidthToFit();
            }
        }
        else // reset data in previously created table model
        {
            m_RegistrationViewport.revalidate();
            m_RegistrationTableModel.resetData( registrants, m_StorageArrayInfo );
        }
    }

    /**
     * The busy window hangs off the parent on the first load, while this dialog is not yet
     * visible, and off this dialog on a Refresh. Either way done() or handleException() closes it.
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

        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
        // The dialog is passed in twice, once as itself and once as the BackgroundTaskComplete
        // that owns done() and handleException().
        new PersistentReservationsDialogClosure6( this, this ).start();
    }


    /**
     * Collects the volumes behind every selected row, with the busy window shown, then starts the
     * clear task. It is final and package-visible, while the other helpers are private.
     */
    final void clearPersistentRegistrations()
    {
        // Each selected object is a whole row array, which is why it can be cast to Object[]
        // below.
        Object[] selections = m_VolumeTable.getSelectedObjects();

        m_BusyWindow = new BusyWindow( this );
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();

        // get the list of VolumeInterface objects for clearing later on
        m_VolumeInterfaces = new VolumeInterface[selections.length];
        for (int i=0; i<selections.length; i++)
        {
            Object[] row = (Object[]) selections[i];
            // Element 6 of a row array holds the VolumeInterface; a row that is too short or holds
            // another type there would throw here.
            m_VolumeInterfaces[i] = (VolumeInterface) row[6];
        }

        // The task starts only after m_VolumeInterfaces is fully built, since the array is the
        // input it is given through this dialog.
        new PersistentReservationsDialogClosure7( this, this ).start();
    }

    /**
     * Only shows the warning dialog; nothing is cleared here. The window listener attached to the
     * dialog receives its closing.
     */
    private void confirmClear()
    {
        ConfirmationDialog confirm = new ConfirmationDialog(this,
                            Resource.getString( "CLEAR_CONFIRMATION_TITLE" ),
                            Resource.getString( "CLEAR_CONFIRMATION_CAUTION_MSG" ),
                            UIManager.getIcon("OptionPane.warningIcon"));
        confirm.addWindowListener(new PersistentReservationsDialogClosure8( this ) );
        confirm.setVisible(true);
    }

    private void saveFile()
    {
        Cursor oldCursor = getCursor();
        // The wait cursor covers the chooser's construction; the previous cursor is restored after
        // setVisible() returns.
        setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

        // The starting location comes from the preference PMJWindowListener writes after a save
        // and is cast to File, so a preference of another type would throw. It is null on first
        // use.
        m_PMChooser = new PMJFileChooser(this,
                                         new PMJWindowListener( this ),
                                         (File)((PreferenceStoreProvider)m_Parent).getPreferenceStore()
                                             .getApplicationPreference(
                                                 "zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR"),
                                         28);

        m_PMChooser.setTitle( Resource.getString( "FILE_CHOOSER_TITLE" ) );

        JFileChooser pmjFileChooser = m_PMChooser.getPMJFileChooser();
        pmjFileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        pmjFileChooser.addChoosableFileFilter( new ExtensionFileFilter(
                Resource.getString("FILE_FILTER_EXT"),
                Resource.getString("FILE_FILTER_DESC")));
        m_PMChooser.setVisible( true );
        setCursor( oldCursor );
    }

    /**
     * Applies the check box state to the layout. When checked, the divider goes to half height and
     * Tab moves from the volume table to the registration table, or to Refresh while the message
     * area is shown. When unchecked, the divider goes to the bottom edge and stays fixed.
     */
    private void setSplitPaneDivider()
    {
        if ( m_CheckBox.isSelected() )
        {
            m_SplitPane.setDividerLocation( 0.5 );
            m_SplitPane.setEnabled( true );
            if (m_ShowingTextArea)
            {
                m_VolumeTable.setNextFocusableComponent( m_RefreshButton );
            }
            else
            {
                m_VolumeTable.setNextFocusableComponent( m_RegistrationTable );
            }
        }
        else
        {
            // At 1.0 the divider sits at the bottom, so the registration panel, with its zero
            // minimum size, takes no space; disabling the split pane stops the user from dragging
            // it back.
            m_SplitPane.setDividerLocation( 1.0 );
            m_SplitPane.setEnabled( false );
            m_VolumeTable.setNextFocusableComponent( m_RefreshButton );
        }
    }

    // -------------------------- event handlers ------------------------------
    public void actionPerformed( ActionEvent ev )
    {
        // The handler is shared by all five buttons that register this dialog and by the check
        // box, so it dispatches on the event source identity.
        Object source = ev.getSource();

        if ( source == m_CloseButton )
        {
            // Close posts WINDOW_CLOSING rather than calling dispose(), so the dialog closes
            // through the same path as the window's own close control.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

        }
        else if ( source == m_CheckBox )
        {
            setSplitPaneDivider();

        }
        else if ( source == m_RefreshButton )
        {
            getPersistentRegistrations();
        }
        else if ( source == m_SelectAllButton )
        {
            // Selecting all rows makes valueChanged() show the message area instead of
            // registrations, because the selection count is no longer one.
            m_VolumeTable.selectAll();
        }
        else if ( source == m_SaveAsButton )
        {
            saveFile();
        }
        else if ( source == m_ClearButton )
        {
            confirmClear();
        }

    }

    // ---------------------- BackgroundTaskComplete ---------------------------
    public void done()
    {
        // Runs when a background task completes. The busy window is closed first so it doesn't
        // cover the refreshed dialog.
        if( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }

        // Array info is re-read before repopulating, because both table models take it alongside
        // the row data.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // do the new data population in the volume table
        populateVolumeTableData();

        // With an empty volume table there is nothing to select, clear or save, so those three
        // buttons are disabled; Refresh stays available.
        if ( m_VolumeTableModel.getRowCount() == 0)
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

        // This branch runs only for the first load started by setVisible(true). Later completions,
        // such as Refresh, just update the open dialog.
        if( !isVisible() )
        {
            super.setVisible( true );
            // Deferred because JSplitPane.setDividerLocation(double) depends on the pane's
            // realized size, which exists only after the dialog is shown and laid out.
            SwingUtilities.invokeLater( new Runnable()
                                        {
                                            public void run()
                                            {
                                                setSplitPaneDivider();
                                            }
                                        } );
        }
    }

    /**
     * Closes the busy window and reports the failure. The dialog is not shown here, so a failed
     * first load leaves it hidden.
     */
    public void handleException( Exception e )
    {
        if( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }

        // Errors are parented to this dialog once it is on screen, and otherwise to the original
        // parent, so a failure during the first load still has a visible owner.
        Window parent;
        if( isVisible() )
        {
            parent = this;
        }
        else
        {
            parent = m_Parent;
        }

        // Management failures get the facade-aware dialog; any other exception is shown with its
        // text and the resource string naming the get/reset operation.
        if ( e instanceof ManagementOperationFailedException )
        {
            ExceptionHandler.showDialog( parent,
                            (ManagementOperationFailedException) e, m_StorageArrayFacade );
        }
        else
        {
            ExceptionHandler.showDialog( parent,
                            e, e.toString(), Resource.getString("GETTING_RESETTING_PERSISTENT_REGISTRATIONS_OP"),
                            m_StorageArrayFacade );
        }

        // Every exception is also traced after the dialog call, whichever branch handled it.
        Trace.printf(45, "PersistentReservationsDialog exception occurred: %s\n", e.toString() );
    }

    // -------------------------- ListSelectionListener -----------------------
    public void valueChanged( ListSelectionEvent event )
    {

        // Intermediate events during a drag are ignored, so the registration table is rebuilt once
        // per settled selection.
        if (event.getValueIsAdjusting())
            return;

        Object[] obj = null;
        Object[] list = m_VolumeTable.getSelectedObjects();
        // Exactly one selected volume shows its registrants. Zero or several selected volumes show
        // the message area instead. For example, after Select All on three rows the list length is
        // 3, so the text area appears and Clear stays enabled.
        if (list.length == 1)
        {
            if (m_ShowingTextArea)
            {
                m_RegistrationScrollPane.getViewport().remove(m_TextArea);
                m_RegistrationScrollPane.getViewport().add(m_RegistrationTable);
                m_ShowingTextArea = false;
            }

            obj = (Object[])list[0];
            // Element 7 of the row array is cast to the volume's Registrant array and fed to the
            // registration model.
            populateRegistrationTableData( (Registrant[]) obj[7]);
            m_ClearButton.setEnabled(true);
        }
        else
        {
            // The flag keeps the swap idempotent: repeated multi-selections don't remove or add
            // the components again.
            if ( !m_ShowingTextArea)
            {
                m_RegistrationScrollPane.getViewport().remove(m_RegistrationTable);
                m_RegistrationScrollPane.getViewport().add(m_TextArea);
                m_ShowingTextArea = true;
            }

            // if nothing is selected set to false
            if (list.length == 0)
                m_ClearButton.setEnabled(false);
            else
                m_ClearButton.setEnabled(true);
        }
    }

    // --------------------------------------------------------
    // lazily resolved class used to look up the default renderer
    static Class objectClass;

    /**
     * Resolves a class by name and turns a missing class into a NoClassDefFoundError, so callers
     * need no checked-exception handling. It is used here only for java.lang.Object, cached in
     * objectClass on first use.
     */
    static Class classForName(String name)
    {
       try
       {
          return Class.forName(name);
       }
       catch (ClassNotFoundException exc)
       {
          throw new NoClassDefFoundError(exc.getMessage());
       }
    }

    /**
     * Default renderer with centered horizontal alignment, applied to volume table columns 1, 3
     * and 5.
     */
    static class CenteredTableCellRenderer extends DefaultTableCellRenderer
    {
        public CenteredTableCellRenderer( PersistentReservationsDialog dialog )
        {
            this.dialog = dialog;
            setHorizontalAlignment( CENTER );
        }

        private final PersistentReservationsDialog dialog;
    }

    /**
     * Waits for the save chooser to close and, on OK, starts a save thread with a copy of every
     * volume row and stores the chosen file as the next starting location.
     */
    static class PMJWindowListener extends WindowAdapter
    {

        PMJWindowListener( PersistentReservationsDialog dialog )
        {
            this.dialog = dialog;
        }

        // listens for user input from the file save dialog
        // get dialog.m_VolumeTable.getRowCount() and spin off a thread
        // to perform the save file activity. this one handles the user
        // input then returns
        public void windowClosed( WindowEvent ev )
        {
            // The event window is cast to PMJFileChooser, so this listener is attached only to the
            // chooser created in saveFile().
            PMJFileChooser chooser = (PMJFileChooser)ev.getWindow();

            // Handle user input.
            // when saving we're not going to check for existing file names.
            // it's up to the user.
            if ( chooser.getResponse() == PMJFileChooser.ID_OK )
            {
                // The rows are copied into a new Vector on the event thread before the save thread
                // starts, so the thread gets a fixed list of row references.
                Vector vector = new Vector( dialog.m_VolumeTable.getRowCount() );

                for ( int i = 0; i < dialog.m_VolumeTable.getRowCount(); i++ )
                {
                    // Rows are taken from the model for indices 0 up to the table's row count, one
                    // entry per volume row.
                    vector.addElement(
                        (Object[]) dialog.m_VolumeTableModel.getObjectAtRow( i ) );
                }

                // The save thread gets the file, the rows, the current array info and the shared
                // decoder; the preference is written right after start() without waiting for the
                // save to finish.
                SavePersistentReservationsThread saveThread =
                    new SavePersistentReservationsThread( dialog,
                                                          dialog.m_PMChooser.getFile(),
                                                          vector,
                                                          dialog.m_StorageArrayInfo,
                                                          dialog.m_Decoder );
                saveThread.start();

                // save the state of the chooser.
                ((PreferenceStoreProvider)dialog.m_Parent).getPreferenceStore().putApplicationPreference(
                    "zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialogSave_DIR",
                    dialog.m_PMChooser.getFile() );
            }
        }

        private final PersistentReservationsDialog dialog;
    }

}
