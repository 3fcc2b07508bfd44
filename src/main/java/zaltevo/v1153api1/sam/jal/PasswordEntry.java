package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.sam.password.PasswordUtil;

import java.awt.Window;

public interface PasswordEntry
{
    /** settable at runtime pending any password prompting  */
    public void setParentForPasswordDialog(Window window);

    public String enterPassword(PasswordUtil.USERTYPE type);
}
