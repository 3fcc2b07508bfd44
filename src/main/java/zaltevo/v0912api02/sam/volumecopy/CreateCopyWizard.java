package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.WizardDialog;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.LegacyVolRef;
import zaltevo.v0912api02.symbol.PersistentRegistration;
import zaltevo.v0912api02.symbol.VolumeCopyPriority;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;

/**
 * Displays panels with information relevant to creating a volume copy pair.
 * More specifically, it allows the user to enter the copy priority and select
 * the source and target volumes.
 */

public class CreateCopyWizard extends WizardDialog
{

  private static final String INTRODUCTION_CARD   = "IntroductionCard";
  private static final String SELECT_TARGET_CARD  = "SelectTargetCard";
  private static final String PREVIEW_CARD        = "PreviewCard";

  private static final int DEFAULT_WIDTH          = 500;  // default width of the entire dialog
  private static final int DEFAULT_HEIGHT         = 500;  // default height of the entire dialog

  StorageArrayFacade m_StorageArrayFacade;

  VolumeInterface        m_SourceVolume = null;
  VolumeInterface        m_TargetVolume = null;
  VolumeCopyPriority  m_CopyPriority = null;

  VolumeCopyIntroductionCard    m_IntroCard;
  private VolumeCopySelectTargetCard    m_TargetCard;
  private VolumeCopyPreviewCard m_PreviewCard;

  private Window          m_Parent;
  private BusyWindow      m_BusyWindow = null;
  private String          m_ShowingCard;
  
  boolean                   m_UpdateSourceList = true;
  private boolean           m_UpdateTargetList;
  private boolean           m_CheckForPersistentReservations = true;

  // the results of a getPersistentRegistrationsForVolume() call
  PersistentRegistration [] m_Registrations = null;
  
  /**
   * Constructs the wizard together with its introduction, target selection
   * and preview cards.
   */
  public CreateCopyWizard(Window parent, StorageArrayFacade facade, VolumeInterface source, HelpBroker hb)
  {
    super(parent, Resource.getString("CREATE_COPY_LABEL"), hb, "create_copy_wiz_intro");

    m_Parent = parent;

    m_SourceVolume = source;

    m_CopyPriority = new VolumeCopyPriority();

    m_StorageArrayFacade = facade;

    setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);

    // create the introduction card
    m_IntroCard = new VolumeCopyIntroductionCard(this, m_StorageArrayFacade, m_SourceVolume);

    // create the select target card
    m_TargetCard = new VolumeCopySelectTargetCard(this, m_StorageArrayFacade);

    // create the preview card
    m_PreviewCard = new VolumeCopyPreviewCard(m_NextFinishButton);

    addCard( m_IntroCard.getCard(), INTRODUCTION_CARD, "create_copy_wiz_intro" );

    addCard(m_TargetCard.getCard(), SELECT_TARGET_CARD, "create_copy_wiz_sel_target");

    addCard(m_PreviewCard.getCard(), PREVIEW_CARD, "create_copy_wiz_preview");

  } // constructor


  public void dispose()
  {
    m_IntroCard.closeDriveDetailsDialog();
    m_TargetCard.closeDriveDetailsDialog();
    super.dispose();
  }


  /*
   Refreshes the storage array info on the cards and goes back to the introduction card
   */
  void returnToStartingCard()
  {
    m_IntroCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());
    m_TargetCard.updateStorageArrayInfo(m_StorageArrayFacade.getStorageArrayInfo());

    // this card will set the enablement of the back button accordingly
    setBackCard(INTRODUCTION_CARD);

    // force the introduction card to appear
    onBack();
  }


  void setEnabledNextButton(boolean val)
  {
    m_NextFinishButton.setEnabled(val);
  }


  protected void showingCard(String name)
  {
    m_ShowingCard = name;

    if(name.equals(INTRODUCTION_CARD))
    {
      setTitle(Resource.getString("INTRO_TITLE"));
      
      if (m_CheckForPersistentReservations)
        checkPersistentReservationsForVolume(m_SourceVolume);
      
      if (m_UpdateSourceList && (!m_CheckForPersistentReservations))
      {
        m_UpdateSourceList = false;
        m_IntroCard.getCandidateList();        
      }
      
      m_UpdateTargetList = true;
      setBackCard(INTRODUCTION_CARD);
    }

    else if(name.equals(SELECT_TARGET_CARD))
    {
      setTitle(Resource.getString("TARGET_TITLE"));
      if (m_UpdateTargetList)
      {
        m_TargetCard.getCandidateList();
        m_UpdateTargetList = false;
      }      
      m_TargetCard.requestTableFocus();
      setBackCard(INTRODUCTION_CARD);
    }

    else if(name.equals(PREVIEW_CARD))
    {
      setTitle(Resource.getString("PREVIEW_TITLE"));
      m_NextFinishButton.setEnabled(false);
      m_PreviewCard.clearYesConfirmString();
      setBackCard(SELECT_TARGET_CARD);
    }

  } // showingCard


  protected void onBack()
  {
    if (m_ShowingCard.equals(PREVIEW_CARD))
    {
      m_NextFinishButton.setEnabled(true);
    }
    else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
    {
      m_TargetCard.closeDriveDetailsDialog(); 
    }

    super.onBack();

  } // onBack


  protected void onNextFinish()
  {

    if (m_ShowingCard.equals(INTRODUCTION_CARD))
    {
      // closeDriveDetails is called so that if one of the GUI buttons on the
      // intoduction card is triggered and the drive details panel was up, the
      // drive details panel will be closed. This makes sense because the user
      // is really stating his drive selection and would be unlikely to want to
      // leave the drive details panel up while advancing to the next wizard
      // panel.
      m_IntroCard.closeDriveDetailsDialog();

      m_SourceVolume = m_IntroCard.getSourceSelection();
      m_TargetCard.setSelectedSourceVolume(m_SourceVolume);
    }

    else if (m_ShowingCard.equals(SELECT_TARGET_CARD))
    {
      m_TargetCard.closeDriveDetailsDialog();

      m_TargetVolume = m_TargetCard.getTargetSelection();
      m_CopyPriority.setValue(m_TargetCard.getPrioritySelection());

      // Set the Next button to say "Finish" because when we advance to the next card, it will
      // be the preview card and that will be the end of the wizard.
      m_NextFinishButton.setText(Resource.getString("FINISH"));
      m_PreviewCard.updatePreviewDialog(m_SourceVolume, m_TargetVolume, m_CopyPriority,
        m_NextFinishButton);
    }

    super.onNextFinish();

  } // onNextFinish


  protected void onFinish()
  {
    if (Trace.isTracing(71))
    {
      Trace.println(71, "Creating a volume copy pair with:");
      Trace.println(71, "\tSource Volume: " + m_SourceVolume.getDisplayLabel());
      Trace.println(71, "\tTarget Volume: " + m_TargetVolume.getDisplayLabel());
      Trace.println(71, "\tRead Only flag: true");
      Trace.println(71, "\tCopy Priority: " + SamUtilities.priorityValueToString(
        m_CopyPriority.getValue()));
    }

    showBusyWindow(this);

    new BackgroundTask(new CreateCopyTaskComplete()) {
      public void performOp() throws Exception
      {
        m_StorageArrayFacade.createVolumeCopy( m_SourceVolume.getSymbolReference(),
                (LegacyVolRef)m_TargetVolume.getSymbolReference(),
                true, m_CopyPriority);
      } // performOp
    }.start();

  } // onFinish


  private void showBusyWindow( Window parent )
  {
    if( m_BusyWindow == null )
      m_BusyWindow = new BusyWindow( parent );
    m_BusyWindow.setVisible( true );
    m_BusyWindow.toFront();

  } // showBusyWindow


  private void closeBusyWindow()
  {
    if( m_BusyWindow != null )
    {
      m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
      m_BusyWindow = null;
    }

  } // closeBusyWindow

  
  /**
   * Closes the wizard by cancelling it.
   */
   
  protected void closeWizard()
  {
    onCancel();
  }

  /**
   * Check to see if this volume has persistent reservations.  If so, show an
   * error message and close the wizard once it is dismissed.
   */
   
  private void checkPersistentReservationsForVolume(final VolumeInterface vi)
  {
    m_CheckForPersistentReservations = (vi != null);
    if (vi != null)
    {
      showBusyWindow(CreateCopyWizard.this);
      new BackgroundTask( new RetrievingRegistrationsComplete() )
      { 
        public void performOp() throws Exception
        { 
          m_Registrations = m_StorageArrayFacade.getPersistentRegistrationsForVolume(vi);
          Trace.println(71, "checkPersistentReservationsForVolume: retrieving registrations for volume");
        }
      }.start();     
    }
  }
  
 /**
   * If there was an exception determining if there were persistent reservations,
   *  then ignore it and populate the source volume list.
   * If there are no persistent reservations, then do nothing except populate the source
   *  volume list.
   * If there are only persistent reservations of type 0, do the same thing.
   * If there is at least one persistent reservation of another type, popup an error box
   *  and close the wizard when it is dismissed.
   */

  class RetrievingRegistrationsComplete implements BackgroundTaskComplete
  {

    private RetrievingRegistrationsComplete()
    {
    }

    public void handleException(Exception e)
    {
      Trace.println(79, "getPersistentRegistrationsForVolume threw exception determining if volume has reservation");
      closeBusyWindow();
      m_CheckForPersistentReservations = false;  // didn't find any
      if (m_UpdateSourceList)
      {
        m_UpdateSourceList = false;
        m_IntroCard.getCandidateList();
      }
    }

    public void done()
    {
      boolean foundReservationType = false;
      closeBusyWindow();
      m_CheckForPersistentReservations = false;

      if (m_Registrations == null || m_Registrations.length == 0)
      {
        if (m_UpdateSourceList)
        {
          m_UpdateSourceList = false;
          m_IntroCard.getCandidateList();
        }
        
        return;  // no reservation
      }

      // Determine if the volume is reserved or not.  If any registration has a reservation type
      // other than 0, then it's considered reserved, for this purpose.

      for (int i=0; i<m_Registrations.length; i++)
      {
        if (m_Registrations[i].getReservationTypeID().getValue() != 0)
        {
          foundReservationType = true;
          break;
        }
      }

      if (foundReservationType)
      {
        MessageBox errorMessage = new MessageBox(CreateCopyWizard.this,
          SamResource.getString("ERROR"),
          Resource.getString("VOLUME_HAS_PERSISTENT_RESERVATION"),
          18, 4, 10); 

        errorMessage.addWindowListener(new WindowAdapter()
        {

          public void windowClosed(WindowEvent e)
          {
            closeWizard();
          }

        });

        errorMessage.setVisible(true);
      }
      else  // no sign of persistent reservations
      {
        if (m_UpdateSourceList)
        {
          m_UpdateSourceList = false;
          m_IntroCard.getCandidateList();
        }
      }
    } // done()
  } // class RetrievingRegistrationsComplete


  class CreateCopyTaskComplete implements BackgroundTaskComplete
  {

    private CreateCopyTaskComplete()
    {
    }

    public void handleException( Exception exception )
    {
      final String MESG = "handleException: Background task error %s\n";

      String details = "";

      closeBusyWindow();

      if( exception instanceof ManagementOperationFailedException )
      {
        ManagementOperationFailedException e = (ManagementOperationFailedException)exception;
        ExceptionHandler.showDialog( m_Parent, e, m_StorageArrayFacade );
      }
      else
      {
        details = exception.toString();
        ExceptionHandler.showDialog( m_Parent, exception, details,
          Resource.getString("CREATE_VOLUME_COPY_OP_MESG"), m_StorageArrayFacade );
      }

      Trace.printf( 71, MESG, details );
    }

    public void done()
    {
      Object[] args = new Object[3];

      closeBusyWindow();

      args[0] = m_SourceVolume.getDisplayLabel();
      args[1] = m_TargetVolume.getDisplayLabel();
      args[2] = SamUtilities.priorityValueToString(m_CopyPriority.getValue());

      MessageBox mesBox = new MessageBox(          CreateCopyWizard.this,
        Resource.getString("COPY_STARTED_TITLE"),
        MessageFormat.format(Resource.getString("COPY_STARTED_TEXT"), args),
        Resource.getString("COPY_STARTED_TEXT"),
        3, 8,
        10 );

      mesBox.addWindowListener(new WindowAdapter()
        {

          public void windowClosed( WindowEvent e )
          {
            MessageBox messageBoxResult = (MessageBox)e.getSource();
            // a response of 14 starts another copy from the introduction card
            if( messageBoxResult.getResponse() == 14 )
            {
              m_UpdateSourceList = true;
              returnToStartingCard();
              m_IntroCard.setNoDefaultSelection();
            }
            else
              closeWizard();
          }

        });

      mesBox.setVisible(true);
    }

  } // class CreateCopyTaskComplete


}
