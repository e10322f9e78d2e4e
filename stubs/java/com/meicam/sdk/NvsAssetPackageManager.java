// Stand-in for the Meishe SDK's effect-package manager: installing a package registers its id (the
// package file's name up to the first dot) and writes it to packageId; a second install answers
// "already installed" (2), after which an upgrade succeeds. No package content is read.
package com.meicam.sdk;

import java.util.HashSet;
import java.util.Set;

public class NvsAssetPackageManager {
    private static final int ERROR_NO_ERROR = 0;
    private static final int ERROR_NAME = 1;
    private static final int ERROR_ALREADY_INSTALLED = 2;
    private static final int ERROR_NOT_INSTALLED = 4;

    private static final Set<String> installed = new HashSet<>();

    NvsAssetPackageManager() {
    }

    static synchronized boolean isInstalled(String packageId) {
        return installed.contains(packageId);
    }

    public int installAssetPackage(String packagePath, String licensePath, int type, boolean synchronous,
                                   StringBuilder packageId) {
        String id = idOf(packagePath);
        if (id == null) return ERROR_NAME;
        packageId.setLength(0);
        packageId.append(id);
        synchronized (NvsAssetPackageManager.class) {
            return installed.add(id) ? ERROR_NO_ERROR : ERROR_ALREADY_INSTALLED;
        }
    }

    public int upgradeAssetPackage(String packagePath, String licensePath, int type, boolean synchronous,
                                   StringBuilder packageId) {
        String id = idOf(packagePath);
        if (id == null) return ERROR_NAME;
        packageId.setLength(0);
        packageId.append(id);
        return isInstalled(id) ? ERROR_NO_ERROR : ERROR_NOT_INSTALLED;
    }

    private static String idOf(String packagePath) {
        if (packagePath == null) return null;
        String name = packagePath.substring(packagePath.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        String id = dot < 0 ? name : name.substring(0, dot);
        return id.isEmpty() ? null : id;
    }
}
