package zaltevo.v1080api06.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

//The container for a group of button panels under a bold title
public class TALPButtonGroupPanel extends JPanel
{
	// The number of pixels between the title and the first button
	private static final int INSET = 12;

	// title - the label at the top that tells the user what group of
	// options they are choosing from.
	// buttonCollection - the TALPButtonPanels stacked vertically below it.
	@SuppressWarnings("unchecked")
	public TALPButtonGroupPanel(String title, ArrayList buttonCollection)
	{
		Box buttonBox = new Box(BoxLayout.Y_AXIS);

		Border outsideBorder = BorderFactory.createEmptyBorder(0, 3, 0, 0);

		this.setLayout(new BorderLayout());

		JLabel panelLabel = new JLabel(title);
		panelLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panelLabel.setBackground(this.getBackground());
		panelLabel.getAccessibleContext().setAccessibleName(title);
		panelLabel.setFont(new Font(
				((Font) UIManager.get("Label.font")).getName(), Font.BOLD,
				((Font) UIManager.get("Label.font")).getSize()));

		this.add(BorderLayout.NORTH, panelLabel);

		buttonBox.add(Box.createRigidArea(new Dimension(0, INSET)));
		for (int i = 0; i < buttonCollection.size(); i++)
		{
			TALPButtonPanel button = (TALPButtonPanel) buttonCollection.get(i);
			buttonBox.add(button);
		}

		this.add(BorderLayout.CENTER, buttonBox);
		this.setBorder(outsideBorder);
	}
}
