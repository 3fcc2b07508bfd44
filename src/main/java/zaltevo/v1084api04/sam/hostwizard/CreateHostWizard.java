/*
 * Runs a multi-card wizard that defines a host on a storage array: a host name, its ports, its
 * host type and optionally a host group, with a preview before Finish. showingCard sets each
 * card's title and Back target. showedCard validates the card's data and picks the Next target, so
 * the route depends on whether storage partitions are used and whether a group was passed in or
 * chosen. On Finish, a background task creates the cluster if needed, then the host, then the
 * ports, polling the facade until each new object appears. If that task fails, the created objects
 * are rolled back. The wizard can also write the same choices out as a CLI script.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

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
 * Either the topology-refactor port card or the single host port card is built, chosen by the
 * global flag at construction, and every later branch on isTopologyUIRefactor() depends on that
 * flag reading the same value.
 */
public class CreateHostWizard extends WizardDialog implements CardChangedListener
{
    private static String INTRO_CARD = "intro_card";
    private static String HOST_PORT_CARD = "host_port_card";
    private static String HOST_TYPE_CARD = "host_type_card";
    private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
    private static String HOST_GROUP_CARD = "host_group_card";
    private static String PREVIEW_CARD = "preview_card";
    /**
     * Base delay in milliseconds for the polling loops; each try waits this value divided by the
     * try number.
     */
    private static int REFRESH_SLEEP_TIME = 210;
    /**
     * Maximum number of refresh-and-look-up passes after a create call. With 210 ms the waits are
     * 210, 105, 70 and 52 ms (integer division), 437 ms in all.
     */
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
     * True only when the array's storage-partitions feature view reports enabled; set once in
     * createAndAddCards.
     */
    private boolean m_StoragePartitionsEnabled = false;
    /**
     * Copied from the intro card's checkbox after the host name is accepted, and only when
     * partitions are enabled, so it stays false otherwise.
     */
    private boolean m_UseStoragePartitions = false;
    /**
     * Set from the host-group question card's answer; it drives both the cluster creation branch
     * and the rollback.
     */
    private boolean m_CreateHostGroup = false;
    /**
     * True when the constructor received a cluster, in which case the group question and group
     * cards are skipped.
     */
    private boolean m_HostGroupSpecified = false;
    /**
     * Maps each card name constant to its card so the current card can be found for isDataValid
     * and focus handling.
     */
    private HashMap m_CardMap = new HashMap();
    private ClusterInfo m_ClusterInfo = null;

    private PreferenceStore m_PreferenceStore;

    /**
     * Ports created during Finish; removeCreatedObjects walks this list to undo them.
     */
    private List<GenericInitiator> m_CreatedHostPortList = new ArrayList<GenericInitiator>();

    /**
     * Set by the host polling loop; it stays null if the host never appeared within REFRESH_TRIES
     * passes.
     */
    private HostInfo m_CreatedHostInfo = null;

    /**
     * Holds a cluster created during Finish, so it can be deleted on rollback.
     */
    private ClusterInfo m_CreatedClusterInfo = null;

    /**
     * This is used to create a host using the create host wizard, which configures the host name,
     * host port, host type, and optionally a host group for a host.
     *
     * @param parent The parent Window of this wizard.
     * @param helpBroker The help broker of this wizard.
     * @param facade the backend facade for accessing the engine.
     * @param clusterInfo the host group the host is created in, or null.
     */
    public CreateHostWizard(Window parent, HelpBroker helpBroker, StorageArrayFacade facade,
                ClusterInfo clusterInfo)
    {
        super(parent, "", helpBroker, "defhostwiz_intro");

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_ClusterInfo = clusterInfo;

        // A supplied cluster fixes the host's group, so later steps bypass the group cards.
        if (clusterInfo != null)
            m_HostGroupSpecified = true;

        m_PreferenceStore = PreferenceStore.getInstance();

        // Set the dialog's title
        setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));

        // Cards must exist before setSize, because the preferred size comes from the added cards.
        createAndAddCards();

        setSize(getPreferredSize());
    }


    // Set the initial focus when the dialog is made visible
    public void setVisible(boolean aFlag)
    {
        // Cards are reset after the dialog is shown, so reopening the same wizard starts with
        // empty fields; Next is then enabled only if the current card's data is already valid.
        super.setVisible(aFlag);
        resetAllCards();
        setInitialFocusTo(m_IntroCard.getComponentForInitialFocus());
        setWizardDefaultButton(2);
        m_NextFinishButton.setEnabled(((AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
    }


    // Implement the parent interface method
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }


    /**
     * Builds a script from the same card values Finish would use, instead of creating anything on
     * the array.
     */
    public void saveAsScript()
    {
        HostScriptCreator hostCreator = new HostScriptCreator(m_Facade);

        hostCreator.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());

        // The boolean passed with the group name is true when the group already exists, either
        // because it was given to the wizard or because the user picked an existing group instead
        // of defining a new one.
        if (m_HostGroupSpecified)
            hostCreator.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
        else if (m_CreateHostGroup)
            hostCreator.setHostGroupName(m_HostGroupCard.getHostGroupName(),
                                         !m_HostGroupCard.isNewHostGroupDefined());

        hostCreator.setHostName(m_IntroCard.getHostName());

        if (isTopologyUIRefactor())
            hostCreator.setHostPortNames(m_CreateHostPortsCard.getHostPortArray());
        else
            hostCreator.setHostPortNames(m_HostPortCard.getSelectedIdentifiers());

        saveToFile(hostCreator.generateScript());
    }


    /**
     * Called as a card comes up; sets the title and the card Back returns to, which must mirror
     * the forward route chosen in showedCard.
     */
    protected void showingCard(String aCard)
    {
        // The preview is refilled from the other cards every time it is shown, so edits made after
        // going Back are picked up.
        if (aCard.equals(PREVIEW_CARD))
        {
            // Set the dialog's title
            setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));
            m_PreviewCard.resetCard();
            m_PreviewCard.setHostName(m_IntroCard.getHostName());

            if (isTopologyUIRefactor())
            {
                m_PreviewCard.setHBAIdentifiers(m_CreateHostPortsCard.getHostPortOnlyArray());
                m_PreviewCard.setISCSIInitiators(m_CreateHostPortsCard.getInitiatorOnlyArray());
            }
            else
            {
                m_PreviewCard.setHBAIdentifiers(m_HostPortCard.getSelectedIdentifiers());
            }

            // A group is shown in the preview either when the user chose to define one, or when
            // one was supplied; otherwise the host label is positioned as having no group.
            if (m_UseStoragePartitions && !m_HostGroupSpecified &&
                    m_HostGroupQueryCard.getDefineHostGroup())
            {
                m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
                m_PreviewCard.positionHostLabel(true);
            }
            else if (m_HostGroupSpecified)
            {
                m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
                m_PreviewCard.positionHostLabel(true);
            }
            else
            {
                m_PreviewCard.positionHostLabel(false);
            }

            m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());

            // Back from the preview retraces the forward route. For example, partitions on, no
            // group supplied and the user answered yes, so Back goes to the group card; with
            // partitions off it goes straight back to the host type card.
            if (m_StoragePartitionsEnabled && m_UseStoragePartitions)
            {
                if (m_UseStoragePartitions)
                {
                    if (m_HostGroupSpecified)
                        setBackCard(HOST_TYPE_CARD);
                    else if (m_HostGroupQueryCard.getDefineHostGroup())
                        setBackCard(HOST_GROUP_CARD);
                    else
                        setBackCard(HOST_GROUP_QUESTION_CARD);
                }
            }
            else
            {
                setBackCard(HOST_TYPE_CARD);
            }
        }
        else if (aCard.equals(HOST_PORT_CARD))
        {
            // Set the dialog's title
            if (isTopologyUIRefactor())
            {
                setTitle(DialogTitleGenerator.generateTitle("HOST_PORT_CARD_TITLE"));
            }
            else
            {
                setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
            }

            // Set the back card
            setBackCard(INTRO_CARD);
        }
        else if (aCard.equals(INTRO_CARD))
        {
            // Set the dialog's title
            setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));

            // Set the back card
            setBackCard(null);
        }
        else if (aCard.equals(HOST_GROUP_CARD))
        {
            // Set the dialog's title
            setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));

            // Set the back card and then the host ports
            setBackCard(HOST_GROUP_QUESTION_CARD);

            // The group card is given the ports chosen earlier; only host ports are passed, not
            // iSCSI initiators, on the refactored path.
            if (isTopologyUIRefactor())
                m_HostGroupCard.setHostPorts(m_CreateHostPortsCard.getHostPortOnlyArray());
            else
                m_HostGroupCard.setHostPorts(m_HostPortCard.getSelectedIdentifiers());

            m_HostGroupCard.resetCard();
        }
        else if (aCard.equals(HOST_GROUP_QUESTION_CARD))
        {
            // Set the dialog's title
            setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));

            // Set the back card
            setBackCard(HOST_TYPE_CARD);
        }

        // Host type panel.
        else if (aCard.equals(HOST_TYPE_CARD))
        {
            // Set the dialog's title
            setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));

            // Set back card
            setBackCard(HOST_PORT_CARD);
        }
    }


    /**
     * Decides the next card from the data on the given card; validation is skipped when the user
     * is moving Back, so invalid input never blocks going backward.
     */
    protected void showedCard(String aCard)
    {
        if (aCard.equals(INTRO_CARD))
        {
            // A name must first pass the shared name rules, then be unique; on failure Next stays
            // on the intro card.
            if (!backButtonHit() && !Utilities.isNameValid(m_IntroCard.getHostName()))
            {
                // Host name field is invalid
                launchGenericErrorDialog("INVALID_NAME");
                setNextCard(INTRO_CARD);
            }
            else if (!backButtonHit() && checkHostNameDuplicate(m_IntroCard.getHostName()))
            {
                // Host name is duplicated
                launchGenericErrorDialog("DUPLICATE_HOST_NAME_MESSAGE");
                setNextCard(INTRO_CARD);
            }
            else
            {
                // Go to the next card
                if (m_StoragePartitionsEnabled)
                    m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();

                setNextCard(HOST_PORT_CARD);

                // The port card needs the host name, and it is only known once the intro card is
                // accepted.
                if (isTopologyUIRefactor())
                    m_CreateHostPortsCard.setHostName(m_IntroCard.getHostName());
                else
                    m_HostPortCard.setHostName(m_IntroCard.getHostName());
            }
        }
        else if (aCard.equals(HOST_PORT_CARD))
        {
            setNextCard(HOST_TYPE_CARD);
        }
        // Host type panel.
        else if (aCard.equals(HOST_TYPE_CARD))
        {
            // The group question is asked only when partitions are used and no group was supplied;
            // otherwise the host type card leads directly to the preview.
            if (m_UseStoragePartitions && !m_HostGroupSpecified)
                setNextCard(HOST_GROUP_QUESTION_CARD);
            else
                setNextCard(PREVIEW_CARD);
        }
        else if (aCard.equals(HOST_GROUP_QUESTION_CARD))
        {
            if (m_HostGroupQueryCard.getDefineHostGroup())
            {
                // Go to the host group panel
                m_CreateHostGroup = true;
                setNextCard(HOST_GROUP_CARD);
            }
            else
            {
                // Go to the preview panel
                m_CreateHostGroup = false;
                setNextCard(PREVIEW_CARD);
            }
        }
        else if (aCard.equals(HOST_GROUP_CARD))
        {
            // Verify that the entered name is valid
            if (!backButtonHit() && !Utilities.isNameValid(m_HostGroupCard.getHostGroupName()))
            {
                // Host group name is invalid
                launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
                setNextCard(HOST_GROUP_CARD);
            }
            else
            {
                // Go to the preview panel
                setNextCard(PREVIEW_CARD);
            }
        }
        else if (aCard.equals(PREVIEW_CARD))
        {
            // Going forward past the preview means Finish ran; cards and created-object state are
            // cleared so a "create another" pass starts from the intro card.
            if (!backButtonHit())
            {
                // Reset all panels in case we do "create another" when finished
                resetAllCards();
                resetInternalSettings();

                // Go back to the first panel
                setNextCard(INTRO_CARD);
            }
        }
    }


    /**
     * After the base class moves to the next card, Next is enabled from that card's validity, and
     * focus is requested through invokeLater so it runs after events already queued.
     */
    protected void onNextFinish()
    {
        super.onNextFinish();

        final AbstractContentCard card = (AbstractContentCard) m_CardMap.get(getCurrentCard());
        m_NextFinishButton.setEnabled(card.isDataValid());

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                card.setInitialFocus();
            }
        });
    }


    /**
     * Back re-evaluates Next for the card now shown, since it may hold data that was valid or
     * invalid when it was left.
     */
    protected void onBack()
    {
        super.onBack();

        m_NextFinishButton.setEnabled(((AbstractContentCard)m_CardMap.get(getCurrentCard())).isDataValid());
    }


    /**
     * Case-sensitive exact match against every existing host label; an array with no hosts never
     * reports a duplicate.
     */
    private boolean checkHostNameDuplicate(String hostName)
    {
        HostInfo[] hosts = m_Facade.getStorageArrayInfo().getHostInfos();
        for (int ii = 0; ii < hosts.length; ii++)
        {
            if (hostName.equals(hosts[ii].getHostLabel()))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows a modal error using the invalid host name title for every message key passed in.
     */
    private void launchGenericErrorDialog(String messageKey)
    {
        MessagePanel userError = new MessagePanel(
                Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"),
                Resource.getString(messageKey),
                4,
                3,
                false);

        userError.showDialog(this, true);
    }


    /**
     * Overrides the onFinish method of WizardDialog.  Invoked automatically
     * by WizardDialog when the user clicks the 'Finish' button
     */
    protected void onFinish()
    {
        // Remember the storage partition choice for this array
        if (m_StoragePartitionsEnabled && !m_HostGroupSpecified)
            PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                    "zaltevo.v1084api04.sam.hostwizard.UseStoragePartDefault",
                    new Boolean(m_IntroCard.getUseStoragePartitions()));

        performCreateHost();
    }


    /**
     * Opens a file chooser; the actual write happens in the windowClosed callback after the
     * chooser is dismissed, not in this method.
     */
    public void saveToFile(String cliScript)
    {
        // Last directory used for saving, or null the first time, in which case the chooser starts
        // in the home directory.
        File saveDirectory = (File)m_PreferenceStore.get("zaltevo.v1084api04.sam.hostwizard.SavePartitionScript_DIR");
        final String tmpScript = cliScript;

        final ExtensionFileFilter saveFilter =
            new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
                                    Resource.getString("SCRIPT_FILTER_DEFINITION"));

        WindowAdapter windowAdapter = new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent e)
            {
                PMJFileChooser fc = (PMJFileChooser)e.getSource();
                Object[] args = new Object[1];

                // 16 is the cancel response of the file chooser
                if (fc.getResponse() == 16)
                    return;
                try
                {
                    // Write the file
                    m_PreferenceStore.put("zaltevo.v1084api04.sam.hostwizard.SavePartitionScript_DIR", fc.getDirectory());
                    FileWriter writer = new FileWriter(fc.getFile());
                    writer.write(tmpScript);
                    writer.close();
                }
                catch (IOException ex)
                {
                    args[0] = ex.toString();
                    // A write failure is reported in a dialog over the wizard's parent window; the
                    // file may be left partly written.
                    ExceptionHandler.showDialog(m_Parent, ex, Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"),
                                                Resource.getString("SCRIPT_WRITE_ERROR"), m_Facade);
                }
            }
        };

        PMJFileChooser fileChooser = new PMJFileChooser(this,
                                                        windowAdapter,
                                                        saveDirectory,
                                                        28);
        if (saveDirectory == null)
        {
            fileChooser.getPMJFileChooser().
                setCurrentDirectory(fileChooser.getPMJFileChooser().
                    getFileSystemView().
                    getHomeDirectory());
        }

        fileChooser.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));
        fileChooser.getPMJFileChooser().addChoosableFileFilter(saveFilter);
        fileChooser.getPMJFileChooser().setFileFilter(saveFilter);
        fileChooser.setVisible(true);
    }


    // Implements interface method
    public void cardChanged(AbstractContentCard card)
    {
        m_NextFinishButton.setEnabled(card.isDataValid());
    }


    /**
     * The create sequence runs in a background task; success opens the create-another dialog and
     * any exception triggers a rollback.
     */
    private void performCreateHost()
    {
        new BackgroundTaskAdapter(this, m_Facade)
        {
            @Override
            public void passwordCancel()
            {
                // Nothing to do
            }


            public void performOp() throws Exception
            {
                int osIndex;
                GenericInitiator[] hostPortNames;
                ClusterInfo clusterToUse;
                int sleepCount = 1;
                long sleepingTime = REFRESH_SLEEP_TIME;
                Object[] messageArgs;

                // Cleared first so a failed cluster step does not leave a cluster from an earlier
                // run for rollback to delete.
                m_CreatedClusterInfo = null;

                try
                {
                    // If a cluster needs to be created, create it here
                    // Is still necessary in case cluster was not specified.
                    if (!m_HostGroupSpecified && m_UseStoragePartitions && m_CreateHostGroup &&
                            m_HostGroupCard.isNewHostGroupDefined())
                    {
                        m_Facade.createCluster(m_HostGroupCard.getHostGroupName());
                        sleepCount = 1;

                        // Polls until the new cluster shows up in the refreshed object graph:
                        // sleep, refresh, look up by name, at most REFRESH_TRIES times with
                        // shrinking waits.
                        do
                        {
                            sleepingTime = REFRESH_SLEEP_TIME/sleepCount;
                            Thread.sleep(sleepingTime); // Give the message a little time to get processed
                            sleepCount++;
                            m_Facade.refresh();
                            m_CreatedClusterInfo = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                            clusterToUse = m_CreatedClusterInfo;
                        } while ((m_CreatedClusterInfo == null) && (sleepCount <= REFRESH_TRIES));

                        // If it never appeared the host is still created, with a null cluster; the
                        // count logged is the number of tries, for example 4 after all tries fail,
                        // since sleepCount ends at 5.
                        if (m_CreatedClusterInfo  == null)
                        {
                            messageArgs = new Object[2];
                            messageArgs[0] = new Integer(sleepCount - 1);
                            messageArgs[1] = m_HostGroupCard.getHostGroupName();
                            Trace.println(79, Level.INFO,
                                          "For createCluster in CreateHostWizard. Finished sleep: {0} times. Still the object graph did not have a cluster {1}", messageArgs);
                        }
                    }
                    else if (m_HostGroupSpecified)
                    {
                        clusterToUse = m_ClusterInfo;
                    }
                    // If a cluster was to be created, and selected, but not defined, get it here
                    else if (m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined())
                    {
                        clusterToUse = m_Facade.getStorageArrayInfo().getClusterInfoFor(m_HostGroupCard.getHostGroupName());
                    }
                    else
                    {
                        clusterToUse = null;
                    }

                    // Obtain the variables for createHost
                    osIndex = m_HostTypeCard.getHostTypeIndex();

                    // Create the host
                    m_Facade.createHost(m_IntroCard.getHostName(), clusterToUse, osIndex);

                    sleepCount = 1;

                    // Same polling pattern for the host; the port step below needs the HostInfo,
                    // which is only known once the refresh shows the new host.
                    do
                    {
                        sleepingTime = REFRESH_SLEEP_TIME/sleepCount;
                        Thread.sleep(sleepingTime); // Give the message a little time to get processed
                        sleepCount++;
                        m_Facade.refresh();
                        m_CreatedHostInfo = m_Facade.getStorageArrayInfo().getHostInfoFor(m_IntroCard.getHostName());
                    } while (m_CreatedHostInfo == null && sleepCount <= REFRESH_TRIES);
                }
                catch (InterruptedException e)
                {
                }
                // A host that never appeared is only logged; the port step still runs with a null
                // host.
                if (m_CreatedHostInfo == null)
                {
                    messageArgs = new Object[2];
                    messageArgs[0] = new Integer(sleepCount - 1);
                    messageArgs[1] = m_IntroCard.getHostName();
                    Trace.println(79, Level.INFO,
                                  "For createHost in CreateHostWizard. Finished sleep: {0} times. Still the object graph did not have a host {1}", messageArgs);
                }

                // Add the host ports for the newly created host
                if (isTopologyUIRefactor())
                {
                    // Ports are created against the new host, then the facade is refreshed so the
                    // created port objects can be collected for a possible rollback.
                    m_CreateHostPortsCard.createHostPorts(m_CreatedHostInfo);
                    m_Facade.refresh();
                    m_CreatedHostPortList = m_CreateHostPortsCard.getCreatedHostPorts();
                }
                else
                {
                    // The selected identifiers are read before updatePorts so the same list is
                    // used to look up the created port infos afterwards.
                    hostPortNames = m_HostPortCard.getSelectedIdentifiers();
                    m_HostPortCard.updatePorts(m_CreatedHostInfo);
                    m_Facade.refresh();
                    m_CreatedHostPortList = m_HostPortCard.getCreatedHostPortInfos(hostPortNames);
                }
            }


            // Any failure in performOp leads to removing whatever had already been created, in a
            // second background task.
            public void handleException(Exception ex)
            {
                // Try to remove anything created
                removeCreatedObjects();
            }


            public void success()
            {
                launchRecycleDialog();
            }
        }.start();
    }


    /**
     * Undo runs in reverse order of creation: ports first, then the host, then a newly defined
     * cluster.
     */
    private void removeCreatedObjects()
    {
        BackgroundTaskAdapter bTA = new BackgroundTaskAdapter(this, m_Facade)
        {
            @Override
            public void passwordCancel()
            {
                // Nothing to do
            }


            public void performOp() throws Exception
            {
                // Remove all the ports that may have been successfully added
                for (int i=0; i<m_CreatedHostPortList.size(); i++)
                {
                    // Each port is deleted through the same card type that created it.
                    if (isTopologyUIRefactor())
                        m_CreateHostPortsCard.deleteHostPort(m_CreatedHostPortList.get(i));
                    else
                        m_HostPortCard.deleteHostPort(m_CreatedHostPortList.get(i));
                }

                // Remove the successfully added host
                if (m_CreatedHostInfo != null)
                    m_Facade.deleteHost(m_CreatedHostInfo);

                // Remove the successfully added cluster
                if (m_CreateHostGroup && m_HostGroupCard.isNewHostGroupDefined())
                    m_Facade.deleteCluster(m_CreatedClusterInfo);
            }
        };
        bTA.start();
    }


    /**
     * Asks whether to define another host; the message depends on how the group was chosen.
     */
    private void launchRecycleDialog()
    {
        String message;
        MessagePanel messagePanel;

        // Determine which message to display
        if ((m_UseStoragePartitions && m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined()) || m_HostGroupSpecified)
            message = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
        else if ((m_UseStoragePartitions && m_StoragePartitionsEnabled) && !(m_UseStoragePartitions && !m_CreateHostGroup))
            message = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
        else
            message = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";

        messagePanel = new MessagePanel(
                DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"),
                Resource.getString(message),
                3,
                5,
                false);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // Accepting moves forward past the preview, which resets everything and returns to
                // the intro card; declining closes the wizard through onCancel.
                if (messagePanel.didCommit())
                {
                    changeFinishToNext();
                    onNextFinish();
                }
                else
                {
                    onCancel();
                }
            }
        });
        messagePanel.showDialog(this, true);
    }


    /**
     * This method resets the data for all input fields in every card.
     */
    private void resetAllCards()
    {
        // The host type card is not reset here.
        m_IntroCard.resetCard();
        // Only the port card that was built for the current flag value is reset.
        if (isTopologyUIRefactor())
            m_CreateHostPortsCard.resetCard();
        else
            m_HostPortCard.resetCard();
        m_HostGroupCard.resetCard();
        m_HostGroupQueryCard.resetCard();
        m_PreviewCard.resetCard();
    }


    /**
     * Clears the record of created objects so a later rollback cannot delete objects from a
     * previous, successful host.
     */
    private void resetInternalSettings()
    {
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList.clear();
        m_CreateHostGroup = false;
    }


    /**
     * Reads the partitions feature, works out the checkbox default, then builds the cards and
     * registers each under its name in both the wizard and m_CardMap.
     */
    private void createAndAddCards()
    {
        Boolean useStoragePartDefault = null;
        boolean featureEnabled = false;
        FeatureView storagePartitionsFeature = null;

        // Get the necessary feature enable flags on the array
        storagePartitionsFeature = m_Facade.getStorageArrayInfo().getFeatureView(3);
        // A missing feature view is treated the same as a disabled one.
        if (storagePartitionsFeature != null)
            featureEnabled = storagePartitionsFeature.isEnabled();

        // Does this array support storage partitioning?
        if (featureEnabled)
        {
            m_StoragePartitionsEnabled = true;

            // Try to get the default from the new storage location
            useStoragePartDefault = (Boolean) PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                    "zaltevo.v1084api04.sam.hostwizard.UseStoragePartDefault");

            // If we did not find a default from the new storage location, try to get it from the old location
            if (useStoragePartDefault == null)
            {
                // Try to get the default from the old storage location
                String key = SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName(), false) + "zaltevo.v1084api04.sam.hostwizard.UseStoragePartDefault";
                useStoragePartDefault = (Boolean)m_PreferenceStore.get(key);
                // If we found the default in the old location, get rid of it to prevent future failed look-ups
                if (useStoragePartDefault != null)
                    m_PreferenceStore.remove(key);
            }
        }

        // If no default by now then set default to false if not enabled or true if enabled
        if (useStoragePartDefault == null)
        {
            if (!featureEnabled)
                useStoragePartDefault = new Boolean(false);
            else
                useStoragePartDefault = new Boolean(true);
        }

        // The last argument tells the intro card whether a group was supplied.
        m_IntroCard = new IntroductionCard(m_HelpBroker, featureEnabled,
                useStoragePartDefault, m_ClusterInfo != null);
                
        m_IntroCard.addListener(this);
        addCard(m_IntroCard, INTRO_CARD, "defhostwiz_intro");
        m_CardMap.put(INTRO_CARD, m_IntroCard);

        // Both port card types are registered under HOST_PORT_CARD, so the card flow is the same
        // either way.
        if (isTopologyUIRefactor())
        {
            m_CreateHostPortsCard = new CreateHostPortsCard(this, this, m_Facade, m_HelpBroker);
            addCard(m_CreateHostPortsCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc");
            m_CardMap.put(HOST_PORT_CARD, m_CreateHostPortsCard);
        }
        else
        {
            // Specify Host Ports panel
            m_HostPortCard = new SingleHostPortContentCard(this, m_HelpBroker, this);
            addCard(m_HostPortCard, HOST_PORT_CARD, "defhostwiz_specify_name_fc");
            m_CardMap.put(HOST_PORT_CARD, m_HostPortCard);
        }

        // Specify host type panel.
        m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
        addCard(m_HostTypeCard, HOST_TYPE_CARD, "defhostwiz_specify_os");
        m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);

        // Host Group Question panel.
        m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
        addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD, "defhostwiz_hostgrp");
        m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);

        // Host Group Selection panel.
        m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
        addCard(m_HostGroupCard, HOST_GROUP_CARD, "defhostwiz_specify_hostgrp");
        m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);

        // Preview Card
        m_PreviewCard = new PreviewCard(this, m_HelpBroker);
        addCard(m_PreviewCard, PREVIEW_CARD, "defhostwiz_preview");
        m_CardMap.put(PREVIEW_CARD, m_PreviewCard);
    }


    /**
     * Read from the global feature state on every call rather than cached.
     */
    private boolean isTopologyUIRefactor()
    {
        return GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR);
    }
}
