/*
 * Guides a user through a series of cards to define a new host with its ports, operating system
 * type and, optionally, a host group, and then creates them on the storage array through the
 * facade in a background task. Every card is registered in a name-keyed map. showingCard sets the
 * title and the Back target before a card appears, and showedCard validates input and picks the
 * Next target after it appears. Four boolean flags (partitions enabled, partitions used, create
 * group, group passed in) steer that routing and the creation branches. A global feature flag
 * selects which of two host port cards is built, and every port-related call follows the same
 * flag. After creation the user can restart the wizard; on failure, the objects created so far are
 * deleted.
 */
package zaltevo.v1120api13.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ClusterInfo;
import zaltevo.v1120api13.sam.jal.FeatureView;
import zaltevo.v1120api13.sam.jal.HostInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.util.AbstractContentCard;
import zaltevo.v1120api13.sam.util.BackgroundTaskAdapter;
import zaltevo.v1120api13.sam.util.CardChangedListener;
import zaltevo.v1120api13.sam.util.ExceptionHandler;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.util.WizardDialog;
import zaltevo.v1120api13.shared.ExtensionFileFilter;
import zaltevo.v1120api13.shared.GlobalFeatureState;
import zaltevo.v1120api13.shared.PMJFileChooser;
import zaltevo.v1120api13.shared.Utilities;
import zaltevo.v1120api13.shared.wizard.DialogPanelEvent;
import zaltevo.v1120api13.shared.wizard.DialogPanelListener;
import zaltevo.v1120api13.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * This is the wizard that allows one to create host and/or hostgroups.
 */

public class CreateHostWizard
    extends WizardDialog
    implements CardChangedListener
{

    /**
     * These names are both the layout keys given to addCard and the keys of m_CardMap, and
     * showingCard and showedCard compare incoming names against them with equals.
     */
    private static String INTRO_CARD = "intro_card";
    private static String HOST_PORT_CARD = "host_port_card";
    private static String HOST_TYPE_CARD = "host_type_card";
    private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
    private static String HOST_GROUP_CARD = "host_group_card";
    private static String PREVIEW_CARD = "preview_card";

    /**
     * Each poll after a create waits REFRESH_SLEEP_TIME divided by the attempt number, using
     * integer division: 210, 105, 70 and then 52 ms. That gives at most REFRESH_TRIES polls and
     * about 437 ms in total.
     */
    private static int REFRESH_SLEEP_TIME = 210;
    private static int REFRESH_TRIES = 4;

    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private Window m_Parent;

    private IntroductionCard m_IntroCard;
    private HostPortContentCard m_HostPortCard;
    private CreateHostPortsCard m_CreateHostPortsCard;
    private DefineHostGroupQueryCard m_HostGroupQueryCard;
    private DefineHostGroupCard m_HostGroupCard;
    private HostTypeCard m_HostTypeCard;
    private PreviewCard m_PreviewCard;

    /**
     * m_StoragePartitionsEnabled is fixed from the array's features at construction.
     * m_UseStoragePartitions is the intro card's answer and is copied only when partitions are
     * enabled. m_CreateHostGroup is set by the question card. m_HostGroupSpecified is true exactly
     * when a cluster was passed to the constructor.
     */
    private boolean m_StoragePartitionsEnabled = false;
    private boolean m_UseStoragePartitions = false;
    private boolean m_CreateHostGroup = false;
    private boolean m_HostGroupSpecified = false;

    /**
     * Lets the generic handlers (setVisible, onNextFinish, onBack) find the current card by its
     * name so they can ask isDataValid. createAndAddCards puts every card it adds into this map,
     * so each card name resolves here.
     */
    private HashMap<String,AbstractContentCard> m_CardMap = new HashMap<String,AbstractContentCard>();

    private ClusterInfo m_ClusterInfo = null;

    private PreferenceStore m_PreferenceStore;

    /**
     * These record what performCreateHost actually created so that removeCreatedObjects can undo
     * it. resetInternalSettings clears them when the wizard starts over.
     */
    private List<GenericInitiator>  m_CreatedHostPortList = new ArrayList<GenericInitiator>();
    private HostInfo m_CreatedHostInfo = null;
    private ClusterInfo m_CreatedClusterInfo = null;

    public CreateHostWizard( Window parent, HelpBroker helpBroker,
                             StorageArrayFacade facade, ClusterInfo clusterInfo ) {
        super( parent, "", helpBroker, "defhostwiz_intro" );

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_ClusterInfo = clusterInfo;
        // A passed-in cluster fixes the host group up front, which makes showedCard route past
        // both host group cards.
        if( m_ClusterInfo != null ){
            m_HostGroupSpecified = true;
        }
        m_PreferenceStore = PreferenceStore.getInstance();

        setTitle( DialogTitleGenerator.generateTitle( "INTRO_CARD_TITLE" ) );

        // The cards are built before sizing because the dialog's preferred size depends on the
        // components it contains.
        createAndAddCards();

        setSize( getPreferredSize() );
    }

    public void setVisible( boolean show ) {
        super.setVisible( show );

        // Each time the wizard is shown, all cards are cleared and Next/Finish is enabled only if
        // the current card's data is valid, so input from an earlier run does not carry over.
        resetAllCards();

        setInitialFocusTo( m_IntroCard.getComponentForInitialFocus() );

        setWizardDefaultButton( 2 );

        m_NextFinishButton.setEnabled( m_CardMap.get( getCurrentCard() ).isDataValid() );
    }

    public StorageArrayFacade getStorageArrayFacade(){
        return m_Facade;
    }

    /**
     * Builds a command script from the same card values that performCreateHost uses. The boolean
     * passed with the group name is true for a passed-in cluster, and true for a group card entry
     * when that entry is not a new group. If neither case applies, no group is set.
     */
    public void saveAsScript() {
        HostScriptCreator scriptCreator = new HostScriptCreator( m_Facade );
        scriptCreator.setHostOSIndex( m_HostTypeCard.getHostTypeIndex() );
        if( m_HostGroupSpecified ){
            scriptCreator.setHostGroupName( m_ClusterInfo.getClusterLabel(), true );
        } else if( m_CreateHostGroup ){
            scriptCreator.setHostGroupName( m_HostGroupCard.getHostGroupName(), !m_HostGroupCard.isNewHostGroupDefined() );
        }
        scriptCreator.setHostName( m_IntroCard.getHostName() );
        // Only one of the two port cards is constructed, depending on this flag, so the other
        // field stays null; every port access must check the same flag.
        if( isTopologyUIRefactor() ) {
            scriptCreator.setHostPortNames( m_CreateHostPortsCard.getHostPortArray() );
        } else {
            scriptCreator.setHostPortNames( m_HostPortCard.getSelectedIdentifiers() );
        }
        saveToFile( scriptCreator.generateScript() );
    }

    // ----------------------------------------------------------------------
    // WizardDialog methods
    // ----------------------------------------------------------------------

    /**
     * This method is called right before the card is shown.  This allows
     * the dialog to adjust itself for the new card: change title, set
     * back button's card, gather info to do validation, etc.
     *
     * @param cardName  Name of the card that is about to be shown
     */
    protected void showingCard( String cardName ){
        // The preview is cleared and refilled on every showing, so going Back, editing and
        // returning shows the current values. Under the feature flag, HBA ports and iSCSI
        // initiators are listed separately.
        if( cardName.equals( PREVIEW_CARD ) ){
            setTitle( DialogTitleGenerator.generateTitle( "PREVIEW_CARD_TITLE" ) );

            m_PreviewCard.resetCard();
            m_PreviewCard.setHostName( m_IntroCard.getHostName() );
            if( isTopologyUIRefactor() ) {
                m_PreviewCard.setHBAIdentifiers( m_CreateHostPortsCard.getHostPortOnlyArray() );
                m_PreviewCard.setISCSIInitiators( m_CreateHostPortsCard.getInitiatorOnlyArray() );
            } else {
                m_PreviewCard.setHBAIdentifiers( m_HostPortCard.getSelectedIdentifiers() );
            }

            // figure out where to show host label
            if( m_UseStoragePartitions && !m_HostGroupSpecified && m_HostGroupQueryCard.getDefineHostGroup() ){
                // has created host group, so show group label over the host
                m_PreviewCard.setHostGroup( m_HostGroupCard.getHostGroupName() );
                // The group label is drawn over the host in two cases: when the user defined a
                // group through the question card, or when a cluster was passed in. Otherwise the
                // host label is positioned without a group.
                m_PreviewCard.positionHostLabel( true );
            } else if( m_HostGroupSpecified ){
                // using passed in host group, so show group label over host
                m_PreviewCard.setHostGroup( m_ClusterInfo.getClusterLabel() );
                m_PreviewCard.positionHostLabel( true );
            } else {
                m_PreviewCard.positionHostLabel( false );
            }
            m_PreviewCard.setOSType( false, m_HostTypeCard.getHostTypeName() );

            // While partitions are in use, Back goes to the host type card if a group was passed
            // in, to the group card if the user chose to define one, and to the question card
            // otherwise. Without partitions, Back always goes to the host type card.
            if( m_StoragePartitionsEnabled && m_UseStoragePartitions ){
                // only set back card if partition support is turned on
                if( !m_UseStoragePartitions ){
                    setBackCard( HOST_TYPE_CARD );
                } else {
                    if( m_HostGroupSpecified ){
                        setBackCard( HOST_TYPE_CARD );
                    } else if( m_HostGroupQueryCard.getDefineHostGroup() ){
                        setBackCard( HOST_GROUP_CARD );
                    } else {
                        setBackCard( HOST_GROUP_QUESTION_CARD );
                    }
                }
            } else {
                // no storage partitions, so go back to host type
                setBackCard( HOST_TYPE_CARD );
            }
        } else if( cardName.equals( HOST_PORT_CARD ) ){
            if( isTopologyUIRefactor() ) {
                setTitle( DialogTitleGenerator.generateTitle( "HOST_PORT_CARD_TITLE" ) );
            } else {
                setTitle( DialogTitleGenerator.generateTitle( "FC_HOST_CARD_TITLE" ) );
            }
            // The port card always goes back to the intro card; only its title depends on the
            // feature flag.
            setBackCard( INTRO_CARD );
        } else if( cardName.equals( INTRO_CARD ) ){
            setTitle( DialogTitleGenerator.generateTitle( "INTRO_CARD_TITLE" ) );
            // The intro card is the first card, so it has no Back target.
            setBackCard( null );
        } else if( cardName.equals( HOST_GROUP_CARD ) ){
            setTitle( DialogTitleGenerator.generateTitle( "HOST_GROUP_CARD_TITLE" ) );
            setBackCard( HOST_GROUP_QUESTION_CARD );
            if( isTopologyUIRefactor() ) {
                // Only the port-only array is handed to the group card, not the initiator array.
                // The ports are set before resetCard runs on the group card.
                m_HostGroupCard.setHostPorts( m_CreateHostPortsCard.getHostPortOnlyArray() );
            } else {
                m_HostGroupCard.setHostPorts( m_HostPortCard.getSelectedIdentifiers() );
            }
            m_HostGroupCard.resetCard();
        } else if( cardName.equals( HOST_GROUP_QUESTION_CARD ) ){
            setTitle( DialogTitleGenerator.generateTitle( "HOST_GROUP_QUESTION_CARD_TITLE" ) );
            setBackCard( HOST_TYPE_CARD );
        } else if( cardName.equals( HOST_TYPE_CARD ) ){
            setTitle( DialogTitleGenerator.generateTitle( "HOST_TYPE_CARD_TITLE" ) );
            setBackCard( HOST_PORT_CARD );
        }
    }

    /**
     * This method is called right after the card is shown.
     *
     * @param cardName  Name of the card that is actually shown
     */
    protected void showedCard( String cardName ){
        // For the intro card, unless it was reached with Back, the host name is checked first for
        // validity and then against existing hosts. On either failure an error dialog appears and
        // the next card stays the intro card, so Next cannot move on.
        if( cardName.equals( INTRO_CARD ) ){
            if( !backButtonHit() && !Utilities.isNameValid( m_IntroCard.getHostName() ) ){
                launchGenericErrorDialog( "INVALID_NAME" );
                setNextCard( INTRO_CARD );
            } else if( !backButtonHit() && checkHostNameDuplicate( m_IntroCard.getHostName() ) ){
                launchGenericErrorDialog( "DUPLICATE_HOST_NAME_MESSAGE" );
                setNextCard( INTRO_CARD );
            } else {
                // if storage partitions are enabled, remember whether the user wants to use them
                if( m_StoragePartitionsEnabled ){
                    // When partitions are disabled this flag keeps its false value, which later
                    // routes past the host group cards.
                    m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();
                }
                setNextCard( HOST_PORT_CARD );
                // The host name is passed to whichever port card exists.
                if( isTopologyUIRefactor() ) {
                    m_CreateHostPortsCard.setHostName( m_IntroCard.getHostName() );
                } else {
                    m_HostPortCard.setHostName( m_IntroCard.getHostName() );
                }
            }
        } else if( cardName.equals( HOST_PORT_CARD ) ){
            setNextCard( HOST_TYPE_CARD );
        } else if( cardName.equals( HOST_TYPE_CARD ) ){
            // Example: with partitions used and no cluster passed in, Next leads to the question
            // card. With partitions unused, or with a cluster passed in, it leads straight to the
            // preview.
            if( !m_UseStoragePartitions || m_HostGroupSpecified ){
             // skip host group questions if partitions are not used or the group is already given
                setNextCard( PREVIEW_CARD );
            } else {
                setNextCard( HOST_GROUP_QUESTION_CARD );
            }
        } else if( cardName.equals( HOST_GROUP_QUESTION_CARD ) ){
            // The answer is stored in m_CreateHostGroup, which saveAsScript, performCreateHost,
            // removeCreatedObjects and launchRecycleDialog read later.
            if( m_HostGroupQueryCard.getDefineHostGroup() ){
                m_CreateHostGroup = true;
                setNextCard( HOST_GROUP_CARD );
            } else {
                m_CreateHostGroup = false;
                setNextCard( PREVIEW_CARD );
            }
        } else if( cardName.equals( HOST_GROUP_CARD ) ){
            // The group name gets the same validity gate as the host name: an invalid name keeps
            // the group card as the next card.
            if( !backButtonHit() && !Utilities.isNameValid( m_HostGroupCard.getHostGroupName() ) ){
                launchGenericErrorDialog( "DUPLICATE_HOST_PORT_MESSAGE" );
                setNextCard( HOST_GROUP_CARD );
            } else {
                setNextCard( PREVIEW_CARD );
            }
        } else if( cardName.equals( PREVIEW_CARD ) ){
            // Moving forward from the preview clears all input and created-object state and points
            // Next at the intro card. This is what lets the recycle dialog start a new host. Going
            // Back keeps everything.
            if( !backButtonHit() ){
                resetAllCards();
                resetInternalSettings();
                setNextCard( INTRO_CARD );
            }
        }
    }

    /**
     * The base class moves to the new card first. Then the button is enabled from that card's
     * validity, and focus is set through invokeLater so that it runs after the current event has
     * finished.
     */
    protected void onNextFinish(){
        super.onNextFinish();

        final AbstractContentCard card = m_CardMap.get( getCurrentCard() );
        m_NextFinishButton.setEnabled( card.isDataValid() );

        SwingUtilities.invokeLater( new Runnable(){
            public void run(){
                card.setInitialFocus();
            }
        } );
    }

    /**
     * After Back, Next/Finish reflects the validity of the card now shown.
     */
    protected void onBack(){
        super.onBack();

        m_NextFinishButton.setEnabled( m_CardMap.get( getCurrentCard() ).isDataValid() );
    }


    /**
     * This unfortunate little mess gets all the hosts and looks for a host
     * with the given name in the array.
     */
    private boolean checkHostNameDuplicate( String hostName ){
        // Does a linear, case-sensitive scan of the host labels on the array snapshot; if the
        // array has no hosts, the result is false.
        HostInfo hostInfos[] = m_Facade.getStorageArrayInfo().getHostInfos();

        for( int i = 0; i < hostInfos.length; i++ ) {
            if( hostName.equals( hostInfos[i].getHostLabel() ) ) {
                return true;
            }
        }
        return false;
    }

    private void launchGenericErrorDialog( String key ){
        // The dialog title is always the invalid-host-name title; only the message text changes
        // with the key.
        new MessagePanel( Resource.getString( "MB_INVALID_HOST_NAME_ERROR_TITLE" ),
                          Resource.getString( key ),
                          4,
                          3,
                          false ).showDialog( this, true );
    }

    protected void onFinish() {
        // The user's partition choice is saved per array, keyed by its world wide name, as the
        // default for the next run. This happens only when partitions are enabled and no cluster
        // was passed in.
        if( m_StoragePartitionsEnabled && !m_HostGroupSpecified ){
            PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                "zaltevo.v1120api13.sam.hostwizard.UseStoragePartDefault",
                                                new Boolean( m_IntroCard.getUseStoragePartitions() ) );
        }

        // Creation runs in a background task, so this returns before the host exists.
        performCreateHost();
    }

    /**
     * Lets the user pick a file and saves the script to it.
     */
    public void saveToFile( String script ){
        // The directory used last time, if any; it is null on first use.
        File startDirectory = (File) (File) m_PreferenceStore.get( "zaltevo.v1120api13.sam.hostwizard.SavePartitionScript_DIR" );
        // A final copy lets the anonymous window listener below reach the script text.
        final String cliScript =  script;
        ExtensionFileFilter filter
            = new ExtensionFileFilter( Resource.getString( "SCRIPT_FILE_FILTER" ),
                                       Resource.getString( "SCRIPT_FILTER_DEFINITION" ) );

        // The file is written when the chooser window closes, not when setVisible returns.
        WindowAdapter windowAdapt = new WindowAdapter() {
            public void windowClosed( WindowEvent e ) {
                PMJFileChooser chooser = (PMJFileChooser) e.getSource();

                // A chooser response of 16 returns at once, without writing a file or remembering
                // the directory.
                if( chooser.getResponse() == 16 ) {
                    return;
                }
                try{
                    // The directory is stored before the write, so it is remembered even if
                    // writing fails.
                    m_PreferenceStore.put( "zaltevo.v1120api13.sam.hostwizard.SavePartitionScript_DIR", chooser.getDirectory() );
                    FileWriter writer = new FileWriter( chooser.getFile() );
                    writer.write( cliScript );
                    writer.close();
                } catch( IOException ioe ){
                    // A write failure is reported in a dialog owned by the wizard's parent window,
                    // not by the wizard itself.
                    ExceptionHandler.showDialog( m_Parent, ioe,
                                                 Resource.getString( "SCRIPT_SAVE_ERROR_MESSAGE" ),
                                                 Resource.getString( "SCRIPT_WRITE_ERROR" ), m_Facade );
                }
            }
        };

        PMJFileChooser fileChooser = new PMJFileChooser( this, windowAdapt,
                                                         startDirectory,
                                                         28 );
        // With no remembered directory, the chooser opens in the file system's home directory.
        if( startDirectory == null ){
            fileChooser.getPMJFileChooser().setCurrentDirectory(fileChooser.getPMJFileChooser().getFileSystemView().getHomeDirectory());
        }
        fileChooser.setTitle( DialogTitleGenerator.generateTitle( "SAVE_SCRIPT_DIALOG_TITLE" ) );

        // The script filter is both added to the list and selected, so it is active when the
        // chooser opens.
        fileChooser.getPMJFileChooser().addChoosableFileFilter( filter );
        fileChooser.getPMJFileChooser().setFileFilter( filter );

        fileChooser.setVisible( true );
    }

    // ----------------------------------------------------------------------
    // Interface CardChangedListener
    // ----------------------------------------------------------------------

    /**
     * This method handles the CardChangedEvents fired by all the cards.
     */
    public void cardChanged( AbstractContentCard card ){
        // Any change a card reports recomputes whether Next/Finish may be pressed.
        m_NextFinishButton.setEnabled( card.isDataValid() );
    }

    /***************************************************************************
     ** This method performs the operation to create the host.
     **/
    private void performCreateHost() {

        // The anonymous task's fields hold state for one run: the chosen cluster, the OS index,
        // the port names and the poll counters.
        BackgroundTaskAdapter bta = new BackgroundTaskAdapter( this, m_Facade ) {
            int osIndex;
            GenericInitiator hostPortNames[];
            ClusterInfo clusterToUse;

            int sleepCount = 1;
            long sleepingTime = CreateHostWizard.REFRESH_SLEEP_TIME;
            Object traceArgs[];
            /**
             * Create host, host ports, and host group if needed.
             */
            public void performOp() throws Exception {
                // Clearing this first stops a cluster from an earlier run from being reported as
                // created or used in rollback.
                m_CreatedClusterInfo = null;

                try {
                    // A cluster is created only when no group was passed in, partitions are used,
                    // the user chose a group, and the group card names a new group. The other
                    // branches reuse the passed-in cluster, look up an existing group, or use null
                    // for the default.
                    if( !m_HostGroupSpecified && m_UseStoragePartitions && m_CreateHostGroup
                        && m_HostGroupCard.isNewHostGroupDefined() ) {
                        // create cluster for the host to use
                        m_Facade.createCluster( m_HostGroupCard.getHostGroupName() );
                        sleepCount = 1;
                        do{
                            // Worked trace: the first poll sleeps 210/1 = 210 ms, then refreshes
                            // and looks up the group. If it is still missing, the next sleeps are
                            // 105 and 70 ms, then 52 ms, after which sleepCount reaches 5, the
                            // condition fails and the loop ends.
                            sleepingTime = CreateHostWizard.REFRESH_SLEEP_TIME / sleepCount;
                            Thread.sleep( sleepingTime );
                            sleepCount++;
                            m_Facade.refresh();
                            m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor( m_HostGroupCard.getHostGroupName() );
                            clusterToUse = m_CreatedClusterInfo;
                        } while( m_CreatedClusterInfo == null && sleepCount <= CreateHostWizard.REFRESH_TRIES );

                        // When every poll failed, the trace records sleepCount - 1, which is the
                        // number of polls made, for example 4.
                        if( m_CreatedClusterInfo == null ){
                            // never got a new cluster in the object graph
                            traceArgs = new Object[2];
                            traceArgs[0] = new Integer( sleepCount - 1 );
                            traceArgs[1] = m_HostGroupCard.getHostGroupName();
                            Trace.println( 79, Level.INFO, "For createCluster in CreateHostWizard. Finished sleep: {0} times. Still the " +
                                           "object graph did not have a cluster {1}", traceArgs );
                        }
                    } else if( m_HostGroupSpecified ) {
                        // using passed-in host group
                        clusterToUse = m_ClusterInfo;
                    } else if( m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined() ) {
                        // creating new host and associating with existing host group
                        clusterToUse = m_Facade.getStorageArrayInfo().getClusterInfoFor( m_HostGroupCard.getHostGroupName() );
                    } else {
                        // creating new host and associating with default cluster
                        clusterToUse = null;
                    }

                    // create host
                    osIndex = m_HostTypeCard.getHostTypeIndex();
                    // The host is created with the chosen cluster, where null means the default,
                    // and then looked up by name using the same polling scheme as the cluster.
                    m_Facade.createHost( m_IntroCard.getHostName(), clusterToUse, osIndex );
                    sleepCount = 1;
                    do{
                        sleepingTime = CreateHostWizard.REFRESH_SLEEP_TIME / sleepCount;
                        Thread.sleep( sleepingTime );
                        sleepCount++;

                        m_Facade.refresh();
                        m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor( m_IntroCard.getHostName() );
                    } while( m_CreatedHostInfo == null && sleepCount <= CreateHostWizard.REFRESH_TRIES );
                } catch( InterruptedException ie ) {
                }
                if( m_CreatedHostInfo == null ){
                    traceArgs = new Object[2];
                    traceArgs[0] = new Integer( sleepCount - 1 );
                    traceArgs[1] = m_IntroCard.getHostName();
                    Trace.println( 79, Level.INFO, "For createHost in CreateHostWizard. Finished sleep: {0} times. Still the " +
                                   "object graph did not have a host {1}", traceArgs );
                }
                // Ports are created against the host found by polling, and a refresh follows so
                // that the created ports can be read back into m_CreatedHostPortList.
                if( isTopologyUIRefactor() ) {
                    // host ports
                    m_CreateHostPortsCard.createHostPorts( m_CreatedHostInfo );
                    m_Facade.refresh();

                    m_CreatedHostPortList = m_CreateHostPortsCard.getCreatedHostPorts();
                } else {
                    // get the ports to create and create them
                    hostPortNames = m_HostPortCard.getSelectedIdentifiers();
                    m_HostPortCard.updatePorts( m_CreatedHostInfo );
                    m_Facade.refresh();

                    // get info of the created HostPorts
                    m_CreatedHostPortList = m_HostPortCard.getCreatedHostPortInfos( hostPortNames );
                }
            }

            public void passwordCancel() {
            }

            public void handleException( Exception e ) {
                // When the task reports an exception, the objects recorded so far are deleted in a
                // second background task.
                removeCreatedObjects();
            }

            /**
             * Launch another dialog to allow user to recycle the dialog.
             */
            public void success() {
                // After a successful creation, the user is asked whether to define another host.
                launchRecycleDialog();
            }
        };

        bta.start();
    }

    /***************************************************************************
     ** This method will remove any changes that were created by this dialog.
     ** Delete the cluster and host that were created.  Delete the host ports
     ** that were created.
     **/
    private void removeCreatedObjects() {
        BackgroundTaskAdapter bta = new BackgroundTaskAdapter( this, m_Facade ) {
            public void performOp() throws Exception {

                // Deletion runs in reverse of creation: ports first, then the host, then the
                // cluster.
                for( int i = 0; i < m_CreatedHostPortList.size(); i++ ) {
                    if( isTopologyUIRefactor() ) {
                        m_CreateHostPortsCard.deleteHostPort( m_CreatedHostPortList.get(i) );
                    } else {
                        m_HostPortCard.deleteHostPort( m_CreatedHostPortList.get(i) );
                    }
                }
                if( m_CreatedHostInfo != null ) {
                    m_Facade.deleteHost( m_CreatedHostInfo );
                }
                // The cluster is deleted only when the user chose to create a new group, not when
                // an existing or passed-in group was used.
                if( m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined() ) {
                    m_Facade.deleteCluster( m_CreatedClusterInfo );
                }
            }

            public void passwordCancel(){
            }
        };

        bta.start();
    }

    /***************************************************************************
     ** This method will launch a dialog to start up this dialog again.
     **/
    private void launchRecycleDialog() {

        final MessagePanel messagePanel;
        String messageKey;
        // An existing group is named in the message when one was passed in, or when the user
        // picked an existing group while partitions were in use. The new-group message applies
        // when partitions are enabled and used and a group was requested; otherwise the
        // default-group message is shown.
        if( (m_UseStoragePartitions && m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined() )
             || m_HostGroupSpecified )
        {
            messageKey = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
        } else if( (m_UseStoragePartitions && m_StoragePartitionsEnabled
                   && (!m_UseStoragePartitions || m_CreateHostGroup))) {
            messageKey = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
        } else {
            messageKey = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
        }

        messagePanel = new MessagePanel( DialogTitleGenerator.generateTitle( "RECYCLE_DIALOG_TITLE" ),
                                         Resource.getString( messageKey ),
                                         3,
                                         5, false );
        messagePanel.addDialogPanelListener( new DialogPanelListener() {
            public void panelClosed( DialogPanelEvent de ) {
                // On commit, Finish becomes Next again and onNextFinish advances. Because leaving
                // the preview set the intro card as next, this starts a fresh host. Declining
                // cancels the wizard.
                if( messagePanel.didCommit() ) {
                    // turn the Finish into a Next
                    changeFinishToNext();
                    // take the user to the first card
                    onNextFinish();
                } else {
                    onCancel();
                }
            }
        } );
        messagePanel.showDialog( this, true );
    }


    /**
     * Resets all the cards to the original state.
     */
    private void resetAllCards(){
        // Only the port card that exists is reset; the host type card is not reset here.
        m_IntroCard.resetCard();
        if( isTopologyUIRefactor() ) {
            m_CreateHostPortsCard.resetCard();
        } else {
            m_HostPortCard.resetCard();
        }
        m_HostGroupCard.resetCard();
        m_HostGroupQueryCard.resetCard();
        m_PreviewCard.resetCard();
    }

    /***************************************************************************
     ** This method will reset the internal settings such as the created host and
     ** host group objects and the list of created host ports.
     **/
    private void resetInternalSettings() {
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList.clear();
        // m_CreateHostGroup is cleared here as well so the next run's routing and rollback start
        // from no group.
        m_CreateHostGroup = false;
    }


    /***************************************************************************
     ** This method creates all the cards and adds them to layout.
     **/
    private void createAndAddCards(){

        // This becomes the preselected answer to the intro card's partition question.
        Boolean introDefaultYes = null;
        boolean partitionsEnabled = false;

        // check the fact if partitions are enabled

        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        // Partition support comes from the array's feature view; if that view is missing,
        // partitions stay disabled.
        FeatureView featureView = saInfo.getFeatureView( 3 );
        if( featureView != null ) {
            partitionsEnabled = featureView.isEnabled();
        }

        // check the preferences for the default value

        if( partitionsEnabled ) {
            m_StoragePartitionsEnabled = true;
            // The saved default is looked up under the array's world wide name, which is the same
            // key onFinish writes.
            introDefaultYes = (Boolean) PreferenceStore.getArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                                            "zaltevo.v1120api13.sam.hostwizard.UseStoragePartDefault" );
            if( introDefaultYes == null ) {
                // Falls back to an older key made from the array's world wide name bytes as text
                // plus the setting name. A value found there is removed, and onFinish later stores
                // the choice under the newer key.
                String oldPreferenceKey = SamUtilities.byteToString( m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName(), false )
                                          + "zaltevo.v1120api13.sam.hostwizard.UseStoragePartDefault";
                introDefaultYes = (Boolean) m_PreferenceStore.get( oldPreferenceKey );
                // if there was a value at the old key attempt, remove it
                if( introDefaultYes != null ) {
                    m_PreferenceStore.remove(  oldPreferenceKey );
                }
            }
        }

        // With no saved value, the default answer is yes when partitions are enabled and no
        // otherwise.
        if( introDefaultYes == null ) {
            if( !partitionsEnabled ) {
                introDefaultYes = new Boolean( false );
            } else {
                introDefaultYes = new Boolean( true );
            }
        }

        // The intro card is told whether a cluster was passed in, along with partition support and
        // the default answer.
        m_IntroCard = new IntroductionCard( m_HelpBroker, partitionsEnabled, introDefaultYes, (m_ClusterInfo != null) );
        m_IntroCard.addListener( this );
        addCard( m_IntroCard, INTRO_CARD, "defhostwiz_intro" );
        m_CardMap.put( INTRO_CARD, m_IntroCard );

        // Only one port card is built and registered under HOST_PORT_CARD, so the map entry
        // matches the field that the flag selects.
        if( isTopologyUIRefactor() ) {
            m_CreateHostPortsCard  = new CreateHostPortsCard( this, this, m_Facade, m_HelpBroker );
            addCard( m_CreateHostPortsCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc" );
            m_CardMap.put( HOST_PORT_CARD, m_CreateHostPortsCard );
        } else {
            m_HostPortCard = new SingleHostPortContentCard( this, m_HelpBroker, this );
            addCard( m_HostPortCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc" );
            m_CardMap.put( HOST_PORT_CARD, m_HostPortCard );
        }

        // The host type card receives the passed-in cluster, which may be null.
        m_HostTypeCard = new HostTypeCard( this, m_ClusterInfo, m_HelpBroker );
        addCard( m_HostTypeCard, HOST_TYPE_CARD, "defhostwiz_specify_os" );
        m_CardMap.put( HOST_TYPE_CARD, m_HostTypeCard );

        m_HostGroupQueryCard = new DefineHostGroupQueryCard( this, m_HelpBroker );
        addCard( m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD, "defhostwiz_hostgrp" );
        m_CardMap.put( HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard );

        m_HostGroupCard = new DefineHostGroupCard( this, m_HelpBroker );
        addCard( m_HostGroupCard, HOST_GROUP_CARD, "defhostwiz_specify_hostgrp" );
        m_CardMap.put( HOST_GROUP_CARD, m_HostGroupCard );

        m_PreviewCard = new PreviewCard( this, m_HelpBroker );
        addCard( m_PreviewCard, PREVIEW_CARD, "defhostwiz_preview" );
        m_CardMap.put( PREVIEW_CARD, m_PreviewCard );
    }

    private boolean isTopologyUIRefactor() {
        // The flag is read from global state on each call rather than cached, and every port-card
        // branch in the wizard depends on it.
        return GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR );
    }

}
