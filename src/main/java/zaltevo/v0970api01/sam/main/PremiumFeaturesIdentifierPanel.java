package zaltevo.v0970api01.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.symbol.Convert;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* PremiumFeaturesIdentifierPanel.java
* 
*
* Description: The identifier panel displays the static information about the system.
* 
*
* 
*/
public class PremiumFeaturesIdentifierPanel extends JPanel implements UserInterfaceConstants
{

	////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	////////////////////////////////////////////////////////////
	/**
	* Creates the identifier panel for the given storage array.
	* @param storageArrayInfo
	*/	
	public PremiumFeaturesIdentifierPanel(StorageArrayInfo storageArrayInfo)
	{
		super();
		
		int y = 0;
		
		setLayout(new GridBagLayout());
		setOpaque(false);
						
		// add the SA identifier label ready for mnemonics
    	JLabel sal = new JLabel(Resource.getString("SAFE_LIST_SAID"));
    	sal.setDisplayedMnemonic(Resource.getChar("SAFE_LIST_SAID_MNEMONIC"));
    	GridBagConstraints lconst = new GridBagConstraints();
		lconst.gridx = 0;
		lconst.gridy = y;
		lconst.anchor = GridBagConstraints.NORTHWEST;
    	add(sal, lconst);

    	// add the SA identifier value
    	String worldwideName = Convert.toHexNoSpaces(
    		storageArrayInfo.getSafeId().getWorldWideName()).toUpperCase();
    	JTextField said = new JTextField(worldwideName, worldwideName.length());
    	said.setEditable(false);
    	said.selectAll();
    	sal.setLabelFor(said);
    	GridBagConstraints sconst = new GridBagConstraints();
		sconst.gridx = 1;
		sconst.gridy = y++;
		sconst.insets = new Insets(0, 6, 0, 0);
		sconst.anchor = GridBagConstraints.NORTHWEST;
		sconst.fill = GridBagConstraints.HORIZONTAL;
    	add(said, sconst);

		// add the feature pack label and value text boxes
		String featurePack = storageArrayInfo.getFeatureBundle().getName();		
		if (featurePack.length() > 0 &&
		    (storageArrayInfo.isBundleingSupported() ||
		        (storageArrayInfo.getControllerInfos()[0].getSubmodelSupported() &&
		            !storageArrayInfo.getFeatureBundle().getBundleSubmodelId().equals(
	                    storageArrayInfo.getControllerInfos()[0].getBoardSubmodelID()))))
		{
			// add the feature pack name ready for mnemonics
			JTextField featureName = new JTextField(featurePack, featurePack.length());
			featureName.setEditable(false);
			featureName.selectAll();
			JLabel featureLabel = new JLabel(Resource.getString("FEATURE_PACK_COLON"));
			featureLabel.setDisplayedMnemonic(Resource.getChar("FEATURE_PACK_MNEMONIC"));
			featureLabel.setLabelFor(featureName);
			GridBagConstraints fconst = new GridBagConstraints();
			fconst.gridx = 0;
			fconst.gridy = y;
			fconst.insets = new Insets(6, 0, 0, 0);
			fconst.anchor = GridBagConstraints.NORTHWEST;
			add(featureLabel, fconst);
			
			fconst = new GridBagConstraints();
			fconst.gridx = 1;
			fconst.gridy = y++;
			fconst.weightx = 1.0;
			fconst.insets = new Insets(6, 6, 0, 0);
			fconst.anchor = GridBagConstraints.NORTHWEST;
			fconst.fill = GridBagConstraints.HORIZONTAL;
			add(featureName, fconst);
		}
		
		addCustomerInformation(storageArrayInfo, y);
	}

	
	////////////////////////////////////////////////////////////
	//
	// Protected methods.
	//
	////////////////////////////////////////////////////////////
	
	/**
	 * This method can be overridden by OEM variation subclasses.
	 * @param sai The array info.
	 * @param y The next free grid row.
	 */
	protected void addCustomerInformation(StorageArrayInfo sai, int y)
	{
	}
}
