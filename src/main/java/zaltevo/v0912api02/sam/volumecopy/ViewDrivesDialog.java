package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.VolumeGroup;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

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

/**
 * Provide a view dialog to show the associated volume drive information
 **/

class ViewDrivesDialog extends JDialog implements ActionListener
{

	/* -------------------------------------------------------------------------	*/
	/* --------------------------- Static Members ------------------------------	*/
	/* -------------------------------------------------------------------------	*/


	static final String NEWLINE = System.getProperty("line.separator");


	/* -------------------------------------------------------------------------	*/
	/* ---------------------------- UI Members ---------------------------------	*/
	/* -------------------------------------------------------------------------	*/


	private JPanel m_TextPanel;

	private JButton m_CloseButton;

	private TextAreaNoFocus m_SourceLabelArea;
	private TextAreaNoFocus m_SourceTextArea;

	private TextAreaNoFocus m_TargetLabelArea;
	private TextAreaNoFocus m_TargetTextArea;


	/* -------------------------------------------------------------------------	*/
	/* ---------------------------- Non-UI Members ------------------------------	*/
	/* -------------------------------------------------------------------------	*/


	private StorageArrayInfo    m_StorageArrayInfo;
	private Action				m_EscapeListener;

	private static final String ESCAPE_ACTION_KEY    = "Close View Drives Window";
	private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

	/* -------------------------------------------------------------------------	*/
	/* ---------------------------- Constructor ---------------------------------	*/
	/* -------------------------------------------------------------------------	*/

	/**
	 * Constructor for a view drives dialog box
	 **/
	public ViewDrivesDialog(StorageArrayInfo storageArrayInfo)
	{
		// Initialize the dialog
		getContentPane().setLayout(new BorderLayout());
		setTitle(Resource.getString("VIEW_DRIVES_TITLE"));

		// Layout the text area's in an item
		m_TextPanel = new JPanel();
		m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
		getContentPane().add("Center", m_TextPanel);

		// Save the storage array information to be passed into the update methods
		m_StorageArrayInfo = storageArrayInfo;

		// Text area's for the source and target volume information
		m_SourceLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
		m_SourceLabelArea.setMargin(new Insets(10,15,0,15));
		m_TextPanel.add(m_SourceLabelArea);

		m_SourceTextArea = new TextAreaNoFocus(getContentPane().getBackground());
		m_SourceTextArea.setMargin(new Insets(0,30,0,15));
		m_TextPanel.add(m_SourceTextArea);

		m_TargetLabelArea = new TextAreaNoFocus(getContentPane().getBackground());
		m_TargetLabelArea.setMargin(new Insets(10,15,0,15));
		m_TextPanel.add(m_TargetLabelArea);

		m_TargetTextArea = new TextAreaNoFocus(getContentPane().getBackground());
		m_TargetTextArea.setMargin(new Insets(0,30,0,15));
		m_TextPanel.add(m_TargetTextArea);

		// Close dialog button
		Container buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", buttonPanel);
		m_CloseButton = new JButton();
		m_CloseButton.setText(SamResource.getGlobalString("CLOSE"));
		m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		buttonPanel.add(m_CloseButton);

		// Allow this window to be closed via an Escape key
		m_EscapeListener = new AbstractAction()
				{
					public void actionPerformed(ActionEvent e)
					{
						setVisible(false);
					}
				};
		addEscapeListener();
	}

	/**
	 * Update either the base or the snapshot information
	 **/
	public void updateSourceText(VolumeInterface volume)
	{
		updateText(m_SourceLabelArea, m_SourceTextArea, volume, Resource.getString("SOURCE_LABEL"));
		m_SourceLabelArea.setSize(m_SourceLabelArea.getPreferredSize());
		m_SourceTextArea.setSize(m_SourceTextArea.getPreferredSize());
	}

	/**
	 * Update either the base or the snapshot information
	 **/
	public void updateTargetText(VolumeInterface volume)
	{
		updateText(m_TargetLabelArea, m_TargetTextArea, volume, Resource.getString("TARGET_LABEL"));
		m_TargetLabelArea.setSize(m_TargetLabelArea.getPreferredSize());
		m_TargetTextArea.setSize(m_TargetTextArea.getPreferredSize());
	}

	/**
	 * Update the text areas
	 **/
	private void updateText(TextAreaNoFocus labelTextArea, TextAreaNoFocus textArea, VolumeInterface volume, String	labelMessage)
	{
		// Update the label text area.  This has text labels and display labels.
		Object[] labelArgs = new Object[1];
		labelArgs[0] = volume.getDisplayLabel();
		labelTextArea.removeAll();
		labelTextArea.setText(MessageFormat.format(labelMessage, labelArgs));

		// Update the text area
		textArea.removeAll();
		textArea.setText("");

		// Build the text string
		if (volume.getVolumeType() == VolumeInterface.SNAPSHOT_VOL)
		{

			labelTextArea.append(Resource.getString("SNAPSHOT_TAG"));

			SnapshotVolumeInfo snapVolInfo = (SnapshotVolumeInfo)volume;
			VolumeInfo snapBaseVolInfo = (VolumeInfo)snapVolInfo.getBaseVolumeInfo();
			VolumeGroup baseVolumeGroup = snapBaseVolInfo.getVolumeGroupInfo();

			VolumeInfo snapRepVolInfo = (VolumeInfo)snapVolInfo.getRepositoryVolumeInfo();
			VolumeGroup repVolumeGroup = snapRepVolInfo.getVolumeGroupInfo();

			// Check to see if the base and repository volume groups are the same
			if (baseVolumeGroup.getSequenceNum() == repVolumeGroup.getSequenceNum())
			{
				textArea.append(buildVolumeGroupText("BASE_REPOSITORY_DRIVES_LABEL", baseVolumeGroup.getVolumeGroupRef()));
			}
			else
			{
				textArea.append(buildVolumeGroupText("BASE_DRIVES_LABEL", baseVolumeGroup.getVolumeGroupRef()));
				textArea.append(NEWLINE);
				textArea.append(buildVolumeGroupText("REPOSITORY_DRIVES_LABEL", repVolumeGroup.getVolumeGroupRef()));
			}
		}
		else
		{
			textArea.append(buildVolumeGroupText("DRIVES_LABEL", volume.getVolumeGroupInfo().getVolumeGroupRef()));
		}
	}


	/**
	 * Build up a string which will contain the drives information and the
	 * capacities
	 **/
	private String buildVolumeGroupText(String labelKey, VolumeGroupRef volGroupRef)
	{
		StringBuffer returnValue = new StringBuffer();
		returnValue.append(Resource.getString(labelKey));
		returnValue.append(SamUtilities.buildDrivesString(m_StorageArrayInfo.getDriveInfosInVolGroup(volGroupRef)));
		returnValue.append(NEWLINE);
		returnValue.append(Resource.getString("CAPACITIES_LABEL"));
		returnValue.append(SamUtilities.buildCapacitiesString(m_StorageArrayInfo.getDriveInfosInVolGroup(volGroupRef)));

		return returnValue.toString();
	}

	/**
	 * Action listener for click events in the view drive dialog
	 **/
	public void actionPerformed(ActionEvent actionEvent)
	{
		setVisible(false);
	}

	/**
	 * Add an action to close the window when escape is pressed
	 **/
	private void addEscapeListener()
	{
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
		getRootPane().getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
	}

}
