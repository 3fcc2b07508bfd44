package zaltevo.v0912api03.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStore;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api03.sam.hostwizard.CreateHostWizard;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;
import zaltevo.v0912api03.sam.mapping.DefineMappingDialog;
import zaltevo.v0912api03.sam.mapping.StoragePartitionWizard;
import zaltevo.v0912api03.sam.saveconfig.SaveConfigUI;
import zaltevo.v0912api03.sam.util.DefaultHostTypeDialog;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.TALPButtonGroupPanel;
import zaltevo.v0912api03.shared.TALPButtonPanel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.StorageArray;

import java.awt.BorderLayout;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * TALPAMWDialog displays a "Task Assistant" dialog that contains the list of
 * most frequently performed tasks on the AMW View.
 */
public class TALPAMWDialog extends ParentModalDialog implements ActionListener,
                       StorageArrayListener, PreferenceStoreProvider
{

    /** The help topic for this dialog. */
    private static final String HELPTOPIC = "fa_learnabout_amwemw";
    /** The inset used along the inside of the dialog */
    private static final int INSET = 12;
    /** Int constant representing a fixing state */
    private static final int STATUS_FIXING = 1;
    /** Int constant representing a needs attention state */
    private static final int STATUS_NEEDS_ATTENTION = 2;
    /** Int constant representing an optimal state */
    private static final int STATUS_OPTIMAL = 3;

    /** Int representing the host port index of the current array */
    private int m_HostPortIndex;
    /** Int representing the health state of the array */
    private int m_HealthStatus;

    /** The main frame this dialog was invoked from */
    private MainFrame m_Parent;
    /** A storage array handle to the array that is selected. */
    private StorageArrayFacade m_StorageArrayFacade;

    /** The helpBroker used to invoke the system help viewer */
    private HelpBroker m_HelpBroker;

    /**
     * Display the button that recovery panel button.
     */
    private TALPButtonPanel m_RecoveryButtonPanel;
    /**
     * Display the configure array button.
     */
    private TALPButtonPanel m_ConfigButtonPanel;
    /**
     * Display the save configuration button.
     */
    private TALPButtonPanel m_SaveButtonPanel;
    /**
     * Display the define attached hosts button.
     */
    private TALPButtonPanel m_DefineButtonPanel;
    /**
     * Display the create storage partition button.
     */
    private TALPButtonPanel m_CreatePartitionButtonPanel;
    /**
     * Display the map additional volumes button
     */
    private TALPButtonPanel m_MapButtonPanel;
    /**
     * Display the password button.
     */
    private TALPButtonPanel m_PasswordButtonPanel;
    /**
     * Display the host port button.
     */
    private TALPButtonPanel m_HostPortButtonPanel;
    /**
     * Display the close button.
     */
    private JButton m_CloseButton = new JButton();
    /**
     * Display the do not display at start up check box.
     */
    private JCheckBox m_CheckBox = new JCheckBox();
    /**
     * Display the storage area name label.
     */
    private JLabel m_SANameLabel = new JLabel();
    /**
     * Display the storage area status label at the top.
     */
    private JLabel m_SAStatusLabel = new JLabel();
    /**
     * Container to put the label (m_SAStatusLabel) and the button
     * (m_RecoveryButtonPanel) to support a vertical layout.
     */
    private JPanel m_StatusPanel = new JPanel();
    /** Defines which Storage Array is selected.*/
    private SelectionEvent m_CurrentSelection;
    /** String representation of the Storage Array's name. */
    private String m_StorageName;
    /** The scrollPane to hold the interactive buttons */
    private JScrollPane m_ScrollPane;
    /** The handler that handles the selection of menu/button item */
    private StorageArrayMenuHandler m_StorageArrayMenuHandler;


    /**
     * Constructor.
     * @param parent The Parent frame that this dialog was called from,
     * @param helpBroker The System Help Manager
     * @param selection The currently selected selected items in the tree.
     */
    public TALPAMWDialog(MainFrame parent, HelpBroker helpBroker,
                         SelectionEvent selection)
    {
        super(parent);

        Container CancelButtonDPanel = new JPanel();
        Container defaultButtonDPanel = new JPanel();
        Container contentPane = new JPanel();

        //get a pointer to the contentPane
        contentPane = this.getContentPane();

        // save information from parent into local vars
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_StorageArrayFacade = m_Parent.m_StorageArrayFacade;
        m_CurrentSelection = selection;
        m_HealthStatus = checkArrayStatus();
        m_HostPortIndex = m_StorageArrayFacade.getStorageArrayInfo()
                                               .getDefaultHostPortTypeIndex();
        m_StorageArrayMenuHandler = new StorageArrayMenuHandler(m_Parent,
                                                  m_StorageArrayFacade,
                                                  m_HelpBroker);
        m_StorageName = getStorageArrayName();

        if(m_StorageName == null || m_StorageName.length() < 1)
            m_StorageName = SharedResource.getString("UNNAMED_ARRAY_NAME");

        //set the title of the Storage Array
        this.setTitle(Resource.getString("TITLE_TALP"));

        // Setup the layout for the content pane
        contentPane.setLayout(new BorderLayout());
        CancelButtonDPanel.setLayout(
                new FlowLayout(FlowLayout.CENTER, INSET, INSET));

        // Setup and Add push buttons to the JDialog.
        m_CloseButton = new JButton(SamResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));

        // Add the Close button to the JDialog.
        CancelButtonDPanel.add(m_CloseButton);
        m_CloseButton.addActionListener(this);

        // Add the Push Button and short description to the North panel
        JPanel northPanel = createInfoPanel();

        // Add the buttons to the JDialog.
        JPanel middleTopPanel = createCenterPanel();

        // Setup the CenterPanel for the content
        contentPane.add(northPanel, BorderLayout.NORTH);

        contentPane.add(middleTopPanel, BorderLayout.CENTER);

        // Setup the SouthPanel for the content
        contentPane.add(CancelButtonDPanel, BorderLayout.SOUTH);

        // add the listener to the Storage Array in question
        m_StorageArrayFacade.addStorageArrayListener(this);

        setSize(getPreferredSize());
        setInitialFocusTo(m_CloseButton);
    }

    /**
     * Removes any references back to the object.
     */
    public void dispose()
    {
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
     * Updates the host port, health status and name labels when the
     * attributes of the array change.
     */
    public void notify(StorageArrayEvent event)
    {
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        if(0 == event.getEventType())
        {
            final int index = arrayInfo.getDefaultHostPortTypeIndex();
            if(index != m_HostPortIndex)
                SwingUtilities.invokeLater(new Runnable()
                                           {
                                               public void run()
                                               {
                                                   updateHostPortLabels(index);
                                               }
                                           });

            final int status = checkArrayStatus();
            if(status != m_HealthStatus)
                SwingUtilities.invokeLater(new Runnable()
                                           {
                                               public void run()
                                               {
                                                   assignStatusLabel(status);
                                                   m_HealthStatus = status;
                                               }
                                           });

            final String storageName = arrayInfo.getUserAssignedLabel();
            if(!m_StorageName.equals(storageName))
                SwingUtilities.invokeLater(new Runnable()
                                           {
                                               public void run()
                                               {
                                                   updateStorageNameLabel(
                                                                  storageName);
                                               }
                                           });
        }
    }

    /**
     * Display this dialog on the screen.
     * @param visibility True if the dialog is to be shown or false,
     * if not.
     */
    public void setVisible(boolean visibility)
    {
        super.setVisible(visibility);

        if(visibility)
            SwingUtilities.invokeLater(new Runnable()
                                       {
                                           public void run()
                                           {
                                               m_ScrollPane.
                                                       getViewport().
                                                       setViewPosition(new
                                                                 Point(0,0));
                                           }
                                       });
    }

    /** getPreferenceStore returns the PreferenceStore instance for this
    Container hierarchy.
    @return the PreferenceStore for this Container */
    public PreferenceStore getPreferenceStore()
    {
        return ((PreferenceStoreProvider)m_Parent).getPreferenceStore();
    }

    /**
     * This method invoked when the user presses a button on the dialog box.
     * @param event Information about the button which invoked the action.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        ClusterInfo currCluster = m_CurrentSelection.getHostGroup();

        if(source == m_CloseButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        else if(source == m_ConfigButtonPanel.getTALPButton())
        {
             //Associate the parent <code> Frame </frame> and
             //the <code>StorageArrayFacade</code> with this dialog.
             (new TALPConfigureArrayDialog(this, m_StorageArrayFacade,
                  m_HelpBroker, m_CurrentSelection)).setVisible(true);
        }
        else if(source == m_SaveButtonPanel.getTALPButton())
        {
             //Associate the parent <code> Frame </frame> and
             //the <code>StorageArrayFacade</code> with this dialog.
             (new SaveConfigUI(this, m_StorageArrayFacade, m_HelpBroker)).
                  setVisible(true);
        }
        else if(source == m_DefineButtonPanel.getTALPButton())
        {
             //Create the Create host wizard
             (new CreateHostWizard(this, m_HelpBroker, m_StorageArrayFacade,
             currCluster)).setVisible(true);
        }
        else if(source==m_CreatePartitionButtonPanel.getTALPButton())
        {
            if (isShowPartitionWizard())
                (new StoragePartitionWizard(this, m_StorageArrayFacade,
                  m_HelpBroker)).setVisible(true);
        }
        else if(source == m_MapButtonPanel.getTALPButton())
        {
            if(!m_Parent.m_MappingView.getNotified())
            {
                m_Parent.m_MappingView.notify(m_StorageArrayFacade.
                                                 getStorageArrayInfo());
                m_Parent.m_MappingView.setNotified(true);
            }

            if(m_Parent.m_MappingView.canDefineMappings())
                (new DefineMappingDialog(
                             this, m_StorageArrayFacade,
                             m_StorageArrayFacade.getStorageArrayInfo(),
                             null, null, m_HelpBroker)).setVisible(true);
            else
            {
              MessageBox msgBox = new MessageBox(this,
                    Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"),
                    Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),
                    2, 4, 10);

               msgBox.setVisible(true);
            }
        }
        else if(source == m_PasswordButtonPanel.getTALPButton())
        {
            //Create the change password dialog
            (new PasswordChange(this, m_StorageArrayFacade, m_HelpBroker)).
                 setVisible(true);
        }
        else if (source == m_HostPortButtonPanel.getTALPButton())
        {
            //create the default host port type dialog
            (new DefaultHostTypeDialog(this,m_StorageArrayFacade,m_StorageArrayFacade.getStorageArrayInfo(),m_HelpBroker)).setVisible(true);
        }
        else if(event.getSource() == m_CheckBox)
        {
            // change the values of the preference store
            ((PreferenceStoreProvider)m_Parent).getPreferenceStore().
           putApplicationPreference("zaltevo.v0912api03.sam.AMWTALPStartupCheckBox",
                                    new Boolean(m_CheckBox.isSelected()));
        }
        else if (event.getSource() == m_RecoveryButtonPanel.getTALPButton())
        {
            m_StorageArrayMenuHandler.startRecoveryGuru();
        }
    }

    /**
     * Sets up how the check box should be displayed to the user.
     */
    private void displayStartUpCheckBox()
    {
        m_CheckBox.setText(Resource.getString("DONT_SHOW_AT_START_UP"));
        m_CheckBox.setMnemonic(Resource.getChar("DONT_SHOW_AT_START_UP_MNEMONIC"));

        Boolean isSelected =
        (Boolean)((PreferenceStoreProvider)m_Parent).getPreferenceStore().
        getApplicationPreference("zaltevo.v0912api03.sam.AMWTALPStartupCheckBox");

        if(isSelected != null)
            m_CheckBox.setSelected(isSelected.booleanValue());
        else
            m_CheckBox.setSelected(false);

        //add a border around the edges of the checkbox
        Border border = BorderFactory.createEmptyBorder(12,0,0,0);
        m_CheckBox.setBorder(border);

        // add the action listener
        m_CheckBox.addActionListener(this);
    }

    /**
     * Creates the panel at the top of the screen.  This includes: the help
     * link, a panel for the health information & health recovery and a
     * line of instructions.
     */
    private JPanel createInfoPanel()
    {
        //use the array label font
        //Bolds a certain section of the box!
        Font fontBoldHeading = new Font(
          ((Font) UIManager.get("Label.font")).getName(), Font.BOLD,
          ((Font) UIManager.get("Label.font")).getSize());

        // create the instructions label

        JLabel chooseTasksLabel = new JLabel();
        JPanel infoPanel = new JPanel();
        TextAreaNoFocus TextArea = new TextAreaNoFocus();

        // Set up the label
        chooseTasksLabel.setText(Resource.getString("PERFORM_QUESTION"));
        chooseTasksLabel.setFont(fontBoldHeading);
        chooseTasksLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        //Set up the text area
        TextArea.setText(Resource.getString("CHOOSE_TASKS"));
        TextArea.setBackground(infoPanel.getBackground());
        TextArea.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        //create the info panel
        infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));

        //Add quick help button and set properties
        QuickHelpButton helpButton = new QuickHelpButton(
                      Resource.getString("FREQUENTLY_ASK_QUESTIONS"),
                      HELPTOPIC, m_HelpBroker);
        helpButton.setMargin(new Insets(0,0,0,0));
        helpButton.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        infoPanel.add(helpButton);
        infoPanel.add(Box.createRigidArea(new Dimension(0,INSET)));

        //set up the Health Status & Description
        createHealthStatusPanel();
        infoPanel.add(m_StatusPanel);
        //add some space to infoPanel between the upper information panel
        //and the instruction panel
        infoPanel.add(Box.createRigidArea(new Dimension(0,INSET)));

        // Fills the info panel with chooseTasksLabel & TextArea
        infoPanel.add(chooseTasksLabel);
        infoPanel.add(TextArea);

        //format the entire info Panel
        infoPanel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        infoPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET,0));

        return infoPanel;
    }


    /**
     * Sets up the status panel which informs the user of the overall health
     * status of the array using the array name on the left and the status
     * icon and text on the right.
     */
    private void createHealthStatusPanel()
    {
        Font boldFont = new Font(
          ((Font) UIManager.get("Label.font")).getName(), Font.BOLD,
          ((Font) UIManager.get("Label.font")).getSize());

        //create a panel to put the storage array name and health status
        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new BoxLayout(tmpPanel,BoxLayout.X_AXIS));

        // set up the layout and alignment of the status panel
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel,BoxLayout.Y_AXIS));
        m_StatusPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        //update the storage array name label
        updateStorageNameLabel(m_StorageName);

        // Set up the proper icons and text for the button or label
        m_RecoveryButtonPanel = new TALPButtonPanel(
             Resource.getString("RECOVERY_BUTTON"),
             Resource.getString("RECOVERY_BUTTON_DEF"),
             Resource.getChar("RECOVERY_BUTTON_MNEMONIC"),
             Resource.getIcon(this.getClass(),
             "ICON_RECOVERY_GURU_NEEDS_ATTENTION_ON"),
             Resource.getIcon(this.getClass(),
             "ICON_RECOVERY_GURU_NEEDS_ATTENTION_OFF"));
        m_RecoveryButtonPanel.setBorder(
             BorderFactory.createEmptyBorder(INSET,0,0,INSET));


        m_HealthStatus = checkArrayStatus();

        // set the health status Label
        m_SAStatusLabel.setFont(boldFont);
        m_SAStatusLabel.setBorder(BorderFactory.createEmptyBorder(0,INSET,0,0));
        m_SANameLabel.setFont(boldFont);


        // ensure that alignment top-left
        tmpPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        // Add children to the status panel
        tmpPanel.add(m_SANameLabel);
        tmpPanel.add(m_SAStatusLabel);
        m_StatusPanel.add(tmpPanel);

        assignStatusLabel(m_HealthStatus);
    }


    /**
     * Given the health status of the Storage Array, add the label and icon
     * to the left, and the text to the right of the Health Status.
     */
    private void assignStatusLabel(int status)
    {
        switch(status)
        {
            case STATUS_FIXING:
                m_SAStatusLabel.setText(SamResource.
                                        getString("FIXING_TOOLTIP"));
                m_SAStatusLabel.setIcon(SamResource.
                                        getGlobalIcon("ICON_STORAGE_ARRAY_FIXING"));
                break;
            case STATUS_NEEDS_ATTENTION:
                m_SAStatusLabel.setText(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
                m_SAStatusLabel.setIcon(SamResource.
                     getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
                m_StatusPanel.add(m_RecoveryButtonPanel);
                m_RecoveryButtonPanel.addActionListener(this);
                break;
            case STATUS_OPTIMAL:
                m_SAStatusLabel.setText(SamResource.getString("OPTIMAL"));
                m_SAStatusLabel.setIcon(SamResource.
                                        getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL"));
                break;
            default:
                m_SAStatusLabel.setText(Resource.getString("NOT_AVAILABLE"));
                Trace.println(79, "An unknown array status in the AMWTALP");
        }

        if(status != STATUS_NEEDS_ATTENTION &&
           m_RecoveryButtonPanel.getParent() == m_StatusPanel)
        {
            m_StatusPanel.remove(m_RecoveryButtonPanel);
            m_RecoveryButtonPanel.removeActionListener(this);
        }
    }

    /**
     * Gathers the current state of the array.
     * Returns STATUS_NEEDS_ATTENTION if the array needs attention, or if the
     * fixing boolean is set then returns STATUS_FIXING, otherwise return
     * STATUS_OPTIMAL.
     */
    private int checkArrayStatus()
    {
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        if(arrayInfo.getSaData().getNeedsAttention() == true)
            return STATUS_NEEDS_ATTENTION;

        if(arrayInfo.getSaData().getFixing() == true)
            return STATUS_FIXING;

        return STATUS_OPTIMAL;
    }

    /**
     * Creates the center panel which holds the task buttons in a scroll
     * pane and the do not display at start up checkbox below it.
     */
    private JPanel createCenterPanel()
    {
        Object[] args = new Object[1];

        JPanel centerPanel = new JPanel(new BorderLayout());
        centerPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        centerPanel.setBorder(BorderFactory.createEmptyBorder(0,INSET,INSET,INSET));

        // panel holding both groups of task buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        buttonPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);

        // Set up the storage array configuration buttons
        ArrayList configButtons = new ArrayList();

        m_ConfigButtonPanel = new TALPButtonPanel(
             Resource.getString("CONFIGURE_STORAGE_ARRAY"),
             Resource.getString("CONFIGURE_STORAGE_ARRAY_DEF"),
             Resource.getChar("CONFIGURE_STORAGE_ARRAY_MNEMONIC"),
             Resource.getIcon(this.getClass(), "ICON_CONFIGURE_STORAGE_ARRAY"));
        m_ConfigButtonPanel.addActionListener(this);

        m_DefineButtonPanel = new TALPButtonPanel(
             Resource.getString("DEFINE_ATTACHED_HOSTS"),
             Resource.getString("DEFINE_ATTACHED_HOSTS_DEF"),
             Resource.getChar("DEFINE_ATTACHED_HOSTS_MNEMONIC"),
             Resource.getIcon(this.getClass(), "ICON_DEFINE_ATTACHED_HOSTS"));
        m_DefineButtonPanel.addActionListener(this);

        m_CreatePartitionButtonPanel = new TALPButtonPanel(
             Resource.getString("CREATE_NEW_STORAGE_PARTITION"),
             Resource.getString("CREATE_NEW_STORAGE_PARTITION_DEF"),
             Resource.getChar("CREATE_NEW_STORAGE_PARTITION_MNEMONIC"),
             Resource.getIcon(this.getClass(), "ICON_CREATE_NEW_STORAGE_PARTITION"));
        m_CreatePartitionButtonPanel.addActionListener(this);

        m_MapButtonPanel = new TALPButtonPanel(
             Resource.getString("MAP_ADDITIONAL_VOLUMES"),
             Resource.getString("MAP_ADDITIONAL_VOLUMES_DEF"),
             Resource.getChar("MAP_ADDITIONAL_VOLUMES_MNEMONIC"),
             Resource.getIcon(this.getClass(), "ICON_MAP_ADDITIONAL_VOLUMES"));
        m_MapButtonPanel.addActionListener(this);

        m_SaveButtonPanel = new TALPButtonPanel(
             Resource.getString("SAVE_CONFIGURATION"),
             Resource.getString("SAVE_CONFIGURATION_DEF"),
             Resource.getChar("SAVE_CONFIGURATION_MNEMONIC"),
             Resource.getIcon(this.getClass(), "ICON_SAVE_CONFIGURATION"));
        m_SaveButtonPanel.addActionListener(this);

        configButtons.add(m_ConfigButtonPanel);
        configButtons.add(m_DefineButtonPanel);
        configButtons.add(m_CreatePartitionButtonPanel);
        configButtons.add(m_MapButtonPanel);
        configButtons.add(m_SaveButtonPanel);

        JComponent configGroup = new TALPButtonGroupPanel(
             Resource.getString("STORAGE_ARRAY_CONFIGURATION_TITLE"),
             configButtons);
        configGroup.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        // Set up the additional task buttons
        ArrayList additionalButtons = new ArrayList();

        m_PasswordButtonPanel = new TALPButtonPanel(
             Resource.getString("PASSWORD"),
             Resource.getString("PASSWORD_DEF"),
             Resource.getChar("PASSWORD_MNEMONIC"),
             Resource.getIcon(this.getClass(), "ICON_PASSWORD"));
        m_PasswordButtonPanel.addActionListener(this);

        // the host port description shows the current default host type
        args[0] = getDefaultHostPortType(m_HostPortIndex);
        String hostPortTitle = Resource.getString("HOST_PORT");
        String hostPortDef = MessageFormat.format(
             Resource.getString("HOST_PORT_DEF"), args);
        m_HostPortButtonPanel = new TALPButtonPanel(
             hostPortTitle,
             hostPortDef,
             Resource.getChar("HOST_PORT_MNEMONIC"),
             Resource.getIcon(this.getClass(), "ICON_HOST_PORT"));
        m_HostPortButtonPanel.addActionListener(this);

        additionalButtons.add(m_PasswordButtonPanel);
        additionalButtons.add(m_HostPortButtonPanel);

        JComponent additionalGroup = new TALPButtonGroupPanel(
             Resource.getString("ADDITIONAL_TASKS_TITLE"),
             additionalButtons);
        additionalGroup.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        buttonPanel.add(configGroup);
        buttonPanel.add(Box.createRigidArea(new Dimension(0,INSET)));
        buttonPanel.add(additionalGroup);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(INSET,INSET,INSET,6));

        // put the buttons into a scroll pane
        m_ScrollPane = new JScrollPane(buttonPanel);
        m_ScrollPane.setAlignmentY(JPanel.TOP_ALIGNMENT);
        m_ScrollPane.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        m_ScrollPane.setPreferredSize(calculateViewPortSize());
        centerPanel.add(m_ScrollPane, BorderLayout.CENTER);

        // add the do not display at start up checkbox
        displayStartUpCheckBox();
        centerPanel.add(m_CheckBox, BorderLayout.SOUTH);

        return centerPanel;
    }

    /**
     * Returns the translated label of the host port type at the given index,
     * or the not available text if there is no such host port type.
     */
    private String getDefaultHostPortType(int index)
    {
        String hostPortType = new String();
        StorageArray arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        try
        {
            hostPortType = HostTypeLabelTranslator.getTranslatedLabel(
                    arrayInfo.getHostPortType()[index].getValue());
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            hostPortType = Resource.getString("NOT_AVAILABLE");
        }

        return hostPortType;
    }

    /**
     * Calculates the size of the scroll pane from the size of the parent
     * frame, kept within bounds given by the preferred size of the scroll
     * pane.
     */
    private Dimension calculateViewPortSize()
    {
        int width = m_Parent.getSize().width - 125;
        int height = m_Parent.getSize().height / 2 + 35;
        int minHeight = m_ScrollPane.getPreferredSize().height / 3;
        int maxHeight = m_ScrollPane.getPreferredSize().height;
        int minWidth = m_ScrollPane.getPreferredSize().width / 2;
        int maxWidth = m_ScrollPane.getPreferredSize().width + 20;

        if(height < minHeight)
            height = minHeight;
        else if(height > maxHeight)
            height = maxHeight;

        if(width < minWidth)
            width = minWidth;
        else if(width > maxWidth)
            width = maxWidth;

        return new Dimension(width, height);
    }

    /**
     * Checks whether the storage partition wizard can be shown. If not, a
     * message explaining why is displayed to the user.
     */
    private boolean isShowPartitionWizard()
    {
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        if(!arrayInfo.isAnyPartitionsFeatureEnabled())
        {
            MessageBox msgBox = new MessageBox(this,
                  Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
                  Resource.getString("FEATURE_NOT_AVAILABLE"),
                  2, 4, 10);

            msgBox.setVisible(true);
            return false;
        }

        int volumeCount = m_Parent.getSortedMappableVolumes().size();

        if(arrayInfo.getDefinedPartitionCount() <
           arrayInfo.getFeatureParameters().getMaxPartitionCount() &&
           volumeCount > 0)
        {
            // look for a host that can still be put into a partition
            HostInfo[] hosts = arrayInfo.getHostInfos();
            for(int i = 0; i < hosts.length; i++)
            {
                LunMappingInfo[] mappings = hosts[i].getMappings(arrayInfo);
                if(hosts[i].getChildCount(arrayInfo) > 0 &&
                   (hosts[i].getIsSAControlled() || mappings.length < 1 ||
                    (mappings.length == 1 &&
                     mappings[0].getMappingType() == 2)))
                    return true;
            }

            // look for a host group that can still be put into a partition
            ClusterInfo[] clusters = arrayInfo.getClusterInfos();
            for(int i = 0; i < clusters.length; i++)
            {
                LunMappingInfo[] mappings = clusters[i].getMappings(arrayInfo);
                if((mappings.length == 1 && mappings[0].getMappingType() == 2) ||
                   (mappings.length < 1 && !clusters[i].getIsSAControlled()))
                    return true;
            }
        }

        MessageBox msgBox = new MessageBox(this,
              Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
              Resource.getString("HOSTS_NOT_AVAILABLE"),
              2, 4, 10);

        msgBox.setVisible(true);
        return false;
    }

    /**
     * Updates the description of the host port button with the host port
     * type at the given index.
     */
    private void updateHostPortLabels(int index)
    {
        Object[] args = new Object[1];

        m_HostPortIndex = index;
        args[0] = getDefaultHostPortType(index);

        String hostPortDef = MessageFormat.format(
             Resource.getString("HOST_PORT_DEF"), args);
        m_HostPortButtonPanel.updateDefinitionText(hostPortDef);
    }

    /**
     * Updates the health status label with the given storage array name.
     */
    private void updateStorageNameLabel(String storageName)
    {
        Object[] args = new Object[1];
        args[0] = storageName;

        String healthStatus = MessageFormat.format(
             Resource.getString("HEALTH_STATUS"), args);
        m_SANameLabel.setText(healthStatus);
        m_StorageName = storageName;
    }
}
