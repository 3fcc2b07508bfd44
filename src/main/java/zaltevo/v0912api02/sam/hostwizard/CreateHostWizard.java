package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.PreferenceStore;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.CardChangedListener;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.WizardDialog;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.Utilities;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

public class CreateHostWizard extends WizardDialog implements CardChangedListener
{

    /**
     * Creates the wizard. containingCluster is the host group the new host is
     * added to, or null if the user picks one.
     */
    public CreateHostWizard( Window parent, HelpBroker helpBroker,
                             StorageArrayFacade Facade,
                             ClusterInfo containingCluster )
    {
        super( parent,
               "",
               helpBroker,
               Resource.getString( "CREATE_HOST_WIZARD_INTRO_HELP" ) );
        m_Facade = Facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_ClusterInfo = containingCluster;
        // A given cluster means the host group is already chosen
        if( containingCluster != null )
            m_HostGroupSpecified = true;
        
        m_PreferenceStore = ((PreferenceStoreProvider)parent).getPreferenceStore();

        setTitle( DialogTitleGenerator.generateTitle( "INTRO_CARD_TITLE" ) );

        createAndAddCards();
        setSize( getPreferredSize() );
    }

    public void setVisible( boolean visible )
    {
        super.setVisible( visible );
        resetAllCards();

        // Ensure controlled button state.
        m_NextFinishButton.setEnabled( ( (AbstractContentCard)m_CardMap
                .get( getCurrentCard() ) ).isDataValid() );
    }

    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }

    public void saveAsScript()
    {
        HostScriptCreator scriptCreator = new HostScriptCreator( m_Facade );

        // 1. Set the HostOSIndex
        if( !m_UseStoragePartitions && !m_HostGroupSpecified )
        {
            // Without partitions and without a given host group, the
            // array's default host type is used.

            scriptCreator.setHostOSIndex( m_Facade.getStorageArrayInfo()
                    .getDefaultHostPortTypeIndex() );

        }
        else
        {
            scriptCreator.setHostOSIndex( m_HostTypeCard.getHostTypeIndex() );
        }

        // 2. Set the hostgroup name (and whether its a new name or not)
        if( m_HostGroupSpecified )
        {
            // Always use existing host group if we're given it.
            scriptCreator
                    .setHostGroupName( m_ClusterInfo.getClusterLabel(), true );
        }
        else if( m_CreateHostGroup )
        {
            scriptCreator.setHostGroupName( m_HostGroupCard.getHostGroupName(),
                                            !m_HostGroupCard
                                                    .isNewHostGroupDefined() );
        }

        // 3. Set the host name....
        scriptCreator.setHostName( m_FCHostPortCard.getHostName() );

        // 4. Set the host ports that need to be in the new host
        scriptCreator.setHostPortNames( m_FCHostPortCard
                .getSelectedIdentifiers() );

        // 5. Generate the CLI script output...
        saveToFile( scriptCreator.generateScript() );
    }

    protected void showingCard( String uniqueIdentifier )
    {
        if( uniqueIdentifier.equals( PREVIEW_CARD ) )
        {
            setTitle( DialogTitleGenerator.generateTitle( "PREVIEW_CARD_TITLE" ) );
            // Populate the values into the PreviewCard
            m_PreviewCard.resetCard();

            // User Friendly Name
            m_PreviewCard.setHostName( m_FCHostPortCard.getHostName() );

            // HBA Ports
            m_PreviewCard.setHBAIdentifiers( m_FCHostPortCard
                    .getSelectedIdentifiers() );

            // The tricky part is that the Host Group is related to whether we
            // use storage partitions or not. (We should be consistent).
            if( m_UseStoragePartitions && !m_HostGroupSpecified
                    && m_HostGroupQueryCard.getDefineHostGroup() )
            {
                // New partition is created...
                m_PreviewCard.setHostGroup( m_HostGroupCard.getHostGroupName() );
                m_PreviewCard.positionHostLabel( true );
            }
            else if( m_HostGroupSpecified )
            {
                // The host should be added to an existing partition....show
                // it.
                m_PreviewCard.setHostGroup( m_ClusterInfo.getClusterLabel() );
                m_PreviewCard.positionHostLabel( true );
            }
            else
            {
                m_PreviewCard.positionHostLabel( false );
            }

            // And the OS Type
            if( !m_UseStoragePartitions )
            {
                // Pick the default Host Type Index
                int defaultHostTypeIndex = m_Facade.getStorageArrayInfo()
                        .getDefaultHostPortTypeIndex();

                String osTypeNameJava = HostTypeLabelTranslator
                        .getTranslatedLabel( m_Facade.getStorageArrayInfo()
                                .getHostPortType()[defaultHostTypeIndex]
                                .getValue() );
                m_PreviewCard.setOSType( true, osTypeNameJava );
            }
            else
            {
                m_PreviewCard.setOSType( false, m_HostTypeCard
                        .getHostTypeName() );
            }

            // Provide methods for back routing.
            if( m_StoragePartitionsEnabled && m_UseStoragePartitions )
            {
                if( m_UseStoragePartitions )
                {
                    if( m_HostGroupSpecified )
                    {
                        // Option 1
                        setBackCard( HOST_TYPE_CARD );
                    }
                    else if( m_HostGroupQueryCard.getDefineHostGroup() )
                    {
                        // Option 2
                        setBackCard( HOST_GROUP_CARD );
                    }
                    else
                    {
                        // Option 3
                        setBackCard( HOST_GROUP_QUESTION_CARD );
                    }
                }
            }
            else
            {
                setBackCard( FC_HOST_CARD );
            }
        }
        else if( uniqueIdentifier.equals( FC_HOST_CARD ) )
        {
            setTitle( DialogTitleGenerator.generateTitle( "FC_HOST_CARD_TITLE" ) );

            // Only the first pass may go back to the introduction card.
            if( m_FirstTimeThrough )
                setBackCard( INTRO_CARD );
            else
                setBackCard( null );
        }
        else if( uniqueIdentifier.equals( INTRO_CARD ) )
        {
            setTitle( DialogTitleGenerator.generateTitle( "INTRO_CARD_TITLE" ) );
            setBackCard( null );
        }
        else if( uniqueIdentifier.equals( HOST_GROUP_CARD ) )
        {
            setTitle( DialogTitleGenerator.generateTitle( "HOST_GROUP_CARD_TITLE" ) );
            setBackCard( HOST_GROUP_QUESTION_CARD );
        }
        else if( uniqueIdentifier.equals( HOST_GROUP_QUESTION_CARD ) )
        {
            setTitle( DialogTitleGenerator.generateTitle( "HOST_GROUP_QUESTION_CARD_TITLE" ) );
            setBackCard( HOST_TYPE_CARD );
        }
        else if( uniqueIdentifier.equals( HOST_TYPE_CARD ) )
        {
            setTitle( DialogTitleGenerator.generateTitle( "HOST_TYPE_CARD_TITLE" ) );
            setBackCard( FC_HOST_CARD );
        }
    }

    protected void showedCard( String uniqueIdentifier )
    {
        if( uniqueIdentifier.equals( INTRO_CARD ) )
        {
            if( m_StoragePartitionsEnabled )
                m_UseStoragePartitions = m_IntroCard
                        .getUseStoragePartitions();

            setNextCard( FC_HOST_CARD );
        }
        else if( uniqueIdentifier.equals( FC_HOST_CARD ) )
        {
            if( !backButtonHit()
                    && checkHostNameDuplicate( m_FCHostPortCard.getHostName() ) )
            {
                launchGenericErrorDialog( "DUPLICATE_HOST_PORT_MESSAGE" );
                setNextCard( FC_HOST_CARD );
            }
            else if( !backButtonHit()
                    && !Utilities.isNameValid( m_FCHostPortCard.getHostName() ) )
            {
                launchGenericErrorDialog( "MB_INVALID_HOST_NAME" );
                setNextCard( FC_HOST_CARD );
            }
            else if( !backButtonHit()
                    && m_FCHostPortCard.getIsBlankAliasNames() )
            {
                launchGenericErrorDialog( "MB_BLANK_ALIAS_MESSAGE" );
                setNextCard( FC_HOST_CARD );
            }
            else if( m_UseStoragePartitions )
            {
                setNextCard( HOST_TYPE_CARD );
            }
            else
            {
                setNextCard( PREVIEW_CARD );
            }
        }
        else if( uniqueIdentifier.equals( HOST_TYPE_CARD ) )
        {
            // If partitions are being used then more cards to ask,
            // otherwise, show the preview
            if( m_UseStoragePartitions && !m_HostGroupSpecified )
            {
                setNextCard( HOST_GROUP_QUESTION_CARD );
            }
            else
            {
                setNextCard( PREVIEW_CARD );
            }
        }
        else if( uniqueIdentifier.equals( HOST_GROUP_QUESTION_CARD ) )
        {
            // Question -- Does the user want to define a host group?
            if( m_HostGroupQueryCard.getDefineHostGroup() )
            {
                m_CreateHostGroup = true;
                setNextCard( HOST_GROUP_CARD );
            }
            else
            {
                m_CreateHostGroup = false;
                setNextCard( PREVIEW_CARD );
            }
        }
        else if( uniqueIdentifier.equals( HOST_GROUP_CARD ) )
        {
            if( !backButtonHit()
                    && !Utilities.isNameValid( m_HostGroupCard
                            .getHostGroupName() ) )
            {
                launchGenericErrorDialog( "DUPLICATE_HOST_PORT_MESSAGE" );
                setNextCard( HOST_GROUP_CARD );
            }
            else
            {
                setNextCard( PREVIEW_CARD );
            }
        }
        else if( uniqueIdentifier.equals( PREVIEW_CARD ) )
        {
            if( !backButtonHit() )
            {
                resetAllCards();
                resetInternalSettings();
                setNextCard( FC_HOST_CARD );
            }
        }
    }

    protected void onNextFinish()
    {
        super.onNextFinish();

        // Ensure that the card's focus gets set.
        final AbstractContentCard card = (AbstractContentCard)m_CardMap
                .get( getCurrentCard() );
        m_NextFinishButton.setEnabled( card.isDataValid() );

        SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        card.setInitialFocus();
                    }
                } );
    }

    protected void onBack()
    {
        super.onBack();

        // Ensure controlled button state.
        m_NextFinishButton.setEnabled( ( (AbstractContentCard)m_CardMap
                .get( getCurrentCard() ) ).isDataValid() );
    }

    private boolean checkHostNameDuplicate( String hostName )
    {
        HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();

        for( int i = 0; i < hosts.length; i++ )
        {
            if( hostName.equals( hosts[i].getHostLabel() ) )
                return true;
        }
        return false;
    }

    private void launchGenericErrorDialog( String messageProperty )
    {
        MessageBox mb = new MessageBox( this, Resource.getString( "ERROR" ),
                Resource.getString( messageProperty ), 18,
                4, 10 );
        mb.setVisible( true );
    }

    protected void onFinish()
    {
        // If and only if this preference is gonna matter in the future do
        // we fire it.
        if( m_StoragePartitionsEnabled && !m_HostGroupSpecified )
        {
            // Stored per array.
            m_PreferenceStore.putApplicationPreference( m_Facade.getStorageArrayInfo()
                    .getSafeId(),
                    "zaltevo.v0912api02.sam.hostwizard.UseStoragePartDefault",
                    new Boolean( m_IntroCard.getUseStoragePartitions() ) );
        }
        performCreateHost();
    }

    public void saveToFile( String cliScriptText )
    {
        File cachedDirectory = (File)m_PreferenceStore.getApplicationPreference( "zaltevo.v0912api02.sam.hostwizard.SavePartitionScript_DIR" );
        final String cliScript = cliScriptText;
        ExtensionFileFilter fileFilter = new ExtensionFileFilter( Resource.getString( "SCRIPT_FILE_FILTER" ),
                Resource.getString( "SCRIPT_FILTER_DEFINITION" ) );
        WindowAdapter listener = new WindowAdapter()
        {
            public void windowClosed( WindowEvent we )
            {
                PMJFileChooser fileChooser = (PMJFileChooser)we.getSource();
                if( fileChooser.getResponse() == 16 )
                {
                    // We don't care if user has cancelled from saving.
                    return;
                }

                try
                {
                    // save directory for future ref
                    m_PreferenceStore.putApplicationPreference( "zaltevo.v0912api02.sam.hostwizard.SavePartitionScript_DIR",
                            fileChooser
                            .getDirectory() );
                    FileWriter fileWriter = new FileWriter( fileChooser
                            .getFile() );
                    fileWriter.write( cliScript );
                    fileWriter.close();
                }
                catch( IOException ioe )
                {
                    Object[] args = new Object[1];
                    args[0] = ioe.toString();

                    ExceptionHandler
                            .showDialog( m_Parent,
                                         ioe,
                                         Resource
                                                 .getString( "SCRIPT_SAVE_ERROR_MESSAGE" ),
                                         Resource.getString( "SCRIPT_WRITE_ERROR" ),
                                         m_Facade );
                }
            }
        };
        PMJFileChooser fileChooser = new PMJFileChooser( this, listener,
                cachedDirectory, 28 );

        if( cachedDirectory == null )
            fileChooser.getPMJFileChooser()
                    .setCurrentDirectory( fileChooser.getPMJFileChooser()
                            .getFileSystemView().getHomeDirectory() );

        fileChooser.setTitle( DialogTitleGenerator.generateTitle( "SAVE_SCRIPT_DIALOG_TITLE" ) );
        fileChooser.getPMJFileChooser().addChoosableFileFilter( fileFilter );
        fileChooser.getPMJFileChooser().setFileFilter( fileFilter );
        fileChooser.setVisible( true );
    }

    public void cardChanged( AbstractContentCard card )
    {
        m_NextFinishButton.setEnabled( card.isDataValid() );
    }

    /**
     * Management routine that creates the host-side settings using the inputs
     * from the wizard.
     */
    private void performCreateHost()
    {
        // 1. Do we need to create a new hostgroup or not?
        // the only time we need to create a new host group was when the user
        // opted-to create one. In all other cases, either the partition is
        // specified or the default partition content is to be used.
        BackgroundTaskAdapter bta = new BackgroundTaskAdapter( this, m_Facade )
        {
            int osIndex;

            HbaPortIdentifier[] hpIdentifiers;

            HostPortInfo[] hpInfos;

            byte[] hostPortNameBytes;

            ClusterInfo[] clusters;

            ClusterInfo containingCluster;

            public void performOp()
                throws Exception
            {
                // Pick the host group the new host goes into.
                m_CreatedClusterInfo = null;
                if( !m_HostGroupSpecified
                        && m_UseStoragePartitions
                        && m_CreateHostGroup
                        && m_HostGroupCard.isNewHostGroupDefined() )
                {
                    // 1. Create a new host-group
                    m_Facade.createCluster( m_HostGroupCard.getHostGroupName() );
                    m_Facade.refresh();

                    // Look up the newly created host group by name.
                    m_CreatedClusterInfo = m_Facade.getStorageArrayInfo()
                            .getClusterInfoFor( m_HostGroupCard
                                    .getHostGroupName() );

                    containingCluster = m_CreatedClusterInfo;

                }
                else if( m_HostGroupSpecified )
                {
                    // 2. The user specified a host-group to add this to and so
                    // used it.
                    containingCluster = m_ClusterInfo;
                }
                else if( !m_CreateHostGroup
                        || m_HostGroupCard.isNewHostGroupDefined() )
                {
                    // 3. The user wanted to add it to the default host-group
                    // -- the default cluster.
                    boolean gotRoot = false;
                    clusters = m_Facade.getStorageArrayInfo()
                            .getClusterInfos();
                    for( int i = 0; i < clusters.length && !gotRoot; i++ )
                    {
                        if( clusters[i].getIsSAControlled() )
                        {
                            containingCluster = clusters[i];
                            gotRoot = true;
                        }
                    }
                }
                else
                {
                    // 4. The user picked an existing host-group.
                    containingCluster = m_Facade.getStorageArrayInfo()
                            .getClusterInfoFor( m_HostGroupCard
                                    .getHostGroupName() );
                }

                // The host type comes from the card only when partitions are
                // used; otherwise the array's default is taken.
                if( m_UseStoragePartitions )
                {
                    osIndex = m_HostTypeCard.getHostTypeIndex();
                }
                else
                {
                    osIndex = m_Facade.getStorageArrayInfo()
                            .getDefaultHostPortTypeIndex();
                }

                // Now create the Host, then the ports separately.
                m_Facade.createHost( m_FCHostPortCard.getHostName(),
                                     containingCluster );
                m_Facade.refresh();

                // We care only about this specific HostInfo.
                m_CreatedHostInfo = m_Facade.getStorageArrayInfo()
                        .getHostInfoFor( m_FCHostPortCard.getHostName() );

                // Get selected identifiers.
                hpIdentifiers = m_FCHostPortCard.getSelectedIdentifiers();
                for( int i = 0; hpIdentifiers != null
                        && i < hpIdentifiers.length; i++ )
                {
                    hostPortNameBytes = Convert.toBin( hpIdentifiers[i]
                            .getName(),
                                                       8 );
                    m_Facade.createHostPort( hostPortNameBytes,
                                             hpIdentifiers[i].getAlias(),
                                             osIndex,
                                             m_CreatedHostInfo );
                    m_Facade.refresh();

                    hpInfos = m_Facade.getStorageArrayInfo().getHostPortInfos();
                    for( int j = 0; j < hpInfos.length; j++ )
                    {
                        if( Arrays.equals( hostPortNameBytes,
                                           hpInfos[j].getHostPortName()
                                                   .getValue() ) )
                        {
                            m_CreatedHostPortList.add( hpInfos[j] );
                            break;
                        }
                    }
                }
            }

            public void passwordCancel()
            {
            }

            public void handleException( Exception ex )
            {
                removeCreatedObjects();
            }

            public void success()
            {
                launchRecycleDialog();
            }
        };

        // Finally, do it.
        bta.start();
    }

    final void removeCreatedObjects()
    {
        BackgroundTaskAdapter bta = new BackgroundTaskAdapter( this, m_Facade )
        {
            public void performOp()
                throws Exception
            {
                // First, remove all the dependent ports.
                for( int i = 0; i < m_CreatedHostPortList.size(); i++ )
                {
                    m_Facade.deleteHostPort( (HostPortInfo)m_CreatedHostPortList
                            .get( i ) );
                }

                // Then, remove the host.
                if( m_CreatedHostInfo != null )
                    m_Facade.deleteHost( m_CreatedHostInfo );

                // Now, if it needs to be deleted...
                if( m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined() )
                    m_Facade.deleteCluster( m_CreatedClusterInfo );
            }

            public void passwordCancel()
            {
            }
        };
        bta.start();
    }

    final void launchRecycleDialog()
    {
        // Decide upon the message.
        String messageKey;
        if( ( m_UseStoragePartitions && m_CreateHostGroup && !m_HostGroupCard
                .isNewHostGroupDefined() )
                || m_HostGroupSpecified )
            messageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
        else if( m_UseStoragePartitions && m_StoragePartitionsEnabled
                && ( !m_UseStoragePartitions || m_CreateHostGroup ) )
            messageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
        else
            messageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";

        String messageString = Resource.getString( messageKey );

        MessageBox recycleDialog = new MessageBox( this,
                DialogTitleGenerator.generateTitle( "RECYCLE_DIALOG_TITLE" ),
                messageString,
                3,
                8,
                10 );
        recycleDialog.addWindowListener( new CreateHostWizardClosure5( this ) );
        recycleDialog.setHelpID( m_HelpBroker, "recycle_help_topic" );
        recycleDialog.setVisible( true );
    }

    private void resetAllCards()
    {
        m_FCHostPortCard.resetCard();
        m_HostGroupCard.resetCard();
        m_HostGroupQueryCard.resetCard();
        m_PreviewCard.resetCard();
    }

    private void resetInternalSettings()
    {
        // Forget the objects created in the last pass.
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList.clear();

        m_CreateHostGroup = false;
    }

    /**
     * Centralized method for creating cards and adding them to this dialog.
     */
    private void createAndAddCards()
    {
        Boolean defaultUsePartitions = null;

        boolean usePartitions = m_Facade.getStorageArrayInfo()
        .isAnyPartitionsFeatureEnabled();
        if( usePartitions )
        {
            m_StoragePartitionsEnabled = true;
            defaultUsePartitions = (Boolean)m_PreferenceStore.getApplicationPreference( m_Facade.getStorageArrayInfo()
                        .getSafeId(),
                    "zaltevo.v0912api02.sam.hostwizard.UseStoragePartDefault" );
        }

        if( defaultUsePartitions == null )
        {
            if( !usePartitions )
                defaultUsePartitions = new Boolean( false );
            else
                defaultUsePartitions = new Boolean( true );
        }

        m_IntroCard = new IntroductionCard( m_HelpBroker, 
                                            usePartitions,
                                            defaultUsePartitions,
                                            m_ClusterInfo != null );
        addCard( m_IntroCard,
                 INTRO_CARD,
                 Resource.getString( "CREATE_HOST_WIZARD_INTRO_HELP" ) );
        m_CardMap.put( INTRO_CARD, m_IntroCard );

        m_FCHostPortCard = new FCHostPortCard( this, m_HelpBroker, this );
        addCard( m_FCHostPortCard,
                 FC_HOST_CARD,
                 Resource.getString( "CREATE_HOST_WIZARD_SPECIFY_NAME_FC_HELP" ) );
        m_CardMap.put( FC_HOST_CARD, m_FCHostPortCard );

        m_HostTypeCard = new HostTypeCard( this, m_ClusterInfo, m_HelpBroker );
        addCard( m_HostTypeCard,
                 HOST_TYPE_CARD,
                 Resource.getString( "CREATE_HOST_WIZARD_SPECIFY_OS_HELP" ) );
        m_CardMap.put( HOST_TYPE_CARD, m_HostTypeCard );

        m_HostGroupQueryCard = new DefineHostGroupQueryCard( this, m_HelpBroker );
        addCard( m_HostGroupQueryCard,
                 HOST_GROUP_QUESTION_CARD,
                 Resource.getString( "CREATE_HOST_WIZARD_HOSTGROUP_HELP" ) );
        m_CardMap.put( HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard );

        m_HostGroupCard = new DefineHostGroupCard( this, m_HelpBroker );
        addCard( m_HostGroupCard,
                 HOST_GROUP_CARD,
                 Resource.getString( "CREATE_HOST_WIZARD_SPECIFY_HOSTGROUP_HELP" ) );
        m_CardMap.put( HOST_GROUP_CARD, m_HostGroupCard );

        m_PreviewCard = new PreviewCard( this, m_HelpBroker );
        addCard( m_PreviewCard,
                 PREVIEW_CARD,
                 Resource.getString( "CREATE_HOST_WIZARD_PREVIEW_HELP" ) );
        m_CardMap.put( PREVIEW_CARD, m_PreviewCard );
    }

    // Lets CreateHostWizardClosure5 reach the superclass implementations.
    static void access$1601( CreateHostWizard wizard )
    {
        wizard.super$changeFinishToNext();
    }

    static void access$1701( CreateHostWizard wizard )
    {
        wizard.super$onCancel();
    }

    private void super$changeFinishToNext()
    {
        super.changeFinishToNext();
    }

    private void super$onCancel()
    {
        super.onCancel();
    }

    /**
     * Decides whether the FC host card can go back to the introduction card.
     */
    boolean m_FirstTimeThrough = true;

    /**
     * A flag to indicate whether the array supports storage partitions or not.
     */
    private boolean m_StoragePartitionsEnabled = false;

    /**
     * Specifies whether this wizard will work against host-groups.
     */
    boolean m_UseStoragePartitions = false;

    /**
     * Used as a read-out by the wizard. See performCreateHost().
     */
    boolean m_CreateHostGroup = false;

    /**
     * Set when the caller gives the host group the host is added to.
     */
    boolean m_HostGroupSpecified = false;

    /**
     * The map which holds references to the cards in a safe-fashion. It's a
     * lookup table which is used by the NEXT/FINISH handlers to enable /
     * disable them.
     */
    private HashMap m_CardMap = new HashMap();

    /**
     * Reference to the application facade.
     */
    StorageArrayFacade m_Facade;

    /**
     * The help broker.
     */
    private HelpBroker m_HelpBroker;

    /**
     * The parent window.
     */
    Window m_Parent;

    /**
     * The host group given by the caller, or null.
     */
    ClusterInfo m_ClusterInfo = null;

    /**
     * Reference to the preference store implementation.
     */
    PreferenceStore m_PreferenceStore;

    private IntroductionCard m_IntroCard;

    FCHostPortCard m_FCHostPortCard;

    private DefineHostGroupQueryCard m_HostGroupQueryCard;

    DefineHostGroupCard m_HostGroupCard;

    ArrayList m_CreatedHostPortList = new ArrayList();

    HostTypeCard m_HostTypeCard;

    private PreviewCard m_PreviewCard;

    HostInfo m_CreatedHostInfo = null;

    ClusterInfo m_CreatedClusterInfo = null;

    private static String INTRO_CARD = "intro_card";

    private static String FC_HOST_CARD = "fc_host_card";

    private static String HOST_TYPE_CARD = "host_type_card";

    private static String HOST_GROUP_QUESTION_CARD = "host_q_card";

    private static String HOST_GROUP_CARD = "host_group_card";

    private static String PREVIEW_CARD = "preview_card";
}
