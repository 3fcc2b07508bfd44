package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

//===========================================================================
/**
 * Implementation of the Upgrade Mirror Repositories wizard
 */
//===========================================================================
public class UpgradeMirrorRepositoriesWizard
    extends ActivateRVMWizard
{
    //
    // Cards of the wizard.
    //
    private static final String SELECT_FREE_SPACE_CARD =
        "SelectFreeSpaceCard";
    private static final String CONFIRM_CARD =
        "UpgradeMirrorRepConfirmCard";

    //
    // Constants
    //
    private static final int COMPONENT_SPACE_1 = 10;
    private static final int COMPONENT_SPACE_2 = 15;
    private static final int COMPONENT_SPACE_3 = 20;

    private static final int INVALID_VOLUME_GROUP_NUM = -999;

    //
    // Fields
    //
    private UpgradeMirrorRepConfirmCard m_ConfirmCard;
    private int m_DefaultVolumeGroupNum;
    private SelectFreeSpacePanel m_SelectFreeSpacePanel;

    /**
     * Constructor creates the wizard
     */
    public UpgradeMirrorRepositoriesWizard( Window i_ParentWindow,
        StorageArrayFacade i_Facade,
        HelpBroker i_HelpBroker )
    {
        super( i_ParentWindow,
            Resource.getString( "UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE" ),
            i_HelpBroker,
            "upgd_rvmrepository_intro" );

        m_ParentWindow = i_ParentWindow;
        m_HelpBroker = i_HelpBroker;
        m_Facade = i_Facade;

        // Use the volume group of the first metadata volume as the
        // default volume group to choose.
        m_DefaultVolumeGroupNum = 
            m_Facade.getStorageArrayInfo().getMetadataVolumeInfos()[ 0 ].getAssociatedVolumeInfo().getVolumeGroupInfo().getSequenceNum();
        if ( m_DefaultVolumeGroupNum < 0 )
        {
            m_DefaultVolumeGroupNum = INVALID_VOLUME_GROUP_NUM;
        }

        // Add all the wizard cards
        addCard( createSelectFreeSpaceCard(), SELECT_FREE_SPACE_CARD,
            "upgd_rvmrepository_intro" );
        addCard( createVolumeGroupCard(), "CreateVolumeGroupCard",
            "upgd_rvmrepository_volgrp" );
        m_ConfirmCard =
            new UpgradeMirrorRepConfirmCard( this, m_Facade );
        addCard( m_ConfirmCard, CONFIRM_CARD,
            "upgd_rvmrepository_preview" );

        setSize( 600, 480 );
    }

    //-----------------------------------------------------------------------
    /**
     * Handles selection changes from the free space panel and
     * the volume candidate panel.
     *
     * @param i_ListSelectionEvent the selection event
     */
    //-----------------------------------------------------------------------
    public void valueChanged( ListSelectionEvent i_ListSelectionEvent )
    {
        //
        // Get the source of the selection change
        //
        Component t_Component = (Component)i_ListSelectionEvent.getSource();

        if( !i_ListSelectionEvent.getValueIsAdjusting() )
        {
            if ( t_Component == m_SelectFreeSpacePanel )
            {
                // User has chosen free space
                m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();
                if ( m_NewVolumeGroup )
                {
                    // Repopulate on the next card invocation
                    m_GetVolumeCandidates = true;
                }

                // If no candidate is chosen and there is no unconfigured
                // capacity, then inform the user of minimum capacity needed
                // and close the wizard.
                // A candidate may be null when unconfigured capacity is
                // selected from the selection panel.
                if ( ( m_VolumeCandidate == null ) &&
                     ( !m_SelectFreeSpacePanel.getUnconfiguredCapacityPresent() ) )
                {
                    String[] t_Args = new String[ 2 ];
                    t_Args[ 0 ] = new DisplayCapacity( m_MetadataSize ).toUnitSpecificString( 0 );
                    t_Args[ 1 ] = Resource.getString( "CAPACITY_UNITS_MB" );
        
                    MessageBox t_ErrorMessage = new MessageBox( this, 
                        SamResource.getGlobalString( "ERROR" ),
                        MessageFormat.format(
                            Resource.getString( "ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY" ),
                            t_Args ),
                        18,
                        4,
                        10 );
                    t_ErrorMessage.addWindowListener( 
                        new WizardCloseListener( this ) );
                    t_ErrorMessage.setVisible( true );
                }
            }
            else if ( t_Component == m_VolumeCandidatePanel )
            {
                // User has chosen a volume candidate
                m_VolumeCandidate = (VolumeCandidateInfo)
                    m_VolumeCandidatePanel.getVolumeCandidate();
    
                if( Trace.isTracing( 64 ) )
                {
                    Trace.println( 64, "VolumeCandidatePanel valueChanged event, VolumeCandidate: " +
                        m_VolumeCandidate );
                }
            }
            
            //
            // For the free space panel, Next is enabled when a candidate or
            // a new volume group is chosen; otherwise when a candidate is chosen
            //
            if ( t_Component == m_SelectFreeSpacePanel )
            {
                if ( m_NewVolumeGroup || m_VolumeCandidate != null )
                {
                    m_NextFinishButton.setEnabled( true );
                }
                else
                {
                    m_NextFinishButton.setEnabled( false );
                }
            }
            else
            {
                if ( m_VolumeCandidate != null )
                {
                    m_NextFinishButton.setEnabled( true );
                }
                else
                {
                    m_NextFinishButton.setEnabled( false );
                }
            }
        }

        m_ConfirmCard.setVolumeCandidate( m_VolumeCandidate );
        m_ConfirmCard.setNewVolumeGroup( m_NewVolumeGroup );
    }

    //-----------------------------------------------------------------------
    /**
     * Sets the next card once the given card has been shown.
     *
     * @param i_CardName the name of the card that was shown
     */
    //-----------------------------------------------------------------------
    public void showedCard( String i_CardName )
    {
        if ( i_CardName.equals( SELECT_FREE_SPACE_CARD ) )
        {
            if ( m_NewVolumeGroup )
            {
                setNextCard( "CreateVolumeGroupCard" );
            }
            else
            {
                setNextCard( CONFIRM_CARD );
            }
        }
        else if ( i_CardName.equals( "CreateVolumeGroupCard" ) )
        {
            setNextCard( CONFIRM_CARD );
        }
    }

    //-----------------------------------------------------------------------
    /**
     * Sets the default settings and text to be displayed
     * when the given card is about to be shown.
     *
     * @param i_CardName the name of the card to be shown
     */
    //-----------------------------------------------------------------------
    public void showingCard( String i_CardName )
    {
        if ( i_CardName.equals( SELECT_FREE_SPACE_CARD ) )
        {
            setTitle( Resource.getString(
                "UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE" ) );

            if ( m_GetVolumeCandidates )
            {
                m_SelectFreeSpacePanel.populateFreeExtentList( m_DefaultVolumeGroupNum );
            }
        }
        else if ( i_CardName.equals( "CreateVolumeGroupCard" ) )
        {
            setTitle( Resource.getString(
                "UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TITLE" ) );

            // Populate table, if needed
            if ( m_GetVolumeCandidates )
            {
                m_VolumeCandidatePanel.populateTables();
                m_GetVolumeCandidates = false;
            }
        }
        else if ( i_CardName.equals( CONFIRM_CARD ) )
        {
            setTitle( Resource.getString(
                "UPGRADE_MIRROR_REPOSITORY_PREVIEW_TITLE" ) );

            // Volume candidates do not need any more updating
            m_GetVolumeCandidates = false;
        }

        if ( i_CardName.equals( CONFIRM_CARD ) )
        {
            if ( ! m_NewVolumeGroup )
            {
                setBackCard( SELECT_FREE_SPACE_CARD );
            }
            else
            {
                setBackCard( "CreateVolumeGroupCard" );
            }
        }

        if ( i_CardName.equals( "CreateVolumeGroupCard" ) )
        {
            setBackCard( SELECT_FREE_SPACE_CARD ); 
        }
    }

    //-----------------------------------------------------------------------
    /**
     * This is invoked when the "Finish" button is pressed.
     */
    //-----------------------------------------------------------------------
    public void onFinish()
    {
        new UpgradeMirrorRepositoryTask( this, this ).start();
    }

    //-----------------------------------------------------------------------
    /**
     * Specifies the minimum capacity (e.g., of a principal)
     * that the repository must be greater than.
     *
     * @param i_Capacity the minimum repository capacity allowed, in MB
     */
    //-----------------------------------------------------------------------
    public void setMinimumRepositorySpace( long i_Capacity )
    {
        super.setMinimumRepositorySpace( i_Capacity );
        if ( m_SelectFreeSpacePanel != null )
        {
            m_SelectFreeSpacePanel.setMinimumVolumeSize( i_Capacity );
        }
    }

    //**************************************************************
	// private methods
	//**************************************************************

    private JPanel createSelectFreeSpaceCard()
    {
        JPanel t_Card = new JPanel( new BorderLayout() );

        WorkaroundJLabel t_CapacityLabel = new WorkaroundJLabel();
        JPanel t_IntroPanel = new JPanel();

        //
        // Create the label holding the icon
        //
        JLabel t_IconLabel = new WorkaroundJLabel();

        // Format arguments for the intro text: capacity and its units
        String t_Args[] = new String[ 2 ];

        m_SelectFreeSpacePanel =
            new SelectFreeSpacePanel( this, m_Facade, true );
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity( false );
        m_SelectFreeSpacePanel.setMinimumVolumeSize( m_MetadataSize );
        m_SelectFreeSpacePanel.addListSelectionListener( this );

        // The IntroPanel stacks its components vertically.
        t_IntroPanel.setLayout(
            new BoxLayout( t_IntroPanel, BoxLayout.Y_AXIS ) );
        // Set icon on the west
        t_IconLabel.setIcon(
            Resource.getIcon( getClass(),
            "UPGRADE_MIRROR_REPOSITORY_INTRO_ICON" ) );
        t_Card.add( t_IconLabel, java.awt.BorderLayout.WEST );
        // Set text on IntroPanel
        t_Args[ 0 ] = new DisplayCapacity( m_MetadataSize )
            .toUnitSpecificString( 0 );
        t_Args[ 1 ] = Resource.getString( "CAPACITY_UNITS_MB" );
        m_IntroTextFormat = Resource.getString(
            "UPGRADE_MIRROR_REPOSITORY_INTRO_TEXT" );
        m_IntroTextArea = new TextAreaNoFocus(
            t_IntroPanel.getBackground(),
            MessageFormat.format( m_IntroTextFormat, t_Args ) );
        m_IntroTextArea.setAlignmentX( Component.LEFT_ALIGNMENT );
        // Make the preferred size very big so the text area takes
        // the available space.
        m_IntroTextArea.setPreferredSize(
            new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );
        t_IntroPanel.setBorder(
            BorderFactory.createEmptyBorder(
                COMPONENT_SPACE_1,
                COMPONENT_SPACE_2,
                COMPONENT_SPACE_2,
                COMPONENT_SPACE_2 ) );
        t_IntroPanel.add( m_IntroTextArea );
        t_IntroPanel.add( Box.createVerticalStrut( COMPONENT_SPACE_3 ) );
        // Set capacity label text above the selection panel
        t_CapacityLabel.setText(
            Resource.getString(
            "UPGRADE_MIRROR_REPOSITORY_INTRO_CAPACITY_LABEL" ) );
        t_CapacityLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
        t_IntroPanel.add( t_CapacityLabel );
        t_IntroPanel.add( m_SelectFreeSpacePanel );

        // Add IntroPanel to CENTER of card.
        t_Card.add( t_IntroPanel, java.awt.BorderLayout.CENTER );

        // Return card
        return t_Card;
    }

    //-----------------------------------------------------------------------
    /**
     * This method creates the "create Volume Group" card panel.
     *
     * @return a JPanel containing the Create Volume Group panel
     */
    //-----------------------------------------------------------------------
    private JPanel createVolumeGroupCard()
    {
        JPanel t_Card = new JPanel();
        GridBagConstraints t_Constraints = new GridBagConstraints();
        JPanel t_NorthPanel = new JPanel( new GridBagLayout() );
        JPanel t_CenterPanel = new JPanel( new GridBagLayout() );

        //
        // set up card's layout
        //
        t_Card.setLayout( new BorderLayout() );

        //
        // set up north panel
        //
        t_Card.add( t_NorthPanel, BorderLayout.NORTH );

        TextAreaNoFocus t_TextArea = new TextAreaNoFocus(
            t_CenterPanel.getBackground(),
            Resource.getString( "UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TEXT" ) );

        //
        // north area panel gridbag constraints
        //
        t_Constraints.gridx = GridBagConstraints.RELATIVE;
        t_Constraints.weightx = 1.0;
        t_Constraints.weighty = 1.0;
        t_Constraints.fill = GridBagConstraints.BOTH;
        t_Constraints.gridwidth = GridBagConstraints.REMAINDER;
        t_Constraints.insets = new Insets( 0, 10, 5, 15 );

        ( (GridBagLayout)t_NorthPanel.getLayout() ).setConstraints(
            t_TextArea, t_Constraints );
        t_NorthPanel.add( t_TextArea );

        //
        // set up center panel
        //
        t_Card.add( t_CenterPanel, BorderLayout.CENTER );
        
        //
        // Add table panel
        //
        m_VolumeCandidatePanel =
            new VolumeCandidatePanel( m_Facade, this, SUPPORTED_RAID_LEVELS );
        
        //
        // center area panel gridbag constraints
        //
        t_Constraints.gridx = GridBagConstraints.RELATIVE;
        t_Constraints.weightx = 1.0;
        t_Constraints.weighty = 1.0;
        t_Constraints.fill = GridBagConstraints.BOTH;
        t_Constraints.gridwidth = GridBagConstraints.REMAINDER;
        t_Constraints.anchor = GridBagConstraints.WEST;
        t_Constraints.insets = new Insets( 0, 10, 10, 10 );
        
        ( (GridBagLayout)t_CenterPanel.getLayout() ).setConstraints(
            m_VolumeCandidatePanel, t_Constraints );
        t_CenterPanel.add( m_VolumeCandidatePanel );
        
        //
        // listen for changes to the volume candidate panel
        //
        m_VolumeCandidatePanel.addListSelectionListener( this );

        // Return the card
        return t_Card;
    }

    //**************************************************************
    // Nested classes
    //**************************************************************

    //===========================================================================
    /**
     * Implementation of the Upgrade Mirror Repository task
     */
    //===========================================================================
    static class UpgradeMirrorRepositoryTask
        extends BackgroundTaskAdapter
    {
        final UpgradeMirrorRepositoriesWizard wizard;

        //-----------------------------------------------------------------------
        /**
         * Create a new task object, whose parameters are
         * specified by the input arguments.
         *
         * @param i_Wizard the wizard whose selection is applied
         * @param i_ParentWindow the parent window for the progress dialog
         */
        // Constructor
        //-----------------------------------------------------------------------
        public UpgradeMirrorRepositoryTask(
            UpgradeMirrorRepositoriesWizard i_Wizard,
            Window i_ParentWindow
            )
        {
            super( i_ParentWindow, i_Wizard.m_Facade );
            wizard = i_Wizard;
        }

        //---------------------------------------------------------------------
        /**
         * This method does the actual work of this operation.
         */
        //---------------------------------------------------------------------
        public void performOp()
            throws ManagementOperationFailedException
        {
            //
            // upgrade the mirror repository volume
            //
            wizard.m_Facade.upgradeMirrorRepository( wizard.m_VolumeCandidate );
        }
    
        //---------------------------------------------------------------------
        /**
         * This method is called after the operation is complete and it has
         * completed successfully.
         *
         */
        //---------------------------------------------------------------------
        public void success()
        {
            MessageBox t_Message = new MessageBox( wizard,
                Resource.getString( "UPGRADE_MIRROR_REPOSITORY_COMPLETE_TITLE" ),
                Resource.getString( "UPGRADE_MIRROR_REPOSITORY_COMPLETE_TEXT" ),
                3,
                4,
                10 );
    
            //
            // Programatically close the wizard after the information message
            // has been acknowledged
            //
            t_Message.addWindowListener( new TaskCompleteCloseListener( this ) );
            t_Message.setVisible( true );
        }
    
        //---------------------------------------------------------------------
        /**
         * This method is called if an exception was throw while
         * running the operation. It handles the exception.
         *
         * @param i_Exception              The exception that was throw
         */
        //---------------------------------------------------------------------
        public void handleException( Exception i_Exception )
        {
            wizard.dispatchEvent( new WindowEvent(
                wizard, WindowEvent.WINDOW_CLOSING ) );
        }
        
        //---------------------------------------------------------------------
        /**
         * This method returns the title to be put on the error dialog
         *
         * @param i_Exception         The exception that was thrown
         * @return                    Title to go on the error dialog
         */
        //---------------------------------------------------------------------
        public String getErrorDialogTitle( Exception i_Exception )
        {
            return Resource.getString( 
                "UPGRADE_MIRROR_REPOSITORY_FAILED_TITLE" );
        }
        
        //---------------------------------------------------------------------
        /**
         * This method is called if the User cancels the password dialog.
         */
        //---------------------------------------------------------------------
        public void passwordCancel()
        {
            //
            // unblock
            //
            wizard.dispatchEvent( new WindowEvent(
                wizard, WindowEvent.WINDOW_CLOSING ) );
        }
    
    } // end UpgradeMirrorRepositoryTask CLASS
    
}
// END of UpgradeMirrorRepositoriesWizard CLASS
//===========================================================================
