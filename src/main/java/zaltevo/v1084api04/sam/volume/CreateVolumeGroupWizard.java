/*
 * Runs a step-by-step dialog that creates a volume group on a storage array. The steps are an
 * introduction card, a name card, and then either an automatic or a manual candidate card.
 * showingCard prepares each card's title, back link and content before it appears, and showedCard
 * chooses the key of the next card. cardChanged, the card listener callback, keeps
 * m_VolumeCandidate and the Next/Finish button in line with the validity of the current card.
 * Finish creates the group on a background task with the chosen candidate and name. A success
 * dialog can then refresh the array and chain into CreateVolumeWizard for the new group.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Each card is built with this wizard as an argument, and cardChanged is the listener method that
 * reports card edits back here.
 */
public class CreateVolumeGroupWizard extends WizardDialog implements CardChangedListener
{
  /**
   * These keys register the cards in addCard and drive dispatch in showingCard and showedCard. The
   * candidate cards set an empty next key, and onNextFinish skips card lookups when the current
   * key is empty.
   */
  private static final String INTRODUCTION_CARD = "IntroductionCard";
  private static final String NAME_CARD = "NameCard";
  private static final String AUTOMATIC_CANDIDATE_CARD = "AutomaticCandidateCard";
  private static final String MANUAL_CANDIDATE_CARD = "ManualCandidateCard";

  /**
   * Kept so the pre-wizard prompt and the follow-on volume wizard are shown over the caller's
   * window rather than over this dialog.
   */
  private Window m_Parent;

  private HelpBroker m_HelpBroker;
  private StorageArrayFacade m_Facade;

  /**
   * When non-null, holds preselected drives. initWizard then sets the name card to selection type
   * 2, these drives seed the checkboxes, and they are filtered on the manual card.
   */
  private DriveInfo [] m_DefaultDriveInfo = null;

  /**
   * Numeric codes from getValue(), either taken from the first default drive or passed in
   * directly; all four cards receive them.
   */
  private int m_DriveType = 0;
  private int m_DriveMediaType = 0;

  /**
   * Chooses the success dialog: true gives an OK-only message, false gives a yes/no message with
   * an extra question.
   */
  private boolean m_CreateVolume;
  /**
   * When true, setVisible asks the user a yes/no question before the wizard itself appears.
   */
  private boolean m_ShowVolumeGroupRequired = false;

  private VolumeGroupWizardIntroCard m_IntroductionCard;
  private AutoSelectionCandidateCard m_AutomaticCandidateCard = null;
  /**
   * Last valid candidate reported by a candidate card; onFinish sends it to the facade.
   */
  private VolumeCandidate m_VolumeCandidate = null;
  private ManualSelectionCandidateCard m_ManualSelectionCard;

  private VolumeGroupNameCard m_VolumeGroupNameCard;

  private VolumeGroupInfo m_VolumeGroupInfo;

  /**
   * Cleared on the first showedCard of the name card, so checkbox defaults are applied only on its
   * first showing and later choices survive a return via Back.
   */
  private boolean m_NameCardNeverShown = true;
  /**
   * Label of the success dialog response that counts as going on; read by the dialog's listener
   * after it closes.
   */
  private String m_DialogAffirmOption;

  /**
   * Stores shared state only; each public constructor sets the drive codes first and then calls
   * initWizard, because the cards are built from those values.
   */
  private CreateVolumeGroupWizard(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean showVolumeGroupRequired, boolean createVolume)
  {
    super(parent, Resource.getString("CREATE_VOLUME_FIRST_CARD_TITLE"), helpBroker, "create_vol_group_wiz_intro");

    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
    m_ShowVolumeGroupRequired = showVolumeGroupRequired;
    m_CreateVolume = createVolume;
  }

  public CreateVolumeGroupWizard(Window parent, StorageArrayFacade facade, DriveInfo[] defaultDriveInfo, HelpBroker helpBroker, boolean showVolumeGroupRequired, boolean createVolume)
  {
    this(parent, facade, helpBroker, showVolumeGroupRequired, createVolume);

    m_DefaultDriveInfo = defaultDriveInfo;

    // Only element 0 is read, so the array must be non-empty and its first drive sets the type
    // codes for the whole wizard.
    m_DriveType = m_DefaultDriveInfo[0].getPhyDriveType().getValue();
    m_DriveMediaType = m_DefaultDriveInfo[0].getDriveMediaType().getValue();

    // Must come after the drive fields are set, since the card constructors take
    // m_DefaultDriveInfo and both codes.
    initWizard();
  }

  public CreateVolumeGroupWizard(Window parent, StorageArrayFacade facade, int driveMediaType, int driveType, HelpBroker helpBroker, boolean showVolumeGroupRequired, boolean createVolume)
  {
    this(parent, facade, helpBroker, showVolumeGroupRequired, createVolume);

    m_DriveType = driveType;
    m_DriveMediaType = driveMediaType;

    initWizard();
  }

  /**
   * With the flag set, showing is deferred to a modal yes/no prompt. Yes opens the wizard through
   * showWindow, which skips this override so the prompt is not repeated, and No cancels.
   */
  public void setVisible(boolean visible)
  {
    if (visible == true && m_ShowVolumeGroupRequired == true)
    {
      MessagePanel messagePanel = new MessagePanel(Resource.getString("CREATE_VG_WIZARD_UNCONFIG_DIALOG_TITLE"), Resource.getString("CREATE_VG_WIZARD_UNCONFIG_DIALOG_TEXT"), 3, DialogPanel.ButtonOption.YES_NO);
      messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
      messagePanel.addDialogPanelListener(new DialogPanelListener()
      {
        public void panelClosed(DialogPanelEvent evt)
        {
          DialogPanel panel = (DialogPanel)evt.getSource();

          // The two checks are independent; any other response neither cancels nor shows the
          // wizard.
          if (panel.getResponse().equals(DialogPanel.NO_LABEL))
            CreateVolumeGroupWizard.this.cancel();

          if (panel.getResponse().equals(DialogPanel.YES_LABEL))
            CreateVolumeGroupWizard.this.showWindow(true);
        }
      });
      messagePanel.setVisible(true);
      messagePanel.showDialog(m_Parent, true);
    }
    else
    {
      showWindow(visible);
    }
  }

  public void showWindow(boolean visible)
  {
    super.setVisible(visible);
  }

  /**
   * A valid card enables Next/Finish and, for either candidate card, copies its candidate. An
   * invalid card clears the candidate only while it is showing, so a hidden card reporting invalid
   * data leaves the visible card's choice alone. Example: the manual card reports valid, so the
   * candidate is set; an edit then makes it invalid while shown, so the candidate becomes null and
   * Finish is disabled.
   */
  public void cardChanged(AbstractContentCard card)
  {
    if (card.isDataValid())
    {
      m_NextFinishButton.setEnabled(true);

      if (card == m_AutomaticCandidateCard)
        m_VolumeCandidate = m_AutomaticCandidateCard.getVolumeCandidate();
      else if (card == m_ManualSelectionCard)
        m_VolumeCandidate = m_ManualSelectionCard.getVolumeCandidateInfo();
    }
    else if (card.isShowing())
    {
      m_VolumeCandidate = null;
      m_NextFinishButton.setEnabled(false);
    }
  }

  public StorageArrayFacade getStorageArrayFacade()
  {
    return m_Facade;
  }

  public void cancel()
  {
    // Posts the same WINDOW_CLOSING event the title-bar close button produces, so cancelling goes
    // through the dialog's normal closing handling.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * Sets the card that Next leads to, based on the key of the card being left.
   */
  protected void showedCard(String key)
  {
    if (key.equals(INTRODUCTION_CARD))
    {
      setNextCard(NAME_CARD);
    }
    else if (key.equals(NAME_CARD))
    {
      m_NameCardNeverShown = false;

      // When navigation came from Back, name validation is skipped and the next key is reset to
      // the name card.
      if (backButtonHit())
      {
        setNextCard(NAME_CARD);
        return;
      }

      // An invalid or duplicate name shows a modal error and points the next key at the name card
      // itself, so the wizard does not go on to a candidate card.
      if (!m_VolumeGroupNameCard.getVolumeGroupNameValid())
      {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"), 4, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        messagePanel.showDialog(this, true);

        setNextCard(NAME_CARD);
        return;
      }

      if (m_VolumeGroupNameCard.getVolumeGroupNameDuplicate(m_VolumeGroupNameCard.getVolumeGroupName()))
      {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("CREATE_VG_WIZARD_INCORRECT_NAME_TITLE"), Resource.getString("CREATE_VG_WIZARD_DUPLICATE_VG_NAME"), 4, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        messagePanel.showDialog(this, true);

        setNextCard(NAME_CARD);
        return;
      }

      // Type 1 leads to the automatic card and any other value to the manual one; initWizard sets
      // 2 when drives were preselected.
      if (m_VolumeGroupNameCard.getSelectionType() == 1)
        setNextCard(AUTOMATIC_CANDIDATE_CARD);
      else
        setNextCard(MANUAL_CANDIDATE_CARD);
    }
    else if (key.equals(AUTOMATIC_CANDIDATE_CARD))
    {
      // The candidate cards are last, so no next key is set and showingCard has already turned the
      // button into Finish.
      setNextCard("");
    }
    else if (key.equals(MANUAL_CANDIDATE_CARD))
    {
      setNextCard("");
    }
  }

  /**
   * performOp logs, then creates the group from the name card's name and m_VolumeCandidate.
   * success opens the success dialog, and passwordCancel closes the wizard. Finish is enabled only
   * while cardChanged holds a valid candidate.
   */
  protected void onFinish()
  {
    BackgroundTaskAdapter bk = new BackgroundTaskAdapter(this, m_Facade)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        // Reads the candidate's RAID level and drive list, so the candidate must be non-null at
        // this point.
        Trace.println(10, Level.INFO, "Create volume group: " + "\n" + "       Volume name: " + m_VolumeGroupNameCard.getVolumeGroupName() + "\n" + "       RaidLevel: " + m_VolumeCandidate.getRaidLevel().getValue() + "\n" + "       Number Of Drives: "
          + m_VolumeCandidate.getDriveRefList().getDriveRef().length);

        CreateVolumeGroupWizard.this.m_Facade.createVolumeGroup(m_VolumeCandidate, m_VolumeGroupNameCard.getVolumeGroupName());
      }

      public void success()
      {
	    CreateVolumeGroupWizard.this.launchVolumeGroupSuccessDialog();
      }

      public void passwordCancel()
	  {
		CreateVolumeGroupWizard.this.cancel();
	  }
    };
    bk.start();
  }

  /**
   * Each showing first resets the button to Next. It then sets the card's title and back card, and
   * for candidate cards pushes the name card's choices in before switching to Finish.
   */
  protected void showingCard(String key)
  {
    JLabel warningIcon = null;
    JLabel warningLabel = null;

    boolean bShowSecureWarning = false;

    changeFinishToNext();

    // Runs on every card showing, whichever card it is.
    Trace.println(10, Level.INFO, "isProtectedCandidateAvailable = " + VolumeUtils.isProtectionCapableVGCandidateExist(m_Facade.getStorageArrayInfo()));
    if (key.equals(INTRODUCTION_CARD))
    {
      Trace.println(10, Level.INFO, "CreateVolumeGroupWizard:showingCard-INTRODUCTION_CARD");
      setTitle(Resource.getString("CREATE_VG_WIZARD_INTRO_CARD_TITLE"));
      setBackCard(null);
    }
    else if (key.equals(NAME_CARD))
    {
      Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - NAME_CAR");
      setTitle(Resource.getString("CREATE_VG_WIZARD_NAME_CARD_TITLE"));

      // Checkbox defaults come from the preselected drives when they exist, otherwise from the
      // type codes.
      if (m_NameCardNeverShown)
      {
        if (m_DefaultDriveInfo != null)
        {
          m_VolumeGroupNameCard.setSecurityCheckbox(m_DefaultDriveInfo);
          m_VolumeGroupNameCard.setProtectionCheckbox(m_DefaultDriveInfo);
        }
        else
        {
          m_VolumeGroupNameCard.setSecurityCheckbox(m_DriveMediaType, m_DriveType);
          m_VolumeGroupNameCard.setProtectionCheckbox(m_DriveMediaType, m_DriveType);
        }
      }

      setBackCard(INTRODUCTION_CARD);
    }
    else if (key.equals(AUTOMATIC_CANDIDATE_CARD))
    {
      Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - AUTOMATIC_CANDIDATE_CARD");
      setTitle(Resource.getString("CREATE_VG_WIZARD_AUTO_CARD_TITLE"));
      setBackCard(NAME_CARD);

      // Runs on every showing. It resets the RAID override to -2 and reapplies drive codes,
      // security choice 1 and the protection flag, so name card changes made after Back take
      // effect.
      m_AutomaticCandidateCard.overrideDefaultRAIDLevel(new RAIDLevel(-2));
      m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType, m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(1), m_VolumeGroupNameCard.isProtectionCheckboxChecked());
      m_AutomaticCandidateCard.setSelectCapacityLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());

      changeNextToFinish();
    }
    else if (key.equals(MANUAL_CANDIDATE_CARD))
    {
      Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : showingCard - MANUAL_CANDIDATE_CARD");
      setTitle(Resource.getString("CREATE_VG_WIZARD_MANUAL_CARD_TITLE"));
      setBackCard(NAME_CARD);

      // Same refresh as the automatic card, but with security choice 2.
      m_ManualSelectionCard.setDriveType(m_DriveMediaType, m_DriveType, m_VolumeGroupNameCard.getVolumeGroupSecurityChoice(2), m_VolumeGroupNameCard.isProtectionCheckboxChecked());

      // With preselected drives and security unchecked, FDE-enabled drives are split out. Only the
      // others go to the manual card, and any FDE drives are listed in a warning. Example: 4
      // drives with 1 FDE gives 3 drives on the card and 1 in the warning. With security checked,
      // all preselected drives are passed.
      if (m_DefaultDriveInfo != null)
      {
        if (!m_VolumeGroupNameCard.isSecurityCheckboxChecked())
        {
          ArrayList nonFDEList = new ArrayList();
          ArrayList FDEList = new ArrayList();

          for (int index = 0; index < m_DefaultDriveInfo.length; index++)
          {
            if (m_DefaultDriveInfo[index].getFdeEnabled())
            {
              FDEList.add(m_DefaultDriveInfo[index]);
              bShowSecureWarning = true;
            }
            else
            {
              nonFDEList.add(m_DefaultDriveInfo[index]);
            }
          }

          // toArray fills the pre-sized array and keeps the DriveInfo[] element type the card
          // expects.
          DriveInfo[] drives = new DriveInfo[nonFDEList.size()];
          nonFDEList.toArray(drives);
          m_ManualSelectionCard.setUserDefinedDrives(drives);

          DriveInfo[] fdeDrives = new DriveInfo[FDEList.size()];
          FDEList.toArray(fdeDrives);

          if (bShowSecureWarning != false)
          {
            MessagePanelWithMixedContents warningPanel = new MessagePanelWithMixedContents(Resource.getString("SECURE_VG_WARNIG_TITLE"), Resource.getString("SECURE_VG_WARNING_MESSAGE"), 2, DialogPanel.ButtonOption.OK);
            SelectedDrivePanel driveInfoPanel = m_ManualSelectionCard.getSelectedDrivePanel(fdeDrives);
            warningPanel.addMessageComponent(driveInfoPanel);
            warningPanel.showDialog(this, true).setVisible(true);
          }
        }
        else
        {
          m_ManualSelectionCard.setUserDefinedDrives(m_DefaultDriveInfo);
        }
      }

      // The unselected-drives label follows the security checkbox whether or not drives were
      // preselected.
      m_ManualSelectionCard.setUnselectedDrivesLabel(m_VolumeGroupNameCard.isSecurityCheckboxChecked());

      changeNextToFinish();
    }
  }

  protected void onNextFinish()
  {
    // Navigation happens in the base class first, so getCurrentCard below already returns the
    // newly shown card.
    super.onNextFinish();

    if (getCurrentCard() != null && getCurrentCard().length() > 0)
    {
      AbstractContentCard card = (AbstractContentCard)getCardByName(getCurrentCard());
      // The button state follows the new card's own validity, because cardChanged may last have
      // been called by a different card.
      m_NextFinishButton.setEnabled(card.isDataValid());
      // Focus is deferred with invokeLater so it runs after the current event finishes switching
      // cards.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          card.setInitialFocus();
        }
      });
    }
  }

  protected void onBack()
  {
    super.onBack();

    if (getCurrentCard() != null && getCurrentCard().length() > 0)
    {
      AbstractContentCard card = (AbstractContentCard)getCardByName(getCurrentCard());
      // Same button resync as onNextFinish, without moving focus.
      m_NextFinishButton.setEnabled(card.isDataValid());
    }
  }

  /**
   * Card order matters: createAutomaticCandidateCard reads m_VolumeGroupNameCard, so the name card
   * must exist first.
   */
  private void initWizard()
  {
    createIntroductionCard();
    createVolumeGroupNameCard();
    createAutomaticCandidateCard();
    createManualCandidateCard();

    // Preselected drives default the name card to selection type 2, which showedCard routes to the
    // manual card.
    if (m_DefaultDriveInfo != null)
      m_VolumeGroupNameCard.setSelectionType(2);

    // Sized only after all four cards are added, so the preferred size covers every card.
    setSize(getPreferredSize());
  }

  private void createIntroductionCard()
  {
    m_IntroductionCard = new VolumeGroupWizardIntroCard(this, m_DefaultDriveInfo, m_DriveMediaType, m_DriveType, m_HelpBroker);
    addCard(m_IntroductionCard, INTRODUCTION_CARD, "create_vol_group_wiz_intro");
  }

  private void createVolumeGroupNameCard()
  {
    m_VolumeGroupNameCard = new VolumeGroupNameCard(this, m_Facade.getStorageArrayInfo());
    addCard(m_VolumeGroupNameCard, NAME_CARD, "create_vg_wiz_name_card");
  }

  private void createAutomaticCandidateCard()
  {
    Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : createAutomaticCandidateCard");
    m_AutomaticCandidateCard = new AutoSelectionCandidateCard(this, m_Facade.getStorageArrayInfo().getSupportedRAIDLevels());

    // The card's configurable panel gets a vertical stack: explanatory text, then a help button
    // row for RAID level and one for tray loss protection, each pushed left by glue.
    JPanel panel = m_AutomaticCandidateCard.getConfigurablePanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    TextAreaNoFocus textArea = new TextAreaNoFocus(panel.getBackground(), Resource.getString("CREATE_VG_AUTO_INTRO"));
    panel.add(textArea);

    panel.add(Box.createVerticalStrut(12));
    QuickHelpButton raidLevelInfoBtn = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), "fa_raidlevel", m_HelpBroker);
    raidLevelInfoBtn.setAlignmentX(Component.RIGHT_ALIGNMENT);
    Box raidLevelHelpBox = Box.createHorizontalBox();
    raidLevelHelpBox.add(raidLevelInfoBtn);
    panel.add(raidLevelHelpBox);
    raidLevelHelpBox.add(Box.createHorizontalGlue());

    panel.add(Box.createVerticalStrut(6));
    QuickHelpButton trayProtectionInfoBtn = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), "fa_protectionattributes", m_HelpBroker);
    trayProtectionInfoBtn.setAlignmentX(Component.RIGHT_ALIGNMENT);
    Box trayProtectionHelpBox = Box.createHorizontalBox();
    trayProtectionHelpBox.add(trayProtectionInfoBtn);
    trayProtectionHelpBox.add(Box.createHorizontalGlue());
    panel.add(trayProtectionHelpBox);

    // The drawer loss help button is added only when isWembleyTrayExists reports true for the
    // array's trays.
    if (VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
    {
      QuickHelpButton drawerProtectionInfoBtn = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), "fa_drawerlossprotection", m_HelpBroker);
      drawerProtectionInfoBtn.setAlignmentX(Component.RIGHT_ALIGNMENT);
      Box drawerProtectionHelpBox = Box.createHorizontalBox();
      drawerProtectionHelpBox.add(drawerProtectionInfoBtn);
      drawerProtectionHelpBox.add(Box.createHorizontalGlue());
      panel.add(drawerProtectionHelpBox);
    }
    panel.add(Box.createVerticalStrut(24));

    // If feature 21 or 22 is enabled, the card is preset with security types. Types 2 and 3 are
    // used when the lock key is set and feature 21 is enabled; otherwise only type 2. With neither
    // feature, no preset is made here.
    if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21) || VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 22))
    {
      if(m_Facade.getStorageArrayInfo().isSecurityLockKeySet() && VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
        m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType, new SecurityType[]{new SecurityType(2), new SecurityType(3)}, m_VolumeGroupNameCard.isProtectionCheckboxChecked());
      else
        m_AutomaticCandidateCard.setDriveType(m_DriveMediaType, m_DriveType, new SecurityType[]{new SecurityType(2)}, m_VolumeGroupNameCard.isProtectionCheckboxChecked());
    }
    addCard(m_AutomaticCandidateCard, AUTOMATIC_CANDIDATE_CARD, "create_vg_wiz_auto_candidates");
  }

  private void createManualCandidateCard()
  {
    Trace.println(10, Level.INFO, "CreateVolumeGroupWizard : createManualCandidateCard");
    // Receives the preselected drives, which may be null when the wizard was built from type
    // codes.
    m_ManualSelectionCard = new ManualSelectionCandidateCard(this, m_DefaultDriveInfo, m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), m_DriveMediaType, m_DriveType);

    JPanel panel = m_ManualSelectionCard.getConfigurablePanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    TextAreaNoFocus textArea = new TextAreaNoFocus(panel.getBackground(), Resource.getString("CREATE_VG_MANUAL_EXPLANATION"));
    panel.add(textArea);

    panel.add(Box.createVerticalStrut(12));
    QuickHelpButton raidLevelInfoBtn = new QuickHelpButton(Resource.getString("CREATE_VOLUME_CHOOSE_RAID_LEVEL_HELP"), "fa_raidlevel", m_HelpBroker);
    raidLevelInfoBtn.setAlignmentX(Component.RIGHT_ALIGNMENT);
    Box raidLevelHelpBox = Box.createHorizontalBox();
    raidLevelHelpBox.add(raidLevelInfoBtn);
    raidLevelHelpBox.add(Box.createHorizontalGlue());
    panel.add(raidLevelHelpBox);

    panel.add(Box.createVerticalStrut(6));
    QuickHelpButton trayProtectionInfoBtn = new QuickHelpButton(Resource.getString("CREATE_VOLUME_TRAY_LOSS_PROTECTION_HELP"), "fa_protectionattributes", m_HelpBroker);
    trayProtectionInfoBtn.setAlignmentX(Component.RIGHT_ALIGNMENT);
    Box trayProtectionHelpBox = Box.createHorizontalBox();
    trayProtectionHelpBox.add(trayProtectionInfoBtn);
    trayProtectionHelpBox.add(Box.createHorizontalGlue());
    panel.add(trayProtectionHelpBox);

    // Same conditional drawer help as on the automatic card.
    if (VolumeUtils.isWembleyTrayExists(m_Facade.getStorageArrayInfo().getTrayInfos()))
    {
      QuickHelpButton drawerProtectionInfoBtn = new QuickHelpButton(Resource.getString("CREATE_VOLUME_DRAWER_LOSS_PROTECTION_HELP"), "fa_drawerlossprotection", m_HelpBroker);
      drawerProtectionInfoBtn.setAlignmentX(Component.RIGHT_ALIGNMENT);
      Box drawerProtectionHelpBox = Box.createHorizontalBox();
      drawerProtectionHelpBox.add(drawerProtectionInfoBtn);
      drawerProtectionHelpBox.add(Box.createHorizontalGlue());
      panel.add(drawerProtectionHelpBox);
    }
    addCard(m_ManualSelectionCard, MANUAL_CANDIDATE_CARD, "create_vg_wiz_manual_candidates");
  }

  /**
   * Shows the success dialog. Its listener either opens the volume wizard or closes this one,
   * depending on the response compared with m_DialogAffirmOption.
   */
  private void launchVolumeGroupSuccessDialog()
  {
    String message;
    DialogPanel.ButtonOption options;

    QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("CREATE_VG_WIZARD_LEARN_VOLUMES"), "concept_sarray_volumes", m_HelpBroker);

    if (m_CreateVolume)
    {
      message = Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE_B");
      options = DialogPanel.ButtonOption.OK;
      m_DialogAffirmOption = DialogPanel.OK_LABEL;
    }
    else
    {
      message = Resource.getString("VOLUME_GROUP_SUCCESS_MESSAGE_A");
      options = DialogPanel.ButtonOption.YES_NO;
      m_DialogAffirmOption = DialogPanel.YES_LABEL;

    }

    MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(Resource.getString("VOLUME_GROUP_SUCCESS_TITLE"), message, 3, options);
    messagePanel.addMessageComponent(quickHelpButton);

    // The question label is added only in yes/no mode, where the user chooses whether to go on.
    if (!m_CreateVolume)
    {
      JLabel question = new JLabel(Resource.getString("VOLUME_GROUP_SUCCESS_QUESTION"));
      messagePanel.addMessageComponent(question);
    }

    messagePanel.addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent evt)
      {
        MessagePanelWithMixedContents panel = (MessagePanelWithMixedContents)evt.getSource();
        // A response equal to the affirm label launches the volume wizard; any other response
        // closes this wizard through onCancel.
        if (panel.getResponse().equals(m_DialogAffirmOption))
          CreateVolumeGroupWizard.this.launchVolumeWizard();
        else
          CreateVolumeGroupWizard.this.onCancel();
      }
    });
    messagePanel.showDialog(this, true).setVisible(true);
  }

  /**
   * Refreshes the facade so the new group is in the array info, looks the group up by name, then
   * opens CreateVolumeWizard over the original parent.
   */
  private void launchVolumeWizard()
  {
    BackgroundTaskAdapter task = new BackgroundTaskAdapter(this, m_Facade)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        CreateVolumeGroupWizard.this.m_Facade.refresh();
        m_VolumeGroupInfo = CreateVolumeGroupWizard.this.m_Facade.getStorageArrayInfo().getVolumeGroupInfoByName(m_VolumeGroupNameCard.getVolumeGroupName());
      }

      public void success()
      {
        CreateVolumeWizard wizard = new CreateVolumeWizard(m_Parent, CreateVolumeGroupWizard.this.m_Facade, m_VolumeGroupInfo, m_HelpBroker);
        wizard.displayWizard();

        // Waits 600 ms after the volume wizard is displayed before this wizard closes; any
        // exception from the sleep is ignored.
        try // Pause briefly before closing this wizard
        {
          Thread.sleep(600);
        }
        catch (Exception e)
        {
        }

        CreateVolumeGroupWizard.this.onCancel();
      }
	  public void passwordCancel()
	  {
      }
    };
    task.start();
  }

  /**
   * Exposes the base dialog's Back button to callers outside the wizard.
   */
  public JButton getBackButton()
  {
    return m_BackButton;
  }
}
