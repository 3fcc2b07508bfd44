package zaltevo.v0914api02.sam.profile;

import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;

public interface TrayComponentProfile {
	public static final int RESET_BATTERY_ID = 0;

	public final static String RESET_BATTERY = "Reset Battery:";

	public void addReport(DocumentWrapper wrapper);
	public void addBulletReport(DocumentWrapper wrapper);
	public void addBulletReport(DocumentWrapper wrapper, ActionListener actionListener);
	public Icon getTreeIcon();
	public String getDescription();
	public Vector getSupportedSubProfiles();
	public String getToolTip();

	/*
	 * Returns true if this profile and all of its subprofiles (if any)
	 * report an optimal status.
	 */
	public boolean allComponentsAreOptimal();
}
