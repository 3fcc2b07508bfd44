/*
 * A wizard dialog that sets up a metadata repository volume and then activates remote mirroring on
 * a storage array through a StorageArrayFacade. It has three cards: repository selection, an
 * optional new volume group card and a confirmation card. The class listens to both selection
 * panels and picks the Next and Back cards by whether a new volume group was chosen. Showing the
 * dialog first fetches the needed metadata capacity in the background. Finishing chains two
 * background tasks, creating the metadata volume and then activating mirroring, behind a busy
 * window, and the wizard closes once the final message or error dialog is dismissed.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.WizardDialog;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.RAIDLevel;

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

public class ActivateRVMWizard extends WizardDialog implements ListSelectionListener
{
  /**
   * RAID levels offered on the volume group card, passed unchanged to the VolumeCandidatePanel in
   * createVolumeGroupCard.
   */
  public static final RAIDLevel[] SUPPORTED_RAID_LEVELS =
  { new RAIDLevel(5),
    new RAIDLevel(3),
    new RAIDLevel(1)
  };

  public static final int DIALOG_DEFAULT_WIDTH = 600;
  public static final int DIALOG_DEFAULT_HEIGHT = 480;

  protected static final String RVM_SELECT_REPOSITORY_CARD = "RVMSelectRepositoryCard";
  protected static final String CREATE_VOLUME_GROUP_CARD = "CreateVolumeGroupCard";
  private static final String CONFIRM_CARD = "ActivateRVMConfirmCard";

  protected HelpBroker m_HelpBroker;
  protected StorageArrayFacade m_Facade;
  protected BusyWindow m_BusyWindow;

  /**
   * Candidate chosen on whichever panel last fired a selection. onFinish passes it to
   * createMetadataVolume, so it must be set before Finish runs.
   */
  protected VolumeCandidateInfo m_VolumeCandidate;
  protected boolean m_NewVolumeGroup;
  /**
   * While true, the next showing of the repository card refreshes its free extent list and the
   * next showing of the create card refills its tables. It starts true, is set true again whenever
   * a new volume group is picked, and is cleared on the create or confirm card.
   */
  protected boolean m_GetVolumeCandidates = true;
  /**
   * Capacity the metadata volume needs. It is 0 until setVisible(true) fetches it, so the cards
   * built in the constructor first show 0.
   */
  protected long m_MetadataSize;
  protected TextAreaNoFocus m_IntroTextArea;
  /**
   * Message pattern whose argument 0 is the capacity number and argument 1 is the unit string;
   * kept so setMinimumRepositorySpace can rebuild the intro text.
   */
  protected String m_IntroTextFormat;

  protected RVMSelectRepositoryPanel m_RVMSelectRepositoryPanel;
  protected VolumeCandidatePanel m_VolumeCandidatePanel;

  private ActivateRVMConfirmCard m_ConfirmCard;

  protected Window m_ParentWindow;



  /**
   * Builds all three cards up front in Back/Next order. createRVMSelectRepositoryCard must run
   * here because it creates m_IntroTextArea and m_IntroTextFormat, which setMinimumRepositorySpace
   * needs.
   */
  public ActivateRVMWizard (Window g, StorageArrayFacade facade, HelpBroker hb)
 {
    super(g, Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"),
          hb, "activate_remote_mirror_intro");

    m_ParentWindow = g;
    m_HelpBroker = hb;

    m_Facade = facade;

    m_Facade.getStorageArrayInfo();

    m_MetadataSize = 0;

    addCard(createRVMSelectRepositoryCard(), RVM_SELECT_REPOSITORY_CARD, "activate_remote_mirror_intro" );
    addCard(createVolumeGroupCard(), CREATE_VOLUME_GROUP_CARD, "activate_remote_mirror_create_vg" );

    m_ConfirmCard = new ActivateRVMConfirmCard(this, m_Facade);
    addCard(m_ConfirmCard, CONFIRM_CARD, "activate_remote_mirror_preview");

    setSize(DIALOG_DEFAULT_WIDTH, DIALOG_DEFAULT_HEIGHT);
  }



  /**
   * When showing, first fetches the capacity needed for the metadata volume
   * in the background, then updates the intro text and shows the dialog.
   */
  public void setVisible (boolean show)
  {
    // Showing is deferred: super.setVisible(true) is only called from success(), so if the
    // capacity fetch never succeeds, this path never shows the wizard. Hiding is passed straight
    // to the superclass.
    if (show)
    {
      new BackgroundTaskAdapter(m_ParentWindow, m_Facade)
      {
        public void performOp () throws Exception
        {
          m_MetadataSize = m_Facade.getMetadataVolumeNeededCapacity();
        }

        public void passwordCancel () { }


        public void success ()
        {
          setMinimumRepositorySpace(m_MetadataSize);

          ActivateRVMWizard.super.setVisible(true);
        }

      }.start();
    }
    else
    {
      super.setVisible(show);
    }
  }


  /**
   * Rebuilds the intro text with the size in MB and passes the same size to the repository panel
   * as its minimum volume size. With a size of 0 it shows "0" followed by the MB unit string.
   */
  public void setMinimumRepositorySpace (long size)
  {
    m_IntroTextArea.setText ( MessageFormat.format ( m_IntroTextFormat,
                              new Object[] { DisplayCapacity.convertToString(size, 0),
                                             Resource.getString("CAPACITY_UNITS_MB") } ));

    if (m_RVMSelectRepositoryPanel != null)
      m_RVMSelectRepositoryPanel.setMinimumVolumeSize(size);
  }



  /**
   * Builds only the base dialog, with no cards, panels or intro text; callers of this constructor
   * must set those up before the card and selection methods run.
   */
  protected ActivateRVMWizard ( Window g, String s, HelpBroker hb, String helpKey )
  {
    super(g, s, hb, helpKey);
  }




  /**
   * Listener for both selection panels. It runs only on settled selections (not while adjusting),
   * updates the candidate and the Next/Finish button, then always copies the current choice to the
   * confirm card, even for adjusting events.
   */
  public void valueChanged ( ListSelectionEvent e )
  {
    Component source = (Component)e.getSource();

    if (e.getValueIsAdjusting() == false)
    {
      if (source == m_RVMSelectRepositoryPanel)
      {
        m_VolumeCandidate = m_RVMSelectRepositoryPanel.getVolumeCandidate();
        m_NewVolumeGroup = m_RVMSelectRepositoryPanel.isNewVolumeGroup();

        // A new volume group choice forces the create card to refill its candidate tables the next
        // time it shows.
        if (m_NewVolumeGroup == true)
          m_GetVolumeCandidates = true;

        // No candidate and no unconfigured capacity means nothing can hold the metadata volume: an
        // error naming the required size is shown, and closing it closes the wizard.
        if (m_VolumeCandidate == null && m_RVMSelectRepositoryPanel.getUnconfiguredCapacityPresent() == false)
        {
          MessageBox box = new MessageBox ( this,
                                            SamResource.getGlobalString("ERROR"),
                                            MessageFormat.format ( Resource.getString("ACTIVATE_MIRRORING_NOT_ENOUGH_CAPACITY"),
                                                                   new String[] { DisplayCapacity.convertToString(m_MetadataSize, 0),
                                                                                  Resource.getString("CAPACITY_UNITS_MB") }),
                                            18,
                                            4,
                                            10 );

          box.addWindowListener(new WindowAdapter()
           {
            public void windowClosed(WindowEvent event)
            { dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING)); }
           } );

          box.setVisible(true);
        }
      }
      else if (source == m_VolumeCandidatePanel)
      {
        m_VolumeCandidate = (VolumeCandidateInfo)m_VolumeCandidatePanel.getVolumeCandidate();

        if ( Trace.isTracing(64) )
          Trace.println(64, "VolumeCandidatePanel valueChanged event, VolumeCandidate: " + m_VolumeCandidate);
      }

      // On the repository panel, Next is enabled when either a new volume group or an existing
      // candidate is chosen. On the candidate panel, a candidate is always required.
      if (source == m_RVMSelectRepositoryPanel)
      {
        if (m_NewVolumeGroup == false && m_VolumeCandidate == null)
          m_NextFinishButton.setEnabled(false);
        else
          m_NextFinishButton.setEnabled(true);
      }
      else
      {
        if (m_VolumeCandidate == null)
          m_NextFinishButton.setEnabled(false);
        else
          m_NextFinishButton.setEnabled(true);
      }
    }

    m_ConfirmCard.setVolumeCandidate(m_VolumeCandidate);
    m_ConfirmCard.setNewVolumeGroup(m_NewVolumeGroup);
  }



  /**
   * After the repository card is shown, Next is pointed at the create card when a new volume group
   * is chosen, and straight at confirmation otherwise. Other cards keep the superclass routing.
   */
  public void showedCard ( String key )
  {
    if (key.equals(RVM_SELECT_REPOSITORY_CARD) == true)
    {
      if (m_NewVolumeGroup == true)
        setNextCard(CREATE_VOLUME_GROUP_CARD);
      else
        setNextCard(CONFIRM_CARD);
    }
    else
      super.showedCard ( key );
  }


  /**
   * Sets each card's title and loads its data lazily under m_GetVolumeCandidates. For example,
   * picking a new group, visiting the create card (tables filled, flag cleared) and going back
   * leaves the free extent list as it was.
   */
  public void showingCard ( String key )
  {
    if (key.equals (RVM_SELECT_REPOSITORY_CARD))
    {
      setTitle(Resource.getString("ACTIVATE_MIRRORING_INTRO_TITLE"));

      if (m_GetVolumeCandidates == true)
        m_RVMSelectRepositoryPanel.populateFreeExtentList();
    }
    else if (key.equals (CREATE_VOLUME_GROUP_CARD))
    {
      String title = Resource.getString("ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TITLE");

      setTitle(title);

      if (m_GetVolumeCandidates == true)
      {
        m_VolumeCandidatePanel.populateTables();
        m_GetVolumeCandidates = false;
      }
    }
    else if (key.equals (CONFIRM_CARD))
    {
      String title = Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TITLE");

      setTitle(title);

      m_GetVolumeCandidates = false;
    }


    // When no new group was made, Back from confirmation skips the create card and returns to
    // repository selection. In that case the superclass handling for the confirm card is not
    // called.
    if ( key.equals(CONFIRM_CARD) )
    {
      if (m_NewVolumeGroup == false)
        setBackCard(RVM_SELECT_REPOSITORY_CARD);
      else
        super.showingCard ( key );
    }
    else
      super.showingCard ( key );
  }



  /**
   * Starts the two-step finish: the metadata volume is created here, and
   * CreateMetadataVolumeComplete then starts the mirroring activation.
   */
  public void onFinish()
  {
    showBusyWindow(true);

    BackgroundTask task = new BackgroundTask( new CreateMetadataVolumeComplete() )
    {
      public void performOp () throws ManagementOperationFailedException
      {
        m_Facade.createMetadataVolume(m_VolumeCandidate);
      }
    };

    task.start();
  }




  /**
   * Builds the intro card: an icon on the left, and on the right the formatted intro text, a
   * capacity label and the repository selection panel. The panel registers this wizard as its
   * selection listener.
   */
  private JPanel createRVMSelectRepositoryCard ()
  {
    JPanel panel = new JPanel( new BorderLayout() );
    WorkaroundJLabel tmpJLabel = new WorkaroundJLabel ();
    JPanel descPanel = new JPanel();
    JLabel iconLabel = new WorkaroundJLabel();

    m_RVMSelectRepositoryPanel = new RVMSelectRepositoryPanel ( this, m_Facade, true );

    // The panel is configured before it is added, with the current metadata size as its minimum
    // volume size.
    m_RVMSelectRepositoryPanel.setDefaultUnconfiguredCapacity(false);
    m_RVMSelectRepositoryPanel.setMinimumVolumeSize(m_MetadataSize);
    m_RVMSelectRepositoryPanel.addListSelectionListener ( this );

    descPanel.setLayout(new BoxLayout (descPanel, BoxLayout.Y_AXIS) );

    iconLabel.setIcon(Resource.getIcon (this.getClass(), "ACTIVATE_MIRRORING_INTRO_ICON"));

    panel.add(iconLabel, BorderLayout.WEST);

    m_IntroTextFormat = Resource.getString("ACTIVATE_MIRRORING_INTRO_TEXT");

    m_IntroTextArea = new TextAreaNoFocus ( descPanel.getBackground(),
                                            MessageFormat.format ( m_IntroTextFormat,
                                                                   new Object[] { DisplayCapacity.convertToString(m_MetadataSize, 0),
                                                                                  Resource.getString("CAPACITY_UNITS_MB") } ));

    m_IntroTextArea.setAlignmentX(LEFT_ALIGNMENT);
    // A very large preferred size lets the text area take all spare height in the vertical box.
    m_IntroTextArea.setPreferredSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

    descPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 15, 15));
    descPanel.add(m_IntroTextArea);

    descPanel.add(Box.createVerticalStrut(20));

    tmpJLabel.setText ( Resource.getString ("ACTIVATE_MIRRORING_INTRO_CAPACITY_LABEL") );
    tmpJLabel.setAlignmentX(LEFT_ALIGNMENT);

    descPanel.add(tmpJLabel);
    descPanel.add(m_RVMSelectRepositoryPanel);

    panel.add(descPanel, BorderLayout.CENTER);

    return panel;
  }





  /**
   * Builds the volume group card: explanatory text above a VolumeCandidatePanel limited to
   * SUPPORTED_RAID_LEVELS, whose selections come back through valueChanged.
   */
  private JPanel createVolumeGroupCard ()
  {
    JPanel panel = new JPanel();

    GridBagConstraints c = new GridBagConstraints();

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    m_VolumeCandidatePanel = new VolumeCandidatePanel ( m_Facade, this, SUPPORTED_RAID_LEVELS );
    m_VolumeCandidatePanel.setBorder( BorderFactory.createEmptyBorder ( 0, 15, 0, 5 ) );

    JComponent introText = new TextAreaNoFocus ( m_VolumeCandidatePanel.getBackground(),
                                                 Resource.getString ( "ACTIVATE_MIRRORING_CREATE_VOLUME_GROUP_TEXT" ) );

    introText.setBorder ( BorderFactory.createEmptyBorder ( 0,15,0,5 ) );

    panel.add(introText);
    panel.add(Box.createVerticalStrut(10));
    panel.add(m_VolumeCandidatePanel);

    m_VolumeCandidatePanel.addListSelectionListener(this);

    return panel;
  }





  /**
   * Creates the busy window lazily and reuses it while open. Hiding sends it a closing event and
   * drops the reference, so the next show creates a new one, and a second hide does nothing.
   */
  private void showBusyWindow (boolean show)
  {
    if (show)
    {
      if (m_BusyWindow == null)
        m_BusyWindow = new BusyWindow (this);

      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
    }
    else
    {
      if (m_BusyWindow != null)
      {
        m_BusyWindow.dispatchEvent ( new WindowEvent ( m_BusyWindow,
                                                       WindowEvent.WINDOW_CLOSING ));

        m_BusyWindow = null;
      }
    }
  }



  /**
   * Completion handler for the mirroring activation task, the last step of onFinish. It always
   * closes the busy window before showing any dialog.
   */
  private class ActivateRVMComplete implements BackgroundTaskComplete
  {
    public void done ()
    {
	    String msg = Resource.getString ("ACTIVATE_MIRRORING_COMPLETE_TEXT");

      showBusyWindow(false);

      // After success, closing this message box closes the wizard.
      MessageBox box = new MessageBox ( ActivateRVMWizard.this,
                 Resource.getString("ACTIVATE_MIRRORING_COMPLETE_TITLE"),
                 msg,
                 2,
                 4,
                 10 );

      box.addWindowListener(new WindowAdapter()
          {
           public void windowClosed(WindowEvent event)
           { dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING)); }
          } );

      box.setVisible(true);
    }


    public void handleException ( Exception exception )
    {
      // Shared by both error dialogs below, so dismissing either error also closes the wizard.
      WindowAdapter listener = new WindowAdapter()
      {
        public void windowClosed(WindowEvent event)
        { dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING)); }
      };

      showBusyWindow(false);

      if (exception instanceof ManagementOperationFailedException)
      {
        ManagementOperationFailedException mofe;

        mofe = (ManagementOperationFailedException)exception;

        // this return code closes the wizard without an error dialog
        if (mofe.getJALReturnCode().getValue() == 30)
        {
          dispatchEvent ( new WindowEvent ( ActivateRVMWizard.this,
                                             WindowEvent.WINDOW_CLOSING ) );
          return;
        }

        ExceptionHandler.showDialog ( ActivateRVMWizard.this, mofe, m_Facade, listener);
      }
      else
      {
        ExceptionHandler.showDialog ( ActivateRVMWizard.this,
                                      exception, exception.toString(),
                                      Resource.getString("ACTIVATE_MIRRORING_OP_MESSAGE"),
                                      m_Facade,
                                      listener );
      }
    }
  }




  /**
   * Completion handler for the metadata volume creation. On success it starts the second
   * background task, activating mirroring, whose outcome ActivateRVMComplete reports.
   */
  private class CreateMetadataVolumeComplete implements BackgroundTaskComplete
  {
    public void done ()
    {
      BackgroundTask task = new BackgroundTask( new ActivateRVMComplete() )
      {
        public void performOp () throws ManagementOperationFailedException
        {
          m_Facade.activateMirroring();
        }
      };

      task.start();
    }


    public void handleException ( Exception exception )
    {
      // Closing either error dialog closes the wizard, so no activation is attempted after a
      // failed creation.
      WindowAdapter listener = new WindowAdapter()
      {
        public void windowClosed(WindowEvent event)
        { dispatchEvent(new WindowEvent(ActivateRVMWizard.this, WindowEvent.WINDOW_CLOSING)); }
      };

      showBusyWindow(false);

      if (exception instanceof ManagementOperationFailedException)
      {
        ManagementOperationFailedException mofe;

        mofe = (ManagementOperationFailedException)exception;

        // this return code still goes on to activate mirroring
        if (mofe.getJALReturnCode().getValue() == 160)
        {
          // Reuses the success path, so mirroring activation still starts even though creation
          // reported an error.
          done();
          return;
        }

        // this return code closes the wizard without an error dialog
        if (mofe.getJALReturnCode().getValue() == 30)
        {
          dispatchEvent ( new WindowEvent ( ActivateRVMWizard.this,
                                             WindowEvent.WINDOW_CLOSING ) );
          return;
        }

        ExceptionHandler.showDialog ( ActivateRVMWizard.this, mofe, m_Facade, listener);
      }
      else
      {
        ExceptionHandler.showDialog ( ActivateRVMWizard.this,
                                      exception, exception.toString(),
                                      Resource.getString("ACTIVATE_MIRRORING_METADATA_OP_MESSAGE"),
                                      m_Facade,
                                      listener );
      }
    }
  }
}
