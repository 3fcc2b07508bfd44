/*
 * Steps a user through defining a host on a storage array: an introduction card, a host-port card,
 * optional host-type and host-group cards, and a preview. showingCard sets each card's title and
 * Back target before it appears, while showedCard chooses the next card when the user leaves one,
 * validating names and recording choices in flags such as m_UseStoragePartitions and
 * m_CreateHostGroup. The same flags and card contents feed both the preview and saveAsScript,
 * which builds a script and writes it to a file the user picks. Finishing stores the partition
 * preference and hands creation to CreateHostWizardClosure3; leaving the preview forward clears
 * the cards and created-object fields so another host can be defined.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.FeatureView;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.WizardDialog;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.Utilities;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

public class CreateHostWizard extends WizardDialog implements CardChangedListener {
    /**
     * Card names serve as keys for addCard, m_CardMap, setNextCard and setBackCard, so each must
     * stay distinct.
     */
    private static String INTRO_CARD = "intro_card";
    private static String FC_HOST_CARD = "fc_host_card";
    private static String HOST_TYPE_CARD = "host_type_card";
    private static String HOST_GROUP_QUESTION_CARD = "host_q_card";
    private static String HOST_GROUP_CARD = "host_group_card";
    private static String PREVIEW_CARD = "preview_card";

    StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    Window m_Parent;

    private IntroductionCard m_IntroCard;
    FCHostPortCard m_FCHostPortCard;
    private DefineHostGroupQueryCard m_HostGroupQueryCard;
    DefineHostGroupCard m_HostGroupCard;
    HostTypeCard m_HostTypeCard;
    private PreviewCard m_PreviewCard;

    /**
     * While true, Back from the host-port card leads to the introduction card; otherwise no back
     * card is set there.
     */
    boolean m_FirstTimeThrough = true;
    /**
     * True only when the array's partition feature view reports enabled; m_UseStoragePartitions is
     * copied from the introduction card only in that case.
     */
    private boolean m_StoragePartitionsEnabled = false;
    boolean m_UseStoragePartitions = false;
    boolean m_CreateHostGroup = false;
    /**
     * Set when the wizard is built with a cluster; the group question and group cards are then
     * skipped and that cluster's label is used instead.
     */
    boolean m_HostGroupSpecified = false;
    /**
     * Maps card name to card so the current card's isDataValid can drive the Next/Finish button.
     */
    private HashMap m_CardMap = new HashMap();

    ClusterInfo m_ClusterInfo = null;

    PreferenceStore m_PreferenceStore;

    /**
     * These three fields are cleared by resetInternalSettings when the wizard is recycled after
     * the preview.
     */
    ArrayList m_CreatedHostPortList = new ArrayList();
    HostInfo m_CreatedHostInfo = null;
    ClusterInfo m_CreatedClusterInfo = null;
    static int REFRESH_SLEEP_TIME = 210;
    static int REFRESH_TRIES = 4;

    /**
     * cinfo may be null; a non-null value fixes the host group for the whole run. Cards are built
     * before sizing so the preferred size covers them.
     */
    public CreateHostWizard(Window parent, HelpBroker helpBroker, StorageArrayFacade facade, ClusterInfo cinfo) {
        super(parent, "", helpBroker, "defhostwiz_intro");
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_ClusterInfo = cinfo;

        if (m_ClusterInfo != null) {
            m_HostGroupSpecified = true;
        }
        m_PreferenceStore = PreferenceStore.getInstance();
        setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
        createAndAddCards();
        setSize(getPreferredSize());
    }

    /**
     * Every show or hide resets the cards, then enables Next/Finish according to whichever card is
     * current.
     */
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        resetAllCards();
        m_NextFinishButton.setEnabled(((AbstractContentCard) m_CardMap.get(getCurrentCard())).isDataValid());
    }

    public StorageArrayFacade getStorageArrayFacade() {
        return m_Facade;
    }

    /**
     * The host type index comes from the array's default when neither partitions nor a given group
     * apply, and from the host-type card otherwise. For the group, the second argument is true for
     * an existing group (the given cluster, or a group card with no new group defined) and false
     * for a newly named one; with no group chosen, no group name is set.
     */
    public void saveAsScript() {
        /* Create the script */
        HostScriptCreator script = new HostScriptCreator(m_Facade);

        if (!m_UseStoragePartitions && !m_HostGroupSpecified) {
            script.setHostOSIndex(m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex());
        } else {
            script.setHostOSIndex(m_HostTypeCard.getHostTypeIndex());
        }

        if (m_HostGroupSpecified) {
            script.setHostGroupName(m_ClusterInfo.getClusterLabel(), true);
        } else if (m_CreateHostGroup)  {
            if (m_HostGroupCard.isNewHostGroupDefined()) {
                script.setHostGroupName(m_HostGroupCard.getHostGroupName(), false);
            } else {
                script.setHostGroupName(m_HostGroupCard.getHostGroupName(), true);
            }
        }

        script.setHostName(m_FCHostPortCard.getHostName());

        script.setHostPortNames(m_FCHostPortCard.getSelectedIdentifiers());

        String scriptString =  script.generateScript();

        saveToFile(scriptString);
    }

    /**
     * Runs before a card appears: sets the title and the card Back leads to. For the preview it
     * first refills the card from the other cards' current values.
     */
    protected void showingCard(String name) {
        if (name.equals(PREVIEW_CARD)) {
            setTitle(DialogTitleGenerator.generateTitle("PREVIEW_CARD_TITLE"));
            m_PreviewCard.resetCard();
            m_PreviewCard.setHostName(m_FCHostPortCard.getHostName());
            m_PreviewCard.setHBAIdentifiers(m_FCHostPortCard.getSelectedIdentifiers());
            // A group label is shown only when the user asked to define a group or one was given;
            // otherwise the host label is positioned without one.
            if (m_UseStoragePartitions && (!m_HostGroupSpecified) && m_HostGroupQueryCard.getDefineHostGroup()) {
                m_PreviewCard.setHostGroup(m_HostGroupCard.getHostGroupName());
                m_PreviewCard.positionHostLabel(true);
            } else if (m_HostGroupSpecified) {
                m_PreviewCard.setHostGroup(m_ClusterInfo.getClusterLabel());
                m_PreviewCard.positionHostLabel(true);
            } else {
                // just position the label
                m_PreviewCard.positionHostLabel(false);
            }

            // Without partitions the preview shows the array's default host type name, flagged
            // true; otherwise the type picked on the host-type card.
            if (!m_UseStoragePartitions) {
                String label = m_Facade.getStorageArrayInfo().getDefaultHostValue().getHostTypeName();
                m_PreviewCard.setOSType(true, label);
            } else {
                m_PreviewCard.setOSType(false, m_HostTypeCard.getHostTypeName());
            }
            // Example: partitions used, no given cluster, user declined a group, so Back from the
            // preview returns to the question card. With partitions off or unused, Back goes
            // straight to the host-port card.
            if (m_StoragePartitionsEnabled && m_UseStoragePartitions) {
                if (m_UseStoragePartitions) {
                    if (m_HostGroupSpecified) {
                        setBackCard(HOST_TYPE_CARD);
                    } else if (m_HostGroupQueryCard.getDefineHostGroup()) {
                        setBackCard(HOST_GROUP_CARD);
                    } else {
                        setBackCard(HOST_GROUP_QUESTION_CARD);
                    }
                }
            } else {
                setBackCard(FC_HOST_CARD);
            }

        } else if (name.equals(FC_HOST_CARD)) {
            setTitle(DialogTitleGenerator.generateTitle("FC_HOST_CARD_TITLE"));
            if (m_FirstTimeThrough) {
                setBackCard(INTRO_CARD);
            } else {
                setBackCard(null);
            }
        } else if (name.equals(INTRO_CARD)) {
            setTitle(DialogTitleGenerator.generateTitle("INTRO_CARD_TITLE"));
            setBackCard(null);
        } else if (name.equals(HOST_GROUP_CARD)) {
            setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_CARD_TITLE"));
            setBackCard(HOST_GROUP_QUESTION_CARD);
        } else if (name.equals(HOST_GROUP_QUESTION_CARD)) {
            setTitle(DialogTitleGenerator.generateTitle("HOST_GROUP_QUESTION_CARD_TITLE"));
            setBackCard(HOST_TYPE_CARD);
        } else if (name.equals(HOST_TYPE_CARD)) {
            setTitle(DialogTitleGenerator.generateTitle("HOST_TYPE_CARD_TITLE"));
            setBackCard(FC_HOST_CARD);
        }
    }

    /**
     * Runs when the user leaves a card and decides which card follows, so branching depends on
     * flags set earlier in the run.
     */
    protected void showedCard(String name) {
        if (name.equals(INTRO_CARD)) {
            if (m_StoragePartitionsEnabled) {
                m_UseStoragePartitions = m_IntroCard.getUseStoragePartitions();
            }
            setNextCard(FC_HOST_CARD);
        } else if (name.equals(FC_HOST_CARD)) {
            // Checks run in order: duplicate host label, invalid name, blank alias; the first
            // failure shows its message and keeps the host-port card as next. Each is skipped when
            // Back was pressed, so returning is never blocked. Example: a name equal to an
            // existing host label shows the duplicate message.
            if (!backButtonHit() && checkHostNameDuplicate(m_FCHostPortCard.getHostName())) {
                launchGenericErrorDialog("DUPLICATE_HOST_PORT_MESSAGE");
                setNextCard(FC_HOST_CARD);
            } else if (!backButtonHit() && !Utilities.isNameValid(m_FCHostPortCard.getHostName())) {
                launchGenericErrorDialog("INVALID_NAME");
                setNextCard(FC_HOST_CARD);
            } else if (!backButtonHit() && m_FCHostPortCard.getIsBlankAliasNames()) {
                launchGenericErrorDialog("MB_BLANK_ALIAS_MESSAGE");
                setNextCard(FC_HOST_CARD);
            } else if (m_UseStoragePartitions) {
                setNextCard(HOST_TYPE_CARD);
            } else {
                setNextCard(PREVIEW_CARD);
            }
        } else if (name.equals(HOST_TYPE_CARD)) {
            // The group question follows only when partitions are used and no cluster was given;
            // otherwise the preview follows.
            if (m_UseStoragePartitions && !m_HostGroupSpecified) {
                setNextCard(HOST_GROUP_QUESTION_CARD);
            } else {
                setNextCard(PREVIEW_CARD);
            }
        } else if (name.equals(HOST_GROUP_QUESTION_CARD)) {
            // m_CreateHostGroup records the answer for saveAsScript and launchRecycleDialog, and
            // is set both ways so a later change of answer overrides an earlier one.
            if (m_HostGroupQueryCard.getDefineHostGroup()) {
                m_CreateHostGroup = true;
                setNextCard(HOST_GROUP_CARD);
            } else {
                m_CreateHostGroup = false;
                setNextCard(PREVIEW_CARD);
            }
        } else if (name.equals(HOST_GROUP_CARD)) {
            if (!backButtonHit() && !Utilities.isNameValid(m_HostGroupCard.getHostGroupName())) {
                launchGenericErrorDialog("INVALID_NAME");
                setNextCard(HOST_GROUP_CARD);
            } else {
                setNextCard(PREVIEW_CARD);
            }
        } else if (name.equals(PREVIEW_CARD)) {
            // Going forward from the preview restarts at the host-port card with cleared cards and
            // created objects; the introduction card is not revisited.
            if (!backButtonHit()) {
                /* Recycled */
                resetAllCards();
                resetInternalSettings();
                setNextCard(FC_HOST_CARD);
            }
        }
    }

    protected void onNextFinish() {
        super.onNextFinish();
        // After the base class moves on, Next/Finish is re-evaluated for the new current card.
        // Focus is set through invokeLater so it runs after events already queued, such as those
        // from showing the new card.
        final AbstractContentCard setFocusCard = (AbstractContentCard)m_CardMap.get(getCurrentCard());
        m_NextFinishButton.setEnabled(setFocusCard.isDataValid());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setFocusCard.setInitialFocus();
            }
        });
    }

    /**
     * Back can land on a card whose data is invalid, so the button state is recomputed here as
     * well.
     */
    protected void onBack() {
        super.onBack();
        m_NextFinishButton.setEnabled(((AbstractContentCard) m_CardMap.get(getCurrentCard())).isDataValid());
    }

    /**
     * Linear, case-sensitive scan of the array's host labels; name must be non-null, and an empty
     * host list gives false.
     */
    private boolean checkHostNameDuplicate(String name) {
        HostInfo[] hostInfos = m_Facade.getStorageArrayInfo().getHostInfos();
        boolean result = false;
        for (int i = 0; i < hostInfos.length; i++) {
            if (name.equals(hostInfos[i].getHostLabel())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Every validation error shares one title; only the message text varies by key.
     */
    private void launchGenericErrorDialog(String nameKey) {
        MessageBox mb = new MessageBox(this, Resource.getString("MB_INVALID_HOST_NAME_ERROR_TITLE"), Resource.getString(nameKey),
                                       18, 4, 10);
        mb.setVisible(true);
    }

    /**
     * The introduction card's choice is saved per array, keyed by its world wide name, only when
     * partitions were offered and no cluster was given, since only then did the user make that
     * choice.
     */
    protected void onFinish() {
        if (m_StoragePartitionsEnabled && !m_HostGroupSpecified) {
            m_PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.v1015api00.sam.hostwizard.UseStoragePartDefault",
                    new Boolean(m_IntroCard.getUseStoragePartitions()) );
        }
        performCreateHost();
    }

    /**
     * The listener runs when the chooser closes; a response of 16 returns without writing. The
     * directory is remembered before the write, so it is kept even if writing fails, and an
     * IOException is reported through ExceptionHandler instead of propagating.
     */
    public void saveToFile(final String cliScript) {
        File directory = (File)m_PreferenceStore.get("zaltevo.v1015api00.sam.hostwizard.SavePartitionScript_DIR");
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(Resource.getString("SCRIPT_FILE_FILTER"),
                                                                 Resource.getString("SCRIPT_FILTER_DEFINITION"));

        WindowAdapter ls = new WindowAdapter() {
                public void windowClosed(WindowEvent e ) {
                    PMJFileChooser source = (PMJFileChooser)e.getSource();
                    if (source.getResponse() == 16) {
                        return;
                    }

                    try {
                        m_PreferenceStore.put("zaltevo.v1015api00.sam.hostwizard.SavePartitionScript_DIR", source.getDirectory());
                        FileWriter fileWriter = new FileWriter(source.getFile());
                        fileWriter.write(cliScript);
                        fileWriter.close();
                    } catch (IOException ioEx) {
                        Object[] args = new Object[1];
                        args[0] = ioEx.toString();
                        ExceptionHandler.showDialog(m_Parent, ioEx, Resource.getString("SCRIPT_SAVE_ERROR_MESSAGE"),
                                                    Resource.getString("SCRIPT_WRITE_ERROR"), m_Facade);
                    }
                }
            };

        PMJFileChooser chooser = new PMJFileChooser(this, ls, directory, 28);
        // With no remembered directory, the chooser starts in the file system's home directory.
        if (directory == null) {
            chooser.getPMJFileChooser().setCurrentDirectory(chooser.getPMJFileChooser().getFileSystemView().getHomeDirectory());
        }
        chooser.setTitle(DialogTitleGenerator.generateTitle("SAVE_SCRIPT_DIALOG_TITLE"));
        chooser.getPMJFileChooser().addChoosableFileFilter(fileFilter);
        chooser.getPMJFileChooser().setFileFilter(fileFilter);
        chooser.setVisible(true);
    }

    /**
     * Cards call this when their content changes so Next/Finish tracks their current validity.
     */
    public void cardChanged(AbstractContentCard card) {
        m_NextFinishButton.setEnabled(card.isDataValid());
    }

    private void performCreateHost() {
        new CreateHostWizardClosure3(this, this, m_Facade).start();
    }

    /**
     * Runs CreateHostWizardClosure4 via start(), the same pattern as performCreateHost.
     */
    final void removeCreatedObjects() {
        new CreateHostWizardClosure4(this, this, m_Facade).start();
    }

    /**
     * Chooses the message from how the group was handled. An existing group picked on the group
     * card, or a given cluster, gives the existing-group message. Otherwise, with partitions used
     * and enabled, the inner condition reduces to m_CreateHostGroup, so a newly named group gives
     * the new-host-and-group message; everything else gives the default-group message.
     */
    final void launchRecycleDialog() {
        String messageString;
        if ((m_UseStoragePartitions && m_CreateHostGroup && !m_HostGroupCard.isNewHostGroupDefined()) ||
            m_HostGroupSpecified) {
            messageString = "RECYCLE_MSG_NEW_HOST_EXISTING_GROUP";
        } else if (m_UseStoragePartitions && m_StoragePartitionsEnabled &&
                   (!m_UseStoragePartitions  || m_CreateHostGroup)) {
            messageString = "RECYCLE_MSG_NEW_HOST_AND_GROUP";
        } else {
            messageString = "RECYCLE_MSG_NEW_HOST_DEFAULT_GROUP";
        }
        String messageStr = Resource.getString(messageString);
        MessageBox mb = new MessageBox(this, DialogTitleGenerator.generateTitle("RECYCLE_DIALOG_TITLE"),
                                       messageStr, 3, 8, 10);
        // What happens after the user answers is handled by CreateHostWizardClosure5.
        mb.addWindowListener(new CreateHostWizardClosure5(this));
        mb.setHelpID(m_HelpBroker, "recycle_help_topic");
        mb.setVisible(true);
    }

    /**
     * The introduction and host-type cards are not reset, so their choices carry over into the
     * next host defined.
     */
    private void resetAllCards() {
        m_FCHostPortCard.resetCard();
        m_HostGroupCard.resetCard();
        m_HostGroupQueryCard.resetCard();
        m_PreviewCard.resetCard();
    }

    /**
     * Clears only per-host results; m_UseStoragePartitions and m_HostGroupSpecified keep their
     * values across recycles.
     */
    private void resetInternalSettings() {
        m_CreatedClusterInfo = null;
        m_CreatedHostInfo = null;
        m_CreatedHostPortList.clear();
        m_CreateHostGroup = false;
    }


    /**
     * Partition support comes from feature view 3; when it is enabled, the default comes from a
     * per-array preference. If that is absent, a key prefixed by the array's world wide name as a
     * string is tried and removed once read, so that lookup yields a value only once.
     */
    private void createAndAddCards() {
        boolean partitionsAvailable = false;
        FeatureView fview = m_Facade.getStorageArrayInfo().getFeatureView(3);
        if (fview != null) {
            partitionsAvailable = fview.isEnabled();
        }

        Boolean dsp = null; /* Default storage partition */
        if (partitionsAvailable) {
            m_StoragePartitionsEnabled = true;
            dsp = (Boolean) m_PreferenceStore.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                                                 "zaltevo.v1015api00.sam.hostwizard.UseStoragePartDefault");
            if (dsp == null) {
                String prefixedKey = SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName(), false) +
                                     "zaltevo.v1015api00.sam.hostwizard.UseStoragePartDefault";
                /* older key form; removed once read */
                dsp = (Boolean) m_PreferenceStore.get(prefixedKey);
                if (dsp != null) {
                    m_PreferenceStore.remove(prefixedKey);
                }
            }
        }

        // With no stored preference, the default is true when partitions are available and false
        // otherwise.
        if (dsp == null) {
            if (!partitionsAvailable) {
                dsp = new Boolean(false);
            } else {
                dsp = new Boolean(true);
            }
        }

        // Cards are added in wizard order, and each is also registered in m_CardMap under the same
        // name so lookups by getCurrentCard succeed.
        m_IntroCard = new IntroductionCard(m_HelpBroker, partitionsAvailable, dsp, (m_ClusterInfo != null));
        addCard(m_IntroCard, INTRO_CARD, "defhostwiz_intro");
        m_CardMap.put(INTRO_CARD, m_IntroCard);

        m_FCHostPortCard = new FCHostPortCard(this, m_HelpBroker, this);
        addCard(m_FCHostPortCard, FC_HOST_CARD, "defhostwiz_specify_name_fc");
        m_CardMap.put(FC_HOST_CARD, m_FCHostPortCard);

        m_HostTypeCard = new HostTypeCard(this, m_ClusterInfo, m_HelpBroker);
        addCard(m_HostTypeCard, HOST_TYPE_CARD, "defhostwiz_specify_os");
        m_CardMap.put(HOST_TYPE_CARD, m_HostTypeCard);

        m_HostGroupQueryCard = new DefineHostGroupQueryCard(this, m_HelpBroker);
        addCard(m_HostGroupQueryCard, HOST_GROUP_QUESTION_CARD, "defhostwiz_hostgrp");
        m_CardMap.put(HOST_GROUP_QUESTION_CARD, m_HostGroupQueryCard);

        m_HostGroupCard = new DefineHostGroupCard(this, m_HelpBroker);
        addCard(m_HostGroupCard, HOST_GROUP_CARD, "defhostwiz_specify_hostgrp");
        m_CardMap.put(HOST_GROUP_CARD, m_HostGroupCard);

        m_PreviewCard = new PreviewCard(this, m_HelpBroker);
        addCard(m_PreviewCard, PREVIEW_CARD, "defhostwiz_preview");
        m_CardMap.put(PREVIEW_CARD, m_PreviewCard);
    }
}
