package zaltevo.v0912api04.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.PreferenceStore;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api04.sam.hostwizard.CreateHostWizard;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayEvent;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayListener;
import zaltevo.v0912api04.sam.mapping.DefineMappingDialog;
import zaltevo.v0912api04.sam.mapping.StoragePartitionWizard;
import zaltevo.v0912api04.sam.saveconfig.SaveConfigUI;
import zaltevo.v0912api04.sam.util.DefaultHostTypeDialog;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.TALPButtonGroupPanel;
import zaltevo.v0912api04.shared.TALPButtonPanel;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.StorageArray;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The TALPAMWDialog class defines a container for the TALP
 * All of the components used in this panel are encapsulated here.
 *
 * @see StorageArray
 */

public class TALPAMWDialog extends ParentModalDialog
        implements ActionListener, StorageArrayListener, PreferenceStoreProvider {

    // Members

    private static final String HELPTOPIC = "fa_learnabout_amwemw";
    private static final int INSET = 12;

    private int m_HostPortIndex;
    private int m_HealthStatus;
    private MainFrame m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    private static final int STATUS_FIXING = 1;
    private static final int STATUS_NEEDS_ATTENTION = 2;
    private static final int STATUS_OPTIMAL = 3;
    private TALPButtonPanel m_RecoveryButtonPanel;
    private TALPButtonPanel m_ConfigButtonPanel;
    private TALPButtonPanel m_SaveButtonPanel;
    private TALPButtonPanel m_DefineButtonPanel;
    private TALPButtonPanel m_CreatePartitionButtonPanel;
    private TALPButtonPanel m_MapButtonPanel;
    private TALPButtonPanel m_PasswordButtonPanel;
    private TALPButtonPanel m_HostPortButtonPanel;
    private JButton m_CloseButton = new JButton();
    private JCheckBox m_CheckBox = new JCheckBox();
    private JLabel m_SANameLabel = new JLabel();
    private JLabel m_SAStatusLabel = new JLabel();
    private JPanel m_StatusPanel = new JPanel();
    private SelectionEvent m_CurrentSelection;
    private String m_StorageName;
    private JScrollPane m_ScrollPane;
    private StorageArrayMenuHandler m_StorageArrayMenuHandler;


    /**
     * Constructor for the TALP dialog of the given main frame.
     */
    public TALPAMWDialog(MainFrame parent, HelpBroker helpBroker, SelectionEvent theSelection) {
        super(parent);
        JPanel centerPanel = new JPanel();
        JPanel northPanel = new JPanel();
        JPanel southPanel = new JPanel();
        Container contentPane = getContentPane();
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_StorageArrayFacade = m_Parent.m_StorageArrayFacade;
        m_CurrentSelection = theSelection;
        m_HealthStatus = checkArrayStatus();
        StorageArrayInfo theStorage = m_StorageArrayFacade.getStorageArrayInfo();
        m_HostPortIndex = theStorage.getDefaultHostPortTypeIndex();
        m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent, m_StorageArrayFacade, m_HelpBroker);

        m_StorageName = getStorageArrayName();
        if (m_StorageName == null || m_StorageName.length() < 1) {
            m_StorageName = SharedResource.getString("UNNAMED_ARRAY_NAME");
        }

        // Frame setup
        setTitle(Resource.getString("TITLE_TALP"));
        contentPane.setLayout(new BorderLayout());

        // Configure southPanel and it's components
        southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, INSET, INSET));

        // Create the close button in the southPanel
        m_CloseButton = new JButton(SamResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        southPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);

        // Create the panels
        northPanel = createInfoPanel();
        centerPanel = createCenterPanel();

        // Add all of the panels
        contentPane.add(northPanel, BorderLayout.NORTH);
        contentPane.add(centerPanel, BorderLayout.CENTER);
        contentPane.add(southPanel, BorderLayout.SOUTH);

        // Register for Object reference changes.
        m_StorageArrayFacade.addStorageArrayListener(this);

        setSize(getPreferredSize());
        setInitialFocusTo(m_CloseButton);
    }

    /**
     * Unregisters all listeners to prevent memory leaks
     */
    public void dispose() {
        m_RecoveryButtonPanel.dispose();
        m_ConfigButtonPanel.dispose();
        m_SaveButtonPanel.dispose();
        m_DefineButtonPanel.dispose();
        m_CreatePartitionButtonPanel.dispose();
        m_MapButtonPanel.dispose();
        m_PasswordButtonPanel.dispose();
        m_HostPortButtonPanel.dispose();
        m_StorageArrayFacade.removeStorageArrayListener(this);
        m_CurrentSelection = null;
        m_StorageArrayMenuHandler = null;
        m_StorageArrayFacade = null;
        m_Parent = null;
        super.dispose();
    }

    /**
     * This method will be called by all of the data providers if they
     * need to notify all listeners of a significant event.  For event
     * type 0 the host port label, the health status and the SA name
     * label are updated when they have changed.
     */
    public void notify(StorageArrayEvent ae) {

        StorageArrayInfo storageData = m_StorageArrayFacade.getStorageArrayInfo();
        if (0 == ae.getEventType()) {

            int hostPortIndex = storageData.getDefaultHostPortTypeIndex();
            if (hostPortIndex != m_HostPortIndex) {
                SwingUtilities.invokeLater(new Runnable() {
                    final int index = hostPortIndex;
                    public void run() {
                        updateHostPortLabels(index);
                    }
                });
            }

            // Process a change in the SA's Health Status
            final int newStatus = checkArrayStatus();
            if (newStatus != m_HealthStatus) {
                SwingUtilities.invokeLater(new Runnable() {
                    final int status = newStatus;
                    public void run() {
                        assignStatusLabel(status);
                        m_HealthStatus = status;
                    }
                });
            }

            // Process a change in the SA's user assigned label
            String label = storageData.getUserAssignedLabel();
            final String newName = (label == null || label.length() < 1)
                    ? SharedResource.getString("UNNAMED_ARRAY_NAME") : label;
            if (!m_StorageName.equals(newName)) {
                SwingUtilities.invokeLater(new Runnable() {
                    final String StorageName = newName;
                    public void run() {
                        updateStorageNameLabel(StorageName);
                    }
                });
            }
        }
    }

    /**
     * Displays or hides the TALPAMWDialog.  If this method is called with
     * the argument set to true, then the scrollpane is scrolled back to
     * its top left corner.
     * @param visible this sets the TALP vsibility
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_ScrollPane.getViewport().setViewPosition(new Point(0, 0));
                }
            });
        }
    }

    /**
     * Returns the preference store of the parent frame.
     * @return PreferenceStore the Storage array preference store
     */
    public PreferenceStore getPreferenceStore() {
        // Delegate preference consultation to an application level proxy.
        return (((PreferenceStoreProvider) m_Parent).getPreferenceStore());
    }

    /**
     *
     *   This method handles the ActionEvents generated from the buttons and check
     *   boxes on the dialog.
     *
     */
    public void actionPerformed(ActionEvent ae) {
        final Object source = ae.getSource();
        ClusterInfo newCluster = m_CurrentSelection.getHostGroup();

        if (source == m_CloseButton) {
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (source == m_ConfigButtonPanel.getTALPButton()) {
            new TALPConfigureArrayDialog(this, m_StorageArrayFacade, m_HelpBroker, m_CurrentSelection).setVisible(true);
        } else if (source == m_SaveButtonPanel.getTALPButton()) {
            new SaveConfigUI(this, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        } else if (source == m_DefineButtonPanel.getTALPButton()) {
            new CreateHostWizard(this, m_HelpBroker, m_StorageArrayFacade, newCluster).setVisible(true);
        } else if (source == m_CreatePartitionButtonPanel.getTALPButton()) {
            if (isShowPartitionWizard()) {
                new StoragePartitionWizard(this, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
            }
        } else if (source == m_MapButtonPanel.getTALPButton()) {
            if (!m_Parent.m_MappingView.getNotified()) {
                m_Parent.m_MappingView.notify(m_StorageArrayFacade.getStorageArrayInfo());
                m_Parent.m_MappingView.setNotified(true);
            }

            if (m_Parent.m_MappingView.canDefineMappings()) {
                new DefineMappingDialog(this, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), null, null, m_HelpBroker).setVisible(true);
            } else {
                new MessageBox(this, Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"),
                        Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),
                        2, 4, 10).setVisible(true);
            }
        } else if (source == m_PasswordButtonPanel.getTALPButton()) {
            new PasswordChange(this, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        } else if (source == m_HostPortButtonPanel.getTALPButton()) {
            new DefaultHostTypeDialog(this, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker).setVisible(true);
        } else if (ae.getSource() == m_CheckBox) {
            ((PreferenceStoreProvider) m_Parent).getPreferenceStore().
                    putApplicationPreference("zaltevo.v0912api04.sam.AMWTALPStartupCheckBox", new Boolean(m_CheckBox.isSelected()));
        } else if (ae.getSource() == m_RecoveryButtonPanel.getTALPButton()) {
            // Start Recovery Guru
            m_StorageArrayMenuHandler.startRecoveryGuru();
        }
    }


    /**
     * Creates a checkbox with a string that indicates an
     * option to never show the TALP at start up.  The status of the
     * checkbox is initially loaded from this user's global preferences.
     */
    private void displayStartUpCheckBox() {
        m_CheckBox.setText(Resource.getString("DONT_SHOW_AT_START_UP"));
        m_CheckBox.setMnemonic(Resource.getChar("DONT_SHOW_AT_START_UP_MNEMONIC"));
        // Get and assign the current value of the status of the TALP start up checkbox.
        Boolean checkBoxVal = (Boolean) ((zaltevo.v0912api04.sam.PreferenceStoreProvider) m_Parent).getPreferenceStore().
                getApplicationPreference("zaltevo.v0912api04.sam.AMWTALPStartupCheckBox");
        if (checkBoxVal != null) {
            m_CheckBox.setSelected(checkBoxVal.booleanValue());
        } else {
            m_CheckBox.setSelected(false);
        }
        m_CheckBox.setBorder(BorderFactory.createEmptyBorder(INSET, 0, 0, 0));
        m_CheckBox.addActionListener(this);
    }

    /**
     * Loads a panel with the quick help and reference buttons as well as the
     * Health Status of the Selected Storage Array
     */
    private JPanel createInfoPanel() {
        String fontName = ((Font) UIManager.get("Label.font")).getName();
        int fontSize = ((Font) UIManager.get("Label.font")).getSize();
        Font boldFont = new Font(fontName, Font.BOLD, fontSize);

        JLabel lblInfo = new JLabel();
        JPanel infoPanel = new JPanel();
        TextAreaNoFocus lblChooseTasks = new TextAreaNoFocus();

        // Configure the informational label at the top of the panel
        lblInfo.setText(Resource.getString("PERFORM_QUESTION"));
        lblInfo.setFont(boldFont);
        lblInfo.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Configure the text in the lower area of the panel.
        lblChooseTasks.setText(Resource.getString("CHOOSE_TASKS"));
        lblChooseTasks.setBackground(infoPanel.getBackground());
        lblChooseTasks.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Configure the main infoPanel.
        infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));

        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("FREQUENTLY_ASK_QUESTIONS"), HELPTOPIC, m_HelpBroker);
        quickHelpButton.setMargin(new Insets(0, 0, 0, 0));
        quickHelpButton.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Fill the info panel with elements
        infoPanel.add(quickHelpButton);
        infoPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
        createHealthStatusPanel();
        infoPanel.add(m_StatusPanel);
        infoPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
        infoPanel.add(lblInfo);
        infoPanel.add(lblChooseTasks);
        infoPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        infoPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, 0));

        return (infoPanel);
    }

    /**
     * Creates a panel designed to contain the labels for the SA name and
     * the Health Status.  This panel will sit in the center of the infoPanel.
     */
    private void createHealthStatusPanel() {
        String fontName = ((Font) UIManager.get("Label.font")).getName();
        int fontSize = ((Font) UIManager.get("Label.font")).getSize();
        Font boldFont = new Font(fontName, Font.BOLD, fontSize);

        JPanel westPanel = new JPanel();

        westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.X_AXIS));
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.Y_AXIS));
        m_StatusPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Initialize the SANameLabel
        updateStorageNameLabel(m_StorageName);
        // Create the Recovery Guru button
        m_RecoveryButtonPanel = new TALPButtonPanel(Resource.getString("RECOVERY_BUTTON"),
                Resource.getString("RECOVERY_BUTTON_DEF"),
                Resource.getChar("RECOVERY_BUTTON_MNEMONIC"),
                Resource.getIcon(this.getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_ON"),
                Resource.getIcon(this.getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_OFF"));
        // Leave space above and to the right of the recovery button to keep
        // the vertical alignment across the TALP even.
        m_RecoveryButtonPanel.setBorder(BorderFactory.createEmptyBorder(INSET, 0, 0, INSET));

        m_HealthStatus = checkArrayStatus();
        m_SAStatusLabel.setFont(boldFont);
        m_SAStatusLabel.setBorder(BorderFactory.createEmptyBorder(0, INSET, 0, 0));
        m_SANameLabel.setFont(boldFont);

        // Add the JPanels and JLabels
        westPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        westPanel.add(m_SANameLabel);
        westPanel.add(m_SAStatusLabel);
        m_StatusPanel.add(westPanel);

        // Insert the recovery guru button
        assignStatusLabel(m_HealthStatus);
    }

    /**
     * Determines whether this SA needs to utilize recovery guru.  Changes labels
     * on the TALPAMWDialog indicating that recovery guru needs to be run.  To initiate
     * recovery guru, simply click on the label, which will bring up the recovery guru UI.
     */
    private void assignStatusLabel(int status) {
        switch (status) {
            case STATUS_FIXING:
                m_SAStatusLabel.setText(SamResource.getString("FIXING_TOOLTIP"));
                m_SAStatusLabel.setIcon(SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING"));
                break;
            case STATUS_NEEDS_ATTENTION:
                m_SAStatusLabel.setText(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
                m_SAStatusLabel.setIcon(SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
                // Add the button for invoking recovery guru
                m_StatusPanel.add(m_RecoveryButtonPanel);
                m_RecoveryButtonPanel.addActionListener(TALPAMWDialog.this);
                break;
            case STATUS_OPTIMAL:
                m_SAStatusLabel.setText(SamResource.getString("OPTIMAL"));
                m_SAStatusLabel.setIcon(SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL"));
                break;
            default:
                m_SAStatusLabel.setText(Resource.getString("NOT_AVAILABLE"));
                Trace.println(79, "An unknown array status in the AMWTALP");

        }
        //When the status is no longer at needs attention, but still has the recovery button, remove the button
        if (status != STATUS_NEEDS_ATTENTION && m_RecoveryButtonPanel.isVisible()) {
            m_StatusPanel.remove(m_RecoveryButtonPanel);
            m_RecoveryButtonPanel.removeActionListener(TALPAMWDialog.this);
            m_RecoveryButtonPanel.dispose();
        }
    }
    /**
     * Returns one of three status values depending on the health of the array.
     *
     * @return Integer indicating the array's current health status.
     */
    private int checkArrayStatus() {
        StorageArray storageArray = m_StorageArrayFacade.getStorageArrayInfo();

        if (storageArray.getSaData().getNeedsAttention()) {
            return STATUS_NEEDS_ATTENTION;
        } else if (storageArray.getSaData().getFixing()) {
            return STATUS_FIXING;
        } else {
            return STATUS_OPTIMAL;
        }
    }

    /**
     * Creates the panel containing the scrollable TALP task buttons and
     * the start up checkbox.
     */
    private JPanel createCenterPanel() {
        JPanel centerPanel = new JPanel(new BorderLayout());
        JPanel topPanel = new JPanel();
        ArrayList topButtons = new ArrayList();
        ArrayList bottomButtons = new ArrayList();
        Object[] param = new Object[1];
        String name = null;
        String desiredString = null;
        char mnemonic;
        Icon icon = null;

        centerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        centerPanel.setBorder(BorderFactory.createEmptyBorder(0, INSET, INSET, INSET));
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        topPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        topPanel.setAlignmentY(Component.TOP_ALIGNMENT);

        //Create the configuration Buttons
        name = Resource.getString("CONFIGURE_STORAGE_ARRAY");
        desiredString = Resource.getString("CONFIGURE_STORAGE_ARRAY_DEF");
        mnemonic = Resource.getChar("CONFIGURE_STORAGE_ARRAY_MNEMONIC");
        icon = Resource.getIcon(this.getClass(), "ICON_CONFIGURE_STORAGE_ARRAY");
        m_ConfigButtonPanel = new TALPButtonPanel(name, desiredString, mnemonic, icon);
        m_ConfigButtonPanel.addActionListener(this);

        name = Resource.getString("DEFINE_ATTACHED_HOSTS");
        desiredString = Resource.getString("DEFINE_ATTACHED_HOSTS_DEF");
        mnemonic = Resource.getChar("DEFINE_ATTACHED_HOSTS_MNEMONIC");
        icon = Resource.getIcon(this.getClass(), "ICON_DEFINE_ATTACHED_HOSTS");
        m_DefineButtonPanel = new TALPButtonPanel(name, desiredString, mnemonic, icon);
        m_DefineButtonPanel.addActionListener(this);

        name = Resource.getString("CREATE_NEW_STORAGE_PARTITION");
        desiredString = Resource.getString("CREATE_NEW_STORAGE_PARTITION_DEF");
        mnemonic = Resource.getChar("CREATE_NEW_STORAGE_PARTITION_MNEMONIC");
        icon = Resource.getIcon(this.getClass(), "ICON_CREATE_NEW_STORAGE_PARTITION");
        m_CreatePartitionButtonPanel = new TALPButtonPanel(name, desiredString, mnemonic, icon);
        m_CreatePartitionButtonPanel.addActionListener(this);

        name = Resource.getString("MAP_ADDITIONAL_VOLUMES");
        desiredString = Resource.getString("MAP_ADDITIONAL_VOLUMES_DEF");
        mnemonic = Resource.getChar("MAP_ADDITIONAL_VOLUMES_MNEMONIC");
        icon = Resource.getIcon(this.getClass(), "ICON_MAP_ADDITIONAL_VOLUMES");
        m_MapButtonPanel = new TALPButtonPanel(name, desiredString, mnemonic, icon);
        m_MapButtonPanel.addActionListener(this);

        name = Resource.getString("SAVE_CONFIGURATION");
        desiredString = Resource.getString("SAVE_CONFIGURATION_DEF");
        mnemonic = Resource.getChar("SAVE_CONFIGURATION_MNEMONIC");
        icon = Resource.getIcon(this.getClass(), "ICON_SAVE_CONFIGURATION");
        m_SaveButtonPanel = new TALPButtonPanel(name, desiredString, mnemonic, icon);
        m_SaveButtonPanel.addActionListener(this);

        //Add the configuration panels to the list
        topButtons.add(m_ConfigButtonPanel);
        topButtons.add(m_DefineButtonPanel);
        topButtons.add(m_CreatePartitionButtonPanel);
        topButtons.add(m_MapButtonPanel);
        topButtons.add(m_SaveButtonPanel);

        //Finally, create the JComponent
        name = Resource.getString("STORAGE_ARRAY_CONFIGURATION_TITLE");
        JComponent topGroupedPanel = new TALPButtonGroupPanel(name, topButtons);
        topGroupedPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        //Create the additional tasks buttons
        name = Resource.getString("PASSWORD");
        desiredString = Resource.getString("PASSWORD_DEF");
        mnemonic = Resource.getChar("PASSWORD_MNEMONIC");
        icon = Resource.getIcon(this.getClass(), "ICON_PASSWORD");
        m_PasswordButtonPanel = new TALPButtonPanel(name, desiredString, mnemonic, icon);
        m_PasswordButtonPanel.addActionListener(this);

        param[0] = getDefaultHostPortType(m_HostPortIndex);

        name = Resource.getString("HOST_PORT");
        desiredString = MessageFormat.format(Resource.getString("HOST_PORT_DEF"), param);
        mnemonic = Resource.getChar("HOST_PORT_MNEMONIC");
        icon = Resource.getIcon(this.getClass(), "ICON_HOST_PORT");
        m_HostPortButtonPanel = new TALPButtonPanel(name, desiredString, mnemonic, icon);
        m_HostPortButtonPanel.addActionListener(this);

        bottomButtons.add(m_PasswordButtonPanel);
        bottomButtons.add(m_HostPortButtonPanel);

        //Finally, create the JComponent
        name = Resource.getString("ADDITIONAL_TASKS_TITLE");
        JComponent bottomGroupedPanel = new TALPButtonGroupPanel(name, bottomButtons);
        bottomGroupedPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        topPanel.add(topGroupedPanel);
        topPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
        topPanel.add(bottomGroupedPanel);
        topPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET / 2));

        m_ScrollPane = new JScrollPane(topPanel);
        m_ScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
        m_ScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        //Set the viewport size to the optimal size based on the size of the TALP
        //and the size of the components which are it's children.
        m_ScrollPane.setPreferredSize(calculateViewPortSize());
        centerPanel.add(m_ScrollPane, BorderLayout.CENTER);

        displayStartUpCheckBox();
        centerPanel.add(m_CheckBox, BorderLayout.SOUTH);
        return centerPanel;
    }

    /**
     * Returns the translated label of the host port type at the given index,
     * or NA label if the host port is unknown.
     */
    private String getDefaultHostPortType(int hostPortIndex) {

        String defaultHostPortType = new String();
        StorageArray theStorage = m_StorageArrayFacade.getStorageArrayInfo();

        try {
            defaultHostPortType = HostTypeLabelTranslator.getTranslatedLabel(theStorage.getHostPortType()[hostPortIndex].getValue());
        } catch (ArrayIndexOutOfBoundsException e) {

            defaultHostPortType = Resource.getString("NOT_AVAILABLE");
        }
        return defaultHostPortType;
    }

    /**
     * Calculates the size for the viewport of the scrollpane from the size of
     * the parent frame.  The height is kept between one third and all of the
     * preferred height of the scrollpane, the width between half of its
     * preferred width and its preferred width plus 20 pixels.
     */
    private Dimension calculateViewPortSize() {
        int width = ((Component) m_Parent).getSize().width - 125;
        int height = ((Component) m_Parent).getSize().height / 2 + 35;

        // Calculate the height and width limits
        int minVertical = m_ScrollPane.getPreferredSize().height / 3;
        int maxVertical = m_ScrollPane.getPreferredSize().height;
        int minHorizontal = m_ScrollPane.getPreferredSize().width / 2;
        int maxHorizontal = m_ScrollPane.getPreferredSize().width + 20;

        // Keep the height of the viewport within its limits
        if (height < minVertical) {
            height = minVertical;
        } else if (height > maxVertical) {
            height = maxVertical;
        }

        // Keep the width of the viewport within its limits
        if (width < minHorizontal) {
            width = minHorizontal;
        } else if (width > maxHorizontal) {
            width = maxHorizontal;
        }

        Dimension dim = new Dimension(width, height);
        return dim;
    }

    /**
     * Returns whether or not the storage partition wizard can be shown,
     * and displays a message box when it cannot.
     */
    private boolean isShowPartitionWizard() {
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // First, check feature availability.
        if (!arrayInfo.isAnyPartitionsFeatureEnabled()) {
            new MessageBox(this, Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
                    Resource.getString("FEATURE_NOT_AVAILABLE"),
                    2, 4, 10).setVisible(true);
            return false;
        }

        int sortedVolumeCount = m_Parent.getSortedMappableVolumes().size();
        if ((arrayInfo.getDefinedPartitionCount() < arrayInfo.getFeatureParameters().getMaxPartitionCount()) &&
                sortedVolumeCount > 0) {

            // Now, check host/host cluster availabilty
            HostInfo[] hosts = arrayInfo.getHostInfos();
            for (int hostIndex = 0; hostIndex < hosts.length; hostIndex++) {
                LunMappingInfo[] mappings = hosts[hostIndex].getMappings(arrayInfo);
                    if ((hosts[hostIndex].getChildCount(arrayInfo) > 0) &&
                        (hosts[hostIndex].getIsSAControlled() || (mappings.length < 1) || ((mappings.length == 1) &&
                                (mappings[0].getMappingType() == 2)))) {
                    // At least one accessible host is available;
                    return true;
                }
            }

            ClusterInfo[] clusters = arrayInfo.getClusterInfos();
            for (int clusterIndex = 0; clusterIndex < clusters.length; clusterIndex++) {
                LunMappingInfo[] mappings = clusters[clusterIndex].getMappings(arrayInfo);
                // -- Check the DEFAULT mappings of the cluster, or an unmapped
                //    cluster that is not SA controlled.
                if ((mappings.length == 1 && mappings[0].getMappingType() == 2) ||
                        (mappings.length < 1 && !(clusters[clusterIndex].getIsSAControlled()))) {
                    // At least one accessible host cluster is available;
                    return true;
                }
            }
        }

        new MessageBox(this, Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
                Resource.getString("HOSTS_NOT_AVAILABLE"),
                2, 4, 10).setVisible(true);
        return false;
    }

    private void updateHostPortLabels(int hostPortIndex) {
        Object[] param = new Object[1];
        String desiredString = null;

        m_HostPortIndex = hostPortIndex;
        param[0] = getDefaultHostPortType(hostPortIndex);
        desiredString = MessageFormat.format(Resource.getString("HOST_PORT_DEF"), param);
        m_HostPortButtonPanel.updateDefinitionText(desiredString);
    }

    private void updateStorageNameLabel(String theName) {
        Object[] param = new Object[1];
        param[0] = theName;
        String SANameText = MessageFormat.format(Resource.getString("HEALTH_STATUS"), param);
        m_SANameLabel.setText(SANameText);
        m_StorageName = theName;
    }
}
