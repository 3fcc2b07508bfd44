/*
 * Offers a dialog that moves each volume whose current controller differs from its preferred one
 * back to the preferred controller. A static factory first checks the array: if any controller is
 * not in the required status, or no volume is off its preferred controller, it shows a message and
 * returns null instead of a panel. On commit, a task sequencer runs one operation per volume while
 * a progress dialog tracks it. That dialog's final update fills the summary label on the
 * completion panel. Closing the dialog without cancelling switches this panel to its completion
 * card.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;

//=====================================================

public class RedistributeVolumesDialogPanel extends AbstractDialogPanelWithCompletePanel
{

  /**
   * Summary text for the completion panel; it stays empty until the progress dialog's final update
   * writes the redistribution counts into it.
   */
  private JLabel m_SummaryLabel;
  private ContentPanel m_CompleteContentPanel;
  /**
   * Source of the array snapshot, read both at commit time and by each per-volume operation.
   */
  private StorageArrayFacade m_Facade;

  /**
   * Private, so panels are created only through the factory, after the array has passed the
   * availability check.
   */
  private RedistributeVolumesDialogPanel ( StorageArrayFacade facade, boolean avtEnabled)
  {
    super( 5, avtEnabled );

    m_Facade = facade;

    m_CompleteContentPanel = new ContentPanel( avtEnabled );
    m_CompleteContentPanel.setOpaque(false);
    m_CompleteContentPanel.setLayout(new BorderLayout());
    m_SummaryLabel = new JLabel();

    m_CompleteContentPanel.add( m_SummaryLabel, BorderLayout.NORTH );

    // The completion panel is registered here, before any commit runs; its label is filled in
    // later from the progress dialog.
    setCompletePanel(m_CompleteContentPanel);

    ContentPanel contentPanel = new ContentPanel( avtEnabled );
    contentPanel.setHelpString( "faq_support_redistributevolumes" );
    contentPanel.setOpaque(false);
    contentPanel.setLayout(new BorderLayout());
    contentPanel.add( new JLabel( Resource.getString( "REDISTRIBUTE_VOLUMES_INSTRUCTIONS" ) ), BorderLayout.NORTH );

    setContentPanel( contentPanel );
    useBackgroundCommitAction( false, false ); // disable default background commit in favor of one that uses SequencerVolumeProgressDialog

  } // constructor

  //=========================

  public static Container createRedistributeVolumesDialogPanel (

  Window parent,
  StorageArrayFacade facade,
  boolean             avtEnabled
)
  {

    // When redistribution is not possible the user sees an explanatory message and the caller gets
    // null, so callers must check the result before adding it to a window.
    if ( ! canRedistributeVolumes( facade.getStorageArrayInfo() ) )
    {
      MessagePanel messagePanel = new MessagePanel( Resource.getString( "REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_TITLE" ),
                                                    Resource.getString( "REDISTRIBUTE_VOLUMES_NOT_AVAILABLE_MESSAGE" ),
                                                    3, 3, false );

      messagePanel.showDialog( parent, true );
      return null;

    } // if
    else // able to redistribute so show dialog
      return new RedistributeVolumesDialogPanel( facade, avtEnabled );
  } // createRedistributeVolumesDialogPanel

  //=========================

  public static SequencerVolumeProgressDialog createProgressDialog( Window parent,
                                                                    AMWGuiTaskSequencer taskSequencer,
                                                                    String title,
                                                                    boolean avtEnabled )
  {
    // These public factories let other code reuse the same progress dialog and per-volume
    // operation without building this panel.
    return new RedistributeProgressDialog( parent, taskSequencer, title, avtEnabled );
  }

  //=========================

  public static AMWGuiTaskSequencer createTaskSequencer( StorageArrayFacade facade, Object[] targets)
  {
    return new RedistributeVolumeTaskSequencer( facade, targets );
  }

  //=========================

  public void performCommitAction()
  {
    // Takes a fresh snapshot at commit time, so the volume list and the capability flag reflect
    // the array now rather than when the panel was built.
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    // Keeps the panel from closing on success; the completion card with the summary is shown
    // instead through success().
    setCloseOnSuccess( false );
    // Capability 5 is read again here instead of reusing the constructor's flag; it only decides
    // whether the progress dialog shows its static note.
    boolean avtEnabled = storageArrayInfo.isCapabilityEnabled( 5 );

 // Redistribute all volumes.

    final RedistributeVolumeTaskSequencer taskSequencer = new RedistributeVolumeTaskSequencer( m_Facade,
                                                                                               storageArrayInfo.getVolumeInfos() );

    // Every volume is passed as a target, including those already on their preferred controller;
    // performOp leaves those untouched.
    RedistributeProgressDialog progressDialog = new RedistributeProgressDialog( getParentWindow(),
                                                                                taskSequencer,
                                                                                Resource.getString( "VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE" ),
                                                                                avtEnabled )
                                                { // override to report the redistribute results to the user
                                                  // Runs when the sequencer finishes; on a terminated
                                                  // run the summary label is left unchanged and only
                                                  // the base handling runs.
                                                  public void finalUpdate( int successCount, int failureCount, boolean terminated )
                                                  {
                                                    if ( ! terminated )
                                                    {
                                                      // The failure clause is empty when nothing failed;
                                                      // with failureCount 2 it is the failure message
                                                      // formatted with 2. It becomes the second argument
                                                      // of the completion message.
                                                      String failedString = ( failureCount > 0 ) ? MessageFormat.format( Resource.getString( "REDISTRIBUTE_VOLUMES_FAILED_MESSAGE" ), new Integer( failureCount ) ) : "";
                                                      Object args[] = { new Integer( successCount - failureCount ), failedString };
                                                      m_SummaryLabel.setText( MessageFormat.format( Resource.getString( "REDISTRIBUTE_VOLUMES_COMPLETE_MESSAGE" ), args ) );

                                                      // After the text changes, minimum and maximum are
                                                      // pinned to the new preferred size, so layouts give
                                                      // the completion panel exactly the room the summary
                                                      // needs.
                                                      m_CompleteContentPanel.setMinimumSize(m_CompleteContentPanel.getPreferredSize());
                                                      m_CompleteContentPanel.setMaximumSize(m_CompleteContentPanel.getPreferredSize());
                                                    } // if
                                                    // The base handling runs after the label is set, so
                                                    // the summary is already in place for anything that
                                                    // handling triggers.
                                                    super.finalUpdate( successCount, failureCount, terminated );
                                                  }
                                                };

    // Attached before the sequencer starts. When the progress dialog closes, the panel moves to
    // its completion state unless the run was cancelled, in which case it stays as it is.
    progressDialog.addWindowListener(new WindowAdapter()
    {
      public void windowClosed(WindowEvent e)
      {
        if (!progressDialog.getSequencer().isCanceled())
          RedistributeVolumesDialogPanel.this.success();
      } // windowClosed
    });

    // Starting last means the summary override and the close listener are both in place before any
    // volume is processed.
    taskSequencer.start();
  } // performCommitAction


  //=========================

  protected void success()
  {
    // Base success handling runs first, then the card name is set to the completion title.
    super.success();
    setCardName(Resource.getString("REDISTRIBUTE_VOLUMES_COMPLETE_CARD_NAME"));
  }

  //=========================

  private static boolean canRedistributeVolumes( StorageArrayInfo storageArrayInfo )
  {
    VolumeInfo volInfo[] = storageArrayInfo.getVolumeInfos();
    ControllerInfo controllerInfo[] = storageArrayInfo.getControllerInfos();
    // Every controller must report status value 1; a single one that does not rules out
    // redistribution. An empty controller list passes this loop.
    for (int i = 0; i < controllerInfo.length; ++i)
    {
      if (controllerInfo[i].getStatus().getValue() != 1)
        return false;
    } // for

    // at least one redistribute action is required to return true
    for (int i = 0; i < volInfo.length; ++i)
    {
      // Returns true at the first volume whose current manager differs from its preferred one. For
      // example, with volume A on its preferred manager and B off it, the loop returns at B; no
      // volumes, or all on their preferred managers, gives false.
      if ( ! volInfo[i].getCurrentManagerInfo().equals( volInfo[i].getPreferredManagerInfo() ) )
      {
        return true;
      }
    } // for
    return false;
  } // canRedistributeVolumes

  //=======================

  // used to display progress dialog for the RedistributeVolumeTaskSequencer
  private static class RedistributeProgressDialog extends SequencerVolumeProgressDialog
  { //=================================================

    /**
     * Set per dialog; it decides whether the ownership-change note is shown during progress.
     */
    private boolean isAVTEnabled = false;

    //=============

    public RedistributeProgressDialog( Window parent,
                                       AMWGuiTaskSequencer sequencer,
                                       String title,
                                       boolean avtEnabled )
    {
      super( parent, sequencer, title );

      isAVTEnabled = avtEnabled;

    } // constructor

    //=============

    public String getStaticProgressNote()
    {
      // Returns the note text only when the flag is set, and null otherwise.
      if ( isAVTEnabled )
        return Resource.getString( "VOLUME_CHANGE_OWNER_NOTE" );
      else
        return null;

    } // getStaticProgressNote

    //=============

  } // class RedistributeProgressDialog

  //=======================

  private static class RedistributeVolumeTaskSequencer extends AMWGuiTaskSequencer
  { //=================================================

    //=============

    public RedistributeVolumeTaskSequencer( StorageArrayFacade facade, Object targets[] )
    {
      super( facade, targets );
    } // constructor

    //=============

    public Object performOp( Object target ) throws Exception
    {
      // Targets must be VolumeInfo objects; anything else fails this cast with a
      // ClassCastException thrown out of performOp.
      VolumeInfo volInfo = (VolumeInfo)target;
      Object result = null;  // informational results currently not used

      // redistribute the volume
      StorageArrayInfo storageArrayInfo = getFacade().getStorageArrayInfo();
      // Checked again for each volume, so a volume already on its preferred manager is left alone
      // and the method just returns null.
      if (! volInfo.getCurrentManagerInfo().equals(volInfo.getPreferredManagerInfo()))
      {
        // The preferred controller is looked up in a fresh array snapshot using the volume's
        // preferred manager, and ownership is then assigned to it; any exception from these calls
        // propagates out of performOp.
        ControllerInfo cInfo = storageArrayInfo.getControllerInfoFor( volInfo.getPreferredManager() );
        getFacade().assignVolumeOwnership( volInfo, cInfo );
      }
      // Always null; the sequencer receives no per-volume result.
      return result;

    } // performOp

    //=============

  } // class RedistributeVolumeTaskSequencer

  //=======================

} // RedistributeVolumesDialogPanel
