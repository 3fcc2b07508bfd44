package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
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

/**
 *  The ViewDrivesDialog class provides functionality for the "View Drives"
 *  button.  The dialog lists the source and target volumes, and the drives
 *  associated with them.
 *
 */
class ViewDrivesDialog extends JDialog implements ActionListener
{
    // The system specific newline character.
    static final String NEWLINE = System.getProperty("line.separator");

    // Components for the main panel.
    private JPanel m_TextPanel;
    private JButton m_CloseButton;
    private TextAreaNoFocus m_SourceLabelArea;
    private TextAreaNoFocus m_SourceTextArea;
    private TextAreaNoFocus m_TargetLabelArea;
    private TextAreaNoFocus m_TargetTextArea;

    // The storage array information for the storage array.
    private StorageArrayInfo m_StorageArrayInfo;

    // Variables for keyboard listener
    private Action m_EscapeListener;
    private static final String ESCAPE_ACTION_KEY = "Close View Drives Window";
    private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

    /**
     * View Dialog constructor.
     *
     * @param storageArrayInfo - The StorageArrayInfo object for the storage array.
     */
    public ViewDrivesDialog(StorageArrayInfo storageArrayInfo)
    {
        super();

        // Set the window information and show the view drives dialog.
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("VIEW_DRIVES_TITLE"));

        // Create the main panel that will house all of the components.
        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        getContentPane().add("Center", m_TextPanel);

        // Cache the reference to the storage array for later use.
        m_StorageArrayInfo = storageArrayInfo;

        // Create the 'Source' labels and text.
        m_SourceLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_SourceLabelArea.setMargin(new Insets(10,15,0,15));
        m_TextPanel.add(m_SourceLabelArea);

        m_SourceTextArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_SourceTextArea.setMargin(new Insets(0,30,0,15));
        m_TextPanel.add(m_SourceTextArea);

        // Create the 'Target' labels and text.
        m_TargetLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_TargetLabelArea.setMargin(new Insets(10,15,0,15));
        m_TextPanel.add(m_TargetLabelArea);

        m_TargetTextArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_TargetTextArea.setMargin(new Insets(0,30,0,15));
        m_TextPanel.add(m_TargetTextArea);

        // Create the button panel and add the close button.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonPanel);

        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

	// Create an action listener for the escape key.
	m_EscapeListener = new AbstractAction()
	{
	    public void actionPerformed(ActionEvent evt)
	    {
		// Close the View Drives window.
		setVisible(false);
	    }
	};
	addEscapeListener();

    }

    /**
     * Updates the 'Source:' section of the dialog with the information from
     * the given volume.
     *
     * @param sourceVolume the volume to use for the source section.
     */
    public void updateSourceText(VolumeInterface sourceVolume)
    {
        updateText(m_SourceLabelArea, m_SourceTextArea, sourceVolume,
                Resource.getString("SOURCE_LABEL"));

        // Ensure that the sizes get recalculated.
        m_SourceLabelArea.setSize(m_SourceLabelArea.getPreferredSize());
        m_SourceTextArea.setSize(m_SourceTextArea.getPreferredSize());
    }

    /**
     * Updates the 'Target:' section of the dialog with the information from
     * the given volume.
     *
     * @param targetVolume the volume to use for the target section.
     */
    public void updateTargetText(VolumeInterface targetVolume)
    {
        updateText(m_TargetLabelArea, m_TargetTextArea, targetVolume,
                Resource.getString("TARGET_LABEL"));

        // Ensure that the sizes get recalculated.
        m_TargetLabelArea.setSize(m_TargetLabelArea.getPreferredSize());
        m_TargetTextArea.setSize(m_TargetTextArea.getPreferredSize());
    }

    /**
     * Clears the text areas and appropriately updates them with the
     * information from the given volume.
     *
     * @param labelArea the label text area to update.  This can either be
     * the source section or the target section.
     * @param volumeArea the text area to update.  This can either be the
     * source section or the target section.
     * @param volume the volume to use.
     * @param labelKey the string for the label.
     */
    private void updateText(TextAreaNoFocus labelArea,
        TextAreaNoFocus volumeArea, VolumeInterface volume, String labelKey)
    {
        // Format the label based on the volume name.
        Object[] messageArguments = new Object[1];
        messageArguments[0] = volume.getDisplayLabel();

        // Clear the sections and load in the current text.
        labelArea.removeAll();
        labelArea.setText(MessageFormat.format(labelKey, messageArguments));
        volumeArea.removeAll();
        volumeArea.setText("");

        // Check if this is a snapshot volume (volume type 3).
        if (volume.getVolumeType() == 3)
        {
            labelArea.append(Resource.getString("SNAPSHOT_TAG"));

            SnapshotVolumeInfo snapVolume = (SnapshotVolumeInfo) volume;

            // Get the base volume and the repository volume.
            VolumeInfo baseVolume = (VolumeInfo)snapVolume.getBaseVolumeInfo();
            VolumeInfo repositoryVolume =
                    (VolumeInfo) snapVolume.getRepositoryVolumeInfo();

            VolumeGroup baseVolumeGroup = baseVolume.getVolumeGroupInfo();
            VolumeGroup repositoryVolumeGroup =
                repositoryVolume.getVolumeGroupInfo();

            // Display the drive list.
            if (baseVolumeGroup.getSequenceNum() ==
                repositoryVolumeGroup.getSequenceNum())
            {
                volumeArea.append(buildVolumeGroupText(
                    "BASE_REPOSITORY_DRIVES_LABEL",
                    baseVolumeGroup.getVolumeGroupRef()));
            }
            else
            {
                // If the base volume is on a different volume group than the
                // repository volume, show the information for both volume
                // groups.
                volumeArea.append(buildVolumeGroupText("BASE_DRIVES_LABEL",
                    baseVolumeGroup.getVolumeGroupRef()));

                volumeArea.append(NEWLINE);

                volumeArea.append(buildVolumeGroupText("REPOSITORY_DRIVES_LABEL",
                    repositoryVolumeGroup.getVolumeGroupRef()));
            }
        }
        else // Normal or base volume
        {
            volumeArea.append(buildVolumeGroupText("DRIVES_LABEL",
                volume.getVolumeGroupInfo().getVolumeGroupRef()));
        }
    }

    /**
     * Builds and returns a string describing the drives in the given
     * volume group along with their capacities.
     *
     * @param label the unformatted label string to use for the drive section.
     * @param volumeGroupRef the reference of the volume group.
     */
    private String buildVolumeGroupText(String label,
        VolumeGroupRef volumeGroupRef)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Resource.getString(label));
        buffer.append(SamUtilities.buildDrivesString(
            m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef)));

        buffer.append(NEWLINE);

        buffer.append(Resource.getString("CAPACITIES_LABEL"));
        buffer.append(SamUtilities.buildCapacitiesString(
            m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef)));

        return buffer.toString();
    }

    /**
     * Handles the ActionEvents which this class registers itself to
     * listen for and makes the appropriate actions for each button or
     * event as necessary.
     *
     * @param actionEvent the ActionEvent to handle.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Hide the View Drives window.
        setVisible(false);
    }

    /**
     * This method adds the appropriate keystroke and action for the escape key.
     * This improves accessibility.
     */
    private void addEscapeListener()
    {
        // Add the keyboard binding between the escape key and the dialog.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW ).put(
            ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);

        getRootPane().getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
    }
}
