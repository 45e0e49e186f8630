package downloadapp.presentation.file.list.common.ui

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ShareLinkActivityStarter(receiver: Any) : FunctionReferenceImpl(
    1, receiver, FileListFragment::class.java, "startActivity",
    "startActivity(Landroid/content/Intent;)V",
    0
), Function1<Intent, Unit> {
    /**
     * The cast expects the bound receiver to be a FileListFragment; any other receiver throws
     * ClassCastException here.
     */
    override fun invoke(p1: Intent) {
        (this.receiver as FileListFragment).startActivity(p1)
    }
}
