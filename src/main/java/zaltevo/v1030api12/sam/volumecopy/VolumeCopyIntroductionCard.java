/*
 * Shows the first wizard card for a volume copy, where the user picks the source volume from a
 * table of candidates fetched in the background. buildDialog lays out an icon, an introductory
 * text and the candidate panel. getCandidateList fills the inherited m_Candidates off the event
 * thread, and each candidate becomes a table row through addRowElements. setTableDefaults then
 * preselects the volume given to the constructor, unless setNoDefaultSelection was called first,
 * and shows an error message if that volume is not in the table. getSourceSelection reads the
 * chosen volume back out of the first selected row.
 */
package zaltevo.v1030api12.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.shared.BackgroundTask;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.symbol.UnicodeTranslator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

class VolumeCopyIntroductionCard extends AbstractWizardTableCard
{
   /**
    * Volume to preselect. setTableDefaults calls getReference on it before checking the flag, so
    * it must be non-null whenever that method runs, even if no default selection is wanted.
    */
   private VolumeInterface m_DefaultSourceVolume;
   
   /**
    * Once setNoDefaultSelection sets this flag, setTableDefaults skips both the preselection and
    * the missing-volume alert. Nothing in this class resets it.
    */
   private boolean m_NoDefaultSelection = false;
   
   public VolumeCopyIntroductionCard(final Window             parent,
                               final StorageArrayFacade sAFacade,
                               final VolumeInterface      defaultSourceVolume)
   {
      super(parent, sAFacade);
      
      m_DefaultSourceVolume = defaultSourceVolume;
   }

   public VolumeInterface getSourceSelection()
   {
      // The selected objects are the row Vectors built by addRowElements, and element 0 of each is
      // the VolumeInterface itself. Only the first selected row counts, and null means nothing is
      // selected.
      Object[] objects = m_Table.getSelectedObjects();
      if (objects.length == 0)
      {
         return null;
      }
      else
      {
         return (VolumeInterface) ((Vector)(objects[0])).elementAt(0);
      }
   }
   
   public void setNoDefaultSelection()
   {
      m_NoDefaultSelection = true;
   }
   
   /**
    * The grid has two columns. The wizard icon sits in column 0 and spans both rows; the
    * introduction is at row 0 and the candidate panel at row 1 of column 1. Only the candidate
    * panel has weights, so it takes all extra space.
    */
   protected void buildDialog()
   {
      GridBagConstraints gbc;
      
      JPanel candidatePanel;
      
      JLabel label = new WorkaroundJLabel();
      
      m_Card = new JPanel(new GridBagLayout());
      
      label.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_COPY_WIZARD"));
      
      gbc = new GridBagConstraints();
      
      gbc.gridx      = 0;
      gbc.gridy      = 0;
      gbc.gridheight = 2;
      gbc.insets     = new Insets(40,0,140,15);
      gbc.anchor     = GridBagConstraints.WEST;
      
      m_Card.add(label, gbc);
      
     /*
      **************************************************************
      * Add the introductory text area without focus.
      **************************************************************
      */
      TextAreaNoFocus introduction =
         new TextAreaNoFocus(
            m_Card.getBackground(),
            Resource.getString("INTRO_TEXT"));
      
      introduction.setSize(new Dimension(350,50));
      
      gbc            = new GridBagConstraints();
      gbc.gridx      = 1;
      gbc.gridy      = 0;
      gbc.fill       = GridBagConstraints.BOTH;
      gbc.insets     = new Insets(0,0,15,0);
      gbc.anchor     = GridBagConstraints.NORTH;
      
      m_Card.add(introduction,gbc);
      
      /** Add panel containing the label for the table and the table itself. **/
      candidatePanel =
         buildCandidatePanel(
            Resource.getString("SOURCE_BORDER_TITLE"),
            Resource.getString("SOURCE_TABLE_TITLE"),
            Resource.getChar("SOURCE_TABLE_TITLE_MNEMONIC"));
      
      candidatePanel.setSize(new Dimension(350,180));
      
      gbc = new GridBagConstraints();

      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 80;
      gbc.weighty = 100;

      m_Card.add(candidatePanel, gbc);
      
      m_ViewDrivesButton.setEnabled(false);
   }
   
   /**
    * Builds one table row as volume, comparable user label, display capacity and volume group
    * text. Element 0 must stay the volume object, because getSourceSelection and setTableDefaults
    * read it back from there.
    */
   protected void addRowElements(VolumeInterface thisCandidate)
   {
      Vector oneElement = new Vector();
      
      oneElement.addElement(thisCandidate);
      
      oneElement.addElement(thisCandidate.getComparableUserLabel());
      
      oneElement.addElement(thisCandidate.getDisplayCapacity());
      
      // A volume group sequence number of -1 takes this branch. Here the group text comes from a
      // snapshot's base and repository volumes, or is the invalid-group string for any other
      // volume type.
      if (thisCandidate.getVolumeGroupInfo().getSequenceNum() == -1)
      {
         // Volume type 1 is a snapshot volume
         if (thisCandidate.getVolumeType() == 1)
         {
            VolumeInfo baseVolumeInfo =
               (VolumeInfo)((SnapshotVolumeInfo)thisCandidate).getBaseVolumeInfo();

            VolumeInfo repositoryVolumeInfo =
               (VolumeInfo)((SnapshotVolumeInfo)thisCandidate).getRepositoryVolumeInfo();

            VolumeGroupInfo volumeGroupInfo =
               baseVolumeInfo.getVolumeGroupInfo();

            VolumeGroupInfo repositoryVolumeGroupInfo =
               repositoryVolumeInfo.getVolumeGroupInfo();
      
            // The two groups are compared by reference. If the base and repository volumes share a
            // group, its label is shown once; otherwise both labels are joined by the separator
            // string. For example, base in group A and repository in group B gives A, separator,
            // B.
            if (volumeGroupInfo.getReference().equals(
                    repositoryVolumeGroupInfo.getReference()))
            {
               oneElement.addElement(
                  UnicodeTranslator.getString(volumeGroupInfo.getLabel().getValue()));
            }
            else
            {
               oneElement.addElement(
                  UnicodeTranslator.getString(volumeGroupInfo.getLabel().getValue())
                  + Resource.getString("VOLUME_GROUP_SEPARATOR")
                  + UnicodeTranslator.getString(repositoryVolumeGroupInfo.getLabel().getValue()));
            }
         }
         else
         {
            oneElement.addElement(Resource.getString("INVALID_VOLUME_GROUP_STRING"));
         }
      }
      else
      {
         oneElement.addElement(UnicodeTranslator.getString(thisCandidate.getVolumeGroupInfo().getLabel().getValue()));
      }
      
      m_VolumeCopyTableModel.addRow(oneElement);
   }
   
   protected void getCandidateList()
   {
      // The busy window is shown before the task starts. The fetched list is then handled by the
      // CandidateListComplete passed to the BackgroundTask.
      showBusyWindow(m_Parent);
      
      new BackgroundTask(new CandidateListComplete())
      {
         public void performOp()
            throws Exception
         {
            // This runs on the background task, so only the facade call and the assignment to
            // m_Candidates happen here.
            m_Candidates = m_StorageArrayFacade.getVolumeCopySourceCandidates();
            
            if (Trace.isTracing(71))
               Trace.println(
                  71,
                  "getCandidateList: retrieving source candidate list");
         }
      }.start();
   }

   protected void updateViewDrivesDialog(VolumeInterface theVolume)
   {
      m_ViewDrivesDialog.updateSourceText(theVolume);
   }
   
   protected void setTableDefaults()
   {
      ManagementObjectReference  ref = m_DefaultSourceVolume.getReference();
      Object                    tempObject;
      
      Object[] selectionArray = new Object[1];
      
      // Sorting is applied before the search below. The default row is then found by walking the
      // model's data list, not by a row index.
      m_Table.setSortOnColumn(0, true);
      
      if ( !m_NoDefaultSelection )
      {
         List data = m_VolumeCopyTableModel.getDataAsUnmodifiableList();
         
         for (int i = 0; i < data.size(); i++)
         {
            tempObject = ((Vector)(data.get(i))).elementAt(0);
            
            // Rows are matched by reference equality rather than object identity, so a different
            // VolumeInterface instance with the same reference still matches. The first match is
            // selected and focused, and the search stops.
            if (((VolumeInterface)(tempObject)).getReference().equals(ref))
            {
               selectionArray[0] = data.get(i);
               m_Table.setSelectedObjects(selectionArray);

               m_Table.requestFocus();
               
               break;
            }
         }
         
        /*
         *****************************************************************
         * If the default volume is not among the candidates, alert the
         * user that it has a legacy reservation and close the wizard.
         *****************************************************************
         */
         if ( getSourceSelection() == null )
         {
            // This is reached when no row's reference matched, which includes an empty table. The
            // listener below casts the parent to CreateCopyWizard to close the wizard, so this
            // card's parent must be one.
            MessagePanel panel =
               new MessagePanel(
                     Resource.getString("ERROR"),
                     Resource.getString("VOLUME_HAS_LEGACY_RESERVATION"),
                     4,
                     3,
                     false);
            
            panel.setDefaultButton(MessagePanel.YES_LABEL);
            
            panel.showDialog(m_Parent,true);
            
            panel.addDialogPanelListener(new DialogPanelListener()
            {
               public void panelClosed(DialogPanelEvent e)
               {
                  ((CreateCopyWizard)m_Parent).closeWizard();
               }
            });
            
            panel.setVisible(true);
         }
      }
   }
   
   /**
    * This only traces; the card shows no message of its own when the candidate list is empty.
    */
   protected void noCandidatesAvailableAction()
   {
      if ( Trace.isTracing(71) )
         Trace.println(
            71,
            "No source candidates were found.");
   }
}
