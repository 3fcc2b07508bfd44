/*
 * Presents the volumes that may serve as a copy source in a table and can preselect a given
 * default volume. The candidate list is fetched by a BackgroundTask while a busy window is shown,
 * and completion is handed to a CandidateListComplete handler. Each candidate becomes a row
 * through addRowElements, whose first cell is the volume object itself. getSourceSelection and
 * setTableDefaults read that cell back. setTableDefaults sorts the table and selects the default.
 * If nothing ends up selected, it shows an error box, and the wizard closes when that box closes.
 * Calling setNoDefaultSelection first leaves only the sorting.
 */
package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** First card of the wizard. Allows the selection of a source volume.*/

class VolumeCopyIntroductionCard extends AbstractWizardTableCard
{
    /**
     * Its reference is read unconditionally in setTableDefaults, so it must be non-null even when
     * default selection is disabled.
     */
    private VolumeInterface m_DefaultSourceVolume;
    /**
     * When true, setTableDefaults sorts the table but selects nothing and shows no error.
     */
    private boolean m_NoDefaultSelection = false;

    public VolumeCopyIntroductionCard(Window parent,
                                      StorageArrayFacade storageArrayFacade,
                                      VolumeInterface defaultSourceVolume)
    {
        super(parent, storageArrayFacade);
        m_DefaultSourceVolume = defaultSourceVolume;
    }

    /**
     * Returns the volume held in cell 0 of the first selected row, or null when no row is
     * selected.
     */
    public VolumeInterface getSourceSelection()
    {
        Object selectedObjects[] = m_Table.getSelectedObjects();

        if (selectedObjects.length != 0)
            return(VolumeInterface)((Vector)selectedObjects[0]).elementAt(0);
        else
            return null;
    }

    //------------------------------------------------------------

    public void setNoDefaultSelection()
    {
        m_NoDefaultSelection = true;
    }

    //------------------------------------------------------------

    protected void buildDialog()
    {
        // Layout: the icon sits in column 0 and spans both rows, the intro text is in column 1 row
        // 0, and the candidate table is in column 1 row 1.
        JLabel picturePanel = new WorkaroundJLabel();
        m_Card = new JPanel(new GridBagLayout());
        picturePanel.setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_COPY_WIZARD"));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 2;
        // Insets are 40 pixels above the icon, 140 below it and 15 to its right.
        constraints.insets = new Insets(40, 0, 140, 15);
        constraints.anchor = GridBagConstraints.WEST;
        m_Card.add(picturePanel, constraints);

        Component text1Panel = new TextAreaNoFocus(m_Card.getBackground(), Resource.getString("INTRO_TEXT"));
        text1Panel.setSize(new Dimension(350, 50));

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 15, 0);
        constraints.anchor = GridBagConstraints.NORTH;
        m_Card.add(text1Panel, constraints);

        Component tablePanel = buildCandidatePanel(Resource.getString("SOURCE_BORDER_TITLE")
            , Resource.getString("SOURCE_TABLE_TITLE")
            , Resource.getChar("SOURCE_TABLE_TITLE_MNEMONIC"));
        tablePanel.setSize(new Dimension(350, 180));

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        // Only the table has non-zero weights, so it absorbs all extra space when the card grows.
        constraints.weightx = 80.0;
        constraints.weighty = 100.0;
        constraints.fill = GridBagConstraints.BOTH;
        m_Card.add(tablePanel, constraints);
    }//end buildDialog

    //------------------------------------------------------------

    protected void addRowElements(VolumeInterface volumeInfo)
    {
        // Row cells in order are the volume object, its comparable user label, its display
        // capacity and a volume group text. The last cell shows the group sequence number when it
        // is not -1. For a snapshot whose own group number is -1, it shows the base group number,
        // or for base 1 and repository 4 the text 1, then the separator, then 4. Any other -1 case
        // gets the invalid group string.
        Vector row = new Vector();
        row.addElement(volumeInfo);
        row.addElement(volumeInfo.getComparableUserLabel());
        row.addElement(volumeInfo.getDisplayCapacity());

        // if the vol group seq num is -1,
        // then the volume info must be a snapshot,
        // if the vol is not a snapshot, show an invalid volume group string
        if (volumeInfo.getVolumeGroupInfo().getSequenceNum() == -1)
        {
            // volume type 3 is a snapshot volume
            if (volumeInfo.getVolumeType() == 3)
            {
                VolumeInfo baseVolumeInfo =
                    (VolumeInfo)((SnapshotVolumeInfo)volumeInfo).getBaseVolumeInfo();

                VolumeInfo repvolumeInfo =
                    (VolumeInfo)((SnapshotVolumeInfo)volumeInfo).getRepositoryVolumeInfo();

                int baseSequenceNumber =
                    baseVolumeInfo.getVolumeGroupInfo().getSequenceNum();

                int repositorySequenceNumber =
                    repvolumeInfo.getVolumeGroupInfo().getSequenceNum();

                // if the sequence numbers are equal, just display the seq number
                if (baseSequenceNumber == repositorySequenceNumber)
                    row.addElement(Integer.toString(baseSequenceNumber));
                else
                {
                    // else display the seq numbers for the base volume's volume group
                    // and the repository volume's volume group joined by the separator
                    row.addElement(
                        new StringBuffer().append(Integer.toString(baseSequenceNumber))
                            .append(Resource.getString("VOLUME_GROUP_SEPARATOR"))
                            .append(Integer.toString(repositorySequenceNumber)).toString());
                }
            }
            else
                row.addElement(Resource.getString("INVALID_VOLUME_GROUP_STRING"));
        }
        else
            row.addElement(Integer.toString(volumeInfo.getVolumeGroupInfo().getSequenceNum()));

        m_VolumeCopyTableModel.addRow(row);
    }

    //------------------------------------------------------------

    protected void getCandidateList()
    {
        // show a busy window while refreshing
        // the list of valid candidates
        showBusyWindow(m_Parent);
        // performOp runs off the event thread and stores the fetched list in m_Candidates for the
        // completion handler.
        new BackgroundTask(new CandidateListComplete())
        {
            public void performOp() throws Exception
            {
                m_Candidates = m_StorageArrayFacade.getVolumeCopySourceCandidates();
                if(Trace.isTracing(71))
                    Trace.println(71,
                        "getCandidateList: retrieving source candidate list");
            }
        }.start();
    }//end getCandidateList

    //------------------------------------------------------------

    protected void updateViewDrivesDialog(VolumeInterface selectedVolume)
    {
        // Refreshes only the source half of the shared view drives dialog.
        m_ViewDrivesDialog.updateSourceText(selectedVolume);
    }//end updateViewDrivesDialog


    protected void setTableDefaults()
    {
         Object tempArray[] = new Object[1];

        // Read before the flag check, which is why the default volume must always be set.
        ManagementObjectReference defaultSourceVolumeRef = m_DefaultSourceVolume.getReference();

        // Sort the table on the first column.
        m_Table.setSortOnColumn(0, true);

        // unless disabled, select the default source volume.
        if (!m_NoDefaultSelection)
        {
            // Each row is the Vector built by addRowElements, with the volume in cell 0.
            Object candidateRows[] = m_VolumeCopyTableModel.getData();

            for (int index = 0; index < candidateRows.length; index++)
            {
                VolumeInterface candidate = (VolumeInterface)((Vector)candidateRows[index]).elementAt(0);
                // Volumes are matched by equal references, and the loop stops at the first match.
                if (candidate.getReference().equals(defaultSourceVolumeRef))
                {
                    tempArray[0] = candidateRows[index];
                    m_Table.setSelectedObjects(tempArray);
                    m_Table.requestFocus();
                    break;
                }
            }

            // the default volume is not a candidate: report it and close the wizard
            if (getSourceSelection() == null)
            {
                // Shown whenever the table ends up with no selection, which also covers an empty
                // candidate table.
                MessageBox msgBox = new MessageBox(m_Parent,
                                                   SamResource.getString("ERROR"),
                                                   Resource.getString("VOLUME_HAS_LEGACY_RESERVATION"),
                                                   18,
                                                   4,
                                                   10);
                // The cast requires the parent window to be a CreateCopyWizard, and the wizard is
                // closed only after the message box window has closed.
                msgBox.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        ((CreateCopyWizard)m_Parent).closeWizard();
                    }
                });
                msgBox.setVisible(true);
            }
        }
    }//end setTableDefaults

    /**
     * Only writes a trace line, leaving the card unchanged.
     */
    protected void noCandidatesAvailableAction()
    {
        if(Trace.isTracing(71))
            Trace.println(71, "No source candidates were found.");
    }

}
