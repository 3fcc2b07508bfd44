/*
 * Window that lists the drives and drive capacities behind a source volume and a target volume,
 * shown in four stacked text areas: a label and a body for each side. Callers fill the two sides
 * through updateSourceText and updateTargetText. Both delegate to updateText, which uses
 * buildVolumeGroupText to turn a volume group into drive and capacity lines taken from the storage
 * array info. The Close button and the Escape key both only hide the dialog, so the same instance
 * and its text can be shown again or refilled.
 */
package zaltevo.v0970api01.sam.volumecopy;

import zaltevo.v0970api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.jal.VolumeInterface;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.symbol.VolumeGroupRef;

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
 * The ViewDrivesDialog class displays the ViewDrivesDialog for Volumes and Snapshots.
 * 
 */

class ViewDrivesDialog extends JDialog
    implements ActionListener
{
    /**
     * Platform line separator placed between the drives and capacities lines, and between the base
     * and repository sections of a snapshot.
     */
    static final String NEWLINE = System.getProperty("line.separator");      //$NON-NLS-1$

    private JPanel m_TextPanel;
    private JButton m_CloseButton;
    private TextAreaNoFocus m_SourceLabelArea;
    private TextAreaNoFocus m_SourceTextArea;
    private TextAreaNoFocus m_TargetLabelArea;
    private TextAreaNoFocus m_TargetTextArea;
    private StorageArrayInfo m_StorageArrayInfo;

	// Escape key support.
	private Action m_EscapeListener;
	/**
	 * This string is only the key that links the input map entry to the action map entry in
	 * addEscapeListener; both maps must use the same key.
	 */
	private static final String ESCAPE_ACTION_KEY = 
		"Close View Drives Window";
	/**
	 * Escape with no modifiers; the final false makes it fire on key press rather than release.
	 */
	private static final KeyStroke ESCAPE_KEY_STROKE =
		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
	
    public ViewDrivesDialog(StorageArrayInfo info)
    {
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("VIEW_DRIVES_TITLE"));
        
        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        // The "Center" and "South" strings are the BorderLayout constraint names, equal to
        // BorderLayout.CENTER and BorderLayout.SOUTH.
        getContentPane().add("Center", m_TextPanel);            //$NON-NLS-1$
        
        m_StorageArrayInfo = info;

        // Each area is given the content pane's background so that it reads as plain text in the
        // dialog.
        m_SourceLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
        // Label areas use a 15-pixel left margin and body areas use 30, so each body is indented
        // under its label; the 10-pixel top margin spaces the source and target sections apart.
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

        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", buttonPane);         //$NON-NLS-1$

        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPane.add(m_CloseButton);

        // Add an escape key listener to hide this dialog.
        m_EscapeListener = new AbstractAction()
        {
            public void actionPerformed(ActionEvent ae)
            {
                // On escape just close dialog.
                setVisible(false);
            }
        };
        addEscapeListener();
    }
    
    public void updateSourceText(VolumeInterface anInterface)
    {
        updateText(m_SourceLabelArea, m_SourceTextArea, anInterface,
            Resource.getString("SOURCE_LABEL"));
        // Resized after the text changes so that the area fits its new content.
        m_SourceLabelArea.setSize(m_SourceLabelArea.getPreferredSize());
        m_SourceTextArea.setSize(m_SourceTextArea.getPreferredSize());
    }
    
    public void updateTargetText(VolumeInterface anInterface)
    {
        updateText(m_TargetLabelArea, m_TargetTextArea, anInterface,
            Resource.getString("TARGET_LABEL"));
        m_TargetLabelArea.setSize(m_TargetLabelArea.getPreferredSize());
        m_TargetTextArea.setSize(m_TargetTextArea.getPreferredSize());
    }
    
    /**
     * The label pattern gets the volume's display label as argument {0}, and both areas are
     * cleared before anything is appended. A snapshot (type 1) gets a tag on its label. Its body
     * then shows its base and repository groups: one combined section if they are the same group,
     * otherwise two sections separated by a line break. Any other volume gets one section for its
     * own group.
     */
    private void updateText(TextAreaNoFocus labelTextArea,
    						TextAreaNoFocus bodyTextArea,
    						VolumeInterface anInterface,
    						String labelTxt)
    {
        Object[] arguments = new Object[1];
        arguments[0] = anInterface.getDisplayLabel();
        // removeAll removes child components, while setText replaces the text. Both areas are
        // reset on each call, so repeated updates replace rather than accumulate.
        labelTextArea.removeAll();
        labelTextArea.setText(MessageFormat.format(labelTxt, arguments));
        bodyTextArea.removeAll();
        bodyTextArea.setText(""); //$NON-NLS-1$
        // Volume type 1 is a snapshot volume.
        if (anInterface.getVolumeType() == 1)
        {
            labelTextArea.append(Resource.getString("SNAPSHOT_TAG"));
            // The casts assume that a type-1 volume is a SnapshotVolumeInfo and that its base and
            // repository volumes are VolumeInfo objects.
            SnapshotVolumeInfo snapVolume = (SnapshotVolumeInfo) anInterface;
            VolumeGroupInfo baseVolGroup = ((VolumeInfo) snapVolume.getBaseVolumeInfo())
                .getVolumeGroupInfo();
            VolumeGroupInfo repVolGroup = ((VolumeInfo) snapVolume.getRepositoryVolumeInfo())
                .getVolumeGroupInfo();
            // Equal sequence numbers are taken to mean the base and repository share one volume
            // group. Example: both 3 gives one BASE_REPOSITORY_DRIVES_LABEL section; 3 and 5 give
            // separate base and repository sections.
            if (baseVolGroup.getSequenceNum() == repVolGroup.getSequenceNum())
            {
                bodyTextArea.append
                	(buildVolumeGroupText("BASE_REPOSITORY_DRIVES_LABEL", //$NON-NLS-1$
                		baseVolGroup.getVolumeGroupRef()));
             }
             else
             {
                bodyTextArea.append
                	(buildVolumeGroupText("BASE_DRIVES_LABEL", //$NON-NLS-1$
                		baseVolGroup.getVolumeGroupRef()));
                bodyTextArea.append(NEWLINE);
                bodyTextArea.append
                	(buildVolumeGroupText("REPOSITORY_DRIVES_LABEL", //$NON-NLS-1$
                		repVolGroup.getVolumeGroupRef()));
             }
        }
        else
        {
            bodyTextArea.append(buildVolumeGroupText("DRIVES_LABEL", //$NON-NLS-1$
            	anInterface.getVolumeGroupInfo().getVolumeGroupRef()));
        }        
    }
        
    /**
     * Result is the localized label, the drive list, a line break, the capacities label and the
     * capacity list, in that order. The drive infos for the group are fetched twice, once for each
     * list.
     */
    private String buildVolumeGroupText(String resourceKey,
    									VolumeGroupRef volumeGroupRef)
    {
    	StringBuffer drivesText = new StringBuffer();
    	
        // First set up the drives text.
        drivesText.append(Resource.getString(resourceKey));
        drivesText.append(SamUtilities.buildDrivesString
        	(m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef)));
        drivesText.append(NEWLINE);

        // Then create the capacities text and the capacities string.
        drivesText.append(Resource.getString("CAPACITIES_LABEL"));
        drivesText.append(SamUtilities.buildCapacitiesString
        	(m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroupRef)));

        return(drivesText.toString());
    }

    /**
     * The Close button is the only component that registers this listener, so the event source is
     * not checked.
     */
    public void actionPerformed(ActionEvent p1)
    {
    // On close just hide this dialog.
        setVisible(false);
    }
    
	/**
     * This method adds the escape key listener for this dialog.
     */
	private void addEscapeListener()
    {
        // Make the escape key close the dialog.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put
            (ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
        getRootPane().getActionMap().put
            (ESCAPE_ACTION_KEY, m_EscapeListener);
    }	
}
