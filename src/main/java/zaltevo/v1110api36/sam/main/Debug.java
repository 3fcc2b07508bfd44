package zaltevo.v1110api36.sam.main;

interface Debug
{
    /**
     * Debug control of development output.
     */
    public static final boolean DEBUG = true;
}
