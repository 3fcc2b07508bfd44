/*
 * Drives a multi-card wizard dialog that defines a host on a storage array: it collects a host
 * name, host ports, a host operating system type and optionally a host group, previews them, then
 * creates the objects or saves an equivalent script. Navigation is decided card by card:
 * showingCard sets the title and Back target for the card about to appear, while showedCard
 * validates the named card and picks the Next target from the flags m_UseStoragePartitions,
 * m_HostGroupSpecified, m_DefaultHostTypeInvalid and m_CreateHostGroup. On Finish,
 * performCreateHost runs the array calls in a background task, polling the facade until each new
 * object appears, and records what it made so removeCreatedObjects can undo it on failure. A
 * global feature flag chooses between two host port card implementations, and every step that
 * touches host ports branches on it.
 */
package zaltevo.v1070api16.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ClusterInfo;
import zaltevo.v1070api16.sam.jal.FeatureView;
import zaltevo.v1070api16.sam.jal.HostInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.util.BackgroundTaskAdapter;
import zaltevo.v1070api16.sam.util.CardChangedListener;
import zaltevo.v1070api16.sam.util.ExceptionHandler;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.sam.util.WizardDialog;
import zaltevo.v1070api16.shared.ExtensionFileFilter;
import zaltevo.v1070api16.shared.GlobalFeatureState;
import zaltevo.v1070api16.shared.PMJFileChooser;
import zaltevo.v1070api16.shared.Utilities;
import zaltevo.v1070api16.shared.wizard.DialogPanelEvent;
import zaltevo.v1070api16.shared.wizard.DialogPanelListener;
import zaltevo.v1070api16.shared.wizard.MessagePanel;
import zaltevo.versioned.sam.util.AbstractContentCard;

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
 * Listens for data changes on its cards through cardChanged so the Next/Finish button tracks
 * whether the current card's input is valid.
 */
public class CreateHostWizard extends WizardDialog implements CardChangedListener{
    /**
     * Card names are the keys used both by the wizard's flow (setNextCard, setBackCard) and by
     * m_CardMap, so each must stay unique.
     */
    private static String INTRO_CARD = "intro_card";
    private static String HOST_PORT_CARD = "host_port_card";
    private static String HOST_TYPE_CARD = "host_type_card";
    private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
    private static String HOST_GROUP_CARD = "host_group_card";
    private static String PREVIEW_CARD = "preview_card";

    // polling used while waiting for newly created objects to show up
    private static int REFRESH_SLEEP_TIME                   = 210;                  // sleep time in milliseconds
    /**
     * With 210 ms divided by the try number using integer division, the waits are 210, 105, 70 and
     * 52 ms, so one polling loop sleeps at most 437 ms before giving up.
     */
    private static int REFRESH_TRIES                        = 4;                    // number of sleeps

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
     * True only when the array's storage partitions feature view exists and is enabled;
     * m_UseStoragePartitions can only be taken from the intro card when this is set.
     */
    private boolean m_StoragePartitionsEnabled = false;
    private boolean m_UseStoragePartitions = false;
    /**
     * Set from the host group question card each time it is left, and cleared by
     * resetInternalSettings so a restarted wizard starts without a group.
     */
    private boolean m_CreateHostGroup = false;
    /**
     * True when the caller passed a host group; the wizard then skips the group question and uses
     * m_ClusterInfo directly.
     */
    private boolean m_HostGroupSpecified = false;

    /**
     * Maps each card name to its card so the button logic can look up the current card's
     * isDataValid by name.
     */
    private HashMap<String, AbstractContentCard> m_CardMap = new HashMap<String, AbstractContentCard>();

    private ClusterInfo m_ClusterInfo = null;

    private PreferenceStore m_PreferenceStore;

    /**
     * Host ports made by the last create run, kept so removeCreatedObjects can delete them if the
     * run fails.
     */
    private List<zaltevo.versioned.sam.hostwizard.GenericInitiator> m_CreatedHostPortList =
        new ArrayList<zaltevo.versioned.sam.hostwizard.GenericInitiator>();
    private HostInfo m_CreatedHostInfo = null;
    private ClusterInfo m_CreatedClusterInfo = null;

    /**
     * True when the array reports no default host type, which puts the host type card on the path
     * even without storage partitions.
     */
    private boolean m_DefaultHostTypeInvalid;

    public CreateHostWizard(Window parent,
                            HelpBroker helpBroker,
                            StorageArrayFacade facade,
                            ClusterInfo clusterInfo){
        super(parent, "", helpBroker, "defhostwiz_intro");
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_ClusterInfo = clusterInfo;

        // Computed before createAndAddCards and before any navigation, since both the card flow
        // and the create step read it.
        m_DefaultHostTypeInvalid = (m_Facade.getStorageArrayInfo().getDefaultHostValue() == null);

        if(clusterInfo != null)
            m_HostGroupSpecified = true;

        m_PreferenceStore = PreferenceStore.getInstance();

        // title
        this.setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));

        // create content cards and define flow. cards
        // have unique names so that the flow can be defined
        // independent of the position of the card.
        createAndAddCards();

        //  set the preferred size
        setSize(getPreferredSize());
    }

    // overridden to reset the cards every time the user shows the dialog
    // and focus default button
    public void setVisible(boolean visible){
        super.setVisible(visible);
        // Cards are cleared on every showing so a reopened dialog starts empty; the button state
        // is then taken from whichever card the map returns for getCurrentCard.
        resetAllCards();

        // set initial focus and default button
        setInitialFocusTo(m_IntroCard.getComponentForInitialFocus());

        setWizardDefaultButton(2);

        // set the Finish button set to correct enablement state
        m_NextFinishButton.setEnabled(((zaltevo.v1070api16.sam.util.AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
    }

    public StorageArrayFacade getStorageArrayFacade(){
        return m_Facade;
    }

    /**
     * The host type comes from the host type card whenever that card is on the path (partitions
     * used, group passed in, or no default type); otherwise the array's default index is used. The
     * second argument to setHostGroupName is true for a passed-in group and for an existing group
     * picked on the group card, and false for a new group.
     */
    public void saveAsScript(){
        HostScriptCreator creator = new HostScriptCreator(m_Facade);
        if (m_UseStoragePartitions || m_HostGroupSpecified || m_DefaultHostTypeInvalid)
            creator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
        else
            creator.setHostOSIndex(m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex());

        // the following three lines should have NOTHING to
        // do with whether or not storage partitions are
        // enabled, they just have to do with whether or not
        // the user is referencing a host group or
        // just keeping the default.
        if (m_HostGroupSpecified)
            creator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
        else if (m_CreateHostGroup)
            creator.setHostGroupName(m_HostGroupCard.getHostGroupName(), !m_HostGroupCard.isNewHostGroupDefined());

        creator.setHostName(m_IntroCard.getHostName());

        // Host ports are taken from whichever port card was built for the current feature flag
        // setting.
        if (this.isTopologyUIRefactor())
            creator.setHostPortNames(m_CreateHostPortsCard.getHostPortArray());
        else
            creator.setHostPortNames(m_HostPortCard.getSelectedIdentifiers());

        // Script text is built here; saveToFile only shows the chooser and writes the text once
        // the chooser closes.
        saveToFile(creator.generateScript());
    }

    protected void showingCard(final String cardName){
        if(cardName.equals(PREVIEW_CARD)){
            this.setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));

            m_PreviewCard.resetCard();
            m_PreviewCard.setHostName(m_IntroCard.getHostName());

            if (this.isTopologyUIRefactor()) {
                m_PreviewCard.setHBAIdentifiers(m_CreateHostPortsCard.getHostPortOnlyArray());
                m_PreviewCard.setISCSIInitiators(m_CreateHostPortsCard.getInitiatorOnlyArray());
            }
            else {
                m_PreviewCard.setHBAIdentifiers(m_HostPortCard.getSelectedIdentifiers());
            }

            // Host group shown on the preview: none without partitions and without a passed group;
            // a passed group takes priority; otherwise the group card's name, but only if the user
            // chose to define a group.
            if(!m_UseStoragePartitions && m_HostGroupSpecified == false){
                m_PreviewCard.positionHostLabel(false);
            } else if(m_HostGroupSpecified){
                m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
                m_PreviewCard.positionHostLabel(true);
            } else if(m_HostGroupQueryCard.getDefineHostGroup()){
                m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
                m_PreviewCard.positionHostLabel(true);
            } else {
                m_PreviewCard.positionHostLabel(false);
            }

            // Example: with partitions off and a default host type present, the preview shows the
            // array default and marks it as such; in every other case the host type card was
            // visited, so its choice is shown.
            if(!m_UseStoragePartitions && !m_DefaultHostTypeInvalid){
                String hostTypeName = m_Facade.getStorageArrayInfo().getDefaultHostValue().getHostTypeName();
                m_PreviewCard.setOSType(true, hostTypeName);
            }
            else {
                m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());
            }

            // Back from the preview must return to the card that led into it: the port card when
            // the host type card was skipped, the host type card when no group question was asked,
            // otherwise the group card or the group question depending on the answer.
            if(!m_StoragePartitionsEnabled || !m_UseStoragePartitions){
                if(!m_DefaultHostTypeInvalid)
                    this.setBackCard(HOST_PORT_CARD);
                else
                    this.setBackCard(HOST_TYPE_CARD);
            }
            else{ // storage partitions are enabled
                if(m_UseStoragePartitions){
                    if(m_HostGroupSpecified){
                        this.setBackCard(HOST_TYPE_CARD);
                    }
                    else if(m_HostGroupQueryCard.getDefineHostGroup())
                        this.setBackCard(HOST_GROUP_CARD);
                    else
                        this.setBackCard(HOST_GROUP_QUESTION_CARD);
                }
            }
        }
        else if(cardName.equals(HOST_PORT_CARD)){
            if (this.isTopologyUIRefactor()) {
                this.setTitle(DialogTitleGenerator.generateTitle("HOST_PORT_CARD_TITLE"));
            }
            else {
                this.setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
            }
            this.setBackCard(INTRO_CARD);
        }
        else if(cardName.equals(INTRO_CARD)){
            this.setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
            this.setBackCard(null); // disable Back button
        }
        else if(cardName.equals(HOST_GROUP_CARD)){
            this.setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
            this.setBackCard(HOST_GROUP_QUESTION_CARD);
        }
        else if(cardName.equals(HOST_GROUP_QUESTION_CARD)){
            this.setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
            this.setBackCard(HOST_TYPE_CARD);
        }
        else if(cardName.equals(HOST_TYPE_CARD)){
            this.setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
            this.setBackCard(HOST_PORT_CARD);
        }
    }

    protected void showedCard(String cardName){

           // Validation is skipped when Back was pressed so the user can always leave; the name
           // must pass Utilities.isNameValid and must not equal, by case-sensitive String.equals,
           // an existing host label. Setting the next card to this same card and returning keeps
           // the user here after the error dialog.
           if(cardName.equals(INTRO_CARD)){

            // do validation checking on the first page of the controller's wizard
               if (!backButtonHit() && !Utilities.isNameValid(m_IntroCard.getHostName())){
                   // launch message box and return to the card without doing
                   // anything else
                   launchGenericErrorDialog("INVALID_NAME");
                   this.setNextCard(INTRO_CARD);
                   return;
               }
               // reject a host name that already exists on the array
               if (!backButtonHit() && checkHostNameDuplicate(m_IntroCard.getHostName())) {
                   launchGenericErrorDialog("DUPLICATE_HOST_NAME_MESSAGE");
                   this.setNextCard(INTRO_CARD);
                   return;
               }

               // The partitions choice is read only when the feature is enabled, so
               // m_UseStoragePartitions stays false otherwise.
               if(m_StoragePartitionsEnabled)
                  m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();

               // set the card to transition to next based on the answer to the question
                this.setNextCard(HOST_PORT_CARD);
               // define the host name of the card
               if (this.isTopologyUIRefactor())
                   m_CreateHostPortsCard.setHostName(m_IntroCard.getHostName());
               else
                   m_HostPortCard.setHostName(m_IntroCard.getHostName());
        }
        else if(cardName.equals(HOST_PORT_CARD)){
            // Example: partitions off with a default host type present gives intro, ports,
            // preview; partitions on with no passed group gives intro, ports, host type, group
            // question, then group card or preview.
            if(!m_UseStoragePartitions && !m_DefaultHostTypeInvalid)
                this.setNextCard(PREVIEW_CARD);
            else
                this.setNextCard(HOST_TYPE_CARD);

        }
        else if(cardName.equals(HOST_TYPE_CARD)){
            if(m_UseStoragePartitions && m_HostGroupSpecified == false)
                this.setNextCard(HOST_GROUP_QUESTION_CARD);
            else
                this.setNextCard(PREVIEW_CARD);

        }
        else if (cardName.equals(HOST_GROUP_QUESTION_CARD)){
            // The answer is kept in m_CreateHostGroup because performCreateHost, saveAsScript and
            // launchRecycleDialog read the flag rather than the card.
            if(m_HostGroupQueryCard.getDefineHostGroup()){
                m_CreateHostGroup = true;
                this.setNextCard(HOST_GROUP_CARD);
            }
            else{
                m_CreateHostGroup = false;
                this.setNextCard(PREVIEW_CARD);
            }
        }
        else if(cardName.equals(HOST_GROUP_CARD)){
            if(!backButtonHit() && !Utilities.isNameValid(m_HostGroupCard.getHostGroupName())){
                // generic error message
                // launch message box and return to the card without doing anything else
                launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
                this.setNextCard(HOST_GROUP_CARD);
                return;
            }

            // set the card to transition to next based on the answer to the question
            this.setNextCard(PREVIEW_CARD);
        }
        else if(cardName.equals(PREVIEW_CARD)){
            // Leaving the preview forward starts the wizard over: cards and created-object records
            // are cleared so the next run neither shows old input nor rolls back the previous
            // host.
            if(!backButtonHit()){
               // relaunch wizard - first remove cards visited
                resetAllCards();
                resetInternalSettings();

                // announce the first card as next card
                this.setNextCard(INTRO_CARD);
            }
        }
    }

    // overridden to add some extra information
    // for validating the cards
    protected void onNextFinish(){
        // super moves to the next card first, so getCurrentCard already names the new card when
        // its validity sets the button.
        super.onNextFinish();

        final zaltevo.v1070api16.sam.util.AbstractContentCard card =
            (zaltevo.v1070api16.sam.util.AbstractContentCard) m_CardMap.get(getCurrentCard());
        m_NextFinishButton.setEnabled(card.isDataValid());

        // Focus is requested later on the event thread so it lands after Swing has finished
        // showing the new card.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                card.setInitialFocus();
            }
        });

    }

    // need to manage the state of the next button after back
    protected void onBack(){
        // Back gets the same button refresh as Next, since the card returned to may hold invalid
        // data.
        super.onBack();
        m_NextFinishButton.setEnabled(((zaltevo.v1070api16.sam.util.AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
    }

    /**
     * Linear scan of the array's current host list; returns true on the first exact label match
     * and false for an empty list.
     */
    private boolean checkHostNameDuplicate(String name) {

        HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();
        for (int i = 0; i < hostInfos.length; i++) {
            if (name.equals(hostInfos[i].getHostLabel()))
                return true;
        }

        return false;
    }

    private void launchGenericErrorDialog(String message){
        // Every message key passed in is shown under the invalid host name title, including the
        // host group error raised from showedCard.
        MessagePanel messagePanel = new MessagePanel(Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"),
                                       Resource.getString(message),
                                       4,
                                       3,
                                       false);
        // no listener needed since we're not really doing anything
        messagePanel.showDialog(this, true);
    }

    protected void onFinish(){
        // The partitions choice is remembered per array, keyed by world wide name, only when the
        // choice was offered, that is partitions enabled and no group passed in; createAndAddCards
        // reads it back as the next default.
        if(m_StoragePartitionsEnabled && !m_HostGroupSpecified)
            PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                "zaltevo.v1070api16.sam.hostwizard.UseStoragePartDefault",
                                                new Boolean(m_IntroCard.getUseStoragePartitions()));
        performCreateHost();
    }


    public void saveToFile(final String cliScript){
        // The last used directory is kept in the preference store and reused as the chooser's
        // start; with none stored the chooser starts in the file system's home directory.
        File file = (File)m_PreferenceStore.get("zaltevo.v1070api16.sam.hostwizard.SavePartitionScript_DIR");
        // define listener for the window adapter
        WindowAdapter windowListener = new WindowAdapter(){
            // The file is written from the chooser's close callback; a response of 16 returns
            // without writing or storing the directory.
            public void windowClosed(WindowEvent e){
                PMJFileChooser fc = (PMJFileChooser)e.getSource();
                int response = fc.getResponse();
                if(response == 16)
                   return;

                // write out contents to file
                try {
                    m_PreferenceStore.put("zaltevo.v1070api16.sam.hostwizard.SavePartitionScript_DIR", fc.getDirectory());
                    FileWriter writer = new FileWriter(fc.getFile());
                    writer.write(cliScript);
                    writer.close();
                }
                catch(IOException ioe) {
                    // A failed write is reported in a dialog over the wizard's parent window; the
                    // directory preference has already been updated by then.
                    ExceptionHandler.showDialog(m_Parent,
                                                    ioe,
                                                    Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"),
                                                    Resource.getString("SCRIPT_WRITE_ERROR"),
                                                    m_Facade);
                }
            }
        };

        ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
                                          Resource.getString("SCRIPT_FILTER_DEFINITION"));
        PMJFileChooser jfc = new PMJFileChooser(this, windowListener, file, 28);
        if(file == null)
            jfc.getPMJFileChooser().setCurrentDirectory(jfc.getPMJFileChooser().getFileSystemView().getHomeDirectory());

        jfc.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));
        jfc.getPMJFileChooser().addChoosableFileFilter(filter);
        jfc.getPMJFileChooser().setFileFilter(filter);
        jfc.setVisible(true);
    }

    /**
     * The intro card registers for these calls explicitly in createAndAddCards; the button
     * reflects whichever card reported the change.
     */
    public void cardChanged(zaltevo.v1070api16.sam.util.AbstractContentCard card){
        // ask the controller to enable or disable the next button
        m_NextFinishButton.setEnabled(card.isDataValid());
    }

    /**
     *
     * convenience method for doing all the things related to performing the wizard's
     * action
     *
     */
    private void performCreateHost()
    {
        // The anonymous task's fields hold per-run state: the chosen cluster, the host type index
        // and the polling counters shared by both loops.
        BackgroundTaskAdapter backgroundTask = new BackgroundTaskAdapter(this,m_Facade)
        {
            // operation variables
            int osIndex;
            GenericInitiator[] hostPortNames;
            ClusterInfo clusterToUse; // used for createHost
            int sleepCount = 1;
            long sleepingTime = REFRESH_SLEEP_TIME;

            public void performOp() throws Exception
            {
                // at this point we know whether or not we are creating a host group
                // so let's get the info we need
                m_CreatedClusterInfo = null;
                // Order matters: a new group must exist and be found before the host can be
                // created inside it, and the host must be found before ports can be attached to
                // it.
                try{ // try the create host operation
                    // if they want to create a cluster, then create a new one, otherwise
                    // we'll use whatever they specified
                    if(m_HostGroupSpecified == false && m_UseStoragePartitions &&
                       m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined()){
                        // Only a new group is created here; a passed-in group or an existing one
                        // picked on the group card is looked up instead.
                        m_Facade.createCluster(m_HostGroupCard.getHostGroupName());
                        // call sleep repeatedly until the info shows up in our object graph
                        // or we have tried REFRESH_TRIES times.
                        sleepCount = 1;
                        // The facade is refreshed after each sleep because the new object is only
                        // found once the array's object graph has been reloaded; if it never
                        // appears, clusterToUse is null when createHost is called.
                        do {
                           sleepingTime = REFRESH_SLEEP_TIME / sleepCount;
                           Thread.sleep(sleepingTime);
                           sleepCount++;
                           m_Facade.refresh();
                           m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(
                                                                m_HostGroupCard.getHostGroupName());
                           clusterToUse = m_CreatedClusterInfo;
                        } while(m_CreatedClusterInfo == null && sleepCount <= REFRESH_TRIES);

                        if(m_CreatedClusterInfo == null) {
                           // sleepCount is one past the number of sleeps taken, so four failed
                           // tries log 4.
                           Object args[] = {new Integer(sleepCount-1),
                                            m_HostGroupCard.getHostGroupName()};
                           Trace.println(79, Level.INFO,
                                         "For createCluster in CreateHostWizard. " +
                                         "Finished sleep: {0} times. Still the object " +
                                         "graph did not have a cluster {1}", args);
                        }
                    }
                    else if (m_HostGroupSpecified) {
                           clusterToUse = m_ClusterInfo;
                    }
                    else if (m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined()) {
                        clusterToUse = m_Facade.getStorageArrayInfo()
                                          .getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                    }
                    else {
                        clusterToUse = null;
                    }

                    // create the host
                    if (m_UseStoragePartitions || m_DefaultHostTypeInvalid) {
                        // The host type card supplies the index when partitions are used or the
                        // array has no default type; otherwise the array default index is used.
                        osIndex = m_HostTypeCard.getHostTypeIndex();
                    }
                    else {
                        osIndex = m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex();
                    }
                    m_Facade.createHost(m_IntroCard.getHostName(),
                                        clusterToUse,
                                        osIndex);

                    // refresh the host view and look for m_CreatedHostInfo
                    // call sleep repeatedly until the info shows up in our object graph
                    // or we have tried REFRESH_TRIES times.
                    sleepCount = 1;
                    // Same polling as for the group: up to four refresh-and-lookup rounds, this
                    // time by host name.
                    do {
                     sleepingTime = REFRESH_SLEEP_TIME / sleepCount;
                     Thread.sleep(sleepingTime);
                     sleepCount++;
                     m_Facade.refresh();
                     m_CreatedHostInfo = m_Facade.getStorageArrayInfo()
                                                .getHostInfoFor(m_IntroCard.getHostName());
                    } while(m_CreatedHostInfo == null && sleepCount <= REFRESH_TRIES);

                }
                catch(InterruptedException ie){
                       // interrupted while waiting - continue with whatever we have
                }
                // log if the host never showed up in the object graph
                if(m_CreatedHostInfo == null){
                   // Also reached after an interrupt, after which the run goes on with whatever
                   // host info was found; a null host info is logged but still handed to the port
                   // card below.
                   Object args[] = {new Integer(sleepCount-1), m_IntroCard.getHostName()};
                   Trace.println(79, Level.INFO,
                                 "For createHost in CreateHostWizard. " +
                                 "Finished sleep: {0} times. Still the object " +
                                 "graph did not have a host {1}", args);
                }

                // Ports are attached only after the host lookup because they need
                // m_CreatedHostInfo; the list of created ports is stored for rollback.
                if (isTopologyUIRefactor()) {
                    // Check for the hostPort identifiers and create them if needed
                    m_CreateHostPortsCard.createHostPorts(m_CreatedHostInfo);

                    // the host port info does not like being updated
                    // unless it has had a refresh
                    m_Facade.refresh();

                    m_CreatedHostPortList = m_CreateHostPortsCard.getCreatedHostPorts();
                }
                else {
                    // now we update whether or not the user indicated any actual host port to work with
                    hostPortNames = m_HostPortCard.getSelectedIdentifiers();
                    // The selected identifiers are captured before updatePorts so the same array
                    // can be used to read back the created port infos.
                    m_HostPortCard.updatePorts(m_CreatedHostInfo);

                    // the host port info does not like being updated
                    // unless it has had a refresh
                    m_Facade.refresh();

                    m_CreatedHostPortList = m_HostPortCard.getCreatedHostPortInfos(hostPortNames);
                }
            }
            public void passwordCancel() { /** no op */ }
            // Any exception from performOp lands here and triggers rollback of whatever was
            // recorded as created, in place of the usual error dialog.
            public void handleException(Exception e){
                // no usual exception handling dialog - just remove stuff
                // we have created
                removeCreatedObjects();
            }
            // Only a completed performOp reaches success, which offers to define another host.
            public void success(){
                launchRecycleDialog();
            }
        };

        backgroundTask.start();
    }

    /**
     * Undoes a create run in reverse order within one background task: recorded ports first, then
     * the host, then the group.
     */
    private void removeCreatedObjects() {
        BackgroundTaskAdapter backgroundTask = new BackgroundTaskAdapter(this,m_Facade){
            public void performOp() throws Exception{
                // delete all of the ones created
                for(int i = 0; i < m_CreatedHostPortList.size(); i++) {
                    if (isTopologyUIRefactor()) {
                        m_CreateHostPortsCard.deleteHostPort((GenericInitiator)m_CreatedHostPortList.get(i));
                    }
                    else {
                        m_HostPortCard.deleteHostPort(m_CreatedHostPortList.get(i));
                    }
                }

                // The host is deleted only when it was found during polling.
                if(m_CreatedHostInfo != null)
                   m_Facade.deleteHost(m_CreatedHostInfo);

                // A group is deleted only if the user asked for a new one; a passed-in or existing
                // group is left on the array.
                if(m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined())
                   m_Facade.deleteCluster(m_CreatedClusterInfo);
            }
            public void passwordCancel() { /** no op */ }
        };

        backgroundTask.start();
    }

    /**
     * Message choice: an existing group (passed in, or picked on the group card with partitions)
     * gives the existing-group text; the middle test reduces to partitions enabled, partitions
     * used and m_CreateHostGroup, since !m_UseStoragePartitions is false once
     * m_UseStoragePartitions holds, and gives the new-group text; anything else falls to the
     * default-group text.
     */
    private void launchRecycleDialog(){
        String messageStr;

        // check to see which message to show the user
        if(m_UseStoragePartitions && m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined()
           || m_HostGroupSpecified){
           messageStr = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
        }

        else if(m_UseStoragePartitions && m_StoragePartitionsEnabled &&
           (!m_UseStoragePartitions || m_CreateHostGroup)){
           messageStr = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
        }
        else{
           messageStr = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
        }

        // launch a MessagePanel to ask the user about relaunching the dialog
        final MessagePanel messagePanel =
            new MessagePanel(DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"),
                             Resource.getString(messageStr),
                             3,
                             5,
                             false);

        // OK switches the button back to Next and advances from the preview, whose showedCard
        // branch clears all cards and sets the intro card as next; any other close cancels the
        // whole wizard.
        messagePanel.addDialogPanelListener(new DialogPanelListener(){
            public void panelClosed(DialogPanelEvent e){
                if(messagePanel.didCommit()){
                    // user clicked OK - pressed 'Finish' again
                    changeFinishToNext();
                    onNextFinish();
                }
                else{
                   // close the dialog
                   onCancel();
                }
            }
        });
        // we need to be modal with this one
        messagePanel.showDialog(this, true);
    }

    /**
     * Resets five cards: intro, the port card in use, host group, host group question and preview;
     * the host type card keeps its previous selection.
     */
    private void resetAllCards(){
        m_IntroCard.resetCard();

        if (this.isTopologyUIRefactor()) {
            m_CreateHostPortsCard.resetCard();
        }
        else {
            m_HostPortCard.resetCard();
        }

        m_HostGroupCard.resetCard();
        m_HostGroupQueryCard.resetCard();
        m_PreviewCard.resetCard();
    }

    /**
     * Clears the records used by rollback so a later failure cannot delete objects from an
     * earlier, successful run.
     */
    private void resetInternalSettings(){
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList.clear();
        m_CreateHostGroup = false;
    }

    /**
     * Builds every card up front and registers each under its name both with the wizard and in
     * m_CardMap; also settles the intro card's default for using storage partitions.
     */
    private void createAndAddCards(){
        // create the cards to be displayed in the wizard
        Boolean useStoragePartitionDefault = null;

        boolean supportsStoragePartitions = false;
        // The feature view is looked up by index; a missing view counts as not supported.
        FeatureView spView = m_Facade.getStorageArrayInfo().getFeatureView(3);
        if (spView != null)
	        supportsStoragePartitions = spView.isEnabled();

        if(supportsStoragePartitions){
            m_StoragePartitionsEnabled = true;
            useStoragePartitionDefault = (Boolean)(PreferenceStore.getArrayPreference(
                                                    m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                    "zaltevo.v1070api16.sam.hostwizard.UseStoragePartDefault"));
            // With no value under the current per-array key, the value stored under the older key
            // (world wide name bytes as text plus the same suffix) is taken and that key removed;
            // onFinish later writes under the current key.
            if (useStoragePartitionDefault == null) {
               // fall back to the older key and drop it once read
               String oldKey = SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName(), false)
                    + "zaltevo.v1070api16.sam.hostwizard.UseStoragePartDefault";
                useStoragePartitionDefault = (Boolean)m_PreferenceStore.get(oldKey);
                if (useStoragePartitionDefault != null)
                    m_PreferenceStore.remove(oldKey);
            }
        }

        // Without any stored value the default is to use partitions exactly when the array
        // supports them.
        if(useStoragePartitionDefault == null){
            if(!supportsStoragePartitions)
                useStoragePartitionDefault = new Boolean(false);
            else
                useStoragePartitionDefault = new Boolean(true);
        }

        m_IntroCard = new IntroductionCard(m_HelpBroker, supportsStoragePartitions,
                                           useStoragePartitionDefault, m_ClusterInfo != null);
        m_IntroCard.addListener(this); // register for card data changes
        addCard(m_IntroCard, INTRO_CARD, "defhostwiz_intro");
        ((HashMap)m_CardMap).put(INTRO_CARD, m_IntroCard);

        // Only one of the two port card fields is set, matching the feature flag at construction
        // time; the other stays null and every later use branches on the same flag.
        if (this.isTopologyUIRefactor()) {
            m_CreateHostPortsCard = new CreateHostPortsCard(this, this, m_Facade, m_HelpBroker);
            addCard(m_CreateHostPortsCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc");
            ((HashMap)m_CardMap).put(HOST_PORT_CARD, m_CreateHostPortsCard);
        }
        else {
            m_HostPortCard = new SingleHostPortContentCard(this, m_HelpBroker, this);
            addCard(m_HostPortCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc");
            ((HashMap)m_CardMap).put(HOST_PORT_CARD, m_HostPortCard);
        }

        // The host type card is given the passed-in group, which may be null.
        m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
        addCard(m_HostTypeCard, HOST_TYPE_CARD, "defhostwiz_specify_os");
        ((HashMap)m_CardMap).put(HOST_TYPE_CARD, m_HostTypeCard);

        m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
        addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD, "defhostwiz_hostgrp");
        ((HashMap)m_CardMap).put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);

        m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
        addCard(m_HostGroupCard, HOST_GROUP_CARD, "defhostwiz_specify_hostgrp");
        ((HashMap)m_CardMap).put(HOST_GROUP_CARD, m_HostGroupCard);

        m_PreviewCard = new PreviewCard(this, m_HelpBroker);
        addCard(m_PreviewCard, PREVIEW_CARD, "defhostwiz_preview");
        ((HashMap)m_CardMap).put(PREVIEW_CARD, m_PreviewCard);
    }

    /**
     * Read fresh on each call rather than cached, so all branches rely on the global flag keeping
     * the value it had when the cards were built.
     */
    private boolean isTopologyUIRefactor() {
        return GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
    }
}
