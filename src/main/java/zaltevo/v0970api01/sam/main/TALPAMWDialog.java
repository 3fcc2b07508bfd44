/*
 * Shows a parent-modal task assistant for one storage array. A header shows the array name and
 * health status, plus a recovery button when the array needs attention. Below it, a scrollable
 * list of task buttons each opens another dialog or wizard. The constructor reads the shared
 * StorageArrayFacade to build both panels, then registers the dialog as a listener so notify can
 * refresh the name, health status and default host type text as the array changes. Those refreshes
 * are worked out on the notifying thread and applied through SwingUtilities.invokeLater. Every
 * button panel reports to actionPerformed, which tells them apart by source, and dispose
 * unregisters the listener and releases the button panels.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0970api01.sam.hostwizard.CreateHostWizard;
import zaltevo.v0970api01.sam.jal.ClusterInfo;
import zaltevo.v0970api01.sam.jal.HostInfo;
import zaltevo.v0970api01.sam.jal.HostValuesIndex;
import zaltevo.v0970api01.sam.jal.LunMappingInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayEvent;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayListener;
import zaltevo.v0970api01.sam.mapping.DefineMappingDialog;
import zaltevo.v0970api01.sam.mapping.StoragePartitionWizard;
import zaltevo.v0970api01.sam.saveconfig.SaveConfigUI;
import zaltevo.v0970api01.sam.util.DefaultHostTypeDialog;
import zaltevo.v0970api01.sam.util.SelectionEvent;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.SharedResource;
import zaltevo.v0970api01.shared.TALPButtonGroupPanel;
import zaltevo.v0970api01.shared.TALPButtonPanel;
import zaltevo.v0970api01.shared.TextAreaNoFocus;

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
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Task assistant dialog listing common storage array tasks.
 */
public class TALPAMWDialog extends ParentModalDialog implements ActionListener, StorageArrayListener
{
    // Help topic ID
    private static final String HELPTOPIC = "fa_learnabout_amwemw";

    // Layout information
    private static final int INSET = 12;

    // Health Indicators
    private static final int STATUS_FIXING          = 1;
    /**
     * Health values returned by checkArrayStatus and switched on by assignStatusLabel; any other
     * value falls to that switch's default case.
     */
    private static final int STATUS_NEEDS_ATTENTION = 2;
    private static final int STATUS_OPTIMAL         = 3;

    /**
     * Passed on to every dialog and wizard this one opens, and to the quick help button in the
     * header.
     */
    private HelpBroker          m_HelpBroker;
    /**
     * Read by every status check and task; it is cleared in dispose, so no event may be handled by
     * this instance afterwards.
     */
    private StorageArrayFacade  m_StorageArrayFacade; // shared with mainframe
    /**
     * Last health value shown in the status label; notify compares a fresh checkArrayStatus result
     * against it to decide whether to redraw.
     */
    private int                 m_HealthStatus;
    /**
     * Placed inside m_StatusPanel only while the status is STATUS_NEEDS_ATTENTION; its button
     * starts the recovery flow through m_StorageArrayMenuHandler.
     */
    private TALPButtonPanel     m_RecoveryButtonPanel;
    private TALPButtonPanel     m_ConfigButtonPanel;    //MainPanel
    private TALPButtonPanel     m_SaveButtonPanel;      //MainPanel
    private TALPButtonPanel     m_DefineButtonPanel;    //MainPanel
    private TALPButtonPanel     m_CreatePartitionButtonPanel; // MainPanel
    private TALPButtonPanel     m_MapButtonPanel;       //MainPanel
    private TALPButtonPanel     m_PasswordButtonPanel;  //Additional
    private TALPButtonPanel     m_HostPortButtonPanel;  //Additional
    /**
     * Source of the facade, the mapping view, the mappable volume list and the frame size used to
     * size the scroll pane.
     */
    private MainFrame           m_Parent;
    /**
     * Default host port type index last shown in the host port button text; after construction it
     * changes only on the event thread, in updateHostTypeLabels.
     */
    private int                 m_HostPortIndex;
    private JButton             m_CloseButton   = new JButton();
    /**
     * Its state is stored in the preference store whenever it is clicked and read back when the
     * dialog is built.
     */
    private JCheckBox           m_CheckBox      = new JCheckBox();
    private JLabel              m_SANameLabel   = new JLabel();
    private JLabel              m_SAStatusLabel = new JLabel();
    /**
     * Column holding the name and status row plus, when needed, the recovery button panel.
     */
    private JPanel              m_StatusPanel   = new JPanel();
    /**
     * Selection passed in by the frame; its host group goes to the host wizard and the whole
     * selection to the configure dialog.
     */
    private SelectionEvent      m_CurrentSelection;
    /**
     * Name last written into m_SANameLabel, kept so notify can detect a changed user-assigned
     * label.
     */
    private String              m_StorageName;
    /**
     * Created in createCenterPanel; setVisible scrolls its viewport back to the top left.
     */
    private JScrollPane         m_ScrollPane;
    /**
     * Created in the constructor; actionPerformed calls it when the recovery button is pressed.
     */
    private StorageArrayMenuHandler    m_StorageArrayMenuHandler; //Recovery Wizard

    /**
     * The Constructor
     */
    public TALPAMWDialog( MainFrame frame, HelpBroker helpBroker, SelectionEvent selectionEvent )
    {
        super( frame );
        JPanel buttonPanel = new JPanel();
        JPanel infoPanel = new JPanel();
        JPanel centerPanel = new JPanel();
        Container contentPane = getContentPane();

        // Initialize member variables
        m_HelpBroker = helpBroker;
        // The assignments below run in this order because later steps read them: checkArrayStatus
        // needs the facade, createCenterPanel reads m_HostPortIndex and the parent frame size, and
        // createInfoPanel writes m_StorageName into the name label.
        m_Parent            = frame;
        m_StorageArrayFacade = m_Parent.m_StorageArrayFacade;
        m_CurrentSelection  = selectionEvent;
        // Computed here and again in createHealthStatusPanel; the later value is the one shown in
        // the label.
        m_HealthStatus = checkArrayStatus();

        // Get default host port index.
        m_HostPortIndex = m_StorageArrayFacade.getStorageArrayInfo().getDefaultHostPortTypeIndex();

        //For Recovery Wizard
        m_StorageArrayMenuHandler = new StorageArrayMenuHandler( m_Parent, m_StorageArrayFacade, m_HelpBroker );

        m_StorageName = getStorageArrayName();

        // A null or empty name is replaced by a localized placeholder before the header is built.
        if( m_StorageName == null || m_StorageName.length() < 1 )
        {
            m_StorageName = SharedResource.getString( "UNNAMED_ARRAY_NAME" );
        }

        setTitle( Resource.getString( "TITLE_TALP" ) );

        contentPane.setLayout( new BorderLayout() );

        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, INSET, INSET ) );
        m_CloseButton = new JButton( SamResource.getString( "CLOSE" ) );
        m_CloseButton.setMnemonic( SamResource.getGlobalChar( "CLOSE_MNEMONIC" ) );
        buttonPanel.add( m_CloseButton );

        // Sets up listeners for the buttons...
        m_CloseButton.addActionListener( this );

        // Both builders fill member fields (button panels, labels, scroll pane) that
        // actionPerformed, notify and setVisible use later, so they run before the listener is
        // registered below.
        infoPanel = createInfoPanel();
        centerPanel = createCenterPanel();

        contentPane.add( infoPanel, BorderLayout.NORTH );
        contentPane.add( centerPanel, BorderLayout.CENTER );
        contentPane.add( buttonPanel, BorderLayout.SOUTH );

        // Unregistered through dispose() method
        m_StorageArrayFacade.addStorageArrayListener( this );

        // Fixed starting size in pixels; the BorderLayout gives the scroll pane in the center
        // whatever height the header and the bottom areas leave.
        setSize( 520, 660 );

        setInitialFocusTo( m_CloseButton );
    }

    /**
     * dispose the listeners
     */
    public void dispose()
    {
        // Each button panel is released before the facade reference is cleared; the recovery panel
        // is included whether or not it is currently shown.
        m_RecoveryButtonPanel.dispose();
        m_ConfigButtonPanel.dispose();
        m_SaveButtonPanel.dispose();
        m_DefineButtonPanel.dispose();
        m_CreatePartitionButtonPanel.dispose();
        m_MapButtonPanel.dispose();
        m_PasswordButtonPanel.dispose();
        m_HostPortButtonPanel.dispose();

        // Undoes the registration made in the constructor; it must come before the facade field is
        // set to null below.
        m_StorageArrayFacade.removeStorageArrayListener( this );
        // set references to null to allow GC to function
        m_CurrentSelection = null;
        m_StorageArrayMenuHandler = null;

        m_StorageArrayFacade = null;
        m_Parent = null;

        // The parent dispose runs last, after the listeners and references held by this dialog are
        // released.
        super.dispose();
    }

    /**
     * Override StorageArrayListener.
     *
     */
    public void notify( final StorageArrayEvent event )
    {
        // Only events of type 0 are handled; the three checks are independent, so one event can
        // queue up to three UI updates.
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        if( 0 == event.getEventType())
        {
            // Was the default hostport changed?
            final int index = arrayInfo.getDefaultHostPortTypeIndex();
            // m_HostPortIndex changes only when the queued update runs, so events arriving before
            // then may queue the same update again, which rewrites the same text.
            if( index != m_HostPortIndex )
            {
                // Do this on the event thread.
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        updateHostTypeLabels( index );
                    }
                });
            }
            // Was the health status changed?
            final int status = checkArrayStatus();
            // Same pattern as the host port check: the comparison uses the last status actually
            // applied to the label.
            if( status != m_HealthStatus )
            {
                // Do this on the event thread.
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        assignStatusLabel( status );
                        // Recorded on the event thread together with the label, so the stored
                        // value matches what is displayed.
                        m_HealthStatus = status;
                    }
                });
            }

            // Was the user assigned label changed?
            final String storageName = arrayInfo.getUserAssignedLabel();
            // updateStorageNameLabel also stores the new name, so later events carrying the same
            // label queue nothing.
            if( !m_StorageName.equals( storageName ) )
            {
                // Do this on the event thread.
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        updateStorageNameLabel( storageName );
                    }
                });
            }
        }
    }

    /**
     * Override Component class's setVisible method to add additional features.
     * @param   aFlag   If the window is visible then this is true else false.
     */
    public void setVisible( boolean aFlag )
    {
        super.setVisible( aFlag );

        // Only showing triggers the reset; hiding just calls the parent.
        if( aFlag )
        {
            // Do this on the event thread.
            SwingUtilities.invokeLater( new Runnable()
            {   //Calling it before pack() doesn't work
                public void run()
                {
                    // Reset to the origin so the first task group is in view each time the dialog
                    // is shown.
                    m_ScrollPane.getViewport().setViewPosition( new Point( 0, 0 ) );
                }
            } );
        }
    }


    /**
     *  Action listner for the dialog
     */
    public void actionPerformed( ActionEvent event )
    {
        // The branches compare the source with one component each, so at most one runs. The host
        // group is read up front, but only the host wizard uses it.
        Object source = event.getSource();
        ClusterInfo clusterInfo = m_CurrentSelection.getHostGroup();
        
        if( source == m_CloseButton )
        {
            // Sends a closing event instead of calling dispose directly, so the window's normal
            // closing handling decides how the dialog goes away.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
        //MainPanel
        else if( source == m_ConfigButtonPanel.getTALPButton())
        {
            new TALPConfigureArrayDialog( this, m_StorageArrayFacade, m_HelpBroker, m_CurrentSelection ).setVisible( true );
        }
        else if( source == m_SaveButtonPanel.getTALPButton())
        {
            new SaveConfigUI( this, m_StorageArrayFacade, m_HelpBroker).setVisible( true );
        }
        else if( source == m_DefineButtonPanel.getTALPButton())
        {
           new CreateHostWizard( this, m_HelpBroker, m_StorageArrayFacade, clusterInfo ).setVisible( true );
        }
        else if( source ==  m_CreatePartitionButtonPanel.getTALPButton())
        {
            // isShowPartitionWizard shows its own message when it returns false, so this branch
            // does nothing more in that case.
            if( isShowPartitionWizard() == true )
            {
                new StoragePartitionWizard( this, m_StorageArrayFacade, m_HelpBroker ).setVisible( true );
            }
        }
        else if( source ==  m_MapButtonPanel.getTALPButton())
        {
            // Tell the mapping view that it needs to notify itself.
            if( m_Parent.m_MappingView.getNotified() == false)
            {
                // The mapping view gets the current array info once, the first time mapping is
                // requested, so canDefineMappings below works on loaded data.
                m_Parent.m_MappingView.notify( m_StorageArrayFacade.getStorageArrayInfo() );
                m_Parent.m_MappingView.setNotified( true );
            }

            if( m_Parent.m_MappingView.canDefineMappings())
            {
                new DefineMappingDialog ( this, m_StorageArrayFacade,
                    m_StorageArrayFacade .getStorageArrayInfo(), null, null, m_HelpBroker ).setVisible( true );
            }
            else
            {
                // Shown instead of the mapping dialog when the mapping view reports that no
                // mappings can be defined.
                new MessageBox( this, Resource.getString( "DF_ADDITIONAL_MAPPINGS_WARNING_TITLE" ),
                    Resource.getString( "DF_ADDITIONAL_MAPPINGS_WARNING" ),
                    2, 4, 10 ).setVisible( true );
            }
        }
        else if ( source == m_PasswordButtonPanel.getTALPButton())
        {
            new PasswordChange ( this, m_StorageArrayFacade, m_HelpBroker ).setVisible ( true );
        }

        // Additional
        else if( source  == m_HostPortButtonPanel.getTALPButton())
        {
           new DefaultHostTypeDialog ( this, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(),
                                            m_HelpBroker ).setVisible(true);
        }

        else if( event.getSource() == m_CheckBox )
        {
            // Stores the new state under the same key that displayStartUpCheckBox reads, so the
            // choice carries over the next time the dialog is built.
            PreferenceStore.getInstance().put( "zaltevo.v0970api01.sam.AMWTALPStartupCheckBox",
                                              new Boolean( m_CheckBox.isSelected()));
        }
        //Recovery Wizard
        else if( event.getSource() ==  m_RecoveryButtonPanel.getTALPButton())
        {
            // Reached only while the recovery panel has this dialog as a listener, which
            // assignStatusLabel arranges for STATUS_NEEDS_ATTENTION.
            m_StorageArrayMenuHandler.startRecoveryGuru();
        }
    }

    /**
     *  display the start-up check box.
     */
    private void displayStartUpCheckBox()
    {
        m_CheckBox.setText( Resource.getString( "DONT_SHOW_AT_START_UP" ) );
        m_CheckBox.setMnemonic( Resource.getChar( "DONT_SHOW_AT_START_UP_MNEMONIC" ) );
        Boolean value = (Boolean ) PreferenceStore.getInstance().get( "zaltevo.v0970api01.sam.AMWTALPStartupCheckBox");

        // With no stored preference the checkbox starts cleared; a stored Boolean is applied as it
        // is.
        if(value != null)
        {
            m_CheckBox.setSelected( value.booleanValue() );
        }
        else
        {
            m_CheckBox.setSelected( false );
        }
        m_CheckBox.setBorder( BorderFactory.createEmptyBorder( INSET, 0, 0, 0 ) );
        // Registered once here; its clicks reach the m_CheckBox branch of actionPerformed.
        m_CheckBox.addActionListener( this );
    }

    /**
     * Builds the top area from top to bottom: the FAQ help button, the health status column, then
     * the bold question title and the instruction text.
     */
    private JPanel createInfoPanel()
    {
        JLabel titleLabel = new JLabel();
        JPanel infoPanel = new JPanel();
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        // Bold variant of the look and feel's label font at the same size; createHealthStatusPanel
        // derives its font the same way.
        Font boldLabelFont = new Font ( ((Font)UIManager.get("Label.font")).getName(),
                                        Font.BOLD,
                                        ((Font)UIManager.get("Label.font")).getSize());
        titleLabel.setText( Resource.getString( "PERFORM_QUESTION") );
        titleLabel.setFont( boldLabelFont );
        titleLabel.setAlignmentX( JPanel.LEFT_ALIGNMENT );

        textArea.setText( Resource.getString( "CHOOSE_TASKS" ) );
        // Uses the panel's background so the text area reads like a label.
        textArea.setBackground( infoPanel.getBackground() );
        textArea.setAlignmentX( JPanel.LEFT_ALIGNMENT );

        infoPanel.setLayout( new BoxLayout( infoPanel, BoxLayout.Y_AXIS ));

        QuickHelpButton quickHelpButton = new QuickHelpButton( Resource.getString( "FREQUENTLY_ASK_QUESTIONS"),
                                                               HELPTOPIC, m_HelpBroker );

        quickHelpButton.setMargin( new Insets( 0, 0, 0, 0 ) );
        quickHelpButton.setAlignmentX( JButton.LEFT_ALIGNMENT );
        infoPanel.add( quickHelpButton );

        infoPanel.add( Box.createRigidArea( new Dimension( 0, INSET )));

        // Must run before m_StatusPanel is added, because it fills that panel and creates the
        // recovery button panel.
        createHealthStatusPanel();
        infoPanel.add( m_StatusPanel );

        infoPanel.add( Box.createRigidArea( new Dimension( 0, INSET )));

        infoPanel.add( titleLabel );
        infoPanel.add( textArea );

        infoPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );

        //Creates the border around the panel
        infoPanel.setBorder( BorderFactory.createEmptyBorder( INSET, INSET, INSET, 0 ) );

        return infoPanel;
    }

    /**
     * Fills m_StatusPanel with a row holding the array name and the status label, then lets
     * assignStatusLabel decide whether the recovery button panel follows below it.
     */
    private void createHealthStatusPanel()
    {
        JPanel healthStatusPanel = new JPanel();
        Font boldLabelFont = new Font ( ((Font)UIManager.get("Label.font")).getName(),
                                        Font.BOLD,
                                        ((Font)UIManager.get("Label.font")).getSize());

        healthStatusPanel.setLayout( new BoxLayout( healthStatusPanel, BoxLayout.X_AXIS ));

        m_StatusPanel.setLayout( new BoxLayout( m_StatusPanel, BoxLayout.Y_AXIS ));
        m_StatusPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
       
        // Writes the formatted name into m_SANameLabel and records m_StorageName.
        updateStorageNameLabel( m_StorageName );

        // Recovery Button Initailization
        m_RecoveryButtonPanel = new TALPButtonPanel( Resource.getString( "RECOVERY_BUTTON"),
            Resource.getString( "RECOVERY_BUTTON_DEF"),
            Resource.getChar( "RECOVERY_BUTTON_MNEMONIC"),
            Resource.getIcon( this.getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_ON"),
            Resource.getIcon( this.getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_OFF"));
        // Created before assignStatusLabel runs, since that method adds or removes it depending on
        // the status.
        m_RecoveryButtonPanel.setBorder( BorderFactory.createEmptyBorder( INSET, 0, 0,INSET ));

        // Array Health Status
        m_HealthStatus = checkArrayStatus();

        m_SAStatusLabel.setFont( boldLabelFont );
        m_SAStatusLabel.setBorder( BorderFactory.createEmptyBorder( 0, INSET, 0, 0 ));

        m_SANameLabel.setFont( boldLabelFont );

        healthStatusPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
        healthStatusPanel.add( m_SANameLabel );
        healthStatusPanel.add( m_SAStatusLabel);
        m_StatusPanel.add( healthStatusPanel );

        // Adds the recovery panel only when the status is STATUS_NEEDS_ATTENTION.
        assignStatusLabel( m_HealthStatus );

    }

    /**
     * Assigns status label.
     * @param   healthStatus health status of the array.
     */
    private void assignStatusLabel( int healthStatus )
    {
        // Example: with the needs-attention flag set, checkArrayStatus returns 2. The label gets
        // the needs-attention text and icon, and the recovery panel is appended to m_StatusPanel
        // with this dialog as its listener.
        switch( healthStatus )
        {
          case STATUS_OPTIMAL:
              m_SAStatusLabel.setText( SamResource.getString( "OPTIMAL" ) );
              m_SAStatusLabel.setIcon( SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_OPTIMAL" ));
              break;
          case STATUS_FIXING:
              m_SAStatusLabel.setText( SamResource.getString( "FIXING_TOOLTIP" ) );
              m_SAStatusLabel.setIcon( SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_FIXING" ));
              break;
          case STATUS_NEEDS_ATTENTION:
              m_SAStatusLabel.setText( SamResource.getString( "NEEDS_ATTENTION_TOOLTIP" ) );
              m_SAStatusLabel.setIcon( SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_NEEDS_ATTENTION" ));
              m_StatusPanel.add( m_RecoveryButtonPanel);
              m_RecoveryButtonPanel.addActionListener( this );
              break;
          default:
              // Only values that checkArrayStatus does not produce land here; the label shows the
              // not-available text and keeps whatever icon it had.
              m_SAStatusLabel.setText( Resource.getString( "NOT_AVAILABLE" ) );
              Trace.println( 79, "An unknown array status in the AMWTALP" );
              break;
        }

        //Check if the Recovery Wizard panel is displayed
        if( healthStatus != STATUS_NEEDS_ATTENTION &&
            m_RecoveryButtonPanel.isVisible() == true )
        {
            // For any status other than needs attention, a visible recovery panel is taken out of
            // the column, stops reporting to this dialog and is disposed.
            m_StatusPanel.remove( m_RecoveryButtonPanel );
            m_RecoveryButtonPanel.removeActionListener( this );
            m_RecoveryButtonPanel.dispose();
        }
    }

    /**
     * Retrieves array status.
     */
    private int checkArrayStatus()
    {
        // Needs-attention takes precedence over fixing: if both flags are set the result is
        // STATUS_NEEDS_ATTENTION, and with neither set it is STATUS_OPTIMAL.
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        if( arrayInfo.getSaData().getNeedsAttention())
        {
          return STATUS_NEEDS_ATTENTION;
        }
        else if(arrayInfo.getSaData().getFixing())
        {
          return STATUS_FIXING;
        }
        else
        {
          return STATUS_OPTIMAL;
        }
    }


    /**
     * Creates the center panel.
     */
    private JPanel createCenterPanel()
    {
        //Obtain labels and mnemonics for the main panel
        Object[] args = new Object[1]; // Used for parameterized messages
        // Builds two titled groups of task buttons inside a scroll pane, with the startup checkbox
        // and a note underneath.
        JLabel noteLabel = new JLabel();
        JPanel mainPanel = new JPanel( new BorderLayout() );
        mainPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
        mainPanel.setBorder( BorderFactory.createEmptyBorder( 0, INSET, INSET, INSET ));

        // Create the button group panels for array configuration.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.Y_AXIS ) );
        buttonPanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
        buttonPanel.setAlignmentY( JPanel.TOP_ALIGNMENT );

        ArrayList mainPanelButton = new ArrayList();

        // Configure Storage Array Button
        String itemTitle        = Resource.getString( "CONFIGURE_STORAGE_ARRAY");
        String itemDefinition   = Resource.getString( "CONFIGURE_STORAGE_ARRAY_DEF");
        char itemMnemonic  = Resource.getChar( "CONFIGURE_STORAGE_ARRAY_MNEMONIC");
        Icon itemIcon = Resource.getIcon( this.getClass(), "ICON_CONFIGURE_STORAGE_ARRAY");

        // Each task panel registers this dialog as its listener; actionPerformed then matches the
        // event source against the panel's getTALPButton().
        m_ConfigButtonPanel = new TALPButtonPanel( itemTitle, itemDefinition, itemMnemonic, itemIcon );
        m_ConfigButtonPanel.addActionListener( this );

        // Define Attached Host Button
        itemTitle        = Resource.getString( "DEFINE_ATTACHED_HOSTS");
        itemDefinition   = Resource.getString( "DEFINE_ATTACHED_HOSTS_DEF");
        itemMnemonic     = Resource.getChar( "DEFINE_ATTACHED_HOSTS_MNEMONIC");
        itemIcon         = Resource.getIcon( this.getClass(), "ICON_DEFINE_ATTACHED_HOSTS");

        m_DefineButtonPanel = new TALPButtonPanel( itemTitle, itemDefinition, itemMnemonic, itemIcon );
        m_DefineButtonPanel.addActionListener( this );

        // Create New Storage Partition Button
        itemTitle         = Resource.getString(  "CREATE_NEW_STORAGE_PARTITION");
        itemDefinition    = Resource.getString(  "CREATE_NEW_STORAGE_PARTITION_DEF");
        itemMnemonic      = Resource.getChar(    "CREATE_NEW_STORAGE_PARTITION_MNEMONIC");
        itemIcon          = Resource.getIcon( this.getClass(), "ICON_CREATE_NEW_STORAGE_PARTITION");

        m_CreatePartitionButtonPanel = new TALPButtonPanel( itemTitle, itemDefinition, itemMnemonic, itemIcon );
        m_CreatePartitionButtonPanel.addActionListener( this );

        // Map Additional Volume Button
        itemTitle           = Resource.getString(    "MAP_ADDITIONAL_VOLUMES");
        itemDefinition      = Resource.getString(    "MAP_ADDITIONAL_VOLUMES_DEF");
        itemMnemonic        = Resource.getChar(      "MAP_ADDITIONAL_VOLUMES_MNEMONIC");
        itemIcon         = Resource.getIcon( this.getClass(), "ICON_MAP_ADDITIONAL_VOLUMES");

        m_MapButtonPanel = new TALPButtonPanel( itemTitle, itemDefinition, itemMnemonic, itemIcon );
        m_MapButtonPanel.addActionListener( this );

        // Save Configuration Button
        itemTitle           = Resource.getString(    "SAVE_CONFIGURATION");
        itemDefinition      = Resource.getString(    "SAVE_CONFIGURATION_DEF");
        itemMnemonic        = Resource.getChar(      "SAVE_CONFIGURATION_MNEMONIC");
        itemIcon         = Resource.getIcon( this.getClass(), "ICON_SAVE_CONFIGURATION");

        m_SaveButtonPanel = new TALPButtonPanel( itemTitle, itemDefinition, itemMnemonic, itemIcon );
        m_SaveButtonPanel.addActionListener( this );

        // Add the configuration buttons to the button arraylist
        mainPanelButton.add( m_ConfigButtonPanel );
        mainPanelButton.add( m_DefineButtonPanel );
        mainPanelButton.add( m_CreatePartitionButtonPanel );
        mainPanelButton.add( m_MapButtonPanel );
        mainPanelButton.add( m_SaveButtonPanel );

        itemTitle  = Resource.getString(  "STORAGE_ARRAY_CONFIGURATION_TITLE" );
        TALPButtonGroupPanel mainPanelButtonGroup = new TALPButtonGroupPanel( itemTitle, mainPanelButton );
        mainPanelButtonGroup.setAlignmentX( JPanel.LEFT_ALIGNMENT );

        ArrayList additionalTasksButton = new ArrayList();

        // Password Button
        itemTitle        = Resource.getString(  "PASSWORD" );
        itemDefinition   = Resource.getString(  "PASSWORD_DEF" );
        itemMnemonic     = Resource.getChar(    "PASSWORD_MNEMONIC" );
        itemIcon         = Resource.getIcon( this.getClass(), "ICON_PASSWORD");

        m_PasswordButtonPanel = new TALPButtonPanel( itemTitle, itemDefinition, itemMnemonic, itemIcon );
        m_PasswordButtonPanel.addActionListener( this );

        // Host Port Button
        // Get default host port index.
        args[0] = getDefaultHostTypeName( m_HostPortIndex );

        itemTitle        = Resource.getString( "HOST_PORT" );
        // The definition text puts the default host type name in argument {0};
        // updateHostTypeLabels rebuilds it the same way when the default changes.
        itemDefinition   = MessageFormat.format( Resource.getString( "HOST_PORT_DEF"), args);
        itemMnemonic     = Resource.getChar(    "HOST_PORT_MNEMONIC" );
        itemIcon         = Resource.getIcon( this.getClass(), "ICON_HOST_PORT");

        m_HostPortButtonPanel = new TALPButtonPanel( itemTitle, itemDefinition, itemMnemonic, itemIcon );
        m_HostPortButtonPanel.addActionListener( this );

        additionalTasksButton.add( m_PasswordButtonPanel );
        additionalTasksButton.add( m_HostPortButtonPanel );

        itemTitle  = Resource.getString(  "ADDITIONAL_TASKS_TITLE" );
        TALPButtonGroupPanel additionalTasksButtonGroup = new TALPButtonGroupPanel( itemTitle, additionalTasksButton );
        additionalTasksButtonGroup.setAlignmentX( JPanel.LEFT_ALIGNMENT );

        // Order of the items in the panel
        buttonPanel.add( mainPanelButtonGroup );
        buttonPanel.add( Box.createRigidArea( new Dimension( 0, INSET )));
        buttonPanel.add( additionalTasksButtonGroup );
        buttonPanel.setBorder( BorderFactory.createEmptyBorder( INSET, INSET, INSET, INSET/2 ));

        // Add the panel to the scroll pane.
        m_ScrollPane = new JScrollPane( buttonPanel);

        m_ScrollPane.setAlignmentY( JScrollPane.TOP_ALIGNMENT );
        m_ScrollPane.setAlignmentX( JScrollPane.LEFT_ALIGNMENT );
        // Runs after m_ScrollPane exists, because the size calculation reads the scroll pane's own
        // preferred size before it is overridden here.
        m_ScrollPane.setPreferredSize( calculateViewPortSize() );
        mainPanel.add( m_ScrollPane, BorderLayout.CENTER );

        // Create and add the note panel.
        displayStartUpCheckBox();
        // displayStartUpCheckBox has already set the checkbox text, state and listener before the
        // checkbox is added to this panel.
        JPanel messagePanel = new JPanel( new BorderLayout() );
        messagePanel.setAlignmentX( JPanel.LEFT_ALIGNMENT );
        messagePanel.setBorder( BorderFactory.createEmptyBorder( 0, 0, INSET, INSET ));

        messagePanel.add( m_CheckBox, BorderLayout.NORTH );

        noteLabel.setText( Resource.getString( "TALP_NOTE" ));

        messagePanel.add( noteLabel, BorderLayout.SOUTH );
        mainPanel.add( messagePanel, BorderLayout.SOUTH );

        return mainPanel;
    }

    /**
     * Returns host port name.
     */
    private String getDefaultHostTypeName( int hostPortIndex )
    {
        // Looks up the host values for the index; when none exist, the localized not-available
        // text is returned in place of a type name.
        String hostName;

        // Get the host port object
        HostValuesIndex hostValuesIndex = m_StorageArrayFacade.getStorageArrayInfo().getHostValuesByIndex( hostPortIndex );
        if( hostValuesIndex != null )
        {
            hostName = hostValuesIndex.getHostTypeName();
        }
        else
        {
            hostName = Resource.getString("NOT_AVAILABLE");
        }

        return hostName;
    }

    /**
     *  Calculate a size for the viewport.
     */
    private Dimension calculateViewPortSize()
    {
        // Starts from the parent frame size, taking the width minus 125 and half the height plus
        // 35. Each is then clamped to a range taken from the scroll pane's current preferred size.
        int xSize = m_Parent.getSize().width - 125;
        int ySize = m_Parent.getSize().height / 2 + 35;
        // Example: an 800 by 600 frame gives 675 by 335. With a preferred size of 500 by 900, the
        // height range is 300 to 900, so 335 stays, and the width range is 250 to 520, so the
        // width is cut to 520.
        int minHeight = m_ScrollPane.getPreferredSize().height / 3;
        int maxHeight = m_ScrollPane.getPreferredSize().height;
        int minWidth = m_ScrollPane.getPreferredSize().width / 2;
        int maxWidth = m_ScrollPane.getPreferredSize().width + 20;

        // Keep the size within bounds derived from the scroll pane's preferred size
        if( ySize < minHeight )
        {
            ySize = minHeight;
        }
        else if( ySize > maxHeight )
        {
            ySize = maxHeight;
        }

        if( xSize < minWidth )
        {
            xSize = minWidth;
        }
        else if( xSize > maxWidth )
        {
            xSize = maxWidth;
        }

        return new Dimension( xSize, ySize );
    }


    /**
     * Checks whether the storage partition wizard can be shown; otherwise tells the user why not.
     */
    private boolean isShowPartitionWizard()
    {
        // Returns true only if four things hold: the partitions feature is enabled, fewer
        // partitions are defined than the feature allows, at least one mappable volume exists, and
        // some host or cluster qualifies as below. Every false result shows a message first.
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        if( !arrayInfo.isAnyPartitionsFeatureEnabled())
        {
            new MessageBox( this, Resource.getString( "FEATURE_NOT_AVAILABLE_TITLE" ),
                                  Resource.getString( "FEATURE_NOT_AVAILABLE" ),
                                  2,
                                  4,
                                  10 ).setVisible( true );
            // Returns here with the feature-not-available message, so the counts and hosts below
            // are not checked.
            return false;
        }

        int volumesCount = m_Parent.getSortedMappableVolumes().size();

        // Example: 3 of at most 4 partitions defined and 5 mappable volumes pass this test. With 4
        // of 4, or with no mappable volumes, no host is examined and the hosts-not-available
        // message is shown.
        if( arrayInfo.getDefinedPartitionCount() < arrayInfo.getFeatureParameters().getMaxPartitionCount() && volumesCount > 0 ) 
        {
            HostInfo[] standAloneList = arrayInfo.getHostInfos();

            for( int index = 0; index < standAloneList.length; index ++ )
            {
                LunMappingInfo[] mappings = standAloneList[ index ].getMappings( arrayInfo );
                // A host qualifies if it has at least one child and is also SA controlled, or has
                // no mappings, or has exactly one mapping whose type is 2.
                if( standAloneList[ index ].getChildren().length > 0 &&
                            ( standAloneList[ index ].getIsSAControlled() || mappings.length < 1 ||
                                ( mappings.length == 1 && mappings[ 0 ].getMappingType() == 2 )))
                {
                    return true;
                }
            }

        ClusterInfo[] clusterList = arrayInfo.getClusterInfos();
        for( int counter = 0; counter < clusterList.length; counter ++ )
        {
            LunMappingInfo[] mappings = clusterList[ counter ].getMappings( arrayInfo );
                // A cluster qualifies with exactly one mapping of type 2, or with no mappings
                // while not SA controlled; clusters are reached only when no host qualified.
                if( ( mappings.length == 1 && mappings[ 0 ].getMappingType() == 2 )
                                || ( mappings.length < 1 && !clusterList[ counter ].getIsSAControlled()))
                {
                    return true;
                }
            }
        }
        // Let the user know the feature is not available
        new MessageBox( this, Resource.getString( "FEATURE_NOT_AVAILABLE_TITLE" ),
                              Resource.getString( "HOSTS_NOT_AVAILABLE" ),
                              2,
                              4,
                              10 ).setVisible( true );
        // Reached when the partition or volume counts fail or when no host or cluster qualifies.
        return false;
    }

    /**
     * Updates the host type labels.
     * @param   index new default host port index
     */
    private void updateHostTypeLabels( int index )
    {
        // Runs on the event thread from notify. It records the new index first so later events
        // compare against it, then rebuilds the host port definition text the way
        // createCenterPanel did.
        Object[] args = new Object[1]; // Used by parameterized messages

        // Host type label
        m_HostPortIndex = index;
        args[0] = getDefaultHostTypeName( index );
        String definitionMessage = MessageFormat.format( Resource.getString( "HOST_PORT_DEF"), args);
        m_HostPortButtonPanel.updateDefinitionText( definitionMessage );
    }

    /**
     * Update Storage Array name label.
     */
    private void updateStorageNameLabel( final String storageName )
    {
        // Used both when the header is built and from notify; the name fills argument {0} of the
        // HEALTH_STATUS pattern.
        String definitionMessage;
        Object[] args = new Object[1];

        // Create the array name label
        args[0] = storageName;
        definitionMessage = MessageFormat.format( Resource.getString( "HEALTH_STATUS"), args);
        m_SANameLabel.setText( definitionMessage );

        // Stored so notify can tell whether the user-assigned label has changed since it was last
        // shown.
        m_StorageName = storageName;
    }

}
