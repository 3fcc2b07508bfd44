package zaltevo.v0970api01.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.factory.VariationFactory;
import zaltevo.v0970api01.sam.jal.Feature;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.shared.HyperlinkButton;
import zaltevo.v0970api01.shared.wizard.ContentPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
* PremiumFeaturesContentPanel.java
* 
*
* Description: This wizard content panel displays the premium features information and allows the user to upgrade or enable features
* 
*
* 
*/

public class PremiumFeaturesContentPanel extends ContentPanel implements ActionListener, UserInterfaceConstants
{
	
	////////////////////////////////////////////////////////////
	//
	// Static data fields.
	//
	////////////////////////////////////////////////////////////
	
	private static final int ENABLED_FEATURES_SECTION_INDEX = 0;
	private static final int DISABLED_FEATURES_SECTION_INDEX = 1;
	private static final int[] PANEL_SECTIONS = { ENABLED_FEATURES_SECTION_INDEX, DISABLED_FEATURES_SECTION_INDEX };
	private static final int MAXIMUM_ICON_WIDTH = 48;
	private static final int LEFT_INDENT_INSET = 24;
	private static final int SECTION_LABEL_FONT_SIZE = 14;

	////////////////////////////////////////////////////////////
	//
	// Private data fields.
	//
	////////////////////////////////////////////////////////////
	private StorageArrayFacade m_Facade;
	private Window m_Parent;
	private HyperlinkButton m_EnableFeatureLink;
	private HyperlinkButton m_UpgradeFeatureLink;

	
	////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	////////////////////////////////////////////////////////////

	/**
	* Creates the premium features panel and lays out its components.
	* @param parent
	* @param facade
	* @param byName
	*/
	public PremiumFeaturesContentPanel(Window parent, StorageArrayFacade facade, boolean byName)
	{
		super(byName);
		
		m_Parent = parent;
	
		m_Facade = facade;
		setHelpString("faq_tools_premium");
				
		doComponentLayout();
			
	}

	////////////////////////////////////////////////////////////
	//
	// Public methods
	//
	////////////////////////////////////////////////////////////
	
	/**
	* Opens the feature enable file chooser when one of the feature links is clicked.
	* @param e
	*/
	public void actionPerformed(final ActionEvent e)
	{
		Object source = e.getSource();
		// the user clicked the Enable Feature button or the Upgrade Feature button
		if (source == m_EnableFeatureLink || source == m_UpgradeFeatureLink)
		{
			// create an instance of the Feature Enable File Chooser
			final FeatureEnableFileChooser chooser = new FeatureEnableFileChooser(
				m_Parent, m_Facade);

			// add the window listener to check if the file was actually selected
			chooser.addWindowListener(
					new WindowAdapter()
					{
						public void windowClosing(WindowEvent windowevent)
						{
							// if the user selected a feature enable file, refresh the panel
							if (chooser.getResponse() == 14)
							{
								removeAll();
								doComponentLayout();
								revalidate();
								repaint();
							}
						}
					});
				
			chooser.setVisible(true);
		}
	}

	////////////////////////////////////////////////////////////
	//
	// Protected methods.
	//
	////////////////////////////////////////////////////////////
	
	final void doComponentLayout()
	{
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		
		// define some variables for later use
		int y = 0;
		int increment = 0;
		JLabel descriptionsHeader = new JLabel();
		ArrayList enabledFeatureList = new ArrayList();
		ArrayList disabledFeatureList = new ArrayList();
		ArrayList featureList = new ArrayList();
		FeatureSorter sort = new FeatureSorter();
		String noFeaturesMessage = "";
		boolean enableUpgradeLink = false;
		
		// get all of the features for this storage array
		Feature[] features = storageArrayInfo.getFeatures(true);
		
		// parse the feature array and add the features to their respective ArrayLists
		for (int feature = 0; feature < features.length; feature++)
		{
			// add it to the enabled feature list
			if (features[feature].isEnabled())
			{
				enabledFeatureList.add(features[feature]);
				
				// check to see if the upgrade feature link should be displayed
				enableUpgradeLink = enableUpgradeLink
					| features[feature].getCurrentLimit() < features[feature].getKeyLimit();
			}
			// otherwise it is a disabled feature
			else
			{
				disabledFeatureList.add(features[feature]);
			}
		}
		
		
		// now, sort the feature lists so that they'll be in a nice ordering
		Collections.sort(enabledFeatureList, sort);
		Collections.sort(disabledFeatureList, sort);
		
		// set the panel's layout
		setLayout(new GridBagLayout());
		setOpaque(false);
		
		JLabel startDescription = new JLabel(Resource.getString("SAFE_DESCRIPTION_MESSAGE"));
		
		// constrain the label's height
		startDescription.setMinimumSize(startDescription.getPreferredSize());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = y;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1.0;
		constraints.gridwidth = 4;
		add(startDescription, constraints);
		Font labelFont = new Font(startDescription.getFont().getName(), Font.BOLD,
			startDescription.getFont().getSize());
		
		// add the enabled and the disabled feature sections to the panel
		for (int panel = 0; panel < PANEL_SECTIONS.length; panel++)
		{
			
			if (panel == ENABLED_FEATURES_SECTION_INDEX)
			{
				featureList = enabledFeatureList;
				descriptionsHeader = new JLabel(Resource.getString("SAFE_ENABLED_FEATURES_LABEL"));
				noFeaturesMessage = Resource.getString("SAFE_NO_FEATURES_ENABLED");
				increment = 12;
			}
			// only want to do the next section if we are on a valid panel
			else if(panel == DISABLED_FEATURES_SECTION_INDEX)
			{
				featureList = disabledFeatureList;
				descriptionsHeader = new JLabel(Resource.getString("SAFE_DISABLED_FEATURES_LABEL"));
				noFeaturesMessage = Resource.getString("SAFE_ALL_FEATURES_ENABLED");
				increment = 6;
			}

			descriptionsHeader.setFont(new Font(descriptionsHeader.getFont().getFontName(), Font.BOLD, SECTION_LABEL_FONT_SIZE));
			
			// add the section header
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = ++y;
			c.insets = new Insets(increment, 0, 0, 0);
			c.anchor = GridBagConstraints.NORTHWEST;
			c.gridwidth = 4;
			add(descriptionsHeader, c);
			
			if (featureList.size() > 0)
			{
				// if this is the enabled features panel add the upgrade feature button
				if ((panel == ENABLED_FEATURES_SECTION_INDEX)
						&& enableUpgradeLink)
				{
					// print the upgrade feature button
					m_UpgradeFeatureLink = new HyperlinkButton(Resource.getString("SAFE_UPGRADE_FEATURE_BUTTON_TEXT"));
					m_UpgradeFeatureLink.addActionListener(this);
					GridBagConstraints constraint = new GridBagConstraints();
					constraint.gridx = 0;
					constraint.gridy = ++y;
					constraint.anchor = GridBagConstraints.NORTHWEST;
					add(m_UpgradeFeatureLink, constraint);
				}
				// add the enable feature button
				else if (panel == DISABLED_FEATURES_SECTION_INDEX)
				{	
					m_EnableFeatureLink = new HyperlinkButton(Resource.getString("SAFE_ENABLE_FEATURE_BUTTON_TEXT"));
					m_EnableFeatureLink.addActionListener(this);
					GridBagConstraints constraint = new GridBagConstraints();
					constraint.gridx = 0;
					constraint.gridy = ++y;
					constraint.anchor = GridBagConstraints.NORTHWEST;
					add(m_EnableFeatureLink, constraint);
				}
			}
			
			// if there aren't any features in this feature list print a message
			if (featureList.size() == 0)
			{
				GridBagConstraints constraint = new GridBagConstraints();
				constraint.gridx = 0;
				constraint.gridy = ++y;
				constraint.insets = new Insets(12, LEFT_INDENT_INSET, 12, 0);
				constraint.anchor = GridBagConstraints.NORTHWEST;
				constraint.gridwidth = 3;
				add(new JLabel(noFeaturesMessage), constraint);
			}
			else
			{
				// parse the array of features and add them to the panel
				for (int i = 0; i < featureList.size(); i++)
				{
					// get the next feature
					Feature feature = (Feature)featureList.get(i);
					
					// define the feature labels
					JLabel usedLabel = new JLabel("");
					JLabel allowedLabel = new JLabel("");
					JLabel usedTotal = new JLabel("");
					JLabel allowedTotal = new JLabel("");
					
					Icon image = feature.getStatusIcon(true);
					JLabel icon = new JLabel(image);
					icon.setHorizontalAlignment(SwingConstants.LEFT);
					if (image != null)
						icon.setMinimumSize(new Dimension(MAXIMUM_ICON_WIDTH, image.getIconHeight()));

					JLabel featureName = new JLabel(feature.getDescription());
					featureName.setFont(labelFont);
					
					int featureValue = feature.getFeatureId().getValue();
					// Don't display feature limits unnecessarily
					if (feature.isEnabled() || !feature.isFullyCompliant())
					{
						// pick the right labels based on the type of feature being displayed
						switch (featureValue)
						{
							case 3:
								usedLabel.setText(Resource.getString("PARTITIONS_USED"));
								allowedLabel.setText(Resource.getString("PARTITIONS_ALLOWED"));
								usedTotal.setText(Integer.toString(feature.getNumberOfDefinedElements()));
								allowedTotal.setText(Integer.toString(feature.getCurrentLimit()));
								break;
							case 4:
								usedLabel.setText(Resource.getString("SNAPSHOTS_USED"));
								allowedLabel.setText(Resource.getString("SNAPSHOTS_ALLOWED"));
								usedTotal.setText(Integer.toString(feature.getNumberOfDefinedElements()));
								allowedTotal.setText(Integer.toString(feature.getCurrentLimit()));
								break;
			
							case 5:
								usedLabel.setText(Resource.getString("COPIES_USED"));
								allowedLabel.setText(Resource.getString("COPIES_ALLOWED"));
								usedTotal.setText(Integer.toString(feature.getNumberOfDefinedElements()));
								allowedTotal.setText(Integer.toString(feature.getCurrentLimit()));
								break;
			
							case 6:
								usedLabel.setText(Resource.getString("MIRRORS_USED"));
								allowedLabel.setText(Resource.getString("MIRRORS_ALLOWED"));
								usedTotal.setText(Integer.toString(feature.getNumberOfDefinedElements()));
								allowedTotal.setText(Integer.toString(feature.getCurrentLimit()));
								break;
						}
					}
					
					GridBagConstraints constraint = new GridBagConstraints();
					constraint.gridx = 0;
					constraint.gridy = ++y;
					constraint.insets = new Insets(12, LEFT_INDENT_INSET, 12, 12);
					constraint.anchor = GridBagConstraints.NORTHWEST;
					constraint.gridheight = 3;
					add(icon, constraint);
					
					JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
					panel1.setOpaque(false);

					panel1.add(featureName);
					if (!feature.isFullyCompliant())
					{
						panel1.add(new JLabel(Resource.getString("SPACE_DASH_SPACE")));
						
						JLabel noCompliance = new JLabel(Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"));
						noCompliance.setFont(labelFont);
						noCompliance.setForeground(Color.RED);
						panel1.add(noCompliance);
					}
					
					constraint = new GridBagConstraints();
					constraint.gridx = 1;
					constraint.gridy = y;
					constraint.insets = new Insets(12, 6, 0, 0);
					constraint.anchor = GridBagConstraints.NORTHWEST;
					constraint.gridwidth = 3;
					add(panel1, constraint);
					
					constraint = new GridBagConstraints();
					constraint.gridx = 1;
					constraint.gridy = ++y;
					constraint.insets = new Insets(0, 6, 0, 0);
					constraint.anchor = GridBagConstraints.NORTHWEST;
					add(usedLabel, constraint);
					
					constraint = new GridBagConstraints();
					constraint.gridx = 2;
					constraint.gridy = y;
					constraint.insets = new Insets(0, 6, 0, 0);
					constraint.anchor = GridBagConstraints.NORTHWEST;
					add(usedTotal, constraint);
					
					constraint = new GridBagConstraints();
					constraint.gridx = 1;
					constraint.gridy = ++y;
					constraint.insets = new Insets(0, 6, 12, 0);
					constraint.anchor = GridBagConstraints.NORTHWEST;
					add(allowedLabel, constraint);
					
					constraint = new GridBagConstraints();
					constraint.gridx = 2;
					constraint.gridy = y;
					constraint.insets = new Insets(0, 6, 12, 0);
					constraint.anchor = GridBagConstraints.NORTHWEST;
					if (feature.isEnabled() && feature.getCurrentLimit() < feature.getKeyLimit())
						allowedTotal.setText(allowedTotal.getText() + MessageFormat.format(
							Resource.getString("UPGRADABLE_TO_MAX"), new Integer(feature.getKeyLimit())));
					add(allowedTotal, constraint);
	
				}
			}
		}
		
		// create the premium feature identifier panel
		PremiumFeaturesIdentifierPanel idpanel =
			VariationFactory.getPremiumFeaturesIdentifierPanel(storageArrayInfo);

		
		// constrain it
		GridBagConstraints idpanelconst = new GridBagConstraints();
		idpanelconst.gridx = 0;
		idpanelconst.gridy = ++y;
		idpanelconst.insets = new Insets(increment, 0, 0, 0);
		idpanelconst.anchor = GridBagConstraints.NORTHWEST;
		idpanelconst.gridwidth = 4;
		add(idpanel, idpanelconst);
	}
	
	// an inner class used to sort the feature list for display
	private static class FeatureSorter implements Comparator
	{
		// Note that this list will need to be updated if new features are added.
		private static ArrayList m_FeatureOrderList = new ArrayList(); 	

		// constructor
		public FeatureSorter()
		{
			// set the order for feature ids and add the objects to the ArrayList
			// which represents the sort order
			m_FeatureOrderList.add(new Integer(4));
			m_FeatureOrderList.add(new Integer(6));
			m_FeatureOrderList.add(new Integer(5));
			m_FeatureOrderList.add(new Integer(8));
			m_FeatureOrderList.add(new Integer(3));
		}
		
		// this method is used to compare two features; returns positive 1 if o1 should
		// come later in the list, negative 1 if o1 should come earlier in the list, and
		// zero if both objects should be sorted equivalently
		public int compare(Object o1, Object o2)
		{
			// convert the objects to features
			final Feature f1 = (Feature) o1;
			final Feature f2 = (Feature) o2;
			
			// use the list to look up the object to see the position where the feature
			// should appear in the ArrayList, and then compare the two locations for sort
			if (m_FeatureOrderList.indexOf(new Integer(f1.getFeatureId().getValue())) >
				m_FeatureOrderList.indexOf(new Integer(f2.getFeatureId().getValue())))
				return 1;
			else if(m_FeatureOrderList.indexOf(new Integer(f1.getFeatureId().getValue())) <
				m_FeatureOrderList.indexOf(new Integer(f2.getFeatureId().getValue())))
				return -1;
			else
				return 0;
			
		}
	}	
}
