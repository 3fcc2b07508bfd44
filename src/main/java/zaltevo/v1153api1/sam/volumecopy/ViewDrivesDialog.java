/*
 * Shows which drives hold a source volume and a target volume, and the capacities of those drives.
 * The caller builds the dialog with the storage array, then calls updateSourceText and
 * updateTargetText, in either order and as often as needed. Each of these fills its own label and
 * text area pair through updateText. updateText looks up the drives of each volume group in the
 * stored storage array through buildVolumeGroupText. The Close button and the Escape key both hide
 * the dialog without disposing of it.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/** 
 * Displays the details for the drives used by a selected source volume and/or 
 * selected target volume.
 *
 */
class ViewDrivesDialog extends ParentModalDialog implements ActionListener {

    /**
     * The platform line separator, placed between the base and repository sections and between the
     * drives and capacities lines.
     */
    static final String NEWLINE = System.getProperty("line.separator");

    private JPanel m_TextPanel;
    private JButton m_CloseButton;
    /**
     * These four areas are stacked top to bottom in the order they are added: source heading,
     * source drives, target heading, target drives.
     */
    private TextAreaNoFocus m_SourceLabelArea;
    private TextAreaNoFocus m_SourceTextArea;
    private TextAreaNoFocus m_TargetLabelArea;
    private TextAreaNoFocus m_TargetTextArea;

    /**
     * Read again on every update, so each update uses the drive list this object holds at that
     * time.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /** The escape listener. */
    private Action m_EscapeListener;

    /**
     * This string only has to match between the input map and the action map entries made in
     * addEscapeListener.
     */
    private static final String ESCAPE_ACTION_KEY  = "Close View Drives Window";
    /**
     * The final false binds the key press, not the release.
     */
    private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0, false);

    /**
     * Constructor.
     */
    public ViewDrivesDialog(StorageArrayInfo storageArrayInfo, Window parentWindow) {

        super(parentWindow);

        // Set layout and title
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("VIEW_DRIVES_TITLE"));

        // Add text panel at center of dialog
        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        getContentPane().add("Center", m_TextPanel);

        // Save storage array
        m_StorageArrayInfo = storageArrayInfo;

        // Add text areas
        m_SourceLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
        // Heading areas are inset 15 pixels with 10 pixels above. The detail areas below them are
        // inset 30 pixels, so details appear indented under their heading.
        m_SourceLabelArea.setMargin(new Insets(10, 15, 0, 15));
        m_TextPanel.add(m_SourceLabelArea);

        m_SourceTextArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_SourceTextArea.setMargin(new Insets(0, 30, 0, 15));
        m_TextPanel.add(m_SourceTextArea);

        m_TargetLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_TargetLabelArea.setMargin(new Insets(10, 15, 0, 15));
        m_TextPanel.add(m_TargetLabelArea);

        m_TargetTextArea = new TextAreaNoFocus(getContentPane().getBackground());
        m_TargetTextArea.setMargin(new Insets(0, 30, 0, 15));
        m_TextPanel.add(m_TargetTextArea);

        // Add panel for buttons
        JPanel buttonPanel = new JPanel();
        // Centers the buttons with 20 pixels between them and 12 pixels above and below.
        buttonPanel.setLayout (new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonPanel);

        // Add close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

        // Create action listener for Escape key
        m_EscapeListener = new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // Hides the dialog in the same way as the Close button.
                setVisible(false);
            }
        };

        // Add listener for Escape key
        addEscapeListener();
    }

    /** 
     * Updates the text in the dialog corresponding to the source volume.
     */
    public void updateSourceText(VolumeInterface sourceVolumeInfo) {

        updateText(m_SourceLabelArea, m_SourceTextArea, sourceVolumeInfo, Resource.getString("SOURCE_LABEL")); 
        // Resizes each area to the preferred size its new text gives.
        m_SourceLabelArea.setSize(m_SourceLabelArea.getPreferredSize());
        m_SourceTextArea.setSize(m_SourceTextArea.getPreferredSize()); 
    }

    /**
     * Updates the text in the dialog corresponding to the target volume.
     */
    public void updateTargetText(VolumeInterface targetVolumeInfo) {

        updateText(m_TargetLabelArea, m_TargetTextArea, targetVolumeInfo, Resource.getString("TARGET_LABEL"));
        m_TargetLabelArea.setSize(m_TargetLabelArea.getPreferredSize());
        m_TargetTextArea.setSize(m_TargetTextArea.getPreferredSize());
    }

    /**
     * Updates the given text areas.
     */
    private void updateText(TextAreaNoFocus labelArea, TextAreaNoFocus textArea, VolumeInterface volumeInfo, String labelId) {

        Object messageArgs[] = new Object[1];
        // labelId holds a format pattern that has already been looked up, not a key. The volume's
        // display label replaces its {0}.
        messageArgs[0] = volumeInfo.getDisplayLabel();
        labelArea.removeAll();
        labelArea.setText(MessageFormat.format(labelId, messageArgs));
        textArea.removeAll();
        // Clearing the text first stops the appends below from piling up across repeated updates
        // of the same area.
        textArea.setText(""); 

        // For a high-level snapshot, the casts below require the volume to be a SnapshotVolumeInfo
        // and its base and repository volumes to be VolumeInfo objects. Anything else throws
        // ClassCastException.
        if (volumeInfo.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP) {

            labelArea.append(Resource.getString("SNAPSHOT_TAG"));
            SnapshotVolumeInfo ssVolumeInfo = (SnapshotVolumeInfo) volumeInfo;
            VolumeInfo baseVolInfo = (VolumeInfo) ssVolumeInfo.getBaseVolumeInfo();
            VolumeGroupInfo baseVolGrpInfo = baseVolInfo.getVolumeGroupInfo();
            VolumeInfo repositoryVolInfo = (VolumeInfo) ssVolumeInfo.getRepositoryVolumeInfo();
            VolumeGroupInfo repositoryVolGrpInfo = repositoryVolInfo.getVolumeGroupInfo();

            // When base and repository share one volume group, a single combined section is
            // written. Otherwise two sections are written, base first, separated by NEWLINE.
            if (baseVolGrpInfo.getReference().equals(repositoryVolGrpInfo.getReference())) {
                textArea.append(buildVolumeGroupText("BASE_REPOSITORY_DRIVES_LABEL", baseVolGrpInfo.getVolumeGroupRef()));
            }
            else {
                textArea.append(buildVolumeGroupText("BASE_DRIVES_LABEL", baseVolGrpInfo.getVolumeGroupRef()));
                textArea.append(NEWLINE);
                textArea.append(buildVolumeGroupText("REPOSITORY_DRIVES_LABEL", repositoryVolGrpInfo.getVolumeGroupRef()));
            }
        }
        else {
            // Any other volume type gets one section, for its own volume group.
            textArea.append(buildVolumeGroupText("DRIVES_LABEL", volumeInfo.getVolumeGroupInfo().getVolumeGroupRef()));
        }
    }

    /**
     * Returns the string to display for a volume group.
     */
    private String buildVolumeGroupText(String labelId, VolumeGroupRef volumeGroupRef) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(Resource.getString(labelId));                            
        // The drives of the group are fetched twice: once here for the drive list and once below
        // for the capacities. The result reads as label plus drives, a line break, then the
        // capacities label plus capacities.
        buffer.append(SamUtilities.buildDrivesString(m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef)));
        buffer.append(NEWLINE);        
        buffer.append(Resource.getString("CAPACITIES_LABEL"));
        buffer.append(SamUtilities.buildCapacitiesString(m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef)));

        return buffer.toString();
    }

    /**
     * Implements ActionListener interface.
     */
    public void actionPerformed(ActionEvent e) {
        setVisible(false);
    }  

    /**
     * Implements listener for Escape key.
     */
    private void addEscapeListener() {

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the dialog has the
        // focus.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put (ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
        getRootPane().getActionMap().put (ESCAPE_ACTION_KEY, m_EscapeListener);
    }
}
