package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.InterconnectCRUInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.ComponentRemovalMethod;
import zaltevo.v1153api1.symbol.CruType;
import zaltevo.v1153api1.symbol.RTRObject;
import zaltevo.v1153api1.symbol.RTRType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SupportCruType;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The Prepare for Removal dialog.  The user selects a tray and then a
 * component to remove from the tray, then clicks the "Remove" button to
 * prepare it for removal.
 */
public class PrepareForRemovalDialog extends ParentModalDialog  
    implements ActionListener, ItemListener
{
    /**
     * The default width of the dialog
     */
    private static int DIALOG_WIDTH = 375;
    
    /**
     * The default height of the dialog
     */
    private static int DIALOG_HEIGHT = 525;
    
    /**
     * Text padding for textarea placement - this is used for 
     * the setBoundsWithWrap() method.
     */
    private static int TEXT_AREA_PADDING = 20;
    
    /**
     * The combo box populated with the list of trays for the storage array
     */
    private JComboBox m_TrayComboBox;
    
    /**
     * The combo box populated with the list of components for the selected
     * tray
     */
    private JComboBox m_ComponentComboBox;
    
    /**
     * The Remove button to execute the Prepare for Removal command to the
     * storage array
     */
    private JButton m_OkButton;
    
    /**
     * The Cancel button to close the Prepare for Removal dialog
     */
    private JButton m_CancelButton;
    
    /**
     * The StorageArrayFacade - needed by the background task to send RTR
     * command to storage array
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * The StorageArrayInfo - needed to determine details about the tray
     * and the components within it
     */
    private StorageArrayInfo m_SAInfo;
    
    /**
     * Array of TrayObject to represent the trays in the storage array - used
     * to populate the trays combo box
     */
    private TrayObject[] m_TrayObjects;
    
    /**
     * Dialog that will be displayed in the event that no trays are populated
     * in the storage array. 
     */
    private MessageBox m_NoTraysMessageBox;
    
    /**
     * Constructor requires a parent window and an initialized 
     * StorageArrayFacade to get the proper storage array information
     * and also to send the RTR command.
     * 
     * @param parent    the parent window
     * @param facade    the storage array facade
     */
    public PrepareForRemovalDialog(Window parent, StorageArrayFacade facade)
    {
        super(parent);
        
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        
        setTitle(Resource.getString("RTR_TITLE"));
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        TextAreaNoFocus message = new TextAreaNoFocus(Resource.getString("RTR_INTRO_TEXT"));
        message.setOpaque(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        mainPanel.add(message, gridBagConstraints);
        
        JLabel trayLabel = new JLabel(Resource.getString("RTR_TRAY_LABEL"));
        trayLabel.setDisplayedMnemonic(Resource.getChar("RTR_TRAY_MNEMONIC"));        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(10, 10, 3, 0);
        mainPanel.add(trayLabel, gridBagConstraints);        
        m_TrayComboBox = new JComboBox();
        trayLabel.setLabelFor(m_TrayComboBox);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        mainPanel.add(m_TrayComboBox, gridBagConstraints);
        
        JLabel componentLabel = new JLabel(Resource.getString("RTR_COMPONENT_LABEL"));
        componentLabel.setDisplayedMnemonic(Resource.getChar("RTR_COMPONENT_MNEMONIC"));        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(20, 10, 3, 0);
        mainPanel.add(componentLabel, gridBagConstraints);        
        m_ComponentComboBox = new JComboBox();
        componentLabel.setLabelFor(m_ComponentComboBox);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        mainPanel.add(m_ComponentComboBox, gridBagConstraints);
        
        JPanel buttonPanel = new JPanel(new FlowLayout());
        
        m_OkButton = new JButton(Resource.getString("RTR_REMOVE_BUTTON"));
        m_OkButton.setMnemonic(Resource.getChar("RTR_REMOVE_BUTTON_MNEMONIC"));        
        componentLabel.setLabelFor(m_ComponentComboBox);
        buttonPanel.add(m_OkButton, gridBagConstraints);
        
        m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
        componentLabel.setLabelFor(m_ComponentComboBox);
        buttonPanel.add(m_CancelButton, gridBagConstraints);
                
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        mainPanel.add(buttonPanel, gridBagConstraints);
        
        c.add(mainPanel, BorderLayout.CENTER);
        
        /*
         * Populate the tray combo box with Tray objects - in other words,
         * those trays with components that can be prepared for removal.
         */
        buildTrayList();
        for (int i=0; i<m_TrayObjects.length; i++)
        {
            m_TrayComboBox.addItem(m_TrayObjects[i]);
        }
        
        // Now populate the component combo box based on the selected tray
        populateComponentComboBox();
        
        /*
         * If there are no trays in our tray combo box, display a message
         */
        if (m_TrayObjects.length == 0)
        {
            m_NoTraysMessageBox = new MessageBox(this, Resource.getString("RTR_NO_TRAYS_TITLE"), 
                Resource.getString("RTR_NO_TRAYS_TEXT"), 
                3, 4, 10);
            
            m_NoTraysMessageBox.addWindowListener( new WindowAdapter() {
                public void windowClosed(WindowEvent evt) {
                    closeWindow();
                }
            });
            
            SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        m_NoTraysMessageBox.setVisible(true);
                    }
                }
            );
            
        }
        
        // Now add our action and item listeners for the buttons and combo
        // boxes
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        m_TrayComboBox.addItemListener(this);
                
        // Correctly set the bounds of the text area, so line wrapping is done.
        message.setBoundsWithWrap(DIALOG_WIDTH - TEXT_AREA_PADDING);
        
        // Size the dialog correctly and ensure it is at least the default 
        // height and width
        int w = getPreferredSize().width;
        if (w < DIALOG_WIDTH)
        {
            w = DIALOG_WIDTH;
        }
        int h = getPreferredSize().height;
        if (h < DIALOG_HEIGHT)
        {
            h = DIALOG_HEIGHT;
        }
        setSize(w, h);        
    }
    
    /**
     * Handles Remove and Cancel button clicks.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        if (source == m_CancelButton)
        {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_OkButton)
        {
            if (m_ComponentComboBox.getSelectedItem() != null)
            {
                sendRTRCommand(((ComponentObject)m_ComponentComboBox.
                    getSelectedItem()).getRTRObject(), 
                    1);
            }
            else
            {
                String trace = "RTR Dialog - No Component object in Component " +
                    "combobox.  Selected Tray: " + m_TrayComboBox.
                    getSelectedItem();
                Trace.println(79, trace);
            }
        }
    }

    /**
     * Handles tray selection changes and updates the components combo box
     * to match the selected tray.
     */
    public void itemStateChanged(ItemEvent evt)
    {
        populateComponentComboBox();
    }
    
    /**
     * Sends the ready-to-remove command for the given component and reports
     * the result to the user.
     * 
     * @param rtrObject     the component to prepare for removal
     * @param rtrControl    the ready-to-remove control value
     */
    private void sendRTRCommand(final RTRObject rtrObject, final int rtrControl)
    {
        // run the command as a background task
        BackgroundTaskAdapter bta = new BackgroundTaskAdapter(this)
        {
            public String getErrorText(Exception mie)
            {
                /*
                 * For return code 276 use the localized failure text naming
                 * the selected tray and component.
                 */
                ManagementOperationFailedException e = null;
                Object[] tempObject = new Object[3];
                if (mie instanceof ManagementOperationFailedException)
                {
                    e = (ManagementOperationFailedException)mie;
                }

                if (e != null && 
                    e.getJALReturnCode().getValue() == ReturnCode.RETCODE_DEPENDANCY_ERROR)
                {
                    tempObject[0] = new Integer(e.getJALReturnCode().getValue());
                    if ((m_TrayComboBox.getSelectedItem() != null))
                    {
                        tempObject[1] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
                    }
                    if ((m_ComponentComboBox.getSelectedItem() != null))
                    {
                        tempObject[2] = ((ComponentObject)m_ComponentComboBox.
                            getSelectedItem()).toString();
                    }
                    return MessageFormat.format(Resource.
                        getString("RTR_FAIL_MESSAGE"), tempObject);
                }
                else
                {
                    return super.getErrorText (mie);
                }
            }            
            public void passwordCancel ()
            {
                dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, WindowEvent.WINDOW_CLOSING));
                return;            
            }
            public void performOp() throws ManagementOperationFailedException 
            {
                m_Facade.setReadyToRemoveIndicator(rtrObject, rtrControl);
            } //end of performOp
                        
            public void success()
            {
                Object[] objArray = new Object[2];

                if ((m_TrayComboBox.getSelectedItem() != null))
                {
                    objArray[0] = ((TrayObject)m_TrayComboBox.getSelectedItem()).toString();
                }
                if ((m_ComponentComboBox.getSelectedItem() != null))
                {
                    objArray[1] = ((ComponentObject)m_ComponentComboBox.
                        getSelectedItem()).toString();
                }
                // If we were successful, let's display a success message
                // and then close the dialog once they acknowledge the 
                // message.
                MessageBox successDialog = new MessageBox(
                    PrepareForRemovalDialog.this,
                    Resource.getString("RTR_SUCCESS_TITLE"), 
                    MessageFormat.format(Resource.getString("RTR_SUCCESS_MESSAGE"), 
                        objArray), 
                        3, 
                        4, 
                        10);
                
                successDialog.addWindowListener(new WindowAdapter () {
                    public void windowClosed (WindowEvent evt) {
                        dispatchEvent(new WindowEvent(PrepareForRemovalDialog.this, 
                            WindowEvent.WINDOW_CLOSING));
                    }
                });
                
                successDialog.setVisible(true);
                return;               
            } //end of success
            
        };
        
        bta.start();
        
    }
        
    /**
     * Populates the component combo box with the list of components from
     * the selected tray
     */
    private void populateComponentComboBox()
    {
        if (m_TrayComboBox.getSelectedItem() == null)
        {
            return;
        }
        
        m_ComponentComboBox.removeAllItems();
        
        TrayObject tray = (TrayObject)m_TrayComboBox.getSelectedItem();
        for (int i=0; i<tray.componentCount(); i++)
        {
            m_ComponentComboBox.addItem(tray.getComponentAt(i));
        }
    }

    /**
     * Builds a dynamic list of Tray objects to be displayed in our Trays
     * combo box.
     */
    private void buildTrayList()
    {
        ArrayList trayObjectList = new ArrayList();
        
        TrayInfo [] trays = m_SAInfo.getTrayInfos();
        
        for (int i=0; i<trays.length; i++)
        {
            TrayObject trayObject = new TrayObject(trays[i]);
            buildComponentListForTray(trayObject);
            if (trayObject.componentCount() > 0)
            {
                trayObjectList.add(trayObject);
            }
        }
        
        // Sort the list
        m_TrayObjects = new TrayObject[trayObjectList.size()];
        Object[] o = trayObjectList.toArray(m_TrayObjects);
        Arrays.sort(o);
        m_TrayObjects = (TrayObject[])o;
    }

    
    /**
     * Adds a series of Component objects into the given Tray object's 
     * component list.
     * 
     * @param tray  the tray to fill
     */
    private void buildComponentListForTray(TrayObject tray)
    {
        TrayInfo ti = tray.getTrayInfo();
        int trayType;
        Object[] displayName = new Object[3];
        
        // Gather list of batteries
        BatteryInfo[] batteries = m_SAInfo.getBatteryInfosForTray(ti);
        for (int i=0; i<batteries.length; i++)
        {
            if ((batteries[i].getBatteryTypeData().getBatteryType().getValue() != 
                 3) && 
                (batteries[i].getBatteryTypeData().getBatteryType().getValue() != 
                 1) && 
                 batteries[i].getRtrAttributes() != null &&
                 batteries[i].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 
                     ComponentRemovalMethod.COMP_RMV_METHOD_REMOVE_SELF)
            {
                RTRObject rtrObject = new RTRObject();
                RTRType type = new RTRType();
                type.setValue(RTRType.RTR_TYPE_BATTERY);
                rtrObject.setRtrType(type);
                rtrObject.setBatteryRef(batteries[i].getBatteryRef());
                ComponentObject compo = new ComponentObject(rtrObject, 
                    MessageFormat.format(Resource.getString("RTR_COMPONENT_BATTERY"), 
                        batteries[i].getLocationString()));
                tray.addComponentObject(compo);
            }
        }
        
        
        // Add any controller objects
        if (ti.getNumControllerSlots() > 0)
        {
            ControllerInfo[] controllers = m_SAInfo.getControllerInfos();
            for (int i=0; i<controllers.length; i++)  
            {
                if (controllers[i] != null)
                {
                    if (controllers[i].getRtrAttributes() != null)
                    {
                        RTRObject rtrObject = new RTRObject();
                        RTRType type = new RTRType();
                        type.setValue(RTRType.RTR_TYPE_CONTROLLER);
                        rtrObject.setRtrType(type);
                        rtrObject.setControllerRef(controllers[i].getControllerRef());
                        ComponentObject compo = new ComponentObject(rtrObject,  
                            MessageFormat.format(Resource.getString("RTR_COMPONENT_CONTROLLER"), 
                                controllers[i].getControllerSlotName()));
                        tray.addComponentObject(compo);                    
                    }
                }
            }
        }
        
        // Gather list of ESMs
        EsmInfo[] esms = m_SAInfo.getEsmInfosForTray(ti);
        for (int i=0; i<esms.length; i++)
        {       
            if (esms[i].getRtrAttributes() != null &&
                esms[i].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 
                    ComponentRemovalMethod.COMP_RMV_METHOD_REMOVE_SELF)
            {
                RTRObject rtrObject = new RTRObject();
                RTRType type = new RTRType();
                type.setValue(RTRType.RTR_TYPE_ESM);
                rtrObject.setRtrType(type);
                rtrObject.setEsmRef(esms[i].getEsmRef());
                ComponentObject compo = new ComponentObject(rtrObject, 
                    MessageFormat.format(Resource.getString("RTR_COMPONENT_ESM"), 
                            esms[i].getPositionName()));
                tray.addComponentObject(compo);
            }
        }
        
        // Gather list of Support CRUs
        SupportCRUInfo[] supportCRUs = m_SAInfo.getSupportCRUInfosForTray(ti);
        for (int i=0; i<supportCRUs.length; i++)
        {
            if (supportCRUs[i].getRtrAttributes() != null &&
                supportCRUs[i].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 
                    ComponentRemovalMethod.COMP_RMV_METHOD_REMOVE_SELF)
            {
                RTRObject rtrObject = new RTRObject();
                RTRType type = new RTRType();
                type.setValue(RTRType.RTR_TYPE_SUPPORT_CRU);
                rtrObject.setRtrType(type);
                rtrObject.setSupportCruRef(supportCRUs[i].getSupportCRURef());
                
                ComponentObject compo = new ComponentObject(rtrObject, supportCRUStrings(supportCRUs[i]));

                if (supportCRUStrings(supportCRUs[i]).length() > 0)
                {
                    tray.addComponentObject(compo);
                }
            }
        }
        
        // Gather list of Interconnect CRUs
        InterconnectCRUInfo[] icCRUs = m_SAInfo.getInterconnectCRUInfosForTray(ti);
        for (int i=0; i<icCRUs.length; i++)
        {
            if (icCRUs[i].getRtrAttributes() != null &&
                icCRUs[i].getRepairPolicy().getRemovalData().getRemovalMethod().getValue() == 
                    ComponentRemovalMethod.COMP_RMV_METHOD_REMOVE_SELF)
            {
                RTRObject rtrObject = new RTRObject();
                RTRType type = new RTRType();
                type.setValue(RTRType.RTR_TYPE_INTERCONNECT);
                rtrObject.setRtrType(type);
                rtrObject.setInterconnectRef(icCRUs[i].getInterconnectCRURef());
                ComponentObject compo = new ComponentObject(rtrObject,
                    Resource.getString("RTR_COMPONENT_INTERCONNECT"));
                tray.addComponentObject(compo);
            }
        }
        
        // Gather list of drives
        DriveInfo[] drives = m_SAInfo.getDriveInfosForTray(ti);
        displayName[0] = new Integer(ti.getTrayId());
        for (int i=0; i<drives.length; i++)
        {
            if (drives[i].getRtrAttributes() != null)
            {
                RTRObject rtrObject = new RTRObject();
                RTRType type = new RTRType();
                type.setValue(RTRType.RTR_TYPE_DRIVE);
                rtrObject.setRtrType(type);
                rtrObject.setDriveRef(drives[i].getDriveRef());
                ComponentObject compo = null;
                trayType = m_SAInfo.getTrayInfoFor(drives[i].getPhysicalLocation().getTrayRef()).getType().getValue();
                // These tray types name drives by drawer and slot
                if (trayType == 16 || trayType == 23 ||
                        trayType == 30)
                {
                    displayName[1] = drives[i].getDrawerLocation();
                    displayName[2] = new Integer(drives[i].getPositionName());
                    compo = new ComponentObject(rtrObject, 
                             MessageFormat.format(
                                  Resource.getString("RTR_COMPONENT_DRIVE_WEMBLEY"), 
                                  displayName),
                                  drives[i].getDrawerLocation(),
                                  new Integer(drives[i].getPositionName()).intValue(),
                                  Resource.getString("RTR_COMPONENT_DRIVE"));
                }
                else
                {
                    displayName[1] = new Integer(drives[i].getPositionName());                    
                    compo = new ComponentObject(rtrObject, 
                        MessageFormat.format(Resource.getString("RTR_COMPONENT_DRIVE"), 
                            displayName), 
                            new Integer(drives[i].getPositionName()).intValue(),
                            Resource.getString("RTR_COMPONENT_DRIVE"));
                }
                tray.addComponentObject(compo);
            }
        }
        
        // Sort the list
        tray.sortComponentList();
    }
    
    /**
     * Helper method to get the correct supportCRU localized strings
     *  
     * @param scru  SupportCRUInfo object
     * @return      String - correct support CRU string
     */
    private String supportCRUStrings(SupportCRUInfo scru)
    {
        String supportCRUString = "";
        
        Trace.println(79, Level.INFO, "Inside supportCRUStrings.");
        
        if ((scru.getLocationInfo().getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_FC6900) ||
            (scru.getLocationInfo().getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_DE6600) ||
            (scru.getLocationInfo().getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_DE460C))
        {
            if (scru.getRtrAttributes().getCruType().getValue() == CruType.CRU_TYPE_DEDICATED)
            {
                if (scru.getType().getValue() == SupportCruType.SUPPORT_TYPE_FAN)
                {
                    supportCRUString = 
                        MessageFormat.format(Resource.getString("RTR_COMPONENT_FAN"), 
                            scru.getPositionName());
                }
                else if (scru.getType().getValue() == SupportCruType.SUPPORT_TYPE_POWER_SUPPLY)
                {
                    supportCRUString = scru.getPhysicalLocationString();
                }
            }
        }
        else // Other tray types
        {
            supportCRUString = scru.getPhysicalLocationString(); 
        }
        
        return supportCRUString;
    }
    
    private class TrayObject implements Comparable
    {
        private TrayInfo mi_TrayInfo;
        private ArrayList mi_ComponentList;
        private String mi_DisplayName;
        
        /**
         * Sets the tray information and the display name.
         * 
         * @param ti    TrayInfo
         */
        public TrayObject(TrayInfo ti)
        {
            mi_TrayInfo = ti;
            mi_ComponentList = new ArrayList();
            mi_DisplayName = mi_TrayInfo.getTypeString();
        }
        
        /**
         * Adds a new component object to this tray's component list
         * 
         * @param compo     the component to add
         */
        public void addComponentObject(ComponentObject compo)
        {
            mi_ComponentList.add(compo);
        }
        
        /**
         * Returns the number of elements in the component list
         * 
         * @return the number of components
         */
        public int componentCount()
        {
            return mi_ComponentList.size();
        }
        
        /**
         * Returns the component object at the given index
         * 
         * @param i     the index
         * @return the component at the index
         */
        public ComponentObject getComponentAt(int i)
        {
            return (ComponentObject)mi_ComponentList.get(i);
        }
        
        /**
         * Sorts the component list for this tray
         */
        public void sortComponentList()
        {
            Collections.sort(mi_ComponentList);
        }
        
        /**
         * Returns the TrayInfo object for this tray
         * 
         * @return the tray information
         */
        public TrayInfo getTrayInfo()
        {
            return mi_TrayInfo;
        }
        
        /**
         * Returns the display name of this object
         */
        public String toString()
        {
            return mi_DisplayName;
        }

        /**
         * Sorts on the tray ID; a null object sorts first.
         */
        public int compareTo(Object o) 
        {
            TrayObject inObject = (TrayObject)o;
            
            if (o != null && getTrayInfo().getTrayId() < inObject.getTrayInfo().getTrayId())
            {
                return -1;
            }
            else if (o != null && getTrayInfo().getTrayId() == inObject.getTrayInfo().getTrayId())
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }        
    }
    
    private class ComponentObject implements Comparable
    {
        private RTRObject mi_RTRObject;
        private String mi_DisplayName;
        private String mi_BaseName = null;
        private int mi_Drawer;
        private int mi_Slot;
        
        /**
         * Creates a new ComponentObject based on the given component's
         * RTRObject and the localized display name.
         * 
         * @param rtrObject     the component's RTRObject
         * @param displayName   the localized display name
         */
        public ComponentObject(RTRObject rtrObject, String displayName)
        {
            mi_DisplayName = displayName;
            mi_RTRObject = rtrObject;
        }
        
        public ComponentObject(RTRObject rtrObject, String displayName, 
            int slot, String base)
        {
            this(rtrObject, displayName);
            mi_BaseName = base;
            mi_Slot = slot;
        }
        
        public ComponentObject (RTRObject rtrObject, String displayName, 
            int drawer, int slot, String base)
        {
            this(rtrObject, displayName);
            mi_BaseName = base;
            mi_Drawer = drawer;
            mi_Slot = slot;
        }
        
        /**
         * Returns the RTRObject for this ComponentObject
         * 
         * @return the RTRObject
         */
        public RTRObject getRTRObject()
        {
            return mi_RTRObject;
        }
        
        /**
         * Returns the display name for this components RTRObject
         */
        public String toString()
        {
            return mi_DisplayName;
        }

        /**
         * Compares by base name, drawer and slot when both objects have a
         * base name, otherwise by display name.
         */
        public int compareTo(Object o) 
        {
            int returnValue;
            ComponentObject inObject = (ComponentObject)o;
            
            if (mi_BaseName != null && inObject.mi_BaseName != null)
            {            
                returnValue = mi_BaseName.compareTo(inObject.mi_BaseName);
                if (returnValue != 0)
                {
                    return returnValue;
                }
                else
                {
                    if (inObject.mi_Drawer == -1 || mi_Drawer == -1)
                    {
                        if (inObject.mi_Slot != mi_Slot)
                        {
                           return (mi_Slot - inObject.mi_Slot);
                        }
                        else
                        {
                            return 0;
                        }
                    }
                    else
                    {
                        if (inObject.mi_Drawer != mi_Drawer)
                        {
                            return (mi_Drawer - inObject.mi_Drawer);
                        }
                        if (inObject.mi_Slot != mi_Slot)
                        {
                            return (mi_Slot - inObject.mi_Slot);
                        }
                        return 0;
                    }
                }
            }
            else
            {
                return this.toString().compareTo(inObject.toString());
            }        
        }        
    }
}
