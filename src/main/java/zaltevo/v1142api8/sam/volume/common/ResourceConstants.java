/*
 * Names the resource keys, as string constants, that classes in this package look up through
 * Resource.
 */
package zaltevo.v1142api8.sam.volume.common;

interface ResourceConstants 
{
    public static final String ENABLED = "ENABLED"; //$NON-NLS-1$
    public static final String DISABLED = "DISABLED"; //$NON-NLS-1$
    public static final String ICON_ENABLED = "ICON_ENABLED"; //$NON-NLS-1$
    public static final String ICON_DISABLED = "ICON_DISABLED"; //$NON-NLS-1$
    public static final String ICON_VOLUME_GROUP_OPTIMAL = "ICON_VOLUME_GROUP_OPTIMAL"; //$NON-NLS-1$
}
