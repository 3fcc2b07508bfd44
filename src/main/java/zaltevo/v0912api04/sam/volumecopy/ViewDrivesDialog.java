/*
 * Shows, for a chosen source volume and target volume, which drives back each volume and their
 * capacities. The constructor stacks four non-focusable text areas, a label and a detail area for
 * the source and then the same pair for the target, and puts a Close button below them. Callers
 * fill the two halves through updateSourceText and updateTargetText. Both go through updateText,
 * which reads drive data from the StorageArrayInfo given at construction. The Close button and
 * Escape both only hide the dialog, so the same instance keeps its text and can be shown and
 * refreshed again.
 */
package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.VolumeGroup;
import zaltevo.v0912api04.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class ViewDrivesDialog extends JDialog implements ActionListener
{
    /**
     * Line separator of the running platform, used between the drive and capacity lines in the
     * detail areas.
     */
    static final String NEWLINE = System.getProperty("line.separator");
    private JPanel m_TextPanel;
    private JButton m_CloseButton;

    /**
     * Label areas hold the formatted header naming the volume; text areas below them hold the
     * drive and capacity lines.
     */
    private TextAreaNoFocus m_SourceLabelArea, m_SourceTextArea;
    private TextAreaNoFocus m_TargetLabelArea, m_TargetTextArea;

    /**
     * Read only by buildVolumeGroupText to look up the drives of a volume group; it is set in the
     * constructor before any update can run.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Assigned in the constructor before addEscapeListener registers it, so the action map never
     * receives a null action.
     */
    private Action m_EscapeListener;
    private static final String ESCAPE_ACTION_KEY = "Close View Drives Window";
    /**
     * The false argument binds the key press rather than the release.
     */
    private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);


    public ViewDrivesDialog(StorageArrayInfo sai)
    {
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("VIEW_DRIVES_TITLE"));

        // initialize & add text panel
        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        getContentPane().add("Center", m_TextPanel);
        m_StorageArrayInfo = sai;
        // Passing the content pane background makes the text areas blend with the dialog.
        m_SourceLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_SourceLabelArea.setMargin(new Insets(10, 15, 0, 15));
        m_TextPanel.add(m_SourceLabelArea);
        m_SourceTextArea = new TextAreaNoFocus(getContentPane().getBackground());
        // Left inset of 30 against 15 for the label areas indents each detail block under its
        // header.
        m_SourceTextArea.setMargin(new Insets(0, 30, 0, 15));
        m_TextPanel.add(m_SourceTextArea);
        m_TargetLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_TargetLabelArea.setMargin(new Insets(10, 15, 0, 15));
        m_TextPanel.add(m_TargetLabelArea);
        m_TargetTextArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_TargetTextArea.setMargin(new Insets(0, 30, 0, 15));
        m_TextPanel.add(m_TargetTextArea);


        // button panel
        Container buttonPanel = new JPanel();
        // Buttons are centred with 20 pixels between them horizontally and 12 pixels vertically.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonPanel);

        // close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

	// Escape hides the dialog in the same way as the Close button.
	m_EscapeListener = new AbstractAction()
                           {
                           public void actionPerformed(ActionEvent e)
                               {
                                 setVisible(false);
                               }
                           };

	addEscapeListener();
    }

    public void updateSourceText(VolumeInterface sourceVolume)
    {
        updateText(m_SourceLabelArea, m_SourceTextArea, sourceVolume, Resource.getString("SOURCE_LABEL"));
        // Resizes both areas to their preferred size once the new text is in place.
        m_SourceLabelArea.setSize(m_SourceLabelArea.getPreferredSize());
        m_SourceTextArea.setSize(m_SourceTextArea.getPreferredSize());
    }

    public void updateTargetText(VolumeInterface targetVolume)
    {
        updateText(m_TargetLabelArea, m_TargetTextArea, targetVolume,
            Resource.getString("TARGET_LABEL"));
        m_TargetLabelArea.setSize(m_TargetLabelArea.getPreferredSize());
        m_TargetTextArea.setSize(m_TargetTextArea.getPreferredSize());
    }

    /**
     * The label becomes labelString with the volume's display label substituted for the {0}
     * placeholder, and the detail area is emptied and then refilled. For a snapshot, the snapshot
     * tag is appended to the label and the base and repository volume groups are compared: with
     * sequence numbers 2 and 2 one combined block is written, while with 2 and 5 a base block and
     * a repository block are written, separated by a newline. Any other volume gets one block for
     * its own volume group.
     */
    private void updateText(TextAreaNoFocus labelArea, TextAreaNoFocus textArea,
        VolumeInterface vi, String labelString)
    {
        Object msgArg[] = new Object[1];
        msgArg[0] = vi.getDisplayLabel();

        // removeAll drops child components, and setText then replaces the whole header text.
        labelArea.removeAll();
        labelArea.setText(MessageFormat.format(labelString, msgArg));

        textArea.removeAll();
        textArea.setText("");

        // volume type 3 is a snapshot volume
        if (vi.getVolumeType() == 3)
        {
            labelArea.append(Resource.getString("SNAPSHOT_TAG"));
            // The casts require a type 3 volume to be a SnapshotVolumeInfo whose base and
            // repository infos are VolumeInfo instances.
            SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo)vi;

            VolumeGroup baseVolGroup =
                ((VolumeInfo)snapshot.getBaseVolumeInfo()).getVolumeGroupInfo();
            VolumeGroup repVolGroup =
                ((VolumeInfo)snapshot.getRepositoryVolumeInfo()).getVolumeGroupInfo();

            // Groups are matched by sequence number, so an equal number yields a single shared
            // drive list.
            if (baseVolGroup.getSequenceNum() == repVolGroup.getSequenceNum())
            {
        		textArea.append(buildVolumeGroupText("BASE_REPOSITORY_DRIVES_LABEL",
                    baseVolGroup.getVolumeGroupRef()));
            }
            else
            {
		        textArea.append(buildVolumeGroupText("BASE_DRIVES_LABEL",
                    baseVolGroup.getVolumeGroupRef()));
		        textArea.append(NEWLINE);
		        textArea.append(buildVolumeGroupText("REPOSITORY_DRIVES_LABEL",
                    repVolGroup.getVolumeGroupRef()));
            }
        }
        else
        {
            textArea.append(buildVolumeGroupText("DRIVES_LABEL",
                vi.getVolumeGroupInfo().getVolumeGroupRef()));
        }
    }

    /**
     * Builds two lines: the drive label followed by the drive list, then the capacities label
     * followed by the capacity list. It fetches the group's drive infos once for each line.
     */
    private String buildVolumeGroupText(String driveLabelKey, VolumeGroupRef volGroupRef)
    {
        StringBuffer text = new StringBuffer();
        text.append(Resource.getString(driveLabelKey));
        text.append(SamUtilities.buildDrivesString(m_StorageArrayInfo.getDriveInfosInVolGroup(volGroupRef)));
        text.append(NEWLINE);
        text.append(Resource.getString("CAPACITIES_LABEL"));
        text.append(SamUtilities.buildCapacitiesString(m_StorageArrayInfo.getDriveInfosInVolGroup(volGroupRef)));

        return text.toString();
    }

    // handles the Close button
    // dismisses the dialog
    public void actionPerformed(ActionEvent e)
    {
        // Only hides the dialog, so its text stays for the next time it is shown.
        setVisible(false);
    }

    private void addEscapeListener()
    {
        // WHEN_IN_FOCUSED_WINDOW makes Escape work wherever the focus sits inside the dialog.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
        getRootPane().getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
    }
}
