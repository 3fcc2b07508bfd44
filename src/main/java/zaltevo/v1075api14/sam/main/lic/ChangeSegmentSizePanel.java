/*
 * Shows the storage array's standard segment sizes in a combo box, preselects the volume's current
 * size, and maps the user's choice back to a size value. The constructor fills the combo box
 * before laying it out. getSegmentSize reads the selected index back into the same array the box
 * was filled from, so items and array entries stay aligned only because items are added in array
 * order.
 */
package zaltevo.v1075api14.sam.main.lic;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.sam.jal.VolumeInfo;
import zaltevo.v1075api14.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ChangeSegmentSizePanel extends JPanel implements UserInterfaceConstants
{
	public ChangeSegmentSizePanel(StorageArrayFacade facade, VolumeInfo p_Volume)
	{
		// Both fields must be set before populateSegmentSizesComboBox runs, since it reads the
		// volume's current size and the array's feature parameters.
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		m_Volume = p_Volume;
		populateSegmentSizesComboBox();
		initComponents();
	}

	private void initComponents()
	{

		m_ExplanationText = new TextAreaNoFocus();
		m_ExplanationText.setOpaque(false);
		setLayout(new GridBagLayout());
		setOpaque(false);

		m_SegmentSizeLabel = new JLabel();
		m_SegmentSizeLabel.setText(Resource.getString("VOLUME_PANEL_SEGMENT_SIZE"));
		m_SegmentSizeLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PANEL_SEGMENT_SIZE_MNEMONIC"));
		m_SegmentSizeLabel.setOpaque(false);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		add(m_SegmentSizeLabel, c);

		c.gridy = 1;
		c.gridheight = GridBagConstraints.RELATIVE;
		c.gridwidth = 2;
		c.weightx = 0.5;
		c.insets = new Insets(6, 0, 0, 0);
		c.anchor = GridBagConstraints.NORTHWEST;
		// The combo box was already filled by the constructor, so it is added here with its items
		// and selection in place.
		add(m_SegmentSizeComboBox, c);
		m_SegmentSizeLabel.setLabelFor(m_SegmentSizeComboBox);

		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 12, 0, 0);
		add(m_RaidIcon, c);

		c.gridx = 3;
		c.gridy = 1;
		c.gridwidth = GridBagConstraints.REMAINDER;
		// The explanation area spans two rows beside the combo box and icon, and its weightx of 1
		// takes the spare width.
		c.gridheight = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 12, 0, 0);
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1; // Gets the rest of the space
		add(m_ExplanationText, c);
	}

	public int getSegmentSize()
	{
		int index = m_SegmentSizeComboBox.getSelectedIndex();
		// An index of -1 (no selection) or one past the array's end falls back to the first
		// supported size rather than throwing.
		if (index != -1 && index < m_SegmentSizes.length)
		{
			return m_SegmentSizes[index];
		}
		else
		{
			return m_SegmentSizes[0];
		}
	}

	private void populateSegmentSizesComboBox()
	{
		Object[] arguments = new Object[1];
		int currentSegmentSize = m_Volume.getSegmentSize();
		m_SegmentSizeComboBox.removeAllItems();
		m_SegmentSizes = m_StorageArrayInfo.getFeatureParameters().getSupportedSegSizes();
		int numStandardSegSizes = m_StorageArrayInfo.getFeatureParameters().getNumStandardSegSizes();
		// Only the standard segment sizes are offered
		for (int i = 0; i < numStandardSegSizes; i++)
		{
			// Integer division turns a size such as 65536 into "64", which the resource pattern
			// then formats for display.
			arguments[0] = Integer.toString(m_SegmentSizes[i] / SEGMENT_SIZE_DIVISOR);
			m_SegmentSizeComboBox.addItem(MessageFormat.format(Resource.getString("VOLUME_USAGE_SEGMENT_SIZE_BOX"), arguments));

			// If the current size matches no standard entry, this never fires and the box keeps
			// whatever selection it already has.
			if (m_SegmentSizes[i] == currentSegmentSize)
			{
				m_SegmentSizeComboBox.setSelectedIndex(i);
			}
		}

	}

	private static final int SEGMENT_SIZE_DIVISOR = 1024; // Divisor to construct a number that is meaningful to user

	/**
     * The JCheckBox that lets the user specify whether to turn 'read ahead'
     * on or off for this volume.
     */
	public JCheckBox m_ReadAheadCheckBox = new JCheckBox();

	/**
     * The JComboBox that lets the user indicate the segment size for this volume.
     */
	public JComboBox m_SegmentSizeComboBox = new JComboBox();

	private JLabel m_SegmentSizeLabel; // Label to let user know that they're supposed to be

	// picking a segment size
	private StorageArrayInfo m_StorageArrayInfo; // Information about this storage array

	private VolumeInfo m_Volume;

	/**
	 * Parallel to the combo box items: item i shows entry i.
	 */
	private int[] m_SegmentSizes;

	private TextAreaNoFocus m_ExplanationText; // Area for explanatory text

	public int m_CharacteristicType;

	public JRadioButton m_FileSystemRadioButton = new JRadioButton();

	public JRadioButton m_DatabaseRadioButton = new JRadioButton();

	public JRadioButton m_MultimediaRadioButton = new JRadioButton();

	public JRadioButton m_CustomRadioButton = new JRadioButton();

	private JLabel m_RaidIcon = new JLabel();

}
