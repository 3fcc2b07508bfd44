package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.StackedPanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The EditRepositoryMemberPanel is used to edit the Repository members.
 */
public class
EditRepositoryMemberPanel 
extends ParentModalDialogV2
{
   private VolumeInfo m_Volume;
   private List<ConcatVolumeCandidate> m_ExcludeCandidates;
   private RepositoryAllocationPanel m_ReposAllocPanel;
   private StorageArrayFacade m_Facade;
   private ConcatVolumeCandidate m_SelectedCandidate;
   private JButton m_OkButton;
   private int m_MaxRepoVolumeSizePercent;
   private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
   private HelpBroker m_HelpBroker;   
   
   /**
    * The EditRepositoryMemberPanel class edits the repository information when the user wants to edit the repository volumes.
    * It finds the volume candidate based on the selected repository parameters from the Edit Repository Dialog.
    * 
    * @param volume                   is the volume of which the repository candidate is being searched 
    * @param excludeCandidates        are the candidates that are excluded
    * @param volumeCandidates         are the candidates from which the search for desired volume candidate takes place
    * @param maxRepoVolumeSizePercent is the maximum size that the repository natively supports
    * @param owner                    is the parent of this repository allocation panel
    * @param facade                   to get storage array information 
    * @param helpBroker               to display help
    */
   public
   EditRepositoryMemberPanel(VolumeInfo volume,
                             List<ConcatVolumeCandidate> excludeCandidates,
                             VolumeCandidateInfo[] volumeCandidates, 
                             int maxRepoVolumeSizePercent,
                             Window owner,
                             StorageArrayFacade facade, 
                             HelpBroker helpBroker)
   {
      super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);//Important - buttons will not be constructed by ParentModalDialog
      m_Volume = volume;
      m_ExcludeCandidates = excludeCandidates;
      m_Facade = facade;
      m_MaxRepoVolumeSizePercent = maxRepoVolumeSizePercent;
      m_HelpBroker = helpBroker;
      
      /*
       * Finds and displays the eligible volume candidates based on volume and maximum capacity that the repository 
       * natively supports on the array.
       */
      try
      {
         m_ReposMemCandSelector = 
            new RepositoryMemberCandidateSelector(m_Volume, volumeCandidates, m_Facade);
      }
      catch (ManagementOperationFailedException ex)
      {
         Trace.getComponent(119).printStackTrace(Level.SEVERE, ex);
      }
      initializePanel();
   }
   
   /**
    * Initializes the panel by creating the labels, message pane for various capacity information and the panels.
    */
   private void
   initializePanel()
   {
      JLabel selectLabel =
         new JLabel(MessageFormat.format(Resource.getString("EDIT_REPOS_PANEL_SELECT_REPOS"), 
               m_Volume.getUserAssignedLabel()));
      this.setTitle(Resource.getString("EDIT_REPOS_PANEL_TITLE"));

      StackedPanel panel = new StackedPanel();
      m_OkButton = addOKButton();
      addCancelButton();
      m_ReposAllocPanel = 
         new RepositoryAllocationPanel(m_Facade, 
                                       m_Volume, 
                                       m_ExcludeCandidates,
                                       m_MaxRepoVolumeSizePercent, 
                                       m_ReposMemCandSelector, 
                                       m_HelpBroker);
      
      m_ReposAllocPanel.addChangeListener(new ChangeListener()
      {
         public void 
         stateChanged(ChangeEvent e)
         {
            enableDisableOkButton();
         }
      });
      
      panel.addStackedComponent(selectLabel);
      panel.addStackedComponent(m_ReposAllocPanel);

      this.setContentPanel(new ContentPanel(panel));
      
      m_OkButton.addActionListener(new ActionListener()
      {
         public void 
         actionPerformed(ActionEvent e)
         {
            m_SelectedCandidate = m_ReposAllocPanel.getConcatVolumeCandidate();
         }
      });

      /**
       * OK button state depends on the values held by RepositoryAllocationPanel,
       * hence it is updated later on the Swing event queue.
       **/
      SwingUtilities.invokeLater(new Runnable()
      {
         public void 
         run()
         {
            enableDisableOkButton();
         }
      });
   }
   
   /**
    * Enables/Disables OK button based on the fact if a Repository candidate is available.
    */
   private void
   enableDisableOkButton()
   {
      if (m_ReposAllocPanel.getConcatVolumeCandidate() != null)
      {
         m_OkButton.setEnabled(true);
      }
      else
      {
         m_OkButton.setEnabled(false);
      }
   }
   
   /**
    * Returns the selected repository candidate.
    * 
    * @return the selected candidate is returned.
    */
   public ConcatVolumeCandidate
   getSelectedCandidate()
   {
      return m_SelectedCandidate;
   }
   
   /**
    * Returns the desired capacity.
    * 
    * @return the capacity of the repository.
    */
   public long
   getDesiredCapacity()
   {
      return m_ReposAllocPanel.getDesiredCapacity();
   }
}
