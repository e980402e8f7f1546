package unnamed;

import android.os.Bundle;

/**
 * Sizes of the storage that downloads and local videos live on, in the bundle the pages read
 * ("total_size", "aviable_size", in bytes; 0 when no storage is mounted).
 */
final class StorageInfoProvider {
    private static final StorageInfoProvider instance = new StorageInfoProvider();

    static StorageInfoProvider getInstance() {
        return instance;
    }

    final Bundle getStorageInfo() {
        Bundle bundle = new Bundle();
        if (DeviceInfo.isExternalStorageAvailable()) {
            bundle.putLong("total_size", DeviceInfo.getSdTotalSize());
            bundle.putLong("aviable_size", DeviceInfo.getSdAvailableSize());
        }
        return bundle;
    }
}
