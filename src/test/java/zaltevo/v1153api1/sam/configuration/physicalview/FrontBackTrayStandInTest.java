/*
 * Connects a Manager to the array StandInCoupler starts and builds the FrontBackTray for its first
 * tray. Each drive's icon button is painted into an off-screen image, and the test fails for any
 * slot whose button leaves every pixel fully transparent.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.StandInCoupler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

/** The Physical View's tray for the stand-in's drive tray, as PhysicalViewPanel builds it. */
class FrontBackTrayStandInTest
{
    @Test
    void everyDriveSlotPaintsAButton() throws Exception
    {
        Manager manager = StandInCoupler.connect();
        try {
            StorageArrayFacade facade = manager.getStorageArrayFacade();
            FrontBackTray tray = new FrontBackTray(null, facade, facade.getStorageArrayInfo().getTrayInfos()[0], true);
            tray.populateTray();
            // Fifteen slots, the same count of drives the array reports in ManagerStandInTest.
            assertEquals(15, tray.getPhysicalDrives().length);
            for (PhysicalDrive drive : tray.getPhysicalDrives()) {
                JButton button = drive.getDriveIconButton();
                // A button that was never laid out has size zero; its preferred size gives it
                // pixels to paint into.
                button.setSize(button.getPreferredSize());
                BufferedImage image = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_ARGB);
                button.paint(image.createGraphics());
                int painted = 0;
                for (int x = 0; x < image.getWidth(); x++) {
                    for (int y = 0; y < image.getHeight(); y++) {
                        // A TYPE_INT_ARGB image starts fully transparent, so the OR of all alpha
                        // bytes stays 0 only if the button drew nothing.
                        painted |= image.getRGB(x, y) >>> 24;
                    }
                }
                assertNotEquals(0, painted, "drive slot " + drive.getDriveSlot() + " paints nothing");
            }
        } finally {
            // shutdown runs in finally, so a failed assertion still closes the Manager's
            // connection.
            manager.shutdown();
        }
    }
}
