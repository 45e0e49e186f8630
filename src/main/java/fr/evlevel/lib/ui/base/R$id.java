/*
 * Groups three unrelated helpers: a lookup over parallel key and value arrays, a lookup of the
 * google_app_id string resource, and a stack-trace trimming strategy that collapses frame
 * sequences which repeat back to back.
 */
package fr.evlevel.lib.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.util.HashMap;

public final class R$id implements StackTraceTrimmingStrategy {
    // Returns the value at the position of the first key equal to the given one
    public static String findMappedValue(String key, String[] keys, String[] values) {
        // Only the first min(keys.length, values.length) pairs are searched; a null key matches a
        // null entry, and no match gives null.
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            if (key == null && candidate == null || key != null && key.equals(candidate)) {
                return values[i];
            }
        }
        return null;
    }

    public static String getGoogleAppIdResource(Context context, String str) {
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        // The default package passed to getIdentifier is str, or zzfv.zza(context) when str is
        // null or empty; a null context fails at checkNotNull.
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(str) ? zzfv.zza(context) : str);
        // An identifier of 0 means no such resource, so null is returned without calling
        // getString.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {
        HashMap<StackTraceElement, Integer> lastIndices = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[elements.length];
        int repeatCount = 1;
        int trimmedLength = 0;
        int lastIndex;
        // Example: for A,B,A,B,A,B,C the first A and B are copied one by one; at index 2 A was
        // last seen at 0, frames 0-1 equal frames 2-3, so that run is copied whole and the loop
        // jumps to 4, then the same happens at 4. The result has seven frames, the same as the
        // input.
        for (int index = 0; index < elements.length; index = lastIndex + 1) {
            StackTraceElement element = elements[index];
            Integer previousIndex = lastIndices.get(element);
            lastIndex = index;
            boolean repeated = false;
            if (previousIndex != null) {
                int start = previousIndex;
                int length = index - start;
                // The frames since the previous occurrence repeat starting here
                if (index + length <= elements.length) {
                    repeated = true;
                    for (int offset = 0; offset < length; offset++) {
                        if (!elements[start + offset].equals(elements[index + offset])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                int length = index - previousIndex;
                // Keeps at most 10 copies of a repeating sequence
                if (repeatCount < 10) {
                    System.arraycopy(elements, index, trimmed, trimmedLength, length);
                    trimmedLength += length;
                    repeatCount++;
                }
                lastIndex = index + length - 1;
            } else {
                trimmed[trimmedLength] = elements[index];
                trimmedLength++;
                repeatCount = 1;
            }
            // Only the frame at index is recorded, so frames inside a copied or skipped run keep
            // their older positions.
            lastIndices.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[trimmedLength];
        System.arraycopy(trimmed, 0, result, 0, trimmedLength);
        // When nothing was dropped, the input array itself is returned rather than the copy.
        return trimmedLength < elements.length ? result : elements;
    }
}
