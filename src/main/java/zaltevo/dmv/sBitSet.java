package zaltevo.dmv;

import java.util.BitSet;

/** The bit set of the enabled menu items of the Enterprise Management Window (see {@link EMWEnableDisableLogic}). */
public class sBitSet extends BitSet
{
    private static final long serialVersionUID = 1L;
}
