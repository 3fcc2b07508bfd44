/*
 * Builds the identifier block at the foot of the premium features summary as a two-column
 * GridBagLayout of labelled, read-only, preselected text fields. The constructor adds the
 * identifier row and, under a condition, a feature pack row. It then hands the next free row index
 * to addCustomerInformation, a hook that adds nothing here and that subclasses override.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Default identifier panel used on the premium features summary. Shows the
 * feature enable identifier and, when applicable, the feature pack name.
 * Subclasses may add customer specific rows through addCustomerInformation.
 */
public class PremiumFeaturesIdentifierPanel extends JPanel implements UserInterfaceConstants {

	/**
	 * Constructor of the identifier panel.
	 * 
	 * @param storageArrayInfo the storage array information.
	 */
    public PremiumFeaturesIdentifierPanel(StorageArrayInfo storageArrayInfo) {
        int yLocation = 0;
        setLayout(new GridBagLayout());
        setOpaque(false);

        JLabel featureEnableIdentifierLabel = new JLabel(Resource.getString("SAFE_LIST_SAID"));
        featureEnableIdentifierLabel.setDisplayedMnemonic(Resource.getChar("SAFE_LIST_SAID_MNEMONIC"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = yLocation;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(featureEnableIdentifierLabel, constraints);
        // The identifier is the safe id's world wide name in hex, without spaces and upper-cased.
        // The field is sized to exactly that many columns.
        String featureEnableIdentifier = Convert.toHexNoSpaces(storageArrayInfo.getSafeId().getWorldWideName()).toUpperCase();
        JTextField featureEnableIdentifierTextField = new JTextField(featureEnableIdentifier, featureEnableIdentifier.length());
        featureEnableIdentifierTextField.setMinimumSize(featureEnableIdentifierTextField.getPreferredSize());
        featureEnableIdentifierTextField.setEditable(false);
        // The field is read-only and its text starts fully selected.
        featureEnableIdentifierTextField.selectAll();
        featureEnableIdentifierLabel.setLabelFor(featureEnableIdentifierTextField);
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        // The post-increment places this field on row 0 and leaves yLocation at 1 for the next
        // row.
        constraints.gridy = yLocation++;
        constraints.insets = new Insets(0, 6, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(featureEnableIdentifierTextField, constraints);
        
        String bundleName = storageArrayInfo.getFeatureBundle().getName();
        // The pack row needs a non-empty bundle name plus either bundling support, or a first
        // controller that supports submodels and whose board submodel id differs from the
        // bundle's. getControllerInfos()[0] is reached only when bundling is unsupported, and then
        // at least one controller must exist.
        if((bundleName.length() > 0) && (storageArrayInfo.isBundleingSupported() || (storageArrayInfo.getControllerInfos()[0].getSubmodelSupported() && !storageArrayInfo.getFeatureBundle().getBundleSubmodelId().equals(storageArrayInfo.getControllerInfos()[0].getBoardSubmodelID())))) {        	
        	JTextField featurePackTextField = new JTextField(bundleName, bundleName.length());
        	featurePackTextField.setMinimumSize(featurePackTextField.getPreferredSize());
        	featurePackTextField.setEditable(false);
        	featurePackTextField.selectAll();
        	JLabel featurePackLabel = new JLabel(Resource.getString("FEATURE_PACK_COLON"));
        	featurePackLabel.setDisplayedMnemonic(Resource.getChar("FEATURE_PACK_MNEMONIC"));
        	featurePackLabel.setLabelFor(featurePackTextField);
        	constraints = new GridBagConstraints();
        	constraints.gridx = 0;
        	constraints.gridy = yLocation;
        	constraints.insets = new Insets(6, 0, 0, 0);
        	constraints.anchor = GridBagConstraints.NORTHWEST;
        	add(featurePackLabel, constraints);
        	constraints = new GridBagConstraints();
        	constraints.gridx = 1;
        	constraints.gridy = yLocation++;
        	constraints.weightx = 1.0d;
        	constraints.insets = new Insets(6, 6, 0, 0);
        	constraints.anchor = GridBagConstraints.NORTHWEST;
        	constraints.fill = GridBagConstraints.HORIZONTAL;
        	add(featurePackTextField, constraints);
        }
        // yLocation is 1 without a pack row and 2 with one. This call runs inside the constructor,
        // so an override executes before its subclass's constructor body and must not depend on
        // fields that body sets.
        addCustomerInformation(storageArrayInfo, yLocation);
    }

    /**
     * Adds no rows by default; yLocation is the first unused grid row.
     */
    protected void addCustomerInformation(StorageArrayInfo storageArrayInfo, int yLocation) {
    }
}
