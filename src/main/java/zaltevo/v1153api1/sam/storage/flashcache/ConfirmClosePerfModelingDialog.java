/*
 * Builds and immediately displays a Yes/No dialog with an information icon, a confirmation message
 * and a "do not display again" checkbox. The checkbox's listener copies each selection change into
 * a field, and callers read that field through getDoNotDisplayValue. The value starts false, so it
 * stays false unless the user ticks the box.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * Yes/No dialog asking the user to confirm closing during a performance
 * modeling run, with an option to not display it again.
 */
public class ConfirmClosePerfModelingDialog extends ParentModalDialogV2
{
    /**
     * Mirrors the checkbox state and also seeds its initial selection, so the box starts unticked.
     */
    private boolean m_DoNotDisplayAgain = false;


    public ConfirmClosePerfModelingDialog(Window parent, StorageArrayFacade facade)
    {
        // YES_NO picks the button set; the content panel is passed as null here and is supplied
        // later by initializeComponents.
        super(parent, DialogPanel.ButtonOption.YES_NO, null);
        initializeComponents();
        this.setSize(this.getPreferredSize());
    }


    /**
     * Returns the state the user last left the checkbox in, or false if it was never changed.
     */
    public boolean getDoNotDisplayValue()
    {
        return m_DoNotDisplayAgain;
    }



    /**
     * Creates the components, lays them out, wires the listener, and sets the title and content
     * panel before making the dialog visible. The listener is added before setVisible, so every
     * change the user makes while the dialog is shown is recorded.
     */
    private void initializeComponents()
    {
        JPanel inputPanel = new JPanel();
        JLabel graphicsLabel = new JLabel( "" );
        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        JCheckBox doNotDisplayCheckBox = new JCheckBox();
        JLabel confirmText = new JLabel(Resource.getString("CONFIRM_CLOSE_RUN_TEXT"));
        confirmText.setOpaque(false);

        doNotDisplayCheckBox.setText(Resource.getString("DO_NOT_DISPLAY_LABEL"));
        doNotDisplayCheckBox.setSelected(m_DoNotDisplayAgain);
        doNotDisplayCheckBox.setMnemonic(Resource.getChar("DO_NOT_DISPLAY_LABEL_MNEMONIC"));

        // Setup the input panel
        GroupLayout layout = new GroupLayout(inputPanel);
        inputPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        // Horizontally, the icon sits to the left of a column holding the text above the checkbox,
        // with the unrelated-component gap between them.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addComponent(graphicsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(confirmText)
                        .addComponent(doNotDisplayCheckBox)
                )
        );
        // Vertically, the icon runs alongside the text-and-checkbox stack; the parallel group uses
        // its default leading alignment, so both start at the top.
        layout.setVerticalGroup(
                layout.createParallelGroup()
                .addComponent(graphicsLabel)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(confirmText)
                        .addComponent(doNotDisplayCheckBox)
                )
        );

        doNotDisplayCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent ie)
            {
                // Any change other than SELECTED (that is, a deselection) clears the flag, so the
                // field always matches the box.
                if (ie.getStateChange() == ItemEvent.SELECTED)
                    m_DoNotDisplayAgain = true;
                else
                    m_DoNotDisplayAgain = false;
            }
        });

        setTitle(Resource.getString("CONFIRM_CLOSE_TITLE"));
        setContentPanel(new ContentPanel(inputPanel));

        setVisible(true);
    }
}
