package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.WizardDialog;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The ActivateRVMWizard class provides a wizard dialog to allow the user to activate remote mirroring.
 */
public class ActivateRVMWizard
    extends WizardDialog
    implements ListSelectionListener {
  //
  // Constants
  //

  public static final RAIDLevel SUPPORTED_RAID_LEVELS[] =
      {new RAIDLevel(5), new RAIDLevel(3), new RAIDLevel(1)};
  public static final int DIALOG_DEFAULT_WIDTH = 600;
  public static final int DIALOG_DEFAULT_HEIGHT = 480;
  /**
   * The ID of the card providing RVM select repository options.
   */
  protected static final String RVM_SELECT_REPOSITORY_CARD = "RVMSelectRepositoryCard";
  /**
   * The ID of the card providing VolumeGroup configuration options.
   */
  protected static final String CREATE_VOLUME_GROUP_CARD = "CreateVolumeGroupCard";
  private static final String CONFIRM_CARD = "ActivateRVMConfirmCard";

  //
  // Fields
  //
  /**
   * A reference to the help broker.
   */
  protected HelpBroker m_HelpBroker;

  /**
   * A BusyWindow to display while the create is in progress.
   */
  protected BusyWindow m_BusyWindow;

  /**
   * The partial volume group candidate to create the volume from.
   */
  protected VolumeCandidateInfo m_VolumeCandidate;

  /**
   * A flag indicating if the selected volume group exists (false) or is being created (true).
   */
  protected boolean m_NewVolumeGroup;

  /**
   * A flag indicating if the list of volume candidates needs to be refreshed.
   */
  protected boolean m_GetVolumeCandidates = true;

  /**
   * The volume group metadata volume capacity in bytes needed to activate mirroring.
   */
  protected long m_MetadataSize;

  /**
   * A reference to the storage array's facade
   */
  protected StorageArrayFacade m_Facade;

  /**
   * intro text area
   */
  protected TextAreaNoFocus m_IntroTextArea;

  /**
   * intro text format
   */
  protected String m_IntroTextFormat;

  /**
   * Panel for selecting repository capacity.
   */
  protected RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;

  /**
   * Panel for volume group candidate creation, if necessary.
   */
  protected VolumeCandidatePanel m_VolumeCandidatePanel;

  /**
   * The parentWindow of this wizard.
   */
  protected Window m_ParentWindow;
  private ActivateRVMConfirmCard m_ConfirmCard;

  /**
   * Creates the wizard and its cards.
   *
   * @param parentWindow
   *     the owner of the wizard
   * @param facade
   *     the storage array's facade
   * @param helpBroker
   *     the help broker
   */
  public ActivateRVMWizard(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker) {
    super(parentWindow, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"), helpBroker,
        "activate_remote_mirror_intro");
    m_ParentWindow = parentWindow;
    m_HelpBroker = helpBroker;
    m_Facade = facade;
    m_Facade.getStorageArrayInfo();
    m_MetadataSize = 0;

    // Cards are shown in the order they're added
    addCard(createRVMSelectRepositoryCard(), RVM_SELECT_REPOSITORY_CARD, "activate_remote_mirror_intro");
    addCard(createVolumeGroupCard(), CREATE_VOLUME_GROUP_CARD, "activate_remote_mirror_create_vg");
    m_ConfirmCard = new ActivateRVMConfirmCard(this, m_Facade);
    addCard(m_ConfirmCard, CONFIRM_CARD, "activate_remote_mirror_preview");

    setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
  }

  /**
   * Show method override to check if metadata volume is needed.
   *
   * @param visible
   *     whether to show the wizard
   */
  public void setVisible(boolean visible) {
    if (visible) {
      (new BackgroundTaskAdapter(m_ParentWindow, m_Facade) {
        public void performOp()
            throws Exception {
          m_MetadataSize = m_Facade.getMetadataVolumeNeededCapacity();
        }

        public void passwordCancel() {
          // No op
        }

        public void success() {
          setMinimumRepositorySpace(m_MetadataSize);
          ActivateRVMWizard.super.setVisible(true);
        }

      }).start();
    } else {
      super.setVisible(visible);
    }
  }

  /**
   * Call when metadata size is available to update GUI
   *
   * @param minimumSize
   *     the needed metadata volume capacity
   */
  public void setMinimumRepositorySpace(long minimumSize) {
    m_IntroTextArea.setText(MessageFormat.format(m_IntroTextFormat,
        new Object[] {DisplayCapacity.convertToString(minimumSize, 0), Resource.getString("CAPACITY_UNITS_MB")}));
    if (m_RVMSelectRepositoryPanel != null) {
      m_RVMSelectRepositoryPanel.setMinimumVolumeSize(minimumSize);
    }
  }

  protected ActivateRVMWizard(Window parentWindow, String title, HelpBroker helpBroker, String helpTopicID) {
    super(parentWindow, title, helpBroker, helpTopicID);
  }

  /**
   * Intercepts list selection events so that right panel reflects user selection of volume candidate in the left panel
   * and controls behavior based upon RAID level/property selections.
   *
   * @param event
   *     the list selection event
   */
  public void valueChanged(ListSelectionEvent event) {
    Component source = (Component) event.getSource();

    // Only respond to final list selection changes
    if (!event.getValueIsAdjusting()) {
      if (source == m_RVMSelectRepositoryPanel) {
        m_VolumeCandidate = m_RVMSelectRepositoryPanel.getVolumeCandidate();
        m_NewVolumeGroup = m_RVMSelectRepositoryPanel.isNewVolumeGroup();

        // If a new volume group the volume group candidate panel
        // needs to have its lists populated
        if (m_NewVolumeGroup) {
          m_GetVolumeCandidates = true;
        }

        // if the volume is null and there is no
        // unconfigured capacity then there is not enough capacity
        if (m_VolumeCandidate == null &&
            !m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent()) {
          String[] messageArgs = new String[2];
          messageArgs[0] = DisplayCapacity.convertToString(m_MetadataSize, 0);
          messageArgs[1] = Resource.getString("CAPACITY_UNITS_MB");

          MessageBox box = new MessageBox(this, SamResource.getGlobalString("ERROR"),
              MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"), messageArgs), 18, 4,
              10);
          box.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
              dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
            }
          });
          box.setVisible(true);
        }
      } else if (source == m_VolumeCandidatePanel) {
        m_VolumeCandidate = (VolumeCandidateInfo) m_VolumeCandidatePanel.getVolumeCandidate();

        if (Trace.isTracing(64)) {
          Trace.println(64, "VolumeCandidatePanel valueChanged event, VolumeCandidate: " + m_VolumeCandidate);
        }
      }

      if (source == m_RVMSelectRepositoryPanel) {
        if (!m_NewVolumeGroup && m_VolumeCandidate == null) {
          // If using an existing volume group, a volume candidate
          // must be present and selected since the volume candidate
          // panel is skipped
          m_NextFinishButton.setEnabled(false);
        } else {
          m_NextFinishButton.setEnabled(true);
        }
      } else {
        // Must be VolumeCandidatePanel to reach here
        if (m_VolumeCandidate == null) {
          m_NextFinishButton.setEnabled(false);
        } else {
          m_NextFinishButton.setEnabled(true);
        }
      }
    }

    m_ConfirmCard.setVolumeCandidate(m_VolumeCandidate);
    m_ConfirmCard.setNewVolumeGroup(m_NewVolumeGroup);
  }

  /**
   * Sets the next card, an extension of WizardDialog's basic behavior.
   *
   * @param id
   *     the ID of the card that was shown
   */
  public void showedCard(String id) {
    // Must check for existing volume group (i.e. space is available)
    // and select volume group card accordingly
    if (id.equals(RVM_SELECT_REPOSITORY_CARD)) {
      // If new list selected, must continue with CreateVolumeGroup card
      if (m_NewVolumeGroup) {
        setNextCard(CREATE_VOLUME_GROUP_CARD);
      } else {
        setNextCard(CONFIRM_CARD);
      }
    } else {
      super.showedCard(id);
    }
  }

  /**
   * Sets the title, populates the candidate lists and sets the back card for the card being shown.
   *
   * @param id
   *     the ID of the card being shown
   */
  public void showingCard(String id) {
    if (id.equals(RVM_SELECT_REPOSITORY_CARD)) {
      setTitle(Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"));

      // populate lists based on volume candidates
      if (m_GetVolumeCandidates) {
        m_RVMSelectRepositoryPanel.populateFreeExtentList();
      }
    } else if (id.equals(CREATE_VOLUME_GROUP_CARD)) {
      setTitle(Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TITLE"));

      // populate lists based on volume candidates
      if (m_GetVolumeCandidates) {
        m_VolumeCandidatePanel.populateTables();

        // Only populate lists once.
        m_GetVolumeCandidates = false;
      }
    } else if (id.equals(CONFIRM_CARD)) {
      setTitle(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TITLE"));

      // no need to get volume candidates for this panel
      m_GetVolumeCandidates = false;
    }

    // Ensure correct back card based on freespace
    if (id.equals(CONFIRM_CARD)) {
      if (!m_NewVolumeGroup) {
        setBackCard(RVM_SELECT_REPOSITORY_CARD);
      } else {
        super.showingCard(id);
      }
    } else {
      super.showingCard(id);
    }
  }

  /**
   * Handler for the user's finish button choice.
   */
  public void onFinish() {
    showBusyWindow(true);
    new BackgroundTask(new CreateMetadataVolumeComplete()) {
      public void performOp()
          throws ManagementOperationFailedException {
        m_Facade.createMetadataVolume(m_VolumeCandidate);
      }
    }.start();
  }

  /**
   * Creates the card for selecting the mirror repository capacity.
   *
   * @return the repository selection card
   */
  private JPanel createRVMSelectRepositoryCard() {
    String[] messageArguments = new String[2];
    JPanel mainPanel = new JPanel(new BorderLayout());
    WorkaroundJLabel label = new WorkaroundJLabel();

    // intro card contents
    JPanel leftPanel = new JPanel();
    JLabel helpLabel = new WorkaroundJLabel();

    // Repository selection contents
    m_RVMSelectRepositoryPanel = new RVMSelectRepositoryPanel(this, m_Facade, true);
    m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity(false);
    m_RVMSelectRepositoryPanel.setMinimumVolumeSize(m_MetadataSize);
    m_RVMSelectRepositoryPanel.addListSelectionListener(this);

    leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

    helpLabel.setIcon(Resource.getIcon(getClass(), "ACTIVATE_MIRRORING_INTRO_ICON"));

    mainPanel.add(helpLabel, BorderLayout.WEST);

    messageArguments[0] = DisplayCapacity.convertToString(m_MetadataSize, 0);
    messageArguments[1] = Resource.getString("CAPACITY_UNITS_MB");

    m_IntroTextFormat = Resource.getString("ACTIVATE_MIRRORING_INTRO_TEXT");
    m_IntroTextArea = new TextAreaNoFocus(leftPanel.getBackground(), MessageFormat.format(m_IntroTextFormat,
        messageArguments));
    m_IntroTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
    m_IntroTextArea.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
    leftPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
    leftPanel.add(m_IntroTextArea);

    leftPanel.add(Box.createVerticalStrut(20));

    label.setText(Resource.getString("ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL"));
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    leftPanel.add(label);

    leftPanel.add(m_RVMSelectRepositoryPanel);

    mainPanel.add(leftPanel, BorderLayout.CENTER);

    return mainPanel;
  }

  private JPanel createVolumeGroupCard() {
    JPanel mainPanel = new JPanel();
    GridBagConstraints c = new GridBagConstraints();

    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

    m_VolumeCandidatePanel = new VolumeCandidatePanel(m_Facade, this, SUPPORTED_RAID_LEVELS);
    m_VolumeCandidatePanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 5));

    JComponent intro =
        new TextAreaNoFocus(m_VolumeCandidatePanel.getBackground(),
            Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT"));
    intro.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 5));
    mainPanel.add(intro);

    mainPanel.add(Box.createVerticalStrut(10));

    mainPanel.add(m_VolumeCandidatePanel);

    m_VolumeCandidatePanel.addListSelectionListener(this);

    return mainPanel;
  }

  // *** Private methods ***
  private void showBusyWindow(boolean visible) {
    // Show/hide busy window
    if (visible) {
      if (m_BusyWindow == null) {
        m_BusyWindow = new BusyWindow(this);
      }

      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
    } else if (m_BusyWindow != null) {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }

  // *** inner classes *** //

  /**
   * Handles completion of the metadata volume creation task.
   * <p/>
   * Notes: on success mirroring is activated in a further background task; if the metadata volume already exists that
   * step is run as well.
   */
  private class CreateMetadataVolumeComplete
      implements BackgroundTaskComplete {
    /**
     * Done method from BackgroundTaskComplete Interface.
     */
    public void done() {
      new BackgroundTask(new ActivateRVMComplete()) {
        public void performOp()
            throws ManagementOperationFailedException {
          m_Facade.activateMirroring();
        }
      }.start();
    }

    /**
     * This method handles exceptions that occurred within the thread.
     *
     * @param exception
     *     the exception thrown by the task
     */
    public void handleException(Exception exception) {
      WindowAdapter closeListener = new WindowAdapter() {
        public void windowClosed(WindowEvent event) {
          dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
        }
      };

      showBusyWindow(false);

      if (exception instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException moe = (ManagementOperationFailedException) exception;
        if (moe.getJALReturnCode().getValue() == 160) {
          this.done();
          return;
        } else if (moe.getJALReturnCode().getValue() == 30) {
          dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
          return;
        } else
          ExceptionHandler.showDialog(ActivateRVMWizard.this, moe, m_Facade, closeListener);
      } else {
        ExceptionHandler.showDialog(ActivateRVMWizard.this, exception, exception.toString(),
            Resource.getString("ACTIVATE_MIRRORING_METADATA_OP_MESSAGE"), m_Facade, closeListener);
      }
    }
  }

  private class ActivateRVMComplete
      implements BackgroundTaskComplete {
    /**
     * Done method from BackgroundTaskComplete Interface.
     */
    public void done() {
      String messageText = Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TEXT");
      showBusyWindow(false);

      MessageBox box = new MessageBox(ActivateRVMWizard.this, Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TITLE"),
          messageText, 2, 4, 10);
      box.addWindowListener(new WindowAdapter() {
        public void windowClosed(WindowEvent event) {
          dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
        }
      });
      box.setVisible(true);
    }

    /**
     * This method handles exceptions that occurred within the thread.
     *
     * @param exception
     *     the exception thrown by the task
     */
    public void handleException(Exception exception) {
      WindowAdapter closeListener = new WindowAdapter() {
        public void windowClosed(WindowEvent event) {
          dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
        }
      };

      showBusyWindow(false);
      if (exception instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException moe = (ManagementOperationFailedException) exception;
        if (moe.getJALReturnCode().getValue() == 30) {
          dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING));
          return;
        } else
          ExceptionHandler.showDialog(ActivateRVMWizard.this, moe, m_Facade, closeListener);
      } else {
        ExceptionHandler.showDialog(ActivateRVMWizard.this, exception, exception.toString(),
            Resource.getString("ACTIVATE_MIRRORING_OP_MESSAGE"), m_Facade, closeListener);
      }
    }
  }

} // end ActivateRVMWizard
