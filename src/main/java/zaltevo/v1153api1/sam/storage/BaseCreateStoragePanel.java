package zaltevo.v1153api1.sam.storage;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.table.EnableSecurityCellEditor;
import zaltevo.v1153api1.shared.table.EnableSecurityCellRenderer;
import zaltevo.v1153api1.shared.table.TrayDrawerProtection;
import zaltevo.v1153api1.shared.table.TrayDrawerProtectionRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.CandidateSelectionType;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupType;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class BaseCreateStoragePanel extends ContentPanel implements ActionListener, ListSelectionListener {
    public static final String CREATE_STORAGE_COMPLETE = "creationComplete";

    private static final int GAP = 12;
    private static final int VISIBLE_ROW_COUNT = 4;

    protected StorageArrayFacade m_Facade;
    protected Window m_Parent;
    protected HelpBroker m_HelpBroker;
    private StorageArrayInfo m_StorageArrayInfo;
    private PhysicalDriveType m_InitialPhysicalDriveType = null;
    private DriveMediaType m_InitialDriveMediaType = null;
    private String m_EntityTypeCamelCase;
    private String m_EntityTypeLowerCase;
    private String m_EntityTypeLeadingCapital;
    private boolean m_IsSecuritySupported;
    private boolean m_IsSecurityEnabled;
    private boolean m_IsDASupported;
    private boolean m_IsDAEnabled;
    private boolean m_HasCandidates = false;
    private boolean m_SupportsTrayDrawerLossProtection = false;
    private TraceComponent m_TraceComponent = Trace.getComponent(120);

    // GUI fields
    private JTextField m_NameTextField;
    private JComboBox m_DriveTypeComboBox;
    private DriveTypesAndName[] m_DriveTypesAndNames;
    private JComboBox m_SecureComboBox;
    private JComboBox m_DataAssuranceComboBox;
    private ObjectJTable m_CandidateTable;
    private VolumeCandidateTableModel m_CandidateTableModel;
    private List<VolumeCandidateInfo>[][] m_Lists;
    private JLabel m_NoCandidatesLabel;
    private Object m_PreviousSelectedObject = null;  // need to keep track of row that's no longer selected
    private JButton m_ViewButton;

    // adding listener support to inform creator of changes on the panel
    private ChangeListener m_ChangeListener; // only support one listener
    private Set<PropertyChangeListener> m_CreationCompleteListenerList; //support multiple creation complete listener

    private int m_VisibleColumnCount = 7;

    /*
     * Constructor
     */
    public BaseCreateStoragePanel(Window parent, StorageArrayFacade anArrayFacade, HelpBroker helpBroker,
                                  PhysicalDriveType initialPhysicalDriveType, DriveMediaType initialDriveMediaType,
                                  List<VolumeCandidateInfo>[][] lists, DriveTypesAndName[] driveTypesAndNames,
                                  boolean supportsTrayDrawerLossProtection)
    {
        m_Facade = anArrayFacade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        this.m_InitialPhysicalDriveType = initialPhysicalDriveType;
        this.m_InitialDriveMediaType = initialDriveMediaType;
        m_Lists = lists;
        m_DriveTypesAndNames = driveTypesAndNames;        // initialize variables
        m_CreationCompleteListenerList = new HashSet<PropertyChangeListener>();
        m_SupportsTrayDrawerLossProtection = supportsTrayDrawerLossProtection;
        if (m_SupportsTrayDrawerLossProtection) {
            m_VisibleColumnCount++;
        }

        m_EntityTypeCamelCase = getEntityTypeCamelCase();
        m_EntityTypeLowerCase = getEntityTypeLowerCase();
        m_EntityTypeLeadingCapital = getEntityTypeLeadingCapital();
        m_IsSecuritySupported = isSecuritySupported();
        m_IsSecurityEnabled = VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21);
        m_IsSecurityEnabled = m_IsSecurityEnabled && m_StorageArrayInfo.isSecurityLockKeySet(); // Check the runtime lock key.
        m_IsDASupported = VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22);
        m_IsDAEnabled = VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 22);
        initializeComponents();
        m_DriveTypeComboBox.addActionListener(this);
        m_SecureComboBox.addActionListener(this);
        m_DataAssuranceComboBox.addActionListener(this);
        m_CandidateTable.getSelectionModel().addListSelectionListener(this);
        m_ViewButton.addActionListener(this);
        updateTableData();
    }

    public BaseCreateStoragePanel(Window parent, StorageArrayFacade anArrayFacade, HelpBroker helpBroker,
                                  PhysicalDriveType initialPhysicalDriveType, DriveMediaType initialDriveMediaType,
                                  List<VolumeCandidateInfo>[][] lists, DriveTypesAndName[] driveTypesAndNames)
    {
        this(parent, anArrayFacade, helpBroker, initialPhysicalDriveType, initialDriveMediaType, lists,
                driveTypesAndNames, false);
    }
  
    /**
     * Check for any available and secure-capable drives in the storage array
     * that have never been used.
     * <p>
     * If there are any such drives, pop up a dialog containing the list of such drives.
     * Otherwise, execute the specified task action.
     * Note: Disk Pools are the only entity we perform this check.
     * @param parent  Parent window that will contain the modal dialog
     * @param facade  Sam facade for the current storage device
     * @param helpBroker HelpBroker for launching contextual help
     * @param getCandidatesTaskAction  Javax action to execute if no disks match the criteria
     */
    public static void checkSecureEraseAndShowDialog(final Window parent, final StorageArrayFacade facade,
                                                     final HelpBroker helpBroker, final TaskAction getCandidatesTaskAction)
    {
        // First, build up list of all secure-capable but usable drives
        List<DriveInfo> secureAvailableDrives = new ArrayList<DriveInfo>();
        DriveInfo driveInfos[] = facade.getStorageArrayInfo().getDriveInfos();
        for (DriveInfo driveInfo : driveInfos) {
            if (driveInfo.getAvailable() && driveInfo.getFdeEnabled()) {
                secureAvailableDrives.add(driveInfo);
            }
        }

        // If there are no such drives, then run the specified task action
        if (secureAvailableDrives.isEmpty()) {
            getCandidatesTaskAction.run();
        }

        // If there are such drives, pop up the modal dialog
        else {
            SecureEraseDialog secureEraseDialog = new SecureEraseDialog(
                    parent,
                    facade,
                    helpBroker,
                    Resource.getString("DISK_POOL_CAMEL_CASE").toLowerCase(),
                    secureAvailableDrives.toArray(new DriveInfo[secureAvailableDrives.size()]));
            // Register to get an event when the modal dialog is closed
            secureEraseDialog.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent event) {
                    SecureEraseDialog dialog = (SecureEraseDialog) event.getSource();
                    if (!dialog.wasCancelSelected()) {
                        // Secure erase is not wanted -- continue with rest of normal flow
                        getCandidatesTaskAction.run();
                    }
                }
            });
            // Display the modal dialog
            secureEraseDialog.showDialog(parent, true);
        }
    }

    /**
     * Set the change listener.  A change event will be generated any time one of the properties on this panel changes
     * @param changeListener - which change listener to listen to.
     */
    public void setChangeListener(ChangeListener changeListener) {
        m_ChangeListener = changeListener;
    }

    /**
     * Add an item to the list of "create complete" listeners,
     * @param propertyChangeListener - listener that will be added to the list of creation complete listeners
     */
    public void addCreateListener(PropertyChangeListener propertyChangeListener) {
        m_CreationCompleteListenerList.add(propertyChangeListener);
    }

    /*
     * This bomb goes off when the user changes a selection in any combo box.
     * Also used if the user has selected to "view" drive info on a volume candidate.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_DriveTypeComboBox) {
            getNewCandidates();
        }
        else if (event.getSource() == m_SecureComboBox) {
            updateTableData();
        }
        else if (event.getSource() == m_DataAssuranceComboBox) {
            updateTableData();
        }
        else if (event.getSource() == m_ViewButton) {
            new ViewDrivesDialog(m_Parent, m_StorageArrayInfo, null,
                    ((VolumeCandidateInfo) m_CandidateTable.getSelectedObjects()[0]).getDriveInfos()).setVisible(true);
        }

        if(null != m_ChangeListener){
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }
    }

    /*
     * When the user selects a different row in the table of volume candidates, deal with "secure enable" checkbox.
     * A secure-capable row starts with the box unchecked, and as soon as the user selects a different row, uncheck it.
     */
    public void valueChanged(ListSelectionEvent event) {
        Object[] objects = m_CandidateTable.getSelectedObjects();
        boolean oneRowSelected = (objects.length == 1);

        if (!oneRowSelected || objects[0] != m_PreviousSelectedObject)
            clearSecureEnableSelection();

        m_ViewButton.setEnabled(oneRowSelected);
        m_PreviousSelectedObject = oneRowSelected ? objects[0] : null;  // hang onto this so we can see which row is no longer selected.

        if(null != m_ChangeListener){
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }
    }

    /**
     * Unless the user has entered a name for the new entity, and selected a single row in the table, disable the OK button.
     */
    public boolean isDataValid() {
        return m_NameTextField.getText().trim().length() > 0 && m_CandidateTable.getSelectedRows().length == 1;
    }

    public void confirmAndCreate(ParentModalDialogV2 parent) {
        String name = m_NameTextField.getText().trim();
        if (!Utilities.isNameValid(name)) {
            MessageDialog dialog = new MessageDialog(m_Parent, Resource.getString("INVALID_NAME_ERROR"),
                    Resource.getString("INVALID_NAME"), MessageContentPanel.IconOption.ERROR,
                    DialogPanel.ButtonOption.OK);
            dialog.setVisible(true);
            return;
        }

        // This loop is just to prevent duplicate names.  This dialog can't create more than one new thing.
        VolumeGroupInfo[] infoList = m_StorageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        for (VolumeGroupInfo info : infoList) {
            if (info.getUserAssignedLabel().equals(name)) {
                MessageDialog dialog = new MessageDialog(m_Parent, Resource.getString("DUPLICATE_NAME_TITLE"),
                        Resource.getString("DUPLICATE_NAME"), MessageContentPanel.IconOption.ERROR,
                        DialogPanel.ButtonOption.OK);
                dialog.setVisible(true);
                return;
            }
        }

        // subclass can have additional error checking
        if (hasAdditionalError()) {
            return;
        }

        // user selects exactly one row in the table
        VolumeCandidate candidate = (VolumeCandidate) m_CandidateTable.getSelectedObjects()[0];
        candidate.setCandidateSelectionType(new CandidateSelectionType(CandidateSelectionType.CANDIDATE_SEL_MANUAL));

        if(candidate.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE){
            MessageDialog dialog = new MessageDialog(m_Parent, Resource.getString("CONFIRM_CREATE_NON_SECURE_TITLE"),
                    getSecurityConfirmationText(), MessageContentPanel.IconOption.WARNING,
                    DialogPanel.ButtonOption.YES_NO);
            dialog.setVisible(true);
            if(dialog.didCommit()){
                doCreate(name, candidate);
                if (parent != null)
                    parent.requestClose();
            }
        }else{
            doCreate(name, candidate);
            if (parent != null)
                parent.requestClose();
        }
    }

    public String getContainerTitle() {
        return MessageFormat.format(Resource.getString("CREATE_STORAGE_ENTITY_DIALOG_TITLE"), getEntityTypeCamelCase());
    }

    protected VolumeCandidate getVolumeCandidate() {
        return (VolumeCandidate) m_CandidateTable.getSelectedObjects()[0];
    }
    
    protected PropertyChangeListener[] getCreationListeners() {
        return m_CreationCompleteListenerList.toArray(new PropertyChangeListener[m_CreationCompleteListenerList.size()]);
    }
    /*
     * Methods that are abstract for subclasses to implement:
     */
    protected abstract String getEntityTypeCamelCase();
    protected abstract ImageIcon getGraphicsIcon();
    protected abstract char getNameFieldMnemonic();
    protected abstract javax.swing.JLabel getCandidateTableLabel();
    protected abstract void doCreate(String name, VolumeCandidate candidate);
    protected abstract RAIDLevel getRAIDLevel();
    protected abstract VolumeGroupType getVolumeGroupType();
    protected abstract String generateUniqueName(StorageArrayInfo info);


    /*
     * Subclasses might want to override one or more of these:
     */
    protected String getCandidateQuickHelpString() {
        return "";
    }
    
    protected String getNoCandidatesString() {
        return Resource.getString("STORAGE_NO_CANDIDATES");
    }

    /**
     * return the lower case entity type camel case. so Disk Pool would return disk pool and Volume Group would return volume group.
     * @return - Lower case Entity type camel case
     */
    protected String getEntityTypeLowerCase() {
        return getEntityTypeCamelCase().toLowerCase();
    }

    /**
     * return the entity type camel case with the first character uppercase. Like Volume Group.
     * @return - Capital camel case entity type.
     */
    protected String getEntityTypeLeadingCapital() {
        return getEntityTypeCamelCase().substring(0, 1).toUpperCase() + getEntityTypeCamelCase().substring(1);
    }
    
    protected boolean isSecuritySupported() {
        return VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21);
    }
    
    protected JPanel createAdditionalPanel() {
        JPanel panel = new JPanel();
        panel.setVisible(false);
        return panel;
    }
    
    protected boolean hasAdditionalError() {
        return false;
    }
    
    protected ComboBoxPanel createAdditionalComboBoxPanel() {
        return new ComboBoxPanel();
    }

    protected String getSecurityConfirmationText() {
       return Resource.getString("CONFIRM_CREATE_NON_SECURE_TEXT");
    }
    
    /*
     * Populate this panel with desired components and layout.
     */
    private void initializeComponents() {
        setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        JLabel iconLabel = new JLabel(getGraphicsIcon());

        /*
         * Entity name
         */
        m_NameTextField = createNameField();
        JLabel nameLabel = new JLabel(MessageFormat.format(Resource.getString("ENTITY_NAME_LABEL"), m_EntityTypeLeadingCapital));
        nameLabel.setDisplayedMnemonic(getNameFieldMnemonic());
        nameLabel.setLabelFor(m_NameTextField);
        QuickHelpLabel nameQuickHelpLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));

        /*
         * Quality-of-service
         */
        JPanel qosPanel = createQOSPanel();

        /*
         * Candidate table:
         */
        JPanel candidatePanel = createCandidatePanel();
        JLabel candidatesLabel = getCandidateTableLabel();
        candidatesLabel.setLabelFor(m_CandidateTable);
        String candidateQuickHelpString = getCandidateQuickHelpString();
        QuickHelpLabel candidateQuickHelpLabel = new QuickHelpLabel(candidateQuickHelpString);
        if (candidateQuickHelpString == null || candidateQuickHelpString.length() == 0)
            candidateQuickHelpLabel.setVisible(false);

        updateTableData();
        m_ViewButton = new JButton(Resource.getString("VIEW_BUTTON_LABEL"));
        m_ViewButton.setMnemonic(Resource.getChar("VIEW_BUTTON_MNEMONIC"));
        m_ViewButton.setEnabled(false);

        /*
         * subclass might call method that returns something other than an empty panel
         */
        JPanel additionalPanel = createAdditionalPanel();

        //Add help link
        QuickHelpButton trayLossFaqLink = new QuickHelpButton(
                Resource.getString("RDD_WHAT_IS_TRAY_LOSS_PROTECTION"),
                "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF",
                m_HelpBroker);
        QuickHelpButton drawerLossFaqLink = new QuickHelpButton(
                Resource.getString("RDD_WHAT_IS_DRAWER_LOSS_PROTECTION"),
                "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B",
                m_HelpBroker);
        
        //Don't show the links if the platform doesn't support tray/drawer protection
        //OR if it doesn't contain the type of tray/drawer we will link to.
        if(!m_SupportsTrayDrawerLossProtection) {
            trayLossFaqLink.setVisible(false);
            drawerLossFaqLink.setVisible(false);
        }
        else {
            if(!ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo)){
                drawerLossFaqLink.setVisible(false);
            }  
        }

        /*
         * Finally, arrange all the components
         */
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup().addComponent(iconLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup()
                                .addGroup(layout.createSequentialGroup().addComponent(nameLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(nameQuickHelpLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(trayLossFaqLink))
                                .addGroup(layout.createSequentialGroup().addComponent(m_NameTextField)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(drawerLossFaqLink))
                                .addComponent(qosPanel)
                                .addGroup(layout.createSequentialGroup().addComponent(candidatesLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(candidateQuickHelpLabel))
                                .addComponent(candidatePanel)
                                .addGroup(layout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GAP, Short.MAX_VALUE)
                                        .addComponent(m_ViewButton))
                                .addComponent(additionalPanel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)));
        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(iconLabel)
                .addComponent(trayLossFaqLink)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(nameLabel)
                                        .addComponent(nameQuickHelpLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(m_NameTextField)
                                        .addComponent(drawerLossFaqLink))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(qosPanel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(candidatesLabel)
                                        .addComponent(candidateQuickHelpLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(candidatePanel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(m_ViewButton)
                        .addComponent(additionalPanel)));
    }

    /**
     * Build panel containing text field for a new name.
     *
     * We will put in an automatically generated name to make it more convenient for the user.
     */
    private JTextField createNameField() {

        JTextField nameTextField = new JTextField();
        nameTextField.setDocument(new FixedLengthDocument(30));
        nameTextField.setColumns(30);
        nameTextField.setMaximumSize(nameTextField.getPreferredSize());
        nameTextField.setMinimumSize(nameTextField.getPreferredSize());

        // prefill with a generated unique name
        nameTextField.setText(generateUniqueName(m_StorageArrayInfo));

        nameTextField.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
            }

            public void insertUpdate(DocumentEvent e) {
                if (null != m_ChangeListener) {
                    m_ChangeListener.stateChanged(new ChangeEvent(BaseCreateStoragePanel.this));
                }
            }

            public void removeUpdate(DocumentEvent e) {
                insertUpdate(e);
            }
        });
        return nameTextField;
    }

    /*
     * Build panel containing currently available QOS options.
     */
    private JPanel createQOSPanel() {
        JPanel qosPanel = new JPanel();
        qosPanel.setBorder(new TitledBorder(MessageFormat.format(Resource.getString("QOS_PANEL_TITLE"), m_EntityTypeCamelCase)));
        GroupLayout layout = new GroupLayout(qosPanel);
        qosPanel.setLayout(layout);


        JLabel qosLabel = new JLabel(Resource.getIcon("ICON_QOS_32"));
        JLabel selectorLabel = new JLabel(MessageFormat.format(Resource.getString("SELECTOR_LABEL"), m_EntityTypeLowerCase));
        ComboBoxPanel additionalComboBoxPanel = createAdditionalComboBoxPanel();

        /*
         * Drive type combo box:
         * If the caller's initial drive types and names don't match anything from the combo box, just set the index to 0
         */
        boolean hideDT = false;
        if (m_DriveTypesAndNames.length == 1) {
            hideDT = true;
        }
        // find index for initial selected items.
        int dtIndex = 0;
        if (m_InitialPhysicalDriveType != null && m_InitialDriveMediaType != null && m_DriveTypesAndNames.length > 1) {
            for (int i = 0; i < m_DriveTypesAndNames.length; i++) {
                if ((m_DriveTypesAndNames[i].getPhysicalDriveType().getValue() == m_InitialPhysicalDriveType.getValue()) &&
                        (m_DriveTypesAndNames[i].getDriveMediaType().getValue() == m_InitialDriveMediaType.getValue())) {
                    dtIndex = i;
                    break;//break out because we found the one we're looking for
                }
            }
        }
        ComboBoxPanel driveTypeComboBoxPanel = new ComboBoxPanel(Resource.getString("DRIVE_TYPE_LABEL"), Resource.getChar("DRIVE_TYPE_MNEMONIC"),
                null, m_DriveTypesAndNames, hideDT, false, dtIndex);
        m_DriveTypeComboBox = driveTypeComboBoxPanel.getComboBox();
        selectorLabel.setLabelFor(driveTypeComboBoxPanel);

        /*
         * Security:
         * Create a Security combo box -- hide it if unsupported, keep it disabled if not enabled
         */
        boolean hideSec = false;
        boolean disableSec = false;
        String[] items;
        if (!m_IsSecuritySupported) {
            hideSec = true;
            items = new String[]{""};
        }
        else if (!m_IsSecurityEnabled) {
            disableSec = true;
            items = new String[]{Resource.getString("ALL_DRIVES")};
        } else {
            items = new String[]{Resource.getString("ALL_DRIVES"), Resource.getString("SECURE_CAPABLE_DRIVES")};
        }
        ComboBoxPanel securityComboBoxPanel = new ComboBoxPanel(Resource.getString("SECURE_LABEL"), Resource.getChar("SECURE_MNEMONIC"), Resource.getString("STORAGE_QUICK_HELP_SECURITY"),
                items, hideSec, disableSec, 0);
        m_SecureComboBox = securityComboBoxPanel.getComboBox();
        m_SecureComboBox.getAccessibleContext().setAccessibleName(selectorLabel.getText() + m_SecureComboBox.getAccessibleContext().getAccessibleName());

        /*
         * If disk pool does not support data assurance feature then make it invisible.  If it does support data assurance but
         * the data assurance feature is not enabled then make the box visible and disabled.
         */
        boolean hideDA = false;
        boolean disableDA = false;
        if (!m_IsDASupported) {
            hideDA = true;
            items = new String[]{""};
        } else if (!m_IsDAEnabled) {
            disableDA = true;
            items = new String[]{Resource.getString("ALL_DRIVES")};
        } else {
            items = new String[]{Resource.getString("ALL_DRIVES"), Resource.getString("DA_DRIVES")};
            dtIndex = 1;
        }

        ComboBoxPanel daComboBoxPanel = new ComboBoxPanel(Resource.getString("DATA_ASSURANCE_LABEL"),
                Resource.getChar("DATA_ASSURANCE_MNEMONIC"),
                Resource.getString("STORAGE_QUICK_HELP_DA"),
                items,
                hideDA,
                disableDA,
                0);
        m_DataAssuranceComboBox = daComboBoxPanel.getComboBox();
        m_DataAssuranceComboBox.getAccessibleContext().setAccessibleName(selectorLabel.getText() + m_DataAssuranceComboBox.getAccessibleContext().getAccessibleName());

        /*
         * Configure the label to inform the user that the Security feature may be enabled on the disk pool after it has been created.
         */
        int gap = LayoutStyle.getInstance().getPreferredGap(m_NameTextField, qosPanel, LayoutStyle.ComponentPlacement.UNRELATED, SwingConstants.NORTH, qosPanel);
        JLabel cautionLabel = new JLabel();
        if (m_IsSecuritySupported) {
            cautionLabel.setText(MessageFormat.format(Resource.getString("CAUTION_LABEL"), m_EntityTypeLowerCase));
            cautionLabel.setBorder(new EmptyBorder(gap, 0, 0, 0));
        }

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup()
                                .addGroup(layout.createSequentialGroup().addComponent(selectorLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GAP, Short.MAX_VALUE).addComponent(qosLabel))
                                .addGroup(layout.createSequentialGroup().addComponent(additionalComboBoxPanel)
                                        .addComponent(driveTypeComboBoxPanel).addComponent(securityComboBoxPanel).addComponent(daComboBoxPanel))
                                .addComponent(cautionLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)));
        layout.setVerticalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup().addComponent(selectorLabel).addComponent(qosLabel))
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(additionalComboBoxPanel)
                                        .addComponent(driveTypeComboBoxPanel).addComponent(securityComboBoxPanel).addComponent(daComboBoxPanel))
                        .addComponent(cautionLabel)
                        .addGap(gap)));

        if (!additionalComboBoxPanel.isVisible() && !driveTypeComboBoxPanel.isVisible() &&
                !securityComboBoxPanel.isVisible() && !daComboBoxPanel.isVisible()) {
            qosPanel.setVisible(false);
        }
        return qosPanel;
    }

    /**
     * Build panel containing list of volume candidates in the current QOS permutation.
     */
    private JPanel createCandidatePanel() {
        JPanel candidatePanel = new JPanel();
        GroupLayout layout = new GroupLayout(candidatePanel);
        candidatePanel.setLayout(layout);
        List<VolumeCandidateInfo> list = new ArrayList<VolumeCandidateInfo>();

        // If the table contains no rows, some text will go into the otherwise empty table
        m_NoCandidatesLabel = new JLabel(Resource.getString("STORAGE_NO_CANDIDATES"));
        m_NoCandidatesLabel.setOpaque(false);
        m_NoCandidatesLabel.setBorder(new EmptyBorder(GAP, GAP, 0, GAP));
        m_CandidateTableModel = new VolumeCandidateTableModel(m_StorageArrayInfo);
        m_CandidateTableModel.updateData(m_Lists[0][0]);

        // create table of candidates
        m_CandidateTable = createCandidateTable(m_CandidateTableModel);

        //If we don't have one of our expected supported platforms, remove the tray and drawer loss protection columns
        if(!m_SupportsTrayDrawerLossProtection) {
            m_CandidateTable.removeColumn(m_CandidateTable.getColumnModel().getColumn(4));
            m_CandidateTable.removeColumn(m_CandidateTable.getColumnModel().getColumn(3));
        }
        else if(!ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo)){
            //It's a platform we support, but the platform doesn't include drawer loss
            m_CandidateTable.removeColumn(m_CandidateTable.getColumnModel().getColumn(4));
        }
        
        if(getVolumeGroupType().getValue() != VolumeGroupType.VG_TYPE_DISK_POOL) {
            m_CandidateTable.removeColumn(m_CandidateTable.getColumnModel().getColumn(2));
        }

        JScrollPane candidatesScrollPane = new JScrollPane(m_CandidateTable);

        m_HasCandidates = (m_CandidateTableModel.getRowCount() > 0);

        // Lay out panel
        layout.setHorizontalGroup(layout.createParallelGroup().addComponent(m_NoCandidatesLabel, GroupLayout.Alignment.CENTER)
                .addComponent(candidatesScrollPane));
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addGroup(
                        layout.createParallelGroup()
                                .addComponent(m_NoCandidatesLabel, GroupLayout.Alignment.CENTER)
                                .addComponent(candidatesScrollPane)));
        return candidatePanel;
    }

    private ObjectJTable createCandidateTable(VolumeCandidateTableModel model)
    {
        m_StorageArrayInfo.isProductCapabilitySupported(66);
    	
        ObjectJTable table = new ObjectJTable(model);
        table.setAutoCreateRowSorter(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        table.setDefaultRenderer(SecurityType.class, new EnableSecurityCellRenderer());
        table.setDefaultEditor(SecurityType.class, new EnableSecurityCellEditor());
        table.setDefaultRenderer(TrayDrawerProtection.class, new TrayDrawerProtectionRenderer());
        table.setTableRowAndColumnSizes(); //Choose the intelligent default
        
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>(2);
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));

        table.getRowSorter().setSortKeys(sortKeys);

        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        table.setPreferredScrollableViewportSize(new Dimension(table.widthOfVisibleColumns(m_VisibleColumnCount), table
                .getRowHeight() * VISIBLE_ROW_COUNT));// show 4 rows

        return table;
    }

    /**
     * Update the table contents
     */
    private void updateTableData() {
        clearSecureEnableSelection();      // just in case
        m_CandidateTableModel.updateData(getUserSelectedList());//update the data
        m_CandidateTable.setTableRowAndColumnSizes(); //Choose the intelligent default
        m_NoCandidatesLabel.setVisible(false);

        if (m_CandidateTableModel.getRowCount() > 0) {
            m_CandidateTable.setRowSelectionInterval(0, 0);
            m_PreviousSelectedObject = m_CandidateTable.getSelectedObjects()[0];
        } else {
            if (m_HasCandidates) //if there are ANY candidates..
                m_NoCandidatesLabel.setText(Resource.getString("STORAGE_NO_CANDIDATES_QOS"));
            else
                m_NoCandidatesLabel.setText(getNoCandidatesString());
            m_NoCandidatesLabel.setVisible(true);
        }

    }

    /**
     * read the security and data assurance selections to know which list to retrieve
     * @return the proper entry into the m_Lists array
     */
    private List<VolumeCandidateInfo> getUserSelectedList() {
        int secCBIndex = m_SecureComboBox.getSelectedIndex();
        int DataAssuredIndex = m_DataAssuranceComboBox.getSelectedIndex();

        return m_Lists[secCBIndex][DataAssuredIndex];
    }

    /**
     * Call back end to determine what list of volumes we are expecting to have
     */
    private void getNewCandidates() {
        DriveTypesAndName dtn = (DriveTypesAndName) m_DriveTypeComboBox.getSelectedObjects()[0];
        final GetVolumeCandidatesTask task = new GetVolumeCandidatesTask(m_Facade, dtn.getPhysicalDriveType(), dtn
                .getDriveMediaType(), getRAIDLevel(), getVolumeGroupType());
        final TaskAction taskAction = TaskFactory.createBackgroundBusyTask(task, m_Parent);
        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName() == "error") {
                    m_TraceComponent.printStackTrace(Level.WARNING, (Exception) evt.getNewValue());
                } else if (evt.getPropertyName() == "state") {
                    if (evt.getNewValue() == Task.State.DONE) {
                        if (!task.hasErrorOccurred()) {
                            try {
                                // update the quickly changing lists
                                m_Lists = task.get();
                            } catch (Exception ex) {
                                return;
                            }

                            updateTableData();// Something changed. The user needs to see it.
                        }

                    }
                }
            }
        });
        taskAction.run();
    }

    /**
     * The user is no longer interested in enabling the secure selected row, so simulate the user "deselecting" the checkbox.
     */
    private void clearSecureEnableSelection() {
        if (m_PreviousSelectedObject != null) {
            VolumeCandidateInfo vc = (VolumeCandidateInfo) m_PreviousSelectedObject;
            int row = m_CandidateTableModel.getRowForObject(vc);
            int column = 7;
            if (vc.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED)
                m_CandidateTableModel.setValueAt(new Boolean(false), row, column);
            m_PreviousSelectedObject = null;
        }
    }

    /*
     * ComboBoxPanel:
     */
    @SuppressWarnings({"unchecked"})
	protected class ComboBoxPanel extends JPanel {
        private JComboBox mi_ComboBox;

        private ComboBoxPanel() {
            mi_ComboBox = new JComboBox();
            setVisible(false);
        }

        public ComboBoxPanel(String labelText, char mnemonic, String quickHelpString, Object[] items, boolean hide,
                boolean disable, int defaultIndex) {

            setBorder(new EmptyBorder(0, 0, 0, GAP));

            if (items == null) {
                mi_ComboBox = new JComboBox();
            } else {
                mi_ComboBox = new JComboBox(items);
                mi_ComboBox.setSelectedIndex(defaultIndex);
            }

            Utilities.setComboBoxSize(mi_ComboBox);
            mi_ComboBox.setMaximumSize(mi_ComboBox.getPreferredSize());

            JLabel description = new JLabel(labelText);
            description.setDisplayedMnemonic(mnemonic);
            description.setLabelFor(mi_ComboBox);
            QuickHelpLabel quickHelp = new QuickHelpLabel(quickHelpString);
            if (quickHelpString == null)
                quickHelp.setVisible(false);

            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            layout.setHorizontalGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup().addComponent(description)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(quickHelp))
                    .addComponent(mi_ComboBox));
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addGroup(
                            layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(description).addComponent(
                                    quickHelp)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
                            mi_ComboBox));

            if (hide) {
                setVisible(false);
            } else if (disable) {
                mi_ComboBox.setEnabled(false);
            }
        }

        public JComboBox getComboBox() {
            return mi_ComboBox;
        }
    }

    /**
     * Background task to get array-specific volume candidates lists.
     */
    public static class GetVolumeCandidatesTask extends AbstractTask<List<VolumeCandidateInfo>[][]> {
        private StorageArrayFacade mi_Facade;
        private PhysicalDriveType mi_PhysicalDriveType;
        private DriveMediaType mi_DriveMediaType;
        private RAIDLevel mi_RAIDLevel;
        private VolumeGroupType mi_VolumeGroupType;

        public GetVolumeCandidatesTask(StorageArrayFacade facade, PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType,
                                       RAIDLevel raidLevel, VolumeGroupType volumeGroupType) {
            mi_Facade = facade;
            mi_PhysicalDriveType = physicalDriveType;
            mi_DriveMediaType = driveMediaType;
            mi_RAIDLevel = raidLevel;
            mi_VolumeGroupType = volumeGroupType;
        }

        protected List<VolumeCandidateInfo>[][] doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
            return StorageUtils.getVolumeCandidates(mi_Facade, mi_PhysicalDriveType, mi_DriveMediaType, mi_RAIDLevel, mi_VolumeGroupType);
        }
    }
}
