/*
 * A modal OK/Cancel dialog that shows an information icon, a note about snapshot conversion and a
 * checkbox. The checkbox state is kept in m_DoNotDisplayAgain and read by callers through
 * getDoNotDisplayValue. The constructor stores the help broker and facade and then calls
 * initializeComponents, which builds the layout, wires the checkbox, sets the title and content,
 * and makes the dialog visible.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class ConvertSnapshotConfirmationDialog extends ParentModalDialogV2
{

    /**
     * It starts false, so the checkbox starts unchecked. It is changed only by the checkbox
     * listener.
     */
    private boolean m_DoNotDisplayAgain = false;

    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_Facade;

    public ConvertSnapshotConfirmationDialog(Window parent,
                                             HelpBroker helpBroker,
                                             StorageArrayFacade facade)

    {
        super( parent,
               DialogPanel.ButtonOption.OK_CANCEL, 
               null);

        m_HelpBroker = helpBroker;
        m_Facade = facade;

        // m_HelpBroker must be assigned before this call, because initializeComponents passes it
        // to addHelpButton.
        initializeComponents();

        setSize(getPreferredSize());

        getContentPanel().setHelpString("convert_legacy_volume");
    }//end method constructor

    /**
     * Returns the checkbox state at the moment of the call. It is true only while the box is
     * checked.
     */
    public boolean getDoNotDisplayValue()
    {
        return m_DoNotDisplayAgain;
    }

    private void initializeComponents()
    {
        JPanel topPanel = new JPanel();
        JLabel iconLabel = new JLabel("");
        JCheckBox checkBox = new JCheckBox();

        iconLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        addHelpButton( m_HelpBroker );

        JLabel body = new JLabel(Resource.getString("SNAPSHOT_CONVERSION_NOTE_TEXT"));
        body.setOpaque(false);
        checkBox.setText(Resource.getString("SNAPSHOT_CONVERSION_NOTE_CONFIRM"));
        checkBox.setSelected(m_DoNotDisplayAgain);
        checkBox.setMnemonic( Resource.getChar("SNAPSHOT_CONVERSION_NOTE_CONFIRM_MNEMONIC"));

        // Two columns: the icon on the left, and the note stacked above the checkbox on the right,
        // with automatic gaps between components.
        GroupLayout layout = new GroupLayout(topPanel);
        topPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addComponent(iconLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                    .addComponent(body)
                    .addComponent(checkBox))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(iconLabel)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(body)
                    .addComponent(checkBox))
        );
        checkBox.addItemListener( new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    final int checkBoxState;
                    checkBoxState = e.getStateChange();

                    // SELECTED sets the flag; any other state change, such as DESELECTED, clears
                    // it, so the flag always follows the box.
                    if(checkBoxState == java.awt.event.ItemEvent.SELECTED)
                    {
                        m_DoNotDisplayAgain = true;
                    }//end if
                    else
                    {
                        m_DoNotDisplayAgain = false;
                    }//end else
                }//end itemStateChanged method
            }//end class item listener
        );//end checkbox listener

        setTitle(Resource.getString("SNAPSHOT_CONVERSION_NOTE_TITLE"));
        setContentPanel(new ContentPanel(topPanel));

        // The dialog is shown at the end of initializeComponents, after the title and content
        // panel are set.
        setVisible(true);
    }//end private method initialize components
}//end class ConvertSnapshotConfirmationDialog
