package zaltevo.v1153api1.sam.main;

interface Debug
{
    /**
     * Debug control of development output.
     */
    public static final boolean DEBUG = true;
}
