/*
 * Wizard step that collects the new volume's name, capacity and I/O usage for a chosen volume
 * candidate. The constructor builds a fixed two-level GridBag layout and seeds the name field with
 * a generated unique name. refresh() copies the volume group label, candidate, capacity unit,
 * capacity and name out of the shared model into the widgets. isDataValid() runs the name and
 * capacity checks in a fixed order and pops an error dialog for the first one that fails.
 * updateModel() always runs those checks first, and only writes the widget values back under the
 * model keys when asked to validate and they pass.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.FixedLengthDocument;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;
import zaltevo.v1030api12.symbol.VolumeCandidate;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This panel contains the volume characteristics.
 */
public class SpecifyVolumeParametersContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
	/**
	 * Capacity spinner and unit chooser; it supplies the bounds checks and the byte count that
	 * updateModel stores.
	 */
	private VolumeCapacityPanel m_VolumeCapacityPanel;
	/**
	 * Holds the usage radio buttons whose selections become the file system, database and
	 * multimedia flags in the model.
	 */
	private VolumeIOCharacteristicsPanel m_VolumeIOCharacteristicsPanel;
	private JTextField m_VolumeNameField = new JTextField();
	private JLabel m_VolumeGroupRaidText = new JLabel();
	private JLabel m_VolumeGroupSizeText = new JLabel();
	/**
	 * Created in the constructor rather than here. It keeps its previous text until refresh finds
	 * a volume group in the model.
	 */
	private JLabel m_VolumeGroupNameLabelText;
	/**
	 * Kept so refresh and isDataValid can reach the storage array info for generating names and
	 * detecting duplicate names.
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * Set only by refresh. The validity checks read the candidate from the model instead of this
	 * field.
	 */
	private VolumeCandidate m_VolumeCandidate;


	/**
	 * Creates the volume specification panel.
	 * @param facade is the jal facade used by the wizard
	 * @param ancestorWindow is the parent component owner
	 * @param lafFontOverride is the flag that if true always uses the font defined by content panels instead of inheriting
	 *		  the parents font when used in a cross-platform look and feel.
	 */
	SpecifyVolumeParametersContentPanel(StorageArrayFacade facade, Window ancestorWindow, boolean lafFontOverride)
	{
		super(lafFontOverride);
		String volumeCapacityLabel;
		String measureUnitsLabel;
		JPanel volumeCapacityPanel;
		
		GridBagConstraints gbc = new GridBagConstraints();
		TextAreaNoFocus introText = new TextAreaNoFocus(Resource.getString("CREATE_VOLUME_CARD_DESCRIPTION_TEXT"));
		JLabel introText2 = new JLabel(Resource.getString("CREATE_VOLUME_CARD_NOTE_TEXT"));
		JLabel volumeLabel = new JLabel(Resource.getString("CREATE_VOLUME_NAME_TEXT_AREA_LABEL"));
		volumeCapacityLabel = Resource.getString("CREATE_VOLUME_CAPACITY_SPINNER_LABEL");
		measureUnitsLabel = Resource.getString("CREATE_VOLUME_UNITS_COMBOBOX_LABEL");
		volumeCapacityPanel = new JPanel();

		Trace.println(89, "[Enter]:SpecifyVolumeParametersContentPanel:constructor");
		
		m_Facade = facade;
		m_VolumeIOCharacteristicsPanel = new VolumeIOCharacteristicsPanel(facade);
		
		setOpaque(false);
	
		setLayout (new GridBagLayout());
		// Set here in the constructor, before any model update runs.
		setValidateOnUpdateModel(true);

		introText.setOpaque(false);

		// add the main informative statement for the right hand panel
		gbc = new GridBagConstraints();
		// Row 0 of the outer grid spans two columns and stretches horizontally, so the description
		// text wraps to the panel width.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (0, 0, 6, 0);
		add (introText, gbc);

		introText2.setOpaque(false);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor  = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (0, 0, 12, 0);
		add (introText2, gbc);

		// Inner grid: column 0 holds fixed-size captions (weightx 0, no fill) and column 1 holds
		// the value labels, which take all extra width (weightx 1).
		volumeCapacityPanel.setLayout(new GridBagLayout());
		volumeCapacityPanel.setOpaque(false);

		JLabel volumeGroupNameLabel = new JLabel(Resource.getString("CREATE_VOLUME_GROUP_NAME_LABEL"));
		volumeGroupNameLabel.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		// The 12-pixel left inset indents the content away from the titled border applied below.
		gbc.insets = new Insets(6, 12, 0, 6);
		volumeCapacityPanel.add(volumeGroupNameLabel, gbc);
		
		m_VolumeGroupNameLabelText = new JLabel();
		m_VolumeGroupNameLabelText.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(6, 0, 0, 12);
		volumeCapacityPanel.add(m_VolumeGroupNameLabelText, gbc);

		JLabel volumeGroupRaidLabel = new JLabel(Resource.getString("CREATE_VOLUME_RAID_LABEL"));
		volumeGroupRaidLabel.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(6, 12, 12, 6);
		volumeCapacityPanel.add(volumeGroupRaidLabel, gbc);
		
		m_VolumeGroupRaidText.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(6, 0, 12, 12);
		volumeCapacityPanel.add(m_VolumeGroupRaidText, gbc);

		JLabel volumeGroupSizeLabel = new JLabel(Resource.getString("CREATE_VOLUME_SIZE_LABEL"));
		volumeGroupSizeLabel.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(6, 12, 12, 6);
		volumeCapacityPanel.add(volumeGroupSizeLabel, gbc);
		
		m_VolumeGroupSizeText.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(6, 0, 12, 12);
		volumeCapacityPanel.add(m_VolumeGroupSizeText, gbc);

		// The mnemonic characters come from the resource bundle alongside the labels, so the
		// spinner and combo box keep their keyboard shortcuts.
		m_VolumeCapacityPanel = new VolumeCapacityPanel (volumeCapacityLabel, 
														 measureUnitsLabel,
														 Resource.getChar("CREATE_VOLUME_CAPACITY_SPINNER_LABEL_MNEMONIC"),
														 Resource.getChar("CREATE_VOLUME_UNITS_COMBOBOX_LABEL_MNEMONIC"));
		m_VolumeCapacityPanel.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		// A weight of .5 is the only fractional weight in the inner grid, so this row shares extra
		// width with column 1 instead of taking all of it.
		gbc.weightx = .5;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (0, 12, 12, 12);
		volumeCapacityPanel.add (m_VolumeCapacityPanel, gbc);

		volumeLabel.setOpaque(false);
		volumeLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VOLUME_NAME_TEXT_AREA_LABEL_MNEMONIC"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 12, 6, 12);
		volumeCapacityPanel.add(volumeLabel, gbc);

		// add the text area for the volume name
		m_VolumeNameField.setOpaque(false);
		// The document is built with 30 and the field is sized to 39 columns; the two numbers
		// govern different things.
		m_VolumeNameField.setDocument(new FixedLengthDocument(30));
		m_VolumeNameField.setColumns(39);
		// Only an initial value. refresh replaces it with the model's name or with a freshly
		// generated one.
		m_VolumeNameField.setText(SamUtilities.generateUniqueVolumeName(facade.getStorageArrayInfo()));
		// Minimum size is pinned to the preferred size. GridBagLayout drops to minimum sizes when
		// space runs short, and this keeps the field from collapsing.
		m_VolumeNameField.setMinimumSize(new Dimension(m_VolumeNameField.getPreferredSize().width, m_VolumeNameField.getPreferredSize().height));
		volumeLabel.setLabelFor(m_VolumeNameField);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 0;
		gbc.weighty = 0;
		// The name field spans three inner columns, wider than the two used by the rows above it.
		gbc.gridwidth = 3;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets (0, 12, 12, 12);
		volumeCapacityPanel.add (m_VolumeNameField, gbc);
		volumeCapacityPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("CREATE_VOLUME_CAPACITY_NAME_BORDER_LABEL")));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// The outer grid uses rows 0, 1, 3 and 4. GridBagLayout gives the empty row 2 no height,
		// so nothing shows there.
		gbc.gridy = 3;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (0, 0, 12, 0);
		add (volumeCapacityPanel, gbc);

		m_VolumeIOCharacteristicsPanel.setOpaque(false);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (0, 0, 12, 0);
		add (m_VolumeIOCharacteristicsPanel, gbc);

		// Keyboard focus starts on the capacity panel's initial component rather than on the name
		// field.
		setFocusedComponent(m_VolumeCapacityPanel.getInitalFocusComponent());
		Trace.println (89, "[Exit]:SpecifyVolumeParametersContentPanel:constructor");
	} 


	/**
	 *  Called when the panel becomes visible.
	 */
	@Override
	public void refresh()
	{
		// Index 0 gets the RAID level and index 1 the formatted usable size. The whole array is
		// passed to the CREATE_VOLUME_RAID_TEXT pattern.
		Object[] args = {null, null};

		Trace.println (89, "[Enter]:SpecifyVolumeParametersContentPanel:refresh");

		// Independent of the candidate branch. With no volume group in the model, the label keeps
		// whatever text it had before.
		if (getModel().get ("Effected Volume Group") != null)
		{
			Trace.println (89, "SpecifyVolumeParametersContentPanel:updating from EFFECTED_VOLUME_GROUP");
			VolumeGroupInfo volumeGroup = (VolumeGroupInfo)getModel().get("Effected Volume Group");
			m_VolumeGroupNameLabelText.setText(volumeGroup.getUserAssignedLabel());
		}
		
		if (getModel().get ("Volume Candidate") != null)
		{
			VolumeCandidate volGroupCandidate;
			long capacity;

			Trace.println (89, "SpecifyVolumeParametersContentPanel:updating from VOLUME_CANDIDATE");
			
			// get the data from the model
			volGroupCandidate = (VolumeCandidate)getModel().get ("Volume Candidate");
			
			// update the panel
			m_VolumeCandidate = volGroupCandidate;
			// The candidate goes to the capacity panel before the stored unit and capacity, so
			// those later calls act on the current candidate.
			m_VolumeCapacityPanel.setVolumeCandidate(volGroupCandidate);

			// update size label and model
			DisplayCapacity capacityFormatter = new DisplayCapacity();
			args[1] = capacityFormatter.format(volGroupCandidate.getUsableSize());
			
			if (getModel().get ("Volume Capacity Measure Unit") != null)
			{
				Trace.println (89, "SpecifyVolumeParametersContentPanel:updating from CREATE_VOLUME_VOLUME_CAPACITY_MEASURE");				
				// Restores the unit the user picked on an earlier visit. updateModel stores it
				// under the same key.
				m_VolumeCapacityPanel.setCapacityUnit((DisplayCapacity.Unit)getModel().get ("Volume Capacity Measure Unit"));
			}

			if (getModel().get ("Volume Capacity") != null)
			{
				Trace.println (89, "SpecifyVolumeParametersContentPanel:udating from CREATE_VOLUME_VOLUME_CAPACITY");				
				// The model stores the capacity as a Long holding the byte count from updateModel,
				// so it is unboxed before being handed to the spinner.
				capacity = ((Long)getModel().get ("Volume Capacity")).longValue();
				m_VolumeCapacityPanel.setCapacityForSpinner (capacity);
			} else
			{
				Trace.println (89, "SpecifyVolumeParametersContentPanel:no CREATE_VOLUME_VOLUME_CAPACITY to update");
				// With a candidate but no saved capacity, the spin box is refreshed with true. The
				// no-candidate branch below passes false.
				m_VolumeCapacityPanel.updateSpinBox(true);
			}
			// update the volume name
			if (getModel().get ("Volume Name") != null)
			{
				Trace.println (89, "SpecifyVolumeParametersContentPanel:updating from VOLUME_NAME");				
				m_VolumeNameField.setText ((String)getModel().get ("Volume Name"));
			} else
			{
				Trace.println (89, "SpecifyVolumeParametersContentPanel:updating from generated volume name");				
				// Each refresh with no saved name generates a fresh unique name from the current
				// array info, so a name typed but never saved is overwritten.
				m_VolumeNameField.setText (SamUtilities.generateUniqueVolumeName (m_Facade.getStorageArrayInfo()));
			}
			
			// The RAID level's numeric value is boxed for MessageFormat, e.g. a level whose value
			// is 5 fills {0} with 5.
			args[0] = new Integer(volGroupCandidate.getRaidLevel().getValue());
			m_VolumeGroupRaidText.setText(MessageFormat.format(Resource.getString("CREATE_VOLUME_RAID_TEXT"), args));
			m_VolumeGroupSizeText.setText(new DisplayCapacity().format(volGroupCandidate.getUsableSize()));
			// The exit trace is printed only on this branch.
			Trace.println (89, "[Exit]:SpecifyVolumeParametersContentPanel:refresh");
		} else
		{
			Trace.println (89, "SpecifyVolumeParametersContentPanel:no VOLUME_CANDIDATE to update");
			m_VolumeCapacityPanel.updateSpinBox (false);
			// Checks isTracing first so the message is printed only when level 79 is enabled.
			if (Trace.isTracing(79)) Trace.println (79, "No volume candidate for SpecifyVolumeParametersContentPanel to use");
		}
	} // refresh()


	/**
	 * This overrides the data valid check in the ModelContentPanel to ensure the capacity
	 * is both valid (ie. positive) and smaller (or equal to) the selected candidate
	 * group's available resource.
	 */
	@Override
	public boolean isDataValid()
	{
		// Read before any checks run, but used only in the upper-bound message, where
		// Double.toString turns 500 into "500.0".
		double capa = m_VolumeCapacityPanel.getSpinboxMax();
		boolean isValid = true;
		String messageTitle = "";
		String message = "";
		DialogPanelListener listener = null;
		Object args[] = {null};
		Object args2[] = {null, null};

		Trace.println(89, "[Enter]:SpecifyVolumeParametersContentPanel:isDataValid");		
		// No candidate fails quietly: it returns false with no dialog, before the name is looked
		// at.
		if ((getModel().get ("Volume Candidate")) == null)
		{
			Trace.println(89, "SpecifyVolumeParametersContentPanel:isDataValid:VOLUME_CANDIDATE is null");		
			return (false);
		}
			
		
		// The checks run in order (name format, duplicate name, upper bound, lower bound), and
		// only the first failure is reported. Both name checks use the trimmed text.
		if (Utilities.isNameValid(m_VolumeNameField.getText().trim()) == false)
		{
			Trace.println(89, "SpecifyVolumeParametersContentPanel:name is not valid");
			messageTitle = Resource.getString ("ERROR");
			message = Resource.getString ("CREATE_VOLUME_INVALID_VOLUME_NAME");
			// After the dialog closes, focus goes back to the name field so the user can fix it.
			listener = new DialogPanelListener()
						{
							public void panelClosed(DialogPanelEvent evt)
							{
								m_VolumeNameField.requestFocus();
							}
						};
			isValid = false;
		} else if (SamUtilities.isDuplicateVolumeName (m_Facade.getStorageArrayInfo(), m_VolumeNameField.getText().trim()))
		{
			Trace.println(89, "SpecifyVolumeParametersContentPanel:name is duplicate");
			messageTitle = Resource.getString ("ERROR");
			message = Resource.getString ("CREATE_VOLUME_DUP_VOL_NAME");
			isValid = false;
		} else if (m_VolumeCapacityPanel.isWithinUpperBound() == false)
		{
			Trace.println(89, "SpecifyVolumeParametersContentPanel:capacity is not within upper limit");
			// The pattern's {0} gets the spinner maximum and {1} the capacity the user entered.
			args2[0] = Double.toString (capa);
			args2[1] = m_VolumeCapacityPanel.getSelectedCapacityString();
			messageTitle = Resource.getString ("ERROR");
			message = MessageFormat.format(Resource.getString ("CREATE_VOLUME_VOLUME_EXCEEDED_SIZE"), args2);
			listener = new DialogPanelListener()
						{
							public void panelClosed(DialogPanelEvent event)
							{
								m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();
							}
						};
			isValid = false;
		} else if (m_VolumeCapacityPanel.isWithinLowerBound() == false)
		{
			Trace.println(89, "SpecifyVolumeParametersContentPanel:capacity is not within lower limit");
			args[0] = m_VolumeCapacityPanel.getSelectedCapacityString();
			messageTitle = Resource.getString ("ERROR");
			message = MessageFormat.format (Resource.getString ("CREATE_VOLUME_VOLUME_INVALID_SIZE"), args);
			listener = new DialogPanelListener()
						{
							public void panelClosed(DialogPanelEvent event)
							{
								m_VolumeCapacityPanel.requestCapacitySpinBoxFocus();
							}
						};
			isValid = false;
		}
		
		// Only the first failing check reaches this point. Its title, message and focus listener
		// are shown together in one dialog.
		if (isValid == false)
		{
			Trace.println(89, "SpecifyVolumeParametersContentPanel:showing error message");
			MessagePanel messagePanel = new MessagePanel(messageTitle, message, 4, 3, false);
			messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
			messagePanel.addDialogPanelListener(listener);
			messagePanel.setVisible(true);
			// The dialog is parented to the window that contains this panel.
			messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
		}
		Trace.println(89, "[Exit]:SpecifyVolumeParametersContentPanel:isDataValid");
		return (isValid);
	}
	
	
	/**
	 * Sync up the panel with the data model 
	 */
	@Override
	public boolean updateModel(boolean validate)
	{
		Trace.println(89, "[Enter]:SpecifyVolumeParametersContentPanel:updateModel");		
		// Validation runs even when validate is false, so an invalid entry can still pop an error
		// dialog during a non-validating update.
		boolean isValid = isDataValid();

		// The model is written only when validation is requested and passes. Otherwise every key
		// keeps its previous value.
		if (validate && isValid)
		{
			Trace.println(89, "SpecifyVolumeParametersContentPanel:updating data model");		
			getModel().put ("Volume Capacity", new Long (m_VolumeCapacityPanel.getCapacityByteCountFromSpinner()));
			getModel().put ("Volume Capacity Measure Unit", m_VolumeCapacityPanel.getSelectedCapacityMeasureUnit());
			// The name is stored untrimmed, even though the name checks looked at the trimmed
			// text.
			getModel().put ("Volume Name", m_VolumeNameField.getText());
			getModel().put ("File System Usage", new Boolean(m_VolumeIOCharacteristicsPanel.isFileSystemRadioButtonSelected()));
			getModel().put ("Database Usage", new Boolean(m_VolumeIOCharacteristicsPanel.isDatabaseRadioButtonSelected()));
			getModel().put ("Multimedia Usage", new Boolean(m_VolumeIOCharacteristicsPanel.isMultimediaRadioButtonSelected()));
		}
		Trace.println(89, "[Exit]:SpecifyVolumeParametersContentPanel:updateModel");		

		// With validate false this returns true whatever the checks found, e.g. an empty name
		// still gives true but nothing is written.
		return (validate ? isValid : true);
	}
	
}
