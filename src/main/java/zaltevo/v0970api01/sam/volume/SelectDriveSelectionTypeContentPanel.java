package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class SelectDriveSelectionTypeContentPanel extends ModelContentPanel
{

    //===========================================================================
    //INSTANCE VARIABLES:
    //===========================================================================
    private JRadioButton m_AutomaticRadioButton = new JRadioButton();
    private JRadioButton m_ManualRadioButton = new JRadioButton();

    /**
     * This constructor extends the ModelContentPanel and the controls the option 
     * to select the criteria that will be used to configure a volume candidate.
     *
     * @param validateOnUpdateModel Flag used by the ModelContentPanel class to 
     * determine whether upon updateModel() if the class should only update if 
     * the state is valid.
     * @param parentModel a Map containing model objects used by this page.
     */
    public SelectDriveSelectionTypeContentPanel(boolean validateOnUpdateModel, Map parentModel)
    {
        super(parentModel, validateOnUpdateModel);

        //---VARIABLES:---
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        ButtonGroup buttonGroup = new ButtonGroup();


        //---INITIALIZE PANELSL---
        setOpaque(false);
        setLayout(new GridBagLayout());

        //---DRIVE SELECTION LABEL---
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        add(new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_DRIVE_CHOICES")), gridBagConstraints);

        //---AUTOMATIC RADIO BUTTON---
        m_AutomaticRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_AUTOMATIC"));
        m_AutomaticRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC"));
        m_AutomaticRadioButton.setOpaque(false);
        gridBagConstraints.gridy = 1;
        add(m_AutomaticRadioButton, gridBagConstraints);

        //---MANUAL RADIO BUTTON---
        m_ManualRadioButton.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_MANUAL"));
        m_ManualRadioButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC"));
        m_ManualRadioButton.setOpaque(false);
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        add(m_ManualRadioButton, gridBagConstraints);

        //---INITIALIZE BUTTON GROUP---
        buttonGroup.add(m_AutomaticRadioButton);
        buttonGroup.add(m_ManualRadioButton);

        m_AutomaticRadioButton.setSelected(true);

    }

    /**
     * This method updates the model with the new criteria. Both values will be
     * passed in. Only one of them may have a true value.
     *
     * @param validate flag set to true if model wants a check on data validity. 
     *
     * @return true if the model is validated and updated.
     *         false if model couldn't be updated.
     */
    public boolean updateModel(boolean validate)
    {
        getModel().put("Automatic Drive Selection", new Boolean(m_AutomaticRadioButton.isSelected()));
        getModel().put("Manual Drive Selection", new Boolean(m_ManualRadioButton.isSelected()));
        return true;
    }
} // End SelectDriveSelectionTypeContentPanel class definition.
