package zaltevo.v0914api00.sam.main;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.PremiumFeatureInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.SAIdentifier;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * This class provides a panel which allows the user to view details about the
 * premium features currently enabled or disabled on the specified storage array.
 *
 */
public class FeatureListDialog extends ParentModalDialog implements ActionListener
{
	//-- Private constants ------------------------------------------------------
	private static final String NEW_LINE = System.getProperty("line.separator");

	//-- Private instance variables ---------------------------------------------
	private JButton           m_CloseButton;
	private JButton           m_HelpButton;
	private StorageArrayInfo  m_StorageArrayInfo;
	private TextAreaNoFocus   m_TextArea = new TextAreaNoFocus();

	/**
	 * Constructor.
	 *
	 * @param owner 		the owner of this dialog
	 * @param facade 		the storage array facade of the array being shown
	 * @param broker 		the broker that will be used to access online help
	 */
	public FeatureListDialog(Window owner, StorageArrayFacade facade, HelpBroker broker)
	{
		super(owner);

		JPanel  bottom_panel;
		JPanel  main_panel;
		JPanel  center_panel;
		JPanel  safe_panel;
		JTextField safe_field;
		WorkaroundJLabel   icon_label;

		// panels ----------------------------------------
		bottom_panel = new JPanel();     // south panel (holds the buttons at the bottom of the dialog)
		main_panel   = new JPanel();     // overall main panel
		center_panel = new JPanel();     // center panel (includes text and safe id panels) 
		safe_panel   = new JPanel();     // safe id panel
		safe_field   = new JTextField();  // safe id field

		// labels ----------------------------------------
		icon_label = new WorkaroundJLabel();

		// get any information needed from the storage array facade
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		SAIdentifier said = m_StorageArrayInfo.getSafeId();



		// setup the overall dialog --------------------------------------------
		getContentPane().setLayout(new BorderLayout());


		// main panel ----------------------------------------------------

		main_panel.setLayout(new BorderLayout());
		main_panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 0, 20));

		// add the icon to the left side of main panel 
		icon_label.setIcon(Resource.getIcon (this.getClass(), "ICON_SAFE_LIST_DIALOG"));
		icon_label.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 20));
		main_panel.add(icon_label, BorderLayout.WEST);

 		// text panel ---------------------------------------------------

        center_panel.setLayout(new BoxLayout(center_panel, BoxLayout.Y_AXIS));
   		center_panel.setAlignmentY(JPanel.TOP_ALIGNMENT);

		// add text 
		m_TextArea.setBackground(center_panel.getBackground());
		addTextAreaText();
		center_panel.add(m_TextArea);

 		// safe id panel ---------------------------------------------------

        safe_panel.setLayout(new BoxLayout(safe_panel, BoxLayout.X_AXIS));

        // add the storage array id label
		safe_panel.add(new WorkaroundJLabel(Resource.getString("SAFE_LIST_SAID")));

		// add safe id ----------------------------------------------
		// setup safe edit field ----------------------------------------------
		safe_field.setText(Convert.toHexNoSpaces(said.getWorldWideName()).toUpperCase());
		safe_field.setEditable(false);
		safe_field.selectAll();
		safe_field.setColumns(safe_field.getText().length() + 3);
		safe_field.setBackground(main_panel.getBackground());
		safe_field.setMaximumSize(safe_field.getPreferredSize());
		safe_panel.add(safe_field);
		safe_panel.add(Box.createHorizontalGlue());

		// add the above to the center panel
 		center_panel.add(safe_panel);
		center_panel.add(Box.createVerticalGlue());
		
		// add the above to the main panel
 		main_panel.add(center_panel,BorderLayout.CENTER);

		// add the main to the dialog
		getContentPane().add(BorderLayout.CENTER, main_panel);

		// Close and Help Buttons ---------------------------------------------

		m_CloseButton = new JButton (Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_HelpButton = new JButton (Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		
		// add Close and Help Buttons
		bottom_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		bottom_panel.add(m_CloseButton);
		bottom_panel.add(m_HelpButton);

		// enable context-sensitive help
		if (null != broker)
		{
			broker.enableHelpKey(getRootPane(), "list_prem_feature", null);
			broker.enableHelpOnButton(m_HelpButton, "list_prem_feature", null);
		}

		// add a listener to the close button
		m_CloseButton.addActionListener(this);

		// add the buttons to the south
		getContentPane().add(BorderLayout.SOUTH, bottom_panel);

		// set the default button
		getRootPane().setDefaultButton(m_CloseButton);

		// size the dialog
		setSize(getPreferredSize());

		// set the title
		setTitle(Resource.getString("SAFE_LIST_TITLE_BAR"));
	}

	//-- Public methods ---------------------------------------------------------

	/**
	 * Called by the framework for action events on the buttons.
	 *
	 * @param e the action event that occured
	 */
	public void actionPerformed(ActionEvent e)
	{
		// if the close button was pressed, we close the dialog
		if (e.getSource() == m_CloseButton)
		{
			super.closeWindow();
		}


	}

	//-- Private methods -------------------------------------------------------------

	/**
	 * Appends text to the member variable, m_TextArea
	 *
	 */
	private void addTextAreaText()
	{
		StringBuffer				theStringBuffer = new StringBuffer(512);
		ArrayList 					listOfPartitionsFeatures = new ArrayList();

		int 						numArrayVolumes = m_StorageArrayInfo.getDefinedPartitionCount();
		int 						maxSupportedPartitions = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();

		PremiumFeatureInfo			featureInfo;

		featureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(17);
		if (null != featureInfo)
		{
			theStringBuffer.append(featureInfo.getDescriptionWithStatus());
			theStringBuffer.append(NEW_LINE);
		}

		featureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(16);
		if (null != featureInfo)
		{
			theStringBuffer.append(featureInfo.getDescriptionWithStatus());
			theStringBuffer.append(NEW_LINE);
		}

		featureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(13);
		if (null != featureInfo)
		{
			theStringBuffer.append(featureInfo.getDescriptionWithStatus());
			theStringBuffer.append(NEW_LINE);
		}
	
		featureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(14);
		if (null != featureInfo)
		{
			theStringBuffer.append(featureInfo.getDescriptionWithStatus());
			theStringBuffer.append(NEW_LINE);
		}


		//-----------------------  Storage Pools  ---------------------------------
		{
			PremiumFeatureInfo[] partitionFeatures = JALUtil.getPartitionFeatures (m_StorageArrayInfo, false);
			if (0 < partitionFeatures.length)
			{
				int i;
				for (i=0; i < partitionFeatures.length; i++)
				{
					if (partitionFeatures[i].getIsEnabled() || ! partitionFeatures[i].getIsCompliant())
						listOfPartitionsFeatures.add(partitionFeatures[i]);
				}
				if (0 < listOfPartitionsFeatures.size())
				{
					// above is true if there is at least one feature worth describing
					PremiumFeatureInfo testFeature = (PremiumFeatureInfo) listOfPartitionsFeatures.get(0);
					if (testFeature.getIsCompliant() && (numArrayVolumes <= maxSupportedPartitions))
					{
						theStringBuffer.append (SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING") +
								Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON") + testFeature.getStatusString());
						theStringBuffer.append (NEW_LINE);
					}
					else
					{
						theStringBuffer.append (testFeature.getDescriptionWithStatus());
						theStringBuffer.append (NEW_LINE);
					}
					for (i=1; i < listOfPartitionsFeatures.size(); i++)
					{
						theStringBuffer.append (((PremiumFeatureInfo)listOfPartitionsFeatures.get(i)).getDescriptionWithStatus());
						theStringBuffer.append (NEW_LINE);
					}
				}
				else
				{
					if (numArrayVolumes <= maxSupportedPartitions)
					{
						// the feature itself is disabled (not licensed,  not trial, etc), but the number of volumes is OK
						theStringBuffer.append (SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING") +
								Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON") + Resource.getString("SAFE_LIST_DISABLED"));
						theStringBuffer.append (NEW_LINE);
					}
					else
					{
						// the feature itself is OK, but this configuration has too many volumes
						theStringBuffer.append (SamResource.getString("CAPABILITY_STORAGE_POOLS_STRING") +
								Resource.getString("SAFE_LIST_FEATURE_SEMI_COLON") + Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
						theStringBuffer.append (NEW_LINE);
					}
				}
			}					
		}

		featureInfo = m_StorageArrayInfo.getPremiumFeatureInfoFor(12);
		if (null != featureInfo)
		{
			theStringBuffer.append(featureInfo.getDescriptionWithStatus());
			theStringBuffer.append(NEW_LINE);
		}
		
		m_TextArea.setText(theStringBuffer.toString());
	}	
}
