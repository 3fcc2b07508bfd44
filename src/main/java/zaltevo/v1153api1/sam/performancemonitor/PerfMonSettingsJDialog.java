package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PerfMonSettingsJDialog extends ParentModalDialogV2
{
    /**
     * instance variables for components and values 
     */
    
    private final static int SPIN_BOX_INCREMENT = 1;
    
    // Polling interval minimum and maximum values.
    public final static int MINIMUM_POLL_INTERVAL = 5;
    private final static int MAXIMUM_POLL_INTERVAL = 3600;
    private final static int MAXIMUM_CHARS_POLL_INTERVAL = 4;
    
    // Indicates that settings changed.
    public final static int SETTINGS_CHANGED = 1;
    // Indicates that settings unchanged.
    public final static int SETTINGS_UNCHANGED = 0;
    
    // Contains the new device list selection.
    private DeviceListData[] m_NewListSelection = null; 
    // List model for Select device JList
    private SelectDeviceListModel m_SelectListModel = null;
    
    private SelectDeviceListRenderer m_SelectListRenderer = null;
    
    //  New polling interval chosen.
    private int m_PollingInterval;

    /** JList containing device names. */
    private JList<DeviceListData> m_SelectDeviceList; 
    
    /** Scroll pane for Device List. */
    private JScrollPane m_SelectScrollPane; 
    
    /** Check box for selecting all devices. */
    private JCheckBox m_SelectAllCheckBox; 
    
    /** Label box for polling interval. */
    private JLabel m_PollIntervalJLabel;
    
    /** Spin box for polling interval input. */
    private SpinBox m_PollIntervalSpinBox;
    
    private JButton m_OKButton;
    private JButton m_CancelButton;
    
    private JLabel m_SamplingInterval;
    private JLabel m_SelectDevicesLabel;
    
    //  Internal listeners and action listeners.
    private ButtonListener m_ButtonListener = new ButtonListener();
    private SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();
    private SelectCheckBoxListener m_CheckBoxListener = new SelectCheckBoxListener();

    /**
     * Indicates whether the settings were accepted with OK
     * (SETTINGS_CHANGED) or not (SETTINGS_UNCHANGED).
     */
    private int m_SettingsChangedState;

    /** Vector used to check if a device is excluded or not. */
    private Vector<DeviceListData> m_ValidDevices = new Vector<DeviceListData>();
    
    /**
     * Constructor 
     * 
     * Creates the GUI components for the performance monitor Settings 
     * menu on the toolbar.
     */
    public PerfMonSettingsJDialog(Window parent, HelpBroker helpBroker)
    {
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        
        setTitle( Resource.getString( "SETTINGS_DIALOG_TITLE" ) );
        setResizable( false );
        
        getContentPane().setLayout(new GridLayout());
        
        if ( helpBroker != null )
        {
            helpBroker.enableHelpKey(getRootPane(),
                                     "GUID-3F6026B7-DA80-4C55-996A-39C4EB02F729",
                                     null);
        }

        m_SelectDevicesLabel = new JLabel( Resource.getString( "SETTINGS_SELECTDEVICES_LABEL_TEXT" ) );
        m_SelectDevicesLabel.setDisplayedMnemonic( Resource.getChar( "SETTINGS_SELECTDEVICES_LABEL_MNEMONIC" ) );
        m_SelectDevicesLabel.getAccessibleContext().setAccessibleName(" ");

        m_SelectAllCheckBox = new JCheckBox( Resource.getString( "SETTINGS_SELECTALL_CHECKBOX_TEXT" ));
        m_SelectAllCheckBox.setMnemonic( Resource.getChar( "SETTINGS_SELECTALL_CHECKBOX_MNEMONIC" ) );
        m_SelectAllCheckBox.addItemListener( m_CheckBoxListener );

        m_SelectDeviceList = new JList<DeviceListData>();
        m_SelectScrollPane = new JScrollPane( m_SelectDeviceList, 
                                            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        
        m_SamplingInterval = new JLabel( Resource.getString("SETTINGS_SAMPLINGINTERVAL_LABEL_TEXT"));
        m_SamplingInterval.setDisplayedMnemonic( Resource.getChar("SETTINGS_SAMPLINGINTERVAL_LABEL_MNEMONIC") );

        m_PollIntervalSpinBox = new SpinBox();
        m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
        m_PollIntervalSpinBox.setMinimum( MINIMUM_POLL_INTERVAL );
        m_PollIntervalSpinBox.setMaximum( MAXIMUM_POLL_INTERVAL );
        m_PollIntervalSpinBox.setMaximumLength( MAXIMUM_CHARS_POLL_INTERVAL ); // maximum chars for polling interval
        m_PollIntervalSpinBox.addChangeListener( m_SpinBoxListener );
        m_PollIntervalSpinBox.setMaximumSize(new Dimension(50, 32));
        m_PollIntervalSpinBox.setLabelOf( m_SamplingInterval );
        
        String strPollIntervalLabel = Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT1" ) +
                                      MINIMUM_POLL_INTERVAL +
                                      Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT2" ) +
                                      MAXIMUM_POLL_INTERVAL +
                                      Resource.getString( "SETTINGS_POLLINTERVAL_LABEL_TEXT3" );
        
        m_PollIntervalJLabel = new JLabel( strPollIntervalLabel );
        
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_SelectDevicesLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_SelectAllCheckBox)
            )
            .addComponent(m_SelectScrollPane)
            .addComponent(m_SamplingInterval)
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_PollIntervalSpinBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_PollIntervalJLabel)
            )
        );
        
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(m_SelectDevicesLabel)
                .addComponent(m_SelectAllCheckBox)
            )
            .addGap(6)
            .addComponent(m_SelectScrollPane)
            .addGap(12)
            .addComponent(m_SamplingInterval)
            .addGap(6)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addComponent(m_PollIntervalSpinBox)
            .addComponent(m_PollIntervalJLabel)
            )
        );
        
        // Create OK/Cancel buttons
        m_OKButton = new JButton( DialogPanel.OK_LABEL );
        m_OKButton.addActionListener(m_ButtonListener);
        m_CancelButton = new JButton( DialogPanel.CANCEL_LABEL );
        m_CancelButton.addActionListener(m_ButtonListener);
        
        setDefaultButton(DialogPanel.OK_LABEL);
       
        addButton( m_OKButton );
        addButton( m_CancelButton );
    
        m_SelectListRenderer = new SelectDeviceListRenderer();
        m_SelectDeviceList.setCellRenderer( m_SelectListRenderer );
        m_SelectDeviceList.setVisibleRowCount( 10 );
        DeviceListData dummyListData = new DeviceListData(null, null, PerfMonUtils.getLargestDisplayName());
        m_SelectDeviceList.setPrototypeCellValue(dummyListData);
        m_SelectDeviceList.addListSelectionListener(new SelectDeviceListListener());
        m_SelectDevicesLabel.setLabelFor(m_SelectDeviceList);
        
        ContentPanel contentPanel = new ContentPanel( panel );
        contentPanel.setFocusedComponent( m_SelectDeviceList );
        if ( m_SelectDeviceList.getModel().getSize() > 0 )
        {
            m_SelectDeviceList.setSelectedIndex(0);
        }
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        setContentPanel(contentPanel);
    }
    
    /**
     * Method to call to show dialog.
     */
    public void showDialog( DeviceListData[] currentSelection, DeviceListData[] allDevices, Vector<DeviceListData> validDevices,
                            int currentPollingInterval  )
    {
        m_SettingsChangedState = SETTINGS_UNCHANGED;
        m_ValidDevices = validDevices;
        
        //  Initialize displayed values.
        m_PollIntervalSpinBox.setPosition(currentPollingInterval);
        initSelectJList(allDevices);    // must be before setSelectedDevices!
        setSelectedDevices( currentSelection );
        
        setVisible( true );
        
        m_SelectDeviceList.requestFocus();
    }
    
    protected void updateSettingDialog(DeviceListData[] currentSelection, DeviceListData[] allDevices, Vector<DeviceListData> validDevices)
    {
        m_ValidDevices  = validDevices; 
        initSelectJList(allDevices);    // must be before setSelectedDevices!
        setSelectedDevices(currentSelection);
        m_SelectDeviceList.requestFocus();
    }
    
    /**
     * Gets the device list data.
     * 
     * @return The device list data.
     */
    public DeviceListData[] getDeviceListData()
    {
        return m_NewListSelection;      
    }

    /**
     * Gets the new polling interval.
     * 
     * @return The new polling interval.
     */
    public int getPollingInterval()
    {
        return m_PollingInterval;
    }

    public int getSettingsChangedState()
    {
        return m_SettingsChangedState;
    }

    protected DeviceListData[] getUpdatedDeviceList()
    {
        int[] selectedIndices = m_SelectDeviceList.getSelectedIndices();
        if (selectedIndices != null && selectedIndices.length > 0)
        {
            m_NewListSelection = new DeviceListData[selectedIndices.length];
            for ( int index = 0; index < selectedIndices.length; index++ )
            {
                m_NewListSelection[index] = m_SelectListModel.getDeviceListDataAt(selectedIndices[index]);
            }
        }
        return m_NewListSelection;
    }
   
    /**
     * Initialize display of select list.
     * 
     * @param devices All the devices to show in the list.
     */
    private void initSelectJList( DeviceListData[] devices )
    {
        m_SelectListModel = new SelectDeviceListModel( devices );
        m_SelectDeviceList.setModel( m_SelectListModel );
    }

    /**
     * Set selected devices on JList.
     * 
     * @param currentSelection    The devices to select
     */
    private void setSelectedDevices( DeviceListData[] currentSelection )
    {
        int listIndex = 0;
        int selectIndex = 0;
        DeviceListData currentListData = null;
        
        int[] selectedIndices = new int[0];
        int selectedIndicesIndex = 0;
        
        if (currentSelection != null )
        {
            selectedIndices = new int[currentSelection.length];
            
            for (listIndex = 0; listIndex < m_SelectListModel.getSize(); listIndex++)
            {
                currentListData = m_SelectListModel.getDeviceListDataAt(listIndex);
                for (selectIndex = 0; selectIndex < currentSelection.length; selectIndex++)
                {
                    if ( currentListData.equals(currentSelection[selectIndex]))
                    {
                        selectedIndices[selectedIndicesIndex] = listIndex;
                        selectedIndicesIndex++;
                        break;
                    }
                }
            }
            // Only keep the indices that were actually found in the list.
            selectedIndices = Arrays.copyOf(selectedIndices, selectedIndicesIndex);
            
            if ( currentSelection.length == m_SelectListModel.getSize() )
            {
                m_SelectAllCheckBox.setSelected(true);                
            }
            else
            {
                m_SelectAllCheckBox.setSelected(false);                
            }
            
        }
        m_SelectDeviceList.setSelectedIndices(selectedIndices);
    }



     /**
      * Internally handle when the Select All check box is selected.
      */
     private void selectCheckBoxPressed()
     {
         m_SelectDeviceList.setSelectionInterval(0, m_SelectListModel.getSize() - 1);
     }
     
    /**
     * Capture when the OK button has been pressed.
     */
    private void okButtonPressed()
    {
        int[] selectedIndices = m_SelectDeviceList.getSelectedIndices();
        
        if ( selectedIndices != null && selectedIndices.length > 0 )
        {
            m_NewListSelection = new DeviceListData[selectedIndices.length];
            
            for ( int index = 0; index < selectedIndices.length; index++ )
            {
                m_NewListSelection[index] = m_SelectListModel.getDeviceListDataAt(selectedIndices[index]);
            }
        }
        
        setVisible( false );
        
        m_SettingsChangedState = SETTINGS_CHANGED;
     
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) ); 
    }

    /**
     * Capture when the Cancel button has been pressed.
     */
    private void cancelButtonPressed()
    {
        setVisible( false );
        
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }    
    
    /**
     * Inner class for OK and Cancel buttons.
     */
    class ButtonListener implements ActionListener
    {  
        @Override
        public void actionPerformed ( ActionEvent e )
        {
            Object actionObject = e.getSource();

            if ( actionObject.equals(m_OKButton) )
            {
                okButtonPressed();
            }
            else if ( actionObject.equals(m_CancelButton) )
            {
                cancelButtonPressed();
            }
        }
    }


    /**
     * Inner class for spin box.
     */
    class SpinBoxChangeListener implements ChangeListener
    {
        @Override
        public void stateChanged( ChangeEvent e )
        {   
            //  If spin box changed - remember the new polling interval.
            if ( e.getSource() == m_PollIntervalSpinBox )
            {
                m_PollingInterval = m_PollIntervalSpinBox.getValue();
            }   
        }
    }
    
    /**
     * List model that contains all available device names for the select device
     * JList.
     */
    class SelectDeviceListModel extends AbstractListModel
    {
        private DeviceListData[] m_DeviceList = null;
        
        /**
         * Constructor
         * 
         * @param deviceListData An array that contains all the devices.
         */
        public SelectDeviceListModel( DeviceListData[] deviceListData )
        {
            m_DeviceList = deviceListData;    
        }
        
        /**
         * Returns the length of the device list.
         * 
         * @return numberElements The number of elements in the device list.
         */
        @Override
        public int getSize()
        {
            int returnSize = 0;
            
            if ( m_DeviceList != null )
            {
                returnSize = m_DeviceList.length;
            }
            
            return returnSize;
        }

        /**
         * Returns the element at the desired index.
         * 
         * @param index The index to get at.
         * 
         * @return object The device name DeviceListData as an object.
         */
        @Override
        public Object getElementAt(int index)
        {
            Object returnObject = null;

            if ( m_DeviceList != null )
            {
                returnObject = m_DeviceList[index];
            }            

            return returnObject;
        }
        
        /**
         * Gets a specific element of the device list data array.
         * 
         * @param index The index of the object to return.
         * 
         * @return The return object.
         */
        public DeviceListData getDeviceListDataAt(int index)
        {
            DeviceListData returnDeviceData = null;
            
            if ( m_DeviceList != null )
            {
                returnDeviceData = m_DeviceList[index];
            }            

            return returnDeviceData;
        }
    }
    
    /**
     * Inner class for rendering the list of available devices. Adds 
     * an asterisk to the text if the device is in the select list,
     * but is not in the valid device list.
     *
     */
    class SelectDeviceListRenderer extends DefaultListCellRenderer
    {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            Component renderedComponent = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            DeviceListData device   =   (DeviceListData)value;
            setIcon(PerfMonUtils.getDeviceListDataIcon(device));
            
            StringBuilder builder   =   new StringBuilder(device.getDisplayName());
            if (!m_ValidDevices.contains(device))
            {
                builder.append(Resource.getString("ASTRIEK"));
            }
            setText(builder.toString());
            
            return renderedComponent;
        }
    }
    
    /**
     * A listener for the select device list.
     *
     */
    class SelectDeviceListListener implements ListSelectionListener
    {        
        @Override
        public void valueChanged(ListSelectionEvent ev)
        {
            //  If nothing selected in select list - disable ok button.
            if ( m_SelectDeviceList.isSelectionEmpty() ) 
            {
                m_OKButton.setEnabled(false);
            }
            else
            {
                m_OKButton.setEnabled(true);
            }

            //  If not all devices selected, unselect the check box.
            int[] selectedIndices = m_SelectDeviceList.getSelectedIndices();
            if ( selectedIndices.length < m_SelectListModel.getSize() )
            {
                m_SelectAllCheckBox.setSelected(false);                
            }
        }
    }
    
    /**
     * Inner class for select all devices check box.
     */
    class SelectCheckBoxListener implements ItemListener
    {
        /**
         * Capture when the Select All checkbox has been selected
         * 
         * @param e The item event
         */
         @Override
         public void itemStateChanged(ItemEvent e)
         {
            if ( e.getStateChange() == ItemEvent.SELECTED )
            {
                selectCheckBoxPressed();
            }
            else if ( e.getStateChange() == ItemEvent.DESELECTED
                      && m_SelectDeviceList.getSelectedIndices().length >= m_SelectListModel.getSize() )
            {
                if ( m_SelectDeviceList.getSelectedIndex() > 0 )
                    m_SelectDeviceList.setSelectedIndex(m_SelectDeviceList.getSelectedIndex());
                else
                {
                    m_SelectDeviceList.clearSelection();
                    if ( m_SelectDeviceList.getModel().getSize() > 0 )
                    {
                        m_SelectDeviceList.setSelectedIndex(0);
                    }
                }
            }
         }
    }
}
