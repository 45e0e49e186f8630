// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import java.util.Locale;
import java.util.Map;

/** MIME types by file extension, as the box reports them in listings and serves content. */
final class Mime {
    private static final Map<String, String> TYPES = Map.ofEntries(
        Map.entry("jpg", "image/jpeg"), Map.entry("jpeg", "image/jpeg"), Map.entry("png", "image/png"),
        Map.entry("gif", "image/gif"), Map.entry("bmp", "image/bmp"), Map.entry("webp", "image/webp"),
        Map.entry("heic", "image/heic"), Map.entry("heif", "image/heif"), Map.entry("tif", "image/tiff"),
        Map.entry("tiff", "image/tiff"), Map.entry("svg", "image/svg+xml"),
        Map.entry("mp4", "video/mp4"), Map.entry("m4v", "video/mp4"), Map.entry("mkv", "video/x-matroska"),
        Map.entry("avi", "video/x-msvideo"), Map.entry("mov", "video/quicktime"), Map.entry("webm", "video/webm"),
        Map.entry("ts", "video/mp2t"), Map.entry("m2ts", "video/mp2t"), Map.entry("mpg", "video/mpeg"),
        Map.entry("mpeg", "video/mpeg"), Map.entry("3gp", "video/3gpp"), Map.entry("wmv", "video/x-ms-wmv"),
        Map.entry("mp3", "audio/mpeg"), Map.entry("flac", "audio/flac"), Map.entry("ogg", "audio/ogg"),
        Map.entry("wav", "audio/x-wav"), Map.entry("m4a", "audio/mp4"), Map.entry("aac", "audio/aac"),
        Map.entry("opus", "audio/opus"),
        Map.entry("txt", "text/plain"), Map.entry("log", "text/plain"), Map.entry("srt", "application/x-subrip"),
        Map.entry("html", "text/html"), Map.entry("htm", "text/html"), Map.entry("csv", "text/csv"),
        Map.entry("xml", "text/xml"), Map.entry("json", "application/json"), Map.entry("pdf", "application/pdf"),
        Map.entry("doc", "application/msword"), Map.entry("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        Map.entry("xls", "application/vnd.ms-excel"), Map.entry("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        Map.entry("odt", "application/vnd.oasis.opendocument.text"), Map.entry("epub", "application/epub+zip"),
        Map.entry("zip", "application/zip"), Map.entry("rar", "application/x-rar-compressed"), Map.entry("7z", "application/x-7z-compressed"),
        Map.entry("tar", "application/x-tar"), Map.entry("gz", "application/gzip"), Map.entry("iso", "application/x-iso9660-image"),
        Map.entry("torrent", "application/x-bittorrent"), Map.entry("nzb", "application/x-nzb"), Map.entry("apk", "application/vnd.android.package-archive"));

    private Mime() {}

    static String of(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) return "application/octet-stream";
        return TYPES.getOrDefault(name.substring(dot + 1).toLowerCase(Locale.ROOT), "application/octet-stream");
    }
}
