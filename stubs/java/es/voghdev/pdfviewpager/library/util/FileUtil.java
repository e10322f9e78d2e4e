// Stand-in for PdfViewPager's FileUtil: the file name a downloaded PDF is saved under.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    /** The last path segment of url, without query or fragment. */
    public static String extractFileNameFromURL(String url) {
        String path = url.replaceFirst("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
