package com.veldevik.app.util.veltatix;

/**
 * An asset package as the app knows it: its id (uuid), the app's asset type and, for video
 * effects, the package's description.
 */
public class NvAsset {
    public String uuid;
    public int assetType;
    public String assetDescription;

    /**
     * The SDK's package type for the app's asset type: caption style 3 -> 2, animated sticker
     * 4 -> 3, video effect 9 -> 0, caption renderer 18 -> 9, caption context 19 -> 8; -1 for
     * any other.
     */
    public int getPackageType() {
        switch (assetType) {
            case 3:
                return 2;
            case 4:
                return 3;
            case 9:
                return 0;
            case 18:
                return 9;
            case 19:
                return 8;
            default:
                return -1;
        }
    }
}
