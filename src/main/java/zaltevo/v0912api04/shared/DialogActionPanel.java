/*
 * Lays out dialog buttons in a horizontal BoxLayout row. Each new button goes just before the last
 * child, with a fixed-width strut before it when a button is already present. A help button can
 * also be wired to a JavaHelp target.
 */
package zaltevo.v0912api04.shared;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

// Horizontal row of dialog buttons kept between two glue components,
// so new buttons are always inserted before the trailing glue.
public class DialogActionPanel extends JPanel
{
	/**
	 * Width in pixels of the strut placed between neighbouring buttons.
	 */
	public static final int BUTTON_SPACING = 10;
	
	public DialogActionPanel()
	{
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		// Two glue components stretch equally on both sides, which keeps the buttons centred as
		// the panel widens.
		add(Box.createHorizontalGlue());
		add(Box.createHorizontalGlue());
	}
	
	public void addHelpButton(
		ParentModalDialog parent,
		HelpBroker helpBroker,
		String buttonText,
		String HelpTargetID)
	{
		AbstractButton helpButton = new JButton();
		helpButton.setText(buttonText);
		helpBroker.enableHelpOnButton(helpButton, HelpTargetID, null);
		// Besides the button, the help key on the parent dialog's root pane opens the same help
		// target, so it works anywhere in the dialog.
		helpBroker.enableHelpKey(parent.getRootPane(), HelpTargetID, null);
		// More than the two glue components means a button is already present, so a strut goes in
		// first. Example: [glue, b1, glue] has 3 children, the strut goes in at index 2 and the
		// new button at index 3, giving [glue, b1, strut, b2, glue].
		if(this.getComponentCount() > 2)
		{
			this.add(Box.createHorizontalStrut(BUTTON_SPACING),
				this.getComponentCount()-1);
		}
		this.add(helpButton, this.getComponentCount() - 1);
	}
	
	/**
	 * The button takes its text, icon and enabled state from the action, as JButton(Action) does,
	 * and is returned so the caller can configure it further.
	 */
	public JButton addButton(AbstractAction action)
	{
		JButton jb = new JButton(action);
		
		if(this.getComponentCount() > 2)
		{
			this.add(Box.createHorizontalStrut(BUTTON_SPACING),
				this.getComponentCount()-1);
		}
		this.add(jb, this.getComponentCount()-1);
		return(jb);
	}
}
