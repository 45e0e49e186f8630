/*
 * Supplies the box permissions the module requires, as a new mutable list of five entries in fixed
 * order.
 */
package fr.evlevel.download.di.feature.module;

import common.domain.box.model.Permissions;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class BoxManagementModule_GetRequiredPermissionsFactory {
    public static ArrayList<Permissions> getRequiredPermissions(BoxManagementModule instance) {
        // Throws NullPointerException on a null module before the list is built.
        instance.getClass();
        return CollectionsKt.arrayListOf(Permissions.SETTINGS, Permissions.EXPLORER, Permissions.DOWNLOADER, Permissions.PVR, Permissions.PLAYER);
    }
}
