package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.Card;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;

/**
 * The Dynamic Capacity Expansion wizard panel displays a slim wizard panel used for adding capacity to a volume group.
 */
public class DCEWizardPanel extends WizardPanel implements CommonVolumeExpansionDataModelKeys
{

    /**
     * Unique name assigned to the first step of the wizard.
     */
    private final static String DCE_SELECT_VOLUME_GROUP_ID = "DCE_SELECT_VOLUME_GROUP_ID";

    /**
     * Unique name assigned to the second step of the wizard.
     */
    private final static String DCE_SELECT_DRIVES_ID = "DCE_SELECT_DRIVES_ID";

    private DCESelectDrivesPanel m_DrivesPanel;

    private StorageArrayFacade m_Facade;

    /**
     * Indicates whether the wizard is embedded.
     */
    private boolean m_IsEmbedded;

    private Card m_SelectVolumeGroupPanel;
    private Card m_SelectDrivesPanel;

    /**
     * Constructs the wizard panel using the provided <code>StorageArrayFacade</code> and embeddability flags.
     *
     * @param sysFacade the <code>StorageArrayFacade</code>.
     * @param isEmbedded <code>true</code> if the wizard is embedded.
     */
    public DCEWizardPanel( StorageArrayFacade sysFacade, boolean isEmbedded )
    {
        super( isEmbedded );
        
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "DCEWizardPanel: Constructor" );
        }// end if

        m_IsEmbedded = isEmbedded;
        m_Facade = sysFacade;

        setOpaque( false );

        setModel( new HashMap() );

        setupWizard();
        useBackgroundCommitAction( true, true );
    }// end constructor


    /**
     * Performs the commit action which calls the <code>startVolumeGroupExpansion</code> function.
     *
     * @throws ManagementOperationFailedException Thrown if a problem occurs during the <code>startVolumeGroupExpansion</code> function.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        DriveInfo[] selectedDrives = (DriveInfo[]) getModel().get( DCE_SELECTED_DRIVES );
        VolumeGroupInfo selectedVg = (VolumeGroupInfo) getModel().get( DCE_SELECTED_VOLUME_GROUP );

        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "Calling SYMbol procedure startVolumeGroupExpansion()" );
        }// end if

        m_Facade.startVolumeGroupExpansion( selectedVg, selectedDrives );
    }// end performCommitAction()


    /**
     * Cleans up after any Exception occurs while performing the commit action.
     *
     * @param exception the <code>Exception</code> to handle.
     */
    public void handleException( Exception exception )
    {
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "DCEWizardPanel: Exception handled" );
        }// end if
        close();
    }// end handleException()


    /**
     * Displays the success dialog once the initial steps have finished successfully.
     * 
     * @see WizardPanel#success()
     */
    public void success()
    {
        SuccessDialogPanel successPanel = new SuccessDialogPanel();
        
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "DCEWizardPanel: Preparing to display success dialog" );
        }// end if
        
        if ( m_IsEmbedded )
        {
            successPanel.setTitle( getTitle() );
        }

        showChild( successPanel, false );

        successPanel.setCardName( Resource.getString( "DCE_SUCCESS_TITLE" ) );
    }// end success()


    /**
     * Performs the actual wizard initialization. This picks up where the constructor left off. It is called when
     * the dialog first displays.
     */
    protected void initialize()
    {
        Boolean isListEmpty = (Boolean) getModel().get( DCE_IS_VOLUME_GROUP_LIST_EMPTY );
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "DCEWizardPanel: initialize() method called" );
        }// end if
        
        m_DrivesPanel.setParentWindow( getParentWindow() );

        if ( isListEmpty.booleanValue() )
        {
            // Show a warning, it will tell user why it is empty and also close
            // the wizard.
            StorageArrayInfo storageArrayInfo = 
                (StorageArrayInfo) getModel().get( STORAGE_ARRAY_INFO );

            VolumeGroupInfo[] volumeGroups = storageArrayInfo.getVolumeGroupInfos();
            
            String message;
            
            if ( volumeGroups.length == 0 )
            {
                message = Resource.getString( "DCE_UNAVAILABLE_NO_VOLUME_GROUPS" );
            }
            else if ( ! storageArrayInfo.containsFreeDrives() )
            {
                message = Resource.getString( "DCE_UNAVAILABLE_NO_DRIVES" );
            }
            else
            {
                message = Resource.getString( "DCE_UNAVAILABLE_DRIVES_TOO_SMALL" );
            }
            
            MessagePanel dialog = new MessagePanel( Resource.getString( "DCE_UNAVAILABLE_TITLE" ),
                                                    message, 4,
                                                    3, false );
            dialog.setDefaultButton( MessagePanel.OK_LABEL );
            dialog.showDialog( getParentWindow(), true );
            dialog.addDialogPanelListener( new DialogPanelListener() {

                public void panelClosed(DialogPanelEvent event)
                {
                    DCEWizardPanel.this.close();
                }
                
            });
        }// end if
    }// end initialize()


    /**
     * Performs the necessary steps to configure the entire wizard. Constructs all wizard panels and layouts out the
     * different paths through the wizard.
     */
    private void setupWizard()
    {
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "DCEWizardPanel: Setting up the wizard panel" );
        }// end if
        getModel().clear();
        removeAllCards();
        
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        getModel().put(  STORAGE_ARRAY_INFO, storageArrayInfo );
        getModel().put(  STORAGE_ARRAY_FACADE, m_Facade );

        ModelContentPanel selectVolumeGroupPanel = new DCESelectVolumeGroupPanel( getModel(), m_IsEmbedded );
        m_DrivesPanel = new DCESelectDrivesPanel( m_Facade, m_IsEmbedded );

        selectVolumeGroupPanel.setHelpString( "faq_modify_adddrives" );
        m_DrivesPanel.setHelpString( "faq_modify_adddrives_capacity" );

        m_SelectVolumeGroupPanel = new Card( DCE_SELECT_VOLUME_GROUP_ID, selectVolumeGroupPanel, DCE_SELECT_DRIVES_ID );
        m_SelectDrivesPanel = new Card( DCE_SELECT_DRIVES_ID, m_DrivesPanel, "" );

        m_SelectVolumeGroupPanel.setTitle( Resource.getString( "DCE_SELECT_VOLUME_GROUP_TITLE" ) );
        m_SelectDrivesPanel.setTitle( Resource.getString( "DCE_SELECT_DRIVES_TITLE" ) );

        addCard( m_SelectVolumeGroupPanel);
        addCard( m_SelectDrivesPanel);

        setCurrentCard(m_SelectVolumeGroupPanel);
        
        if ( Trace.isTracing( 98 ) )
        {
            Trace.println( 98, "SelectVolumeGroupPanel dispalyed to the user" );
        }// end if
    }// end setupWizard()

    //~========== private inner classes =================================================================================

    /**
     * The success panel displayed when the Dynamic Capacity Expansion was successful.
     */
    private class SuccessDialogPanel extends DialogPanel implements ActionListener
    {
        private ContentPanel mi_ContentPanel;

        /**
         * Constructs a <code>SuccessDialogPanel</code> used for notifying the user that Dynamic Capacity Expansion
         * of a volume group was successful.
         */
        protected SuccessDialogPanel()
        {
            super( 3, m_IsEmbedded );

            if ( Trace.isTracing( 98 ) )
            {
                Trace.println( 98, "SuccessDialogPanel: Constructor" );
            }// end if

            Object[] items = new Object[ 2 ];
            DisplayCapacity displayCapacity = new DisplayCapacity();
            displayCapacity.setMinimumFractionDigits( 0 );
            
            mi_ContentPanel = new ContentPanel( m_IsEmbedded );
            mi_ContentPanel.setOpaque( false );
            mi_ContentPanel.setLayout( new GridBagLayout() );

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

            items[ 0 ] = displayCapacity.format( ( (Long) DCEWizardPanel.this.getModel().get( DCE_ADDED_CAPACITY ) ).longValue() );
            VolumeGroupInfo selectedVg = (VolumeGroupInfo) DCEWizardPanel.this.getModel().get( DCE_SELECTED_VOLUME_GROUP );
            items[ 1 ] = new Integer( selectedVg.getSequenceNum() );
            
            String successText = MessageFormat.format( Resource.getString( "DCE_SUCCESS_TEXT" ), items );
            TextAreaNoFocus textArea = new TextAreaNoFocus( successText );
            textArea.setColumns( 60 );
            
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );

            mi_ContentPanel.add( textArea, gridBagConstraints );
            setRunCommitInBackground( false );
            setContentPanel( mi_ContentPanel );
        }// end constructor

    }// end class SuccessDialogPanel
    
}// end class DCEWizardPanel
