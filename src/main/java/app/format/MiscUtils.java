/*
 * Static helpers shared by the app. They turn numbers into text by rounding with BigDecimal, parse
 * strings leniently with a fallback to zero, compress an image toward a size limit, read a file
 * into Base64 or a stream into bytes, and look up the channel in the app's designChannel
 * meta-data. They also read the status bar height, check file extensions and send a file to the
 * system print service. No state is kept between calls. The scaled formatters form a chain:
 * formatDoubleScale and formatFloatScale round HALF_UP, then pass the rounded float to
 * formatFloat, and the two compatibility names route to formatDoubleScale.
 */
package app.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Base64;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.RegexUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import app.config.AppConfig;

public class MiscUtils {
    /**
     * Goes through the decimal string of d (Double.toString), not its exact binary value, so 0.1
     * gives "0.1" and 2.50 gives "2.5". toPlainString keeps 100.0 as "100" instead of "1E+2".
     * Zero, including -0.0, returns "0" at once. NaN or infinity throws NumberFormatException from
     * the BigDecimal constructor.
     */
    public static String formatDouble(double d) {
        if (d == 0) return "0";
        return new BigDecimal(d + "").stripTrailingZeros().toPlainString();
    }

    /**
     * Same as formatDouble but through Float.toString, so 1.1f prints "1.1" rather than the longer
     * expansion of its double value.
     */
    public static String formatFloat(float f) {
        if (f == 0) return "0";
        return new BigDecimal(f + "").stripTrailingZeros().toPlainString();
    }

    /**
     * URLs and files already within maxSize bytes come back unchanged. Any other file is
     * re-encoded at a quality taken from the size ratio and written as JPEG under
     * AppConfig.DEFAULT_PATH with the same file name, so two images with the same name share one
     * output file.
     */
    public static String compressImage(String strPath, int maxSize) {
        if (RegexUtils.isURL(strPath))
            return strPath;
        File originFile = new File(strPath);
        // A missing file has length 0, so its path is also returned unchanged.
        if (originFile.length() <= maxSize)
            return strPath;
        // Quality as a percentage of the size ratio: maxSize 200000 on a 1000000-byte file gives
        // 20. The int cast below truncates, so 19.9 becomes 19.
        float scale = maxSize * 100f / originFile.length();
        Bitmap originBitmap = BitmapFactory.decodeFile(strPath);
        byte[] bytes = ImageUtils.compressByQuality(originBitmap, (int) scale);
        Bitmap compressBitmap = ImageUtils.bytes2Bitmap(bytes);
        // Keeps the name and extension of the source, so photo.png becomes DEFAULT_PATH +
        // "photo.png" while its content is JPEG.
        String compressFilePath = AppConfig.DEFAULT_PATH + originFile.getName();
        File compressFile = new File(compressFilePath);
        ImageUtils.save(compressBitmap, compressFile, Bitmap.CompressFormat.JPEG);
        return compressFile.getPath();
    }

    /**
     * Text that BigDecimal cannot parse throws NumberFormatException. "12.500" gives "12.5" and
     * "1.0E3" gives "1000".
     */
    public static String stripZeros(String s) {
        return new BigDecimal(s).stripTrailingZeros().toPlainString();
    }

    /**
     * Sizes one buffer by available(), reads once and encodes with Base64.DEFAULT, which wraps
     * long output into lines and ends it with a newline. On any IOException the stack trace is
     * printed and null is returned.
     */
    public static String encodeBase64(File file) {
        String base64Str = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            byte[] bytes = new byte[is.available()];
            int length = is.read(bytes);
            base64Str = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Closing in finally releases the stream whether reading succeeded or failed.
            if (is != null) {
                try {
                    is.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64Str;
    }

    /**
     * Returns "" on a debug channel (mg or DEBUG); otherwise returns the designChannel meta-data
     * value.
     */
    public static String getDesignChannel() {
        return getChannel(true);
    }

    /**
     * With isDebugCheck true, debug channels read as "". With false, the raw meta-data comes back
     * even on debug channels. A missing value or the literal text "null" also gives "".
     */
    public static String getChannel(boolean isDebugCheck) {
        if (isDebugCheck && isDebugChannel())
            return "";
        String channel = MetaDataUtils.getMetaDataInApp("designChannel");
        return (channel == null || channel.equals("null")) ? "" : channel;
    }

    /**
     * Rounds the exact binary value of d, not its printed form: 2.675 is stored slightly below
     * that, so scale 2 gives 2.67. Narrowing to float can then add float's own representation
     * error.
     */
    public static float roundToFloat(double d, int scale) {
        return new BigDecimal(d).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Same rounding starting from a float: 12.3456f at scale 2 becomes 12.35f.
     */
    public static float roundFloat(float f, int scale) {
        return new BigDecimal(f).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Rounds first, then formats: 3.14159 at scale 2 becomes 3.14f and prints "3.14", while 2.0
     * prints "2".
     */
    public static String formatDoubleScale(double d, int scale) {
        return formatFloat(roundToFloat(d, scale));
    }

    /**
     * 1.5f at scale 2 rounds to 1.50, narrows to 1.5f and prints "1.5".
     */
    public static String formatFloatScale(float f, int scale) {
        return formatFloat(roundFloat(f, scale));
    }

    // Names CostPresenter uses for the same rounding to text.

    public static String formatFloat(double d, int scale) {
        return formatDoubleScale(d, scale);
    }

    public static String roundToFloatStr(double d, int scale) {
        return formatDoubleScale(d, scale);
    }

    /**
     * Whole-number text, rounded HALF_UP by roundToIntString.
     */
    public static String formatCount(float f) {
        return roundToIntString(f);
    }

    /**
     * Rounds the float's decimal string to scale 0. 2.5f gives "3", and -2.5f gives "-3" because
     * HALF_UP rounds away from zero. 10f stays "10" because toPlainString undoes the 1E+1 form
     * that stripTrailingZeros makes.
     */
    public static String roundToIntString(float f) {
        return new BigDecimal(f + "").setScale(0, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Looks up the framework dimension status_bar_height by name. Returns -1 when the id lookup
     * gives 0, otherwise the height in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * If the meta-data lookup throws, the channel counts as mg, so the app is treated as a debug
     * build.
     */
    public static boolean isDebugChannel() {
        String channel;
        try {
            channel = MetaDataUtils.getMetaDataInApp("designChannel");
        } catch (Exception e) {
            channel = "mg";
        }
        return (channel.equals("mg") || channel.equals("DEBUG"));
    }

    /**
     * Every exception is caught, so null and "abc" both return false. Float.parseFloat also
     * accepts forms such as "1e3", " 2 " (it trims), "3f" and "NaN".
     */
    public static boolean isFloat(String f) {
        boolean is = true;
        try {
            Float.parseFloat(f);
        } catch (Exception e) {
            is = false;
        }
        return is;
    }

    /**
     * Text that does not parse returns 0, so callers cannot tell "0" apart from bad input.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Falls back to 0f in the same way as parseDouble.
     */
    public static float parseFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Integer.parseInt reports both null and decimals such as "1.5" as NumberFormatException, so
     * both give 0 here.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the file at path to the print service as one finished document. Layout only reports
     * the file name and the document type. Write copies the raw bytes into the print descriptor
     * without converting them.
     */
    public static void printPdf(Context context, String path) {
        PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal,
                                 LayoutResultCallback layoutResultCallback, Bundle bundle) {
                // Checks for cancellation before reporting layout. The page count is left unknown,
                // and true tells the framework that the content has changed.
                if (cancellationSignal.isCanceled()) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                PrintDocumentInfo info = new PrintDocumentInfo.Builder(new File(path).getName())
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                layoutResultCallback.onLayoutFinished(info, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor,
                                CancellationSignal cancellationSignal,
                                WriteResultCallback writeResultCallback) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new FileInputStream(path);
                    out = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                    // Copies in 1 KB chunks until read returns no more bytes, then reports all
                    // pages, because the whole file is sent whatever ranges were requested.
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = in.read(buf)) > 0) {
                        out.write(buf, 0, bytesRead);
                    }
                    writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (Exception e) {
                    writeResultCallback.onWriteFailed(e.getMessage());
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        System.out.println("IOException - " + e.getMessage());
                    }
                }
            }

        };
        // The color mode is preset and the job starts at once; the context must provide
        // PRINT_SERVICE.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR).build();
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print("打印PDF", printAdapter, attributes);
    }

    /**
     * Reads to end of stream in 1 KB chunks and closes inputStream itself, so callers must not
     * reuse it. A read error propagates as IOException before that close.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        byteBuffer.flush();
        byteBuffer.close();
        inputStream.close();
        return byteBuffer.toByteArray();
    }

    /**
     * The file name's extension with its dot, such as ".jpg"; "" for a name without a dot.
     */
    public static String extensionOf(String fileName) {
        // Uses lastIndexOf, so "photo.tar.gz" gives ".gz" and ".hidden" gives the whole name.
        int dot = fileName.lastIndexOf(".");
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /**
     * Lowercasing with Locale.ROOT keeps matching independent of the device language. Because it
     * uses endsWith, a full file name also works: "IMG.JPG" matches, while ".jpeg" and ".gif" do
     * not.
     */
    public static boolean isImageFile(String extension) {
        extension = extension.toLowerCase(Locale.ROOT);
        return extension.endsWith(".jpg") || extension.endsWith(".png") || extension.endsWith(".bmp");
    }
}
