/*
 * Wizard card offering a choice between automatic and manual drive selection, with automatic
 * preselected. The constructor stacks a caption and the two grouped radio buttons in one grid
 * column, and updateModel copies both button states into the shared model map.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class SelectDriveSelectionTypeContentPanel extends ModelContentPanel
{
    // GUI Components
    private JRadioButton m_AutomaticRadioButton;
    private JRadioButton m_ManualRadioButton;

    public SelectDriveSelectionTypeContentPanel( boolean readOnly, Map model )
    {
        super( model, readOnly );
        m_AutomaticRadioButton = new JRadioButton();
        m_ManualRadioButton = new JRadioButton();
        
        GridBagConstraints c = new GridBagConstraints();
        ButtonGroup bg = new ButtonGroup();
        setOpaque(false);

        setLayout( new GridBagLayout() );
        
        // Create drive choice label
        c.anchor    = GridBagConstraints.NORTHWEST;
        // The constraints object is reused, and only gridy changes for each row (plus weightx on
        // the last row), so every component gets the same 12-pixel top and left insets and the
        // northwest anchor.
        c.gridy     = 0;
        c.insets    = new Insets( 12, 12, 0, 0 );
        this.add( new JLabel( Resource.getString( 
            "VOLUME_CANDIDATE_PANEL_DRIVE_CHOICES" ) ), c );

        // Automatic radio button
        m_AutomaticRadioButton.setText( Resource.getString( 
            "VOLUME_CANDIDATE_PANEL_AUTOMATIC" ) );
        m_AutomaticRadioButton.setMnemonic( Resource.getChar( 
            "VOLUME_CANDIDATE_PANEL_AUTOMATIC_MNEMONIC" ) );
        m_AutomaticRadioButton.setOpaque(false);

        c.gridy     = 1;
        this.add( m_AutomaticRadioButton, c );

        // Manual radio button
        m_ManualRadioButton.setText( Resource.getString( 
            "VOLUME_CANDIDATE_PANEL_MANUAL" ) );
        m_ManualRadioButton.setMnemonic( Resource.getChar( 
            "VOLUME_CANDIDATE_PANEL_MANUAL_MNEMONIC" ) );
        m_ManualRadioButton.setOpaque(false);

        c.gridy     = 2;        
        // Weight on the last row lets the column take the extra width, while the northwest anchor
        // keeps the components at the left edge.
        c.weightx   = 1;
        this.add( m_ManualRadioButton, c );

        bg.add( m_AutomaticRadioButton );
        bg.add( m_ManualRadioButton );
        // Preselecting automatic means the group always has exactly one button selected.
        m_AutomaticRadioButton.setSelected( true );
    }
    
    /**
     * Stores the drive selection choice of the panel in the model data.
     * 
     * @param applyChanges not used by this panel.
     * @return always true.
     */
    public boolean updateModel( boolean applyChanges )
    {
        // Both keys are written on every call, one true and one false, because the group keeps
        // exactly one button selected.
        getModel().put( "Automatic Drive Selection", new Boolean( m_AutomaticRadioButton.isSelected() ));
        getModel().put( "Manual Drive Selection", new Boolean( m_ManualRadioButton.isSelected() ));
        
        // No errors, always.
        return true;
    }
}
