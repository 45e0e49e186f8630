/*
 * Groups two unrelated helpers behind the shared instance zza. onCreateInputConnection fills a
 * missing editor hint by walking up the view's ancestors and copying the hint of the first one
 * implementing WithHint. zza() answers the zzec callback with a value read from the zzoj provider.
 */
package kotlin.reflect.jvm.internal;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.measurement.internal.zzec;
import com.google.android.gms.measurement.internal.zzeg;

import java.util.List;

public final class Util implements zzec {
    public static final Util zza = new Util();

    public static void onCreateInputConnection(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        // Nothing changes when no connection was created or a hint is already set; the walk also
        // stops at the first parent that is not a View.
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent2 = view.getParent(); parent2 instanceof View; parent2 = parent2.getParent()) {
                if (parent2 instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent2).getHint();
                    return;
                }
            }
        }
    }

    @Override // com.google.android.gms.measurement.internal.zzec
    public Object zza() {
        List list = zzeg.zzaH;
        return zzoj.zza.zza().zzK();
    }
}
