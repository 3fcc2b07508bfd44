/*
 * Lists the ways a volume can be used, each constant fixed at declaration with a flag, read
 * through isMappable, saying whether a volume of that use can be mapped.
 */
package zaltevo.api.model;

/**
 * Defines how the volume is used.
 */
public enum VolumeUse {
    standardVolume(true),
    repositoryVolume(false),
    mirrorTargetVolume(true),
    mirrorSourceVolume(true),
    concatVolume(false),
    freeRepositoryVolume(false),
    asyncMirrorSourceVolume(true),
    asyncMirrorTargetVolume(true);

    private boolean mappable;
    VolumeUse(boolean mappable) {
        this.mappable = mappable;
    }

    public boolean isMappable() {
        return mappable;
    }


}
