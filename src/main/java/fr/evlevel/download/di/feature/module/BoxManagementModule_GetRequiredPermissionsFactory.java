package fr.evlevel.download.di.feature.module;

import common.domain.box.model.Permissions;

import java.util.ArrayList;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt__CollectionsKt;

public final class BoxManagementModule_GetRequiredPermissionsFactory implements Provider {
    public static ArrayList getRequiredPermissions(BoxManagementModule instance) {
        // Only a null check on the module: a null instance throws NullPointerException.
        instance.getClass();
        // Always a new mutable list of these five permissions, in this order.
        Permissions[] permissions = {Permissions.SETTINGS, Permissions.EXPLORER, Permissions.DOWNLOADER, Permissions.PVR, Permissions.PLAYER};
        return CollectionsKt__CollectionsKt.arrayListOf(permissions);
    }
}
