/*
 * Builds a non-opaque panel of read-only identifier fields for a storage array. The first row
 * shows the world wide name of the array's safe id as upper-case hex, and the next row shows the
 * feature bundle name when it is not empty and the bundle condition below holds. Rows are stacked
 * with a local counter, which is then passed to addCustomerInformation, an empty hook that
 * subclasses override to add rows below the fixed ones.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.symbol.Convert;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PremiumFeaturesIdentifierPanel extends JPanel 
    implements UserInterfaceConstants
{

    public PremiumFeaturesIdentifierPanel(StorageArrayInfo storageArrayInfo)
    {   int rowIndex = 0;
        setLayout(new GridBagLayout());
        setOpaque(false);
        
        final JLabel arrayLabel =
            new JLabel(Resource.getString("SAFE_LIST_SAID"));
        arrayLabel.setDisplayedMnemonic(
            Resource.getChar("SAFE_LIST_SAID_MNEMONIC"));
        GridBagConstraints arrayLabelGBC = new GridBagConstraints();
        arrayLabelGBC.gridx = 0; arrayLabelGBC.gridy = rowIndex;
        arrayLabelGBC.anchor = GridBagConstraints.NORTHWEST;
        add(arrayLabel, arrayLabelGBC);           
        
        // Hex without spaces, in upper case. The field's column count equals the string length, so
        // the field is wide enough for the whole id.
        String said = Convert.toHexNoSpaces(storageArrayInfo.getSafeId().getWorldWideName()).toUpperCase();
        JTextField arrayTF = new JTextField(said,said.length());                
        arrayTF.setMinimumSize(arrayTF.getPreferredSize());
        // The field is read-only and its text is preselected. setLabelFor lets the label's
        // mnemonic move focus to the field.
        arrayTF.setEditable(false);
        arrayTF.selectAll();                                                 
        arrayLabel.setLabelFor(arrayTF);
        GridBagConstraints arrayTFGBC = new GridBagConstraints();
        // Post-increment: this row is 0, and the next free row becomes 1.
        arrayTFGBC.gridx = 1; arrayTFGBC.gridy = rowIndex++;
        arrayTFGBC.insets =
                   new Insets(0, 6, 0, 0);
        arrayTFGBC.anchor = GridBagConstraints.NORTHWEST;
        arrayTFGBC.fill = GridBagConstraints.HORIZONTAL;
        add(arrayTF, arrayTFGBC);
        
        
        String featurePack = storageArrayInfo.getFeatureBundle().getName();
        
        // The bundle row appears only when the name is not empty and either bundling is supported,
        // or the first controller supports submodels and its board submodel id differs from the
        // bundle's. && binds tighter than ||.
        if (featurePack.length() > 0)
        { 
          if (storageArrayInfo.isBundleingSupported() ||
              ((storageArrayInfo.getControllerInfos()[0].getSubmodelSupported()))&&
              (!storageArrayInfo.getFeatureBundle().getBundleSubmodelId().equals(
                 storageArrayInfo.getControllerInfos()[0].getBoardSubmodelID())))
          { 
	        JTextField featurePackTF = new JTextField(featurePack,featurePack.length());
	        featurePackTF.setMinimumSize(featurePackTF.getPreferredSize());
	        featurePackTF.setEditable(false);
	        featurePackTF.selectAll();
	        JLabel featureLabel =
	            new JLabel(Resource.getString("FEATURE_PACK_COLON"));
	        featureLabel.setDisplayedMnemonic(
	            Resource.getChar("FEATURE_PACK_MNEMONIC"));
	        featureLabel.setLabelFor(featurePackTF);                                
	        GridBagConstraints featureLabelGBC = new GridBagConstraints();
	        featureLabelGBC.gridx = 0; featureLabelGBC.gridy = rowIndex;
	        featureLabelGBC.insets =
	                 new Insets(6, 0, 0, 0);
	        featureLabelGBC.anchor = GridBagConstraints.NORTHWEST;
	        add(featureLabel, featureLabelGBC);
	        GridBagConstraints featurePackGBC = new GridBagConstraints();
	        // Advances the counter, so the hook receives 2 when this row exists and 1 otherwise.
	        featurePackGBC.gridx = 1; featurePackGBC.gridy = rowIndex++;
	        featurePackGBC.weightx = 1;
	        featurePackGBC.insets = new Insets(6, 6, 0, 0);
	        featurePackGBC.anchor = GridBagConstraints.NORTHWEST;
	        featurePackGBC.fill = GridBagConstraints.HORIZONTAL;
	        add(featurePackTF, featurePackGBC);
	      }
        }           

        addCustomerInformation(storageArrayInfo, rowIndex);        
    }       
    
    /**
     * Called at the end of the constructor with the next free row. An override runs before the
     * subclass constructor body does.
     */
    protected void addCustomerInformation(StorageArrayInfo storageArrayInfo,
                          int rowIndex)
    {
    }
}
