package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.SpinBox;
import zaltevo.v0912api04.shared.ParentModalDialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for choosing the monitored devices and the polling interval.
 */
class PerfMonSettingsJDialog
    extends ParentModalDialog
{
    private  RowData[] m_NewSelection = null;
    private  SelectDeviceListModel m_SelectListModel = null;
    private  SelectDeviceListRenderer m_SelectListRenderer = null;

    private  final static int SPIN_BOX_INCREMENT = 1;//seconds
    public  final static int MINIMUM_POLL_INTERVAL = 3;//seconds
    private  final static int MAXIMUM_POLL_INTERVAL = 3600;//seconds (60 minutes)
    private  final static int MAXIMUM_CHARS_POLL_INTERVAL = 5;
    public  final static int SETTINGS_CHANGED = 1;
    public  final static int SETTINGS_UNCHANGED = 0;

    // Settings properties.
    private  int m_PollingInterval;

    // Dialog components.
    private  Box m_TopLevelBox;
    private  JList m_SelectDeviceList;
    private  JScrollPane m_SelectScrollPane;
    private  JButton m_SelectAllButton;
    private  JLabel m_PollIntervalJLabel;
    private  SpinBox m_PollIntervalSpinBox;
    private  JButton m_OKButton;
    private  JButton m_CancelButton;
    private  JButton m_HelpButton;
    private  JLabel m_SelectDevicesLabel;
    private  JLabel m_SettingsNotSavedLabel;
    private  Box m_SettingsBox;

    // Action listeners.
    private  ButtonListener m_ButtonListener = new ButtonListener();
    private  SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();

    private  int m_SettingsChangedState;

    private  ControllerSpecifier[] m_Specifiers;

    /**
     * Base class constructor.
     * @param parentWindow  The parent window for this dialog.
     * @param helpBroker  The help broker used for displaying the help files.
     */
    public PerfMonSettingsJDialog( Window parentWindow, HelpBroker helpBroker )
    {
        super( parentWindow );

        // Common setting of the frame.
        setTitle( Resource.getString( "SETTINGS_DIALOG_TITLE" ) );
        setResizable( false );
        getContentPane().setLayout( new GridLayout() );
        m_TopLevelBox = Box.createVerticalBox();
        getContentPane().add( m_TopLevelBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );

        // Add help key to the root pane.
        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(), "perfmon_settings", null );
        }

        // Select devices area.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_SelectDevicesLabel = new JLabel( Resource.getString( "SETTINGS_SELECTDEVICES_LABEL_TEXT" ) );
        m_SelectDevicesLabel.setDisplayedMnemonic( Resource.getChar( "SETTINGS_SELECTDEVICES_LABEL_MNEMONIC" ) );
        m_SettingsBox.add( m_SelectDevicesLabel );
        m_SettingsBox.add( Box.createHorizontalGlue() );
        m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 2 ) );
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_SelectDeviceList = new JList();
        m_SelectScrollPane = new JScrollPane( m_SelectDeviceList );
        m_SettingsBox.add( m_SelectScrollPane );
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_SelectDevicesLabel.setLabelFor( m_SelectDeviceList );
        m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 10 ) );
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_SettingsBox.add( Box.createHorizontalGlue() );
        m_SelectAllButton = new JButton( Resource.getString( "SETTINGS_SELECTALL_BUTTON_TEXT" ) );
        m_SelectAllButton.setMnemonic( Resource.getChar( "SETTINGS_SELECTALL_BUTTON_MNEMONIC" ) );
        m_SelectAllButton.addActionListener( m_ButtonListener );
        m_SettingsBox.add( m_SelectAllButton );
        m_SettingsBox.add( Box.createHorizontalGlue() );
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );

        // Select polling interval.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createVerticalStrut( 25 ) );
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_PollIntervalSpinBox = new SpinBox();
        m_PollIntervalSpinBox.setIncrement( SPIN_BOX_INCREMENT );
        m_PollIntervalSpinBox.setMinimum( MINIMUM_POLL_INTERVAL );
        m_PollIntervalSpinBox.setMaximum( MAXIMUM_POLL_INTERVAL );
        m_PollIntervalSpinBox.setMaximumLength( MAXIMUM_CHARS_POLL_INTERVAL );
        m_PollIntervalSpinBox.addChangeListener( m_SpinBoxListener );
        m_SettingsBox.add( m_PollIntervalSpinBox );
        m_SettingsBox.add( Box.createHorizontalStrut( 10 ) );
        m_PollIntervalJLabel = new JLabel( new StringBuffer().append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT1" ) ).append( MINIMUM_POLL_INTERVAL ).append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT2" ) ).append( MAXIMUM_POLL_INTERVAL ).append( Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT3" ) ).toString() );
        m_PollIntervalJLabel.setDisplayedMnemonic( Resource.getChar( "SETTINGS_POLLINTERVAL_LABEL_MNEMONIC" ) );
        m_PollIntervalJLabel.setLabelFor( m_PollIntervalSpinBox );
        m_SettingsBox.add( m_PollIntervalJLabel );
        m_SettingsBox.add( Box.createHorizontalStrut( 75 ) );
        m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );

        // Persistent storage not availabe.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_SettingsNotSavedLabel = new JLabel( Resource.getString( "SETTINGS_NOT_RETAINED_TEXT" ) );
        m_SettingsNotSavedLabel.setFont( new Font( m_SettingsNotSavedLabel.getFont().getName(), Font.BOLD, m_SettingsNotSavedLabel.getFont().getSize() ) );
        m_SettingsNotSavedLabel.setHorizontalAlignment( SwingConstants.CENTER );
        m_SettingsBox.add( m_SettingsNotSavedLabel );
        m_SettingsBox.add( Box.createHorizontalStrut( 30 ) );
        m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 20 ) );

        // OK, Cancel, and Help buttons area.
        m_SettingsBox = Box.createHorizontalBox();
        m_SettingsBox.add( Box.createHorizontalGlue() );
        m_OKButton = new JButton( SamResource.getGlobalString( "OK" ) );
        m_OKButton.addActionListener( m_ButtonListener );
        m_SettingsBox.add( m_OKButton );
        m_SettingsBox.add( Box.createHorizontalStrut( 20 ) );
        m_CancelButton = new JButton( SamResource.getGlobalString( "CANCEL" ) );
        m_CancelButton.addActionListener( m_ButtonListener );
        m_SettingsBox.add( m_CancelButton );
        m_SettingsBox.add( Box.createHorizontalStrut( 20 ) );
        m_HelpButton = new JButton( SamResource.getGlobalString( "HELP" ) );
        m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
        m_HelpButton.addActionListener( m_ButtonListener );
        if( helpBroker != null )
        {
            helpBroker.enableHelpOnButton( m_HelpButton, "perfmon_settings", null );
        }
        CSH.setHelpIDString( m_HelpButton, "perfmon_settings" );
        m_SettingsBox.add( m_HelpButton );
        m_SettingsBox.add( Box.createHorizontalGlue() );
        m_TopLevelBox.add( m_SettingsBox );
        m_TopLevelBox.add( Box.createVerticalStrut( 10 ) );

        // Fill the list box with the list of devices from each controller.
        m_SelectListRenderer = new SelectDeviceListRenderer( this );
        m_SelectDeviceList.setCellRenderer( m_SelectListRenderer );
        m_SelectDeviceList.setVisibleRowCount( 10 );
        VolumeRowData longRowDataObject =
            new VolumeRowData( null,
                               0,
                               new StringBuffer().append( Resource.getString( "VOLUME_LABEL" ) ).append( "999" ).append( Resource.getString( "VOLUME_LABEL_SEPARATOR" ) ).append( "VeryLongVolumeNameToThirtyChar" ).toString() );
        m_SelectDeviceList.setPrototypeCellValue( longRowDataObject );
        m_SelectDeviceList.addListSelectionListener( new SelectDeviceListListener() );
        setSize( getPreferredSize() );
    }

    /**
     * Opens the show dialog.
     * @param selectedDevices  The devices which are currently being monitored.
     * @param specifiers  The array of specifiers for the controllers.
     * @param pollingInterval  The current polling interval that should be
     * displayed in the last spin box.
     */
    public void showDialog( RowData[] selectedDevices,
                            ControllerSpecifier[] specifiers,
                            int pollingInterval )
    {
        // Reset the transferable data.
        m_SettingsChangedState = SETTINGS_UNCHANGED;
        m_NewSelection = null;
        m_PollIntervalSpinBox.setPosition( pollingInterval );
        m_Specifiers = specifiers;
        initSelectJList( specifiers );
        setSelectedDevices( selectedDevices );

        // Show the dialog.
        setVisible( true );
        m_SelectDeviceList.requestFocus();
    }

    /**
     * Retrieves the new selected devices that this will monitor.
     * @return  An array of RowData objects that contains the devices that
     * will be monitored.
     */
    public RowData[] getRowData()
    {
        return( m_NewSelection );
    }

    /**
     * Retrieves the specifiers incase of a refresh.
     * @return  An array of controller specifiers that this will use against
     * to communicate with the controllers in the configuration.
     */
    public ControllerSpecifier[] getControllerSpecifiers()
    {
        return( m_Specifiers );
    }

    /**
     * Retrieves the new polling interval.
     * @return  The new polling interval.
     */
    public int getPollingInterval()
    {
        return( m_PollingInterval );
    }

    /**
     * Returns an integer which is either PerfMonSettingsJDialog.SETTINGS_CHANGED
     * or PerfMonSettingsJDialog.SETTINGS_UNCHANGED.
     * @return  SETTINGS_CHANGED if the OK button was pressed else it
     * returns SETTINGS_UNCHANGED.
     */
    public int getSettingsChangedState()
    {
        return( m_SettingsChangedState );
    }

    /**
     * Initializes the Select Device List.
     * @param specifiers  The specifiers were used to discover the controllers.
     */
    private void initSelectJList( ControllerSpecifier[] specifiers )
    {
        RowData[] initialData = RowData.buildDefaultRowData( specifiers );
        m_SelectListModel = new SelectDeviceListModel( this, initialData );
        m_SelectDeviceList.setModel( m_SelectListModel );
    }

    /**
     * Checks to see if each of the selected devices matches the items in the
     * list, if yes the item is selected and if no the item is not selected.
     * @param selectedDevices  An array of the devices currently being monitored.
     */
    private void setSelectedDevices( RowData[] selectedDevices )
    {
        int listSize = 0;
        int listIndex = 0;
        RowData deviceRowData = null;
        int[] indicesSelected = new int[0];
        int indicesSelectedIndex = 0;
        if( selectedDevices != null )
        {
            indicesSelected = new int[selectedDevices.length];
            for( listIndex = 0; listIndex < m_SelectListModel.getSize(); ++listIndex )
            {
                deviceRowData = m_SelectListModel.getRowDataAt( listIndex );
                for( int selectedIndex = 0; selectedIndex < selectedDevices.length; ++selectedIndex )
                {
                    if( deviceRowData.equals( selectedDevices[selectedIndex] ) )
                    {
                        indicesSelected[indicesSelectedIndex++] = listIndex;
                        break;
                    }
                }
            }
            // Only the matched devices are selected.
            indicesSelected = Arrays.copyOf( indicesSelected, indicesSelectedIndex );
        }
        m_SelectDeviceList.setSelectedIndices( indicesSelected );
    }

    /**
     * Called when the selected all Button has been pressed.  This selects all
     * of the items in the Select Device List.
     */
    private void selectAllButtonPressed()
    {
        m_SelectDeviceList.setSelectionInterval( 0, m_SelectListModel.getSize() - 1 );
    }

    /**
     * Stores the selected devices, marks the settings as changed and closes
     * the dialog.
     */
    private void okButtonPressed()
    {
        int[] deviceIndicesSelected = m_SelectDeviceList.getSelectedIndices();
        if( deviceIndicesSelected != null &&
            deviceIndicesSelected.length > 0 )
        {
            m_NewSelection = new RowData[deviceIndicesSelected.length];
            for( int i = 0; i < deviceIndicesSelected.length; ++i )
            {
                m_NewSelection[i] = m_SelectListModel.getRowDataAt( deviceIndicesSelected[i] );
            }
        }
        setVisible( false );
        m_SettingsChangedState = SETTINGS_CHANGED;
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * Called when the cancel button has been pressed, closes the dialog
     * without changing the settings.
     */
    private void cancelButtonPressed()
    {
        setVisible( false );
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * Not implemented at this time.
     */
    private void helpButtonPressed()
    {
    }

    /**
     * Private listener for the spin boxes.
     */
    class SpinBoxChangeListener
        implements ChangeListener
    {
        /**
         * When ever a spin box has changed state this method is called.
         * @param event  The event that has occured.
         */
        public void stateChanged( ChangeEvent event )
        {
            if( event.getSource() == m_PollIntervalSpinBox )
            {
                m_PollingInterval = m_PollIntervalSpinBox.getValue();
            }
        }
    }

    /**
     * Listens for button pressed events and responds to them.
     */
    class ButtonListener
    implements ActionListener
    {
        /**
         * Calls the handler of the button that has been pressed.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object sourceComponent = event.getSource();
            if( sourceComponent.equals( m_SelectAllButton ) )
            {
                selectAllButtonPressed();
            }

            else if( sourceComponent.equals( m_OKButton ) )
            {
                okButtonPressed();
            }
            else if( sourceComponent.equals( m_CancelButton ) )
            {
                cancelButtonPressed();
            }
            else if( sourceComponent.equals( m_HelpButton ) )
            {
                helpButtonPressed();
            }
        }
    }

    /**
     * Listener for the select device list.  This enables the OK button only
     * while at least one device is selected.
     */
    class SelectDeviceListListener
        implements ListSelectionListener
    {
        public void valueChanged( ListSelectionEvent event )
        {
            if( m_SelectDeviceList.isSelectionEmpty() )
            {
                m_OKButton.setEnabled( false );
            }
            else
            {
                m_OKButton.setEnabled( true );
            }
        }
    }

    /**
     * The JList uses this class to render each of the lines.
     */
    static class SelectDeviceListRenderer
        extends DefaultListCellRenderer
    {
        private Icon m_VolumeLabelIcon;
        private Icon m_ControllerLabelIcon;
        private Icon m_ArrayTotalsLabelIcon;
        private final PerfMonSettingsJDialog dialog;
        /**
         * Base class constructor.
         * @param parentDialog  The dialog that owns the list.
         */
        public SelectDeviceListRenderer( PerfMonSettingsJDialog parentDialog )
        {
            super();
            dialog = parentDialog;
            m_VolumeLabelIcon = SamResource.getGlobalIcon( "ICON_VOLUME_OPTIMAL" );
            m_ArrayTotalsLabelIcon = SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY" );
            m_ControllerLabelIcon = Resource.getIcon( getClass(), "CONTROLLER_LABEL_ICON" );
        }

        /**
         * Receives each line of the JList and determines the type of row data
         * it is then sets the proper icon for each of the lines.
         */
        public Component getListCellRendererComponent( JList jList,
                                                       Object value,
                                                       int index,
                                                       boolean isSelected,
                                                       boolean hasFocus )
        {
            Component listComponent = super.getListCellRendererComponent( jList,
                                                                          value,
                                                                          index,
                                                                          isSelected,
                                                                          hasFocus );

            if( value instanceof VolumeRowData )
            {
                ( ( JLabel )listComponent ).setIcon( m_VolumeLabelIcon );
            }
            else if( value instanceof ControllerRowData )
            {
                ( ( JLabel )listComponent ).setIcon( m_ControllerLabelIcon );
            }
            else if( value instanceof ArrayTotalsRowData )
            {
                ( ( JLabel )listComponent ).setIcon( m_ArrayTotalsLabelIcon );
            }
            this.setText( ( ( RowData )value ).getDeviceName() );

            return( listComponent );
        }
    }

    /**
     * JList model for displaying the list with each of the controllers
     * volumes.
     */
    static class SelectDeviceListModel
        extends AbstractListModel
    {
        private RowData[] m_RowData = null;
        private final PerfMonSettingsJDialog dialog;
        /**
         * Base class constructor.
         * @param parentDialog  The parent dialog used for this dialog.
         * @param initialData  The initial rowData that this should be created
         * with.
         */
        public SelectDeviceListModel( PerfMonSettingsJDialog parentDialog, RowData[] initialData )
        {
            super();
            dialog = parentDialog;
            m_RowData = initialData;
        }

        /**
         * Required from the abstract class that is used to determine the
         * size of the data that has been provided.
         * @return  The size of the Jlist data.
         */
        public int getSize()
        {
            int rowDataSize = 0;

            if( m_RowData != null )
            {
                rowDataSize = m_RowData.length;
            }

            return( rowDataSize );
        }

        /**
         * The list calls this method to get the object for each of the lines
         * in the JList.
         * @param index  The index into the list we want.
         * @return  The Object stored in the array at the specified index.
         */
        public Object getElementAt( int index )
        {
            RowData obj = null;

            if( m_RowData != null )
            {
                obj = m_RowData[index];
            }

            return( obj );
        }

        /**
         * The data from the list is received and returned to the caller in
         * this method.
         * @param index  The position that is wanted from the list.
         * @return  The Object from the model that is at the specified index.
         */
        public RowData getRowDataAt( int index )
        {
            RowData obj = null;

            if( m_RowData != null )
            {
                obj = m_RowData[index];
            }

            return( obj );
        }
    }
}
