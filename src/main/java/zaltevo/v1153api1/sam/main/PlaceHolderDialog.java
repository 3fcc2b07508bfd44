/*
 * Displays a dialog with a Close button whose only content is a fixed placeholder label.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import javax.swing.JLabel;

@SuppressWarnings( "serial" )

public class PlaceHolderDialog
    extends DialogPanel
{

    //member data
    private ContentPanel        m_ContentPanel;

    //constructor
    public PlaceHolderDialog()
    {
        super( ButtonOption.CLOSE );

        m_ContentPanel = new ContentPanel();
        JLabel label = new JLabel( "PLACE HOLDER" );
        m_ContentPanel.add( label );

        setTitle( "PLACE_HOLDER" );
        // The minimum size is taken before the content panel is set, so it reflects the dialog as
        // it stood at that point.
        setMinimumSize( this.getPreferredSize() );

        setContentPanel( m_ContentPanel );
        m_ContentPanel.setOpaque( false );

    }    //end constructor

}
