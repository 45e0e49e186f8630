/*
 * Ranks media codecs so that names starting with OMX.google score 1 and all others score 0.
 * Separately, it turns codes 1 and 2 into type-usage names and any other code into "null".
 */
package kotlin.reflect.jvm.internal.impl.types;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

public final class TypeUsage$EnumUnboxingLocalUtility implements MediaCodecUtil.ScoreProvider {
    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecUtil.ScoreProvider
    public int getScore(Object obj) {
        return ((MediaCodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
    }

    public static String stringValueOf(int i) {
        return i != 1 ? i != 2 ? "null" : "COMMON" : "SUPERTYPE";
    }
}
