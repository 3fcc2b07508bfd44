/*
 * Builds a GridBagLayout panel whose first row shows the array identifier, taken from the safe
 * ID's world wide name as upper-case hex text in a read-only field. An optional second row shows
 * the feature bundle name. The constructor then calls addCustomerInformation with the next free
 * row index; this is an empty hook here that subclasses override to append rows. The hook runs
 * inside this constructor, before any subclass field initialisers have run.
 */
package zaltevo.v1015api00.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.symbol.Convert;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* The PremiumFeaturesIdentifierPanel is the JPanel that displays the id of the storage array.
*/
public class PremiumFeaturesIdentifierPanel extends JPanel implements UserInterfaceConstants
    {

    public PremiumFeaturesIdentifierPanel (StorageArrayInfo saInfo)
        {
        int currentRow = 0;
        setLayout(new GridBagLayout());
        setOpaque(false);

        JLabel label = new JLabel(Resource.getString("SAFE_LIST_SAID"));
        // The mnemonic, together with setLabelFor, lets the keyboard shortcut move focus to the ID
        // field.
        label.setDisplayedMnemonic(Resource.getChar("SAFE_LIST_SAID_MNEMONIC"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = currentRow;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(label, gridBagConstraints);

        String displayedText = Convert.toHexNoSpaces(saInfo.getSafeId().getWorldWideName()).toUpperCase();
        // The column count equals the text length, so the field's preferred width fits the whole
        // ID.
        JTextField textField = new JTextField(displayedText, displayedText.length());

        // Pinning the minimum size to the preferred size keeps GridBagLayout from narrowing the
        // field below the ID's length.
        textField.setMinimumSize(textField.getPreferredSize());
        textField.setEditable(false);
        // The field is read-only and starts with all of its text selected, so the text can be
        // copied but not edited.
        textField.selectAll();
        label.setLabelFor(textField);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // The post-increment places the field on row 0 and leaves currentRow at 1 for the rows
        // that follow.
        gridBagConstraints.gridy = currentRow++;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(textField, gridBagConstraints);

        // An empty bundle name skips the row whatever the controller support. The controller test
        // reads element 0 of getControllerInfos and is evaluated only when bundling is not
        // supported.
        displayedText = saInfo.getFeatureBundle().getName();

        //     If there is a bundle name, then add it in both cases 1 & 2.
        //
        //     Case 1: Controller firmware supports bundling
        //             (regardless of bundles)
        //
        //     Case 2: Controller firmware supports submodels and the
        //             bundle's submodel differs from the first controller's
        //             board submodel
        //
        if(
            (
                displayedText.length() > 0
            )
            &&
            (
                (
                    saInfo.isBundleingSupported()
                )
                ||
                (
                    saInfo.getControllerInfos()[0].getSubmodelSupported()
                    && (
                        !saInfo.getFeatureBundle().getBundleSubmodelId()
                        .equals(
                            saInfo.getControllerInfos()[0].getBoardSubmodelID()
                            )
                        )
                )
            )
          )
            {
            textField = new JTextField(displayedText, displayedText.length());

            textField.setMinimumSize(textField.getPreferredSize());
            textField.setEditable(false);
            textField.selectAll();

            label = new JLabel(Resource.getString("FEATURE_PACK_COLON"));
            label.setDisplayedMnemonic(Resource.getChar("FEATURE_PACK_MNEMONIC"));
            label.setLabelFor(textField);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = currentRow;
            gridBagConstraints.insets = new Insets(6, 0, 0, 0);
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            add(label, gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            // The post-increment leaves currentRow at 2, so addCustomerInformation receives 1
            // without a bundle row and 2 with one.
            gridBagConstraints.gridy = currentRow++;
            // A weightx of 1.0 makes this field take any extra horizontal space.
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.insets = new Insets(6, 6, 0, 0);
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(textField, gridBagConstraints);
        }

        addCustomerInformation(saInfo, currentRow);
        }

    /**
     * Overrides should add rows at currentRow or below, using columns 0 and 1, so that they line
     * up with the label and field pairs above.
     */
    protected void addCustomerInformation(StorageArrayInfo saInfo, int currentRow)
        {
        }
    }
