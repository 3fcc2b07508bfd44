/*
 * Shows a modal dialog that lists storage-array tasks, along with the array's name and health
 * status, and opens a sub-dialog or wizard for whichever task button is pressed. The constructor
 * takes the array facade from the parent frame and reads the array name and default host-port
 * index. It then builds a north info panel (name, status, optional recovery button), a scrolling
 * center panel of task buttons with a start-up check box, and a Close button. After that it
 * registers the dialog as an array listener, so notify can post label refreshes to the Swing event
 * thread. actionPerformed routes each button press by comparing the event source, and dispose
 * detaches the listener and releases the button panels.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStore;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api01.sam.hostwizard.CreateHostWizard;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;
import zaltevo.v0912api01.sam.mapping.DefineMappingDialog;
import zaltevo.v0912api01.sam.mapping.StoragePartitionWizard;
import zaltevo.v0912api01.sam.saveconfig.SaveConfigUI;
import zaltevo.v0912api01.sam.util.DefaultHostTypeDialog;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.TALPButtonGroupPanel;
import zaltevo.v0912api01.shared.TALPButtonPanel;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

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
 * Acts as the action listener for its own buttons and check box, as the storage-array listener for
 * live updates, and as a preference-store provider by delegating to the parent frame.
 */
public class TALPAMWDialog extends ParentModalDialog implements ActionListener, StorageArrayListener, PreferenceStoreProvider
{
    /**
     * Help topic id handed to the FAQ QuickHelpButton in createInfoPanel.
     */
    private static final String HELPTOPIC = "fa_learnabout_amwemw";

    /**
     * Pixel spacing reused for layout gaps, rigid areas and empty borders throughout the dialog;
     * createCenterPanel also uses half of it (6) as a right border.
     */
    private static final int INSET = 12;
    /**
     * Health codes returned by checkArrayStatus and rendered by assignStatusLabel; any other value
     * falls into the default branch, which shows a not-available text.
     */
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
    /**
     * Index of the default host-port type that is currently shown; notify compares the array's
     * current index against it, and only updateHostPortLabels changes it.
     */
    private int m_HostPortIndex;
    /**
     * Status currently shown in the status label; notify posts a refresh only when
     * checkArrayStatus returns a different code.
     */
    private int m_HealthStatus;

    private javax.help.HelpBroker m_HelpBroker;
    private JButton m_CloseButton = new JButton();
    private JCheckBox m_CheckBox = new JCheckBox();
    private MainFrame m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;

    private JLabel m_SANameLabel = new JLabel();
    private JLabel m_SAStatusLabel = new JLabel();
    /**
     * Vertical box holding the name and status row, plus the recovery button panel while the array
     * needs attention.
     */
    private JPanel m_StatusPanel = new JPanel();
    /**
     * Name currently shown in the name label, kept so notify can skip updates when the name has
     * not changed.
     */
    private String m_StorageName;
    /**
     * Built in createCenterPanel; setVisible resets its viewport to the top-left corner each time
     * the dialog is shown.
     */
    private JScrollPane m_ScrollPane;
    /**
     * actionPerformed calls getHostGroup on this for every action, so it must be non-null while
     * the buttons can fire.
     */
    private SelectionEvent m_CurrentSelection;
    private StorageArrayMenuHandler m_StorageArrayMenuHandler;

    /**
     * The steps run in a fixed order: the facade is taken from the parent before any status or
     * name lookup, and the name and host-port index are set before the panels that display them
     * are built. The listener is registered only after every label and button panel exists, so
     * runnables posted by notify always find built components.
     */
    public TALPAMWDialog(MainFrame parent, HelpBroker helpBroker, SelectionEvent currentSelection)
    {
        super(parent);
        JPanel buttonPanel = new JPanel();
        JPanel informationPanel = new JPanel();
        JPanel centerPanel = new JPanel();
        Container contentPane = getContentPane();

        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_StorageArrayFacade = m_Parent.m_StorageArrayFacade;
        m_CurrentSelection = currentSelection;
        // createHealthStatusPanel computes this value again when it builds the status label.
        m_HealthStatus = checkArrayStatus();
        StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();
        // Cached before createCenterPanel, which formats the host-port button text from this
        // index.
        m_HostPortIndex = sa.getDefaultHostPortTypeIndex();
        m_StorageArrayMenuHandler =
            new StorageArrayMenuHandler(m_Parent,m_StorageArrayFacade,m_HelpBroker);

        //get the name of the array from the model.
        m_StorageName = getStorageArrayName();

        //The array doesn't have a name so
        //set the name to Unnamed Storage Array
        if(m_StorageName == null || m_StorageName.length() < 1)
        {
            // A missing or empty array label is shown as the shared unnamed-array text; notify
            // applies the same rule, so the two never disagree over an unnamed array.
            m_StorageName = (String)SharedResource.getString("UNNAMED_ARRAY_NAME");
        }

        setTitle(Resource.getString("TITLE_TALP"));
        contentPane.setLayout(new BorderLayout());
        // The Close button sits centered in its own row, padded by INSET on every side.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, INSET, INSET));

        m_CloseButton = new JButton((String)SamResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(
            ((Character)SamResource.getGlobalChar("CLOSE_MNEMONIC")).charValue());
        buttonPanel.add(m_CloseButton);
        // Close goes through actionPerformed, which posts WINDOW_CLOSING instead of hiding the
        // dialog directly.
        m_CloseButton.addActionListener(this);

        // createInfoPanel also creates the recovery button panel, and createCenterPanel creates
        // the scroll pane and all other button panels that dispose later releases.
        informationPanel = createInfoPanel();
        centerPanel = createCenterPanel();
        contentPane.add(informationPanel, BorderLayout.NORTH);
        contentPane.add(centerPanel, BorderLayout.CENTER);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
        // Paired with removeStorageArrayListener in dispose; until then, array events reach notify
        // on whatever thread the facade uses.
        m_StorageArrayFacade.addStorageArrayListener(this);
        // The preferred size includes the scroll pane size that calculateViewPortSize derived from
        // the parent frame's current size.
        setSize(getPreferredSize());
        setInitialFocusTo(m_CloseButton);
    }

    /**
     * Releases all eight button panels, then unregisters from the facade so notify is no longer
     * called, and clears references before the superclass disposes the window.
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

/* -------------------------------------------------------------------------
Function:    notify
Description: Listener for storage array events
Data In:     Storage Array Event
Data Out:    none
--------------------------------------------------------------------------*/
public void notify(StorageArrayEvent arg)
    {
        // One snapshot of the array info feeds all three change checks below.
        StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();


	    // Only event type 0 is handled; every other event type is ignored.
	    switch( arg.getEventType() )
        {
            case 0:
            // The new values are captured in final locals, so each runnable applies the value seen
            // at event time, and every label change is posted with invokeLater to run on the Swing
            // event thread.
            final int index = sa.getDefaultHostPortTypeIndex();
            if( index != m_HostPortIndex )
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        updateHostPortLabels(index);
                    }
                });
            }

            final int status = checkArrayStatus();
            // m_HealthStatus is assigned only inside the runnable, after assignStatusLabel has
            // redrawn the status.
            if( status != m_HealthStatus )
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        assignStatusLabel( status );
                        m_HealthStatus = status;
                    }
                });
            }

            // Applies the constructor's fallback, so a null or empty label compares as the unnamed
            // text; for example, an empty label while the unnamed text is already shown posts no
            // update.
            final String assignedLabel = sa.getUserAssignedLabel();
            final String storageName = (assignedLabel == null || assignedLabel.length() < 1)
                ? (String)SharedResource.getString("UNNAMED_ARRAY_NAME") : assignedLabel;

            // m_StorageName is refreshed by updateStorageNameLabel when the posted runnable runs.
            if ( !( m_StorageName.equals(storageName) ) )
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        updateStorageNameLabel(storageName);
                    }
                });
            }
        }
    }

    /**
     * When the dialog is shown, the scroll reset is queued behind pending layout work, so the task
     * list opens scrolled to the top.
     */
    public void setVisible(boolean b)
    {
        super.setVisible(b);
        if (b)
        {
            //scroll the scrollPane
            //view to default view
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        m_ScrollPane.getViewport().setViewPosition(new Point(0,0));
                    }
                }
            );
        }
    }

    public PreferenceStore getPreferenceStore()
    {
        // Relies on the parent frame implementing PreferenceStoreProvider; otherwise the cast
        // throws ClassCastException.
        return ((PreferenceStoreProvider)m_Parent).getPreferenceStore();
    }

    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        // Fetched for every action but used only by the define-hosts branch.
        ClusterInfo cluster = m_CurrentSelection.getHostGroup();

        if (obj == m_CloseButton)
        {
            // Posting WINDOW_CLOSING lets the dialog's window listeners handle Close the same way
            // as the title-bar close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if(obj ==  m_ConfigButtonPanel.getTALPButton())
        {
            //Configure Storage Array
            new TALPConfigureArrayDialog(this, m_StorageArrayFacade, m_HelpBroker,m_CurrentSelection).setVisible(true);
        }
        else if(obj == m_SaveButtonPanel.getTALPButton())
        {
            //Save Configuration
            new SaveConfigUI(this, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(obj == m_DefineButtonPanel.getTALPButton())
        {
            //Define Attached Hosts
            new CreateHostWizard(this, m_HelpBroker, m_StorageArrayFacade,cluster).setVisible( true );
        }
        else if(obj == m_CreatePartitionButtonPanel.getTALPButton())
        {
            //Create New Storage Partition
            if(isShowPartitionWizard())
            {
                // isShowPartitionWizard shows its own message and returns false when partitioning
                // cannot proceed, so nothing else is needed here.
                new StoragePartitionWizard( this, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
            }
        }
        else if(obj == m_MapButtonPanel.getTALPButton())
        {
            //Map Additional Volumes
            if( ! m_Parent.m_MappingView.getNotified() )
            {
                // The parent's mapping view is given the array info on first use only; the
                // notified flag stops the same data from being pushed again.
                m_Parent.m_MappingView.notify(m_StorageArrayFacade.getStorageArrayInfo());
                m_Parent.m_MappingView.setNotified(true);
            } // if( ! m_MappingView.getNotified() )

            // Whether any mapping can still be defined decides between opening DefineMappingDialog
            // and showing the no-additional-mappings warning.
            if( m_Parent.m_MappingView.canDefineMappings() )
            {
              new DefineMappingDialog(this, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), null, null, m_HelpBroker ).setVisible( true );
            }
            else //display warning message if there are no additional mappings available
            {
                String title = Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE");
                String message = Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING");
                new MessageBox(this, title, message,
                               2, 4,
                               10 ).setVisible(true);
            }
        }
        else if(obj == m_PasswordButtonPanel.getTALPButton())
        {
            //Password
            new PasswordChange(this, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if(obj == m_HostPortButtonPanel.getTALPButton())
        {
            //Host Port
            new DefaultHostTypeDialog(this, m_StorageArrayFacade,m_StorageArrayFacade.getStorageArrayInfo(),m_HelpBroker).setVisible(true);
        }
        else if (e.getSource()==m_CheckBox){
            // Writes the check box state under the same application preference key that
            // displayStartUpCheckBox reads, so the choice persists as soon as the box is toggled.
            PreferenceStore store = ((PreferenceStoreProvider)m_Parent).getPreferenceStore();
            store.putApplicationPreference("zaltevo.v0912api01.sam.AMWTALPStartupCheckBox",new Boolean(m_CheckBox.isSelected()));
        }

        else if(obj == m_RecoveryButtonPanel.getTALPButton())
        {
            //Recovery
            m_StorageArrayMenuHandler.startRecoveryGuru();
        }
    }

    /**
     * Sets the check box text and mnemonic and restores its state from the stored preference. It
     * registers this dialog as the listener, so later toggles are saved by actionPerformed.
     */
    private void displayStartUpCheckBox()
    {
        m_CheckBox.setText((String)Resource.getString("DONT_SHOW_AT_START_UP"));
        m_CheckBox.setMnemonic(((Character)Resource.getChar("DONT_SHOW_AT_START_UP_MNEMONIC")).charValue());

        PreferenceStore store = ((PreferenceStoreProvider)m_Parent).getPreferenceStore();
        // The value is stored as a Boolean by actionPerformed; when the key has never been
        // written, the box starts unselected.
        Boolean chkStatus = (Boolean)store.getApplicationPreference("zaltevo.v0912api01.sam.AMWTALPStartupCheckBox");
        if (chkStatus!=null)
        {
            m_CheckBox.setSelected(chkStatus.booleanValue());
        }
        else
        {
            m_CheckBox.setSelected(false);
        }

        // The top border of INSET separates the check box from the scroll pane above it.
        m_CheckBox.setBorder(BorderFactory.createEmptyBorder(INSET, 0, 0, 0));
        m_CheckBox.addActionListener(this);
    }

    /*------------------------------------------------------------------------
    Function:       createInfoPanel
    Description:    creates the AMW Dialog Box information area that
                    contains the storage array status, name and FAQ display.
    Data In:        none
    Data Out:       none
    -------------------------------------------------------------------------*/
    private JPanel createInfoPanel()
    {
        // Derives a bold copy of the look-and-feel label font at the same size, for the question
        // label.
        Font labelFont = new Font(((Font)UIManager.get("Label.font")).getName(),
                                  Font.BOLD,((Font)UIManager.get("Label.font")).getSize());

        JLabel chooseLabel = new JLabel();
        JPanel helpPanel = new JPanel();
        TextAreaNoFocus guideText = new TextAreaNoFocus();

        String text = Resource.getString("PERFORM_QUESTION");
        QuickHelpButton help;



        chooseLabel.setText(text);
        chooseLabel.setFont(labelFont);
        chooseLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        text = Resource.getString("CHOOSE_TASKS");
        guideText.setText(text);
        // The guide text takes the panel's background so it reads as plain text.
        guideText.setBackground(helpPanel.getBackground());
        guideText.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Stacked top to bottom: FAQ help button, gap, name and status panel, gap, bold question
        // label, guide text.
        helpPanel.setLayout(new BoxLayout(helpPanel,BoxLayout.Y_AXIS));

        help = new QuickHelpButton(Resource.getString("FREQUENTLY_ASK_QUESTIONS"),
                                         HELPTOPIC, m_HelpBroker);
        help.setMargin(new Insets(0 , 0, 0, 0) );
        help.setAlignmentX(Component.LEFT_ALIGNMENT);
        helpPanel.add(help);

        helpPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
        // Must run before m_StatusPanel is added, because it fills that panel and creates
        // m_RecoveryButtonPanel.
        createHealthStatusPanel();
        helpPanel.add(m_StatusPanel);

        helpPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
        helpPanel.add(chooseLabel);
        helpPanel.add(guideText);
        helpPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The right border is zero, unlike the other sides.
        helpPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, 0));
        return helpPanel;
    }

    /**
     * Builds a horizontal row of name label then status label inside m_StatusPanel. It always
     * creates the recovery panel, but that panel is added to the display only when
     * assignStatusLabel sees the needs-attention status.
     */
    private void createHealthStatusPanel()
    {
        Font labelFont = new Font(((Font)UIManager.get("Label.font")).getName(),
                                  Font.BOLD,((Font)UIManager.get("Label.font")).getSize());
        JPanel statusLabel = new JPanel();
        statusLabel.setLayout(new BoxLayout(statusLabel,BoxLayout.X_AXIS));
        m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel,BoxLayout.Y_AXIS));
        m_StatusPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        //Creates the Status Label panel with the storage
        //array name and the status graphic
        updateStorageNameLabel(m_StorageName);

        String title = Resource.getString("RECOVERY_BUTTON");
        String definition = Resource.getString("RECOVERY_BUTTON_DEF");
        char mnemonic = Resource.getChar("RECOVERY_BUTTON_MNEMONIC");
        Icon onIcon = Resource.getIcon(getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_ON");

        Icon offIcon = Resource.getIcon(getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_OFF");
        // Unlike the task buttons, the recovery panel gets both an on icon and an off icon.
        m_RecoveryButtonPanel = new TALPButtonPanel(  title, definition, mnemonic, onIcon, offIcon);
        m_RecoveryButtonPanel.setBorder(BorderFactory.createEmptyBorder(INSET, 0,0,INSET));

        // Recomputed here so the initial label matches the array at build time; notify compares
        // later statuses against this value.
        m_HealthStatus = checkArrayStatus();

        m_SAStatusLabel.setFont(labelFont);
        // The left padding of INSET separates the status text from the name text on the same row.
        m_SAStatusLabel.setBorder(BorderFactory.createEmptyBorder(0, INSET, 0, 0));
        m_SANameLabel.setFont(labelFont);
        statusLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        statusLabel.add(m_SANameLabel);
        statusLabel.add(m_SAStatusLabel);
        m_StatusPanel.add(statusLabel);
        assignStatusLabel(m_HealthStatus);
    }

    /**
     * Sets the status text and icon for the given code. The default branch changes only the text
     * and leaves the previous icon in place.
     */
    private void assignStatusLabel(int status)
    {
        switch(status)
        {
            case STATUS_FIXING:
                m_SAStatusLabel.setText( SamResource.getString( "FIXING_TOOLTIP" ) );
                m_SAStatusLabel.setIcon( SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_FIXING" ) );
                break;
            case STATUS_NEEDS_ATTENTION:
                m_SAStatusLabel.setText(
                        SamResource.getString( "NEEDS_ATTENTION_TOOLTIP" ) );
                m_SAStatusLabel.setIcon(
                        SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
                // Needs-attention is the only status that places the recovery panel in the status
                // panel and routes its button to actionPerformed.
                m_StatusPanel.add(m_RecoveryButtonPanel);
                m_RecoveryButtonPanel.addActionListener(this);
                break;
            case STATUS_OPTIMAL:
                m_SAStatusLabel.setText( SamResource.getString( "OPTIMAL" ) );
                m_SAStatusLabel.setIcon(
                        SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_OPTIMAL" ) );
                break;
            default:
                m_SAStatusLabel.setText( Resource.getString( "NOT_AVAILABLE" ) );
                Trace.println(79, "An unknown array status in the AMWTALP");
                break;
        }
        // For every other status, a recovery panel that reports visible is removed from the status
        // panel, detached from this listener and disposed.
        if(status != STATUS_NEEDS_ATTENTION && m_RecoveryButtonPanel.isVisible())
        {
            m_StatusPanel.remove(m_RecoveryButtonPanel);
            m_RecoveryButtonPanel.removeActionListener(this);
            m_RecoveryButtonPanel.dispose();
        }
    }

    /**
     * Needs-attention is checked before fixing, so an array with both flags set reports
     * STATUS_NEEDS_ATTENTION (2); only with neither flag set is the result STATUS_OPTIMAL (3).
     */
    private int checkArrayStatus()
    {
        //Check the storage array status
        StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();
        if( sa.getSaData().getNeedsAttention() )
        {
            return STATUS_NEEDS_ATTENTION;
        }
        else if( sa.getSaData().getFixing() )
        {
            return STATUS_FIXING;
        }
        else
        {
            return STATUS_OPTIMAL;
        }
    }

    /* Creates the scrollable area holding the storage array configuration
     * and additional task buttons, plus the start-up check box.
     */
    private JPanel createCenterPanel()
    {
        // Single argument slot for the MessageFormat pattern of the host-port description.
        Object[] messageArgs = new Object[1];

        JPanel temp = new JPanel(new BorderLayout());
        temp.setAlignmentX(Component.LEFT_ALIGNMENT);
        temp.setBorder(BorderFactory.createEmptyBorder(0, INSET, INSET, INSET));

        JPanel configChooser = new JPanel();
        configChooser.setLayout(new BoxLayout(configChooser, BoxLayout.Y_AXIS));
        configChooser.setAlignmentX(Component.LEFT_ALIGNMENT);
        configChooser.setAlignmentY(Component.TOP_ALIGNMENT);

        // The group panel receives its buttons in list order, not creation order: configure,
        // define hosts, create partition, map volumes, then save.
        ArrayList configButtons = new ArrayList();

        String title = Resource.getString("CONFIGURE_STORAGE_ARRAY");
        String definition = Resource.getString("CONFIGURE_STORAGE_ARRAY_DEF");
        char mnemonic = Resource.getChar("CONFIGURE_STORAGE_ARRAY_MNEMONIC");
        Icon icon = Resource.getIcon(getClass(), "ICON_CONFIGURE_STORAGE_ARRAY");
        // Task panels use the single-icon constructor; each one routes its button to
        // actionPerformed.
        m_ConfigButtonPanel =
            new TALPButtonPanel(title, definition, mnemonic, icon);
        m_ConfigButtonPanel.addActionListener(this);

        title = Resource.getString("DEFINE_ATTACHED_HOSTS");
        definition = Resource.getString("DEFINE_ATTACHED_HOSTS_DEF");
        mnemonic = Resource.getChar("DEFINE_ATTACHED_HOSTS_MNEMONIC");
        icon = Resource.getIcon(getClass(), "ICON_DEFINE_ATTACHED_HOSTS");
        m_DefineButtonPanel =
            new TALPButtonPanel(title, definition, mnemonic, icon);
        m_DefineButtonPanel.addActionListener(this);

        title = Resource.getString("CREATE_NEW_STORAGE_PARTITION");
        definition = Resource.getString("CREATE_NEW_STORAGE_PARTITION_DEF");
        mnemonic = Resource.getChar("CREATE_NEW_STORAGE_PARTITION_MNEMONIC");
        icon = Resource.getIcon(getClass(), "ICON_CREATE_NEW_STORAGE_PARTITION");
        m_CreatePartitionButtonPanel =
            new TALPButtonPanel(title, definition, mnemonic, icon);
        m_CreatePartitionButtonPanel.addActionListener(this);

        title = Resource.getString("MAP_ADDITIONAL_VOLUMES");
        definition = Resource.getString("MAP_ADDITIONAL_VOLUMES_DEF");
        mnemonic = Resource.getChar("MAP_ADDITIONAL_VOLUMES_MNEMONIC");
        icon = Resource.getIcon(getClass(), "ICON_MAP_ADDITIONAL_VOLUMES");
        m_MapButtonPanel =
            new TALPButtonPanel(title, definition, mnemonic, icon);
        m_MapButtonPanel.addActionListener(this);

        title = Resource.getString("SAVE_CONFIGURATION");
        definition = Resource.getString("SAVE_CONFIGURATION_DEF");
        mnemonic = Resource.getChar("SAVE_CONFIGURATION_MNEMONIC");
        icon = Resource.getIcon(getClass(), "ICON_SAVE_CONFIGURATION");
        m_SaveButtonPanel =
            new TALPButtonPanel(title, definition, mnemonic, icon);
        m_SaveButtonPanel.addActionListener(this);

        configButtons.add(m_ConfigButtonPanel);
        configButtons.add(m_DefineButtonPanel);
        configButtons.add(m_CreatePartitionButtonPanel);
        configButtons.add(m_MapButtonPanel);
        configButtons.add(m_SaveButtonPanel);

        //Create the storage array config button panel
        //and add the buttons to it.
        title = Resource.getString("STORAGE_ARRAY_CONFIGURATION_TITLE");
        // Groups the five configuration buttons under one title; the additional tasks group below
        // holds password and host port.
        JComponent arrayConfigPanel = new TALPButtonGroupPanel(title, configButtons);
        arrayConfigPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        ArrayList taskChooser = new ArrayList();

        title = Resource.getString("PASSWORD");
        definition = Resource.getString("PASSWORD_DEF");
        mnemonic = Resource.getChar("PASSWORD_MNEMONIC");
        icon = Resource.getIcon(getClass(), "ICON_PASSWORD");
        m_PasswordButtonPanel =
                new TALPButtonPanel(title, definition, mnemonic, icon);
        m_PasswordButtonPanel.addActionListener(this);

        // The host-port description embeds the translated name of the current default host type;
        // updateHostPortLabels rebuilds the same text when the index changes.
        messageArgs[0] = getDefaultHostPortType(m_HostPortIndex);
        title = Resource.getString("HOST_PORT");
        definition = MessageFormat.format(Resource.getString("HOST_PORT_DEF"), messageArgs);
        mnemonic = Resource.getChar("HOST_PORT_MNEMONIC");
        icon = Resource.getIcon(getClass(), "ICON_HOST_PORT");
        m_HostPortButtonPanel =
            new TALPButtonPanel(title, definition, mnemonic, icon);
        m_HostPortButtonPanel.addActionListener(this);

        taskChooser.add(m_PasswordButtonPanel);
        taskChooser.add(m_HostPortButtonPanel);

        title = Resource.getString("ADDITIONAL_TASKS_TITLE");
        JComponent additionalTaskPanel = new TALPButtonGroupPanel(title,taskChooser);
        additionalTaskPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        //Add the configuration button panel and the additional
        //tasks button panel to the dialog box

        configChooser.add(arrayConfigPanel);
        configChooser.add(Box.createRigidArea(new Dimension(0, INSET)));
        configChooser.add(additionalTaskPanel);
        // Top, left and bottom borders are INSET (12); the right border is half of that (6).
        configChooser.setBorder(BorderFactory.createEmptyBorder(INSET, INSET, INSET, (INSET/2)));

        // The scroll pane must exist before calculateViewPortSize, which reads its preferred size
        // as computed from configChooser's content.
        m_ScrollPane = new JScrollPane(configChooser);

        m_ScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
        m_ScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_ScrollPane.setPreferredSize(calculateViewPortSize());
        temp.add(m_ScrollPane,BorderLayout.CENTER);
        // The check box goes in the SOUTH slot outside the scroll pane, so it stays visible
        // however far the task list is scrolled.
        displayStartUpCheckBox();
        temp.add(m_CheckBox,BorderLayout.SOUTH);
        return temp;
    }

    /**
     * Looks up the host-port type at the given index and translates its value into a display
     * label.
     */
    private String getDefaultHostPortType(int index)
    {
        String hostPortType = new String();

        StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();

        try
        {
            hostPortType =
                HostTypeLabelTranslator.getTranslatedLabel((sa.getHostPortType())[index].getValue());
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            // An index outside the array, such as 5 when three types exist, or a negative one,
            // yields the not-available text.
            hostPortType = Resource.getString("NOT_AVAILABLE");
        }
        return hostPortType;
    }

    //Calculates the viewport size based on the size of the parent,
    //clamped between bounds derived from the scroll pane's preferred size.
    private Dimension calculateViewPortSize()
    {
        // Worked example: a 1000x800 parent gives width 875 and height 435. With a preferred size
        // of 600x900, the bounds are height 300 to 900 and width 300 to 620, so the result is
        // 620x435.
        int width = ((Component)m_Parent).getSize().width -  125;
        int height = ((Component)m_Parent).getSize().height / 2 + 35;

        // Each lower bound never exceeds its upper bound (a third of the height, half the width
        // plus 20), so the clamps below cannot conflict.
        int min_height = m_ScrollPane.getPreferredSize().height / 3;
        int max_height = m_ScrollPane.getPreferredSize().height;
        int min_width = m_ScrollPane.getPreferredSize().width / 2;
        int max_width = m_ScrollPane.getPreferredSize().width + 20;

        if(height < min_height)
        {
            height = min_height;
        }
        else if(height > max_height)
        {
            height = max_height;
        }

        if(width < min_width)
        {
            width = min_width;
        }
        else if(width > max_width)
        {
            width = max_width;
        }

        return new Dimension(width, height);
    }

    /**
     * Passes three gates in turn: the partitions feature is enabled; the defined partition count
     * is below the maximum and at least one mappable volume exists; and some host or cluster
     * qualifies. Each failing gate shows a message box and returns false.
     */
    private boolean isShowPartitionWizard()
    {
        StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();

        if(!sa.isAnyPartitionsFeatureEnabled())
        {
            new MessageBox(this, Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
                           Resource.getString("FEATURE_NOT_AVAILABLE"),
                           2, 4, 10).setVisible(true);
            return false;
        }

        int mappableVolumeCount = m_Parent.getSortedMappableVolumes().size();

        // The maximum is reached when the defined count is equal to it; for example, 8 defined
        // with a maximum of 8 blocks the wizard.
        if ((sa.getDefinedPartitionCount() >= sa.getFeatureParameters().getMaxPartitionCount()) || mappableVolumeCount < 1)
        {
            new MessageBox(this, Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
                           Resource.getString("HOSTS_NOT_AVAILABLE"),
                           2, 4, 10).setVisible(true);
            return false;
        }

        HostInfo[] hosts = sa.getHostInfos();
        for (int i = 0; i < hosts.length; ++i)
        {
            LunMappingInfo[] lunMappings = hosts[i].getMappings(sa);
            // Since && binds tighter than ||, a host with children qualifies when it is
            // array-controlled, has no mappings, or has exactly one mapping of type 2.
            if (hosts[i].getChildCount(sa) > 0 &&
                (hosts[i].getIsSAControlled() || lunMappings.length < 1 ||
                 lunMappings.length == 1 &&
                 lunMappings[0].getMappingType() == 2))
                //
                // Host contains host ports and is defined, but not associated with
                // a partition; OR host is defined, but not associated with a partition.
                {
                    return true;
                }
        }

        ClusterInfo[] clusters = sa.getClusterInfos();
        for (int i = 0; i < clusters.length; ++i)
        {
            LunMappingInfo[] lunMappings = clusters[i].getMappings(sa);
            // Read with Java precedence as: exactly one mapping of type 2, or no mappings while
            // the cluster is not array-controlled.
            if (lunMappings.length == 1 &&
                lunMappings[0].getMappingType() == 2 ||
                lunMappings.length < 1 && !clusters[i].getIsSAControlled())
                // Cluster is defined, but not associated with a partition; OR
                // cluster is connected to the default host group, but is not
                // associated with a partition.
            {
                return true;
            }
        }

        // Reached only when no host or cluster qualified, and shows the same message text as the
        // count gate.
        new MessageBox( this, Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
                        Resource.getString("HOSTS_NOT_AVAILABLE"),
                        2, 4, 10).setVisible(true);
        return false;
    }

    /**
     * Runs on the Swing event thread via notify. It stores the new index first so later events
     * compare against it, then reformats the host-port description.
     */
    private void updateHostPortLabels(int index)
    {
        Object[] messageArgs = new Object[1];
        String label;

        m_HostPortIndex = index;
        messageArgs[0] = getDefaultHostPortType(index);
        label = MessageFormat.format(Resource.getString("HOST_PORT_DEF"), messageArgs);
        m_HostPortButtonPanel.updateDefinitionText(label);
    }

    /**
     * Formats the health-status pattern with the name and records that name, which both the
     * initial build and notify use for their change check.
     */
    private void updateStorageNameLabel(String storageName)
    {
        Object[] messageArgs = new Object[1];
        messageArgs[0] = storageName;
        String healthStatusText = MessageFormat.format(Resource.getString("HEALTH_STATUS"), messageArgs);

        m_SANameLabel.setText(healthStatusText);
        m_StorageName = storageName;
    }
}
