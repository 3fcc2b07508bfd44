package zaltevo.v0970api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.DisplayCapacity;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.shared.WorkaroundJLabel;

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

/**
 * The <CODE>UpgradeMirrorRepositoriesWizard</CODE> adds Mirror Repository to
 * an upgraded Remote Volume Mirroring enabled storage array.
 *
 */

public class UpgradeMirrorRepositoriesWizard extends ActivateRVMWizard
{
    /**
     * UpgradeMirrorRepositoriesWizard constructor.
     *
     * @param parentWindow the parent <CODE>Frame</CODE> of this dialog.
     * @param facade the <CODE>StorageArrayFacade</CODE> that accesses the
     *     Storage Array.
     */
    public UpgradeMirrorRepositoriesWizard( Window parentWindow,
                                            StorageArrayFacade facade,
                                            HelpBroker hb )
    {
        super( parentWindow, Resource.getString("UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE"), hb, "upgd_rvmrepository_intro" );
        m_ParentWindow = parentWindow;
        m_HelpBroker = hb;
        m_Facade = facade;
        m_DefaultVolumeGroupNum = m_Facade.getStorageArrayInfo().getMetadataVolumeInfos()[0].getAssociatedVolumeInfo().getVolumeGroupInfo().getSequenceNum();
        if( m_DefaultVolumeGroupNum < 0 )
            m_DefaultVolumeGroupNum = INVALID_VOLUME_GROUP_NUM;

        addCard( createSelectFreeSpaceCard(), SELECT_FREE_SPACE_CARD, "upgd_rvmrepository_intro" );
        addCard( createVolumeGroupCard(), "CreateVolumeGroupCard", "upgd_rvmrepository_volgrp" );
        m_ConfirmCard = new UpgradeMirrorRepConfirmCard( this, m_Facade );
        addCard( m_ConfirmCard, CONFIRM_CARD, "upgd_rvmrepository_preview" );
        setSize( 600, 560 );
    }

   /**
    * Governs the behavior of the dialog when the event indicates
    * that the selection has changed in the list of candidates.
    *
    * @param event the event that characterizes the user's action.
    */
    public void valueChanged( ListSelectionEvent event )
    {
        Component eventOrigin = (Component) event.getSource();

        if ( !event.getValueIsAdjusting() )
        {
            if ( eventOrigin == m_SelectFreeSpacePanel )
            {
                m_VolumeCandidate = m_SelectFreeSpacePanel.getVolumeCandidate();
                m_NewVolumeGroup = m_SelectFreeSpacePanel.isNewVolumeGroup();

                if ( m_NewVolumeGroup )
                    m_GetVolumeCandidates = true;

                if ( ( m_VolumeCandidate == null ) && !m_SelectFreeSpacePanel.getUnconfiguredCapacityPresent() )
                {
                    String[] args = new String[2];
                    args[0] = new DisplayCapacity( m_MetadataSize ).toUnitSpecificString( 0 );
                    args[1] = Resource.getString( "CAPACITY_UNITS_MB" );

                    MessageBox err = new MessageBox( this,
                                                     SamResource.getGlobalString("ERROR"),
                                                     MessageFormat.format( Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"), args ),
                                                     18,
                                                     4,
                                                     10 );
                    // Closes the wizard once the error dialog is closed.
                    err.addWindowListener( new UpgradeMirrorRepositoriesWizard$1( this ) );
                    err.setVisible( true );
                }
            }
            else if ( eventOrigin == m_VolumeCandidatePanel )
            {
                m_VolumeCandidate = (VolumeCandidateInfo) m_VolumeCandidatePanel.getVolumeCandidate();
                if ( Trace.isTracing( 64 ) )
                    Trace.println( 64,
                                   "VolumeCandidatePanel valueChanged event, VolumeCandidate: " + m_VolumeCandidate );
            }

            if ( eventOrigin == m_SelectFreeSpacePanel )
            {
                if ( ( m_NewVolumeGroup == false ) && ( m_VolumeCandidate == null ) )
                    m_NextFinishButton.setEnabled(false);
                else
                    m_NextFinishButton.setEnabled(true);
            }
            else if ( m_VolumeCandidate == null )
                m_NextFinishButton.setEnabled( false );
            else
                m_NextFinishButton.setEnabled( true );
        }

        m_ConfirmCard.setVolumeCandidate( m_VolumeCandidate );
        m_ConfirmCard.setNewVolumeGroup( m_NewVolumeGroup );
    }

   /**
    * Determines the next card to be shown, given the card currently showing.
    *
    * @param cardShowing the card currently shown when 'next' is selected.
    */
    public void showedCard( String cardShowing )
    {
        if ( cardShowing.equals( SELECT_FREE_SPACE_CARD ) )
        {
            if ( m_NewVolumeGroup )
                setNextCard( "CreateVolumeGroupCard" );
            else
                setNextCard( CONFIRM_CARD );
        }
        else if ( cardShowing.equals( "CreateVolumeGroupCard" ) )
            setNextCard( CONFIRM_CARD );
    }

   /**
    * Updates the title, the candidate lists and the back card
    * when a dialog card is about to be shown.
    *
    * @param cardName the card about to be shown to the user.
    */
    public void showingCard( String cardName )
    {
        if ( cardName.equals( SELECT_FREE_SPACE_CARD ) )
        {
            setTitle( Resource.getString("UPGRADE_MIRROR_REPOSITORY_INTRO_TITLE") );
            if ( m_GetVolumeCandidates )
                m_SelectFreeSpacePanel.populateFreeExtentList( m_DefaultVolumeGroupNum );
        }
        else if ( cardName.equals( "CreateVolumeGroupCard" ) )
        {
            setTitle( Resource.getString("UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TITLE") );
            if ( m_GetVolumeCandidates )
            {
                m_VolumeCandidatePanel.populateTables();
                m_GetVolumeCandidates = false;
            }
        }
        else if ( cardName.equals( CONFIRM_CARD ) )
        {
            setTitle( Resource.getString("UPGRADE_MIRROR_REPOSITORY_PREVIEW_TITLE") );
            m_GetVolumeCandidates = false;
        }

        if ( cardName.equals( CONFIRM_CARD ) )
        {
            if ( !m_NewVolumeGroup )
                setBackCard(SELECT_FREE_SPACE_CARD);
            else
                setBackCard("CreateVolumeGroupCard");
        }
        if ( cardName.equals( "CreateVolumeGroupCard" ) )
            setBackCard(SELECT_FREE_SPACE_CARD);
    }

   /**
    * Executed when the 'Finish' button is clicked.
    */
    public void onFinish()
    {
        new UpgradeMirrorRepositoryTask( this, this ).start();
    }

    /**
     * Sets the minimumRepositorySpace. Limits the Volume Candidates selected to those at
     * least this size.
     */
    public void setMinimumRepositorySpace( long minimumVolumeSize )
    {
        super.setMinimumRepositorySpace( minimumVolumeSize );

        if ( m_SelectFreeSpacePanel != null )
            m_SelectFreeSpacePanel.setMinimumVolumeSize( minimumVolumeSize );
    }

//------------------------------------------------------------------------------
//  private MEMBER METHODS
//------------------------------------------------------------------------------
   /**
    * Creates the card that shows total capacity available.
    *
    * @return the card that shows total capacity available.
    */
    private JPanel createSelectFreeSpaceCard()
    {
        JPanel card = new JPanel( new BorderLayout() );
        JLabel freeCapacityLabel = new WorkaroundJLabel();
        JPanel textPanel = new JPanel();
        JLabel graphicLabel = new WorkaroundJLabel();
        String[] args = new String[2];

        m_SelectFreeSpacePanel = new SelectFreeSpacePanel( this,m_Facade,true );
        m_SelectFreeSpacePanel.setDefaultUnconfiguredCapacity( false );
        m_SelectFreeSpacePanel.setMinimumVolumeSize( m_MetadataSize );
        m_SelectFreeSpacePanel.addListSelectionListener( this );

        textPanel.setLayout( new BoxLayout( textPanel, BoxLayout.Y_AXIS ) );

        graphicLabel.setIcon( Resource.getIcon( this.getClass(), "UPGRADE_MIRROR_REPOSITORY_INTRO_ICON" ) );
        card.add( graphicLabel, BorderLayout.WEST );

        args[0] = new DisplayCapacity( m_MetadataSize ).toUnitSpecificString( 0 );
        args[1] = Resource.getString( "CAPACITY_UNITS_MB" );
        m_IntroTextFormat = (Resource.getString( "UPGRADE_MIRROR_REPOSITORY_INTRO_TEXT" ));
        m_IntroTextArea = new TextAreaNoFocus( textPanel.getBackground(), MessageFormat.format( m_IntroTextFormat, args ) );
        m_IntroTextArea.setAlignmentX( (float) 0.0 );
        m_IntroTextArea.setPreferredSize( new Dimension( Short.MAX_VALUE, Short.MAX_VALUE ) );

        textPanel.setBorder( BorderFactory.createEmptyBorder( COMPONENT_SPACE_1, COMPONENT_SPACE_2, COMPONENT_SPACE_2, COMPONENT_SPACE_2 ) );
        textPanel.add( m_IntroTextArea );
        textPanel.add( Box.createVerticalStrut( COMPONENT_SPACE_3 ) );

        freeCapacityLabel.setText( Resource.getString( "UPGRADE_MIRROR_REPOSITORY_INTRO_CAPACITY_LABEL" ) );
        freeCapacityLabel.setAlignmentX( (float) 0.0 );
        textPanel.add( freeCapacityLabel );
        textPanel.add( m_SelectFreeSpacePanel );
        card.add( textPanel, BorderLayout.CENTER );

        return card;
    }

   /**
    * Creates the 'Create New Volume Group' card.
    *
    * @return the Create New Volume Group card.
    */
    private JPanel createVolumeGroupCard()
    {
        JPanel card = new JPanel();
        GridBagConstraints constraintBlinder = new GridBagConstraints();
        JPanel northPanel = new JPanel( new GridBagLayout() );
        JPanel centerPanel = new JPanel( new GridBagLayout() );

        // Create the north panel.
        card.setLayout( new BorderLayout() );
        card.add( northPanel, BorderLayout.NORTH );

        TextAreaNoFocus instructionsTextArea = new TextAreaNoFocus( centerPanel.getBackground(), Resource.getString("UPGRADE_MIRROR_REPOSITORY_CREATE_VOLUME_GROUP_TEXT") );
        constraintBlinder.gridx = GridBagConstraints.RELATIVE;
        constraintBlinder.weightx = 1.0;
        constraintBlinder.weighty = 1.0;
        constraintBlinder.fill = GridBagConstraints.BOTH;
        constraintBlinder.gridwidth = GridBagConstraints.REMAINDER;
        constraintBlinder.insets = new Insets( 0, 10, 5, 15 );
        ((GridBagLayout) northPanel.getLayout()).setConstraints( instructionsTextArea, constraintBlinder );
        northPanel.add( instructionsTextArea );

        // Create the center panel.
        card.add( centerPanel, BorderLayout.CENTER );
        m_VolumeCandidatePanel = new VolumeCandidatePanel( m_Facade, this, m_RaidLevels );
        constraintBlinder.gridx = GridBagConstraints.RELATIVE;
        constraintBlinder.weightx = 1.0;
        constraintBlinder.weighty = 1.0;
        constraintBlinder.fill = GridBagConstraints.BOTH;
        constraintBlinder.gridwidth = GridBagConstraints.REMAINDER;
        constraintBlinder.anchor = GridBagConstraints.WEST;
        constraintBlinder.insets = new Insets( 0, 10, 10, 10 );
        ((GridBagLayout) centerPanel.getLayout()).setConstraints( m_VolumeCandidatePanel, constraintBlinder );
        centerPanel.add( m_VolumeCandidatePanel );
        m_VolumeCandidatePanel.addListSelectionListener( this );

        return card;
    } // createVolumeGroupCard

//----------------------------------------------------------------------
//  INNER CLASSES
//----------------------------------------------------------------------
   /**
    * The <CODE>UpgradeMirrorRepositoryTask</CODE> applies the user's configuration
    * input selections to the storage array.
    * <BR>
    * The <CODE>start()</CODE> method is usually called on instances of this
    * class.
    *
    */
    static class UpgradeMirrorRepositoryTask extends BackgroundTaskAdapter
    {

   /**
    * UpgradeMirrorRepositoryTask constructor.
    *
    * @param parent the wizard whose selected volume candidate is used.
    * @param parentWindow the window associated with progress, success,
    *      and fail dialogs.
    */
        public UpgradeMirrorRepositoryTask( UpgradeMirrorRepositoriesWizard parent, Window parentWindow )
        {
            super( parentWindow, parent.m_Facade );
            m_Parent = parent;
        }

   /**
    * Upgrades the mirror repository using the wizard's selected volume candidate.
    *
    * @throws ManagementOperationFailedException if the operation fails.
    */
        public void performOp( ) throws ManagementOperationFailedException
        {
            m_Parent.m_Facade.upgradeMirrorRepository( m_Parent.m_VolumeCandidate );
        }

   /**
    * Indicates that the task has succeeded.
    */
        public void success( )
        {
            MessageBox err = new MessageBox( m_Parent,
                                             Resource.getString( "UPGRADE_MIRROR_REPOSITORY_COMPLETE_TITLE" ),
                                             Resource.getString( "UPGRADE_MIRROR_REPOSITORY_COMPLETE_TEXT" ),
                                             3,
                                             4,
                                             10 );
            // Closes the wizard once the completion dialog is closed.
            err.addWindowListener( new UpgradeMirrorRepositoriesWizard$2( this ) );
            err.setVisible( true );
        }

   /**
    * Closes the wizard after an exception is handled.
    * Method is called from exception handler after exception is reported.
    * @param e the <CODE>Exception</CODE> that is about to be handled.
    */
        public void handleException( Exception e )
        {
            m_Parent.dispatchEvent( new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING ) );
        }

   /**
    * Gets the title for the dialog in case of a failed creation.
    *
    * @return the title for the fail dialog.
    */
        public String getErrorDialogTitle( Exception ignored )
        {
            return Resource.getString( "UPGRADE_MIRROR_REPOSITORY_FAILED_TITLE" );
        } // getErrorDialogTitle

   /**
    * Notifies parent the password request has been cancelled.
    */
        public void passwordCancel( )
        {
            m_Parent.dispatchEvent( new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING ) );
        }

        final UpgradeMirrorRepositoriesWizard m_Parent;
    } // UpgradeMirrorRepositoryTask

//----------------------------------------------------------------------
//  PRIVATE MEMBER DATA
//----------------------------------------------------------------------

    private static final String SELECT_FREE_SPACE_CARD = "SelectFreeSpaceCard";
    private static final String CONFIRM_CARD = "UpgradeMirrorRepConfirmCard";
    private static final int COMPONENT_SPACE_1 = 10;
    private static final int COMPONENT_SPACE_2 = 15;
    private static final int COMPONENT_SPACE_3 = 20;

    private static final int INVALID_VOLUME_GROUP_NUM = -999;

    private UpgradeMirrorRepConfirmCard m_ConfirmCard;
    private int m_DefaultVolumeGroupNum;
    private SelectFreeSpacePanel m_SelectFreeSpacePanel;
}
