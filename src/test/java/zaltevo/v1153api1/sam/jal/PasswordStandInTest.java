package zaltevo.v1153api1.sam.jal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.StandInCoupler;
import zaltevo.v1153api1.sam.password.CheckPasswordTask;
import zaltevo.v1153api1.sam.password.PasswordUtil;

/**
 * The AMW's password handling on an array with a password: the check the AMW runs when it opens, the check of a
 * typed password (which must not prompt again) and a change that prompts for the password.
 */
class PasswordStandInTest
{
    @Test
    void wrongPasswordIsReportedWithoutPromptAndTheRightOneMakesTheChange() throws Exception
    {
        Manager coupler = StandInCoupler.connect();
        try {
            StorageArrayFacade facade = coupler.getStorageArrayFacade();
            facade.setSAPassword("", "Secret1!");
            List<PasswordUtil.USERTYPE> prompts = new ArrayList<>();
            facade.setPasswordEntry(new PasswordEntry() {
                public void setParentForPasswordDialog(Window window) { }
                public String enterPassword(PasswordUtil.USERTYPE type) { prompts.add(type); return "Secret1!"; }
            });
            facade.setShowPasswordDialog(true);
            facade.specifyPassword("wrong");

            // the check the AMW runs when it opens: the administrator password is set, and the cached one is wrong
            CheckPasswordTask opening = new CheckPasswordTask(facade, false, false);
            opening.run();
            assertFalse(opening.isAdminPasswordNotSet());
            assertTrue(opening.isAdminPasswordInValid());
            // the Enter Password box's check of a typed password: wrong, and no second prompt
            assertEquals(3, facade.checkAdminPasswordStatus());
            assertEquals(List.of(), prompts);
            // a change made with the wrong password prompts once; the right password makes it
            facade.setSAUserLabel("Renamed");
            assertEquals(List.of(PasswordUtil.USERTYPE.ADMIN_TYPE), prompts);
            facade.reloadObjectGraph();
            assertEquals("Renamed", facade.getStorageArrayInfo().getUserAssignedLabel());
        } finally {
            coupler.shutdown();
        }
    }
}
